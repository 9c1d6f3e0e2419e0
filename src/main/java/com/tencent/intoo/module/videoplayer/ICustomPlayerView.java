package com.tencent.intoo.module.videoplayer;

import android.view.TextureView;

import com.tencent.component.media.image.view.AsyncImageView;

/**
 * Supplies the rendering view, the play options and a cover image view to the player module.
 */
public interface ICustomPlayerView {
    TextureView getTextureView();

    PlayInfoConfig getPlayInfoConfig();

    AsyncImageView getThumbView();
}
