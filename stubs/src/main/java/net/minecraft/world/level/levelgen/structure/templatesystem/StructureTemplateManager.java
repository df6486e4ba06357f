// Stand-in of the game's StructureTemplateManager: only the members the mod calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.Identifier;

/** Templates by id. No files are read: an id asked for first gets an empty template, which a test may fill. */
public class StructureTemplateManager {

    private final Map<Identifier, StructureTemplate> templates = new HashMap<>();

    public StructureTemplate getOrCreate(Identifier id) {
        return this.templates.computeIfAbsent(id, key -> new StructureTemplate());
    }

    public Optional<StructureTemplate> get(Identifier id) {
        return Optional.ofNullable(this.templates.get(id));
    }
}
