package com.tencent.intoo.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.intoo.R;

/**
 * Measures children in reverse order when the orientation is horizontal,
 * right-aligning them one after another.
 */
public class RearFirstLinearlayout extends LinearLayout {
    private boolean rearFirst = false;
    private int measureRight;
    int mLeft, mTop, mRight, mBottom;

    public RearFirstLinearlayout(Context context) {
        this(context, null);
    }

    public RearFirstLinearlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
            R.styleable.RearFirstLinearlayout);

            this.rearFirst = typedArray.getBoolean(R.styleable.RearFirstLinearlayout_rear_first, true);
            typedArray.recycle();
        } else {
            this.rearFirst = true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measured first so the parent's width can serve as the starting right edge. Vertical
        // layouts keep this result unchanged.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (!isHorizontal() || !rearFirst) {
            return;
        }

        int mParentMeasuredWidth = getMeasuredWidth();
        int mParentMeasuredHeight = getMeasuredHeight();
        int childCount = getChildCount();

        mLeft = 0;
        mRight = 0;
        mTop = 0;
        mBottom = 0;
        // Width still free to the left. It shrinks as each child is placed.
        measureRight = mParentMeasuredWidth;

        int childrenMeasuredWidthSum = 0;
        // Walks from the last child to the first, so later children get space first and earlier
        // ones get what remains.
        for (int i = childCount - 1; i >= 0; i--) {
            View child = getChildAt(i);

            // init measure child param
            int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(measureRight, MeasureSpec.AT_MOST);
            // The raw constant equals makeMeasureSpec(0, UNSPECIFIED), since that mode is 0, so
            // height is unbounded.
            int childHeightMeasureSpec = MeasureSpec.UNSPECIFIED;
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);

            // margin
            MarginLayoutParams params = null;
            if (child.getLayoutParams() instanceof MarginLayoutParams) {
                params = (MarginLayoutParams) child
                        .getLayoutParams();
            }
            int margin = 0;
            // Only the left margin of visible children is counted; right margins are ignored.
            if (params != null && child.getVisibility() != GONE) {
                margin = params.leftMargin;
            }

            int childWidth = child.getVisibility() != GONE ? child.getMeasuredWidth() : 0;
            int childHeight = child.getMeasuredHeight();
            childrenMeasuredWidthSum += (childWidth + margin);
            mRight = computeChildRight(i, childCount, mParentMeasuredWidth);
            // Example: parent 300, no padding or margins, children 100 and 80 wide. The last child
            // spans 220 to 300, the first 120 to 220, and the sum is 180.
            mLeft = mRight - childWidth - margin;
            mBottom = mTop + childHeight;

            measureRight = mLeft;
        }

        int measureWidth = 0;
        int measureHeight = mParentMeasuredHeight;
        // Width shrinks to the children's total when that fits, otherwise stays at the parent
        // width. In the example, 180 is used. Height stays as first measured.
        if (childrenMeasuredWidthSum <= mParentMeasuredWidth) {
            measureWidth = childrenMeasuredWidthSum;
        } else {
            measureWidth = mParentMeasuredWidth;
        }
        setMeasuredDimension(measureWidth, measureHeight);
    }

    /**
     * Get orientation, 0 is horizontal, non 0 is vertical.
     *
     * @return true if orientation is horizontal.
     */
    private boolean isHorizontal() {
        return getOrientation() == HORIZONTAL;
    }

    /**
     * 使子View居右排列
     *
     * @param i          子View的index
     * @param count      子View的数量
     * @param parentRight 父容器
     * @return 子View的right坐标
     */
    public int computeChildRight(int i, int count, int parentRight) {
        // Right edge of child i equals child i+1's right minus i+1's measured width, ending at
        // parentRight minus right padding. Margins are not included. This relies on i+1 being
        // measured already, which the reverse loop ensures. Recursion depth grows with child
        // count.
        if (i < count - 1) {
            return computeChildRight(i + 1, count, parentRight) - getChildAt(i + 1).getMeasuredWidth();
        }

        return parentRight - getPaddingRight();
    }
}
