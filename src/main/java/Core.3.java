import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// This file is an excerpt of the Core class. It holds the frontend menu and
// text-screen logic: building the menu labels and handling the key input and
// drawing for each frontend state. It uses these members declared elsewhere in the class:
//   public void Core_setState(int state)
//   public void Frontend_setState(int state)
//   public void Frontend_processUpDownKeys(boolean menu)
//   public int Frontend_processSelectBackMenuKeys(boolean returnGeneralProceedKeys)
//   public void Frontend_loadBackgroundLogoImage()
//   public void Frontend_paintBackground(Graphics g)
//   public void Frontend_paintMenu(Graphics g, boolean inGame)
//   public boolean Frontend_paintTextScreen(Graphics g, boolean animatedScreen)
//   public void Frontend_drawSoftkeyArrow(Graphics g, int type)
//   public void Frontend_drawArrow(Graphics g, int x, int y, int numLines, int xDirection, int yDirection, int color)
//   public void Engine_setState(int state)
//   public void Engine_deallocate()
//   public void Level_init(int level)
//   public void IO_saveSettingsToRMS()
//   public void Key_clear()
public class Core implements Runnable {

 /* PUBLIC VARIABLES */
 //Device access and exit flag
 public DeviceAPI deviceAPI;
 /**
  * Set by the main menu and pause menu EXIT items; this class only raises it and never clears it
  * here.
  */
 public boolean exitRequest;

 //JAD attribute variables
 public int Jad_LANGUAGE = -1;
 /**
  * A BUILD_ID of 240576 makes the next-level screen chain straight into the following level
  * instead of returning to the main menu.
  */
 public int Jad_BUILD_ID = 0;
 
 //Shared variables
 public Font Font_SMALL = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
 public boolean
   Key_SOFTKEY_CENTER_STATE,
   Key_GENERAL_UP_STATE,
   Key_GENERAL_DOWN_STATE,
   Key_GENERAL_LEFT_STATE,
   Key_GENERAL_RIGHT_STATE,
   Key_GENERAL_FIRE_STATE;

 public int
   Frontend_state;
 public Image Frontend_backgroundLogoImage;
 public String[][] Frontend_menuItems;
 public int Frontend_menuCurrentItem;
 public String[] Frontend_highScoreNames;
 public String Frontend_highScoreCurrentName = "_______";
 public int Frontend_highScoreCurrentIndex;
 public int
   Frontend_highScoreCurrentLetter;
 public String Frontend_highScoreCharList = "_ABCDEFGHIJKLMNOPQRSTUVWXYZ.!*-0123456789";
 public int Frontend_highScoreCharListPosition;
 public int
   Frontend_textScreenPositiveSoftkey_setState,
   Frontend_textScreenNegativeSoftkey_setState,
   Frontend_flashTimer = 0;
 public int Frontend_language = -1;
 public String[][] Frontend_stringTable;
 public int
   Level_currentDifficulty = 0,
   Level_currentLevel,
   Level_difficultyLevelsUnlockedSoFar = 0;
 public int[] Level_levelsUnlockedSoFar = {1, 1, 1, 1};

 /* PACKAGE-PRIVATE VARIABLES */
 long Frontend_generalTimer;
 boolean Weapon_autofireEnabled;

 /* INITIALIZATION OF THE SCREEN WHEN IN MENU MODES */
 public void Frontend_init () {
   //Prepare all menu items from the (now correctly) selected language
   Frontend_menuItems[ 0 ][ 0 ] = Frontend_stringTable[ Frontend_language ][ 96 ]; //PLAY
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
   // Volume is a level from 0 to 3, and its label comes from table entry 56 + volume, so volume 2
   // uses entry 58.
   Frontend_menuItems[ 3 ][ 0 ] = Frontend_stringTable[ Frontend_language ][ 104 ] + Frontend_stringTable[ Frontend_language ][ 56 + deviceAPI.currentVolume ]; //SOUND
   Frontend_menuItems[ 7 ][ 0 ] = Frontend_stringTable[ Frontend_language ][ 50 ] + Frontend_stringTable[ Frontend_language ][ 56 + deviceAPI.currentVolume ]; //SOUND
   if (deviceAPI.vibrateEnabled) {
     Frontend_menuItems[ 3 ][ 1 ] = Frontend_stringTable[ Frontend_language ][ 105 ] + Frontend_stringTable[ Frontend_language ][ 55 ]; //VIBRATE ON
     Frontend_menuItems[ 7 ][ 1 ] = Frontend_stringTable[ Frontend_language ][ 51 ] + Frontend_stringTable[ Frontend_language ][ 55 ]; //VIBRATE ON
   }
   else {
     Frontend_menuItems[ 3 ][ 1 ] = Frontend_stringTable[ Frontend_language ][ 105 ] + Frontend_stringTable[ Frontend_language ][ 54 ]; //VIBRATE OFF
     Frontend_menuItems[ 7 ][ 1 ] = Frontend_stringTable[ Frontend_language ][ 51 ] + Frontend_stringTable[ Frontend_language ][ 54 ]; //VIBRATE OFF
   }
   // The LANGUAGE options item is only filled when no language came from the JAD (-1); otherwise
   // the slot keeps whatever it already held.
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
   // Difficulty labels come from consecutive table entries starting at 91, so with two
   // difficulties unlocked (value 1) entries 91 and 92 fill slots 0 and 1.
   for (int difficultyLevel = 0; difficultyLevel <= Level_difficultyLevelsUnlockedSoFar; difficultyLevel++) {
     Frontend_menuItems[ 2 ][ difficultyLevel ] = Frontend_stringTable[ Frontend_language ][ 91 + difficultyLevel ]; //DIFFICULTY LEVELS
   }
   for (int level = 0; level < 7; level++) {
     Frontend_menuItems[ 1 ][ level ] = null;
   }
   // Level slots 0..6 are cleared first so that lowering the difficulty hides levels unlocked only
   // on another difficulty; slot 7 (RETURN TO MAIN MENU) is never cleared.
   for (int level = 0; level < Level_levelsUnlockedSoFar[ Level_currentDifficulty ]; level++) {
     Frontend_menuItems[ 1 ][ level ] = Frontend_stringTable[ Frontend_language ][ 102 ] + (level + 1); //STORY LEVEL
   }
 }

/* MAIN UPDATE METHOD FOR ALL THE MENUS */
 public void Frontend_update (Graphics g) {
   int selectBackKeyPressed;
   switch (Frontend_state) {
     //MENU: MAIN
     case 0:   //Fully cycle through all of the menu items
       Frontend_processUpDownKeys(true);
       //Then, process select and return/back softkeys
       selectBackKeyPressed = Frontend_processSelectBackMenuKeys(true);
       // -1 means select was pressed and 1 means back was pressed; any other value means nothing
       // was chosen, so only then is the menu painted.
       if (selectBackKeyPressed == -1) {
         switch (Frontend_menuCurrentItem) {
           case 0:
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
       // With only level 1 unlocked on this difficulty, the level list is skipped and the game
       // starts at once, without any key press.
       if (Level_levelsUnlockedSoFar[ Level_currentDifficulty ] == 1) {
         // The logo image is released before gameplay starts, and the main-menu transitions reload
         // it.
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
               // Menu items are 0-based but levels are 1-based, so item 0 starts level 1.
               Level_init(Frontend_menuCurrentItem + 1);
               Core_setState(1);
               break;
           }
           // This break leaves the whole state switch early, which skips drawing for this frame.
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
             // The menu item index is used directly as the difficulty index, which matches the
             // order of the labels built in Frontend_init.
             Level_currentDifficulty = Frontend_menuCurrentItem;
             // Re-running init is needed because the unlocked level list depends on
             // Level_currentDifficulty.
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
             // Sound steps through 0→1→2→3→0 in a cycle, and 0 stops playback.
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
     // State 5 is the language choice shown without a back option: back is ignored, no back arrow
     // is drawn, and a sound starts once a choice is made.
     case 5:
       Frontend_processUpDownKeys(true);
       //Then, process select and return/back softkeys
       selectBackKeyPressed = Frontend_processSelectBackMenuKeys(true);
       // In state 5 a back press falls through to the draw branch, so the screen stays where it
       // is.
       if (selectBackKeyPressed == 1 && Frontend_state == 4) {
         Frontend_setState(3);
       }
       else if (selectBackKeyPressed == -1) {
         // Items 0 to 4 are languages; any higher item leaves without changing the language.
         if (Frontend_menuCurrentItem < 5) {
           Frontend_language = Frontend_menuCurrentItem;
           Frontend_init();
         }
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
       if (selectBackKeyPressed == 1) {
         if (deviceAPI.currentVolume > 0) {
           // Level music tracks start at sound 2 and repeat every 7 levels, so level 8 plays the
           // same track as level 1.
           deviceAPI.playSound(((Level_currentLevel - 1) % 7) + 2, true, true);
         }
         Engine_setState(1);
       }
       else if (selectBackKeyPressed == -1) {
         switch (Frontend_menuCurrentItem) {
           //Resume running the game
           case 0:
             // Key_clear drops the key state that is still pressed so that the select press does
             // not reach the game as fire.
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
             // Changing the volume during the game restarts the current level's music instead of
             // the menu sound.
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
       Frontend_paintTextScreen(g, false);
       Frontend_drawSoftkeyArrow(g, -1);
       Frontend_drawSoftkeyArrow(g, 1);
       //Draw the letters
       g.setColor(0x8888ff);
       // The name is drawn letter by letter from the edited entry in the table, and each letter is
       // centred in a slot 167 pixels wide divided by the name length. With 7 letters each slot is
       // 23 pixels wide, so letter 2 is drawn at x = 1+46+11+4 = 62.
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
       // The cursor blinks: it is visible for 4 out of every 8 timer ticks.
       if (Frontend_flashTimer % 8 < 4) {
         //The cursor is an arrow above and an arrow below the current letter
         Frontend_drawArrow(g,
                            (167 / Frontend_highScoreCurrentName.length()) * Frontend_highScoreCurrentLetter + 167 / Frontend_highScoreCurrentName.length() / 2 + 4,
                            135 - arrowLines * 2,
                            arrowLines,
                            0,
                            1,
                            0xffffff);
         // The lower arrow sits below the text line and points up, mirroring the upper arrow.
         Frontend_drawArrow(g, (167 / Frontend_highScoreCurrentName.length()) * Frontend_highScoreCurrentLetter + 167 / Frontend_highScoreCurrentName.length() / 2 + 4, 135 + Font_SMALL.getHeight() + arrowLines, arrowLines, 0, -1, 0xffffff);
       }
       //Modify letter
       if (Key_GENERAL_UP_STATE) {
         // Up moves backwards through the character list and wraps from '_' to the last character;
         // down moves forwards and wraps back to '_'.
         Frontend_highScoreCharListPosition--;
         if (Frontend_highScoreCharListPosition < 0) {
           Frontend_highScoreCharListPosition = Frontend_highScoreCharList.length() - 1;
         }
         // Only the character under the cursor is replaced, and the name length stays the same.
         Frontend_highScoreNames[ Frontend_highScoreCurrentIndex ] = Frontend_highScoreNames[ Frontend_highScoreCurrentIndex ].substring(0, Frontend_highScoreCurrentLetter) + Frontend_highScoreCharList.substring(Frontend_highScoreCharListPosition, Frontend_highScoreCharListPosition + 1) + Frontend_highScoreNames[ Frontend_highScoreCurrentIndex ].substring(Frontend_highScoreCurrentLetter + 1, Frontend_highScoreNames[ Frontend_highScoreCurrentIndex ].length());
         // Each key press is cleared so that holding a key moves only one step.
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
         if (Frontend_highScoreCurrentLetter > 0) {
           Frontend_highScoreCurrentLetter--;
           //Modify the char list position
           Frontend_highScoreCharListPosition = Frontend_highScoreCharList.indexOf(Frontend_highScoreNames[ Frontend_highScoreCurrentIndex ].substring(Frontend_highScoreCurrentLetter, Frontend_highScoreCurrentLetter + 1));
         }
         Key_clear();
       }
       // Right, fire and centre all move forward, and the cursor stops at the last letter.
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
       switch (selectBackKeyPressed) {
         //Chose a name and enter it
         case -1:
           // The edited name is kept as the default for the next entry and saved before the high
           // score table is shown.
           Frontend_highScoreCurrentName = Frontend_highScoreNames[ Frontend_highScoreCurrentIndex ];
           IO_saveSettingsToRMS();
           Frontend_setState(10);
           deviceAPI.playSound(0, false, true);
           break;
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
       Frontend_paintTextScreen(g, true);
       //Draw select arrow
       Frontend_drawSoftkeyArrow(g, -1);
       //Time out or select - move on
       if (Frontend_generalTimer + 8000 < System.currentTimeMillis() || Frontend_processSelectBackMenuKeys(false) == -1) {
         deviceAPI.stopSound();
         // Level 7 is the last level, and it leads to state 14.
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
       Frontend_paintTextScreen(g, true);
       Frontend_drawSoftkeyArrow(g, -1);
       // Only select leaves this screen, and leaving frees the engine before returning to the main
       // menu.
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
       // With the value false, up and down scroll the text instead of moving through menu items.
       Frontend_processUpDownKeys(false);
       break; }
   }
 }
}
