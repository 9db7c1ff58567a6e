import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Core implements Runnable {
	public DeviceAPI deviceAPI;

	public String Jad_VERSION_NUMBER; 

	public Font Font_SMALL = Font.getFont(0, 0, 0);
	public Font Font_MEDIUM = Font.getFont(0, 0, 16); 

	public int Key_keypadConfig; 

	public boolean Key_SOFTKEY_CENTER_STATE; 
	public boolean Key_SOFTKey_GENERAL_LEFT_STATE;
	public boolean Key_SOFTKey_GENERAL_RIGHT_STATE;
	public boolean Key_GENERAL_UP_STATE;
	public boolean Key_GENERAL_DOWN_STATE;
	public boolean Key_GENERAL_FIRE_STATE;
	public boolean Key_SEND_STATE;

	public int Frontend_state;


	public Image Frontend_backgroundLogoImage;

	public String[][] Frontend_menuItems;

	public int Frontend_menuCurrentItem;

	public int Frontend_menuPausedXOffset;

	public String[] Frontend_highScoreNames;
	public int[] Frontend_highScoreValues = {174500, 168600, 159700, 117900, 100500, 98900, 92000, 80000, 76000, 75000}; 

	public String Frontend_highScoreCurrentName = "_______"; 
	public int Frontend_highScoreCurrentIndex; 
	public int Frontend_highScoreCurrentLetter; 
	public String Frontend_highScoreCharList = "_ABCDEFGHIJKLMNOPQRSTUVWXYZ.!*-0123456789";
	public int Frontend_highScoreCharListPosition; 

	public String Frontend_textScreenTitle; 
	public String[] Frontend_textScreenRows; 
	public int Frontend_textScreenCurrentPage; 
	public int Frontend_textScreenNumRows; 
	public int Frontend_textScreenPositiveSoftkey_setState; 
	public int Frontend_textScreenNegativeSoftkey_setState; 
	public String Frontend_textScreenNegativeSoftkeyTextLabel; 
	public String Frontend_textScreenPositiveSoftkeyTextLabel; 
	public int Frontend_flashTimer = 0;

	public int Frontend_language = -1;

	public String[][] Frontend_stringTable;

	public int Level_currentDifficulty = 0; 
	public int Level_currentLevel; 
	public int Level_difficultyLevelsUnlockedSoFar = 0;
	public boolean Level_newGame;
	int Player_currentSpeedLevel; 
	public int Player_score;
	public int[] Player_stageScore; 

	long Frontend_generalTimer;

	public void Frontend_setState(int state) {
		// Input is cleared first so a key held when entering a state cannot act in the new state.
		Key_clear();
		Frontend_state = state;

		switch (Frontend_state) {
		case 0:
			Frontend_menuCurrentItem = 0;
			Level_newGame = true;
		break;
		case 1:
			Frontend_menuCurrentItem = 0;
		break;
		case 2:
			// The difficulty menu opens on the difficulty currently chosen.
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
			// Picks the four control lines for the active keypad layout: layout k uses string
			// table entries 4k to 4k+3, then entries 77 to 83 follow.
			System.arraycopy(Frontend_stringTable[Frontend_language], 0 + Key_keypadConfig * 4, controlsTextArray, 0, 4);
			System.arraycopy(Frontend_stringTable[Frontend_language], 77, controlsTextArray, 4, 7);
			Frontend_textScreenRows = Frontend_buildLineWrapStrings(controlsTextArray, Font_SMALL, 167);
			Frontend_textScreenCurrentPage = 0; 
			// States 8, 9, 10, 14, 15 and 19 prepare text and then share text screen state 20. The
			// softkey fields name the state each key leads to; -1 means that key does nothing.
			Frontend_state = 20;
			Frontend_textScreenPositiveSoftkey_setState = -1; 
			Frontend_textScreenNegativeSoftkey_setState = 0; 
		break;        
		case 9:
			Frontend_textScreenTitle = Frontend_stringTable[Frontend_language][28]; 
			String[] aboutTextArray = new String[13];    
			System.arraycopy(Frontend_stringTable[Frontend_language], 16, aboutTextArray, 0, 1);
			// The version line sits between string 16 and strings 17 to 27.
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
				// Underscores pad unused name letters and are shown as spaces.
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
			// Editing starts at the first letter, with the picker set to that character's place in
			// Frontend_highScoreCharList.
			Frontend_highScoreCharListPosition = Frontend_highScoreCharList.indexOf(Frontend_highScoreNames[Frontend_highScoreCurrentIndex].substring(Frontend_highScoreCurrentLetter, Frontend_highScoreCurrentLetter + 1));
			String[] enterNameArray = {"", ""};
			// Chooses whether the prompt fills the first or the second row, based on how many rows
			// a text page shows.
			if (Frontend_textScreenNumRows < 8) {
				enterNameArray[0] = Frontend_stringTable[Frontend_language][60];
			} else {
				enterNameArray[1] = Frontend_stringTable[Frontend_language][60];
			}
			Frontend_textScreenRows = null;
			Frontend_textScreenRows = Frontend_buildLineWrapStrings(enterNameArray, Font_SMALL, 167);
			Frontend_textScreenCurrentPage = 0; 
			Frontend_textScreenNegativeSoftkeyTextLabel = Frontend_stringTable[Frontend_language][63];
			Frontend_textScreenPositiveSoftkeyTextLabel = Frontend_stringTable[Frontend_language][64];
			deviceAPI.playSound(11, false, true);
		break;  
		case 13: 
			Frontend_loadBackgroundLogoImage();

			// Only a score strictly above the lowest entry makes the table; ties go below existing
			// equal scores.
			if (Player_score > Frontend_highScoreValues[Frontend_highScoreValues.length - 1]) {
				Frontend_highScoreCurrentIndex = 0;
				while (Frontend_highScoreCurrentIndex < Frontend_highScoreValues.length && Player_score <= Frontend_highScoreValues[Frontend_highScoreCurrentIndex]) {
					Frontend_highScoreCurrentIndex++;
				}
				// Shifts entries down by one from the new place, dropping the last one, so both
				// arrays stay the same length and in step.
				System.arraycopy(Frontend_highScoreNames, Frontend_highScoreCurrentIndex, Frontend_highScoreNames, Frontend_highScoreCurrentIndex + 1, Frontend_highScoreValues.length - Frontend_highScoreCurrentIndex - 1);
				System.arraycopy(Frontend_highScoreValues, Frontend_highScoreCurrentIndex, Frontend_highScoreValues, Frontend_highScoreCurrentIndex + 1, Frontend_highScoreValues.length - Frontend_highScoreCurrentIndex - 1);
				Frontend_highScoreValues[Frontend_highScoreCurrentIndex] = Player_score;
				Frontend_highScoreNames[Frontend_highScoreCurrentIndex] = Frontend_highScoreCurrentName;
				Frontend_setState(11);
			} else {
				Core_setState(0);
				deviceAPI.playSound(0, false, true);
			}
		break;
		case 14:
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
			Frontend_textScreenPositiveSoftkey_setState = 15;
			Frontend_textScreenNegativeSoftkey_setState = -1; 
			Player_currentSpeedLevel = 0;
			SpriteManager_clearAllSprites(true);
			SpriteManager_addSprite(44000, 90000, 1);
			Weapon_init();
		break;
		case 15:
			Frontend_textScreenTitle = Frontend_stringTable[Frontend_language][34];
			final String[] nowTryDifficultyLevelTextArray = { " ", Frontend_stringTable[Frontend_language][30 + Level_currentDifficulty] };
			Frontend_textScreenRows = Frontend_buildLineWrapStrings(nowTryDifficultyLevelTextArray, Font_SMALL, 167);
			Frontend_textScreenCurrentPage = 0; 
			// Difficulty stops at 3. A new unlock also rebuilds the frontend and saves, so the
			// extra level stays after restart.
			if (Level_currentDifficulty < 3) {
				Level_currentDifficulty++;
			}
			if (Level_difficultyLevelsUnlockedSoFar < Level_currentDifficulty) {
				Level_difficultyLevelsUnlockedSoFar++;
				Frontend_init();
			}
			Level_currentLevel = 0;
			IO_saveSettingsToRMS();
			Frontend_state = 20;
			Frontend_textScreenPositiveSoftkey_setState = 16;
			Frontend_textScreenNegativeSoftkey_setState = -1;               
		break;
		case 16:
			Core_setState(1);
			Engine_setState(4);
		break;
		case 17:
			// Level tunes cycle through sounds 2 to 8; level 1 gives sound 2 and level 8 gives
			// sound 2 again.
			deviceAPI.playSound((Level_currentLevel - 1) % 7 + 2, true, true);
			Core_setState(1);
			Engine_setState(1);
		break;
		case 18:
			int stageScoresSoFar = 0;
			// The stage score is the total score minus all stage scores stored so far. It assumes
			// the current level's entry is still zero and there are seven levels.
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
			// Starts the timer for this screen, which has no softkey actions.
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
		// Fixed output buffer of 48 rows; more wrapped rows than that overflow it. Callers pass at
		// most 13 source strings.
		final String[] outString = new String[48];
		int outStringIndex = 0;
		int lastSpace = 0;
		int currentRowStart = 0;
		for (int inStringIndex = 0; inStringIndex < inString.length; inStringIndex++) {
			lastSpace = 0;
			currentRowStart = 0;
			for (int inStringOffset = 0; inStringOffset < inString[inStringIndex].length(); inStringOffset++) {
				// The row under test runs from currentRowStart up to but not including the current
				// character; once it is wider than inWidth minus four spaces, it is cut.
				if (f.stringWidth(inString[inStringIndex].substring(currentRowStart, inStringOffset)) > inWidth - f.stringWidth(" " + " " + " " + " ")) {
					// Prefer breaking at the last space seen in this row; the space itself is
					// dropped by starting the next row one past it.
					if (lastSpace > currentRowStart) {
						outString[outStringIndex] = inString[inStringIndex].substring(currentRowStart, lastSpace);
						currentRowStart = lastSpace + 1;
					} else {
						// No space in this row, so the word is cut mid-way and the current
						// character starts the next row.
						outString[outStringIndex] = inString[inStringIndex].substring(currentRowStart, inStringOffset);
						currentRowStart = lastSpace = inStringOffset;
					}
					outStringIndex++;
				} else if (inString[inStringIndex].charAt(inStringOffset) == ' ') {
					lastSpace = inStringOffset;
				}
			}
			// Whatever remains of the source string becomes its own row, so every input string
			// starts on a fresh row and an empty input yields one empty row.
			outString[outStringIndex] = inString[inStringIndex].substring(currentRowStart, inString[inStringIndex].length());
			outStringIndex++;
		}
		// The first null marks the end of the filled rows; the result is trimmed to that count.
		for (int i = 0; i < outString.length; i++) {
			if (outString[i] == null) {
				final String[] returnString = new String[i]; 
				System.arraycopy(outString, 0, returnString, 0, i);
				return returnString;
			}
		}
		// Only reached when all 48 slots are filled.
		return null;
	}

	public void Frontend_processUpDownKeys(boolean menu) {
		if (Key_GENERAL_UP_STATE) {
			if (menu) {
				if (Frontend_menuCurrentItem > 0) {
					// Null entries are gaps that selection skips. This assumes item 0 of the menu
					// is never null, or the index would go below zero.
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
					// Likewise assumes the last item is never null, or the index would run past
					// the end.
					do {  
						Frontend_menuCurrentItem++;
					} while (Frontend_menuItems[Frontend_state][Frontend_menuCurrentItem] == null);
				}
			} else {
				// Each page shows Frontend_textScreenNumRows - 1 rows, so paging down stops once
				// the next page would start past the last row.
				if ((Frontend_textScreenCurrentPage + 1) * (Frontend_textScreenNumRows - 1) < Frontend_textScreenRows.length) {
					Frontend_textScreenCurrentPage++;
				}
			}
			Key_clear();
		}
	}

	/**
	 * Returns -1 for the left softkey, or for centre, fire or send when returnGeneralProceedKeys
	 * is set, 1 for the right softkey, and 0 for none. Any key taken is cleared so one press acts
	 * once.
	 */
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
		// The black fill is only needed when the logo is missing or shorter than the 176x220
		// screen.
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
			// Places the current item about three and a half medium-font lines above the bottom of
			// the 220-pixel screen.
			menuYOffset = 220 - Font_MEDIUM.getHeight() * 7 / 2;
		}
		g.setFont(Font_MEDIUM);
		g.setColor(0x0000ff);
		// Each label is drawn blue one pixel down-right, then white at two adjacent x positions,
		// to give a shadowed bold look.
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
			// Arrows are shown for 4 of every 8 ticks of Frontend_flashTimer, so they blink.
			if (Frontend_flashTimer % 8 < 4) {
				int arrowY = menuYOffset + Font_MEDIUM.getHeight() + Font_SMALL.getHeight() * 2;
				Frontend_drawArrow(g, 88, arrowY, Font_MEDIUM.getHeight() / 4, 0, -2, 0xffffff);
			}
		}
		nextItemIndex = Frontend_menuCurrentItem - 1;
		// Stops at index 0 without testing it, so item 0 is drawn even if it is null.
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
}
