/*
 * Runs a full-screen game canvas: the first two calls to update paint the logo on black, the third
 * creates the Core, and every call after that polls the keys into the core, lets it draw and
 * flushes the result. Key press, release and hide events reach the core only once it exists, so
 * nothing is forwarded during preloading.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

///<summary>
///The DeviceCanvas class shows the preloading screen, creates the core and drives its updates and input.
///<\summary>
public class DeviceCanvas
        extends
        GameCanvas {

    public Core core;

    private Display display;

    public Image preloadingImage;

    private int frameCount;

    private Graphics graphics;

    public DeviceCanvas(Display display) {
        super(false);

        this.display = display;
        setFullScreenMode(true);

        try {
            preloadingImage = Image.createImage("/01gyroxlogo.png");
        } catch (Exception e) {
        }

        graphics = getGraphics();
    }

    //  shows the preloading image for the first frames, then creates the core and updates it
    public void update() {
        // frameCount stops at 3, so every later call lands here; the loop body runs once per call.
        if (frameCount == 3) {
            for (int i = 0; i < 1; i++) {
                updateCoreKeyStates();
                core.Core_update(graphics);
            }
            flushGraphics();
        } else if (frameCount == 2) {
            // The core is built on its own frame after two logo frames were flushed, so the logo
            // stays visible while it loads; nothing is flushed on this frame.
            core = new Core(display, preloadingImage);
            frameCount++;
        } else {
            graphics.setColor(0x000000);
            // The fill size and the centre 88,110 assume a 176 by 220 screen.
            graphics.fillRect(0, 0, 176, 220);
            if (preloadingImage != null) {
                graphics.drawImage(preloadingImage, 88, 110, Graphics.HCENTER | Graphics.VCENTER);
            }
            flushGraphics();
            frameCount++;
        }
    }

    public void hideNotify() {
        if (core != null) {
            core.Core_pauseGame();
        }
    }

    public void keyPressed(int key) {
        if (core != null) {
            core.Key_event(key, true, true);
        }
    }

    public void keyReleased(int key) {
        if (core != null) {
            core.Key_event(key, false, true);
        }
    }

    //  passes the polled up, down, left, right and fire states to the core
    private void updateCoreKeyStates() {
        // Each of the five directions is sent every frame as pressed or released, using codes -1
        // to -5 and false as the third argument, unlike keyPressed and keyReleased which pass
        // true.
        int keyState = getKeyStates();
        if ((keyState & UP_PRESSED) != 0) {
            core.Key_event(-1, true, false);
        } else {
            core.Key_event(-1, false, false);
        }
        if ((keyState & DOWN_PRESSED) != 0) {
            core.Key_event(-2, true, false);
        } else {
            core.Key_event(-2, false, false);
        }
        if ((keyState & LEFT_PRESSED) != 0) {
            core.Key_event(-3, true, false);
        } else {
            core.Key_event(-3, false, false);
        }
        if ((keyState & RIGHT_PRESSED) != 0) {
            core.Key_event(-4, true, false);
        } else {
            core.Key_event(-4, false, false);
        }
        if ((keyState & FIRE_PRESSED) != 0) {
            core.Key_event(-5, true, false);
        } else {
            core.Key_event(-5, false, false);
        }
    }
}
