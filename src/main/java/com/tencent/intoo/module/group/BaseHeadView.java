package com.tencent.intoo.module.group;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.intoo.component.utils.DensityUtil;
import com.tencent.karaoke.ui.widget.CommonEmptyView;

/**
 * 顶部布局公共父类
 */
public abstract class BaseHeadView extends RelativeLayout {
    /**
     * Distance in pixels over which the action bar alpha ramps from 0 to 1; fixed at construction
     * from 155dp.
     */
    private int maxMove = DensityUtil.dp2px(155.0f);
    public EventListener eventListener;


    public BaseHeadView(Context context) {
        this(context, null);
    }

    public BaseHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * backgroundAlpha 距滚动 maxMove 渐变到1
     *
     * @return maxMove
     */
    public int getMaxMove() {
        return maxMove;
    }

    /**
     * 子类用于高度的辅助View
     *
     * @return View
     */
    public abstract View getHeightGuideView();

    /**
     * 子类用于透明度的辅助View
     *
     * @return View
     */
    public abstract View getAlphaGuideView();

    /**
     * 子类返回本地定制的显示数据为空的View
     *
     * @return CommonEmptyView
     */
    public abstract CommonEmptyView getEmptyView();

    /**
     * 获取布局高度
     *
     * @return int
     */
    public int getBackgroundHeight() {
        // Screen y of the height guide view, clamped at 0 so a guide scrolled above the screen top
        // never yields a negative height; 0 when subclasses return no guide view.
        int backgroundHeight = 0;
        if (getHeightGuideView() != null) {
            int[] location = new int[2];
            getHeightGuideView().getLocationOnScreen(location);
            backgroundHeight = location[1];
        }
        if (backgroundHeight < 0) {
            backgroundHeight = 0;
        }
        return backgroundHeight;
    }

    /**
     * 获取透明度
     *
     * @return float
     */
    public float getActionBarAlpha() {
        if (getAlphaGuideView() != null) {
            int[] location = new int[2];
            getAlphaGuideView().getLocationOnScreen(location);
            int y = location[1];
            // With maxMove 400px and the guide at y=100, dis is 300 and alpha is 0.75; at y<=0
            // alpha is 1, and within 3px of maxMove or below it, 0.
            int dis = getMaxMove() - y;
            if (dis > 3) {
                if (y > 0) {
                    return dis / (float) getMaxMove();
                }

                return 1.0f;
            }
        }

        return 0.0f;
    }

    /**
     * 设置空列表显示
     */
    public void setEmptyVisiable(int visible) {
        if (getEmptyView() == null) {
            return;
        }
        if (null != getEmptyView().getLayoutParams()) {
            // Assumes the height guide view is non-null and has margin layout params whenever the
            // empty view has layout params.
            RelativeLayout.MarginLayoutParams mMarginLayoutParams = (RelativeLayout.MarginLayoutParams) getHeightGuideView().getLayoutParams();
            // Sizes the empty view to the screen height minus the guide view's top margin before
            // changing visibility.
            getEmptyView().getLayoutParams().height = DensityUtil.getScreenHeight() - mMarginLayoutParams.topMargin;
            getEmptyView().requestLayout();
        }
        getEmptyView().setVisibility(visible);
    }

    /**
     * 设置空列表内容
     */
    public void setEmptyMessage(String msg, String subMsg) {
        if (getEmptyView() == null) {
            return;
        }
        getEmptyView().setMsg(msg);
        getEmptyView().setSubMsg(subMsg);
    }

    public void setEventListener(@Nullable EventListener listener) {
        eventListener = listener;
    }

    /**
     * Receives click events from the head view, identified by a type string.
     */
    public interface EventListener {
        void onClick(String type);
    }
}
