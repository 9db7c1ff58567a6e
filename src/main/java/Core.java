/*
 * Runs a whole side-scrolling shooter on a 176 by 220 screen from one object whose public fields
 * hold all game state, grouped by name prefix. Core_update is the per-frame entry: it steps a
 * state machine that shows a loading image, loads resources one stage per frame, then hands each
 * frame to the menu code (Frontend_update) or to the play loop (Engine_update). The play loop
 * scrolls the tile map, spawns, moves and collides up to 64 sprites, runs the weapons and paints a
 * 180-pixel play field above a HUD. Level_init starts a Thread on this object whose run() loads
 * the level, while the frame loop only paints a progress bar and polls Level_loaded. Positions and
 * speeds are thousandths of a pixel and angles thousandths of a degree; settings and high scores
 * go to a record store and are read back in the order they were written.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Random;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
 * Core is also the Runnable given to the level-loading Thread; run() at the end of the class is
 * that thread's body, and it writes the same fields the frame loop reads.
 */
public class Core
implements Runnable
{
	String debugString = "";
	//Interfaces & API's
	public DeviceAPI deviceAPI;
	/**
	 * One generator serves sparks, stars, boss explosions and enemy aim. Callers take nextInt() %
	 * n, which can be negative in Java, and each one either folds the sign or uses it as a spread
	 * around zero.
	 */
	public Random random = new Random();
	
	//MIDlet variables
	public Display display;
	public MIDlet midlet;
	/**
	 * Set true when exit is chosen in the main menu or the pause menu; Core only ever sets it.
	 */
	public boolean exitRequest;
	/**
	 * Set true at load stage 5 and flipped by key 9 once the cheat sequence is complete.
	 */
	public boolean frameRateLimiter;
	/**
	 * Counts calls to Core_update. Play code tests it modulo 2, 3 and 4 for blinking, for damage
	 * every third frame and for the loading-bar animation.
	 */
	public int Display_currentFrame;
	public String Jad_VERSION_NUMBER;
	/**
	 * -1 means no language was fixed for the build. In that case the first-run language menu
	 * appears and the options menu gets a LANGUAGE item; otherwise Frontend_ copies this value
	 * into Frontend_language.
	 */
	public int Jad_LANGUAGE = -1;
	/**
	 * Compared with one fixed value in Key_event and on the level-complete screen. Only a matching
	 * build accepts the cheat sequence and goes on to the next level; any other build ends on the
	 * state 19 screen.
	 */
	public int Jad_BUILD_ID = 0;
	
	//Font variables
	public Font Font_SMALL = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	/**
	 * Medium and large share the large size.
	 */
	public Font Font_MEDIUM = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE);
	public Font Font_LARGE = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE);	
	
	//Core state
	public int Core_state;
	/**
	 * Stage counter while Core_state is -1, stepped by Core_ one stage per frame from 0 to 5.
	 * Core_state itself is -2 for the first screen, -1 while loading, 0 and 2 for the menus and 1
	 * for play.
	 */
	public int Core_loadStage;
	/**
	 * run() does its one-time loading (HUD images, sprite tables, sparks, map, stars, sine table)
	 * only while this is false, so later level loads skip it.
	 */
	public boolean Core_startupFullyCompleted;
	/**
	 * Shown on the first screen and the loading screens, then set to null at load stage 5 to free
	 * its memory.
	 */
	public Image Core_loadingImage;
	
	//Key variables
	public int Key_clearCounter = 24;
	//keypad
	public int Key_keypadConfig;
	//direction keypad
	public boolean Key_SOFTKEY_CENTER_STATE;
	/**
	 * Set by Key_event from soft key codes -6 and -7. Frontend_processSelectBackMenuKeys turns the
	 * left one into -1 (select) and the right one into 1 (back).
	 */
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
	 * Position in Key_cheatCode of the next expected key; any wrong key resets it to 0. -1 means
	 * the whole sequence was entered: the extra number-key actions in Key_event work and
	 * IO_saveSettingsToRMS stops saving.
	 */
	int Key_cheatPosition;
	
	//Sound settings
	public int Sound_NUM_MUSIC = 14;
	/**
	 * Overwritten with 0 in the constructor before DeviceAPI is built, so DeviceAPI is created
	 * with a count of Sound_NUM_MUSIC alone.
	 */
	public int Sound_NUM_EFFECTS = 5;
	
	//Front end state
	public int Frontend_state;
	
	/**
	 * Entry 0 of /misc.dat. It is set to null when a level starts, to free memory during play, and
	 * read again by Frontend_loadBackgroundLogoImage when the menus come back.
	 */
	public Image Frontend_backgroundLogoImage;
	
	/**
	 * One row of labels per menu, indexed by Frontend_state 0 to 7; Frontend_ fixes each row's
	 * length. A null entry is hidden: up and down skip it and Frontend_paintMenu never shows it.
	 */
	public String[][] Frontend_menuItems; 
	/**
	 * Index into Frontend_menuItems[Frontend_state]; each Frontend_setState call decides where a
	 * menu opens.
	 */
	public int Frontend_menuCurrentItem;
	
	/**
	 * X of the scrolling pause title; Engine_setState(2) starts it at the right edge, 176.
	 */
	public int Frontend_menuPausedXOffset;
	
	/**
	 * Parallel to Frontend_highScoreValues: ten entries, best first. Frontend_ fills the defaults
	 * from strings 67 to 76 of language 0, and IO_loadSettingsFromRMS replaces them when saved
	 * data exists.
	 */
	public String[] Frontend_highScoreNames;
	/**
	 * Default table, highest first. Case 13 of Frontend_setState inserts a new score by shifting
	 * lower entries down and dropping the last one.
	 */
	public int[] Frontend_highScoreValues = {174500,168600,159700,117900,100500,98900,92000,80000,76000,75000};
	/**
	 * Template for a new entry and, once a name is confirmed, the last name entered, which is
	 * saved with the settings. Its length sets how many letter slots the name screen offers: seven
	 * here.
	 */
	public String Frontend_highScoreCurrentName = "_______";
	/**
	 * Table row being edited on the name screen.
	 */
	public int Frontend_highScoreCurrentIndex;
	/**
	 * Letter slot under the cursor, from 0 to the name length minus 1.
	 */
	public int Frontend_highScoreCurrentLetter;
	/**
	 * Letters the name screen cycles through, 41 in all. Position 0, the underscore, is the blank
	 * and shows as a space in the high-score table.
	 */
	public String Frontend_highScoreCharList = "_ABCDEFGHIJKLMNOPQRSTUVWXYZ.!*-0123456789";
	/**
	 * Index in Frontend_highScoreCharList of the letter under the cursor. Whenever the cursor
	 * moves it is synced to the name by indexOf.
	 */
	public int Frontend_highScoreCharListPosition;
	
	public boolean Frontend_connectingFrameDrawn;
	
	public String Frontend_textScreenTitle;
	public String[] Frontend_textScreenRows;
	public int Frontend_textScreenCurrentPage;
	/**
	 * Row slots that fit on screen, worked out by Frontend_paintTextScreen on each paint. A page
	 * shows one fewer rows of text; paging and the name prompt read the value left by the last
	 * paint.
	 */
	public int Frontend_textScreenNumRows;
	/**
	 * Frontend state to enter when the left softkey is pressed on the generic text screen (state
	 * 20); -1 hides that softkey and ignores it. Frontend_textScreenNegativeSoftkey_setState does
	 * the same for the right softkey.
	 */
	public int Frontend_textScreenPositiveSoftkey_setState;
	public int Frontend_textScreenNegativeSoftkey_setState;
	/**
	 * When not null, Frontend_drawSoftkeyArrow draws this text instead of the arrow. Only the name
	 * screen sets these labels, and the high-score table sets both back to null.
	 */
	public String Frontend_textScreenNegativeSoftkeyTextLabel;
	public String Frontend_textScreenPositiveSoftkeyTextLabel;
	/**
	 * Cycles 0 to 15, one step per frame. Tests of Frontend_flashTimer % 8 < 4 blink arrows and
	 * cursors four frames on, four frames off.
	 */
	public int Frontend_flashTimer = 0;
	
	/**
	 * -1 until a language is chosen or given by Jad_LANGUAGE; otherwise 0 to 4, the first index of
	 * Frontend_stringTable.
	 */
	public int Frontend_language = -1;
	
	/**
	 * Indexed [language][string] for five languages and filled by Frontend_ from /l.dat; the code
	 * addresses entries by fixed index.
	 */
	public String[][] Frontend_stringTable;
	//Engine variables
	public int Engine_yOffset;
	public boolean Engine_playfieldBorderRefresh;
	/**
	 * 0 waiting for the level to load, 1 playing, 2 paused, 4 next level, 5 ship lost. Set only
	 * through Engine_setState.
	 */
	int Engine_state;
	/**
	 * True while the game-over text is shown in engine state 5.
	 */
	public boolean Engine_gameOver;
	
	//Level variables	
	public int Level_currentDifficulty = 0;
	/**
	 * 1-based, 1 to 7; arrays with one entry per level are read at Level_currentLevel - 1. Case 15
	 * of Frontend_setState sets it to 0 so that the next Level_init(level + 1) starts level 1.
	 */
	public int Level_currentLevel;
	/**
	 * Highest difficulty unlocked, 0 to 3; at 0 the difficulty menu is skipped.
	 */
	public int Level_difficultyLevelsUnlockedSoFar = 0;
	/**
	 * Levels playable on each of the four difficulties; Level_init raises an entry when a higher
	 * level is reached.
	 */
	public int[] Level_levelsUnlockedSoFar = {1,1,1,1};
	/**
	 * Set by Frontend_setState(0). run() reads it to choose Player_init(0), a full reset, over
	 * Player_init(2), then clears it, so only the first load of a game resets score and lives.
	 */
	public boolean Level_newGame;
	/**
	 * Set false by Level_init and Engine_deallocate, and true as the last step of run(); engine
	 * state 0 polls it from the frame thread.
	 */
	boolean Level_loaded;	
	//data used by rtype levels
	public int[] Level_rtypeBgType = 	{2,2,0,2,2,2,0};
	public int[] Level_rtypeBgImage =	{0,1,-1,2,3,4,-1};
	/**
	 * Filled by Starfield_ and indexed by level - 1; Map_paint draws the starfield only for levels
	 * marked true.
	 */
	boolean[] Level_rtypeDrawStars;
	
	//Loading thread variables
	public Thread LoadingThread_loadingThread;
	int LoadingThread_palettePointer;

	//Map variables
	public MapRenderer mapRenderer;
	
	/**
	 * Copied for each level from Level_rtypeBgType by Map_init.
	 */
	public int Map_BgLayer_type;
	int Map_BgLayer_gfxFileNumber;
	
	//Relates to the layers
	int Map_FgLayer_gfxFileNumber;
	int Map_FgLayer_mapNumber;
	final int Map_X_TILE_WIDTH_ARCADE = 24;
	final int Map_X_TILE_DIFFERENCE_TO_ARCADE = 9;
	/**
	 * Columns in the current level's tile map, set from Map_rtypeFgLayer_width whenever a map is
	 * built. Each column holds 15 rows of 12-pixel tiles, 180 pixels in all.
	 */
	int Map_FgLayer_width;
	/**
	 * Map width in columns per level, indexed by level - 1.
	 */
	int[] Map_rtypeFgLayer_width = new int[] {270, 188, 192, 192, 192, 192, 192};
	/**
	 * Tile numbers indexed [column][row]; Map_fgCheckCollision reads it and Map_updateTile writes
	 * cleared tiles into it.
	 */
	public short[][] Map_FgLayer_map;
	/**
	 * Map column at the left edge of the screen. Map_FgLayer_move advances it and Map_init sets it
	 * to a checkpoint column.
	 */
	public int Map_FgLayer_tileXOffset;
	/**
	 * Renderer column index; it advances with the tile offset and wraps at Map_FgLayer_NUM_FRAMES.
	 */
	public int Map_FgLayer_frameXOffset;
	public int Map_FgLayer_NUM_FRAMES;
	/**
	 * Pixels scrolled into the current column, 0 to 11; reaching 12 carries into
	 * Map_FgLayer_tileXOffset.
	 */
	public int Map_FgLayer_pixelXOffset;
	/**
	 * Scroll speed in pixels per frame. Sprites, sparks, stars and electricity subtract it (times
	 * 1000 where they use thousandths) to stay fixed to the scenery.
	 */
	int Map_FgLayer_Vx;
	/**
	 * Map_init sets it to 0, and Map_FgLayer_move scrolls only while it is 0.
	 */
	int Map_FgLayer_moveStatus;
	/**
	 * Tile counts per level. Boss_explosionInit treats tile numbers above the count as boss
	 * scenery and lets explosions appear there.
	 */
	int[] Map_NUM_TILES = new int[] {576, 288, 192, 192, 192, 416, 384};
	int[] Map_NUM_BOSS_TILES = new int[] {96, 128, 0, 0, 0, 0, 384};
	/**
	 * Read by Sprite_update when a general type 6 sprite dies; with false, as on level 4, only
	 * type 300 ends the boss fight.
	 */
	boolean[] Map_BOSS = new boolean[] {true, true, true, true, true, true, true};
	//list of parent tiles, type, and index into mask
	short[] Map_Tile_parentTile = new short[960];
	/**
	 * Tile tables replaced by Map_init for each level. Map_Tile_parentTile names the tile whose
	 * mask a tile borrows (0 means its own), this table picks a column of Map_MASK_TRANSFORM, and
	 * Map_Tile_maskType holds the base collision shape.
	 */
	byte[] Map_Tile_transformType = new byte[960];
	byte[] Map_Tile_maskType = new byte[960];
	/**
	 * Spawn list built by Map_spriteCheckpointInit in column-then-row order. X is the column minus
	 * 128, so columns 0 to 255 fit in a byte (column 200 is stored as 72); Y is the row; the
	 * specific types run in parallel.
	 */
	byte[] Map_spriteXCoords;
	byte[] Map_spriteYCoords;
	short[] Map_spriteSpecificTypes;
	/**
	 * Next entry of the spawn list to create; Map_spriteAddNew tests only this entry, because the
	 * list is sorted.
	 */
	int Map_spriteIndex;
	
	//checkpoints
	int[] Map_checkpointXCoord;
	/**
	 * For each checkpoint, the spawn-list index of the first sprite after it; the first checkpoint
	 * gets 0.
	 */
	int[] Map_checkpointMapSpriteIndex;
	/**
	 * Checkpoint most recently passed; Map_init restarts a retried level from its column.
	 */
	int Map_checkpointIndex;
	/**
	 * True once scrolling reaches the last checkpoint. The map stops, the boss self-destruct timer
	 * runs and sprites stop compensating for scroll.
	 */
	boolean Map_endLevelCheckpointReached;
	
	/**
	 * Row is the base mask 0 to 9; column is transform 1, 2, 3, 5 or 6 in that order (see
	 * Map_fgCheckCollision). Masks are 0 empty, 1 solid, 2 to 5 quarters, 6 to 9 halves. Transform
	 * 1 flips vertically, so mask 2 (top-left) becomes 4 (bottom-left); transform 2 mirrors it to
	 * 3 (top-right); transform 3 turns it half round to 5.
	 */
	int[][] Map_MASK_TRANSFORM = new int[][] {{0,0,0,0,0},{1,1,1,1,1},{4,3,5,3,4},{5,2,4,5,2},{2,5,3,2,5},{3,4,2,4,3},{7,6,7,9,8},{6,7,6,8,9},{8,9,9,6,7},{9,8,8,7,6}};
	//Spark variables
	int Spark_NUM_FRAMES;
	/**
	 * Sparks get random speeds strictly between minus and plus this value.
	 */
	int Spark_MAX_VELOCITY;
	int[] Spark_x;
	int[] Spark_y;
	short[] Spark_Vx;
	short[] Spark_Vy;
	/**
	 * Frames left for each of the 32 sparks. 0 marks a free slot, and painting fades the colour as
	 * the count falls.
	 */
	byte[] Spark_frame;
	boolean[] Spark_large;
	
	//sprite manager variables
	int SpriteManager_misc_numSegmentsRemainingOnLevelOneLoop;
	int SpriteManager_misc_LevelOneLoop_initialX = 0;
	int SpriteManager_misc_LevelOneLoop_initialY = 0;
	
	/**
	 * The nine SpriteManager_ attribute tables hold 384 entries each, indexed by specific type and
	 * loaded from /1.dat. General types drive every loop: 0 is collected on touching the ship, 1
	 * are ship shots, 3 the ship and what travels with it, 4 bullets that hurt the ship, 5 score
	 * when destroyed, 6 boss parts, 7 hurts the ship and takes shots, 8 is removed at the end of
	 * its frames. Free slots hold specific type 0, so loops by general type also meet them.
	 */
	short[] SpriteManager_GENERAL_TYPE;
	/**
	 * Row of SpriteManager_frameSequence used by the type.
	 */
	short[] SpriteManager_FRAME_SEQUENCE;
	/**
	 * Movement pattern passed on to sprite_moveCalcVxVySmallest.
	 */
	short[] SpriteManager_XY_MOVE_PATTERN;
	/**
	 * Whole 12-pixel tiles subtracted from a new sprite's x.
	 */
	short[] SpriteManager_X_TILE_OFFSET;
	
	/**
	 * Specific type created together with this one and tied to it through Sprite_masterSprite; 0
	 * for none.
	 */
	short[] SpriteManager_DEPENDANT_SPRITE_SPECIFIC_TYPE;
	/**
	 * Spawn offsets in pixels, scaled to 75 percent once at load.
	 */
	short[] SpriteManager_X_OFFSET;
	short[] SpriteManager_Y_OFFSET;
	/**
	 * Selects a case in Sprite_moveFireBullet; 0 never fires.
	 */
	short[] SpriteManager_FIRING_PATTERN;	
	/**
	 * Starting energy; 127 marks a sprite that cannot be hurt. Types 5 and 6 with more than 1 are
	 * rescaled by SpriteManager_addSprite and get white hit frames.
	 */
	short[] SpriteManager_INITIAL_ENERGY;
	
	/**
	 * 458 image slots. Slots 0 to 209 are loaded once at startup and kept; slots 210 and up are
	 * loaded per level and dropped by Engine_deallocate. Frame sequences hold indices into this
	 * array.
	 */
	Image[] SpriteManager_images;
	/**
	 * White copies for hit flashes, built only for types that need them; a null entry makes
	 * Sprite_paint use the normal image.
	 */
	Image[] SpriteManager_imagesWhite;	
	boolean SpriteManager_compressedImagesUnpacked;
	/**
	 * Raw image bytes that SpriteManager_decompressImages turns into images once the level has
	 * loaded.
	 */
	byte[][] SpriteManager_compressedImageData;
	/**
	 * Per-image flags filled by SpriteManager_setUpImageLoad and read by
	 * SpriteManager_rtypeLoadImages during one level load.
	 */
	boolean[] SpriteManager_tempImagesToLoad;
	boolean[] SpriteManager_tempCompressedImagesToLoad;
	boolean[] SpriteManager_tempImagesToLoadWhite;
	/**
	 * Frame sequences as image indices; a sprite shows
	 * frameSequence[FRAME_SEQUENCE[type]][Sprite_currentFrame].
	 */
	short[][] SpriteManager_frameSequence;
	
	//Sprite variables
	Sprite_moveCalcVxVySmallest sprite_moveCalcVxVySmallest = new Sprite_moveCalcVxVySmallest(this);
	/**
	 * Set by the sprite_moveCalcVxVySmallest delegate, which is given this Core.
	 * Sprite_moveCalcVxVy clears both flags before each call and then adds scroll compensation
	 * from them.
	 */
	boolean Sprite_moveWithScenery;
	boolean Sprite_relativeToScenery;
	/**
	 * The Sprite_ arrays are 64 parallel slots, and slot 0 holds the ship (specific type 1). x and
	 * y are in thousandths of a pixel, so 90000 is 90 pixels, and mark the sprite's centre.
	 */
	int[] Sprite_x;
	int[] Sprite_y;
	/**
	 * Half the size of the type's first frame in thousandths, fixed when the sprite is added.
	 */
	int[] Sprite_halfWidth;
	int[] Sprite_halfHeight;
	/**
	 * Per-frame movement in thousandths of a pixel, added by Sprite_move.
	 */
	short[] Sprite_Vx;
	short[] Sprite_Vy;
	/**
	 * Set true at spawn for types 133, 135, 136 and 188, false for all others.
	 */
	boolean[] Sprite_direction;
	/**
	 * Set once the sprite overlaps the play area. Some types are removed off screen only after
	 * this, so sprites spawned past the right edge survive until they appear.
	 */
	boolean[] Sprite_beenOnScreen;
	/**
	 * Energy held in a byte; 127 is treated as infinite, and 0 or less makes Sprite_update destroy
	 * the sprite.
	 */
	byte[] Sprite_energy;
	/**
	 * Set when hit; Sprite_paint draws the white image once and clears it.
	 */
	boolean[] Sprite_whiteFrame;
	/**
	 * Frames since spawn, counted by Sprite_move. A negative start delays fireballs and some
	 * bullets, and firing pattern 4 fires at fixed counts.
	 */
	short[] Sprite_movePosition;
	byte[] Sprite_currentFrame;
	/**
	 * 0 marks a free slot; Sprite_remove only sets this back to 0.
	 */
	short[] Sprite_specificType;
	/**
	 * Slot of the sprite this one depends on, -1 for none. Sprite_fireBulletAtPlayerUpdate also
	 * runs it down as the firing countdown.
	 */
	short[] Sprite_masterSprite;
	//turtle movement
	final int Sprite_turtle_CIRCLE_SIZE_SMALL = 0;
	/**
	 * The turtle constants drive Sprite_getTurtleSineWave, with one set per circle size, 0 small
	 * to 2 largest.
	 */
	final int Sprite_turtle_CIRCLE_SIZE_LARGE = 1;
	final int Sprite_turtle_CIRCLE_SIZE_LARGEST = 2;
	final int Sprite_turtle_AMPLITUDE_MULTIPLER = 4200;
	final int [] Sprite_turtle_WAVELENGTH = new int [] {7500, 4500, 2812};
	/**
	 * Frames per eighth of a circle; Sprite_getTurtleSineWave multiplies a sprite's offset by it,
	 * so sprites start at different points of the same circle.
	 */
	final int [] Sprite_turtle_EIGHTH_CIRCUMFERENCE_FRAMES = new int [] {6, 10, 16};
	/**
	 * Frames per quarter turn: 12 frames at wavelength 7500 give 12 * 7500 / 1000 = 90 degrees.
	 * The vertical wave therefore runs a quarter turn ahead of the horizontal one and the path is
	 * a circle.
	 */
	final int [] Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES = new int [] {12, 20, 32};
	final int [][] Sprite_turtle_NEXT_TANGENT = new int [][] {
		{4, 4},
		{5, 3},
		{6, 2},
		{7, 1},
		{8, 8},
		{1, 7},
		{2, 6},
		{3, 5},
	};
	
	//Starfield variables
	int Starfield_MAX_SPEED;
	/**
	 * Star brightness values, brightest first; Starfield_PALETTE_ENTRIES picks from them.
	 */
	int[] Starfield_COLOR_PALETTE;
	/**
	 * Row n colours a trail of n + 1 pixels. A star of speed Vx uses row Vx / 2, so speed 11 gets
	 * row 5 and six pixels.
	 */
	int[][] Starfield_PALETTE_ENTRIES;
	int[] Starfield_Star_x;
	int[] Starfield_Star_y;
	int[] Starfield_Star_Vx;
	
	//Player variables
	int Player_currentSpeedLevel;
	/**
	 * Ship speeds in thousandths of a pixel per frame; the speed pickup raises
	 * Player_currentSpeedLevel by one step, up to the last entry.
	 */
	int[] Player_SPEED_LEVELS = new int[] {4*1000, 6*1000, 8*1000, 12*1000, 15*1000};
	/**
	 * Frames of invincibility given by Player_init.
	 */
	int Player_INVINCIBILITY_DURATION = 50;
	int[] Player_EXTRA_LIFE_SCORES = new int [] {50000, 150000, 250000, 400000, 600000, 999999999};
	int Player_nextExtraLifeIndex;
	public int Player_score;
	/**
	 * Points per level, indexed by level number; case 18 of Frontend_setState fills the finished
	 * level's entry.
	 */
	public int [] Player_stageScore = new int [8];
	int Player_lives;
	int Player_invincibleTimer;
	/**
	 * Frames the game-over countdown starts from; HUD_paint also shows READY for this many frames.
	 */
	int Player_DEAD_DISPLAY_DURATION = 16;
	/**
	 * Set by a new game; while it is true the weapons do not fire.
	 */
	boolean Player_newGameShipAnimationRequired;
	int Player_newGameVapourTrailIndex;
	/**
	 * Timer shared by unrelated screens: a System.currentTimeMillis() start for the level-complete
	 * screen, a frame countdown for game over, and a counter that HUD_paint lowers every frame to
	 * time READY.
	 */
	long Frontend_generalTimer;
	/**
	 * Ship hit box relative to its centre, in pixels. Engine_scale maps -9, -1, 5, 3 to -7, -1, 4,
	 * 2, which gives a box 11 pixels wide and 3 high.
	 */
	final int [] Player_shipSpriteCollisionCoords = new int [] {Engine_scale(-9), Engine_scale(-1), Engine_scale(5), Engine_scale(3)};
	
	//HUD variables
	int HUD_previousScore;
	/**
	 * Last digit drawn in each of the seven score places, lowest first, so HUD_paint repaints only
	 * digits that changed.
	 */
	int [] HUD_previousScoreChars = new int [7];
	int HUD_previousBeamCharge;
	/**
	 * When true, the next HUD_paint redraws the panel, lives and all digits, then clears it.
	 */
	boolean HUD_forceRefresh;
	Image HUD_livesIcon;
	Image HUD_panelOrScoreImage;
	Image[] HUD_number = new Image[10];
	Image HUD_readyText;
	Image HUD_gameOverText;
	
	//Weapon variables
	boolean Weapon_autofireEnabled = true;
	/**
	 * Minimum frames between autofire shots.
	 */
	final int Weapon_AUTOFIRE_FREQUENCY = 4;
	/**
	 * Frames since the last autofire shot; it keeps rising while fire is held.
	 */
	int Weapon_autofireCounter;
	boolean Weapon_autofireTriggered;
	boolean Weapon_manualfirePressed;
	boolean Weapon_manualfireTriggered;
	/**
	 * Missiles need Weapon_missileRepeatTimer above 0. A missile that hits scenery or is destroyed
	 * sets the timer to minus this value, a 16-frame delay.
	 */
	int Weapon_MISSILE_REPEAT_DELAY = 16;
	int Weapon_missileRepeatTimer;
	int Weapon_missileUpTargetIndex;
	int Weapon_missileDownTargetIndex;
	int Weapon_MISSILE_NUM_FRAMES = 8;
	int Weapon_missileCurrentFrame;
	/**
	 * Weapon collected from pickups 49, 50 and 51, one of the Weapon_TYPE_ values; cheat key 1
	 * cycles it from 0 to 3.
	 */
	int Weapon_currentWeapon;
	final int Weapon_TYPE_NONE = 0;
	final int Weapon_TYPE_ELECTRICITY = 1;
	final int Weapon_TYPE_HELIX = 2;
	final int Weapon_TYPE_FIREBALL = 3;
	boolean Weapon_collectedTopPod;
	boolean Weapon_collectedBottomPod;
	int Weapon_topPodSpriteIndex;
	int Weapon_bottomPodSpriteIndex;
	boolean Weapon_collectedMissiles;
	/**
	 * 0 means no orb and 1 to 3 are orb sizes; each power pickup raises it, to at most 3.
	 */
	int Weapon_powerUpLevel;
	final int Weapon_POWER_UP_LEVEL_ORB_STATUS_NONE = 0;
	final int Weapon_POWER_UP_LEVEL_ORB_STATUS_SMALL = 1;
	final int Weapon_POWER_UP_LEVEL_ORB_STATUS_MEDIUM = 2;
	final int Weapon_POWER_UP_LEVEL_ORB_STATUS_LARGE = 3;
	/**
	 * Beam charge: +4 per frame while fire is held, up to Weapon_BEAM_MAX_CHARGE; the HUD bar
	 * shows it.
	 */
	int Weapon_beamCharge;
	/**
	 * After Engine_scale these three are 37 (a release below it fires a normal shot), 12 per beam
	 * strength step, and 96 as the maximum. A full charge gives (96 - 37) / 12 = 4, so beam types
	 * run 23 to 27.
	 */
	final int Weapon_BEAM_MIN_CHARGE_START = Engine_scale(49);
	final int Weapon_BEAM_CHARGE_SECTOR_SIZE = Engine_scale(16);
	final int Weapon_BEAM_MAX_CHARGE = Engine_scale(128);
	/**
	 * Slot of the charge sprite, which appears above half the start charge; -1 when there is none.
	 */
	int Weapon_beamAtomsGatheringSpriteIndex;
	/**
	 * Slot of the force orb, -1 until the first power pickup.
	 */
	int Weapon_forceOrbSpriteIndex;
	/**
	 * Weapon_forceOrbAttached says the orb travels with the ship. The pressed, requested and
	 * in-progress flags that follow are set by key 0, by collisions and by pickups.
	 */
	boolean Weapon_forceOrbAttached;
	boolean Weapon_forceOrbAttachPressed;
	boolean Weapon_forceOrbAttachRequested;
	boolean Weapon_forceOrbDetachRequested;
	boolean Weapon_forceOrbDetachInProgress;
	boolean Weapon_forceOrbDestinationLeftSide;
	final int Weapon_PLAYER_BULLET_NUM_ON_SCREEN = 3;
	final int Weapon_FORCE_ORB_BULLET_VERTICAL_UP_NUM_ON_SCREEN = 2;
	final int Weapon_FORCE_ORB_BULLET_VERTICAL_DOWN_NUM_ON_SCREEN = 2;
	final int Weapon_FORCE_ORB_BULLET_HORIZONTAL_NUM_ON_SCREEN = 2;
	final int Weapon_FORCE_ORB_BULLET_DIAGONAL_UP_NUM_ON_SCREEN = 2;
	final int Weapon_FORCE_ORB_BULLET_DIAGONAL_DOWN_NUM_ON_SCREEN = 2;
	//electricity
	final int Weapon_ELECTRICITY_RESOLUTION = 4;
	/**
	 * Electricity lines are tiles times Weapon_ELECTRICITY_RESOLUTION segments long: 4 at power
	 * level 2 and 16 at level 3, read as [powerUpLevel - 2].
	 */
	final int Weapon_ELECTRICITY_CELL_SIZE = 3;
	final int[] Weapon_ELECTRICITY_LINE_LENGTH_AS_TILES = new int[] {1, 4};
	final int[] Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS = new int[] {Weapon_ELECTRICITY_LINE_LENGTH_AS_TILES[0] * Weapon_ELECTRICITY_RESOLUTION, Weapon_ELECTRICITY_LINE_LENGTH_AS_TILES[1] * Weapon_ELECTRICITY_RESOLUTION};
	final int Weapon_ELECTRICITY_NUM_LINES = 3;
	/**
	 * Per line and segment, positions and velocities in thousandths. Index length - 1 is the head,
	 * and each frame the segments shift toward index 0.
	 */
	int[][] Weapon_electricitySegmentX = new int[Weapon_ELECTRICITY_NUM_LINES][Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[1]];
	int[][] Weapon_electricitySegmentY = new int[Weapon_ELECTRICITY_NUM_LINES][Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[1]];
	int[][] Weapon_electricitySegmentVx = new int[Weapon_ELECTRICITY_NUM_LINES][Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[1]];
	int[][] Weapon_electricitySegmentVy = new int[Weapon_ELECTRICITY_NUM_LINES][Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[1]];
	/**
	 * The head starts 24 pixels in front of or behind the ship and moves 6 pixels a frame outward.
	 */
	final int Weapon_ELECTRICITY_INITIAL_X_OFFSET = 24000;
	final int Weapon_ELECTRICITY_INITIAL_VX = 6000;
	/**
	 * Vertical speed per line: up, straight, down.
	 */
	final int[] Weapon_ELECTRICITY_INITIAL_VY = new int[] {-6000, 0, 6000};
	/**
	 * Segments released so far and segments absorbed from the tail; a line is finished when
	 * absorbed equals its length.
	 */
	int[] Weapon_electricity_numSegmentsReleased = new int[Weapon_ELECTRICITY_NUM_LINES];
	int[] Weapon_electricity_numSegmentsAbsorbed = new int[Weapon_ELECTRICITY_NUM_LINES];
	/**
	 * Frames a line lives before its tail starts being absorbed, one segment per frame.
	 */
	final int Weapon_ELECTRICITY_FRAME_DURATION = 56;
	int[] Weapon_electricity_numFramesToLive = new int[Weapon_ELECTRICITY_NUM_LINES];
	//helix
	final int Weapon_HELIX_SPECIFIC_TYPE_NULL = -1;
	/**
	 * Helix piece types, large (0) and small (1), index the width and height tables; -1 marks a
	 * free pool slot.
	 */
	final int Weapon_HELIX_SPECIFIC_TYPE_LARGE = 0;
	final int Weapon_HELIX_SPECIFIC_TYPE_SMALL = 1;
	/**
	 * Arc box widths after scaling: 45 and 24 pixels.
	 */
	final int[] Weapon_HELIX_WIDTH = new int[] {Engine_scale(60), Engine_scale(32)};
	/**
	 * Arc box heights after scaling: 39 and 21 pixels.
	 */
	final int[] Weapon_HELIX_HEIGHT;
	/**
	 * Per piece type and frame, the start angle for Graphics.drawArc: 7 frames for a large piece
	 * and 5 for a small one.
	 */
	final int[][] Weapon_HELIX_ANGLE;
	final int[][] Weapon_HELIX_LENGTH;
	/**
	 * Span of the arc box width, in percent, that the arc covers on each frame, used for hit
	 * boxes; a large piece on frame 2 spans 0 to 75 percent.
	 */
	final int[] Weapon_HELIX_LARGE_X_START_PERCENT;
	final int[] Weapon_HELIX_LARGE_X_END_PERCENT;
	final int[] Weapon_HELIX_SMALL_X_START_PERCENT;
	final int[] Weapon_HELIX_SMALL_X_END_PERCENT;
	final int Weapon_HELIX_SMALL_X_OFFSET_FRONT;
	final int Weapon_HELIX_SMALL_X_OFFSET_REAR;
	/**
	 * Helix pieces live in a pool of 8 slots.
	 */
	final int Weapon_HELIX_MANAGER_SIZE;
	int[] Weapon_helix_x;
	int[] Weapon_helix_y;
	int[] Weapon_helix_currentFrame;
	int[] Weapon_helix_specificType;
	/**
	 * Group each piece belongs to. Each of the 3 groups has one energy pool, and removing a group
	 * frees all its pieces.
	 */
	int[] Weapon_helix_masterHelix;
	boolean[] Weapon_helix_blue;
	final int Weapon_HELIX_NUM_MASTER_HELIXES;
	final int Weapon_HELIX_MASTER_HELIX_INITIAL_ENERGY;
	/**
	 * Remaining energy of each group, set to 6 when the group is launched.
	 */
	int[] Weapon_helix_masterHelix_energy;
	/**
	 * Group for the next large helix, cycling 0, 1, 2.
	 */
	int Weapon_helix_nextMasterHelix;
	int Weapon_HELIX_SMALL_NUM_ON_SCREEN;
	int Weapon_HELIX_LARGE_NUM_ON_SCREEN;
	//enemy firing
	final int Weapon_ENEMY_WEIGHTING_DIFFICULTY;
	final int Weapon_ENEMY_WEIGHTING_LEVEL;
	final int Weapon_ENEMY_WEIGHTING_POWERUP;
	/**
	 * Enemy firing strength from 0 to 1000, recomputed every frame by SpriteManager_move from
	 * difficulty, level and power level. It scales enemy energy, bullet speed, aim and firing
	 * chance.
	 */
	int Weapon_enemyFiringMultiplier;
	/**
	 * Base enemy bullet speed in thousandths of a pixel per frame.
	 */
	final int Weapon_ENEMY_BASE_FIRING_SPEED;
	/**
	 * Base for the one-in-n firing chance; higher means rarer.
	 */
	final int Weapon_ENEMY_BASE_FIRING_REPEAT_PROBABILITY;
	
	//bosses
	boolean Boss_vulnerable;
	/**
	 * Energy value that boss parts are pinned to each frame while the boss is not vulnerable.
	 */
	byte Boss_cachedEnergy;
	boolean Boss_killed;
	/**
	 * After Engine_scale, explosions run 150 frames.
	 */
	final int Boss_EXPLOSION_DURATION;
	int Boss_explosionCurrentFrame;
	/**
	 * Cells of 12 by 12 pixels where boss explosions may appear; only 15 by 15 of them are used.
	 */
	boolean[][] Boss_explosionCells;
	/**
	 * After scaling, the boss destroys itself 1500 frames after the last checkpoint.
	 */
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
	
	/**
	 * The one archive stream open at a time; IO_openPublicDataInputStream replaces it and
	 * IO_closePublicDataInputStream closes it.
	 */
	public DataInputStream IO_dataInputStream;
	
	/**
	 * Image archives store each image without the shared palette block; IO_readBytes inserts the
	 * 772 palette bytes at byte 37 of the image.
	 */
	public int       IO_PNG_PALETTE_OFFSET;
	public int       IO_PNG_PALETTE_LENGTH;

	/**
	 * Palette block read once per image archive opening and released on close.
	 */
	public byte[] IO_pngPaletteData;
	
	/**
	 * Entry count from the archive header, followed in the header by an offset and a length per
	 * entry, as big-endian ints.
	 */
	public int IO_numFiles;
	/**
	 * Bytes read past the header. IO_skipToFile skips from here to an entry's offset, so entries
	 * must be read in ascending order.
	 */
	public int IO_currentOffset;
	public int[] IO_fileOffsets;
	public int[] IO_fileLengths;

	/**
	 * Assigns the blank final fields, which Java requires before the constructor ends, calls
	 * DeviceAPI.backLight(), and enters state -2, which loads /misc.dat entry 1 as the loading
	 * image when none was passed in.
	 */
	public Core (Display display, Image preLoadingImage) {

		Weapon_HELIX_HEIGHT = new int[] {Engine_scale(52), Engine_scale(28)};
		Weapon_HELIX_ANGLE = new int[][] {{135, 90, 54, 180, 135, 90, 45}, {90, 180, 180, 180, 90}};
		Weapon_HELIX_LENGTH = new int[][] {{90, 180, 270, -360, -270, -180, -90}, {180, -360, -360, -360, -180}};	// a negative length draws the arc in the opposite direction
		Weapon_HELIX_LARGE_X_START_PERCENT = new int[] {0, 0, 0, 0, 25, 50, 75};
		Weapon_HELIX_LARGE_X_END_PERCENT = new int[] {25, 50, 75, 100, 100, 100, 100};
		Weapon_HELIX_SMALL_X_START_PERCENT = new int[] {0, 0, 0, 0, 50};
		Weapon_HELIX_SMALL_X_END_PERCENT = new int[] {50, 100, 100, 100, 100};
		Weapon_HELIX_SMALL_X_OFFSET_FRONT = Engine_scale(18);
		Weapon_HELIX_SMALL_X_OFFSET_REAR = Engine_scale(-20);
		Weapon_HELIX_MANAGER_SIZE = 8;

		Weapon_helix_x = new int[Weapon_HELIX_MANAGER_SIZE];
		Weapon_helix_y = new int[Weapon_HELIX_MANAGER_SIZE];
		Weapon_helix_currentFrame = new int[Weapon_HELIX_MANAGER_SIZE];
		Weapon_helix_specificType = new int[Weapon_HELIX_MANAGER_SIZE];
		Weapon_helix_masterHelix = new int[Weapon_HELIX_MANAGER_SIZE];
		Weapon_helix_blue = new boolean[Weapon_HELIX_MANAGER_SIZE];

		Weapon_HELIX_NUM_MASTER_HELIXES = 3;
		Weapon_HELIX_MASTER_HELIX_INITIAL_ENERGY = 6;
		Weapon_helix_masterHelix_energy = new int[Weapon_HELIX_NUM_MASTER_HELIXES];
		Weapon_HELIX_SMALL_NUM_ON_SCREEN = 2;
		Weapon_HELIX_LARGE_NUM_ON_SCREEN = 1;

		Weapon_ENEMY_WEIGHTING_DIFFICULTY = 35;
		Weapon_ENEMY_WEIGHTING_LEVEL = 25;
		Weapon_ENEMY_WEIGHTING_POWERUP = 40;
		Weapon_ENEMY_BASE_FIRING_SPEED = 3 * 1000;
		Weapon_ENEMY_BASE_FIRING_REPEAT_PROBABILITY = 12;

		Boss_EXPLOSION_DURATION = Engine_scale(200);
		Boss_explosionCells = new boolean[16][16];
		Boss_SELF_DESTRUCT_TIMEOUT = Engine_scale(2000);
		Boss_2_FIRE_FREQUENCY = Engine_scale(80);

		IO_PNG_PALETTE_OFFSET = 37;
		IO_PNG_PALETTE_LENGTH = 772;

		this.display = display;
		this.Core_loadingImage = preLoadingImage;

		// Set to 0 before DeviceAPI is built, so the sound count it receives is Sound_NUM_MUSIC
		// alone.
		Sound_NUM_EFFECTS = 0;
		this.deviceAPI = new DeviceAPI(Sound_NUM_MUSIC + Sound_NUM_EFFECTS, this);
		this.deviceAPI.backLight();
		
		Core_setState(-2);

	} // end of Constructor ()

	/**
	 * Runs one load stage per call: stage 0 reads strings and builds the MapRenderer, 2 loads
	 * saved settings, 3 sets up keys, 4 waits, 5 ends loading. Stage 2 must follow stage 0,
	 * because settings are read into Frontend_highScoreNames and a failed save shows an alert with
	 * strings, both created in stage 0.
	 */
	public void Core_(Graphics g) {

		switch (Core_loadStage) {
			case 0:
				Frontend_();
				mapRenderer = new MapRenderer(this);
				break;
			case 2:
				IO_loadSettingsFromRMS();
				break;
			case 3:
				Key_();
				break;
			case 4:
				// stay on this stage until the key state has been cleared enough times
				if (--Key_clearCounter > 0) {
					// Key_clearCounter starts at 24. Each visit lowers it and steps the stage back
					// by one, which Core_update's increment undoes, so stage 4 lasts 24 frames and
					// clears keys on 23 of them.
					Key_clear();
					Core_loadStage--;
				} // end of if ()
				break;
			case 5:
				// From here the game is in the menus; Core_setState(0) asks for a language or
				// shows the main menu.
				frameRateLimiter = true;
				// release memory
				Core_loadingImage = null;
				Core_setState(0);
				break;
			default:
				break;
		} // end of switch ()

	}	// end of Core_ ()
	
	/**
	 * One frame: counts it, runs the current Core_state, then steps the flash timer.
	 */
	public void Core_update (Graphics g) {

		// Counted before the state switch, so every state sees a fresh frame number.
		Display_currentFrame++;
		
		switch (Core_state) {

			// initial screen
			case -2:
				// The screen size of 176 by 220 is fixed throughout the class.
				g.setColor(0x000000);
				g.fillRect(0, 0, 176, 220);

				if (Core_loadingImage != null) {
					g.drawImage(Core_loadingImage, 176 / 2, 220 / 2, Graphics.HCENTER | Graphics.VCENTER);
				}

				// The first screen lasts exactly one frame, so the loading image is up before any
				// loading work begins.
				Core_setState(-1);
				break;

			// loading, one stage per frame
			case -1:
				// Stage 4 repaints nothing, so the last loading frame stays on screen while keys
				// are cleared.
				if (Core_loadStage != 4) {

					// draw background
					g.setColor(0x000000);
					g.fillRect(0, 0, 176, 220);

					if (Core_loadingImage != null) {
						g.drawImage(Core_loadingImage, 176 / 2, 220 / 2, Graphics.HCENTER | Graphics.VCENTER);
					}

					// Bar at y 213 filled in sixths: stage 3 shows it half full.
					Frontend_paintProgressBar(g, -1, 213, Core_loadStage, 6);
				} // end of if ()

				Core_(g);
				// Stepping after Core_ lets a stage step itself back, as stage 4 does, and still
				// land on the right stage.
				Core_loadStage = Core_loadStage + 1;

				break;

			case 0:
			case 2:
				Frontend_update(g);
				break;

			case 1:
				Engine_update(g);
				break;

			default:
				break;

		} // end of switch ()

		// Wraps from 15 to 0, a 16-frame cycle.
		Frontend_flashTimer = Frontend_flashTimer == 15 ? 0 : Frontend_flashTimer + 1;

	}	// end of Core_update ()

	/**
	 * Sets Core_state and runs its entry actions; only states -2, 0 and 1 have any.
	 */
	public void Core_setState (int state) {

		Core_state = state;

		switch (Core_state) {
			case -2:
				// load only the image needed by the initial screen
				if (Core_loadingImage == null) {
					Core_loadingImage = IO_readSingleFileImage("/misc.dat", 1);
				} // end of if ()
				break;
			case 0:
				// Keys held from play or loading must not act in the first menu frame.
				Key_clear();

				// ask for a language first if none has been set
				if (Jad_LANGUAGE == -1 && Frontend_language == -1) {
					// No language known: the first-run language menu (state 5), where the back key
					// does nothing.
					Frontend_setState(5);
				} // end of if ()
				else {
					// Language known: build labels, open the main menu and start sound 0.
					Frontend_init();
					Frontend_setState(0);

					deviceAPI.playSound(0, false, true);
				} // end of else
				break;
			case 1:
				// Engine state 0 waits for the loader that Level_init starts, so Level_init must
				// run before this.
				Engine_setState(0);
				break;
			default:
				break;
		} // end of switch ()
	}

	public void Core_pauseGame () {
		Key_clear();
		// Pauses only during play; otherwise it just clears keys.
		if (Core_state == 1 && Engine_state == 1) {
			deviceAPI.stopSound();
			Engine_setState(2);
		} // end of if ()
	}

	/**
	 * Builds the menu rows, loads the logo and reads /l.dat: an int count, five shared strings,
	 * then per-language strings in language-major order. The count covers all strings, so (count -
	 * 5) / 5 is the number per language: a count of 560 gives 111. Read errors are swallowed,
	 * leaving whatever was read.
	 */
	public void Frontend_ () {
		
		// specify the string array sizes
		Frontend_menuItems = new String [8][];
		Frontend_menuItems[0] = new String [6];
		Frontend_menuItems[1] = new String [8];
		Frontend_menuItems[2] = new String [5];
		Frontend_menuItems[3] = new String [5];
		Frontend_menuItems[4] = new String [6];
		Frontend_menuItems[5] = new String [5];
		Frontend_menuItems[6] = new String [4];
		Frontend_menuItems[7] = new String [4];

		Frontend_loadBackgroundLogoImage();

		try {
			
			IO_dataInputStream = new DataInputStream(this.getClass().getResourceAsStream("/l.dat"));
			IO_numFiles = IO_dataInputStream.readInt();
			// strings per language, after the five leading entries
			IO_numFiles = (((IO_numFiles - 5) / 5));

			// the five leading entries are shared by menus 4 and 5
			for (int i = 0; i < 5; i++) {
				// The five leading strings fill both language menus (rows 4 and 5), because they
				// are needed before any language is chosen.
				Frontend_menuItems[4][i] = IO_dataInputStream.readUTF();
				Frontend_menuItems[5][i] = Frontend_menuItems[4][i];
			} // end of for ()
			Frontend_stringTable = new String [5][IO_numFiles];

			for (int language = 0; language < 5; language++) {
				for (int i = 0; i < IO_numFiles; i++) {
					Frontend_stringTable[language][i] = IO_dataInputStream.readUTF();
				} // end of for ()
			} // end of for ()

		} // end of try ()
		catch (Exception e) { } // end of catch ()

		// Closed whether or not the read failed.
		IO_closePublicDataInputStream();

		Frontend_highScoreNames = new String [10];
		for (int i = 0; i < 10; i++) {
			// Default names are strings 67 to 76 of language 0, whatever language is chosen later.
			Frontend_highScoreNames[i] = Frontend_stringTable[0][i + 67];
		} // end of for ()
		
		// With Jad_LANGUAGE at -1 the language stays unset, and Core_setState(0) then shows the
		// language menu.
		Frontend_language = Jad_LANGUAGE;
		
	} // end of Frontend_ ()

// This part of the Core class holds the frontend menu and
// text-screen logic: building the menu labels and handling the key input and
// drawing for each frontend state.

 /* INITIALIZATION OF THE SCREEN WHEN IN MENU MODES */
 public void Frontend_init () {
   //Prepare all menu items from the (now correctly) selected language
   Frontend_menuItems[ 0 ][ 0 ] = Frontend_stringTable[ Frontend_language ][ 96 ]; //PLAY
   // Frontend_init rebuilds every label from Frontend_language, which must already be 0 to 4. It
   // runs again after each option change, so labels show the new value; rows 4 and 5 keep the
   // language names set by Frontend_.
   Frontend_menuItems[ 0 ][ 1 ] = Frontend_stringTable[ Frontend_language ][ 97 ]; //OPTIONS
   Frontend_menuItems[ 0 ][ 2 ] = Frontend_stringTable[ Frontend_language ][ 98 ]; //HIGH SCORES
   Frontend_menuItems[ 0 ][ 3 ] = Frontend_stringTable[ Frontend_language ][ 99 ];
   Frontend_menuItems[ 0 ][ 4 ] = Frontend_stringTable[ Frontend_language ][ 100 ];
   Frontend_menuItems[ 0 ][ 5 ] = Frontend_stringTable[ Frontend_language ][ 101 ]; //EXIT
   Frontend_menuItems[ 1 ][ 7 ] = Frontend_stringTable[ Frontend_language ][ 103 ]; //RETURN TO MAIN MENU
   Frontend_menuItems[ 2 ][ 4 ] = Frontend_stringTable[ Frontend_language ][ 95 ]; //BACK
   Frontend_menuItems[ 3 ][ 4 ] = Frontend_stringTable[ Frontend_language ][ 108 ]; //BACK
   Frontend_menuItems[ 4 ][ 5 ] = Frontend_stringTable[ Frontend_language ][ 108 ]; //BACK
   Frontend_menuItems[ 6 ][ 0 ] = Frontend_stringTable[ Frontend_language ][ 46 ]; //RESUME GAME
   Frontend_menuItems[ 6 ][ 1 ] = Frontend_stringTable[ Frontend_language ][ 47 ]; //OPTIONS
   Frontend_menuItems[ 6 ][ 2 ] = Frontend_stringTable[ Frontend_language ][ 48 ]; //MAIN MENU
   Frontend_menuItems[ 6 ][ 3 ] = Frontend_stringTable[ Frontend_language ][ 49 ]; //EXIT
   Frontend_menuItems[ 7 ][ 3 ] = Frontend_stringTable[ Frontend_language ][ 53 ]; //BACK
   // Label plus the volume word at 56 + volume: volume 2 reads string 58.
   Frontend_menuItems[ 3 ][ 0 ] = Frontend_stringTable[ Frontend_language ][ 104 ] + Frontend_stringTable[ Frontend_language ][ 56 + deviceAPI.currentVolume ]; //SOUND
   Frontend_menuItems[ 7 ][ 0 ] = Frontend_stringTable[ Frontend_language ][ 50 ] + Frontend_stringTable[ Frontend_language ][ 56 + deviceAPI.currentVolume ]; //SOUND
   // String 55 is the "on" word and 54 the "off" word; AUTOFIRE uses them too.
   if (deviceAPI.vibrateEnabled) {
     Frontend_menuItems[ 3 ][ 1 ] = Frontend_stringTable[ Frontend_language ][ 105 ] + Frontend_stringTable[ Frontend_language ][ 55 ]; //VIBRATE ON
     Frontend_menuItems[ 7 ][ 1 ] = Frontend_stringTable[ Frontend_language ][ 51 ] + Frontend_stringTable[ Frontend_language ][ 55 ]; //VIBRATE ON
   }
   else {
     Frontend_menuItems[ 3 ][ 1 ] = Frontend_stringTable[ Frontend_language ][ 105 ] + Frontend_stringTable[ Frontend_language ][ 54 ]; //VIBRATE OFF
     Frontend_menuItems[ 7 ][ 1 ] = Frontend_stringTable[ Frontend_language ][ 51 ] + Frontend_stringTable[ Frontend_language ][ 54 ]; //VIBRATE OFF
   }
   // When the build fixes the language, [3][3] stays null and the options menu skips it.
   if (Jad_LANGUAGE == -1) {
     Frontend_menuItems[ 3 ][ 3 ] = Frontend_stringTable[ Frontend_language ][ 107 ]; //LANGUAGE
   }
   if (Weapon_autofireEnabled) {
     Frontend_menuItems[ 3 ][ 2 ] = Frontend_stringTable[ Frontend_language ][ 106 ] + Frontend_stringTable[ Frontend_language ][ 55 ]; //AUTOFIRE
     Frontend_menuItems[ 7 ][ 2 ] = Frontend_stringTable[ Frontend_language ][ 52 ] + Frontend_stringTable[ Frontend_language ][ 55 ]; //AUTOFIRE
   }
   else {
     Frontend_menuItems[ 3 ][ 2 ] = Frontend_stringTable[ Frontend_language ][ 106 ] + Frontend_stringTable[ Frontend_language ][ 54 ]; //AUTOFIRE
     Frontend_menuItems[ 7 ][ 2 ] = Frontend_stringTable[ Frontend_language ][ 52 ] + Frontend_stringTable[ Frontend_language ][ 54 ]; //AUTOFIRE
   }
   // Shows difficulties 0 up to the highest unlocked: with 1 unlocked, items 0 and 1 get labels
   // and items 2 and 3 stay null.
   for (int difficultyLevel = 0; difficultyLevel <= Level_difficultyLevelsUnlockedSoFar; difficultyLevel++) {
     Frontend_menuItems[ 2 ][ difficultyLevel ] = Frontend_stringTable[ Frontend_language ][ 91 + difficultyLevel ]; //DIFFICULTY LEVELS
   }
   // Level items are cleared first because another difficulty may have fewer levels unlocked;
   // going from 5 levels to 2 would otherwise leave items 2 to 4 showing.
   for (int level = 0; level < 7; level++) {
     Frontend_menuItems[ 1 ][ level ] = null;
   }
   // Each level item is the level word plus its number, items 0 to n - 1 for n unlocked.
   for (int level = 0; level < Level_levelsUnlockedSoFar[ Level_currentDifficulty ]; level++) {
     Frontend_menuItems[ 1 ][ level ] = Frontend_stringTable[ Frontend_language ][ 102 ] + (level + 1); //STORY LEVEL
   }
 }

/* MAIN UPDATE METHOD FOR ALL THE MENUS */
 public void Frontend_update (Graphics g) {
   // Handles one frame of the current frontend state. Keys are read first, and in states 0 to 5
   // painting happens only when no key acted, so a transition shows from the next frame. Pause
   // states 6 and 7 paint every frame over whatever play frame is still on screen.
   int selectBackKeyPressed;
   switch (Frontend_state) {
     //MENU: MAIN
     case 0:   //Fully cycle through all of the menu items
       // Menu mode: up and down move the selection and skip null items.
       Frontend_processUpDownKeys(true);
       //Then, process select and return/back softkeys
       selectBackKeyPressed = Frontend_processSelectBackMenuKeys(true);
       // -1 is select: the left softkey, centre, fire or send.
       if (selectBackKeyPressed == -1) {
         switch (Frontend_menuCurrentItem) {
           case 0:
             // With only the first difficulty unlocked, the difficulty menu is skipped.
             if (Level_difficultyLevelsUnlockedSoFar == 0) {
               Frontend_setState(1); //Skip difficulty selection, go straight to level selection
             }
             else {
               Frontend_setState(2); //Select difficulty
             }
             break;
           case 1:
             Frontend_setState(3); //SUB-MENU: OPTIONS
             break;
           case 2:
             Frontend_setState(10); //HIGH SCORES
             break;
           case 3:
             Frontend_setState(8);
             break;
           case 4:
             Frontend_setState(9);
             break;
           case 5:
             exitRequest = true;
             break;
         }
       }
       else {
         //Draw menu items
         Frontend_paintBackground(g);
         Frontend_paintMenu(g, false);
         //Draw select arrow
         Frontend_drawSoftkeyArrow(g, -1);
       }
       break;
     //MENU: SELECT LEVEL
     case 1:
       // With one level unlocked there is nothing to choose, so the logo is freed and level 1
       // starts this frame.
       if (Level_levelsUnlockedSoFar[ Level_currentDifficulty ] == 1) {
         Frontend_backgroundLogoImage = null;
         Level_init(1);
         Core_setState(1);
       }
       else {
         Frontend_processUpDownKeys(true);
         //Then, process select and return/back softkeys
         selectBackKeyPressed = Frontend_processSelectBackMenuKeys(true);
         if (selectBackKeyPressed == 1) {
           if (Level_difficultyLevelsUnlockedSoFar == 0) {
             Frontend_setState(0); //Right back to the MAIN MENU
           }
           else {
             Frontend_setState(2); //Select difficulty
           }
         }
         else if (selectBackKeyPressed == -1) {
           switch (Frontend_menuCurrentItem) {
             //RETURN TO MAIN MENU
             case 7:
               Frontend_setState(0);
               break;
             //GO TO REAL GAME
             default:
               Frontend_backgroundLogoImage = null;
               // Items 0 to 6 stand for levels 1 to 7; item 7 returns to the main menu.
               Level_init(Frontend_menuCurrentItem + 1);
               Core_setState(1);
               break;
           }
           break;
         }
         else {
           //Draw menu items
           Frontend_paintBackground(g);
           Frontend_paintMenu(g, false);
           //Draw select and back arrow
           Frontend_drawSoftkeyArrow(g, -1);
           Frontend_drawSoftkeyArrow(g, 1);
         }
       }
       break;
     //MENU: SELECT DIFFICULTY
     case 2:
       Frontend_processUpDownKeys(true);
       //Then, process select and return/back softkeys
       selectBackKeyPressed = Frontend_processSelectBackMenuKeys(true);
       if (selectBackKeyPressed == 1) {
         Frontend_setState(0); //Right back to the MAIN MENU
       }
       else if (selectBackKeyPressed == -1) {
         switch (Frontend_menuCurrentItem) {
           //Go back to the menu - RESUME MAIN MENU
           case 4:
             Frontend_setState(0);
             break;
           //A difficulty level was selected, go on to the level selection
           default:
             // The item index is the difficulty. Frontend_init rebuilds the level list for it
             // before state 1 reads that list.
             Level_currentDifficulty = Frontend_menuCurrentItem;
             Frontend_init();
             Frontend_setState(1);
             break;
         }
         break;
       }
       else {
         //Draw menu items
         Frontend_paintBackground(g);
         Frontend_paintMenu(g, false);
         //Draw select and back arrow
         Frontend_drawSoftkeyArrow(g, -1);
         Frontend_drawSoftkeyArrow(g, 1);
       }
       break;
     //MENU: OPTIONS
     case 3:
       Frontend_processUpDownKeys(true);
       //Then, process select and return/back softkeys
       selectBackKeyPressed = Frontend_processSelectBackMenuKeys(true);
       if (selectBackKeyPressed == 1) {
         Frontend_setState(0);
       }
       else if (selectBackKeyPressed == -1) {
         switch (Frontend_menuCurrentItem) {
           //Toggling sound
           case 0:
             // Volume cycles 0, 1, 2, 3, 0; at 0 the sound stops.
             deviceAPI.currentVolume = (deviceAPI.currentVolume == 3) ? 0 : deviceAPI.currentVolume + 1;
             if (deviceAPI.currentVolume > 0) {
               deviceAPI.playSound(0, false, true);
             }
             else {
               deviceAPI.stopSound();
             }
             //Update sound item when selecting
             Frontend_init();
             break;
           //Toggling vibration
           case 1:
             deviceAPI.vibrateEnabled = !deviceAPI.vibrateEnabled;
             if (deviceAPI.vibrateEnabled) {
               deviceAPI.vibrate();
             }
             //Update vibrate item when selecting
             Frontend_init();
             break;
           //Toggling auto-fire
           case 2:
             Weapon_autofireEnabled = !Weapon_autofireEnabled;
             //Update autofire item when selecting
             Frontend_init();
             break;
           //Try different language
           case 3:
             Frontend_setState(4);
             break;
           //Back out of the options menu
           case 4:
             Frontend_setState(0);
             break;
         }
       }
       else {
         //Draw menu items
         Frontend_paintBackground(g);
         Frontend_paintMenu(g, false);
         //Draw select and back arrow
         Frontend_drawSoftkeyArrow(g, -1);
         Frontend_drawSoftkeyArrow(g, 1);
       }
       break;
     //MENU: LANGUAGE
     case 4:    //Both language states share this handling
     case 5:
       // State 4 is the language menu reached from options, state 5 the first-run one.
       Frontend_processUpDownKeys(true);
       //Then, process select and return/back softkeys
       selectBackKeyPressed = Frontend_processSelectBackMenuKeys(true);
       // Back works only from options; state 5 forces a choice.
       if (selectBackKeyPressed == 1 && Frontend_state == 4) {
         Frontend_setState(3);
       }
       else if (selectBackKeyPressed == -1) {
         // Items 0 to 4 are languages; item 5, BACK in row 4, changes nothing.
         if (Frontend_menuCurrentItem < 5) {
           Frontend_language = Frontend_menuCurrentItem;
           Frontend_init();
         }
         // The first-run path skipped sound 0 in Core_setState(0), so it starts here.
         if (Frontend_state == 5) {
           deviceAPI.playSound(0, false, true);
         }
         Frontend_setState(0);
       }
       else {
         //Draw menu items
         Frontend_paintBackground(g);
         Frontend_paintMenu(g, false);
         //Draw select and back arrow
         Frontend_drawSoftkeyArrow(g, -1);
         if (Frontend_state == 4) {
           Frontend_drawSoftkeyArrow(g, 1);
         }
       }
       break;
     //PAUSE MENU: IN GAME
     case 6:
       Frontend_processUpDownKeys(true);
       //Then, process select and return/back softkeys
       selectBackKeyPressed = Frontend_processSelectBackMenuKeys(true);
       // Back resumes play. Levels 1 to 7 use sounds 2 to 8, from (level - 1) % 7 + 2.
       if (selectBackKeyPressed == 1) {
         if (deviceAPI.currentVolume > 0) {
           deviceAPI.playSound(((Level_currentLevel - 1) % 7) + 2, true, true);
         }
         Engine_setState(1);
       }
       else if (selectBackKeyPressed == -1) {
         switch (Frontend_menuCurrentItem) {
           //Resume running the game
           case 0:
             Key_clear();
             if (deviceAPI.currentVolume > 0) {
               deviceAPI.playSound(((Level_currentLevel - 1) % 7) + 2, true, true);
             }
             Engine_setState(1);
             break;
           //Options during game
           case 1:
             Frontend_setState(7);
             break;
           //Back to main menu
           case 2:
             // Leaving mid-game frees the level and reloads the logo the menus draw.
             Engine_deallocate();
             Frontend_loadBackgroundLogoImage();
             Core_setState(0);
             break;
           //Exit the game
           case 3:
             exitRequest = true;
             break;
         }
       }
       //Draw menu items
       Frontend_paintMenu(g, true);
       //Draw select and back arrow
       Frontend_drawSoftkeyArrow(g, -1);
       Frontend_drawSoftkeyArrow(g, 1);
       break;
     //PAUSE MENU: OPTIONS DURING GAME
     case 7:
       Frontend_processUpDownKeys(true);
       //Then, process select and return/back softkeys
       selectBackKeyPressed = Frontend_processSelectBackMenuKeys(true);
       if (selectBackKeyPressed == 1) {
         Frontend_setState(6);
       }
       else if (selectBackKeyPressed == -1) {
         switch (Frontend_menuCurrentItem) {
           //Toggling sound
           case 0:
             deviceAPI.currentVolume = (deviceAPI.currentVolume == 3) ? 0 : deviceAPI.currentVolume + 1;
             if (deviceAPI.currentVolume > 0) {
               deviceAPI.playSound(((Level_currentLevel - 1) % 7) + 2, true, true);
             }
             else {
               deviceAPI.stopSound();
             }
             //Update sound item
             Frontend_init();
             break;
           //Toggling vibration
           case 1:
             deviceAPI.vibrateEnabled = !deviceAPI.vibrateEnabled;
             if (deviceAPI.vibrateEnabled) {
               deviceAPI.vibrate();
             }
             //Update vibrate item
             Frontend_init();
             break;
           //Toggling auto-fire
           case 2:
             Weapon_autofireEnabled = !Weapon_autofireEnabled;
             //Update auto-fire item
             Frontend_init();
             break;
           //Back out of the options menu
           case 3:
             Frontend_setState(6);
             break;
         }
       }
       //Draw menu items
       Frontend_paintMenu(g, true);
       //Draw select and back arrow
       Frontend_drawSoftkeyArrow(g, -1);
       Frontend_drawSoftkeyArrow(g, 1);
       break;
     //HIGH SCORE STATE: CHOOSE A NAME
     case 11:{
       // Name entry: each frame draws the name and the blinking cursor, then handles keys. Up and
       // down change the letter under the cursor, left and right (or fire or centre) move the
       // cursor, the left softkey confirms, and the right softkey blanks the letter and steps
       // back.
       Frontend_paintTextScreen(g, false);
       Frontend_drawSoftkeyArrow(g, -1);
       Frontend_drawSoftkeyArrow(g, 1);
       //Draw the letters
       g.setColor(0x8888ff);
       // Letters are spread over 167 pixels in equal cells. With 7 letters a cell is 23 pixels and
       // letter i is centred at 1 + 23i + 11 + 4, so letter 0 sits at x 16.
       for (int letter = 0; letter < Frontend_highScoreCurrentName.length(); letter++) {
         g.drawSubstring(Frontend_highScoreNames[ Frontend_highScoreCurrentIndex ],
                         letter,
                         1,
                         1 + (167 / Frontend_highScoreCurrentName.length()) * letter + 167 / Frontend_highScoreCurrentName.length() / 2 + 4,
                         135,
                         Graphics.TOP | Graphics.HCENTER);
       }
       //Draw the cursor
       int arrowLines = 3;
       // Arrows above and below the letter, blinking every 4 frames.
       if (Frontend_flashTimer % 8 < 4) {
         //The cursor is an arrow above and an arrow below the current letter
         Frontend_drawArrow(g,
                            (167 / Frontend_highScoreCurrentName.length()) * Frontend_highScoreCurrentLetter + 167 / Frontend_highScoreCurrentName.length() / 2 + 4,
                            135 - arrowLines * 2,
                            arrowLines,
                            0,
                            1,
                            0xffffff);
         Frontend_drawArrow(g, (167 / Frontend_highScoreCurrentName.length()) * Frontend_highScoreCurrentLetter + 167 / Frontend_highScoreCurrentName.length() / 2 + 4, 135 + Font_SMALL.getHeight() + arrowLines, arrowLines, 0, -1, 0xffffff);
       }
       //Modify letter
       if (Key_GENERAL_UP_STATE) {
         // Steps back through the char list with wrap: from 0 (the blank) to 40, the last digit.
         Frontend_highScoreCharListPosition--;
         if (Frontend_highScoreCharListPosition < 0) {
           Frontend_highScoreCharListPosition = Frontend_highScoreCharList.length() - 1;
         }
         // Rebuilds the name with the letter at the cursor replaced.
         Frontend_highScoreNames[ Frontend_highScoreCurrentIndex ] = Frontend_highScoreNames[ Frontend_highScoreCurrentIndex ].substring(0, Frontend_highScoreCurrentLetter) + Frontend_highScoreCharList.substring(Frontend_highScoreCharListPosition, Frontend_highScoreCharListPosition + 1) + Frontend_highScoreNames[ Frontend_highScoreCurrentIndex ].substring(Frontend_highScoreCurrentLetter + 1, Frontend_highScoreNames[ Frontend_highScoreCurrentIndex ].length());
         // Clearing makes each press change the letter by exactly one step.
         Key_clear();
       }
       if (Key_GENERAL_DOWN_STATE) {
         Frontend_highScoreCharListPosition++;
         if (Frontend_highScoreCharListPosition == Frontend_highScoreCharList.length()) {
           Frontend_highScoreCharListPosition = 0;
         }
         Frontend_highScoreNames[ Frontend_highScoreCurrentIndex ] = Frontend_highScoreNames[ Frontend_highScoreCurrentIndex ].substring(0, Frontend_highScoreCurrentLetter) + Frontend_highScoreCharList.substring(Frontend_highScoreCharListPosition, Frontend_highScoreCharListPosition + 1) + Frontend_highScoreNames[ Frontend_highScoreCurrentIndex ].substring(Frontend_highScoreCurrentLetter + 1, Frontend_highScoreNames[ Frontend_highScoreCurrentIndex ].length());
         Key_clear();
       }
       //Move between letters
       if (Key_GENERAL_LEFT_STATE) {
         // Moving left stops at slot 0; the list position is synced to the letter now under the
         // cursor.
         if (Frontend_highScoreCurrentLetter > 0) {
           Frontend_highScoreCurrentLetter--;
           //Modify the char list position
           Frontend_highScoreCharListPosition = Frontend_highScoreCharList.indexOf(Frontend_highScoreNames[ Frontend_highScoreCurrentIndex ].substring(Frontend_highScoreCurrentLetter, Frontend_highScoreCurrentLetter + 1));
         }
         Key_clear();
       }
       // Fire and centre advance like right, since the false argument below keeps them from
       // confirming.
       if (Key_GENERAL_RIGHT_STATE || Key_GENERAL_FIRE_STATE || Key_SOFTKEY_CENTER_STATE) {
         if (Frontend_highScoreCurrentLetter < Frontend_highScoreCurrentName.length() - 1) {
           Frontend_highScoreCurrentLetter++;
           //Modify the char list position
           Frontend_highScoreCharListPosition = Frontend_highScoreCharList.indexOf(Frontend_highScoreNames[ Frontend_highScoreCurrentIndex ].substring(Frontend_highScoreCurrentLetter, Frontend_highScoreCurrentLetter + 1));
         }
         Key_clear();
       }
       //Process the return/back softkeys
       selectBackKeyPressed = Frontend_processSelectBackMenuKeys(false);
       // Select (-1) comes only from the left softkey here.
       switch (selectBackKeyPressed) {
         //Chose a name and enter it
         case -1:
           // The confirmed name becomes the template for the next entry and is saved with the
           // table.
           Frontend_highScoreCurrentName = Frontend_highScoreNames[ Frontend_highScoreCurrentIndex ];
           IO_saveSettingsToRMS();
           Frontend_setState(10);
           deviceAPI.playSound(0, false, true);
           break;
         // Back blanks the letter under the cursor with the underscore and moves left.
         case 1:
           //Erase the current letter (back space)
           Frontend_highScoreNames[ Frontend_highScoreCurrentIndex ] = Frontend_highScoreNames[ Frontend_highScoreCurrentIndex ].substring(0, Frontend_highScoreCurrentLetter) + "_" + Frontend_highScoreNames[ Frontend_highScoreCurrentIndex ].substring(Frontend_highScoreCurrentLetter + 1, Frontend_highScoreNames[ Frontend_highScoreCurrentIndex ].length());
           //Move between letters
           if (Frontend_highScoreCurrentLetter > 0) {
             Frontend_highScoreCurrentLetter--;
             //Modify the char list position
             Frontend_highScoreCharListPosition = Frontend_highScoreCharList.indexOf(Frontend_highScoreNames[ Frontend_highScoreCurrentIndex ].substring(Frontend_highScoreCurrentLetter, Frontend_highScoreCurrentLetter + 1));
           }
           break;
       }
       break;
     }
     //NEXT LEVEL!
     case 18:{
       // Level-complete screen: no paging arrows, and select is its only softkey.
       Frontend_paintTextScreen(g, true);
       //Draw select arrow
       Frontend_drawSoftkeyArrow(g, -1);
       //Time out or select - move on
       if (Frontend_generalTimer + 8000 < System.currentTimeMillis() || Frontend_processSelectBackMenuKeys(false) == -1) {
         // Leaves after 8 seconds from the timestamp taken in Frontend_setState(18), or on select.
         deviceAPI.stopSound();
         // After level 7 comes the game-complete screen; otherwise a matching Jad_BUILD_ID loads
         // the next level, and any other build shows screen 19 and stops there.
         if (Level_currentLevel == 7) {
           Frontend_setState(14);
         }
         else if (Jad_BUILD_ID == 240576) {
           Level_init(Level_currentLevel + 1);
           Engine_setState(4);
           Core_setState(1);
         }
         else {
           Frontend_setState(19);
         }
       }
       break;
     }
     //BACK TO MAIN MENU
     case 19: {
       // Demo-end screen: select frees the level and returns to the menus.
       Frontend_paintTextScreen(g, true);
       Frontend_drawSoftkeyArrow(g, -1);
       if (Frontend_processSelectBackMenuKeys(false) == -1) {
         Engine_deallocate();
         Frontend_loadBackgroundLogoImage();
         Core_setState(0);
       }
       break;
     }
     //GENERIC TEXT SCREEN
    case 20: {
       //Process both softkeys
       int softKeyPressed = Frontend_processSelectBackMenuKeys(false);
       //Draw all the text
       Frontend_paintTextScreen(g, true);
       //Draw the relevant softkey
       if (Frontend_textScreenPositiveSoftkey_setState >= 0) {
         //Draw select arrow
         Frontend_drawSoftkeyArrow(g, -1);
         //Process return/back softkeys
         if (softKeyPressed == -1) {
           // Goes to the target state stored when the text screen was built.
           Frontend_setState(Frontend_textScreenPositiveSoftkey_setState);
         }
       }
       if (Frontend_textScreenNegativeSoftkey_setState >= 0) {
         //Draw back arrow
         Frontend_drawSoftkeyArrow(g, 1);
         //Process return/back softkeys
         if (softKeyPressed == 1) {
           Frontend_setState(Frontend_textScreenNegativeSoftkey_setState);
         }
       }
       // Not in menu mode, so up and down page through the text.
       Frontend_processUpDownKeys(false);
       break; }
   }
 }

	/**
	 * Clears keys so the press that caused the change does not act again, then sets the state's
	 * selection and text. Text states 8, 9, 10, 14 and 15 fill the text fields and then set
	 * Frontend_state to 20, the generic screen; states 13, 16 and 17 only pass on to other states.
	 */
	public void Frontend_setState(int state) {
		Key_clear();
		Frontend_state = state;

		switch (Frontend_state) {
		case 0:
			Frontend_menuCurrentItem = 0;
			// Reaching the main menu marks the next level load as a new game.
			Level_newGame = true;
		break;
		case 1:
			Frontend_menuCurrentItem = 0;
		break;
		case 2:
			// The difficulty menu opens on the current difficulty.
			Frontend_menuCurrentItem = Level_currentDifficulty;
		break;
		case 3:
			Frontend_menuCurrentItem = 0;
		break;
		case 4:
		case 5:
			Frontend_menuCurrentItem = 0;
		break;
		case 6:
			Frontend_menuCurrentItem = 0;
		break;
		case 7:
			Frontend_menuCurrentItem = 0;
		break;
		case 8: 
			final String[] controlsTextArray = new String[11];
			Frontend_textScreenTitle = Frontend_stringTable[Frontend_language][29];
			// Controls text: four rows chosen by keypad configuration (rows 8 to 11 for
			// configuration 2), then seven shared rows from string 77.
			System.arraycopy(Frontend_stringTable[Frontend_language], 0 + Key_keypadConfig * 4, controlsTextArray, 0, 4);
			System.arraycopy(Frontend_stringTable[Frontend_language], 77, controlsTextArray, 4, 7);
			Frontend_textScreenRows = Frontend_buildLineWrapStrings(controlsTextArray, Font_SMALL, 167);
			Frontend_textScreenCurrentPage = 0; 
			Frontend_state = 20;
			Frontend_textScreenPositiveSoftkey_setState = -1; 
			// Back (right softkey) returns to the main menu; there is no select.
			Frontend_textScreenNegativeSoftkey_setState = 0; 
		break;        
		case 9:
			Frontend_textScreenTitle = Frontend_stringTable[Frontend_language][28]; 
			String[] aboutTextArray = new String[13];    
			System.arraycopy(Frontend_stringTable[Frontend_language], 16, aboutTextArray, 0, 1);
			// The version from the descriptor is row 1 of the about text.
			aboutTextArray[1] = "v" + Jad_VERSION_NUMBER;
			System.arraycopy(Frontend_stringTable[Frontend_language], 17, aboutTextArray, 2, 11);
			Frontend_textScreenRows = Frontend_buildLineWrapStrings(aboutTextArray, Font_SMALL, 167);
			Frontend_textScreenCurrentPage = 0; 
			Frontend_state = 20;
			Frontend_textScreenPositiveSoftkey_setState = -1; 
			Frontend_textScreenNegativeSoftkey_setState = 0; 
		break;
		case 10: 
			Frontend_textScreenTitle = Frontend_stringTable[Frontend_language][62];
			Frontend_textScreenRows = new String[Frontend_highScoreNames.length];
			for (int i = 0; i < Frontend_highScoreNames.length; i++) {
				Frontend_textScreenRows[i] = (i + 1) + ". " + Frontend_highScoreNames[i] + " - " + Frontend_highScoreValues[i];
				// Blank letters show as spaces.
				Frontend_textScreenRows[i] = Frontend_textScreenRows[i].replace('_', ' ');
			}
			Frontend_textScreenCurrentPage = 0; 
			Frontend_state = 20;
			Frontend_textScreenPositiveSoftkey_setState = -1; 
			Frontend_textScreenNegativeSoftkey_setState = 0; 
			Frontend_textScreenNegativeSoftkeyTextLabel = null;
			Frontend_textScreenPositiveSoftkeyTextLabel = null;
		break;
		case 11:
			Frontend_textScreenTitle = Frontend_stringTable[Frontend_language][61];
			Frontend_highScoreCurrentLetter = 0;
			// Cursor on letter 0, and the char list position synced to that letter.
			Frontend_highScoreCharListPosition = Frontend_highScoreCharList.indexOf(Frontend_highScoreNames[Frontend_highScoreCurrentIndex].substring(Frontend_highScoreCurrentLetter, Frontend_highScoreCurrentLetter + 1));
			String[] enterNameArray = {"", ""};
			// Frontend_textScreenNumRows is from the last paint: with fewer than 8 rows the prompt
			// is the first row, otherwise a blank row comes first.
			if (Frontend_textScreenNumRows < 8) {
				enterNameArray[0] = Frontend_stringTable[Frontend_language][60];
			} else {
				enterNameArray[1] = Frontend_stringTable[Frontend_language][60];
			}
			Frontend_textScreenRows = null;
			Frontend_textScreenRows = Frontend_buildLineWrapStrings(enterNameArray, Font_SMALL, 167);
			Frontend_textScreenCurrentPage = 0; 
			// These labels replace the softkey arrows on the name screen: string 63 on the right
			// (back space), string 64 on the left (confirm).
			Frontend_textScreenNegativeSoftkeyTextLabel = Frontend_stringTable[Frontend_language][63];
			Frontend_textScreenPositiveSoftkeyTextLabel = Frontend_stringTable[Frontend_language][64];
			deviceAPI.playSound(11, false, true);
		break;  
		case 13: 
			// Case 13 decides whether a finished game makes the table. The score must beat the
			// last entry; the loop then stops at the first entry lower than the score, so ties go
			// below. For 100000 against the default table it passes 174500 to 100500 and stops at
			// index 5 (98900); entries 5 to 8 shift down, 75000 drops off, and the score goes in
			// at 5 with the template name.
			Frontend_loadBackgroundLogoImage();

			if (Player_score > Frontend_highScoreValues[Frontend_highScoreValues.length - 1]) {
				Frontend_highScoreCurrentIndex = 0;
				while (Frontend_highScoreCurrentIndex < Frontend_highScoreValues.length && Player_score <= Frontend_highScoreValues[Frontend_highScoreCurrentIndex]) {
					Frontend_highScoreCurrentIndex++;
				}
				System.arraycopy(Frontend_highScoreNames, Frontend_highScoreCurrentIndex, Frontend_highScoreNames, Frontend_highScoreCurrentIndex + 1, Frontend_highScoreValues.length - Frontend_highScoreCurrentIndex - 1);
				System.arraycopy(Frontend_highScoreValues, Frontend_highScoreCurrentIndex, Frontend_highScoreValues, Frontend_highScoreCurrentIndex + 1, Frontend_highScoreValues.length - Frontend_highScoreCurrentIndex - 1);
				Frontend_highScoreValues[Frontend_highScoreCurrentIndex] = Player_score;
				Frontend_highScoreNames[Frontend_highScoreCurrentIndex] = Frontend_highScoreCurrentName;
				Frontend_setState(11);
			} else {
				// No entry: back to the menus with sound 0.
				Core_setState(0);
				deviceAPI.playSound(0, false, true);
			}
		break;
		case 14:
			// Game complete: text, then the next difficulty through state 15. Sprites are cleared,
			// a fresh ship goes into slot 0 and weapons reset, so the next load through
			// Player_init(2) finds a ship in slot 0 and keeps score and lives.
			Frontend_textScreenTitle = Frontend_stringTable[Frontend_language][40];
			final String[] gameCompletedTextArray = { Frontend_stringTable[Frontend_language][35], 
					Frontend_stringTable[Frontend_language][36],
					Frontend_stringTable[Frontend_language][37],
					Frontend_stringTable[Frontend_language][38],
					Frontend_stringTable[Frontend_language][39],
			};
			Frontend_textScreenRows = Frontend_buildLineWrapStrings(gameCompletedTextArray, Font_SMALL, 167);
			Frontend_textScreenCurrentPage = 0; 
			deviceAPI.playSound(13, false, true);
			Frontend_state = 20;
			// Select goes to state 15; there is no back key.
			Frontend_textScreenPositiveSoftkey_setState = 15;
			Frontend_textScreenNegativeSoftkey_setState = -1; 
			Player_currentSpeedLevel = 0;
			SpriteManager_clearAllSprites(true);
			SpriteManager_addSprite(44000, 90000, 1);
			Weapon_init();
		break;
		case 15:
			Frontend_textScreenTitle = Frontend_stringTable[Frontend_language][34];
			// The row names the difficulty just finished, before it is raised.
			final String[] nowTryDifficultyLevelTextArray = { " ", Frontend_stringTable[Frontend_language][30 + Level_currentDifficulty] };
			Frontend_textScreenRows = Frontend_buildLineWrapStrings(nowTryDifficultyLevelTextArray, Font_SMALL, 167);
			Frontend_textScreenCurrentPage = 0; 
			// Difficulty tops out at 3; a newly reached one is unlocked and the labels are
			// rebuilt.
			if (Level_currentDifficulty < 3) {
				Level_currentDifficulty++;
			}
			if (Level_difficultyLevelsUnlockedSoFar < Level_currentDifficulty) {
				Level_difficultyLevelsUnlockedSoFar++;
				Frontend_init();
			}
			// Set to 0 so that the engine's next-level step, Level_init(0 + 1), starts level 1.
			Level_currentLevel = 0;
			IO_saveSettingsToRMS();
			Frontend_state = 20;
			Frontend_textScreenPositiveSoftkey_setState = 16;
			Frontend_textScreenNegativeSoftkey_setState = -1;               
		break;
		case 16:
			// Core_setState(1) sets engine state 0 and state 4 replaces it at once, so the next
			// engine frame loads the next level.
			Core_setState(1);
			Engine_setState(4);
		break;
		case 17:
			// Reached from engine state 0 once the level is loaded: starts the level tune and
			// resumes play.
			deviceAPI.playSound((Level_currentLevel - 1) % 7 + 2, true, true);
			Core_setState(1);
			Engine_setState(1);
		break;
		case 18:
			// The level's score is the total less all stage scores so far: stages of 12000 and
			// 8000 and a total of 31000 at the end of level 3 give 11000.
			int stageScoresSoFar = 0;
			for (int level = 0; level < 7; level++) {
				stageScoresSoFar += Player_stageScore[level];
			}
			Player_stageScore[Level_currentLevel] = Player_score - stageScoresSoFar;
			Frontend_textScreenTitle = Frontend_stringTable[Frontend_language][87];
			final String[] levelCompletedTextArray = { Frontend_stringTable[Frontend_language][84] + "" + Level_currentLevel + Frontend_stringTable[Frontend_language][85], " ", Frontend_stringTable[Frontend_language][86] + Player_stageScore[Level_currentLevel] };
			Frontend_textScreenRows = Frontend_buildLineWrapStrings(levelCompletedTextArray, Font_SMALL, 167);
			Frontend_textScreenCurrentPage = 0; 
			deviceAPI.playSound(9, false, true);
			Frontend_textScreenPositiveSoftkey_setState = -1;
			Frontend_textScreenNegativeSoftkey_setState = -1;
			// Start time for the 8-second timeout in Frontend_update.
			Frontend_generalTimer = System.currentTimeMillis();
		break;   
		case 19:
			Frontend_textScreenTitle = Frontend_stringTable[Frontend_language][43];
			final String[] demoCompletedTextArray = { Frontend_stringTable[Frontend_language][44] };
			Frontend_textScreenRows = Frontend_buildLineWrapStrings(demoCompletedTextArray, Font_SMALL, 167);
			Frontend_textScreenCurrentPage = 0; 
			deviceAPI.playSound(13, false, true);
			Frontend_textScreenPositiveSoftkey_setState = -1;
			Frontend_textScreenNegativeSoftkey_setState = -1; 
		break;
		}
	}

	// Wraps each input string into rows no wider than inWidth minus a four-space margin
	public String[] Frontend_buildLineWrapStrings(String[] inString, Font f, int inWidth) {
		// Holds up to 48 rows. Each input string is scanned character by character; when the text
		// from the row start to the current character is too wide, the row ends at the last space,
		// which is dropped, or, with no space in the row, just before the current character. An
		// empty input string yields one empty row, which serves as a blank line.
		final String[] outString = new String[48];
		int outStringIndex = 0;
		int lastSpace = 0;
		int currentRowStart = 0;
		for (int inStringIndex = 0; inStringIndex < inString.length; inStringIndex++) {
			lastSpace = 0;
			currentRowStart = 0;
			for (int inStringOffset = 0; inStringOffset < inString[inStringIndex].length(); inStringOffset++) {
				// The width limit leaves a margin of four spaces.
				if (f.stringWidth(inString[inStringIndex].substring(currentRowStart, inStringOffset)) > inWidth - f.stringWidth(" " + " " + " " + " ")) {
					if (lastSpace > currentRowStart) {
						outString[outStringIndex] = inString[inStringIndex].substring(currentRowStart, lastSpace);
						currentRowStart = lastSpace + 1;
					} else {
						outString[outStringIndex] = inString[inStringIndex].substring(currentRowStart, inStringOffset);
						// After a hard break lastSpace moves with the row start, so an older space
						// cannot end the next row.
						currentRowStart = lastSpace = inStringOffset;
					}
					outStringIndex++;
				} else if (inString[inStringIndex].charAt(inStringOffset) == ' ') {
					lastSpace = inStringOffset;
				}
			}
			outString[outStringIndex] = inString[inStringIndex].substring(currentRowStart, inString[inStringIndex].length());
			outStringIndex++;
		}
		// The result is trimmed to the rows actually filled.
		for (int i = 0; i < outString.length; i++) {
			if (outString[i] == null) {
				final String[] returnString = new String[i]; 
				System.arraycopy(outString, 0, returnString, 0, i);
				return returnString;
			}
		}
		return null;
	}

	/**
	 * Menu mode moves the selection, skipping null items and stopping at either end; text mode
	 * turns pages. Each press is cleared so it moves only once.
	 */
	public void Frontend_processUpDownKeys(boolean menu) {
		if (Key_GENERAL_UP_STATE) {
			if (menu) {
				if (Frontend_menuCurrentItem > 0) {
					do {
						Frontend_menuCurrentItem--;
					} while (Frontend_menuItems[Frontend_state][Frontend_menuCurrentItem] == null);
				}
			} else {
				if (Frontend_textScreenCurrentPage > 0) {
					Frontend_textScreenCurrentPage--;
				}
			}
			Key_clear();
		}
		if (Key_GENERAL_DOWN_STATE) {
			if (menu) {
				if (Frontend_menuCurrentItem < Frontend_menuItems[Frontend_state].length - 1) {
					do {  
						Frontend_menuCurrentItem++;
					} while (Frontend_menuItems[Frontend_state][Frontend_menuCurrentItem] == null);
				}
			} else {
				// Page p starts at row p * (rows - 1), and a next page exists while its first row
				// is within the text. With 12 row slots (11 text rows) and 15 rows, page 1 starts
				// at 11, below 15; page 2 would start at 22, so paging stops at page 1.
				if ((Frontend_textScreenCurrentPage + 1) * (Frontend_textScreenNumRows - 1) < Frontend_textScreenRows.length) {
					Frontend_textScreenCurrentPage++;
				}
			}
			Key_clear();
		}
	}

	public int Frontend_processSelectBackMenuKeys(boolean returnGeneralProceedKeys) {
		if (Key_SOFTKey_GENERAL_LEFT_STATE) {
			Key_clear(); 
			return -1;
		} else if (Key_SOFTKey_GENERAL_RIGHT_STATE) {
			Key_clear(); 
			return 1;
		} else if (returnGeneralProceedKeys && (Key_SOFTKEY_CENTER_STATE || Key_GENERAL_FIRE_STATE || Key_SEND_STATE)) {
			Key_clear(); 
			return -1;
		}
		return 0;
	}

	public void Frontend_loadBackgroundLogoImage() {
		if (Frontend_backgroundLogoImage == null) {
			Frontend_backgroundLogoImage = IO_readSingleFileImage("/misc.dat", 0);
		}
	}

	public void Frontend_paintBackground(Graphics g) {
		if (Frontend_backgroundLogoImage == null || Frontend_backgroundLogoImage.getHeight() < 220) {
			g.setColor(0x000000);
			g.fillRect(0, 0, 176, 220);
		}
		if (Frontend_backgroundLogoImage != null) {
			g.drawImage(Frontend_backgroundLogoImage, 0, 0, Graphics.LEFT | Graphics.TOP);
		}
	}

	public void Frontend_paintMenu(Graphics g, boolean inGame) {
		int menuYOffset;
		if (inGame) {
			menuYOffset = 90;
		} else {
			menuYOffset = 220 - Font_MEDIUM.getHeight() * 7 / 2;
		}
		g.setFont(Font_MEDIUM);
		g.setColor(0x0000ff);
		g.drawString(Frontend_menuItems[Frontend_state][Frontend_menuCurrentItem], 89, menuYOffset + 1, Graphics.HCENTER | Graphics.TOP);
		g.setColor(0xffffff);
		g.drawString(Frontend_menuItems[Frontend_state][Frontend_menuCurrentItem], 88, menuYOffset, Graphics.HCENTER | Graphics.TOP);
		g.drawString(Frontend_menuItems[Frontend_state][Frontend_menuCurrentItem], 87, menuYOffset, Graphics.HCENTER | Graphics.TOP);
		g.setFont(Font_SMALL);
		int nextItemIndex = Frontend_menuCurrentItem + 1;
		while (nextItemIndex < Frontend_menuItems[Frontend_state].length && Frontend_menuItems[Frontend_state][nextItemIndex] == null) {
			nextItemIndex++;
		}
		if (nextItemIndex < Frontend_menuItems[Frontend_state].length) {
			g.setColor(0x0000aa);
			g.drawString(Frontend_menuItems[Frontend_state][nextItemIndex], 89, (menuYOffset + 1) + Font_MEDIUM.getHeight() + 0, Graphics.HCENTER | Graphics.TOP);
			g.setColor(0xaaaaaa);
			g.drawString(Frontend_menuItems[Frontend_state][nextItemIndex], 88, menuYOffset + Font_MEDIUM.getHeight() + 0, Graphics.HCENTER | Graphics.TOP);
			if (Frontend_flashTimer % 8 < 4) {
				int arrowY = menuYOffset + Font_MEDIUM.getHeight() + Font_SMALL.getHeight() * 2;
				Frontend_drawArrow(g, 88, arrowY, Font_MEDIUM.getHeight() / 4, 0, -2, 0xffffff);
			}
		}
		nextItemIndex = Frontend_menuCurrentItem - 1;
		while (nextItemIndex > 0 && Frontend_menuItems[Frontend_state][nextItemIndex] == null) {
			nextItemIndex--;
		}
		if (nextItemIndex >= 0) {
			g.setColor(0x0000aa);
			g.drawString(Frontend_menuItems[Frontend_state][nextItemIndex], 89, (menuYOffset + 1) - 0, Graphics.HCENTER | Graphics.BOTTOM);
			g.setColor(0xaaaaaa);
			g.drawString(Frontend_menuItems[Frontend_state][nextItemIndex], 88, menuYOffset - 0, Graphics.HCENTER | Graphics.BOTTOM);
			if (Frontend_flashTimer % 8 < 4) {
				int arrowY = menuYOffset - Font_SMALL.getHeight() * 2;
				Frontend_drawArrow(g, 88, arrowY, Font_MEDIUM.getHeight() / 4, 0, 2, 0xffffff);
			}
		}
		if (inGame) {
			g.setFont(Font_MEDIUM);
			g.setColor(0x0000ff);
			g.drawString(Frontend_stringTable[Frontend_language][45], Frontend_menuPausedXOffset + 1, Font_MEDIUM.getHeight() + 1, Graphics.LEFT | Graphics.TOP);
			g.setColor(0xffffff);
			g.drawString(Frontend_stringTable[Frontend_language][45], Frontend_menuPausedXOffset + 0, Font_MEDIUM.getHeight(), Graphics.LEFT | Graphics.TOP);
			g.drawString(Frontend_stringTable[Frontend_language][45], Frontend_menuPausedXOffset - 1, Font_MEDIUM.getHeight(), Graphics.LEFT | Graphics.TOP);
			// scroll the title leftwards, restarting at the right edge once it has left the screen
			if (Frontend_menuPausedXOffset == -Font_MEDIUM.stringWidth(Frontend_stringTable[Frontend_language][45])) {
					Frontend_menuPausedXOffset = 176;
			} else {
					Frontend_menuPausedXOffset--;
			}
		}
	}

	/**
	 * Paints the background, the title and the current page of Frontend_textScreenRows, and sets
	 * Frontend_textScreenNumRows. animatedScreen is true for the read-only text screens (states 18,
	 * 19 and 20), which get blinking page arrows; name entry (state 11) passes false, because there
	 * up and down change a letter and the caller draws its own blinking cursor. Returns true when
	 * the page shown is the last one, so the whole text has been seen.
	 */
	public boolean Frontend_paintTextScreen(Graphics g, boolean animatedScreen) {
		Frontend_paintBackground(g);
		int rowHeight = Font_SMALL.getHeight();
		int y = Font_MEDIUM.getHeight() / 2;
		g.setFont(Font_MEDIUM);
		g.setColor(0x0000ff);
		g.drawString(Frontend_textScreenTitle, 89, y + 1, Graphics.HCENTER | Graphics.TOP);
		g.setColor(0xffffff);
		g.drawString(Frontend_textScreenTitle, 88, y, Graphics.HCENTER | Graphics.TOP);
		g.drawString(Frontend_textScreenTitle, 87, y, Graphics.HCENTER | Graphics.TOP);
		// One empty row under the title holds the up arrow. The row slots then run down to the
		// bottom of the screen, and the last slot holds the down arrow and the softkey marks, so a
		// page shows Frontend_textScreenNumRows - 1 rows of text.
		y += Font_MEDIUM.getHeight() + rowHeight;
		Frontend_textScreenNumRows = (220 - y) / rowHeight;
		if (Frontend_textScreenNumRows < 2) {
			Frontend_textScreenNumRows = 2;
		}
		int firstRow = Frontend_textScreenCurrentPage * (Frontend_textScreenNumRows - 1);
		int endRow = firstRow + Frontend_textScreenNumRows - 1;
		boolean moreBelow = endRow < Frontend_textScreenRows.length;
		if (animatedScreen && Frontend_flashTimer % 8 < 4) {
			int arrowLines = Font_MEDIUM.getHeight() / 4;
			if (firstRow > 0) {
				Frontend_drawArrow(g, 88, y - rowHeight / 2 + arrowLines - 1, arrowLines, 0, -2, 0xffffff);
			}
			if (moreBelow) {
				Frontend_drawArrow(g, 88, y + (Frontend_textScreenNumRows - 1) * rowHeight + rowHeight / 2 - arrowLines + 1, arrowLines, 0, 2, 0xffffff);
			}
		}
		g.setFont(Font_SMALL);
		for (int row = firstRow; row < endRow && row < Frontend_textScreenRows.length; row++) {
			g.setColor(0x0000aa);
			g.drawString(Frontend_textScreenRows[row], 89, y + 1, Graphics.HCENTER | Graphics.TOP);
			g.setColor(0xffffff);
			g.drawString(Frontend_textScreenRows[row], 88, y, Graphics.HCENTER | Graphics.TOP);
			y += rowHeight;
		}
		return !moreBelow;
	}

	/**
	 * type -1 marks the left softkey (select) at the bottom left with an arrow pointing right,
	 * type 1 the right softkey (back) at the bottom right with an arrow pointing left. A text
	 * screen softkey label, when set, is drawn instead of the arrow.
	 */
	public void Frontend_drawSoftkeyArrow(Graphics g, int type) {
		String label = (type == -1) ? Frontend_textScreenPositiveSoftkeyTextLabel : Frontend_textScreenNegativeSoftkeyTextLabel;
		int x = (type == -1) ? 2 : 173;
		if (label != null) {
			int anchor = ((type == -1) ? Graphics.LEFT : Graphics.RIGHT) | Graphics.BOTTOM;
			g.setFont(Font_SMALL);
			g.setColor(0x0000ff);
			g.drawString(label, x + 1, 220, anchor);
			g.setColor(0xffffff);
			g.drawString(label, x, 219, anchor);
		} else {
			int arrowLines = Font_SMALL.getHeight() / 3;
			Frontend_drawArrow(g, x, 219 - arrowLines, arrowLines, -type, 0, 0xffffff);
		}
	}

	/**
	 * Draws an arrow head of numLines lines in screen coordinates: the widest line is at (x, y) and
	 * each next line is one step of (xDirection, yDirection) further and shorter, so the tip points
	 * that way. yDirection 1 points down and -1 up; a step of 2 leaves a gap between the lines.
	 */
	public void Frontend_drawArrow(Graphics g, int x, int y, int numLines, int xDirection, int yDirection, int color) {
		g.setColor(color);
		for (int line = 0; line < numLines; line++) {
			int halfLength = numLines - 1 - line;
			int lineX = x + line * xDirection;
			int lineY = y + line * yDirection;
			if (yDirection != 0) {
				g.drawLine(lineX - halfLength, lineY, lineX + halfLength, lineY);
			} else {
				g.drawLine(lineX, lineY - halfLength, lineX, lineY + halfLength);
			}
		}
	}

	/**
	 * Draws a 104x6 bar with a white frame, filled blue in the proportion value / max and black for
	 * the rest, so it can be redrawn over itself every frame. x -1 centres it, which puts it at
	 * x 36, the same place as the beam charge bar in the HUD.
	 */
	public void Frontend_paintProgressBar(Graphics g, int x, int y, int value, int max) {
		final int width = 104;
		final int height = 6;
		if (x == -1) {
			x = (176 - width) / 2;
		}
		int fill = 0;
		if (max > 0 && value > 0) {
			fill = (value >= max) ? width - 2 : value * (width - 2) / max;
		}
		g.setColor(0xffffff);
		g.drawRect(x, y, width - 1, height - 1);
		g.setColor(0x0000ff);
		g.fillRect(x + 1, y + 1, fill, height - 2);
		g.setColor(0x000000);
		g.fillRect(x + 1 + fill, y + 1, width - 2 - fill, height - 2);
	}

    /**
     * Converts a distance, speed or frame count stated at the original, larger scale to this
     * screen's scale: 75 percent, rounded as Maths_percentageOf rounds.
     */
    public short Engine_scale(int value) {
        return (short) Maths_percentageOf(value, 75);
    }

    /**
     * 0 loading the level, 1 playing, 2 paused, 4 on to the next level, 5 the ship is dead.
     * State 4 is only recorded here; Engine_update starts the next level from it.
     */
    public void Engine_setState(int state) {
        Engine_state = state;
        switch (Engine_state) {
            case 1:
                // the pause menu drew over the HUD, so it is painted whole again
                HUD_forceRefresh = true;
                break;
            case 2:
                Frontend_setState(6);
                Frontend_menuPausedXOffset = 176;
                break;
            default:
                break;
        }
    }

    public void Engine_update(Graphics g) {
        switch (Engine_state) {
            case 0:
                g.setColor(0x000000);
                g.fillRect(0, 0, 176, 220);
                if (Level_loaded) {
                    SpriteManager_decompressImages();
                    // starts the level's tune and sets engine state 1
                    Frontend_setState(17);
                } else {
                    Frontend_paintProgressBar(g, -1, 213, (Display_currentFrame / 4) % 6, 6);
                }
                break;
            case 1:
                Map_move();
                Map_spriteAddNew(g);
                mapRenderer.FgLayer_pasteTiles();
                Map_fgCheckCollisions();
                SpriteManager_move();
                Weapon_update();
                SpriteManager_update(g);
                SparkManager_update();
                Starfield_move();

                // the play field is the 180 pixels above the HUD
                g.setClip(0, 0, 176, 180);
                Map_paint(g);
                SpriteManager_paint(g);
                Weapon_paint(g);
                SparkManager_paint(g, false);
                g.setClip(0, 0, 176, 220);
                HUD_paint(g, HUD_forceRefresh);
                break;
            case 2:
                Frontend_update(g);
                break;
            case 4:
                Level_init(Level_currentLevel + 1);
                Engine_setState(0);
                break;
            case 5:
                if (!Engine_gameOver) {
                    Player_lives--;
                    if (Player_lives > 0) {
                        // play on from the last checkpoint passed
                        Level_init(Level_currentLevel);
                        Engine_setState(0);
                    } else {
                        Engine_gameOver = true;
                        Frontend_generalTimer = Player_DEAD_DISPLAY_DURATION;
                        deviceAPI.stopSound();
                    }
                } else {
                    g.drawImage(HUD_gameOverText, 88, 90, Graphics.HCENTER | Graphics.VCENTER);
                    if (--Frontend_generalTimer < 0) {
                        Engine_gameOver = false;
                        Engine_deallocate();
                        Core_setState(2);
                        // name entry when the score makes the table, else the main menu
                        Frontend_setState(13);
                    }
                }
                break;
            default:
                break;
        }
    }

    public void Engine_deallocate() {
        deviceAPI.stopSound();
        mapRenderer.deallocateMainBuffer();
        SpriteManager_clearAllSprites(true);
        // the level's own images are loaded again by the next level
        for (int i = 210; i < SpriteManager_images.length; i++) {
            SpriteManager_images[i] = null;
            SpriteManager_imagesWhite[i] = null;
        }
        Level_loaded = false;
    }

    public void Level_init(int level) {
        Level_currentLevel = level;
        Level_loaded = false;
        // reaching a level unlocks it on this difficulty
        if (level > Level_levelsUnlockedSoFar[Level_currentDifficulty]) {
            Level_levelsUnlockedSoFar[Level_currentDifficulty] = level;
            IO_saveSettingsToRMS();
        }
        LoadingThread_loadingThread = new Thread(this);
        LoadingThread_loadingThread.start();
    }

    public void Map_() {
        // the renderer's 204-pixel buffer holds 17 columns of 12 pixels
        Map_FgLayer_NUM_FRAMES = 17;
        Map_FgLayer_Vx = 1;
    }

    public void Map_init() {
        final int level = Level_currentLevel;
        // a load of the level that is still on the renderer is a retry after a lost life
        final int checkpoint = (mapRenderer.currentLevelLoaded == level) ? Map_checkpointIndex : 0;
        Map_Tile_parentTile = IO_NumberFile_loadShort("/tp" + level + ".dat");
        Map_Tile_transformType = IO_NumberFile_loadByte("/tt" + level + ".dat");
        Map_Tile_maskType = IO_loadAnySizedBinaryFile("/tm" + level + ".dat");
        Map_BgLayer_type = Level_rtypeBgType[level - 1];
        Map_spriteCheckpointInit();
        Map_checkpointIndex = checkpoint;
        Map_FgLayer_tileXOffset = Map_checkpointXCoord[checkpoint];
        Map_FgLayer_pixelXOffset = 0;
        Map_FgLayer_frameXOffset = 0;
        Map_FgLayer_moveStatus = 0;
        Boss_init();
    }

    /**
     * 0 for a new game; 2 for every later load, after a lost life or for the next level.
     */
    public void Player_init(int type) {
        // the vapour trail follows the ship through the fly-in (pattern 8)
        final int VAPOUR_TRAIL_TYPE = 8;
        if (type == 0) {
            Player_score = 0;
            for (int i = 0; i < Player_stageScore.length; i++) {
                Player_stageScore[i] = 0;
            }
            Player_nextExtraLifeIndex = 0;
            Player_lives = 3;
        }
        // a hit clears the ship and all that goes with it, a level change keeps them
        if (type == 0 || Sprite_specificType[0] != 1) {
            Player_currentSpeedLevel = 0;
            Weapon_init();
            SpriteManager_addSprite(type == 0 ? -12000 : 44000, 90000, 1);
        }
        if (type == 0) {
            Player_newGameShipAnimationRequired = true;
            Player_newGameVapourTrailIndex = SpriteManager_addSprite(Sprite_x[0], Sprite_y[0], 0, 0, VAPOUR_TRAIL_TYPE, 0);
        }
        Player_invincibleTimer = Player_INVINCIBILITY_DURATION;
        // READY shows while HUD_paint counts this down past zero
        Frontend_generalTimer = 0;
    }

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
                    Map_checkpointMapSpriteIndex[Map_checkpointIndex] = Map_spriteIndex + 1;
                    if (Map_checkpointIndex == 0) {
                        Map_checkpointMapSpriteIndex[Map_checkpointIndex]--;
                    }
                    Map_checkpointIndex++;
                } else if (tempSpriteMap[x][y] > 0) {
                    Map_spriteXCoords[Map_spriteIndex] = (byte) (x - 128);
                    Map_spriteYCoords[Map_spriteIndex] = (byte) (y);
                    Map_spriteSpecificTypes[Map_spriteIndex] = tempSpriteMap[x][y];
                    Map_spriteIndex++;
                }
            }
        }
        Map_spriteIndex = 0;
        Map_checkpointIndex = 0;
    }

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
            if (Map_FgLayer_pixelXOffset >= 12) {
                int numTilesOver = Map_FgLayer_pixelXOffset / 12;
                Map_FgLayer_tileXOffset += numTilesOver;
                Map_FgLayer_pixelXOffset -= 12 * numTilesOver;
                Map_FgLayer_frameXOffset += numTilesOver;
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
                                    Sprite_x[i] -= 1000;
                                }
                            }
                            //End level
                            deviceAPI.playSound(12, true, true);
                            return;
                        } else {
                            if (Map_FgLayer_tileXOffset - 9 >= Map_checkpointXCoord[Map_checkpointIndex + 1]) {
                                Map_checkpointIndex++;
                            }
                        }
                    }
                }

            }
        }
    }

    public void Map_spriteAddNew(Graphics g) {
        if (mapRenderer.firstFrame) {
            int index = 0;
            for (index = 0; index < Map_spriteXCoords.length; index++) {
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
                startRow = Map_FgLayer_pixelXOffset / Map_FgLayer_Vx * numTilesToPastePerFrame;
            }
            for (int fgMapRow = startRow; fgMapRow < startRow + numTilesToPastePerFrame; fgMapRow++) {
                if (Map_spriteIndex < Map_spriteSpecificTypes.length) {
                    if (Map_spriteXCoords[Map_spriteIndex] + 128 == Map_FgLayer_tileXOffset + 1 + 15 && Map_spriteYCoords[Map_spriteIndex] == fgMapRow) {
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
                for (int i = 0; i < 64; i++) {
                    if (SpriteManager_GENERAL_TYPE[Sprite_specificType[i]] == 3) {
                        Sprite_specificType[i] = 0;
                    }
                }
            }
        }
        //In level 3, sprites clear tile 59 wherever they touch it
        if (Level_currentLevel == 3) {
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

    public int Map_fgCheckCollision(int inX, int inY, boolean returnTileNumber) {
        try {
            inX /= 1000;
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
                return Map_FgLayer_map[xTestCoord][yTestCoord];
            }
            testX = inX % 12;
            testY = inY % 12;
            // A mask past the nine shapes below counts as solid.
            if (tileType > 9) {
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
            if (!(Level_currentLevel == 1 && Map_FgLayer_tileXOffset + 15 >= 104)) {
                Starfield_paint(g);
            }
        }

    }

    public void SparkManager_() {
        final int MAX_SPARKS = 32;
        Spark_NUM_FRAMES = 8;
        Spark_MAX_VELOCITY = Engine_scale(4000);
        Spark_x = new int[MAX_SPARKS];
        Spark_y = new int[MAX_SPARKS];
        Spark_Vx = new short[MAX_SPARKS];
        Spark_Vy = new short[MAX_SPARKS];
        Spark_frame = new byte[MAX_SPARKS];
        Spark_large = new boolean[MAX_SPARKS];
    }

    public void SparkManager_init() {
        // a spark with no frames left is free
        for (int i = 0; i < Spark_frame.length; i++) {
            Spark_frame[i] = 0;
        }
    }

    public void SparkManager_addSpark(int x, int y, int numSparks) {
        for (int i = 0; i < Spark_frame.length && numSparks > 0; i++) {
            if (Spark_frame[i] == 0) {
                Spark_x[i] = x;
                Spark_y[i] = y;
                Spark_Vx[i] = (short) (random.nextInt() % Spark_MAX_VELOCITY);
                Spark_Vy[i] = (short) (random.nextInt() % Spark_MAX_VELOCITY);
                Spark_frame[i] = (byte) Spark_NUM_FRAMES;
                Spark_large[i] = random.nextInt() % 2 == 0;
                numSparks--;
            }
        }
    }

    public void SparkManager_update() {
        for (int i = 0; i < Spark_frame.length; i++) {
            if (Spark_frame[i] > 0) {
                Spark_x[i] += Spark_Vx[i];
                Spark_y[i] += Spark_Vy[i];
                Spark_frame[i]--;
            }
        }
    }

    public void SparkManager_paint(Graphics g, boolean absoluteCoordinates) {
        for (int i = 0; i < Spark_frame.length; i++) {
            if (Spark_frame[i] > 0) {
                // sparks fade from white to red as their frames run out
                int fade = 255 * Spark_frame[i] / Spark_NUM_FRAMES;
                g.setColor(255, fade, fade);
                int size = Spark_large[i] ? 2 : 1;
                g.fillRect(Spark_x[i] / 1000, Spark_y[i] / 1000 - (absoluteCoordinates ? 0 : Engine_yOffset), size, size);
            }
        }
    }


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
        this.SpriteManager_rtypeLoadImages(false);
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
        allSpecificTypeAttributes = null;

        for (int i = 0; i < 384; i++) {
            this.SpriteManager_X_OFFSET[i] = (short) this.Maths_percentageOf(this.SpriteManager_X_OFFSET[i], 75);
            this.SpriteManager_Y_OFFSET[i] = (short) this.Maths_percentageOf(this.SpriteManager_Y_OFFSET[i], 75);
        }
    }

    public void SpriteManager_init() {
        SpriteManager_tempImagesToLoad = new boolean[SpriteManager_images.length];
        SpriteManager_tempCompressedImagesToLoad = new boolean[SpriteManager_images.length];
        SpriteManager_tempImagesToLoadWhite = new boolean[SpriteManager_images.length];
        for (int mapSpriteOffset = 0; mapSpriteOffset < Map_spriteSpecificTypes.length; mapSpriteOffset++) {
            if (Map_spriteSpecificTypes[mapSpriteOffset] != 0) {
                SpriteManager_setUpImageLoad(Map_spriteSpecificTypes[mapSpriteOffset]);
            }
        }

        SpriteManager_rtypeLoadImages(true);
        SpriteManager_clearAllSprites(false);
    }

    public void SpriteManager_clearAllSprites(boolean clearPlayerShipTypes) {
        for (int index = 0; index < 64; index++) {
            if (SpriteManager_GENERAL_TYPE[Sprite_specificType[index]] != 3) {
                Sprite_specificType[index] = 0;
            } else if (clearPlayerShipTypes) {
                Sprite_specificType[index] = 0;
            }
        }

    }

    public void SpriteManager_rtypeLoadImages(boolean levelSpecificImages) {
        byte imageData[];

        IO_openPublicDataInputStream("/s.dat", true);

        if (levelSpecificImages) {
            IO_skipToFile(210);
            boolean skipRequired = false;
            for (int i = 210; i < 458; i++) {
                if (!SpriteManager_tempImagesToLoad[i] && !SpriteManager_tempCompressedImagesToLoad[i]) {
                    skipRequired = true;
                    continue;
                }
                if (skipRequired) {
                    IO_skipToFile(i);
                    skipRequired = false;
                }
                imageData = IO_readBytes(IO_fileLengths[i], true);
                if (SpriteManager_tempCompressedImagesToLoad[i]) {
                    SpriteManager_compressedImageData[i] = imageData;
                    continue;
                }
                SpriteManager_images[i] = Image.createImage(imageData, 0, imageData.length);
                if (SpriteManager_tempImagesToLoadWhite[i]) {
                    // fill bytes 41..805 with 0xFF to build the white copy of the image
                    int offset = 41;
                    while (offset < 806) {
                        imageData[offset] = -1;
                        offset++;
                    }
                    SpriteManager_imagesWhite[i] = Image.createImage(imageData, 0, imageData.length);
                }
            }
            SpriteManager_tempImagesToLoad = null;
            SpriteManager_tempCompressedImagesToLoad = null;
        } else {
            for (int i = 0; i < 210; i++) {
                imageData = IO_readBytes(IO_fileLengths[i], true);
                SpriteManager_images[i] = Image.createImage(imageData, 0, imageData.length);
            }
        }

        IO_closePublicDataInputStream();
    }

    public void SpriteManager_setUpImageLoad(int specificType) {
        for (int frame = 0; frame < SpriteManager_frameSequence[SpriteManager_FRAME_SEQUENCE[specificType]].length; frame++) {
            if (SpriteManager_images[SpriteManager_frameSequence[SpriteManager_FRAME_SEQUENCE[specificType]][frame]] == null) {
                SpriteManager_tempImagesToLoad[SpriteManager_frameSequence[SpriteManager_FRAME_SEQUENCE[specificType]][frame]] = true;
                if ((SpriteManager_GENERAL_TYPE[specificType] == 5 || SpriteManager_GENERAL_TYPE[specificType] == 6) && (SpriteManager_INITIAL_ENERGY[specificType] > 1) && (SpriteManager_INITIAL_ENERGY[specificType] != 127)) {
                    SpriteManager_tempImagesToLoadWhite[SpriteManager_frameSequence[SpriteManager_FRAME_SEQUENCE[specificType]][frame]] = true;
                }
            }
        }

        if (SpriteManager_DEPENDANT_SPRITE_SPECIFIC_TYPE[specificType] > 0) {
            SpriteManager_setUpImageLoad(SpriteManager_DEPENDANT_SPRITE_SPECIFIC_TYPE[specificType]);
        }
    }

    public int SpriteManager_addSprite(int x, int y, int specificType) {
        return this.SpriteManager_addSprite(x, y, 0, 0, specificType, -1);
    }
    
    public int SpriteManager_addSprite(int x, int y, int Vx, int Vy, int specificType, int masterSprite) {
        int index = 0;
        if (specificType == 1) {
            index--;
        }
        // Types 116 and 119 are forced into their fixed slot. If that slot is taken, no other slot
        // is tried and 64 is returned.
        while (++index < 64) {
            if (specificType == 116) {
                index = 63; // this type always uses a fixed slot
            }
            if (specificType == 119) {
                if (index > 62) {
                    index = 64; // its slot was taken on the pass before
                    break;
                }
                index = 62; // this type always uses a fixed slot
            }
            if (this.Sprite_specificType[index] != 0) {
                continue;
            }
            this.Sprite_x[index] = (x + this.SpriteManager_X_OFFSET[specificType] * 1000);
            this.Sprite_x[index] -= this.SpriteManager_X_TILE_OFFSET[specificType] * 12 * 1000;
            this.Sprite_y[index] = (y + this.SpriteManager_Y_OFFSET[specificType] * 1000);
            this.Sprite_halfWidth[index] = this.SpriteManager_images[this.SpriteManager_frameSequence[this.SpriteManager_FRAME_SEQUENCE[specificType]][0]].getWidth() / 2 * 1000;
            this.Sprite_halfHeight[index] = this.SpriteManager_images[this.SpriteManager_frameSequence[this.SpriteManager_FRAME_SEQUENCE[specificType]][0]].getHeight() / 2 * 1000;
            this.Sprite_Vx[index] = (short) Vx;
            this.Sprite_Vy[index] = (short) Vy;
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
            byte initialEnergy = (byte) this.SpriteManager_INITIAL_ENERGY[specificType];
            if (initialEnergy > 1 && initialEnergy != 127 && (this.SpriteManager_GENERAL_TYPE[specificType] == 6
                    || this.SpriteManager_GENERAL_TYPE[specificType] == 5)) {
                initialEnergy = (byte) (initialEnergy / 2 + (initialEnergy / 2 * this.Weapon_enemyFiringMultiplier / 1000));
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
            if (specificType == 323) { // special case: place this type one pixel higher up
                this.Sprite_y[index] -= 1000;
            } else {
                if (this.SpriteManager_DEPENDANT_SPRITE_SPECIFIC_TYPE[specificType] > 0) {
                    this.SpriteManager_addSprite(this.Sprite_x[index], this.Sprite_y[index], Vx, Vy, this.SpriteManager_DEPENDANT_SPRITE_SPECIFIC_TYPE[specificType], index);
                }
            }
            break;
        }
        return index;
    }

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
        this.SpriteManager_compressedImagesUnpacked = true;
    }

/*
 * Sprite management of the Core class: moving, updating, painting and firing for sprites,
 * plus their sizing and turtle-wave helpers.
 */
	public void SpriteManager_move() {
        final int NUM_DIFFICULTY_LEVELS = 4;
        final int NUM_LEVELS = 7;
        final int NUM_POWER_UP_LEVELS = 4;

        int difficultyWeighted = (100 / (NUM_DIFFICULTY_LEVELS - 1)) * Level_currentDifficulty;
        int levelWeighted = (100 / (NUM_LEVELS - 1)) * (Level_currentLevel - 1);
        int powerupWeighted = (100 / (NUM_POWER_UP_LEVELS - 1)) * Weapon_powerUpLevel;

        difficultyWeighted = Maths_multiply(difficultyWeighted, 350);
        levelWeighted = Maths_multiply(levelWeighted, 250);
        powerupWeighted = Maths_multiply(powerupWeighted, 400);

        Weapon_enemyFiringMultiplier = difficultyWeighted + levelWeighted + powerupWeighted;
        Weapon_enemyFiringMultiplier *= 10;

        for (int i = 0; i < 64; i++) {
            if (Sprite_specificType[i] > 0) {
				Sprite_move(i);
			}
        }
    }

    public void SpriteManager_update(Graphics g) {
        for (int GENERAL_TYPE = 0; GENERAL_TYPE < 9; GENERAL_TYPE++) {
            for (int i = 0; i < 64; i++) {
                if (SpriteManager_GENERAL_TYPE[Sprite_specificType[i]] == GENERAL_TYPE) {
					if(Display_currentFrame % 1 == 0 && Sprite_specificType[i] > 0) {
						int w = SpriteManager_images[SpriteManager_frameSequence[SpriteManager_FRAME_SEQUENCE[Sprite_specificType[i]]][Sprite_currentFrame[i]]].getWidth();
						int h = SpriteManager_images[SpriteManager_frameSequence[SpriteManager_FRAME_SEQUENCE[Sprite_specificType[i]]][Sprite_currentFrame[i]]].getHeight();

						int x = Sprite_x[i] / 1000;
						int y = Sprite_y[i] / 1000;

						if (SpriteManager_GENERAL_TYPE[Sprite_specificType[i]] == 1) {
							if (x + w < 0 || x-w > 176 || y + h < Engine_yOffset || y-h > Engine_yOffset + 180) {
								Sprite_remove(i);
							}
						} else {
							if (SpriteManager_GENERAL_TYPE[Sprite_specificType[i]] == 5
									|| SpriteManager_GENERAL_TYPE[Sprite_specificType[i]] == 7
									|| SpriteManager_GENERAL_TYPE[Sprite_specificType[i]] == 8
									|| SpriteManager_GENERAL_TYPE[Sprite_specificType[i]] == 0) {
								if (Sprite_specificType[i] == 122) {
									if (x < -176) {
										Sprite_remove(i);
									}
								} else {
									if (x + w < 0 || x-w > 176 || y + h < 0 || y-h > 180) {
										if (Sprite_beenOnScreen[i]) {
											Sprite_remove(i);
										}
									}
								}
							} else if (SpriteManager_GENERAL_TYPE[Sprite_specificType[i]] == 4) {
								if (x + w < 0 || x-w > 176 || y + h < Engine_yOffset || y-h > Engine_yOffset + 180) {
									Sprite_remove(i);
								}
							}
						}
					}

					if(Sprite_specificType[i] > 0) Sprite_checkCollisions(i);
					if(Sprite_specificType[i] > 0) Sprite_update(i);
                }
            }
        }

        if (Player_invincibleTimer != 0) {
            Player_invincibleTimer--;
        }
        Boss_update();
    }

    public void SpriteManager_paint(Graphics g) {
        for (int GENERAL_TYPE = 0; GENERAL_TYPE < 9; GENERAL_TYPE++) {
            for (int i = 0; i < 64; i++) {
                if (SpriteManager_GENERAL_TYPE[Sprite_specificType[i]] == GENERAL_TYPE) {
                    if (GENERAL_TYPE == 3) {
                        // the player blinks while invincible
                        if (Player_invincibleTimer == 0 || (Player_invincibleTimer != 0 && Display_currentFrame % 2 == 0)) {
                            Sprite_paint(g, i);
                        }
                    } else {
                        if (Sprite_y[i] + Sprite_halfHeight[i] - Engine_yOffset >= 0 && (Sprite_y[i]/1000) - Sprite_halfHeight[i] - Engine_yOffset <= 180) {
                            Sprite_paint(g, i);
                        }
                    }
                }
            }
        }
    }

    public void Sprite_() {
        Sprite_x = new int[64];
        Sprite_y = new int[64];
        Sprite_halfWidth = new int[64];
        Sprite_halfHeight = new int[64];
        Sprite_Vx = new short[64];
        Sprite_Vy = new short[64];
        Sprite_direction = new boolean[64];
        Sprite_beenOnScreen = new boolean[64];
        Sprite_energy = new byte[64];
        Sprite_whiteFrame = new boolean[64];
        Sprite_movePosition = new short[64];
        Sprite_currentFrame = new byte[64];
        Sprite_specificType = new short[64];
        Sprite_masterSprite = new short[64];
    }

    public void Sprite_update(int i) {
        if (Sprite_energy[i] <= 0) {
            switch (SpriteManager_GENERAL_TYPE[Sprite_specificType[i]]) {
                case 1: {
                    switch (Sprite_specificType[i]) {
                        case 29:
                        case 30: {
                            SpriteManager_addSprite(Sprite_x[i], Sprite_y[i], 36);
                            Weapon_missileRepeatTimer = -Weapon_MISSILE_REPEAT_DELAY;
                        } break;
                    }
                    Sprite_remove(i);
                } break;
                case 4: {
                    switch (Sprite_specificType[i]) {
                        case 15: {
                            SpriteManager_addSprite(Sprite_x[i], Sprite_y[i], 10);
                        } break;
                    }
                    Sprite_remove(i);
                } break;
                case 5: {
                    Player_score += SpriteManager_INITIAL_ENERGY[Sprite_specificType[i]] * 200;

                    switch (Sprite_specificType[i]) {
                        case 20:
                        case 21: {
                            SpriteManager_addSprite(Sprite_x[i], Sprite_y[i], 36);
                        } break;
                        case 89:
                        case 90:
                        case 91:
                        case 92:
                        case 93:
                        case 110:
                        case 111:
                        case 112:
                        case 113:
                        case 116:
                        case 119:
                        case 126:
                        case 175:
                        case 176:
                        case 177:
                        case 178:
                        case 179:
                        case 180:
                        case 181:
                        case 182:
                        case 183:
                        case 184:
                        case 185:
                        case 186:
                        case 187:
                        case 200:
                        case 201: {
                            SpriteManager_addSprite(Sprite_x[i], Sprite_y[i], 38);
                        } break;
                        case 139:
                        case 140:
                        case 141:
                        case 142:
                        case 143:
                        case 144:
                        case 145:
                        case 146:
                        case 147:
                        case 148:
                        case 149:
                        case 150:
                        case 151:
                        case 152:
                        case 153:
                        case 154:
                        case 155:
                        case 156:
                        case 157:
                        case 158:
                        case 159:
                        case 160:
                        case 161:
                        case 162:
                        case 163:
                        case 164: {
                            SpriteManager_addSprite(Sprite_x[i], Sprite_y[i], 137);
                        } break;
                        default: {
                            SpriteManager_addSprite(Sprite_x[i], Sprite_y[i], 39);
                        } break;
                    }

                    switch (Sprite_specificType[i]) {
                        case 97: {
                            SpriteManager_addSprite(Sprite_x[i], Sprite_y[i], 49);
                        } break;
                        case 193: {
                            SpriteManager_addSprite(Sprite_x[i], Sprite_y[i], 50);
                        } break;
                        case 194: {
                            SpriteManager_addSprite(Sprite_x[i], Sprite_y[i], 51);
                        } break;
                        case 195: {
                            SpriteManager_addSprite(Sprite_x[i], Sprite_y[i], 53);
                        } break;
                        case 196: {
                            SpriteManager_addSprite(Sprite_x[i], Sprite_y[i], 52);
                        } break;
                        case 197: {
                            SpriteManager_addSprite(Sprite_x[i], Sprite_y[i], 40);
                        } break;
                    }
                    if (Sprite_energy[0] > 0) {
                        if (SpriteManager_INITIAL_ENERGY[Sprite_specificType[i]] == 1) {
                            deviceAPI.playSound(14, false, false);
                        } else {
                            deviceAPI.playSound(15, false, false);
                        }
                    }
                    Sprite_remove(i);
                } break;
                case 6: {
                    if (Boss_killed) {
                    } else {
                        if (Level_currentLevel != 4 && Map_BOSS[(Level_currentLevel - 1)]) {
                            if (Level_currentLevel == 3) {
                                if (SpriteManager_contains(291)
										+ SpriteManager_contains(293)
										+ SpriteManager_contains(295) == 1) {
                                    if (Boss_vulnerable) {
                                        Boss_killed = true;
                                        Boss_explosionInit();

                                        Player_score += 15000;
                                        Player_invincibleTimer = -1;
                                    }

                                } else {
                                    SpriteManager_addSprite(Sprite_x[i], Sprite_y[i], 38);
                                    Sprite_remove(i);
                                }
                            } else {
                                if (Level_currentLevel == 6) {
                                    if (Sprite_specificType[i] == 312) {
                                        if (Boss_vulnerable) {
                                            Boss_killed = true;
                                            Boss_explosionInit();

                                            Player_score += 5000;
                                            Player_invincibleTimer = -1;
                                        }
                                    } else {
                                        SpriteManager_addSprite(Sprite_x[i], Sprite_y[i], 39);
                                        Sprite_remove(i);
                                    }

                                } else {
                                    if (Boss_vulnerable) {
                                        Boss_killed = true;
                                        Boss_explosionInit();

                                        Player_score += 5000;
                                        Player_invincibleTimer = -1;
                                    }
                                }
                            }

                        } else {
                            if (Sprite_specificType[i] == 300) {
                                if (Boss_vulnerable) {
                                    Boss_killed = true;
                                    Boss_explosionInit();

                                    Player_score += 5000;
                                    Player_invincibleTimer = -1;
                                }
                            } else {
                                SpriteManager_addSprite(Sprite_x[i], Sprite_y[i], 39);
                                Sprite_remove(i);
                            }
                        }

                    }

                } break;
            }
        }
    }

    public void Sprite_move(int i) {
        if (Boss_killed && SpriteManager_GENERAL_TYPE[Sprite_specificType[i]] == 6) {
            Sprite_Vx[i] = 0;
            Sprite_Vy[i] = 0;
            Sprite_currentFrame[i]--;

        } else {
            Sprite_moveFireBullet(i);
            Sprite_moveCalcVxVy(i);
        }

        Sprite_x[i] += Sprite_Vx[i];
        Sprite_y[i] += Sprite_Vy[i];
        Sprite_movePosition[i]++;

        if (Sprite_beenOnScreen[i] == false) {
            if (Sprite_x[i] + Sprite_halfWidth[i] >= 0 && Sprite_x[i] - Sprite_halfWidth[i] <= 180000 && Sprite_y[i] + Sprite_halfHeight[i] >= 0 && Sprite_y[i] - Sprite_halfHeight[i] <= 180000) {
                Sprite_beenOnScreen[i] = true;
            }
        }

        if (Sprite_specificType[i] != 1) {
            Sprite_currentFrame[i]++;
            if (Sprite_currentFrame[i] == SpriteManager_frameSequence[SpriteManager_FRAME_SEQUENCE[Sprite_specificType[i]]].length) {
                if (SpriteManager_GENERAL_TYPE[Sprite_specificType[i]] != 8) {
                    Sprite_currentFrame[i] = 0;
                } else {
                    Sprite_remove(i);
                }
            }
        }

        if (++Weapon_missileCurrentFrame == 4) {
            Weapon_missileCurrentFrame = 0;
        }
    }

    public int Sprite_currentWidth(int index) {
        int imageIndex = SpriteManager_frameSequence[SpriteManager_FRAME_SEQUENCE[Sprite_specificType[index]]][0];

        if (Sprite_currentFrame[index] != -1) {
            imageIndex = SpriteManager_frameSequence[SpriteManager_FRAME_SEQUENCE[Sprite_specificType[index]]][Sprite_currentFrame[index]];
        }
        int width = SpriteManager_images[imageIndex].getWidth();
        return width;
    }

    public int Sprite_currentHeight(int index) {
        int imageIndex = SpriteManager_frameSequence[SpriteManager_FRAME_SEQUENCE[Sprite_specificType[index]]][0];

        if (Sprite_currentFrame[index] != -1) {
            imageIndex = SpriteManager_frameSequence[SpriteManager_FRAME_SEQUENCE[Sprite_specificType[index]]][Sprite_currentFrame[index]];
        }
        int height = SpriteManager_images[imageIndex].getHeight();
        return height;
    }
	
    public void Sprite_moveFireBullet(int i) {
        switch (SpriteManager_FIRING_PATTERN[Sprite_specificType[i]]) {
            case 0: {
            } break;
            case 1: {
                if (Sprite_x[i] < 120000) {
                    Sprite_fireBulletAtPlayerUpdate(i);
                }
            } break;
            case 2: {
                Sprite_fireBulletAtPlayerUpdate(i);
            } break;
            case 6: {
                Sprite_fireBulletAtPlayerUpdate(i);
                Sprite_fireBulletAtPlayerUpdate(i);
            } break;
            case 3: {
                if (Sprite_movePosition[i] > 0 && Sprite_movePosition[i] % Engine_scale(30) == 0) {
                    SpriteManager_addSprite(Sprite_x[i], Sprite_y[i], 68);
                }
            } break;
            case 7: {
                Sprite_fireBulletAtPlayerUpdate(i);
                Sprite_fireBulletAtPlayerUpdate(i);
                Sprite_fireBulletAtPlayerUpdate(i);
            } break;
            case 4: {
                final int fireInterval = 24;
                final int Y_RATIO_NUMERATOR = 2;
                final int Y_RATIO_DENOMINATOR = 3;

                int y = -1;
                if (Sprite_movePosition[i] == 1 * fireInterval) {
                    y = Sprite_y[i];
                } else if (Sprite_movePosition[i] == 2 * fireInterval) {
                    y = Sprite_y[i] + ((Sprite_halfHeight[i] / Y_RATIO_DENOMINATOR) * Y_RATIO_NUMERATOR);
                } else if (Sprite_movePosition[i] == 3 * fireInterval) {
                    y = Sprite_y[i] - (Sprite_halfHeight[i] / 2);
                } else if (Sprite_movePosition[i] == 4 * fireInterval) {
                    y = Sprite_y[i] - ((Sprite_halfHeight[i] / Y_RATIO_DENOMINATOR) * Y_RATIO_NUMERATOR);
                } else if (Sprite_movePosition[i] == 5 * fireInterval) {
                    y = Sprite_y[i] + (Sprite_halfHeight[i] / 2);
                }
                if (y != -1) {
                    SpriteManager_addSprite(Sprite_x[i], y, 17);
                }
            } break;
            case 5: {
                int spriteIndex = Sprite_fireBulletAtPlayerUpdate(i);

                if (spriteIndex > -1) {
                    Sprite_movePosition[spriteIndex] = -6;
                }
            } break;
        }
    }

	public int Sprite_fireBulletAtPlayerUpdate(int i) {
        final int INTERVAL = Engine_scale(32);
        int MISS_RADIUS = Engine_scale(32);
        // A higher firing multiplier aims bullets closer to the player: at a multiplier of 500 the
        // miss radius is halved. The clamp to 1 keeps the modulo below from dividing by zero.
        MISS_RADIUS = MISS_RADIUS * (1000 - Weapon_enemyFiringMultiplier) / 1000;
        if (MISS_RADIUS < 1) {
            MISS_RADIUS = 1;
        }
        // Bullet speed grows with the multiplier; at 1000 it is twice the base value before
        // scaling.
        final int SPEED = Engine_scale(Weapon_ENEMY_BASE_FIRING_SPEED + (Weapon_ENEMY_BASE_FIRING_SPEED * Weapon_enemyFiringMultiplier / 1000));
        int PROBABILITY = Weapon_ENEMY_BASE_FIRING_REPEAT_PROBABILITY * (1000 - Weapon_enemyFiringMultiplier) / 1000;
        PROBABILITY /= (Level_currentDifficulty + 1);
        if (PROBABILITY < 1) {
            PROBABILITY = 1;
        }

        int bulletIndex = -1;
        // the master sprite slot doubles as the firing countdown
        if (Sprite_masterSprite[i]-- == (-INTERVAL) - 2) {
            if (java.lang.Math.abs(random.nextInt()) % PROBABILITY == 0) {
                int[] VxVy = Maths_angularVelocity(Sprite_x[i], Sprite_y[i], Sprite_x[0] + ((random.nextInt() % MISS_RADIUS) * 1000), Sprite_y[0] + ((random.nextInt() % MISS_RADIUS) * 1000), SPEED);
                bulletIndex = SpriteManager_addSprite(Sprite_x[i], Sprite_y[i], VxVy[0], VxVy[1], 15, -1);
            }

            Sprite_masterSprite[i] = -2;
        }
        return bulletIndex;
    }

	public void Sprite_moveCalcVxVy(int i) {
        Sprite_moveWithScenery = false;
        Sprite_relativeToScenery = false;

        switch (SpriteManager_XY_MOVE_PATTERN[Sprite_specificType[i]]) {
            default: {
				sprite_moveCalcVxVySmallest.Sprite_moveCalcVxVy(i);

                if (Sprite_relativeToScenery && !Map_endLevelCheckpointReached) {
                    Sprite_Vx[i] -= (Map_FgLayer_Vx * 1000);
                }
                if (Sprite_moveWithScenery) {
                    if (Map_endLevelCheckpointReached) {
                        Sprite_Vx[i] = 0;
                    } else {
                        Sprite_Vx[i] = (short) (-(Map_FgLayer_Vx * 1000));
                    }
                }
            } break;
        }
    }

	public short Sprite_moveGeneralSineWave(int VELOCITY, int WAVELENGTH, int MOVING_ITEM_POSITION) {
        final int Map_X_TILE_RATIO = 1000;

        int degrees = MOVING_ITEM_POSITION * WAVELENGTH * (100000 / Map_X_TILE_RATIO) / 100000 % 360;
        int sine = Maths_sine(degrees * 1000);
        return (short) (sine * VELOCITY / 1000);
    }

	public void Sprite_getTurtleSineWave(final int CIRCLE_SIZE, int SPRITE_OFFSET, int MOVING_ITEM_POSITION, boolean REVERSED, int i) {
        MOVING_ITEM_POSITION += (SPRITE_OFFSET * Sprite_turtle_EIGHTH_CIRCUMFERENCE_FRAMES[CIRCLE_SIZE]);
        Sprite_Vx[i] = Engine_scale(Sprite_moveGeneralSineWave(Sprite_turtle_AMPLITUDE_MULTIPLER, Sprite_turtle_WAVELENGTH[CIRCLE_SIZE],  MOVING_ITEM_POSITION));
        Sprite_Vy[i] = Engine_scale(Sprite_moveGeneralSineWave(Sprite_turtle_AMPLITUDE_MULTIPLER, Sprite_turtle_WAVELENGTH[CIRCLE_SIZE],  MOVING_ITEM_POSITION + Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[CIRCLE_SIZE]));

        if (REVERSED) {
            Sprite_Vx[i] *= -1;
        }
    }

	public int Sprite_getTurtleDirection(int i) {
        int turtleDirection = Maths_toInt(Maths_getAngle(Sprite_Vx[i], Sprite_Vy[i]) / 45);
        if (turtleDirection < 0) {
            turtleDirection = 7;
        }
        if (turtleDirection > 7) {
            turtleDirection = 0;
        }
        return turtleDirection;
    }

  public void Sprite_follow(int spriteIndex, int masterSpriteIndex, int speed, int turningAngle) {
    int angleA = Maths_getAngle(Sprite_Vx[spriteIndex], Sprite_Vy[spriteIndex]);
    int angleB = Maths_getAngle
                          (
                            Sprite_x[masterSpriteIndex] - Sprite_x[spriteIndex],
                            Sprite_y[masterSpriteIndex] - Sprite_y[spriteIndex]
                          );
                          
                          
    int gap = angleA - angleB;
    if (gap <= -turningAngle || gap >= turningAngle) 
    {
      if (gap >= -180000 && (gap <= 0 || gap >= 180000)) 
      {
        // turn anti-clockwise
        angleA += turningAngle;
      }
      else
      {
        // turn clockwise
        angleA -= turningAngle;
        if (angleA < 0) angleA = 360000 + angleA;
      }
    }
    Sprite_Vx[spriteIndex] = (short) Maths_multiply(Maths_cosine(angleA), speed);
    Sprite_Vy[spriteIndex] = (short) -Maths_multiply(Maths_sine(angleA), speed);
  }
  
  public void Sprite_remove(int spriteIndex) {
    if (SpriteManager_DEPENDANT_SPRITE_SPECIFIC_TYPE[Sprite_specificType[spriteIndex]] > 0) {
      for (int i = spriteIndex; i < 64; i++) {
        if (Sprite_masterSprite[i] == spriteIndex) {
          Sprite_remove(i);
          break;
        }
      }
    }
    Sprite_specificType[spriteIndex] = 0;
  }
  
  public int[] Maths_angularVelocity(int x1, int y1, int x2, int y2, int velocity) 
  {
    int yDiff = y2 - y1;
    int xDiff = x2 - x1;
    if (xDiff == 0) xDiff++;
    int slope = Math.abs(yDiff * 1000 / xDiff);
    int angle = Maths_atan(slope);
    int Vx = Maths_multiply(Maths_cosine(angle), velocity);
    int Vy = Maths_multiply(Maths_sine(angle), velocity);
    if (x2 < x1) Vx = -Vx;
    if (y2 < y1) Vy = -Vy;
    
    int[] returnArray = {Vx, Vy};
    return returnArray;
  }
  
  public void Sprite_checkCollisions(int spriteIndex) {
    if ((Sprite_x[spriteIndex] / 1000) >= 176) return;
    
    if (SpriteManager_GENERAL_TYPE[Sprite_specificType[spriteIndex]] == 3 && Sprite_energy[0] > 0) 
    {
      if (Sprite_specificType[spriteIndex] != 1) {
        // anything of type 3 other than the player ship (sprite type 1)
        for (int i = 0; i < 64; i++) {
          if (SpriteManager_GENERAL_TYPE[Sprite_specificType[i]] == 4) {
            if (Sprite_checkCollision(Sprite_x[spriteIndex] - Sprite_halfWidth[spriteIndex], Sprite_y[spriteIndex] - Sprite_halfHeight[spriteIndex], Sprite_x[spriteIndex] + Sprite_halfWidth[spriteIndex], Sprite_y[spriteIndex] + Sprite_halfHeight[spriteIndex], 
                  Sprite_x[i] - Sprite_halfWidth[i], Sprite_y[i] - Sprite_halfHeight[i], 
                                                                Sprite_x[i] + Sprite_halfWidth[i], Sprite_y[i] + Sprite_halfHeight[i])) 
            {
              switch (Sprite_specificType[i]) {
                case 15 : 
                  SpriteManager_addSprite(Sprite_x[i], Sprite_y[i], 10);
                  Sprite_remove(i);
                  return;
                case 16 : 
                case 66 : 
                case 67 : 
                case 290:
                    SpriteManager_addSprite(Sprite_x[i], Sprite_y[i], 36);
                    Sprite_remove(i);
                return;
                default :
                return;
              }
            }
          } else if ((SpriteManager_GENERAL_TYPE[Sprite_specificType[i]] == 5 ||
                      SpriteManager_GENERAL_TYPE[Sprite_specificType[i]] == 6) &&
                Sprite_checkCollision(Sprite_x[spriteIndex] - Sprite_halfWidth[spriteIndex], Sprite_y[spriteIndex] - Sprite_halfHeight[spriteIndex], Sprite_x[spriteIndex] + Sprite_halfWidth[spriteIndex], Sprite_y[spriteIndex] + Sprite_halfHeight[spriteIndex], 
                  Sprite_x[i] - Sprite_halfWidth[i], Sprite_y[i] - Sprite_halfHeight[i], Sprite_x[i] + Sprite_halfWidth[i], Sprite_y[i] + Sprite_halfHeight[i])) 
          {
            if (SpriteManager_INITIAL_ENERGY[Sprite_specificType[i]] == 1) 
            {
              Sprite_energy[i]--;
            } 
            else if (SpriteManager_INITIAL_ENERGY[Sprite_specificType[i]] == 127) 
            {
              // target cannot be damaged
              if (!Weapon_forceOrbAttached) 
              {
                Weapon_forceOrbDetachInProgress = false;
                Weapon_forceOrbAttachPressed = true;
              }
            } 
            else if (Display_currentFrame % 3 == 0) 
            {
              Sprite_energy[i]--;
              Sprite_whiteFrame[i] = true;
            }
          }
        }
        return;
      }
      // player ship
      if (Player_invincibleTimer == 0) 
      {
        for (int i = 0; i < 64; i++) 
        {
          if (SpriteManager_GENERAL_TYPE[Sprite_specificType[i]] == 5 ||
              SpriteManager_GENERAL_TYPE[Sprite_specificType[i]] == 7 ||
              SpriteManager_GENERAL_TYPE[Sprite_specificType[i]] == 4 ||
              SpriteManager_GENERAL_TYPE[Sprite_specificType[i]] == 6) 
          {
            if (Sprite_checkCollision(
                              Sprite_x[spriteIndex] + (Player_shipSpriteCollisionCoords[0] * (1000)),
                              Sprite_y[spriteIndex] + (Player_shipSpriteCollisionCoords[1] * (1000)),
                              Sprite_x[spriteIndex] + (Player_shipSpriteCollisionCoords[2] * (1000)),
                              Sprite_y[spriteIndex] + (Player_shipSpriteCollisionCoords[3] * (1000)),
                              Sprite_x[i] - (Sprite_halfWidth[i]),
                              Sprite_y[i] - (Sprite_halfHeight[i]),
                              Sprite_x[i] + (Sprite_halfWidth[i]),
                              Sprite_y[i] + (Sprite_halfHeight[i])))
            {
              if (Sprite_energy[i] > 0) 
              {
                boolean shieldEffect = true;
                // diagonal sprites only collide along their diagonal band
                if (Sprite_specificType[i] == 110 ||
                    Sprite_specificType[i] == 113 || 
                    Sprite_specificType[i] == 111 ||
                    Sprite_specificType[i] == 112 ) 
                {
                  int xDiff = Sprite_x[spriteIndex] - Sprite_x[i];
                  int yDiff = Sprite_y[spriteIndex] - Sprite_y[i];
                  if (Sprite_specificType[i] == 110 || Sprite_specificType[i] == 113
                  ) 
                  {
                    if (xDiff + yDiff < -(Sprite_halfWidth[i]) || xDiff + yDiff > Sprite_halfWidth[i]) 
                    {
                      shieldEffect = false;
                    }
                  }
                  if (Sprite_specificType[i] == 111 || Sprite_specificType[i] == 112) {
                    if (xDiff - yDiff < -Sprite_halfWidth[i] || xDiff - yDiff > Sprite_halfWidth[i]) 
                    {
                      shieldEffect = false;
                    }
                  }
                }
                if (shieldEffect) 
                {
                  Sprite_decreaseEnergy(spriteIndex, i);
                  deviceAPI.vibrate();
                  SpriteManager_addSprite(Sprite_x[spriteIndex], Sprite_y[spriteIndex], 37);
                  for (int j = 0; j < 64; j++) 
                  {
                    if (SpriteManager_GENERAL_TYPE[Sprite_specificType[j]] == 3) 
                    {
                      Sprite_specificType[j] = 0;
                    }
                  }
                }
                break;
              }
            }
          }
          if (Sprite_energy[0] <= 0)
          {
            // player has no energy left
            break;
          }
        }
      }
      if (Sprite_energy[0] > 0)
      {
        for (int i = 0; i < 64; i++) {
          if (SpriteManager_GENERAL_TYPE[Sprite_specificType[i]] == 0 &&
              Sprite_checkCollision(Sprite_x[spriteIndex] - Sprite_halfWidth[spriteIndex], Sprite_y[spriteIndex] - Sprite_halfHeight[spriteIndex], Sprite_x[spriteIndex] + Sprite_halfWidth[spriteIndex], Sprite_y[spriteIndex] + Sprite_halfHeight[spriteIndex], 
                Sprite_x[i] - Sprite_halfWidth[i], Sprite_y[i] - Sprite_halfHeight[i], Sprite_x[i] + Sprite_halfWidth[i], Sprite_y[i] + Sprite_halfHeight[i])) 
          {
            switch (Sprite_specificType[i]) {
              case 49 : 
                Weapon_currentWeapon = Weapon_TYPE_ELECTRICITY;
                Weapon_addPowerUp();
                break;
              case 50 : 
                Weapon_currentWeapon = Weapon_TYPE_HELIX;
                Weapon_addPowerUp();
                break;
              case 51 : 
                Weapon_currentWeapon = Weapon_TYPE_FIREBALL;
                Weapon_addPowerUp();
                break;
              case 40:
              
                Weapon_addPod();
                break;
              case 52:
                
                Weapon_collectedMissiles = true;
                break;
              case 53:
                int SPEED_CHANGE_STEP = 1;
                if (Player_currentSpeedLevel < Player_SPEED_LEVELS.length - 1) 
                {
                  Player_currentSpeedLevel += SPEED_CHANGE_STEP;
                  SpriteManager_addSprite(Sprite_x[spriteIndex], Sprite_y[spriteIndex], 70);
                }
                break;
              default : 
                break;
            }
            deviceAPI.playSound(18, false, false);
            Sprite_remove(i);
          }
        }
      }
      if (Weapon_powerUpLevel > 0) {
        if (Sprite_checkCollision(Sprite_x[0] - Sprite_halfWidth[0], Sprite_y[0] - Sprite_halfHeight[0], Sprite_x[0] + Sprite_halfWidth[0], Sprite_y[0] + Sprite_halfHeight[0], 
         Sprite_x[Weapon_forceOrbSpriteIndex]  - Sprite_halfWidth[Weapon_forceOrbSpriteIndex], 
         Sprite_y[Weapon_forceOrbSpriteIndex]  - Sprite_halfHeight[Weapon_forceOrbSpriteIndex], 
        
         Sprite_x[Weapon_forceOrbSpriteIndex]  + Sprite_halfWidth[Weapon_forceOrbSpriteIndex], 
         Sprite_y[Weapon_forceOrbSpriteIndex]  + Sprite_halfHeight[Weapon_forceOrbSpriteIndex]
                                            
        )) 
        {
          if (!Weapon_forceOrbAttached) 
          {
            if (Sprite_x[Weapon_forceOrbSpriteIndex]  < Sprite_x[0]) 
            {
              Sprite_x[Weapon_forceOrbSpriteIndex] = Sprite_x[0] + (SpriteManager_X_OFFSET[Sprite_specificType[Weapon_forceOrbSpriteIndex]] * 1000) - 36000;
            } 
            else 
            {
              Sprite_x[Weapon_forceOrbSpriteIndex] = Sprite_x[0] + (SpriteManager_X_OFFSET[Sprite_specificType[Weapon_forceOrbSpriteIndex]] * 1000) ;
              if (Weapon_beamAtomsGatheringSpriteIndex != -1) 
              {
                Sprite_x[Weapon_beamAtomsGatheringSpriteIndex] += 12000;
              }
            }
            Sprite_y[Weapon_forceOrbSpriteIndex] = Sprite_y[0] + (SpriteManager_Y_OFFSET[Sprite_specificType[Weapon_forceOrbSpriteIndex]] * 1000);
            
            Weapon_forceOrbAttached = true;
            Weapon_forceOrbAttachRequested = false;
            Weapon_forceOrbDetachInProgress = false;
          }
        }
      }
    
    
    } else if (SpriteManager_GENERAL_TYPE[Sprite_specificType[spriteIndex]] == 1) 
    {
      for (int i = 0; i < 64; i++) 
      {
        if (SpriteManager_GENERAL_TYPE[Sprite_specificType[i]] == 5 ||
            SpriteManager_GENERAL_TYPE[Sprite_specificType[i]] == 7 ||
          (SpriteManager_GENERAL_TYPE[Sprite_specificType[i]] == 6 && Sprite_energy[i] > 0)
        ) 
        {
          if (Sprite_checkCollision(Sprite_x[spriteIndex] - Sprite_halfWidth[spriteIndex], Sprite_y[spriteIndex] - Sprite_halfHeight[spriteIndex], Sprite_x[spriteIndex] + Sprite_halfWidth[spriteIndex], Sprite_y[spriteIndex] + Sprite_halfHeight[spriteIndex], 
                Sprite_x[i] - Sprite_halfWidth[i], Sprite_y[i] - Sprite_halfHeight[i], Sprite_x[i] + Sprite_halfWidth[i], Sprite_y[i] + Sprite_halfHeight[i])) 
          {
            Sprite_decreaseEnergy(spriteIndex, i);
            Sprite_whiteFrame[i] = true;
            return;
          }
        }
      }
    }
  }

  public boolean Sprite_checkCollision(int x, int y, int xStart, int yStart, int xEnd, int yEnd) {
    if (x > xStart && x < xEnd && y > yStart && y < yEnd) return true;
    return false;
  }


  public boolean Sprite_checkCollision(int xStart1, int yStart1, int xEnd1, int yEnd1, int xStart2, int yStart2, int xEnd2, int yEnd2) {
    
    // I will assume that xEnd > xStart.
    // There are 4 ways to have no collision
    if (yEnd1 < yStart2 || yStart1 > yEnd2 || 
         xEnd1 < xStart2 || xStart1 > xEnd2 ) 
      {return false;} 
    return true;
  }

  public void Sprite_decreaseEnergy(int spriteIndex, int targetSpriteIndex) {
    if (Sprite_energy[spriteIndex] > Sprite_energy[targetSpriteIndex]) 
    {
      Sprite_energy[targetSpriteIndex] -= Sprite_decreaseIndividualEnergy(spriteIndex, Sprite_energy[targetSpriteIndex]);
    } 
    else 
    {
      Sprite_energy[spriteIndex] -=  Sprite_decreaseIndividualEnergy(targetSpriteIndex, Sprite_energy[spriteIndex]);
    }
  }

  public int Sprite_decreaseIndividualEnergy(int spriteIndex, int decrease) {
    // 127 marks infinite energy
    if (Sprite_energy[spriteIndex] == 127) return 127;
    if (Sprite_energy[spriteIndex] > 0) 
    {
      Sprite_energy[spriteIndex] -= decrease;
      if (Sprite_energy[spriteIndex] < 0) 
      {
        return (decrease + Sprite_energy[spriteIndex]);
      }
      return decrease;
    }
    return 0;
  }
  
  public void Sprite_paint(Graphics g, int spriteIndex) 
  {
    int drawXpos = Sprite_x[spriteIndex] / 1000;
    try {
      if (Sprite_whiteFrame[spriteIndex]) {
        if(SpriteManager_imagesWhite[SpriteManager_frameSequence[SpriteManager_FRAME_SEQUENCE[Sprite_specificType[spriteIndex]]][Sprite_currentFrame[spriteIndex]]] != null) {
          g.drawImage(SpriteManager_imagesWhite[SpriteManager_frameSequence[SpriteManager_FRAME_SEQUENCE[Sprite_specificType[spriteIndex]]][Sprite_currentFrame[spriteIndex]]], drawXpos, (Sprite_y[spriteIndex] / 1000) - Engine_yOffset, Graphics.VCENTER|Graphics.HCENTER);  
        }
        else {  
          g.drawImage(SpriteManager_images[SpriteManager_frameSequence[SpriteManager_FRAME_SEQUENCE[Sprite_specificType[spriteIndex]]][Sprite_currentFrame[spriteIndex]]], drawXpos, (Sprite_y[spriteIndex] / 1000) - Engine_yOffset, Graphics.VCENTER|Graphics.HCENTER);
        }
      } 
      else {  
          g.drawImage(SpriteManager_images[SpriteManager_frameSequence[SpriteManager_FRAME_SEQUENCE[Sprite_specificType[spriteIndex]]][Sprite_currentFrame[spriteIndex]]], drawXpos, (Sprite_y[spriteIndex] / 1000) - Engine_yOffset, Graphics.VCENTER|Graphics.HCENTER);
      }

      Sprite_whiteFrame[spriteIndex] = false;
    } catch (Exception e) {}
  }
  
  public void Boss_init() {
    Boss_killed = false;
    Boss_selfDestructTimer = 0;
    Boss_8_spinningStarFireCounter = 0;
    SpriteManager_compressedImagesUnpacked = false;
  }

  public void Boss_explosionInit() {
    // mark each 12x12 cell covered by a type 6 sprite or a foreground tile
    for (int x = 0; x < 180; x += 12) {
      for (int y = 0; y < 180; y += 12) {
        Boss_explosionCells[x / 12][y / 12] = false;
        for (int i = 0; i < 64; i++) {
          if (SpriteManager_GENERAL_TYPE[Sprite_specificType[i]] != 6) continue;
          if (Sprite_checkCollision(Sprite_x[i] - Sprite_halfWidth[i], Sprite_y[i] - Sprite_halfHeight[i], Sprite_x[i] + Sprite_halfWidth[i], Sprite_y[i] + Sprite_halfHeight[i],
                                    (x * 1000), (y * 1000), (x * 1000) + 12000, (y * 1000) + 12000 )) {

            Boss_explosionCells[x / 12][y / 12] = true;
          }
        }
        if (Map_fgCheckCollision(x * 1000, y * 1000, true) > Map_NUM_TILES[Level_currentLevel - 1]) {
          Boss_explosionCells[x / 12][y / 12] = true;
        }
      }
    }
    Boss_explosionCurrentFrame = 0;
    deviceAPI.playSound(17 , false, false);
    deviceAPI.vibrate();
  }

	public void Boss_update()
	{
		if (Boss_killed) {
			if (Level_currentLevel != 5) { // level 5 spawns no explosions here
				// Stop the boss sprites from moving
				for (int i = 0; i < 64; i++)
					if (SpriteManager_GENERAL_TYPE[Sprite_specificType[i]] == 6) {
						Sprite_Vx[i] = 0;
						Sprite_Vy[i] = 0;
					}

				// Generate pseudorandom position for the explosion
				int x = 0, y = 0;
				
				// Keep trying until we fall in a cell with value "true"
				while (Boss_explosionCells[x][y] == false) {
					x = (random.nextInt() % 180) / 12;
					y = random.nextInt() % 15;
					if (x < 0) x = -x;
					if (y < 0) y = -y;
				}
				
				// Translate the 15x15 grid to the 180x180 pixels play area
				x = 12 * x + 6;
				y = 12 * y + 6;
				
				// Now add the explosion
				int explosionType = 39;
				if ((random.nextInt() % 16) == 0) { // about 1 out of 16 times we use the other explosion
					explosionType = 38;
				}
				SpriteManager_addSprite(1000 * x, 1000 * y, explosionType);
			} // if (Level_currentLevel != 5)

			// Check if the time has come to switch to the end of level sequence
			if (Boss_explosionCurrentFrame++ == Boss_EXPLOSION_DURATION  ||  Level_currentLevel == 5) {
				Frontend_setState(18);	// The level is really over, go to the end of level animation
				Core_setState(2);
			}
			
		} // if (Boss_killed)
		else { // The boss is alive
			
			// Keep the boss energy unchanged while it is not vulnerable.
			if (Boss_vulnerable == false) {
				for (int i = 0; i < 64; i++)
					switch (Sprite_specificType[i])
					{
						case 272:
						case 283:
						case 300:
						case 312:
							Sprite_energy[i] = Boss_cachedEnergy;
							Sprite_whiteFrame[i] = false;
					}
			}

			// Self-destruct the boss once the timer after the end of level checkpoint runs out.
			if (Map_endLevelCheckpointReached) {
				Boss_selfDestructTimer++;
				if (Boss_selfDestructTimer == Boss_SELF_DESTRUCT_TIMEOUT) {
					// Suicide
					Boss_killed = true;
					Boss_explosionInit();
					
					// Force the player to remain invincible
					Player_invincibleTimer = -1;
				}
			}
			
		}
	}

	public void Starfield_()
	{
		this.Starfield_MAX_SPEED = Engine_scale(10);
		this.Starfield_COLOR_PALETTE = new int[] {0xFF, 0xD6, 0xAC, 0x83, 0x59, 0x30};
		this.Starfield_PALETTE_ENTRIES = new int[][]
		{
			{ 3 }, 							// 1 pixel
			{ 1, 4 }, 	              		// 2 pixels
			{ 0, 3, 5 },              		// 3 pixels
			{ 0, 2, 4, 5 },    				// 4 pixels
			{ 0, 1, 3, 4, 5 },  			// 5 pixels
			{ 0, 1, 2, 3, 4, 5 },  			// 6 pixels
		};
    	final int maxStars = 11;
    	this.Starfield_Star_x = new int[maxStars];
    	this.Starfield_Star_y = new int[maxStars];
    	this.Starfield_Star_Vx = new int[maxStars];
    	
    	// Which levels draw the starfield
    	Level_rtypeDrawStars = new boolean[] { true,  false,  true,  false,  false,  false, false };
    	
    	for (int i = 0; i < maxStars; i++) {
    		Starfield_Star_x[i]  = random.nextInt() % 176;
    		Starfield_Star_y[i]  = random.nextInt() % 180;
    		Starfield_Star_Vx[i] = i / (maxStars / this.Starfield_MAX_SPEED) + 1;
    		if (Starfield_Star_x[i] < 0) Starfield_Star_x[i] = -Starfield_Star_x[i];
    		if (Starfield_Star_y[i] < 0) Starfield_Star_y[i] = -Starfield_Star_y[i];
    	} // for i
	}

	public void Starfield_move()
	{
		for (int i = 0; i < 11; i++) {
			Starfield_Star_x[i] -= Starfield_Star_Vx[i] * Map_FgLayer_Vx;
			if (Starfield_Star_x[i] < 0) {
				Starfield_Star_x[i]  = 176 + Starfield_Star_Vx[i] * Map_FgLayer_Vx;
				Starfield_Star_y[i]  = random.nextInt() % 180;
				if (Starfield_Star_y[i] < 0) Starfield_Star_y[i] = -Starfield_Star_y[i];
			}
		}

	}

	public void Starfield_paint(Graphics g)
	{
		for (int i = 0; i < 11; i++) {
			for (int pixel = 0; pixel < ((Starfield_Star_Vx[i] / 2) + 1); pixel++) {
				int starColor = Starfield_COLOR_PALETTE[Starfield_PALETTE_ENTRIES[(Starfield_Star_Vx[i] / 2)][pixel]];
				
				// On level 1, fade the stars out from tile column 88 on
				if (Level_currentLevel == 1 && Map_FgLayer_tileXOffset + 15 >= 88)
					starColor = (starColor / 16) * (104 - (Map_FgLayer_tileXOffset + 15));
				
				// Set the stars to their palette color and paint
				g.setColor(0, starColor, starColor);
				// Only paint where the foreground is empty
				if (Map_fgCheckCollision((Starfield_Star_x[i] + pixel * Map_FgLayer_Vx) * 1000,
										  Starfield_Star_y[i] * 1000, false) == 0) {
					g.drawLine(0 + Starfield_Star_x[i] + pixel * Map_FgLayer_Vx, Starfield_Star_y[i] - Engine_yOffset,
							   0 + Starfield_Star_x[i] + pixel * Map_FgLayer_Vx + (1 * Map_FgLayer_Vx - 1), Starfield_Star_y[i] - Engine_yOffset );
				}
			} // for pixel
		} // for i
	}

	public void HUD_paint(Graphics g, boolean forceRefresh)
	{
		final int READY_Y = 90; // where to draw the "ready" text

		Frontend_generalTimer--;
		long invertedStatusCounter = -Frontend_generalTimer;
		
		// Paint "ready" when the new player is created
		if (invertedStatusCounter <= Player_DEAD_DISPLAY_DURATION && invertedStatusCounter > 0) {
			if (Player_lives > 0) {
				if (Sprite_energy[0] > 0)	// only display if the player is still alive
					if (Engine_state == 1)
						g.drawImage(HUD_readyText, 88, READY_Y, Graphics.HCENTER | Graphics.VCENTER);
			}
		}

		// Forcerefresh is called when restarting the level / level continue
		if (forceRefresh) {
    		// Clear the HUD area
    		g.setColor(0x000000);
    		g.fillRect(0, 180, 176, 40);
    		
			// Paint the HUD panel
			g.drawImage(HUD_panelOrScoreImage, 0, 180, Graphics.TOP | Graphics.LEFT);
			
			// Paint life counter
			int charX = 88;
			int charY = 194;
			int properValue = (Player_lives > 9) ? 9 : Player_lives; // Display max 9
			g.drawImage(HUD_number[properValue], charX, charY, Graphics.TOP | Graphics.LEFT);
		}

		// Paint score
		if (HUD_previousScore != Player_score  ||  forceRefresh) {
			int charX = -4; // some empiric offsetting to align text
			int charY = 205;
			final int SPACING = 10;
			charX += 83;
			int scoreTmp = Player_score;
			int hiScore = Frontend_highScoreValues[0];
			for (int i = 0; i < 7; i++) {

				int thisChar = scoreTmp % 10;
				int hiChar = hiScore % 10;
				
				// Only repaint the digits that changed since the previous refresh
				if (thisChar != HUD_previousScoreChars[i] || forceRefresh) {
					g.drawImage(HUD_number[thisChar], charX, charY, Graphics.TOP | Graphics.RIGHT);
					// A beaten hi-score shows the player's score
					if (Player_score > Frontend_highScoreValues[0]  ||  forceRefresh) {
						if (Player_score > Frontend_highScoreValues[0]) hiChar = thisChar;
						g.drawImage(HUD_number[hiChar], charX + 88, charY + 0, Graphics.TOP | Graphics.RIGHT);
					}
				}

				HUD_previousScoreChars[i] = thisChar;
				scoreTmp /= 10;
				hiScore /= 10;
				charX -= SPACING;
			} // for i

			HUD_previousScore = Player_score;
		} // if forcerefresh
		
		// Paint the beam charge bar
		Frontend_paintProgressBar(g, 36, 186, Weapon_beamCharge, Weapon_BEAM_MAX_CHARGE);
		
		// The forced refresh has been handled
		HUD_forceRefresh = false;
	}

	public void Weapon_init()
	{
		Weapon_currentWeapon = Weapon_TYPE_NONE;
		Weapon_collectedTopPod   = false;
		Weapon_collectedBottomPod = false;
		Weapon_collectedMissiles  = false;
		Weapon_powerUpLevel = 0;
		
		Weapon_manualfirePressed      = false;
		Weapon_beamCharge 			  = 0;
		Weapon_beamAtomsGatheringSpriteIndex = -1;
		Weapon_forceOrbSpriteIndex   = -1;
		Weapon_forceOrbAttached               = false;
		Weapon_forceOrbAttachRequested        = false;
		Weapon_forceOrbDetachRequested        = false;
		Weapon_forceOrbDetachInProgress       = false;
		Weapon_forceOrbDestinationLeftSide    = true;

		// Reset Electricity lines
		for (int i = 0; i < Weapon_ELECTRICITY_NUM_LINES; i++) {
			for (int lengthIndex = 0; lengthIndex < 2; lengthIndex++) {
	        	Weapon_electricity_numFramesToLive[i] = 0;
	        	Weapon_electricity_numSegmentsReleased[i] = 0;
	        	Weapon_electricity_numSegmentsAbsorbed[i] = Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[lengthIndex];
			}
		}
		
		// Reset helix pool
		for (int i = 0; i < Weapon_HELIX_MANAGER_SIZE; i++) {
			Weapon_helix_specificType[i] = Weapon_HELIX_SPECIFIC_TYPE_NULL;
		}

		for (int i = 0; i < Weapon_HELIX_NUM_MASTER_HELIXES; i++) {
			Weapon_helix_masterHelix_energy[i] = 0;
		}
		Weapon_helix_nextMasterHelix = 0;
	}

// the core gameplay engine which contains all of the games logic

		public void Weapon_update() {
		int xBulletBeamOffsetDueToOrb = 0;
		if (Weapon_powerUpLevel > 0 && Weapon_forceOrbAttached
				&& Sprite_x[Weapon_forceOrbSpriteIndex] > Sprite_x[0]) {
			xBulletBeamOffsetDueToOrb += 12 * 1000;
		}
		// Autofire
		Weapon_autofireTriggered = false;
		// The counter keeps rising while fire is held, so autofire fires on the first frame after
		// release. It then repeats every Weapon_AUTOFIRE_FREQUENCY frames, only while no key is held.
		if (++Weapon_autofireCounter >= Weapon_AUTOFIRE_FREQUENCY) {
			if (Weapon_autofireEnabled) {
				if (Key_GENERAL_FIRE_STATE == false) {
					Weapon_autofireTriggered = true;
					Weapon_autofireCounter = 0;
				}
			}
		}
		// charging up
		Weapon_manualfireTriggered = false;
		if (Key_GENERAL_FIRE_STATE && Boss_killed == false) {
			if (Weapon_beamCharge < Weapon_BEAM_MAX_CHARGE)
				Weapon_beamCharge += 4;
			if (Weapon_beamAtomsGatheringSpriteIndex == -1) {
				if (Weapon_beamCharge > (Weapon_BEAM_MIN_CHARGE_START / 2)) {
					Weapon_beamAtomsGatheringSpriteIndex = SpriteManager_addSprite(
							Sprite_x[0] + xBulletBeamOffsetDueToOrb, Sprite_y[0], 0, 0, 2, 0);
				}
			}
			Weapon_manualfirePressed = true;
		} else if (Weapon_manualfirePressed) {
			if (Weapon_beamCharge < Weapon_BEAM_MIN_CHARGE_START) {
				if (Weapon_autofireEnabled == false) {
					Weapon_manualfireTriggered = true;
				}
			} else {
				int relevantBeamStrength = (Weapon_beamCharge - Weapon_BEAM_MIN_CHARGE_START) / Weapon_BEAM_CHARGE_SECTOR_SIZE;
				// beam sprites start at specific type 23
				SpriteManager_addSprite(Sprite_x[0] + xBulletBeamOffsetDueToOrb, Sprite_y[0],
						23 + relevantBeamStrength);
			}
			Weapon_manualfirePressed = false;
			Weapon_beamCharge = 0;
			if (Weapon_beamAtomsGatheringSpriteIndex != -1) {
				Sprite_remove(Weapon_beamAtomsGatheringSpriteIndex);
				Weapon_beamAtomsGatheringSpriteIndex = -1;
			}
		}
		// missiles
		Weapon_missileRepeatTimer++;
		if (Weapon_beamCharge > 0)
			Weapon_missileFireTriggered();
		// weapon triggered
		if ((Weapon_autofireTriggered || Weapon_manualfireTriggered)
				&& Boss_killed == false
				&& Player_newGameShipAnimationRequired == false
				&& Sprite_specificType[0] == 1) {
			// beam related (missile sprite is specific type 33)
			if (SpriteManager_contains(33) < 3)
				SpriteManager_addSprite(Sprite_x[0] + xBulletBeamOffsetDueToOrb, Sprite_y[0],
						33);
			Weapon_missileFireTriggered();
			// weapon related
			if (Weapon_forceOrbAttached == false) {
				switch (Weapon_powerUpLevel) {
					case 1:
						if (SpriteManager_contains(31) < 2) // electric spark sprite
						{
							SpriteManager_addSprite(Sprite_x[Weapon_forceOrbSpriteIndex],
									Sprite_y[Weapon_forceOrbSpriteIndex], 31);
						}
						break;
					case 2:
						if (SpriteManager_contains(42) < 2) // double front cannon
						{
							SpriteManager_addSprite(Sprite_x[Weapon_forceOrbSpriteIndex],
									Sprite_y[Weapon_forceOrbSpriteIndex], 42);
						}
						if (SpriteManager_contains(43) < 2) // double rear cannon
						{
							SpriteManager_addSprite(Sprite_x[Weapon_forceOrbSpriteIndex],
									Sprite_y[Weapon_forceOrbSpriteIndex], 43);
						}
						break;
					case 3:
						if (SpriteManager_contains(44) < 2) // triple front top
						{
							SpriteManager_addSprite(Sprite_x[Weapon_forceOrbSpriteIndex],
									Sprite_y[Weapon_forceOrbSpriteIndex], 44);
						}
						if (SpriteManager_contains(45) < 2) // triple front middle
						{
							SpriteManager_addSprite(Sprite_x[Weapon_forceOrbSpriteIndex],
									Sprite_y[Weapon_forceOrbSpriteIndex], 45);
						}
						if (SpriteManager_contains(46) < 2) // triple front bottom
						{
							SpriteManager_addSprite(Sprite_x[Weapon_forceOrbSpriteIndex],
									Sprite_y[Weapon_forceOrbSpriteIndex], 46);
						}
						if (SpriteManager_contains(47) < 2) // triple rear
						{
							SpriteManager_addSprite(Sprite_x[Weapon_forceOrbSpriteIndex],
									Sprite_y[Weapon_forceOrbSpriteIndex], 47);
						}
						break;
					default:
						break;
				}
			} else {
				// using a weapon by the force orb
				// 1 - electric spark weapon - x, y
				if (Weapon_currentWeapon == Weapon_TYPE_ELECTRICITY && Weapon_powerUpLevel > 1) {
					// check electric spark weapon segments available
					for (int line = 0; line < Weapon_ELECTRICITY_NUM_LINES; line++) {
						if (Weapon_electricity_numSegmentsAbsorbed[line] >= Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel - 2]) {
							// line number of spark is now 0
							Weapon_electricity_numSegmentsAbsorbed[line] = 0;
							Weapon_electricity_numSegmentsReleased[line] = 0;
							Weapon_electricity_numFramesToLive[line] = Weapon_ELECTRICITY_FRAME_DURATION;
							for (int segment = 0; segment < Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel - 2]; segment++) {
								Weapon_electricitySegmentX[line][segment] = 0;
								Weapon_electricitySegmentY[line][segment] = 0;
							}
							if (Sprite_x[Weapon_forceOrbSpriteIndex] > Sprite_x[0]) {
								Weapon_electricitySegmentX[line][Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel - 2] - 1] = Sprite_x[0]
										+ Weapon_ELECTRICITY_INITIAL_X_OFFSET;
								Weapon_electricitySegmentVx[line][Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel - 2] - 1] = Weapon_ELECTRICITY_INITIAL_VX;
							} else {
								Weapon_electricitySegmentX[line][Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel - 2] - 1] = Sprite_x[0]
										- Weapon_ELECTRICITY_INITIAL_X_OFFSET;
								Weapon_electricitySegmentVx[line][Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel - 2] - 1] = -Weapon_ELECTRICITY_INITIAL_VX;
							}
	
							Weapon_electricitySegmentY[line][Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel - 2] - 1] = Sprite_y[0];
							Weapon_electricitySegmentVy[line][Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel - 2] - 1] = Weapon_ELECTRICITY_INITIAL_VY[line];
						}
					}
				}
				// 2 - helix (fires around you) weapon - x,y
				if (Weapon_currentWeapon == Weapon_TYPE_HELIX && Weapon_powerUpLevel > 1) {
					if (Weapon_collectedTopPod) {
						if (Sprite_x[Weapon_forceOrbSpriteIndex] > Sprite_x[0]) {
							if (SpriteManager_contains(48) < Weapon_HELIX_SMALL_NUM_ON_SCREEN) {
								SpriteManager_addSprite(Sprite_x[Weapon_topPodSpriteIndex],
										Sprite_y[Weapon_topPodSpriteIndex], 48);// make sure never more than N
																				// small helixes!!
							}
						} else {
							if (SpriteManager_contains(56) < Weapon_HELIX_SMALL_NUM_ON_SCREEN) {
								SpriteManager_addSprite(Sprite_x[Weapon_topPodSpriteIndex],
										Sprite_y[Weapon_topPodSpriteIndex], 56);// make sure never more than N
																				// small helixes!!
							}
						}
					}
					if (Weapon_collectedBottomPod) {
						if (Sprite_x[Weapon_forceOrbSpriteIndex] > Sprite_x[0]) {
							if (SpriteManager_contains(61) < Weapon_HELIX_SMALL_NUM_ON_SCREEN) {
								SpriteManager_addSprite(Sprite_x[Weapon_bottomPodSpriteIndex],
										Sprite_y[Weapon_bottomPodSpriteIndex], 61);// make sure never more than N
																					// small helixes!!
							}
						} else {
							if (SpriteManager_contains(60) < Weapon_HELIX_SMALL_NUM_ON_SCREEN) {
								SpriteManager_addSprite(Sprite_x[Weapon_bottomPodSpriteIndex],
										Sprite_y[Weapon_bottomPodSpriteIndex], 60);// make sure never more than N
																					// small helixes!!
							}
						}
					}
					if (Weapon_powerUpLevel == 2) {
						if (Sprite_x[Weapon_forceOrbSpriteIndex] > Sprite_x[0]) {
							if (SpriteManager_contains(28) < Weapon_HELIX_SMALL_NUM_ON_SCREEN) {
								SpriteManager_addSprite(Sprite_x[Weapon_forceOrbSpriteIndex],
										Sprite_y[Weapon_forceOrbSpriteIndex], 28);// make sure never more than N
																					// small helixes!!
							}
							if (SpriteManager_contains(32) < Weapon_HELIX_SMALL_NUM_ON_SCREEN) {
								SpriteManager_addSprite(Sprite_x[Weapon_forceOrbSpriteIndex],
										Sprite_y[Weapon_forceOrbSpriteIndex], 32);// make sure never more than N
																					// small helixes!!
							}
						} else {
							if (SpriteManager_contains(54) < Weapon_HELIX_SMALL_NUM_ON_SCREEN) {
								SpriteManager_addSprite(Sprite_x[Weapon_forceOrbSpriteIndex],
										Sprite_y[Weapon_forceOrbSpriteIndex], 54);// make sure never more than N
																					// small helixes!!
							}
							if (SpriteManager_contains(55) < Weapon_HELIX_SMALL_NUM_ON_SCREEN) {
								SpriteManager_addSprite(Sprite_x[Weapon_forceOrbSpriteIndex],
										Sprite_y[Weapon_forceOrbSpriteIndex], 55);// make sure never more than N
																					// small helixes!!
							}
						}
					} else if (Weapon_powerUpLevel == 3) {
						int numHelix = 0;
						for (int index = 0; index < Weapon_HELIX_MANAGER_SIZE; index++) {
							if (Weapon_helix_specificType[index] != Weapon_HELIX_SPECIFIC_TYPE_NULL)
								numHelix++;
						}
						if (numHelix < Weapon_HELIX_LARGE_NUM_ON_SCREEN) {
							// add a large helix (size index 0)
							int xOffset = 0;
							if (Sprite_x[Weapon_forceOrbSpriteIndex] < Sprite_x[0])
								xOffset = -Weapon_HELIX_WIDTH[0]
										+ Weapon_HELIX_SMALL_X_OFFSET_REAR;
							else
								xOffset = Weapon_HELIX_SMALL_X_OFFSET_FRONT;
							Weapon_helixManager_addHelix(-1, (Sprite_x[0] / 1000) + xOffset, (Sprite_y[0] / 1000)
									- Weapon_HELIX_HEIGHT[0] / 2,
									Weapon_HELIX_SPECIFIC_TYPE_LARGE, Weapon_helix_nextMasterHelix, false);
							Weapon_helix_masterHelix_energy[Weapon_helix_nextMasterHelix] = Weapon_HELIX_MASTER_HELIX_INITIAL_ENERGY;
							if (++Weapon_helix_nextMasterHelix == Weapon_HELIX_NUM_MASTER_HELIXES)
								Weapon_helix_nextMasterHelix = 0;
						}
					}
				}
				// 3 - fire weapon - x, y
				if (Weapon_currentWeapon == Weapon_TYPE_FIREBALL && Weapon_powerUpLevel > 1) {
					int TOTAL_FIREBALLS = 6;
					if (Weapon_powerUpLevel < 3)
						TOTAL_FIREBALLS = 3;
	
					// TOP FIREBALL ------
					int generalFireballLarge = 34;
					int generalFireball = 57;
					if (Sprite_x[Weapon_forceOrbSpriteIndex] < Sprite_x[0]) {
						generalFireballLarge = 62;
						generalFireball = 63;
					}
	
					if (SpriteManager_contains(generalFireballLarge) == 0
						&& SpriteManager_contains(generalFireball) == 0) {
						int fireBallSpriteIndex = SpriteManager_addSprite(Sprite_x[0], Sprite_y[0], generalFireballLarge);
						Sprite_energy[fireBallSpriteIndex] = 1;
						for (int delay = 1; delay < TOTAL_FIREBALLS; delay++) {
							fireBallSpriteIndex = SpriteManager_addSprite(Sprite_x[0], Sprite_y[0],
									generalFireball);
							Sprite_energy[fireBallSpriteIndex] = 1;
							Sprite_movePosition[fireBallSpriteIndex] = (short) -delay;
						}
					}
					// BOTTOM FIREBALL --------
					generalFireballLarge = 58;
					generalFireball = 59;
					if (Sprite_x[Weapon_forceOrbSpriteIndex] < Sprite_x[0]) {
						generalFireballLarge = 64;
						generalFireball = 65;
					}
	
					if (SpriteManager_contains(generalFireballLarge) == 0
						&& SpriteManager_contains(generalFireball) == 0) {
						int fireBallSpriteIndex = SpriteManager_addSprite(Sprite_x[0], Sprite_y[0], generalFireballLarge);
						Sprite_energy[fireBallSpriteIndex] = 1;
						for (int delay = 1; delay < TOTAL_FIREBALLS; delay++) {
							fireBallSpriteIndex = SpriteManager_addSprite(Sprite_x[0], Sprite_y[0],
									generalFireball);
							Sprite_energy[fireBallSpriteIndex] = 1;
							Sprite_movePosition[fireBallSpriteIndex] = (short) -delay;
						}
					}
				}
			}
		}
	
		// now update movement and collision detection of helix
		for (int index = 0; index < Weapon_HELIX_MANAGER_SIZE; index++) {
			if (Weapon_helix_specificType[index] != Weapon_HELIX_SPECIFIC_TYPE_NULL) {
				if (Display_currentFrame % 1 == 0) {
					// check collision here
					int y1 = Weapon_helix_y[index] * 1000;
					int y2 = (Weapon_helix_y[index] + Weapon_HELIX_HEIGHT[Weapon_helix_specificType[index]])
							* 1000;// height
					int x1 = Weapon_helix_x[index] * 1000;
					int x2 = x1;
					int startPercent = 0, endPercent = 0;
					if (Weapon_helix_currentFrame[index] >= 0) {
						if (Weapon_helix_specificType[index] == Weapon_HELIX_SPECIFIC_TYPE_LARGE) {
							startPercent = Weapon_HELIX_LARGE_X_START_PERCENT[Weapon_helix_currentFrame[index]];
							endPercent = Weapon_HELIX_LARGE_X_END_PERCENT[Weapon_helix_currentFrame[index]];
						} else {
							startPercent = Weapon_HELIX_SMALL_X_START_PERCENT[Weapon_helix_currentFrame[index]];
							endPercent = Weapon_HELIX_SMALL_X_END_PERCENT[Weapon_helix_currentFrame[index]];
						}
						x1 += Maths_percentageOf(Weapon_HELIX_WIDTH[Weapon_helix_specificType[index]], startPercent) * 1000;
						x2 += Maths_percentageOf(Weapon_HELIX_WIDTH[Weapon_helix_specificType[index]], endPercent) * 1000;
					}
	
					for (int spriteIndex = 0; spriteIndex < 64; spriteIndex++) {
						// general types 5 and 6 are enemies and bosses
						if (SpriteManager_GENERAL_TYPE[Sprite_specificType[spriteIndex]] == 5
								|| SpriteManager_GENERAL_TYPE[Sprite_specificType[spriteIndex]] == 6) {
							if (Sprite_energy[spriteIndex] > 0) {
								if (Sprite_checkCollision(x1, y1, x2, y2,
										Sprite_x[spriteIndex] - Sprite_halfWidth[spriteIndex],
										Sprite_y[spriteIndex] - Sprite_halfHeight[spriteIndex],
										Sprite_x[spriteIndex] + Sprite_halfWidth[spriteIndex],
										Sprite_y[spriteIndex] + Sprite_halfHeight[spriteIndex])) {
									if (Boss_vulnerable == false
											&& (Sprite_specificType[spriteIndex] == 272
											|| Sprite_specificType[spriteIndex] == 283 || Sprite_specificType[spriteIndex] == 300)) {
										Weapon_helix_masterHelix_energy[Weapon_helix_masterHelix[index]] = 0;
									} else if (Sprite_energy[spriteIndex] < 127) {
										Weapon_helix_masterHelix_energy[Weapon_helix_masterHelix[index]] -= Sprite_decreaseIndividualEnergy(spriteIndex, Weapon_helix_masterHelix_energy[Weapon_helix_masterHelix[index]]);
									} else	{
										Weapon_helix_masterHelix_energy[Weapon_helix_masterHelix[index]] = 0;
									}
									
									if (Weapon_helix_masterHelix_energy[Weapon_helix_masterHelix[index]] <= 0) {
										Weapon_helixManager_removeMasterHelix(Weapon_helix_masterHelix[index]);
										break;
									}
								}
							}
						}
					}
					// check if any boiler tiles should be destroyed
					if (Level_currentLevel == 3)
					{
						for (int x = x1; x < x2; x += 12 * 1000) {
							for (int y = y1; y < y2; y += 12 * 1000) {
								if (Map_fgCheckCollision(x, y, true) == 59)
								{
									Map_updateTile(x, y, (short) 0);
								}
							}
						}
					}
				}
				// check if helix should be destroyed after being in collision with floor
				if (Weapon_helix_specificType[index] != Weapon_HELIX_SPECIFIC_TYPE_NULL) {
					int x = Weapon_helix_x[index];
					int y = Weapon_helix_y[index] + Weapon_HELIX_HEIGHT[Weapon_helix_specificType[index]] / 2;
					if (Map_fgCheckCollision(x * 1000, y * 1000, false) == 1) {
						Weapon_helixManager_removeMasterHelix(Weapon_helix_masterHelix[index]);
					}
				}
				// MOVE THE HELIX
				if (Weapon_helix_specificType[index] != Weapon_HELIX_SPECIFIC_TYPE_NULL) {
					int horizontalMultiplier = 1;
					if (Sprite_x[Weapon_forceOrbSpriteIndex] < Sprite_x[0])
						horizontalMultiplier = -1;
					Weapon_helix_currentFrame[index]++;
					switch (Weapon_helix_specificType[index]) {
						case Weapon_HELIX_SPECIFIC_TYPE_LARGE:
							if (Weapon_helix_currentFrame[index] < 4) {
								Weapon_helix_x[index] += Sprite_Vx[0] / 1000;
								Weapon_helix_y[index] += Sprite_Vy[0] / 1000;
							}
	
							if (Weapon_helix_currentFrame[index] == 4) {
								int xOffset = 0;
								if (horizontalMultiplier == -1)
								{
									xOffset -= Weapon_HELIX_WIDTH[1];
								}
								else
								{
									xOffset += Weapon_HELIX_WIDTH[0];
								}
	
								Weapon_helixManager_addHelix(index, Weapon_helix_x[index] + xOffset, Sprite_y[0]
										/ 1000 - Weapon_HELIX_HEIGHT[1] / 2,
										Weapon_HELIX_SPECIFIC_TYPE_SMALL, Weapon_helix_masterHelix[index], true);
							}
							if (Weapon_helix_currentFrame[index] == Weapon_HELIX_ANGLE[0].length)
								Weapon_helix_specificType[index] = Weapon_HELIX_SPECIFIC_TYPE_NULL;
							break;
						case Weapon_HELIX_SPECIFIC_TYPE_SMALL:
							if (Weapon_helix_currentFrame[index] == 2
									&& ((Weapon_helix_x[index] < 176 && horizontalMultiplier == 1) || (Weapon_helix_x[index] > 0 && horizontalMultiplier == -1))) {
								Weapon_helixManager_addHelix(index, Weapon_helix_x[index]
										+ Weapon_HELIX_WIDTH[1] * horizontalMultiplier,
										Weapon_helix_y[index], Weapon_HELIX_SPECIFIC_TYPE_SMALL, Weapon_helix_masterHelix[index],
										!Weapon_helix_blue[index]);
							}
							if (Weapon_helix_currentFrame[index] == Weapon_HELIX_ANGLE[1].length)
								Weapon_helix_specificType[index] = Weapon_HELIX_SPECIFIC_TYPE_NULL;
							break;
						default:
							break;
					}
				}
			}// end of helix check
		}// end of helix  pointers
		
		if (Weapon_powerUpLevel > 1)// general electricity weapon stuff
		{
			for (int line = 0; line < Weapon_ELECTRICITY_NUM_LINES; line++) {
				for (int segment = 0; segment < Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel - 2] - 1; segment++) {
					Weapon_electricitySegmentX[line][segment] = Weapon_electricitySegmentX[line][segment + 1];
					Weapon_electricitySegmentY[line][segment] = Weapon_electricitySegmentY[line][segment + 1];
					Weapon_electricitySegmentVx[line][segment] = Weapon_electricitySegmentVx[line][segment + 1];
					Weapon_electricitySegmentVy[line][segment] = Weapon_electricitySegmentVy[line][segment + 1];
				}
				Weapon_electricitySegmentX[line][Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel - 2] - 1] = Weapon_electricitySegmentX[line][Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel - 2] - 2];
				Weapon_electricitySegmentY[line][Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel - 2] - 1] = Weapon_electricitySegmentY[line][Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel - 2] - 2];
				Weapon_electricitySegmentX[line][Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel - 2] - 1] += Weapon_electricitySegmentVx[line][Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel - 2] - 2];
				Weapon_electricitySegmentY[line][Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel - 2] - 1] += Weapon_electricitySegmentVy[line][Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel - 2] - 2];
				if (Weapon_electricity_numSegmentsReleased[line] > 0) {
					int x = Weapon_electricitySegmentX[line][Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel - 2] - 1];
					int y = Weapon_electricitySegmentY[line][Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel - 2] - 1];
					int Vx = Weapon_electricitySegmentVx[line][Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel - 2] - 2];
					int Vy = Weapon_electricitySegmentVy[line][Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel - 2] - 2];
					if (Map_fgCheckCollision(x + Vx, y + Vy, false) == 1) {
						if (Vy == 0)
							Vx = -Vx;
						if (Map_fgCheckCollision(x + Vx, y - Vy, false) == 1
						&& Map_fgCheckCollision(x - Vx, y + Vy, false) == 1) {
							Vx = -Vx;
							Vy = -Vy;
						} else if (Vx == Vy) {
							if (Map_fgCheckCollision(x + Vx, y - Vy, false) == 1) {
								Vx = -Vx;
							} else {
								Vy = -Vy;
							}
						} else {
							if (Map_fgCheckCollision(x - Vx, y + Vy, false) == 1) {
								Vy = -Vy;
							} else {
								Vx = -Vx;
							}
						}
					}
	
					Weapon_electricitySegmentVx[line][Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel - 2] - 1] = Vx;
					Weapon_electricitySegmentVy[line][Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel - 2] - 1] = Vy;
				}
	
				if (Map_endLevelCheckpointReached == false) {
					for (int segment = 0; segment < Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel - 2]; segment++) {
						Weapon_electricitySegmentX[line][segment] -= Map_FgLayer_Vx * 1000;
					}
				}
	
				if (Weapon_electricity_numSegmentsReleased[line] < Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel - 2])
					Weapon_electricity_numSegmentsReleased[line]++;
	
				boolean entireLineOffScreen = true;
				for (int segment = Weapon_electricity_numSegmentsAbsorbed[line]; segment < Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel - 2]; segment++) {
					if (Weapon_electricitySegmentX[line][segment] > 0
							&& Weapon_electricitySegmentX[line][segment] < 176000
							&& Weapon_electricitySegmentY[line][segment] > 0
							&& Weapon_electricitySegmentY[line][segment] < 180000)
						entireLineOffScreen = false;
				}
				if (entireLineOffScreen)
					Weapon_electricity_numSegmentsAbsorbed[line] = Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel - 2];
	
				// electricity line off screen timer
				if (--Weapon_electricity_numFramesToLive[line] < 0)
					Weapon_electricity_numSegmentsAbsorbed[line]++;
			}// end electricity lines inner
	
			// electricity line sprite damage and collision
			for (int spriteIndex = 0; spriteIndex < 64; spriteIndex++) {
				// check collision here (general types 5 and 6 are enemies and bosses)
				if (SpriteManager_GENERAL_TYPE[Sprite_specificType[spriteIndex]] == 5
				|| SpriteManager_GENERAL_TYPE[Sprite_specificType[spriteIndex]] == 6) {
					if (Sprite_energy[spriteIndex] > 0
						&& (Sprite_x[spriteIndex] > 0
						&& Sprite_x[spriteIndex] < 180000)) {
						for (int line = 0; line < Weapon_ELECTRICITY_NUM_LINES; line++) {
							if (Weapon_electricity_numSegmentsAbsorbed[line] < Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel - 2]) {
								for (int segment = Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel - 2] - Weapon_electricity_numSegmentsReleased[line]; segment < Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel - 2]; segment += ((Level_currentLevel == 3 && Map_endLevelCheckpointReached) ? 1 : 1)) {
									if (Weapon_electricity_numSegmentsAbsorbed[line] < Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel - 2]) {
										int x1 = Weapon_electricitySegmentX[line][segment];
										int x2 = x1;
										if (Weapon_electricitySegmentVx[line][segment] < 0)
											x1 += Weapon_electricitySegmentVx[line][segment];
										else
											x2 += Weapon_electricitySegmentVx[line][segment];
										int y1 = Weapon_electricitySegmentY[line][segment];
										int y2 = y1;
										if (Weapon_electricitySegmentVy[line][segment] < 0)
											y1 += Weapon_electricitySegmentVy[line][segment];
										else
											y2 += Weapon_electricitySegmentVy[line][segment];
	
										if (Sprite_checkCollision(x1,
												y1,
												x2,
												y2,
												Sprite_x[spriteIndex]
													- SpriteManager_images[SpriteManager_frameSequence[SpriteManager_FRAME_SEQUENCE[Sprite_specificType[spriteIndex]]][0]].getWidth() / 2 * 1000,
												Sprite_y[spriteIndex]
													- SpriteManager_images[SpriteManager_frameSequence[SpriteManager_FRAME_SEQUENCE[Sprite_specificType[spriteIndex]]][0]].getHeight() / 2 * 1000,
												Sprite_x[spriteIndex]
													+ SpriteManager_images[SpriteManager_frameSequence[SpriteManager_FRAME_SEQUENCE[Sprite_specificType[spriteIndex]]][0]].getWidth() / 2 * 1000,
												Sprite_y[spriteIndex]
													+ SpriteManager_images[SpriteManager_frameSequence[SpriteManager_FRAME_SEQUENCE[Sprite_specificType[spriteIndex]]][0]].getHeight() / 2 * 1000))
										{
											if (SpriteManager_INITIAL_ENERGY[Sprite_specificType[spriteIndex]] == 1)
												Sprite_energy[spriteIndex]--;
											else {
												// we may need to increment so next time this is not re-activated
												Weapon_electricity_numSegmentsAbsorbed[line]++;
	
												if (((Display_currentFrame) % (3)) == 0
														&& SpriteManager_INITIAL_ENERGY[Sprite_specificType[spriteIndex]] != 127) {
													Sprite_energy[spriteIndex]--;
													Sprite_whiteFrame[spriteIndex] = true;
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}
	//****************************************************************************************************

	public void Weapon_missileFireTriggered()
	{
		if (Weapon_collectedMissiles && (SpriteManager_contains(29)==0) && (SpriteManager_contains(30)==0))
		{
			if (Weapon_missileRepeatTimer>0)
			{
				SpriteManager_addSprite(Sprite_x[0], Sprite_y[0], 29);
				SpriteManager_addSprite(Sprite_x[0], Sprite_y[0], 30);
			}
		}
	}

	public void Weapon_paint (Graphics g)
	{
			// *** only paint the animated sequence if it is past the first level ***
			if (Weapon_powerUpLevel>1)
			{
			// *** draw electricity animation ***
			for (int line=0; line<Weapon_ELECTRICITY_NUM_LINES; line++)
			{
				int runningTotal=0;
				// *** repeat for all of the released segments in this line ***
				for (int s=Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel-2]-Weapon_electricity_numSegmentsReleased[line]+Weapon_electricity_numSegmentsAbsorbed[line]; s<Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel-2]; s+=runningTotal)
				{
					// *** combine all segments going in the same direction ***
					runningTotal=1;
					while (((s+runningTotal)<(Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel-2]-1)) && (
							((Weapon_electricitySegmentX[line][s]+Weapon_electricitySegmentVx[line][s]*(runningTotal+1))==Weapon_electricitySegmentX[line][s+runningTotal]+Weapon_electricitySegmentVx[line][s+runningTotal]) &&
							((Weapon_electricitySegmentY[line][s]+Weapon_electricitySegmentVy[line][s]*(runningTotal+1))==Weapon_electricitySegmentY[line][s+runningTotal]+Weapon_electricitySegmentVy[line][s+runningTotal])))
						runningTotal++;
					// ** draw broken line ***
					g.setColor(255, 255, 255);
					g.drawLine(0+Weapon_electricitySegmentX[line][s]/1000, Weapon_electricitySegmentY[line][s]/1000-Engine_yOffset, 0+(Weapon_electricitySegmentX[line][s]+Weapon_electricitySegmentVx[line][s]*runningTotal)/1000, (Weapon_electricitySegmentY[line][s]+Weapon_electricitySegmentVy[line][s]*runningTotal)/1000-Engine_yOffset);
					g.setColor(99, 99, 255);
					g.drawLine(0+Weapon_electricitySegmentX[line][s]/1000, (Weapon_electricitySegmentY[line][s]/1000)-1-Engine_yOffset, 0+(Weapon_electricitySegmentX[line][s]+Weapon_electricitySegmentVx[line][s]*runningTotal)/1000, ((Weapon_electricitySegmentY[line][s]+Weapon_electricitySegmentVy[line][s]*runningTotal)/1000)-1-Engine_yOffset);
					g.drawLine(0+Weapon_electricitySegmentX[line][s]/1000, (Weapon_electricitySegmentY[line][s]/1000)+1-Engine_yOffset, 0+(Weapon_electricitySegmentX[line][s]+Weapon_electricitySegmentVx[line][s]*runningTotal)/1000, ((Weapon_electricitySegmentY[line][s]+Weapon_electricitySegmentVy[line][s]*runningTotal)/1000)+1-Engine_yOffset);
				}
			}

			// *** now paint the helixes that are in use ***
			for (int h=0; h<Weapon_HELIX_MANAGER_SIZE; h++)
				if (Weapon_helix_specificType[h]!=Weapon_HELIX_SPECIFIC_TYPE_NULL)
				{
					int helixApparentX=0;
					int helixApparentY=0;
					int angle=0;
					int segmentLength=0;
					int scaleLevel=Weapon_helix_currentFrame[h];

					// *** if force orb is on left, reverse helix ***
					if (Sprite_x[Weapon_forceOrbSpriteIndex]<Sprite_x[0])
						scaleLevel=Weapon_HELIX_ANGLE[Weapon_helix_specificType[h]].length-scaleLevel-1;

					// *** start at actual x and y ***
					helixApparentX=Weapon_helix_x[h];
					helixApparentY=Weapon_helix_y[h];

					if (helixApparentX<180)
					{
						helixApparentX+=0;

						int width=Weapon_HELIX_WIDTH[Weapon_helix_specificType[h]];
						int height=Weapon_HELIX_HEIGHT[Weapon_helix_specificType[h]];
						angle=Weapon_HELIX_ANGLE[Weapon_helix_specificType[h]][scaleLevel];
						segmentLength=Weapon_HELIX_LENGTH[Weapon_helix_specificType[h]][scaleLevel];

						if (Weapon_helix_blue[h])
							g.setColor(0, 148, 148);
						else
							g.setColor(239, 0, 0);
						g.drawArc(helixApparentX-2, helixApparentY-Engine_yOffset, width, height, angle, segmentLength);
						g.drawArc(helixApparentX+2, helixApparentY-Engine_yOffset, width, height, angle, segmentLength);
						if (Weapon_helix_blue[h])
							g.setColor(107, 189, 255);
						else
							g.setColor(239, 156, 156);
						g.drawArc(helixApparentX-1, helixApparentY-Engine_yOffset, width, height, angle, segmentLength);
						g.drawArc(helixApparentX+1, helixApparentY-Engine_yOffset, width, height, angle, segmentLength);
						// draw actual item
						g.setColor(255, 255, 255);
						g.drawArc(helixApparentX, helixApparentY-Engine_yOffset, width, height, angle, segmentLength);
					}
				}
			}
	}

	public int Weapon_helixManager_addHelix(int masterLargeHelixIndex, int x, int y, int helixType, int masterHelixIndex, boolean blue)
	{
		int h=-1;
		while (++h<Weapon_HELIX_MANAGER_SIZE)
		{
			if (Weapon_helix_specificType[h]==Weapon_HELIX_SPECIFIC_TYPE_NULL)
			{
				Weapon_helix_x[h]=x;
				Weapon_helix_y[h]=y;
				Weapon_helix_specificType[h]=helixType;
				Weapon_helix_masterHelix[h]=masterHelixIndex;
				Weapon_helix_blue[h]=blue;
				if (helixType==Weapon_HELIX_SPECIFIC_TYPE_LARGE)
					Weapon_helix_currentFrame[h]=-1;
				else if (h<masterLargeHelixIndex)
					Weapon_helix_currentFrame[h]=0;
				else
					Weapon_helix_currentFrame[h]=-1;
				break;
			}
		}
		return h;
	}

	public void Weapon_helixManager_removeMasterHelix(int masterHelixIndex)
	{
		for (int h=0; h<Weapon_HELIX_MANAGER_SIZE; h++)
			if (Weapon_helix_masterHelix[h]==masterHelixIndex)
				Weapon_helix_specificType[h]=Weapon_HELIX_SPECIFIC_TYPE_NULL;
	}

	public void Weapon_addPod()
	{
		if (Weapon_collectedTopPod)
		{
			if (!Weapon_collectedBottomPod)
			{
				Weapon_bottomPodSpriteIndex=SpriteManager_addSprite(Sprite_x[0], Sprite_y[0], 41);
				Weapon_collectedBottomPod=true;
			}
		}
		else
		{
			Weapon_topPodSpriteIndex=SpriteManager_addSprite(Sprite_x[0], Sprite_y[0], 9);
			Weapon_collectedTopPod=true;
		}
	}

	public void Weapon_addPowerUp()
	{
		if (Weapon_powerUpLevel<3)
		{
			Weapon_powerUpLevel++;
			if (Weapon_powerUpLevel==1)
			{
				Weapon_forceOrbSpriteIndex = SpriteManager_addSprite(-24000, 90000, 7);
			}
			else
			{
				int xDifference;
				if (Weapon_powerUpLevel==2)
				{
					Sprite_specificType[Weapon_forceOrbSpriteIndex]=6;
					xDifference=SpriteManager_X_OFFSET[6]-SpriteManager_X_OFFSET[7];
				}
				else
				{
					Sprite_specificType[Weapon_forceOrbSpriteIndex]=4;
					xDifference=SpriteManager_X_OFFSET[4]-SpriteManager_X_OFFSET[6];
				}
				
				// *** if force orb is on left, reverse offsets ***
				if (Sprite_x[Weapon_forceOrbSpriteIndex]<Sprite_x[0])
					xDifference=-xDifference;
				Sprite_x[Weapon_forceOrbSpriteIndex]+=xDifference*1000;
				Sprite_currentFrame[Weapon_forceOrbSpriteIndex]=0;
			}
		}
	}

	public void Maths_()
	{
		Maths_SIN = IO_NumberFile_loadShort("/4.dat");
	}

	public int Maths_toInt(int inInt)
	{
		int remainder=inInt%1000;
		int round=0;
		if (remainder<=-500)
			round=-1;
		else if (remainder>=500)
			round=+1;
		return inInt/1000+round;
	}

	public int Maths_percentageOf(int inInt, int percentageToReturn)
	{
		return Maths_toInt(inInt*(percentageToReturn*10));
	}

	public static int Maths_multiply(int inInt1, int inInt2)
	{
		return (inInt1*inInt2)/1000;
	}

	public static int Maths_divide(int inInt1, int inInt2)
	{
		return (inInt1*1000)/inInt2;
	}

	public int Maths_sine(int inAngle)
	{
		inAngle=Math.abs(inAngle);
		inAngle/=1000;
		inAngle%=360;
		if ((inAngle>=0) && (inAngle<90))
			return Maths_SIN[inAngle];
		else if ((inAngle>=90) && (inAngle<180))
			return Maths_SIN[90-(inAngle-90)];
		else if ((inAngle>=180) && (inAngle<270))
			return -Maths_SIN[inAngle-180];
		else
			return -Maths_SIN[90-(inAngle-270)];  
	}

	public int Maths_cosine(int inAngle)
	{
		inAngle+=90*1000;  // 90
		return Maths_sine(inAngle);
	}

	public int Maths_atan(int inX)
	{
		if (inX<0) inX=-inX;
		// *** approximation atn(x) = x/(1 + 0.28*x*x), converted to degrees ***
		if (inX<1000)
		{
			int TERM2=1000 + 280*(inX*inX)/1000000;
			int TERM1xTERM2=inX*1000/TERM2;
			int ALLxTERM3=TERM1xTERM2*57296;
			return ALLxTERM3/1000;
		}
		// atn(x) = 90 - atn(1/x)		when abs(x) > 1
		else
			return (90*1000 - inX*1000/(inX*inX/1000+280)*57);
	}

	public int Maths_getAngle(int Vx, int Vy)
	{
		Vy=-Vy;    // *** +Y is down on screen, so flip it ***
		if (Vx==0)
				return (Vy<0) ? 270*1000 : 90*1000;
		else
		{
			if (Vy==0)
				return (Vx<0) ? 180*1000 : 0*1000;
		}

		int arctan=Maths_atan(Maths_divide(Vx, Vy));
		if (Vx>0)
		{
			if (Vy>0)
				return (90*1000-arctan);
			else
				return (270*1000+arctan);
		}
		else
		{
			if (Vy>0)
				return (90*1000+arctan);
			else
				return (270*1000-arctan);
		}
	}

	public static int Maths_extractInteger(byte[] bytes, int offset, int byteWidth)
	{
		int value=0;
		for (int i=0; i<byteWidth; i++)
			value |= ((bytes[offset+byteWidth-i-1] & 0xFF)<<(8*i));
		return value;
	}

	public static int Maths_roundedRatio(int x, int y)
	{
		int fpX=x<<8;
		int fpHalf=128;
		// Adds half in 8-bit fixed point to the quotient, so 5/2 gives 3 and 4/3 gives 1.
		return (fpX/y+fpHalf)>>8;
	}

	public void IO_openPublicDataInputStream(String fileName, boolean imageFile)
	{
		try
		{
			IO_dataInputStream=new DataInputStream(getClass().getResourceAsStream(fileName));
		}
		catch (Exception e){System.out.println("Open data input stream > create stream exception e: "+e);}

		try
		{
			IO_numFiles=IO_dataInputStream.readInt();
		}
		catch (Exception e){System.out.println("Open data input stream > get num files in dat exception: "+e);}

		IO_fileOffsets=new int[IO_numFiles];
		IO_fileLengths=new int[IO_numFiles];
		byte[] offsetsLengths=IO_readBytes(IO_numFiles*2*4, false); // *** 2 ints per file ***

		for (int i=0; i<IO_numFiles; i++)
		{
			IO_fileOffsets[i]=Maths_extractInteger(offsetsLengths, i*8, 4);
			IO_fileLengths[i]=Maths_extractInteger(offsetsLengths, 4+i*8, 4);
		}
		if (imageFile) // ** if is an image, load the palette buffer (all PNGs share the same palette) ***
			IO_pngPaletteData=IO_readBytes(IO_PNG_PALETTE_LENGTH, false);
		IO_currentOffset=0;
	}

	public void IO_closePublicDataInputStream()
	{
		try
		{
			IO_dataInputStream.close();
		}
		catch (Exception e){}
		IO_pngPaletteData=null;
	}

	public byte[] IO_readBytes(int numBytes, boolean compressedImage)
	{
		byte[] data;
		int bytes=0;
		data=new byte[numBytes];
		int offset=0;
		
		while ((bytes!=-1) && (offset<data.length))
		{
			try
			{
				bytes=IO_dataInputStream.read(data, offset, data.length-offset);
			}
			catch (Exception e){System.out.println("read exception"+e);}
			if (bytes==0) // *** if 0 return then slow down in hope of some more data ***
				try
				{
					Thread.sleep(1000);
				}
				catch (Exception e){System.out.println("sleeping "+e);}
			offset+=bytes;
		}
		IO_currentOffset+=numBytes;
		if (compressedImage)
		{
			// *** splice the shared palette back into the image data ***
			byte[] pngData = new byte[data.length+IO_pngPaletteData.length];
			System.arraycopy(data, 0, pngData, 0, IO_PNG_PALETTE_OFFSET);
			System.arraycopy(IO_pngPaletteData, 0, pngData, IO_PNG_PALETTE_OFFSET, IO_pngPaletteData.length);
			System.arraycopy(data, IO_PNG_PALETTE_OFFSET, pngData, IO_PNG_PALETTE_OFFSET+IO_pngPaletteData.length, data.length-IO_PNG_PALETTE_OFFSET);
			return pngData;
		}
		else
			return data;
	}

	public byte[] IO_readSingleFileBytes(String fileName, int fileNumber)
	{
		System.out.println("fileName="+fileName);
		IO_openPublicDataInputStream(fileName, false);
		IO_skipToFile(fileNumber);
		byte[] b=IO_readBytes(IO_fileLengths[fileNumber], false);
		IO_closePublicDataInputStream();
		return b;
	}

	public Image IO_readSingleFileImage(String fileName, int fileNumber)
	{
		System.out.println("fileName="+fileName);
		IO_openPublicDataInputStream(fileName, true);
		IO_skipToFile(fileNumber);
		byte[] b=IO_readBytes(IO_fileLengths[fileNumber], true);
		IO_closePublicDataInputStream();
		return Image.createImage(b, 0, b.length);
	}

	public void IO_skipToFile(int fileNumber)
	{
		int bytesToSkip=IO_fileOffsets[fileNumber]-IO_currentOffset;
		int bytes=0;
		int offset=0;
		
		do
		{
			try
			{
				bytes=IO_dataInputStream.skipBytes(bytesToSkip-offset);
			}
			catch (Exception e){System.out.println("skipBytes exception"+e);}
			offset+=bytes;
		}
		while ((bytes!=-1) && (offset<bytesToSkip));
		System.out.println("Filenumber = "+fileNumber+"     offset = "+offset);
		IO_currentOffset=IO_fileOffsets[fileNumber];
	}

	public void IO_saveSettingsToRMS()
	{
		if (Key_cheatPosition != -1) // *** refuse to save the user settings if we've got cheats active ***
		{
			RecordStore recordStore;

			try
			{
				RecordStore.deleteRecordStore("s");
			}
			catch (Exception e){}

			try
			{
				recordStore = RecordStore.openRecordStore("s", true);

				// *** now 'pack' all of this data into a byte[], ready for storage on the device ***
				ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
				DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);

				// *** the data is read back from storage IN ORDER, so keep this in step with IO_loadSettingsFromRMS() ***

				dataOutputStream.writeInt(deviceAPI.currentVolume);
				dataOutputStream.writeBoolean(deviceAPI.vibrateEnabled);
				dataOutputStream.writeBoolean(Weapon_autofireEnabled);
				for (int i=0; i<3; i++)
					dataOutputStream.writeInt(Level_levelsUnlockedSoFar[i]);
				dataOutputStream.writeInt(Level_difficultyLevelsUnlockedSoFar);
				dataOutputStream.writeInt(Level_currentDifficulty);
				dataOutputStream.writeUTF(Frontend_highScoreCurrentName);

				for (int i=0; i<Frontend_highScoreNames.length; i++)
				{
					dataOutputStream.writeUTF(Frontend_highScoreNames[i]);
					dataOutputStream.writeInt(Frontend_highScoreValues[i]);
				}

				// *** now copy the byte[] into the record store ***
				byte[] data=byteArrayOutputStream.toByteArray();
				recordStore.addRecord(data, 0, data.length);
				recordStore.closeRecordStore();
			}
			catch (Exception e)
			// *** if the save fails, we can't do much else, so warn the user ***
			{
				Alert alertScreen = new Alert(Frontend_stringTable[Frontend_language][110], Frontend_stringTable[Frontend_language][109], null, AlertType.WARNING);
				alertScreen.setTimeout(Alert.FOREVER);
				display.setCurrent(alertScreen);
			}
		}
	}

	public void IO_loadSettingsFromRMS()
	{
		RecordStore recordStore;

		try
		{
			recordStore = RecordStore.openRecordStore("s", false);
			byte[] data=recordStore.getRecord(1);
			ByteArrayInputStream byteArrayInputStream=new ByteArrayInputStream(data);
			DataInputStream dataInputStream=new DataInputStream(byteArrayInputStream);

			deviceAPI.currentVolume=dataInputStream.readInt();
			deviceAPI.vibrateEnabled=dataInputStream.readBoolean();
			Weapon_autofireEnabled=dataInputStream.readBoolean();
			for (int i=0; i<3; i++)
				Level_levelsUnlockedSoFar[i]=dataInputStream.readInt();
			Level_difficultyLevelsUnlockedSoFar=dataInputStream.readInt();
			Level_currentDifficulty=dataInputStream.readInt();
			Frontend_highScoreCurrentName=dataInputStream.readUTF();

			for (int i=0; i<Frontend_highScoreNames.length; i++)
			{
				  Frontend_highScoreNames[i]=dataInputStream.readUTF();
				  Frontend_highScoreValues[i]=dataInputStream.readInt();
			}

			recordStore.closeRecordStore();
		}
		catch (Exception e)
		{
			// *** if that failed, then the RMS record probably hasn't been created on a first run, so create it now ***
			IO_saveSettingsToRMS();
		}
	}

	public short[] IO_NumberFile_loadShort(String numberFileName)
	{
		DataInputStream dataInputStream=new DataInputStream(getClass().getResourceAsStream(numberFileName));
		int size=0;
		try
		{
			size=dataInputStream.readInt();
		}
		catch (Exception e) {}

		short[] numberFile=new short[size];
		try
		{
			for (int i=0; i<numberFile.length; i++)
			   {
				   numberFile[i]=dataInputStream.readShort();
			   }
			dataInputStream.close();
		}
		catch (Exception e)
		{}
		return numberFile;
	}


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

    public void Key_() {
        this.Key_cheatPosition = 0;
        this.Key_keypadConfig = 0;
    }

    public void Key_event(int keyCode, boolean keyState, boolean event) {
        if (this.Core_state >= 0) {
            if (this.Frontend_state == 0) {
                // Entering the cheat code on the front end unlocks every level and enables cheat keys
                if (this.Key_cheatPosition >= 0 && keyState && event && this.Jad_BUILD_ID == 240576) {
                    if (keyCode == this.Key_cheatCode[this.Key_cheatPosition]) {
                        ++this.Key_cheatPosition;
                        if (this.Key_cheatPosition == this.Key_cheatCode.length) {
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

    public void run() {
        if (!this.Core_startupFullyCompleted) {
            this.HUD_panelOrScoreImage = this.IO_readSingleFileImage("/misc.dat", 2);
            this.HUD_readyText = this.IO_readSingleFileImage("/misc.dat", 3);
            this.HUD_gameOverText = this.IO_readSingleFileImage("/misc.dat", 4);
            this.IO_openPublicDataInputStream("/misc.dat", true);
            this.IO_skipToFile(5);

            for(int i = 0; i < 10; ++i) {
                byte[] imageData = this.IO_readBytes(this.IO_fileLengths[5 + i], true);
                this.HUD_number[i] = Image.createImage(imageData, 0, imageData.length);
            }

            this.IO_closePublicDataInputStream();
            this.SpriteManager_();
            this.SparkManager_();
            this.Map_();
            this.Starfield_();
            this.Maths_();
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
        this.SpriteManager_misc_numSegmentsRemainingOnLevelOneLoop = 10;
        this.SpriteManager_misc_LevelOneLoop_initialX = 0;
        this.SpriteManager_misc_LevelOneLoop_initialY = 0;
        if (this.Level_newGame) {
            this.Player_init(0);
            this.Level_newGame = false;
        } else {
            this.Player_init(2);
        }

        this.HUD_forceRefresh = true;
        this.Key_clear();
        this.Level_loaded = true;
        System.out.println("Success");
    }

}
