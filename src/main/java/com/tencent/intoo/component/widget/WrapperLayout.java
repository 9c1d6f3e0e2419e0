package com.tencent.intoo.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.intoo.component.main.R;

/**
 * Lays children out left to right and starts a new row when the next child would not fit inside
 * the horizontal padding. hSpacing separates children in a row and vSpacing separates rows.
 */
public class WrapperLayout extends ViewGroup {


    protected float hSpacing = 0;
    protected float vSpacing = 0;

    public WrapperLayout(Context context) {
        this(context, null);
    }

    public WrapperLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WrapperLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Both spacings default to 0 when the attribute is absent. The TypedArray must not be read
        // after recycle.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.WrapperLayout);
        hSpacing = array.getDimension(R.styleable.WrapperLayout_hSpace, 0);
        vSpacing = array.getDimension(R.styleable.WrapperLayout_vSpace, 0);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int count = getChildCount();
        int currentWidth = 0;
        int currentHeight = 0;
        int maxWidth = 0;
        int maxHeight = 0;
        int lineNum = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // A GONE child takes no space. If it is the last child, the open row is closed here,
            // because the closing step at the end of the loop is skipped for it.
            if (child.getVisibility() == GONE) {
                if (i == count - 1) {
                    maxHeight += currentHeight;
                    maxWidth = Math.max(maxWidth, currentWidth);
                }
                continue;
            }
            // Each child is measured against the parent's full spec with no space used, so one
            // child may be as wide as the parent.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            int lineWidth = currentWidth + childWidth;
            // hSpacing counts only when the row already holds a child. For example, with 300
            // available, a row at 200, hSpacing 10 and a child of 95, the total is 10 + 200 + 95 =
            // 305 > 300, so the child starts a new row.
            if ((lineNum > 0 ? hSpacing : 0) + lineWidth > widthSize - getPaddingLeft() - getPaddingRight()) {
                maxWidth = Math.max(maxWidth, currentWidth);
                maxHeight += (currentHeight + vSpacing);
                currentWidth = childWidth;
                currentHeight = childHeight;
                lineNum = 0;
            } else {
                if (lineNum > 0) {
                    lineWidth += hSpacing;
                }
                currentWidth = lineWidth;
                currentHeight = Math.max(currentHeight, childHeight);
            }
            // The last visible child closes the final row, and no vSpacing is added after it.
            if (i == count - 1) {
                maxHeight += currentHeight;
                maxWidth = Math.max(currentWidth, maxWidth);
            }
            lineNum++;
        }

        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : maxWidth + getPaddingLeft() + getPaddingRight(),
                heightMode == MeasureSpec.EXACTLY ? heightSize : maxHeight + getPaddingTop() + getPaddingBottom());
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int currentHeight = 0;
        int curWidth = r - l;
        int lineNum = 0;
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            int width = lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin;
            if (left + width + getPaddingRight() > curWidth) {
                left = getPaddingLeft();
                // The compound assignment narrows the float sum to int, so any fraction of
                // vSpacing is dropped on each row.
                top += (currentHeight + vSpacing);
                currentHeight = 0;
                lineNum = 0;
            }
            // 高度取当前行的最高的
            child.layout(left + lp.leftMargin, top + lp.topMargin, left + lp.leftMargin + child.getMeasuredWidth(), top + lp.topMargin + child.getMeasuredHeight());
            left += width;
            int heigth = lp.topMargin + child.getMeasuredHeight() + lp.bottomMargin;
            if (lineNum != count - 1) {
                left += hSpacing;
            }
            currentHeight = Math.max(currentHeight, heigth);
            lineNum++;
        }
    }

    /**
     * These three overrides give every child MarginLayoutParams, which the casts in onMeasure and
     * onLayout depend on.
     */
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ViewGroup.MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new ViewGroup.MarginLayoutParams(p);
    }

}
