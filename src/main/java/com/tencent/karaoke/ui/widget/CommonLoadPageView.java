/*
 * A vertical, centered container that inflates its loading layout into itself. The only state it
 * keeps is the last drawable id given for the spinner.
 */
package com.tencent.karaoke.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.tencent.intoo.R;
import com.tencent.karaoke.ui.loading.ILoadingView;

/**
 * The loading state of a page: the spinning {@link ILoadingView} (id state_view_img) above a text
 * (id state_view_text). Its owner shows, starts, stops and hides them.
 */
public class CommonLoadPageView extends LinearLayout {
    /**
     * 0 until setLoadingIcon is called; it is never read back from the view.
     */
    private int loadingIcon;

    public CommonLoadPageView(Context context) {
        this(context, null);
    }

    public CommonLoadPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.i_layout_common_load_page, this, true);
    }

    public int getLoadingIcon() {
        return loadingIcon;
    }

    /** The drawable the spinner turns. */
    public void setLoadingIcon(int drawableRes) {
        loadingIcon = drawableRes;
        // Sets the drawable as the spinner's background, looking the view up by id on each call
        // rather than caching it.
        findViewById(R.id.state_view_img).setBackgroundResource(drawableRes);
    }
}
