package com.tencent.intoo.module.my.userpage.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.base.AppContext;
import com.tencent.component.base.intoownsconfig.IntooWnsConfigManager;
import com.tencent.component.media.image.view.AsyncImageable;
import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.asyncimageview.RoundAsyncImageView;
import com.tencent.intoo.component.follow.FollowBtn;
import com.tencent.intoo.component.report.PageReportEvent;
import com.tencent.intoo.component.tab.EmojiTextUtil;
import com.tencent.intoo.component.utils.DensityUtil;
import com.tencent.intoo.component.widget.EmoTextview;
import com.tencent.intoo.component.widget.TextCopier;
import com.tencent.intoo.component.wrap.report.ReportManager;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.module.main.R;
import com.tencent.karaoke.ui.toast.ToastUtil;
import com.tencent.karaoke.ui.widget.CommonEmptyView;
import com.tencent.portal.PortalRouter;

import renvolin.AddrInfo;
import renvolin.GetProfileRsp;
import renvolin.UserCountInfo;
import renvolin.UserInfo;

/**
 * Base profile header. Subclasses supply the layout through getLayoutResource(); the base returns
 * 0, so it must be overridden.
 */
public class BaseUserHeadView extends RelativeLayout implements PageReportEvent, UserHeadView {

    public BaseUserHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseUserHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converts the 115 dp collapse height to pixels, e.g. 345 px at density 3.
        // getActionBarAlpha() uses this as its full range.
        actionBarMaxMove = DensityUtil.dp2px(collapseHeight);
        mContext = context;
        // initView() runs inside the constructor, so a getLayoutResource() override is called
        // before subclass fields are initialised. The override must not depend on them.
        initView();
    }




    /****************************************************************************************
     *
     *                                   初始化控件
     *
     ****************************************************************************************/
    void initView() {
        /*  初始化布局 */
        LayoutInflater.from(getContext()).inflate(getLayoutResource(), this, true);
        /*  绑定布局 */
        userNameView = findViewById(R.id.user_name);
        userIdView = findViewById(R.id.user_id_value);
        userNameCopier = new TextCopier(userNameView,
            AppContextHolder.getString(R.string.copy_user_name_msg),
            null);
        userIdCopier = new TextCopier(userIdView,
                AppContextHolder.getString(R.string.copy_user_id_msg),
                findViewById(R.id.user_id_title));
        headView = findViewById(R.id.user_head_view);
        tagInfoView = findViewById(R.id.user_tag_info);
        constellationView = findViewById(R.id.user_constellation_info);
        locationView = findViewById(R.id.user_location_info);
        tagRemindView = findViewById(R.id.user_tag_remind);
        tagInfoLayout = findViewById(R.id.user_tag_info_layout);
        signView = findViewById(R.id.user_sign_info);
        headBgView = findViewById(R.id.user_head_bg);
        headViewLayout = findViewById(R.id.user_head_view_layout);
        starBottomLine = findViewById(R.id.user_page_star_bottom_line);
        emptyView = findViewById(R.id.user_empty_view);
        followCountView = findViewById(R.id.user_follow_value);
        fansCountView = findViewById(R.id.user_fans_value);
        opusCountView = findViewById(R.id.user_opus_count_value);
        followTitleView = findViewById(R.id.user_follow_title);
        fansTitleView = findViewById(R.id.user_fans_title);
        // Must come after the lookups above, because it attaches listeners to the count and title
        // views.
        initEvent();
    }

    private void initEvent() {
        // Type 2 is follow and type 1 is fans. Both the number and its title send the same type to
        // EventListener.onClick.
        followCountView.setOnClickListener(createClickListener(2));
        followTitleView.setOnClickListener(createClickListener(2));
        fansCountView.setOnClickListener(createClickListener(1));
        fansTitleView.setOnClickListener(createClickListener(1));
    }

    private OnClickListener createClickListener(int type) {
        return v -> dispatchClick(type, v);
    }

    private void dispatchClick(int type, View v) {
        // With no listener set, count clicks are ignored.
        if (eventListener != null) {
            eventListener.onClick(type);
        }
    }

    @LayoutRes
    public int getLayoutResource() {
        return 0;
    }


    /****************************************************************************************
     *
     *                                   初始化控件值
     *
     ****************************************************************************************/

    public interface EventListener {
        void onClick(int position);
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public EventListener eventListener;

    /**
     * A null or empty count is shown as "0".
     */
    private void setFansCount(String fansCount) {
        if (EmojiTextUtil.isNullOrEmpty(fansCount)) {
            fansCountView.setText("0");
        } else {
            fansCountView.setText(fansCount);
        }
    }

    private void setFollowCount(String followCount) {
        if (EmojiTextUtil.isNullOrEmpty(followCount)) {
            followCountView.setText("0");
        } else {
            followCountView.setText(followCount);
        }
    }

    @Override
    public void setOpusCount(String count) {
        if (EmojiTextUtil.isNullOrEmpty(count)) {
            opusCountView.setText("0");
        } else {
            opusCountView.setText(count);
        }
    }

    @Override
    public void setUid(String jsonUid) {
        mCurrentUid = jsonUid;
        // The edit button is only made visible for the logged-in user. No code here hides it
        // again.
        showEditButton();
    }

    private boolean isSelf() {
        // An empty or null uid is never treated as the current user.
        return !EmojiTextUtil.isNullOrEmpty(mCurrentUid) && mCurrentUid.equals(AppContextHolder.getUid());
    }

    @Override
    public FollowBtn getFollowBtn() {
        return null;
    }

    @Override
    public void setFollowEnable(boolean isEnable) {

    }

    @Override
    public void onPageShow(boolean isSwitch) {

    }

    @Override
    public void onPageEntry() {

    }

    @Override
    public void onPageLeave() {

    }

    /**
     * Returns the on-screen Y of the star bottom line, clamped to 0. It is also 0 when the line is
     * absent.
     */
    @Override
    public int getBackgroundHeight() {
        int[] location = new int[2];
        int bgHeight = 0;

        if (starBottomLine != null) {
            starBottomLine.getLocationOnScreen(location);
            bgHeight = location[1];
        }

        return bgHeight < 0 ? 0: bgHeight;
    }

    public void setEmptyVisible(int visibility) {
        // The cast requires this view's parent to be a LinearLayout. While the empty view shows,
        // the header is stretched to full screen height.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
        if (params != null) {
            if (visibility == View.VISIBLE) {
                params.height = DensityUtil.getScreenHeight();
            } else {
                params.height = LayoutParams.WRAP_CONTENT;
            }
            setLayoutParams(params);
        }
        emptyView.setVisibility(visibility);
    }

    public void setEmptyMsg(String msg, String subMsg) {
        emptyView.setMsg(msg);
        emptyView.setSubMsg(subMsg);
    }

    /**
     * Alpha ramps with scroll. With a max move of 345 and the background at Y 200, moveY is 145,
     * so alpha is 145/345 ≈ 0.42. A moveY of 3 or less gives 0, and a background at or above Y 0
     * gives 1.
     */
    @Override
    public float getActionBarAlpha() {
        if (headBgView != null) {
            int[] location = new int[2];
            headBgView.getLocationOnScreen(location);
            int bgLocationY = location[1];

            int showColorHeight = getActionBarShowDefaultColorMaxMove();
            int moveY = showColorHeight - bgLocationY;

            if (moveY > 3) {
                return bgLocationY <= 0 ? 1 : ((float) moveY / (float) showColorHeight);
            } else {
                return 0f;
            }
        }
        return 0f;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindBackground(final String imageUrl) {
        // Both listeners are rebound on every profile update, so the click always previews the
        // latest background URL.
        headViewLayout.setOnTouchListener((v, event) -> isTouchBelowThreshold(v, event));
        headViewLayout.setOnClickListener(v -> onBackgroundClick(imageUrl, v));
    }

    private final float collapseHeight = 115;
    private final float expandHeight = 180;

    // 返回 true 时吞掉该触摸，只有阈值（dp）以上区域的点击才会打开背景预览
    private boolean isTouchBelowThreshold(View view, MotionEvent event) {
        float dy = DensityUtil.px2dp(event.getY());
        // The Y is relative to headViewLayout and converted to dp. The threshold is 115 dp for
        // one's own page and 180 dp for others. For example, on one's own page a touch at 120 dp
        // is consumed and opens nothing.
        float thresholdDp = isSelf() ? collapseHeight : expandHeight;
        return dy > thresholdDp;
    }

    private void onBackgroundClick(String imageUrl, View view) {
        openEditPreview(2, imageUrl);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void updateProfileInfo(final GetProfileRsp gpfRsp) {
        // A null response only shows a toast. Values already on screen are left as they were.
        if (null == gpfRsp) {
            ToastUtil.showCommonToast("用户信息为空，请检查网络设置");
            return;
        }
        // Set before anything else, because updateUserId, isSelf() and the portrait URL all read
        // mCurrentUid.
        mCurrentUid = String.valueOf(gpfRsp.uiUid);
        UserInfo userInfo = gpfRsp.stUserInfo;
        if (null == userInfo) {
            ToastUtil.showCommonToast("用户信息为空，请检查网络设置");
            return;
        }
        // A zero timestamp keeps the previous one. It feeds the {ts} placeholder and the preview
        // page.
        if (userInfo.uiTimestamp != 0) {
            timestamp = userInfo.uiTimestamp;
        }
        updateUserId(userInfo.strIntooID);
        updateUserName(userInfo.strNick);
        updateLocation(userInfo.stAddrInfo);
        updateGender(userInfo.cGender, userInfo.strAge);
        updateConstellation(userInfo.strConstellation);
        // Must come after updateLocation, updateGender and updateConstellation, because it reads
        // the visibility those three set.
        updateLabelRemind();
        updateSign(userInfo.sig);
        updateProfilePhoto(userInfo.strPortraitUrl);
        bindBackground(userInfo.strBackgroundUrl);

        UserCountInfo userCountInfo = gpfRsp.stUserCountInfo;
        // Returning here skips adjustNameMargin and the fan and follow counts. The profile fields
        // above are already applied.
        if (null == userCountInfo) {
            ToastUtil.showCommonToast("作品信息为空,请稍后重试");
            return;
        }
        // Must come after updateLabelRemind and updateSign, because it reads tagInfoLayout and
        // signView visibility.
        adjustNameMargin();


        setFansCount(userCountInfo.strFansCount);
        setFollowCount(userCountInfo.strFollowCount);
    }

    private void updateUserId(String intooId) {
        if (EmojiTextUtil.isNullOrEmpty(intooId)) { //没有 intooId 时显示 uid
            userIdView.setText(mCurrentUid);
            userIdCopier.setCopyText(mCurrentUid);
        } else {
            userIdView.setText(intooId);
            userIdCopier.setCopyText(intooId);
        }
    }

    private void updateUserName(String userName) {
        if (EmojiTextUtil.isNullOrEmpty(userName)) {
            userNameView.setText("");
        } else {
            // Only the displayed name is ellipsized. The copier below receives the full name.
            String ellipsized = EmojiTextUtil.ellipsize(userName, 22);
            userNameView.setText(ellipsized);
        }
        userNameCopier.setCopyText(userName);
    }

    /**
     * Gender 1 and 2 get matching icons, and any other value gets no icon. If age is empty, a
     * gender word is shown in its place.
     */
    private void updateGender(Byte cGender, String age) {
        //性别未知，出生年龄未知
        if ((cGender == null || cGender == 0)
                && EmojiTextUtil.isNullOrEmpty(age)) {
            tagInfoView.setVisibility(GONE);
        } else {
            if (cGender == 1) {
                Drawable materialLeft = mContext.getDrawable(R.drawable.user_gender_boy);
                if (materialLeft != null) {
                    setDrawableBound(materialLeft);
                    tagInfoView.setCompoundDrawables(materialLeft, null, null, null);
                }
            } else if (cGender == 2) {
                Drawable materialLeft = mContext.getDrawable(R.drawable.user_gender_girl);
                if (materialLeft != null) {
                    setDrawableBound(materialLeft);
                    tagInfoView.setCompoundDrawables(materialLeft, null, null, null);
                }
            } else { //Gender unknown with birth information
                tagInfoView.setCompoundDrawables(null, null, null, null);
            }
            if (EmojiTextUtil.isNullOrEmpty(age)) {
                if (cGender == 1) {
                    age = "男";
                }
                if (cGender == 2) {
                    age = "女";
                }
            }
            tagInfoView.setText(age);
            tagInfoView.setVisibility(VISIBLE);
        }
    }

    private void updateLabelRemind() {
        // Sums Android visibility constants (VISIBLE 0, INVISIBLE 4, GONE 8) across the three tag
        // views. A sum of 0 means all shown, 16 means one shown and 24 means none shown. This only
        // works because the update methods set just VISIBLE or GONE; an INVISIBLE pair would be
        // ambiguous.
        int visibilities = tagInfoView.getVisibility() +
                constellationView.getVisibility() +
                locationView.getVisibility();
        // Other users never get the reminder. When all three tags are gone, the whole tag row is
        // hidden.
        if (!isSelf() || visibilities == VISIBLE + VISIBLE + VISIBLE) {
            tagRemindView.setVisibility(GONE);
            if (visibilities == GONE + GONE + GONE) {
                tagInfoLayout.setVisibility(GONE);
            }
        } else if (isEnoughForRemind(visibilities)) {
            tagRemindView.setText("添加更多标签");
            tagRemindView.setVisibility(VISIBLE);
            tagRemindView.setOnClickListener(v -> onAddLabelClick(v));
        } else if (visibilities == GONE + GONE + GONE) {
            LogUtil.i(TAG, "LayoutParams -> " + tagRemindView.getLayoutParams());
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tagRemindView.getLayoutParams();
            // The cast requires a LinearLayout parent. The start margin is cleared because no tag
            // precedes the reminder.
            lp.setMarginStart(0);
            tagRemindView.setLayoutParams(lp);
            tagRemindView.setText("添加性别年龄、星座、常住地等标签");
            tagRemindView.setVisibility(VISIBLE);
            tagRemindView.setOnClickListener(this::onAddGenderLabelClick);
        }
    }

    private void onAddLabelClick(View view) {
        jumpToEdit("add_label_button");
    }

    private void onAddGenderLabelClick(View view) {
        jumpToEdit("add_label_button");
    }

    private boolean isEnoughForRemind(int visibilities) {
        LogUtil.i(TAG, "isEnoughWithForShowRemind -> " + DensityUtil.getScreenWidth());
        // The reminder always shows when one tag is present. With two tags it shows only when the
        // screen width exceeds 750.
        return ((visibilities == GONE + GONE + VISIBLE)
                || ((visibilities == GONE + VISIBLE + VISIBLE) && DensityUtil.getScreenWidth() > 750));
    }

    private void updateConstellation(String constellation) {
        LogUtil.i(TAG, "updateConstellation ->" + constellation + "\t" + constellationView.getVisibility());
        if (EmojiTextUtil.isNullOrEmpty(constellation)) {
            constellationView.setVisibility(GONE);
        } else {
            constellationView.setVisibility(VISIBLE);
            constellationView.setText(constellation);
        }
    }

    private void showEditButton() {
        if (isSelf()) {
            editButton = findViewById(R.id.user_edit_bt);
            editButton.setVisibility(View.VISIBLE);
            editButton.setOnClickListener(v -> onEditClick(v));
        }
    }

    private void onEditClick(View v) {
        ReportManager.Companion.create("click_edit_profile_button").report();
        jumpToEdit("edit_profile_button");
    }

    private void updateLocation(AddrInfo addrInfo) {
        if (addrInfo != null
                && !EmojiTextUtil.isNullOrEmpty(addrInfo.strProvince)
                && !EmojiTextUtil.isNullOrEmpty(addrInfo.strCity)) {
            String location;
            // A city whose name equals its province is shown once, e.g. "A"/"A" shows "A" and
            // "A"/"B" shows "A B".
            if (addrInfo.strProvince.equals(addrInfo.strCity)) {
                location = addrInfo.strCity;
            } else {
                location = addrInfo.strProvince.concat(" ").concat(addrInfo.strCity);
            }
            locationView.setText(location);
            locationView.setVisibility(VISIBLE);
        } else {
            locationView.setVisibility(GONE);
        }
    }

    private void updateSign(String sign) {
        // For one's own page, an empty signature stays visible with the layout's default text and
        // opens the editor when tapped. For others it is hidden.
        if (EmojiTextUtil.isNullOrEmpty(sign)) {
            if (isSelf()) {
                signView.setOnClickListener(v -> onAddSignClick(v));
            } else {
                signView.setVisibility(GONE);
            }
        } else {
            signView.setText(sign);
            signView.setCompoundDrawables(null, null, null, null);
        }
    }

    private void onAddSignClick(View view) {
        jumpToEdit("add_signature_button");
    }

    private void adjustNameMargin() {
        // GONE+GONE (16) is the only pair that reaches 16, since each value is at most 8. The 100
        // is a pixel top margin.
        if (tagInfoLayout.getVisibility() + signView.getVisibility() == GONE + GONE) {
            LogUtil.i(TAG, "LayoutParam userName- >" + userNameView.getLayoutParams());
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) userNameView.getLayoutParams();
            lp.setMargins(lp.leftMargin, 100, lp.rightMargin, lp.bottomMargin);
            userNameView.setLayoutParams(lp);
        }
    }

    private static String PROFILE_ORIGIN_IMAGE_KEY = "CommConfig";
    private static String PROFILE_ORIGIN_IMAGE_SUB_KEY = "PortraitOriginUrl";

    private void updateProfilePhoto(final String imageUrl) {
        String newPortraitOriginUrl = IntooWnsConfigManager.Companion.getInstance()
                .getSecondaryConfig(PROFILE_ORIGIN_IMAGE_KEY, PROFILE_ORIGIN_IMAGE_SUB_KEY);
        LogUtil.i(TAG, "updateProfilePhoto ->" + newPortraitOriginUrl);
        // 配置了原图地址模板时，用 uid 和时间戳替换其中的占位符
        String downloadImageUrl;
        // The template is used only if it contains {uid}; {ts} is optional. For example,
        // ".../{uid}_{ts}" with uid 7 and timestamp 9 becomes ".../7_9".
        if (!EmojiTextUtil.isNullOrEmpty(newPortraitOriginUrl)
                && newPortraitOriginUrl.contains("{uid}")) {
            String replacedOriginUrl = newPortraitOriginUrl.replace("{uid}", mCurrentUid);
            replacedOriginUrl = replacedOriginUrl.replace("{ts}", String.valueOf(timestamp));
            downloadImageUrl = replacedOriginUrl;
        } else {
            downloadImageUrl = imageUrl;
        }

        headView.setInternalAsyncImageListener(new AsyncImageable.AsyncImageListener() {
            @Override
            public void onImageStarted(AsyncImageable view) {

            }

            @Override
            public void onImageLoaded(AsyncImageable view, Drawable drawable) {

            }

            @Override
            public void onImageFailed(AsyncImageable view) {
                // Falls back to the plain portrait URL once. The reload is posted to the view's thread.
                headView.setInternalAsyncImageListener(null);
                headView.post(() -> {
                    headView.setAsyncDefaultImage(R.drawable.default_header);
                    headView.setAsyncFailImage(R.drawable.default_header);
                    headView.setAsyncImage(imageUrl);
                });
            }

            @Override
            public void onImageProgress(AsyncImageable view, float progress) {

            }
        });
        headView.setAsyncDefaultImage(R.drawable.default_header);
        headView.setAsyncFailImage(R.drawable.default_header);
        headView.setAsyncImage(downloadImageUrl);
        // The preview always receives the plain portrait URL, not the template URL.
        headView.setOnClickListener(view -> onHeadClick(imageUrl, view));
    }

    private void onHeadClick(String imageUrl, View view) {
        openEditPreview(1, imageUrl);
    }

    private void setDrawableBound(Drawable drawable) {
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    }

    private void jumpToEdit(String fromPage) {
        PortalRouter.from(AppContext.getContext()).url("intoo://intoo.com/edit_main")
                .putString("from_page", fromPage)
                .putString("uid", mCurrentUid)
                .launch();
    }

    private void openEditPreview(int type, String uri) {
        // A null or empty URI is sent as "". Type 1 is the portrait and type 2 is the background.
        String imageUrl = EmojiTextUtil.isNullOrEmpty(uri) ? "" : uri;
        PortalRouter.from(getContext()).url("intoo://intoo.com/edit_preview")
                .putString("uid", mCurrentUid)
                .putString("uri", imageUrl)
                .putInt("type", type)
                .putString("timestamp", String.valueOf(timestamp))
                .putString("from_page", "profile_page")
                .transition(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
                .launch();
    }

    private static final String TAG = "BaseUserHeadView";
    private int actionBarMaxMove;
    private View headBgView;
    private String mCurrentUid;
    private ConstraintLayout headViewLayout;



    private TextView signView;

    private View starBottomLine;
    private TextView tagInfoView;
    private TextView constellationView;
    private TextView locationView;
    private EmoTextview userNameView;
    private RoundAsyncImageView headView;
    private TextView userIdView;
    private TextCopier userNameCopier = null;
    private TextCopier userIdCopier = null;
    private TextView tagRemindView;
    private LinearLayout tagInfoLayout;
    private TextView followCountView;
    private TextView fansCountView;
    private TextView opusCountView;
    private TextView followTitleView;
    private TextView fansTitleView;

    private CommonEmptyView emptyView;
    private Button editButton;

    private long timestamp;
    private Context mContext;

    public int getActionBarShowDefaultColorMaxMove() {
        return actionBarMaxMove;
    }

}
