/*
 * Keeps a 204 by 180 off-screen buffer of 12-pixel map tiles that scrolls horizontally as a ring
 * of columns, and copies it to the screen. init loads the level's tile images and map when the
 * level changed and recreates the buffer; FgLayer_pasteTiles fills the buffer once after that and
 * then, like every later call, adds part of the next incoming column; paint draws the buffer twice
 * so the wrapped columns appear in order. All scroll positions are read from the core's
 * Map_FgLayer offsets rather than kept here.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class MapRenderer {

    private Core core;

    public boolean firstFrame;

    public boolean firstColumn;

    /**
     * Starts at -1 so the first init always builds the map and loads the tile sheets;
     * deallocateMainBuffer resets it to force that again.
     */
    int currentLevelLoaded = -1;

    Image BgLayer_tile;

    Image FgLayerTileSheet;

    Image FgLayerBossTileSheet;

    /**
     * Tiles are numbered row by row on a sheet 32 tiles wide, so tile 70 sits at column 6, row 2,
     * which is pixels 72,24.
     */
    final int FgLayer_TILESHEET_WIDTH_IN_TILES;

    Image ScreenBuffer;

    Graphics ScreenBufferGraphics;

    public MapRenderer(Core core) {
        FgLayer_TILESHEET_WIDTH_IN_TILES = 32;
        this.core = core;
    }

    public void init() {
        // Only background type 2 loads an image here; for other non-zero types BgLayer_tile keeps
        // whatever was loaded before.
        if (core.Map_BgLayer_type == 2) {
            BgLayer_tile = core.IO_readSingleFileImage("/b.dat", core.Level_currentLevel - 1);
        }
        if (currentLevelLoaded != core.Level_currentLevel) {
            core.Map_FgLayer_map = core.Map_rtypeBuildMap(core.Level_currentLevel, false);
            FgLayer_tileInit();
        }
        currentLevelLoaded = core.Level_currentLevel;
        firstFrame = true;
        firstColumn = true;
        ScreenBuffer_();
    }

    public void ScreenBuffer_() {
        // 204 pixels hold 17 columns of 12 and 180 pixels hold the 15 map rows; the buffer is
        // recreated on every init.
        ScreenBuffer = Image.createImage(204, 180);
        ScreenBufferGraphics = ScreenBuffer.getGraphics();
    }

    public void FgLayer_tileInit() {
        FgLayerTileSheet = core.IO_readSingleFileImage("/t.dat", core.Level_currentLevel - 1);
        // Levels 1, 2 and 7 get a second sheet from the same file at index 7 + level - 1 when
        // their boss flag is set; pasteNewTiles draws tile numbers past Map_NUM_TILES from it.
        if (((core.Level_currentLevel == 1) && (core.Map_BOSS[0])) || ((core.Level_currentLevel == 2) && (core.Map_BOSS[1]))
                || ((core.Level_currentLevel == 7) && (core.Map_BOSS[6]))) {
            FgLayerBossTileSheet = core.IO_readSingleFileImage("/t.dat", 7 + core.Level_currentLevel - 1);
        }
    }

    public void deallocateMainBuffer() {
        ScreenBuffer = null;
        ScreenBufferGraphics = null;
        currentLevelLoaded = -1;
    }

    public void paint(Graphics g) {
        // The buffer is drawn shifted left by the whole scrolled columns plus the pixel offset,
        // and up by the engine's vertical offset.
        g.drawImage(ScreenBuffer, 0 - (core.Map_FgLayer_frameXOffset * 12 + core.Map_FgLayer_pixelXOffset), 0 - core.Engine_yOffset, Graphics.LEFT | Graphics.TOP);
        //  draw the wrapped part of the buffer after the first copy
        int pasteX = -((core.Map_FgLayer_frameXOffset - 2) * 12 + core.Map_FgLayer_pixelXOffset) + 180;
        // The second copy starts exactly 204 pixels, one buffer width, right of the first:
        // frameXOffset 5 and pixelXOffset 4 put the first copy at -64 and the second at 140; it is
        // skipped when it would start at or beyond the 180-pixel view.
        int width = 180 - pasteX;
        if (width > 0) {
            g.drawImage(ScreenBuffer, 0 + pasteX, 0 - core.Engine_yOffset, Graphics.LEFT | Graphics.TOP);
        }
    }

    public void FgLayer_pasteTiles() {
        if (firstFrame) {
            // Level 3 rebuilds its map on every full redraw, not only when the level changes.
            if (core.Level_currentLevel == 3) {
                core.Map_FgLayer_map = core.Map_rtypeBuildMap(core.Level_currentLevel, false);
            }
            int pasteColumn = 0;
            for (int mapColumn = 0; mapColumn < 16; mapColumn++) {
                // The full pass fills 16 columns starting at map column tileXOffset, which is
                // buffer pixels 0 to 191.
                for (int mapRow = 0; mapRow < 15; mapRow++) {
                    //  clip img rectangle
                    ScreenBufferGraphics.setClip(pasteColumn, 12 * mapRow, 12, 12);
                    //  paste background layer if specified block is there
                    int xOffset;
                    int yOffset;
                    // Background shows when a type is set, except that on level 1 it shows only
                    // while the screen's last column, tileXOffset + 15, lies in 112 to 219;
                    // otherwise the cell is painted black.
                    if ((core.Map_BgLayer_type != 0) && ((core.Level_currentLevel != 1) || ((core.Map_FgLayer_tileXOffset + 15 >= 112) && (core.Map_FgLayer_tileXOffset + 15 < 220)))) {
                        // The whole background image is drawn offset so the wanted 12-pixel cell
                        // falls inside the clip, repeating every image width in tiles; with a
                        // 48-pixel-wide image, column 5 uses xOffset 12.
                        xOffset = (mapColumn % (BgLayer_tile.getWidth() / 12)) * 12;
                        int bgPatternHeight = BgLayer_tile.getHeight() / 12;
                        yOffset = (mapRow % bgPatternHeight) * 12;
                        ScreenBufferGraphics.drawImage(BgLayer_tile, pasteColumn - xOffset, 12 * mapRow - yOffset, Graphics.LEFT | Graphics.TOP);
                    } else {
                        //  paint black for blank areas
                        ScreenBufferGraphics.setColor(0, 0, 0);
                        ScreenBufferGraphics.fillRect(pasteColumn, 12 * mapRow, 12, 12);
                    }
                    //  paste foreground layer tile
                    int tileNumber = core.Map_FgLayer_map[mapColumn + core.Map_FgLayer_tileXOffset][mapRow];
                    int pasteTileNumber = tileNumber;
                    // The transform comes from the tile as placed, even when its pixels are
                    // borrowed from a parent tile.
                    int transformType = core.Map_Tile_transformType[tileNumber];
                    if (core.Map_Tile_parentTile[tileNumber] != 0) {
                        pasteTileNumber = core.Map_Tile_parentTile[tileNumber];
                    }
                    xOffset = (pasteTileNumber % FgLayer_TILESHEET_WIDTH_IN_TILES) * 12;
                    yOffset = (pasteTileNumber / FgLayer_TILESHEET_WIDTH_IN_TILES) * 12;
                    if (pasteTileNumber != 0) { //  nothing is drawn for tile zero
                        ScreenBufferGraphics.drawRegion(FgLayerTileSheet, xOffset, yOffset, 12, 12, transformType, pasteColumn, 12 * mapRow, Graphics.LEFT | Graphics.TOP);
                    }
                }
                pasteColumn += 12;
            }
            firstFrame = false;
        }
        //  pastes slivers of tiles
        FgLayer_pasteNewTiles(0, 0, 0, false);
    }

    //  pastes the sliver of new tiles required when moving, or redraws
    //  a single tile when singleTile is set
    public void FgLayer_pasteNewTiles(int x, int y, int tile, boolean singleTile) {
        int xOffset;
        int yOffset;
        //  paste normal sliver of tiles
        if (!singleTile) {
            //  calculate the tiles number from the top to draw some of to keep in step
            int numFramesPerTileStrip = 12 / core.Map_FgLayer_Vx;
            // These steps compute ceil(15 / frames per tile) rows per frame by rounding up to a
            // multiple of 10 over 150; with Vx 2 that is 6 frames, 150 / 6 = 25, rounded to 30, so
            // 3 rows. Vx must be non-zero.
            int numTilesToPastePerFrame = 150 / numFramesPerTileStrip;
            if (numTilesToPastePerFrame % 10 > 0) {
                numTilesToPastePerFrame = numTilesToPastePerFrame - numTilesToPastePerFrame % 10 + 10;
            }
            //  rounded up to a multiple of 10 above, now scaled down by 10
            numTilesToPastePerFrame = numTilesToPastePerFrame / 10;
            // Each frame's pixel offset picks the next band: with Vx 2, offsets 0, 2, ..., 8 paste
            // rows 0-2 through 12-14, and offset 10 starts at row 15, which the bound below skips.
            int startRow = core.Map_FgLayer_pixelXOffset / core.Map_FgLayer_Vx * numTilesToPastePerFrame;
            // Right after a full redraw the whole incoming column is pasted in one go.
            if (firstColumn) {
                startRow = 0;
                numTilesToPastePerFrame = 15;
                firstColumn = false;
            }
            for (int mapRow = startRow; mapRow < startRow + numTilesToPastePerFrame; mapRow++) {
                if (mapRow < 15) {
                    //  clip img rectangle
                    int xInternalPaste;
                    //  adjust by 1 since it's ahead of the offset
                    xInternalPaste = core.Map_FgLayer_frameXOffset - 1;
                    if (xInternalPaste < 0) {
                        xInternalPaste += core.Map_FgLayer_NUM_FRAMES;
                    }
                    ScreenBufferGraphics.setClip(12 * xInternalPaste, mapRow * 12, 12, 12);
                    //  paste background layer if specified block is there
                    if ((core.Map_BgLayer_type != 0) && ((core.Level_currentLevel != 1) || ((core.Map_FgLayer_tileXOffset + 15 >= 112) && (core.Map_FgLayer_tileXOffset + 15 < 220)))) {
                        xOffset = (core.Map_FgLayer_tileXOffset % (BgLayer_tile.getWidth() / 12)) * 12;
                        int bgPatternHeight = BgLayer_tile.getHeight() / 12;
                        yOffset = (mapRow % bgPatternHeight) * 12;
                        ScreenBufferGraphics.drawImage(BgLayer_tile, 12 * xInternalPaste - xOffset, 12 * mapRow - yOffset, Graphics.LEFT | Graphics.TOP);
                        // On level 1 the background fades in and out near its edges with a black
                        // band centred in the cell: tileXOffset + 15 = 120 gives a size of 8,
                        // drawn from 2 pixels down.
                        if ((core.Level_currentLevel == 1) && ((core.Map_FgLayer_tileXOffset + 15 >= 112) && (core.Map_FgLayer_tileXOffset + 15 < 128) || (core.Map_FgLayer_tileXOffset + 15 >= 204) && (core.Map_FgLayer_tileXOffset + 15 < 220))) {
                            int fadeRectangleSize;
                            if (core.Map_FgLayer_tileXOffset + 15 < 128) {
                                fadeRectangleSize = 128 - (core.Map_FgLayer_tileXOffset + 15);
                            } else {
                                fadeRectangleSize = 12 - (220 - (core.Map_FgLayer_tileXOffset + 15));
                            }
                            ScreenBufferGraphics.setColor(0, 0, 0);
                            ScreenBufferGraphics.fillRect(12 * xInternalPaste, 12 * mapRow + (6 - fadeRectangleSize / 2), 12, fadeRectangleSize);
                        }
                    } else {
                        //  paint black for blank areas
                        ScreenBufferGraphics.setColor(0, 0, 0);
                        ScreenBufferGraphics.fillRect(12 * xInternalPaste, 12 * mapRow, 12, 12);
                    }
                    //  paste foreground layer tile
                    int tileNumber = core.Map_FgLayer_map[core.Map_FgLayer_tileXOffset + 1 + 15][mapRow];
                    int transformType = core.Map_Tile_transformType[tileNumber];
                    if (core.Map_Tile_parentTile[tileNumber] != 0) {
                        tileNumber = core.Map_Tile_parentTile[tileNumber];
                    }
                    //  work out which image to draw the tile from
                    Image pasteImage;
                    // Tile numbers at or past the level's tile count come from the boss sheet,
                    // renumbered from zero.
                    if (tileNumber < core.Map_NUM_TILES[core.Level_currentLevel - 1]) {
                        pasteImage = FgLayerTileSheet;
                    } else {
                        pasteImage = FgLayerBossTileSheet;
                        tileNumber -= core.Map_NUM_TILES[core.Level_currentLevel - 1];
                    }
                    xOffset = (tileNumber % FgLayer_TILESHEET_WIDTH_IN_TILES) * 12;
                    yOffset = (tileNumber / FgLayer_TILESHEET_WIDTH_IN_TILES) * 12;
                    if (tileNumber > 0) { //  nothing is drawn for tile zero
                        ScreenBufferGraphics.drawRegion(pasteImage, xOffset, yOffset, 12, 12, transformType, 12 * xInternalPaste, mapRow * 12, Graphics.LEFT | Graphics.TOP);
                    }
                }
            }
        } //  paste a single tile when a tile sprite wants to replace it's tile
        else {
            System.out.println("Single tile");
            // Coordinates arrive scaled by 1000 and are reduced to screen pixels.
            x /= 1000;
            y /= 1000;
            //  work out the column and mapRow
            x = ((x + core.Map_FgLayer_pixelXOffset) / 12 + 1) * 12;
            y = (y / 12) * 12;
            int xInternalPaste;
            //  adjust by 1 since it's ahead of the offset
            xInternalPaste = core.Map_FgLayer_frameXOffset - 1;
            if (xInternalPaste < 0) {
                xInternalPaste += core.Map_FgLayer_NUM_FRAMES;
            }
            //  wrap around the end of the buffer
            int xOnBuffer = x + 12 * xInternalPaste;
            // Buffer positions past its width wrap to the start, matching the ring layout that
            // paint expects.
            if (xOnBuffer >= ScreenBuffer.getWidth()) {
                xOnBuffer -= ScreenBuffer.getWidth();
            }
            //  clip img rectangle
            ScreenBufferGraphics.setClip(xOnBuffer, y, 12, 12);
            xOffset = (tile % FgLayer_TILESHEET_WIDTH_IN_TILES) * 12;
            yOffset = (tile / FgLayer_TILESHEET_WIDTH_IN_TILES) * 12;
            // Only the foreground cell is redrawn: tile 0 becomes black, the background is not
            // repainted, and no parent or transform lookup is applied.
            if (tile == 0) {
                //  paint black for blank areas
                ScreenBufferGraphics.setColor(0, 0, 0);
                ScreenBufferGraphics.fillRect(xOnBuffer, y, 12, 12);
            } else {
                ScreenBufferGraphics.drawRegion(FgLayerTileSheet, xOffset, yOffset, 12, 12, Sprite.TRANS_NONE, xOnBuffer, y, Graphics.LEFT | Graphics.TOP);
            }
        }
    }
}
