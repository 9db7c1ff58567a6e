import javax.microedition.lcdui.Image;

// the core gameplay engine which contains all of the games logic
public class Core implements Runnable {
	// general game display variables
	public int Display_currentFrame;
	public boolean Key_GENERAL_FIRE_STATE;
	public int Level_currentLevel;
	int Map_FgLayer_Vx;
	boolean Map_endLevelCheckpointReached;
	short[] SpriteManager_GENERAL_TYPE;
	short[] SpriteManager_FRAME_SEQUENCE;
	short[] SpriteManager_INITIAL_ENERGY;
	Image[] SpriteManager_images;
	short[][] SpriteManager_frameSequence;
	int[] Sprite_x;
	int[] Sprite_y;
	int[] Sprite_halfWidth;
	int[] Sprite_halfHeight;
	short[] Sprite_Vx;
	short[] Sprite_Vy;
	byte[] Sprite_energy;
	boolean[] Sprite_whiteFrame;
	short[] Sprite_movePosition;
	short[] Sprite_specificType;
	boolean Player_newGameShipAnimationRequired;
	boolean Weapon_autofireEnabled;
	int Weapon_autofireCounter;
	boolean Weapon_autofireTriggered;
	boolean Weapon_manualfirePressed;
	boolean Weapon_manualfireTriggered;
	int Weapon_missileRepeatTimer;
	int Weapon_currentWeapon;
	boolean Weapon_collectedTopPod;
	boolean Weapon_collectedBottomPod;
	int Weapon_topPodSpriteIndex;
	int Weapon_bottomPodSpriteIndex;
	int Weapon_powerUpLevel;
	int Weapon_beamCharge;
	final int Weapon_BEAM_MIN_CHARGE_START;
	final int Weapon_BEAM_CHARGE_SECTOR_SIZE;
	final int Weapon_BEAM_MAX_CHARGE;
	int Weapon_beamAtomsGatheringSpriteIndex;
	int Weapon_forceOrbSpriteIndex;
	boolean Weapon_forceOrbAttached;
	// electricity weapon
	final int[] Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS;
	int[][] Weapon_electricitySegmentX;
	int[][] Weapon_electricitySegmentY;
	int[][] Weapon_electricitySegmentVx;
	int[][] Weapon_electricitySegmentVy;
	final int[] Weapon_ELECTRICITY_INITIAL_VY;
	int[] Weapon_electricity_numSegmentsReleased;
	int[] Weapon_electricity_numSegmentsAbsorbed;
	int[] Weapon_electricity_numFramesToLive;
	// helix weapon
	final int[] Weapon_HELIX_WIDTH;
	final int[] Weapon_HELIX_HEIGHT;
	final int[][] Weapon_HELIX_ANGLE;
	final int[] Weapon_HELIX_LARGE_X_START_PERCENT;
	final int[] Weapon_HELIX_LARGE_X_END_PERCENT;
	final int[] Weapon_HELIX_SMALL_X_START_PERCENT;
	final int[] Weapon_HELIX_SMALL_X_END_PERCENT;
	final int Weapon_HELIX_SMALL_X_OFFSET_FRONT;
	final int Weapon_HELIX_SMALL_X_OFFSET_REAR;
	int[] Weapon_helix_x;
	int[] Weapon_helix_y;
	int[] Weapon_helix_currentFrame;
	int[] Weapon_helix_specificType;
	int[] Weapon_helix_masterHelix;
	boolean[] Weapon_helix_blue;
	int[] Weapon_helix_masterHelix_energy;
	int Weapon_helix_nextMasterHelix;
	int Weapon_HELIX_SMALL_NUM_ON_SCREEN;
	int Weapon_HELIX_LARGE_NUM_ON_SCREEN;
	// boss stuff
	boolean Boss_vulnerable;
	boolean Boss_killed;

		/**
		 * Runs once per frame: builds beam charge, fires bullets, missiles and power-up shots,
		 * then moves the helixes and electricity lines and applies their damage. Positions are
		 * fixed point with 1000 units per pixel, so 12 * 1000 is 12 pixels.
		 */
		public void Weapon_update() {
		int xBulletBeamOffsetDueToOrb = 0;
		// With the orb mounted in front of the ship, beams and bullets spawn 12 pixels further
		// forward so they clear the orb.
		if (Weapon_powerUpLevel > 0 && Weapon_forceOrbAttached
				&& Sprite_x[Weapon_forceOrbSpriteIndex] > Sprite_x[0]) {
			xBulletBeamOffsetDueToOrb += 12 * 1000;
		}
		// Autofire
		Weapon_autofireTriggered = false;
		// The counter keeps rising while fire is held, so autofire fires on the first frame after
		// release. It then repeats every 4 frames, only while no key is held.
		if (++Weapon_autofireCounter >= 4) {
			if (Weapon_autofireEnabled) {
				if (Key_GENERAL_FIRE_STATE == false) {
					Weapon_autofireTriggered = true;
					Weapon_autofireCounter = 0;
				}
			}
		}
		// charging up
		Weapon_manualfireTriggered = false;
		// Holding fire builds 4 charge per frame up to the maximum. The gathering-atoms sprite
		// appears once the charge passes half of the minimum beam charge, and only one is kept,
		// with -1 meaning none.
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
			// The charge is reset on every release, so the missile check below sees zero unless
			// fire is still held.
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
				if (Weapon_currentWeapon == 1 && Weapon_powerUpLevel > 1) {
					// check electric spark weapon segments available
					for (int line = 0; line < 3; line++) {
						// A line may only be restarted after all of its segments are absorbed, so
						// at most three lines are alive at once. The power-up level picks the
						// length: level 2 uses entry 0 and level 3 uses entry 1.
						if (Weapon_electricity_numSegmentsAbsorbed[line] >= Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel - 2]) {
							// line number of spark is now 0
							Weapon_electricity_numSegmentsAbsorbed[line] = 0;
							Weapon_electricity_numSegmentsReleased[line] = 0;
							Weapon_electricity_numFramesToLive[line] = 7 * 8;
							for (int segment = 0; segment < Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel - 2]; segment++) {
								Weapon_electricitySegmentX[line][segment] = 0;
								Weapon_electricitySegmentY[line][segment] = 0;
							}
							// Only the head segment gets a position and velocity. The per-frame
							// shift then pulls it back through the zeroed slots, so the line grows
							// from the ship.
							if (Sprite_x[Weapon_forceOrbSpriteIndex] > Sprite_x[0]) {
								Weapon_electricitySegmentX[line][Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel - 2] - 1] = Sprite_x[0]
										+ 24 * 1000;
								Weapon_electricitySegmentVx[line][Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel - 2] - 1] = 6 * 1000;
							} else {
								Weapon_electricitySegmentX[line][Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel - 2] - 1] = Sprite_x[0]
										- 24 * 1000;
								Weapon_electricitySegmentVx[line][Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel - 2] - 1] = -6 * 1000;
							}
	
							Weapon_electricitySegmentY[line][Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel - 2] - 1] = Sprite_y[0];
							Weapon_electricitySegmentVy[line][Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel - 2] - 1] = Weapon_ELECTRICITY_INITIAL_VY[line];
						}
					}
				}
				// 2 - helix (fires around you) weapon - x,y
				if (Weapon_currentWeapon == 2 && Weapon_powerUpLevel > 1) {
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
						for (int index = 0; index < 8; index++) {
							if (Weapon_helix_specificType[index] != -1)
								numHelix++;
						}
						// Free helix slots have specific type -1. Each large helix uses the next
						// of three master slots in turn, and all helixes spawned from it share
						// that master's 6 energy.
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
									0, Weapon_helix_nextMasterHelix, false);
							Weapon_helix_masterHelix_energy[Weapon_helix_nextMasterHelix] = 6;
							if (++Weapon_helix_nextMasterHelix == 3)
								Weapon_helix_nextMasterHelix = 0;
						}
					}
				}
				// 3 - fire weapon - x, y
				if (Weapon_currentWeapon == 3 && Weapon_powerUpLevel > 1) {
					// Level 2 fires 3 fireballs per side and level 3 fires 6.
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
	
					// A new fireball chain starts only once the previous one has fully left, which
					// stops overlapping chains. Trailing balls get a negative move position of
					// -delay, so they follow the lead ball one frame apart each.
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
		for (int index = 0; index < 8; index++) {
			if (Weapon_helix_specificType[index] != -1) {
				// Modulo 1 is always 0, so collision runs on every frame.
				if (Display_currentFrame % 1 == 0) {
					// check collision here
					int y1 = Weapon_helix_y[index] * 1000;
					int y2 = (Weapon_helix_y[index] + Weapon_HELIX_HEIGHT[Weapon_helix_specificType[index]])
							* 1000;// height
					int x1 = Weapon_helix_x[index] * 1000;
					int x2 = x1;
					int startPercent = 0, endPercent = 0;
					if (Weapon_helix_currentFrame[index] >= 0) {
						if (Weapon_helix_specificType[index] == 0) {
							startPercent = Weapon_HELIX_LARGE_X_START_PERCENT[Weapon_helix_currentFrame[index]];
							endPercent = Weapon_HELIX_LARGE_X_END_PERCENT[Weapon_helix_currentFrame[index]];
						} else {
							startPercent = Weapon_HELIX_SMALL_X_START_PERCENT[Weapon_helix_currentFrame[index]];
							endPercent = Weapon_HELIX_SMALL_X_END_PERCENT[Weapon_helix_currentFrame[index]];
						}
						// The hit box is a vertical strip whose x span follows the current
						// animation frame as a percentage of the helix width.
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
									// Specific types 272, 283 and 300 drain the whole master helix
									// while the boss is not vulnerable. An enemy with energy 127
									// or more does the same.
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
										// Removing the master frees this slot, so checking more
										// sprites for it stops here.
										break;
									}
								}
							}
						}
					}
					// check if any boiler tiles should be destroyed
					if (Level_currentLevel == 3)// lev4
					{
						// On level index 3, boiler tiles (tile 59) covered by the helix strip are
						// cleared. The strip is sampled every 12 pixels.
						for (int x = x1; x < x2; x += 12 * 1000) {
							for (int y = y1; y < y2; y += 12 * 1000) {
								if (Map_fgCheckCollision(x, y, true) == 59)// lev4
								{
									Map_updateTile(x, y, (short) 0);
								}
							}
						}
					}
				}
				// check if helix should be destroyed after being in collision with floor
				if (Weapon_helix_specificType[index] != -1) {
					int x = Weapon_helix_x[index];
					int y = Weapon_helix_y[index] + Weapon_HELIX_HEIGHT[Weapon_helix_specificType[index]] / 2;
					if (Map_fgCheckCollision(x * 1000, y * 1000, false) == 1) {
						Weapon_helixManager_removeMasterHelix(Weapon_helix_masterHelix[index]);
					}
				}
				// MOVE THE HELIX
				if (Weapon_helix_specificType[index] != -1) {
					int horizontalMultiplier = 1;
					if (Sprite_x[Weapon_forceOrbSpriteIndex] < Sprite_x[0])
						horizontalMultiplier = -1;
					Weapon_helix_currentFrame[index]++;
					switch (Weapon_helix_specificType[index]) {
						case 0: // large helix
							// A large helix follows the ship for its first 4 frames. On frame 4 it
							// spawns the first small helix just past its front or rear edge, and
							// it frees its slot when its angle table runs out.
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
										1, Weapon_helix_masterHelix[index], true);
							}
							if (Weapon_helix_currentFrame[index] == Weapon_HELIX_ANGLE[0].length)
								Weapon_helix_specificType[index] = -1;
							break;
						case 1: // small helix
							// Each small helix spawns the next one, in the other colour, on frame
							// 2 while still inside the 176 pixel screen width. This chains the
							// helix across the screen.
							if (Weapon_helix_currentFrame[index] == 2
									&& ((Weapon_helix_x[index] < 176 && horizontalMultiplier == 1) || (Weapon_helix_x[index] > 0 && horizontalMultiplier == -1))) {
								Weapon_helixManager_addHelix(index, Weapon_helix_x[index]
										+ Weapon_HELIX_WIDTH[1] * horizontalMultiplier,
										Weapon_helix_y[index], 1, Weapon_helix_masterHelix[index],
										!Weapon_helix_blue[index]);
							}
							if (Weapon_helix_currentFrame[index] == Weapon_HELIX_ANGLE[1].length)
								Weapon_helix_specificType[index] = -1;
							break;
						default:
							break;
					}
				}
			}// end of helix check
		}// end of helix  pointers
		
		if (Weapon_powerUpLevel > 1)// general electricity weapon stuff
		{
			for (int line = 0; line < 3; line++) {
				// Shift each line one slot toward index 0 so the newest segment is always at the
				// last index. This needs a line length of at least 2, because the step below reads
				// index length - 2.
				for (int segment = 0; segment < Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel - 2] - 1; segment++) {
					Weapon_electricitySegmentX[line][segment] = Weapon_electricitySegmentX[line][segment + 1];
					Weapon_electricitySegmentY[line][segment] = Weapon_electricitySegmentY[line][segment + 1];
					Weapon_electricitySegmentVx[line][segment] = Weapon_electricitySegmentVx[line][segment + 1];
					Weapon_electricitySegmentVy[line][segment] = Weapon_electricitySegmentVy[line][segment + 1];
				}
				// The new head starts at the previous head and moves by its velocity. It then
				// inherits any bounce set just below, so the line traces a path instead of moving
				// as one rigid body.
				Weapon_electricitySegmentX[line][Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel - 2] - 1] = Weapon_electricitySegmentX[line][Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel - 2] - 2];
				Weapon_electricitySegmentY[line][Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel - 2] - 1] = Weapon_electricitySegmentY[line][Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel - 2] - 2];
				Weapon_electricitySegmentX[line][Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel - 2] - 1] += Weapon_electricitySegmentVx[line][Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel - 2] - 2];
				Weapon_electricitySegmentY[line][Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel - 2] - 1] += Weapon_electricitySegmentVy[line][Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel - 2] - 2];
				if (Weapon_electricity_numSegmentsReleased[line] > 0) {
					int x = Weapon_electricitySegmentX[line][Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel - 2] - 1];
					int y = Weapon_electricitySegmentY[line][Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel - 2] - 1];
					int Vx = Weapon_electricitySegmentVx[line][Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel - 2] - 2];
					int Vy = Weapon_electricitySegmentVy[line][Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel - 2] - 2];
					// The probes one step ahead on each axis pick which velocity component to
					// flip. If both mirrored probes hit, both flip; if only one does, only the
					// matching component flips. A purely horizontal segment (Vy == 0) turns its x
					// first.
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
				// A line counts as absorbed once no unabsorbed segment lies inside the 176 by 180
				// pixel play area. Absorbed lines are the ones the fire code may restart.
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
						for (int line = 0; line < 3; line++) {
							if (Weapon_electricity_numSegmentsAbsorbed[line] < Weapon_ELECTRICITY_LINE_LENGTH_AS_SEGMENTS[Weapon_powerUpLevel - 2]) {
								// The step is 1 on both branches of the conditional, so every
								// released segment is tested. The loop starts at length minus
								// released, so the oldest unreleased slots are skipped. With
								// length 10 and 4 released, segments 6 to 9 are checked.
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
											// An enemy with initial energy 1 loses energy on every
											// touching segment. A tougher enemy absorbs the
											// segment and loses energy only on every third frame,
											// and never when its initial energy is 127.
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

}
