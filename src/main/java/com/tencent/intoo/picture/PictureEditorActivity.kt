package com.tencent.intoo.picture

import android.content.Intent
import android.os.Bundle
import android.support.v4.content.res.ResourcesCompat
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.analyse.data.MediaFileData
import com.tencent.intoo.compoent_wrap.MusicTabItemInfo
import com.tencent.intoo.component.base.BaseActivity
import com.tencent.intoo.component.utils.NavigationBarUtil
import com.tencent.intoo.component.utils.jce.ParcelableJceStruct
import com.tencent.intoo.module.combination.draft.DraftBoxAgent
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.publish.publish.report.PublishReportHelper
import com.tencent.intoo.template.isNotchScreen
import com.tencent.portal.annotations.Destination
import java.util.UUID
import solbedex.AssetItem
import eltaza.GetRecommendTrackRsp
import talvivan.TrackBaseInfo

/**
 * This activity only wires the UI to the presenter and passes back, page, and intent events to
 * them.
 */
@Destination(url = "intoo://intoo.com/picture_editor_home", description = "图集编辑器主页", launcher = "activity")
class PictureEditorActivity : BaseActivity() {

    private var sourceFrom: String? = null
    private var materials: ArrayList<MediaFileData>? = null
    private var materialAssets: ArrayList<AssetItem>? = null
    private var preloadMusicList: GetRecommendTrackRsp? = null
    private var editorUI: PictureEditorContract.View? = null
    private var editorPresenter: PictureEditorContract.Presenter? = null
    private var isNotch: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.production_picture_layout)
        // Runs first so that a publish report helper exists before the presenter is created and
        // started.
        ensurePublishReporterHelperCreated()

        val window = window
        window.statusBarColor = ResourcesCompat.getColor(resources, R.color.page_bg_color, null)

        //非刘海屏时进入全屏模式
        isNotch = isNotchScreen(this)
        if (!isNotch) {
            NavigationBarUtil.setFullScreenMode(window)
        }

        // Must fill the fields before the presenter reads them. Missing extras fall back to empty
        // lists, an empty response, and an empty source.
        initData()

        val ui = PictureEditorUI(this)
        val presenter = PictureEditorPresenter(
            this,
            this.materials ?: emptyList(),
            this.materialAssets ?: arrayListOf(),
            this.preloadMusicList ?: GetRecommendTrackRsp(),
            this.sourceFrom ?: ""
        )
        ui.presenter = presenter
        presenter.ui = ui
        presenter.start()
        editorUI = ui
        editorPresenter = presenter
    }

    /**
     * Notched screens keep the status bar (immersive) and others go fullscreen, matching the mode
     * set in onCreate.
     */
    override fun pageStyle(): Int = if (isNotchScreen(this)) STYLE_IMMERSIVE else STYLE_IMMERSIVE_FULLSCREEN

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // APPLY_TRACK takes priority over EDIT_TRACK when both are present, and the same order
        // chooses the presenter call below.
        val titleData: MusicTabItemInfo? = when {
            intent != null && intent.hasExtra("APPLY_TRACK") -> {
                LogUtil.i("PictureEditorActivity", "onNewIntent >>> get extra data using key: APPLY_TRACK")
                val parcel = intent.getParcelableExtra<ParcelableJceStruct>("APPLY_TRACK")
                parcel.jceStruct as TrackBaseInfo
            }
            intent != null && intent.hasExtra("EDIT_TRACK") -> {
                LogUtil.i("PictureEditorActivity", "onNewIntent >>> get extra data using key: EDIT_TRACK")
                val parcel = intent.getParcelableExtra<ParcelableJceStruct>("EDIT_TRACK")
                parcel.jceStruct as TrackBaseInfo
            }
            else -> {
                LogUtil.w("PictureEditorActivity", "onNewIntent >>> can not get extra data from intent, skip!")
                null
            }
        }?.let {
            MusicTabItemInfo(it, null)
        }

        titleData?.let {
            LogUtil.i("PictureEditorActivity", "onNewIntent >>> music: ${it.musicName} - ${it.singerName} - ${it.musicId}")
            // Falls back to music_recommend when the caller did not say where the music came from.
            it.musicFrom = intent?.getStringExtra("MusicFrom") ?: "music_recommend"
            when {
                intent?.hasExtra("APPLY_TRACK") == true -> {
                    editorPresenter?.onReceiveMusicHallMusic(it)
                }
                intent?.hasExtra("EDIT_TRACK") == true -> {
                    editorPresenter?.onRequestCutMusic(it)
                }
                else -> {}
            }
        }
    }

    /**
     * super is not called, so the UI alone decides whether the page closes.
     */
    override fun onBackPressed() {
        editorUI?.onBackPressed()
    }

    override fun onPageEntry() {
        super.onPageEntry()
        editorPresenter?.onPageEntry()
    }

    override fun onPageLeave() {
        super.onPageLeave()
        editorPresenter?.onPageLeave()
    }

    override fun onPageShow(isBackToFront: Boolean) {
        super.onPageShow(isBackToFront)
        editorPresenter?.onPageShow(isBackToFront)
    }

    override fun isLight(): Boolean {
        return false
    }
    private fun initData() {
        // as? gives null instead of throwing when an extra is missing or is not an ArrayList.
        materials = intent.getSerializableExtra("RawMaterial") as? ArrayList<MediaFileData>
        materialAssets = intent.getSerializableExtra("AssetList") as? ArrayList<AssetItem>
        preloadMusicList = intent.getParcelableExtra<ParcelableJceStruct>("MusicTabList")?.jceStruct as? GetRecommendTrackRsp
        sourceFrom = intent.getStringExtra("source") ?: ""
    }

    private fun ensurePublishReporterHelperCreated() {
        // An existing helper is kept, so reopening the editor does not reset its id or
        // create_from.
        val helper = PublishReportHelper.get()
        if (helper != null) {
            LogUtil.i("PictureEditorActivity", "already created publish report helper before: ${helper.id}")
            return
        }
        val fromPageSource = intent.getStringExtra("source")
        val draftBoxFromPage = DraftBoxAgent.getRestoreData()?.fromPage
        LogUtil.i(
            "TemplateActivity",
            "ensurePublishReporterHelperCreated() >>> fromPageSource=" +
                "$fromPageSource,  draftBoxFromPage=$draftBoxFromPage"
        )

        // fromPageName : 草稿箱跳转长图编辑页会带草稿的来源页面名称，否则设置为ugc，草稿编辑的时候优先使用草稿of fromPage
        val fromPageName: String =
            if (draftBoxFromPage == null || draftBoxFromPage.isBlank() || fromPageSource != "source_draft") {
                "ugc"
            } else {
                draftBoxFromPage
            }
        LogUtil.i("TemplateActivity", "ensurePublishReporterHelperCreated() >>> set from page to $fromPageName")
        PublishReportHelper.create("long_picture_${UUID.randomUUID()}")
            .addUnTrack("create_from", fromPageName)
    }

}
