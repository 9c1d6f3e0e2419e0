package com.tencent.emotion;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tencent.emotion.base.EmDrawableSpan;
import com.tencent.emotion.base.EmPattern;
import com.tencent.emotion.base.EmSpanInfo;
import com.tencent.emotion.base.IEmCallback;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * TextView that replaces each pattern match with a drawable span and records every span so
 * onEmotionLoad can swap in a drawable loaded later for the same code.
 */
public class EmTextBase extends SafeTextView implements IEmCallback {

    // 缓存脚标，用来更新表情
    private ArrayList<EmSpanInfo> pendingSpans;

    private ArrayList<EmPattern> patterns = new ArrayList<>();

    // class members are used for asynchronous processing
    private SpannableString spannable;

    public EmTextBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addPattern(EmPattern pattern) {
        patterns.add(pattern);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Clearing on every setText keeps a late onEmotionLoad from writing spans for text that
        // has since been replaced.
        if (pendingSpans == null) {
            pendingSpans = new ArrayList<>();
        } else {
            pendingSpans.clear();
        }

        // patterns is still null when the TextView constructor calls setText, because field
        // initializers run only after super returns.
        if (TextUtils.isEmpty(text) || patterns == null || patterns.size() < 1) {
            super.setText(text, type);
            return;
        }

        // Icons are squares as tall as the text size, truncated to whole pixels: 42.7 gives 42x42.
        int size = (int) getTextSize();
        Rect rect = new Rect(0, 0, size, size);
        spannable = new SpannableString(text);

        for (int i = 0; i < patterns.size(); i++) {
            EmPattern pattern = patterns.get(i);
            Pattern p = pattern.pattern;
            Matcher matcher = p.matcher(text);
            while (matcher.find()) {
                String code = matcher.group(pattern.index);
                // An optional group that did not take part yields null, which isEmpty also skips.
                if (TextUtils.isEmpty(code)) continue;

                Drawable d = pattern.filter.filter(code);
                if (d == null) continue;

                d.setBounds(rect);

                EmDrawableSpan span = new EmDrawableSpan(DynamicDrawableSpan.ALIGN_BOTTOM, d);

                int start = matcher.start();
                int end = matcher.end();
                spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The size is stored so a later drawable gets the bounds used at this setText,
                // even if the text size has changed since.
                pendingSpans.add(new EmSpanInfo(code, start, end, size));
            }
        }

        try {
            super.setText(spannable, type);
        } catch (Exception e) {
            super.setText(text, type);
        }
    }

    @Override
    public void onEmotionLoad(final String code, final Drawable drawable) {
        boolean changed = false;
        // Walking backwards lets remove(i) drop an entry without shifting the ones still to visit.
        for (int i = pendingSpans.size() - 1; i >= 0; i--) {
            EmSpanInfo span = pendingSpans.get(i);
            if (span.code.equals(code)) {
                drawable.setBounds(0, 0, span.size, span.size);
                applySpan(span.start, span.end, drawable);
                pendingSpans.remove(i);
                changed = true;
            }
        }

        if (changed) {
            try {
                // Setting the text again makes the view show the spans just added to spannable.
                super.setText(spannable, BufferType.SPANNABLE);
            } catch (Exception e) {

            }
        }
    }

    private void applySpan(int start, int end, Drawable drawable) {
        // Skips the span when the text has been replaced by one too short to hold this range.
        if (spannable == null || spannable.length() < end) return;

        EmDrawableSpan span = new EmDrawableSpan(DynamicDrawableSpan.ALIGN_BOTTOM, drawable);
        spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
