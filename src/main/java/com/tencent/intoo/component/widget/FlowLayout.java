package com.tencent.intoo.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.component.media.image.IntooImageLoader;
import com.tencent.component.media.image.ImageLoaderManagerKt;
import com.tencent.intoo.component.main.R;
import com.tencent.intoo.component.widget.image.IntooImageView;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lays out circular images for urls in wrapping rows. Neighbours overlap by spWidthPx, and flag
 * reverses the order within each row.
 */
public class FlowLayout extends ViewGroup {
    private List<String> urls = new ArrayList<>();
    private List<IntooImageView> imageViews = new ArrayList<>();
    private Context context;
    private boolean flag = false;
    /**
     * Overlap in px, subtracted from each child's advance.
     */
    private int spWidthPx = 20;
    private int imageWidthPx = 50;
    private float imageBorderPx = 3;
    private int defaultImage = 0;

    public FlowLayout(Context context) {
        super(context);
        this.context = context;
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Its dimensions are replaced by the setMeasuredDimension call below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        // wrap_content
        int width = 0;
        int height = 0;
        // 记录每一行的宽度和高度
        int lineWidth = 0;
        int lineHeight = 0;

        int cCnt = getChildCount();

        for (int i = 0; i < cCnt; i++)
        {
            View child = getChildAt(i);
            // 测量每个child的宽和高
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            // Children need MarginLayoutParams or this cast throws. rebuildViews and
            // generateLayoutParams supply them.
            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();

            // Advance equals width plus margins minus overlap. Example: a 50 px image with no
            // margins and spWidthPx 20 advances 30, so five images in one row measure 5*30+20 =
            // 170 px.
            int childWidth = child.getMeasuredWidth() + lp.leftMargin
                    + lp.rightMargin
                    - spWidthPx;
            int childHeight = child.getMeasuredHeight() + lp.topMargin
                    + lp.bottomMargin;

            // 如果已经需要换行
            if (lineWidth + childWidth > sizeWidth - getPaddingLeft() - getPaddingRight())
            {
                // 对比得到最大宽度
                width = Math.max(width, lineWidth);
                // 重置lineWidth
                lineWidth = childWidth;
                // 记录行高
                height += lineHeight;
                lineHeight = childHeight;
            } else
            // 否则累加值lineWidth,lineHeight取最大高度
            {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            // 如果是最后一个，则将当前记录的最大宽度和当前lineWidth做比较
            if (i == cCnt - 1)
            {
                // The last child closes the final row. With no children, width and height stay 0.
                width = Math.max(lineWidth, width);
                height += lineHeight;
            }
        }


        // Adds back one overlap, since the last child is not overlapped by a following one. With
        // no children the measured width is spWidthPx.
        width += spWidthPx;

        // EXACTLY keeps the given size. AT_MOST and UNSPECIFIED both take the computed size, even
        // past an AT_MOST limit.
        setMeasuredDimension((modeWidth == MeasureSpec.EXACTLY) ? sizeWidth
                : width,
                (modeHeight == MeasureSpec.EXACTLY) ? sizeHeight
                        : height);
    }

    // 存储所有的View，按行记录
    private List<List<View>> rows = new ArrayList<>();
    // 记录每一行的最大高度
    private List<Integer> rowHeights = new ArrayList<>();

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows are rebuilt on every layout pass.
        rows.clear();
        rowHeights.clear();
        int width = getWidth();

        int lineWidth = 0;
        int lineHeight = 0;

        List<View> lineViews = new ArrayList<>();
        int cCount = getChildCount();

        // 遍历所有的孩子
        for (int i = 0; i < cCount; i++)
        {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // 如果需要换行
            if (childWidth - spWidthPx + lineWidth + lp.leftMargin + lp.rightMargin > width - getPaddingRight() - getPaddingLeft())
            {
                // 记录这一行所有的View以及最大高度
                rowHeights.add(lineHeight);
                rows.add(lineViews);
                // 重置我们的行宽和行高
                lineWidth = 0;
                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
                // 重置我们的View集合
                lineViews = new ArrayList<>();
            }
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            // Same advance as in onMeasure. The wrap test above compares the child's advance
            // against the accumulated advance, as onMeasure does.
            lineWidth -= spWidthPx;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin
                    + lp.bottomMargin);
            lineViews.add(child);
        }
        // 记录最后一行
        rowHeights.add(lineHeight);
        // The final row is always added, so with no children rows holds one empty row.
        rows.add(lineViews);

        // 设置子View的位置

        int left = getPaddingLeft();
        int top = getPaddingTop();

        int lineNum = rows.size();

        for (int i = 0; i < lineNum; i++)
        {
            // 当前行的所有的View
            lineViews = rows.get(i);
            lineHeight = rowHeights.get(i);

            // Reverses the stored row in place. Rows are rebuilt each pass, so reversals never
            // pile up.
            if(flag){
                Collections.reverse(lineViews);
            }

            for (int j = 0; j < lineViews.size(); j++)
            {
                View child = lineViews.get(j);
                // GONE children are skipped here but were still counted in the row widths above.
                if (child.getVisibility() == View.GONE)
                {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child
                        .getLayoutParams();

                // 计算childView的left,top,right,bottom
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();

                child.layout(lc, tc, rc, bc);

                left += child.getMeasuredWidth() + lp.leftMargin
                        + lp.rightMargin;
                // The next child starts spWidthPx before this one's right edge, giving the
                // overlap.
                left -= spWidthPx;
            }
            left = getPaddingLeft();
            top += lineHeight;
        }
    }

    public int getSpWidthPx() {
        return spWidthPx;
    }

    public void setSpWidthPx(int spWidthPx) {
        this.spWidthPx = spWidthPx;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * Copies the list, so later changes to the caller's list have no effect.
     */
    public void setUrls(List<String> urls) {
        this.urls.clear();
        this.urls.addAll(urls);
        rebuildViews();
    }

    public void setOneUrls(String url){
        urls.clear();
        urls.add(url);
        rebuildViews();
    }

    /**
     * Image views are reused by index. All are detached first, then the first urls.size() are
     * re-added.
     */
    private void rebuildViews() {
        removeAllViews();
        for (int i = 0; i < urls.size(); i++) {
            IntooImageView imageView = obtainImageView(i);
            imageView.setOval(true);
            imageView.setMaskColor(AppContextHolder.getColor(R.color.kg_black_trans_3));
            imageView.setBorderColor(AppContextHolder.getColor(R.color.i_c_white));
            imageView.setBorderWidth(imageBorderPx);
            // Earlier urls get a higher Z, so where images overlap the first one is drawn on top.
            imageView.setZ(urls.size() - i);
            imageView.setVisibility(VISIBLE);
            // imageWidthPx and imageBorderPx are read here, so their setters take effect at the
            // next setUrls or setOneUrls.
            addView(imageView, new MarginLayoutParams(imageWidthPx, imageWidthPx));

            ImageLoaderManagerKt.placeholder(IntooImageLoader.withContext(context).load(urls.get(i)), defaultImage).into(imageView);
        }
        // Pooled views beyond the url count are hidden; removeAllViews has already detached them.
        for (int i = urls.size(); i < imageViews.size(); i++) {
            imageViews.get(i).setVisibility(GONE);
        }
    }

    /**
     * Indexes are visited from 0 upward, so the pool grows by exactly one view when i equals its
     * size.
     */
    private IntooImageView obtainImageView(int i) {
        if (imageViews.size() > i) {
            return imageViews.get(i);
        } else {
            IntooImageView imageView = new IntooImageView(context);
            imageViews.add(imageView);
            return imageView;
        }
    }

    /**
     * 与当前ViewGroup对应的LayoutParams
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    public int getImageWidthPx() {
        return imageWidthPx;
    }

    public void setImageWidthPx(int imageWidthPx) {
        this.imageWidthPx = imageWidthPx;
    }


    public float getImageBorderPx() {
        return imageBorderPx;
    }

    public void setImageBorderPx(float imageBorderPx) {
        this.imageBorderPx = imageBorderPx;
    }

    public int getDefaultImage() {
        return defaultImage;
    }

    public void setDefaultImage(int defaultImage) {
        this.defaultImage = defaultImage;
    }
}
