package com.tencent.intoo.toproduction

import android.content.Context
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.component.base.JumpToProductionHelper
import com.tencent.intoo.component.utils.jce.ParcelableJceStruct
import com.tencent.intoo.toproduction.data.BaseToProductionData
import com.tencent.intoo.toproduction.data.ProductionReadyData
import com.tencent.intoo.toproduction.data.ToProductionData
import com.tencent.intoo.toproduction.freemode.FreeJobFlowManager
import com.tencent.intoo.toproduction.mode_picture.PictureModeJobFlowManager
import com.tencent.intoo.toproduction.mode_template.TemplateJobFlowManager
import com.tencent.intoo.toproduction.report.ToEditReportParam
import com.tencent.portal.Response
import java.lang.ref.WeakReference
import eltaza.GetRecommendTopicRsp
import eltaza.GetRecommendTrackRsp
import talvivan.EffectTopicInfo
import rx.functions.Action1
import gartavo.TransDataInfo

class ToProductionManager(private val mContext: Context, private val mJumpListener: WeakReference<IProductionJumpListener>) {
    private var mJobFlowManager: IJobFlowManage? = null


    fun toProduction(toData: ToProductionData) {
        // The direct path opens the editor right away and never creates a job flow manager, so no
        // prepared data is passed along and there is nothing to release later.
        if (toData.isNoNeedNetwork()) {
            LogUtil.i(TAG, "goProductionDirect, fromPage: ${toData.fromPage}")
            doJumpToProductionDirect(toData)

        } else {
            val target = when {
                toData.isJumpToTemplate() -> LaunchTarget.Template
                toData.isJumpToPicture() -> LaunchTarget.Picture
                else -> LaunchTarget.FreeMode
            }

            LogUtil.i(TAG, "toProduction sourceFrom: ${toData.fromPage}, toTemplate: ${toData.isJumpToTemplate()}, toPicture: " +
                    "${toData.isJumpToPicture()}, objHashCode: ${hashCode()}")
            // The target comes only from the two flags, with template checked first; when both are
            // set, Template wins.
            ensureInstance(target)

            mJobFlowManager?.startJobFlow(toData)
        }
    }

    fun toPictureProduction(toData: ToProductionData) {
        LogUtil.i(TAG, "toPictureProduction >>> from=${toData.fromPage}, isForTemplate: ${toData.isJumpToTemplate()}, isForPicture: " +
                "${toData.isJumpToPicture()}, hash=${hashCode()}")

        // Unlike toProduction, this path skips the isNoNeedNetwork check and always goes through a
        // job flow, using the target carried by the data.
        ensureInstance(toData.launchTarget)

        mJobFlowManager?.startJobFlow(toData)
    }

    fun preStartJobFlow(toData: BaseToProductionData) {
        LogUtil.i(TAG, "preStartJobFlow sourceFrom: ${toData.fromPage}, isForTemplate: ${toData.isJumpToTemplate()}, isForPicture:" +
                " ${toData.isJumpToPicture()}, objHashCode: ${hashCode()}")

        ensureInstance(toData.launchTarget)

        // The job flow managers take the full ToProductionData, so the base data is converted
        // before the pre-start.
        val productionData = ToProductionData.fromBase(toData)
        mJobFlowManager?.preStartJobFlow(productionData)
    }

    fun cancelJobFlow(toData: BaseToProductionData) {
        LogUtil.i(TAG, "cancelJobFlow sourceFrom: ${toData.fromPage}, isFromTemplate: ${toData.isJumpToTemplate()}, isFromPicture: " +
                "${toData.isJumpToPicture()}, objHashCode: ${hashCode()}")

        // ensureInstance runs before the cancel, so cancelling before anything was started still
        // creates a manager of the requested type and cancels on it.
        ensureInstance(toData.launchTarget)

        mJobFlowManager?.cancelJobFlow()
    }

    /** 生成实例 */
    private fun ensureInstance(target: LaunchTarget) {
        // Only the first call creates a manager; later calls keep it even when they pass a
        // different target. So the mode chosen by the first call to toProduction,
        // toPictureProduction, preStartJobFlow or cancelJobFlow holds for the life of this
        // instance.
        if (null == mJobFlowManager) {
            when (target) {
                LaunchTarget.FreeMode -> mJobFlowManager = FreeJobFlowManager(mContext, this)
                LaunchTarget.Template -> mJobFlowManager = TemplateJobFlowManager(mContext, this)
                LaunchTarget.Picture -> mJobFlowManager = PictureModeJobFlowManager(mContext, this)
            }
        }
    }

    private fun doJumpToProductionDirect(toData: ToProductionData) {
        JumpToProductionHelper.from(mContext)
                .url("intoo://intoo.com/template_editor_home")
                .param("source", toData.fromPage)
                .param("AssetList", toData.assetList)
                .param("RawMaterial", toData.rawMaterial)
                .param("activity_from", toData.activityFrom)
                .go()
    }

    fun goProductionActivity(readyData: ProductionReadyData) {
        // 切到线程工具中执行跳转
        ThreadUtil.post(Runnable {
            // Only isJumpToPicture picks the picture editor. Template data and free-mode data both
            // open the video editor.
            if (readyData.toProductionData.isJumpToPicture()) {
                doJumpToPictureEditor(readyData)
            } else {
                doJumpToVideoEditor(readyData)
            }
        })
    }

    private fun doJumpToPictureEditor(readyData: ProductionReadyData) {
        //跳转到图片编辑器
        JumpToProductionHelper.from(mContext)
                .url("intoo://intoo.com/picture_editor_home")
                .param("AssetList", readyData.toProductionData.assetList)
                .param("RawMaterial", readyData.toProductionData.rawMaterial)
                .param("MusicTabList", ParcelableJceStruct(readyData.recommendTrackRsp ?: GetRecommendTrackRsp(), GetRecommendTrackRsp::class.java.canonicalName))
                .param("VideoPlayView", ParcelableJceStruct(readyData.transDataInfo ?: TransDataInfo(), TransDataInfo::class.java.canonicalName))
                .param("karaoke_struct", readyData.toProductionData.karaokeMakeStruct)
                .param("source", readyData.toProductionData.fromPage)
                .param("intoo://intoo.com/publish.topic_item", readyData.toProductionData.publishTopicItem)
                .param("activity_from", readyData.toProductionData.activityFrom)
                .launchSubscribed(
                        Action1<Response> { rsp ->
                            if (rsp?.getStatus() == 200) {
                                LogUtil.i(TAG, "doJumpToPictureEditor onPortalJump success.")
                                // The listener is held weakly. If it has been collected, the
                                // notification is skipped, but the job flow is still released.
                                mJumpListener.get()?.onPortalJump()
                                // The job flow is released only after a jump that returns 200. A
                                // failed jump or a thrown error keeps it, so its state stays in
                                // place.
                                mJobFlowManager?.releaseJobFlow()
                            } else {
                                // A null response also lands here, because a null status never
                                // equals 200.
                                LogUtil.e(TAG, "doJumpToPictureEditor() >>> fail to jump, rsp.status:${rsp?.getStatus()}" +
                                        " rsp.message:${rsp?.message()} req.code:${rsp?.getRequestCode()} rst.code:${rsp?.getResultCode()}")
                            }
                        },
                        PictureJumpErrorHandler)
    }

    private fun doJumpToVideoEditor(readyData: ProductionReadyData) {
        //跳转到视频编辑器
        JumpToProductionHelper.from(mContext)
                .url("intoo://intoo.com/template_editor_home")
                .param("AssetList", readyData.toProductionData.assetList)
                .param("RawMaterial", readyData.toProductionData.rawMaterial)
                .param("StoryType", readyData.storyType)
                .param("MusicTabList", ParcelableJceStruct(readyData.recommendTrackRsp ?: GetRecommendTrackRsp(), GetRecommendTrackRsp::class.java.canonicalName))
                .param("EffectTabList", ParcelableJceStruct(readyData.recommendTopicRsp ?: GetRecommendTopicRsp(), GetRecommendTopicRsp::class.java.canonicalName))
                .param("VideoPlayView", ParcelableJceStruct(readyData.transDataInfo ?: TransDataInfo(), TransDataInfo::class.java.canonicalName))
                .param("karaoke_struct", readyData.toProductionData.karaokeMakeStruct)
                .param("source", readyData.toProductionData.fromPage)
                .param("intoo://intoo.com/publish.topic_item", readyData.toProductionData.publishTopicItem)
                .param("effect_topic_info", ParcelableJceStruct(readyData.toProductionData.effectTopicInfo ?: EffectTopicInfo(), EffectTopicInfo::class.java.canonicalName))
                .param("activity_from", readyData.toProductionData.activityFrom)
                .launchSubscribed(
                        Action1<Response> { rsp ->
                            if (rsp?.getStatus() == 200) {
                                LogUtil.i(TAG, "doJumpToVideoEditor onPortalJump success.")
                                mJumpListener.get()?.onPortalJump()
                                // As in the picture path, release happens only on status 200.
                                mJobFlowManager?.releaseJobFlow()
                            } else {
                                LogUtil.e(TAG, "goProduction() >>> fail to jump, rsp.status:${rsp?.getStatus()}" +
                                        " rsp.message:${rsp?.message()} req.code:${rsp?.getRequestCode()} rst.code:${rsp?.getResultCode()}")
                            }
                        },
                        VideoJumpErrorHandler)
    }

    /**
     * A nested object has no reference to the manager, so holding this handler does not keep the
     * Context alive. TAG is reachable because it is in the companion.
     */
    private object PictureJumpErrorHandler : Action1<Throwable> {
        override fun call(e: Throwable) {
            logError(e)
        }

        private fun logError(e: Throwable) {
            LogUtil.e(TAG, "doJumpToPictureEditor >>> fail to jump:$e")
        }
    }

    /**
     * Shares the "goProduction()" log prefix with the video failure branch, so both video failure
     * kinds can be found under one search.
     */
    private object VideoJumpErrorHandler : Action1<Throwable> {

        override fun call(e: Throwable) {
            logError(e)
        }

        private fun logError(e: Throwable) {
            LogUtil.e(TAG, "goProduction() >>> fail to jump:$e")
        }
    }

    enum class LaunchTarget {
        FreeMode,
        Template,
        Picture
    }

    /**
     * Contract for the data-preparation step. It reports through OnJobFlowListener and can be
     * cancelled.
     */
    interface IReadyDataFlow {

        fun startReadyDataFlow(toData: ToProductionData, listener: OnJobFlowListener)

        fun getReportParam(): ToEditReportParam

        fun cancelReadyDataFlow()
    }

    companion object {
        private const val TAG = "ToProductionManager"
    }

}
