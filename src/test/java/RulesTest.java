/*
 * Checks the game's rules one at a time on spare cores of a single emulated handset that is
 * started before the first test and closed after the last. Each test takes a fresh core from
 * `phone.spareCore()`, sets its public fields directly, calls one rule method and asserts on the
 * fields or return value. Cores share only the handset's record store, so the settings test can
 * save from one core and read back through a newer one. Tests that need a loaded level use
 * `levelOneCore`, which runs the loading steps synchronously.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules the jobs rest on, on cores of their own: built and loaded by the game's loading stages
 * inside the running MIDlet (for its display, fonts and record store), driven by no game loop.
 */
public class RulesTest {

    /**
     * Shared by every test. `boot` sets it and `stop` closes it, so all cores here see the same
     * record store.
     */
    private static Handset phone;

    @BeforeClass
    public static void boot() {
        phone = Handset.start(); // idle on the language menu, which leaves the record store alone
    }

    @AfterClass
    public static void stop() {
        phone.close();
    }

    @Test
    public void settingsRecordIsWrittenAndReadBackButNotWrittenWhileCheating() throws Exception {
        // Every field below gets a value other than its default, so each one visibly survives the
        // save and reload.
        Core saved = phone.spareCore();
        saved.deviceAPI.currentVolume = 2;
        saved.deviceAPI.vibrateEnabled = false;
        saved.Weapon_autofireEnabled = false;
        // Four entries are written, but only the first three are checked after reloading.
        saved.Level_levelsUnlockedSoFar = new int[] {5, 3, 2, 1};
        saved.Level_difficultyLevelsUnlockedSoFar = 2;
        saved.Level_currentDifficulty = 1;
        saved.Frontend_highScoreCurrentName = "PILOT__";
        saved.Frontend_highScoreNames[4] = "XY_____";
        saved.Frontend_highScoreValues[4] = 111111;
        // This first save relies on a fresh core not having the cheat entered, that is,
        // `Key_cheatPosition` not being -1.
        saved.IO_saveSettingsToRMS();

        Core loaded = phone.spareCore(); // its load stage 2 reads the record
        assertEquals(2, loaded.deviceAPI.currentVolume);
        assertFalse("vibration", loaded.deviceAPI.vibrateEnabled);
        assertFalse("autofire", loaded.Weapon_autofireEnabled);
        assertArrayEquals("three difficulties' unlocked levels are kept", new int[] {5, 3, 2},
                Arrays.copyOf(loaded.Level_levelsUnlockedSoFar, 3));
        assertEquals(2, loaded.Level_difficultyLevelsUnlockedSoFar);
        assertEquals(1, loaded.Level_currentDifficulty);
        assertEquals("PILOT__", loaded.Frontend_highScoreCurrentName);
        assertArrayEquals(saved.Frontend_highScoreNames, loaded.Frontend_highScoreNames);
        assertArrayEquals(saved.Frontend_highScoreValues, loaded.Frontend_highScoreValues);

        saved.Key_cheatPosition = -1; // the cheat code entered
        saved.deviceAPI.currentVolume = 1;
        saved.IO_saveSettingsToRMS();
        // The expected 2 comes from the first save, which shows that the save with volume 1 was
        // skipped.
        assertEquals("nothing saved while cheating", 2, phone.spareCore().deviceAPI.currentVolume);

        RecordStore.deleteRecordStore("s"); // a first run: no record, so the defaults are written
        // A newer core finding no record falls back to volume 3 and writes a record named "s"
        // whose top score is 174500.
        assertEquals(3, phone.spareCore().deviceAPI.currentVolume);
        assertTrue(Arrays.asList(RecordStore.listRecordStores()).contains("s"));
        assertEquals(174500, Handset.saved().scores()[0]);
    }

    @Test
    public void lineWrapBreaksAtSpacesWithinTheWidthAndStartsEachStringOnANewRow() {
        Core core = phone.spareCore();
        Font font = core.Font_SMALL;
        String prose = "Steer your fighter through hostile space, power up your weapons and destroy the guardian"
                + " waiting at the end of each level, then do it all again on a harder difficulty.";
        String word = "X".repeat(60);
        // The empty string and the short one must each come back as a row of their own.
        String[] rows = core.Frontend_buildLineWrapStrings(new String[] {"SHORT", "", prose, word}, font, 167);

        assertEquals("SHORT", rows[0]);
        assertEquals("", rows[1]);
        // The rows of prose start at index 2, after the two short strings, and run until the first
        // row of X's.
        int w = 2;
        String joined = "";
        for (; !rows[w].startsWith("X"); w++) {
            // Prose rows keep a margin: 167 minus the width of four spaces.
            assertTrue("within the width less four spaces: " + rows[w], font.stringWidth(rows[w]) <= 167 - font.stringWidth("    "));
            // A space is put back between rows because breaking drops the space it breaks at.
            // Rejoining must then give the prose unchanged.
            joined += (w > 2 ? " " : "") + rows[w];
        }
        // At least three prose rows, indexes 2 to 4.
        assertTrue("several rows of prose", w >= 5);
        assertEquals("broken at spaces, which are dropped", prose, joined);
        // The 60-character word has no space to break at, so it is cut into two or more rows that
        // concatenate back to it.
        assertTrue("a word wider than a row is cut", rows.length - w >= 2);
        assertEquals(word, String.join("", Arrays.copyOfRange(rows, w, rows.length)));
        // Every row, including the cut pieces, fits the full width.
        for (String row : rows) {
            assertTrue(font.stringWidth(row) <= 167);
        }
    }

    @Test
    public void highScoreInsertionPlacesTheScoreBelowEqualScoresAndDropsTheLast() {
        Core core = phone.spareCore();
        core.Frontend_language = 0;
        core.Frontend_init();
        int[] table = {174500, 168600, 159700, 117900, 100500, 98900, 92000, 80000, 76000, 75000};
        String[] names = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J"};
        core.Frontend_highScoreCurrentName = "NEW____";
        // Each pair is a score and its expected place. 120000 falls between 159700 (index 2) and
        // 117900, so it takes index 3. 100500 ties index 4 and goes below it, at 5. 999999 takes
        // the top. 75001 beats only 75000 and takes index 9, pushing 75000 off the table.
        int[][] scoreAndPlace = {{120000, 3}, {100500, 5}, {999999, 0}, {75001, 9}};
        for (int[] c : scoreAndPlace) {
            // The arrays are cloned per case because state 13 inserts into them in place.
            core.Frontend_highScoreValues = table.clone();
            core.Frontend_highScoreNames = names.clone();
            core.Player_score = c[0];
            // State 13 judges the score. A qualifying score leads to state 11, name entry.
            core.Frontend_setState(13);
            assertEquals("name entry", 11, core.Frontend_state);
            assertEquals(c[1], core.Frontend_highScoreCurrentIndex);
            assertEquals(c[0], core.Frontend_highScoreValues[c[1]]);
            assertEquals("NEW____", core.Frontend_highScoreNames[c[1]]);
            for (int i = 0; i < 10; i++) { // those above stay, those below move down one, the last drops
                // Above the new place the table is unchanged, at it is the new entry, and below it
                // each entry shifted down from index i-1.
                assertEquals(i < c[1] ? table[i] : i > c[1] ? table[i - 1] : c[0], core.Frontend_highScoreValues[i]);
                assertEquals(i < c[1] ? names[i] : i > c[1] ? names[i - 1] : "NEW____", core.Frontend_highScoreNames[i]);
            }
        }
        core.Frontend_highScoreValues = table.clone();
        core.Player_score = 75000; // not above the lowest: no entry, the main menu
        core.Frontend_setState(13);
        assertArrayEquals(table, core.Frontend_highScoreValues);
        // Both states at 0 mean the main menu.
        assertEquals(0, core.Core_state);
        assertEquals(0, core.Frontend_state);
    }

    @Test
    public void fixedPointArithmeticRoundsHalfAwayFromZero() {
        Core core = phone.spareCore();
        // `Maths_toInt` turns thousandths into whole units, rounding halves away from zero: 2500
        // becomes 3, -2500 becomes -3, and 2499 becomes 2.
        assertArrayEquals(new int[] {3, 2, -3, -2, 0},
                Arrays.stream(new int[] {2500, 2499, -2500, -2499, 499}).map(core::Maths_toInt).toArray());
        assertEquals(100, core.Maths_percentageOf(250, 40));
        assertEquals("Engine_scale is 75 percent", 9, core.Engine_scale(12));
        // 3 × 0.75 = 2.25, truncated to 2.
        assertEquals(2, core.Engine_scale(3));
        // Fixed-point values in thousandths: 2.000 × 3.000 = 6.000, and 1.5 / 3 = 0.5 gives 500.
        assertEquals(6000, Core.Maths_multiply(2000, 3000));
        assertEquals(-1500, Core.Maths_multiply(-500, 3000));
        assertEquals(500, Core.Maths_divide(1500, 3000));
        // Reads four bytes big-endian from offset 1, skipping the leading 9.
        assertEquals(0x01020304, Core.Maths_extractInteger(new byte[] {9, 1, 2, 3, 4}, 1, 4));
        // Bytes are taken unsigned: 0xFF, 0xFE gives 0xFFFE, not a negative number.
        assertEquals(0xFFFE, Core.Maths_extractInteger(new byte[] {(byte) 0xFF, (byte) 0xFE}, 0, 2));
        // 5 / 2 = 2.5, rounded to 3.
        assertEquals(3, Core.Maths_roundedRatio(5, 2));
    }

    @Test
    public void trigonometryIsInThousandthsOfDegreesWithScreenUpAtNinety() {
        Core core = phone.spareCore();
        core.Maths_(); // the sine table, read when the first level loads
        // Angles are degrees × 1000 and results are thousandths, so sin 30° gives 500. 390° wraps
        // round to 30°.
        assertArrayEquals(new int[] {0, 500, 1000, 500, -500, -1000, -500, 500},
                Arrays.stream(new int[] {0, 30, 90, 150, 210, 270, 330, 390}).map(a -> core.Maths_sine(a * 1000)).toArray());
        assertEquals(1000, core.Maths_cosine(0));
        assertEquals(-1000, core.Maths_cosine(180_000));
        // `Maths_atan` takes a ratio in thousandths (577 is about tan 30°) and answers in
        // thousandths of a degree, within one degree. A ratio of -1000 also gives 45000.
        int[][] atan = {{0, 0}, {577, 30_000}, {1000, 45_000}, {1732, 60_000}, {-1000, 45_000}};
        for (int[] c : atan) {
            assertEquals("atan " + c[0], c[1], core.Maths_atan(c[0]), 1000);
        }
        // the angle of a screen velocity, y growing downwards
        int[][] angles = {{5, 0, 0}, {0, -5, 90_000}, {-5, 0, 180_000}, {0, 5, 270_000},
            {1000, -1000, 45_000}, {-1000, -1000, 135_000}, {-1000, 1000, 225_000}, {1000, 1000, 315_000}};
        for (int[] c : angles) {
            assertEquals("angle of " + c[0] + "," + c[1], c[2], core.Maths_getAngle(c[0], c[1]), 1000);
        }
        // a velocity of a given speed towards a point
        assertArrayEquals(new int[] {3000, 4000}, near(core.Maths_angularVelocity(0, 0, 3000, 4000, 5000), 3000, 4000));
        assertArrayEquals(new int[] {-3000, -4000}, near(core.Maths_angularVelocity(10_000, 10_000, 7000, 6000, 5000), -3000, -4000));
    }

    /**
     * Snaps a result within 60 of the expected components to them exactly so arrays compare equal.
     * Otherwise it returns the vector unchanged, so a failure shows the real values.
     */
    private static int[] near(int[] v, int x, int y) {
        return Math.abs(v[0] - x) <= 60 && Math.abs(v[1] - y) <= 60 ? new int[] {x, y} : v;
    }

    @Test
    public void foregroundCollisionReadsTheParentTilesMaskThroughItsTransform() {
        Core core = phone.spareCore();
        core.Map_FgLayer_width = 4;
        core.Map_FgLayer_map = new short[4][15];
        core.Map_Tile_parentTile = new short[16];
        core.Map_Tile_transformType = new byte[16];
        core.Map_Tile_maskType = new byte[16];
        core.Map_FgLayer_tileXOffset = 0;
        core.Map_FgLayer_pixelXOffset = 0;
        // tiles: 1 solid, 2 top-left quarter, 3 child of 1, 4 child of clear 5, 6 mirrored solid, 7 transform 4 (no mask)
        core.Map_Tile_maskType[1] = 1;
        core.Map_Tile_maskType[2] = 2;
        core.Map_Tile_parentTile[3] = 1;
        core.Map_Tile_parentTile[4] = 5;
        core.Map_Tile_maskType[4] = 1;
        core.Map_Tile_maskType[6] = 1;
        core.Map_Tile_transformType[6] = 3;
        core.Map_Tile_maskType[7] = 1;
        core.Map_Tile_transformType[7] = 4;
        // Tiles are 12 pixels square and points are in thousandths of a pixel. Row r of this
        // column holds `column[r]`, and only map column 1 has tiles.
        short[] column = {1, 0, 1, 0, 2, 0, 3, 0, 4, 0, 6, 0, 7, 0, 1};
        core.Map_FgLayer_map[1] = column; // screen pixels x 12..23 at scroll 0; row r is y 12r..12r+11
        // Traces: (14,50) lies in row 4's quarter tile at local (2,2), a hit, while (20,50) and
        // (14,56) fall outside that quarter. (18,102) is tile 4, whose clear parent 5 overrides
        // its own mask. (18,179) is the last pixel of row 14, while y 180, negative y and column 5
        // lie off the map.
        int[][] pointAndHit = {{18, 1, 1}, {18, 30, 1}, {6, 30, 0}, {30, 30, 0}, {18, 42, 0}, {14, 50, 1}, {20, 50, 0}, {14, 56, 0}, {18, 78, 1},
            {18, 102, 0}, {18, 126, 1}, {18, 150, 0}, {18, 179, 1}, {18, 180, 0}, {18, -13, 0}, {60, 30, 0}};
        for (int[] p : pointAndHit) {
            assertEquals("at " + p[0] + "," + p[1], p[2], core.Map_fgCheckCollision(p[0] * 1000, p[1] * 1000, false));
        }
        // With true the raw tile number is returned, 3, rather than the parent's solid result.
        assertEquals("the raw tile number", 3, core.Map_fgCheckCollision(18_000, 78_000, true));
        core.Map_FgLayer_pixelXOffset = 6; // scrolled 6 pixels: screen x 8 is map x 14
        assertEquals(1, core.Map_fgCheckCollision(8_000, 30_000, false));
        // Screen x 18 plus 6 is map x 24, column 2, which is empty.
        assertEquals(0, core.Map_fgCheckCollision(18_000, 30_000, false));
        core.Map_FgLayer_pixelXOffset = 0;
        core.Map_FgLayer_tileXOffset = 1; // a tile on: column 1 is at screen x 0..11
        assertEquals(1, core.Map_fgCheckCollision(6_000, 30_000, false));
    }

    @Test
    public void collidingSpritesLoseTheWeakerOnesEnergyButInfiniteEnergyStays() {
        Core core = phone.spareCore();
        core.Sprite_();
        byte[] e = core.Sprite_energy;
        // Each row gives the energies of sprites 1 and 2 before and after. The weaker energy is
        // taken from both: 5 and 3 become 2 and 0, and a tie of 4 and 4 leaves 0 and 0.
        int[][] energiesBeforeAndAfter = {{5, 3, 2, 0}, {2, 6, 0, 4}, {4, 4, 0, 0}, {3, 0, 3, 0}};
        for (int[] c : energiesBeforeAndAfter) {
            e[1] = (byte) c[0];
            e[2] = (byte) c[1];
            core.Sprite_decreaseEnergy(1, 2);
            assertArrayEquals(new int[] {c[2], c[3]}, new int[] {e[1], e[2]});
        }
        e[7] = 127; // infinite: it never drops, and empties the other whichever way round
        e[8] = 1;
        core.Sprite_decreaseEnergy(8, 7);
        e[9] = 30;
        core.Sprite_decreaseEnergy(7, 9);
        assertEquals(127, e[7]);
        // Only zero or below is required, not an exact value.
        assertTrue(e[8] <= 0 && e[9] <= 0);
    }

    /** A spare core with level 1 loaded by the loading thread's own steps, run on the test thread. */
    private static Core levelOneCore() {
        Core core = phone.spareCore();
        core.Level_currentLevel = 1;
        core.Level_newGame = true;
        // Calling `run` directly performs the loading on this thread, so the level is loaded
        // before the core is returned.
        core.run();
        return core;
    }

    /**
     * The timeout stops a hung load or move loop from blocking the suite.
     */
    @Test(timeout = 20_000)
    public void aTakenFixedSlotAddsNothingAndEnemiesAimAtTheTopFiringMultiplier() {
        Core core = levelOneCore();
        // A nonzero specific type marks slot 62 as taken.
        core.Sprite_specificType[62] = 99;
        // The answer 64 means nothing was added, and slot 63 stays empty, so no other slot is used
        // instead.
        assertEquals("type 119 has only slot 62", 64, core.SpriteManager_addSprite(0, 0, 119));
        assertEquals(0, core.Sprite_specificType[63]);

        core.Level_currentDifficulty = 3; // top difficulty, last level, full power-up
        core.Level_currentLevel = 7;
        core.Weapon_powerUpLevel = 3;
        core.SpriteManager_move();
        int enemy = core.SpriteManager_addSprite(100_000, 90_000, 99);
        // `Engine_scale(32)` is 24, so the countdown is set to -26, past due.
        core.Sprite_masterSprite[enemy] = (short) (-core.Engine_scale(32) - 2); // its firing countdown is due
        int bullet = core.Sprite_fireBulletAtPlayerUpdate(enemy);
        assertEquals("a bullet at the ship", 15, core.Sprite_specificType[bullet]);
        // A negative x velocity means the bullet moves towards lower x.
        assertTrue("flying left", core.Sprite_Vx[bullet] < 0);
    }

    @Test
    public void brownWalkerLeapsAfterGivingUpAndAPowerUpStopsFlyingAtACeiling() {
        Core core = levelOneCore();
        int walker = core.SpriteManager_addSprite(100_000, 90_000, 133);
        core.Sprite_movePosition[walker] = 3; // it gave up climbing at a wall
        int highest = 3;
        // Steps at most 40 frames, stopping when the move state returns to 0, and keeps the
        // highest state reached.
        for (int i = 0; i < 40 && core.Sprite_movePosition[walker] != 0; i++) {
            core.Sprite_move(walker);
            highest = Math.max(highest, core.Sprite_movePosition[walker]);
        }
        assertTrue("the leap, states 7 to 29: " + highest, highest >= 29);
        assertEquals("then falls again", 0, core.Sprite_movePosition[walker]);

        int powerUp = core.SpriteManager_addSprite(18_000, 90_000, 193);
        int t = 0;
        // Finds the first frame whose scaled sine step is -2000 or less, a climb of at least 2
        // pixels a frame, since y grows downwards.
        while (core.Engine_scale(core.Sprite_moveGeneralSineWave(4000, 8000, t)) > -2000) {
            t++; // a point of its sine path where it climbs 2 pixels a frame or more
        }
        core.Sprite_movePosition[powerUp] = (short) t;
        core.Map_FgLayer_width = 4;
        core.Map_FgLayer_map = new short[4][15];
        core.Map_FgLayer_map[1][2] = 1; // solid at screen x 12..23, y 24..35
        core.Map_FgLayer_tileXOffset = 0;
        core.Map_FgLayer_pixelXOffset = 0;
        core.Sprite_x[powerUp] = 18_000;
        // `Sprite_y` is the centre, so the top is at 37000, one pixel below the tile's bottom edge
        // at 36000.
        core.Sprite_y[powerUp] = 37_000 + core.Sprite_halfHeight[powerUp]; // its top a pixel below
        core.Sprite_move(powerUp);
        assertEquals("the ceiling stops its climb", 0, core.Sprite_Vy[powerUp]);
        // A negative move position marks the sine path as stopped by the ceiling.
        assertTrue(core.Sprite_movePosition[powerUp] < 0);
    }

    @Test
    public void newShipShowsReadyOverPlayAtTheStartOfAGame() {
        Core core = levelOneCore();
        core.Engine_state = 1;
        assertEquals(0, core.Player_score);
        // A new mutable MIDP image starts all white, so any non-white pixel at (88,90) was painted
        // by `HUD_paint`.
        Image screen = Image.createImage(176, 220);
        core.HUD_paint(screen.getGraphics(), false);
        int[] pixel = new int[1];
        screen.getRGB(pixel, 0, 1, 88, 90, 1, 1);
        assertTrue("READY over the play field", (pixel[0] & 0xFFFFFF) != 0xFFFFFF);
    }
}
