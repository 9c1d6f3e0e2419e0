package com.tencent.intoo.component.ui.util;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.v4.content.res.ResourcesCompat;
import android.widget.TextView;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 13}, d1 = {"\u0000\u0014\n\u0000\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\b\n\u0002\b\u0007\u001a\u0016\u0010\u0000\u001a\u00020\u0001*\u0004\u0018\u00010\u00022\b\b\u0001\u0010\u0003\u001a\u00020\u0004\u001a\u0016\u0010\u0005\u001a\u00020\u0001*\u0004\u0018\u00010\u00022\b\b\u0001\u0010\u0003\u001a\u00020\u0004\u001a\u0016\u0010\u0006\u001a\u00020\u0001*\u0004\u0018\u00010\u00022\b\b\u0001\u0010\u0003\u001a\u00020\u0004\u001a\u0016\u0010\u0007\u001a\u00020\u0001*\u0004\u0018\u00010\u00022\b\b\u0001\u0010\u0003\u001a\u00020\u0004\u001a\u0016\u0010\b\u001a\u00020\u0001*\u0004\u0018\u00010\u00022\b\b\u0001\u0010\t\u001a\u00020\u0004\u001a\u0016\u0010\n\u001a\u00020\u0001*\u0004\u0018\u00010\u00022\b\b\u0001\u0010\t\u001a\u00020\u0004¨\u0006\u000b"},
        d2 = {"setCompoundDrawableResourceBottom", "", "Landroid/widget/TextView;", "resId", "", "setCompoundDrawableResourceEnd", "setCompoundDrawableResourceStart", "setCompoundDrawableResourceTop", "setDrawableTopWithPressedState", "mainColor", "setTextColorWithPressedState", "component_base_release"})
public final class TextViewUtilsKt {
    public static final void setCompoundDrawableResourceStart(TextView textView, @DrawableRes int resId) {
        if (textView != null) {
            Drawable[] drawables = textView.getCompoundDrawables();
            textView.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(textView.getResources(), resId, null), drawables[1], drawables[2], drawables[3]);
        }
    }

    public static final void setTextColorWithPressedState(TextView textView, @ColorInt int mainColor) {
        if (textView != null) {
            textView.setTextColor(ColorStateUtils.pressedColorStateList(mainColor));
        }
    }

    public static final void setDrawableTopWithPressedState(TextView textView, @ColorInt int mainColor) {
        if (textView != null) {
            Drawable[] drawables = textView.getCompoundDrawables();
            textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1] != null ? ColorStateUtils.tintDrawable(drawables[1], ColorStateUtils.pressedColorStateList(mainColor)) : null, drawables[2], drawables[3]);
        }
    }
}
