package com.tencent.intoo.module.message

import android.arch.lifecycle.Lifecycle
import android.content.Intent
import android.support.annotation.MainThread
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.BusinessResponse
import com.tencent.intoo.component.follow.FollowBtn
import com.tencent.intoo.component.follow.FollowManager
import com.tencent.intoo.component.user.UserNavigationHelper
import com.tencent.intoo.component.wrap.report.ReportManager
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.intooauth.loginmanager.logic.LoginManager
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.message.io.IUIObserver
import com.tencent.intoo.module.message.io.IUIOperator
import com.tencent.intoo.module.message.ui.CommentMessageViewHolder
import com.tencent.intoo.module.message.ui.FollowMessageViewHolder
import com.tencent.intoo.module.message.ui.UniteFollowMessageViewHolder
import com.tencent.intoo.module.message.ui.IMessageVHObserver
import com.tencent.intoo.module.message.ui.LikeMessageViewHolder
import com.tencent.intoo.module.message.ui.UniteLikeMessageViewHolder
import com.tencent.intoo.module.message.ui.MayKnowMessageViewHolder
import com.tencent.intoo.module.message.ui.MessageCommentUnReadViewHolder
import com.tencent.intoo.module.message.ui.MessageTimeGroupViewHolder
import com.tencent.intoo.module.message.ui.SystemMessageViewHolder
import com.tencent.intoo.module.message.ui.UnSupportMessageViewHolder
import com.tencent.intoo.module.message.utils.MessageSchemaJumpUtils
import com.tencent.karaoke.ui.toast.ToastUtil
import com.tencent.karaoke.ui.utils.runOnUiThread
import com.tencent.portal.PortalRouter
import com.tencent.portal.Response
import soldafen.MsgClient
import soldafen.MsgNewCommentInfo
import renvodex.MessageGetListRsp

class MessageModel(activity: MessageActivity) : BaseMessageModel(activity),
        FollowBtn.OnDataChangeListener,
        IUIObserver,
        IMessageVHObserver {
    private var mUIOperator: IUIOperator? = null
    private val messageList = MessageList()
    private var mFromPage = ""
    private var jumpThresholdTs = 0L

    fun setUIOperator(uiOperator: IUIOperator) {
        mUIOperator = uiOperator
    }

    override fun onCreate() {
        super.onCreate()
        FollowManager.getInstance().addGlobalListener(this)
        activity.intent?.let {
            parseFromPage(it)
            parseAndUpdateTopMsgID(it)
        }
        if (!requestMessageList(true, true)) {
            LogUtil.w(TAG, "onStart() >>> already requesting")
        }
    }

    fun onNewIntent(intent: Intent) {
        LogUtil.d(TAG, "onNewIntent() >>> ")
        parseFromPage(intent)
        parseAndUpdateTopMsgID(intent)
        if (!requestMessageList(true, true)) {
            LogUtil.w(TAG, "onNewIntent() >>> already requesting")
        }
    }

    fun reportPageShow() {
        ReportManager.create("show_notification_page")
                .add("enter_from", mFromPage)
                .report()
    }

    override fun onMessageListLoadMore() {
        LogUtil.i(TAG, "onMessageListLoadMore() >>> ")
        if (!requestMessageList(false, false)) {
            LogUtil.w(TAG, "onStart() >>> already requesting")
        }
    }

    override fun onMessageListRefresh() {
        LogUtil.i(TAG, "onMessageListRefresh() >>> ")
        if (!requestMessageList(true, false)) {
            LogUtil.w(TAG, "onMessageListRefresh() >>> already requesting")
        }
    }

    override fun onDeleteMessage(fakeIndex: Int, msgID: String) {
        if (msgID.isEmpty()) {
            LogUtil.e(TAG, "onDeleteMessage() >>> msgID[$msgID] is empty")
            ToastUtil.showCommonToast(AppContextHolder.context.getString(R.string.invalid_message_content) + ":MsgID is empty")
            return
        }
        deleteMessage(fakeIndex, msgID)
    }

    override fun onClickEmptyView() {
        LogUtil.d(TAG, "onClickEmptyView() >>> ")
        requestMessageList(true, true)
    }

    /**
     * Server callbacks may run off the main thread, so all list and UI work is posted to the UI
     * thread. A null response, null data or an empty message vector all end the same way: the
     * empty view is checked and loading finishes with hasMore false. In that case the stored
     * passback stays as it was.
     */
    override fun processMessageListRsp(rsp: BusinessResponse<MessageGetListRsp>?) {
        LogUtil.d(TAG, "processMessageListRsp() >>> rsp.data.size[${rsp?.data?.vctMessage?.size}] rsp.data.passback[${rsp?.data?.vctPassback}] rsp.data.hasMore[${rsp?.data?.bHasMore}]")
        runOnUiThread {
            // The response can arrive after the activity is destroyed, so UI work is skipped from
            // then on. The same guard appears in every posted callback below.
            if (Lifecycle.Event.ON_DESTROY == lifeCycleEvent) {
                LogUtil.w(TAG, "processMessageListRsp() >>> Activity already destroyed, do nothing")
                return@runOnUiThread
            }
            rsp?.data?.let {
                it.vctMessage?.let {
                    if (it.isNotEmpty()) {
                        updateMessageList(it, rsp.data.stNewCmtInfo, rsp.data.uLastTimestamp, rsp.data.vctPassback)
                        // hasMore is taken from the same response whose messages were just
                        // applied, so the list and the load-more state stay in step.
                        mUIOperator?.onMessageListComplete(parseHasMore(rsp.data))
                        return@runOnUiThread
                    }
                }
            }
            LogUtil.d(TAG, "processMessageListRsp() >>> empty rsp")
            checkEmptyView()
            mUIOperator?.onMessageListComplete(false)
        }
    }

    /**
     * The passback held before this response decides the mode, so it must be read before it is
     * overwritten. A non-empty old passback means this page follows an earlier one and is
     * appended. An empty or null one means this is a first page, and the list is rebuilt.
     */
    @MainThread
    private fun updateMessageList(list: ArrayList<MsgClient>, info: MsgNewCommentInfo?, lastUpdateTimestamp: Long, newPassback: ByteArray?) {
        if (passback?.isNotEmpty() == true) {
            // Both branches store the new passback, which may be null. A null or empty value makes
            // the next response count as a first page again.
            passback = newPassback
            appendMessageList(list, lastUpdateTimestamp)
        } else {
            passback = newPassback
            refreshMessageList(list, info, lastUpdateTimestamp)
        }
    }

    /**
     * Appends a following page. The old size is read before appending, so the inserted range
     * starts at the previous end. For example, 20 existing items and 10 new ones notify (20, 10).
     * The count comes from msgList after filtering, so a removed top message is not counted.
     */
    @MainThread
    private fun appendMessageList(msgList: ArrayList<MsgClient>, lastUpdateTimestamp: Long) {
        // When the page was opened with a message ID, a match in a later page is removed before it
        // joins the list.
        if (topMsgShareId.isNotEmpty()) {
            filterByMsgID(msgList, topMsgShareId)
        }
        val size = messageList.size
        messageList.appendMessages(msgList, null)
        mUIOperator.apply {
            this?.onMessageListUpdate(size, msgList.size)
            this?.showMessageView()
        }
    }

    /**
     * Rebuilds the list from a first page. It is cleared before the comment info is applied, so
     * the unread-comment state never carries over from an earlier refresh. The unread button is
     * reported only when updateCommentInfo says there are new comments.
     */
    @MainThread
    private fun refreshMessageList(list: ArrayList<MsgClient>, newCommentInfo: MsgNewCommentInfo?, lastUpdateTimestamp: Long) {
        messageList.clear()
        val hasNewComment = messageList.updateCommentInfo(newCommentInfo, lastUpdateTimestamp)
        messageList.appendMessages(list, lastUpdateTimestamp)
        if (hasNewComment) {
            reportShowUnReadCommentBtn()
        }
        mUIOperator.apply {
            // The update is reported as starting at 0 with the response size, whatever the list
            // held before.
            this?.onMessageListUpdate(0, list.size)
            this?.showMessageView()
        }
    }

    /**
     * Removes at most one message, the first whose share ID equals msgID, then stops. Null
     * elements are skipped. An empty msgID leaves the list untouched.
     */
    @MainThread
    private fun filterByMsgID(list: ArrayList<MsgClient>, msgID: String) {
        if (msgID.isEmpty()) {
            return
        }
        val iter: MutableIterator<MsgClient?> = list.iterator()
        while (iter.hasNext()) {
            val msg = iter.next()
            if (null != msg && msgID == msg.strMsgShareID) {
                iter.remove()
                return
            }
        }
    }

    /**
     * More pages are offered only when the server says so and also returns a non-empty passback.
     * Without a passback the next response would be taken as a first page and replace the list.
     */
    private fun parseHasMore(rsp: MessageGetListRsp): Boolean {
        return rsp.bHasMore && rsp.vctPassback?.isNotEmpty() == true
    }

    override fun processMessageListFail(rsp: BusinessResponse<MessageGetListRsp>?) {
        // The toast is shown on the calling thread, before the UI-thread hop. A server message is
        // preferred, with the generic string used only when that message is null or empty.
        ToastUtil.showCommonToast(if (!rsp?.message.isNullOrEmpty()) rsp?.message else AppContextHolder.context.resources.getString(R.string.fail_to_get_messages))
        runOnUiThread {
            if (Lifecycle.Event.ON_DESTROY == lifeCycleEvent) {
                LogUtil.w(TAG, "processMessageListFail() >>> Activity already destroyed, do nothing")
                return@runOnUiThread
            }
            LogUtil.d(TAG, "processMessageListFail() >>> callback onMessageListError")
            mUIOperator?.onMessageListError()
            checkEmptyView()
        }
    }

    /**
     * fakeIndex is where the item sat when the delete was started. The list may have changed since
     * then, so the index is tried first and a full scan is the fallback. If nothing matches, the
     * list is left unchanged and the miss is logged.
     */
    override fun processMessageDeleteSuccess(fakeIndex: Int, msgID: String) {
        runOnUiThread {
            if (Lifecycle.Event.ON_DESTROY == lifeCycleEvent) {
                LogUtil.w(TAG, "processMessageDeleteSuccess() >>> Activity already destroyed, do nothing")
                return@runOnUiThread
            }
            fun removeMsgClientFun(msgClientEntity: MsgClientEntity?, index: Int) {
                // The row is removed at its index first, and then markDeleted runs on the entity.
                // markDeleted reports changed or removed rows through the two callbacks. Once a
                // match is found, the empty view is checked, so deleting the last message shows
                // it.
                messageList.removeAt(index) {
                    mUIOperator?.onMessageDeleteSuccess(it)
                }
                messageList.markDeleted(msgClientEntity, {
                    mUIOperator?.notifyMessageItemChanged(it)
                }, {
                    mUIOperator?.onMessageDeleteSuccess(it)
                })
                checkEmptyView()
            }
            // fast check
            val entity = messageList.getItem(fakeIndex)
            if (entity is MsgClientEntity) {
                if (msgID == entity.msgClient.strMsgShareID) {
                    removeMsgClientFun(entity, fakeIndex)
                    return@runOnUiThread
                }
            }
            // foreach
            messageList.data.forEachIndexed { index, iMessageEntity ->
                if (iMessageEntity is MsgClientEntity) {
                    if (msgID == iMessageEntity.msgClient.strMsgShareID) {
                        removeMsgClientFun(iMessageEntity, index)
                        return@runOnUiThread
                    }
                }
            }
            LogUtil.w(TAG, "processMessageDeleteSuccess() >>> can't find msg[$msgID] in current msg list")
        }
    }

    override fun processMessageDeleteFail() {
        runOnUiThread {
            if (Lifecycle.Event.ON_DESTROY == lifeCycleEvent) {
                LogUtil.w(TAG, "processMessageDeleteFail() >>> Activity already destroyed, do nothing")
                return@runOnUiThread
            }
        }
    }

    /**
     * Only shows the empty view. A non-empty list is not switched back here; the update paths call
     * showMessageView instead.
     */
    @MainThread
    private fun checkEmptyView() {
        if (messageList.isEmpty()) {
            LogUtil.i(TAG, "checkEmptyView() >>> last msg in list removed, show empty view")
            mUIOperator?.showEmptyView()
        }
    }

    override fun getItemCount(): Int {
        return messageList.size
    }

    override fun getItemAt(index: Int): IMessageEntity? {
        return messageList.getItem(index)
    }

    override fun getItemViewType(position: Int): Int {
        // A null item maps to 7. No case below handles 7, so it gets the unsupported holder.
        return getItemAt(position)?.type ?: 7
    }

    /**
     * A message counts as merged when its extra info lists at least one user. A null message or
     * null extra info counts as not merged.
     */
    private fun isUniteMessage(msgClient: MsgClient?): Boolean {
        val list = msgClient?.stExtInfo?.vctUsers ?: ArrayList()
        return list.isNotEmpty()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Types 1 and 2 use the same follow layout with different holders. Types 3 and 4 share
            // the like layout in the same way.
            1 -> {
                FollowMessageViewHolder(
                        LayoutInflater.from(parent.context)
                                .inflate(R.layout.message_follow_layout,
                                        parent, false), this)
            }

            2 -> {
                UniteFollowMessageViewHolder(
                        LayoutInflater.from(parent.context)
                                .inflate(R.layout.message_follow_layout,
                                        parent, false), this)
            }

            3 -> {
                LikeMessageViewHolder(
                        LayoutInflater.from(parent.context)
                                .inflate(R.layout.message_like_layout,
                                        parent, false), this)
            }

            5 -> {
                CommentMessageViewHolder(
                        LayoutInflater.from(parent.context)
                                .inflate(R.layout.message_comment_layout,
                                        parent, false), this)
            }

            4 -> {
                UniteLikeMessageViewHolder(
                        LayoutInflater.from(parent.context)
                                .inflate(R.layout.message_like_layout,
                                        parent, false), this)
            }

            6 -> {
                MayKnowMessageViewHolder(
                        LayoutInflater.from(parent.context)
                                .inflate(R.layout.message_may_know_layout,
                                        parent, false), this)
            }

            8 -> {
                SystemMessageViewHolder(
                        LayoutInflater.from(parent.context)
                                .inflate(R.layout.message_system_notification_layout,
                                        parent, false), this)
            }
            // The time-group holder is the only one created without this model as its observer.
            20 -> {
                MessageTimeGroupViewHolder(
                        LayoutInflater.from(parent.context)
                                .inflate(R.layout.message_time_group_layout,
                                        parent, false))
            }
            21 -> {
                MessageCommentUnReadViewHolder(
                        LayoutInflater.from(parent.context)
                                .inflate(R.layout.message_comment_un_read_layout,
                                        parent, false), this)
            }

            else -> {
                UnSupportMessageViewHolder(
                        LayoutInflater.from(parent.context)
                                .inflate(R.layout.message_un_support_layout,
                                        parent, false), this)
            }
        }
    }

    override fun onLikePortraitRegionClick(client: MsgClient?) {
        // Each click reports, then jumps, then marks read. The report and the read mark happen
        // even when the jump is dropped by the throttle or by validation.
        reportClickMessage(client)
        jumpToUserPage(client)
        markRead(client)
    }

    override fun onLikeCommonRegionClick(client: MsgClient?) {
        reportClickMessage(client)
        jumpToVideoPlayPage(client)
        markRead(client)
    }

    override fun onCommentPortraitRegionClick(client: MsgClient?) {
        reportClickMessage(client)
        jumpToUserPage(client)
        markRead(client)
    }

    override fun onCommentCommonRegionClick(client: MsgClient?) {
        reportClickMessage(client)
        jumpToVideoPlayPage(client)
        markRead(client)
    }

    override fun onFollowCommonRegionClick(client: MsgClient?) {
        reportClickMessage(client)
        jumpToUserPage(client)
        markRead(client)
    }

    override fun onUnitLikeCommonRegionClick(client: MsgClient?) {
        reportClickMessage(client)
        jumpToUnitLikePage(client)
        markRead(client)
    }

    override fun onUniteFollowCommonRegionClick(client: MsgClient?) {
        reportClickMessage(client)
        jumpToFollowPage(client)
        markRead(client)
    }

    override fun onMayKnowCommonRegionClick(client: MsgClient?) {
        reportClickMessage(client)
        jumpToUserPage(client)
        markRead(client)
    }

    override fun onCommentUnReadClick(entity: MsgCommentUnReadEntity) {
        reportClickUnReadComment()
        jumpToCommentListPage(entity)
        // The unread-comment entry is removed, and then every comment is marked read.
        markReadForAllComment()
    }

    override fun onSystemMessageActionClick(entity: MsgClientEntity) {
        reportActionClickMessage(entity.msgClient)
        MessageSchemaJumpUtils.jump(activity, entity.getActionLinkUrl())
        markRead(entity.msgClient)
    }

    override fun onSystemMessageClick(entity: MsgClientEntity) {
        reportClickMessage(entity.msgClient)
        MessageSchemaJumpUtils.jump(activity, entity.getLinkUrl())
        markRead(entity.msgClient)
    }

    /**
     * This listener is registered with FollowManager in onCreate, so follow changes made elsewhere
     * update rows shown here.
     */
    override fun onDataChange(targetUid: Long, flag: Byte) {
        onFollowStateChanged(targetUid, flag)
    }

    private fun onFollowStateChanged(targetUid: Long, flag: Byte) {
        runOnUiThread {
            if (Lifecycle.Event.ON_DESTROY == lifeCycleEvent) {
                LogUtil.w(TAG, "onFollowStateChanged() >>> Activity already destroyed, do nothing")
                return@runOnUiThread
            }
            LogUtil.d(TAG, "onFollowStateChanged() >>> targetUid[$targetUid] flag[${flag.toInt()}]")
            updateStateByTargetUid(targetUid, flag)
        }
    }

    /**
     * Updates every listed message whose operating user is targetUid, not just the first. Rows are
     * refreshed by share ID, and messages with a null share ID are updated without a refresh.
     */
    @MainThread
    private fun updateStateByTargetUid(targetUid: Long, relationFlag: Byte) {
        messageList.clientList.forEach {
            if (null != it &&
                    null != it.stOpUser &&
                    (targetUid == it.stOpUser!!.uUID)) {
                it.stOpUser!!.relationFlag = relationFlag
                it.strMsgShareID?.let {
                    mUIOperator?.notifyFollowStateChanged(it)
                }
            }
        }
    }

    override fun onMsgLongPressed(msg: MsgClient?, index: Int) {
        LogUtil.d(TAG, "onMsgLongPressed() >>> index[$index] msg.id[${msg?.strMsgShareID}] msg.type[${msg?.uMsgType}] msg.content[${msg?.strContent}] msg.fromUid[${msg?.stOpUser?.uUID}]")
        // A missing ID is passed on as an empty string. onDeleteMessage rejects it later with a
        // toast.
        mUIOperator?.showDeleteActionSheet(msg?.strMsgShareID ?: "", index)
    }

    // Ignores jumps that follow the previous one within JUMP_THRESHOLD_MS
    private fun checkJumpThreshold(): Boolean {
        val now = System.currentTimeMillis()
        run {
            if (Math.abs(jumpThresholdTs - now) < JUMP_THRESHOLD_MS) {
                return false
            }
        }
        jumpThresholdTs = now
        return true
    }

    private fun jumpToUserPage(msg: MsgClient?) {
        if (null == msg || null == msg.stOpUser) {
            LogUtil.e(TAG, "jumpToUserPage() >>> msgClient or stOpUser is empty")
            ToastUtil.showCommonToast(AppContextHolder.context.getString(R.string.fail_to_jump_to_user_page) + ":[MsgClient or OpUser is empty]")
            return
        }
        // A tap on one's own message opens nothing and does not use up the throttle window.
        if (msg.stOpUser!!.uUID == LoginManager.instance().currentUid) {
            return
        }
        // Validation runs before the throttle, so a rejected tap does not block the next one.
        if (!checkJumpThreshold()) {
            return
        }
        LogUtil.i(TAG, "jumpToUserPage() >>> do UserPage jump[${msg.stOpUser!!.uUID}]")
        UserNavigationHelper.gotoUserActivity(msg.stOpUser!!.uUID, "notification_page")
    }

    private fun jumpToUnitLikePage(msg: MsgClient?) {
        val strMsgShareID = msg?.strMsgShareID
        LogUtil.i(TAG, "start jumpToUnitLikePage, strMsgShareID: $strMsgShareID")
        if (!checkJumpThreshold()) {
            return
        }
        LogUtil.i(TAG, "do jumpToUnitLikePage, strMsgShareID: $strMsgShareID")
        PortalRouter.from(activity)
            .url("intoo://intoo.com/like")
            .putString("share_id", strMsgShareID)
            .putString("share_page_from", "notification_page")
            .launch()
    }

    private fun jumpToFollowPage(msg: MsgClient?) {
        val hostUID = msg?.uHostUID
        LogUtil.i(TAG, "start jumpToFollowPage, hostUID: $hostUID")
        if (!checkJumpThreshold()) {
            return
        }
        LogUtil.i(TAG, "do jumpToFollowPage, hostUID: $hostUID")
        PortalRouter.from(activity)
            .url("intoo://intoo.com/follow")
            .putSerializable("uid", hostUID)
            .putString("type", "list_fans")
            .launch()
    }

    private fun jumpToVideoPlayPage(msg: MsgClient?) {
        if (null == msg || null == msg.stUgc) {
            LogUtil.e(TAG, "jumpToVideoPlayPage() >>> msgClient or stUgc is empty")
            ToastUtil.showCommonToast(AppContextHolder.context.getString(R.string.fail_to_jump_to_video_play_page) + ":[MsgClient or StUgc is empty]")
            return
        }
        msg.stUgc?.let { ugcData ->

            LogUtil.d(TAG, "jumpToVideoPlayPage() >>> ugcID[${ugcData.strShareID}] status[${ugcData.uUgcStatus}] ugcMask[${ugcData.lUgcMask}] ugcStatus[${ugcData.uUgcStatus}]")
            // Statuses 1 to 4 each show their own toast and stop before the throttle. Any other
            // status goes on to the checks below.
            when (ugcData.uUgcStatus) {
                1L -> {
                    ToastUtil.show(R.string.message_comment_state_user_delete_msg)
                    return
                }
                2L -> {
                    ToastUtil.show(R.string.message_comment_state_illegal_delete_msg)
                    return
                }
                3L -> {
                    ToastUtil.show(R.string.message_comment_state_private_msg)
                    return
                }
                4L -> {
                    ToastUtil.show(R.string.message_comment_state_friend_visible_msg)
                    return
                }
                else -> {

                }
            }

            // An empty share ID is treated like a deleted work and reuses that toast.
            if (ugcData.strShareID.isNullOrEmpty()) {
                LogUtil.e(TAG, "jumpToVideoPlayPage() >>> strShareID is empty")
                ToastUtil.show(R.string.message_comment_state_user_delete_msg)
                return
            }
            if (!checkJumpThreshold()) {
                return
            }
            // Bit 128 of the mask sends the item to the long-picture detail page. Both routes pass
            // the message itself and wait for a result, which is handled in handleResponse.
            if ((ugcData.lUgcMask and 128) > 0) {
                LogUtil.i(TAG, "jumpToVideoPlayPage() >>> long picture popup jump[${ugcData.strShareID}]")
                PortalRouter.from(activity)
                        .url("intoo://intoo.com/long_picture_detail")
                        .putString("shareId", ugcData.strShareID)
                        .putSerializable("VideoPlayActivity.msg_item", msg)
                        .putString("VideoPlayActivity.from", "notification")
                        .forResult()
                        .launch()
                        .subscribe { response -> handleResponse(response) }
                return
            }

            LogUtil.i(TAG, "jumpToVideoPlayPage() >>> normal popup jump[${ugcData.strShareID}]")
            PortalRouter.from(activity)
                    .url("intoo://intoo.com/detail")
                    .putString("shareId", ugcData.strShareID)
                    .putSerializable("VideoPlayActivity.msg_item", msg)
                    .putString("VideoPlayActivity.from", "notification")
                    .forResult()
                    .launch()
                    .subscribe { response -> handleResponse(response) }
        }
    }

    private fun jumpToCommentListPage(entity: MsgCommentUnReadEntity) {
        if (!checkJumpThreshold()) {
            return
        }
        LogUtil.i(TAG, "jumpToCommentListPage() >>> lastUpdateTimestamp: ${entity.lastUpdateTimestamp}")
        PortalRouter.from(activity)
                .url("intoo://intoo.com/message_comment_list")
                .putLong("last_update_timestamp", entity.lastUpdateTimestamp)
                .putSerializable("read_comment_ids", messageList.readCommentIds)
                .launch()
    }

    /**
     * Only result code 200 with a deleted-message extra changes anything. The first matching
     * message gets its comment status set to 1, and only its row is refreshed; the item is not
     * removed.
     */
    private fun handleResponse(response: Response?) {
        if (null == response) {
            return
        }
        when (response.resultCode) {
            200 -> {
                response.data?.let { intent ->
                    val delMsgId = intent.getStringExtra("VideoPlayActivity.del_msg_id")
                    if (delMsgId != null) {
                        LogUtil.d(TAG, "handleResponse() >>> del msg.id[${delMsgId}]")
                        for ((index, value) in messageList.data.withIndex()) {
                            if (value is MsgClientEntity) {
                                if (delMsgId == value.msgClient.strMsgShareID) {
                                    value.msgClient.stComment?.uCommentStatus = 1
                                    mUIOperator?.notifyMessageItemChanged(index)
                                    return
                                }
                            }
                        }
                        LogUtil.w(TAG, "handleResponse() >>> didn't find matched msg.id[$delMsgId] in msg list")
                    }
                }
            }
        }
    }

    private fun reportClickMessage(msg: MsgClient?) {
        msg?.let {
            // Message types map to report names: 1 follow, 2 comment, 3 reply_comment, 4 like, 6
            // recommend_follow, 7 system. Only follow and like can report is_merge as 1.
            when (it.uMsgType.toInt()) {
                1 -> {
                    ReportManager.create("click_notification")
                            .add("type", "follow")
                            .add("user_id", LoginManager.instance().uid)
                            .add("is_merge", if (isUniteMessage(it)) "1" else "0")
                            .report()
                }

                2 -> {
                    ReportManager.create("click_notification")
                            .add("type", "comment")
                            .add("user_id", LoginManager.instance().uid)
                            .add("is_merge", "0")
                            .add("from", "notification_page")
                            .report()
                }

                3 -> {
                    ReportManager.create("click_notification")
                            .add("type", "reply_comment")
                            .add("user_id", LoginManager.instance().uid)
                            .add("is_merge", "0")
                            .add("from", "notification_page")
                            .report()
                }

                4 -> {
                    ReportManager.create("click_notification")
                            .add("type", "like")
                            .add("user_id", LoginManager.instance().uid)
                            .add("is_merge", if (isUniteMessage(it)) "1" else "0")
                            .report()
                }

                7 -> {
                    ReportManager.create("click_notification")
                            .add("type", "system")
                            .add("user_id", LoginManager.instance().uid)
                            .add("is_merge", "0")
                            .add("title", it.strTitle)
                            .report()
                }

                6 -> {
                    ReportManager.create("click_notification")
                            .add("type", "recommend_follow")
                            .add("user_id", LoginManager.instance().uid)
                            .add("is_merge", "0")
                            .report()
                }

                else -> {
                    LogUtil.w(TAG, "reportClickMessage() >>> unknown msg.type[${it.uMsgType}]")
                }
            }
        }
                ?: run {
                    LogUtil.w(TAG, "reportClickMessage() >>> msgClient is empty")
                }
    }

    private fun reportActionClickMessage(msg: MsgClient?) {
        msg?.let {
            when (it.uMsgType.toInt()) {
                7 -> {
                    ReportManager
                            .create("click_notification_button")
                            .add("user_id", LoginManager.instance().uid)
                            .report()
                }

                else -> {
                    LogUtil.w(TAG, "reportActionClickMessage() >>> unknown msg.type[${it.uMsgType}]")
                }
            }
        }
    }

    private fun parseFromPage(intent: Intent) {
        // A missing extra resets the source to an empty string, so a new intent never keeps the
        // previous value.
        mFromPage = intent.getStringExtra("FromPage") ?: ""
        LogUtil.d(TAG, "parseFromPage() >>> fromPage[$mFromPage]")
    }

    /**
     * A missing msgId clears topMsgShareId, so a later intent without it stops the filtering done
     * in appendMessageList.
     */
    private fun parseAndUpdateTopMsgID(intent: Intent) {
        val topMsgID = intent.getStringExtra("msgId")?.let {
            LogUtil.d(TAG, "parseAndUpdateTopMsgID() >>> parse TopMsgShareID[$it] from intent")
            it
        } ?: run {
            LogUtil.d(TAG, "parseAndUpdateTopMsgID() >>> no input TopMsgShareID")
            ""
        }
        topMsgShareId = topMsgID
    }

    /**
     * Returns false, and notifies nothing, when the message is null or no longer in the list. The
     * row is refreshed before markRead runs, and markRead may then refresh or remove rows through
     * its callbacks.
     */
    private fun markRead(msg: MsgClient?): Boolean {
        if (null == msg) {
            return false
        }
        val index = messageList.indexOfMsg(msg)
        if (index != -1) {
            mUIOperator?.notifyMessageItemChanged(index)
            messageList.markRead(msg, {
                mUIOperator?.notifyMessageItemChanged(it)
            }, {
                mUIOperator?.onMessageDeleteSuccess(it)
            })
            return true
        }
        return false
    }

    private fun markReadForAllComment() {
        val unreadIndex = messageList.findUnreadCommentIndex()
        if (unreadIndex != -1) {
            mUIOperator?.onMessageDeleteSuccess(unreadIndex)
        }
        messageList.markAllCommentRead {
            mUIOperator?.notifyMessageItemChanged(it)
        }
    }

    private fun reportClickUnReadComment() {
        ReportManager.create("click_comment_notification_button")
                .report()
    }

    private fun reportShowUnReadCommentBtn() {
        ReportManager.create("show_comment_notification_button")
                .report()
    }

    companion object {
        /**
         * The window in milliseconds within which a new jump is ignored.
         */
        private const val JUMP_THRESHOLD_MS = 1000
        const val TAG = "MessageModel"
    }
}
