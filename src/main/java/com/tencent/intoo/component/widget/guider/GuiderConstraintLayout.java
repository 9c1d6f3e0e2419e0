/*
 * Builds its two children in code: the mask view filling the layout, and an anchor view pinned to
 * the top-left. The anchor's size and position decide where GuideBackgroundView cuts its hole, so
 * whatever places the anchor also places the hole. Colour changes go to the mask instead of the
 * layout's own background.
 */
package com.tencent.intoo.component.widget.guider;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import com.tencent.intoo.component.main.R;

/**
 * The guide dialog's root ({@code guider_root_view}): the mask over the screen
 * ({@code guider_background_view}, with a hole over the target) and the anchor the guide images
 * are laid out against ({@code guider_refer_view}). The root's background colour is the mask's.
 */
public class GuiderConstraintLayout extends ConstraintLayout {

    private final GuideBackgroundView mBackgroundView;

    public GuiderConstraintLayout(Context context) {
        super(context);
        setId(R.id.guider_root_view);
        mBackgroundView = new GuideBackgroundView(context);
        mBackgroundView.setId(R.id.guider_background_view);
        // Added first, so it draws beneath the anchor and anything added later.
        addView(mBackgroundView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        View refer = new View(context);
        refer.setId(R.id.guider_refer_view);
        // A zero size means the mask shows no hole until the anchor is given real dimensions.
        LayoutParams referParams = new LayoutParams(0, 0);
        referParams.topToTop = LayoutParams.PARENT_ID;
        referParams.leftToLeft = LayoutParams.PARENT_ID;
        addView(refer, referParams);
    }

    /** The mask takes the colour; the root itself stays clear so the hole shows through. */
    @Override
    public void setBackgroundColor(int color) {
        mBackgroundView.setMaskColor(color);
    }
}
