package com.tencent.intoo.module.main.manufacture.business.template

import android.support.annotation.MainThread
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.BusinessResponse
import com.tencent.intoo.common.business.ICallBack
import com.tencent.intoo.component.wrap.sdk.MMKVManager
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.main.manufacture.ILifeCycleObserver
import com.tencent.intoo.module.main.manufacture.data.countTopics
import com.tencent.intoo.module.main.manufacture.data.markTopicRedDotRead
import com.tencent.intoo.module.main.manufacture.data.saveEffectTopicInfoMap
import com.tencent.intoo.module.main.manufacture.data.saveTemplateClassInfoList
import com.tencent.intoo.module.main.manufacture.data.shouldShowRedDot
import com.tencent.intoo.toproduction.data.info
import com.tencent.karaoke.ui.toast.ToastUtil
import java.util.concurrent.atomic.AtomicBoolean
import talvivan.EffectTopicInfo
import talvivan.TemplateClassInfo
import talvivan.TemplateExtInfo
import selberel.GetTemplateInfoRsp

abstract class TemplateBusinessBase : ICallBack<GetTemplateInfoRsp>, ILifeCycleObserver {

    companion object {
        private const val TAG = "TemplateBusinessBase"
    }

    private lateinit var businessState: BusinessState
    private var requestLock: AtomicBoolean = AtomicBoolean(false)

    private lateinit var topicMap: Map<Long, ArrayList<EffectTopicInfo>>
    private var topicUIList: ArrayList<EffectTopicInfoUI> = ArrayList()

    abstract fun notifyBusinessSucceed()
    abstract fun notifyBusinessFailed()

    @MainThread
    private fun onBusinessFailed(rsp: BusinessResponse<GetTemplateInfoRsp>?) {
        LogUtil.w(TAG, "onBusinessFailed() >>> rsp.code[${rsp?.code}] rsp.message[${rsp?.message}]")
        this.businessState = BusinessState.REQ_FAIL
        // Set to true on failure and cleared on success; nothing shown here reads it.
        requestLock.set(true)
        ToastUtil.show(R.string.fail_to_get_template)
        notifyBusinessFailed()
    }


    @MainThread
    private fun onBusinessSucceed(templateList: ArrayList<TemplateClassInfo>, topicMap: Map<Long, ArrayList<EffectTopicInfo>>) {
        LogUtil.i(
            TAG,
            "onBusinessSucceed() >>> templateList.size[${templateList.size}] topicMap.size[${topicMap.size}]"
        )
        businessState = BusinessState.REQ_SUC
        // Uses the old topicUIList as the red-dot baseline, so it must be rebuilt before saveData
        // marks the new list read.
        topicUIList = createTopicUIList(topicMap, topicUIList, templateList)
        this.topicMap = topicMap
        requestLock.set(false)
        // Listeners are notified before the data is written to the cache.
        notifyBusinessSucceed()
        // Marking dots read happens after the UI list is built, so this response still shows its
        // dots.
        saveData(templateList, topicMap, topicUIList)
    }

    /**
     * Wraps the failure path as a plain () -> Unit so it can be posted to another thread.
     */
    private class BusinessFailedTask constructor(
        private val base: TemplateBusinessBase,
        private val rsp: BusinessResponse<GetTemplateInfoRsp>?
    ) : () -> Unit by ({
        base.onBusinessFailed(rsp)
    })

    /**
     * Wraps the success path the same way; despite its name it calls onBusinessSucceed, which in
     * turn saves.
     */
    private class SaveDataTask constructor(
        private val base: TemplateBusinessBase,
        private val tabList: ArrayList<TemplateClassInfo>,
        private val templateMap: HashMap<Long, ArrayList<EffectTopicInfo>>
    ) : () -> Unit by ({
        base.onBusinessSucceed(tabList, templateMap)
    })

    private fun saveData(
        templateList: ArrayList<TemplateClassInfo>,
        topicMap: Map<Long, ArrayList<EffectTopicInfo>>,
        topicUIList: ArrayList<EffectTopicInfoUI>
    ) {

        LogUtil.d(
            TAG,
            "saveData() >>> templateList.size[${templateList.size}]" +
                " topicMap.type.size[${topicMap.size}] topicMap.total.size[${topicMap.countTopics()}]"
                + " topicUIList.size[${topicUIList.size}]"
        )

        //缓存模板列表
        templateList.saveTemplateClassInfoList()

        //缓存模板
        topicMap.saveEffectTopicInfoMap()

        //缓存到本地
        topicUIList.markTopicRedDotRead()
    }

    private fun createTopicUIList(
        topicMap: Map<Long, ArrayList<EffectTopicInfo>>,
        topicUIList: ArrayList<EffectTopicInfoUI>?,
        templateList: ArrayList<TemplateClassInfo>
    ): ArrayList<EffectTopicInfoUI> {
        // Builds a fresh list each time and reads the previous one only to decide red dots, so
        // topics that vanished from the response are dropped.
        val newList = ArrayList<EffectTopicInfoUI>()
        // Checked once before the loop, so every topic in this build sees the same cache state.
        val cached = hasCache()

        for (template in templateList) {
            val classId = template.uClassId
            // Classes with no entry in the topic map contribute nothing, and the result follows
            // templateList order, not map order.
            if (topicMap.containsKey(classId)) {
                val topicList = topicMap[classId]  // 当前tab下的所有数据
                topicList?.forEach { topic ->
                    val templateExtInfo: TemplateExtInfo? = topic.templateInfo

                    // A topic is kept only when its own class id matches the class it is filed
                    // under; topics with null templateInfo are skipped.
                    if (templateExtInfo != null && classId == templateExtInfo.uTemplateClassId) {
                        newList.add(EffectTopicInfoUI(topic, canShowNewDot(cached, topicUIList, topic)))
                        LogUtil.d(TAG, "createTopicUIList() >>> add topic:[${topic.info}]")
                    }
                }
            }
        }
        return newList
    }

    /**
     * 只要有本地缓存，就表示用户请求过内容
     */
    private fun canShowNewDot(
        cached: Boolean,
        topicUIList: ArrayList<EffectTopicInfoUI>?,
        it: EffectTopicInfo
    ): Boolean {
        // 无缓存则不可能显示我最新标记
        return if (!cached) {
            // With no cache, no topic gets a new dot, so the very first load shows none.
            false
        } else {
            // A null previous list also yields no dot.
            topicUIList?.shouldShowRedDot(it) ?: false
        }
    }

    private fun hasCache(): Boolean {
        // Any key in the topic store counts as a cache; a null or empty key array means none.
        val array = MMKVManager.getInstance().effectTopicInfoMMKV.allKeys()
        return array?.isEmpty() == false
    }
}
