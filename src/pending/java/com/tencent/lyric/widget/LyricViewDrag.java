package com.tencent.lyric.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import com.tencent.lyric.LyricResources;

public class LyricViewDrag extends LyricView {

    private View inflatedView;

    public LyricViewDrag(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        inflatedView = LayoutInflater.from(context).inflate(LyricResources.LayoutRes2.module_widget_layout_lyric_drag, this);
        scrollView = (LyricViewScroll) inflatedView.findViewById(LyricResources.IdRes.widget_lyric_scroll);
        // Only the base type is required here. Unlike the detail view, no seek listener is
        // attached to the scroll view.
        lyricViewInternal = (LyricViewInternalBase) inflatedView.findViewById(LyricResources.IdRes.widget_lyric_internal);
        lyricViewInternal.applyStyle(lyricAttrs);
        scrollView.setScrollEnable(lyricScrollable);
    }
}
