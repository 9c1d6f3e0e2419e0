package com.tencent.intoo.module.main.manufacture.data

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModel
import android.content.Intent
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.wrap.sdk.MMKVManager
import com.tencent.karaoke.ui.utils.PortalConfig
import kotlin.math.min

class ManuDataViewModel : ViewModel() {
    private val mLiveBottomTab: MutableLiveData<Int>
    private val mLiveNewTopicRedDot: MutableLiveData<Boolean>
    var mLifeEvent = Lifecycle.Event.ON_CREATE

    var mRecommendStoryId: String
    private var mRecommendEnterFrom: String? = null

    init {
        mLiveBottomTab = MutableLiveData<Int>().also {
            // 恢复 下次进入时默认显示的 Tab
            val initialTab = MMKVManager.instance.getMMKV().getInt(
                "ManufactureInitIndex",
                PortalConfig.Manufacture.InputParam.EnumTabType.TemplateTab.ordinal)
            LogUtil.d(TAG, "restoreTabIndex() >>> initial tab.index[$initialTab]")
            // Uses the same key that saveBottomTabIndex writes. TemplateTab is the default when
            // nothing has been stored yet.
            it.value = initialTab
        }
        mRecommendStoryId = ""
        mLiveNewTopicRedDot = MutableLiveData()
    }

    fun updateLifeEvent(event: Lifecycle.Event) {
        mLifeEvent = event
    }

    /**
     * 存储下次进入时默认显示的 Tab
     */
    fun saveBottomTabIndex() {
        LogUtil.d(TAG, "saveBottomTabIndex() >>> tab.index[${mLiveBottomTab.value}]")
        // Nothing is written while the value is null, so the last stored index survives.
        mLiveBottomTab.value?.let { tabIndex ->
            MMKVManager.instance.getMMKV().putInt(
                "ManufactureInitIndex",
                tabIndex)
        }
    }

    fun isSameBottomTabIndex(tabIndex: Int) = tabIndex == mLiveBottomTab.value

    // 供外部调用初始化界面

    fun parseOnCreate(intent: Intent) {
        initTabIndex(intent)
        parseStoryParams(intent)
    }

    /**
     * A new intent re-reads only the story params; the tab index keeps its current value.
     */
    fun parseOnNewIntent(intent: Intent) {
        parseStoryParams(intent)
    }

    fun addBottomTabIndexObserver(lifecycleOwner: LifecycleOwner,
                                  observer: Observer<Int>) {
        mLiveBottomTab.observe(lifecycleOwner, observer)
    }

    fun updateBottomTabIndex(tabIndex: Int) {
        mLiveBottomTab.setValueSafely(tabIndex)
    }

    fun getBottomTabIndex(): Int {
        // Falls back to TemplateTab while the LiveData holds no value.
        var ret = PortalConfig.Manufacture.InputParam.EnumTabType.TemplateTab.ordinal
        mLiveBottomTab.value?.let {
            ret = it
        }
        return ret
    }

    fun isOnTemplateTab() =
            PortalConfig.Manufacture.InputParam.EnumTabType.TemplateTab.ordinal == mLiveBottomTab.value

    // 供外部调用初始化界面 end

    // 内部调用, 初始化界面

    private fun initTabIndex(intent: Intent) {
        if (intent.hasExtra("init_tab_index")) {
            val tabIndex =
                    intent.getIntExtra("init_tab_index",
                            PortalConfig.Manufacture.InputParam.EnumTabType.GalleryTab.ordinal)
            LogUtil.i(TAG, "initTabIndex() >>> got intent.target index[$tabIndex]")

            // Only the three known tabs are accepted. Any other index leaves the value restored
            // from MMKV in place.
            if (tabIndex == PortalConfig.Manufacture.InputParam.EnumTabType.TemplateTab.ordinal
                    || tabIndex == PortalConfig.Manufacture.InputParam.EnumTabType.GalleryTab.ordinal
                    || tabIndex == PortalConfig.Manufacture.InputParam.EnumTabType.StoryTab.ordinal) {
                mLiveBottomTab.setValueSafely(tabIndex)
            }
        }
    }

    private fun parseStoryParams(intent: Intent) {
        // Without the extra, the story id from an earlier intent is kept.
        if (intent.hasExtra("storyId")) {
            mRecommendStoryId = intent.getStringExtra(
                "storyId") ?: ""
            LogUtil.i(TAG, "parseStoryParams() >>> got intent.recommend story id[$mRecommendStoryId]")
        }

        // "byself" is used when the extra is absent or holds null.
        mRecommendEnterFrom = if (intent.hasExtra("show_recommend_page"))
            intent.getStringExtra(
                "show_recommend_page")
            ?: "byself"
        else
            "byself"

        LogUtil.i(TAG, "parseStoryParams() >>> recommend.enter_from[$mRecommendEnterFrom]")
    }

    // 内部调用, 初始化界面 end

    fun isStoryIdEmpty(): Boolean = mRecommendStoryId.isEmpty()

    /**
     * Prefix match. The stored id "12" matches classId "1234", because the first 2 chars equal
     * "12". If classId is shorter than the stored id, the whole classId is compared and the match
     * fails. An empty stored id matches any classId.
     */
    fun isSameStoryId(classId: String): Boolean {
        return classId.substring(0, min(mRecommendStoryId.length, classId.length)) ==
                mRecommendStoryId
    }

    fun showNewTopicRedDot() {
        mLiveNewTopicRedDot.setValueSafely(true)
    }

    fun dismissNewTopicRedDot() {
        mLiveNewTopicRedDot.setValueSafely(false)
    }

    fun observeNewTopicRedDot(lifecycleOwner: LifecycleOwner, observer: Observer<Boolean>) {
        mLiveNewTopicRedDot.observe(lifecycleOwner, observer)
    }

    companion object {
        private const val TAG = "ManuDataViewModel"
    }
}
