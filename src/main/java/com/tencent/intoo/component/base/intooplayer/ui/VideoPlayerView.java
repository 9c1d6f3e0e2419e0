/*
 * Shows a video preview made of a thumbnail image and a TextureView that the presenter plays into.
 * The TextureView is built in code, added to the texture container and kept almost transparent
 * until the presenter raises its alpha. setPresenter must run before anything else, because it
 * attaches the surface and click listeners, and both forward straight to the presenter. Sizing
 * takes the video dimensions from the given VideoSize or else from the presenter's player, fixes
 * the width to the screen width and scales the height by aspect ratio, falling back to 16:9. The
 * loading indicator appears only after a 500 ms delay, which an earlier hide cancels.
 */
package com.tencent.intoo.component.base.intooplayer.ui;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.component.media.image.IntooImageLoader;
import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.common.thread.ThreadUtil;
import com.tencent.intoo.component.base.intooplayer.IVideoPlayerContract;
import com.tencent.intoo.component.base.intooplayer.InTooPlayer;
import com.tencent.intoo.component.base.intooplayer.VideoSize;
import com.tencent.intoo.component.main.R;
import com.tencent.intoo.component.utils.DensityUtil;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.karaoke.ui.loading.ILoadingView;
import com.tencent.karaoke.ui.widget.SingleDoubleClickListener;

public class VideoPlayerView extends FrameLayout implements IVideoPlayerContract.IVideoPlayerUI {

    /**
     * Null until setPresenter runs; getVideoSize calls it whenever no VideoSize is stored, so
     * sizing without server data needs it set first.
     */
    private IVideoPlayerContract.IVideoPlayerPresenter presenter;
    private LinearLayout thumbContainer;
    private ImageView thumbView;
    private LinearLayout textureViewContainer;
    private TextureView textureView;
    /**
     * The last size handed to prepareVideoPreviewSize; when non-null it wins over the player's
     * dimensions, and leaving full screen sizes from it again.
     */
    private VideoSize videoInfo;

    private ILoadingView loadingView;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private Context mContext;

    public VideoPlayerView(@NonNull Context context) {
        this(context, null);
    }

    public VideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;

        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.video_player_layout, this);
        thumbContainer = findViewById(R.id.preview_thumb_container);
        thumbView = findViewById(R.id.preview_thumb);
        textureViewContainer = findViewById(R.id.texture_view_container);
        // The TextureView is created here rather than inflated, so the listeners set in
        // setPresenter go to this instance.
        textureView = createTextureView();
        textureViewContainer.addView(textureView);
        loadingView = findViewById(R.id.state_view_img);
    }

    private TextureView createTextureView() {
        TextureView textureView = new TextureView(mContext);
        textureView.setBackgroundResource(AppContextHolder.getColor(R.color.i_color_transparent));
        // Alpha 0.01 leaves the view nearly invisible but not fully transparent;
        // setTextureViewAlpha is the only shown way to raise it.
        textureView.setAlpha(0.01f);
        LogUtil.i("VideoPlayerView", "createTextureView :");
        return textureView;
    }

    @Override
    public void setPresenter(IVideoPlayerContract.IVideoPlayerPresenter presenter) {
        this.presenter = presenter;

        // Surface and click listeners are attached only here, so before setPresenter no surface
        // callback reaches the presenter and taps on the container do nothing.
        textureView.setSurfaceTextureListener(surfaceTextureListener);
        textureViewContainer.setOnClickListener(clickListener);
    }

    @Override
    public void loadVideoThumb(String url) {
        // findViewById returns null when the inflated layout lacks this id; in that case no
        // thumbnail is shown.
        if (thumbContainer == null) {
            LogUtil.i("VideoPlayerView", " load video thumb failed, thumb view is null");
            return;
        }

        thumbContainer.setVisibility(VISIBLE);
        // The same blank drawable is shown while the image loads and if it fails, so a bad URL
        // leaves a blank area rather than a stale image.
        IntooImageLoader
                .Companion.withView(thumbView)
                .load(url)
                .setLoadingImage(R.drawable.default_blank, false)
                .setFailImage(R.drawable.default_blank, false)
                .into(thumbView);
    }

    @Override
    public void setTextureViewAlpha(float alpha) {
        textureView.setAlpha(alpha);
    }

    @Override
    public SurfaceTexture getSurfaceTexture() {
        // Null until the TextureView's surface is available.
        return textureView.getSurfaceTexture();
    }

    @Override
    public void setupVideoPreviewSize(VideoSize videoInfo) {
        // A null VideoSize changes neither the stored size nor the layout and loads no thumbnail;
        // otherwise its source key is used as the thumbnail URL.
        preparePreviewSize(videoInfo);
        if (videoInfo != null) {
            loadVideoThumb(videoInfo.getSourceKey());
        }
    }

    private void preparePreviewSize(VideoSize videoInfo) {
        if (videoInfo == null) {
            LogUtil.i("VideoPlayerView", "preparePreviewSize failed, video info is null");
            return;
        }

        prepareVideoPreviewSize(videoInfo);
    }

    @Override
    public void prepareVideoPreviewSize(VideoSize videoInfo) {
        // Unlike preparePreviewSize this accepts null, and storing null makes later sizing read
        // the player's dimensions instead.
        this.videoInfo = videoInfo;
        adjustVideoSize();
    }

    private void adjustVideoSize() {
        int[] videoSize = getVideoSize();
        int uWidth = videoSize[0];
        int uHeight = videoSize[1];
        LogUtil.i("VideoPlayerView", "adjustVideoSize uWidth: " + uWidth + " uHeight: " + uHeight);
        // A zero width or height, such as from a null player, falls back to a 16:9 box at screen
        // width.
        if (uWidth == 0 || uHeight == 0) {
            setDefaultVideoSize();
            return;
        }

        // parentHeight is only logged. For a 1280x720 video on a 1080-pixel-wide screen, endHeight
        // is 1080 * (720 / 1280) = 607.5, truncated to 607.
        int parentHeight = DensityUtil.getScreenHeight();
        int parentWidth = DensityUtil.getScreenWidth();
        int endHeight = (int) (parentWidth * ((double) uHeight / (double) uWidth));
        setVideoSize(parentWidth, endHeight);

        LogUtil.i("VideoPlayerView", "adjustVideoSize parentWidth: " + parentWidth
                + " parentHeight: " + parentHeight
                + " endHeight: " + endHeight);
    }

    /**
     * Returns {width, height}; the server size wins when present, and a null player yields {0, 0}.
     */
    private int[] getVideoSize() {
        int[] size = new int[2];
        if (videoInfo == null) {
            InTooPlayer player = presenter.getInTooPlayer();
            size[0] = player == null ? 0 : player.getVideoWidth();
            size[1] = player == null ? 0 : player.getVideoHeight();
            LogUtil.i("VideoPlayerView", "adjustVideoSize, get size from Player, width: "
                    + size[0] + " height: " + size[1]);
        } else {
            // The casts drop any fractional part of the server dimensions.
            size[0] = (int) videoInfo.getWidth();
            size[1] = (int) videoInfo.getHeight();
            LogUtil.i("VideoPlayerView", "adjustVideoSize, get size from server, width: "
                    + size[0] + " height: " + size[1]);
        }

        return size;
    }

    private void setDefaultVideoSize() {
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        // For a 1080-pixel-wide screen this gives 1080 / 16 * 9 = 607.5, truncated to 607.
        int height = (int) ((float) screenWidth / 16 * 9);
        setVideoSize(screenWidth, height);
    }

    private void setVideoSize(int width, int height) {
        LogUtil.i("VideoPlayerView", "setVideoSize width: " + width + " height: " + height);

        // One params object goes to both views, so the thumbnail always has exactly the video's
        // box; LinearLayout params match the LinearLayout containers they sit in.
        LinearLayout.LayoutParams videoLayoutParams = new LinearLayout.LayoutParams(width, height);
        textureView.setLayoutParams(videoLayoutParams);
        thumbView.setLayoutParams(videoLayoutParams);
    }

    @Override
    public void toggleVideoScreen(boolean isFullScreen) {
        LogUtil.i("VideoPlayerView", "toggleVideoScreen isFullScreen: " + isFullScreen);
        if (isFullScreen) {
            // Full screen fills the parent; leaving it recomputes the size from the stored
            // VideoSize or the player rather than restoring earlier params.
            setVideoSize(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        } else {
            adjustVideoSize();
        }
    }

    @Override
    public void setLoadingViewVisible(boolean shouldVisible) {
        if (shouldVisible) {
            // The delay keeps short loads from flashing the indicator; a hide within 500 ms
            // removes the task before it runs.
            ThreadUtil.postToMainDelayed(showLoadingTask, 500);
        } else {
            hideLoadingView();
        }
    }

    private void hideLoadingView() {
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Removing the pending show first stops a show scheduled before this hide from
                // reappearing afterwards.
                ThreadUtil.removeFromMainThread(showLoadingTask);
                loadingView.setVisibility(GONE);
                loadingView.stop();
            }
        });
    }

    private Runnable showLoadingTask = new Runnable() {
        @Override
        public void run() {
            loadingView.setVisibility(VISIBLE);
            loadingView.start();
        }
    };

    /**
     * Availability and per-frame updates go to the presenter; size changes are ignored, and
     * returning true from onSurfaceTextureDestroyed lets the TextureView release the
     * SurfaceTexture itself.
     */
    private TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            presenter.onSurfaceTextureAvailable(surface, width, height);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            presenter.onSurfaceTextureUpdated(surface);
        }
    };

    /**
     * Taps on the texture container are split into single and double clicks, each forwarded to the
     * presenter.
     */
    private View.OnClickListener clickListener = new SingleDoubleClickListener() {
        @Override
        public void onSingleClick() {
            presenter.onSingleClickPreview();
        }

        @Override
        public void onDoubleClick() {
            presenter.onDoubleClickPreview();
        }
    };
}
