package com.tencent.intoo.component.follow;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.common.business.BusinessRequest;
import com.tencent.intoo.common.business.IBusinessCallback;
import com.tencent.intoo.common.business.SimpleBusiness;
import com.tencent.intoo.common.thread.ThreadUtil;
import com.tencent.intoo.component.actionsheet.ActionSheetDialog;
import com.tencent.intoo.component.main.R;
import com.tencent.intoo.component.widget.btn.CommonBtn;
import com.tencent.karaoke.common.network.NetworkConstants;
import com.tencent.karaoke.common.network.Response;
import com.tencent.karaoke.ui.toast.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

import dorroto.RecommendTrace;

import belrino.FollowReq;

import norlarex.GetUgcListReq;
import norlarex.UgcItem;

/**
 * 关注/取消关注按钮
 * <p/>
 * 1.该按钮绑定了点击事件,如果外部调用了setOnClickListener(),会抛出异常, 如果想调用点击事件的回调, 请使用控件的OnEventAdapter接口
 * 2.如果按钮中有要上报的内容, 需要调用follow和setReportParams
 */
public class FollowBtn extends CommonBtn {

    private UserBusiness userBusiness = new UserBusiness();

    private long targetUid;
    private long selfUid;
    private String reportSource;
    private String reportId;
    private String reportParams;
    /**
     * Holds -2 until follow() supplies a real status.
     */
    private byte followStatus = -2;
    private RecommendTrace recommendTrace;
    private long recReason;
    private UgcItem ugcItem;

    private final ArrayList<FollowListener> followListeners = new ArrayList<>();
    private OnDataChangeListener dataChangeListener = null;
    private OnClickListener mOnClickListener = null;

    public FollowBtn(Context context) {
        this(context, null);
    }

    public FollowBtn(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Bit 0 marks that the target is followed, e.g. 3 gives true and 2 gives false.
     */
    public static boolean isFollowed(byte relationFlag) {
        return (relationFlag & 1) > 0;
    }

    /**
     * 此按钮会使用这个接口做统一的点击处理, 不能再通过此方法设置点击事件
     *
     * @param l OnClickListener
     */
    @Override
    @Deprecated
    public void setOnClickListener(@Nullable OnClickListener l) {
        // Clicks are bound internally through super.setOnClickListener; any outside listener is
        // refused so it cannot replace that handler.
        throw new IllegalArgumentException("不能调用这个方法!,必须使用OnEventAdapter接口提供的方法");
    }

    public void follow(long targetUid, long selfUid, byte followStatus, String reportSource, long recReason, String reportId, RecommendTrace recommendTrace) {
        follow(targetUid, selfUid, followStatus, reportSource, recReason, reportId, recommendTrace, null);
    }

    /**
     * 关注按钮, 该控件关注的数据依赖这个方法传入的参数
     *
     * @param targetUid        要关注的用户id
     * @param selfUid          关注者, 一般传自己的id
     * @param followStatus     当前关注状态
     * @param reportSource     关注的来源页面
     * @param recReason        推荐理由
     * @param reportId         上报idx
     * @param recommendTrace
     * @param ugcItem
     */
    public void follow(long targetUid, long selfUid, byte followStatus, String reportSource, long recReason, String reportId, RecommendTrace recommendTrace, @Nullable UgcItem ugcItem) {
        // Unregisters from the previous uid before it is overwritten. On the first call the
        // listener is still null and removeListener returns at once.
        FollowManager.getInstance().removeListener(dataChangeListener, this.targetUid);
        this.targetUid = targetUid;
        this.selfUid = selfUid;
        this.reportId = reportId;
        this.followStatus = followStatus;
        this.reportSource = reportSource;
        this.recReason = recReason;
        this.recommendTrace = recommendTrace;
        this.ugcItem = ugcItem;
        // Shows the passed status at once, before any change notification can arrive.
        setFollowStatus(followStatus);
        setupClickListener();
        setupDataChangeListener();
        // Runs after setupDataChangeListener so a non-null listener is registered for the new uid.
        FollowManager.getInstance().addListener(dataChangeListener, this.targetUid);
    }

    public void setReportParams(String reportParams) {
        this.reportParams = reportParams;
    }

    private void setupClickListener() {
        // The same click listener is reused across repeated follow() calls.
        if (mOnClickListener != null) {
            // 避免重复调用set
            return;
        }
        mOnClickListener = this::onClickFollow;
        super.setOnClickListener(mOnClickListener);
    }

    private void onClickFollow(View followBtn) {
        onFollowClick();
    }

    private void setupDataChangeListener() {
        if (dataChangeListener != null) {
            // 避免重复调用set
            return;
        }
        // This field is the only strong reference to the listener. FollowManager keeps it weakly,
        // so updates stop if the field is cleared.
        dataChangeListener = this::updateFollowStatus;
    }

    private void updateFollowStatus(long uid, byte followStatus) {
        // Ignores changes for any uid this button is not showing.
        if (uid == targetUid) {
            this.followStatus = followStatus;
            setFollowStatus(followStatus);
        }
    }

    public void addFollowListener(FollowListener listener) {
        // Each listener is added at most once; null entries are skipped when notifying.
        if (!followListeners.contains(listener)) {
            followListeners.add(listener);
        }
    }

    public void notifyFollowResult(long uid, boolean success) {
        for (FollowListener listener : followListeners) {
            if (listener != null) {
                listener.onFollowResult(uid, success);
            }
        }
    }

    /**
     * 根据关注状态设置按钮显示
     */
    @UiThread
    private void setFollowStatus(byte followStatus) {
        // Start content and end colour are reset on every call because the fan-back case overrides
        // the start text.
        setStartContent(getContext().getDrawable(R.drawable.btn_follow_normal), "关注");
        setEndTextColor(getResources().getColor(R.color.i_c_gray));
        // Exactly 0 takes this branch. Other values switch on their low two bits, so e.g. 4
        // matches no case and keeps only the reset above.
        if (followStatus == 0) {
            applyState(true);
            setEndContent(null, "已关注");
            setEndTextSize(endTextSize);
        } else {
            switch (followStatus & 3) {
                case 1: {
                    applyState(false);
                    setEndContent(null, "已关注");
                    setEndTextSize(endTextSize);
                    break;
                }
                case 2: {
                    applyState(true);
                    setEndContent(null, "相互关注");
                    setEndTextSize(startTextSize);
                    // Runs last so its start content can replace the "关注" set at the top.
                    showFollowBack();
                    break;
                }
                case 3: {
                    applyState(false);
                    setEndContent(null, "相互关注");
                    setEndTextSize(startTextSize);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * 显示回粉按钮
     */
    private void showFollowBack() {
        if (FollowUtils.shouldShowFanBack(followStatus, recommendTrace, recReason)) {
            applyState(true);
            setStartContent(null, "回粉");
        }

    }

    /**
     * 执行关注请求
     */
    private void doFollow(long uid) {
        // Optimistic update: the button and other lists show the followed state before the reply.
        // The button stays disabled until a response or error handler re-enables it.
        animateToState(true);
        setEnabled(false);
        ArrayList<Long> tmpUids = new ArrayList<>();
        tmpUids.add(uid);
        setFollowStatus(toggleFollowFlag(true, followStatus));
        // 把关注状态同步到其他列表上
        FollowManager.getInstance().notifyDataChange(uid, toggleFollowFlag(true, followStatus));
        // The callback holds the button weakly, so the global state is still synced if the view is
        // gone.
        userBusiness.requestFollow(new FollowCallback(this, uid, followStatus),
                tmpUids, selfUid);
    }

    /**
     * 关注请求返回的回调(main thread)
     *
     * @param targetUid  targetUid
     * @param response   response
     */
    private void onFollowResponse(long targetUid, Object... response) {
        // response holds the result map, the remaining count and the maximum count, in the order
        // UserBusiness.requestFollow passes them. A map value of 0 for the uid means success.
        Map<Long, Integer> followMapResult = (Map<Long, Integer>) response[0];
        if (followMapResult != null) {
            if (followMapResult.get(targetUid) != null &&
                    followMapResult.get(targetUid) == 0) {
                LogUtil.i("FollowBtn", "关注成功 uid = " + targetUid);
                new FollowSuccessHandler().onFollowSuccess((Long) response[1], (Long) response[2], getContext());
                // 关注成功，修改关注状态
                setFollowStatus(toggleFollowFlag(true, followStatus));
                notifyFollowResult(targetUid, true);
            } else {
                animateToState(false);
                // Zero follows left with a positive maximum means the follow limit is reached.
                if ((long) response[1] == 0 && (long) response[2] > 0) {
                    ToastUtil.showCommonToast("已达到关注上限");
                }
                // 关注失败，修改关注状态
                setFollowStatus(toggleFollowFlag(false, followStatus));
                notifyFollowResult(targetUid, false);
            }
        } else {
            ToastUtil.showCommonToast("关注失败，请稍后重试!");
            animateToState(false);
            // 关注失败
            setFollowStatus(toggleFollowFlag(false, followStatus));
            notifyFollowResult(targetUid, false);
        }
        // Re-enabled on every path, matching setEnabled(false) in doFollow().
        setEnabled(true);
    }

    /**
     * 在关注请求返回后, 对全局的state进行缓存状态的同步
     *
     * @param targetUid targetUid
     * @param response  response
     */
    private static void notifyGlobalFollowState(long targetUid, byte followStatus, Object... response) {
        Map<Long, Integer> followMapResult = (Map<Long, Integer>) response[0];
        if (followMapResult != null) {
            if (followMapResult.get(targetUid) != null &&
                    followMapResult.get(targetUid) == 0) {
                // 关注成功，修改关注状态
                FollowManager.getInstance().notifyDataChange(targetUid, toggleFollowFlag(true, followStatus));
            } else {
                // 关注失败，修改关注状态
                FollowManager.getInstance().notifyDataChange(targetUid, toggleFollowFlag(false, followStatus));
            }
        } else {
            // 关注失败
            FollowManager.getInstance().notifyDataChange(targetUid, toggleFollowFlag(false, followStatus));
        }
    }

    private void onFollowError(long targetUid, String errorMessage) {
        ToastUtil.showCommonToast(errorMessage);
        animateToState(false);
        setEnabled(true);
        setFollowStatus(toggleFollowFlag(false, followStatus));
        notifyFollowResult(targetUid, false);
    }

    private void showUnfollowDialog(long targetUid) {
        // The button stays disabled while the sheet is open; both the dismiss and the cancel
        // listener re-enable it.
        setEnabled(false);
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(getContext()).build();
        actionSheetDialog.setOnDismissListener(this::onSheetCancel);
        actionSheetDialog.setOnCancelListener(this::onSheetDismiss);
        actionSheetDialog
                .setCancelable(true)
                .addItem("不再关注", ActionSheetDialog.SheetItemColor.Red, i -> doUnfollow(targetUid, i))
                .show();
    }

    private void onSheetCancel(DialogInterface dialog) {
        setEnabled(true);
    }

    private void onSheetDismiss(DialogInterface dialog) {
        setEnabled(true);
    }

    /**
     * Unfollow is also optimistic: the UI and other lists are cleared before the request returns,
     * and the error path sets the flag back.
     */
    private void doUnfollow(long targetUid, int which) {
        FollowReporter.instance.reportUnfollow(String.valueOf(this.targetUid), reportSource, recReason, reportId, reportParams, recommendTrace, ugcItem);
        animateToState(false);
        FollowManager.getInstance().notifyDataChange(targetUid, toggleFollowFlag(false, followStatus));
        setFollowStatus(toggleFollowFlag(false, followStatus));
        new UnfollowBusiness().requestUnfollow(new FollowWnsListener(this, targetUid, followStatus), targetUid, selfUid);
    }

    private void onUnfollowSuccess(long targetUid) {
        LogUtil.i("FollowBtn", "取消关注成功 uid = " + targetUid);
        setFollowStatus(toggleFollowFlag(false, followStatus));
        setEnabled(true);
    }

    /**
     * 取消关注失败的回调(main thread)
     */
    private void onUnfollowError() {
        ToastUtil.showCommonToast("取消关注失败，请稍后重试!");
        animateToState(true);
        setEnabled(true);
        // Restores the followed display after a failed unfollow.
        setFollowStatus(toggleFollowFlag(true, followStatus));
    }

    @UiThread
    private void onFollowClick() {
        // Bit 0 set means already following, so a click asks before unfollowing; otherwise it
        // follows at once.
        if ((followStatus & 1) > 0) {
            showUnfollowDialog(targetUid);
        } else {
            FollowReporter.instance.reportFollow(String.valueOf(targetUid), reportSource, recReason, reportId, reportParams, recommendTrace, ugcItem);
            doFollow(targetUid);
        }
    }

    /**
     * Changes only bit 0 and keeps the other bits, e.g. (true, 2) gives 3 and (false, 3) gives 2.
     */
    private static byte toggleFollowFlag(boolean isFollow, byte press) {
        if (isFollow) {
            press |= 1;
        } else {
            press &= ~1;
        }
        return press;
    }

    /**
     * 关注请求
     */
    public static class FollowRequest extends BusinessRequest<GetUgcListReq> {
        private static final String followCommand = stripPrefix("yp.relation.follow");

        public FollowRequest(FollowReq followReq) {
            super(followCommand, String.valueOf(followReq.uUid));
            jceRequest = followReq;
        }
    }

    /**
     * Holds the button weakly so a pending request does not keep the view alive. Results are moved
     * to the main thread before they touch the view.
     */
    private static class FollowCallback implements IBusinessCallback<Object> {

        private WeakReference<FollowBtn> followBtnf;
        long uid;
        byte followFlag;

        FollowCallback(FollowBtn followBtn, long uid, byte followFlag) {
            followBtnf = new WeakReference<>(followBtn);
            this.uid = uid;
            this.followFlag = followFlag;
        }

        @Override
        public void onSuccess(Object extra, Object... response) {
            ThreadUtil.runOnMainThread(() -> onSuccessOnMain(response));
        }

        private void onSuccessOnMain(Object[] response) {
            FollowBtn followBtn = followBtnf.get();
            if (followBtn != null) {
                followBtn.onFollowResponse(uid, response);
            }
            // Runs even if the button is gone, using the flag captured when the request was made.
            FollowBtn.notifyGlobalFollowState(uid, followFlag, response);
        }

        @Override
        public void onError(String errorMsg, Object... extra) {
            ThreadUtil.runOnMainThread(() -> onErrorOnMain(errorMsg));
        }

        private void onErrorOnMain(String errorMsg) {
            FollowBtn followBtn = followBtnf.get();
            if (followBtn != null) {
                followBtn.onFollowError(uid, errorMsg);
            }
            FollowManager.getInstance().notifyDataChange(uid, toggleFollowFlag(false, followFlag));
        }
    }

    /**
     * Any reply counts as a successful unfollow; the response body is not inspected.
     */
    private static class FollowWnsListener implements SimpleBusiness.OnWnsListener {

        private WeakReference<FollowBtn> followBtnf;
        long uid;
        byte followFlag;

        FollowWnsListener(FollowBtn followBtn, long uid, byte followFlag) {
            followBtnf = new WeakReference<>(followBtn);
            this.uid = uid;
            this.followFlag = followFlag;
        }

        @Override
        public void onReply(NetworkConstants request, Response response) {
            ThreadUtil.runOnMainThread(this::onReplyOnMain);
        }

        private void onReplyOnMain() {
            FollowBtn followBtn = followBtnf.get();
            if (followBtn != null) {
                followBtn.onUnfollowSuccess(uid);
            }
            FollowManager.getInstance().notifyDataChange(uid, toggleFollowFlag(false, followFlag));
        }

        @Override
        public void onError(NetworkConstants request, int errorCode, final String errorMsg) {
            ThreadUtil.runOnMainThread(this::onErrorOnMain);
        }

        private void onErrorOnMain() {
            FollowBtn followBtn = followBtnf.get();
            if (followBtn != null) {
                followBtn.onUnfollowError();
            }
            // On error, other lists are set back to the followed state.
            FollowManager.getInstance().notifyDataChange(uid, toggleFollowFlag(true, followFlag));
        }
    }

    /**
     * 关注状态变化的监听
     */
    public interface OnDataChangeListener {

        /**
         * relationFlag uses the same bit layout as FollowBtn's followStatus.
         */
        void onDataChange(long uid, byte relationFlag);
    }
}
