package com.tencent.intoo.component.slide;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.main.R;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.component.wrap.sdk.ScreenInfo;

/**
 * 滑动时当前点与相邻点之间宽度和透明度渐变的轮播指示器
 */
public class AnimationDot extends LinearLayout implements BannerView.ICustomizeDot {

    private int mSize;
    private Context context;
    private int currentPosition;
    private int selectedDrawable = R.drawable.bg_animation_banner_dot_selected;
    private int normalDrawable = R.drawable.bg_animation_banner_dot;
    private int nextPosition;

    public AnimationDot(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void init(int dataSize) {
        // Fewer than two items add no dots and leave the previous state unchanged.
        if (dataSize < 2) {
            return;
        }
        mSize = dataSize;
        nextPosition = 0;
        currentPosition = 0;
        setGravity(Gravity.CENTER);
        for (int i = 0; i < dataSize; i++) {
            View child = new View(context);
            LayoutParams params = new LayoutParams(
                    ScreenInfo.dpToPx(AppContextHolder.context, i == 0 ? 12.5f : 4.0f),
                    ScreenInfo.dpToPx(AppContextHolder.context, 4.0f));
            params.leftMargin = i == 0 ? 0 : ScreenInfo.dpToPx(AppContextHolder.context, 10.0f);
            child.setBackgroundResource(i == 0 ? selectedDrawable : normalDrawable);
            child.setAlpha(i == 0 ? 1f : 0.3f);
            addView(child, params);
        }
    }

    @Override
    public void onPageScrolled(BannerView.IBannerItem baseItem, int position, float offset, int offsetPixels) {
        // Signed distance, in pages, from the highlighted dot to the scroll position. With current
        // 2: position 2 offset 0.4 gives 0.4; position 1 offset 0.6 gives -0.4.
        float moveOffset = position + offset - currentPosition;
        // Neighbours wrap: the left of 0 is mSize - 1, and the right of the last is 0.
        int start = (currentPosition - 1) == -1 ? mSize - 1 : currentPosition - 1;
        int end = (currentPosition + 1) == mSize ? 0 : currentPosition + 1;

        if ((start < 0 && moveOffset <= 0) || (end >= mSize && moveOffset > 0)) {
            return;
        }

        // Crossing the wrap steps currentPosition one page at a time until it is within one page.
        // With mSize 4, current 3, position 0 and offset 0.2: -2.8 → -1.8 → -0.8, ending at
        // current 1 heading to 0. The change lasts until the next onPageChanged.
        if (moveOffset < -1 || moveOffset > 1) { // 偏移超过一页时，先移动当前位置再重新计算
            currentPosition = currentPosition + (moveOffset > 0 ? 1 : -1);
            onPageScrolled(baseItem, position, offset, offsetPixels);
            return;
        }

        nextPosition = moveOffset > 0 ? end : start;

        if (nextPosition < 0 || nextPosition >= getChildCount()) {
            LogUtil.e("AnimationBannerDot", "mNextPosition error");
            return;
        }

        View currentChild = getChildAt(currentPosition);
        View nextChild = getChildAt(nextPosition);
        if (currentChild == null || nextChild == null) {
            return;
        }

        // diff grows from 0 to 8.5 dp with |moveOffset|. The current dot shrinks from 12.5 to 4 dp
        // and the next grows from 4 to 12.5 dp, so their sum stays at 16.5 dp. Alpha moves between
        // 1 and 0.3 in step.
        int diff = (int) (ScreenInfo.dpToPx(AppContextHolder.context, 8.5f) * Math.abs(moveOffset));
        ViewGroup.LayoutParams params = currentChild.getLayoutParams();
        if (params != null) {
            params.width = ScreenInfo.dpToPx(AppContextHolder.context, 12.5f) - diff;
        }

        params = nextChild.getLayoutParams();
        if (params != null) {
            params.width = ScreenInfo.dpToPx(AppContextHolder.context, 4.0f) + diff;
        }

        currentChild.setAlpha(1.0f - (((float) diff / ScreenInfo.dpToPx(AppContextHolder.context, 8.5f)) * 0.7f));
        nextChild.setAlpha(0.3f + 0.7f * ((float) diff / ScreenInfo.dpToPx(AppContextHolder.context, 8.5f)));

        // Drawables swap only at the endpoints; between them the backgrounds stay as they are.
        if (diff == 0) {
            currentChild.setBackgroundResource(selectedDrawable);
            nextChild.setBackgroundResource(normalDrawable);
        } else if (diff == ScreenInfo.dpToPx(AppContextHolder.context, 8.5f)) {
            nextChild.setBackgroundResource(selectedDrawable);
            currentChild.setBackgroundResource(normalDrawable);
        }

        for (int i = 0; i < mSize; i++) {
            if (i == currentPosition || i == nextPosition) { // 其余的点恢复为默认样式
                continue;
            }
            View child = getChildAt(i);
            // Returning here also skips the requestLayout below.
            if (child == null) {
                return;
            }
            params = child.getLayoutParams();
            if (params != null) {
                params.width = ScreenInfo.dpToPx(AppContextHolder.context, 4.0f);
            }

            child.setAlpha(0.3f);
            child.setBackgroundResource(normalDrawable);
        }

        // Widths were changed in place, so a layout pass is needed to apply them.
        currentChild.getParent().requestLayout();
    }

    @Override
    public void onPageChanged(BannerView.IBannerItem item, int position, int previousPosition, int dataSize) {
        // Rebases moveOffset on the real index of the selected item.
        currentPosition = position;
    }
}
