/*
 * Shows the library home view, taken from a shared cache and fed with the route's extras, and
 * forwards page visibility, stop and new intents to it. Closing goes through one broadcast: the
 * close button and a back press with no search fragment send it, and the receiver registered in
 * onCreate finishes the activity, so every screen listening for that action closes together.
 * onDestroy unregisters and detaches the cached view so it can be attached again.
 */
package com.tencent.intoo.module.musiclibrary

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.intoo.component.base.BaseActivity
import com.tencent.intoo.module.musiclibrary.cache.MusicLibraryHomeViewCache
import com.tencent.intoo.module.musiclibrary.view.ButtonClick
import com.tencent.intoo.module.musiclibrary.view.MusicLibraryHomeView

/**
 * The music library (route "musiclib_module_library_home"): hosts the cached library home view
 * with its tabs. Route parameters: selectItem (the tab), categoryId, templateId,
 * result_activity_url (where the chosen track goes) and album_enter_from. The library closes
 * when its close broadcast is sent, by the close button, by the back button once no search page
 * is open, or when a track is taken back.
 */
class MusicLibraryActivity : BaseActivity() {

    companion object {
        /**
         * The same action is registered by the song sheet screen and sent by the song list adapter
         * after handing a track back.
         */
        const val ACTION_CLOSE = "intoo_BROADCAST_CLOSE_MUSICLIB_ACTION"
    }

    @JvmField
    var mPageEntryFrom: String = ""

    private var homeView: MusicLibraryHomeView? = null

    private val closeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        setContentView(container)
        // An absent extra becomes an empty string here and for the result URL.
        mPageEntryFrom = intent.getStringExtra("album_enter_from") ?: ""
        val view = MusicLibraryHomeViewCache.instance.getCacheView(
            intent.getIntExtra("selectItem", 0),
            intent.getIntExtra("categoryId", 0),
            intent.getLongExtra("templateId", 0L),
            mPageEntryFrom,
            intent.getStringExtra("result_activity_url") ?: "")
        (view.parent as? ViewGroup)?.removeView(view)
        // The cached view may still sit in an earlier container, and Android refuses to add a view
        // that already has a parent, hence the removal just above.
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        view.buttonClick = object : ButtonClick {
            override fun onCloseClick() {
                // Closing by broadcast finishes this activity through its own receiver, along with
                // any other screen registered for the action.
                sendBroadcast(Intent(ACTION_CLOSE))
            }

            override fun onSearchClick() {
                // Added over the home view's search container and put on the back stack, so
                // onBackPressed pops it before closing the library; commitAllowingStateLoss avoids
                // the exception from committing after state is saved.
                supportFragmentManager.beginTransaction()
                    .add(view.getSearchViewId(), MusicLibrarySearchFragment())
                    .addToBackStack(null)
                    .commitAllowingStateLoss()
            }
        }
        homeView = view
        registerReceiver(closeReceiver, IntentFilter(ACTION_CLOSE))
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that later getIntent calls see the new extras.
        setIntent(intent)
        homeView?.onNewIntent(intent)
    }

    override fun onPageShow(isBackToFront: Boolean) {
        homeView?.onPageEntry(isBackToFront)
    }

    override fun onPageLeave() {
        // Leaving the page also pauses the home view.
        homeView?.onPageLeave()
        homeView?.onPause()
    }

    override fun onStop() {
        super.onStop()
        homeView?.onStop()
    }

    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
            return
        }
        sendBroadcast(Intent(ACTION_CLOSE))
    }

    override fun onDestroy() {
        // Pairs with the registration in onCreate.
        unregisterReceiver(closeReceiver)
        (homeView?.parent as? ViewGroup)?.removeView(homeView)
        // Dropping the reference after detaching leaves the cached view free for the next
        // instance.
        homeView = null
        super.onDestroy()
    }
}
