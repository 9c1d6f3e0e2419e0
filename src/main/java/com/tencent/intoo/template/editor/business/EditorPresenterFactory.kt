package com.tencent.intoo.template.editor.business

import android.content.Context
import android.view.ViewGroup
import com.tencent.intoo.template.EditorParam
import com.tencent.intoo.template.audiocut.AudioCutPanelUI
import com.tencent.intoo.template.audiocut.AudioCutPresenter
import com.tencent.intoo.template.audiocut.IAudioCutContract
import com.tencent.intoo.template.decals.DecalsPanelUI
import com.tencent.intoo.template.decals.DecalsPanelPresenter
import com.tencent.intoo.template.decals.IDecalsContract
import com.tencent.intoo.template.editor.ITemplateContract
import com.tencent.intoo.template.editor.TemplateEditorPresenter
import com.tencent.intoo.template.editor.head.HeaderPresenter
import com.tencent.intoo.template.editor.head.HeaderUI
import com.tencent.intoo.template.editor.head.IHeaderContract
import com.tencent.intoo.template.effect.EffectTabFragment
import com.tencent.intoo.template.effect.EffectTabPresenter
import com.tencent.intoo.template.effect.IEffectTabContract
import com.tencent.intoo.template.filter.FilterPanelPresenter
import com.tencent.intoo.template.filter.FilterPanelUI
import com.tencent.intoo.template.filter.IFilterContract
import com.tencent.intoo.template.lyric.ILyricTabContract
import com.tencent.intoo.template.lyric.LyricPanelPresenter
import com.tencent.intoo.template.lyric.LyricPanelUI
import com.tencent.intoo.template.music.IMusicContract
import com.tencent.intoo.template.music.MusicPresenter
import com.tencent.intoo.template.music.MusicTabUI
import com.tencent.intoo.template.preview.IPreviewUiContract
import com.tencent.intoo.template.preview.PreviewUi
import com.tencent.intoo.template.preview.PreviewUIPresenter
import com.tencent.intoo.template.scene.ISceneEditorTabContract
import com.tencent.intoo.template.scene.editortab.SceneEditorTabPresenter
import com.tencent.intoo.template.scene.ui.SceneEditorTabFragment
import com.tencent.intoo.template.volume.IVolumeContract
import com.tencent.intoo.template.volume.presenter.VolumePresenter
import com.tencent.intoo.template.volume.ui.VolumePanelUI

/**
 * Builds the presenters of the template editor; each one is bound to the node view
 * that the main UI returns for the given mode type number.
 */
class EditorPresenterFactory(
    private val mMainPresenter: TemplateEditorPresenter,
    private val mMainUI: ITemplateContract.ITemplateUI
) {

    /**
     * Each call builds a new UI and presenter; calling twice binds two presenters to the same node
     * view.
     */
    fun createHeaderPresenter(param: EditorParam): IHeaderContract.IHeaderPresenter {
        // Header and preview wrap the node view in a new UI object instead of casting it, so those
        // node views need not be UI classes themselves.
        val ui = HeaderUI(mMainUI.findNodeViewByModeType(6))
        return HeaderPresenter(
            ui,
            param
        )
    }

    fun createPreviewPresenter(): IPreviewUiContract.IPreviewPresenter {
        val ui = PreviewUi(mMainUI.findNodeViewByModeType(0))
        val presenter = PreviewUIPresenter(ui)
        // The link to the main presenter is set after construction, so the constructor must not
        // depend on it.
        presenter.setTemplatePresenter(mMainPresenter)
        return presenter
    }

    fun createAudioCutPresenter(): IAudioCutContract.IAudioCutPresenter {
        // The cast assumes the node view for mode type 1 is itself an AudioCutPanelUI; any other
        // view throws ClassCastException here, and a null result throws too because the cast is to
        // a non-null type.
        val ui = mMainUI.findNodeViewByModeType(1) as AudioCutPanelUI
        val presenter = AudioCutPresenter(ui)
        presenter.setTemplatePresenter(mMainPresenter)
        return presenter
    }

    fun createFilterPresenter(): IFilterContract.IFilterPanelPresenter {
        val ui = mMainUI.findNodeViewByModeType(2) as FilterPanelUI
        val presenter = FilterPanelPresenter(ui)
        presenter.setTemplatePresenter(mMainPresenter)
        return presenter
    }

    /**
     * Unlike the other panels, the volume presenter is never linked to the main presenter; it gets
     * only its UI.
     */
    fun createVolumePresenter(): IVolumeContract.IVolumePresenter {
        val ui = mMainUI.findNodeViewByModeType(7) as VolumePanelUI
        return VolumePresenter(ui)
    }

    fun createSceneTabPresenter(context: Context, param: EditorParam): ISceneEditorTabContract.ISceneTabPresenter {
        val ui = SceneEditorTabFragment(
            context,
            mMainUI.findNodeViewByModeType(12) as ViewGroup,
            param
        )
        val presenter = SceneEditorTabPresenter(context, param, ui)
        presenter.setTemplatePresenter(mMainPresenter)
        return presenter
    }

    fun createDecalsPresenter(): IDecalsContract.IDecalsPresenter {
        val ui = mMainUI.findNodeViewByModeType(5) as DecalsPanelUI
        val presenter = DecalsPanelPresenter(ui)
        presenter.setTemplatePresenter(mMainPresenter)
        return presenter
    }

    fun createLyricPresenter(): ILyricTabContract.ILyricTabPresenter {
        val ui = mMainUI.findNodeViewByModeType(8) as LyricPanelUI
        val presenter = LyricPanelPresenter(ui)
        presenter.setTemplatePresenter(mMainPresenter)
        return presenter
    }

    fun createMusicPresenter(param: EditorParam): IMusicContract.IMusicPresenter {
        val ui = mMainUI.findNodeViewByModeType(13) as MusicTabUI
        // The param is set on the UI before the presenter is built, so MusicPresenter's
        // constructor can already read it from the view.
        ui.mEditorParam = param
        val presenter = MusicPresenter(ui)
        presenter.setTemplatePresenter(mMainPresenter)
        return presenter
    }

    fun createEffectPresenter(param: EditorParam): IEffectTabContract.IEffectTabPresenter {
        val ui = mMainUI.findNodeViewByModeType(9) as EffectTabFragment
        // As with the music tab, the param goes onto the fragment before EffectTabPresenter is
        // created, so the presenter never sees the fragment without it.
        ui.mEditorParam = param
        val presenter = EffectTabPresenter(ui)
        presenter.setTemplatePresenter(mMainPresenter)
        return presenter
    }

    companion object
}
