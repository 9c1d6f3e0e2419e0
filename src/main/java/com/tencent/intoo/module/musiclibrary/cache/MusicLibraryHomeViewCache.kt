package com.tencent.intoo.module.musiclibrary.cache

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.ViewGroup
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.module.musiclibrary.view.MusicLibraryHomeView

class MusicLibraryHomeViewCache private constructor() {

    private var homeView: MusicLibraryHomeView? = null

    var pageEntryFrom: String = ""

    /**
     * [resultActivityUrl]
     * 整个页面的返回上一个页面的Activity的路由
     */
    var resultActivityUrl:String="intoo://intoo.com/template_editor_home"

    /**
     * [getCacheView]
     * 选择TabFragment
     * @param index 默认选择哪一个Tab
     */
    @Synchronized
    fun getCacheView(index: Int, categoryId: Int, templateId: Long, pageEntryFrom: String, resultActivityUrl:String): MusicLibraryHomeView {
        // Only the first call after a close broadcast builds a view; later calls keep the stored
        // pageEntryFrom and resultActivityUrl and only switch the selected tab.
        if (homeView == null) {
            this.pageEntryFrom = pageEntryFrom
            // An empty url falls back to the template editor home route, so resultActivityUrl is
            // never empty here.
            this.resultActivityUrl=if(resultActivityUrl.isEmpty()){
                "intoo://intoo.com/template_editor_home"
            }else{
                resultActivityUrl
            }
            // The view is built on the application context so it can outlive any single Activity
            // that hosts it.
            homeView = MusicLibraryHomeView(AppContextHolder.context)
            homeView?.initWithParams(index, categoryId, templateId)
        } else {
            homeView?.selectTab(index)
        }
        return homeView!!
    }

    private val mBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "intoo_BROADCAST_CLOSE_MUSICLIB_ACTION" -> {
                    // Detach from the current parent first so the cached view no longer sits in
                    // the closed page's hierarchy.
                    val view = homeView
                    if(view != null) {
                        val parent = view.parent
                        if (parent is ViewGroup) {
                            parent.removeView(view)
                        }
                    }
                    homeView?.finish()
                    // Clearing the cache makes the next getCacheView build and load a fresh view.
                    homeView = null
                    FavCacheManager.instance.clean()
                }
            }
        }
    }

    init {
        // The receiver is registered once per process, when the singleton is first created, and is
        // never unregistered.
        AppContextHolder.context.registerReceiver(mBroadcastReceiver, IntentFilter().apply { addAction("intoo_BROADCAST_CLOSE_MUSICLIB_ACTION") })
    }

    companion object {
        val instance: MusicLibraryHomeViewCache by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MusicLibraryHomeViewCache() }
    }
}
