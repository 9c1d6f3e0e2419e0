package com.tencent.intoo.component.tab;

import android.graphics.Paint;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiTextUtil {
    public static final Pattern EMOTICON_TAG_PATTERN = Pattern.compile("\\[em\\](e\\d{1,})\\[/em\\]", 2);
    private static Map<Float, Float> textWidthCache = new HashMap();

    public static String ellipsize(String str, int maxWidth) {
        if (!isNullOrEmpty(str) && maxWidth > 2) {
            int[] charWidths = calCharWidths(str);
            if (charWidths != null && charWidths.length > 0 && charWidths.length == str.length()) {
                int limit;
                int width = sumWidths(charWidths);
                if (width <= 0 || width <= maxWidth) {
                    limit = 0;
                } else {
                    // leave room for the ellipsis
                    limit = maxWidth - 2;
                }
                if (limit == 0) {
                    return str;
                }
                width = 0;
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < charWidths.length && width <= limit; i++) {
                    width += charWidths[i];
                    if (width <= limit) {
                        stringBuilder.append(str.charAt(i));
                    }
                }
                stringBuilder.append("...");
                return stringBuilder.toString();
            }
        }
        return str;
    }

    private static int[] calCharWidths(String str) {
        int[] widths = new int[str.length()];
        Arrays.fill(widths, 1);
        Matcher matcher = EMOTICON_TAG_PATTERN.matcher(str);
        while (matcher.find()) {
            widths[matcher.start()] = 2;
            for (int start = matcher.start() + 1; start < matcher.end(); start++) {
                widths[start] = 0;
            }
        }
        matcher = Pattern.compile("[\ud83c\udf00-\ud83d\uddff]|[\ud83d\ude00-\ud83d\ude4f]|[\ud83d\ude80-\ud83d\udeff]|[\u2600-\u26ff]|[\u2700-\u27bf]").matcher(str);
        while (matcher.find()) {
            widths[matcher.start()] = 2;
            for (int start = matcher.start() + 1; start < matcher.end(); start++) {
                widths[start] = 0;
            }
        }
        for (int i = 0; i < widths.length; i++) {
            if (1 == widths[i]) {
                int codePointAt = Character.codePointAt(str, i);
                if (!(codePointAt >= 0 && codePointAt <= 255)) {
                    widths[i] = 2;
                }
            }
        }
        return widths;
    }

    private static int sumWidths(int[] widths) {
        int i = 0;
        if (widths == null || widths.length <= 0) {
            return 0;
        }
        int sum = 0;
        while (i < widths.length) {
            sum += widths[i];
            i++;
        }
        return sum;
    }

    public static float measureTextWidth(String str, float textSize) {
        if (str == null || str.length() < 1 || textSize < 1.0f) {
            return 0.0f;
        }
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        float emojiWidth = measureEmojiWidth(textSize);
        int length = str.length();
        float[] widths = new float[length];
        Arrays.fill(widths, -1.0f);
        Matcher matcher = EMOTICON_TAG_PATTERN.matcher(str);
        while (matcher.find()) {
            widths[matcher.start()] = emojiWidth;
            for (int start = matcher.start() + 1; start < matcher.end(); start++) {
                widths[start] = 0.0f;
            }
        }
        matcher = Pattern.compile("[\ud83c\udf00-\ud83d\uddff]|[\ud83d\ude00-\ud83d\ude4f]|[\ud83d\ude80-\ud83d\udeff]|[\u2600-\u26ff]|[\u2700-\u27bf]").matcher(str);
        while (matcher.find()) {
            widths[matcher.start()] = emojiWidth;
            for (int start = matcher.start() + 1; start < matcher.end(); start++) {
                widths[start] = 0.0f;
            }
        }
        float[] charWidth = new float[1];
        float total = 0.0f;
        for (int i = 0; i < length; i++) {
            if (widths[i] < 0.0f) {
                char charAt = str.charAt(i);
                paint.getTextWidths(String.valueOf(charAt), charWidth);
                if (charWidth[0] > 0.0f) {
                    widths[i] = charWidth[0];
                } else if (!isNormalChar(charAt)) {
                    widths[i] = emojiWidth;
                } else {
                    widths[i] = 0.0f;
                }
            }
            total += widths[i];
        }
        return total;
    }

    public static float measureEmojiWidth(float textSize) {
        if (!textWidthCache.containsKey(Float.valueOf(textSize))) {
            Paint paint = new Paint();
            paint.setTextSize(textSize);
            float[] widths = new float[2];
            paint.getTextWidths(String.valueOf(Character.toChars(128557)), widths);
            textWidthCache.put(Float.valueOf(textSize), Float.valueOf(widths[0] + widths[1]));
        }
        return textWidthCache.get(Float.valueOf(textSize)).floatValue();
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static int compareVersions(String version1, String version2) {
        String[] parts1 = version1.split("\\.");
        String[] parts2 = version2.split("\\.");
        int i = 0;
        while (i < parts1.length && i < parts2.length && parts1[i].equals(parts2[i])) {
            i++;
        }
        if (i >= parts1.length || i >= parts2.length) {
            return Integer.signum(parts1.length - parts2.length);
        }
        return Integer.signum(Integer.valueOf(parts1[i]).compareTo(Integer.valueOf(parts2[i])));
    }

    public static boolean isNormalChar(char c) {
        return c != '☺' && c != '❤' && c != '✊' && c != '✌' && c != '✋' && c != '☝' && (c == '\u0000' || c == '\t' || c == '\n' || c == '\r' || ((c >= ' ' && c <= '\ud7ff') || (c >= '\ue000' && c <= '\ufffd')));
    }

    public static boolean isEmpty(String str) {
        return isNullOrEmpty(str);
    }
}
