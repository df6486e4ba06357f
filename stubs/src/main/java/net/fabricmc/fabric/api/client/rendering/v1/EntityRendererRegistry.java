// Stand-in of Fabric's EntityRendererRegistry: only the members the mod calls.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.*;
import java.util.concurrent.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.world.entity.*;

public final class EntityRendererRegistry {
    public static final Map<EntityType<?>, EntityRendererProvider<?>> RENDERERS = new ConcurrentHashMap<>();

    public static <E extends Entity> void register(EntityType<? extends E> type, EntityRendererProvider<E> provider) {
        RENDERERS.put(type, provider);
        net.minecraft.client.renderer.entity.EntityRenderers.register(type, provider);
    }
}
