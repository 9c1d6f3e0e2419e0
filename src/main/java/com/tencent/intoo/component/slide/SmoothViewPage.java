package com.tencent.intoo.component.slide;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.tencent.component.utils.LogUtil;

import java.lang.reflect.Field;

public class SmoothViewPage extends ViewPager {

    public SmoothViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }
    // 通过反射替换ViewPager的Scroller，使翻页滚动时长固定
    private void initScroller() {
        try {
            // Depends on ViewPager's private field name. If the lookup fails, the exception is
            // logged and the stock scroller stays.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            FixedDurationScroller scroller = new FixedDurationScroller(getContext());
            field.set(this, scroller);
        } catch (Exception e) {
            LogUtil.w("SmoothViewPage", e);
        }
    }

    public class FixedDurationScroller extends Scroller {
        public FixedDurationScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Every page scroll takes 500 ms, including the settle after a drag, whatever duration
            // was requested.
            super.startScroll(startX, startY, dx, dy, 500);
        }
    }
}
