/*
 * Stand-in for the handset's lenient PNG decoding, not part of the game: phones accept the
 * sprite images whose palette the game overwrites to make white copies (Core,
 * SpriteManager_rtypeLoadImages) without a new chunk CRC, while desktop Java's decoder refuses
 * them. This turns the CRC check off and starts the MicroEmulator phone host with the arguments
 * given. Needs --add-exports java.desktop/sun.awt.image=ALL-UNNAMED.
 */
public class Launcher {

    public static void main(String[] args) {
        sun.awt.image.PNGImageDecoder.setCheckCRC(false);
        org.microemu.app.Main.main(args);
    }
}
