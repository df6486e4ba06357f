// Stand-in of the game's launch with one loader: the loader finds the mods and starts them as it does.
package standin;

import java.io.IOException;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTabOutput;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.effect.ServerMobEffectEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.Hud;
import net.minecraft.client.renderer.fog.FogRenderer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.resources.DataFiles;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.block.ComposterBlock;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.common.asm.enumextension.EnumProxy;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.common.world.ModifiableBiomeInfo;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.PlayerHeartTypeEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.block.CropGrowEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * {@code Launch <fabric|neoforge> [mod jar] [--client]}: boots the game's registries, lets the loader
 * load the mods (from the jar given, else from the class path), then prints what they registered.
 * A development environment is told as each loader tells it: {@code -Dfabric.development=true} or
 * {@code -Dneoforge.development=true}.
 */
public final class Launch {
    private Launch() {
    }

    public static void main(String[] args) throws Exception {
        List<String> rest = new ArrayList<>(List.of(args));
        boolean client = rest.remove("--client");
        String loader = rest.isEmpty() ? "fabric" : rest.removeFirst();
        ClassLoader mods = rest.isEmpty() ? Launch.class.getClassLoader()
                : new URLClassLoader(new URL[] {Path.of(rest.getFirst()).toUri().toURL()}, Launch.class.getClassLoader());
        start(loader, client, mods);
        for (Registry<?> registry : BuiltInRegistries.REGISTRY.stream().toList()) print(registry.key().identifier(), ids(registry));
        print("neoforge:biome_modifier_serializers", NeoForgeRegistries.BIOME_MODIFIER_SERIALIZERS.keySet().stream().map(Object::toString).toList());
    }

    /** Starts the game with the named loader over the mods that {@code mods} can see. */
    public static void start(String loader, boolean client, ClassLoader mods) throws Exception {
        BuiltInRegistries.bootstrap();
        Thread.currentThread().setContextClassLoader(mods);
        switch (loader) {
            case "fabric" -> startFabric(client, mods);
            case "neoforge" -> startNeoForge(client, mods);
            default -> throw new IllegalArgumentException("Unknown loader " + loader + " (fabric or neoforge)");
        }
    }

    private static List<String> ids(Registry<?> registry) {
        return registry.listElements().map(holder -> holder.key().identifier().toString()).filter(id -> !id.startsWith("minecraft:")).toList();
    }

    private static void print(Object registry, List<String> ids) {
        if (!ids.isEmpty()) System.out.println(registry + " (" + ids.size() + "): " + String.join(", ", ids));
    }

    // Fabric: every fabric.mod.json names its entry points; the main ones run, then on a client the client ones.
    private static void startFabric(boolean client, ClassLoader mods) throws Exception {
        ServerLevel.ENTITY_JOIN.add((entity, level) -> {
            ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, level);
            return true;
        });
        ServerPlayerGameMode.USE_BLOCK.add(UseBlockCallback.EVENT.invoker()::interact);
        PlayerList.LEAVE.add((player, server) -> ServerPlayConnectionEvents.DISCONNECT.invoker()
                .onPlayDisconnect(new ServerGamePacketListenerImpl(player), server));
        MinecraftServer.END_TICK.add(ServerTickEvents.END_SERVER_TICK.invoker()::onEndTick);
        CreativeModeTab.BUILD_CONTENTS.add((tab, output) -> {
            FabricCreativeModeTabOutput added = new FabricCreativeModeTabOutput();
            CreativeModeTabEvents.modifyOutputEvent(tab).invoker().modifyOutput(added);
            added.getAdded().forEach(output::accept);
        });
        Biome.SPAWN_MODIFIERS.add((biome, spawns) -> BiomeModifications.SPAWNS.stream()
                .filter(spawn -> spawn.selector().test(() -> biome.unwrapKey().orElseThrow()))
                .forEach(spawn -> spawns.addSpawn(spawn.category(), spawn.weight(),
                        new MobSpawnSettings.SpawnerData(spawn.type(), spawn.minGroupSize(), spawn.maxGroupSize()))));
        LivingEntity.ALLOW_DAMAGE.add(ServerLivingEntityEvents.ALLOW_DAMAGE.invoker()::allowDamage);
        LivingEntity.ALLOW_EFFECT.add((entity, effect, source) -> ServerMobEffectEvents.ALLOW_ADD.invoker()
                .allowAdd(effect, entity, new ServerMobEffectEvents.Context(source)));

        List<JsonObject> metadata = new ArrayList<>();
        for (JsonElement file : DataFiles.readAll("fabric.mod.json")) {
            JsonObject json = file.getAsJsonObject();
            FabricLoader.getInstance().addMod(json.get("id").getAsString());
            metadata.add(json);
        }
        for (JsonObject json : metadata) {
            for (Object entry : entryPoints(json, "main", mods)) ((ModInitializer) entry).onInitialize();
        }
        // The server entry points never run, even without --client, whereas Fabric Loader runs
        // them on a dedicated server.
        if (client) {
            for (JsonObject json : metadata) {
                for (Object entry : entryPoints(json, "client", mods)) ((ClientModInitializer) entry).onInitializeClient();
            }
        }
    }

    private static List<Object> entryPoints(JsonObject json, String kind, ClassLoader mods) throws Exception {
        List<Object> entries = new ArrayList<>();
        JsonObject points = json.getAsJsonObject("entrypoints");
        if (points == null || !points.has(kind)) return entries;
        for (JsonElement name : points.getAsJsonArray(kind)) {
            // Only plain class names with a no-argument constructor work here; Fabric Loader also
            // takes objects with a value and an adapter, and Class::method or Class::field
            // references.
            entries.add(Class.forName(name.getAsString(), true, mods).getDeclaredConstructor().newInstance());
        }
        return entries;
    }

    // NeoForge: every neoforge.mods.toml names its mod ids; the class annotated @Mod(id) in the same jar is built
    // with its own bus, then the registration events are posted on that bus.
    private static void startNeoForge(boolean client, ClassLoader mods) throws Exception {
        System.setProperty("neoforge.dist", (client ? Dist.CLIENT : Dist.DEDICATED_SERVER).name());
        IEventBus game = NeoForge.EVENT_BUS;
        ServerLevel.ENTITY_JOIN.add((entity, level) -> !game.post(new EntityJoinLevelEvent(entity, level)).isCanceled());
        ServerLevel.ENTITY_TICKED.add(entity -> {
            game.post(new EntityTickEvent.Post(entity));
            if (entity instanceof Player player) game.post(new PlayerTickEvent.Post(player));
        });
        ServerLevel.CROP_GROWN.add((level, pos, before, after) -> game.post(new CropGrowEvent.Post(level, pos, before, after)));
        ServerPlayerGameMode.USE_BLOCK.add((player, level, hand, hit) ->
                game.post(new PlayerInteractEvent.RightClickBlock(player, hand, hit.getBlockPos(), hit)).isCanceled()
                        ? InteractionResult.SUCCESS : InteractionResult.PASS);
        PlayerList.LEAVE.add((player, server) -> game.post(new PlayerEvent.PlayerLoggedOutEvent(player)));
        LivingEntity.ALLOW_DAMAGE.add((entity, source, amount) -> !game.post(new LivingIncomingDamageEvent(entity, source, amount)).isCanceled());
        LivingEntity.ALLOW_EFFECT.add((entity, effect, source) ->
                game.post(new MobEffectEvent.Applicable(entity, effect)).getApplicationResult(true));
        Mob.ALLOW_TARGET.add((mob, target) -> !game.post(new LivingChangeTargetEvent(mob, target)).isCanceled());
        if (client) {
            FogRenderer.SET_UP.add((camera, fog) -> {
                ViewportEvent.RenderFog distances = game.post(new ViewportEvent.RenderFog(camera, fog.environmentalStart, fog.environmentalEnd));
                fog.environmentalStart = distances.getNearPlaneDistance();
                fog.environmentalEnd = distances.getFarPlaneDistance();
                ViewportEvent.ComputeFogColor colour = game.post(new ViewportEvent.ComputeFogColor(camera, fog.color.x, fog.color.y, fog.color.z));
                fog.color.set(colour.getRed(), colour.getGreen(), colour.getBlue(), fog.color.w);
            });
            Hud.HEART_TYPE.add((player, type) -> game.post(new PlayerHeartTypeEvent(player, type)).getType());
        }

        List<IEventBus> buses = new ArrayList<>();
        CreativeModeTab.BUILD_CONTENTS.add((tab, output) -> buses.forEach(bus ->
                bus.post(new BuildCreativeModeTabContentsEvent(tab)).getEntries().forEach(output::accept)));
        for (URL url : Collections.list(mods.getResources("META-INF/neoforge.mods.toml"))) {
            String toml = new String(url.openStream().readAllBytes(), StandardCharsets.UTF_8);
            // Both patterns match such a line in any table of the file, dependency tables
            // included, whereas FML takes modId and enumExtensions only from the [[mods]] entries.
            Matcher enums = Pattern.compile("(?m)^\\s*enumExtensions\\s*=\\s*\"([^\"]+)\"").matcher(toml);
            while (enums.find()) extendEnums(enums.group(1), mods);
            Matcher modId = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([^\"]+)\"").matcher(toml);
            while (modId.find()) buses.add(construct(modId.group(1), url, mods));
        }
        // Each bus gets every registry before the next bus starts, so one mod's whole run of
        // registries ends before the next mod's begins; NeoForge instead posts each registry's
        // event to all mods before moving on to the next registry.
        for (IEventBus bus : buses) {
            for (Registry<?> registry : BuiltInRegistries.REGISTRY.stream().toList()) {
                bus.post(RegisterEvent.forRegistry(registry.key(), registry));
            }
            bus.post(new RegisterEvent(NeoForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS,
                    (id, codec) -> NeoForgeRegistries.BIOME_MODIFIER_SERIALIZERS.put(id, (com.mojang.serialization.MapCodec) codec)));
            bus.post(new EntityAttributeCreationEvent()).getAttributes().forEach(DefaultAttributes::put);
            bus.post(new RegisterSpawnPlacementsEvent());
            if (client) {
                bus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
                bus.post(new EntityRenderersEvent.RegisterRenderers());
                bus.post(new RegisterParticleProvidersEvent());
                bus.post(new RegisterMenuScreensEvent());
                bus.post(new RegisterColorHandlersEvent.BlockTintSources());
            }
        }
        // Each data/<ns>/neoforge/biome_modifier file, read by the codec its "type" names, runs every phase on each biome.
        List<BiomeModifier> modifiers = new ArrayList<>();
        for (JsonElement json : DataFiles.listJson("data", "neoforge/biome_modifier").values()) {
            Map<String, Object> fields = new Gson().fromJson(json, Map.class);
            var codec = NeoForgeRegistries.BIOME_MODIFIER_SERIALIZERS.get(Identifier.parse((String) fields.get("type")));
            if (codec == null) throw new IllegalStateException("Unknown biome modifier type " + fields.get("type"));
            modifiers.add(codec.decode(fields));
        }
        Biome.SPAWN_MODIFIERS.add((biome, spawns) -> {
            ModifiableBiomeInfo.BiomeInfo.Builder info = new ModifiableBiomeInfo.BiomeInfo.Builder();
            for (BiomeModifier.Phase phase : BiomeModifier.Phase.values()) modifiers.forEach(m -> m.modify(biome, phase, info));
            info.build().spawns().forEach(spawn -> spawns.addSpawn(spawn.category(), spawn.weight(), spawn.data()));
        });
        // The composter's chances come from the data maps that the mods ship.
        for (JsonElement file : DataFiles.readAll("data/neoforge/data_maps/item/compostables.json")) {
            file.getAsJsonObject().getAsJsonObject("values").asMap().forEach((id, value) ->
                    ComposterBlock.COMPOSTABLES.put(BuiltInRegistries.ITEM.getValue(Identifier.parse(id)),
                            value.getAsJsonObject().get("chance").getAsFloat()));
        }
    }

    // The values an enumExtensions file names: each is built by the enum's constructor from its proxy's arguments and
    // bound to the proxy (it is not added to values(): that takes rewriting the enum's class).
    private static void extendEnums(String file, ClassLoader mods) throws Exception {
        // The first file of that name on the class path, as getResource finds it.
        for (JsonElement element : DataFiles.readAll(file).getFirst().getAsJsonObject().getAsJsonArray("entries")) {
            JsonObject entry = element.getAsJsonObject();
            JsonObject field = entry.getAsJsonObject("parameters");
            EnumProxy<?> proxy = (EnumProxy<?>) Class.forName(field.get("class").getAsString().replace('/', '.'), true, mods)
                    .getField(field.get("field").getAsString()).get(null);
            bind(proxy, entry.get("name").getAsString(), MethodType.fromMethodDescriptorString(entry.get("constructor").getAsString(), mods));
        }
    }

    private static <E extends Enum<E>> void bind(EnumProxy<E> proxy, String name, MethodType constructor) {
        Class<E> type = proxy.getEnumClass();
        List<Object> arguments = new ArrayList<>(List.of(name, type.getEnumConstants().length));
        arguments.addAll(proxy.getArguments());
        try {
            proxy.bind(type.cast(MethodHandles.privateLookupIn(type, MethodHandles.lookup())
                    .findConstructor(type, constructor.insertParameterTypes(0, String.class, int.class)).invokeWithArguments(arguments)));
        } catch (Throwable e) {
            throw new IllegalStateException("Can't add " + name + " to " + type.getName(), e);
        }
    }

    private static IEventBus construct(String modId, URL toml, ClassLoader mods) throws Exception {
        IEventBus bus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        ModContainer container = new ModContainer(modId, bus);
        ModList.get().add(container);
        for (String name : classesBeside(toml)) {
            Class<?> type = Class.forName(name, false, mods);
            Mod mod = type.getAnnotation(Mod.class);
            if (mod == null || !mod.value().equals(modId)) continue;
            // The first public constructor is taken, and any parameter that is neither the bus nor
            // the container gets the Dist; FML instead looks for a constructor whose parameters
            // are all among the types it can supply.
            Constructor<?> constructor = type.getConstructors()[0];
            Object[] arguments = new Object[constructor.getParameterCount()];
            for (int i = 0; i < arguments.length; i++) {
                Class<?> parameter = constructor.getParameterTypes()[i];
                arguments[i] = parameter == IEventBus.class ? bus : parameter == ModContainer.class ? container : FMLEnvironment.getDist();
            }
            constructor.newInstance(arguments);
            // Only the first @Mod class for the id is built, and its dist is not checked; FML
            // builds every @Mod class of that id whose dist matches.
            return bus;
        }
        throw new IllegalStateException("No @Mod(\"" + modId + "\") class beside " + toml);
    }

    /** The class names in the jar or folder that holds the given META-INF file. */
    private static List<String> classesBeside(URL toml) throws IOException {
        List<String> files;
        if (toml.openConnection() instanceof JarURLConnection jar) {
            files = jar.getJarFile().stream().map(JarEntry::getName).toList();
        } else {
            Path root = Path.of(toml.getPath()).getParent().getParent();
            try (Stream<Path> walk = Files.walk(root)) {
                files = walk.map(path -> root.relativize(path).toString().replace('\\', '/')).toList();
            }
        }
        return files.stream().filter(name -> name.endsWith(".class") && !name.contains("-"))
                .map(name -> name.substring(0, name.length() - 6).replace('/', '.')).toList();
    }
}
