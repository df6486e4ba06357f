// Stand-in of the game's Structure: only the members the mod calls.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.util.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.levelgen.*;
import net.minecraft.world.level.levelgen.structure.pieces.*;
import net.minecraft.world.level.levelgen.structure.templatesystem.*;

public abstract class Structure {
    protected final StructureSettings settings;

    protected Structure(StructureSettings settings) { this.settings = settings; }

    public static <S extends Structure> MapCodec<S> simpleCodec(Function<StructureSettings, S> factory) {
        return StructureSettings.CODEC.xmap(factory, Structure::settings);
    }

    public StructureSettings settings() { return settings; }

    public HolderSet<Biome> biomes() { return this.settings.biomes(); }

    public abstract Optional<GenerationStub> findGenerationPoint(GenerationContext context);

    public abstract StructureType<?> type();

    /**
     * Uses the stub's generation point as it comes, while the game's generate first checks the
     * biome at that point against the context's validBiome predicate and drops stubs that fail.
     */
    public StructureStart generate(GenerationContext context) {
        return this.findGenerationPoint(context)
                .map(stub -> new StructureStart(this, context.chunkPos(), stub.getPiecesBuilder().pieces()))
                .filter(StructureStart::isValid)
                .orElse(StructureStart.INVALID_START);
    }

    public record StructureSettings(HolderSet<Biome> biomes) {
        public static final MapCodec<StructureSettings> CODEC =
                RegistryCodecs.homogeneousList(Registries.BIOME).fieldOf("biomes").xmap(StructureSettings::new, StructureSettings::biomes);
    }

    public record GenerationContext(
            ChunkGenerator chunkGenerator,
            BiomeSource biomeSource,
            RandomState randomState,
            StructureTemplateManager structureTemplateManager,
            RandomSource random,
            ChunkPos chunkPos,
            LevelHeightAccessor heightAccessor,
            Predicate<Holder<Biome>> validBiome) {
    }

    public record GenerationStub(BlockPos position, Consumer<StructurePiecesBuilder> generator) {
        public StructurePiecesBuilder getPiecesBuilder() {
            StructurePiecesBuilder builder = new StructurePiecesBuilder();
            this.generator.accept(builder);
            return builder;
        }
    }
}
