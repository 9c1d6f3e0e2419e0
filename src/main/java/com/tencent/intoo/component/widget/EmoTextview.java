package com.tencent.intoo.component.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityNodeInfo;

import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.emotion.EmTextBase;
import com.tencent.emotion.base.EmPattern;
import com.tencent.emotion.base.EmPatterns;

/**
 * Text view that renders emotion codes through EmotionDrawableFilter and rewrites the ellipsis so
 * a code is not cut midway.
 */
public class EmoTextview extends EmTextBase {

    private StringBuilder mStringBuilder = new StringBuilder();

    public EmoTextview(final Context context, final AttributeSet attr) {
        super(context, attr);
        addPattern(new EmPattern(EmPatterns.EMOTION_PATTERN,
                new EmotionDrawableFilter(AppContextHolder.getContext(), this)));
    }

    public EmoTextview(final Context context, final AttributeSet attr, final int defStyle) {
        super(context, attr);
        addPattern(new EmPattern(EmPatterns.EMOTION_PATTERN,
                new EmotionDrawableFilter(AppContextHolder.getContext(), this)));
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        final CharSequence s = getText();
        final Layout layout = getLayout();
        if (layout != null && s != null) {
            final int count = s.length();
            // Only the last line's ellipsis is checked. The clamp keeps the index at 0 for a
            // layout with no lines.
            final int line = Math.max(layout.getLineCount() - 1, 0);
            int ellipLength = layout.getEllipsisCount(line);
            // Only ellipsized runs of 13 or more chars are rewritten; shorter ones draw normally.
            if (ellipLength >= 13) {
                final int lastLength = count - ellipLength;
                // If the hidden tail holds an emotion code, the text becomes the visible part plus
                // "..." and this draw is skipped. setText causes a new layout and draw. Example:
                // 40 chars with 15 ellipsized keeps chars 0 to 24, then "...".
                if (count > ellipLength
                    && EmPatterns.EMOTION_PATTERN.matcher(s.subSequence(lastLength, count)).find()) {
                    mStringBuilder.delete(0, mStringBuilder.length());
                    mStringBuilder.append(s.subSequence(0, lastLength)).append("...");
                    setText(mStringBuilder);
                    return;
                }
            }
        }
        // Exceptions from drawing are swallowed so a failing draw does not crash.
        try {
            super.onDraw(canvas);
        } catch (Exception ignored) {
        }
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo() {
        // An IndexOutOfBoundsException from the base class yields null instead of a crash.
        try {
            return super.createAccessibilityNodeInfo();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return null;
    }
}
