import java.util.Random;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/*
 * Sprite management of the Core class: moving, updating, painting and firing for sprites,
 * plus their sizing and turtle-wave helpers.
 */
public class Core implements Runnable {
    public DeviceAPI deviceAPI;
    public Random random = new Random();

    final int[] Sprite_turtle_WAVELENGTH;
    final int[] Sprite_turtle_EIGHTH_CIRCUMFERENCE_FRAMES;
    final int[] Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES;
    public int Level_currentLevel;
    public int Level_currentDifficulty = 0;
    public int Display_currentFrame;

    public int Engine_yOffset;

    int Weapon_enemyFiringMultiplier;

    boolean Boss_vulnerable;
    boolean Boss_killed;

    int Map_FgLayer_Vx;
    boolean[] Map_BOSS;
    boolean Map_endLevelCheckpointReached;

    // Sprite
    short[] SpriteManager_GENERAL_TYPE;
    short[] SpriteManager_FRAME_SEQUENCE;
    short[] SpriteManager_XY_MOVE_PATTERN;
    short[] SpriteManager_FIRING_PATTERN;
    short[] SpriteManager_INITIAL_ENERGY;
    Image[] SpriteManager_images;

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

    Sprite_moveCalcVxVySmallest sprite_moveCalcVxVySmallest;
    boolean Sprite_moveWithScenery;
    boolean Sprite_relativeToScenery;
	public void SpriteManager_move() {
        final int NUM_DIFFICULTY_LEVELS = 4;
        final int NUM_LEVELS = 7;
        final int NUM_POWER_UP_LEVELS = 4;

        // Each factor is mapped to 0..99 before weighting. Integer division gives 33, 16 and 33
        // steps, so top difficulty reaches 99, level 7 reaches 96, and power-up 3 reaches 99.
        int difficultyWeighted = (100 / (NUM_DIFFICULTY_LEVELS - 1)) * Level_currentDifficulty;
        int levelWeighted = (100 / (NUM_LEVELS - 1)) * (Level_currentLevel - 1);
        int powerupWeighted = (100 / (NUM_POWER_UP_LEVELS - 1)) * Weapon_powerUpLevel;

        difficultyWeighted = Maths_multiply(difficultyWeighted, 350);
        levelWeighted = Maths_multiply(levelWeighted, 250);
        powerupWeighted = Maths_multiply(powerupWeighted, 400);

        // The weights 350, 250 and 400 add up to 1000, so the combined value is roughly a
        // per-mille share of the maximum. It is multiplied by 10 before use.
        Weapon_enemyFiringMultiplier = difficultyWeighted + levelWeighted + powerupWeighted;
        Weapon_enemyFiringMultiplier *= 10;

        // There are 64 sprite slots; a specificType of 0 or less marks a slot as free.
        for (int i = 0; i < 64; i++) {
            if (Sprite_specificType[i] > 0) {
				Sprite_move(i);
			}
        }
    }

    public void SpriteManager_update(Graphics g) {
        // Sprites are processed one general type at a time, in order 0 to 8. Types with lower
        // numbers update before, and paint under, those with higher numbers.
        for (int GENERAL_TYPE = 0; GENERAL_TYPE < 9; GENERAL_TYPE++) {
            for (int i = 0; i < 64; i++) {
                if (SpriteManager_GENERAL_TYPE[Sprite_specificType[i]] == GENERAL_TYPE) {
					if(Display_currentFrame % 1 == 0 && Sprite_specificType[i] > 0) {
						// Positions are fixed-point with 1000 units per pixel. Width and height
						// come from the frame image currently shown.
						int w = SpriteManager_images[SpriteManager_frameSequence[SpriteManager_FRAME_SEQUENCE[Sprite_specificType[i]]][Sprite_currentFrame[i]]].getWidth();
						int h = SpriteManager_images[SpriteManager_frameSequence[SpriteManager_FRAME_SEQUENCE[Sprite_specificType[i]]][Sprite_currentFrame[i]]].getHeight();

						int x = Sprite_x[i] / 1000;
						int y = Sprite_y[i] / 1000;

						if (SpriteManager_GENERAL_TYPE[Sprite_specificType[i]] == 1) {
							// Types 1 and 4 are culled against the camera window set by
							// Engine_yOffset, which is 176 wide and 180 high.
							if (x + w < 0 || x-w > 176 || y + h < Engine_yOffset || y-h > Engine_yOffset + 180) {
								Sprite_remove(i);
							}
						} else {
							if (SpriteManager_GENERAL_TYPE[Sprite_specificType[i]] == 5
									|| SpriteManager_GENERAL_TYPE[Sprite_specificType[i]] == 7
									|| SpriteManager_GENERAL_TYPE[Sprite_specificType[i]] == 8
									|| SpriteManager_GENERAL_TYPE[Sprite_specificType[i]] == 0) {
								// Sprite type 122 is only removed once it is more than a full
								// screen width past the left edge.
								if (Sprite_specificType[i] == 122) {
									if (x < -176) {
										Sprite_remove(i);
									}
								} else {
									if (x + w < 0 || x-w > 176 || y + h < 0 || y-h > 180) {
										// Sprites that spawn off-screen survive until they have
										// been seen once; this stops them being removed before
										// they scroll in.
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

					// The slot is checked again because the cull above, or a collision, may
					// already have freed it.
					if(Sprite_specificType[i] > 0) Sprite_checkCollisions(i);
					if(Sprite_specificType[i] > 0) Sprite_update(i);
                }
            }
        }

        // When Player_invincibleTimer is -1, the decrement makes it nonzero forever, so the player
        // stays invincible after a boss kill.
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
                        // The top bound divides by 1000 but the bottom bound does not, so the two
                        // edges are not tested in the same units.
                        if (Sprite_y[i] + Sprite_halfHeight[i] - Engine_yOffset >= 0 && (Sprite_y[i]/1000) - Sprite_halfHeight[i] - Engine_yOffset <= 180) {
                            Sprite_paint(g, i);
                        }
                    }
                }
            }
        }
    }

    public int Player_score;
    int Player_invincibleTimer;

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

    int Weapon_powerUpLevel;

    public void Sprite_update(int i) {
        // Sprites of general types 1, 4 and 5 with no energy left are removed, spawning a
        // follow-on sprite for certain types. Bosses (type 6) only die while Boss_vulnerable is
        // set, and only once.
        if (Sprite_energy[i] <= 0) {
            switch (SpriteManager_GENERAL_TYPE[Sprite_specificType[i]]) {
                case 1: {
                    switch (Sprite_specificType[i]) {
                        case 29:
                        case 30: {
                            SpriteManager_addSprite(Sprite_x[i], Sprite_y[i], 36);
                            // Destroying type 29 or 30 sets the missile repeat timer to a negative
                            // delay.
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
                    // The score is 200 points per unit of the enemy's starting energy.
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

                    // This is a second effect added on top of the explosion chosen above.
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
                    // Death sounds only play while the player, in slot 0, is still alive.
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
                                // On level 3 the boss only dies when exactly one of the parts 291,
                                // 293 and 295 remains. Any other dead part explodes and is
                                // removed.
                                if (SpriteManager_contains(291)
										+ SpriteManager_contains(293)
										+ SpriteManager_contains(295) == 1) {
                                    if (Boss_vulnerable) {
                                        Boss_killed = true;
                                        Boss_explosionInit();

                                        Player_score += 15000;
                                        // Setting Player_invincibleTimer to -1 keeps the player
                                        // invincible from the boss kill onward.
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
        // A killed boss stops moving. Its frame counter is stepped back here and forward again
        // below, so it stays on the same frame.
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
            // The screen test uses 180000 (180 pixels) for x as well as y.
            if (Sprite_x[i] + Sprite_halfWidth[i] >= 0 && Sprite_x[i] - Sprite_halfWidth[i] <= 180000 && Sprite_y[i] + Sprite_halfHeight[i] >= 0 && Sprite_y[i] - Sprite_halfHeight[i] <= 180000) {
                Sprite_beenOnScreen[i] = true;
            }
        }

        // Type 1 never animates. Type 8 is removed after its last frame, while other types loop
        // back to frame 0.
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

        // This is a shared missile animation counter that cycles 0 to 3. It advances once per
        // moved sprite, not once per game frame.
        if (++Weapon_missileCurrentFrame == 4) {
            Weapon_missileCurrentFrame = 0;
        }
    }

    int Weapon_missileRepeatTimer;

    short[][] SpriteManager_frameSequence;

    public int Sprite_currentWidth(int index) {
        int imageIndex = SpriteManager_frameSequence[SpriteManager_FRAME_SEQUENCE[Sprite_specificType[index]]][0];

        // A currentFrame of -1 falls back to frame 0 of the sequence.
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

	int Weapon_MISSILE_REPEAT_DELAY;
	int Weapon_missileCurrentFrame;
	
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
                // Pattern 4 fires five shots in total, one every 24 frames. Each shot starts at a
                // different height: centre, then +2/3, -1/2, -2/3 and +1/2 of the half-height.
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
                // -1 means no shot this frame. A sprite whose real y is exactly -1 would also skip
                // its shot.
                if (y != -1) {
                    SpriteManager_addSprite(Sprite_x[i], y, 17);
                }
            } break;
            case 5: {
                int spriteIndex = Sprite_fireBulletAtPlayerUpdate(i);

                if (spriteIndex > -1) {
                    // The new bullet's move position is started at -6 so that it sits 6 frames
                    // behind the usual path.
                    Sprite_movePosition[spriteIndex] = -6;
                }
            } break;
        }
    }

	public int Sprite_fireBulletAtPlayerUpdate(int i) {
        final int INTERVAL = Engine_scale(32);
        int MISS_RADIUS = Engine_scale(32);
        // A higher firing multiplier aims bullets closer to the player: at a multiplier of 500 the
        // miss radius is halved, and at 1000 or more it is zero or negative.
        MISS_RADIUS = MISS_RADIUS * (1000 - Weapon_enemyFiringMultiplier) / 1000;
        // Bullet speed grows with the multiplier; at 1000 it is twice the base value of 3000
        // before scaling.
        final int SPEED = Engine_scale(3000 + (3000 * Weapon_enemyFiringMultiplier / 1000));
        // The chance of firing rises with the multiplier and with difficulty. At multiplier 0 and
        // difficulty 0 one try in 12 fires; at difficulty 3 that becomes 12/4 = 3, one try in 3.
        // The clamp to 1 keeps the modulo below from dividing by zero.
        int PROBABILITY = 12 * (1000 - Weapon_enemyFiringMultiplier) / 1000;
        PROBABILITY /= (Level_currentDifficulty + 1);
        if (PROBABILITY < 1) {
            PROBABILITY = 1;
        }

        int bulletIndex = -1;
        // the master sprite slot doubles as the firing countdown
        if (Sprite_masterSprite[i]-- == (-INTERVAL) - 2) {
            if (java.lang.Math.abs(random.nextInt()) % PROBABILITY == 0) {
                // The target is the player at slot 0, nudged by a random offset in whole pixels.
                // The offset is scaled by 1000 to match the fixed-point positions. Java's
                // remainder keeps the sign, so the offset can land on either side of the player.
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

                // The move pattern sets these flags. Relative movement subtracts the foreground
                // scroll speed, while moving with the scenery replaces Vx with it. Both stop
                // adjusting once the end checkpoint is reached.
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

        // The position times the wavelength gives an angle in degrees, wrapped to 0..359 and
        // scaled by 1000 for Maths_sine. For example, a position of 10 with wavelength 12 gives
        // 120°.
        int tmp1 = MOVING_ITEM_POSITION * WAVELENGTH * (100000 / Map_X_TILE_RATIO) / 100000;
        int tmp2 = tmp1 % 360;
        int tmp3 = tmp2;
        int tmp4 = Maths_sine(tmp3 * 1000);
        short tmp5 = (short) (tmp4 * VELOCITY / 1000);
        return tmp5;
    }

	public void Sprite_getTurtleSineWave(final int WAVELENGTH, int SPRITE_OFFSET, int MOVING_ITEM_POSITION, boolean REVERSED, int i) {
        // Each offset step shifts the phase by an eighth of a cycle. Adding a quarter cycle for Vy
        // turns the motion into a circle.
        MOVING_ITEM_POSITION += (SPRITE_OFFSET * Sprite_turtle_EIGHTH_CIRCUMFERENCE_FRAMES[WAVELENGTH]);
        Sprite_Vx[i] = (short) Engine_scale(Sprite_moveGeneralSineWave(4200, Sprite_turtle_WAVELENGTH[WAVELENGTH],  MOVING_ITEM_POSITION));
        Sprite_Vy[i] = (short) Engine_scale(Sprite_moveGeneralSineWave(4200, Sprite_turtle_WAVELENGTH[WAVELENGTH],  MOVING_ITEM_POSITION + Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[WAVELENGTH]));

        if (REVERSED) {
            Sprite_Vx[i] *= -1;
        }
    }

	public int Sprite_getTurtleDirection(int i) {
        int turtleDirection = Maths_toInt(Maths_getAngle(Sprite_Vx[i], Sprite_Vy[i]) / 45);
        // An angle outside 0..359 falls outside the eight 45° sectors. Negative results wrap to 7,
        // and 8 or more wrap to 0.
        if (turtleDirection < 0) {
            turtleDirection = 7;
        }
        if (turtleDirection > 7) {
            turtleDirection = 0;
        }
        return turtleDirection;
    }

}
