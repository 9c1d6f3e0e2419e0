/*
 * A vertical, centered layout that inflates its own children into itself and keeps the icon and
 * the two text views for its setters. The icon becomes visible once it is set, and the sub-message
 * shows or hides itself according to its text.
 */
package com.tencent.karaoke.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.intoo.R;

/**
 * The empty or error state of a list: an icon, a message and a smaller second message; an empty
 * second message is hidden.
 */
public class CommonEmptyView extends LinearLayout {
    private final ImageView iconView;
    private final TextView msgView;
    private final TextView subMsgView;

    public CommonEmptyView(Context context) {
        this(context, null);
    }

    public CommonEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Inflates with attachToRoot true, so the layout's views become children of this view; the
        // ids looked up next must exist in that layout.
        LayoutInflater.from(context).inflate(R.layout.i_layout_common_empty_view, this, true);
        iconView = findViewById(R.id.common_empty_icon);
        msgView = findViewById(R.id.common_empty_msg);
        subMsgView = findViewById(R.id.common_empty_sub_msg);
    }

    public void setEmptyIcon(int drawableRes) {
        iconView.setImageResource(drawableRes);
        iconView.setVisibility(VISIBLE);
    }

    public void setMsg(CharSequence msg) {
        msgView.setText(msg);
    }

    /** The sub-message text, for callers that style it themselves. */
    public TextView getMSubMsg() {
        return subMsgView;
    }

    public void setSubMsg(CharSequence subMsg) {
        subMsgView.setText(subMsg);
        // Null or empty text collapses the view with GONE so it takes no space, and any text
        // brings it back.
        subMsgView.setVisibility(TextUtils.isEmpty(subMsg) ? GONE : VISIBLE);
    }
}
