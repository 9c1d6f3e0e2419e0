/*
 * Counts started activities to tell the foreground from the background, and keeps a weak reference
 * to the last resumed one. The count moving from 0 to 1 means entering the foreground, and from 1
 * to 0 the background. Both are told to the registered callbacks, except when the stop was a
 * configuration change. Activities whose class names were excluded touch none of this state.
 */
package com.tencent.intoo.component.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.base.BaseActivity
import com.tencent.intoo.component.karaoke.MakeDialogType
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Follows the app's activities: whether the app is in the foreground, which activity is on top,
 * and whether the page now showing came back from the background. Activities named by
 * [addExcludedActivity] are not counted.
 */
object AppLifeCycleManager : Application.ActivityLifecycleCallbacks {
    private const val TAG = "AppLifeCycleManager"

    interface ApplicationCallback {
        fun onApplicationEnterForeground(application: Application)

        fun onApplicationEnterBackground(application: Application)
    }

    private var application: Application? = null
    /**
     * Holds full class names, as Class.getName gives them.
     */
    private val excluded = HashSet<String>()
    /**
     * A copy-on-write list, so a callback may add or remove callbacks while the callbacks are
     * being told.
     */
    private val callbacks = CopyOnWriteArrayList<ApplicationCallback>()
    private var startedCount = 0
    private var hasBeenInBackground = false
    private var backToFront = false
    private var changingConfigurations = false
    private var topActivity: WeakReference<Activity>? = null

    /** The same object, for callers that reach it as an instance. */
    @JvmStatic
    val instance: AppLifeCycleManager
        get() = this

    @JvmStatic
    fun instance(): AppLifeCycleManager = this

    /** Counts the activities of [app]; a process has one application, whose count starts at none. */
    @Synchronized
    fun init(app: Application) {
        // Registering the same application twice would count each activity twice, so a repeat call
        // returns at once. A new application replaces the old registration and restarts the count.
        if (application === app) return
        application?.unregisterActivityLifecycleCallbacks(this)
        application = app
        startedCount = 0
        app.registerActivityLifecycleCallbacks(this)
    }

    @Synchronized
    fun addExcludedActivity(className: String) {
        excluded.add(className)
    }

    @JvmStatic
    fun addApplicationCallback(callback: ApplicationCallback) {
        callbacks.add(callback)
    }

    @JvmStatic
    fun removeApplicationCallback(callback: ApplicationCallback) {
        callbacks.remove(callback)
    }

    /** True while no counted activity is started. */
    @JvmStatic
    fun isBackground(): Boolean = startedCount <= 0

    /** True from a return out of the background until the next page is created or paused. */
    @JvmStatic
    fun isBackToFront(): Boolean = backToFront

    /** The activity on top, or the application when there is none. */
    val context: Context?
        get() = topActivity?.get() ?: application

    /** The make-dialog type of the page on top, null when that is not one of the app's pages. */
    val makeDialogType: MakeDialogType?
        get() = (topActivity?.get() as? BaseActivity)?.makeDialogType

    /** True when the page on top is in a flow (gallery, production, publish) that a make would interrupt. */
    fun interruptPortalWorkshop(): Boolean = makeDialogType.let { it != null && it != MakeDialogType.NORMAL }

    /**
     * Decides by the runtime class, so a subclass of an excluded activity is still counted.
     */
    private fun counted(activity: Activity) = !excluded.contains(activity.javaClass.name)

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (counted(activity)) backToFront = false
    }

    override fun onActivityStarted(activity: Activity) {
        if (!counted(activity)) return
        startedCount++
        if (startedCount == 1 && !changingConfigurations) {
            // The first foreground after launch gives false, and any later return gives true,
            // since hasBeenInBackground is never reset.
            backToFront = hasBeenInBackground
            LogUtil.i(TAG, "enter foreground, backToFront[$backToFront]")
            application?.let { app -> callbacks.forEach { it.onApplicationEnterForeground(app) } }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // A weak reference, so a finished page on top is not kept alive.
        if (counted(activity)) topActivity = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        if (counted(activity)) backToFront = false
    }

    override fun onActivityStopped(activity: Activity) {
        if (!counted(activity)) return
        // The flag is kept until the next stop. So when a page is recreated for rotation, the
        // count dips to 0 and back to 1 with no background or foreground callback.
        changingConfigurations = activity.isChangingConfigurations
        startedCount--
        if (startedCount == 0 && !changingConfigurations) {
            hasBeenInBackground = true
            LogUtil.i(TAG, "enter background")
            application?.let { app -> callbacks.forEach { it.onApplicationEnterBackground(app) } }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Cleared only when the destroyed activity is the one on top, so destroying a page further
        // down keeps the reference.
        if (topActivity?.get() === activity) topActivity = null
    }
}
