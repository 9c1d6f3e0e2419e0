/*
 * Clips an image view to an oval through its outline, so the image and its background are cut to
 * the view's bounds.
 */
package com.tencent.intoo.component.asyncimageview;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.tencent.component.media.image.view.AsyncImageView;

/**
 * An {@link AsyncImageView} clipped to a circle (portraits).
 */
public class RoundAsyncImageView extends AsyncImageView {

    public RoundAsyncImageView(Context context) {
        this(context, null);
    }

    public RoundAsyncImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundAsyncImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // An oval over the full bounds is a circle only when the view is square; 200 by
                // 100 px gives an ellipse.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        // Without this the outline only shapes the shadow and the image is not clipped.
        setClipToOutline(true);
    }
}
