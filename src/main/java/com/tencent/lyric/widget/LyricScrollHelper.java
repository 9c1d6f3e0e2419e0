package com.tencent.lyric.widget;

/**
 * 歌词滚动帮手类。
 */
public class LyricScrollHelper {

    /** 滚动事件监听器。 */
    public interface LyricScrollListener {
        /**
         * 滚动时间回调。
         *
         * @param time 要滚动到的时间
         */
        void onScroll(long time);

        /**
         * 滚动过程中回调。
         *
         * @param time     要滚动到的时间
         * @param duration 时长
         */
        void onScrolling(long time, long duration);

    }
}
