import java.io.DataInputStream;
import java.util.Random;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Holds the whole program's state as flat fields grouped by subsystem prefix; the parallel arrays
 * in each group are indexed by the same sprite, spark, star or helix slot, so they must be
 * allocated and resized together.
 */
public class Core
implements Runnable
{
	/**
	 * Starts empty rather than null so it can be appended to or drawn without a null check.
	 */
	String debugString = "";
	//Interfaces & API's
	public DeviceAPI deviceAPI;
	public Random random = new Random();
	
	//MIDlet variables
	public Display display;
	public MIDlet midlet;
	public boolean exitRequest;
	public boolean frameRateLimiter;
	public int Display_currentFrame;
	public String Jad_VERSION_NUMBER;
	/**
	 * -1 means no language has been read yet; any valid language index is zero or above.
	 */
	public int Jad_LANGUAGE = -1;
	public int Jad_BUILD_ID = 0;
	
	//Font variables
	public Font Font_SMALL = Font.getFont(0, 0, 0);
	/**
	 * Font.getFont(0, 0, 16) is face system, style plain, size medium; medium and large share that
	 * size.
	 */
	public Font Font_MEDIUM = Font.getFont(0, 0, 16);
	/**
	 * Same arguments as Font_MEDIUM, so both fields get the same size font.
	 */
	public Font Font_LARGE = Font.getFont(0, 0, 16);	
	
	//Core state
	public int Core_state;
	public int Core_loadStage;
	public boolean Core_startupFullyCompleted;
	public Image Core_loadingImage;
	
	//Key variables
	public int Key_clearCounter = 24;
	//keypad
	public int Key_keypadConfig;
	//direction keypad
	public boolean Key_SOFTKEY_CENTER_STATE;
	public boolean Key_SOFTKey_GENERAL_LEFT_STATE;
	public boolean Key_SOFTKey_GENERAL_RIGHT_STATE;
	//basic
	public boolean Key_GENERAL_UP_STATE;
	public boolean Key_GENERAL_DOWN_STATE;
	public boolean Key_GENERAL_LEFT_STATE;
	public boolean Key_GENERAL_RIGHT_STATE;
	public boolean Key_GENERAL_FIRE_STATE;
	public boolean Key_SEND_STATE;
	//cheat code
	int[] Key_cheatCode = {Canvas.KEY_NUM6,Canvas.KEY_NUM2,Canvas.KEY_NUM4,Canvas.KEY_NUM6,Canvas.KEY_NUM6,Canvas.KEY_NUM4,Canvas.KEY_NUM2,Canvas.KEY_NUM6};
	/**
	 * Index of the next expected key in Key_cheatCode, from 0 up to Key_cheatCode.length.
	 */
	int Key_cheatPosition;
	
	//Sound settings
	public int Sound_NUM_MUSIC = 14;
	public int Sound_NUM_EFFECTS = 5;
	
	//Front end state
	public int Frontend_state;
	
	public Image Frontend_backgroundLogoImage;
	
	public String[][] Frontend_menuItems; 
	public int Frontend_menuCurrentItem;
	
	public int Frontend_menuPausedXOffset;
	
	public String[] Frontend_highScoreNames;
	/**
	 * Ten entries kept in descending order, parallel to Frontend_highScoreNames; a new score is
	 * placed by index so both arrays must shift together.
	 */
	public int[] Frontend_highScoreValues = {174500,168600,159700,117900,100500,98900,92000,80000,76000,75000};
	/**
	 * Seven underscores mark a blank name; underscore is also position 0 of
	 * Frontend_highScoreCharList.
	 */
	public String Frontend_highScoreCurrentName = "_______";
	public int Frontend_highScoreCurrentIndex;
	public int Frontend_highScoreCurrentLetter;
	/**
	 * Letter picker cycles through this list by Frontend_highScoreCharListPosition; index 0 is the
	 * blank underscore, so a position of 0 means no letter chosen.
	 */
	public String Frontend_highScoreCharList = "_ABCDEFGHIJKLMNOPQRSTUVWXYZ.!*-0123456789";
	public int Frontend_highScoreCharListPosition;
	
	public boolean Frontend_connectingFrameDrawn;
	
	public String Frontend_textScreenTitle;
	public String[] Frontend_textScreenRows;
	public int Frontend_textScreenCurrentPage;
	public int Frontend_textScreenNumRows;
	public int Frontend_textScreenPositiveSoftkey_setState;
	public int Frontend_textScreenNegativeSoftkey_setState;
	public String Frontend_textScreenNegativeSoftkeyTextLabel;
	public String Frontend_textScreenPositiveSoftkeyTextLabel;
	public int Frontend_flashTimer = 0;
	
	/**
	 * -1 marks no language chosen yet, matching Jad_LANGUAGE.
	 */
	public int Frontend_language = -1;
	
	public String[][] Frontend_stringTable;
	//Engine variables
	public int Engine_yOffset;
	public boolean Engine_playfieldBorderRefresh;
	int Engine_state;
	public boolean Engine_gameOver;
	
	//Level variables	
	public int Level_currentDifficulty = 0;
	public int Level_currentLevel;
	public int Level_difficultyLevelsUnlockedSoFar = 0;
	/**
	 * One entry per difficulty, four in all; each starts at 1 so the first level is always
	 * playable.
	 */
	public int[] Level_levelsUnlockedSoFar = {1,1,1,1};
	public boolean Level_newGame;
	boolean Level_loaded;	
	//data used by rtype levels
	public int[] Level_rtypeBgType = 	{2,2,0,2,2,2,0};
	/**
	 * -1 pairs with background type 0 in Level_rtypeBgType, for levels that load no background
	 * image; the other entries are image numbers 0 to 4 in level order.
	 */
	public int[] Level_rtypeBgImage =	{0,1,-1,2,3,4,-1};
	boolean[] Level_rtypeDrawStars;
	
	//Loading thread variables
	public Thread LoadingThread_loadingThread;
	int LoadingThread_palettePointer;

	//Map variables
	public MapRenderer mapRenderer;
	
	public int Map_BgLayer_type;
	int Map_BgLayer_gfxFileNumber;
	
	//Relates to the layers
	int Map_FgLayer_gfxFileNumber;
	int Map_FgLayer_mapNumber;
	/**
	 * Declared final with no initializer, so every constructor must assign it exactly once; the
	 * same holds for every final field below.
	 */
	final int Map_X_TILE_WIDTH_ARCADE;
	final int Map_X_TILE_DIFFERENCE_TO_ARCADE;
	int Map_FgLayer_width;
	int[] Map_rtypeFgLayer_width;
	/**
	 * Indexed as [row][column] or [column][row] to match the renderer; entries are tile numbers
	 * looked up in the Map_Tile_* arrays.
	 */
	public short[][] Map_FgLayer_map;
	public int Map_FgLayer_tileXOffset;
	public int Map_FgLayer_frameXOffset;
	public int Map_FgLayer_NUM_FRAMES;
	public int Map_FgLayer_pixelXOffset;
	int Map_FgLayer_Vx;
	int Map_FgLayer_moveStatus;
	int[] Map_NUM_TILES;
	int[] Map_NUM_BOSS_TILES;
	boolean[] Map_BOSS;
	//list of parent tiles, type, and index into mask
	short[] Map_Tile_parentTile;
	byte[] Map_Tile_transformType;
	byte[] Map_Tile_maskType;
	/**
	 * Stored as bytes, so map sprite coordinates range from -128 to 127 in whatever unit the map
	 * uses.
	 */
	byte[] Map_spriteXCoords;
	byte[] Map_spriteYCoords;
	short[] Map_spriteSpecificTypes;
	int Map_spriteIndex;
	
	//checkpoints
	int[] Map_checkpointXCoord;
	int[] Map_checkpointMapSpriteIndex;
	int Map_checkpointIndex;
	boolean Map_endLevelCheckpointReached;
	
	int[][] Map_MASK_TRANSFORM;
	//Spark variables
	int Spark_NUM_FRAMES;
	int Spark_MAX_VELOCITY;
	int[] Spark_x;
	int[] Spark_y;
	short[] Spark_Vx;
	short[] Spark_Vy;
	byte[] Spark_frame;
	boolean[] Spark_large;
	
	//sprite manager variables
	int SpriteManager_misc_numSegmentsRemainingOnLevelOneLoop;
	int SpriteManager_misc_LevelOneLoop_initialX;
	int SpriteManager_misc_LevelOneLoop_initialY;
	
	short[] SpriteManager_GENERAL_TYPE;
	short[] SpriteManager_FRAME_SEQUENCE;
	short[] SpriteManager_XY_MOVE_PATTERN;
	short[] SpriteManager_X_TILE_OFFSET;
	
	short[] SpriteManager_DEPENDANT_SPRITE_SPECIFIC_TYPE;
	short[] SpriteManager_X_OFFSET;
	short[] SpriteManager_Y_OFFSET;
	short[] SpriteManager_FIRING_PATTERN;	
	short[] SpriteManager_INITIAL_ENERGY;
	
	Image[] SpriteManager_images;
	Image[] SpriteManager_imagesWhite;	
	boolean SpriteManager_compressedImagesUnpacked;
	byte[][] SpriteManager_compressedImageData;
	boolean[] SpriteManager_tempImagesToLoad;
	boolean[] SpriteManager_tempCompressedImagesToLoad;
	boolean[] SpriteManager_tempImagesToLoadWhite;
	short[][] SpriteManager_frameSequence;
	
	//Sprite variables
	Sprite_moveCalcVxVySmallest sprite_moveCalcVxVySmallest;
	boolean Sprite_moveWithScenery;
	boolean Sprite_relativeToScenery;
	int[] Sprite_x;
	int[] Sprite_y;
	int[] Sprite_halfWidth;
	int[] Sprite_halfHeight;
	short[] Sprite_Vx;
	short[] Sprite_Vy;
	boolean[] Sprite_direction;
	boolean[] Sprite_beenOnScreen;
	/**
	 * A byte, so sprite energy cannot go above 127 without wrapping.
	 */
	byte[] Sprite_energy;
	boolean[] Sprite_whiteFrame;
	short[] Sprite_movePosition;
	byte[] Sprite_currentFrame;
	short[] Sprite_specificType;
	/**
	 * Index of another sprite slot this one follows, so removing a sprite must also update those
	 * that point to it.
	 */
	short[] Sprite_masterSprite;
	//turtle movement
	final int Sprite_turtle_CIRCLE_SIZE_SMALL;
	final int Sprite_turtle_CIRCLE_SIZE_LARGE;
	final int Sprite_turtle_CIRCLE_SIZE_LARGEST;
	final int Sprite_turtle_AMPLITUDE_MULTIPLER;
	final int[] Sprite_turtle_WAVELENGTH;
	final int[] Sprite_turtle_EIGHTH_CIRCUMFERENCE_FRAMES;
	final int[] Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES;
	final int[][] Sprite_turtle_NEXT_TANGENT;
	
	//Starfield variables
	int Starfield_MAX_SPEED;
	int[] Starfield_COLOR_PALETTE;
	int[][] Starfield_PALETTE_ENTRIES;
	int[] Starfield_Star_x;
	int[] Starfield_Star_y;
	int[] Starfield_Star_Vx;
	
	//Player variables
	int Player_currentSpeedLevel;
	int[] Player_SPEED_LEVELS;
	int Player_INVINCIBILITY_DURATION;
	int[] Player_EXTRA_LIFE_SCORES;
	int Player_nextExtraLifeIndex;
	public int Player_score;
	public int[] Player_stageScore;
	int Player_lives;
	int Player_invincibleTimer;
	int Player_DEAD_DISPLAY_DURATION;
	boolean Player_newGameShipAnimationRequired;
	int Player_newGameVapourTrailIndex;
	long Frontend_generalTimer;
	/**
	 * Final with no initializer, so the constructor must set it.
	 */
	final int[] Player_shipSpriteCollisionCoords;
	
	//HUD variables
	int HUD_previousScore;
	/**
	 * Per-digit cache of the last score drawn; HUD_previousScore and HUD_forceRefresh decide
	 * whether digits are redrawn.
	 */
	int[] HUD_previousScoreChars;
	int HUD_previousBeamCharge;
	boolean HUD_forceRefresh;
	Image HUD_livesIcon;
	Image HUD_panelOrScoreImage;
	Image[] HUD_number;
	Image HUD_readyText;
	Image HUD_gameOverText;
	
	//Weapon variables
	boolean Weapon_autofireEnabled;
	final int Weapon_AUTOFIRE_FREQUENCY;
	int Weapon_autofireCounter;
	boolean Weapon_autofireTriggered;
	boolean Weapon_manualfirePressed;
	boolean Weapon_manualfireTriggered;
	int Weapon_MISSILE_REPEAT_DELAY;
	int Weapon_missileRepeatTimer;
	int Weapon_missileUpTargetIndex;
	int Weapon_missileDownTargetIndex;
	int Weapon_MISSILE_NUM_FRAMES;
	int Weapon_missileCurrentFrame;
	int Weapon_currentWeapon;
	/**
	 * Weapon type identifiers compared against Weapon_currentWeapon; they must be distinct.
	 */
	final int Weapon_TYPE_NONE;
	final int Weapon_TYPE_ELECTRICITY;
	final int Weapon_TYPE_HELIX;
	final int Weapon_TYPE_FIREBALL;
	boolean Weapon_collectedTopPod;
	boolean Weapon_collectedBottomPod;
	int Weapon_topPodSpriteIndex;
	int Weapon_bottomPodSpriteIndex;
	boolean Weapon_collectedMissiles;
	int Weapon_powerUpLevel;
	/**
	 * Orb status levels compared against Weapon_powerUpLevel; they must be distinct.
	 */
	final int Weapon_POWER_UP_LEVEL_ORB_STATUS_NONE;
	final int Weapon_POWER_UP_LEVEL_ORB_STATUS_SMALL;
	final int Weapon_POWER_UP_LEVEL_ORB_STATUS_MEDIUM;
	final int Weapon_POWER_UP_LEVEL_ORB_STATUS_LARGE;
	int Weapon_beamCharge;
	/**
	 * Beam charge starts counting from here and reaches Weapon_BEAM_MAX_CHARGE in steps of
	 * Weapon_BEAM_CHARGE_SECTOR_SIZE.
	 */
	final int Weapon_BEAM_MIN_CHARGE_START;
	final int Weapon_BEAM_CHARGE_SECTOR_SIZE;
	final int Weapon_BEAM_MAX_CHARGE;
	int Weapon_beamAtomsGatheringSpriteIndex;
	int Weapon_forceOrbSpriteIndex;
	boolean Weapon_forceOrbAttached;
	boolean Weapon_forceOrbAttachPressed;
	boolean Weapon_forceOrbAttachRequested;
	boolean Weapon_forceOrbDetachRequested;
	boolean Weapon_forceOrbDetachInProgress;
	boolean Weapon_forceOrbDestinationLeftSide;
	final int Weapon_PLAYER_BULLET_NUM_ON_SCREEN;
	final int Weapon_FORCE_ORB_BULLET_VERTICAL_UP_NUM_ON_SCREEN;
	final int Weapon_FORCE_ORB_BULLET_VERTICAL_DOWN_NUM_ON_SCREEN;
	final int Weapon_FORCE_ORB_BULLET_HORIZONTAL_NUM_ON_SCREEN;
	final int Weapon_FORCE_ORB_BULLET_DIAGONAL_UP_NUM_ON_SCREEN;
	final int Weapon_FORCE_ORB_BULLET_DIAGONAL_DOWN_NUM_ON_SCREEN;
	//electricity
	final int Weapon_ELECTRICITY_RESOLUTION;
	final int Weapon_ELECTRICITY_CELL_SIZE;
	final int[] Weapon_ELECTRICITY_LINE_LENGTH_AS_TILES;
	final int[] Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS;
	final int Weapon_ELECTRICITY_NUM_LINES;
	int[][] Weapon_electricitySegmentX;
	int[][] Weapon_electricitySegmentY;
	int[][] Weapon_electricitySegmentVx;
	int[][] Weapon_electricitySegmentVy;
	final int Weapon_ELECTRICITY_INITIAL_X_OFFSET;
	final int Weapon_ELECTRICITY_INITIAL_VX;
	final int[] Weapon_ELECTRICITY_INITIAL_VY;
	int[] Weapon_electricity_numSegmentsReleased;
	int[] Weapon_electricity_numSegmentsAbsorbed;
	final int Weapon_ELECTRICITY_FRAME_DURATION;
	int[] Weapon_electricity_numFramesToLive;
	//helix
	final int Weapon_HELIX_SPECIFIC_TYPE_NULL;
	final int Weapon_HELIX_SPECIFIC_TYPE_LARGE;
	final int Weapon_HELIX_SPECIFIC_TYPE_SMALL;
	final int[] Weapon_HELIX_WIDTH;
	final int[] Weapon_HELIX_HEIGHT;
	final int[][] Weapon_HELIX_ANGLE;
	final int[][] Weapon_HELIX_LENGTH;
	final int[] Weapon_HELIX_LARGE_X_START_PERCENT;
	final int[] Weapon_HELIX_LARGE_X_END_PERCENT;
	final int[] Weapon_HELIX_SMALL_X_START_PERCENT;
	final int[] Weapon_HELIX_SMALL_X_END_PERCENT;
	final int Weapon_HELIX_SMALL_X_OFFSET_FRONT;
	final int Weapon_HELIX_SMALL_X_OFFSET_REAR;
	final int Weapon_HELIX_MANAGER_SIZE;
	int[] Weapon_helix_x;
	int[] Weapon_helix_y;
	int[] Weapon_helix_currentFrame;
	int[] Weapon_helix_specificType;
	/**
	 * Index into Weapon_helix_masterHelix_energy, which has Weapon_HELIX_NUM_MASTER_HELIXES
	 * entries.
	 */
	int[] Weapon_helix_masterHelix;
	boolean[] Weapon_helix_blue;
	final int Weapon_HELIX_NUM_MASTER_HELIXES;
	final int Weapon_HELIX_MASTER_HELIX_INITIAL_ENERGY;
	int[] Weapon_helix_masterHelix_energy;
	int Weapon_helix_nextMasterHelix;
	int Weapon_HELIX_SMALL_NUM_ON_SCREEN;
	int Weapon_HELIX_LARGE_NUM_ON_SCREEN;
	//enemy firing
	final int Weapon_ENEMY_WEIGHTING_DIFFICULTY;
	final int Weapon_ENEMY_WEIGHTING_LEVEL;
	final int Weapon_ENEMY_WEIGHTING_POWERUP;
	int Weapon_enemyFiringMultiplier;
	final int Weapon_ENEMY_BASE_FIRING_SPEED;
	final int Weapon_ENEMY_BASE_FIRING_REPEAT_PROBABILITY;
	
	//bosses
	boolean Boss_vulnerable;
	/**
	 * A byte, so the cached boss energy range is -128 to 127.
	 */
	byte Boss_cachedEnergy;
	boolean Boss_killed;
	final int Boss_EXPLOSION_DURATION;
	int Boss_explosionCurrentFrame;
	boolean[][] Boss_explosionCells;
	int Boss_SELF_DESTRUCT_TIMEOUT;
	int Boss_selfDestructTimer;
	int Boss_1_bulletDirection;
	int Boss_2_DURING_LEVEL_GREEN_FLYER_COUNTER;
	int Boss_2_offscreenRightX;
	int Boss_2_offscreenRightY;
	int Boss_2_offscreenLeftX;
	int Boss_2_offscreenLeftY;
	int Boss_2_loopCounter;
	int Boss_2_fireCounter;
	int Boss_2_FIRE_FREQUENCY;
	int Boss_5_currentBlob;
	int Boss_5_currentBlobXOffset;
	int Boss_5_currentBlobYOffset;
	boolean Boss_5_currentBlobXAligned;
	boolean Boss_5_currentBlobYAligned;
	boolean Boss_8_noMoreAnimsRequired;
	int Boss_8_spinningStarFireCounter;
	
	//Maths tables
	short[] Maths_SIN;
	
	public DataInputStream IO_dataInputStream;
	
	public int       IO_PNG_PALETTE_OFFSET;
	public int       IO_PNG_PALETTE_LENGTH;

	/**
	 * Palette bytes written into PNG data at IO_PNG_PALETTE_OFFSET for IO_PNG_PALETTE_LENGTH
	 * bytes.
	 */
	public byte[] IO_pngPaletteData;
	
	public int IO_numFiles;
	public int IO_currentOffset;
	/**
	 * Parallel to IO_fileLengths, each with IO_numFiles entries; file i is read from
	 * IO_fileOffsets[i] for IO_fileLengths[i] bytes.
	 */
	public int[] IO_fileOffsets;
	public int[] IO_fileLengths;

	}
