// Stand-in for the media player library, which is not served: how it loads its native libraries.
package tv.danmaku.ijk.media.player;

public interface IjkLibLoader {
    boolean loadLibrary(String libName) throws UnsatisfiedLinkError, SecurityException;
}
