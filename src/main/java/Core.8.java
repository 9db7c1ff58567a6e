import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Core implements Runnable {
  public DeviceAPI deviceAPI;
  public int Display_currentFrame;
  public int Engine_yOffset;
  public int Level_currentLevel;
  int[] Map_NUM_TILES;
  short[] SpriteManager_GENERAL_TYPE;
  short[] SpriteManager_FRAME_SEQUENCE;
  short[] SpriteManager_DEPENDANT_SPRITE_SPECIFIC_TYPE;
  short[] SpriteManager_X_OFFSET;
  short[] SpriteManager_Y_OFFSET;
  short[] SpriteManager_INITIAL_ENERGY;
  Image[] SpriteManager_images;
  Image[] SpriteManager_imagesWhite;
  boolean SpriteManager_compressedImagesUnpacked;
  short[][] SpriteManager_frameSequence;
  int[] Sprite_x;
  int[] Sprite_y;
  int[] Sprite_halfWidth;
  int[] Sprite_halfHeight;
  short[] Sprite_Vx;
  short[] Sprite_Vy;
  byte[] Sprite_energy;
  boolean[] Sprite_whiteFrame;
  byte[] Sprite_currentFrame;
  short[] Sprite_specificType;
  short[] Sprite_masterSprite;
  int Player_currentSpeedLevel;
  int[] Player_SPEED_LEVELS;
  int Player_invincibleTimer;
  final int[] Player_shipSpriteCollisionCoords;
  int Weapon_currentWeapon;
  boolean Weapon_collectedMissiles;
  int Weapon_powerUpLevel;
  int Weapon_beamAtomsGatheringSpriteIndex;
  int Weapon_forceOrbSpriteIndex;
  boolean Weapon_forceOrbAttached;
  boolean Weapon_forceOrbAttachPressed;
  boolean Weapon_forceOrbAttachRequested;
  boolean Weapon_forceOrbDetachInProgress;

  /**
   * Steers spriteIndex towards masterSpriteIndex, turning its velocity by at most turningAngle per
   * call and keeping its speed at speed.
   */
  public void Sprite_follow(int spriteIndex, int masterSpriteIndex, int speed, int turningAngle) {
    int angleA = Maths_getAngle(Sprite_Vx[spriteIndex], Sprite_Vy[spriteIndex]);
    int angleB = Maths_getAngle
                          (
                            Sprite_x[masterSpriteIndex] - Sprite_x[spriteIndex],
                            Sprite_y[masterSpriteIndex] - Sprite_y[spriteIndex]
                          );
                          
                          
    int gap = angleA - angleB;
    // The heading changes only when it is off by at least turningAngle, so a follower already on
    // course does not jitter around the target.
    if (gap <= -turningAngle || gap >= turningAngle) 
    {
      // A gap in [-180000, 0] or at least 180000 means turning anti-clockwise is the shorter way
      // round to the target heading.
      if (gap >= -180000 && (gap <= 0 || gap >= 180000)) 
      {
        // turn anti-clockwise
        angleA += turningAngle;
      }
      else
      {
        // turn clockwise
        angleA -= turningAngle;
        // Angles are in thousandths of a degree (360000 is a full turn), so a clockwise step past
        // zero wraps back into the 0..359999 range; the anti-clockwise branch applies no wrap
        // above 360000.
        if (angleA < 0) angleA = 360000 + angleA;
      }
    }
    // Velocity is rebuilt from the angle, so any earlier speed is replaced by speed; Vy is negated
    // because screen y grows downwards.
    Sprite_Vx[spriteIndex] = (short) Maths_multiply(Maths_cosine(angleA), speed);
    Sprite_Vy[spriteIndex] = (short) -Maths_multiply(Maths_sine(angleA), speed);
  }
  
  /**
   * Freeing a slot means setting its type to 0; a type with a dependant sprite also frees the
   * first slot at or after this one whose master is this sprite, recursively.
   */
  public void Sprite_remove(int spriteIndex) {
    if (SpriteManager_DEPENDANT_SPRITE_SPECIFIC_TYPE[Sprite_specificType[spriteIndex]] > 0) {
      // The search starts at spriteIndex, so a dependant stored in a lower slot than its master is
      // not found and stays alive.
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
    // Nudging a zero xDiff to 1 avoids division by zero for vertical lines; the angle is then
    // close to, but not exactly, straight up or down.
    if (xDiff == 0) xDiff++;
    // The slope is scaled by 1000 and made positive, so atan gives a first-quadrant angle; signs
    // are restored from the coordinate order afterwards.
    int xDiffi = Math.abs(yDiff * 1000 / xDiff);
    int angle = Maths_atan(xDiffi);
    int Vx = Maths_multiply(Maths_cosine(angle), velocity);
    int Vy = Maths_multiply(Maths_sine(angle), velocity);
    if (x2 < x1) Vx = -Vx;
    if (y2 < y1) Vy = -Vy;
    
    int[] returnArray = {Vx, Vy};
    return returnArray;
  }
  
  public void Sprite_checkCollisions(int spriteIndex) {
    // Positions are in thousandths of a pixel; sprites at x pixel 176 or beyond are off the right
    // edge and are not tested.
    if ((Sprite_x[spriteIndex] / 1000) >= 176) return;
    
    if (SpriteManager_GENERAL_TYPE[Sprite_specificType[spriteIndex]] == 3 && Sprite_energy[0] > 0) 
    {
      // Type 3 sprites other than the ship are the player's shots: they hit type 4 sprites, which
      // are removed with an effect, and type 5 or 6 sprites, which lose energy.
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
                  // A shot stops at the first type 4 sprite it overlaps, even one whose type has
                  // no listed effect.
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
            // Targets with initial energy 1 lose a point on every frame of contact; others lose a
            // point only every third frame, so a lingering shot does not drain them at once.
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
            // The ship uses its own collision box offsets, in whole pixels scaled by 1000, instead
            // of its half extents.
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
                  // After a hit, every type 3 sprite is cleared, including the ship if it is type
                  // 3.
                  for (int j = 0; j < 64; j++) 
                  {
                    if (SpriteManager_GENERAL_TYPE[Sprite_specificType[j]] == 3) 
                    {
                      Sprite_specificType[j] = 0;
                    }
                  }
                }
                // At most one damaging hit is taken per call.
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
        // Type 0 sprites are pickups; each overlapping one plays a sound and is removed, even when
        // its type has no listed effect.
        for (int i = 0; i < 64; i++) {
          if (SpriteManager_GENERAL_TYPE[Sprite_specificType[i]] == 0 &&
              Sprite_checkCollision(Sprite_x[spriteIndex] - Sprite_halfWidth[spriteIndex], Sprite_y[spriteIndex] - Sprite_halfHeight[spriteIndex], Sprite_x[spriteIndex] + Sprite_halfWidth[spriteIndex], Sprite_y[spriteIndex] + Sprite_halfHeight[spriteIndex], 
                Sprite_x[i] - Sprite_halfWidth[i], Sprite_y[i] - Sprite_halfHeight[i], Sprite_x[i] + Sprite_halfWidth[i], Sprite_y[i] + Sprite_halfHeight[i])) 
          {
            switch (Sprite_specificType[i]) {
              case 49 : 
                Weapon_currentWeapon = 1;
                Weapon_addPowerUp();
                break;
              case 50 : 
                Weapon_currentWeapon = 2;
                Weapon_addPowerUp();
                break;
              case 51 : 
                Weapon_currentWeapon = 3;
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
                // The speed level is capped at the last entry of Player_SPEED_LEVELS; a pickup at
                // the cap gives nothing but is still used up.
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
      // The force orb exists only when the power-up level is above zero; touching it while loose
      // snaps it to the ship's rear (36 pixels back) or front.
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
                // When attaching to the front, a beam gathering effect is moved 12 pixels forward
                // with it.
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
        // Non-player sprites of type 1 hurt the first enemy they overlap; type 6 sprites count
        // only while they still have energy.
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

  /**
   * Strict inequalities: a point exactly on an edge is outside.
   */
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

  /**
   * Both sprites lose energy via the stronger one: the weaker sprite's full energy is subtracted
   * from the stronger and the amount really taken is subtracted from the weaker. For example, 5
   * against 3 leaves 2 and 0.
   */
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
        // On overshoot only the energy actually removed is returned; 2 energy hit for 5 gives -3,
        // so 5 + -3 = 2.
        return (decrease + Sprite_energy[spriteIndex]);
      }
      return decrease;
    }
    return 0;
  }
  
  public void Sprite_paint(Graphics g, int spriteIndex) 
  {
    int drawXpos = 0;
    drawXpos += Sprite_x[spriteIndex] / 1000;
    try {
      // The white version of a frame flashes for one paint after a hit; if there is no white image
      // the normal image is drawn.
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
  
  boolean Boss_killed;
  int Boss_explosionCurrentFrame;
  
  boolean[][] Boss_explosionCells;
  
  public void Boss_init() {
    Boss_killed = false;
    Boss_selfDestructTimer = 0;
    Boss_8_spinningStarFireCounter = 0;
    SpriteManager_compressedImagesUnpacked = false;
  }

  /**
   * Cells are 12 pixels square over 180 pixels, a 15 by 15 grid.
   */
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
        // Tile indices above the level's tile count are counted as part of the boss.
        if (Map_fgCheckCollision(x * 1000, y * 1000, true) > Map_NUM_TILES[Level_currentLevel - 1]) {
          Boss_explosionCells[x / 12][y / 12] = true;
        }
      }
    }
    Boss_explosionCurrentFrame = 0;
    deviceAPI.playSound(17 , false, false);
    deviceAPI.vibrate();
  }
  int Boss_selfDestructTimer;
  int Boss_8_spinningStarFireCounter;
}
