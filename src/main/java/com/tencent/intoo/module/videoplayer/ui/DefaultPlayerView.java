package com.tencent.intoo.module.videoplayer.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.component.media.image.view.AsyncImageView;
import com.tencent.intoo.module.videoplayer.ICustomPlayerView;
import com.tencent.intoo.module.videoplayer.PlayInfoConfig;
import com.tencent.intoo.module.videoplayer.VideoPlayerResources.Id;
import com.tencent.intoo.module.videoplayer.VideoPlayerResources.Layout;
import com.tencent.karaoke.ui.widget.player.CommonPlayControlPanel;

/**
 * Player View
 */

public class DefaultPlayerView extends FrameLayout implements ICustomPlayerView {

    private Context mContext;

    private CommonPlayControlPanel playControlPanel;
    private LinearLayout previewThumbContainer; // 预览图像容器
    private AsyncImageView thumbView; // 预览图view
    private LinearLayout textureViewContainer;
    private TextureView textureView; // 视频播放器播发画面显示view

    public DefaultPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        // Inflate before any findViewById: the lookups below only find children once the layout is
        // attached to this view.
        LayoutInflater.from(mContext).inflate(Layout.default_player_layout, this);

        playControlPanel = findViewById(Id.player_control_panel);
        // The panel's progress runs over 1000 steps, so a value of 500 marks the halfway point.
        playControlPanel.setMaxProgress(1000L);

        previewThumbContainer = findViewById(Id.preview_thumb_container);
        thumbView = findViewById(Id.preview_thumb);

        textureViewContainer = findViewById(Id.texture_view_container);
        // Created in code rather than inflated so it can be added to its container here.
        textureView = createTextureView(); // 默认创建textureView
        textureViewContainer.addView(textureView);

    }

    private TextureView createTextureView() {
        TextureView textureView = new TextureView(mContext);
        // Starts at 0x0 size, so nothing shows until its layout params are replaced.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(0, 0);
        textureView.setLayoutParams(layoutParams);

        return textureView;
    }

    @Override
    public TextureView getTextureView() {
        return textureView;
    }

    @Override
    public AsyncImageView getThumbView() {
        return thumbView;
    }

    /**
     * Always returns null, so callers must handle a missing config.
     */
    @Override
    public PlayInfoConfig getPlayInfoConfig() {
        return null;
    }
}
