package com.tencent.intoo.picture.music

import android.arch.lifecycle.LifecycleObserver
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.compoent_wrap.MusicTabItemInfo
import com.tencent.intoo.component.base.BaseFragment
import com.tencent.intoo.module.editor.widget.RecommendMusicList
import com.tencent.intoo.module.main.R
import com.tencent.karaoke.ui.utils.runOnUiThread
import solbedex.AssetItem
import eltaza.GetRecommendTrackRsp

class MusicTabFragment : BaseFragment(), LifecycleObserver {

    private var rootView: View? = null
    private var recommendList: RecommendMusicList? = null
    private var pendingSetupAction: Runnable? = null
    private var recommendReason: String = ""
    private var eventListener: MusicTabEventListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.picture_music_editor_tab_layout, container, false)
        // Registers with the activity lifecycle, not the view's, so the observer lives as long as
        // the activity.
        activity?.lifecycle?.addObserver(this)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // rootView is set in onCreateView, which always runs before this, so the non-null
        // assertion holds here.
        this.recommendList = rootView!!.findViewById(R.id.production_music_tab_recycler_view)
        view.findViewById<TextView>(R.id.production_rec_music_tips)?.apply {
            // Shows a reason set before the view existed; setRecommendReason only updates the text
            // while a view is present.
            text = recommendReason
        }
        executePendingSetupAction()
    }

    fun setup(
        assetItems: ArrayList<AssetItem>,
        musicList: List<MusicTabItemInfo>,
        selected: MusicTabItemInfo?,
        preloadRsp: GetRecommendTrackRsp?,
        pageFrom: String
    ) {
        // The action looks up the list itself instead of using recommendList, so it works
        // whichever of onViewCreated or setup runs first, as long as rootView has been inflated.
        val setupAction = Runnable {
            rootView!!.findViewById<RecommendMusicList>(R.id.production_music_tab_recycler_view).apply {
                setup(this@MusicTabFragment, assetItems, musicList,
                    preloadRsp, pageFrom)
                // Goes through the fragment's setSelectedMusic, which posts to the UI thread and
                // logs when recommendList is still null.
                this@MusicTabFragment.setSelectedMusic(selected)
                // Each callback forwards to eventListener as read at click time, so a listener
                // replaced later still receives events.
                setEventListener(object : RecommendMusicList.EventListener {
                    override fun onClickQQMusicEntry() {
                        eventListener?.onClickQQMusicEntry()
                    }

                    override fun onClickKgUgcEntry() {
                        eventListener?.onClickKgUgcEntry()
                    }

                    override fun onClickMyFavoritesEntry() {
                        eventListener?.onClickMyFavoritesEntry()
                    }

                    override fun onSelectMusic(music: MusicTabItemInfo) {
                        eventListener?.onSelectMusic(music)
                    }

                    override fun onCutSelectedMusic(music: MusicTabItemInfo) {
                        eventListener?.onCutSelectedMusic(music)
                    }
                })
            }
        }
        // Until the view exists the setup is kept and run from onViewCreated
        if (view != null) {
            runOnUiThread { setupAction.run() }
        } else {
            // Only the latest call is kept; an earlier pending setup is replaced, and
            // onViewCreated runs it on the next view creation.
            pendingSetupAction = setupAction
        }
    }

    interface MusicTabEventListener {
        fun onClickQQMusicEntry()
        fun onClickKgUgcEntry()
        fun onClickMyFavoritesEntry()
        fun onSelectMusic(music: MusicTabItemInfo)
        fun onCutSelectedMusic(music: MusicTabItemInfo)
    }

    fun setMusicTabEventListener(listener: MusicTabEventListener?) {
        eventListener = listener
    }

    fun setRecommendReason(reason: String) {
        this.recommendReason = reason
        view?.findViewById<TextView>(R.id.production_rec_music_tips)?.apply {
            text = reason
        }
    }

    fun setSelectedMusic(music: MusicTabItemInfo?) {
        // Posted to the UI thread; a null recommendList at that time is only logged and the
        // selection is dropped.
        runOnUiThread {
            if (recommendList == null) {
                LogUtil.w("MusicTabFragment", "recommendList not set yet, fail to set selected music: "
                    + music?.getMusicName() + " - " + music?.getSingerName() + " - " + music?.getMusicId())
            }
            recommendList?.setSelectedItem(music)
        }
    }

    fun cancelAutoSwitchPendingMusic() {
        recommendList?.cancelAutoSwitchPendingMusic()
    }

    override fun onPageLeave() {
        super.onPageLeave()
        recommendList?.onPageLeave()
    }

    fun onShow() {
        recommendList?.onPageEntry()
    }

    fun onHide() {
        recommendList?.onPageLeave()
    }

    private fun executePendingSetupAction() {
        // The action is not cleared after running, so a recreated view runs the same setup again
        // with its original arguments.
        pendingSetupAction?.run()
    }

    fun appendUserChoosenMusic(music: MusicTabItemInfo) {
        // As with setSelectedMusic, the music is dropped with a warning if the list is not bound
        // yet.
        runOnUiThread {
            if (recommendList == null) {
                LogUtil.w("MusicTabFragment", "recommendList not set yet, fail to append user choosen music: "
                    + music.getMusicName() + " - " + music.getSingerName() + " - " + music.getMusicId())
            }
            recommendList?.appendUserChoosenMusic(music)
        }
    }
}
