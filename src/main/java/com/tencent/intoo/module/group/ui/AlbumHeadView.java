package com.tencent.intoo.module.group.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.component.media.image.view.AsyncImageView;
import com.tencent.intoo.component.utils.DensityUtil;
import com.tencent.intoo.R;

/**
 * 专辑详情页顶部布局
 */
public class AlbumHeadView extends RelativeLayout {


    /**
     * Guide views used for background height and alpha.
     */
    View heightGuideView,alphaGuideView;
    View headerView;
    AsyncImageView profileImage;
    TextView titleText;
    /**
     * Cached status bar height; 0 means not yet read, so the lookup runs at most once after a
     * non-zero result.
     */
    int statusBarHeight = 0;
    /**
     * Distance in pixels over which the action bar alpha ramps from 0 to 1.
     */
    private int maxMove = DensityUtil.dp2px(155.0f);

    /**
     * 当前的App包的顶部状态位高度
     *
     * @return int
     */
    public static int getStatusBarHeight() {
        // Below API 19 the layout cannot extend under the status bar, so its height counts as 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return 0;
        }

        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    public AlbumHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlbumHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    void initView() {
        // Inflated directly into this view as root.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.music_detail_header, this, true);
        profileImage = headerView.findViewById(R.id.song_cover);
        titleText = headerView.findViewById(R.id.song_name);
        heightGuideView = alphaGuideView = headerView.findViewById(R.id.bg_bottom_guide);
    }


    public void setIBtnIco(String url) {
        profileImage.setAsyncImage(url);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * 返回透明度
     *
     * @return float
     */
    public float getActionBarAlpha() {
        if (alphaGuideView != null) {
            int[] location = new int[2];
            alphaGuideView.getLocationOnScreen(location);
            int y = location[1];
            // With maxMove 400px and y=100 the alpha is 0.75; y<=0 gives 1 and dis of 3 or less
            // gives 0.
            int dis = maxMove - y;
            if (dis > 3) {
                if (y > 0) {
                    return dis / (float) maxMove;
                }

                return 1.0f;
            }
        }

        return 0.0f;
    }

    /**
     * 返回背景高度
     * @return int
     */
    public int getBackgroundHeight() {
        int backgroundHeight = 0;
        if (heightGuideView != null) {
            int[] location = new int[2];
            heightGuideView.getLocationOnScreen(location);
            backgroundHeight = location[1];
            if (statusBarHeight == 0) {
                statusBarHeight = getStatusBarHeight();
            }
        }
        // Clamped so a guide scrolled above the screen top never gives a negative height.
        if (backgroundHeight < 0) {
            backgroundHeight = 0;
        }
        return  backgroundHeight;
    }


    public void setUserName(String userName) {
        titleText.setText(userName);
    }

    public void setProfilePhotoUrl(String url) {
        profileImage.setAsyncImage(url);
    }
}
