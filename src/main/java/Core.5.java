import javax.microedition.lcdui.Graphics;

public class Core implements Runnable {

    public DeviceAPI deviceAPI;
    public int Level_currentLevel;
    boolean[] Level_rtypeDrawStars;
    public MapRenderer mapRenderer;
//map
    int Map_FgLayer_width;
    int Map_rtypeFgLayer_width[];
    public short Map_FgLayer_map[][];
//map Layers
    public int Map_FgLayer_tileXOffset;
    public int Map_FgLayer_frameXOffset;
    public int Map_FgLayer_NUM_FRAMES;
    public int Map_FgLayer_pixelXOffset;
    int Map_FgLayer_Vx;
    int Map_FgLayer_moveStatus;
    short Map_Tile_parentTile[];
    byte Map_Tile_transformType[];
    byte Map_Tile_maskType[];
    byte Map_spriteXCoords[];
    byte Map_spriteYCoords[];
    short Map_spriteSpecificTypes[];
    int Map_spriteIndex;
    int[] Map_checkpointXCoord;
    int[] Map_checkpointMapSpriteIndex;
    int Map_checkpointIndex;
    boolean Map_endLevelCheckpointReached;
    int[][] Map_MASK_TRANSFORM;
    short SpriteManager_GENERAL_TYPE[];
    int[] Sprite_x;
    int[] Sprite_y;
    int[] Sprite_halfWidth;
    int[] Sprite_halfHeight;
    byte[] Sprite_energy;
    short[] Sprite_movePosition;
    short[] Sprite_specificType;
    int Player_invincibleTimer;
    int Weapon_MISSILE_REPEAT_DELAY;
    int Weapon_missileRepeatTimer;

    /**
     * Two passes over the sprite map. The first counts checkpoints (tile 383) and sprites so the
     * arrays can be sized exactly. The second fills them in column-major order, x then y, so
     * sprites come out sorted by x. Map_spriteAddNew relies on that order.
     */
    public void Map_spriteCheckpointInit() {
        short[][] tempSpriteMap = Map_rtypeBuildMap(Level_currentLevel, true);
        Map_spriteIndex = 0;
        Map_checkpointIndex = 0;
        for (int x = 0; x < Map_FgLayer_width; x++) {
            for (int y = 0; y < 15; y++) {
                if (tempSpriteMap[x][y] == 383) {
                    Map_checkpointIndex++;
                } else if (tempSpriteMap[x][y] > 0) {
                    Map_spriteIndex++;
                }
            }
        }
        Map_spriteXCoords = new byte[Map_spriteIndex];
        Map_spriteYCoords = new byte[Map_spriteIndex];
        Map_spriteSpecificTypes = new short[Map_spriteIndex];
        Map_spriteIndex = 0;
        //checkpoints
        Map_checkpointXCoord = new int[Map_checkpointIndex];
        Map_checkpointMapSpriteIndex = new int[Map_checkpointIndex];
        Map_checkpointIndex = 0;
        for (int x = 0; x < Map_FgLayer_width; x++) {
            for (int y = 0; y < 15; y++) {
                if (tempSpriteMap[x][y] == 383) {
                    Map_checkpointXCoord[Map_checkpointIndex] = x;
                    // A checkpoint records the sprite index just after it, so a restart skips
                    // sprites already passed. The first checkpoint is moved back to the current
                    // index, which keeps sprite 0 from being skipped when the level starts.
                    Map_checkpointMapSpriteIndex[Map_checkpointIndex] = Map_spriteIndex + 1;
                    if (Map_checkpointIndex == 0) {
                        Map_checkpointMapSpriteIndex[Map_checkpointIndex]--;
                    }
                    Map_checkpointIndex++;
                } else if (tempSpriteMap[x][y] > 0) {
                    // Columns are stored as x-128 to fit a signed byte, so only columns 0 to 255
                    // round-trip. Readers add 128 back.
                    Map_spriteXCoords[Map_spriteIndex] = (byte) (x - 128);
                    Map_spriteYCoords[Map_spriteIndex] = (byte) (y);
                    Map_spriteSpecificTypes[Map_spriteIndex] = tempSpriteMap[x][y];
                    Map_spriteIndex++;
                }
            }
        }
        // Both counters are reset because they double as run-time cursors during play.
        Map_spriteIndex = 0;
        Map_checkpointIndex = 0;
    }

    /**
     * Reads a Map_FgLayer_width x 15 short grid stored row by row and transposes it to
     * [column][row]. The width always comes from Level_currentLevel, not mapNumber, so the two
     * must match. This also overwrites Map_FgLayer_width as a side effect.
     */
    public short[][] Map_rtypeBuildMap(int mapNumber, boolean sprite) {
        Map_FgLayer_width = Map_rtypeFgLayer_width[Level_currentLevel - 1];
        String levelOrSprite;
        if (sprite) {
            levelOrSprite = "Sprite";
        } else {
            levelOrSprite = "Level";
        }
        short[] rtypeMapArray = IO_readNonJavaShortFile("/" + levelOrSprite + mapNumber + ".map", Map_FgLayer_width * 15);
        int h, k, index = 0;
        short[][] Map_rtypeFgLayer_map = new short[Map_FgLayer_width][15];
        for (h = 0; h < 15; h++) {
            for (k = 0; k < Map_FgLayer_width; k++) {
                Map_rtypeFgLayer_map[k][h] = rtypeMapArray[index];
                index++;
            }
        }
        return Map_rtypeFgLayer_map;
    }

    /**
     * Same layout as Map_rtypeBuildMap, but read from entry fileNumber inside /m.dat.
     */
    public short[][] Map_buildMap(int fileNumber) {
        Map_FgLayer_width = Map_rtypeFgLayer_width[Level_currentLevel - 1];
        IO_openPublicDataInputStream("/m.dat", false);
        IO_skipToFile(fileNumber);
        short[] rtypeMapArray = IO_readNonJavaShortFile("", Map_FgLayer_width * 15);
        int h, k, index = 0;
        short[][] Map_rtypeFgLayer_map = new short[Map_FgLayer_width][15];
        for (h = 0; h < 15; h++) {
            for (k = 0; k < Map_FgLayer_width; k++) {
                Map_rtypeFgLayer_map[k][h] = rtypeMapArray[index];
                index++;
            }
        }
        return Map_rtypeFgLayer_map;
    }

    public void Map_move() {
        if (Map_FgLayer_tileXOffset != 0 || Map_FgLayer_pixelXOffset != 0) {
            Map_FgLayer_move();
        }
    }

    public void Map_FgLayer_move() {
        if (Map_FgLayer_moveStatus == 0 && !Map_endLevelCheckpointReached) {
            Map_FgLayer_pixelXOffset += Map_FgLayer_Vx;
            // Tiles are 12 pixels wide. Whole tiles carry into tileXOffset and the frame counter.
            // Example: pixel offset 10 plus Vx 5 gives 15, which is one tile with 3 pixels left
            // over.
            if (Map_FgLayer_pixelXOffset >= 12) {
                int numTilesOver = Map_FgLayer_pixelXOffset / 12;
                Map_FgLayer_tileXOffset += numTilesOver;
                Map_FgLayer_pixelXOffset -= 12 * numTilesOver;
                Map_FgLayer_frameXOffset += numTilesOver;
                // A single subtraction only wraps correctly while one step advances fewer than
                // NUM_FRAMES tiles.
                if (Map_FgLayer_frameXOffset >= Map_FgLayer_NUM_FRAMES) {
                    Map_FgLayer_frameXOffset -= Map_FgLayer_NUM_FRAMES;
                }
                //Checkpoints
                if (Map_checkpointIndex < Map_checkpointXCoord.length - 1) {
                    if (Map_FgLayer_tileXOffset + 9 >= Map_checkpointXCoord[Map_checkpointIndex + 1]) {
                        if (Map_checkpointIndex >= Map_checkpointXCoord.length - 2) {
                            Map_endLevelCheckpointReached = true;
                            //Shift sprites of types 272 and 283 one pixel left
                            for (int i = 0; i < 64; i++) {
                                if (Sprite_specificType[i] == 272 || Sprite_specificType[i] == 283) {
                                    // Sprite_x is in thousandths of a pixel, so subtracting 1000
                                    // moves the sprite one pixel left.
                                    Sprite_x[i] -= 1000;
                                }
                            }
                            //End level
                            deviceAPI.playSound(12, true, true);
                            // The early return skips the checkpoint advance for this step.
                            return;
                        } else {
                            // Advances the checkpoint only once the view is 9 tiles past it.
                            if (Map_FgLayer_tileXOffset - 9 >= Map_checkpointXCoord[Map_checkpointIndex + 1]) {
                                Map_checkpointIndex++;
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Spawns map sprites whose column has just entered the spawn column at tileXOffset+16. It
     * assumes Map_spriteXCoords is sorted by x, which the scan in Map_spriteCheckpointInit
     * guarantees.
     */
    public void Map_spriteAddNew(Graphics g) {
        if (mapRenderer.firstFrame) {
            int index = 0;
            for (index = 0; index < Map_spriteXCoords.length; index++) {
                // On the first frame this skips every sprite left of the spawn column so they
                // never appear.
                if (Map_spriteXCoords[index] + 128 >= Map_FgLayer_tileXOffset + 1 + 15) {
                    break;
                }
            }
            Map_spriteIndex = index;
            Map_FgLayer_pixelXOffset++;//Increment once here, then it shall automatically align
        }
        int TILES_AHEAD = 0, numTilesToPastePerFrame = 15;
        int startRow;
        if (Map_FgLayer_pixelXOffset == 0 || mapRenderer.firstFrame) {
            if (mapRenderer.firstFrame) {
                startRow = 0;
            } else {
                // This stays within the 15 rows only when pixelXOffset is 0 here, so startRow is
                // 0. If it were not, the rows tested would lie outside 0 to 14.
                startRow = Map_FgLayer_pixelXOffset / Map_FgLayer_Vx * numTilesToPastePerFrame;
            }
            for (int fgMapRow = startRow; fgMapRow < startRow + numTilesToPastePerFrame; fgMapRow++) {
                if (Map_spriteIndex < Map_spriteSpecificTypes.length) {
                    // At most one sprite can spawn per row, and only while it is the next one in
                    // sorted order.
                    if (Map_spriteXCoords[Map_spriteIndex] + 128 == Map_FgLayer_tileXOffset + 1 + 15 && Map_spriteYCoords[Map_spriteIndex] == fgMapRow) {
                        // Screen x is 192 pixels, 16 tiles, minus the scroll, then scaled by 1000
                        // to match the fixed-point Sprite_x.
                        SpriteManager_addSprite((192 - Map_FgLayer_pixelXOffset + TILES_AHEAD * 12 + 1) * 1000, Map_spriteYCoords[Map_spriteIndex] * 12 * 1000, Map_spriteSpecificTypes[Map_spriteIndex]);
                        Map_spriteIndex++;
                    }
                }
            }
        }
    }

    public void Map_fgCheckCollisions() {
        boolean shipSceneryCollision;
        //Player vs Scenery
        if (Sprite_x[0] / 1000 < 176 && Sprite_energy[0] > 0) {
            shipSceneryCollision = false;
            if (Map_fgCheckCollision(Sprite_x[0] - Sprite_halfWidth[0] / 2, Sprite_y[0], false) == 1 || Map_fgCheckCollision(Sprite_x[0] + Sprite_halfWidth[0] / 2, Sprite_y[0], false) == 1) {
                shipSceneryCollision = true;
            }
            if (shipSceneryCollision && Player_invincibleTimer == 0) {
                Sprite_energy[0]--;
                deviceAPI.vibrate();
                SpriteManager_addSprite(Sprite_x[0], Sprite_y[0], 37);
                // A hit clears every sprite of general type 3. Type 0 marks a free slot.
                for (int i = 0; i < 64; i++) {
                    if (SpriteManager_GENERAL_TYPE[Sprite_specificType[i]] == 3) {
                        Sprite_specificType[i] = 0;
                    }
                }
            }
        }
        //In level 3, sprites clear tile 59 wherever they touch it
        if (Level_currentLevel == 3) {
            // Slot 0 is the player and is skipped by both sprite loops.
            for (int index = 1; index < 64; index++) {
                if (Sprite_specificType[index] == 0) {
                    continue;
                }
                if ((Sprite_specificType[index] == 169
                        || Sprite_specificType[index] == 170
                        || Sprite_specificType[index] == 171
                        || Sprite_specificType[index] == 172
                        || Sprite_specificType[index] == 173
                        || Sprite_specificType[index] == 174)
                        && Map_fgCheckCollision(Sprite_x[index], Sprite_y[index], true) == 59) {
                    Map_updateTile(Sprite_x[index], Sprite_y[index], (short) 0);
                    continue;
                }
                if (!(SpriteManager_GENERAL_TYPE[Sprite_specificType[index]] == 3
                        || SpriteManager_GENERAL_TYPE[Sprite_specificType[index]] == 1)) {
                    continue;
                }
                //Four corners, then the centre
                boolean collidedWithGreenDot = false;
                if (Map_fgCheckCollision(Sprite_x[index] - Sprite_halfWidth[index],
                        Sprite_y[index] - Sprite_halfHeight[index], true) == 59) {
                    Map_updateTile(Sprite_x[index] - Sprite_halfWidth[index],
                            Sprite_y[index] - Sprite_halfHeight[index], (short) 0);
                    collidedWithGreenDot = true;
                }
                if (Map_fgCheckCollision(Sprite_x[index] + Sprite_halfWidth[index],
                        Sprite_y[index] - Sprite_halfHeight[index], true) == 59) {
                    Map_updateTile(Sprite_x[index] + Sprite_halfWidth[index],
                            Sprite_y[index] - Sprite_halfHeight[index], (short) 0);
                    collidedWithGreenDot = true;
                }
                if (Map_fgCheckCollision(Sprite_x[index] - Sprite_halfWidth[index],
                        Sprite_y[index] + Sprite_halfHeight[index], true) == 59) {
                    Map_updateTile(Sprite_x[index] - Sprite_halfWidth[index],
                            Sprite_y[index] + Sprite_halfHeight[index], (short) 0);
                    collidedWithGreenDot = true;
                }
                if (Map_fgCheckCollision(Sprite_x[index] + Sprite_halfWidth[index],
                        Sprite_y[index] + Sprite_halfHeight[index], true) == 59) {
                    Map_updateTile(Sprite_x[index] + Sprite_halfWidth[index],
                            Sprite_y[index] + Sprite_halfHeight[index], (short) 0);
                    collidedWithGreenDot = true;
                }
                if (Map_fgCheckCollision(Sprite_x[index], Sprite_y[index], true) == 59) {
                    Map_updateTile(Sprite_x[index], Sprite_y[index], (short) 0);
                    collidedWithGreenDot = true;
                }
                if (!collidedWithGreenDot) {
                    continue;
                }
                // After clearing tile 59, these types are removed. Other types go on to the
                // scenery test below.
                switch (Sprite_specificType[index]) {
                    case 29:
                    case 30:
                    case 31:
                    case 33:
                    case 42:
                    case 43:
                    case 44:
                    case 45:
                    case 46:
                    case 47:
                        Sprite_remove(index);
                        continue;
                }
            }
        }

        //Other sprites vs scenery
        for (int index = 1; index < 64; index++) {
            if (Sprite_specificType[index] == 0) {
                continue;
            }
            // Only general type 1, or type 4 with a movePosition of 0 or more, can collide with
            // scenery. Each one that hits spawns the effect for its type and is removed.
            if (!(SpriteManager_GENERAL_TYPE[Sprite_specificType[index]] == 1
                    || (SpriteManager_GENERAL_TYPE[Sprite_specificType[index]] == 4
                    && Sprite_movePosition[index] >= 0))) {
                continue;
            }
            if (Map_fgCheckCollision(Sprite_x[index], Sprite_y[index], false) == 1) {
                switch (Sprite_specificType[index]) {
                    case 15:
                        SpriteManager_addSprite(Sprite_x[index], Sprite_y[index], 10);
                        break;
                    case 16:
                    case 66:
                    case 67:
                        SpriteManager_addSprite(Sprite_x[index], Sprite_y[index], 36);
                        break;
                    case 23:
                    case 24:
                    case 25:
                    case 26:
                    case 27:
                        SpriteManager_addSprite(Sprite_x[index], Sprite_y[index], 35);
                        break;
                    case 28:
                    case 32:
                    case 48:
                    case 54:
                    case 55:
                    case 56:
                    case 60:
                    case 61:
                        SpriteManager_addSprite(Sprite_x[index], Sprite_y[index], 13);
                        break;
                    case 29:
                    case 30:
                        SpriteManager_addSprite(Sprite_x[index], Sprite_y[index], 36);
                        // A negative timer holds off the next missile for the whole repeat delay.
                        Weapon_missileRepeatTimer = -Weapon_MISSILE_REPEAT_DELAY;
                        break;
                    case 31:
                    case 33:
                    case 42:
                    case 43:
                    case 44:
                    case 45:
                    case 46:
                    case 47:
                        SpriteManager_addSprite(Sprite_x[index], Sprite_y[index], 11);
                        break;
                    default:
                        break;
                }
                Sprite_remove(index);
            }
        }
    }

    /**
     * Maps a point in thousandths of a pixel to a foreground tile. Returns the raw tile number
     * when returnTileNumber is set, otherwise 1 for solid at that point and 0 for clear. Points
     * off the map or above or below the 15 rows give 0. Example: inX 30000 with pixel offset 4
     * gives 30+12+4 = 46 px, column 3, map column tileXOffset+2.
     */
    public int Map_fgCheckCollision(int inX, int inY, boolean returnTileNumber) {
        try {
            inX /= 1000;
            // The +12 here and the -1 on the map column cancel out, so screen pixel 0 lands on map
            // column tileXOffset. Map_updateTile uses the same pair and must stay in step.
            inX += 12;
            inX += Map_FgLayer_pixelXOffset;
            inY /= 1000;
            int testX = inX;
            int testY = inY;
            testX /= 12;
            testY /= 12;
            if (testY < 0 || testY >= 15 || testX >= Map_FgLayer_width) {
                return 0;
            }
            int tileType = 0;
            int xTestCoord = Map_FgLayer_tileXOffset + testX - 1;
            int yTestCoord = testY;
            if (xTestCoord < 0 || xTestCoord >= Map_FgLayer_width || yTestCoord < 0 || yTestCoord >= 15) {
                return 0;
            }
            int tileNumber = Map_FgLayer_map[xTestCoord][yTestCoord];
            //get tiletype via maskType and then transformType
            int transform = Map_Tile_transformType[tileNumber];
            if (Map_Tile_parentTile[tileNumber] != 0) {
                tileNumber = Map_Tile_parentTile[tileNumber];
            }
            int sourceMask = Map_Tile_maskType[tileNumber];
            if (transform == 0) {
                tileType = sourceMask;
            } else {
                switch (transform) {
                    case 1:
                        // Transform codes 1, 2, 3, 5 and 6 pick columns 0 to 4 of
                        // Map_MASK_TRANSFORM. Code 4 and any other code fall to default and count
                        // as no mask.
                        tileType = Map_MASK_TRANSFORM[sourceMask][0];
                        break;
                    case 2:
                        tileType = Map_MASK_TRANSFORM[sourceMask][1];
                        break;
                    case 3:
                        tileType = Map_MASK_TRANSFORM[sourceMask][2];
                        break;
                    case 5:
                        tileType = Map_MASK_TRANSFORM[sourceMask][3];
                        break;
                    case 6:
                        tileType = Map_MASK_TRANSFORM[sourceMask][4];
                        break;
                    default:
                        tileType = 0;
                        break;
                }
            }

            if (returnTileNumber) {
                return (int) Map_FgLayer_map[xTestCoord][yTestCoord];
            }
            // Pixel position inside the tile, 0 to 11, used by the half-tile masks below. Each
            // half is 6 pixels.
            testX = inX % 12;
            testY = inY % 12;
            // Any positive mask returns 1 here, so the half-tile cases below only run for a mask
            // of 0 or less.
            if (tileType > 0) {
                return 1;
            }
            switch (tileType) {
                case 0:
                    return 0;
                case 1:
                    return 1;
                case 2:
                    if (testX < 6 && testY < 6) {
                        return 1;
                    }
                    break;
                case 3:
                    if (testX >= 6 && testY < 6) {
                        return 1;
                    }
                    break;
                case 4:
                    if (testX < 6 && testY >= 6) {
                        return 1;
                    }
                    break;
                case 5:
                    if (testX >= 6 && testY >= 6) {
                        return 1;
                    }
                    break;
                case 6:
                    if (testY < 6) {
                        return 1;
                    }
                    break;
                case 7:
                    if (testY >= 6) {
                        return 1;
                    }
                    break;
                case 8:
                    if (testX < 6) {
                        return 1;
                    }
                    break;
                case 9:
                    if (testX >= 6) {
                        return 1;
                    }
                    break;
            }

        } catch (Exception e) {
            //Any failed lookup counts as no collision
        }
        return 0;
    }

    /**
     * Writes a tile using the same coordinate mapping as Map_fgCheckCollision and repaints it. The
     * y limit of 180000 is 15 rows of 12 pixels in thousandths. Large x values are not checked
     * here.
     */
    public void Map_updateTile(int inX, int inY, short newTileNumber) {
        if (mapRenderer.ScreenBuffer == null) {
            return;
        }
        if (inY < 0 || inY >= 180000 || inX < 0) {
            return;
        }

        int tileX = inX / 1000;
        tileX += 12;
        tileX += Map_FgLayer_pixelXOffset;
//Convert to pixels + add numtilesfromstartingindex
        int tileY = inY / 1000;
        tileX /= 12;
        tileY /= 12;
        tileX = Map_FgLayer_tileXOffset + tileX - 1;
        Map_FgLayer_map[tileX][tileY] = newTileNumber;
        mapRenderer.FgLayer_pasteNewTiles(inX, inY, newTileNumber, true);
    }

    public void Map_paint(Graphics g) {
        mapRenderer.paint(g);
        if (Level_rtypeDrawStars[Level_currentLevel - 1]) {
            // On level 1 the starfield stops once the view's right edge reaches column 104.
            if (!(Level_currentLevel == 1 && Map_FgLayer_tileXOffset + 15 >= 104)) {
                Starfield_paint(g);
            }
        }

    }

    public void SparkManager_() {
    }

    public void SparkManager_init() {
    }

    public void SparkManager_addSpark(int x, int y, int numSparks) {
    }

    public void SparkManager_update() {
    }

    public void SparkManager_paint(Graphics g, boolean absoluteCoordinates) {
    }
}
