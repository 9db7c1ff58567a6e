/**
 * Works out each sprite's velocity, animation frame and pattern state for one frame by switching
 * on the move pattern that SpriteManager_XY_MOVE_PATTERN gives the sprite's specific type.
 * Everything it touches lives in the shared Core arrays and flags: positions, velocities, frames,
 * the per-sprite Sprite_movePosition timeline that most patterns read as a step counter, and the
 * key, weapon and boss fields that let patterns coordinate with each other. Slot 0 is the ship
 * that pattern 0 drives from the keys, and most aiming, copying and following patterns refer to
 * it. Patterns this switch does not list go to Sprite_moveCalcVxVyMediumFull, built once in the
 * constructor on the same Core.
 */
public class Sprite_moveCalcVxVySmallest
{
	/**
	 * Shared game state: every sprite array, key flag and weapon or boss field this class reads or
	 * writes lives here, indexed by sprite slot.
	 */
	Core core;
	/**
	 * Receives every move pattern that the switch below has no case for.
	 */
	Sprite_moveCalcVxVyMediumFull sprite_moveCalcVxVyMediumFull;
	
	/**
	 * Builds the fallback handler once, on the same Core, so patterns split between the two
	 * classes read and write one set of arrays.
	 */
	public Sprite_moveCalcVxVySmallest(Core core)
	{
		this.core = core;
		sprite_moveCalcVxVyMediumFull = new Sprite_moveCalcVxVyMediumFull(core);
	}

	/**
	 * Updates velocity, frame and pattern state for the sprite in slot index for one frame; index
	 * must be a valid slot in Core's sprite arrays. Besides Vx and Vy, several cases move the
	 * sprite directly, spawn or remove sprites, or rewrite Sprite_movePosition to hold, jump or
	 * loop the timeline. Writing one below a target step is used throughout so that the timeline's
	 * next step lands on that target.
	 */
	public void Sprite_moveCalcVxVy(final int index)
	{
		// Engine state that pattern 0 sets when a sprite other than the ship shows the last frame
		// of its sequence.
		final int MOVE_FINISH = 5;

		
		// The pattern comes from the sprite's specific type, so several types share one case and
		// are told apart inside it by Sprite_specificType.
		switch (core.SpriteManager_XY_MOVE_PATTERN[core.Sprite_specificType[index]])
		{
			// Pattern 0 has two uses: specific type 1 is the key-driven ship, written through slot
			// 0, and any other type plays its frame sequence once and then changes the engine
			// state. The pause and extra-life checks run on every pass through this case,
			// whichever type holds it.
			case 0:
			{
				if (core.Key_SOFTKey_GENERAL_RIGHT_STATE)
				{
					core.Core_pauseGame();
				}
				// At most one extra life is granted per call: a score that jumps past two
				// thresholds at once gets the second life on the following call, because the index
				// has already moved on. Player_EXTRA_LIFE_SCORES must hold an entry at
				// Player_nextExtraLifeIndex whenever this runs.
				if (core.Player_score >= core.Player_EXTRA_LIFE_SCORES[core.Player_nextExtraLifeIndex])
				{
					core.Player_lives++;
					core.Player_nextExtraLifeIndex++;
					// Forces the HUD to redraw so the new lives count shows.
					core.HUD_forceRefresh = true;
				}
				if (core.Sprite_specificType[index] == 1)
				{
					// One speed value serves both the auto-pilot dead zone below and the velocity
					// written near the end of this block.
					final short SCALED_PLAYER_SPEED = core.Engine_scale(core.Player_SPEED_LEVELS[core.Player_currentSpeedLevel]);
					// After the boss dies the player no longer steers: every key flag is cleared
					// and replaced by synthetic presses that bring the ship to x 45000, y 90000.
					// Pattern 289 is one place that sets Boss_killed.
					if (core.Boss_killed)
					{
						core.Key_GENERAL_UP_STATE			= false;
						core.Key_GENERAL_DOWN_STATE			= false;
						core.Key_GENERAL_LEFT_STATE			= false;
						core.Key_GENERAL_RIGHT_STATE		= false;
						core.Key_GENERAL_FIRE_STATE			= false;
						// Pressing attach only while the orb is detached makes pattern 4 raise an
						// attach request, drawing the orb back to the ship; once it is attached
						// the press stops, so no detach is ever requested during the auto-pilot.
						if (core.Weapon_forceOrbAttached)
						{
							core.Weapon_forceOrbAttachPressed = false;
						}
						else
						{
							core.Weapon_forceOrbAttachPressed = true;
						}
						// A dead zone one speed step wide on each side keeps the ship from
						// overshooting and hunting back and forth. With a scaled speed of 2000 the
						// ship steers left only above x 47000 and right only below 43000; the same
						// holds vertically around 90000.
						if (core.Sprite_x[0] > 45000 + SCALED_PLAYER_SPEED)
						{
							core.Key_GENERAL_LEFT_STATE = true;
						}
						else if (core.Sprite_x[0] < 45000 - SCALED_PLAYER_SPEED)
						{
							core.Key_GENERAL_RIGHT_STATE = true;
						}
						if (core.Sprite_y[0] > 90000 + SCALED_PLAYER_SPEED)
						{
							core.Key_GENERAL_UP_STATE = true;
						}
						else if (core.Sprite_y[0] < 90000 - SCALED_PLAYER_SPEED)
						{
							core.Key_GENERAL_DOWN_STATE = true;
						}
					}
					// New-game intro: the ship is flown right to the far edge, turned back left at
					// the lower speed level, and released once it is back at x 60000. The Vx read
					// here is last frame's value, since this call rebuilds it further down.
					if (core.Player_newGameShipAnimationRequired)
					{
						core.Key_GENERAL_UP_STATE		= false;
						core.Key_GENERAL_DOWN_STATE		= false;
						core.Key_GENERAL_LEFT_STATE		= false;
						core.Key_GENERAL_RIGHT_STATE	= false;
						// The first timeline step starts the run rightwards at speed level 1;
						// later steps tell which leg they are on by the sign of last frame's Vx.
						if (core.Sprite_movePosition[0] == 0)
						{
							core.Key_GENERAL_RIGHT_STATE 	= true;
							core.Player_currentSpeedLevel	= 1;
						}
						else
						{
							// Still short of the right limit, 180000 minus a full width, and
							// heading right, so the run continues right.
							if (core.Sprite_x[0] < 180000 - (core.Sprite_halfWidth[0] * 2) &&
								core.Sprite_Vx[0] > 0)
							{
								core.Key_GENERAL_RIGHT_STATE = true;
								// Bank frame from horizontal position: x in steps of 36000 maps to
								// 4 down to 0, multiplied by a quarter of the sequence's last
								// index. With a 9-frame sequence that quarter is 2, so x 0 gives
								// frame 8, x 72000 gives 4 and x 144000 gives 0.
								core.Sprite_currentFrame[0] = (byte)((4 - (core.Sprite_x[index] / 1000) / 36) * ((core.SpriteManager_frameSequence[0].length - 1) / 4));
							}
							else if (core.Sprite_x[0] >= 180000 - (core.Sprite_halfWidth[0] * 2))
							{
								// Reaching the right limit turns the ship back at speed level 0
								// and removes the sprite held in Player_newGameVapourTrailIndex.
								core.Key_GENERAL_LEFT_STATE			= true;
								core.Player_currentSpeedLevel		= 0;
								core.Sprite_remove(core.Player_newGameVapourTrailIndex);
							}
							else if (core.Sprite_x[0] > 60000 &&
									 core.Sprite_Vx[0] < 0)
							{
								core.Key_GENERAL_LEFT_STATE = true;
							}
							else
							{
								// Back at or left of x 60000, or no longer moving left, the intro
								// ends and the real keys take over from the next frame.
								core.Player_newGameShipAnimationRequired = false;
							}
						}
					}
					
					
					// Velocity is rebuilt from zero each frame, so with no key held the ship stops
					// at once. With opposite keys held together, down and right are tested last
					// and win.
					core.Sprite_Vx[0] = 0;
					core.Sprite_Vy[0] = 0;
					
					// Stays true unless a vertical key moved the ship this frame; the frame then
					// eases one step back toward the middle of the sequence.
					boolean levelOffShip = true;					
					// Up is honoured only while y minus half height is still positive, and each
					// frame of it steps the frame index one toward 0.
					if (core.Key_GENERAL_UP_STATE &&
						(core.Sprite_y[0] - core.Sprite_halfHeight[0]) > 0)
					{
						if (core.Sprite_currentFrame[0] > 0)
						{
							core.Sprite_currentFrame[0]--;
						}
						levelOffShip = false;
						core.Sprite_Vy[0] = (short) -SCALED_PLAYER_SPEED;
					}
					// Down is honoured while the bottom edge divided by 1000 is under 180, the
					// same limit as 180000 elsewhere; each frame of it steps the frame one toward
					// the last index.
					if (core.Key_GENERAL_DOWN_STATE &&
						(((core.Sprite_y[0] + core.Sprite_halfHeight[0]) / 1000) < 180))
					{
						if (core.Sprite_currentFrame[0] < (core.SpriteManager_frameSequence[0].length - 1))
						{
							core.Sprite_currentFrame[0]++;
						}
						levelOffShip = false;
						core.Sprite_Vy[0] = SCALED_PLAYER_SPEED;
					}
					// Left stops once the left edge, x minus half width, reaches 0.
					if (core.Key_GENERAL_LEFT_STATE &&
						(core.Sprite_x[0] - core.Sprite_halfWidth[0]) > 0)
					{		
						core.Sprite_Vx[0] = (short) -SCALED_PLAYER_SPEED;
					}
					// Right stops at the 180000 edge, except when Map_FgLayer_moveStatus is 2,
					// which lets the ship move past it.
					if (core.Key_GENERAL_RIGHT_STATE &&
						(((core.Sprite_x[0] + core.Sprite_halfWidth[0]) / 1000) < 180 || core.Map_FgLayer_moveStatus == 2))
					{
						core.Sprite_Vx[0] = SCALED_PLAYER_SPEED;
					}
					// With a 9-frame sequence the middle is (9 - 1) / 2 = 4: frame 6 steps to 5,
					// frame 2 steps to 3, and frame 4 stays put.
					if (levelOffShip)
					{
						if (core.Sprite_currentFrame[0] < ((core.SpriteManager_frameSequence[0].length - 1) / 2))
						{
							core.Sprite_currentFrame[0]++;
						}
						else if (core.Sprite_currentFrame[0] > ((core.SpriteManager_frameSequence[0].length - 1) / 2))
						{
							core.Sprite_currentFrame[0]--;
						}
					}
					// The ship leaves the case here; the finish test below is only reached by
					// other types using pattern 0.
					break;
				}				
				// The sequence is looked up through SpriteManager_FRAME_SEQUENCE for this type;
				// while its last index is showing, the engine is moved to MOVE_FINISH.
				if (core.Sprite_currentFrame[index] == (core.SpriteManager_frameSequence[core.SpriteManager_FRAME_SEQUENCE[core.Sprite_specificType[index]]].length - 1))
				{
					core.Engine_setState(MOVE_FINISH);
				}
				break;
			}
			// Only raises Sprite_moveWithScenery, a single Core flag rather than a per-slot array,
			// and leaves the velocity as it was.
			case 1:
			{
				core.Sprite_moveWithScenery = true;
				break;
			}
			// These patterns change nothing here, so the sprite keeps whatever velocity and frame
			// it already had.
			case 2:
			case 199:
			case 245:
			{
				break;
			}			
			// Copies the velocity of the slot held in Sprite_masterSprite so both move as one. If
			// the master is handled later in the same frame, this copies its previous velocity.
			case 3:
			{
				core.Sprite_Vx[index] = core.Sprite_Vx[core.Sprite_masterSprite[index]];
				core.Sprite_Vy[index] = core.Sprite_Vy[core.Sprite_masterSprite[index]];
				break;
			}
			// Force orb. A press becomes an attach or detach request; an attach request moves the
			// orb horizontally toward the ship, a detach throws it fast away from the ship toward
			// the screen edge on its side, an attached orb copies the ship, and a free orb drifts
			// to a parking x on the left or right. Afterwards the move is undone against scenery
			// and a free orb tracks the ship vertically.
			case 4:
			{
				final short orbXDetachSpeed	= core.Engine_scale(11250);
				final short orbXSpeedLeft	= core.Engine_scale(-1563);
				final short orbXSpeedRight	= core.Engine_scale(1875);
				final short orbYSpeed		= core.Engine_scale(2000);
				// Parking x for a free orb: 45000 on the left and 90000 + 45000 = 135000 on the
				// right. It counts as parked anywhere within 3000 of either.
				final int orbLeftPosition	= 90000 / 2;
				final int orbRightPosition	= (180000 / 2) + (180000 / 2) / 2;
				// Both lines sit at 90000, the middle: a parked orb changes side when the ship
				// moves into the orb's half, so it settles in the half the ship is not in.
				final int shipInfluenceLeft	= 180000 / 2;
				final int shipInfluenceRight= 180000 / 2;
				
				// Set by the horizontal scenery check and read by the vertical-tracking test
				// further down.
				boolean stoppedHorizontallyByScenery = false;

				// During a throw Vx keeps its throw speed from frame to frame; otherwise it is
				// rebuilt from 0 below. Vy is always rebuilt.
				if (!core.Weapon_forceOrbDetachInProgress)
				{
					core.Sprite_Vx[index] = 0;
				}
				
				core.Sprite_Vy[index] = 0;
				// A press is consumed on the spot and turned into a detach request when attached,
				// or an attach request when not.
				if (core.Weapon_forceOrbAttachPressed)
				{
					if (core.Weapon_forceOrbAttached)
					{
						core.Weapon_forceOrbDetachRequested = true;
					}
					else
					{
						core.Weapon_forceOrbAttachRequested = true;
					}
					core.Weapon_forceOrbAttachPressed = false;
				}
				if (core.Weapon_forceOrbAttachRequested &&
					!core.Weapon_forceOrbDetachInProgress)
				{
					// Approaches the ship's x at orbXSpeedRight from the left or orbXSpeedLeft
					// from the right; at exactly the same x, Vx stays 0.
					if (core.Sprite_x[index] < core.Sprite_x[0])
					{
						core.Sprite_Vx[index] = orbXSpeedRight;
					}
					else if (core.Sprite_x[index] > core.Sprite_x[0])
					{
						core.Sprite_Vx[index] = orbXSpeedLeft;
					}
				}
				else if (core.Weapon_forceOrbDetachInProgress)
				{
					// The throw ends when one more step at detach speed would put either edge past
					// 0 or 180000; from then on Vx is rebuilt each frame.
					if ((core.Sprite_x[index] - core.Sprite_halfWidth[index]) - orbXDetachSpeed < 0 ||
						(core.Sprite_x[index] + core.Sprite_halfWidth[index]) + orbXDetachSpeed > 180000)
					{
						core.Weapon_forceOrbDetachInProgress = false;
					}
				}
				else
				{					
					if (core.Weapon_forceOrbAttached)
					{
						if (core.Weapon_forceOrbDetachRequested)
						{
							// The throw goes away from the ship on the side the orb is already on,
							// and that side becomes its parking side. On a rightward throw the
							// sprite in Weapon_beamAtomsGatheringSpriteIndex, when one is set, is
							// moved 12000 left.
							if (core.Sprite_x[index] > core.Sprite_x[0])
							{
								core.Sprite_Vx[index] = orbXDetachSpeed;
								core.Weapon_forceOrbDestinationLeftSide = false;
								if (core.Weapon_beamAtomsGatheringSpriteIndex != -1)
								{
									core.Sprite_x[core.Weapon_beamAtomsGatheringSpriteIndex] -= 12000;
								}
							}
							else
							{
								core.Sprite_Vx[index] = (short) -orbXDetachSpeed;
								core.Weapon_forceOrbDestinationLeftSide = true;
							}
							// Clearing the request and the attached flag together sends the
							// following frames into the in-flight branch above.
							core.Weapon_forceOrbDetachInProgress = true;
							core.Weapon_forceOrbDetachRequested	= false;
							core.Weapon_forceOrbAttached 		= false;
						}
						else
						{
							// An attached orb copies the ship's velocity on both axes.
							core.Sprite_Vx[index] = core.Sprite_Vx[0];
							core.Sprite_Vy[index] = core.Sprite_Vy[0];
						}						
					}
					else
					{
						// A free orb heads for its parking x; inside the 3000 band Vx stays 0,
						// which the code below treats as resting.
						if (core.Weapon_forceOrbDestinationLeftSide)
						{
							if (core.Sprite_x[index] < (orbLeftPosition - 3000))
							{
								core.Sprite_Vx[index] = orbXSpeedRight;
							}
							else if (core.Sprite_x[index] > (orbLeftPosition + 3000))
							{
								core.Sprite_Vx[index] = orbXSpeedLeft;
							}
						}
						else
						{
							if (core.Sprite_x[index] < (orbRightPosition - 3000))
							{
								core.Sprite_Vx[index] = orbXSpeedRight;
							}
							else if (core.Sprite_x[index] > (orbRightPosition + 3000))
							{
								core.Sprite_Vx[index] = orbXSpeedLeft;
							}
						}
						// While travelling, its destination flips when the ship is beyond it and
						// moving further away: ship right of the orb and moving right sends it
						// left, ship left of it and moving left sends it right.
						if (core.Sprite_Vx[index] != 0)
						{
							if (core.Key_GENERAL_RIGHT_STATE &&
								core.Sprite_x[0] > core.Sprite_x[index])
							{
								core.Weapon_forceOrbDestinationLeftSide = true;
							}
							if (core.Key_GENERAL_LEFT_STATE &&
								core.Sprite_x[0] < core.Sprite_x[index])
							{
								core.Weapon_forceOrbDestinationLeftSide = false;
							}
						}
						else
						{
							// A resting orb swaps sides only when the ship crosses the middle line
							// toward the orb's current side.
							if (core.Key_GENERAL_RIGHT_STATE &&
								core.Sprite_x[0] > shipInfluenceRight &&
								core.Weapon_forceOrbDestinationLeftSide == false)
							{
								core.Weapon_forceOrbDestinationLeftSide = true;
							}
							if (core.Key_GENERAL_LEFT_STATE &&
								core.Sprite_x[0] < shipInfluenceLeft &&
								core.Weapon_forceOrbDestinationLeftSide == true)
							{
								core.Weapon_forceOrbDestinationLeftSide = false;
							}
						}
					}
				}
				
								
				// Stop against scenery
				if (!core.Weapon_forceOrbAttached)
				{
					// Probes one fixed orb step beyond the leading edge. A hit needs a positive
					// plain check and a detailed check (last argument true) other than 59, so
					// tiles reading 59 never stop the orb. On a hit x is pulled back by this
					// frame's Vx plus Map_FgLayer_Vx times 1000, and any throw ends.
					if ((core.Sprite_Vx[index] < 0 &&
						(core.Map_fgCheckCollision(core.Sprite_x[index] - core.Sprite_halfWidth[index] + orbXSpeedLeft, core.Sprite_y[index], false) > 0 &&
						core.Map_fgCheckCollision(core.Sprite_x[index] - core.Sprite_halfWidth[index] + orbXSpeedLeft, core.Sprite_y[index], true) != 59)) ||
						(core.Sprite_Vx[index] > 0 &&
						(core.Map_fgCheckCollision(core.Sprite_x[index] + core.Sprite_halfWidth[index] + orbXSpeedRight, core.Sprite_y[index], false) > 0 &&
						core.Map_fgCheckCollision(core.Sprite_x[index] + core.Sprite_halfWidth[index] + orbXSpeedRight, core.Sprite_y[index], true) != 59)))
					{
						core.Sprite_x[index] -= core.Sprite_Vx[index] + (core.Map_FgLayer_Vx * 1000);
						core.Weapon_forceOrbDetachInProgress = false;
						stoppedHorizontallyByScenery = true;
					}
					else if (core.Sprite_Vx[index] == 0 &&
						(core.Map_fgCheckCollision(core.Sprite_x[index] + core.Sprite_halfWidth[index] + (core.Map_FgLayer_Vx * 1000), core.Sprite_y[index], false) > 0 &&
						core.Map_fgCheckCollision(core.Sprite_x[index] + core.Sprite_halfWidth[index] + (core.Map_FgLayer_Vx * 1000), core.Sprite_y[index], true) != 59))
					{
						// A resting orb is probed at its right edge offset by the scroll term;
						// when that spot is solid it is shifted back by the same term.
						core.Sprite_x[index] -= (core.Map_FgLayer_Vx * 1000);
						stoppedHorizontallyByScenery = true;
					}
				}
				// Vertical tracking runs for a free orb that is resting, was stopped by scenery
				// this frame, or is being recalled; a throw through open space keeps Vy 0. It
				// moves at orbYSpeed until within 3000 of the ship's y.
				if (!core.Weapon_forceOrbAttached &&
					(core.Sprite_Vx[index] == 0 ||
					(core.Sprite_Vx[index] != 0 &&
					stoppedHorizontallyByScenery) ||
					core.Weapon_forceOrbAttachRequested))
				{							
					if (core.Sprite_y[index] < core.Sprite_y[0] - 3000)
					{
						core.Sprite_Vy[index] = orbYSpeed;
					}
					else if (core.Sprite_y[index] > core.Sprite_y[0] + 3000)
					{
						core.Sprite_Vy[index] = (short) -orbYSpeed;
					}
				}				
				if (!core.Weapon_forceOrbAttached)
				{
					// Same undo vertically: when one orbYSpeed step past the top or bottom edge is
					// solid, ignoring tiles reading 59, y is pulled back by Vy.
					if ((core.Sprite_Vy[index] < 0 &&
							(core.Map_fgCheckCollision(core.Sprite_x[index], core.Sprite_y[index] - core.Sprite_halfHeight[index] - orbYSpeed, false) > 0 &&
							core.Map_fgCheckCollision(core.Sprite_x[index], core.Sprite_y[index] - core.Sprite_halfHeight[index] - orbYSpeed, true) != 59)) ||
							(core.Sprite_Vy[index] > 0 &&
							(core.Map_fgCheckCollision(core.Sprite_x[index], core.Sprite_y[index] + core.Sprite_halfHeight[index] + orbYSpeed, false) > 0 &&
							core.Map_fgCheckCollision(core.Sprite_x[index], core.Sprite_y[index] + core.Sprite_halfHeight[index] + orbYSpeed, true) != 59)))
					{
						core.Sprite_y[index] -= core.Sprite_Vy[index];
					}
					// Once even its right edge is left of 0, the orb is placed one width off the
					// left edge at y 90000 and, unless it is being recalled, given the left side
					// as destination.
					if (core.Sprite_x[index] + core.Sprite_currentWidth(index) * 1000 < 0)
					{
						core.Sprite_x[index] = -core.Sprite_currentWidth(index) * 1000;
						core.Sprite_y[index] = 90000;
						if (!core.Weapon_forceOrbAttachRequested)
						{
							core.Weapon_forceOrbDestinationLeftSide = true;
						}
					}
				}
									
				break;
			}
			// Copies the ship's velocity on both axes, so the sprite moves with slot 0.
			case 8:
			{
				core.Sprite_Vx[index] = core.Sprite_Vx[0];
				core.Sprite_Vy[index] = core.Sprite_Vy[0];
				break;
			}
			// Moves with the ship plus a drag of DRAG_SPEED per frame: with no key on an axis it
			// closes on its rest point, and with a key held it trails behind, up to MAX_X_GAP or
			// MAX_Y_GAP.
			case 9:
			{
				core.Sprite_Vx[index] = core.Sprite_Vx[0];
				core.Sprite_Vy[index] = core.Sprite_Vy[0];
				
				// Gap from the rest point, which lies at this type's SpriteManager_X_OFFSET and
				// Y_OFFSET times 1000 from the ship; positive means right of or below it.
				final int xGap = core.Sprite_x[index] - (core.SpriteManager_X_OFFSET[core.Sprite_specificType[index]] * 1000) - core.Sprite_x[0];
				final int yGap = core.Sprite_y[index] - (core.SpriteManager_Y_OFFSET[core.Sprite_specificType[index]] * 1000) - core.Sprite_y[0];
				final int MAX_X_GAP		= core.Engine_scale(20000);
				final int MAX_Y_GAP		= core.Engine_scale(15000);
				final int DRAG_SPEED	= core.Engine_scale(5000);
				if (core.Key_GENERAL_LEFT_STATE == false &&
					core.Key_GENERAL_RIGHT_STATE == false)
				{
					// Pulls the gap toward 0; a gap of exactly 0 adds nothing, so the sprite does
					// not jitter around its rest point.
					if (xGap < 0)
					{
						core.Sprite_Vx[index] += DRAG_SPEED;
					}
					else if (xGap > 0)
					{
						core.Sprite_Vx[index] -= DRAG_SPEED;
					}
				}
				else
				{
					// Holding left adds DRAG_SPEED, so the sprite lags to the right of the ship
					// until the gap reaches MAX_X_GAP. From gap 0 the gap grows by DRAG_SPEED per
					// frame while left is held, then holds once at or past the cap; right works
					// the same way in reverse.
					if (core.Key_GENERAL_LEFT_STATE &&
						xGap < MAX_X_GAP)
					{
						core.Sprite_Vx[index] += DRAG_SPEED;
					}
					else if (core.Key_GENERAL_RIGHT_STATE &&
						xGap > -MAX_X_GAP)
					{
						core.Sprite_Vx[index] -= DRAG_SPEED;
					}
				}
				if (core.Key_GENERAL_UP_STATE == false &&
					core.Key_GENERAL_DOWN_STATE == false)
				{
					if (yGap < 0)
					{
						core.Sprite_Vy[index] += DRAG_SPEED;
					}
					else if (yGap > 0)
					{
						core.Sprite_Vy[index] -= DRAG_SPEED;
					}
				}
				else
				{
					// Vertical works the same way: holding up lets the sprite lag below the ship,
					// holding down lets it lag above, within MAX_Y_GAP.
					if (core.Key_GENERAL_UP_STATE &&
						yGap < MAX_Y_GAP)
					{
						core.Sprite_Vy[index] += DRAG_SPEED;
					}
					else if (core.Key_GENERAL_DOWN_STATE &&
						yGap > -MAX_Y_GAP)
					{
						core.Sprite_Vy[index] -= DRAG_SPEED;
					}
				}
				break;
			}
			// For the first 64 steps Vy is the negated sine from Sprite_moveGeneralSineWave with
			// 2812 as its second argument and a 32-step phase shift; the first argument is 5000,
			// or 4000 for type 66 and 3000 for type 16. After that Vy goes through
			// Core.Maths_multiply with 1200 every frame, so the factor compounds.
			case 16:
			{
				int amplitudeMultiplier = 5000;
				if (core.Sprite_specificType[index] == 66)
				{
					amplitudeMultiplier = 4000;
				}
				else if (core.Sprite_specificType[index] == 16)
				{
					amplitudeMultiplier = 3000;
				}
				if (core.Sprite_movePosition[index] < 64)
				{
					core.Sprite_Vy[index] = (short) -core.Engine_scale(core.Sprite_moveGeneralSineWave(amplitudeMultiplier, 2812, core.Sprite_movePosition[index] + 32));
				}
				else
				{
					core.Sprite_Vy[index] = (short) Core.Maths_multiply(core.Sprite_Vy[index], 1200);
				}				
				// Frame follows the heading: Sprite_getTurtleDirection minus 1, so direction 1
				// shows frame 0.
				core.Sprite_currentFrame[index] = (byte)(core.Sprite_getTurtleDirection(index) - 1);
				break;
			}
			// Fixed horizontal speed raised by the enemy firing multiplier: base + base *
			// multiplier / 1000. With multiplier 500, LEFT_FAST_SPEED -10000 becomes -15000 before
			// Engine_scale; multiplier 0 leaves it unchanged. Type 68 takes the fast left speed,
			// type 17 the slow one, and every other type goes right.
			case 17:
			{
				final int LEFT_FAST_SPEED = -10000;
				final int LEFT_SLOW_SPEED = -6000;
				final int RIGHT_SPEED = 3000;
				
				int adjustedLeftFastSpeed = LEFT_FAST_SPEED + ((LEFT_FAST_SPEED * core.Weapon_enemyFiringMultiplier) / 1000);
				int adjustedLeftSlowSpeed = LEFT_SLOW_SPEED + ((LEFT_SLOW_SPEED * core.Weapon_enemyFiringMultiplier) / 1000);
				int adjustedRightSpeed = RIGHT_SPEED + ((RIGHT_SPEED * core.Weapon_enemyFiringMultiplier) / 1000);
				
				if (core.Sprite_specificType[index] == 68)
				{
					core.Sprite_Vx[index] = core.Engine_scale(adjustedLeftFastSpeed);
				}
				else if (core.Sprite_specificType[index] == 17)
				{
					core.Sprite_Vx[index] = core.Engine_scale(adjustedLeftSlowSpeed);
				}
				else
				{
					core.Sprite_Vx[index] = core.Engine_scale(adjustedRightSpeed);
				}
				break;
			}
			// Follows its master like pattern 3 and keeps its frame at -1 for the first four
			// timeline steps.
			case 22:
			{
				core.Sprite_Vx[index] = core.Sprite_Vx[core.Sprite_masterSprite[index]];
				core.Sprite_Vy[index] = core.Sprite_Vy[core.Sprite_masterSprite[index]];
				if (core.Sprite_movePosition[index] < 4)
				{
					core.Sprite_currentFrame[index] = -1;
				}
				break;
			}
			// Patterns 23, 28, 31 and 33 set only a fixed rightward Vx; Vy keeps its last value.
			case 23:
			{
				core.Sprite_Vx[index] = core.Engine_scale(10313);
				break;
			}
			case 28:
			{
				core.Sprite_Vx[index] = core.Engine_scale(10000);
				break;
			}
			// Homing missiles: type 29 launches upward, type 30 downward. Each keeps its target in
			// its own Core slot, where -1 means none yet and -2 means the target died; a -2
			// missile no longer steers and keeps its last velocity.
			case 29:
			{
				final short MISSILE_INITIAL_SPEED			= core.Engine_scale(2000);
				final short MISSILE_MAX_SPEED				= core.Engine_scale(6000);
				final int MISSILE_TURNING_ANGLE				= 15000;
				final int Weapon_shipMissilesAccelerationMultiplier	= 1200;
				// First four steps: a fixed diagonal launch. Both target slots are cleared here,
				// so launching a new pair drops any lock held by earlier missiles.
				if (core.Sprite_movePosition[index] < 4)
				{
					core.Sprite_Vx[index] = MISSILE_INITIAL_SPEED;
					core.Sprite_Vy[index] = MISSILE_INITIAL_SPEED;
					if (core.Sprite_specificType[index] == 29)
					{
						core.Sprite_Vy[index] = (short) -core.Sprite_Vy[index];
					}
					core.Weapon_missileUpTargetIndex = -1;
					core.Weapon_missileDownTargetIndex = -1;
				}
				else if (core.Sprite_movePosition[index] >= 4)
				{
					if ((core.Sprite_specificType[index] == 29 &&
						core.Weapon_missileUpTargetIndex == -1) ||
						(core.Sprite_specificType[index] == 30 &&
						core.Weapon_missileDownTargetIndex == -1))
					{						
						// Without a target, Vx grows through Maths_multiply with 1200 each frame
						// while below a cap worked out the same way from MISSILE_MAX_SPEED;
						// testing before multiplying lets the last step pass the cap. Vy is a
						// small fixed drift, upward for type 29.
						if (core.Sprite_Vx[index] < Core.Maths_multiply(MISSILE_MAX_SPEED, Weapon_shipMissilesAccelerationMultiplier))
						{
							core.Sprite_Vx[index] = (short) Core.Maths_multiply(core.Sprite_Vx[index], Weapon_shipMissilesAccelerationMultiplier);
						}
						core.Sprite_Vy[index] = core.Engine_scale(125);
						if (core.Sprite_specificType[index] == 29)
						{
							core.Sprite_Vy[index] = (short) -core.Sprite_Vy[index];
						}
						// The target search starts only at full speed. It takes the first of slots
						// 0 to 63 whose general type is 5 or 6, whose energy is above 0, that is
						// not the other missile's target, and whose box overlaps the strip from
						// the missile's x to x plus its width over the whole height 0 to 180000.
						if (core.Sprite_Vx[index] >= MISSILE_MAX_SPEED)
						{							
							for (int enemyIndex = 0; enemyIndex < 64; enemyIndex++)
							{
								if ((core.SpriteManager_GENERAL_TYPE[core.Sprite_specificType[enemyIndex]] == 5 ||
									core.SpriteManager_GENERAL_TYPE[core.Sprite_specificType[enemyIndex]] == 6) &&
									core.Sprite_checkCollision(core.Sprite_x[index], 0, core.Sprite_x[index] + (core.Sprite_currentWidth(index) * 1000), 180000, core.Sprite_x[enemyIndex] - core.Sprite_halfWidth[enemyIndex], core.Sprite_y[enemyIndex] - core.Sprite_halfHeight[enemyIndex], core.Sprite_x[enemyIndex] + core.Sprite_halfWidth[enemyIndex], core.Sprite_y[enemyIndex] + core.Sprite_halfHeight[enemyIndex]) &&
									core.Sprite_energy[enemyIndex] > 0 &&
									enemyIndex != core.Weapon_missileUpTargetIndex &&
									enemyIndex != core.Weapon_missileDownTargetIndex)
									{
										if (core.Sprite_specificType[index] == 29)
										{
											core.Weapon_missileUpTargetIndex = enemyIndex;
											break;
											
										}
										else
										{
											core.Weapon_missileDownTargetIndex = enemyIndex;
											break;
										}
									}

							}
						}
					}
					else
					{
						// A locked missile steers through Sprite_follow at MISSILE_MAX_SPEED with
						// turn limit 15000, checking each frame whether its target's energy has
						// fallen to 0 or below; then it switches to -2.
						if (core.Sprite_specificType[index] == 29)
						{
							if (core.Weapon_missileUpTargetIndex != -2)
							{
								if (core.Sprite_energy[core.Weapon_missileUpTargetIndex] <= 0)
								{
									core.Weapon_missileUpTargetIndex = -2;
								}
								else
								{
									core.Sprite_follow(index, core.Weapon_missileUpTargetIndex, MISSILE_MAX_SPEED, MISSILE_TURNING_ANGLE);
								}
							}
						}
						else
						{
							if (core.Weapon_missileDownTargetIndex != -2)
							{
								if (core.Sprite_energy[core.Weapon_missileDownTargetIndex] <= 0)
								{
									core.Weapon_missileDownTargetIndex = -2;
								}
								else
								{
									core.Sprite_follow(index, core.Weapon_missileDownTargetIndex, MISSILE_MAX_SPEED, MISSILE_TURNING_ANGLE);
								}
							}
						}
					}
				}
				// Heading frame plus the shared missile animation frame times
				// Weapon_MISSILE_NUM_FRAMES. If that count were 8, direction 3 on animation frame
				// 1 would give 2 + 8 = 10.
				core.Sprite_currentFrame[index] = (byte)(core.Sprite_getTurtleDirection(index) - 1 + (core.Weapon_missileCurrentFrame * core.Weapon_MISSILE_NUM_FRAMES));
				break;
			}
			case 31:	
			{
				core.Sprite_Vx[index] = core.Engine_scale(16250);
				break;
			}
			case 33:	
			{
				core.Sprite_Vx[index] = core.Engine_scale(22500);
				break;
			}
			// Same as pattern 1: rides with the scenery, velocity unchanged.
			case 40:
			{
				core.Sprite_moveWithScenery = true;
				break;
			}
			// Patterns 42 and 43 are mirror diagonals, right and up, then right and down.
			case 42:
			{
				core.Sprite_Vx[index] = core.Engine_scale(15000);
				core.Sprite_Vy[index] = core.Engine_scale(-4500);
				break;
			}
			case 43:
			{
				core.Sprite_Vx[index] = core.Engine_scale(15000);
				core.Sprite_Vy[index] = core.Engine_scale(4500);
				break;
			}
			// Patterns 44 and 45 set only Vy, up and down; Vx keeps its last value.
			case 44:
			{
				core.Sprite_Vy[index] = core.Engine_scale(-20000);
				break;
			}
			case 45:
			{
				core.Sprite_Vy[index] = core.Engine_scale(20000);
				break;
			}
			case 54:
			{
				core.Sprite_Vx[index] = core.Engine_scale(-10000);
				break;
			}
			// Walker timeline: steps 0 to 95 walk to stay 60000 to 90000 right of the ship, 96 to
			// 99 stand with the scenery, 100 to 107 wind up and choose a throw speed, 108 to 179
			// throw, 180 to 191 settle, then the timeline goes back to 0.
			case 65:
			{
				final short WALK_SPEED = core.Engine_scale(2875);
				final int WALK_STEP_PAUSE_FRAMES = 6;				
				if (core.Sprite_movePosition[index] < 96)
				{
					// The velocity is chosen only on steps 0, 6, 12 and so on; between them the
					// last choice carries over. The base is -Map_FgLayer_Vx * 1000, the standing
					// value that the frame test below checks for.
					if (core.Sprite_movePosition[index] % WALK_STEP_PAUSE_FRAMES == 0)
					{
						core.Sprite_Vx[index] = (short) (-(core.Map_FgLayer_Vx * 1000));
						// Walks right while less than 60000 right of the ship and left while more
						// than 90000 right; in between it keeps only the base value.
						if (core.Sprite_x[index] < core.Sprite_x[0] + 60000)
						{
							// Probes six steps ahead, WALK_SPEED * 6 past the leading edge, and
							// walks only if that spot's collision value is not 1.
							if (core.Map_fgCheckCollision(core.Sprite_x[index] + core.Sprite_halfWidth[index] + (WALK_SPEED * WALK_STEP_PAUSE_FRAMES), core.Sprite_y[index], false) != 1)
							{
								core.Sprite_Vx[index] += WALK_SPEED;
							}
						}
						else if (core.Sprite_x[index] > core.Sprite_x[0] + 90000)
						{
							if (core.Map_fgCheckCollision(core.Sprite_x[index] - core.Sprite_halfWidth[index] - (WALK_SPEED * WALK_STEP_PAUSE_FRAMES), core.Sprite_y[index], false) != 1)
							{
								core.Sprite_Vx[index] -= WALK_SPEED;
							}
						}
					}
					// While the walker stands, its frame is stepped back by one; frames of 17 or
					// more wrap to -1, keeping the walk cycle below the windup frames.
					if (core.Sprite_Vx[index] == (short) -(core.Map_FgLayer_Vx * 1000))
					{
						core.Sprite_currentFrame[index]--;
					}
					if (core.Sprite_currentFrame[index] >= 17)
					{
						core.Sprite_currentFrame[index] = -1;
					}
				}
				else if (core.Sprite_movePosition[index] < 100)
				{
					core.Sprite_moveWithScenery = true;
					core.Sprite_currentFrame[index] = 0;
				}
				else if (core.Sprite_movePosition[index] < 108)
				{
					// Windup at frame 17. The throw speed is stored in Sprite_masterSprite[index],
					// which this pattern uses as a value slot: scaled -2000 when the ship is to
					// the left, scaled 1000 otherwise.
					core.Sprite_currentFrame[index] = 17;
					if (core.Sprite_x[0] < core.Sprite_x[index])
					{
						core.Sprite_masterSprite[index] = core.Engine_scale(-2000);
					}
					else
					{
						core.Sprite_masterSprite[index] = core.Engine_scale(1000);
					}
				}
				else if (core.Sprite_movePosition[index] < 180)
				{					
					// Each time the frame reaches 27 it rewinds to 18 and one sprite of type 16,
					// 66 or 67 is spawned, chosen with equal chance, at the walker's position with
					// the stored throw speed and 0 as velocity arguments. Pattern 16 above picks
					// its wave size for types 16 and 66.
					if (core.Sprite_currentFrame[index] == 27)
					{
						core.Sprite_currentFrame[index] = 18;
						int rnd = Math.abs(core.random.nextInt() % 3);
						if (rnd == 0)
						{
							core.SpriteManager_addSprite(core.Sprite_x[index], core.Sprite_y[index], core.Sprite_masterSprite[index], 0, 16, -1);
						}
						else if (rnd == 1)
						{
							core.SpriteManager_addSprite(core.Sprite_x[index], core.Sprite_y[index], core.Sprite_masterSprite[index], 0, 66, -1);
						}
						else
						{
							core.SpriteManager_addSprite(core.Sprite_x[index], core.Sprite_y[index], core.Sprite_masterSprite[index], 0, 67, -1);
						}
					}
				}
				else if (core.Sprite_movePosition[index] < 188)
				{
					core.Sprite_currentFrame[index] = 17;
				}				
				else if (core.Sprite_movePosition[index] < 192)
				{
					core.Sprite_currentFrame[index] = 0;
				}
				else
				{
					// From step 192 the timeline goes back to 0 and the walk starts again.
					core.Sprite_movePosition[index] = 0;
				}
				break;
			}
			// Type 83 drifts left on a sine from its first step; type 94 waits until step
			// Engine_scale(8) and then runs the same wave from 0. Other types keep their velocity,
			// and all take the heading frame.
			case 67:
			{
				if (core.Sprite_specificType[index] == 83)
				{
					core.Sprite_Vx[index] = core.Engine_scale(-3125);
					core.Sprite_Vy[index] = core.Engine_scale(core.Sprite_moveGeneralSineWave(2000, 8000, core.Sprite_movePosition[index]));
				}
				else if (core.Sprite_specificType[index] == 94)
				{
					if (core.Sprite_movePosition[index] >= core.Engine_scale(8))
					{
						core.Sprite_Vx[index] = core.Engine_scale(-3125);
						core.Sprite_Vy[index] = core.Engine_scale(core.Sprite_moveGeneralSineWave(2000, 8000, core.Sprite_movePosition[index] - core.Engine_scale(8)));
					}
				}
				core.Sprite_currentFrame[index] = (byte)(core.Sprite_getTurtleDirection(index) - 1);
				break;
			}
			case 68:
			{
				// Step sizes used both to aim at the ship on step 0 and to undo moves into
				// scenery.
				final short RELATIVE_FLYER_SPEED_X = core.Engine_scale(1500);
				final short SPEED_Y = core.Engine_scale(2000);
				// It aims toward the ship again each time the timeline passes 0. The check at the
				// end of this case sets -1 at step 64 to restart the cycle.
				if (core.Sprite_movePosition[index] == 0)
				{
					// Outside level 4 the chosen velocity is relative to the scenery.
					if (core.Level_currentLevel != 4)
					{
						core.Sprite_relativeToScenery = true;
					}
					if (core.Sprite_x[0] < core.Sprite_x[index])
					{
						core.Sprite_Vx[index] = (short) -RELATIVE_FLYER_SPEED_X;
					}
					else
					{
						core.Sprite_Vx[index] = RELATIVE_FLYER_SPEED_X;
					}
					if (core.Sprite_y[0] < core.Sprite_y[index])
					{
						core.Sprite_Vy[index] = (short) -SPEED_Y;
					}
					else
					{
						core.Sprite_Vy[index] = SPEED_Y;
					}
				}
				// Undo the move when it would run into scenery
				if (core.Sprite_Vx[index] < 0 &&
					core.Map_fgCheckCollision(core.Sprite_x[index] - core.Sprite_halfWidth[index] - RELATIVE_FLYER_SPEED_X, core.Sprite_y[index], false) > 0)
				{
					// x is pushed back by one fixed RELATIVE_FLYER_SPEED_X step, the same distance
					// the probe looked ahead; the vertical check below does the same with SPEED_Y.
					core.Sprite_x[index] += RELATIVE_FLYER_SPEED_X;
				}
				else if (core.Sprite_Vx[index] > 0 &&
					core.Map_fgCheckCollision(core.Sprite_x[index] + core.Sprite_halfWidth[index] + RELATIVE_FLYER_SPEED_X, core.Sprite_y[index], false) > 0)
				{
					core.Sprite_x[index] -= RELATIVE_FLYER_SPEED_X;
				}
				if (core.Sprite_Vy[index] < 0 &&
					core.Map_fgCheckCollision(core.Sprite_x[index], core.Sprite_y[index] - core.Sprite_halfHeight[index] - SPEED_Y, false) > 0)
				{
					core.Sprite_y[index] += SPEED_Y;
				}
				else if (core.Sprite_Vy[index] > 0 &&
					core.Map_fgCheckCollision(core.Sprite_x[index], core.Sprite_y[index] + core.Sprite_halfHeight[index] + SPEED_Y, false) > 0)
				{
					core.Sprite_y[index] -= SPEED_Y;
				}
				if (core.Sprite_movePosition[index] == 64)
				{
					core.Sprite_movePosition[index] = -1;
				}
				break;
			}
			case 69:
			{
				// Type 125 leaves its velocity alone for its first 8 steps; every other type
				// drifts left relative to the scenery from the start.
				if (core.Sprite_specificType[index] != 125 ||
					core.Sprite_movePosition[index] >= 8)
				{
					core.Sprite_relativeToScenery = true;
					core.Sprite_Vx[index] = core.Engine_scale(-1875);
				}
				break;
			}
			case 70:
			{
				// Same wave as type 83 in pattern 67, started 8 steps further along.
				core.Sprite_Vx[index] = core.Engine_scale(-3125);
				core.Sprite_Vy[index] = core.Engine_scale(core.Sprite_moveGeneralSineWave(2000, 8000, core.Sprite_movePosition[index] + 8));
				break;
			}
			// Turret frame from the larger axis of the ship's offset: when horizontal wins, frame
			// 1 with the ship to the right and -1 with it to the left; when vertical wins or the
			// two tie, frame 0.
			case 72:
			{
				core.Sprite_moveWithScenery = true;
				int turretX = core.Sprite_x[index] - core.Sprite_x[0];
				int turretY = core.Sprite_y[index] - core.Sprite_y[0];
				if (Math.abs(turretX) > Math.abs(turretY))
				{
					if (turretX < 0)
					{
						core.Sprite_currentFrame[index] = 1;
					}
					else
					{
						core.Sprite_currentFrame[index] = -1;
					}
				}
				else
				{
					core.Sprite_currentFrame[index] = 0;
				}
				break;
			}
			case 75:
			{
				// Slow leftward drift relative to the scenery.
				core.Sprite_relativeToScenery = true;
				core.Sprite_Vx[index] = core.Engine_scale(-625);
				break;
			}
			// Edge crawler: moves along scenery outlines in BLOCK_PIXELS_PER_FRAME sub-steps per
			// call, turning at walls clockwise or anticlockwise by type. A linked sprite of type
			// 199 whose master is this slot is moved in step with it.
			case 76:
			{
				int BLOCK_PIXELS_PER_FRAME = 4;
				// The crawler's standing value: -Map_FgLayer_Vx * 250 while the level scrolls, 0
				// once the end checkpoint is reached. Every direction test compares Vx against
				// this value rather than 0.
				short CURRENT_RELATIVE_SCENERY_SPEED = 0;
				if (!core.Map_endLevelCheckpointReached)
				{
					CURRENT_RELATIVE_SCENERY_SPEED = (short) (-core.Map_FgLayer_Vx * 250);
				}
				int BLOCK_WIDTH = 41000;
				// Block width used in the probes is 75 percent of 41000, through
				// Maths_percentageOf.
				BLOCK_WIDTH = core.Maths_percentageOf(BLOCK_WIDTH, 75);
				// Types 186 and 187 take six sub-steps per call instead of four, so they crawl
				// faster.
				if (core.Sprite_specificType[index] == 186 || core.Sprite_specificType[index] == 187)
				{
					BLOCK_PIXELS_PER_FRAME = 6;
				}
				short BLOCK_RELATIVE_SPEED = 1000;
				// Starting direction by type on step 0: 92, 175 and 187 left; 176, 177 and 186
				// right; the six listed types down; any other type up. The left and right starts
				// keep whatever Vy the sprite already had.
				if (core.Sprite_movePosition[index] == 0)
				{
					core.Sprite_Vx[index] = CURRENT_RELATIVE_SCENERY_SPEED;
					if (core.Sprite_specificType[index] == 92 ||
						core.Sprite_specificType[index] == 175 ||
						core.Sprite_specificType[index] == 187)
					{
						core.Sprite_Vx[index] -= BLOCK_RELATIVE_SPEED;
					}
					else if (core.Sprite_specificType[index] == 176 ||
						core.Sprite_specificType[index] == 177 ||
						core.Sprite_specificType[index] == 186)
					{
						core.Sprite_Vx[index] += BLOCK_RELATIVE_SPEED;
					}
					else if (core.Sprite_specificType[index] == 178 ||
						core.Sprite_specificType[index] == 179 ||
						core.Sprite_specificType[index] == 185 ||
						core.Sprite_specificType[index] == 180 ||
						core.Sprite_specificType[index] == 200 ||
						core.Sprite_specificType[index] == 201)
					{
						core.Sprite_Vy[index] = BLOCK_RELATIVE_SPEED;
					}
					else
					{
						core.Sprite_Vy[index] = (short) -BLOCK_RELATIVE_SPEED;
					}
				}
				// The listed types turn clockwise at walls; all others turn anticlockwise.
				boolean clockwise = false;
				switch (core.Sprite_specificType[index])
				{
					case 175:
					case 176:
					case 178:
					case 179:
					case 181:
					case 182:
					case 185:
					case 200:
						clockwise = true;
						break;
				}
				// Crawl around the scenery edge one step at a time
				for (int frame = 0; frame < BLOCK_PIXELS_PER_FRAME; frame++)
				{
					// Turn rules, at most one per sub-step. Clockwise: blocked moving left turns
					// up, floor while moving down turns left, blocked moving right turns down,
					// ceiling while moving up turns right. Anticlockwise mirrors this. Horizontal
					// probes sit a third of the height above centre, the left probe reaches a
					// whole BLOCK_WIDTH past the left edge, and vertical probes sit half a block
					// left of centre.
					if ((clockwise && core.Sprite_Vx[index] < CURRENT_RELATIVE_SCENERY_SPEED &&
						core.Map_fgCheckCollision(core.Sprite_x[index] - core.Sprite_halfWidth[index] - BLOCK_WIDTH + core.Sprite_Vx[index], core.Sprite_y[index] - core.Sprite_currentHeight(index) / 3 * 1000, false) > 0) ||
						(!clockwise && core.Sprite_Vx[index] > CURRENT_RELATIVE_SCENERY_SPEED &&
						core.Map_fgCheckCollision(core.Sprite_x[index] + core.Sprite_halfWidth[index] + core.Sprite_Vx[index], core.Sprite_y[index] - core.Sprite_currentHeight(index) / 3 * 1000, false) > 0))
					{
						core.Sprite_Vx[index] = CURRENT_RELATIVE_SCENERY_SPEED;
						core.Sprite_Vy[index] = (short) -BLOCK_RELATIVE_SPEED;
					}
					else if ((clockwise && core.Sprite_Vy[index] > 0 &&
						core.Map_fgCheckCollision(core.Sprite_x[index] - BLOCK_WIDTH / 2, core.Sprite_y[index] + core.Sprite_halfHeight[index] + core.Sprite_Vy[index], false) > 0) ||
						(!clockwise && core.Sprite_Vy[index] < 0 &&
						core.Map_fgCheckCollision(core.Sprite_x[index] - BLOCK_WIDTH / 2, core.Sprite_y[index] - core.Sprite_halfHeight[index] + core.Sprite_Vy[index], false) > 0))
					{
						core.Sprite_Vx[index] = (short) (CURRENT_RELATIVE_SCENERY_SPEED - BLOCK_RELATIVE_SPEED);
						core.Sprite_Vy[index] = 0;
					}
					else if ((clockwise && core.Sprite_Vx[index] > CURRENT_RELATIVE_SCENERY_SPEED &&
						core.Map_fgCheckCollision(core.Sprite_x[index] + core.Sprite_halfWidth[index] + core.Sprite_Vx[index], core.Sprite_y[index] - core.Sprite_currentHeight(index) / 3 * 1000, false) > 0) ||
						(!clockwise && core.Sprite_Vx[index] < CURRENT_RELATIVE_SCENERY_SPEED &&
						core.Map_fgCheckCollision(core.Sprite_x[index] - core.Sprite_halfWidth[index] - BLOCK_WIDTH + core.Sprite_Vx[index], core.Sprite_y[index] - core.Sprite_currentHeight(index) / 3 * 1000, false) > 0))
					{
						core.Sprite_Vx[index] = CURRENT_RELATIVE_SCENERY_SPEED;
						core.Sprite_Vy[index] = BLOCK_RELATIVE_SPEED;
					}
					else if ((clockwise && core.Sprite_Vy[index] < 0 &&
						core.Map_fgCheckCollision(core.Sprite_x[index] - BLOCK_WIDTH / 2, core.Sprite_y[index] - core.Sprite_halfHeight[index] + core.Sprite_Vy[index], false) > 0) ||
						(!clockwise && core.Sprite_Vy[index] > 0 &&
						core.Map_fgCheckCollision(core.Sprite_x[index] - BLOCK_WIDTH / 2, core.Sprite_y[index] + core.Sprite_halfHeight[index] + core.Sprite_Vy[index], false) > 0))
					{
						core.Sprite_Vx[index] = (short) (CURRENT_RELATIVE_SCENERY_SPEED + BLOCK_RELATIVE_SPEED);
						core.Sprite_Vy[index] = 0;
					}
					// Finds the first slot of type 199 whose master is this one. 0 doubles as not
					// found, so slot 0 can never be the linked sprite.
					int dependantIndex = 0;
					for (int testSpriteIndex = 0; testSpriteIndex < 64; testSpriteIndex++)
					{
						if (core.Sprite_specificType[testSpriteIndex] == 199 &&
							core.Sprite_masterSprite[testSpriteIndex] == index)
						{
							dependantIndex = testSpriteIndex;
							break;
						}
					}
					if (dependantIndex > 0)
					{
						core.Sprite_Vx[dependantIndex] = core.Sprite_Vx[index];
						core.Sprite_Vy[dependantIndex] = core.Sprite_Vy[index];
					}
					// All but the last sub-step move the crawler here, while the last only sets
					// velocity; with four sub-steps, three moves happen in this loop.
					if (frame < BLOCK_PIXELS_PER_FRAME - 1)
					{
						core.Sprite_x[index] += core.Sprite_Vx[index];
						core.Sprite_y[index] += core.Sprite_Vy[index];
						if (dependantIndex > 0)
						{
							core.Sprite_x[dependantIndex] += core.Sprite_Vx[index];
							core.Sprite_y[dependantIndex] += core.Sprite_Vy[index];
						}
					}
				}
				break;
			}
			case 81:
			{
				// Type 250 is kept facing right until it has been on screen.
				if (!core.Sprite_beenOnScreen[index] && core.Sprite_specificType[index] == 250)
				{
					core.Sprite_direction[index] = true;
				}
				// Power-up states live in movePosition: 0 and up flies on a sine, -1 falls, -2
				// walks, -3 to -9 hop upward, and -10 is written to start a hop. Vx is rebuilt
				// from 0 each frame, relative to scenery.
				core.Sprite_relativeToScenery = true;
				core.Sprite_Vx[index] = 0;
				final int POWER_UP_WALKING_SPEED = core.Engine_scale(675);
				final int POWER_UP_FLYING_SPEED = core.Engine_scale(1250);
				if (core.Sprite_movePosition[index] >= 0)
				{
					if (!core.Sprite_direction[index])
					{
						core.Sprite_Vx[index] -= POWER_UP_FLYING_SPEED;
					}
					else
					{
						core.Sprite_Vx[index] += POWER_UP_FLYING_SPEED;
					}
					core.Sprite_Vy[index] = core.Engine_scale(core.Sprite_moveGeneralSineWave(4000, 8000, core.Sprite_movePosition[index]));
					// Any scenery one step past the top or bottom edge ends the flight: Vy becomes
					// 0 and the state is set to -2.
					if ((core.Sprite_Vy[index] > 0 &&
						core.Map_fgCheckCollision(core.Sprite_x[index], core.Sprite_y[index] + core.Sprite_halfHeight[index] + core.Sprite_Vy[index], false) > 0) ||
						(core.Sprite_Vy[index] < 0 &&
						core.Map_fgCheckCollision(core.Sprite_x[index], core.Sprite_y[index] - core.Sprite_halfHeight[index] + core.Sprite_Vy[index], false) > 0))
					{
						core.Sprite_Vy[index] = 0;
						core.Sprite_movePosition[index] = -2;
					}
					if (core.Sprite_currentFrame[index] != 12)
					{
						core.Sprite_currentFrame[index] = 12;
					}
				}
				else if (core.Sprite_movePosition[index] == -1)
				{
					final short POWER_UP_FALLING_VELOCITY = 2000;
					short fallPixels;
					// Probes both bottom corners 1000 and then 2000 below for collision value 1.
					// Clear at both, the loop ends at 3000; solid only at 2000, it ends at 2000;
					// solid at 1000, it ends at 1000.
					for (fallPixels = 1000; fallPixels <= POWER_UP_FALLING_VELOCITY &&
						core.Map_fgCheckCollision(core.Sprite_x[index] - core.Sprite_halfWidth[index], core.Sprite_y[index] + core.Sprite_halfHeight[index] + fallPixels, false) != 1 &&
						core.Map_fgCheckCollision(core.Sprite_x[index] + core.Sprite_halfWidth[index], core.Sprite_y[index] + core.Sprite_halfHeight[index] + fallPixels, false) != 1; fallPixels += 1000)
					{
					}
					// A drop of 2000 or more falls at the 2000 cap, and the decrement holds the
					// state against the timeline's advance; a floor at 1000 gives a last fall of
					// 1000 and state -3.
					if (fallPixels >= POWER_UP_FALLING_VELOCITY)
					{
						core.Sprite_Vy[index] = POWER_UP_FALLING_VELOCITY;
						core.Sprite_movePosition[index]--;
					}
					else
					{
						core.Sprite_Vy[index] = fallPixels;
						core.Sprite_movePosition[index] = -3;
					}
					if (core.Sprite_currentFrame[index] != 12)
					{
						core.Sprite_currentFrame[index] = 12;
					}
				}
				else if (core.Sprite_movePosition[index] == -2)
				{
					// Walking: probes one walking step past the leading edge at a third of the
					// height below centre.
					int xTestCoord = 0;
					if (!core.Sprite_direction[index])
					{
						xTestCoord = core.Sprite_x[index] - core.Sprite_halfWidth[index] - POWER_UP_WALKING_SPEED;
					}
					else
					{
						xTestCoord = core.Sprite_x[index] + core.Sprite_halfWidth[index] + POWER_UP_WALKING_SPEED;
					}
					// A wall, collision value 1, reverses the direction and starts a hop at -10.
					if (core.Map_fgCheckCollision(xTestCoord, core.Sprite_y[index] + core.Sprite_currentHeight(index) / 3 * 1000, false) == 1)
					{
						if (!core.Sprite_direction[index])
						{
							core.Sprite_direction[index] = true;
						}
						else
						{
							core.Sprite_direction[index] = false;
						}
						core.Sprite_movePosition[index] = -10;
					}
					else if (core.Map_fgCheckCollision(xTestCoord, core.Sprite_y[index] + core.Sprite_currentHeight(index) / 3 * 1000 + 12000, false) == 0)
					{
						// Empty space 12000 further down means a drop ahead; the walker hops on in
						// the same direction instead of turning.
						core.Sprite_movePosition[index] = -10;
					}
					else if (!core.Sprite_direction[index])
					{
						core.Sprite_Vx[index] -= POWER_UP_WALKING_SPEED;
					}
					else
					{
						core.Sprite_Vx[index] += POWER_UP_WALKING_SPEED;
					}
					core.Sprite_Vy[index] = 0;
					// The decrement keeps a walker in state -2 from frame to frame.
					core.Sprite_movePosition[index]--;
					// Walk frames stay below 11; from 11 they wrap to -1.
					if (core.Sprite_currentFrame[index] >= 11)
					{
						core.Sprite_currentFrame[index] = -1;
					}
				}
				else if (core.Sprite_movePosition[index] >= -9 && core.Sprite_movePosition[index] <= -3)
				{
					// Hop: flies sideways at flying speed while rising 1000 per frame; states -9
					// and -8 show frame 13, -7 and -6 frame 11, -5 to -3 frame 12. At -3 the
					// timeline jumps to 25, resuming flight part way through the sine.
					if (!core.Sprite_direction[index])
					{
						core.Sprite_Vx[index] -= POWER_UP_FLYING_SPEED;
					}
					else
					{
						core.Sprite_Vx[index] += POWER_UP_FLYING_SPEED;
					}
					core.Sprite_Vy[index] = -1000;
					if (core.Sprite_movePosition[index] < -7)
					{
						core.Sprite_currentFrame[index] = 13;
					}
					else if (core.Sprite_movePosition[index] < -5)
					{
						core.Sprite_currentFrame[index] = 11;
					}
					else
					{
						core.Sprite_currentFrame[index] = 12;
					}
					if (core.Sprite_movePosition[index] == -3)
					{
						core.Sprite_movePosition[index] = 25;
					}
				}
				break;
			}
			case 82:
			{
				// On step 0 the listed types get a delay, starting at Engine_scale(-9); all others
				// start moving at once from step 1.
				if (core.Sprite_movePosition[index] == 0)
				{
					switch (core.Sprite_specificType[index])
					{
						case 98:
						case 100:
						case 102:
						case 104:
						case 106:
							core.Sprite_movePosition[index] = core.Engine_scale(-9);
							break;
						default:
							core.Sprite_movePosition[index] = 1;
							break;
					}
				}
				// A delayed sprite that has counted up to -1 jumps to 1, skipping 0 so the delay
				// above is not set again.
				if (core.Sprite_movePosition[index] == -1)
				{
					core.Sprite_movePosition[index] = 1;
				}
				core.Sprite_relativeToScenery = true;
				core.Sprite_Vx[index] = 0;
				// Steps 1 to 15 fall at scaled 4000; 16 to 35 read the same wave for both axes, Vx
				// 20 steps behind Vy and negated; from 36 the sprite flies straight left at scaled
				// 4000.
				if (core.Sprite_movePosition[index] > 0)
				{
					if (core.Sprite_movePosition[index] < 16)
					{
						core.Sprite_Vy[index] = core.Engine_scale(4000);
					}
					else if (core.Sprite_movePosition[index] < 36)
					{
						core.Sprite_Vx[index] -= core.Engine_scale(core.Sprite_moveGeneralSineWave(4000, 4500, core.Sprite_movePosition[index] - 16));
						core.Sprite_Vy[index] = core.Engine_scale(core.Sprite_moveGeneralSineWave(4000, 4500, core.Sprite_movePosition[index] + 4));
					}
					else
					{
						core.Sprite_Vx[index] -= core.Engine_scale(4000);
						core.Sprite_Vy[index] = 0;
					}
				}
				core.Sprite_currentFrame[index] = (byte)(core.Sprite_getTurtleDirection(index) - 1);
				break;
			}
			case 93:
			{
				// Type 108 gets a delay from Engine_scale(-9) and type 109 starts at once;
				// counting up to -1 jumps to 1, as in pattern 82.
				if (core.Sprite_movePosition[index] == 0 && core.Sprite_specificType[index] == 108)
				{
					core.Sprite_movePosition[index] = core.Engine_scale(-9);
				}
				if (core.Sprite_movePosition[index] == -1 ||
					(core.Sprite_specificType[index] == 109 && core.Sprite_movePosition[index] == 0))
				{
					core.Sprite_movePosition[index] = 1;
				}
				// Only positive steps move: a steady leftward drift, rising until scaled step 37,
				// a sine from there to scaled 63, and falling at scaled 4000 after that.
				// Non-positive steps leave velocity unchanged.
				if (core.Sprite_movePosition[index] > 0)
				{
					core.Sprite_relativeToScenery = true;
					core.Sprite_Vx[index] = 0;
					core.Sprite_Vx[index] -= core.Engine_scale(2500);
					if (core.Sprite_movePosition[index] < core.Engine_scale(37))
					{
						core.Sprite_Vy[index] = core.Engine_scale(-2000);
					}
					else if (core.Sprite_movePosition[index] < core.Engine_scale(63))
					{
						core.Sprite_Vy[index] = core.Engine_scale(core.Sprite_moveGeneralSineWave(4000, 4500, core.Sprite_movePosition[index] + 37));
					}
					else
					{
						core.Sprite_Vy[index] = core.Engine_scale(4000);
					}
				}
				core.Sprite_currentFrame[index] = (byte)(core.Sprite_getTurtleDirection(index) - 1);
				break;
			}
			case 94:
			{
				// Phase ends are running totals: a wait of Engine_scale(128), then 24
				// accelerating, 20 constant, 24 slowing and 64 at half speed. If Engine_scale(128)
				// is 128, the ends are 152, 172, 196 and 260.
				final short CONSTANT_Y_SPEED = core.Engine_scale(-4000);
				final int WAIT_PHASE_DURATION = core.Engine_scale(128);
				final int ACCELERATE_PHASE_DURATION = WAIT_PHASE_DURATION + 24;
				final int CONSTANT_PHASE_DURATION = WAIT_PHASE_DURATION + 24 + 20;
				final int DECCELERATE_PHASE_DURATION = WAIT_PHASE_DURATION + 24 + 20 + 24;
				final int GO_OFFSCREEN_WAIT_PHASE_DURATION = WAIT_PHASE_DURATION + 24 + 20 + 24 + 64;
				
				// Rebuilt on every call; only the scroll term is added back at the end.
				core.Sprite_Vx[index] = 0;
				core.Sprite_Vy[index] = 0;
				
				// While Sprite_whiteFrame is set the sprite gets only the scroll term below.
				if (!core.Sprite_whiteFrame[index])
				{
					if (core.Sprite_movePosition[index] >= WAIT_PHASE_DURATION)
					{
						if (core.Sprite_movePosition[index] < ACCELERATE_PHASE_DURATION)
						{
							core.Sprite_Vy[index] = core.Engine_scale(-core.Sprite_moveGeneralSineWave(4000, 2800, core.Sprite_movePosition[index] - WAIT_PHASE_DURATION));
						}
						else if (core.Sprite_movePosition[index] < CONSTANT_PHASE_DURATION)
						{
							core.Sprite_Vy[index] = CONSTANT_Y_SPEED;
						}
						else if (core.Sprite_movePosition[index] < DECCELERATE_PHASE_DURATION)
						{
							core.Sprite_Vy[index] = core.Engine_scale(-core.Sprite_moveGeneralSineWave(4000, 2800, core.Sprite_movePosition[index] - ACCELERATE_PHASE_DURATION));
						}
						else if (core.Sprite_movePosition[index] < GO_OFFSCREEN_WAIT_PHASE_DURATION)
						{						
							core.Sprite_Vy[index] = (short) (CONSTANT_Y_SPEED / 2);
						}
						else 
						{
							// After the last phase the sprite is moved to x -180000, one screen
							// width left of the edge.
							core.Sprite_x[index] = -180000;
						}
					}
					
					// Vx is derived from Vy through Maths_multiply with 488, so sideways speed
					// follows the climb; types 111 and 113 mirror Vx, types 112 and 113 mirror Vy.
					core.Sprite_Vx[index] -= Core.Maths_multiply(488, core.Sprite_Vy[index]);
					
					if (core.Sprite_specificType[index] == 111 ||
						core.Sprite_specificType[index] == 113)
					{
						core.Sprite_Vx[index] = (short) -core.Sprite_Vx[index];
					}
					
					if (core.Sprite_specificType[index] == 113 ||
						core.Sprite_specificType[index] == 112)
					{
						core.Sprite_Vy[index] = (short) -core.Sprite_Vy[index];
					}
				}

				// Added on every call, white frame or not.
				core.Sprite_Vx[index] += -(core.Map_FgLayer_Vx * 1000);
				break;
			}
			case 98:
			{
				final int PENCIL_COUNT = 12;
				final int MAX_PENCIL_DAMAGE = 99;
				
				if (core.Sprite_movePosition[index] == 0)
				{
					// Only every (4 - difficulty)th green flyer is kept
					if (++core.Boss_2_DURING_LEVEL_GREEN_FLYER_COUNTER % (4 - core.Level_currentDifficulty) != 0)
					{
						// At difficulty 2 the divisor is 2, so odd counts are removed; at
						// difficulty 3 it is 1 and none are removed.
						core.Sprite_remove(index);
					}
				}
				
				// 3 * step / 12 in integer maths, so it rises by one every 4 steps: step 36 gives
				// 9.
				final int FINAL_NUMBER_OF_PENCILS = (3 * core.Sprite_movePosition[index]) / PENCIL_COUNT;
				// Attack threshold by type: the listed types attack at 2, 9, 14, 18 or 21; any
				// other type at 99, which step 396 reaches.
				int ATTACK_NUM_TILES = MAX_PENCIL_DAMAGE;
				switch (core.Sprite_specificType[index])
				{
					case 115: ATTACK_NUM_TILES = 2; break;
					case 165: ATTACK_NUM_TILES = 9; break;
					case 166: ATTACK_NUM_TILES = 14; break;
					case 167: ATTACK_NUM_TILES = 18; break;
					case 168: ATTACK_NUM_TILES = 21; break;
				}
				// 999 marks an attack already launched; from then on this pattern leaves the
				// velocity as set at launch.
				if (core.Sprite_movePosition[index] < 999)
				{
					// No attack on difficulty 0, where the sprite keeps drifting.
					if (FINAL_NUMBER_OF_PENCILS >= ATTACK_NUM_TILES &&
						core.Level_currentDifficulty > 0) // Not on easy
					{
						final int opp = core.Sprite_y[0] - core.Sprite_y[index];
						int adj = core.Sprite_x[0] - core.Sprite_x[index];
						// adj 0 would divide by zero, so it is bumped to 1.
						if (adj==0) adj++;
						
						// ratio is |opp / adj| scaled by 1000 and turned into an angle by
						// Maths_atan; the signs are restored afterward from which side of the
						// sprite the ship is on.
						final int ratio = Math.abs(1000 * opp / adj);
						
						final int angle = core.Maths_atan(ratio);
						// Each speed is half the base plus that half scaled by the firing
						// multiplier: with multiplier 1000 that is 2500 + 2500 = 5000 across and
						// 3750 + 3750 = 7500 down; with 0 it is 2500 and 3750.
						int X_SPEED = 5000;
						int Y_SPEED = 7500;
						X_SPEED = (X_SPEED / 2) + (((X_SPEED / 2) * core.Weapon_enemyFiringMultiplier) / 1000);
						Y_SPEED = (Y_SPEED / 2) + (((Y_SPEED / 2) * core.Weapon_enemyFiringMultiplier) / 1000);
						int Vx = core.Engine_scale(Core.Maths_multiply(core.Maths_cosine(angle), X_SPEED));
						int Vy = core.Engine_scale(Core.Maths_multiply(core.Maths_sine(angle), Y_SPEED));
						
						if (core.Sprite_x[0] < core.Sprite_x[index])
						{
							Vx = -Vx;
						}
						if (core.Sprite_y[0] < core.Sprite_y[index])
						{
							Vy = -Vy;
						}			
						core.Sprite_Vx[index] = (short) Vx;
						core.Sprite_Vy[index] = (short) Vy;

						core.Sprite_movePosition[index] = 999;	
					}
					else
					{
						core.Sprite_relativeToScenery = true;
						core.Sprite_Vx[index] = core.Engine_scale(-1875);
						// Until the attack, the sprite drifts left relative to scenery on a small
						// negated sine.
						core.Sprite_Vy[index] = core.Engine_scale(-core.Sprite_moveGeneralSineWave(800, 7000, core.Sprite_movePosition[index]));
					}
				}
				break;
			}
			case 106:
			{
				// Vx reads the same kind of wave as Vy, 48 steps further along, with a larger
				// first argument.
				core.Sprite_relativeToScenery = true;
				core.Sprite_Vy[index] = core.Engine_scale(core.Sprite_moveGeneralSineWave(2800, 1882, core.Sprite_movePosition[index]));
				core.Sprite_Vx[index] = core.Engine_scale(core.Sprite_moveGeneralSineWave(3000, 1882, core.Sprite_movePosition[index] + 48));
				// On its first step each segment records its spawn point in the shared Core
				// fields, moves 12000 right for every segment still to come, and counts itself
				// off. With 3 left, the first lands 36000 right of its spawn and leaves 2.
				if (core.Sprite_movePosition[index] == 0)
				{
					core.SpriteManager_misc_LevelOneLoop_initialX = core.Sprite_x[index];
					core.SpriteManager_misc_LevelOneLoop_initialY = core.Sprite_y[index];
					core.Sprite_x[index] += 12000 * core.SpriteManager_misc_numSegmentsRemainingOnLevelOneLoop;
					core.Sprite_x[index] += 0;
					core.SpriteManager_misc_numSegmentsRemainingOnLevelOneLoop--;
				}
				// Spawn the next segment of the loop
				if (core.Sprite_movePosition[index] == 12 &&
					core.SpriteManager_misc_numSegmentsRemainingOnLevelOneLoop > 0)
				{
					// The next segment appears Engine_scale(64) * 1000 left of the recorded spawn
					// point, with this segment's type. Only one chain is tracked at a time, since
					// the start point and count are single Core fields.
					core.SpriteManager_addSprite(core.SpriteManager_misc_LevelOneLoop_initialX - core.Engine_scale(64) * 1000, core.SpriteManager_misc_LevelOneLoop_initialY, core.Sprite_specificType[index]);
				}
				break;
			}
			case 107:
			{
				core.Sprite_relativeToScenery = true;
				// Moves left while neither left corner touches collision value 1; once one does,
				// it stops horizontally and climbs for type 123 or descends for any other type.
				if (core.Map_fgCheckCollision(core.Sprite_x[index] - core.Sprite_halfWidth[index], core.Sprite_y[index] - core.Sprite_halfHeight[index], false) != 1 &&
					core.Map_fgCheckCollision(core.Sprite_x[index] - core.Sprite_halfWidth[index], core.Sprite_y[index] + core.Sprite_halfHeight[index], false) != 1)
				{
					core.Sprite_Vy[index] = 0;
					core.Sprite_Vx[index] = core.Engine_scale(-1250);
				}
				else
				{
					core.Sprite_Vx[index] = 0;			
					if (core.Sprite_specificType[index] == 123)
					{
						core.Sprite_Vy[index] = core.Engine_scale(-2000);
					}
					else
					{
						core.Sprite_Vy[index] = core.Engine_scale(2000);
					}							
				}
				break;
			}
			// Patterns 108 to 121 set fixed velocity pairs in different directions, with
			// magnitudes from 4500 to about 4950 before Engine_scale, such as (3500, 3500) or
			// (1750, 4250).
			case 108:
			{
				core.Sprite_Vx[index] = 0;			
				core.Sprite_Vy[index] = core.Engine_scale(-4500);
				break;
			}
			case 109:
			{
				core.Sprite_Vx[index] = core.Engine_scale(1750);			
				core.Sprite_Vy[index] = core.Engine_scale(-4250);
				break;
			}
			case 110:
			{
				core.Sprite_Vx[index] = core.Engine_scale(3500);			
				core.Sprite_Vy[index] = core.Engine_scale(-3500);
				break;
			}
			case 111:
			{
				core.Sprite_Vx[index] = core.Engine_scale(4500);			
				core.Sprite_Vy[index] = core.Engine_scale(-2000);
				break;
			}
			case 113:
			{
				core.Sprite_Vx[index] = core.Engine_scale(3500);			
				core.Sprite_Vy[index] = core.Engine_scale(3500);
				break;
			}
			case 114:
			{
				core.Sprite_Vx[index] = core.Engine_scale(1750);			
				core.Sprite_Vy[index] = core.Engine_scale(4250);
				break;
			}
			case 116:
			{
				core.Sprite_Vx[index] = core.Engine_scale(-1750);			
				core.Sprite_Vy[index] = core.Engine_scale(4250);
				break;
			}
			case 117:
			{
				core.Sprite_Vx[index] = core.Engine_scale(-3500);			
				core.Sprite_Vy[index] = core.Engine_scale(3500);
				break;
			}
			case 118:
			{
				core.Sprite_Vx[index] = core.Engine_scale(-4500);			
				core.Sprite_Vy[index] = core.Engine_scale(2000);
				break;
			}
			case 119:
			{
				core.Sprite_Vx[index] = core.Engine_scale(-4500);			
				core.Sprite_Vy[index] = core.Engine_scale(-2000);
				break;
			}
			case 120:
			{
				core.Sprite_Vx[index] = core.Engine_scale(-3500);			
				core.Sprite_Vy[index] = core.Engine_scale(-3500);
				break;
			}
			case 121:
			{
				core.Sprite_Vx[index] = core.Engine_scale(-1750);			
				core.Sprite_Vy[index] = core.Engine_scale(-4250);
				break;
			}			
			case 173:
			{
				// Bouncers: on step 0, type 189 starts left, 190 up and 191 down, relative to
				// scenery; afterwards they reverse when the next step would leave the screen or
				// the spot ahead reads 0.
				final short VERTICAL_VELOCITY = core.Engine_scale(1750);
				final short HORIZONTAL_VELOCITY = core.Engine_scale(2000);				
				if (core.Sprite_movePosition[index] == 0)
				{
					core.Sprite_relativeToScenery = true;				
					core.Sprite_Vx[index] = 0;
					switch (core.Sprite_specificType[index])
					{
						case 189: core.Sprite_Vx[index] -= HORIZONTAL_VELOCITY; break;
						case 190: core.Sprite_Vy[index] = (short) -VERTICAL_VELOCITY; break;						
						case 191: core.Sprite_Vy[index] = VERTICAL_VELOCITY; break;
						
					}
				}
				else
				{
					if (core.Sprite_specificType[index] == 189)
					{
						// After the end checkpoint, a Vx that is not exactly plus or minus
						// HORIZONTAL_VELOCITY gets the scroll term added.
						if (core.Map_endLevelCheckpointReached &&
							(core.Sprite_Vx[index] + HORIZONTAL_VELOCITY) != 0 &&
							(core.Sprite_Vx[index] - HORIZONTAL_VELOCITY) != 0)
						{
							core.Sprite_Vx[index] += (core.Map_FgLayer_Vx * 1000);
						}
						// Reverse at the 0 or 180000 screen edge, or when the spot one step past
						// the leading edge reads 0 in the direction of travel, measured with the
						// scroll term added.
						if ((core.Sprite_x[index] + core.Sprite_Vx[index] - core.Sprite_halfWidth[index] < 0) ||
							(core.Sprite_x[index] + core.Sprite_Vx[index] + core.Sprite_halfWidth[index] > 180000) ||
							((core.Map_fgCheckCollision(core.Sprite_x[index] + core.Sprite_Vx[index] + core.Sprite_halfWidth[index], core.Sprite_y[index], false) == 0) &&
							(core.Sprite_Vx[index] + (core.Map_FgLayer_Vx * 1000)) > 0) ||
							(core.Map_fgCheckCollision(core.Sprite_x[index] + core.Sprite_Vx[index] - core.Sprite_halfWidth[index], core.Sprite_y[index], false) == 0 &&
							(core.Sprite_Vx[index] + (core.Map_FgLayer_Vx * 1000)) < 0))
						{						
							// Before the checkpoint Vx is mirrored around -Map_FgLayer_Vx * 1000
							// rather than 0: with that term at 1000, Vx -3000 becomes 5000. After
							// the checkpoint it is simply negated.
							if (core.Map_endLevelCheckpointReached == false)
							{
								core.Sprite_Vx[index] += (core.Map_FgLayer_Vx * 1000);
							}
							core.Sprite_Vx[index] = (short) -core.Sprite_Vx[index];
							if (core.Map_endLevelCheckpointReached == false)
							{
								core.Sprite_Vx[index] -= (core.Map_FgLayer_Vx * 1000);
							}
						}
					}
					else
					{
						// Vertical bouncers reverse when the spot just past the top or bottom
						// edge, after this step, reads 0.
						if (core.Map_fgCheckCollision(core.Sprite_x[index], core.Sprite_y[index] + core.Sprite_Vy[index] + core.Sprite_halfHeight[index], false) == 0 ||
							core.Map_fgCheckCollision(core.Sprite_x[index], core.Sprite_y[index] + core.Sprite_Vy[index] - core.Sprite_halfHeight[index], false) == 0)
						{
							core.Sprite_Vy[index] = (short) -core.Sprite_Vy[index];
						}
					}							
				}
				break;
			}
			case 203:
			{
				// Patterns 203 to 206 move at a fixed speed relative to scenery and write tile 59
				// wherever the detailed check under the sprite's centre reads 0. Pattern 4's
				// scenery tests ignore tiles reading 59.
				core.Sprite_relativeToScenery = true;
				core.Sprite_Vx[index] = core.Engine_scale(-3125);
				if (core.Map_fgCheckCollision(core.Sprite_x[index], core.Sprite_y[index], true) == 0)
				{
					core.Map_updateTile(core.Sprite_x[index], core.Sprite_y[index], (short)59);
				}
				break;
			}
			case 204:
			{
				core.Sprite_relativeToScenery = true;
				core.Sprite_Vx[index] = core.Engine_scale(3125);
				if (core.Map_fgCheckCollision(core.Sprite_x[index], core.Sprite_y[index], true) == 0)
				{
					core.Map_updateTile(core.Sprite_x[index], core.Sprite_y[index], (short)59);
				}
				break;
			}
			case 205:
			{
				core.Sprite_relativeToScenery = true;
				core.Sprite_Vx[index] = 0;
				core.Sprite_Vy[index] = core.Engine_scale(5000);
				if (core.Map_fgCheckCollision(core.Sprite_x[index], core.Sprite_y[index], true) == 0)
				{
					core.Map_updateTile(core.Sprite_x[index], core.Sprite_y[index], (short)59);
				}
				break;
			}
			case 206:
			{
				core.Sprite_relativeToScenery = true;
				core.Sprite_Vx[index] = 0;
				core.Sprite_Vy[index] = core.Engine_scale(-5000);
				if (core.Map_fgCheckCollision(core.Sprite_x[index], core.Sprite_y[index], true) == 0)
				{
					core.Map_updateTile(core.Sprite_x[index], core.Sprite_y[index], (short)59);
				}
				break;
			}
			case 208:
			{
				core.Sprite_relativeToScenery = true;						
				// Phase ends as running totals of turtle frame counts: a quarter of the large
				// circle, then seven eighths more.
				final int DROPPER_1_CUM_LENGTH_1 = core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_LARGE];
				final int DROPPER_1_CUM_LENGTH_2 = DROPPER_1_CUM_LENGTH_1 + (core.Sprite_turtle_EIGHTH_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_LARGE] * 7);
				// First a straight fall at scaled 4200, then an arc from Sprite_getTurtleSineWave,
				// then the scenery-relative flag is cleared.
				if (core.Sprite_movePosition[index] < DROPPER_1_CUM_LENGTH_1)
				{
					core.Sprite_Vx[index] = 0;
					core.Sprite_Vy[index] = core.Engine_scale(4200);
				}		
				else if (core.Sprite_movePosition[index] < DROPPER_1_CUM_LENGTH_2)
				{					
					core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_LARGE, 0, core.Sprite_movePosition[index] - DROPPER_1_CUM_LENGTH_1, true, index);
				}
				else
				{
					core.Sprite_relativeToScenery = false;
				}
				// Same tile write as patterns 203 to 206.
				if (core.Map_fgCheckCollision(core.Sprite_x[index], core.Sprite_y[index], true) == 0)
				{
					core.Map_updateTile(core.Sprite_x[index], core.Sprite_y[index], (short)59);
				}
				break;
			}
			case 210:
			{
				// Spawns one sprite of the next type and five of the type after, all at this spot,
				// then removes itself. Element k starts at movePosition -5k, and the snake
				// patterns below move only from step 0, so element 3 starts 15 steps behind the
				// first on the same path.
				final int NUM_SNAKE_ELEMENTS  = 6;
				final int movePosOffsetPerSegment = -5;
				for (int snakeElement = 0; snakeElement < NUM_SNAKE_ELEMENTS; snakeElement++)
				{
					if (snakeElement == 0)
					{
						core.SpriteManager_addSprite(core.Sprite_x[index], core.Sprite_y[index], core.Sprite_specificType[index] + 1);
					}
					else
					{
						final int segmentIndex = core.SpriteManager_addSprite(core.Sprite_x[index], core.Sprite_y[index], core.Sprite_specificType[index] + 2);
						core.Sprite_movePosition[segmentIndex] = (short)(snakeElement * movePosOffsetPerSegment);
					}
				}
				core.Sprite_remove(index);
				break;
			}
			case 211:
			{
				if (core.Sprite_movePosition[index] >= 0)
				{
					// Each CUM_LENGTH is a running total of phase lengths in frames, taken from
					// the turtle quarter and eighth circumference tables; each branch picks a
					// phase and subtracts the previous total to get the step within it. Past the
					// last total, velocity is left as set.
					final int SNAKE1_CUM_LENGTH_1 = core.Sprite_turtle_EIGHTH_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_LARGE];
					final int SNAKE1_CUM_LENGTH_2 = SNAKE1_CUM_LENGTH_1 + core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_LARGE];
					final int SNAKE1_CUM_LENGTH_3 = SNAKE1_CUM_LENGTH_2 + (core.Sprite_turtle_EIGHTH_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_LARGE] * 3);
					if (core.Sprite_movePosition[index] < SNAKE1_CUM_LENGTH_1)
					{
						core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_LARGE, 2, core.Sprite_movePosition[index] - 0, true, index);
					}
					else if (core.Sprite_movePosition[index] < SNAKE1_CUM_LENGTH_2)
					{
						core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_LARGE, 5, core.Sprite_movePosition[index] - SNAKE1_CUM_LENGTH_1, false, index);
					}
					else if (core.Sprite_movePosition[index] <= SNAKE1_CUM_LENGTH_3)
					{
						core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_LARGE, 1, core.Sprite_movePosition[index] - SNAKE1_CUM_LENGTH_2, true, index);
					}
				}
				break;
			}
			case 212:
			{
				if (core.Sprite_movePosition[index] >= 0)
				{
					// Same scheme as pattern 211, with nine phases mixing small and large arcs.
					final int SNAKE2_CUM_LENGTH_1 = core.Sprite_turtle_EIGHTH_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_SMALL];
					final int SNAKE2_CUM_LENGTH_2 = SNAKE2_CUM_LENGTH_1 + core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_LARGE];
					final int SNAKE2_CUM_LENGTH_3 = SNAKE2_CUM_LENGTH_2 + (core.Sprite_turtle_EIGHTH_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_LARGE] * 2);
					final int SNAKE2_CUM_LENGTH_4 = SNAKE2_CUM_LENGTH_3 + (core.Sprite_turtle_EIGHTH_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_LARGE] * 3);
					final int SNAKE2_CUM_LENGTH_5 = SNAKE2_CUM_LENGTH_4 + (core.Sprite_turtle_EIGHTH_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_SMALL]);	
					final int SNAKE2_CUM_LENGTH_6 = SNAKE2_CUM_LENGTH_5 + (core.Sprite_turtle_EIGHTH_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_SMALL] * 3);
					final int SNAKE2_CUM_LENGTH_7 = SNAKE2_CUM_LENGTH_6 + (core.Sprite_turtle_EIGHTH_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_SMALL]);
					final int SNAKE2_CUM_LENGTH_8 = SNAKE2_CUM_LENGTH_7 + core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_LARGE];
					final int SNAKE2_CUM_LENGTH_9 = SNAKE2_CUM_LENGTH_8 + (core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_SMALL] * 2);
					// The Pause phases change nothing, so the sprite keeps the velocity it had at
					// the end of the previous arc.
					if (core.Sprite_movePosition[index] < SNAKE2_CUM_LENGTH_1)
					{
						core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_SMALL, 3, core.Sprite_movePosition[index] - 0, true, index);
					}
					else if (core.Sprite_movePosition[index] < SNAKE2_CUM_LENGTH_2)
					{
						core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_LARGE, 5, core.Sprite_movePosition[index] - SNAKE2_CUM_LENGTH_1, false, index);
					}
					else if (core.Sprite_movePosition[index] < SNAKE2_CUM_LENGTH_3)
					{
						// Pause
					}
					else if (core.Sprite_movePosition[index] < SNAKE2_CUM_LENGTH_4)
					{
						core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_LARGE, 1, core.Sprite_movePosition[index] - SNAKE2_CUM_LENGTH_3, true, index);
					}
					else if (core.Sprite_movePosition[index] < SNAKE2_CUM_LENGTH_5)
					{
						// Pause
					}
					else if (core.Sprite_movePosition[index] < SNAKE2_CUM_LENGTH_6)
					{
						core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_SMALL, 4, core.Sprite_movePosition[index] - SNAKE2_CUM_LENGTH_5, true, index);
					}
					else if (core.Sprite_movePosition[index] < SNAKE2_CUM_LENGTH_7)
					{
						core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_SMALL, 1, core.Sprite_movePosition[index] - SNAKE2_CUM_LENGTH_6, false, index);
					}
					else if (core.Sprite_movePosition[index] < SNAKE2_CUM_LENGTH_8)
					{
						core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_LARGE, 6, core.Sprite_movePosition[index] - SNAKE2_CUM_LENGTH_7, true, index);
					}
					else if (core.Sprite_movePosition[index] <= SNAKE2_CUM_LENGTH_9)
					{
						core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_SMALL, 0, core.Sprite_movePosition[index] - SNAKE2_CUM_LENGTH_8, false, index);
					}
				}
				break;
			}
			case 213:
			{
				if (core.Sprite_movePosition[index] >= 0)
				{
					// Rises at scaled 4200 for a quarter of the large circle, then follows half
					// the small circle.
					final int SNAKE34_CUM_LENGTH_1 = core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_LARGE];
					final int SNAKE34_CUM_LENGTH_2 = SNAKE34_CUM_LENGTH_1 + (core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_SMALL] * 2);
					if (core.Sprite_movePosition[index] < SNAKE34_CUM_LENGTH_1)
					{
						core.Sprite_Vy[index] = core.Engine_scale(-4200);
					}
					else if (core.Sprite_movePosition[index] <= SNAKE34_CUM_LENGTH_2)
					{
						core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_SMALL, 4, core.Sprite_movePosition[index] - SNAKE34_CUM_LENGTH_1, true, index);
					}
				}							
				break;
			}
			case 214:			
			{
				if (core.Sprite_movePosition[index] >= 0)
				{			
					// Falls for half the large circle, arcs through half the small one, coasts at
					// its last velocity, then ends with a small quarter arc.
					final int SNAKE5_CUM_LENGTH_1 = core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_LARGE] * 2;
					final int SNAKE5_CUM_LENGTH_2 = SNAKE5_CUM_LENGTH_1 + (core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_SMALL] * 2);
					final int SNAKE5_CUM_LENGTH_3 = SNAKE5_CUM_LENGTH_2 + (core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_LARGE] + core.Sprite_turtle_EIGHTH_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_SMALL]);					
					final int SNAKE5_CUM_LENGTH_4 = SNAKE5_CUM_LENGTH_3 + core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_SMALL];
					if (core.Sprite_movePosition[index] < SNAKE5_CUM_LENGTH_1)
					{							
						core.Sprite_Vy[index] = core.Engine_scale(4200);
					}
					else if (core.Sprite_movePosition[index] <= SNAKE5_CUM_LENGTH_2)
					{
						core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_SMALL, 0, core.Sprite_movePosition[index] - SNAKE5_CUM_LENGTH_1, false, index);
					}
					else if (core.Sprite_movePosition[index] <= SNAKE5_CUM_LENGTH_3)
					{
						// Pause
					}
					else if (core.Sprite_movePosition[index] <= SNAKE5_CUM_LENGTH_4)
					{
						core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_SMALL, 4, core.Sprite_movePosition[index] - SNAKE5_CUM_LENGTH_3, true, index);
					}
				}
				break;
			}
			case 215:
			{
				if (core.Sprite_movePosition[index] >= 0)
				{
					final int SNAKE6_CUM_LENGTH_1 = core.Sprite_turtle_EIGHTH_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_SMALL];
					final int SNAKE6_CUM_LENGTH_2 = SNAKE6_CUM_LENGTH_1 + core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_LARGE];
					final int SNAKE6_CUM_LENGTH_3 = SNAKE6_CUM_LENGTH_2 + core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_LARGE];
					final int SNAKE6_CUM_LENGTH_4 = SNAKE6_CUM_LENGTH_3 + core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_LARGE];
					if (core.Sprite_movePosition[index] < SNAKE6_CUM_LENGTH_1)
					{
						core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_SMALL, 2, core.Sprite_movePosition[index] - 0, true, index);
					}
					else if (core.Sprite_movePosition[index] < SNAKE6_CUM_LENGTH_2)
					{
						core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_LARGE, 5, core.Sprite_movePosition[index] - SNAKE6_CUM_LENGTH_1, false, index);
					}
					else
					{
						core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_LARGE, 1, core.Sprite_movePosition[index] - SNAKE6_CUM_LENGTH_2, true, index);
						// On the last step of the third phase the timeline is set to CUM_LENGTH_1
						// - 1, so the next step reruns the large arc of the second phase and the
						// path repeats for as long as the sprite lives.
						if (core.Sprite_movePosition[index] == SNAKE6_CUM_LENGTH_3 - 1)
						{
							core.Sprite_movePosition[index] = (short)(SNAKE6_CUM_LENGTH_1 - 1);
						}
					}
				}
				break;
			}
			case 216:
			{
				if (core.Sprite_movePosition[index] >= 0)
				{
					// Same shape as pattern 213, falling instead of rising.
					final int SNAKE7_CUM_LENGTH_1 = core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_LARGE];
					final int SNAKE7_CUM_LENGTH_2 = SNAKE7_CUM_LENGTH_1 + (core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_SMALL] * 2);
					if (core.Sprite_movePosition[index] < SNAKE7_CUM_LENGTH_1)
					{	
						core.Sprite_Vy[index] = core.Engine_scale(4200);
					}
					else if (core.Sprite_movePosition[index] <= SNAKE7_CUM_LENGTH_2)
					{
						core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_SMALL, 0, core.Sprite_movePosition[index] - SNAKE7_CUM_LENGTH_1, true, index);
					}
				}							
				break;
			}
			case 217:
			{
				if (core.Sprite_movePosition[index] >= 0)
				{
					// Flies left at scaled 4200 for half the large circle, then half a small arc.
					// Types 235 and 236 have Vy negated after the branch, in every phase.
					final int SNAKE8_CUM_LENGTH_1 = core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_LARGE] * 2;
					final int SNAKE8_CUM_LENGTH_2 = SNAKE8_CUM_LENGTH_1 + (core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_SMALL] * 2);
					if (core.Sprite_movePosition[index] < SNAKE8_CUM_LENGTH_1)
					{
						core.Sprite_Vx[index] = core.Engine_scale(-4200);
					}
					else if (core.Sprite_movePosition[index] <= SNAKE8_CUM_LENGTH_2)
					{
						core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_SMALL, 6, core.Sprite_movePosition[index] - SNAKE8_CUM_LENGTH_1, false, index);
					}
				}								
				if (core.Sprite_specificType[index] == 235 || core.Sprite_specificType[index] == 236)
				{
					core.Sprite_Vy[index] = (short) -core.Sprite_Vy[index];
				}
				break;
			}
			case 230:
			{
				// Frame timeline: -1 until Engine_scale(64), 0 until scaled 80, 1 until scaled
				// 144, 0 until scaled 160, then -1 and the timeline restarts.
				core.Sprite_moveWithScenery = true;
				if (core.Sprite_movePosition[index] < core.Engine_scale(64))
				{
					core.Sprite_currentFrame[index] = -1;
				}
				else if (core.Sprite_movePosition[index] < core.Engine_scale(80))
				{
					core.Sprite_currentFrame[index] = 0;
				}
				else if (core.Sprite_movePosition[index] < core.Engine_scale(144))
				{
					core.Sprite_currentFrame[index] = 1;
				}
				else if (core.Sprite_movePosition[index] < core.Engine_scale(160))
				{
					core.Sprite_currentFrame[index] = 0;
				}
				else
				{
					core.Sprite_movePosition[index] = -1;					
					core.Sprite_currentFrame[index] = -1;
				}
				break;
			}
			case 231:
			{
				final int MOVE_XY_BOSS_1_BULLET_COMPENSATE_DIRECTION = 6;
				// Bullets share Boss_1_bulletDirection: the first to reach step 6 while it is 99
				// picks -1, 1 or 0 by whether the ship is more than one full sprite height above,
				// below or neither, and the rest of the volley reuse that choice. Pattern 232 sets
				// it back to 99.
				if (core.Sprite_movePosition[index] == MOVE_XY_BOSS_1_BULLET_COMPENSATE_DIRECTION)
				{
					if (core.Boss_1_bulletDirection == 99)
					{
						if (core.Sprite_y[0] < (core.Sprite_y[index] - core.Sprite_currentHeight(index) * 1000))
						{
							core.Boss_1_bulletDirection = -1;
						}
						else if (core.Sprite_y[0] > (core.Sprite_y[index] + core.Sprite_currentHeight(index) * 1000))
						{
							core.Boss_1_bulletDirection = 1;
						}
						else
						{
							core.Boss_1_bulletDirection = 0;
						}
					}
				}
				// From step 6 Vy is the wave times the shared direction, so direction 0 flies
				// straight.
				core.Sprite_Vx[index] = core.Engine_scale(-8000);
				if (core.Sprite_movePosition[index] >= MOVE_XY_BOSS_1_BULLET_COMPENSATE_DIRECTION)
				{
					core.Sprite_Vy[index] = core.Engine_scale(core.Sprite_moveGeneralSineWave(3000, 6000, core.Sprite_movePosition[index] - MOVE_XY_BOSS_1_BULLET_COMPENSATE_DIRECTION) * core.Boss_1_bulletDirection);
				}
				break;
			}
			case 232:
			{
				core.Sprite_moveWithScenery = true;
				// First Engine_scale(256) steps: hidden at frame -1, not vulnerable, energy
				// cached, bullet direction reset; at Engine_scale(128) three type 39 sprites
				// appear across its body.
				if (core.Sprite_movePosition[index] < core.Engine_scale(256))
				{	
					core.Boss_1_bulletDirection = 99;	
                    core.Boss_vulnerable = false;
                    core.Boss_cachedEnergy = core.Sprite_energy[index];	
					core.Sprite_currentFrame[index] = -1;
					if (core.Sprite_movePosition[index] == core.Engine_scale(128))
					{
						core.SpriteManager_addSprite(core.Sprite_x[index], core.Sprite_y[index] - core.Sprite_halfHeight[index] / 2, 39);
						core.SpriteManager_addSprite(core.Sprite_x[index] - core.Sprite_halfWidth[index] / 2, core.Sprite_y[index], 39);
						core.SpriteManager_addSprite(core.Sprite_x[index] + core.Sprite_halfWidth[index] / 2, core.Sprite_y[index] + core.Sprite_halfHeight[index] / 2, 39);
					}
				}
				else if (core.Sprite_movePosition[index] < core.Engine_scale(280))
				{
					// Wait
				}
				else if (core.Sprite_movePosition[index] < (core.Engine_scale(280) + 24))
				{					
					// Then 24 firing steps, spawning type 271 on steps divisible by 3 in their
					// second half. If Engine_scale(280) is 280, that is steps 294, 297, 300 and
					// 303.
					if (core.Sprite_movePosition[index] >= (core.Engine_scale(280) + 12) &&
						core.Sprite_movePosition[index] % 3 == 0)
					{
						core.SpriteManager_addSprite(core.Sprite_x[index], core.Sprite_y[index], 271);
					}
				}
				else if (core.Sprite_movePosition[index] < (core.Engine_scale(280) + 24 + core.Engine_scale(64)))
				{					
					// Holds frame 24 for Engine_scale(64) steps.
					core.Sprite_currentFrame[index] = 24;
				}
				else
				{
			    	// The restart skips the opening: the timeline returns to Engine_scale(280),
			    	// and Boss_vulnerable, set true here, is not cleared again on later cycles.
			    	core.Boss_1_bulletDirection = 99;
                	core.Boss_vulnerable = true;
					core.Sprite_currentFrame[index] = 24;
					core.Sprite_movePosition[index] = core.Engine_scale(280);
				}
				break;
			}
			case 233:
			{
				core.Sprite_relativeToScenery = true;
				// segmentNumber counts from 1 for type 273, and the multiplier is segmentNumber *
				// 100, so type 275 is segment 3 with 300. Each segment runs the wave 2 steps ahead
				// of the one before, and Vy reads it 2 steps behind Vx, negated.
				final int segmentNumber = core.Sprite_specificType[index] - 273 + 1;
				final int multiplier = ((segmentNumber * 1000) / 10);
				
				core.Sprite_Vx[index] = core.Engine_scale(Core.Maths_multiply(multiplier, core.Sprite_moveGeneralSineWave(3000, 5000, core.Sprite_movePosition[index] + (segmentNumber * 2) - 18)));
				
				core.Sprite_Vy[index] = core.Engine_scale(Core.Maths_multiply(multiplier, -core.Sprite_moveGeneralSineWave(3000, 5000, core.Sprite_movePosition[index] + (segmentNumber * 2) - 20)));
				break;
			}
			case 243:
			{
				core.Sprite_moveWithScenery = true;
				
                // Step 0 opens a shielded spell at Engine_scale(-128); on reaching -1 the timeline
                // is set to energy + 1.
                if (core.Sprite_movePosition[index] == 0)
                {
                	 core.Sprite_movePosition[index] = core.Engine_scale(-128);
                }
                if (core.Sprite_movePosition[index] == -1)
                {
                	 core.Sprite_movePosition[index] = (short)(core.Sprite_energy[index] + 1);
                }
                if (core.Sprite_movePosition[index] < 0)
                {	
                    core.Boss_vulnerable = false;
                    core.Boss_cachedEnergy = core.Sprite_energy[index];
                    // While shielded, frame 0 is replaced by -1.
                    if (core.Sprite_currentFrame[index] == 0)
                    {
                    	core.Sprite_currentFrame[index] = -1;
                    }
                }
                else
                {	
                    core.Boss_vulnerable = true;
                    // The timeline is held at energy + 1 while energy is unchanged; any change,
                    // such as a hit, restarts the shield. With energy 20 it sits at 21; a hit to
                    // 19 sends it back to Engine_scale(-128).
                    if ((core.Sprite_movePosition[index] - 1) != core.Sprite_energy[index])
                    {
                    	core.Sprite_movePosition[index] = core.Engine_scale(-128);
                    }
                    else
                    {
                    	core.Sprite_movePosition[index] = core.Sprite_energy[index];
                    }
                }
                
                if (core.Map_endLevelCheckpointReached)
                {
                	core.Boss_2_fireCounter++;
					// Fires once the counter reaches Boss_2_FIRE_FREQUENCY less half of it scaled
					// by the firing multiplier: multiplier 1000 halves the wait, 0 keeps it whole.
					if (core.Boss_2_fireCounter >= (core.Boss_2_FIRE_FREQUENCY - (core.Boss_2_FIRE_FREQUENCY / 2 * core.Weapon_enemyFiringMultiplier) / 1000))
					{
						// Gathers the slots of live type 284 sprites; segmentArray holds 10, so at
						// most 10 such sprites may exist, and at least one must for the random
						// pick.
						int[] segmentArray = new int[10];
						int numLiveSegments = 0;
						for (int i = 0; i < 64; i++)
						{
							if (core.Sprite_specificType[i] == 284)
							{
								segmentArray[numLiveSegments] = i;
								numLiveSegments++;
							}
						}					
						// Math.abs of nextInt modulo the count gives an index from 0 to count - 1.
						int rndSegment = Math.abs(core.random.nextInt() % numLiveSegments);
						
						// Six bullets spread evenly around a random segment
						int Boss_2_bulletSpeed = core.Engine_scale(3000 + ((3000 * core.Weapon_enemyFiringMultiplier) / 1000));						
						// Bullet speed is scaled 3000 plus 3000 times the multiplier over 1000;
						// the six type 290 bullets take angle arguments 0 to 300000 in steps of
						// 60000.
						core.SpriteManager_addSprite(core.Sprite_x[segmentArray[rndSegment]], core.Sprite_y[segmentArray[rndSegment]],
                    			   			   		Core.Maths_multiply(core.Maths_cosine(0), Boss_2_bulletSpeed),
                    			   			   		Core.Maths_multiply(core.Maths_sine(0), Boss_2_bulletSpeed),
                    					   			290, -1);	
						core.SpriteManager_addSprite(core.Sprite_x[segmentArray[rndSegment]], core.Sprite_y[segmentArray[rndSegment]],
 								 					Core.Maths_multiply(core.Maths_cosine(60000), Boss_2_bulletSpeed),
 								  			   		Core.Maths_multiply(core.Maths_sine(60000), Boss_2_bulletSpeed),
 								  			   		290, -1);	
						core.SpriteManager_addSprite(core.Sprite_x[segmentArray[rndSegment]], core.Sprite_y[segmentArray[rndSegment]],
 								 					Core.Maths_multiply(core.Maths_cosine(120000), Boss_2_bulletSpeed),
 								  			   		Core.Maths_multiply(core.Maths_sine(120000), Boss_2_bulletSpeed),
 								  			   		290, -1);	
						core.SpriteManager_addSprite(core.Sprite_x[segmentArray[rndSegment]], core.Sprite_y[segmentArray[rndSegment]], 
 								 					Core.Maths_multiply(core.Maths_cosine(180000), Boss_2_bulletSpeed),
 								  			   		Core.Maths_multiply(core.Maths_sine(180000), Boss_2_bulletSpeed),
 								  			   		290, -1);	
						core.SpriteManager_addSprite(core.Sprite_x[segmentArray[rndSegment]], core.Sprite_y[segmentArray[rndSegment]], 
 								 					Core.Maths_multiply(core.Maths_cosine(240000), Boss_2_bulletSpeed),
 								  			   		Core.Maths_multiply(core.Maths_sine(240000), Boss_2_bulletSpeed),
 								  			   		290, -1);	
						core.SpriteManager_addSprite(core.Sprite_x[segmentArray[rndSegment]], core.Sprite_y[segmentArray[rndSegment]], 
 								 					Core.Maths_multiply(core.Maths_cosine(300000), Boss_2_bulletSpeed),
 								  			   		Core.Maths_multiply(core.Maths_sine(300000), Boss_2_bulletSpeed),
 								  			   		290, -1);	
							
						core.Boss_2_fireCounter = 0;
					}
                }
				break;
			}
			case 244:
			{
				// Phase ends for the segment path, running totals of turtle frame counts as in the
				// snake patterns.
				final int PHASE_CUM_LENGTH_1	=	core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_SMALL];
				final int PHASE_CUM_LENGTH_2	=	PHASE_CUM_LENGTH_1 + (core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_SMALL]);
				final int PHASE_CUM_LENGTH_3	=	PHASE_CUM_LENGTH_2 + (core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_SMALL]);
				final int PHASE_CUM_LENGTH_4	=	PHASE_CUM_LENGTH_3 + (core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_SMALL]);
				final int PHASE_CUM_LENGTH_5	=	PHASE_CUM_LENGTH_4 + (core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_SMALL] + core.Sprite_turtle_EIGHTH_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_SMALL]);
				final int PHASE_CUM_LENGTH_6	=	PHASE_CUM_LENGTH_5 + (core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_SMALL]);
				final int PHASE_CUM_LENGTH_7	=	PHASE_CUM_LENGTH_6 + (core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_LARGE] * 2);
				final int PHASE_CUM_LENGTH_8	=	PHASE_CUM_LENGTH_7 + (core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_LARGE]);
				final int PHASE_CUM_LENGTH_9	=	PHASE_CUM_LENGTH_8 + (core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_SMALL] * 2);
				final int PHASE_CUM_LENGTH_10	=	PHASE_CUM_LENGTH_9 + (core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_SMALL]);
				final int PHASE_CUM_LENGTH_11	=	PHASE_CUM_LENGTH_10 + (core.Sprite_turtle_EIGHTH_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_SMALL]);
				final int PHASE_CUM_LENGTH_12	=	PHASE_CUM_LENGTH_11 + (core.Sprite_turtle_EIGHTH_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_LARGE] * 7);
				final int PHASE_CUM_LENGTH_13	=	PHASE_CUM_LENGTH_12 + (core.Sprite_turtle_EIGHTH_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_LARGE] * 5) + (core.Sprite_turtle_EIGHTH_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_SMALL]);
				final int PHASE_CUM_LENGTH_14	=	PHASE_CUM_LENGTH_13 + (core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_LARGE] * 2);
				final int PHASE_CUM_LENGTH_15	=	PHASE_CUM_LENGTH_14 + (core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_LARGE] * 3) + (core.Sprite_turtle_EIGHTH_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_LARGE]);
				final int PHASE_CUM_LENGTH_16	=	PHASE_CUM_LENGTH_15 + (core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_LARGE] * 3);
				final int PHASE_CUM_LENGTH_17	=	PHASE_CUM_LENGTH_16 + (core.Sprite_turtle_EIGHTH_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_LARGE]) + (core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_LARGE]);
				final int PHASE_CUM_LENGTH_18	=	PHASE_CUM_LENGTH_17 + (core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_SMALL] * 4);
				final int PHASE_CUM_LENGTH_19	=	PHASE_CUM_LENGTH_18 + (core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_SMALL] * 2);
				final int PHASE_CUM_LENGTH_20	=	PHASE_CUM_LENGTH_19 + (core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_LARGE]);
				final int PHASE_CUM_LENGTH_21	=	PHASE_CUM_LENGTH_20 + (core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_LARGE] * 3);
				final int PHASE_CUM_LENGTH_22	=	PHASE_CUM_LENGTH_21 + (core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_SMALL] * 2);
				final int PHASE_CUM_LENGTH_23	=	PHASE_CUM_LENGTH_22 + (core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_SMALL] * 5);
				final int PHASE_CUM_LENGTH_24	=	PHASE_CUM_LENGTH_23 + (core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_LARGE]);
				final int PHASE_CUM_LENGTH_25	=	PHASE_CUM_LENGTH_24 + (core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_LARGE] * 8);
				final int PHASE_CUM_LENGTH_26	=	PHASE_CUM_LENGTH_25 + (core.Sprite_turtle_EIGHTH_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_LARGEST]);
				final int PHASE_CUM_LENGTH_27	=	PHASE_CUM_LENGTH_26 + (core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_SMALL] * 5);
				final int PHASE_CUM_LENGTH_28	=	PHASE_CUM_LENGTH_27 + (core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_LARGE]) + (core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_SMALL]);
				final int PHASE_CUM_LENGTH_29	=	PHASE_CUM_LENGTH_28 + (core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_LARGE]);
				final int PHASE_CUM_LENGTH_30	=	PHASE_CUM_LENGTH_29 + (core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_LARGE]);
				final int PHASE_CUM_LENGTH_31	=	PHASE_CUM_LENGTH_30 + (core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_LARGE] * 8);
				final int PHASE_CUM_LENGTH_32	=	PHASE_CUM_LENGTH_31 + (core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_LARGEST]);
				final int PHASE_CUM_LENGTH_33	=	PHASE_CUM_LENGTH_32 + (core.Sprite_turtle_EIGHTH_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_SMALL]);
				final int PHASE_CUM_LENGTH_34	=	PHASE_CUM_LENGTH_33 + (core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_SMALL] * 4);
				final int PHASE_CUM_LENGTH_35	=	PHASE_CUM_LENGTH_34 + (core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_LARGEST]);
				final int PHASE_CUM_LENGTH_36	=	PHASE_CUM_LENGTH_35 + (core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_SMALL]);
				final int PHASE_CUM_LENGTH_37	=	PHASE_CUM_LENGTH_36 + (core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_LARGE]);
				if (core.Sprite_movePosition[index] >= 0)
				{
					// The first phase resets the offscreen markers and the loop counter, so they
					// are fresh each time a segment starts the path.
					if (core.Sprite_movePosition[index] < PHASE_CUM_LENGTH_1)						
					{
						core.Boss_2_offscreenRightX = -1;
						core.Boss_2_offscreenRightY = -1;
						core.Boss_2_offscreenLeftX = -1;
						core.Boss_2_offscreenLeftY = -1;
						core.Boss_2_loopCounter = 0;
						core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_SMALL, 5, core.Sprite_movePosition[index] - 0, false, index);
					}
					else if (core.Sprite_movePosition[index] < PHASE_CUM_LENGTH_2)
					{
						core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_SMALL, 1, core.Sprite_movePosition[index] - PHASE_CUM_LENGTH_1, true, index);
					}
					else if (core.Sprite_movePosition[index] < PHASE_CUM_LENGTH_3)
					{
						core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_SMALL, 5, core.Sprite_movePosition[index] - PHASE_CUM_LENGTH_2, false, index);
					}
					else if (core.Sprite_movePosition[index] < PHASE_CUM_LENGTH_4)
					{
						core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_SMALL, 1, core.Sprite_movePosition[index] - PHASE_CUM_LENGTH_3, true, index);
					}
					else if (core.Sprite_movePosition[index] < PHASE_CUM_LENGTH_5)
					{						
						core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_SMALL, 5, core.Sprite_movePosition[index] - PHASE_CUM_LENGTH_4, false, index);						
					}
					else if (core.Sprite_movePosition[index] < PHASE_CUM_LENGTH_6)
					{
						// Phases 6 and 8 set their arc only on their first step and coast at that
						// velocity for the rest; phase 11 sets it only on its last step. Ranges
						// with no branch, such as 9 to 10 or 13 to 14, coast as well.
						if (core.Sprite_movePosition[index] == PHASE_CUM_LENGTH_5)
						{
							core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_SMALL, 0, core.Sprite_movePosition[index] - PHASE_CUM_LENGTH_5, false, index);
						}						
					}
					else if (core.Sprite_movePosition[index] < PHASE_CUM_LENGTH_7)
					{
						core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_LARGE, 0, core.Sprite_movePosition[index] - PHASE_CUM_LENGTH_6, false, index);						
					}
					else if (core.Sprite_movePosition[index] < PHASE_CUM_LENGTH_8)
					{
						if (core.Sprite_movePosition[index] == PHASE_CUM_LENGTH_7)
						{
							core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_LARGE, 4, core.Sprite_movePosition[index] - PHASE_CUM_LENGTH_7, false, index);
						}
						
					}
					else if (core.Sprite_movePosition[index] < PHASE_CUM_LENGTH_9)
					{
						core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_SMALL, 4, core.Sprite_movePosition[index] - PHASE_CUM_LENGTH_8, true, index);						
					}
					else if (core.Sprite_movePosition[index] >= PHASE_CUM_LENGTH_10)
					{
						if (core.Sprite_movePosition[index] < PHASE_CUM_LENGTH_11)
						{
							if (core.Sprite_movePosition[index] == PHASE_CUM_LENGTH_11 - 1)
							{
								core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_SMALL, 7, core.Sprite_movePosition[index] - PHASE_CUM_LENGTH_10, true, index);
							}
						}
						else if (core.Sprite_movePosition[index] < PHASE_CUM_LENGTH_12)
						{
							core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_LARGE, 0, core.Sprite_movePosition[index] - PHASE_CUM_LENGTH_11, true, index);	
						}
						else if (core.Sprite_movePosition[index] < PHASE_CUM_LENGTH_13)
						{
							core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_LARGE, 1, core.Sprite_movePosition[index] - PHASE_CUM_LENGTH_12, false, index);	
						}
						else
						{
							if (core.Sprite_movePosition[index] >= PHASE_CUM_LENGTH_14)
							{
								if (core.Sprite_movePosition[index] < PHASE_CUM_LENGTH_15)
								{
									core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_LARGE, 7, core.Sprite_movePosition[index] - PHASE_CUM_LENGTH_14, false, index);	
								}
								else if (core.Sprite_movePosition[index] < PHASE_CUM_LENGTH_16)
								{
									core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_LARGE, 2, core.Sprite_movePosition[index] - PHASE_CUM_LENGTH_15, true, index);
								}
								else if (core.Sprite_movePosition[index] < PHASE_CUM_LENGTH_17)
								{
									core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_LARGE, 0, core.Sprite_movePosition[index] - PHASE_CUM_LENGTH_16, false, index);
								}
								else if (core.Sprite_movePosition[index] < PHASE_CUM_LENGTH_18)
								{
									core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_SMALL, 5, core.Sprite_movePosition[index] - PHASE_CUM_LENGTH_17, true, index);
								}
								else if (core.Sprite_movePosition[index] < PHASE_CUM_LENGTH_19)
								{
									core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_SMALL, 3, core.Sprite_movePosition[index] - PHASE_CUM_LENGTH_18, false, index);
								}
								else if (core.Sprite_movePosition[index] >= PHASE_CUM_LENGTH_20)
								{
									if (core.Sprite_movePosition[index] < PHASE_CUM_LENGTH_21)
									{
										core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_LARGE, 1, core.Sprite_movePosition[index] - PHASE_CUM_LENGTH_20, true, index);
									}
									else
									{
										if (core.Sprite_movePosition[index] >= PHASE_CUM_LENGTH_22)
										{
											if (core.Sprite_movePosition[index] < PHASE_CUM_LENGTH_23)
											{
												core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_SMALL, 1, core.Sprite_movePosition[index] - PHASE_CUM_LENGTH_22, false, index);
											}
											else
											{
												if (core.Sprite_movePosition[index] >= PHASE_CUM_LENGTH_24)
												{
													if (core.Sprite_movePosition[index] < PHASE_CUM_LENGTH_25)
													{
														// While parked offscreen the segment is pinned to
														// the position it had on first entering this phase.
														// The markers are reset only in phase 1, so every
														// later loop parks at the same spot.
														if (core.Boss_2_offscreenRightX == -1)
														{
															core.Boss_2_offscreenRightX = core.Sprite_x[index];
															core.Boss_2_offscreenRightY = core.Sprite_y[index];  
														}
														core.Sprite_x[index] = core.Boss_2_offscreenRightX;
														core.Sprite_y[index] = core.Boss_2_offscreenRightY;
													}
													else if (core.Sprite_movePosition[index] < PHASE_CUM_LENGTH_26)
													{
														core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_LARGEST, 6, core.Sprite_movePosition[index] - PHASE_CUM_LENGTH_25, false, index);
													}
													else if (core.Sprite_movePosition[index] < PHASE_CUM_LENGTH_27)
													{
														core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_SMALL, 0, core.Sprite_movePosition[index] - PHASE_CUM_LENGTH_26, true, index);
													}
													else
													{
														if (core.Sprite_movePosition[index] >= PHASE_CUM_LENGTH_28)
														{
															if (core.Sprite_movePosition[index] < PHASE_CUM_LENGTH_29)
															{
																core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_LARGE, 6, core.Sprite_movePosition[index] - PHASE_CUM_LENGTH_28, false, index);
															}
															else if (core.Sprite_movePosition[index] < PHASE_CUM_LENGTH_30)
															{
																core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_LARGE, 0, core.Sprite_movePosition[index] - PHASE_CUM_LENGTH_29, true, index);
															}
															else if (core.Sprite_movePosition[index] < PHASE_CUM_LENGTH_31)
															{
																if (core.Boss_2_offscreenLeftX == -1)
																{
																	core.Boss_2_offscreenLeftX = core.Sprite_x[index];
																	core.Boss_2_offscreenLeftY = core.Sprite_y[index];
																}
																core.Sprite_x[index] = core.Boss_2_offscreenLeftX;
																core.Sprite_y[index] = core.Boss_2_offscreenLeftY;
															}
															else if (core.Sprite_movePosition[index] < PHASE_CUM_LENGTH_32)
															{
																core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_LARGEST, 2, core.Sprite_movePosition[index] - PHASE_CUM_LENGTH_31, false, index);
															}
															else if (core.Sprite_movePosition[index] < PHASE_CUM_LENGTH_33)
															{
																core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_SMALL, 4, core.Sprite_movePosition[index] - PHASE_CUM_LENGTH_32, true, index);
															}
															else if (core.Sprite_movePosition[index] < PHASE_CUM_LENGTH_34)
															{
																core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_SMALL, 3, core.Sprite_movePosition[index] - PHASE_CUM_LENGTH_33, false, index);
															}
															else if (core.Sprite_movePosition[index] < PHASE_CUM_LENGTH_35)
															{
																core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_LARGEST, 5, core.Sprite_movePosition[index] - PHASE_CUM_LENGTH_34, true, index);
															}
															else if (core.Sprite_movePosition[index] < PHASE_CUM_LENGTH_36)
															{
																core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_SMALL, 1, core.Sprite_movePosition[index] - PHASE_CUM_LENGTH_35, false, index);
															}
															else
															{
																if (core.Sprite_movePosition[index] >= PHASE_CUM_LENGTH_37)
																{
																	// The stretch from PHASE_CUM_LENGTH_24 to 37
																	// repeats: the counter reaches 1 after the first
																	// pass, so 24 passes run in all, then energy is set
																	// to 0.
																	if (++core.Boss_2_loopCounter < 24)
																	{
																		core.Sprite_movePosition[index] = (short)PHASE_CUM_LENGTH_24;
																	}
																	else
																	{
																		core.Sprite_energy[index] = 0;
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
				}
				// When the last frame index of the sequence is showing, the frame is set back to
				// 0.
				if (core.Sprite_currentFrame[index] + 1 == core.SpriteManager_frameSequence[core.SpriteManager_FRAME_SEQUENCE[core.Sprite_specificType[index]]].length)
				{
					core.Sprite_currentFrame[index] = 0;
				}
				break;
			}
			case 251:
			{
				// Step 0 is a setup state. The core, type 300, rises at scaled 2500 and holds at 0
				// while its top edge is still positive; once it reaches 0, the first blob slot of
				// types 301 to 310 becomes current and the timeline moves on.
				if (core.Sprite_movePosition[index] == 0)
				{
					if (core.Sprite_specificType[index] == 300)
					{
						core.Boss_vulnerable = false;
                		core.Boss_cachedEnergy = core.Sprite_energy[index];
						if (core.Sprite_y[index] + core.Sprite_Vy[index] -  (core.Sprite_halfHeight[index]) > 0)
						{
							core.Sprite_Vy[index] = core.Engine_scale(-2500);
							core.Boss_5_currentBlob = -1;
							core.Sprite_movePosition[index]--;
							// The break skips the vulnerability check at the end of this case for
							// this frame.
							break;							
						}
						else
						{
							for (int i = 0; i < 64; i++)
							{
								if (core.Sprite_specificType[i] == 301 ||
									core.Sprite_specificType[i] == 302 ||
									core.Sprite_specificType[i] == 303 ||
									core.Sprite_specificType[i] == 304 ||
									core.Sprite_specificType[i] == 305 ||
									core.Sprite_specificType[i] == 306 ||
									core.Sprite_specificType[i] == 307 ||
									core.Sprite_specificType[i] == 308 ||
									core.Sprite_specificType[i] == 309 ||
									core.Sprite_specificType[i] == 310)
								{
									core.Boss_5_currentBlob = i;
									break;
								}
							}							
						}
					}
					else
					{
						// Any other type is vulnerable at once and moves right at scaled 2000,
						// held at step 0, while x + Vx stays within 180000.
						core.Boss_vulnerable = true;
						if (core.Sprite_x[index] + core.Sprite_Vx[index] <= 180000)
						{							
							core.Sprite_Vx[index] = core.Engine_scale(2000);
							core.Sprite_movePosition[index]--;
						}
					}						
				}
				else
				{					
					// After setup, a new random velocity is drawn whenever the next step would
					// take an edge outside 0 to 180000.
					if (core.Sprite_x[index] - core.Sprite_halfWidth[index] + core.Sprite_Vx[index] < 0 ||
						core.Sprite_x[index] + core.Sprite_halfWidth[index] + core.Sprite_Vx[index] > 180000 ||
						core.Sprite_y[index] - core.Sprite_halfHeight[index] + core.Sprite_Vy[index] < 0 ||
						core.Sprite_y[index] + core.Sprite_halfHeight[index] + core.Sprite_Vy[index] > 180000)
					{						
						int MAX_SPEED = core.Engine_scale(3200);
						// MAX_SPEED is half plus half scaled by the firing multiplier; with
						// multiplier 500 and Engine_scale(3200) at 3200 it is 1600 + 800 = 2400.
						// nextInt() % MAX_SPEED lies between -(MAX_SPEED - 1) and MAX_SPEED - 1.
						MAX_SPEED = (MAX_SPEED / 2) + (((MAX_SPEED / 2) * core.Weapon_enemyFiringMultiplier) / 1000);
						core.Sprite_Vx[index] = (short) (core.random.nextInt()%MAX_SPEED);
						core.Sprite_Vy[index] = (short) (core.random.nextInt()%MAX_SPEED);
						
						if (core.Sprite_specificType[index] == 300) // Slow down core
						{
							core.Sprite_Vx[index] /= 2;
							core.Sprite_Vy[index] /= 2;
						}
						// Speeds under 500 either way are pushed 320 further from zero, with 0
						// counting as positive: 0 becomes 320, -100 becomes -420.
						if ((core.Sprite_Vx[index] > -500) &&
							(core.Sprite_Vx[index] < 500))
						{									
							if (core.Sprite_Vx[index] < 0)
							{
								core.Sprite_Vx[index] -= 320;
							}
							else
							{
								core.Sprite_Vx[index] += 320;
							}
						}
						if ((core.Sprite_Vy[index] > -500) &&
							(core.Sprite_Vy[index] < 500))
						{									
							if (core.Sprite_Vy[index] < 0)
							{
								core.Sprite_Vy[index] -= 320;
							}
							else
							{
								core.Sprite_Vy[index] += 320;
							}														
						}
						// Within 22000 of an edge, a velocity heading toward that edge is flipped
						// so the sprite moves back inward.
						if ((core.Sprite_x[index] < 22000 && core.Sprite_Vx[index] < 0) || (core.Sprite_x[index] > 158000 && core.Sprite_Vx[index] > 0))
						{
							core.Sprite_Vx[index] = (short) -core.Sprite_Vx[index];
						}
						if ((core.Sprite_y[index] < 22000 && core.Sprite_Vy[index] < 0) || (core.Sprite_y[index] > 158000 && core.Sprite_Vy[index] > 0))
						{
							core.Sprite_Vy[index] = (short) -core.Sprite_Vy[index];
						}
					}
				}
				if (core.Sprite_specificType[index] == 300)
				{
					// The core turns vulnerable once SpriteManager_contains reports 0 for all ten
					// blob types.
					if (core.SpriteManager_contains(301) +
						core.SpriteManager_contains(302) +
						core.SpriteManager_contains(303) +
						core.SpriteManager_contains(304) +
						core.SpriteManager_contains(305) +
						core.SpriteManager_contains(306) +
						core.SpriteManager_contains(307) +
						core.SpriteManager_contains(308) +
						core.SpriteManager_contains(309) +
						core.SpriteManager_contains(310) == 0)
					{
						core.Boss_vulnerable = true;
					}
				}
				break;
			}
			case 252:
			{
				// FIRING_INTERVAL is Engine_scale(80) less half of it scaled by the multiplier; if
				// the scale gives 80, that is 80 at multiplier 0 and 40 at 1000.
				int FIRING_INTERVAL = core.Engine_scale(80);
				FIRING_INTERVAL -= (FIRING_INTERVAL / 2 * core.Weapon_enemyFiringMultiplier) / 1000;
				core.Sprite_Vx[index] = core.Sprite_Vx[core.Sprite_masterSprite[index]];
				core.Sprite_Vy[index] = core.Sprite_Vy[core.Sprite_masterSprite[index]];

				// Types 292 and 296 fire type 69 once the timeline passes the interval while the
				// ship is to their right and more level than steep from them; firing resets the
				// timeline to 0.
				if ((core.Sprite_specificType[index] == 292 ||
					core.Sprite_specificType[index] == 296) &&
					(Math.abs(core.Sprite_y[index] - core.Sprite_y[0]) < Math.abs(core.Sprite_x[index] - core.Sprite_x[0]) &&
					core.Sprite_x[0] > core.Sprite_x[index] &&
					core.Sprite_movePosition[index] > FIRING_INTERVAL))
				{
					core.SpriteManager_addSprite(core.Sprite_x[index], core.Sprite_y[index], 69);
					core.Sprite_movePosition[index] = 0;				
				}
				// Turret types choose their frame by the larger axis, vertical first here: ship
				// below gives 1, above gives -1, and level or tied gives 0 and, with the ship to
				// the left and the interval passed, fires an aimed type 15 bullet.
				if (core.Sprite_specificType[index] == 299 ||
					core.Sprite_specificType[index] == 297 ||
					core.Sprite_specificType[index] == 298)
				{
					int turretX = core.Sprite_x[index] - core.Sprite_x[0];
					int turretY = core.Sprite_y[index] - core.Sprite_y[0];
					if (Math.abs(turretY) > Math.abs(turretX))
					{
						if (turretY < 0)
						{
							core.Sprite_currentFrame[index] = 1;
						}
						else
						{
							core.Sprite_currentFrame[index] = -1;
						}
					}
					else
					{
						core.Sprite_currentFrame[index] = 0;
						if ((core.Sprite_x[0] < core.Sprite_x[index] &&
							(core.Sprite_movePosition[index] > FIRING_INTERVAL)))
						{
							// Bullet speed is 3000 plus 3000 times the multiplier over 1000, split
							// into axes by Maths_angularVelocity toward the ship.
							int Boss_4_bulletSpeed = 3000 + ((3000 * core.Weapon_enemyFiringMultiplier) / 1000);
							final int[] tmpVxVy = core.Maths_angularVelocity(core.Sprite_x[index], core.Sprite_y[index], core.Sprite_x[0], core.Sprite_y[0], Boss_4_bulletSpeed);
							core.SpriteManager_addSprite(core.Sprite_x[index], core.Sprite_y[index], tmpVxVy[0], tmpVxVy[1], 15, -1);
							core.Sprite_movePosition[index] = 0;				
						}
					}					
				}				
				break;
			}
			case 260:
			{
				// Blob attack cycle. One blob at a time, named by Boss_5_currentBlob, leaves the
				// core: step 0 records its offset from the core, 1 aims at the ship, 2 flies until
				// the next step would leave the screen, 3 aims back at its place, 4 homes in and
				// snaps each axis once close. Other blobs wait at step 0, moving with the core.
				int BLOB_SPEED = core.Engine_scale(5400);
				BLOB_SPEED = (BLOB_SPEED / 2) + (((BLOB_SPEED / 2) * core.Weapon_enemyFiringMultiplier) / 1000);
				
				int coreSpriteIndex = -1;
				for (int i = 0; i < 64; i++)
				{
					if (core.Sprite_specificType[i] == 300)
					{
						coreSpriteIndex = i;
						break;
					}
				}
				// If the slot named as current no longer holds a sprite of general type 6, the
				// turn passes to this blob.
				if (core.Boss_5_currentBlob != -1)
				{
					if (core.SpriteManager_GENERAL_TYPE[core.Sprite_specificType[core.Boss_5_currentBlob]] != 6)
					{
						core.Boss_5_currentBlob = index;
					}
				}
				if (core.Sprite_movePosition[index] == 0)
				{
					core.Sprite_Vx[index] = core.Sprite_Vx[coreSpriteIndex];
					core.Sprite_Vy[index] = core.Sprite_Vy[coreSpriteIndex];
					// A waiting blob copies the core's velocity and holds at step 0.
					if (core.Boss_5_currentBlob != index)
					{
						core.Sprite_movePosition[index]--;
						break;
					}
					else
					{
						core.Boss_5_currentBlobXOffset = core.Sprite_x[index] - core.Sprite_x[coreSpriteIndex];
						core.Boss_5_currentBlobYOffset = core.Sprite_y[index] - core.Sprite_y[coreSpriteIndex];
						core.Boss_5_currentBlobXAligned = false;
						core.Boss_5_currentBlobYAligned = false;
					}					
				}
				else if (core.Sprite_movePosition[index] == 1)
				{
					final int[] tmpVxVy = core.Maths_angularVelocity(core.Sprite_x[index], core.Sprite_y[index], core.Sprite_x[0], core.Sprite_y[0], BLOB_SPEED);
					core.Sprite_Vx[index] = (short) tmpVxVy[0];
					core.Sprite_Vy[index] = (short) tmpVxVy[1];
				}
				else if (core.Sprite_movePosition[index] == 2)
				{
					// Stays in step 2, by decrementing, while the next step keeps it strictly
					// inside 0 to 180000 on both axes.
					if (core.Sprite_x[index] + core.Sprite_Vx[index] > 0 && core.Sprite_x[index] + core.Sprite_Vx[index] < 180000 &&
						core.Sprite_y[index] + core.Sprite_Vy[index] > 0 && core.Sprite_y[index] + core.Sprite_Vy[index] < 180000)
					{				
						core.Sprite_movePosition[index]--;
					}
				}
				else if (core.Sprite_movePosition[index] == 3)
				{
					final int[] tmpVxVy = core.Maths_angularVelocity(core.Sprite_x[index], core.Sprite_y[index], core.Sprite_x[coreSpriteIndex] + core.Boss_5_currentBlobXOffset, core.Sprite_y[coreSpriteIndex] + core.Boss_5_currentBlobYOffset, BLOB_SPEED);
					core.Sprite_Vx[index] = (short) tmpVxVy[0];
					core.Sprite_Vy[index] = (short) tmpVxVy[1];
				}
				else if (core.Sprite_movePosition[index] == 4)
				{					
					// An axis counts as aligned once within BLOB_SPEED of its place; from then on
					// it is pinned to the core's offset and copies the core's velocity on that
					// axis.
					if (core.Sprite_x[index] > (core.Sprite_x[coreSpriteIndex] + core.Boss_5_currentBlobXOffset) - BLOB_SPEED &&
						core.Sprite_x[index] < (core.Sprite_x[coreSpriteIndex] + core.Boss_5_currentBlobXOffset) + BLOB_SPEED)
					{
						core.Boss_5_currentBlobXAligned = true;

					}					
					if (core.Sprite_y[index] > (core.Sprite_y[coreSpriteIndex] + core.Boss_5_currentBlobYOffset) - BLOB_SPEED &&
						core.Sprite_y[index] < (core.Sprite_y[coreSpriteIndex] + core.Boss_5_currentBlobYOffset) + BLOB_SPEED)
					{
						core.Boss_5_currentBlobYAligned = true;

					}
					// Leaving the screen while homing re-aims at the place and clears both aligned
					// flags.
					if ((core.Sprite_x[index] + core.Sprite_Vx[index] < 0 ||
						core.Sprite_x[index] + core.Sprite_Vx[index] > 180000 ||
						core.Sprite_y[index] + core.Sprite_Vy[index] < 0 ||
						core.Sprite_y[index] + core.Sprite_Vy[index] > 180000))
					{
						final int[] tmpVxVy = core.Maths_angularVelocity(core.Sprite_x[index], core.Sprite_y[index], core.Sprite_x[coreSpriteIndex] + core.Boss_5_currentBlobXOffset, core.Sprite_y[coreSpriteIndex] + core.Boss_5_currentBlobYOffset, BLOB_SPEED);
						core.Sprite_Vx[index] = (short)tmpVxVy[0];
						core.Sprite_Vy[index] = (short)tmpVxVy[1];
						core.Boss_5_currentBlobXAligned = false;
						core.Boss_5_currentBlobYAligned = false;
					}
					if (core.Boss_5_currentBlobXAligned)
					{						
						core.Sprite_x[index] = core.Sprite_x[coreSpriteIndex] + core.Boss_5_currentBlobXOffset;
						core.Sprite_Vx[index] = core.Sprite_Vx[coreSpriteIndex];
					}
					if (core.Boss_5_currentBlobYAligned)
					{						
						core.Sprite_y[index] = core.Sprite_y[coreSpriteIndex] + core.Boss_5_currentBlobYOffset;
						core.Sprite_Vy[index] = core.Sprite_Vy[coreSpriteIndex];
					}					
					if (core.Boss_5_currentBlobXAligned &&
						core.Boss_5_currentBlobYAligned)
					{							
						// Back in place: the timeline goes to -1 and the turn passes to the next
						// blob slot above this one, wrapping to the lowest. With blobs in slots 5,
						// 9 and 12, 9 passes to 12 and 12 passes to 5.
						core.Sprite_movePosition[index] = -1;
						int firstBlob = 0;
						for (int i = 0; i < 64; i++)
						{
							if (core.Sprite_specificType[i] == 301 ||
								core.Sprite_specificType[i] == 302 ||
								core.Sprite_specificType[i] == 303 ||
								core.Sprite_specificType[i] == 304 ||
								core.Sprite_specificType[i] == 305 ||
								core.Sprite_specificType[i] == 306 ||
								core.Sprite_specificType[i] == 307 ||
								core.Sprite_specificType[i] == 308 ||
								core.Sprite_specificType[i] == 309 ||
								core.Sprite_specificType[i] == 310)
							{
								if (firstBlob == 0)
								{
									firstBlob = i;
								}
								if (i > index)
								{
									core.Boss_5_currentBlob = i;
									break;
								}
							}
						}
						if (core.Boss_5_currentBlob == index)
						{
							core.Boss_5_currentBlob = firstBlob;
						}
						break;
					}
					// Holds step 4 until both axes are aligned.
					core.Sprite_movePosition[index]--;
				}
				break;
			}
			case 271:
			{
				// Spawn interval is half of scaled 90 plus that half scaled by 1000 minus the
				// multiplier; if the scale gives 90, that is 45 at multiplier 1000 and 90 at 0, so
				// a higher multiplier spawns more often.
				final int DEBRIS_FREQUENCY = core.Engine_scale(90);
				int DEBRIS_FREQUENCY_ADJUSTED = (DEBRIS_FREQUENCY / 2) + (((DEBRIS_FREQUENCY / 2) * (1000 - core.Weapon_enemyFiringMultiplier)) / 1000);
				core.Sprite_moveWithScenery = true;				
				// Hidden until Engine_scale(256); nothing happens up to Engine_scale(315); after
				// that the frame is stepped back on each call.
				if (core.Sprite_movePosition[index] < core.Engine_scale(256))
				{
					core.Sprite_currentFrame[index] = -1;
				}
				else if (core.Sprite_movePosition[index] > core.Engine_scale(315))
				{
					core.Sprite_currentFrame[index]--;
					// On an interval step there is a roughly even chance of one debris sprite of
					// type 314 to 319, picked by the sign-corrected remainder, and a further even
					// chance of one type 321 sprite when none exists yet.
					if ((core.Sprite_movePosition[index] % DEBRIS_FREQUENCY_ADJUSTED) == 0)
					{
						if (core.random.nextInt() % 2 == 0)
						{
							int NUM_DEBRIS_TYPES = 6;
							int debrisType = core.random.nextInt() % NUM_DEBRIS_TYPES;
							if (debrisType < 0)
							{
								debrisType = -debrisType;
							}
							core.SpriteManager_addSprite(core.Sprite_x[index], core.Sprite_y[index], 314 + debrisType);
							if (core.random.nextInt() % 2 == 0 &&
								core.SpriteManager_contains(321) == 0)
							{
								core.SpriteManager_addSprite(core.Sprite_x[index], core.Sprite_y[index], 321);
							}
						}
					}
				}
				break;
			}
			case 272:
			{
				// Follows its master. Step 0 makes the boss invulnerable and caches energy; after
				// the end checkpoint, vulnerability follows the left edge: passing 180000 makes it
				// invulnerable and caches energy again, coming back under makes it vulnerable.
				core.Sprite_Vx[index] = core.Sprite_Vx[core.Sprite_masterSprite[index]];
				core.Sprite_Vy[index] = core.Sprite_Vy[core.Sprite_masterSprite[index]];
				if (core.Sprite_movePosition[index] == 0)
				{
					core.Boss_vulnerable = false;
					core.Boss_cachedEnergy = core.Sprite_energy[index];
				} 
				else if (core.Map_endLevelCheckpointReached)
				{
					if ((core.Boss_vulnerable == true) &&
						(core.Sprite_x[index] - core.Sprite_halfWidth[index]) >= (180000))
					{
						core.Boss_vulnerable = false;
						core.Boss_cachedEnergy = core.Sprite_energy[index];
					}
					else if ((core.Boss_vulnerable == false) &&
							(core.Sprite_x[index] - core.Sprite_halfWidth[index]) < (180000))
					{
						core.Boss_vulnerable = true;
					}
				}
				break;
			}
			case 273:
			{
				core.Sprite_relativeToScenery = true;
				// Crane timeline in unscaled steps: still to 255, left from 256 to 287 (type 313
				// spawns a type 328 sprite at 256), still to 351, right to 383, still to 447, then
				// back to 255 so the next step starts the left move again.
				final short CRANE_PHASE_0_END			= 256;
				final short CRANE_PHASE_1_END			= (CRANE_PHASE_0_END + 32);
				final short CRANE_PHASE_2_END			= (CRANE_PHASE_1_END + 64);
				final short CRANE_PHASE_3_END			= (CRANE_PHASE_2_END + 32);
				final short CRANE_PHASE_4_END			= (CRANE_PHASE_3_END + 64);
				
				if (core.Sprite_movePosition[index] < CRANE_PHASE_0_END)
				{
					core.Sprite_Vx[index] = 0;
				}
				else if (core.Sprite_movePosition[index] < CRANE_PHASE_1_END)
				{
					if (core.Sprite_movePosition[index] == CRANE_PHASE_0_END && core.Sprite_specificType[index] == 313)
					{
						core.SpriteManager_addSprite(core.Sprite_x[index], core.Sprite_y[index], 328);
					}
					core.Sprite_Vx[index] = core.Engine_scale(-2000);
				}
				else if (core.Sprite_movePosition[index] < CRANE_PHASE_2_END)
				{
					core.Sprite_Vx[index] = 0;
				}
				else if (core.Sprite_movePosition[index] < CRANE_PHASE_3_END)
				{
					core.Sprite_Vx[index] = core.Engine_scale(2000);
				}
				else if (core.Sprite_movePosition[index] < CRANE_PHASE_4_END)
				{
					core.Sprite_Vx[index] = 0;
				}
				else
				{
					core.Sprite_movePosition[index] = (CRANE_PHASE_0_END - 1);
				}
				break;
			}
			case 274:
			{
				// Falls at half of scaled 5000 plus that half scaled by the multiplier, and loses
				// one energy each frame it is in collision value 1 or below 180000.
				int Y_SPEED = core.Engine_scale(5000);
				Y_SPEED = (Y_SPEED / 2) + (((Y_SPEED / 2) * core.Weapon_enemyFiringMultiplier) / 1000);
				core.Sprite_Vy[index] = (short) Y_SPEED;
				if (core.Map_fgCheckCollision(core.Sprite_x[index], core.Sprite_y[index], false) == 1 ||
					core.Sprite_y[index] > 180000)
				{
					core.Sprite_energy[index]--;
				}
				break;
			}
			case 275:
			{
				core.Sprite_Vx[index] = core.Sprite_Vx[core.Sprite_masterSprite[index]];
				core.Sprite_Vy[index] = core.Sprite_Vy[core.Sprite_masterSprite[index]];
				break;
			}
			case 276:
			{
				// Rises for 62 steps, holds from 62 to 189 firing aimed type 15 bullets at steps
				// 105 and 148, sinks until step 251, then its energy is set to 0.
				if (core.Sprite_movePosition[index] < 62)
				{
					core.Sprite_Vy[index] = core.Engine_scale(-1000);
				}
				else if (core.Sprite_movePosition[index] < 190)
				{
					core.Sprite_Vy[index] = 0;
					if (core.Sprite_movePosition[index] == 105 || 
						core.Sprite_movePosition[index] == 148)
					{
						int BULLET_SPEED = 3000 + ((3000 * core.Weapon_enemyFiringMultiplier) / 1000);
						final int[] tmpVxVy = core.Maths_angularVelocity(core.Sprite_x[index], core.Sprite_y[index], core.Sprite_x[0], core.Sprite_y[0], BULLET_SPEED);
						core.SpriteManager_addSprite(core.Sprite_x[index], core.Sprite_y[index], core.Engine_scale(tmpVxVy[0]), core.Engine_scale(tmpVxVy[1]), 15, -1);
					}
				}
				else if (core.Sprite_movePosition[index] < 252)
				{
					core.Sprite_Vy[index] = core.Engine_scale(1000);
				}
				else
				{
					core.Sprite_energy[index] = 0;
					
				}
				// Frame by the larger axis, as in pattern 72.
				int Boss7turretX = core.Sprite_x[index] - core.Sprite_x[0];
				int Boss7turretY = core.Sprite_y[index] - core.Sprite_y[0];
				if (Math.abs(Boss7turretX) > Math.abs(Boss7turretY))
				{
					if (Boss7turretX < 0)
					{
						core.Sprite_currentFrame[index] = 1;
					}
					else
					{
						core.Sprite_currentFrame[index] = -1;
					}						
				}
				else
				{
					core.Sprite_currentFrame[index] = 0;
				}					
				break;
			}
			case 282:
			{
				core.Sprite_moveWithScenery = true;
				// Sets Boss_vulnerable on every call. Bristle cycle, built from an animation of 19
				// steps: hidden to step 162, where a spinning star may launch; 163 to 226 caps the
				// frame at 28; 227 to 307 turns frame 0 into -1; then the cycle restarts.
				core.Boss_vulnerable = true;
				final int BRISTLE_ANIM_LENGTH2 = 19;
				if (core.Sprite_movePosition[index] < (8 * BRISTLE_ANIM_LENGTH2) + 11)
				{
					core.Sprite_currentFrame[index] = -1;
					if (core.Sprite_movePosition[index] + 1 == ((8 * BRISTLE_ANIM_LENGTH2) + 11))
					{
						// A star launches when the counter equals 3 - difficulty, so at difficulty
						// 1 on every third cycle. The first of types 325, 326 and 327 not present
						// is spawned; if all three exist none is, though the counter still resets.
						if (core.Boss_8_spinningStarFireCounter == (3 - core.Level_currentDifficulty))
						{
							if (core.SpriteManager_contains(325) == 0)
							{
								core.SpriteManager_addSprite(core.Sprite_x[index], core.Sprite_y[index], 325);
								// Spawning the first star re-enables the bristle animation; it is
								// turned off again at the cycle's end once type 327 is present.
								core.Boss_8_noMoreAnimsRequired = false;
							}
							else if (core.SpriteManager_contains(326) == 0)
							{
								core.SpriteManager_addSprite(core.Sprite_x[index], core.Sprite_y[index], 326);
							}
							else if (core.SpriteManager_contains(327) == 0)
							{
								core.SpriteManager_addSprite(core.Sprite_x[index], core.Sprite_y[index], 327);
							}
							core.Boss_8_spinningStarFireCounter = 0;
						}
						else
						{
							core.Boss_8_spinningStarFireCounter++;
						}
					}					
				}
				else if (core.Sprite_movePosition[index] < (8 * BRISTLE_ANIM_LENGTH2) + 11 + 64)
				{
					if (core.Boss_8_noMoreAnimsRequired)
					{
						core.Sprite_currentFrame[index] = -1;
					}
					else if (core.Sprite_currentFrame[index] > 28)
					{						
						core.Sprite_currentFrame[index] = 28;
					}
				}
				else if (core.Sprite_movePosition[index] < (8 * BRISTLE_ANIM_LENGTH2) + 11 + 128 + 17)
				{
					if (core.Boss_8_noMoreAnimsRequired)
					{
						core.Sprite_currentFrame[index] = -1;
					}
					else if (core.Sprite_currentFrame[index] == 0)
					{
						core.Sprite_currentFrame[index] = -1;
					}				
				}
				else
				{
					if (core.SpriteManager_contains(327) == 1)
					{
						core.Boss_8_noMoreAnimsRequired = true;
					}				
					core.Sprite_movePosition[index] = -1;
					core.Sprite_currentFrame[index] = -1;
				}
				break;
			}
			case 283:
			{
				core.Sprite_moveWithScenery = true;
				int BRISTLE_ANIM_LENGTH = 19;
				// Same cycle length as pattern 282: steps 0 to 151 restart frame 0 every 19 steps,
				// 152 shows frame 19, and on 162 the sprite jumps 180000 right; 163 to 290 show
				// frame 32, and on 290 it jumps back; 291 to 307 wrap the frame modulo 175; then
				// the cycle restarts.
				if (core.Sprite_movePosition[index] < (8 * BRISTLE_ANIM_LENGTH))
				{
					if ((core.Sprite_movePosition[index] % BRISTLE_ANIM_LENGTH) == 0)
					{
						core.Sprite_currentFrame[index] = 0;
					}
				}
				else if (core.Sprite_movePosition[index] < (8 * BRISTLE_ANIM_LENGTH) + 11)
				{
					if (core.Sprite_movePosition[index] == (8 * BRISTLE_ANIM_LENGTH))
					{
						core.Sprite_currentFrame[index] = (byte) BRISTLE_ANIM_LENGTH;
					}
					if (core.Sprite_movePosition[index] + 1 == ((8 * BRISTLE_ANIM_LENGTH) + 11))
					{
						core.Sprite_x[index] += 180000;
					}
				}
				else if (core.Sprite_movePosition[index] < (8 * BRISTLE_ANIM_LENGTH) + 11 + 128)
				{
					core.Sprite_currentFrame[index] = 32;
					if (core.Sprite_movePosition[index] + 1 == ((8 * BRISTLE_ANIM_LENGTH) + 11 + 128))
					{
						core.Sprite_x[index] -= 180000;
					}
				}
				else if (core.Sprite_movePosition[index] < (8 * BRISTLE_ANIM_LENGTH) + 11 + 128 + 17)
				{
					core.Sprite_currentFrame[index] %= (BRISTLE_ANIM_LENGTH + 11 + 128 + 17);
				}
				else
				{									
					core.Sprite_movePosition[index] = -1;
					core.Sprite_currentFrame[index] = 0;
				}
				break;
			}
			case 285:
			{
				// Stars fly left at scaled 6800 for two eighths of the large circle, arc, pause,
				// then loop their last arc: on its final step the timeline returns to one before
				// the arc's start.
				final short BOSS_STAR_1_CUM_LENGTH_1	= (short) (core.Sprite_turtle_EIGHTH_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_LARGE] * 2);
				final short BOSS_STAR_1_CUM_LENGTH_2	= (short) (BOSS_STAR_1_CUM_LENGTH_1 + core.Sprite_turtle_EIGHTH_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_SMALL]);
				final short BOSS_STAR_1_CUM_LENGTH_3	= (short) (BOSS_STAR_1_CUM_LENGTH_2 + core.Sprite_turtle_EIGHTH_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_SMALL]);
				final short BOSS_STAR_1_CUM_LENGTH_4	= (short) (BOSS_STAR_1_CUM_LENGTH_3 + (core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_SMALL] * 4));

				if (core.Sprite_movePosition[index] < BOSS_STAR_1_CUM_LENGTH_1)
				{
					core.Sprite_Vx[index] = core.Engine_scale(-6800);
				}
				else if (core.Sprite_movePosition[index] < BOSS_STAR_1_CUM_LENGTH_2)
				{
					core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_SMALL, 2, core.Sprite_movePosition[index] - BOSS_STAR_1_CUM_LENGTH_1, true, index);
				}
				else if (core.Sprite_movePosition[index] < BOSS_STAR_1_CUM_LENGTH_3)
				{					
					// Pause for star
				}
				else
				{
					core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_SMALL, 3, core.Sprite_movePosition[index] - BOSS_STAR_1_CUM_LENGTH_3, true, index);
					if (core.Sprite_movePosition[index] == BOSS_STAR_1_CUM_LENGTH_4 - 1)
					{
						core.Sprite_movePosition[index] = (short)(BOSS_STAR_1_CUM_LENGTH_3 - 1);
					}
				}
				break;
			}
			case 286:
			{
				// Same as pattern 285 with a small three-eighths arc before a looping large arc.
				final short BOSS_STAR_2_CUM_LENGTH_1	= (short) (core.Sprite_turtle_EIGHTH_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_LARGE] * 2);
				final short BOSS_STAR_2_CUM_LENGTH_2	= (short) (BOSS_STAR_2_CUM_LENGTH_1 + core.Sprite_turtle_EIGHTH_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_SMALL]);
				final short BOSS_STAR_2_CUM_LENGTH_3	= (short) (BOSS_STAR_2_CUM_LENGTH_2 + core.Sprite_turtle_EIGHTH_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_SMALL]);
				final short BOSS_STAR_2_CUM_LENGTH_4	= (short) (BOSS_STAR_2_CUM_LENGTH_3 + (core.Sprite_turtle_EIGHTH_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_SMALL] * 3));
				final short BOSS_STAR_2_CUM_LENGTH_5	= (short) (BOSS_STAR_2_CUM_LENGTH_4 + (core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_LARGE] * 4));

				if (core.Sprite_movePosition[index] < BOSS_STAR_2_CUM_LENGTH_1)
				{
					core.Sprite_Vx[index] = core.Engine_scale(-6800);
				}
				else if (core.Sprite_movePosition[index] < BOSS_STAR_2_CUM_LENGTH_2)
				{							
					core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_SMALL, 2, core.Sprite_movePosition[index] - BOSS_STAR_2_CUM_LENGTH_1, true, index);
				}
				else if (core.Sprite_movePosition[index] < BOSS_STAR_2_CUM_LENGTH_3)
				{					
					// Pause for star
				}
				else if (core.Sprite_movePosition[index] < BOSS_STAR_2_CUM_LENGTH_4)
				{					
					core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_SMALL, 3, core.Sprite_movePosition[index] - BOSS_STAR_2_CUM_LENGTH_3, true, index);
				}
				else
				{
					core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_LARGE, 6, core.Sprite_movePosition[index] - BOSS_STAR_2_CUM_LENGTH_4, true, index);
					if (core.Sprite_movePosition[index] == BOSS_STAR_2_CUM_LENGTH_5 - 1)
					{
						core.Sprite_movePosition[index] = (short)(BOSS_STAR_2_CUM_LENGTH_4 - 1);
					}
				}
				break;
			}
			case 287:
			{
				// The straight runs between arcs last two small quarter-circles, or one for type
				// 327, which shortens the fifth and seventh phases.
				int STRAIGHT_LENGTH = 2;
				if (core.Sprite_specificType[index] == 327)
				{
					STRAIGHT_LENGTH = 1;
				}
				
				final short BOSS_STAR_3_CUM_LENGTH_1	= (short) (core.Sprite_turtle_EIGHTH_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_LARGE] * 2);
				final short BOSS_STAR_3_CUM_LENGTH_2	= (short) (BOSS_STAR_3_CUM_LENGTH_1 + core.Sprite_turtle_EIGHTH_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_SMALL]);
				final short BOSS_STAR_3_CUM_LENGTH_3	= (short) (BOSS_STAR_3_CUM_LENGTH_2 + (core.Sprite_turtle_EIGHTH_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_SMALL] * 2));
				final short BOSS_STAR_3_CUM_LENGTH_4	= (short) (BOSS_STAR_3_CUM_LENGTH_3 + (core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_SMALL] * 2));
				final short BOSS_STAR_3_CUM_LENGTH_5	= (short) (BOSS_STAR_3_CUM_LENGTH_4 + (core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_SMALL] * STRAIGHT_LENGTH));
				final short BOSS_STAR_3_CUM_LENGTH_6	= (short) (BOSS_STAR_3_CUM_LENGTH_5 + (core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_SMALL] * 2));
				final short BOSS_STAR_3_CUM_LENGTH_7	= (short) (BOSS_STAR_3_CUM_LENGTH_6 + (core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_SMALL] * STRAIGHT_LENGTH));
				
				if (core.Sprite_movePosition[index] < BOSS_STAR_3_CUM_LENGTH_1)
				{
					core.Sprite_Vx[index] = core.Engine_scale(-6800);
					// Type 198 flies in faster and has each arc's Vy negated, mirroring its path
					// vertically.
					if (core.Sprite_specificType[index] == 198) // Faster spikes
					{
						core.Sprite_Vx[index] = core.Engine_scale(-9800);
					}
				}
				else if (core.Sprite_movePosition[index] < BOSS_STAR_3_CUM_LENGTH_2)
				{							
					core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_SMALL, 6, core.Sprite_movePosition[index] - BOSS_STAR_3_CUM_LENGTH_1, false, index);
					if (core.Sprite_specificType[index] == 198)
					{
						core.Sprite_Vy[index] = (short) -core.Sprite_Vy[index];
					}
				}
				else if (core.Sprite_movePosition[index] < BOSS_STAR_3_CUM_LENGTH_3)
				{					
					// Pause for star
				}
				else if (core.Sprite_movePosition[index] < BOSS_STAR_3_CUM_LENGTH_4)
				{					
					core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_SMALL, 7, core.Sprite_movePosition[index] - BOSS_STAR_3_CUM_LENGTH_3, false, index);
					if (core.Sprite_specificType[index] == 198)
					{
						core.Sprite_Vy[index] = (short) -core.Sprite_Vy[index];
					}
				}
				else if (core.Sprite_movePosition[index] < BOSS_STAR_3_CUM_LENGTH_5)
				{
					// Pause for star
				}
				else if (core.Sprite_movePosition[index] < BOSS_STAR_3_CUM_LENGTH_6)
				{					
					core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_SMALL, 3, core.Sprite_movePosition[index] - BOSS_STAR_3_CUM_LENGTH_5, false, index);
					if (core.Sprite_specificType[index] == 198)
					{
						core.Sprite_Vy[index] = (short) -core.Sprite_Vy[index];
					}
				}
				else
				{
					// The last phase sets nothing and coasts; at its end the timeline loops back
					// to the arc after the first pause.
					if (core.Sprite_movePosition[index] == BOSS_STAR_3_CUM_LENGTH_7 - 1)
					{
						core.Sprite_movePosition[index] = (short)(BOSS_STAR_3_CUM_LENGTH_3 - 1);
					}
				}
				break;
			}
			case 288:
			{
				// Left at scaled 2000 for 32 steps, stopped for 32, then left at scaled 2500 while
				// Vy takes the wave only where it is higher than the current Vy, so Vy never
				// decreases in this phase.
				if (core.Sprite_movePosition[index] < 32)
				{
					core.Sprite_Vx[index] = core.Engine_scale(-2000);
				}
				else if (core.Sprite_movePosition[index] < 64)
				{
					core.Sprite_Vx[index] = 0;
				}
				else
				{
					core.Sprite_Vx[index] = core.Engine_scale(-2500);
					if (core.Engine_scale(core.Sprite_moveGeneralSineWave(4000, 4500, core.Sprite_movePosition[index] - 64)) > core.Sprite_Vy[index])
					{
						core.Sprite_Vy[index] = core.Engine_scale(core.Sprite_moveGeneralSineWave(4000, 4500, core.Sprite_movePosition[index] - 64));
					}
				}
				break;
			}
			case 289:
			{
				// After the end checkpoint one block of type 200 or 201 is spawned at (0, 0) every
				// 64 steps in a fixed order for 16 blocks, and at step 1280 Boss_killed is set,
				// which hands the ship to the auto-pilot in pattern 0. Before the checkpoint the
				// decrement holds the timeline.
				if (core.Map_endLevelCheckpointReached)
				{
					final int BLOCK_INTERVAL = 64;
					if (core.Sprite_movePosition[index] == BLOCK_INTERVAL * 1)
					{
						core.SpriteManager_addSprite(0, 0, 200);
					}
					else if (core.Sprite_movePosition[index] == BLOCK_INTERVAL * 2)
					{
						core.SpriteManager_addSprite(0, 0, 201);
					}
					else if (core.Sprite_movePosition[index] == BLOCK_INTERVAL * 3)
					{
						core.SpriteManager_addSprite(0, 0, 201);
					}
					else if (core.Sprite_movePosition[index] == BLOCK_INTERVAL * 4)
					{
						core.SpriteManager_addSprite(0, 0, 200);
					}
					else if (core.Sprite_movePosition[index] == BLOCK_INTERVAL * 5)
					{
						core.SpriteManager_addSprite(0, 0, 201);
					}
					else if (core.Sprite_movePosition[index] == BLOCK_INTERVAL * 6)
					{
						core.SpriteManager_addSprite(0, 0, 200);
					}
					else if (core.Sprite_movePosition[index] == BLOCK_INTERVAL * 7)
					{
						core.SpriteManager_addSprite(0, 0, 200);
					}
					else if (core.Sprite_movePosition[index] == BLOCK_INTERVAL * 8)
					{
						core.SpriteManager_addSprite(0, 0, 201);
					}
					else if (core.Sprite_movePosition[index] == BLOCK_INTERVAL * 9)
					{
						core.SpriteManager_addSprite(0, 0, 200);
					}
					else if (core.Sprite_movePosition[index] == BLOCK_INTERVAL * 10)
					{
						core.SpriteManager_addSprite(0, 0, 201);
					}
					else if (core.Sprite_movePosition[index] == BLOCK_INTERVAL * 11)
					{
						core.SpriteManager_addSprite(0, 0, 201);
					}
					else if (core.Sprite_movePosition[index] == BLOCK_INTERVAL * 12)
					{
						core.SpriteManager_addSprite(0, 0, 201);
					}
					else if (core.Sprite_movePosition[index] == BLOCK_INTERVAL * 13)
					{
						core.SpriteManager_addSprite(0, 0, 200);
					}
					else if (core.Sprite_movePosition[index] == BLOCK_INTERVAL * 14)
					{
						core.SpriteManager_addSprite(0, 0, 201);
					}
					else if (core.Sprite_movePosition[index] == BLOCK_INTERVAL * 15)
					{
						core.SpriteManager_addSprite(0, 0, 200);
					}
					else if (core.Sprite_movePosition[index] == BLOCK_INTERVAL * 16)
					{
						core.SpriteManager_addSprite(0, 0, 200);
					}
					else if (core.Sprite_movePosition[index] == BLOCK_INTERVAL * 20)
					{
						core.Boss_killed = true;
					}
				}
				else
				{
					core.Sprite_movePosition[index]--;
				}						
				break;
			}
			
			default:
			{
				// Every pattern not listed above is handled by the fallback class, which sees the
				// same Core state.
				sprite_moveCalcVxVyMediumFull.Sprite_moveCalcVxVy(index);
				break;
			}
		}
	}
}
