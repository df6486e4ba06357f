// Stand-in of the game's TemplateStructurePiece: only the members the mod calls.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.Codec;

import java.util.Map;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

/** A piece that places one template at a position with its place settings (rotation, pivot ...). */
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

    /** Loads a saved piece; the settings are rebuilt from the template location by the factory. */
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

    public Identifier getTemplateLocation() {
        return Identifier.parse(this.templateName);
    }

    public String templateName() {
        return this.templateName;
    }

    public StructureTemplate template() {
        return this.template;
    }

    public BlockPos templatePosition() {
        return this.templatePosition;
    }

    public StructurePlaceSettings placeSettings() {
        return this.placeSettings;
    }

    @Override
    protected void addAdditionalSaveData(StructurePieceSerializationContext context, CompoundTag tag) {
        tag.store("TPX", Codec.INT, this.templatePosition.getX());
        tag.store("TPY", Codec.INT, this.templatePosition.getY());
        tag.store("TPZ", Codec.INT, this.templatePosition.getZ());
        tag.store("Template", Codec.STRING, this.templateName);
    }

    /** Places the template's blocks that fall in the chunk box, then hands over its data markers. */
    @Override
    public void postProcess(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator,
                            RandomSource random, BoundingBox chunkBB, ChunkPos chunkPos, BlockPos referencePos) {
        this.placeSettings.setBoundingBox(chunkBB);
        this.boundingBox = this.template.getBoundingBox(this.placeSettings, this.templatePosition);
        if (this.template.placeInWorld(level, this.templatePosition, referencePos, this.placeSettings, random, Block.UPDATE_CLIENTS)) {
            for (Map.Entry<BlockPos, String> marker : this.template.getDataMarkers(this.templatePosition, this.placeSettings).entrySet()) {
                if (chunkBB.isInside(marker.getKey())) {
                    this.handleDataMarker(marker.getValue(), marker.getKey(), level, random, chunkBB);
                }
            }
        }
    }

    protected abstract void handleDataMarker(String marker, BlockPos pos, ServerLevelAccessor level, RandomSource random, BoundingBox chunkBB);
}
