package com.tencent.intoo.picture.filter;

import android.support.annotation.ColorRes;
import android.support.v4.content.res.ResourcesCompat;
import android.widget.TextView;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 13}, d1 = "\0\u0012\n\0\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\u001a\u0016\u0010\0\u001a\u00020\u0001*\u00020\u00022\b\b\u0001\u0010\u0003\u001a\u00020\u0004H\u0002\u00a8\u0006\u0005", d2 = {"setTextColorCompat", "", "Landroid/widget/TextView;", "colorRes", "", "module_main_release"})
public final class TextViewColorKt {
    // Public accessor for the private setTextColorCompat
    public static final void applyTextColorCompat(TextView view, @ColorRes int colorRes) {
        setTextColorCompat(view, colorRes);
    }

    private static final void setTextColorCompat(TextView view, @ColorRes int colorRes) {
        view.setTextColor(ResourcesCompat.getColor(view.getResources(), colorRes, null));
    }
}
