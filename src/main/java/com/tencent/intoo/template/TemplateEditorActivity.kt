/*
 * Hosts the template editor as a passive view. It owns only which panel shows and whether the
 * preview fills the screen, and forwards every lifecycle, page and result callback to the
 * presenter unchanged. The presenter is built in onCreate, registers itself through setPresenter,
 * then gets start with the launch intent, so every later forward finds it; before that, the null
 * checks skip the forwards.
 */
package com.tencent.intoo.template

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v4.content.res.ResourcesCompat
import android.view.View
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.base.BaseActivity
import com.tencent.intoo.component.utils.NavigationBarUtil
import com.tencent.intoo.module.main.R
import com.tencent.intoo.template.editor.ITemplateContract
import com.tencent.intoo.template.editor.TemplateEditorPresenter
import com.tencent.karaoke.ui.dialog.ICommonDialog
import com.tencent.portal.annotations.Destination

/**
 * The template video editor's page: the header, the live preview, the scene bar and the panels,
 * each a node view that the presenter's factory finds by its mode type; one panel shows at a time
 * (0: none, 2: filter, 3: music cut, 4: volume, 5: decals, 6: lyric, 7: effect, 8: music). The
 * page hands its lifecycle, back key and new intents to [TemplateEditorPresenter].
 */
@Destination(url = "intoo://intoo.com/template_editor_home", description = "模板视频编辑器", launcher = "activity")
class TemplateEditorActivity : BaseActivity(), ITemplateContract.ITemplateUI {

    private var mPresenter: ITemplateContract.ITemplatePresenter? = null
    /**
     * The number of the panel on show, 0 when none; it alone decides isShowPanel, isShowEffectTab
     * and the scene bar.
     */
    private var mWhichPanel = 0
    /**
     * Kept so that showPanel does not bring the scene bar back while the preview fills the screen.
     */
    private var mIsFullScreen = false
    /**
     * Set in onCreate before the presenter exists; any read before that throws.
     */
    private lateinit var mHeaderView: View
    private lateinit var mSceneBarView: View
    private lateinit var mFullScreenCover: android.widget.ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.template_editor_activity)
        window.statusBarColor = ResourcesCompat.getColor(resources, R.color.page_bg_color, null)
        // Notch screens keep their bars; pageStyle picks the matching style.
        if (!isNotchScreen(this)) {
            NavigationBarUtil.setFullScreenMode(window)
        }
        mHeaderView = findViewById(R.id.template_editor_header_node)
        mSceneBarView = findViewById(R.id.template_editor_scene_node)
        mFullScreenCover = findViewById(R.id.template_editor_full_screen_cover)

        val param = EditorParam.fromIntent(intent)
        LogUtil.i(TAG, "onCreate, $param")
        // The presenter sets itself on this page (setPresenter) and builds its panels from the
        // node views, so the layout must be in place first.
        TemplateEditorPresenter(this, this, param)
        mPresenter?.start(intent)
    }

    override fun pageStyle(): Int = if (isNotchScreen(this)) STYLE_IMMERSIVE else STYLE_IMMERSIVE_FULLSCREEN

    override fun setPresenter(presenter: ITemplateContract.ITemplatePresenter) {
        mPresenter = presenter
    }

    override fun findNodeViewByModeType(modeType: Int): View {
        // These mode types are a numbering of their own, apart from the panel numbers showPanel
        // takes; e.g. mode 1 is the audio cut panel. A mode with no node throws rather than return
        // null.
        val id = when (modeType) {
            0 -> R.id.template_editor_preview_node
            1 -> R.id.template_editor_audio_cut_panel
            2 -> R.id.template_editor_filter_panel
            5 -> R.id.template_editor_decals_panel
            6 -> R.id.template_editor_header_node
            7 -> R.id.template_editor_volume_panel
            8 -> R.id.template_editor_lyric_panel
            9 -> R.id.template_editor_effect_panel
            12 -> R.id.template_editor_scene_node
            13 -> R.id.template_editor_music_panel
            else -> throw IllegalArgumentException("no node view of mode type $modeType")
        }
        return findViewById(id)
    }

    override fun getWhichPanel(): Int = mWhichPanel

    override fun isShowPanel(): Boolean = mWhichPanel != 0

    /**
     * Reads the header's visibility, which only setPreviewAreaFullScreen changes on this page.
     */
    override fun isShowTopBar(): Boolean = mHeaderView.visibility == View.VISIBLE

    override fun isShowEffectTab(): Boolean = mWhichPanel == 7

    /** A panel takes the scene bar's place; panel 0 brings the scene bar back. */
    override fun showPanel(panel: Int) {
        LogUtil.i(TAG, "showPanel $mWhichPanel -> $panel")
        mWhichPanel = panel
        // Any other panel hides the scene bar. Panel 0 shows it unless the preview is full screen,
        // so closing a panel in full screen leaves the bar hidden.
        mSceneBarView.visibility = if (panel == 0 && !mIsFullScreen) View.VISIBLE else View.GONE
    }

    /** Full screen hides the header and the scene bar; the preview's last frame covers the switch. */
    override fun setPreviewAreaFullScreen(isFullScreen: Boolean, bitmap: Bitmap) {
        mIsFullScreen = isFullScreen
        val barVisibility = if (isFullScreen) View.GONE else View.VISIBLE
        mHeaderView.visibility = barVisibility
        // The same rule as showPanel, so leaving full screen with a panel open keeps the bar
        // hidden.
        mSceneBarView.visibility = if (!isFullScreen && mWhichPanel == 0) View.VISIBLE else View.GONE
        if (isFullScreen) {
            mFullScreenCover.setImageBitmap(bitmap)
            mFullScreenCover.visibility = View.VISIBLE
            // Posted to the view's queue, so the cover hides only on a later pass of the main
            // loop, after the switch has been handled.
            mFullScreenCover.post { mFullScreenCover.visibility = View.GONE }
        } else {
            // Dropping the bitmap keeps the cover from holding the frame once the preview is back.
            mFullScreenCover.setImageBitmap(null)
            mFullScreenCover.visibility = View.GONE
            NavigationBarUtil.hideNavigationBar(window)
        }
    }

    /** The karaoke work's accompaniment can't be had: the user is told, and the editor closes. */
    override fun showKaraokeBgmNotAvailableDialog() {
        // No dialog is shown on a page that is already closing.
        if (isFinishing) return
        ICommonDialog.CommonDialogBuilder(this)
                .setTitle(getString(R.string.template_karaoke_bgm_not_available))
                .setPositiveButton(getString(R.string.template_karaoke_bgm_ok)) { _, _ ->
                    mPresenter?.onNormalExitDraft()
                    finish()
                }
                .setCancelable(false)
                .show()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            // Replaced first, so later getIntent calls return the new intent too.
            setIntent(intent)
            mPresenter?.onActivityNewIntent(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        mPresenter?.onActivityResume()
    }

    override fun onPause() {
        super.onPause()
        mPresenter?.onActivityPause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A missing result intent is passed on as an empty one, so the presenter always gets a
        // non-null intent.
        mPresenter?.onActivityResult(requestCode, resultCode, data ?: Intent())
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mPresenter?.OnActivityConfigurationChanged(newConfig)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onActivityDestroy()
    }

    /** super is not called: the presenter closes a panel, leaves the edit bar, or asks to leave. */
    override fun onBackPressed() {
        mPresenter?.doClickBackBtn()
    }

    override fun onPageEntry() {
        super.onPageEntry()
        mPresenter?.onPageEntry()
    }

    override fun onPageLeave() {
        super.onPageLeave()
        mPresenter?.onPageLeave()
    }

    override fun onPageShow(isBackToFront: Boolean) {
        super.onPageShow(isBackToFront)
        mPresenter?.onPageShow(isBackToFront)
    }

    override fun isLight(): Boolean = false

    companion object {
        private const val TAG = "TemplateEditorActivity"
    }
}
