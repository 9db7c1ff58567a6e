import javax.microedition.lcdui.Image;

public class Core implements Runnable {

    boolean SpriteManager_compressedImagesUnpacked;
    public int Level_currentDifficulty = 0;

    short[][] SpriteManager_frameSequence;
    short[] SpriteManager_GENERAL_TYPE;
    short[] SpriteManager_FRAME_SEQUENCE;
    short[] SpriteManager_XY_MOVE_PATTERN;
    short[] SpriteManager_X_TILE_OFFSET;
    short[] SpriteManager_DEPENDANT_SPRITE_SPECIFIC_TYPE;
    short[] SpriteManager_X_OFFSET;
    short[] SpriteManager_Y_OFFSET;
    short[] SpriteManager_FIRING_PATTERN;
    short[] SpriteManager_INITIAL_ENERGY;
    int Weapon_enemyFiringMultiplier;

    int[] Sprite_x;
    int[] Sprite_y;
    int[] Sprite_halfWidth;
    int[] Sprite_halfHeight;
    short[] Sprite_Vx;
    short[] Sprite_Vy;
    boolean[] Sprite_direction;
    boolean[] Sprite_beenOnScreen;
    byte[] Sprite_energy;
    boolean[] Sprite_whiteFrame;
    short[] Sprite_movePosition;
    byte[] Sprite_currentFrame;
    short[] Sprite_specificType;
    short[] Sprite_masterSprite;
    short[] Map_spriteSpecificTypes;


    byte[][] SpriteManager_compressedImageData;
    boolean[] SpriteManager_tempImagesToLoad;
    boolean[] SpriteManager_tempCompressedImagesToLoad;
    boolean[] SpriteManager_tempImagesToLoadWhite;
    public int[] IO_fileLengths;


    public void SpriteManager_() {
        // This array defines the structure of every single sprite in the game
        // The first dimension is the FRAME_SEQUENCE from the attributes file, so frameSequence[FRAME_SEQUENCE[ID]]

        SpriteManager_frameSequence = new short[][]{
            {59, 59, 59, 60, 60, 60, 61, 62, 62, 62, 63, 63, 63},
            {35, 36, 37, 38, 39, 40, 41, 42},
            {0},
            {46, 45, 44, 43},
            {0},
            {52, 51, 50, 49, 48, 47},
            {58, 57, 56, 55, 54, 53},
            {65, 66, 67, 66, 65, 66, 65, 64, 65, 64},
            {79, 78, 77, 76, 75, 74, 73, 72, 71, 70, 69, 68},
            {80, 81, 82, 83, 84},
            {85, 86},
            {0},
            {87, 88, 89, 90, 91, 92, 93, 94},
            {0},
            {95, 96, 97, 98},
            {99, 100, 101, 102, 103, 104, 105, 106},
            {107, 108, 109, 110},
            {111, 112},
            {113, 114, 115, 116},
            {117},
            {118, 119, 120, 121, 122, 123, 124, 125},
            {0},
            {126, 127},
            {128, 129},
            {130, 131},
            {132, 133},
            {134, 135},
            {136, 136, 137, 137},
            {138, 139, 140, 141, 142, 143, 144, 145, 146, 147, 148, 149, 150, 151, 152, 153, 154, 155, 156, 157, 158, 159, 160, 161, 162, 163, 164, 165, 166, 167, 168, 169},
            {170},
            {175, 175, 176, 176},
            {177},
            {178, 179, 180, 181},
            {0, 1, 2, 3, 4},
            {5, 5, 6, 6, 7, 7, 8, 8, 9, 9, 10, 10},
            {11, 12, 13, 14, 15, 16, 17, 18},
            {19, 19, 20, 20, 21, 21, 22, 22, 23, 23, 24, 24, 25, 25, 26, 26, 27, 27, 28, 28},
            {29, 29, 30, 30, 31, 31, 32, 32, 33, 33, 34, 34},
            {68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79},
            {68, 68, 69, 69, 70, 70, 71, 71, 72, 72, 73, 73, 74, 74, 75, 75, 76, 76, 77, 77, 78, 78, 79, 79},
            {171},
            {172},
            {173},
            {174},
            {182, 182, 182, 182, 182, 182, 182, 182, 183, 183, 184, 184, 185, 185, 184, 184, 183, 183},
            {186, 186, 186, 186, 186, 186, 186, 186, 187, 187, 188, 188, 189, 189, 188, 188, 187, 187},
            {190, 190, 190, 190, 190, 190, 190, 190, 191, 191, 192, 192, 193, 193, 192, 192, 191, 191},
            {194, 194, 194, 194, 194, 194, 194, 194, 195, 195, 196, 196, 197, 197, 196, 196, 195, 195},
            {198, 198, 198, 198, 198, 198, 198, 198, 199, 199, 200, 200, 201, 201, 200, 200, 199, 199},
            {202, 202, 203, 203},
            {204, 204, 205, 205},
            {206, 207, 208, 209},
            {0},
            {0},
            {0},
            {0},
            {0},
            {0},
            {0},
            {0},
            {0},
            {0},
            {0},
            {210, 210, 210, 211, 211, 211, 212, 212, 212, 213, 213, 213, 214, 214, 214, 215, 215, 215, 216, 217, 217, 217, 218, 218, 218, 219, 219, 219},
            {224, 224, 224, 225, 225, 225, 220, 220, 220, 222, 222, 222, 221, 221, 221, 222, 222, 222, 223, 220},
            {226, 227, 228, 229, 230, 231, 232, 233},
            {234, 234, 234, 234, 234, 235, 235, 235, 235, 235, 236, 236, 236, 236, 236, 235, 235, 235, 235, 235},
            {237, 238, 239, 240, 241, 242, 243, 244},
            {245, 246, 247, 248, 249, 250, 251, 252},
            {256, 257, 258},
            {259, 260, 261},
            {262, 263, 264, 265},
            {267, 267, 267, 267, 267, 267, 267, 267, 268, 268, 269, 269, 270, 270, 270, 270, 270, 270, 270, 270, 269, 269, 268, 268},
            {0},
            {276},
            {253, 254, 255},
            {277, 277, 277, 278, 278, 278, 277, 277, 277, 279, 279, 279, 280, 281, 282},
            {283},
            {284},
            {286},
            {285},
            {287, 287, 288, 288, 289, 289, 288, 288},
            {290, 291, 291, 291, 291, 291, 291, 291, 291, 291, 291, 291, 291, 292, 292, 292, 292, 292, 292, 292, 292, 292, 292, 292, 292, 293, 293, 293, 293, 293, 293, 293, 293, 293, 293, 293, 293},
            {298, 298, 299, 299, 300, 300, 299, 299, 301, 301, 301, 301, 302, 302, 302, 302, 303, 303, 303, 303, 304, 304, 304, 304, 305, 305, 305, 306, 306, 306, 307, 307, 307, 306, 306, 306},
            {294, 295, 295, 295, 295, 295, 295, 295, 295, 295, 295, 295, 295, 296, 296, 296, 296, 296, 296, 296, 296, 296, 296, 296, 296, 297, 297, 297, 297, 297, 297, 297, 297, 297, 297, 297, 297},
            {308},
            {309},
            {310, 310, 311, 311, 312, 312, 313, 313, 314, 314, 315, 315},
            {316, 316, 316, 317, 317, 317},
            {318, 318, 318, 319, 319, 319},
            {320, 320, 320, 321, 321, 321},
            {322, 322, 322, 323, 323, 323},
            {324, 324, 324, 325, 325, 325},
            new short[0],
            {328, 328, 328, 329, 329, 329},
            new short[0],
            {332, 332, 332, 333, 333, 333},
            {334, 334, 334, 335, 335, 335},
            {336, 336, 336, 337, 337, 337},
            {338, 338, 338, 339, 339, 339},
            {340, 340, 340, 341, 341, 341},
            {342, 342, 342, 343, 343, 343},
            {344, 345, 346, 345},
            {347, 347, 348, 348, 349, 349, 350, 350, 351, 351},
            {352, 352, 353, 353, 354, 354, 355, 355, 356, 356},
            {357, 358, 359, 360, 361, 362, 363, 364},
            {271, 272, 273},
            {273},
            {274, 274, 275, 275, 365, 365, 275, 275},
            {366},
            {367},
            {368, 369},
            {368},
            {369},
            {266},
            {0},
            {0},
            {0},
            {0},
            {0},
            {0},
            {0},
            {0},
            {0},
            {0},
            {0},
            {0},
            {374, 375, 376},
            {370, 370, 371, 371, 372, 372, 373, 373},
            {377, 378, 378, 378, 378, 378, 378, 379, 379, 379, 379, 379, 379, 380, 380, 380, 380, 380, 380, 381, 381, 381, 381, 381, 381, 382, 382, 382, 382, 382, 382, 383, 383, 383, 383, 383, 383, 384, 384, 384, 384, 384, 384, 383, 383, 383, 383, 383, 383},
            {385},
            {386},
            {387},
            {388},
            {389, 389, 390, 390, 391, 391, 392, 392, 391, 391, 390, 390},
            {393, 394, 395, 396, 397, 398, 399, 400, 399, 398, 397, 396, 395, 394, 393, 393, 393, 393, 393, 393, 393},
            {401, 401, 401, 401, 402, 402, 402, 403, 403, 403, 402, 402, 402},
            {404},
            {405},
            {406},
            {408},
            {409},
            {410},
            {411, 412, 413},
            {414, 414, 415, 415, 416, 416},
            {417},
            {418},
            {419},
            {420},
            {421},
            {422},
            {423},
            {424},
            {425},
            {426},
            {427, 428, 429},
            {430, 431, 431, 431, 431, 431, 431, 431, 431, 431, 431, 431, 431, 431, 431, 431, 431, 431, 431, 431, 431, 432, 432, 432, 432, 432, 432, 432, 432, 432, 432, 432, 432, 432, 432, 432, 432, 432, 432, 432, 432, 433, 433, 433, 433, 433, 433, 433, 433, 433, 433, 433, 433, 433, 433, 433, 433, 433, 433, 433, 433},
            {434, 435, 435, 435, 435, 435, 435, 435, 435, 436, 436, 436, 436, 436, 436, 436, 436, 437, 437, 437, 437, 437, 437, 437, 437, 438, 438, 438, 438, 438, 438, 438, 438, 437, 437, 437, 437, 437, 437, 437, 437, 436, 436, 436, 436, 436, 436, 436, 436, 435, 435, 435, 435, 435, 435, 435, 435},
            {440, 440, 441, 441, 442, 442, 442, 442, 442, 442, 441, 441, 440, 440, 439, 439, 439, 439, 439, 439, 443, 443, 444, 444, 445, 445, 446, 446, 447, 447, 457, 457, 457, 457, 457, 457, 457, 457, 457, 457, 457, 457, 447, 447, 446, 446, 445, 445, 444, 444, 443, 443, 442, 442, 441, 441, 440, 440, 439, 439},
            {449, 449, 450, 450, 451, 451, 451, 451, 451, 451, 450, 450, 449, 449, 448, 448, 448, 448, 448, 448, 452, 452, 453, 453, 454, 454, 455, 455, 456, 456, 457, 457, 457, 457, 457, 457, 457, 457, 457, 457, 457, 457, 456, 456, 455, 455, 454, 454, 453, 453, 452, 452, 451, 451, 450, 450, 449, 449, 448, 448},
            {407},
            {0},
            {0},
            {0},
            {0},
            {0},
            {0},
            {0},
            {0},
            {0},
            {0},
            {0},
            {0},
            {0},
            {0},
            {0},
            {0},
            {0},
            {0},
            {0},
            {0},
            {0},
            {0},
            {0},
            {0},
            {0},
            {0},
            {0},
            {0},
            {0},
            {0},
            {0}
        };

        // Sprite_() runs before the attribute arrays are built, and the images are created after
        // it. Anything it sets up cannot read sprite attributes or images yet.
        this.Sprite_();
        this.SpriteManager_GENERAL_TYPE = new short[384];
        this.SpriteManager_FRAME_SEQUENCE = new short[384];
        this.SpriteManager_XY_MOVE_PATTERN = new short[384];
        this.SpriteManager_X_TILE_OFFSET = new short[384];
        this.SpriteManager_DEPENDANT_SPRITE_SPECIFIC_TYPE = new short[384];
        this.SpriteManager_X_OFFSET = new short[384];
        this.SpriteManager_Y_OFFSET = new short[384];
        this.SpriteManager_FIRING_PATTERN = new short[384];
        this.SpriteManager_INITIAL_ENERGY = new short[384];
        this.SpriteManager_images = new Image[458];
        this.SpriteManager_imagesWhite = new Image[458];
        this.SpriteManager_compressedImageData = new byte[458][];
        // This loads only images 0..209, which are kept for the whole game. Images 210..457 are
        // loaded per level by SpriteManager_init.
        this.SpriteManager_rtypeLoadImages(false);
        // The attribute file holds nine blocks of 384 shorts, one value per specific type, in the
        // order copied below. The file must hold at least 9 * 384 = 3456 shorts. Reordering these
        // copies would shift every block onto the wrong array.
        short[] allSpecificTypeAttributes = IO_NumberFile_loadShort("/" + 1 + ".dat");
        int currentAttribute = 0;
        System.arraycopy(allSpecificTypeAttributes, currentAttribute++ * 384, this.SpriteManager_GENERAL_TYPE, 0, 384);
        System.arraycopy(allSpecificTypeAttributes, currentAttribute++ * 384, this.SpriteManager_FRAME_SEQUENCE, 0, 384);
        System.arraycopy(allSpecificTypeAttributes, currentAttribute++ * 384, this.SpriteManager_XY_MOVE_PATTERN, 0, 384);
        System.arraycopy(allSpecificTypeAttributes, currentAttribute++ * 384, this.SpriteManager_X_TILE_OFFSET, 0, 384);
        System.arraycopy(allSpecificTypeAttributes, currentAttribute++ * 384, this.SpriteManager_DEPENDANT_SPRITE_SPECIFIC_TYPE, 0, 384);
        System.arraycopy(allSpecificTypeAttributes, currentAttribute++ * 384, this.SpriteManager_X_OFFSET, 0, 384);
        System.arraycopy(allSpecificTypeAttributes, currentAttribute++ * 384, this.SpriteManager_Y_OFFSET, 0, 384);
        System.arraycopy(allSpecificTypeAttributes, currentAttribute++ * 384, this.SpriteManager_FIRING_PATTERN, 0, 384);
        System.arraycopy(allSpecificTypeAttributes, currentAttribute++ * 384, this.SpriteManager_INITIAL_ENERGY, 0, 384);
        // The combined array is only needed for the copies, so the reference is dropped here.
        allSpecificTypeAttributes = null;

        // Both placement offsets are scaled to 75 percent once at load time. addSprite then uses
        // them directly, so this loop must run exactly once.
        for (int i = 0; i < 384; i++) {
            this.SpriteManager_X_OFFSET[i] = (short) this.Maths_percentageOf(this.SpriteManager_X_OFFSET[i], 75);
            this.SpriteManager_Y_OFFSET[i] = (short) this.Maths_percentageOf(this.SpriteManager_Y_OFFSET[i], 75);
        }
    }

    public void SpriteManager_init() {
        SpriteManager_tempImagesToLoad = new boolean[SpriteManager_images.length];
        SpriteManager_tempCompressedImagesToLoad = new boolean[SpriteManager_images.length];
        SpriteManager_tempImagesToLoadWhite = new boolean[SpriteManager_images.length];
        // A type of 0 in the map means an empty entry, so it needs no images.
        for (int mapSpriteOffset = 0; mapSpriteOffset < Map_spriteSpecificTypes.length; mapSpriteOffset++) {
            if (Map_spriteSpecificTypes[mapSpriteOffset] != 0) {
                SpriteManager_setUpImageLoad(Map_spriteSpecificTypes[mapSpriteOffset]);
            }
        }

        // Loading must come after every map entry has been marked, because the file is read in a
        // single forward pass.
        SpriteManager_rtypeLoadImages(true);
        // Player ship types are kept so they survive a level change.
        SpriteManager_clearAllSprites(false);
    }

    public void SpriteManager_clearAllSprites(boolean clearPlayerShipTypes) {
        for (int index = 0; index < 64; index++) {
            // Slots holding type 0 are looked up in attribute entry 0 too, so entry 0's general
            // type decides whether empty slots are rewritten. Rewriting them with 0 changes
            // nothing.
            if (SpriteManager_GENERAL_TYPE[Sprite_specificType[index]] != 3) {
                Sprite_specificType[index] = 0;
            } else if (clearPlayerShipTypes) {
                Sprite_specificType[index] = 0;
            }
        }

    }

    public void SpriteManager_rtypeLoadImages(boolean levelSpecificImages) {
        byte imageData[];

        // Every image sits in one stream in index order. Images can only be skipped forwards,
        // never revisited.
        IO_openPublicDataInputStream("/s.dat", true);

        if (levelSpecificImages) {
            // Images 0..209 were loaded at construction, so the level pass starts at image 210.
            IO_skipToFile(210);
            boolean skipRequired = false;
            for (int i = 210; i < 458; i++) {
                // A run of unwanted images is skipped with a single seek, made just before the
                // next image that is wanted.
                if (!SpriteManager_tempImagesToLoad[i] && !SpriteManager_tempCompressedImagesToLoad[i]) {
                    skipRequired = true;
                    continue;
                }
                if (skipRequired) {
                    IO_skipToFile(i);
                    skipRequired = false;
                }
                imageData = IO_readBytes(IO_fileLengths[i], true);
                // Images flagged as compressed keep their raw bytes and are not created yet.
                // SpriteManager_decompressImages builds them later.
                if (SpriteManager_tempCompressedImagesToLoad[i]) {
                    SpriteManager_compressedImageData[i] = imageData;
                    continue;
                }
                // The normal image must be created before the loop below writes over imageData.
                // The white copy reuses the same array.
                SpriteManager_images[i] = Image.createImage(imageData, 0, imageData.length);
                if (SpriteManager_tempImagesToLoadWhite[i]) {
                    // fill bytes 41..805 with 0xFF to build the white copy of the image
                    int offset = 41;
                    while (offset < 806) {
                        imageData[offset] = -1;
                        offset++;
                    }
                    // The white copy exists only for frames flagged in
                    // SpriteManager_setUpImageLoad. Its entry stays null for every other frame.
                    SpriteManager_imagesWhite[i] = Image.createImage(imageData, 0, imageData.length);
                }
            }
            // The white flags are not cleared here. They are rebuilt only when SpriteManager_init
            // runs again.
            SpriteManager_tempImagesToLoad = null;
            SpriteManager_tempCompressedImagesToLoad = null;
        } else {
            // This path reads images 0..209 back to back, so the stream must begin at image 0.
            for (int i = 0; i < 210; i++) {
                imageData = IO_readBytes(IO_fileLengths[i], true);
                SpriteManager_images[i] = Image.createImage(imageData, 0, imageData.length);
            }
        }

        IO_closePublicDataInputStream();
    }

    Image[] SpriteManager_images;
    Image[] SpriteManager_imagesWhite;

    /**
     * This marks every frame image of a type, and of its chain of dependant types, that is not
     * loaded yet. The dependant chain must end in a type whose dependant is 0 or less, or the
     * recursion never stops.
     */
    public void SpriteManager_setUpImageLoad(int specificType) {
        for (int frame = 0; frame < SpriteManager_frameSequence[SpriteManager_FRAME_SEQUENCE[specificType]].length; frame++) {
            if (SpriteManager_images[SpriteManager_frameSequence[SpriteManager_FRAME_SEQUENCE[specificType]][frame]] == null) {
                SpriteManager_tempImagesToLoad[SpriteManager_frameSequence[SpriteManager_FRAME_SEQUENCE[specificType]][frame]] = true;
                // White copies are needed only for general types 5 and 6 with more than 1 energy,
                // excluding 127. This is the same test addSprite uses before scaling energy.
                if ((SpriteManager_GENERAL_TYPE[specificType] == 5 || SpriteManager_GENERAL_TYPE[specificType] == 6) && (SpriteManager_INITIAL_ENERGY[specificType] > 1) && (SpriteManager_INITIAL_ENERGY[specificType] != 127)) {
                    SpriteManager_tempImagesToLoadWhite[SpriteManager_frameSequence[SpriteManager_FRAME_SEQUENCE[specificType]][frame]] = true;
                }
            }
        }

        if (SpriteManager_DEPENDANT_SPRITE_SPECIFIC_TYPE[specificType] > 0) {
            SpriteManager_setUpImageLoad(SpriteManager_DEPENDANT_SPRITE_SPECIFIC_TYPE[specificType]);
        }
    }

    /**
     * This adds a sprite with no velocity and no master sprite, shown by -1.
     */
    public int SpriteManager_addSprite(int x, int y, int specificType) {
        return this.SpriteManager_addSprite(x, y, 0, 0, specificType, -1);
    }
    
    /**
     * Slot 0 is used only by type 1. The loop pre-increments, so every other type starts searching
     * at slot 1. If no slot is free, 64 is returned and nothing is written, so callers must check
     * for it.
     */
    public int SpriteManager_addSprite(int x, int y, int Vx, int Vy, int specificType, int masterSprite) {
        int index = 0;
        if (specificType == 1) {
            index--;
        }
        // Types 116 and 119 are forced into their fixed slot on each pass. If that slot is taken,
        // no other slot is tried.
        while (++index < 64) {
            if (specificType == 116) {
                index = 63; // this type always uses a fixed slot
            }
            if (specificType == 119) {
                index = 62; // this type always uses a fixed slot
            }
            if (this.Sprite_specificType[index] != 0) {
                continue;
            }
            // Positions and sizes are held in thousandths of a pixel, and one tile is 12 pixels.
            // With an X offset of 4 and a tile offset of 1, x grows by 4000 - 12000 = -8000.
            this.Sprite_x[index] = (x + this.SpriteManager_X_OFFSET[specificType] * 1000);
            this.Sprite_x[index] -= this.SpriteManager_X_TILE_OFFSET[specificType] * 12 * 1000;
            this.Sprite_y[index] = (y + this.SpriteManager_Y_OFFSET[specificType] * 1000);
            // The size comes from the first frame of the type's sequence. That frame's image must
            // already be loaded, and the sequence must not be empty.
            this.Sprite_halfWidth[index] = this.SpriteManager_images[this.SpriteManager_frameSequence[this.SpriteManager_FRAME_SEQUENCE[specificType]][0]].getWidth() / 2 * 1000;
            this.Sprite_halfHeight[index] = this.SpriteManager_images[this.SpriteManager_frameSequence[this.SpriteManager_FRAME_SEQUENCE[specificType]][0]].getHeight() / 2 * 1000;
            this.Sprite_Vx[index] = (short) Vx;
            this.Sprite_Vy[index] = (short) Vy;
            // These types start facing the other way from the default.
            switch (specificType) {
                case 133:
                case 135:
                case 136:
                case 188:
                    this.Sprite_direction[index] = true;
                    break;
                default:
                    this.Sprite_direction[index] = false;
                    break;
            }
            this.Sprite_beenOnScreen[index] = false;
            // Energy is stored as a byte. 127 is left unscaled, as in
            // SpriteManager_setUpImageLoad.
            byte initialEnergy = (byte) this.SpriteManager_INITIAL_ENERGY[specificType];
            if (initialEnergy > 1 && initialEnergy != 127 && (this.SpriteManager_GENERAL_TYPE[specificType] == 6
                    || this.SpriteManager_GENERAL_TYPE[specificType] == 5)) {
                // Half the energy is kept, and the other half is scaled by a multiplier in
                // thousandths. With energy 20 and a multiplier of 1000, the result is 10 + 10 =
                // 20. With a multiplier of 500, it is 10 + 5 = 15. Odd values lose one, so 21 with
                // 1000 gives 20.
                initialEnergy = (byte) (initialEnergy / 2 + (initialEnergy / 2 * this.Weapon_enemyFiringMultiplier / 1000));
                // Difficulty adds 16 per level, but only while the total stays below 126.
                // Otherwise the bonus is dropped completely rather than capped. For example, 52 at
                // difficulty 2 becomes 84, while 100 at difficulty 2 stays 100.
                if ((initialEnergy + this.Level_currentDifficulty * 16) < 126) {
                    initialEnergy += this.Level_currentDifficulty * 16;
                }
            }
            this.Sprite_energy[index] = initialEnergy;
            this.Sprite_whiteFrame[index] = false;
            this.Sprite_movePosition[index] = 0;
            this.Sprite_currentFrame[index] = 0;
            this.Sprite_specificType[index] = (short) specificType;
            this.Sprite_masterSprite[index] = (short) masterSprite;
            // Type 323 never spawns its dependant sprite, even if one is set in the attributes.
            if (specificType == 323) { // special case: place this type one pixel higher up
                this.Sprite_y[index] -= 1000;
            } else {
                // The dependant sprite is placed at this sprite's final position, already offset.
                // It records this slot as its master and takes its own free slot through the same
                // search.
                if (this.SpriteManager_DEPENDANT_SPRITE_SPECIFIC_TYPE[specificType] > 0) {
                    this.SpriteManager_addSprite(this.Sprite_x[index], this.Sprite_y[index], Vx, Vy, this.SpriteManager_DEPENDANT_SPRITE_SPECIFIC_TYPE[specificType], index);
                }
            }
            // The first free slot is used and the search stops there. The returned index is the
            // parent's slot, not the dependant's.
            break;
        }
        return index;
    }

    /**
     * This returns how many of the 64 slots hold the type, not whether any do. Passing 0 counts
     * the empty slots.
     */
    public int SpriteManager_contains(int specificType) {
        int numFound = 0;
        for (int index = 0; index < 64; index++) {
            if (this.Sprite_specificType[index] == specificType) {
                ++numFound;
            }
        }
        return numFound;
    }

    public void SpriteManager_decompressImages() {
        // build images from the raw data kept for the compressed images
        for (int i = 0; i < this.SpriteManager_compressedImageData.length; i++) {
            if (this.SpriteManager_compressedImageData[i] != null) {
                this.SpriteManager_images[i] = Image.createImage(this.SpriteManager_compressedImageData[i], 0,
                        this.SpriteManager_compressedImageData[i].length);
            }
        }
        // This flag is set even when there was no data to decompress.
        this.SpriteManager_compressedImagesUnpacked = true;
    }
}
