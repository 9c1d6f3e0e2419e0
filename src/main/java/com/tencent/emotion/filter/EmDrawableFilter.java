/*
 * Maps a code to a drawable id with resourceId, then reuses or fills the shared EmCache, which is
 * keyed by code. Each caller gets its own drawable, made from the constant state.
 */
package com.tencent.emotion.filter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.tencent.emotion.EmCache;
import com.tencent.emotion.EmResource;

/**
 * Turns an emotion code "fNNN" into its drawable: the run f000..f122 of
 * {@link EmResource.DrawableIds}, so fNNN is f000 + NNN. Drawables are kept in {@link EmCache}.
 * An unknown code gives null.
 */
public class EmDrawableFilter {
    /**
     * Counts on f000..f122 being consecutive ids, which gives 123 codes.
     */
    private static final int COUNT = EmResource.DrawableIds.f122 - EmResource.DrawableIds.f000 + 1;

    protected final Context context;

    public EmDrawableFilter(Context context) {
        this.context = context;
    }

    public Drawable filter(String id) {
        int resId = resourceId(id);
        if (resId == 0) {
            return null;
        }
        Drawable drawable = EmCache.getInstance().getDrawable(id);
        if (drawable == null) {
            try {
                drawable = ContextCompat.getDrawable(context, resId);
            } catch (RuntimeException e) {
                // A resource that fails to load gives null and nothing is cached, so the next call
                // tries again.
                return null;
            }
            if (drawable != null) {
                EmCache.getInstance().putDrawable(id, drawable);
            }
        }
        // A new drawable from the constant state keeps bounds and state separate for each span.
        // Without a constant state, the cached object itself is shared.
        return drawable == null ? null : drawable.getConstantState() == null
                ? drawable : drawable.getConstantState().newDrawable(context.getResources());
    }

    /**
     * The drawable id of a code "fNNN" with NNN in 0..122, else 0.
     */
    public static int resourceId(String id) {
        if (id == null || id.length() != 4 || id.charAt(0) != 'f') {
            return 0;
        }
        int n = 0;
        for (int i = 1; i < 4; i++) {
            char c = id.charAt(i);
            if (c < '0' || c > '9') {
                return 0;
            }
            n = n * 10 + (c - '0');
        }
        // Example: "f007" gives n 7 and so f000 + 7, while "f123", "F007" and "f07" each give 0.
        return n >= 0 && n < COUNT ? EmResource.DrawableIds.f000 + n : 0;
    }
}
