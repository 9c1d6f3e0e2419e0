package com.tencent.intoo.module.location.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.intoo.component.viewpage.CommonPageView;

/**
 * 城市视图基类
 */
public class BaseCityView extends CommonPageView {
    /**
     * Subclasses override scrollToCity; this base version ignores the tag, so index taps on a
     * plain BaseCityView do nothing.
     */
    public BaseCityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 在列表中滚动到某一个Section
     * @param sectionTag
     */
    public void scrollToCity(String sectionTag) {
        //do nothing
    }
}
