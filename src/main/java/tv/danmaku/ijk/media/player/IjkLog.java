package tv.danmaku.ijk.media.player;

/**
 * Sink for player log lines. IjkLogConfig sends levels up to 2 to i, level 3 to w and all higher
 * levels to e.
 */
public interface IjkLog {
    void e(String tag, String message);

    void i(String tag, String message);

    void w(String tag, String message);
}
