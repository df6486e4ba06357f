// Stand-in of the game's StructureTemplateManager: only the members the mod calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.*;
import net.minecraft.resources.*;

public class StructureTemplateManager {
    private final Map<Identifier, StructureTemplate> templates = new HashMap<>();

    public StructureTemplate getOrCreate(Identifier id) {
        return this.templates.computeIfAbsent(id, key -> new StructureTemplate());
    }

    public Optional<StructureTemplate> get(Identifier id) { return Optional.ofNullable(this.templates.get(id)); }
}
