/*
 * Plays level 1 of the demo through the running MIDlet, checking the fly-in, scrolling, movement,
 * firing, scoring, pickups, pause, death with a checkpoint reload, game over with name entry, and
 * the boss ending. Each test starts on an empty record store in language 0 and closes the phone
 * afterwards. Where play alone would be slow or left to chance, a test pauses and edits core
 * fields between frames with Handset.whilePaused, then resumes and waits for the game to react.
 * These edits include adding sprites and setting energy, lives or score. Sprite coordinates carry
 * a factor of 1000, as Handset.put's offset scaling shows, so 120_000 is 120 units.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Level 1 of the demo, played through the running MIDlet. */
public class PlayTest {

    private Handset phone;
    private Core core;

    @Before
    public void start() {
        phone = Handset.start();
        core = phone.core;
        phone.pickLanguage(0);
    }

    @After
    public void stop() {
        phone.close();
    }

    @Test
    public void levelOneFliesInMovesFiresDestroysAnEnemyAndTakesAPickup() {
        phone.choose(0);
        phone.untilPlaying();
        assertEquals(1, core.Level_currentLevel);
        assertEquals(3, core.Player_lives);
        assertEquals(0, core.Player_score);
        // the fly-in: the ship enters from the left, crosses the screen and turns back
        int[] furthest = {core.Sprite_x[0]};
        phone.until("the fly-in hands the ship over", 30_000, () -> {
            furthest[0] = Math.max(furthest[0], core.Sprite_x[0]);
            return !core.Player_newGameShipAnimationRequired;
        });
        // 120_000 and 63_000 are 120 and 63 units at the 1000 scale.
        assertTrue("the ship crossed the screen: " + furthest[0], furthest[0] > 120_000);
        assertTrue("and came back: " + core.Sprite_x[0], core.Sprite_x[0] <= 63_000);
        assertEquals(1, core.Sprite_specificType[0]);
        // Scroll position in pixels: the tile offset times 12 plus the offset within the tile.
        int scroll = core.Map_FgLayer_tileXOffset * 12 + core.Map_FgLayer_pixelXOffset;
        phone.frames(24);
        assertTrue("the map scrolls", core.Map_FgLayer_tileXOffset * 12 + core.Map_FgLayer_pixelXOffset > scroll);

        phone.invincible(); // whatever the level sends at the ship from here on
        int x = core.Sprite_x[0];
        int y = core.Sprite_y[0];
        // The ship's step per frame at speed level 0.
        int step = core.Engine_scale(core.Player_SPEED_LEVELS[0]); // per frame, while the key is held (polled)
        // Held for 6 frames but only 5 steps are required, which allows for the frame the press or
        // release lands in.
        phone.hold(Handset.RIGHT, 6);
        assertTrue("right moves right: " + (core.Sprite_x[0] - x), core.Sprite_x[0] - x >= 5 * step);
        phone.hold(Handset.DOWN, 6);
        assertTrue("down moves down: " + (core.Sprite_y[0] - y), core.Sprite_y[0] - y >= 5 * step);
        x = core.Sprite_x[0];
        y = core.Sprite_y[0];
        phone.hold(Handset.LEFT, 6);
        assertTrue("left moves left: " + (x - core.Sprite_x[0]), x - core.Sprite_x[0] >= 5 * step);
        phone.hold(Handset.UP, 6);
        assertTrue("up moves up: " + (y - core.Sprite_y[0]), y - core.Sprite_y[0] >= 5 * step);

        // autofire shoots while fire is not held; holding fire charges the beam, letting go fires it
        phone.until("autofire bullets", () -> phone.count(33) > 0);
        phone.press(Handset.FIRE);
        // Holding fire stops the autofire and charges the beam; release fires it once the charge
        // reaches this threshold.
        phone.until("the beam charges", () -> core.Weapon_beamCharge >= 60);
        phone.release(Handset.FIRE);
        phone.until("the beam is fired", () -> {
            // Beam sprites are types 23..27; any one of them counts.
            for (int type = 23; type <= 27; type++) {
                if (phone.count(type) > 0) {
                    return true;
                }
            }
            return false;
        });

        // an enemy of the level straight ahead of the ship, destroyed by its bullets
        int[] before = new int[1];
        boolean scored = false;
        // Up to six placements, cycling through the level's enemy types, in case one enemy is not
        // destroyed within 40 frames.
        for (int attempt = 0; attempt < 6 && !scored; attempt++) {
            List<Integer> enemies = phone.levelTypes(5);
            int enemy = enemies.get(attempt % enemies.size());
            phone.whilePaused(() -> {
                before[0] = core.Player_score;
                // Placed 40_000 ahead on the ship's line with energy 1, so a single bullet
                // destroys it.
                core.Sprite_energy[phone.put(enemy, core.Sprite_x[0] + 40_000, core.Sprite_y[0])] = 1;
            });
            for (int i = 0; i < 40 && !scored; i++) {
                phone.frames(1);
                // The award is the type's INITIAL_ENERGY times 200, not the energy set above; e.g.
                // an initial energy of 3 gives at least 600 more.
                scored = core.Player_score >= before[0] + core.SpriteManager_INITIAL_ENERGY[enemy] * 200;
            }
        }
        assertTrue("an enemy destroyed adds its energy times 200 to the score", scored);

        // a pickup on the ship is taken
        int pickup = pickup();
        // Put right on the ship, so it is collected without flying to it.
        phone.whilePaused(() -> phone.put(pickup, core.Sprite_x[0], core.Sprite_y[0]));
        // Taken means no sprite of that type is left and its effect shows in the core.
        phone.until("the pickup " + pickup + " is taken", () -> phone.count(pickup) == 0 && picked(pickup));
    }

    /** A pickup type whose images, and those of what it gives, are loaded. */
    private int pickup() {
        // Each row is a pickup type followed by the type it gives; the first row whose images are
        // all loaded is used.
        int[][] pickups = {{52}, {53, 70}, {40, 9}, {49, 7}, {50, 7}, {51, 7}};
        for (int[] p : pickups) {
            // Only general type 0 counts as a pickup here.
            boolean ok = core.SpriteManager_GENERAL_TYPE[p[0]] == 0;
            for (int type : p) {
                // Every image in the frame sequence of the pickup and of what it gives must be
                // loaded.
                for (short image : core.SpriteManager_frameSequence[core.SpriteManager_FRAME_SEQUENCE[type]]) {
                    ok &= core.SpriteManager_images[image] != null;
                }
            }
            if (ok) {
                return p[0];
            }
        }
        throw new AssertionError("no pickup type with loaded images");
    }

    private boolean picked(int pickup) {
        switch (pickup) {
            case 52:
                return core.Weapon_collectedMissiles;
            case 53:
                return core.Player_currentSpeedLevel == 1;
            case 40:
                return core.Weapon_collectedTopPod;
            default:
                // The weapon pickups 49..51 select weapons 1..3 at power level 1.
                return core.Weapon_powerUpLevel == 1 && core.Weapon_currentWeapon == pickup - 48;
        }
    }

    @Test
    public void pauseSoftKeyStopsPlayResumeContinuesAndMainMenuFreesTheLevel() {
        phone.playLevelOne();
        phone.pause();
        // Frontend state 6 is the pause menu.
        assertEquals(6, core.Frontend_state);
        int scroll = core.Map_FgLayer_tileXOffset * 12 + core.Map_FgLayer_pixelXOffset;
        int x = core.Sprite_x[0];
        phone.frames(10);
        assertEquals("paused: no scrolling", scroll, core.Map_FgLayer_tileXOffset * 12 + core.Map_FgLayer_pixelXOffset);
        phone.hold(Handset.RIGHT, 4); // keys move nothing but the menu
        assertEquals(x, core.Sprite_x[0]);
        // Item 0 of the pause menu resumes.
        phone.choose(0); // resume
        phone.until("play resumes", () -> core.Engine_state == 1);
        phone.frames(24);
        assertTrue("the map scrolls again", core.Map_FgLayer_tileXOffset * 12 + core.Map_FgLayer_pixelXOffset > scroll);

        phone.pause();
        // Item 2 of the pause menu returns to the main menu.
        phone.choose(2); // main menu
        phone.until("the main menu", () -> core.Core_state == 0 && core.Frontend_state == 0);
        assertFalse("the level is freed", core.Level_loaded);
        assertNull("the screen buffer is freed", core.mapRenderer.ScreenBuffer);
        assertEquals(-1, core.mapRenderer.currentLevelLoaded);
        // All 64 sprite slots are cleared.
        assertArrayEquals("no sprites left", new short[64], core.Sprite_specificType);
        // Images from index 210 up belong to the level and must all be released.
        for (int i = 210; i < core.SpriteManager_images.length; i++) {
            assertNull("level image " + i + " is freed", core.SpriteManager_images[i]);
        }
    }

    @Test
    public void deathCostsALifeAndReplaysFromTheLastCheckpointAndTheLastLifeEndsInNameEntry() {
        phone.playLevelOne();
        phone.fast();
        phone.invincible();
        // fly on past a checkpoint after the start, where the level has one
        int target = Math.min(1, core.Map_checkpointXCoord.length - 2);
        // Two tiles past the checkpoint, so a reload visibly moves the map back.
        phone.until("a checkpoint is passed", 60_000, () -> core.Map_checkpointIndex >= target
                && core.Map_FgLayer_tileXOffset > core.Map_checkpointXCoord[core.Map_checkpointIndex] + 2);
        int[] at = new int[3];
        phone.whilePaused(() -> {
            core.frameRateLimiter = true; // to see the reload before it scrolls on
            at[0] = core.Map_checkpointIndex;
            at[1] = core.Map_FgLayer_tileXOffset;
            at[2] = core.Player_score;
        });
        // hitShip clears the invincibility and puts an enemy of energy 100 on the ship.
        phone.hitShip();
        phone.until("the ship explodes", () -> core.Sprite_specificType[0] != 1);
        phone.until("the level restarts with a life fewer", 30_000,
                () -> core.Engine_state == 1 && core.Level_loaded && core.Sprite_specificType[0] == 1);
        assertEquals(2, core.Player_lives);
        assertEquals(1, core.Level_currentLevel);
        assertEquals(at[0], core.Map_checkpointIndex);
        int checkpointX = core.Map_checkpointXCoord[at[0]];
        // The reload may place the map up to one tile past the checkpoint.
        assertTrue("back at the checkpoint: " + core.Map_FgLayer_tileXOffset + " for " + checkpointX + " (died at " + at[1] + ")",
                core.Map_FgLayer_tileXOffset >= checkpointX && core.Map_FgLayer_tileXOffset <= checkpointX + 1);
        assertTrue("the ground gained since the checkpoint is lost", at[1] > core.Map_FgLayer_tileXOffset);
        assertTrue("the score is kept", core.Player_score >= at[2]);

        // the last life
        phone.until("play", () -> !core.Player_newGameShipAnimationRequired);
        phone.whilePaused(() -> {
            core.Player_lives = 1;
            core.Player_score = 123450;
            // 123450 passes 100000, so index 1 keeps an extra life from being granted and changing
            // the lives count below.
            core.Player_nextExtraLifeIndex = 1; // its extra life (at 50000) already given
        });
        phone.hitShip();
        // Frontend state 11 is name entry.
        phone.until("game over, then name entry for the new high score", 30_000, () -> core.Frontend_state == 11);
        assertEquals(0, core.Player_lives);
        assertFalse("the level is freed", core.Level_loaded);
        // 123450 lies between 159700 and 117900, so it takes index 3 and the old fourth score
        // moves down.
        assertEquals("fourth place", 3, core.Frontend_highScoreCurrentIndex);
        phone.tap(Handset.DOWN); // '_' -> 'A'
        phone.tap(Handset.RIGHT);
        phone.tap(Handset.DOWN, 2); // 'B'
        phone.frames(2);
        // Names are seven characters long, with '_' for unused places; the table row below shows
        // them as spaces.
        assertEquals("AB_____", core.Frontend_highScoreNames[3]);
        phone.tap(Handset.SOFT_LEFT); // done
        phone.until("the high score table", () -> core.Frontend_state == 20);
        assertEquals(core.Frontend_stringTable[0][62], core.Frontend_textScreenTitle);
        assertEquals("4. AB      - " + core.Player_score, core.Frontend_textScreenRows[3]);
        Handset.Saved saved = Handset.saved();
        assertEquals("AB_____", saved.name());
        assertEquals("AB_____", saved.names()[3]);
        assertEquals(core.Player_score, saved.scores()[3]);
        // The old fourth score, now fifth.
        assertEquals(117900, saved.scores()[4]);
        phone.tap(Handset.SOFT_RIGHT);
        phone.until("the main menu", () -> core.Frontend_state == 0);
    }

    @Test
    public void levelOneBossDestroyedCompletesTheLevelThenTheDemoEndsOnTheMainMenu() {
        phone.playLevelOne();
        phone.fast();
        phone.invincible();
        // General type 6 is the boss, as the kill loop below uses.
        phone.until("the boss, open to hits", 120_000, () -> phone.countGeneral(6) > 0 && core.Boss_vulnerable);
        int[] score = new int[1];
        // Each try waits until the boss is open to hits, then zeroes the energy of every boss-type
        // sprite; up to 20 tries.
        for (int attempt = 0; attempt < 20 && !core.Boss_killed; attempt++) {
            phone.until("the boss open to hits", 30_000, () -> core.Boss_vulnerable || core.Boss_killed);
            phone.whilePaused(() -> {
                score[0] = core.Player_score;
                for (int i = 0; i < 64 && !core.Boss_killed; i++) {
                    if (core.SpriteManager_GENERAL_TYPE[core.Sprite_specificType[i]] == 6) {
                        core.Sprite_energy[i] = 0; // its last hit
                    }
                }
            });
            phone.frames(3);
        }
        assertTrue("the boss is destroyed", core.Boss_killed);
        phone.until("the level complete screen", 30_000, () -> core.Core_state == 2 && core.Frontend_state == 18);
        // At least 5000 more than the score just before the last hit.
        assertTrue("the boss is worth 5000", core.Player_score >= score[0] + 5000);
        String[] text = core.Frontend_stringTable[0];
        assertEquals(text[87], core.Frontend_textScreenTitle);
        // Player_stageScore is indexed by level, so index 1 holds level 1's score.
        assertEquals(core.Player_score, core.Player_stageScore[1]);
        assertArrayEquals(new String[] {text[84] + "1" + text[85], " ", text[86] + core.Player_score},
                core.Frontend_textScreenRows);

        phone.tap(Handset.SOFT_LEFT);
        // Frontend state 19, the demo's last screen.
        phone.until("the end of the demo", () -> core.Frontend_state == 19);
        assertEquals(text[43], core.Frontend_textScreenTitle);
        // The demo does not unlock level 2.
        assertEquals(1, core.Level_levelsUnlockedSoFar[0]);
        phone.tap(Handset.SOFT_LEFT);
        phone.until("the main menu", () -> core.Core_state == 0 && core.Frontend_state == 0);
        assertFalse("the level is freed", core.Level_loaded);
        assertNull(core.mapRenderer.ScreenBuffer);
    }
}
