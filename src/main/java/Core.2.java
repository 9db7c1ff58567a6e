import java.io.DataInputStream;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Core implements Runnable {

	public DeviceAPI deviceAPI;
	public Display display;

	public Image Core_loadingImage;

	public int Core_state;

	public int Sound_NUM_MUSIC = 14;
	public int Sound_NUM_EFFECTS = 5;

	final int Map_X_TILE_WIDTH_ARCADE = 24;
	final int Map_X_TILE_DIFFERENCE_TO_ARCADE = 9;
	int[] Map_rtypeFgLayer_width = new int[] {270, 188, 192, 192, 192, 192, 192};
	int[] Map_NUM_TILES = new int[] {576, 288, 192, 192, 192, 416, 384};

	int[] Map_NUM_BOSS_TILES = new int[] {96, 128, 0, 0, 0, 0, 384};
	boolean[] Map_BOSS = new boolean[] {true, true, true, true, true, true, true};
	
	short[] Map_Tile_parentTile = new short[960];
	byte[] Map_Tile_transformType = new byte[960];
	byte[] Map_Tile_maskType = new byte[960];	
	int[][] Map_MASK_TRANSFORM = new int[][] {{0,0,0,0,0},{1,1,1,1,1},{4,3,5,3,4},{5,2,4,5,2},{2,5,3,2,5},{3,4,2,4,3},{7,6,7,9,8},{6,7,6,8,9},{8,9,9,6,7},{9,8,8,7,6}};

	int SpriteManager_misc_LevelOneLoop_initialX = 0;
	int SpriteManager_misc_LevelOneLoop_initialY = 0;

	Sprite_moveCalcVxVySmallest sprite_moveCalcVxVySmallest = new Sprite_moveCalcVxVySmallest(this);

	/**************************************************
	 * Turtle geometry.
	 **************************************************/
	final int Sprite_turtle_CIRCLE_SIZE_SMALL = 0;
	final int Sprite_turtle_CIRCLE_SIZE_LARGE = 1;
	final int Sprite_turtle_CIRCLE_SIZE_LARGEST = 2;
	final int Sprite_turtle_AMPLITUDE_MULTIPLER = 4200;
	final int [] Sprite_turtle_WAVELENGTH = new int [] {7500, 4500, 2812};
	final int [] Sprite_turtle_EIGHTH_CIRCUMFERENCE_FRAMES = new int [] {6, 10, 16};
	/**
	 * Each quarter entry is twice the eighth entry for the same circle size, indexed by the
	 * CIRCLE_SIZE constants 0 to 2.
	 */
	final int [] Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES = new int [] {12, 20, 32};
	/**
	 * This has one row for each of 8 tangent directions, and each row holds two values from 1 to
	 * 8.
	 */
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

	// Player
	int[] Player_SPEED_LEVELS = new int[] {4*1000, 6*1000, 8*1000, 12*1000, 15*1000};
	int Player_INVINCIBILITY_DURATION = 50;
	/**
	 * The last threshold is 999999999, so after five extra lives the next one is out of reach in
	 * normal play.
	 */
	int[] Player_EXTRA_LIFE_SCORES = new int [] {50000, 150000, 250000, 400000, 600000, 999999999};
	public int [] Player_stageScore = new int [8];

	int Player_DEAD_DISPLAY_DURATION = 16;

	final int [] Player_shipSpriteCollisionCoords = new int [] {Engine_scale(-9), Engine_scale(-1), Engine_scale(5), Engine_scale(3)};

	int [] HUD_previousScoreChars = new int [7];

	Image[] HUD_number = new Image[10];

	/**************************************************
	 * Weapons stuff.
	 **************************************************/
	boolean Weapon_autofireEnabled = true;
	final int Weapon_AUTOFIRE_FREQUENCY = 4;
	int Weapon_MISSILE_REPEAT_DELAY = 16;
	int Weapon_MISSILE_NUM_FRAMES = 8;
	final int Weapon_TYPE_NONE = 0;
	final int Weapon_TYPE_ELECTRICITY = 1;
	final int Weapon_TYPE_HELIX = 2;
	final int Weapon_TYPE_FIREBALL = 3;

	final int Weapon_POWER_UP_LEVEL_ORB_STATUS_NONE = 0;
	final int Weapon_POWER_UP_LEVEL_ORB_STATUS_SMALL = 1;
	final int Weapon_POWER_UP_LEVEL_ORB_STATUS_MEDIUM = 2;
	final int Weapon_POWER_UP_LEVEL_ORB_STATUS_LARGE = 3;

	final int Weapon_BEAM_MIN_CHARGE_START = Engine_scale(49);
	final int Weapon_BEAM_CHARGE_SECTOR_SIZE = Engine_scale(16);
	final int Weapon_BEAM_MAX_CHARGE = Engine_scale(128);

	final int Weapon_PLAYER_BULLET_NUM_ON_SCREEN = 3;

	final int Weapon_FORCE_ORB_BULLET_VERTICAL_UP_NUM_ON_SCREEN = 2;
	final int Weapon_FORCE_ORB_BULLET_VERTICAL_DOWN_NUM_ON_SCREEN = 2;
	final int Weapon_FORCE_ORB_BULLET_HORIZONTAL_NUM_ON_SCREEN = 2;
	final int Weapon_FORCE_ORB_BULLET_DIAGONAL_UP_NUM_ON_SCREEN = 2;
	final int Weapon_FORCE_ORB_BULLET_DIAGONAL_DOWN_NUM_ON_SCREEN = 2;

	final int Weapon_ELECTRICITY_RESOLUTION = 4;
	final int Weapon_ELECTRICITY_CELL_SIZE = 3;
	final int[] Weapon_ELECTRICITY_LINE_LENGTH_AS_TILES = new int[] {1, 4};
	/**
	 * Segment counts are tile counts times the resolution: {1*4, 4*4} = {4, 16}.
	 */
	final int[] Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS = new int[] {Weapon_ELECTRICITY_LINE_LENGTH_AS_TILES[0] * Weapon_ELECTRICITY_RESOLUTION, Weapon_ELECTRICITY_LINE_LENGTH_AS_TILES[1] * Weapon_ELECTRICITY_RESOLUTION};
	final int Weapon_ELECTRICITY_NUM_LINES = 3;
	/**
	 * Each line's arrays are sized for the longer length, 4 tiles times resolution 4, which is 16
	 * segments. The short length of 4 segments uses only part of each array.
	 */
	int[][] Weapon_electricitySegmentX = new int[Weapon_ELECTRICITY_NUM_LINES][Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[1]];
	int[][] Weapon_electricitySegmentY = new int[Weapon_ELECTRICITY_NUM_LINES][Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[1]];
	int[][] Weapon_electricitySegmentVx = new int[Weapon_ELECTRICITY_NUM_LINES][Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[1]];
	int[][] Weapon_electricitySegmentVy = new int[Weapon_ELECTRICITY_NUM_LINES][Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[1]];
	final int Weapon_ELECTRICITY_INITIAL_X_OFFSET = 24000;
	final int Weapon_ELECTRICITY_INITIAL_VX = 6000;
	final int[] Weapon_ELECTRICITY_INITIAL_VY = new int[] {-6000, 0, 6000};
	int[] Weapon_electricity_numSegmentsReleased = new int[Weapon_ELECTRICITY_NUM_LINES];
	int[] Weapon_electricity_numSegmentsAbsorbed = new int[Weapon_ELECTRICITY_NUM_LINES];
	final int Weapon_ELECTRICITY_FRAME_DURATION = 56;
	int[] Weapon_electricity_numFramesToLive = new int[Weapon_ELECTRICITY_NUM_LINES];

	final int Weapon_HELIX_SPECIFIC_TYPE_NULL = -1;
	final int Weapon_HELIX_SPECIFIC_TYPE_LARGE = 0;
	final int Weapon_HELIX_SPECIFIC_TYPE_SMALL = 1;

	final int[] Weapon_HELIX_WIDTH = new int[] {Engine_scale(60), Engine_scale(32)};

	public Core (Display display, Image preLoadingImage) {

		Weapon_HELIX_HEIGHT = new int[] {Engine_scale(52), Engine_scale(28)};
		Weapon_HELIX_ANGLE = new int[][] {{135, 90, 54, 180, 135, 90, 45}, {90, 180, 180, 180, 90}};
		// The large helix has 7 entries per frame table and the small helix has 5. The angle,
		// length and x-percent arrays must keep these lengths.
		Weapon_HELIX_LENGTH = new int[][] {{90, 180, 270, -360, -270, -180, -90}, {180, -360, -360, -360, -180}};	// a negative length draws the arc in the opposite direction
		Weapon_HELIX_LARGE_X_START_PERCENT = new int[] {0, 0, 0, 0, 25, 50, 75};
		// Each frame covers the horizontal span from the start percent to the end percent. The
		// span grows to 100 and then its start moves forward.
		Weapon_HELIX_LARGE_X_END_PERCENT = new int[] {25, 50, 75, 100, 100, 100, 100};
		Weapon_HELIX_SMALL_X_START_PERCENT = new int[] {0, 0, 0, 0, 50};
		Weapon_HELIX_SMALL_X_END_PERCENT = new int[] {50, 100, 100, 100, 100};
		Weapon_HELIX_SMALL_X_OFFSET_FRONT = Engine_scale(18);
		Weapon_HELIX_SMALL_X_OFFSET_REAR = Engine_scale(-20);
		Weapon_HELIX_MANAGER_SIZE = 8;

		// The helix arrays hold up to 8 entries of either size. Only 1 large and 2 small may be on
		// screen at a time.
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

		// Setting the effect count to zero before DeviceAPI is built leaves it with only the 14
		// music slots.
		Sound_NUM_EFFECTS = 0;
		this.deviceAPI = new DeviceAPI(Sound_NUM_MUSIC + Sound_NUM_EFFECTS, this);
		this.deviceAPI.backLight();
		
		// State -2 loads the loading image only if none was passed in, so the first frame can draw
		// it.
		Core_setState(-2);

	} // end of Constructor ()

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
					Key_clear();
					Core_loadStage--;
				} // end of if ()
				break;
			case 5:
				frameRateLimiter = true;
				// release memory
				Core_loadingImage = null;
				Core_setState(0);
				break;
			default:
				break;
		} // end of switch ()

	}	// end of Core_ ()
	
	public void Core_update (Graphics g) {

		Display_currentFrame++;
		
		switch (Core_state) {

			// initial screen
			case -2:
				// The screen is treated as 176 by 220 pixels. The image is centred at (88, 110).
				g.setColor(0x000000);
				g.fillRect(0, 0, 176, 220);

				if (Core_loadingImage != null) {
					g.drawImage(Core_loadingImage, 176 / 2, 220 / 2, Graphics.HCENTER | Graphics.VCENTER);
				}

				Core_setState(-1);
				break;

			// loading, one stage per frame
			case -1:
				// Stage 4 skips the redraw because it repeats over several frames while the key
				// state is cleared, and the screen from stage 3 stays up.
				if (Core_loadStage != 4) {

					// draw background
					g.setColor(0x000000);
					g.fillRect(0, 0, 176, 220);

					if (Core_loadingImage != null) {
						g.drawImage(Core_loadingImage, 176 / 2, 220 / 2, Graphics.HCENTER | Graphics.VCENTER);
					}

					// The bar shows Core_loadStage out of 6, drawn before that stage's work runs.
					Frontend_paintProgressBar(g, -1, 213, Core_loadStage, 6);
				} // end of if ()

				// Core_() runs the stage before the counter advances, so a stage that decrements
				// Core_loadStage repeats. Stage 1 and any stage above 5 fall through to the
				// default and do nothing.
				Core_(g);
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

		// The flash timer counts 0 to 15 and wraps, a 16-frame cycle that advances in every state.
		Frontend_flashTimer = Frontend_flashTimer == 15 ? 0 : Frontend_flashTimer + 1;

	}	// end of Core_update ()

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
				Key_clear();

				// ask for a language first if none has been set
				if (Jad_LANGUAGE == -1 && Frontend_language == -1) {
					Frontend_setState(5);
				} // end of if ()
				else {
					Frontend_init();
					Frontend_setState(0);

					deviceAPI.playSound(0, false, true);
				} // end of else
				break;
			case 1:
				Engine_setState(0);
				break;
			default:
				break;
		} // end of switch ()
	}

	public void Core_pauseGame () {
		Key_clear();
		// Pausing applies only while the engine is in state 1. Keys are cleared in every case.
		if (Core_state == 1 && Engine_state == 1) {
			deviceAPI.stopSound();
			Engine_setState(2);
		} // end of if ()
	}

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
				Frontend_menuItems[4][i] = IO_dataInputStream.readUTF();
				Frontend_menuItems[5][i] = Frontend_menuItems[4][i];
			} // end of for ()
			Frontend_stringTable = new String [5][IO_numFiles];

			// Languages are stored one after another, each with IO_numFiles strings, in the order
			// of the first index of Frontend_stringTable.
			for (int language = 0; language < 5; language++) {
				for (int i = 0; i < IO_numFiles; i++) {
					Frontend_stringTable[language][i] = IO_dataInputStream.readUTF();
				} // end of for ()
			} // end of for ()

		} // end of try ()
		catch (Exception e) { } // end of catch ()

		// The stream is closed whether or not reading succeeded, because the catch block is empty.
		IO_closePublicDataInputStream();

		Frontend_highScoreNames = new String [10];
		for (int i = 0; i < 10; i++) {
			// Default high score names are strings 67 to 76 of language 0, so each language needs
			// at least 77 strings.
			Frontend_highScoreNames[i] = Frontend_stringTable[0][i + 67];
		} // end of for ()
		
		// When Jad_LANGUAGE is -1, Frontend_language is also -1, and entering state 0 then shows
		// the language menu.
		Frontend_language = Jad_LANGUAGE;
		
	} // end of Frontend_ ()

}
