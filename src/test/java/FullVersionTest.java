/*
 * Tests what opens only when the core's Jad_BUILD_ID equals Handset.FULL_VERSION: the main-menu
 * cheat code, a finished level leading on to the next, levels 2..7 loading, and level 7 leading to
 * the next difficulty. Each test starts on an empty record store, picks language 0 and keeps that
 * table in text. The build id is written on the running core after start, so the demo's behaviour
 * holds until a test sets it. Handset.saved reads back the settings record to check what the game
 * stored.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Behind the full-version check: each test sets the build id on the running core itself, as the
 * JAD property would, once the MIDlet has read its (absent) property.
 */
public class FullVersionTest {

    /**
     * The keys of the code, in order. Key_cheatPosition counts those matched so far and becomes -1
     * once all eight have matched.
     */
    private static final int[] CHEAT_CODE = {'6', '2', '4', '6', '6', '4', '2', '6'};

    private Handset phone;
    private Core core;
    /**
     * Language 0's string table, the language every test picks.
     */
    private String[] text;

    @Before
    public void start() {
        phone = Handset.start();
        core = phone.core;
        phone.pickLanguage(0);
        text = core.Frontend_stringTable[0];
    }

    @After
    public void stop() {
        phone.close();
    }

    /**
     * Each tap is held for two frames, so the game sees each key once.
     */
    private void typeCheatCode() {
        for (int key : CHEAT_CODE) {
            phone.tap(key);
        }
    }

    @Test
    public void cheatCodeOnTheMainMenuUnlocksEveryLevelOnlyInTheFullVersion() {
        // In the demo, the code moves nothing: the position stays 0 and the unlocks keep their
        // start values.
        typeCheatCode(); // the demo ignores it
        assertEquals(0, core.Key_cheatPosition);
        assertEquals(0, core.Level_difficultyLevelsUnlockedSoFar);
        assertArrayEquals(new int[] {1, 1, 1, 1}, core.Level_levelsUnlockedSoFar);

        // From here the full-version check passes.
        core.Jad_BUILD_ID = Handset.FULL_VERSION;
        phone.tap('6');
        phone.tap('2');
        assertEquals(2, core.Key_cheatPosition);
        phone.tap('1'); // a wrong key starts the code again
        assertEquals(0, core.Key_cheatPosition);
        typeCheatCode();
        // The cheat unlocks the three difficulties beyond the first and all seven levels in each
        // of the four level slots.
        assertEquals("cheats on", -1, core.Key_cheatPosition);
        assertEquals(3, core.Level_difficultyLevelsUnlockedSoFar);
        assertArrayEquals(new int[] {7, 7, 7, 7}, core.Level_levelsUnlockedSoFar);

        phone.until("the main menu", () -> core.Frontend_state == 0);
        phone.choose(0);
        phone.until("the difficulty menu", () -> core.Frontend_state == 2);
        // With difficulties unlocked, play goes through a five-item difficulty menu built from
        // slots 91..95.
        assertArrayEquals(new String[] {text[91], text[92], text[93], text[94], text[95]}, core.Frontend_menuItems[2]);
        phone.choose(3);
        phone.until("the level menu", () -> core.Frontend_state == 1);
        assertEquals(3, core.Level_currentDifficulty);
        for (int level = 1; level <= 7; level++) {
            // Level labels are slot 102 followed by the level number.
            assertEquals(text[102] + level, core.Frontend_menuItems[1][level - 1]);
        }
        phone.tap(Handset.SOFT_RIGHT);
        phone.until("back to the difficulty menu", () -> core.Frontend_state == 2);
        phone.tap(Handset.SOFT_RIGHT);
        phone.until("back to the main menu", () -> core.Frontend_state == 0);
    }

    @Test
    public void finishedLevelLeadsOnToTheNextLevelAndUnlocksIt() {
        core.Jad_BUILD_ID = Handset.FULL_VERSION;
        phone.playLevelOne();
        phone.finishLevel(1);
        int lives = core.Player_lives;
        int score = core.Player_score;
        // Level 2 is not yet counted as unlocked while the complete screen shows.
        assertEquals(1, core.Level_levelsUnlockedSoFar[0]);
        phone.tap(Handset.SOFT_LEFT);
        phone.untilPlaying();
        assertEquals(2, core.Level_currentLevel);
        // Per-level tables are indexed by level - 1.
        assertEquals(core.Map_rtypeFgLayer_width[1], core.Map_FgLayer_width);
        assertEquals(1, core.Sprite_specificType[0]);
        assertFalse("no fly-in after the first level", core.Player_newGameShipAnimationRequired);
        assertEquals("lives carry on", lives, core.Player_lives);
        assertTrue("the score carries on", core.Player_score >= score);
        assertEquals(2, core.Level_levelsUnlockedSoFar[0]);
        // Handset.saved reads the record the game last wrote, so the unlock reached the store.
        assertEquals("level 2 is unlocked in the store", 2, Handset.saved().levelsUnlocked()[0]);
    }

    @Test
    public void levelsTwoToSevenLoadAndEachEndsAsItsCodeSays() {
        core.Jad_BUILD_ID = Handset.FULL_VERSION;
        // Unlocks levels 2..7, so the level menu offers them.
        typeCheatCode();
        phone.choose(0);
        phone.until("the difficulty menu", () -> core.Frontend_state == 2);
        phone.choose(0);
        phone.until("the level menu", () -> core.Frontend_state == 1);
        phone.choose(1); // level 2; each finished level leads on to the next
        // No bound on the loop; it ends at the break on level 7.
        for (int level = 2; ; level++) {
            phone.untilPlaying();
            assertEquals(level, core.Level_currentLevel);
            assertEquals(level, core.mapRenderer.currentLevelLoaded);
            assertEquals(core.Map_rtypeFgLayer_width[level - 1], core.Map_FgLayer_width);
            assertEquals(core.Level_rtypeBgType[level - 1], core.Map_BgLayer_type);
            assertEquals(1, core.Sprite_specificType[0]);
            if (level == 7) {
                break; // its end is the next difficulty's test
            }
            phone.whilePaused(() -> core.Boss_explosionCurrentFrame = 0); // to count the boss's frames after its end
            phone.finishLevel(level);
            assertTrue(core.Boss_killed);
            // level 5 ends on the frame its boss is done; the others' bosses explode for their whole duration
            assertEquals("boss frames after its end on level " + level, level == 5 ? 1 : core.Boss_EXPLOSION_DURATION + 1,
                    core.Boss_explosionCurrentFrame);
            // The complete screen's first row is slot 84, the level number, then slot 85.
            assertEquals(text[84] + level + text[85], core.Frontend_textScreenRows[0]);
            phone.tap(Handset.SOFT_LEFT);
        }
    }

    @Test
    public void afterLevelSevenTheGameIsCompleteAndTheNextDifficultyStarts() {
        core.Jad_BUILD_ID = Handset.FULL_VERSION;
        // Sets the unlock in memory, then Frontend_init rebuilds the menus from it; here play
        // leads straight to the level menu, state 1.
        core.Level_levelsUnlockedSoFar[0] = 7; // a player who has reached level 7
        core.Frontend_init();
        phone.choose(0);
        phone.until("the level menu", () -> core.Frontend_state == 1);
        // Item 6 is level 7.
        phone.choose(6);
        phone.untilPlaying();
        assertEquals(7, core.Level_currentLevel);
        phone.finishLevel(7);
        phone.tap(Handset.SOFT_LEFT);
        // After level 7, the left soft key shows a screen titled with slot 40, then one titled
        // with slot 34 whose body is slot 30.
        phone.until("congratulations", () -> core.Frontend_state == 20 && text[40].equals(core.Frontend_textScreenTitle));
        phone.tap(Handset.SOFT_LEFT);
        phone.until("the new challenge", () -> core.Frontend_state == 20 && text[34].equals(core.Frontend_textScreenTitle));
        assertEquals(text[30].replace(" ", ""), String.join("", core.Frontend_textScreenRows).replace(" ", ""));
        // The next difficulty is both current and unlocked, in memory and in the saved record.
        assertEquals(1, core.Level_currentDifficulty);
        assertEquals(1, core.Level_difficultyLevelsUnlockedSoFar);
        Handset.Saved saved = Handset.saved();
        assertEquals(1, saved.difficulty());
        assertEquals(1, saved.difficultiesUnlocked());
        phone.tap(Handset.SOFT_LEFT);
        phone.untilPlaying();
        // The new difficulty starts again at level 1.
        assertEquals(1, core.Level_currentLevel);
        assertEquals(1, core.Level_currentDifficulty);
    }
}
