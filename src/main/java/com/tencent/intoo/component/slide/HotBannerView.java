package com.tencent.intoo.component.slide;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.component.wrap.sdk.ScreenInfo;

/**
 * 热点轮播图，就是一个使用AnimationDot指示器的BannerView
 */
public class HotBannerView extends BannerView {

    private int mCurrentPosition = 1;

    public HotBannerView(Context context) {
        super(context);
    }

    public HotBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HotBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initView(Context context, AttributeSet attrs) {
        super.initView(context, attrs);
        // Set at construction, so setData never adds the default dot.
        setDot(new AnimationDot(context), ScreenInfo.dpToPx(AppContextHolder.context, 20.0f));
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Raw pager position, which can be copy 0 or dataSize + 1 when looping. It starts at 1,
        // the first real item.
        mCurrentPosition = position;
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }
}
