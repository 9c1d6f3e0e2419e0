package com.tencent.intoo.module.main;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.widget.animation.ScaleImageButton;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;

/**
 * Bottom bar with three tabs: index 0 home, 1 create video, 2 me. Clicks are only reported to
 * MainTabViewListener; the highlighted tab changes only through setCurrTab.
 */
public class MainTabView extends RelativeLayout implements View.OnClickListener {
    private static String TAG = "MainTabView";

    // 对应底部的图标
    public static final int TAB_CREATE_VIDEO_ID = R.id.main_tab_createVideo;
    public static final int TAB_ME_ID = R.id.main_tab_me;
    public static final int TAB_HOME_BTN_ID = R.id.main_tab_home_btn;
    static final String STATE_CURR_TAB_INDEX = TAG + "_STATE_CURR_TAB_INDEX";
    static final String STATE_SUPER = TAG + "_STATE_SUPER";
    private Drawable[] tabDrawables;
    private View homeTabView;
    private ScaleImageButton homeBtn;
    private TextView homeText;
    private View feedTabRedDot;
    private LinearLayout createVideoTab;
    private ImageView createBtn;
    private TextView createText;
    private LinearLayout meTab;
    private TextView meText;
    private MainTabViewListener listener;
    /**
     * -1 means no tab is current yet, so the first click on any tab reports onTabChange rather
     * than a reselect.
     */
    private int currTab = -1;
    private Handler mHandler = new Handler();
    private boolean mAnimEnabled = true;
    private boolean mLoading = false;
    private boolean mVisible = true;
    private boolean disabled = false;

    public MainTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.main_tab_view, this, true);
        initView();
        initEvent();
    }

    private void initView() {
        homeTabView = findViewById(TAB_HOME_BTN_ID);
        homeBtn = findViewById(R.id.tab_home_btn);
        // createTabDrawables also stores the array in tabDrawables, so later ensureTabDrawables
        // calls find it already set.
        homeBtn.setDrawables(createTabDrawables());
        homeText = findViewById(R.id.main_tab_home_text);
        feedTabRedDot = findViewById(R.id.feed_tab_red_dot);
        createVideoTab = findViewById(TAB_CREATE_VIDEO_ID);
        createBtn = findViewById(R.id.main_tab_create_btn);
        createText = findViewById(R.id.main_tab_create_text);
        meTab = findViewById(TAB_ME_ID);
        meText = findViewById(R.id.main_tab_me_text);
    }

    // Index is the home button state: 0 selected, 1 normal, 2 refresh
    private Drawable[] createTabDrawables() {
        tabDrawables = new Drawable[3];
        tabDrawables[0] = AppContextHolder.getResources().getDrawable(R.drawable.tab_home_blue);
        tabDrawables[1] = AppContextHolder.getResources().getDrawable(R.drawable.tab_home_white);
        tabDrawables[2] = AppContextHolder.getResources().getDrawable(R.drawable.refresh_selected);
        return tabDrawables;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The parent's state is wrapped inside the same Bundle under STATE_SUPER and has to be
        // unwrapped again on restore.
        bundle.putInt(STATE_CURR_TAB_INDEX, currTab);
        bundle.putParcelable(STATE_SUPER, super.onSaveInstanceState());
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable(STATE_SUPER));
            // Only the index comes back here; no tab view's selected flag is changed by the
            // restore.
            currTab = bundle.getInt(STATE_CURR_TAB_INDEX);
        } else {
            // A state that is not a Bundle was not written by this class and goes to the parent
            // unchanged.
            super.onRestoreInstanceState(state);
        }
    }

    private void initEvent() {
        homeTabView.setOnClickListener(this);
        createVideoTab.setOnClickListener(this);
        meTab.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // While disabled, clicks are dropped entirely, with no tab change and no refresh callback.
        if (disabled) {
            return;
        }
        int id = view.getId();
        // View ids map to tab indices: create video 1, home 0, me 2.
        if (id == TAB_CREATE_VIDEO_ID) {
            selectTab(1);
        } else if (id == TAB_HOME_BTN_ID) {
            selectTab(0);
        } else if (id == TAB_ME_ID) {
            selectTab(2);
        }
    }

    private void selectTab(int tabId) {
        // With no listener set, clicks do nothing. currTab is not updated here; it changes only in
        // setCurrTab or on restore.
        if (listener != null) {
            if (currTab == tabId) {
                onTabReselected(tabId);
            } else {
                listener.onTabChange(tabId);
            }
        }
    }

    private void onTabReselected(int tabId) {
        // Only reselecting the home tab refreshes the feed; reselecting the other tabs is ignored.
        if (tabId == 0) {
            refreshFeedTab();
        }
    }

    private void refreshFeedTab() {
        listener.onFeedTabRefresh();
    }

    public void setListener(MainTabViewListener listener) {
        this.listener = listener;
    }

    public void setCurrTab(int tab) {
        // Exactly the tab at index tab is selected and the others cleared. An index outside 0 to 2
        // clears all three but is still stored as currTab.
        for (int i = 0, size = 3; i < size; i++) {
            if (i != tab) {
                setTabSelected(i, false);
            } else {
                setTabSelected(i, true);
            }
        }
        currTab = tab;
    }

    public void setFeedTabLoading(boolean loading) {
        if (mLoading != loading) {
            mLoading = loading;
        }
    }

    public int getCurrTab() {
        return currTab;
    }

    public void setDisable(boolean disable) {
        this.disabled = disable;
    }

    /** A dark bar over dark pages (the recommend feed), the usual one elsewhere. */
    public void setDarkBg(boolean isDarkBg) {
        setBackgroundResource(isDarkBg ? R.color.start_tab_background : R.color.i_c_white);
    }

    /**
     * An index other than 0, 1 or 2 changes nothing.
     */
    public void setTabSelected(int tabId, boolean selected) {
        switch (tabId) {
            case 0:
                updateHomeBtnBySelectTab(selected);
                homeText.setSelected(selected);
                break;

            case 1:
                createBtn.setSelected(selected);
                createText.setSelected(selected);
                break;

            case 2:
                meTab.setSelected(selected);
                meText.setSelected(selected);
                break;
        }
    }

    private void updateHomeBtnBySelectTab(boolean selected) {
        // Needs a listener: any home tab update asks isRefreshState, so setListener must come
        // before setCurrTab or setTabSelected with index 0.
        boolean isRefresh = listener.isRefreshState();
        LogUtil.d(TAG, "updateHomeBtnBySelectTab selected: " + selected + " isRefresh: " + isRefresh);
        if (selected) {
            updateHomeBtn(isRefresh, false);
        } else {
            // A deselected home tab always shows the normal icon (state 1) and the plain home
            // text, whatever the refresh state.
            homeBtn.setStateWithAnim(1, false);
            homeText.setText(AppContextHolder.getResources().getString(R.string.home_page));
        }
    }

    public void updateHomeBtn(boolean isRefresh, boolean hasAnim) {
        ensureTabDrawables();
        LogUtil.d(TAG, "updateHomeBtn mCurrTabIndex: " + currTab + " isRefresh: " + isRefresh + " withAnim: " + hasAnim);
        // Icon state 2 is refresh and 0 is selected, matching the order in createTabDrawables.
        homeBtn.setStateWithAnim(isRefresh ? 2 : 0, hasAnim);
        homeText.setText(getHomeBtnText(isRefresh));
    }

    private String getHomeBtnText(boolean isRefresh) {
        return isRefresh ? AppContextHolder.getResources().getString(R.string.home_page_refresh)
                : AppContextHolder.getResources().getString(R.string.home_page);
    }

    private void ensureTabDrawables() {
        if (tabDrawables == null) {
            createTabDrawables();
        }
    }

    public void setFeedTabRedDotVisibility(int visibility) {
        feedTabRedDot.setVisibility(visibility);
    }

    /**
     * The valid set is the same 0 to 2 range that setCurrTab walks.
     */
    public static boolean isValidTab(int tabId) {
        switch (tabId) {
            case 0:
            case 1:
            case 2:
                return true;

            default:
                return false;
        }
    }

    public interface MainTabViewListener {
        boolean isRefreshState();

        void onFeedTabRefresh();

        void onTabChange(int tabId);
    }
}
