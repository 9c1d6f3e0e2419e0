package com.tencent.intoo.component.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import com.tencent.base.AppContext;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.emotion.EmCache;
import com.tencent.emotion.filter.EmDrawableFilter;
import com.tencent.emotion.base.IEmCallback;
import com.tencent.intoo.component.main.R;

import java.lang.ref.WeakReference;

/**
 * When the base lookup yields no usable drawable, a shared gray placeholder is returned in its
 * place.
 */
public class EmotionDrawableFilter extends EmDrawableFilter{

    private Drawable placeholderDrawable;

    /**
     * Held weakly so this filter does not keep the callback alive.
     */
    private WeakReference<IEmCallback> callbackRef;

    public EmotionDrawableFilter(Context context, IEmCallback callback) {
        super(context);
        this.callbackRef = new WeakReference<IEmCallback>(callback);
    }

    @Override
    public Drawable filter(String id) {
        Drawable drawable = super.filter(id);
        if (isValidDrawable(drawable))
            return drawable;

        ImageLoader.Options options = new ImageLoader.Options();
        options.useCache = true;
        options.obj = id;

        if (!isValidDrawable(drawable)) {
            // The placeholder is loaded once and reloaded only if its bitmap goes away. Null is
            // returned if even that fails.
            if (!isValidDrawable(placeholderDrawable)) {
                placeholderDrawable = AppContext.getResources().getDrawable(R.drawable.karaokey_gray);
            }
            return isValidDrawable(placeholderDrawable)? placeholderDrawable : null;
        }

        EmCache.getInstance().putDrawable(id, drawable);

        return drawable;
    }

    /**
     * A NinePatch is accepted as is, and an AnimationDrawable is judged by its current frame.
     * Anything else must be a BitmapDrawable whose bitmap exists and is not recycled.
     */
    private boolean isValidDrawable(Drawable drawable) {
        if (drawable != null)
            return drawable instanceof NinePatchDrawable? true : ((drawable instanceof AnimationDrawable) ? isValidBitmapDrawable(drawable.getCurrent()) : isValidBitmapDrawable(drawable));
        return false;
    }

    private boolean isValidBitmapDrawable(Drawable drawable) {
        if (drawable != null && drawable instanceof BitmapDrawable)
            return ((BitmapDrawable) drawable).getBitmap() == null || ((BitmapDrawable) drawable).getBitmap().isRecycled() ? false : true;
        return false;
    }
}
