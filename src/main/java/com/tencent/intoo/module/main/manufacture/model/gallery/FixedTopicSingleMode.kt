package com.tencent.intoo.module.main.manufacture.model.gallery

import android.os.Parcelable
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.analyse.data.MediaFileData
import com.tencent.intoo.component.base.BaseActivity
import com.tencent.intoo.component.utils.TimeUtils
import com.tencent.intoo.component.wrap.report.ManufactureReporter
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.main.manufacture.data.checkTopicDuration
import com.tencent.intoo.module.main.manufacture.model.GalleryActivityModel
import com.tencent.intoo.module.main.manufacture.ui.gallery.GalleryUIOperator
import com.tencent.intoo.toproduction.ToProductionManager
import com.tencent.intoo.toproduction.data.ToProductionData
import com.tencent.karaoke.ui.toast.ToastUtil
import java.lang.ref.WeakReference

private const val TAG = "FixedTopicSingleMode"

class FixedTopicSingleMode constructor(activity: BaseActivity, model: GalleryActivityModel, fromPage: String) : BaseMode(
        activity,
        model,
        fromPage) {

    init {
        val limitTime = model.mParams.topicLimitTime
        LogUtil.i(TAG,
                "constructor() >>> limitTime[${model.mParams.topicLimitTime}]")
        // A non-positive limit is only logged; construction still goes ahead with that value.
        if (limitTime <= 0L) {
            LogUtil.e(TAG, "constructor() >>> invalid limit time[$limitTime]")
        }
    }

    override fun setUIOperator(uiOperator: GalleryUIOperator) {
        super.setUIOperator(uiOperator)
        val resId = R.string.fixed_topic_material_tip
        var text = AppContextHolder.getString(resId)
        // The tip's format string receives the topic limit, formatted as a time string.
        text = String.format(text, TimeUtils.formatSeconds(mModel.mParams.topicLimitTime))
        uiOperator.showBottomTips(text, false)
    }

    override fun onCoverClick(data: MediaFileData) {
        // A missing file stops the flow before the duration check or any production work.
        if (!data.isFileExists()) {
            LogUtil.w(TAG, "onCoverClick() >>> file don't exists[${data.path}]")
            ToastUtil.show(R.string.file_not_exists)
            return
        }

        // A negative result means the clip failed the duration check, so nothing is queued or
        // produced.
        val result = checkTopicDuration(mActivity, data, mModel.mParams.topicLimitTime, enterFrom = fromPage)
        if (result < 0) return
        LogUtil.i(TAG, "onCoverClick() >>> check pass, to production")
        // Face detection is queued before production starts, so features may be cached by the time
        // they are needed.
        queueFaceDetectJob(data)
        ToProductionManager(mActivity, WeakReference(mModel)).toProduction(
                ToProductionData(arrayListOf(data.formatAssetItem()), arrayListOf<Parcelable>(data), fromPage)
        )
        //汇报点击时的滑动次数
        ManufactureReporter.reportClickScrollerCount(uiOperator?.getScrollerTouchCount() ?: 0)
    }

    /**
     * Fixed-topic mode allows only one item to be chosen.
     */
    override fun getChoosableCount(): Int = 1

    override fun rememberDir() : Boolean = true

    override fun getCursorIndex() = 0
}
