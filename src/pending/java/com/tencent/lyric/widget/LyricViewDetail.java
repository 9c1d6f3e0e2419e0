package com.tencent.lyric.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import com.tencent.lyric.LyricResources;

public class LyricViewDetail extends LyricView {
    public LyricViewDetail(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        final View view = LayoutInflater.from(context).inflate(LyricResources.LayoutRes2.module_widget_layout_lyric_detail, this);
        scrollView = (LyricViewScroll) view.findViewById(LyricResources.IdRes.widget_lyric_scroll);
        // The layout must provide a LyricViewInternalDetail at this id, because the cast and the
        // seek listener below depend on it.
        lyricViewInternal = (LyricViewInternalDetail) view.findViewById(LyricResources.IdRes.widget_lyric_internal);
        lyricViewInternal.applyStyle(lyricAttrs);
        scrollView.setScrollEnable(lyricScrollable);
        scrollView.setSeekScrollListener(((LyricViewInternalDetail) lyricViewInternal).seekScrollListener);
    }
}
