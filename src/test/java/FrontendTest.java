/*
 * Drives the game's front end through a live MIDlet started by Handset, and checks the core's
 * fields after real key taps. The tests cover the first start's loading sequence and language
 * menu, options that survive an exit and a new start, paging on the controls screen, the about
 * screen's version and the default high-score table. Each test starts its own phone, and the
 * @After method ends that MIDlet before the next test starts. Waits go through Handset.until and
 * frames, so assertions run only once the game has handled the taps.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

/** The menus and text screens, played through the running MIDlet. */
public class FrontendTest {

    /**
     * Set by each test; it stays null when Handset.start fails before returning.
     */
    private Handset phone;

    @After
    public void stop() {
        // A failed start leaves phone null, and closing it would then hide the real failure behind
        // a NullPointerException.
        if (phone != null) {
            phone.close();
        }
    }

    @Test
    public void firstStartShowsLogoLoadsAsksLanguageThenMainMenuInThatLanguage() {
        phone = Handset.start();
        Core core = phone.core;
        // logo, then the loading stages 0..5 (the key-clear stage repeated), then the front end
        assertNotNull("the preloading logo was read", phone.canvas.preloadingImage);
        assertEquals(6, core.Core_loadStage);
        assertEquals(0, core.Key_clearCounter);
        assertNull("the loading image is released after loading", core.Core_loadingImage);
        assertTrue("the frame rate limiter is on after loading", core.frameRateLimiter);
        // One string table per language, matching the five distinct language-menu entries counted
        // below.
        assertEquals(5, core.Frontend_stringTable.length);
        // Handset writes VERSION into the temporary JAD as MIDlet-Version, so this shows the core
        // read it from there.
        assertEquals(Handset.VERSION, core.Jad_VERSION_NUMBER);
        // no language yet: the language menu, which has no back
        assertEquals(5, core.Frontend_state);
        assertEquals(-1, core.Frontend_language);
        // Counts distinct, non-empty labels, so blank or repeated slots in the row cannot make up
        // the five.
        assertEquals(5, Arrays.stream(core.Frontend_menuItems[5]).distinct().filter(s -> s != null && !s.isEmpty()).count());
        // The right soft key is back on other screens; two frames later the state is still 5, so
        // the first language choice cannot be skipped.
        phone.tap(Handset.SOFT_RIGHT);
        phone.frames(2);
        assertEquals(5, core.Frontend_state);

        // pickLanguage waits for state 5, moves the cursor to item 3, fires, then waits for the
        // main menu.
        phone.pickLanguage(3);
        assertEquals(3, core.Frontend_language);
        // The main menu's six labels come from slots 96..101 of the chosen language's table.
        for (int item = 0; item < 6; item++) {
            assertEquals(core.Frontend_stringTable[3][96 + item], core.Frontend_menuItems[0][item]);
        }
        // Fails if the menu kept table 0's labels instead of switching to the chosen language.
        assertNotEquals(core.Frontend_stringTable[0][96], core.Frontend_menuItems[0][0]);
    }

    @Test
    public void optionsChangedAreKeptAfterExitAndANewStart() {
        phone = Handset.start();
        Core core = phone.core;
        phone.pickLanguage(0);
        // The defaults found on an empty record store.
        assertEquals(3, core.deviceAPI.currentVolume);
        assertTrue(core.deviceAPI.vibrateEnabled);
        assertTrue(core.Weapon_autofireEnabled);

        // Main menu item 1 is the options menu, state 3.
        phone.choose(1);
        phone.until("the options menu", () -> core.Frontend_state == 3);
        phone.choose(0); // sound: 3 -> 0
        phone.until("sound off", () -> core.deviceAPI.currentVolume == 0);
        phone.choose(1); // vibration off
        phone.until("vibration off", () -> !core.deviceAPI.vibrateEnabled);
        phone.choose(2); // autofire off
        phone.until("autofire off", () -> !core.Weapon_autofireEnabled);
        // Each option row is its label (slots 104..106) followed by a state word: slot 56 after
        // sound at volume 0, slot 54 after the two switches turned off.
        String[] off = core.Frontend_stringTable[0];
        assertEquals(off[104] + off[56], core.Frontend_menuItems[3][0]);
        assertEquals(off[105] + off[54], core.Frontend_menuItems[3][1]);
        assertEquals(off[106] + off[54], core.Frontend_menuItems[3][2]);
        phone.tap(Handset.SOFT_RIGHT);
        phone.until("back on the main menu", () -> core.Frontend_state == 0);
        phone.choose(5); // exit
        // exited holds once MIDletBridge's current MIDlet is no longer this one.
        phone.until("the MIDlet exits", phone::exited);
        phone.close(); // its thread ends

        // restart keeps the .microemulator store under the temporary home, unlike start, so the
        // saved options are read back.
        phone = Handset.restart();
        Core again = phone.core;
        // The language menu comes up again on this start; pickLanguage would time out otherwise.
        phone.pickLanguage(0);
        assertEquals("sound kept off", 0, again.deviceAPI.currentVolume);
        assertFalse("vibration kept off", again.deviceAPI.vibrateEnabled);
        assertFalse("autofire kept off", again.Weapon_autofireEnabled);
        phone.choose(1);
        phone.until("the options menu", () -> again.Frontend_state == 3);
        // The rebuilt rows show the loaded values, not just the core's flags.
        assertEquals(off[104] + off[56], again.Frontend_menuItems[3][0]);
        assertEquals(off[106] + off[54], again.Frontend_menuItems[3][2]);
    }

    @Test
    public void controlsScreenPagesWithUpAndDownAndGoesBack() {
        phone = Handset.start();
        Core core = phone.core;
        phone.pickLanguage(0);
        // Main menu item 3 is the controls screen, a text screen in state 20.
        phone.choose(3);
        phone.until("a text screen", () -> core.Frontend_state == 20);
        phone.frames(2); // the first paint sets the rows per page
        String[] text = core.Frontend_stringTable[0];
        assertEquals(text[29], core.Frontend_textScreenTitle);
        // keypad layout 0's four lines, then the common lines 77..83, wrapped
        StringBuilder expected = new StringBuilder();
        for (int i : new int[] {0, 1, 2, 3, 77, 78, 79, 80, 81, 82, 83}) {
            expected.append(text[i]);
        }
        // Spaces are dropped on both sides because wrapping breaks lines at spaces; joined rows
        // must still give the same characters.
        assertEquals(expected.toString().replace(" ", ""), String.join("", core.Frontend_textScreenRows).replace(" ", ""));

        // A page shows one row fewer than Frontend_textScreenNumRows. For example, 8 rows and 20
        // text rows give perPage 7 and lastPage 19 / 7 = 2, so pages 0..2.
        int perPage = core.Frontend_textScreenNumRows - 1;
        int lastPage = (core.Frontend_textScreenRows.length - 1) / perPage;
        assertTrue("the controls fill more than one page", lastPage >= 1);
        assertEquals(0, core.Frontend_textScreenCurrentPage);
        // One tap more than needed, to show paging stops at the end.
        phone.tap(Handset.DOWN, lastPage + 1); // paging stops on the last page
        phone.frames(2);
        assertEquals(lastPage, core.Frontend_textScreenCurrentPage);
        phone.tap(Handset.UP);
        phone.frames(2);
        assertEquals(lastPage - 1, core.Frontend_textScreenCurrentPage);
        // From lastPage - 1, lastPage taps are again one more than needed.
        phone.tap(Handset.UP, lastPage); // and on the first
        phone.frames(2);
        assertEquals(0, core.Frontend_textScreenCurrentPage);

        phone.tap(Handset.SOFT_LEFT); // no select on this screen
        phone.frames(2);
        // The state is unchanged, so the left soft key did nothing.
        assertEquals(20, core.Frontend_state);
        phone.tap(Handset.SOFT_RIGHT);
        phone.until("back on the main menu", () -> core.Frontend_state == 0);
    }

    @Test
    public void aboutScreenShowsTheVersionFromTheJad() {
        phone = Handset.start();
        Core core = phone.core;
        phone.pickLanguage(1);
        phone.choose(4);
        phone.until("a text screen", () -> core.Frontend_state == 20);
        // In language 1, the title is slot 28 and the first row is slot 16.
        assertEquals(core.Frontend_stringTable[1][28], core.Frontend_textScreenTitle);
        assertEquals(core.Frontend_stringTable[1][16], core.Frontend_textScreenRows[0]);
        assertTrue("the JAD's MIDlet-Version: " + Arrays.toString(core.Frontend_textScreenRows),
                Arrays.asList(core.Frontend_textScreenRows).contains("v" + Handset.VERSION));
        phone.tap(Handset.SOFT_RIGHT);
        phone.until("back on the main menu", () -> core.Frontend_state == 0);
    }

    @Test
    public void highScoreScreenShowsTheTenDefaultScores() {
        phone = Handset.start();
        Core core = phone.core;
        phone.pickLanguage(0);
        phone.choose(2);
        phone.until("a text screen", () -> core.Frontend_state == 20);
        assertEquals(core.Frontend_stringTable[0][62], core.Frontend_textScreenTitle);
        String[] names = core.Frontend_stringTable[0];
        // The default scores in falling order; their names are slots 67..76.
        int[] values = {174500, 168600, 159700, 117900, 100500, 98900, 92000, 80000, 76000, 75000};
        String[] expected = new String[10];
        for (int i = 0; i < 10; i++) {
            // Row format: rank, ". ", name, " - ", score, e.g. "1. " + names[67] + " - 174500".
            expected[i] = (i + 1) + ". " + names[67 + i] + " - " + values[i];
        }
        assertArrayEquals(expected, core.Frontend_textScreenRows);
        phone.tap(Handset.SOFT_RIGHT);
        phone.until("back on the main menu", () -> core.Frontend_state == 0);
    }
}
