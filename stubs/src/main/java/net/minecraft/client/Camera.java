// Stand-in of the game's Camera: only the members the mod calls.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import org.jspecify.annotations.Nullable;

public class Camera {
    private @Nullable Entity entity;

    public void setEntity(@Nullable Entity entity) { this.entity = entity; }

    public @Nullable Entity entity() { return entity; }
}
