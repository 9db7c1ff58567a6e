import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

///<summary>
///The Midlet class is the entry point of the programme. It creates the canvas and runs the game loop
///on its own thread until the core requests an exit.
///<\summary>
public class Midlet
        extends
        MIDlet
        implements
        Runnable {

    public Display display;

    private DeviceCanvas deviceCanvas;

    private Thread runner;

    //  used by run() to exit from running loop
    private boolean exitRequest = false;

    //  application properties are copied into the core once it exists
    private boolean appPropertiesRequired = true;

    public Midlet() {
        display = Display.getDisplay(this);
        deviceCanvas = new DeviceCanvas(display);
        // Created once; startApp starts it only when nothing is shown yet, because a thread cannot
        // be started twice.
        runner = new Thread(this);
    }

    public void startApp() {
        Displayable displayable = display.getCurrent();
        if (displayable == null) { //  first start
            display.setCurrent(deviceCanvas);
            runner.start();
        } else if (deviceCanvas.core != null) {
            Display.getDisplay(this).setCurrent(deviceCanvas);
            // On resume the game is paused so play does not continue without the player acting.
            deviceCanvas.core.Core_pauseGame();
        }
    }

    //  implemented for completeness, doesn't actually do anything
    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        if (deviceCanvas.core != null) {
            deviceCanvas.core.deviceAPI.stopSound();
            // Stops sound and saves settings before notifying, as nothing runs after
            // notifyDestroyed.
            deviceCanvas.core.IO_saveSettingsToRMS();
        }
        notifyDestroyed();
    }

    //  keeps the game running and calls the other objects in the game
    public void run() {
        while (!exitRequest) {
            long currentFrameTime = System.currentTimeMillis();
            //  can't gather the build info until the core is created, check this way
            if (appPropertiesRequired) {
                // Retried every frame until the canvas has created the core.
                if (deviceCanvas.core != null) {
                    deviceCanvas.core.Jad_VERSION_NUMBER = getAppProperty("MIDlet-Version");
                    try {
                        // A missing or non-numeric property leaves the core's value unchanged.
                        deviceCanvas.core.Jad_LANGUAGE = Integer.parseInt(getAppProperty("Gyrox-Language"));
                    } catch (Exception e) {
                    }
                    try {
                        deviceCanvas.core.Jad_BUILD_ID = Integer.parseInt(getAppProperty("Gyrox-Build_ID"));
                    } catch (Exception e) {
                    }
                    appPropertiesRequired = false;
                }
            }
            //  stop the loop if the core asked to exit
            if (deviceCanvas.core != null) {
                if (deviceCanvas.core.exitRequest) {
                    exitRequest = true;
                }
            }
            //  pause the core when the canvas has lost focus
            if (!deviceCanvas.isShown() && deviceCanvas.core != null) {
                // Called every frame while hidden, so Core_pauseGame is repeated.
                deviceCanvas.core.Core_pauseGame();
            }
            //  call the cores update method
            deviceCanvas.update();
            //  limit the frame rate to one update every 48 ms
            if (deviceCanvas.core != null) {
                if (deviceCanvas.core.frameRateLimiter) {
                    currentFrameTime = System.currentTimeMillis() - currentFrameTime;
                    // A frame taking 48 ms or more is not slowed; a 30 ms frame sleeps 18 ms.
                    // Without the limiter the loop runs as fast as possible.
                    if (currentFrameTime < 48L) {
                        try {
                            Thread.sleep(48 - currentFrameTime);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
        // Runs on this thread once the core asks to exit.
        destroyApp(false);
    }
}
