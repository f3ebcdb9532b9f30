// Stand-in for ijkplayer: loader of the player's native libraries.
package tv.danmaku.ijk.media.player;

public interface IjkLibLoader {
    void loadLibrary(String libName) throws UnsatisfiedLinkError, SecurityException;

    /** Loads a library by full path. */
    default void load(String libName) throws UnsatisfiedLinkError, SecurityException {
        System.load(libName);
    }
}
