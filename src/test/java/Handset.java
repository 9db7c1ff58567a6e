import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Canvas;
import java.awt.event.KeyEvent;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEInputMethod;

/**
 * The phone of the tests. It starts the real Midlet in MicroEmulator's headless mode in this JVM
 * (system class loader, so the tests share the game's classes), presses keys through
 * MicroEmulator's input method as its desktop window does on a key event, and waits for the
 * game's state with timeouts, failing early when a game thread dies or the game loop stops. The
 * record store is MicroEmulator's file store under a temporary home: a new start after an exit
 * finds what the game saved.
 */
final class Handset {

    static final String VERSION = "4.5.6";
    static final int FULL_VERSION = 240576;

    // the window's keyboard: arrows, Enter (select/fire), F1/F2 (soft keys); digits are '0'..'9'
    static final int UP = KeyEvent.VK_UP, DOWN = KeyEvent.VK_DOWN, LEFT = KeyEvent.VK_LEFT,
            RIGHT = KeyEvent.VK_RIGHT, FIRE = KeyEvent.VK_ENTER, SOFT_LEFT = KeyEvent.VK_F1, SOFT_RIGHT = KeyEvent.VK_F2;

    private static final File HOME;
    private static final File JAD;
    private static final Canvas WINDOW = new Canvas();
    private static final List<Throwable> CRASHES = new ArrayList<>();

    static {
        sun.awt.image.PNGImageDecoder.setCheckCRC(false); // the handset's lenient PNG decoding, as stubs/Launcher
        try {
            HOME = Files.createTempDirectory("handset").toFile();
            JAD = new File(HOME, "shooter.jad");
            Files.writeString(JAD.toPath(), "MIDlet-1: Shooter, /icon.png, Midlet\nMIDlet-Name: Shooter\n"
                    + "MIDlet-Vendor: Tests\nMIDlet-Version: " + VERSION + "\n");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setProperty("user.home", HOME.getPath()); // the file record store is in ${user.home}/.microemulator
        Runtime.getRuntime().addShutdownHook(new Thread(() -> delete(HOME)));
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            synchronized (CRASHES) {
                CRASHES.add(e);
            }
            e.printStackTrace();
        });
    }

    final Midlet midlet;
    final DeviceCanvas canvas;
    final Core core;

    private Handset(Midlet midlet) {
        this.midlet = midlet;
        this.canvas = (DeviceCanvas) midlet.display.getCurrent();
        this.core = canvas.core;
    }

    /** A first start, on a phone whose record store is empty. */
    static Handset start() {
        delete(new File(HOME, ".microemulator"));
        return restart();
    }

    /** A new start that finds the record store of the runs before. */
    static Handset restart() {
        synchronized (CRASHES) {
            CRASHES.clear();
        }
        Headless.main(new String[] {"--usesystemclassloader", "--propertiesjad", JAD.getPath(), "--rms", "file", "Midlet"});
        assertTrue("MicroEmulator started the Midlet", MIDletBridge.getCurrentMIDlet() instanceof Midlet);
        Midlet midlet = (Midlet) MIDletBridge.getCurrentMIDlet();
        until("the core to be created and loaded", 10_000, null, () -> midlet.display.getCurrent() instanceof DeviceCanvas
                && ((DeviceCanvas) midlet.display.getCurrent()).core != null
                && ((DeviceCanvas) midlet.display.getCurrent()).core.Core_state == 0
                && ((DeviceCanvas) midlet.display.getCurrent()).core.Jad_VERSION_NUMBER != null);
        return new Handset(midlet);
    }

    /**
     * Ends the MIDlet as the game's own exit does, by its exit request, and waits for its game
     * thread to finish (it destroys the MIDlet), so nothing of it overlaps the next start.
     */
    void close() {
        core.exitRequest = true;
        try {
            java.lang.reflect.Field runner = Midlet.class.getDeclaredField("runner");
            runner.setAccessible(true);
            ((Thread) runner.get(midlet)).join(5000);
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
        if (!exited()) { // a game loop that is stuck or gone: the AMS ends the MIDlet
            try {
                MIDletBridge.getMIDletAccess(midlet).destroyApp(true);
            } catch (Exception e) {
                // nothing more to end
            }
        }
    }

    boolean exited() {
        return MIDletBridge.getCurrentMIDlet() != midlet;
    }

    private static void delete(File dir) {
        if (dir.exists()) {
            try (Stream<Path> files = Files.walk(dir.toPath())) {
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    // ---- keys, as SwingDeviceComponent.keyPressed/keyReleased pass a key event on ----

    void press(int key) {
        send(KeyEvent.KEY_PRESSED, key);
    }

    void release(int key) {
        send(KeyEvent.KEY_RELEASED, key);
    }

    /** A short press: down for two frames, so the game sees it once. */
    void tap(int key) {
        press(key);
        frames(2);
        release(key);
    }

    void tap(int key, int times) {
        for (int i = 0; i < times; i++) {
            tap(key);
        }
    }

    /** Holds a key for some frames, lets it go and waits for the release (delivered 50 ms late). */
    void hold(int key, int frames) {
        press(key);
        frames(frames);
        release(key);
        sleep(60);
        frames(2);
    }

    private static void send(int id, int key) {
        char typed = key >= '0' && key <= '9' ? (char) key : KeyEvent.CHAR_UNDEFINED;
        KeyEvent event = new KeyEvent(WINDOW, id, System.currentTimeMillis(), 0, key, typed);
        // the window passes the typed character, none for control and function keys
        char c = typed == KeyEvent.CHAR_UNDEFINED ? 0 : typed;
        J2SEInputMethod input = (J2SEInputMethod) DeviceFactory.getDevice().getInputMethod();
        if (id == KeyEvent.KEY_PRESSED) {
            input.buttonPressed(input.getButton(event), c);
        } else {
            input.buttonReleased(input.getButton(event), c);
        }
    }

    // ---- menus and play ----

    /** Moves the menu cursor to an item with up and down, then selects it with fire. */
    void choose(int item) {
        for (int i = 0; i < 12 && core.Frontend_menuCurrentItem != item; i++) {
            tap(core.Frontend_menuCurrentItem < item ? DOWN : UP);
        }
        assertTrue("menu cursor on item " + item + ": " + state(), core.Frontend_menuCurrentItem == item);
        tap(FIRE);
    }

    void pickLanguage(int language) {
        until("the language menu", () -> core.Frontend_state == 5);
        choose(language);
        until("the main menu", () -> core.Core_state == 0 && core.Frontend_state == 0);
    }

    /** Play from the main menu; the first level's fly-in runs fast, play goes on at 48 ms a frame. */
    void playLevelOne() {
        fast();
        choose(0);
        untilPlaying();
        until("the fly-in to hand the ship over", () -> !core.Player_newGameShipAnimationRequired && core.Sprite_specificType[0] == 1);
        core.frameRateLimiter = true;
    }

    void untilPlaying() {
        until("the level to load and play", 30_000, () -> core.Core_state == 1 && core.Engine_state == 1);
    }

    /** No frame limit (the game sets it at load stage 5). */
    void fast() {
        core.frameRateLimiter = false;
    }

    /** The right soft key pauses; two whole frames of the pause menu pass, which leave play alone. */
    void pause() {
        until("play", () -> core.Core_state == 1 && core.Engine_state == 1);
        press(SOFT_RIGHT);
        until("the pause menu", () -> core.Engine_state == 2 && core.Frontend_state == 6);
        release(SOFT_RIGHT);
        frames(2);
    }

    /** Changes the game's state between frames: while paused, then resumes. */
    void whilePaused(Runnable change) {
        pause();
        change.run();
        tap(FIRE); // resume, the first item
        until("play to resume", () -> core.Engine_state == 1);
    }

    /** No hits until the level is loaded again. */
    void invincible() {
        whilePaused(() -> core.Player_invincibleTimer = 1_000_000);
    }

    /** The distinct sprite types of the level's map of a general type, with energy. */
    List<Integer> levelTypes(int generalType) {
        List<Integer> types = new ArrayList<>();
        for (short t : core.Map_spriteSpecificTypes) {
            if (t > 0 && core.SpriteManager_GENERAL_TYPE[t] == generalType && core.SpriteManager_INITIAL_ENERGY[t] > 0
                    && core.SpriteManager_INITIAL_ENERGY[t] < 127 && !types.contains((int) t)) {
                types.add((int) t);
            }
        }
        assertTrue("level " + core.Level_currentLevel + " has sprites of general type " + generalType, !types.isEmpty());
        return types;
    }

    /** Adds a sprite (while paused) at x, y after its type's placement offsets. */
    int put(int type, int x, int y) {
        int slot = core.SpriteManager_addSprite(x - core.SpriteManager_X_OFFSET[type] * 1000
                + core.SpriteManager_X_TILE_OFFSET[type] * 12_000, y - core.SpriteManager_Y_OFFSET[type] * 1000, type);
        assertTrue("a free sprite slot", slot < 64);
        return slot;
    }

    /** One of the level's enemies, too strong for the ship's bullets, runs into the ship. */
    void hitShip() {
        int enemy = levelTypes(5).get(0);
        whilePaused(() -> {
            core.Player_invincibleTimer = 0;
            core.Sprite_energy[put(enemy, core.Sprite_x[0], core.Sprite_y[0])] = 100;
        });
    }

    /** Flies through the level unhurt until its end: the level complete screen. */
    void finishLevel(int level) {
        fast();
        invincible();
        until("level " + level + " to end", 120_000,
                () -> core.Core_state == 2 && core.Frontend_state == 18 && core.Level_currentLevel == level);
    }

    int count(int type) {
        int n = 0;
        for (short t : core.Sprite_specificType) {
            n += t == type ? 1 : 0;
        }
        return n;
    }

    int countGeneral(int generalType) {
        int n = 0;
        for (short t : core.Sprite_specificType) {
            n += t > 0 && core.SpriteManager_GENERAL_TYPE[t] == generalType ? 1 : 0;
        }
        return n;
    }

    // ---- waiting ----

    void frames(int n) {
        int start = core.Display_currentFrame;
        until(n + " frames", () -> core.Display_currentFrame - start >= n);
    }

    void until(String what, BooleanSupplier condition) {
        until(what, 10_000, condition);
    }

    void until(String what, long timeout, BooleanSupplier condition) {
        until(what, timeout, this, condition);
    }

    private static void until(String what, long timeout, Handset phone, BooleanSupplier condition) {
        long now = System.currentTimeMillis();
        long end = now + timeout;
        long lastFrameAt = now;
        int frame = phone == null ? 0 : phone.core.Display_currentFrame;
        while (!condition.getAsBoolean()) {
            now = System.currentTimeMillis();
            if (phone != null && phone.core.Display_currentFrame != frame) {
                frame = phone.core.Display_currentFrame;
                lastFrameAt = now;
            }
            boolean crashed;
            synchronized (CRASHES) {
                crashed = !CRASHES.isEmpty();
            }
            boolean stuck = phone != null && !phone.exited() && now - lastFrameAt > 5000;
            if (crashed || stuck || now > end) {
                StringBuilder s = new StringBuilder(crashed ? "Stopped" : stuck ? "The game loop is stuck" : "Timed out after " + timeout + " ms");
                s.append(" waiting for ").append(what).append(phone == null ? "" : "; " + phone.state());
                synchronized (CRASHES) {
                    for (Throwable t : CRASHES) {
                        s.append("; a game thread died: ").append(t).append(where(t.getStackTrace()));
                    }
                }
                for (StackTraceElement[] trace : stuck ? Thread.getAllStackTraces().values() : List.<StackTraceElement[]>of()) {
                    if (where(trace).contains("Midlet.run")) {
                        s.append("; the game thread is").append(where(trace));
                    }
                }
                fail(s.toString());
            }
            sleep(1);
        }
    }

    /** The game's own frames of a stack trace. */
    private static String where(StackTraceElement[] trace) {
        StringBuilder s = new StringBuilder();
        for (StackTraceElement e : trace) {
            if (!e.getClassName().contains(".") && s.length() < 500) {
                s.append(" at ").append(e);
            }
        }
        return s.toString();
    }

    String state() {
        return "Core_state=" + core.Core_state + " Frontend_state=" + core.Frontend_state + " Engine_state=" + core.Engine_state
                + " Level_currentLevel=" + core.Level_currentLevel + " Level_loaded=" + core.Level_loaded
                + " Map_FgLayer_tileXOffset=" + core.Map_FgLayer_tileXOffset + " frame=" + core.Display_currentFrame;
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    // ---- for the rules ----

    /** A core of its own, loaded by the game's loading stages, used by the test thread alone. */
    Core spareCore() {
        Core c = new Core(midlet.display, null);
        javax.microedition.lcdui.Graphics g = Image.createImage(176, 220).getGraphics();
        for (int i = 0; i < 100 && c.Core_state < 0; i++) {
            c.Core_update(g);
        }
        assertTrue("the spare core loads", c.Core_state == 0);
        return c;
    }

    /** The settings record as the game last wrote it (after volume, vibration and autofire). */
    record Saved(int[] levelsUnlocked, int difficultiesUnlocked, int difficulty, String name, String[] names, int[] scores) {
    }

    static Saved saved() {
        try {
            RecordStore store = RecordStore.openRecordStore("s", false);
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
            store.closeRecordStore();
            in.skipBytes(4 + 1 + 1);
            int[] levels = {in.readInt(), in.readInt(), in.readInt()};
            Saved s = new Saved(levels, in.readInt(), in.readInt(), in.readUTF(), new String[10], new int[10]);
            for (int i = 0; i < 10; i++) {
                s.names[i] = in.readUTF();
                s.scores[i] = in.readInt();
            }
            return s;
        } catch (Exception e) {
            throw new AssertionError("the settings record", e);
        }
    }
}
