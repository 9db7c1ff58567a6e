import java.io.DataInputStream;
import javax.microedition.lcdui.Image;

/**
 * Game core that loads resources, tracks key states and prepares each level; run() loads the level
 * and is meant to be called once per level.
 */
public class Core implements Runnable {
    public boolean frameRateLimiter;
    public int Jad_BUILD_ID = 0;
    public int Core_state;
    public boolean Core_startupFullyCompleted;
    public int Key_keypadConfig;
    public boolean Key_SOFTKEY_CENTER_STATE;
    public boolean Key_SOFTKey_GENERAL_LEFT_STATE;
    public boolean Key_SOFTKey_GENERAL_RIGHT_STATE;
    public boolean Key_GENERAL_UP_STATE;
    public boolean Key_GENERAL_DOWN_STATE;
    public boolean Key_GENERAL_LEFT_STATE;
    public boolean Key_GENERAL_RIGHT_STATE;
    public boolean Key_GENERAL_FIRE_STATE;
    public boolean Key_SEND_STATE;
    int[] Key_cheatCode = new int[]{54, 50, 52, 54, 54, 52, 50, 54};
    int Key_cheatPosition;
    public int Frontend_state;
    int Engine_state;
    public int Level_difficultyLevelsUnlockedSoFar = 0;
    public int[] Level_levelsUnlockedSoFar = new int[]{1, 1, 1, 1};
    public boolean Level_newGame;
    boolean Level_loaded;
    public MapRenderer mapRenderer;
    boolean Map_endLevelCheckpointReached;
    int SpriteManager_misc_numSegmentsRemainingOnLevelOneLoop;
    int SpriteManager_misc_LevelOneLoop_initialX;
    int SpriteManager_misc_LevelOneLoop_initialY;
    int Player_invincibleTimer;
    boolean HUD_forceRefresh;
    Image HUD_panelOrScoreImage;
    Image[] HUD_number;
    Image HUD_readyText;
    Image HUD_gameOverText;
    int Weapon_currentWeapon;
    boolean Weapon_collectedMissiles;
    boolean Weapon_forceOrbAttachPressed;
    public int[] IO_fileLengths;

    /**
     * Reads a 4-byte big-endian length followed by that many bytes. If the length can't be read,
     * the size stays 0 and an empty array is returned. A short read leaves the remaining bytes as
     * zero.
     */
    public byte[] IO_NumberFile_loadByte(String numberFileName) {
        DataInputStream dataInputStream = new DataInputStream(this.getClass().getResourceAsStream(numberFileName));
        int size = 0;
        try {
            size = dataInputStream.readInt();
        } catch (Exception exception) {
        }

        byte[] numberFile = new byte[size];

        try {
            for(int i = 0; i < numberFile.length; ++i) {
                numberFile[i] = dataInputStream.readByte();
            }

            dataInputStream.close();
        } catch (Exception exception) {
        }

        return numberFile;
    }

    /**
     * Loads a resource of unknown length into a 20000-byte buffer, then trims it to the bytes
     * actually read.
     */
    public byte[] IO_loadAnySizedBinaryFile(String filename) {
        DataInputStream dataInputStream = new DataInputStream(this.getClass().getResourceAsStream(filename));
        int MAX_FILE_SIZE = 20000;
        int fileSize = 0;
        int fileOffset = 0;
        byte[] overSizedData = new byte[MAX_FILE_SIZE];

        byte[] data;
        try {
            // Reads until the end of the stream raises an exception
            while(true) {
                // Reading stops when the stream ends or when the index passes 20000. Both
                // exceptions land in the catch, so longer files come back cut to their first 20000
                // bytes.
                overSizedData[fileOffset] = dataInputStream.readByte();
                ++fileOffset;
            }
        } catch (Exception exception) {
            try {
                dataInputStream.close();
            } catch (Exception closeException) {
            }

            data = new byte[fileOffset];
            System.arraycopy(overSizedData, 0, data, 0, fileOffset);
            return data;
        }
    }

    /**
     * Returns exactly numShorts values. If the stream fails partway, the slots not yet read stay
     * 0.
     */
    public short[] IO_readNonJavaShortFile(String fileName, int numShorts) {
        DataInputStream dataInputStream = new DataInputStream(this.getClass().getResourceAsStream(fileName));
        short[] numberFile = new short[numShorts];

        try {
            for(int i = 0; i < numberFile.length; ++i) {
                int value = dataInputStream.readUnsignedShort();
                // Swap byte order: the file stores little-endian shorts
                numberFile[i] = (short)(value / 256 + value % 256 * 256);
            }

            dataInputStream.close();
            return numberFile;
        } catch (Exception exception) {
            return numberFile;
        }
    }

    /**
     * Resets cheat progress and selects keypad layout 0.
     */
    public void Key_() {
        this.Key_cheatPosition = 0;
        this.Key_keypadConfig = 0;
    }

    /**
     * Updates the held-key flags from a key code. keyState is true for a press. A press with event
     * set is always applied. A release, or a call with event false, is only applied while
     * Core_state and Engine_state are both 1, so stray releases elsewhere leave flags untouched.
     */
    public void Key_event(int keyCode, boolean keyState, boolean event) {
        if (this.Core_state >= 0) {
            if (this.Frontend_state == 0) {
                // Entering the cheat code on the front end unlocks every level and enables cheat keys
                if (this.Key_cheatPosition >= 0 && keyState && event && this.Jad_BUILD_ID == 240576) {
                    if (keyCode == this.Key_cheatCode[this.Key_cheatPosition]) {
                        ++this.Key_cheatPosition;
                        if (this.Key_cheatPosition == this.Key_cheatCode.length) {
                            // Setting -1 both stops matching and acts as the flag that enables the
                            // debug keys below.
                            this.Key_cheatPosition = -1;
                            this.Level_difficultyLevelsUnlockedSoFar = 3;

                            for(int difficultyLevel = 0; difficultyLevel <= 3; ++difficultyLevel) {
                                this.Level_levelsUnlockedSoFar[difficultyLevel] = 7;
                            }

                            this.Frontend_init();
                        }
                    } else {
                        this.Key_cheatPosition = 0;
                    }
                }
            }

            // Soft keys and the d-pad (negative codes) ignore the keypad layout. Digit keys map to
            // directions or fire depending on Key_keypadConfig, which can be 0, 1 or 2.
            if (event && keyState || event && !keyState && this.Core_state == 1 && this.Engine_state == 1 || !event && this.Core_state == 1 && this.Engine_state == 1) {
                switch(keyCode) {
                    case -7:
                        this.Key_SOFTKey_GENERAL_RIGHT_STATE = keyState;
                        break;
                    case -6:
                        this.Key_SOFTKey_GENERAL_LEFT_STATE = keyState;
                        break;
                    case -5:
                        this.Key_SOFTKEY_CENTER_STATE = keyState;
                        this.Key_GENERAL_FIRE_STATE = keyState;
                        break;
                    case -4:
                        this.Key_GENERAL_RIGHT_STATE = keyState;
                        break;
                    case -3:
                        this.Key_GENERAL_LEFT_STATE = keyState;
                        break;
                    case -2:
                        this.Key_GENERAL_DOWN_STATE = keyState;
                        break;
                    case -1:
                        this.Key_GENERAL_UP_STATE = keyState;
                        break;
                    case 35:
                        // Cheat actions clear all key flags afterwards, so the same press isn't
                        // also read as movement or fire.
                        if (this.Key_cheatPosition == -1 && keyState) {
                            this.Weapon_addPod();
                            this.Key_clear();
                        }

                        if (this.Key_keypadConfig == 1) {
                            this.Key_GENERAL_FIRE_STATE = keyState;
                        }
                        break;
                    case 42:
                        if (this.Key_cheatPosition == -1 && keyState) {
                            this.Weapon_addPowerUp();
                            this.Key_clear();
                        }

                        if (this.Key_keypadConfig == 1) {
                            this.Key_GENERAL_RIGHT_STATE = keyState;
                        }
                        break;
                    case 48:
                        if (keyState) {
                            this.Weapon_forceOrbAttachPressed = true;
                            this.Key_clear();
                        }
                        break;
                    case 49:
                        if (this.Key_cheatPosition == -1 && keyState) {
                            // Cycles the weapon through 0..3 and wraps back to 0.
                            if (this.Weapon_currentWeapon == 3) {
                                this.Weapon_currentWeapon = 0;
                            } else {
                                ++this.Weapon_currentWeapon;
                            }

                            this.Key_clear();
                        }

                        if (this.Key_keypadConfig == 1) {
                            this.Key_GENERAL_UP_STATE = keyState;
                        }
                        break;
                    case 50:
                        if (this.Key_keypadConfig == 0) {
                            this.Key_GENERAL_UP_STATE = keyState;
                        } else if (this.Key_keypadConfig == 1) {
                            this.Key_GENERAL_LEFT_STATE = keyState;
                        }
                        break;
                    case 51:
                        if (this.Key_cheatPosition == -1 && keyState) {
                            this.Weapon_collectedMissiles = !this.Weapon_collectedMissiles;
                            this.Key_clear();
                        }

                        if (this.Key_keypadConfig == 1) {
                            this.Key_GENERAL_DOWN_STATE = keyState;
                        }
                        break;
                    case 52:
                        if (this.Key_keypadConfig == 0) {
                            this.Key_GENERAL_LEFT_STATE = keyState;
                        }
                        break;
                    case 53:
                        if (this.Key_keypadConfig == 0 || this.Key_keypadConfig == 2) {
                            this.Key_GENERAL_FIRE_STATE = keyState;
                        }
                        break;
                    case 54:
                        if (this.Key_keypadConfig == 0) {
                            this.Key_GENERAL_RIGHT_STATE = keyState;
                        }
                        break;
                    case 55:
                        // Toggles invincibility. A timer value of 9999 is used as the "on" value,
                        // and 0 turns it off.
                        if (this.Key_cheatPosition == -1 && this.Player_invincibleTimer > 0 && keyState) {
                            this.Player_invincibleTimer = 0;
                            this.Key_clear();
                        } else if (this.Key_cheatPosition == -1 && this.Player_invincibleTimer == 0 && keyState) {
                            this.Player_invincibleTimer = 9999;
                            this.Key_clear();
                        }
                        break;
                    case 56:
                        if (this.Key_keypadConfig == 0) {
                            this.Key_GENERAL_DOWN_STATE = keyState;
                        }
                        break;
                    case 57:
                        if (this.Key_cheatPosition == -1 && keyState) {
                            this.frameRateLimiter = !this.frameRateLimiter;
                            this.Key_clear();
                        }
                }

            }
        }
    }

    /**
     * Drops every held key. This is used after cheat actions and at level start so that no key
     * stays stuck on.
     */
    public void Key_clear() {
        this.Key_SOFTKEY_CENTER_STATE = false;
        this.Key_SOFTKey_GENERAL_LEFT_STATE = false;
        this.Key_SOFTKey_GENERAL_RIGHT_STATE = false;
        this.Key_GENERAL_UP_STATE = false;
        this.Key_GENERAL_DOWN_STATE = false;
        this.Key_GENERAL_LEFT_STATE = false;
        this.Key_GENERAL_RIGHT_STATE = false;
        this.Key_GENERAL_FIRE_STATE = false;
        this.Key_SEND_STATE = false;
    }

    /**
     * Loads shared HUD images and subsystems only on the first call. Every call then
     * re-initialises the map, sprites, sparks and renderer for the current level.
     */
    public void run() {
        if (!this.Core_startupFullyCompleted) {
            this.HUD_panelOrScoreImage = this.IO_readSingleFileImage("/misc.dat", 2);
            this.HUD_readyText = this.IO_readSingleFileImage("/misc.dat", 3);
            this.HUD_gameOverText = this.IO_readSingleFileImage("/misc.dat", 4);
            // The digit images are stored in this file as entries 5 to 14 and read in order. That
            // relies on IO_fileLengths being filled for these entries once the stream is open.
            this.IO_openPublicDataInputStream("/misc.dat", true);
            this.IO_skipToFile(5);

            for(int i = 0; i < 10; ++i) {
                // Each read advances the stream, so the digit images are taken consecutively;
                // HUD_number must already hold at least 10 slots.
                byte[] imageData = this.IO_readBytes(this.IO_fileLengths[5 + i], true);
                this.HUD_number[i] = Image.createImage(imageData, 0, imageData.length);
            }

            this.IO_closePublicDataInputStream();
            this.SpriteManager_();
            this.SparkManager_();
            this.Map_();
            this.Starfield_();
            this.Maths_();
            // Set only after all one-time loading succeeds, so a later call won't load these
            // resources again.
            this.Core_startupFullyCompleted = true;
        }

        System.out.print("Begin Map_init()...");
        this.Map_init();
        System.out.print("Begin SpriteManager_init()...");
        this.SpriteManager_init();
        this.SparkManager_init();
        System.out.print("Begin mapRenderer.init()...");
        this.mapRenderer.init();
        System.out.print("Begin misc tasks...");
        this.Map_endLevelCheckpointReached = false;
        // The level-one loop counter restarts at 10 segments on every level load.
        this.SpriteManager_misc_numSegmentsRemainingOnLevelOneLoop = 10;
        this.SpriteManager_misc_LevelOneLoop_initialX = 0;
        this.SpriteManager_misc_LevelOneLoop_initialY = 0;
        // A new game calls Player_init(0) and clears the flag, so later loads such as retries or
        // the next level call Player_init(2) instead.
        if (this.Level_newGame) {
            this.Player_init(0);
            this.Level_newGame = false;
        } else {
            this.Player_init(2);
        }

        this.HUD_forceRefresh = true;
        // Keys held during loading are discarded so that they don't act on the first frame.
        this.Key_clear();
        // Set last, so other code only sees the level as loaded after every step above has
        // finished.
        this.Level_loaded = true;
        System.out.println("Success");
    }
}
