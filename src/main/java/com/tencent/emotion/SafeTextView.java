package com.tencent.emotion;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SafeTextView extends TextView {
    
    public SafeTextView(Context context) {
        this(context, null);
    }

    public SafeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SafeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (Throwable e) {
            try {
                CharSequence newText = this.stripInvalidChars(SafeTextView.this.getText().toString());
                this.setText(newText);
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } catch (Throwable throwable) {
                this.setText("");
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }
    
    @Override
    public void setText(CharSequence text, BufferType type) {
        try {
            super.setText(text, type);
        } catch (Throwable e) {
            try {
                CharSequence newText = this.stripInvalidChars(text.toString());
                super.setText(newText, type);
            } catch (Throwable throwable) {
                this.setText("");
            }
        }
    }
    
    /**
     * Whether the string contains invalid character
     *
     * @param string
     *            String to check
     * @return true if contains
     */
    public static boolean containsInvalidChar(String string) {
        final int length = string.length();

        for (int i = 0; i < length; ++i) {
            final char c = string.charAt(i);
            if (!isValidChar(c)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Strip illegal characters from a string. Control characters other than
     * null, tab, line feed and carriage return, surrogate characters and
     * U+FFFE/U+FFFF are removed.
     *
     * @param str
     *            String to strip
     * @return String with illegal characters removed
     */
    public static String stripInvalidChars(String str) {
        if (str == null || str.length() <= 0) {
            return str;
        }
        if (!containsInvalidChar(str)) {
            return str;
        }

        StringBuilder builder = null;
        final int len = str.length();
        for (int i = 0; i < len; ++i) {
            final char c = str.charAt(i);
            if (isValidChar(c)) {
                if (builder == null) {
                    builder = new StringBuilder(str.length());
                }
                builder.append(c);
            }
        }

        if (builder == null) {
            return "";
        }

        return builder.length() == len ? str : builder.toString();
    }

    private static boolean isValidChar(char c) {
        return (c == '\u0000' || c == '\u0009' || c == '\n' || c == '\r' // 0x0000, 0x0009, 0x000a, 0x000d 
                || (c >= '\u0020' && c <= '\uD7FF') // any characters, excepting surrogates, from Basic Multilingual Plane (BMP)
                || (c >= '\uE000' && c <= '\uFFFD')); // private use area and the rest of the BMP up to U+FFFD
    }
}
