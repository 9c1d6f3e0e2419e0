package com.tencent.emotion;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.emotion.base.EmPattern;
import com.tencent.emotion.base.EmPatterns;
import com.tencent.emotion.filter.EmDrawableFilter;

public class SimpleEmTextView extends EmTextBase {
    public SimpleEmTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Added after super returns, so text applied during construction, XML text included, shows
        // no emoticons.
        addPattern(new EmPattern(EmPatterns.defaultPattern, new EmDrawableFilter(getContext())));
    }
}
