/*
 * Inflates its layout into itself and keeps the back, title and two right-side views. The right
 * text and the right icon take turns on screen, and one click listener serves both.
 */
package com.tencent.karaoke.ui.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.intoo.R;

/**
 * The title bar of the app's pages: a back button, the main title and an optional right action
 * shown as text or as an icon.
 */
public class CommonTitleView extends RelativeLayout {
    private final ImageView backView;
    private final TextView titleView;
    private final TextView rightTextView;
    private final ImageView rightIconView;

    public CommonTitleView(Context context) {
        this(context, null);
    }

    public CommonTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.i_layout_common_title_view, this, true);
        backView = findViewById(R.id.i_common_title_back_icon);
        titleView = findViewById(R.id.common_title_main);
        rightTextView = findViewById(R.id.i_common_title_right);
        rightIconView = findViewById(R.id.common_title_right_icon);
    }

    public void setMainTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setMainTitleColor(int colorRes) {
        // Takes a color resource id, not a color value, and resolves it through ContextCompat.
        titleView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setBackColor(int colorRes) {
        // Tints the back icon with a color filter, so the drawable keeps its shape but takes the
        // given color.
        backView.setColorFilter(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setBackClickListener(View.OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    public void setRightText(CharSequence text) {
        // Hides the icon first so that only one right action shows; setRightIcon does the reverse.
        rightIconView.setVisibility(GONE);
        rightTextView.setText(text);
        rightTextView.setVisibility(VISIBLE);
    }

    public void setRightIcon(int drawableRes) {
        rightTextView.setVisibility(GONE);
        rightIconView.setImageResource(drawableRes);
        rightIconView.setVisibility(VISIBLE);
    }

    public void setRightBg(int drawableRes) {
        // Shows the text view with the background but does not hide the icon, so both can appear
        // at once.
        rightTextView.setBackgroundResource(drawableRes);
        rightTextView.setVisibility(VISIBLE);
    }

    public void setRightClickListener(View.OnClickListener listener) {
        // Set on both views, so the action fires whichever one is visible.
        rightTextView.setOnClickListener(listener);
        rightIconView.setOnClickListener(listener);
    }
}
