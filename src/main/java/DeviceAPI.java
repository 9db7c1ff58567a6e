import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

///<summary>
///The DeviceAPI class wraps all interactions with device specific API functions.
///<\summary>
public class DeviceAPI {

    /**
     * Stays null until the first playSound with volume on, so stop, pause and resume rely on their
     * catch blocks to ignore the NullPointerException.
     */
    private Player currentPlayer; //  used to play the music
    private VolumeControl volumeControl; //  used to control volume
    public boolean vibrateEnabled;  //  turns vibration on or off
    public int currentVolume;   //  currently set volume 0-3
    /**
     * Indexed by currentVolume, so currentVolume must stay within 0 to 3 or loadSound throws and
     * the sound is silently skipped.
     */
    private int[] volumeLevels;  //  there are 4 possible volume levels
    private Core core;

    /**
     * numSoundsIn is not used.
     */
    public DeviceAPI(int numSoundsIn, Core core) {
        vibrateEnabled = true;
        currentVolume = 3;
        volumeLevels = new int[4];
        volumeLevels[0] = 0;
        volumeLevels[1] = 33;
        volumeLevels[2] = 67;
        volumeLevels[3] = 100;
        this.core = core;
    }

    ///<summary>
    ///Loads and plays a sound if the volume is on and the sound type is supported.
    ///<\summary>
    ///<param name="soundNo">ordinal id of file to play (corresponds to midi file on disk)</param>
    ///<param name="continueLoop">true to loop file, false to play once.</param>
    ///<param name="isMusic">true if this type of sound may be played</param>
    public void playSound(int soundNo, boolean continueLoop, boolean isMusic) {
        // Volume 0 returns before stopSound, so a sound already playing keeps going when the
        // volume is turned down to zero.
        if ((currentVolume > 0) && (isMusic)) {
            // Closing the previous player first releases it before a new one is created, since
            // only one player reference is kept.
            stopSound();
            loadSound(soundNo);
            // If loadSound failed, currentPlayer may be null or the closed old player; the loop
            // count and resumeSound ignore the resulting exception.
            try {
                if (continueLoop) {
                    // A loop count of -1 repeats the file until the player is stopped or closed.
                    currentPlayer.setLoopCount(-1);
                } else {
                    currentPlayer.setLoopCount(1);
                }
            } catch (Exception e) {
            }
            resumeSound();
        }
    }

    ///<summary>
    ///Stops the current sound.
    ///<\summary>
    public void stopSound() {
        try {
            // Close releases the player's resources, so after this it can only be replaced through
            // loadSound, not restarted.
            currentPlayer.close();
        } catch (Exception e) {
        }
    }

    ///<summary>
    ///Pauses the current sound.
    ///<\summary>
    public void pauseSound() {
        try {
            // Stop keeps the media position, which resumeSound continues from.
            currentPlayer.stop();
        } catch (Exception e) {
        }
    }

    ///<summary>
    ///Resumes sound from it's last seek position.
    ///<\summary>
    public void resumeSound() {
        try {
            currentPlayer.start();
        } catch (Exception e) {
        }
    }

    ///<summary>
    ///Determines if a player exists but is not currently started.
    ///<\summary>
    public boolean midiNotPlaying() {
        if ((currentPlayer == null) || (currentPlayer.getState() == Player.STARTED)) {
            // Returns true only for a player that exists and is not in the started state,
            // including a closed or paused one.
            return false;
        } else {
            return true;
        }
    }

    ///<summary>
    ///Vibrates the phone.
    ///<\summary>
    public void vibrate() {
        if (vibrateEnabled) {
            try {
                // Duration in milliseconds; exceptions from devices without vibration are ignored.
                core.display.vibrate(400);
            } catch (Exception e) {
            }
        }
    }

    ///<summary>
    ///Backlight control, not used.
    ///<\summary>
    public void backLight() {
        //  doesn't do anything in GyroX
    }

    ///<summary>
    ///Internal method for setting up MIDI file.
    ///<\summary>
    private void loadSound(int soundNo) {
        try {
            // Sound 5 is read from the resource "/5.mid"; any failure leaves volumeControl
            // unchanged and is ignored.
            currentPlayer = Manager.createPlayer(new Object().getClass().getResourceAsStream("/" + soundNo + ".mid"), "audio/midi");
            // Prefetching before start reduces the delay when playback begins and makes the volume
            // control available.
            currentPlayer.prefetch();
            volumeControl = (VolumeControl) currentPlayer.getControl("VolumeControl");
            //  check if volume control was created OK and if it was set the desired volume
            if (volumeControl != null) {
                // Level 2 maps to 67 on the 0 to 100 scale used by VolumeControl.
                volumeControl.setLevel(volumeLevels[currentVolume]);
            }
        } catch (Exception e) {
        }
    }

    ///<summary>
    ///Fills the rectangle between two corner points with the given colour.
    ///<\summary>
    ///<param name="g">graphics object to work on</param>
    ///<param name="x1">x coordinate of top left</param>
    ///<param name="y1">y coordinate of top left</param>
    ///<param name="x2">x coordinate of bottom right</param>
    ///<param name="y2">y coordinate of bottom right</param>
    ///<param name="col">colour to fill</param>
    public void fillRect(Graphics g, int x1, int y1, int x2, int y2, int col) {
        g.setColor(col);
        // Converts corners to width and height, so (10,20)-(30,25) fills a 20 by 5 rectangle; the
        // right and bottom edges are exclusive.
        g.fillRect(x1, y1, x2 - x1, y2 - y1);
    }
}
