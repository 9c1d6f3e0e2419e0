/*
 * Decorates a city list whose adapter puts headerCount header rows before the cities. A row opens
 * a section when its city's tag is non-empty and differs from the previous city's tag. Such rows
 * get a top offset one band high, and onDraw paints the band and the tag into that space. The city
 * copy and header count must be kept in step with the adapter, because positions are mapped only
 * by subtracting headerCount.
 */
package com.tencent.intoo.module.location.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.tencent.intoo.module.location.business.city.CityItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts a band with the index letter above the first city of each letter (rows after the headers).
 */
public class SectionDecoration extends RecyclerView.ItemDecoration {
    /**
     * 28 dp in pixels, used both as the row offset and as the height of the drawn band.
     */
    private final int bandHeight;
    private final Paint bandPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A private copy that only setCities replaces; rows beyond its end get no band.
     */
    private final List<CityItem> cities = new ArrayList<>();
    private int headerCount;

    public SectionDecoration(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        bandHeight = (int) (28 * density);
        bandPaint.setColor(Color.parseColor("#F2F2F2"));
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(14 * density);
    }

    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    public void setCities(List<CityItem> cities) {
        this.cities.clear();
        this.cities.addAll(cities);
    }

    private String sectionStartingAt(int adapterPosition) {
        // Maps an adapter position to a city index. Headers, NO_POSITION (-1) and rows past the
        // end of the list all return null.
        int index = adapterPosition - headerCount;
        if (index < 0 || index >= cities.size()) {
            return null;
        }
        String tag = cities.get(index).getTagOfIndex();
        if (TextUtils.isEmpty(tag)) {
            return null;
        }
        // The first city always opens a section; after that, only a change of tag does. Tags A, A,
        // B open sections at indexes 0 and 2.
        return index == 0 || !tag.equals(cities.get(index - 1).getTagOfIndex()) ? tag : null;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every other row keeps a zero offset.
        if (sectionStartingAt(parent.getChildAdapterPosition(view)) != null) {
            outRect.top = bandHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            String tag = sectionStartingAt(parent.getChildAdapterPosition(child));
            if (tag != null) {
                // The band fills the strip from bandHeight above the child's top down to that top,
                // inside the horizontal padding. With an 84 px band and a child top of 300, the
                // band spans 216 to 300 and the text baseline sits at 272.
                int bottom = child.getTop();
                c.drawRect(parent.getPaddingLeft(), bottom - bandHeight, parent.getWidth() - parent.getPaddingRight(), bottom, bandPaint);
                c.drawText(tag, parent.getPaddingLeft() + bandHeight / 2f, bottom - bandHeight / 3f, textPaint);
            }
        }
    }
}
