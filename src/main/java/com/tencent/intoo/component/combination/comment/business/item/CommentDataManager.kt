package com.tencent.intoo.component.combination.comment.business.item

import android.text.TextUtils
import com.app.res.R
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.combination.comment.ui.CommentQuery
import com.tencent.intoo.component.widget.comment.CommentLevelType
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.karaoke.ui.toast.ToastUtil
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import garvator.GetCommentListCliRsp
import soldafen.Comment

/**
 * 评论数据保存同步
 */
class CommentDataManager {

    /**
     * 显示的最大的子评论数目
     */
    private val maxShowSubCount = 5

    /**
     * Set by setUp. With no parent id in the query, the queried comment is pinned as a level-1
     * item. Otherwise its parent is pinned and the queried comment becomes the pinned child.
     */
    private var topCommentParentId: String? = null
    private var topCommentChildId: String? = null

    //线程安全list 二级缓存
    private val commentCacheMap: ConcurrentHashMap<String, CopyOnWriteArrayList<CommentItemData>> =
        ConcurrentHashMap()

    /**
     * Level-1 comments by id. Their iSubCommentCnt drives expand state and paging, and it is
     * adjusted locally on add and delete.
     */
    private val parentCommentMap: ConcurrentHashMap<String, Comment> = ConcurrentHashMap()

    private val TAG = "CommentListProxy"
    /**
     * A single-comment response error code that is answered with the parent-deleted message.
     */
    private val commentDeletedErrCode = -12395

    /**
     * 初始化
     */
    fun setUp(commentQuery: CommentQuery?) {
        topCommentChildId = null
        topCommentParentId = null
        clear()
        commentQuery?.run {
            if (parentCommentId.isNullOrEmpty()) {
                topCommentParentId = commentId
            } else {
                topCommentParentId = parentCommentId
                topCommentChildId = commentId
            }
        }
    }

    /**
     * 清除
     */
    fun clear() {
        // Only the child cache is dropped. parentCommentMap keeps its entries until they are
        // replaced or deleted.
        this.commentCacheMap.clear()
    }

    /**
     * 转化评论数据
     *
     * @param repData 评论接口回包数据
     * @param isFirstPage 是否是第一页，第一页时才添加置顶评论
     * */
    fun getCommentList(
        repData: GetCommentListCliRsp,
        isFirstPage: Boolean
    ): CopyOnWriteArrayList<CommentItemData> {
        val commentList = CopyOnWriteArrayList<CommentItemData>()
        /** 评论列表上方特殊的评论item*/
        if (isFirstPage) {
            // A first page replaces the child cache. The panel asks for it on setup and again on
            // refresh, so a second answer would otherwise cache every reply twice.
            clear()
            // The pinned item goes in before the page so it sits at index 0. parseCommentList
            // skips its id to avoid a duplicate.
            addDefaultChildComment(repData, commentList)
        }
        parseCommentList(repData.vctComment, commentList)
        return commentList
    }

    /**
     * 转化回复对象的子评论数据
     */
    fun parseCommentChildList(
        commentParentId: String,
        repData: GetCommentListCliRsp,
        adapterDataList: CopyOnWriteArrayList<CommentItemData>
    ): CommentUpdateInfo {
        return repData.vctComment?.let {
            // Order matters. filterTopChildComment already appends this page to the cache, and
            // insertChildListToCommentList then reads that grown cache size.
            val childCommentDataList = filterTopChildComment(commentParentId, it)
            insertChildListToCommentList(commentParentId, childCommentDataList, adapterDataList)
        } ?: CommentUpdateInfo()
    }

    /**
     * 添加回复的评论/回复
     * 一级评论插到最前面，二级评论插到父评论后面
     */
    fun addReplyComment(
        comment: Comment,
        adapterDataList: CopyOnWriteArrayList<CommentItemData>
    ): CommentUpdateInfo {
        val updateInfo = CommentUpdateInfo()
        // eType 1 is a level-1 comment. Anything else is placed as a reply under its level-1
        // parent.
        if (comment.stBasic?.eType == 1) {
            adapterDataList.add(0, coverCommentToHolderData(comment, 1))
            updateInfo.updateIndex = 0
            updateInfo.updateCount = 1
            updateInfo.updateType = 1
        } else {
            var columnPosition = -1
            // Only the first match counts, which is the parent row itself. If the parent is not in
            // the list, the reply goes to index 0.
            adapterDataList.forEachIndexed { index, commentData ->
                if (columnPosition == -1 && commentData.commentItem?.stBasic?.strCommentId == comment.stBasic?.strL1CommentId) {
                    columnPosition = index
                }
            }

            val postion = if (columnPosition >= 0) {
                columnPosition + 1
            } else {
                0
            }

            val addChildCommentData = coverCommentToHolderData(comment, 2)
            adapterDataList.add(postion, addChildCommentData)
            //加入缓存
            addToLeft(comment.stBasic?.strL1CommentId, addChildCommentData)

            updateInfo.updateIndex = postion
            updateInfo.updateCount = 1
            updateInfo.updateType = 1

            // This is read after addToLeft, so the count already includes this reply.
            val commentCnt = comment.stBasic?.strL1CommentId?.let { getSubCount(it) } ?: 0
            var needChangeState: CommentItemData? = null
            // Walks from the end to find the last other row of the same group, which is the one
            // that can carry the button.
            val listIterator = adapterDataList.listIterator(adapterDataList.size)
            while (listIterator.hasPrevious()) {
                val previous = listIterator.previous()
                if (previous.commentItem?.stBasic?.strL1CommentId == comment.stBasic?.strL1CommentId
                    &&
                    previous.commentItem?.stBasic?.strCommentId != comment.stBasic?.strCommentId
                ) {
                    needChangeState = previous
                    break
                }
            }

            // Example: a group showing all 5 replies with a state-0 last row gets a sixth. The
            // count 6 > 5, so that row switches to state 3 and changeIndex reports it for refresh.
            if (needChangeState != null && needChangeState.expandState == 0 && commentCnt > maxShowSubCount) {
                needChangeState.expandState = 3
                updateInfo.changeIndex = adapterDataList.indexOf(needChangeState)
            }
        }
        return updateInfo
    }

    /**
     * 修正子评论的回复数量
     */
    fun fixChildCount(
        commentChildItemData: CommentItemData,
        adapterDataList: CopyOnWriteArrayList<CommentItemData>
    ): CommentUpdateInfo {
        val updateInfo = CommentUpdateInfo()

        /**
         * 只处理二级评论
         */
        if (commentChildItemData.commentItem?.stBasic?.eType != 2) {
            return updateInfo
        }

        commentChildItemData.commentItem?.stBasic?.strL1CommentId?.let { parentId ->
            val parentItem = parentCommentMap[parentId]
            if (parentItem != null) {
                val dataList = commentCacheMap[parentId]
                // The reply count is reset to the number of cached children, so the count follows
                // the cache.
                parentItem.iSubCommentCnt = dataList?.size ?: 0
            }

            updateInfo.updateType = 3
            updateInfo.updateIndex = adapterDataList.indexOf(commentChildItemData)
            updateInfo.updateCount = 1

            val dataList = commentCacheMap[parentId]
            setChildExpandState(
                commentChildItemData,
                commentChildItemData,
                dataList?.size ?: 0
            )
        }

        return updateInfo
    }

    /**
     * 删除评论，删除的是最后一个时还需要管理展开条目
     */
    fun deleteReplyComment(
        commentItemData: CommentItemData,
        adapterDataList: CopyOnWriteArrayList<CommentItemData>,
        ignoreFake: Boolean = false
    ): CommentUpdateInfo {
        val updateInfo = CommentUpdateInfo()
        val itemPosition = adapterDataList.indexOf(commentItemData)
        if (itemPosition >= 0) {
            // A reply holding the expand button (state 1) is only flagged fake and dropped from
            // the cache. The row stays so the button is not lost, and it is refreshed instead of
            // removed.
            if (!ignoreFake && setChildFake(commentItemData)) {
                updateInfo.updateIndex = itemPosition
                updateInfo.updateType = 3
            } else {
                adapterDataList.removeAt(itemPosition)

                updateInfo.updateType = 2
                updateInfo.updateIndex = itemPosition
                updateInfo.updateCount = 1

                // The cache is updated before the expand-state check so that getSubCount already
                // reflects the deletion.
                delChildCommentCache(commentItemData)

                if (commentItemData.commentItem != null &&
                    commentItemData.commentItem?.stBasic?.eType == 1
                ) {
                    val removeList = ArrayList<CommentItemData>()
                    // Deleting a level-1 comment also removes every row whose L1 id points at it.
                    // updateCount becomes 1 plus those rows.
                    adapterDataList.forEachIndexed { index, commentData ->
                        if (commentData.commentItem?.stBasic?.strL1CommentId == commentItemData.commentItem?.stBasic?.strCommentId) {
                            removeList.add(commentData)
                        }
                    }

                    updateInfo.updateCount = updateInfo.updateCount + removeList.size
                    adapterDataList.removeAll(removeList)
                } else {
                    // After removeAt, itemPosition refers to the row that followed the deleted
                    // one.
                    setAdapterExpandState(itemPosition, commentItemData, adapterDataList)
                }
                LogUtil.i(TAG, "deleteReplyComment index $itemPosition size :" + updateInfo.updateCount)
            }
        }
        return updateInfo
    }

    /**
     * 更新已经显示在列表页面上的最后一个二级评论子评论的数据状态
     * */
    fun updateLastChildState(
        commentItemData: CommentItemData,
        adapterDataList: CopyOnWriteArrayList<CommentItemData>
    ): CommentUpdateInfo {
        val updateInfo = CommentUpdateInfo()
        if (commentItemData.commentItem?.stBasic?.eType == 1) {
            return updateInfo
        }

        val parentId = commentItemData.commentItem?.stBasic?.strL1CommentId

        var findIndex = -1
        val listIterator = adapterDataList.listIterator(adapterDataList.size)
        while (listIterator.hasPrevious()) {
            val previous = listIterator.previous()
            if (previous.expandState == 3 && previous.commentItem?.stBasic?.strL1CommentId == parentId) {
                // After previous(), nextIndex() is the index of the element just returned.
                findIndex = listIterator.nextIndex()
                break
            }
        }

        if (findIndex >= 0) {
            val commentCnt = parentId?.let { getSubCount(it) } ?: 0

            // Once the group has 5 or fewer replies, the state-3 button is cleared.
            if (commentCnt <= maxShowSubCount) {
                adapterDataList[findIndex].expandState = 0
                updateInfo.updateCount = 1
                updateInfo.updateIndex = findIndex
            }
        }
        return updateInfo
    }

    /**
     * 修改展开收起回复按钮的状态
     */
    private fun setAdapterExpandState(
        itemPosition: Int,
        commentItemData: CommentItemData,
        adapterDataList: CopyOnWriteArrayList<CommentItemData>
    ) {
        // This guards the index, since the deleted row may have been the last one.
        if (itemPosition < adapterDataList.size && adapterDataList.size > 1) {
            val parentId = commentItemData.commentItem?.stBasic?.strL1CommentId
            //父对象所有的子评论数量
            val commentCnt = parentId?.let { getSubCount(it) } ?: 0
            //一级评论，展开了一部分
            if (commentCnt <= maxShowSubCount) {
                val lastItemData = adapterDataList[itemPosition]
                //不展开
                if (lastItemData.expandState == 3) {
                    lastItemData.expandState = 0
                }
            }
        }
    }

    private fun addDefaultChildComment(
        it: GetCommentListCliRsp,
        commentList: CopyOnWriteArrayList<CommentItemData>
    ) {
        if (topCommentParentId.isNullOrEmpty() && topCommentChildId.isNullOrEmpty()) {
            return
        }

        val topMsg = getTopCommentErrorMessage(it)
        if (topMsg.isNotEmpty()) {
            ToastUtil.showCommonToast(topMsg)
            // On error the pinned ids are dropped. parseCommentList then no longer filters the
            // pinned parent, and later pages do not retry it.
            topCommentChildId = null
            topCommentParentId = null
            return
        }

        var topCommentVisible = false
        // The pinned parent comes from mapSingleRsp, not from vctComment, and brings up to 5 of
        // its own replies.
        topCommentParentId?.let { value ->
            getSingleComment(value, it)?.let { singleComment ->
                commentList.add(coverCommentToHolderData(singleComment, 1))
                addCommentChildList(singleComment, commentList)
                cacheParentComment(singleComment)
                topCommentVisible = true
            }
        }

        // 找到评论父id才有可能找到评论子评论id进行位置插入到首位
        if (topCommentVisible) {
            insertTopComment(it, commentList)
        }
    }

    /**
     * Moves the pinned child to index 1, directly under the pinned parent. This runs only on the
     * first page before parseCommentList, so commentList then holds just the parent and its
     * replies.
     */
    private fun insertTopComment(
        it: GetCommentListCliRsp,
        commentList: CopyOnWriteArrayList<CommentItemData>
    ) {
        var topCommentMessage: Comment?
        if (topCommentChildId.isNullOrBlank()) {
            return
        } else {
            topCommentMessage = getSingleComment(topCommentChildId!!, it) ?: return
        }

        /**
         * 加入的是第一条评论，不需要重复添加逻辑
         */
        if (commentList.size > 1) {
            // If the pinned child is already the first reply, nothing is moved; it is still put at
            // the head of the cache, which the appending path in cacheParentComment skipped.
            val secondItemData = commentList[1]
            val secondCommentId = secondItemData.commentItem?.stBasic?.strCommentId ?: ""
            if (secondCommentId == topCommentChildId) {
                addChildCommentToCache(topCommentParentId!!, arrayListOf(topCommentMessage), true)
                return
            }
        }

        val topCommentChild = topCommentMessage
        val childCurrent =
            commentList.lastOrNull { it.commentItem?.stBasic?.strCommentId == topCommentChildId }

        // Any existing row for the pinned child is removed first so that it appears only once.
        childCurrent?.run {
            commentList.remove(childCurrent)
        }

        commentList.add(1, coverCommentToHolderData(topCommentChild, 2))
        val newChild = ArrayList<Comment>()
        newChild.add(topCommentChild)
        // toFront puts it at the head of the cache. The appending path in cacheParentComment
        // skipped this id, so the cache holds it once.
        addChildCommentToCache(topCommentParentId!!, newChild, true)
        // size - 1 is the number of reply rows under the parent, e.g. the parent plus 5 replies
        // gives 5.
        val firstItem = commentList[0]
        val lastItem = commentList[commentList.size - 1]
        //插入的时候，修改展开那个按钮的状态
        setChildExpandState(firstItem, lastItem, commentList.size - 1)
    }

    /**
     * 收起子评论，只保留默认显示数量的子评论
     */
    fun collapseChildCommentList(
        commentParentId: String,
        adapterDataList: CopyOnWriteArrayList<CommentItemData>
    ): CommentUpdateInfo {
        // Cache indexes 0..4 stay visible, and every row from cache index 5 on is removed from the
        // list.
        val updateInfo = CommentUpdateInfo()
        var removeIndex = 0
        var childCommentRemoveSize = 0
        val dataList = commentCacheMap[commentParentId]
        // The row for cache index 5 is searched from the end and skipped if absent. Its index
        // becomes updateIndex.
        dataList?.forEachIndexed { index, it ->
            if (index == maxShowSubCount) {
                updateInfo.updateType = 2
                /**
                 * 这里移除之前的展开按钮，展开/收起两个按钮只会有一个在集合中
                 * 这里可能用不到，处理一下避免bugly
                 */
                removeIndex = adapterDataList.indexOfLast { current ->
                    current.commentItem?.stBasic?.strCommentId == it.commentItem?.stBasic?.strCommentId
                }
                if (removeIndex >= 0) {
                    childCommentRemoveSize++
                    adapterDataList.removeAt(removeIndex)
                }
            } else if (index > maxShowSubCount) {
                val currentRemoveIndex = adapterDataList.indexOfFirst { current ->
                    current.commentItem?.stBasic?.strCommentId == it.commentItem?.stBasic?.strCommentId
                }
                if (currentRemoveIndex >= 0) {
                    childCommentRemoveSize++
                    adapterDataList.removeAt(currentRemoveIndex)
                }
            }
        }

        updateInfo.updateCount = childCommentRemoveSize
        // Example: 9 cached replies, all shown, means rows for indexes 5..8 are removed and
        // updateCount is 4.
        updateInfo.updateIndex = removeIndex

        val lastChild =
            adapterDataList.lastOrNull { current -> current.commentItem?.stBasic?.strL1CommentId == commentParentId }
        val firstChild =
            adapterDataList.firstOrNull { current -> current.commentItem?.stBasic?.strCommentId == commentParentId }
        if (firstChild != null && lastChild != null) {
            //修改展开那个按钮的状态
            setChildExpandState(firstChild, lastChild, maxShowSubCount)
        }
        return updateInfo
    }

    private fun getSingleComment(
        commentId: String,
        getRsp: GetCommentListCliRsp
    ): Comment? = getRsp.mapSingleRsp?.get(commentId)?.stSingleRsp?.stComment

    /**
     * 置顶错误信息提示
     * 父评论已删除且子评论正常时提示父评论被删除
     */
    private fun getTopCommentErrorMessage(it: GetCommentListCliRsp): String {
        if (topCommentParentId.isNullOrEmpty()) {
            return ""
        }

        val parentError = it.mapSingleRsp?.get(topCommentParentId)?.iErrCode ?: 0
        // With no pinned child the lookup uses an empty key, and a missing entry counts as no
        // error.
        val childError = it.mapSingleRsp?.get(topCommentChildId ?: "")?.iErrCode ?: 0

        if (parentError == 0 && childError == 0) {
            return ""
        }

        // The parent is deleted while the child is fine. The fixed parent-deleted text is used
        // only when a child id was requested.
        if (parentError == commentDeletedErrCode && childError == 0) {
            // 子评论id不存在什么也不做
            if (!topCommentChildId.isNullOrEmpty()) {
                return AppContextHolder.context.getString(R.string.comment_parent_deleted)
            }
        }

        // Any other parent failure shows the server message, falling back to a generic text.
        if (parentError != 0 && childError == 0) {
            return it.mapSingleRsp?.get(topCommentParentId)?.strErrMsg
                ?: AppContextHolder.context.getString(R.string.comment_delete_bad_info)
        }

        if (parentError == 0 && childError != 0) {
            return it.mapSingleRsp?.get(topCommentChildId)?.strErrMsg
                ?: AppContextHolder.context.getString(R.string.comment_delete_bad_info)
        }

        // When both lookups fail, no message is returned, so no toast is shown and the pinned ids
        // are kept.
        return ""
    }

    private fun parseCommentList(
        commentList: ArrayList<Comment>?,
        list: CopyOnWriteArrayList<CommentItemData>
    ): CopyOnWriteArrayList<CommentItemData> {
        commentList?.forEach {
            //注意：已经插入在第一条的评论，不需要在列表中重复展现
            if (it.stBasic?.strCommentId != topCommentParentId) {
                list.add(coverCommentToHolderData(it, 1))
                addCommentChildList(it, list)
                cacheParentComment(it)
            }
        }
        return list
    }

    /**
     * Returns only replies not yet shown, skipping the pinned child and already-cached ones. It
     * then removes every skipped reply from the response list and appends the rest to the cache.
     * This mutates the response's list.
     */
    private fun filterTopChildComment(
        commentParentId: String,
        commentList: ArrayList<Comment>
    ): CopyOnWriteArrayList<CommentItemData> {
        val childCommentList = CopyOnWriteArrayList<CommentItemData>()
        val dataList = commentCacheMap[commentParentId] ?: CopyOnWriteArrayList()

        /**
         * 记录需要删除的评论的位置索引，首次加载排除当前展开后的评论对象
         */
        val deleteIndexes = ArrayList<Int>()

        //注意：已经插入在第一条的评论，不需要在列表中重复展现
        commentList.forEachIndexed { index, it ->
            if (it.stBasic?.strCommentId != topCommentChildId) {
                if (!hasCached(dataList, it.stBasic?.strCommentId)) {
                    childCommentList.add(coverCommentToHolderData(it, 2))
                } else {
                    deleteIndexes.add(index)
                }
            } else {
                deleteIndexes.add(index)
            }
        }

        deleteIndexes.asReversed().forEach { commentList.removeAt(it) }
        addChildCommentToCache(commentParentId, commentList, false)
        return childCommentList
    }

    private fun hasCached(
        dataList: CopyOnWriteArrayList<CommentItemData>,
        commentId: String?
    ): Boolean {
        return dataList.any {
            it.commentItem?.stBasic?.strCommentId == commentId
        }
    }

    /**
     * Replies move out of the Comment into the cache, so the stored parent no longer carries its
     * lists. A missing id is stored under an empty key in parentCommentMap.
     */
    private fun cacheParentComment(it: Comment) {
        val commentId = it.stBasic?.strCommentId ?: ""
        val topList = it.vctSubCommentRemote
        topList?.run {
            addChildCommentToCache(commentId, topList, false)
        }
        //作缓存了，去掉
        it.vctSubCommentRemote = null
        it.vctSubComment = null
        parentCommentMap[commentId] = it
    }

    private fun addChildCommentToCache(
        commentParentId: String,
        newChild: ArrayList<Comment>, toFront: Boolean = false
    ) {
        // Children with no parent id are never cached.
        if (TextUtils.isEmpty(commentParentId)) {
            return
        }

        val dataList = commentCacheMap[commentParentId] ?: CopyOnWriteArrayList<CommentItemData>()
        // With toFront, items keep their order at the head: [a, b] added to cache [c] gives [a, b,
        // c]. Appended items skip the pinned child, which insertTopComment places at the front.
        newChild.forEachIndexed { index, it ->
            if (toFront) {
                dataList.add(index, coverCommentToHolderData(it, 2))
            } else if (it.stBasic?.strCommentId != topCommentChildId) {
                dataList.add(coverCommentToHolderData(it, 2))
            }
        }

        commentCacheMap[commentParentId] = dataList
        LogUtil.i(TAG, "addChildCommentToCache commentParentId $commentParentId size: ${dataList.size}")
    }

    private fun delChildCommentCache(commentItemData: CommentItemData) {
        val commentId = commentItemData.commentItem?.stBasic?.strCommentId
        if (commentId == null || commentId.isEmpty()) {
            return
        }

        // A level-1 delete drops the parent and its whole child cache. A reply delete decrements
        // the count only when the reply was found in the cache, so deleting it twice decrements
        // once.
        if (commentItemData.commentItem?.stBasic?.eType == 1) {
            parentCommentMap.remove(commentId)
            commentCacheMap.remove(commentId)
        } else {
            val parentId = commentItemData.commentItem?.stBasic?.strL1CommentId
            val dataList = commentCacheMap[parentId]
            if (dataList != null) {
                val currentRemove =
                    dataList.firstOrNull { it.commentItem?.stBasic?.strCommentId == commentId }
                if (currentRemove != null) {
                    dataList.remove(currentRemove)
                    val parentItem = parentCommentMap[parentId]
                    if (parentItem != null) {
                        parentItem.iSubCommentCnt -= 1
                    }
                }
            }
        }
    }

    /**
     * Returns false when the cache can serve the expansion. Example: 8 cached, 5 rows shown, total
     * 20 gives false. 8 cached, 8 shown, total 20 gives true. Total 8 with 8 cached gives false.
     */
    fun shouldLoadFromNet(
        commentItem: CommentItemData?,
        adapterDataList: CopyOnWriteArrayList<CommentItemData>
    ): Boolean {
        val parentId = commentItem?.commentItem?.stBasic?.strL1CommentId
        val position = adapterDataList.indexOfFirst {
            it.commentItem?.stBasic?.strL1CommentId == parentId
        }
        val collapsePosition = adapterDataList.indexOfLast {
            it.commentItem?.stBasic?.strL1CommentId == parentId
        }
        if (commentItem != null) {
            val currentParentId = commentItem.commentItem?.stBasic?.strL1CommentId
            if (currentParentId != null) {
                val cacheCount = commentCacheMap[currentParentId]?.size ?: 0
                val commentCount = parentCommentMap[currentParentId]?.iSubCommentCnt ?: 0
                return !((collapsePosition - position + 1) < cacheCount || commentCount <= cacheCount)
            }
        }
        return true
    }

    /**
     * New replies go after the last row of the group. That row's button and loading state are
     * cleared because the new last row takes over the button.
     */
    private fun insertChildListToCommentList(
        commentParentId: String,
        childCommentDataList: CopyOnWriteArrayList<CommentItemData>,
        adapterDataList: CopyOnWriteArrayList<CommentItemData>
    ): CommentUpdateInfo {
        val updateInfo = CommentUpdateInfo()
        val parentItemData =
            adapterDataList.firstOrNull { it.commentItem?.stBasic?.strCommentId == commentParentId }

        if (parentItemData != null) {
            val collapsePosition =
                adapterDataList.indexOfLast { it.commentItem?.stBasic?.strL1CommentId == commentParentId }
            // An empty page leaves the list and the old button unchanged.
            if (collapsePosition >= 0 && childCommentDataList.isNotEmpty()) {
                adapterDataList[collapsePosition].run {
                    expandState = 0
                    isLoading = false
                    loadMoreSize = 0
                }

                updateInfo.updateType = 1
                updateInfo.updateIndex = collapsePosition + 1
                updateInfo.updateCount = childCommentDataList.size

                val childCommentCache = commentCacheMap[commentParentId]
                // The cache already contains this page, so oldSize counts every cached reply, the
                // new ones included.
                val oldSize = childCommentCache?.size ?: 0
                adapterDataList.addAll(collapsePosition + 1, childCommentDataList)
                val currentChildItemData = childCommentDataList[childCommentDataList.size - 1]
                setChildExpandState(parentItemData, currentChildItemData, oldSize)
            }
        }
        return updateInfo
    }

    /**
     * Inserts up to 10 cached replies that follow the clicked row in cache order, then moves the
     * button to the new last row.
     */
    fun expandChildCommentList(
        clickExpand: CommentItemData?,
        adapterDataList: CopyOnWriteArrayList<CommentItemData>
    ): CommentUpdateInfo {
        val updateInfo = CommentUpdateInfo()
        val commentId = clickExpand?.commentItem?.stBasic?.strL1CommentId
        val dataList = commentCacheMap[commentId]

        LogUtil.i(TAG, "expandChildCommentList commentId  size:${dataList?.size}")

        val curL2CommentPosition = adapterDataList.indexOf(clickExpand)
        if (curL2CommentPosition < 0) {
            return updateInfo
        }
        if (dataList == null) {
            return updateInfo
        }

        var positionInCache = dataList.indexOfLast {
            it.commentItem?.stBasic?.strCommentId == clickExpand?.commentItem?.stBasic?.strCommentId
        }

        // If the clicked row is not in the cache, as after a fake delete, the row above it gives
        // the cache position. If that also fails, insertion starts at cache index 0.
        if (positionInCache < 0) {
            val preItemData = adapterDataList.getOrNull(curL2CommentPosition - 1)
            if (preItemData != null) {
                positionInCache = dataList.indexOfLast {
                    it.commentItem?.stBasic?.strCommentId == preItemData.commentItem?.stBasic?.strCommentId
                }
            }
        }

        var addSize = 0
        dataList.forEachIndexed { index, itemData ->
            val titem = itemData
            // Each row is inserted right after the previous one, keeping cache order. With the
            // clicked row at 7, rows go to 8, 9 and so on.
            if (index > positionInCache && addSize < 10) {
                updateInfo.updateType = 1
                titem.expandState = 0
                titem.loadMoreSize = 0
                titem.isLoading = false
                addSize++
                adapterDataList.add(curL2CommentPosition + addSize, titem)
            }
        }

        adapterDataList[curL2CommentPosition].expandState = 0
        adapterDataList[curL2CommentPosition].loadMoreSize = 0
        updateInfo.updateIndex = curL2CommentPosition + 1
        updateInfo.updateCount = addSize
        // Counts every row of the group after insertion. This count is passed as the shown count.
        val childCount = adapterDataList.count {
            it.commentItem?.stBasic?.strL1CommentId == commentId
        }
        LogUtil.i(
            TAG,
            "expandChildCommentList positionInCache:positionInCache$positionInCache" +
                "  curL2CommentPosition $curL2CommentPosition addSize " + addSize
        )
        // With nothing added, this is the clicked row itself.
        val lastShowItem = adapterDataList[curL2CommentPosition + addSize]
        // This is non-null because indexOf found it in the list.
        setChildExpandState(clickExpand!!, lastShowItem, childCount)
        return updateInfo
    }

    /**
     * 设定子评论展开、回复按钮的状态
     * @param curExpandSubCount 展开后的子评论数据
     */
    private fun setChildExpandState(
        parentItemData: CommentItemData?,
        lastChildItemData: CommentItemData,
        curExpandSubCount: Int
    ) {
        // State 0 shows no button, 1 shows an expand button with loadMoreSize remaining, and 3 is
        // the state set once every reply is shown. Example with 12 replies, all cached: 5 shown
        // gives state 1 and loadMoreSize 7, 8 shown gives state 1 and loadMoreSize 0, and 12 shown
        // gives state 3.
        val parentId = lastChildItemData.commentItem?.stBasic?.strL1CommentId
        val commentCount = parentCommentMap[parentId]?.iSubCommentCnt ?: 0
        val cacheSize = commentCacheMap[parentId]?.size ?: 0

        LogUtil.i(
            TAG,
            "setChildExpandState childCount $commentCount, cacheSize: $cacheSize" +
                "  curExpandSubCount $curExpandSubCount"
        )

        // With no known count or an empty cache, neither row is touched.
        if (commentCount <= 0 || cacheSize <= 0 || curExpandSubCount < 0) {
            return
        }

        // The parent row never carries a button.
        parentItemData?.run {
            this.expandState = 0
        }

        //取缓存数据
        if (commentCount <= cacheSize) {
            // 等于 不增量
            if (commentCount <= maxShowSubCount) {
                // A group with 5 or fewer replies never gets a button.
                lastChildItemData.expandState = 0
                //展开的数据小于5条，如果总量等于展开后的显示数量，不出按钮
            } else if (curExpandSubCount >= commentCount) {
                lastChildItemData.loadMoreSize = 0
                lastChildItemData.expandState = 3
            } else {
                lastChildItemData.loadMoreSize =
                    if (curExpandSubCount > maxShowSubCount) 0 else commentCount - curExpandSubCount
                lastChildItemData.expandState = 1
            }
        } else {
            // 缓存数据少于总数
            val loadMore = commentCount - cacheSize
            // This is always true here, since commentCount > cacheSize. Example: 20 replies, 5
            // cached, 5 shown gives state 1 and loadMoreSize 15.
            if (loadMore > 0) {
                if (curExpandSubCount >= commentCount) {
                    lastChildItemData.loadMoreSize = 0
                    lastChildItemData.expandState = 3
                } else {
                    lastChildItemData.loadMoreSize =
                        if (curExpandSubCount > maxShowSubCount) 0 else commentCount - curExpandSubCount
                    lastChildItemData.expandState = 1
                }
            }
        }
    }

    fun getTotalCount(repData: GetCommentListCliRsp): Int {
        return repData.iTotal
    }

    /**
     * 刷新时候的假删除
     */
    private fun setChildFake(commentItemData: CommentItemData): Boolean {
        // Only a reply holding the expand button qualifies.
        if (commentItemData.commentItem?.stBasic?.eType == 2 && commentItemData.expandState == 1) {
            commentItemData.isFake = true
            delChildCommentCache(commentItemData)
            return true
        }
        return false
    }

    /**
     * 新加的子评论放到缓存最前面，并增加父评论的回复数
     */
    private fun addToLeft(
        commentParentId: String?,
        addChildCommentData: CommentItemData
    ) {
        if (TextUtils.isEmpty(commentParentId)) {
            return
        }

        val dataList =
            commentCacheMap[commentParentId] ?: CopyOnWriteArrayList<CommentItemData>()
        // The newest reply goes to the front of the cache and the parent count rises by one,
        // mirroring the decrement in delChildCommentCache.
        dataList.add(0, addChildCommentData)

        commentCacheMap[commentParentId!!] = dataList
        val parentCommentMessage: Comment? = parentCommentMap[commentParentId]
        parentCommentMessage?.run {
            this.iSubCommentCnt++
        }
    }

    /**
     * Returns 0 when the parent has not been parsed or was deleted.
     */
    fun getSubCount(commentParentId: String): Int {
        val parentCommentMessage: Comment? = parentCommentMap[commentParentId]
        return parentCommentMessage?.iSubCommentCnt ?: 0
    }

    private fun coverCommentToHolderData(comment: Comment, @CommentLevelType level: Int): CommentItemData {
        val commentItemData = CommentItemData()
        commentItemData.commentItem = comment
        commentItemData.level = level
        return commentItemData
    }

    private fun addCommentChildList(
        it: Comment,
        commentList: CopyOnWriteArrayList<CommentItemData>
    ) {
        var getChildSize = 0
        var lastChild: CommentItemData? = null
        val topList = it.vctSubCommentRemote
        // At most 5 replies per parent are shown in the initial list. The rest stay in the cache.
        topList?.take(maxShowSubCount)?.forEachIndexed { _, it ->
            getChildSize++
            lastChild = coverCommentToHolderData(it, 2)
            commentList.add(lastChild!!)
        }
        val realLastChild = lastChild
        if (null != realLastChild) {
            // Example: 12 replies with 5 shown gives loadMoreSize 7 on the fifth row and state 1.
            if (it.iSubCommentCnt > maxShowSubCount) {
                realLastChild.loadMoreSize = it.iSubCommentCnt - getChildSize
                realLastChild.expandState = 1
            }
        }
    }
}
