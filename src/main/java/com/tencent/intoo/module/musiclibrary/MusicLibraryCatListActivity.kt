/*
 * Reads a SongSheetData from the intent, titles the page with its name, and builds a page view
 * whose recycler has a header scaling against the background image. The list adapter gets the
 * sheet's id and type, and the page asks for data straight away. Visibility and destroy go to the
 * page view, and a receiver on the library's close action finishes this screen along with the
 * library.
 */
package com.tencent.intoo.module.musiclibrary

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import com.tencent.component.media.image.view.AsyncImageView
import com.tencent.intoo.component.base.BaseActivity
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.musiclibrary.adapter.MusiclibraryCatListAdapter
import com.tencent.intoo.module.musiclibrary.data.SongSheetData
import com.tencent.intoo.module.musiclibrary.view.CatHeadView
import com.tencent.intoo.module.musiclibrary.view.MusiclibraryPageView
import com.tencent.karaoke.ui.widget.CommonTitleView

/**
 * A song sheet's tracks (route "musiclib_cate_list", the sheet under "cat_param"): its cover and
 * name above the list, whose rows play, download and hand a track back as the library's do. It
 * closes with the library.
 */
class MusicLibraryCatListActivity : BaseActivity() {

    private var pageView: MusiclibraryPageView? = null
    private var adapter: MusiclibraryCatListAdapter? = null

    private val closeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_musiclib_cat_list)
        // May be null; the title then shows empty and the adapter uses the fallbacks below.
        val sheet: SongSheetData? = intent.getParcelableExtra("cat_param")
        val title = findViewById<CommonTitleView>(R.id.musiclib_cat_title)
        title.setMainTitle(sheet?.getSheetName() ?: "")
        // Back closes only this screen, not the library.
        title.setBackClickListener { finish() }
        val page = MusiclibraryPageView(this)
        findViewById<android.view.ViewGroup>(R.id.musiclib_cat_container).addView(page)
        val head = CatHeadView(this)
        page.getRecyclerView().addHeaderView(head)
        head.initScaleView(sheet, page.getRecyclerView(), findViewById<AsyncImageView>(R.id.musiclib_cat_background), null)
        adapter = MusiclibraryCatListAdapter(this).apply {
            // Without a sheet the list id is -1 and the request type is 2.
            trackListId = sheet?.id ?: -1L
            requestType = sheet?.type ?: 2
        }
        page.setAdatper(adapter!!)
        page.updateData(true)
        pageView = page
        registerReceiver(closeReceiver, IntentFilter(MusicLibraryActivity.ACTION_CLOSE))
    }

    override fun onPageShow(isBackToFront: Boolean) {
        // The page view gets true on a first show and false on a return to the front.
        pageView?.onPageShow(!isBackToFront)
    }

    override fun onPageLeave() {
        pageView?.onPageLeave()
    }

    override fun onDestroy() {
        // Pairs with the registration at the end of onCreate.
        unregisterReceiver(closeReceiver)
        pageView?.onDestroy()
        super.onDestroy()
    }
}
