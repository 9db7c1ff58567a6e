/**
 * Sets each call's velocities, animation frames and phase counters for a sprite, choosing the
 * behaviour from the movement pattern that SpriteManager_XY_MOVE_PATTERN gives for the sprite's
 * specific type; some patterns also add sprites or remove the current one. All state lives in
 * Core's per-sprite arrays at the given index, and sprite 0 is the reference that several patterns
 * approach, follow or aim at. Coordinates appear scaled by 1000: differences are divided by 1000
 * before being compared with distance thresholds, and collision probes step in multiples of 1000.
 * Most patterns branch on Sprite_movePosition as a phase counter, holding a phase by decrementing
 * it or jumping by assigning it. Sprite_relativeToScenery and Sprite_moveWithScenery are single
 * Core fields, not per-sprite arrays, so their values describe the sprite handled by the latest
 * call.
 */
public class Sprite_moveCalcVxVyMediumFull {
    /**
     * Source of the per-sprite arrays, indexed by sprite slot, plus the level, map, random and
     * sprite-manager members used below.
     */
    Core core;

    /**
     * Stores the reference only, so every write below lands directly in the given Core's arrays.
     */
    public Sprite_moveCalcVxVyMediumFull(Core core) {
        this.core = core;
    }

    /**
     * Patterns not listed in the switch leave the sprite untouched. Apart from cases that add
     * sprites or remove this one, writes go only to the slot at index and to the two scenery
     * flags.
     */
    public void Sprite_moveCalcVxVy(int index) {
        switch(core.SpriteManager_XY_MOVE_PATTERN[core.Sprite_specificType[index]]) {
            
            // approach sprite 0 from a set distance, then fire while moving back and forth
            case 73: {
                // * x distance ranges
                final  short  VERY_SHORT_X_DISTANCE =  core.Engine_scale(48);
                final  short       SHORT_X_DISTANCE =  core.Engine_scale(80);
                final  short        LONG_X_DISTANCE =  core.Engine_scale(128);
                final  short   VERY_LONG_X_DISTANCE =  core.Engine_scale(160);

                // ** speeds
                final  short    VX_LEFT_RIGHT =  core.Engine_scale(2000);
                final  short    VY_UP_DOWN = core.Engine_scale(2700);
                final  short    VXVY_DIAGONAL =  core.Engine_scale(1500);
                
                // * a new approach starts at 'movePosition' 0 or 16, firing starts at 32
                if (core.Sprite_movePosition[index] == 0 || core.Sprite_movePosition[index] == 16)
                {
                     // * check distance in x
                    int xDistance = (core.Sprite_x[index] -  core.Sprite_x[0]) / 1000;
                    
                    // xDistance is in whole units and is positive when this sprite lies to the
                    // right of sprite 0. The outer band is 48..160 and the inner close band
                    // 80..128, both inclusive, before Engine_scale.
                    if (xDistance  >= VERY_SHORT_X_DISTANCE && xDistance  <= VERY_LONG_X_DISTANCE)
                    {
                        // If Engine_scale leaves the thresholds unchanged, xDistance 100 gives Vx
                        // 0 and a vertical move toward sprite 0's y; 60 gives a diagonal with
                        // positive Vx, away from sprite 0; 140 gives a diagonal with negative Vx,
                        // toward it.
                        if (xDistance  >= SHORT_X_DISTANCE && xDistance  <= LONG_X_DISTANCE)
                        {
                            // *** close in x -> move vertically
                            core.Sprite_Vx[index] = 0;
                            // Equal y counts as not below, so the sprite then gets the negative
                            // Vy.
                            if ( core.Sprite_y[index] <  core.Sprite_y[0])
                                 core.Sprite_Vy[index] =  VY_UP_DOWN;
                            else
                                 core.Sprite_Vy[index] = (short) - VY_UP_DOWN;
                        }
                        else
                        {
                            // *** within range in x but not close -> move diagonally
                            if (xDistance  < SHORT_X_DISTANCE)
                                 core.Sprite_Vx[index] =  VXVY_DIAGONAL;
                            else
                                 core.Sprite_Vx[index] = (short) - VXVY_DIAGONAL;
                            if ( core.Sprite_y[index] <  core.Sprite_y[0])
                                 core.Sprite_Vy[index] =  VXVY_DIAGONAL;
                            else
                                 core.Sprite_Vy[index] = (short) - VXVY_DIAGONAL;
                        }
                    }
                    else
                    {
                        // ** out of range in x -> move horizontally
                         core.Sprite_Vy[index] = 0;
                        // Below 48 also covers every sprite left of sprite 0, since xDistance is
                        // then negative, and all of those move right; beyond 160 moves left.
                        if (xDistance  < VERY_SHORT_X_DISTANCE)
                             core.Sprite_Vx[index] =  VX_LEFT_RIGHT;
                        else
                             core.Sprite_Vx[index] = (short) - VX_LEFT_RIGHT;
                    }
                }
                else if ( core.Sprite_movePosition[index] < 32)
                {
                    // Positions 1..14 and 17..30 keep the velocity chosen at 0 or 16, and only
                    // 1..14 test for being level in y. Writing -1 at 15 or 31 means a counter
                    // raised by one before the next call reads 0 there and chooses a new
                    // direction.
                    if (core.Sprite_movePosition[index] == 15 || core.Sprite_movePosition[index] == 31)
                    {
                        // * restart the approach
                         core.Sprite_movePosition[index] = -1;
                    }
                    else if (core.Sprite_movePosition[index] < 15)
                    {
                        // * stop once level with sprite 0 in y
                        int yDistance = (core.Sprite_y[index] - core.Sprite_y[0]) / 1000;
                        // Integer division truncates toward zero, so any raw y difference from
                        // -1999 to 1999 passes this ±1 test.
                        if (yDistance >= -1 && yDistance <= 1)
                        {
                             core.Sprite_Vx[index] = 0;
                             core.Sprite_Vy[index] = 0;
                             // 31 is one short of 32; if the counter rises by one before the next
                             // call, that call enters the firing branch instead of the 15/31
                             // restart.
                             core.Sprite_movePosition[index] = 31;
                        }
                    }
                }
                else if ( core.Sprite_movePosition[index] >= 32)
                {
                    // * firing
                    final int relativeFrame = core.Sprite_movePosition[index] - 32;
                     // relativeFrame is 0 at movePosition 32. Vy stays 0 for the whole firing
                     // phase; frames 2..7 move right, 8..13 move left, and 0, 1 and 14 onward
                     // stand still.
                     core.Sprite_Vy[index] = 0;
                    if (relativeFrame >= 2 && relativeFrame <= 13)
                    {
                        if (relativeFrame > 1 && relativeFrame < 8)
                        {
                            if (relativeFrame == 2)
                            {
                                // Sprite_masterSprite acts as a one-shot marker here: at
                                // difficulty 0 or below, the first pass that finds -1 writes -2
                                // and fires nothing, and later passes see -2 and fire. At higher
                                // difficulties every pass fires.
                                if (core.Sprite_masterSprite[index] == -1 && core.Level_currentDifficulty <= 0)
                                {
                                    // **** on the easiest difficulty, mark the sprite instead of firing
                                     core.Sprite_masterSprite[index] = -2;
                                }
                                else
                                {
                                    // *** fire two bullets from the centre of the sprite
                                    final int xBulletOffset = core.Sprite_x[index];
                                    // Both shots start at this sprite's own x and y and differ
                                    // only in the remaining arguments to SpriteManager_addSprite.
                                    core.SpriteManager_addSprite(xBulletOffset,  core.Sprite_y[index], -6000, 0, 18, -1);
                                    core.SpriteManager_addSprite(xBulletOffset,  core.Sprite_y[index], 0, 0, 19, -1);
                                }
                            }

                            // *** move right
                             core.Sprite_Vx[index] =  core.Engine_scale(2000);
                        }
                        else if (relativeFrame > 7 && relativeFrame < 14)
                        {
                            // *** move left
                             core.Sprite_Vx[index] =  core.Engine_scale(-2000);
                        }
                    }
                    else
                    {
                        // ** end of firing
                         core.Sprite_Vx[index] = 0;
                        // Writing 15 hands control back to the non-firing branches. Under a
                        // one-per-call advance the next value is 16, which picks a new approach
                        // direction and runs to the 31 restart without the level-in-y stop, since
                        // that stop only applies below 15.
                        if (relativeFrame == 15)
                             core.Sprite_movePosition[index] = 15;
                    }
                }

                // undo the movement when it would run into foreground scenery
                if (((core.Sprite_Vx[index] < 0) && (core.Map_fgCheckCollision(core.Sprite_x[index]
                        - core.Sprite_halfWidth[index]
                        + core.Sprite_Vx[index],
                    core.Sprite_y[index],
                        false) > 0))
                        || ((core.Sprite_Vx[index] > 0) && (core.Map_fgCheckCollision(core.Sprite_x[index] 
                        + core.Sprite_halfWidth[index] 
                        + core.Sprite_Vx[index],
                    core.Sprite_y[index],
                        false) > 0))) {
                    // Subtracting Vx moves the sprite back one step of its own velocity, so a
                    // later x += Vx would leave it in place. Vx itself is kept, so the frame
                    // choice below still shows the intended direction. The probe sits at the
                    // leading edge one step ahead, and any result above 0 counts as blocked.
                    core.Sprite_x[index] -= core.Sprite_Vx[index];
                }

                // The vertical probe uses x after any horizontal undo above, so the axes are
                // checked one after the other rather than as one diagonal step.
                if (((core.Sprite_Vy[index] < 0) && (core.Map_fgCheckCollision(core.Sprite_x[index],
                    core.Sprite_y[index] - core.Sprite_halfHeight[index] +
                        core.Sprite_Vy[index],
                        false) > 0))
                        || ((core.Sprite_Vy[index] > 0) && (core.Map_fgCheckCollision(core.Sprite_x[index] , core.Sprite_y[index]
                        + core.Sprite_halfHeight[index] +
                        core.Sprite_Vy[index],
                        false) > 0))) {
                    core.Sprite_y[index] -= core.Sprite_Vy[index];
                }
                
                // ** set the frame to be the 'standard' one
                 core.Sprite_currentFrame[index] = 2;
                // Frame 2 survives only when both velocities are 0. Vx is tested last and
                // overrides Vy, so a diagonal with Vx -1500 and Vy +1500 ends on frame 1, not 0.
                if ( core.Sprite_Vy[index] < 0)
                     core.Sprite_currentFrame[index] = 1;
                else if ( core.Sprite_Vy[index] > 0)
                     core.Sprite_currentFrame[index] = 0;

                if ( core.Sprite_Vx[index] < 0)
                     core.Sprite_currentFrame[index] = 1;
                else if ( core.Sprite_Vx[index] > 0)
                     core.Sprite_currentFrame[index] = 0;
                break;
            }
            // red rocketman
            case 74: {
                // Each constant is the first movePosition of its phase. With Engine_scale(32) =
                // 32: phase 1 is 0, phase 2 is 1..2, phase 3 is 3..34, phase 4 is 35..66, phase 6
                // is 67..98, phase 7 is 99..130, phase 8 is 131..194, phase 9 is 195..226, phase
                // 10 is 227 alone, phase 11 is 228..229, and 230 onward is the final standing
                // phase.
                final int PHASE_1_MOVEPOSITION_START = 0;
                final int PHASE_2_MOVEPOSITION_START = PHASE_1_MOVEPOSITION_START + 1;
                final int PHASE_3_MOVEPOSITION_START = PHASE_2_MOVEPOSITION_START + 2;
                final int PAUSE_FRAMES = core.Engine_scale(32);
                final int PHASE_4_MOVEPOSITION_START = PHASE_3_MOVEPOSITION_START + PAUSE_FRAMES;
                final int PHASE_6_MOVEPOSITION_START = PHASE_4_MOVEPOSITION_START + PAUSE_FRAMES;
                final int PHASE_7_MOVEPOSITION_START = PHASE_6_MOVEPOSITION_START + 32;
                final int PHASE_8_MOVEPOSITION_START = PHASE_7_MOVEPOSITION_START + 32;
                final int PHASE_9_MOVEPOSITION_START = PHASE_8_MOVEPOSITION_START + PAUSE_FRAMES*2;
                final int PHASE_10_MOVEPOSITION_START =  PHASE_9_MOVEPOSITION_START + 32;
                final int PHASE_11_MOVEPOSITION_START = PHASE_10_MOVEPOSITION_START + 1;
                final int PHASE_12_MOVEPOSITION_START = PHASE_11_MOVEPOSITION_START + 2;

                // Frames are always stored as these constants minus one, so a frame index raised
                // by one before drawing shows the named frame; standing therefore stores -1.
                final byte RED_ROCKETMAN_STANDING_FRAME = 0;
                final byte RED_ROCKETMAN_CROUCHING_FRAME = 1;
                final byte RED_ROCKETMAN_FLYING_START_FRAME = 2;

                 // Velocities are reset on every call, so the += updates below add to 0 and act as
                 // plain assignments: Vx is 1000 in phase 6, Engine_scale(3000) in phase 8 and
                 // Engine_scale(2000) in phase 10.
                 core.Sprite_Vx[index] = 0;
                 core.Sprite_relativeToScenery = true;
                 core.Sprite_Vy[index] = 0;
                if ( core.Sprite_movePosition[index] <  PHASE_2_MOVEPOSITION_START) {
                    final short ROCKETMAN_FALLING_VELOCITY = 2000;
                    // check if there is 'room' to fall
                    short fallPixels;
                    // The probe looks below the bottom edge at 1000 and then 2000, stopping at the
                    // first result of exactly 1. With no hit the loop exits at 3000, and a hit at
                    // 2000 leaves 2000; both pass the test below, giving Vy 2000 and a decrement
                    // that repeats the phase. Only a hit at 1000 gives Vy 1000 and leaves the
                    // counter alone, so the phase can end.
                    for (fallPixels =  1000;
                            fallPixels <= ROCKETMAN_FALLING_VELOCITY;
                            fallPixels +=  1000)
                    {
                        if (core.Map_fgCheckCollision(core.Sprite_x[index],
                                core.Sprite_y[index] + core.Sprite_halfHeight[index] + fallPixels,
                                false) == 1)
                            break;
                    }

                    if (fallPixels >= ROCKETMAN_FALLING_VELOCITY)    // exclude possibility that 'room' to fall is not enough for Vy
                    {
                         core.Sprite_Vy[index] = ROCKETMAN_FALLING_VELOCITY;
                         // The decrement comes before the missile checks at the end of this case,
                         // so they see -1 here, not 0.
                         core.Sprite_movePosition[index]--;
                    }
                    else
                         core.Sprite_Vy[index] = fallPixels;

                    // ** frame: loop the flying frames
                    if ( core.Sprite_currentFrame[index] < RED_ROCKETMAN_FLYING_START_FRAME - 1)
                         core.Sprite_currentFrame[index] = RED_ROCKETMAN_FLYING_START_FRAME - 1;
                    // Flying frames cycle from 1 up to one below the last index of this type's
                    // frame sequence. Reaching the last index writes 1 back, and any value under
                    // 1, such as the -1 left by standing, is raised to 1 first.
                    if ( core.Sprite_currentFrame[index] ==  core.SpriteManager_frameSequence[core.SpriteManager_FRAME_SEQUENCE[ core.Sprite_specificType[index]]].length - 1)
                         core.Sprite_currentFrame[index] = RED_ROCKETMAN_FLYING_START_FRAME - 1;
                }
                else if ( core.Sprite_movePosition[index] < PHASE_3_MOVEPOSITION_START) {
                     core.Sprite_currentFrame[index] = RED_ROCKETMAN_CROUCHING_FRAME - 1;
                }
                else if ( core.Sprite_movePosition[index] <  PHASE_4_MOVEPOSITION_START) {
                     // Phases 3 and 4 behave the same: both velocities stay at the 0 set above,
                     // and the frame stays on standing.
                     core.Sprite_currentFrame[index] = RED_ROCKETMAN_STANDING_FRAME - 1;
                }
                else if ( core.Sprite_movePosition[index] <  PHASE_6_MOVEPOSITION_START) {
                     core.Sprite_currentFrame[index] = RED_ROCKETMAN_STANDING_FRAME - 1;
                }
                else if ( core.Sprite_movePosition[index] <  PHASE_7_MOVEPOSITION_START) {
                     // Phase 6 climbs at Engine_scale(-2000) in y while drifting 1000 in x.
                     core.Sprite_Vy[index] =  core.Engine_scale(-2000);
                     core.Sprite_Vx[index] += 1000;

                    // ** frame: loop the flying frames
                    if ( core.Sprite_currentFrame[index] < RED_ROCKETMAN_FLYING_START_FRAME - 1)
                         core.Sprite_currentFrame[index] = RED_ROCKETMAN_FLYING_START_FRAME - 1;
                    if ( core.Sprite_currentFrame[index] ==  core.SpriteManager_frameSequence[core.SpriteManager_FRAME_SEQUENCE[ core.Sprite_specificType[index]]].length - 1)
                         core.Sprite_currentFrame[index] = RED_ROCKETMAN_FLYING_START_FRAME - 1;
                }
                else if ( core.Sprite_movePosition[index] <  PHASE_8_MOVEPOSITION_START) {
                    // ** frame: loop the flying frames
                    if ( core.Sprite_currentFrame[index] < RED_ROCKETMAN_FLYING_START_FRAME - 1)
                         core.Sprite_currentFrame[index] = RED_ROCKETMAN_FLYING_START_FRAME - 1;
                    if ( core.Sprite_currentFrame[index] ==  core.SpriteManager_frameSequence[core.SpriteManager_FRAME_SEQUENCE[ core.Sprite_specificType[index]]].length - 1)
                         core.Sprite_currentFrame[index] = RED_ROCKETMAN_FLYING_START_FRAME - 1;
                }
                else if ( core.Sprite_movePosition[index] <  PHASE_9_MOVEPOSITION_START) {
                     // Phase 8 lasts twice PAUSE_FRAMES and moves sideways only. Phases 7 and 9 on
                     // either side of it only animate, with both velocities at 0.
                     core.Sprite_Vx[index] +=  core.Engine_scale(3000);

                    // ** frame: loop the flying frames
                    if ( core.Sprite_currentFrame[index] < RED_ROCKETMAN_FLYING_START_FRAME - 1)
                         core.Sprite_currentFrame[index] = RED_ROCKETMAN_FLYING_START_FRAME - 1;
                    if ( core.Sprite_currentFrame[index] ==  core.SpriteManager_frameSequence[core.SpriteManager_FRAME_SEQUENCE[ core.Sprite_specificType[index]]].length - 1)
                         core.Sprite_currentFrame[index] = RED_ROCKETMAN_FLYING_START_FRAME - 1;
                }
                else if ( core.Sprite_movePosition[index] < PHASE_10_MOVEPOSITION_START) {
                    // ** frame: loop the flying frames
                    if ( core.Sprite_currentFrame[index] < RED_ROCKETMAN_FLYING_START_FRAME - 1)
                         core.Sprite_currentFrame[index] = RED_ROCKETMAN_FLYING_START_FRAME - 1;
                    if ( core.Sprite_currentFrame[index] ==  core.SpriteManager_frameSequence[core.SpriteManager_FRAME_SEQUENCE[ core.Sprite_specificType[index]]].length - 1)
                         core.Sprite_currentFrame[index] = RED_ROCKETMAN_FLYING_START_FRAME - 1;
                }
                else if ( core.Sprite_movePosition[index] <  PHASE_11_MOVEPOSITION_START) {
                     // Phase 10 is a single position, but the same fall probe as phase 1 holds it
                     // by decrementing while a full 2000 step is clear. The sprite keeps its
                     // Engine_scale(2000) Vx while dropping until ground lies within 1000.
                     core.Sprite_Vx[index] +=  core.Engine_scale(2000);
                    final short ROCKETMAN_FALLING_VELOCITY = 2000;
                    // check if there is 'room' to fall
                    short fallPixels;
                    for (fallPixels =  1000;
                            fallPixels <= ROCKETMAN_FALLING_VELOCITY;
                            fallPixels +=  1000)
                    {
                        if (core.Map_fgCheckCollision(core.Sprite_x[index],
                                core.Sprite_y[index] + core.Sprite_halfHeight[index] + fallPixels,
                                false) == 1)
                            break;
                    }

                    if (fallPixels >= ROCKETMAN_FALLING_VELOCITY)    // exclude possibility that 'room' to fall is not enough for Vy
                    {
                         core.Sprite_Vy[index] = ROCKETMAN_FALLING_VELOCITY;
                         core.Sprite_movePosition[index]--;
                    }
                    else
                         core.Sprite_Vy[index] = fallPixels;

                    // ** frame: loop the flying frames
                    if ( core.Sprite_currentFrame[index] < RED_ROCKETMAN_FLYING_START_FRAME - 1)
                         core.Sprite_currentFrame[index] = RED_ROCKETMAN_FLYING_START_FRAME - 1;
                    if ( core.Sprite_currentFrame[index] ==  core.SpriteManager_frameSequence[core.SpriteManager_FRAME_SEQUENCE[ core.Sprite_specificType[index]]].length - 1)
                         core.Sprite_currentFrame[index] = RED_ROCKETMAN_FLYING_START_FRAME - 1;
                }
                else if ( core.Sprite_movePosition[index] <  PHASE_12_MOVEPOSITION_START) {
                     // Two crouching positions follow the landing, then standing with no motion
                     // for every later value.
                     core.Sprite_currentFrame[index] = RED_ROCKETMAN_CROUCHING_FRAME - 1;
                }
                else {
                     core.Sprite_currentFrame[index] =  RED_ROCKETMAN_STANDING_FRAME - 1;
                }
                final int Weapon_ROCKETMAN_HOMING_MISSILE_FREQUENCY = 80;
                // The check reads movePosition after any decrement above, and Java's % keeps the
                // sign, so the -1 left by a held fall gives -1 and spawns nothing. A multiple of
                // 80 adds one to four sprites with 21 as the fifth argument. The larger of
                // difficulty and power-up level sets the count; for example, difficulty 0 with
                // power-up 2 gives three.
                if ( core.Sprite_movePosition[index] % Weapon_ROCKETMAN_HOMING_MISSILE_FREQUENCY == 0) {
                    // straight
                    core.SpriteManager_addSprite( core.Sprite_x[index],  core.Sprite_y[index], -1, 0, 21, -1);
                    // more missiles at higher difficulty or power-up level
                    if ( core.Level_currentDifficulty > 0 ||  core.Weapon_powerUpLevel > 0)
                        core.SpriteManager_addSprite( core.Sprite_x[index],  core.Sprite_y[index], -1, -1, 21, -1);
                    if ( core.Level_currentDifficulty > 1 ||  core.Weapon_powerUpLevel > 1)
                        core.SpriteManager_addSprite( core.Sprite_x[index],  core.Sprite_y[index], 0, -1, 21, -1);
                    if ( core.Level_currentDifficulty > 2 ||  core.Weapon_powerUpLevel > 2)
                        core.SpriteManager_addSprite( core.Sprite_x[index],  core.Sprite_y[index], 1, -1, 21, -1);
                }
                // The interval shrinks as difficulty rises: every 9 positions at difficulty 0,
                // every 7 at difficulty 2. The shot also needs sprite 0 on the left and its y
                // strictly between y - 2*halfHeight and y + halfHeight/2.
                final int Weapon_ROCKETMAN_BLUE_MISSILE_FREQUENCY = 9 -  core.Level_currentDifficulty;
                if ( core.Sprite_movePosition[index] % Weapon_ROCKETMAN_BLUE_MISSILE_FREQUENCY == 0
                        &&  core.Sprite_x[0] <  core.Sprite_x[index]
                        &&  core.Sprite_y[0] >  core.Sprite_y[index] - core.Sprite_halfHeight[index]*2
                        &&  core.Sprite_y[0] <  core.Sprite_y[index] + core.Sprite_halfHeight[index]/2) {
                    core.SpriteManager_addSprite( core.Sprite_x[index],  core.Sprite_y[index], 20);
                }
                break;
            }
            // * brain
            case 101: {
                // wait before doing anything
                final short BRAIN_PHASE_1_LENGTH =  core.Engine_scale(96);
                // move vertically
                final short BRAIN_PHASE_2_LENGTH = 32;
                // Each _CUM_LENGTH is the end of its phase in movePosition, exclusive for phases 1
                // to 4. Phase 5's end is inclusive and triggers the wrap.
                final short BRAIN_PHASE_2_CUM_LENGTH = (short)(BRAIN_PHASE_1_LENGTH + BRAIN_PHASE_2_LENGTH);
                // curved movement
                final short BRAIN_PHASE_3A_LENGTH = (short)( core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_SMALL] * 3);
                // Phase 3A spans three quarter-turns of the small circle and 3B one eighth-turn of
                // the largest; both lengths come from Core's turtle tables.
                final short BRAIN_PHASE_3A_CUM_LENGTH = (short)(BRAIN_PHASE_2_CUM_LENGTH + BRAIN_PHASE_3A_LENGTH);
                final short BRAIN_PHASE_3B_LENGTH = (short)( core.Sprite_turtle_EIGHTH_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_LARGEST]);
                final short BRAIN_PHASE_3B_CUM_LENGTH = (short)(BRAIN_PHASE_3A_CUM_LENGTH + BRAIN_PHASE_3B_LENGTH);
                // rest before flying around
                final short BRAIN_PHASE_4_LENGTH = 16;
                final short BRAIN_PHASE_4_CUM_LENGTH = (short)( BRAIN_PHASE_3B_CUM_LENGTH + BRAIN_PHASE_4_LENGTH);
                // after this time, 'wrap' back to the start of the random movement
                final short BRAIN_PHASE_5_LENGTH = 64;
                final short BRAIN_PHASE_5_CUM_LENGTH = (short)(BRAIN_PHASE_4_CUM_LENGTH + BRAIN_PHASE_5_LENGTH);

                // Vy is not written in this phase, so it keeps any earlier value.
                if ( core.Sprite_movePosition[index] < BRAIN_PHASE_1_LENGTH) {
                     core.Sprite_relativeToScenery = true;
                     core.Sprite_Vx[index] = 0;
                     core.Sprite_currentFrame[index] = -1;
                }
                else if ( core.Sprite_movePosition[index] < BRAIN_PHASE_2_CUM_LENGTH) {
                     core.Sprite_relativeToScenery = true;
                     core.Sprite_Vx[index] = 0;
                     core.Sprite_Vy[index] =  core.Engine_scale(-5000);

                    // A hit shown by Sprite_whiteFrame during phases 2, 3A or 3B jumps to
                    // BRAIN_PHASE_3B_CUM_LENGTH, the first rest position, and skips the rest of
                    // the entry path.
                    if ( core.Sprite_whiteFrame[index])
                         core.Sprite_movePosition[index] = BRAIN_PHASE_3B_CUM_LENGTH;

                    // Frame 7 wraps to -1, which keeps the entry phases on low frames; the rest
                    // phase lifts anything at or below 7 to 8.
                    if ( core.Sprite_currentFrame[index] == 7)
                         core.Sprite_currentFrame[index] = -1;

                    // move in the opposite vertical direction for the higher sprite types
                    if ( core.Sprite_specificType[index] > 118) {
                         // Types above 118 mirror Vy after it is set, including whatever Vy holds
                         // after the sine-wave call in phases 3A and 3B.
                         core.Sprite_Vy[index] = (short)(- core.Sprite_Vy[index]);
                    }
                }
                else if ( core.Sprite_movePosition[index] < BRAIN_PHASE_3A_CUM_LENGTH) {
                     core.Sprite_relativeToScenery = true;

                    // The offset restarts at 0 when phase 3A begins; phase 3B does the same from
                    // BRAIN_PHASE_3A_CUM_LENGTH.
                    core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_SMALL, 4,  core.Sprite_movePosition[index] - BRAIN_PHASE_2_CUM_LENGTH, false, index);

                    if ( core.Sprite_whiteFrame[index])
                         core.Sprite_movePosition[index] = BRAIN_PHASE_3B_CUM_LENGTH;

                    if ( core.Sprite_currentFrame[index] == 7)
                         core.Sprite_currentFrame[index] = -1;

                    // move in the opposite vertical direction for the higher sprite types
                    if ( core.Sprite_specificType[index] > 118) {
                         core.Sprite_Vy[index] = (short)(- core.Sprite_Vy[index]);
                    }
                }
                else if ( core.Sprite_movePosition[index] < BRAIN_PHASE_3B_CUM_LENGTH) {
                     core.Sprite_relativeToScenery = true;

                    core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_LARGEST, 6,  core.Sprite_movePosition[index] - BRAIN_PHASE_3A_CUM_LENGTH, true, index);

                    if ( core.Sprite_whiteFrame[index])
                         core.Sprite_movePosition[index] = BRAIN_PHASE_3B_CUM_LENGTH;

                    if ( core.Sprite_currentFrame[index] == 7)
                         core.Sprite_currentFrame[index] = -1;

                    // move in the opposite vertical direction for the higher sprite types
                    if ( core.Sprite_specificType[index] > 118) {
                         core.Sprite_Vy[index] = (short)(- core.Sprite_Vy[index]);
                    }
                }
                else if ( core.Sprite_movePosition[index] < BRAIN_PHASE_4_CUM_LENGTH) {
                     core.Sprite_relativeToScenery = true;
                     core.Sprite_Vx[index] = 0;
                     core.Sprite_Vy[index] = 0;
                    // Rest frames start at 8, so any lower frame left from the entry phases is
                    // raised.
                    if ( core.Sprite_currentFrame[index] <= 7)
                         core.Sprite_currentFrame[index] = 8;
                    // *** a hit while resting restores energy
                    if ( core.Sprite_whiteFrame[index])
                         core.Sprite_energy[index]++;
                }
                else if ( core.Sprite_movePosition[index] <= BRAIN_PHASE_5_CUM_LENGTH)
                {
                     // Phase 5 runs from BRAIN_PHASE_4_CUM_LENGTH up to and including
                     // BRAIN_PHASE_5_CUM_LENGTH, and it is the only branch here that clears the
                     // scenery flag. At the upper end the counter becomes BRAIN_PHASE_4_CUM_LENGTH
                     // - 1, the last rest position. If the counter then rises by one, it reads
                     // BRAIN_PHASE_4_CUM_LENGTH, where a new heading is drawn, so each heading
                     // lasts the 64 positions of phase 5.
                     core.Sprite_relativeToScenery = false;

                    // ** repeat the random movement phase
                    if ( core.Sprite_movePosition[index] == BRAIN_PHASE_5_CUM_LENGTH)
                         core.Sprite_movePosition[index] = (short)(BRAIN_PHASE_4_CUM_LENGTH - 1);

                    // ** loop the frames
                    if ( core.Sprite_currentFrame[index] == 0x23)
                         core.Sprite_currentFrame[index] = 0x17;

                    // ** Vy = 8000 marks a drop after being hit
                    if ( core.Sprite_Vy[index] == 8000) {
                         // 0x17 is also where the frame loop restarts after 0x23; during a drop
                         // the frame is pinned there.
                         core.Sprite_currentFrame[index] = 0x17;
                        // Raw y is compared, so the drop ends once y passes 172 whole units. The
                        // counter goes to the last rest position; under a one-per-call advance
                        // that means a single resting call, then a new heading.
                        if ( core.Sprite_y[index] > 172000) {
                            // ** stop the drop and go back to resting
                             core.Sprite_movePosition[index] = (short)(BRAIN_PHASE_4_CUM_LENGTH - 1);
                             core.Sprite_Vy[index] = 0;
                        }
                    }
                    else if ( core.Sprite_whiteFrame[index]) {
                        // *** start dropping
                         core.Sprite_Vx[index] = 0;
                         // Once the 8000 marker is set, the drop test above takes priority on
                         // later calls, so further hits don't restart the drop or draw a new
                         // heading.
                         core.Sprite_Vy[index] = 8000;
                    }
                    else if ( core.Sprite_movePosition[index] ==  BRAIN_PHASE_4_CUM_LENGTH)
                    {
                        // ** straight-line random movement that stays within bounds
                        do
                        {
                             // nextInt() can be negative and Java's % keeps the dividend's sign,
                             // so the raw value lies in -3249..3249 before Engine_scale.
                             core.Sprite_Vx[index] =  core.Engine_scale(core.random.nextInt() % 3250);
                        }
                        // A candidate is kept only if the sprite's box, 64 steps later, stays
                        // within 0..180000; currentWidth is in whole units, hence the *1000.
                        // Example: x 90000, width 20 and Vx 1000 end at 154000 with the right edge
                        // at 174000, so it is accepted.
                        while (( core.Sprite_x[index]
                                +  core.Sprite_Vx[index]*BRAIN_PHASE_5_LENGTH
                                - core.Sprite_currentWidth(index)*1000) < 0
                                || ( core.Sprite_x[index]
                                + core.Sprite_Vx[index]*BRAIN_PHASE_5_LENGTH
                                + core.Sprite_currentWidth(index)*1000) > 180000);

                        do
                        {
                             // Vy draws from the narrower range -1999..1999 before scaling and
                             // uses the same 0..180000 limit with the height.
                             core.Sprite_Vy[index] =  core.Engine_scale(core.random.nextInt() % 2000);
                        }
                        while (( core.Sprite_y[index]
                                + core.Sprite_Vy[index]*BRAIN_PHASE_5_LENGTH
                                - core.Sprite_currentHeight(index)*1000) < 0
                                || ( core.Sprite_y[index]
                                + core.Sprite_Vy[index]*BRAIN_PHASE_5_LENGTH
                                + core.Sprite_currentHeight(index)*1000) > 180000);
                    }
                }
                break;
            }
            // * timed vertical movement
            case 100: {
                 // Only Vy is written in this case; Vx keeps whatever value it held before.
                 core.Sprite_moveWithScenery = true;

                // movePosition 0..31 waits, 32..47 slides vertically, 48..127 holds, and 128
                // onward reverses the animation. Only type 0x74 slides toward negative y. In
                // reverse, subtracting 2 per call steps back one frame net if the frame is raised
                // by one elsewhere; 1 or less goes to -1.
                if ( core.Sprite_movePosition[index] < 32)
                {
                    // ** wait
                     core.Sprite_currentFrame[index] = -1;
                }
                else if ( core.Sprite_movePosition[index] < 48)
                {
                    // ** move slowly up or down depending on type
                    if ( core.Sprite_specificType[index] == 0x74)
                         core.Sprite_Vy[index] =  core.Engine_scale(-1000);
                    else
                         core.Sprite_Vy[index] =  core.Engine_scale(1000);
                    // ** frame
                     core.Sprite_currentFrame[index] = -1;
                }
                else if ( core.Sprite_movePosition[index] < 128)
                {
                    // ** stop and hold the last frame
                     core.Sprite_Vy[index] = 0;
                    // Decrementing at the last index keeps the frame from running past the end of
                    // this type's sequence.
                    if ( core.Sprite_currentFrame[index] ==  core.SpriteManager_frameSequence[core.SpriteManager_FRAME_SEQUENCE[ core.Sprite_specificType[index]]].length - 1)
                         core.Sprite_currentFrame[index]--;
                }
                else
                {
                    // ** play the frames backwards
                    if ( core.Sprite_currentFrame[index] > 1)
                         core.Sprite_currentFrame[index] -= 2;
                    else
                         core.Sprite_currentFrame[index] = -1;
                }
                break;
            }
            // move forward while the way ahead is clear
            case 77: {
                 core.Sprite_Vx[index] = 0;
                // standard setting of scenery motion to Vx
                 core.Sprite_relativeToScenery = true;

                // Vx was just cleared, so the probe reads exactly the right edge, x + halfWidth,
                // at the sprite's own y.
                if (core.Map_fgCheckCollision(core.Sprite_x[index] +  core.Sprite_halfWidth[index] +  core.Sprite_Vx[index],  core.Sprite_y[index], false) == 0) {
                     // 0x5DC is 1500 and is used as given, without Engine_scale. Any nonzero
                     // collision result leaves Vx at 0.
                     core.Sprite_Vx[index] = 0x5DC;
                }
                break;
            }
            // * brown walker
            case 66: {
                // * movement
                final short BROWN_WALKER_SPEED_LEFT =  core.Engine_scale(-938);
                final short BROWN_WALKER_SPEED_RIGHT =  core.Engine_scale(1563);

                int BROWN_WALKER_SPEED;
                // false selects left. The left speed is smaller in magnitude than the right, and
                // whichever is chosen is added on top of the scenery-following Vx set below.
                if (! core.Sprite_direction[index])
                    BROWN_WALKER_SPEED = BROWN_WALKER_SPEED_LEFT;
                else
                    BROWN_WALKER_SPEED = BROWN_WALKER_SPEED_RIGHT;

                final short FALLING_VELOCITY = 6000;

                // * move with the foreground scenery
                 core.Sprite_Vx[index] = (short)(- core.Map_FgLayer_Vx * 1000);

                // Every stage starts from Vx = -Map_FgLayer_Vx * 1000; for example, a layer Vx of
                // 2 gives a base of -2000. By movePosition: 0 falls, 1 recovers, 2 climbs, 3 has
                // no branch, 4 shows the fall frame, 5..6 show failure, 7..29 leap, and 30
                // restarts the cycle.
                if ( core.Sprite_movePosition[index] == 0)
                {
                    // * falling
                    // ** check if there is 'room' to fall
                    short fallPixels;
                    // Two probes below the bottom edge sit a third of the width either side of
                    // centre and step by 1000 up to 6000; a 1 from either one stops the loop.
                    // currentWidth/3 is divided as an integer before *1000, so width 20 gives
                    // offsets of 6000.
                    for (fallPixels =  1000;
                            fallPixels <= FALLING_VELOCITY;
                            fallPixels +=  1000) {
                        if (core.Map_fgCheckCollision( core.Sprite_x[index]
                                - core.Sprite_currentWidth(index)/3*1000,
                                    core.Sprite_y[index] + core.Sprite_halfHeight[index] + fallPixels,
                                        false) == 1)
                            break;
                        if (core.Map_fgCheckCollision( core.Sprite_x[index]
                                + core.Sprite_currentWidth(index)/3*1000,
                                    core.Sprite_y[index] + core.Sprite_halfHeight[index] + fallPixels,
                                        false) == 1)
                            break;
                    }

                    if (fallPixels >= FALLING_VELOCITY)    // exclude possibility that 'room' to fall is not enough for Vy
                    {
                         core.Sprite_Vy[index] = FALLING_VELOCITY;
                         // A hit at the last step, 6000, still counts as a full fall, so only
                         // ground within 5000 ends the stage and lets the counter move on.
                         core.Sprite_movePosition[index]--;
                    }
                    else
                         core.Sprite_Vy[index] = fallPixels;

                    // ** frame
                    if ( core.Sprite_currentFrame[index] >= 5)
                         core.Sprite_currentFrame[index] = -1;
                }
                else if ( core.Sprite_movePosition[index] == 1)
                {
                    // * recover after landing
                     core.Sprite_currentFrame[index] = 17;
                     core.Sprite_Vy[index] = 0;
                }
                else if ( core.Sprite_movePosition[index] == 2)
                {
                    // * climbing

                    int multiplier = -1;
                    // The sign puts the probe on the leading edge, x ± halfWidth plus one step of
                    // BROWN_WALKER_SPEED, a third of the height below centre.
                    if ( core.Sprite_direction[index])
                        multiplier = 1;

                    // Checks run in order: a wall at that low point gives up with 3; otherwise no
                    // ground 12000 further down gives 4; otherwise the walker climbs and the
                    // decrement holds stage 2.
                    if (core.Map_fgCheckCollision( core.Sprite_x[index]
                            + multiplier*core.Sprite_halfWidth[index]
                            + BROWN_WALKER_SPEED,
                        core.Sprite_y[index]
                            + core. Sprite_currentHeight(index)/3*1000,
                            false) == 1) {
                        // ** giving up
                         core.Sprite_movePosition[index] = 3;
                    }
                    else if (core.Map_fgCheckCollision( core.Sprite_x[index]
                            + multiplier*core.Sprite_halfWidth[index]
                            + BROWN_WALKER_SPEED,
                        core.Sprite_y[index]
                            + core.Sprite_currentHeight(index)/3*1000
                            + 12000,                                // check for a gap underneath where it wants to go
                            false) == 0) {
                        // *** next to nothing -> fall
                         core.Sprite_movePosition[index] = 4;
                    }
                    else
                    {
                        // ** climb
                         core.Sprite_Vx[index] += BROWN_WALKER_SPEED;

                         core.Sprite_movePosition[index]--;

                        // ** frame
                        if ( core.Sprite_currentFrame[index] >= 17)
                        {
                            // *** switch from the recovery frame back to the climbing frames
                             core.Sprite_currentFrame[index] = 5;
                        }
                    }

                    // ** remove all vertical velocity regardless of success/failure of climbing
                     core.Sprite_Vy[index] = 0;
                }
                else if ( core.Sprite_movePosition[index] == 4)
                {
                    // * fall
                     core.Sprite_Vy[index] = 0;
                    // ** frame
                     core.Sprite_currentFrame[index] = 18;
                }
                else if ( core.Sprite_movePosition[index] >= 5 &&  core.Sprite_movePosition[index] < 7)
                {
                    // * acknowledgement of failure to climb
                     core.Sprite_currentFrame[index] = 16;
                }
                else if ( core.Sprite_movePosition[index] >= 7 &&  core.Sprite_movePosition[index] < 30)
                {
                    // * leaping forward
                     core.Sprite_Vx[index] += BROWN_WALKER_SPEED*2;
                     // The offset passed in runs from 0 at movePosition 7 to 22 at 29. Vy is the
                     // negated result, and Vx adds twice the walking speed to the scenery term.
                     core.Sprite_Vy[index] = (short)(- core.Sprite_moveGeneralSineWave(0x7D0, 0x7D0*8,  core.Sprite_movePosition[index] - 7));
                    // ** frame
                    if ( core.Sprite_currentFrame[index] >= 5)
                         core.Sprite_currentFrame[index] = -1;
                }
                else if ( core.Sprite_movePosition[index] == 30)
                {
                    // * back to normal
                     core.Sprite_movePosition[index] = -1;
                }

                break;
            }
            // red rocketman homing missile
            case 21: {
                final int RED_ROCKETMAN_MISSILE_SPEED =  core.Engine_scale(4000);
                final int RED_ROCKETMAN_MISSILE_TURNING_ANGLE = 4000;

                // Sprite 0 is the second argument to Sprite_follow; the speed is scaled but the
                // turning angle is used as given.
                core.Sprite_follow(index, 0, RED_ROCKETMAN_MISSILE_SPEED, RED_ROCKETMAN_MISSILE_TURNING_ANGLE);    
                
                // Only the centre point is tested, and each call spent inside foreground scenery
                // costs one energy.
                if (core.Map_fgCheckCollision( core.Sprite_x[index],  core.Sprite_y[index], false) == 1) {
                    // lose energy when touching foreground scenery
                     core.Sprite_energy[index]--;
                }

                // frame
                 core.Sprite_currentFrame[index] = (byte)( core.Sprite_getTurtleDirection(index) - 1);
                break;
            }
            // fast leftward movement
            case 20: {
                 // Vx is rewritten on every call, and Vy is left as it was.
                 core.Sprite_Vx[index] =  core.Engine_scale(-9000);
                if (core.Map_fgCheckCollision( core.Sprite_x[index],  core.Sprite_y[index], false) == 1)
                    // lose energy when touching foreground scenery
                     core.Sprite_energy[index]--;
                break;
            }
            // * follows the edges of the foreground scenery
            case 34: {
                final int Sprite_SPEED =  core.Engine_scale(16000);

                int horizontalMultiplier = 1;
                // Types 62..65 reverse the sideways direction.
                if ( core.Sprite_specificType[index] == 62 ||  core.Sprite_specificType[index] == 63
                        ||  core.Sprite_specificType[index] == 64 ||  core.Sprite_specificType[index] == 65) {
                    horizontalMultiplier = -1;
                }
                
                int primaryDirection = -1;
                // Together with the line above: 58/59 give sideways +1 and vertical +1, 62/63 give
                // -1 and -1, 64/65 give -1 and +1, and any other type gives +1 and -1.
                if ( core.Sprite_specificType[index] == 58 ||  core.Sprite_specificType[index] == 59
                        ||  core.Sprite_specificType[index] == 64 ||  core.Sprite_specificType[index] == 65) {
                    primaryDirection = 1;
                }
                
                // Nothing is changed while movePosition is negative.
                if ( core.Sprite_movePosition[index] >= 0) {
                    // Energy is zeroed at exactly 32, but the movement choice below still runs in
                    // that call.
                    if ( core.Sprite_movePosition[index] == 32)
                        // explode after a fixed time
                         core.Sprite_energy[index] = 0;

                    // Directions are tried in a fixed order: primary vertical, forward sideways,
                    // secondary vertical, backward sideways. Each probe is one full Sprite_SPEED
                    // step from the centre. The primary direction is refused while Vy already
                    // points the other way, so the sprite doesn't turn straight back along its
                    // path.
                    if (core.Map_fgCheckCollision( core.Sprite_x[index],  core.Sprite_y[index] + Sprite_SPEED*primaryDirection, false) == 0
                            &&  core.Sprite_Vy[index] != Sprite_SPEED*-primaryDirection) {
                        // primary direction
                         core.Sprite_Vy[index] = (short)(Sprite_SPEED*primaryDirection);
                         core.Sprite_moveWithScenery = true;
                    }
                    else if (core.Map_fgCheckCollision( core.Sprite_x[index] - ( core.Map_FgLayer_Vx)*1000 + Sprite_SPEED*horizontalMultiplier,  core.Sprite_y[index], false) == 0
                            && ( core.Sprite_Vx[index]*horizontalMultiplier + ( core.Map_FgLayer_Vx)*1000) >= 0) {
                        // sideways motion relative to level scenery
                         core.Sprite_Vy[index] = 0;
                         // Sideways probes subtract Map_FgLayer_Vx*1000 from x to test relative to
                         // the moving scenery. The guard needs current Vx, measured against the
                         // scenery, not to oppose this direction; with h = 1 and layer Vx 2, a Vx
                         // of -2000 passes (sum 0), while -3000 fails.
                         core.Sprite_Vx[index] = (short)(Sprite_SPEED*horizontalMultiplier);
                         core.Sprite_relativeToScenery = true;
                    }
                    else if (core.Map_fgCheckCollision( core.Sprite_x[index],  core.Sprite_y[index] + Sprite_SPEED*-primaryDirection, false) == 0) {
                        // secondary direction
                         core.Sprite_moveWithScenery = true;
                         // The vertical branches set Sprite_moveWithScenery and leave Vx
                         // unchanged, while the sideways branches set Sprite_relativeToScenery and
                         // clear Vy.
                         core.Sprite_Vy[index] = (short)(Sprite_SPEED*-primaryDirection);
                    }
                    else if (core.Map_fgCheckCollision( core.Sprite_x[index] - ( core.Map_FgLayer_Vx)*1000 - Sprite_SPEED*horizontalMultiplier,  core.Sprite_y[index], false) == 0) {
                        // opposite sideways motion relative to level scenery
                         core.Sprite_Vy[index] = 0;
                         // The backward sideways step has no direction guard, so it is taken
                         // whenever the other three are blocked or refused and this side is clear.
                         core.Sprite_Vx[index] = (short)(-(Sprite_SPEED*horizontalMultiplier));
                         core.Sprite_relativeToScenery = true;
                    }
                    else
                    {
                        // blocked in every direction
                         core.Sprite_moveWithScenery = true;
                         // With every probe blocked, only Vy is cleared and Vx keeps its previous
                         // value.
                         core.Sprite_Vy[index] = 0;
                    }
                }
                break;
            }
            // * dot eater: moves towards sprite 0 alternately vertically and horizontally
            case 153: {
                final short DOT_EATER_SPEED =  core.Engine_scale(2000);

                final short MOVE_POSITION_INITIALISING = 0;
                final short MOVE_POSITION_HORIZONTAL = 1;
                final short MOVE_POSITION_VERTICAL = 2;

                 core.Sprite_relativeToScenery = true;
                 // Vx is cleared on every call but Vy is not, so a vertical run keeps its speed
                 // across calls while horizontal speed is rebuilt each time.
                 core.Sprite_Vx[index] = 0;

                if ( core.Sprite_movePosition[index] == MOVE_POSITION_INITIALISING)
                {
                    // Type 0xAE starts horizontally; every other type starts vertically.
                    if ( core.Sprite_specificType[index] == 0xAE)
                         core.Sprite_movePosition[index] = MOVE_POSITION_HORIZONTAL;
                    else
                         core.Sprite_movePosition[index] = MOVE_POSITION_VERTICAL;
                }

                if ( core.Sprite_movePosition[index] == MOVE_POSITION_VERTICAL)
                {
                    // Vy is chosen only while it is 0, so the direction is fixed at the start of a
                    // run even if sprite 0 moves. Equal y leaves Vy at 0, and the window test
                    // below ends the run at once.
                    if ( core.Sprite_Vy[index] == 0)
                    {
                        // initialisation
                        if ( core.Sprite_y[index] <  core.Sprite_y[0])
                             core.Sprite_Vy[index] = DOT_EATER_SPEED;
                        else if ( core.Sprite_y[index] >  core.Sprite_y[0])
                             core.Sprite_Vy[index] = (short) - DOT_EATER_SPEED;    // upwards
                    }

                    // The window extends DOT_EATER_SPEED either side of sprite 0's y, twice the
                    // step, so a sprite moving by its own Vy toward a still target cannot jump
                    // over it.
                    if ( core.Sprite_y[index] >=  core.Sprite_y[0] - DOT_EATER_SPEED
                            &&  core.Sprite_y[index] <=  core.Sprite_y[0] + DOT_EATER_SPEED) {
                        // close enough in y
                         core.Sprite_Vy[index] = 0;
                        // sets horizontal behaviour for next iteration
                         core.Sprite_movePosition[index] = MOVE_POSITION_HORIZONTAL;
                    }

                     // If the counter rises by one before the next call, staying vertical leaves 1
                     // and reads 2, while a switch to HORIZONTAL leaves 0 and reads 1.
                     core.Sprite_movePosition[index]--;
                }
                else
                {
                    // Vx was cleared above, so this test always passes, and the horizontal
                    // direction is re-aimed at sprite 0 on every call; equal x leaves Vx at 0.
                    if ( core.Sprite_Vx[index] == 0)
                    {
                        // initialisation
                        if ( core.Sprite_x[index] <  core.Sprite_x[0])
                             core.Sprite_Vx[index] += DOT_EATER_SPEED;
                        else if ( core.Sprite_x[index] >  core.Sprite_x[0])
                             core.Sprite_Vx[index] -= DOT_EATER_SPEED;    // leftwards
                    }

                    // Switching to vertical keeps this call's Vx, which is cleared at the start of
                    // the next call.
                    if ( core.Sprite_x[index] >=  core.Sprite_x[0] - DOT_EATER_SPEED
                            &&  core.Sprite_x[index] <=  core.Sprite_x[0] + DOT_EATER_SPEED) {
                        // close enough in x
                         core.Sprite_movePosition[index] = MOVE_POSITION_VERTICAL;
                    }

                     // Same offset as the vertical branch: HORIZONTAL leaves 0 and VERTICAL leaves
                     // 1, one below the value meant for the next call.
                     core.Sprite_movePosition[index]--;
                }

                break;
            }
            // * brown flyer
            case 192: {
                // Only at movePosition 0 does the type pick a start: components are set to
                // magnitude 1 or left untouched, and Sprite_follow then runs in the same call.
                if ( core.Sprite_movePosition[index] == 0)
                {
                    // ** initial direction depends on type
                    switch ( core.Sprite_specificType[index])
                    {
                        case 0xC0:
                             core.Sprite_Vx[index] = 1;
                             core.Sprite_Vy[index] = 1;
                            break;
                        // 0xFB and 0x100 set only Vy, so Vx keeps its previous value.
                        case 0xFB: 
                             core.Sprite_Vy[index] = 1;
                            break;
                        case 0xFC:
                        case 0xFD:
                             core.Sprite_Vx[index] = -1;
                             core.Sprite_Vy[index] = 1;
                            break;
                        case 0xFE:
                        case 0xFF:
                             core.Sprite_Vx[index] = -1;
                             core.Sprite_Vy[index] = -1;
                            break;
                        case 0x100:
                             core.Sprite_Vy[index] = -1;
                            break;
                        // Other types leave both components as they were.
                        default:
                            break;
                    }
                }

                // ** movement
                final int BROWN_FLYER_SPEED =  core.Engine_scale(4500);
                // The speed is scaled and the turning angle is not; Sprite_follow runs on every
                // call, not only at movePosition 0.
                final int BROWN_FLYER_TURNING_ANGLE = 3500;

                // ** these are always following sprite 0
                core.Sprite_follow(index, 0, BROWN_FLYER_SPEED, BROWN_FLYER_TURNING_ANGLE);

                // ** frame
                 core.Sprite_currentFrame[index] = (byte)( core.Sprite_getTurtleDirection(index) - 1);

                break;
            }
            // * snake: spawn the segments
            case 202: {
                final int STARTUP_INTERVAL = 8;

                // Each of the eight sprites is added at this sprite's position with 284, and
                // SpriteManager_addSprite returns the slot used to set its counter.
                final int NUM_SNAKE_SEGMENTS = 8;
                for (int segment = 0; segment < NUM_SNAKE_SEGMENTS; segment++)
                {
                    // add sprite for next segment of snake, each starting later than the one before
                    int spriteIndex = core.SpriteManager_addSprite( core.Sprite_x[index],  core.Sprite_y[index], 284);
                    // Start counters are 0, -8, -16 and so on down to -56, so with a one-per-call
                    // advance the segments reach 0 eight calls apart.
                    core.Sprite_movePosition[spriteIndex] = (short)(-( segment*STARTUP_INTERVAL));
                }

                // remove the initialising sprite
                 core.Sprite_remove(index);
                // The spawner removes itself once all eight segments exist.
                break;
            }
            
            // * flier
            case 240: {
                if ( core.Sprite_movePosition[index] == 0)
                    switch ( core.Sprite_specificType[index])
                {
                    // * delayed start
                    case 0xF0:
                    case 0xF2:
                    case 0xF4:
                    case 0xF6:
                    case 0xF8:
                         // Types 0xF0, 0xF2, 0xF4, 0xF6 and 0xF8 start at Engine_scale(-9), a
                         // delay before flying; all others start flying at 1.
                         core.Sprite_movePosition[index] =  core.Engine_scale(-9);
                        break;
                    default:
                         core.Sprite_movePosition[index] = 1;
                        break;
                }

                // * end of the delay
                if ( core.Sprite_movePosition[index] == -1)
                     core.Sprite_movePosition[index] = 1;

                 // A delay ending at -1 is moved to 1, skipping 0, so the type set-up above, which
                 // runs only at 0, doesn't repeat.
                 core.Sprite_relativeToScenery = true;
                 // Vx is cleared on every call, including during the delay, while Vy keeps its
                 // last value unless a segment below sets it.
                 core.Sprite_Vx[index] = 0;

                // * flying
                if ( core.Sprite_movePosition[index] >= 0) {
                    // Segment ends are cumulative: straight for an eighth of the large circle, a
                    // quarter arc on it, straight for another eighth, a quarter of the largest
                    // circle, then a final quarter of the large one.
                    final int FLIER_CUM_LENGTH_1 =  core.Sprite_turtle_EIGHTH_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_LARGE];
                    final int FLIER_CUM_LENGTH_2 = FLIER_CUM_LENGTH_1 +  core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_LARGE];
                    final int FLIER_CUM_LENGTH_3 = FLIER_CUM_LENGTH_2 +  core.Sprite_turtle_EIGHTH_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_LARGE];

                    final int FLIER_CUM_LENGTH_4 = FLIER_CUM_LENGTH_3 +  core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_LARGEST];
                    final int FLIER_CUM_LENGTH_5 = FLIER_CUM_LENGTH_4 +  core.Sprite_turtle_QUARTER_CIRCUMFERENCE_FRAMES[core.Sprite_turtle_CIRCLE_SIZE_LARGE];

                    // The bounds mix < and <=, so positions FLIER_CUM_LENGTH_2 and
                    // FLIER_CUM_LENGTH_5 belong to the arcs and pass an offset equal to a full
                    // quarter length. Past FLIER_CUM_LENGTH_5 no branch runs, so Vx stays 0 and Vy
                    // keeps its last value.
                    if ( core.Sprite_movePosition[index] < FLIER_CUM_LENGTH_1)
                    {
                         // On the first straight only Vy is set.
                         core.Sprite_Vy[index] =  core.Engine_scale(4200);
                    }
                    else if ( core.Sprite_movePosition[index] <= FLIER_CUM_LENGTH_2)
                    {
                         core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_LARGE, 0,  core.Sprite_movePosition[index] - FLIER_CUM_LENGTH_1, true, index);
                    }
                    else if ( core.Sprite_movePosition[index] < FLIER_CUM_LENGTH_3)
                    {
                         // Only Vx is set here, so Vy carries whatever the preceding arc left in
                         // it.
                         core.Sprite_Vx[index] =  core.Engine_scale(-4200);
                    }
                    else if ( core.Sprite_movePosition[index] < FLIER_CUM_LENGTH_4)
                    {
                         // This arc passes the largest circle, 6 and false, while the other two
                         // pass the large circle, 0 and true; each offset restarts at 0 at the
                         // start of its segment.
                         core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_LARGEST, 6,  core.Sprite_movePosition[index] - FLIER_CUM_LENGTH_3, false, index);
                    }
                    else if ( core.Sprite_movePosition[index] <= FLIER_CUM_LENGTH_5)
                    {
                         core.Sprite_getTurtleSineWave(core.Sprite_turtle_CIRCLE_SIZE_LARGE, 0,  core.Sprite_movePosition[index] - FLIER_CUM_LENGTH_4, true, index);
                    }
                }

                // * frame
                 core.Sprite_currentFrame[index] = (byte)( core.Sprite_getTurtleDirection(index) - 1);

                break;
            }
            
        } // End switch
    }
}
