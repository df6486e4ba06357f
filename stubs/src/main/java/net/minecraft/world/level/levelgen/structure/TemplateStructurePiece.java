// Stand-in of the game's TemplateStructurePiece: only the members the mod calls.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.util.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.levelgen.structure.pieces.*;
import net.minecraft.world.level.levelgen.structure.templatesystem.*;

public abstract class TemplateStructurePiece extends StructurePiece {
    protected final String templateName;
    protected StructureTemplate template;
    protected StructurePlaceSettings placeSettings;
    protected BlockPos templatePosition;

    public TemplateStructurePiece(StructurePieceType type, int genDepth, StructureTemplateManager templates,
                                  Identifier location, String templateName, StructurePlaceSettings settings, BlockPos pos) {
        super(type, genDepth, templates.getOrCreate(location).getBoundingBox(settings, pos));
        this.templateName = templateName;
        this.template = templates.getOrCreate(location);
        this.placeSettings = settings;
        this.templatePosition = pos;
    }

    public TemplateStructurePiece(StructurePieceType type, CompoundTag tag, StructureTemplateManager templates,
                                  Function<Identifier, StructurePlaceSettings> settingsFactory) {
        super(type, tag);
        this.templateName = tag.read("Template", Codec.STRING).orElseThrow();
        this.templatePosition = new BlockPos(tag.read("TPX", Codec.INT).orElseThrow(),
                tag.read("TPY", Codec.INT).orElseThrow(), tag.read("TPZ", Codec.INT).orElseThrow());
        Identifier location = this.getTemplateLocation();
        this.template = templates.getOrCreate(location);
        this.placeSettings = settingsFactory.apply(location);
        this.boundingBox = this.template.getBoundingBox(this.placeSettings, this.templatePosition);
    }

    public Identifier getTemplateLocation() { return Identifier.parse(this.templateName); }

    public String templateName() { return templateName; }

    public BlockPos templatePosition() { return templatePosition; }

    protected void addAdditionalSaveData(StructurePieceSerializationContext context, CompoundTag tag) {
        tag.store("TPX", Codec.INT, this.templatePosition.getX());
        tag.store("TPY", Codec.INT, this.templatePosition.getY());
        tag.store("TPZ", Codec.INT, this.templatePosition.getZ());
        tag.store("Template", Codec.STRING, this.templateName);
    }

    public void postProcess(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator,
                            RandomSource random, BoundingBox chunkBB, ChunkPos chunkPos, BlockPos referencePos) {
        this.placeSettings.setBoundingBox(chunkBB);
        this.boundingBox = this.template.getBoundingBox(this.placeSettings, this.templatePosition);
        // The returned success flag is ignored and handleDataMarker is never called here, while
        // the game's piece, after placing, passes each data-mode structure block of the template
        // to handleDataMarker.
        this.template.placeInWorld(level, this.templatePosition, referencePos, this.placeSettings, random, Block.UPDATE_CLIENTS);
    }

    protected abstract void handleDataMarker(String marker, BlockPos pos, ServerLevelAccessor level, RandomSource random, BoundingBox chunkBB);
}
