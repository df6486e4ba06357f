// Stand-in of Fabric's EntityRendererRegistry: only the members the mod calls.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public final class EntityRendererRegistry {
    /** Renderer providers per entity type, for the client's renderer dispatch to read. */
    public static final Map<EntityType<?>, EntityRendererProvider<?>> RENDERERS = new ConcurrentHashMap<>();

    private EntityRendererRegistry() {
    }

    public static <E extends Entity> void register(EntityType<? extends E> type, EntityRendererProvider<E> provider) {
        RENDERERS.put(type, provider);
        net.minecraft.client.renderer.entity.EntityRenderers.register(type, provider);
    }
}
