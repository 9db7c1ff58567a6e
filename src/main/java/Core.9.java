import java.util.Random;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Core implements Runnable
{
	public Random random = new Random();
	boolean Boss_vulnerable;
	byte Boss_cachedEnergy;
	boolean Boss_killed;
	final int Boss_EXPLOSION_DURATION;
	int Boss_explosionCurrentFrame;
	boolean[][] Boss_explosionCells;
	int Boss_SELF_DESTRUCT_TIMEOUT;
	int Boss_selfDestructTimer;
	public int Engine_yOffset;
	int Engine_state;
	public int Level_currentLevel;
	boolean[] Level_rtypeDrawStars;
	public int Map_FgLayer_tileXOffset;
	int Map_FgLayer_Vx;
	boolean Map_endLevelCheckpointReached;
	short[] SpriteManager_GENERAL_TYPE;
	short[] Sprite_Vx;
	short[] Sprite_Vy;
	byte[] Sprite_energy;
	boolean[] Sprite_whiteFrame;
	short[] Sprite_specificType;
	int Starfield_MAX_SPEED;
	int[] Starfield_COLOR_PALETTE;
	int[][] Starfield_PALETTE_ENTRIES;
	int[] Starfield_Star_x;
	int[] Starfield_Star_y;
	int[] Starfield_Star_Vx;
	public int Player_score;
	int Player_lives;
	int Player_invincibleTimer;
	int Player_DEAD_DISPLAY_DURATION;
	long Frontend_generalTimer;
	public int[] Frontend_highScoreValues = new int[]{174500, 168600, 159700, 117900, 100500, 98900, 92000, 80000, 76000, 75000};
	int HUD_previousScore;
	int[] HUD_previousScoreChars;
	boolean HUD_forceRefresh;
	Image HUD_panelOrScoreImage;
	Image[] HUD_number;
	Image HUD_readyText;
	boolean Weapon_manualfirePressed;
	int Weapon_currentWeapon;
	boolean Weapon_collectedTopPod;
	boolean Weapon_collectedBottomPod;
	boolean Weapon_collectedMissiles;
	int Weapon_powerUpLevel;
	int Weapon_beamCharge;
	final int Weapon_BEAM_MAX_CHARGE;
	int Weapon_beamAtomsGatheringSpriteIndex;
	int Weapon_forceOrbSpriteIndex;
	boolean Weapon_forceOrbAttached;
	boolean Weapon_forceOrbAttachRequested;
	boolean Weapon_forceOrbDetachRequested;
	boolean Weapon_forceOrbDetachInProgress;
	boolean Weapon_forceOrbDestinationLeftSide;
	final int[] Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS;
	int[] Weapon_electricity_numSegmentsReleased;
	int[] Weapon_electricity_numSegmentsAbsorbed;
	int[] Weapon_electricity_numFramesToLive;
	int[] Weapon_helix_specificType;
	int[] Weapon_helix_masterHelix_energy;
	int Weapon_helix_nextMasterHelix;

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
					// nextInt() % 180 lies in -179..179, and dividing by 12 gives -14..14. After
					// the sign flips below, both x and y fall in 0..14 and stay inside the 15x15
					// grid.
					x = (random.nextInt() % 180) / 12;
					y = random.nextInt() % 15;
					if (x < 0) x = -x;
					if (y < 0) y = -y;
				}
				
				// Translate the 15x15 grid to the 180x180 pixels play area
				x = 12 * x + 6;
				y = 12 * y + 6;
				
				// Now add the explosion
				int frameSequence = 39;
				if ((random.nextInt() % 16) == 0) { // about 1 out of 16 times we use the other explosion
					frameSequence = 38;
				}
				// Sprite positions are fixed point, in thousandths of a pixel.
				SpriteManager_addSprite(1000 * x, 1000 * y, frameSequence);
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
							// Writing the cached energy back every frame undoes any damage taken
							// while the boss is not vulnerable. Clearing the white frame hides the
							// hit flash.
							Sprite_energy[i] = Boss_cachedEnergy;
							Sprite_whiteFrame[i] = false;
					}
			}

			// Self-destruct the boss once the timer after the end of level checkpoint runs out.
			if (Map_endLevelCheckpointReached) {
				Boss_selfDestructTimer++;
				// This is checked with == after the increment, so the self-destruct fires exactly
				// once, on the frame the timer reaches the timeout.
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
    		// The sign flips below fold the remainder into 0..175 and 0..179.
    		Starfield_Star_x[i]  = random.nextInt() % 176;
    		Starfield_Star_y[i]  = random.nextInt() % 180;
    		// Higher indices get higher speeds. Vx/2 later indexes the 6 rows of
    		// Starfield_PALETTE_ENTRIES, so Vx must stay at 11 or below. If MAX_SPEED were above
    		// 11, maxStars / MAX_SPEED would be 0 and this would divide by zero.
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
				// A star that leaves the left edge re-enters at the right edge, at 176 plus one
				// step, and gets a new row.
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
				// The star's length in pixels is Vx/2+1, with one palette entry per pixel. For
				// example, Vx 5 uses row 2 and gives 3 pixels in 0xFF, 0x83 and 0x30.
				int starColor = Starfield_COLOR_PALETTE[Starfield_PALETTE_ENTRIES[(Starfield_Star_Vx[i] / 2)][pixel]];
				
				// On level 1, fade the stars out from tile column 88 on
				if (Level_currentLevel == 1 && Map_FgLayer_tileXOffset + 15 >= 88)
					starColor = (starColor / 16) * (104 - (Map_FgLayer_tileXOffset + 15));
				
				// Set the stars to their palette color and paint
				g.setColor(0, starColor, starColor);
				// Only paint where the foreground is empty
				if (Map_fgCheckCollision((Starfield_Star_x[i] + pixel * Map_FgLayer_Vx) * 1000,
										  Starfield_Star_y[i] * 1000, false) == 0) {
					// Each pixel of the star is drawn as a horizontal run Map_FgLayer_Vx wide, so
					// the trail stretches with the scroll speed.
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
		// The timer is counted down, so its negation is the number of frames since it passed zero.
		long invertedStatusCounter = -Frontend_generalTimer;
		
		// Paint "ready" when the new player is created
		if (invertedStatusCounter <= Player_DEAD_DISPLAY_DURATION && invertedStatusCounter > 0) {
			if (Player_score > 0) {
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
			// There is only one digit slot, so lives above 9 are shown as 9.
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
			// Digits are drawn right to left, least significant first. Only the low 7 digits of
			// the score are shown.
			for (int i = 0; i < 7; i++) {

				int thisChar = scoreTmp % 10;
				int hiChar = hiScore % 10;
				
				// Only repaint the digits that changed since the previous refresh
				if (thisChar != HUD_previousScoreChars[i] || forceRefresh) {
					g.drawImage(HUD_number[thisChar], charX, charY, Graphics.TOP | Graphics.RIGHT);
					// A beaten hi-score shows the player's score
					if (Player_score > Frontend_highScoreValues[0]  ||  forceRefresh) {
						if (Player_score > Frontend_highScoreValues[0]) hiChar = thisChar;
						// The hi-score digits sit 88 pixels to the right of the matching score
						// digit.
						g.drawImage(HUD_number[hiChar], charX + 88, charY + 0, Graphics.TOP | Graphics.RIGHT);
					}
				}

				HUD_previousScoreChars[i] = thisChar;
				scoreTmp /= 10;
				hiScore /= 10;
				charX -= SPACING;
			} // for i

			// Remembering the score skips this whole block until the score changes.
			HUD_previousScore = Player_score;
		} // if forcerefresh
		
		// Paint the beam charge bar
		Frontend_paintProgressBar(g, 36, 186, Weapon_beamCharge, Weapon_BEAM_MAX_CHARGE);
		
		// The forced refresh has been handled
		HUD_forceRefresh = false;
	}

	public void Weapon_init()
	{
		Weapon_currentWeapon = 0;
		Weapon_collectedTopPod   = false;
		Weapon_collectedBottomPod = false;
		Weapon_collectedMissiles  = false;
		Weapon_powerUpLevel = 0;
		
		Weapon_manualfirePressed      = false;
		Weapon_beamCharge 			  = 0;
		// -1 marks that no sprite is in use.
		Weapon_beamAtomsGatheringSpriteIndex = -1;
		Weapon_forceOrbSpriteIndex   = -1;
		Weapon_forceOrbAttached               = false;
		Weapon_forceOrbAttachRequested        = false;
		Weapon_forceOrbDetachRequested        = false;
		Weapon_forceOrbDetachInProgress       = false;
		Weapon_forceOrbDestinationLeftSide    = true;

		// Reset Electricity lines
		for (int i = 0; i < 3; i++) {
			for (int dummy = 0; dummy < 2; dummy++) {
	        	Weapon_electricity_numFramesToLive[i] = 0;
	        	Weapon_electricity_numSegmentsReleased[i] = 0;
	        	Weapon_electricity_numSegmentsAbsorbed[i] = Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[dummy];
			}
		}
		
		// Reset helix pool
		for (int i = 0; i < 8; i++) {
			// -1 marks a free helix slot.
			Weapon_helix_specificType[i] = -1;
		}

		for (int i = 0; i < 3; i++) {
			Weapon_helix_masterHelix_energy[i] = 0;
		}
		Weapon_helix_nextMasterHelix = 0;
	}
}
