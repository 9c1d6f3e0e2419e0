/*
 * Builds two-state color lists (pressed and default) and applies them to drawables as tints.
 * pressedColorStateList derives the pressed color and feeds it to buildColorStateList, and
 * tintDrawable takes the resulting list.
 */
package com.tencent.intoo.component.ui.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.v4.graphics.drawable.DrawableCompat;

public class ColorStateUtils {

    public static ColorStateList pressedColorStateList(@ColorInt int mainColor) {
        // Halves only the alpha byte and keeps RGB. For 0xFF336699, (int)(255*0.5) is 127, so the
        // pressed color is 0x7F336699. The & 0xff undoes the sign extension of >> 24.
        return buildColorStateList(mainColor, withAlpha((int)(((mainColor >> 24) & 0xff) * 0.5F), 0xff_ffff & mainColor));
    }

    public static ColorStateList buildColorStateList(@ColorInt int defaultColor, @ColorInt int pressedColor) {
        // Order matters here: the first matching state set wins, and the empty set matches every
        // state, so it must stay last as the default.
        int[][] states = {
                new int[]{android.R.attr.state_pressed},
                new int[]{},
        };

        int[] colors = {
                pressedColor,
                defaultColor,
        };

        return new ColorStateList(states, colors);
    }

    public static Drawable tintDrawable(Drawable drawable, ColorStateList colorStateList) {
        // mutate() keeps the tint from spreading to other drawables that share this one's state.
        // The bounds set below let it draw when it is placed without bounds of its own.
        Drawable wrapDrawable = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTintList(wrapDrawable, colorStateList);
        wrapDrawable.setBounds(0, 0, wrapDrawable.getMinimumWidth(), wrapDrawable.getMinimumHeight());
        return wrapDrawable;
    }

    private static int withAlpha(int alpha, int color) {
        return (alpha << 24) | color;
    }
}
