package com.tencent.lyric.widget;

import com.tencent.lyric.layout.LyricModel;

/**
 * 歌词视图内部实现类接口
 * 用于定义视图实现类所需要实现的方法
 */
public interface LyricBaseInternalViewInterface {


    /**
     * 设置歌词
     *
     * @param lyric 歌词
     */
     void setLyric(LyricModel lyric, LyricModel lyricPronounce);


    /**
     * 设置折行间距（像素）
     *
     * @param foldLineMargin
     */
     void setFoldLineMargin(int foldLineMargin);

    /**
     * 清除歌词
     */
     void release();


    /**
     * 置数据源加载完毕
     */
     void setDataFinish();

    /**
     * 获取歌词
     *
     * @return 歌词
     */
     LyricModel getLyric();

     /**
      * Pronunciation lyric, the second argument of setLyric.
      */
     LyricModel getLyricPronounce();

    /**
     * 刷新歌词
     */
     void refreshLyric();

    /**
     * 获取测量后的歌词
     *
     * @return
     */
     LyricModel getMeasuredLyric();

    /**
     * 更新当前顶点
     */
     void updateCurrentTop();

     /**
      * Takes the scroll view's current vertical offset while scrolling and returns an int to the
      * caller.
      */
     int onScrolling(int scrollY);

     /**
      * Same input as onScrolling, called once scrolling ends.
      */
     int onScrollStop(int scrollY);


    /**
     * 设置高亮行行高
     *
     * @param lineHeight
     */
     void setHilightLineHeight(int lineHeight);

     void setLineHeight(int lineHeight);


    /**
     * 设置字体大小
     *
     * @param ordinaryTextSize 默认歌词文字大小
     */

     void setOrdinaryTextSize(int ordinaryTextSize);


     void setLineMargin(int margin);

     /**
      * Start and end are times in the same units as onTimeChanged.
      */
     void setSegment(int startTime, int endTime);

     void resetSegment();

    /**
     * 设置显示模式。
     */
     void setMode(int mode);

    /**
     * 设定是否粗体高亮歌词
     *
     * @param bold 要设定的粗体状态
     */
     void setHilightFakeBold(boolean bold);

    /**
     * 设定是否逐字高亮歌词
     *
     * @param literatim 要设定的模式
     */
     void setIsHilightLiteratim(boolean literatim);


     void setLyricPadding(int lyricPadding);

    /**
     * 播放时间修改
     *
     * @param currentTime 当前时间
     * @param totalTime   总时间
     */
     void onTimeChanged(int currentTime, int totalTime);

     void setEffectEnable(boolean effectEnable);

     /**
      * Vertical scroll offset, in the same units that onScrolling receives.
      */
     int getTopScroll();

     void setLeftAlign(boolean isLeft);

     void setShowLineNumber(int showLineNumber);

     int getLeftAttachInfoPadding();

     void showLyricPronounce(boolean isShowPronounce);
}
