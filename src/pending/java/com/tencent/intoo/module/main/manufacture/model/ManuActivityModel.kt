package com.tencent.intoo.module.main.manufacture.model

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.make.KaraokeMakeStruct
import com.tencent.intoo.module.main.manufacture.ILifeCycleObserver
import com.tencent.intoo.module.main.manufacture.ManufactureActivity
import com.tencent.intoo.module.main.manufacture.data.KaraokeInfoFormatter
import com.tencent.intoo.module.main.manufacture.data.ManuDataViewModel
import com.tencent.intoo.module.main.manufacture.ui.IManuActivityViewObserver
import com.tencent.intoo.module.main.manufacture.ui.IManuActivityViewOperator
import com.tencent.karaoke.ui.utils.PortalConfig

private const val TAG = "ManuActivityModel"

/**
 * Forwards activity lifecycle callbacks to the activity-scoped ManuDataViewModel and routes new
 * intents to the view.
 */
class ManuActivityModel(private val activity: ManufactureActivity) : ILifeCycleObserver, IManuActivityViewObserver {

    var iView: IManuActivityViewOperator? = null

    /**
     * ------------------------------
     *
     * ILifeCycleObserver
     *
     * ------------------------------
     */

    override fun onCreate() {
        LogUtil.i(TAG, "onCreate() >>> ")
        getViewModelSafely().onLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onStart() {
        LogUtil.i(TAG, "onStart() >>> ")
        getViewModelSafely().onLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onResume() {
        LogUtil.i(TAG, "onResume() >>> ")
        getViewModelSafely().onLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        LogUtil.i(TAG, "onPause() >>> ")
        getViewModelSafely().onLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    override fun onStop() {
        LogUtil.i(TAG, "onStop() >>> ")
        getViewModelSafely().onLifecycleEvent(Lifecycle.Event.ON_STOP)
        // Runs after ON_STOP has been forwarded, so the view model has seen the stop event before
        // handleStop.
        getViewModelSafely().handleStop()
    }

    override fun onDestroy() {
        LogUtil.i(TAG, "onDestroy() >>> ")
        getViewModelSafely().onLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    // A destroyed activity can no longer provide view models, so a throwaway instance is used instead
    private fun getViewModelSafely(): ManuDataViewModel {
        // When the activity is destroyed the returned instance is new each call, so
        // onLifecycleEvent and handleStop go to different objects and keep no shared state.
        return if (activity.isDestroyed()) {
            ManuDataViewModel()
        } else {
            ViewModelProviders.of(activity)
                    .get<ManuDataViewModel>(ManuDataViewModel::class.java)
        }
    }

    fun dispatchIntent(intent: Intent, iView: IManuActivityViewOperator) {
        // Only the first matching extra is handled, checked in this order: storyId, then
        // karaoke_struct, then init_tab_index. An intent with none of them is ignored.
        if (intent.hasExtra("storyId")) {

            StoryJob(intent, iView).execute()

        } else if (intent.hasExtra("karaoke_struct")) {

            KaraokeJob(intent, iView).execute()
        } else if (intent.hasExtra("init_tab_index")) {

            SwitchTabJob(intent, iView).execute()
        }
    }

    inner class StoryJob(private val intent: Intent, private val iView: IManuActivityViewOperator) {

        fun execute() {
            LogUtil.i(TAG, "StoryJob.execute() >>> storyId[" + getViewModelSafely().getStoryId() + "]")

            // The story id is read from the view model, not from this intent, so the log shows
            // whatever the view model currently holds.
            iView.onNewIntent(intent, PortalConfig.Manufacture.InputParam.EnumTabType.StoryTab.ordinal)
        }
    }

    inner class KaraokeJob(private val intent: Intent, private val iView: IManuActivityViewOperator) {

        fun execute() {
            // The struct may be absent or null; the log then shows null, but the view still gets
            // the intent.
            val karaoke = intent.getParcelableExtra<KaraokeMakeStruct?>("karaoke_struct")
            LogUtil.i(TAG, "KaraokeJob.execute() >>> karaoke.info[" + (if (karaoke != null) KaraokeInfoFormatter.format(karaoke) else null) + "]")

            // The tab index passed is the enum ordinal, so reordering EnumTabType changes which
            // tab opens.
            iView.onNewIntent(intent, PortalConfig.Manufacture.InputParam.EnumTabType.GalleryTab.ordinal)
        }
    }

    inner class SwitchTabJob(private val intent: Intent, private val iView: IManuActivityViewOperator) {

        fun execute() {
            // Falls back to -1 when the extra is missing or not an int, and -1 is passed to
            // onSwitchTab unchanged.
            val tabIndex = intent.getIntExtra("init_tab_index", -1)
            LogUtil.i(TAG, "SwitchTabJob.execute() >>> tabIndex[$tabIndex]")

            iView.onSwitchTab(tabIndex)
        }
    }
}
