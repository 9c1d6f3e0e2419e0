package com.tencent.intoo.template.volume.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.module.main.R
import com.tencent.intoo.template.editor.BaseAnimationPanel
import com.tencent.intoo.template.volume.IVolumeContract

class VolumePanelUI @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseAnimationPanel(context, attrs, defStyleAttr), IVolumeContract.IVolumePanelUI {
    companion object {
        private const val TAG = "VolumePanelUI"
    }

    private var presenter: IVolumeContract.IVolumePresenter? = null

    /**
     * These lookups run during construction, so they rely on the base class having inflated
     * getLayoutResId() before this subclass's property initializers run.
     */
    private var applyAllBtn: TextView = findViewById(R.id.volume_apply_all)

    private var videoVolumeSeekBar: VolumeSeekBar = findViewById(R.id.production_global_volume_video_sound)
    private var globalSoundSeekBar: VolumeSeekBar = findViewById(R.id.production_global_volume_bgm_sound)

    private var cancelBtn: View = findViewById(R.id.production_panel_cancel)
    private var ensureBtn: View = findViewById(R.id.production_panel_confirm)

    override fun getLayoutResId(): Int {
        return R.layout.production_global_volume_config_layout
    }

    init {
        // Only user drags reach the presenter; programmatic progress set by updateVideoVolume also
        // fires this listener but fromUser is false, so presenter updates don't echo back.
        videoVolumeSeekBar.setOnSeekBarChangeListener(object : android.widget.SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: android.widget.SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    LogUtil.d(TAG, "VideoVolumeSeekBar onProgressChanged")
                    setVideoVolumeIcon(progress)
                    presenter?.onAdjustVideoVolume(videoVolumeSeekBar.percentage)
                }
            }

            override fun onStartTrackingTouch(seekBar: android.widget.SeekBar?) {
                LogUtil.d(TAG, "VideoVolumeSeekBar onStartTrackingTouch")
            }

            override fun onStopTrackingTouch(seekBar: android.widget.SeekBar?) {
                LogUtil.d(TAG, "VideoVolumeSeekBar onStopTrackingTouch")
                // The final value is sent again on release so the presenter can commit it,
                // separate from the live updates sent while dragging.
                presenter?.onAdjustVideoVolumeFinish(videoVolumeSeekBar.percentage)
            }
        })

        globalSoundSeekBar.setOnSeekBarChangeListener(object : android.widget.SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: android.widget.SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    LogUtil.d(TAG, "VideoVolumeSeekBar onProgressChanged")
                    setGlobalSoundIcon(progress)
                    presenter?.onAdjustGlobalSound(globalSoundSeekBar.percentage)
                }
            }

            override fun onStartTrackingTouch(seekBar: android.widget.SeekBar?) {
                LogUtil.d(TAG, "GlobalSoundSeekBar onStartTrackingTouch")
            }

            override fun onStopTrackingTouch(seekBar: android.widget.SeekBar?) {
                LogUtil.d(TAG, "GlobalSoundSeekBar onStopTrackingTouch")
                presenter?.onAdjustGlobalSoundFinish(globalSoundSeekBar.percentage)
            }
        })

        cancelBtn.setOnClickListener {
            presenter?.onClickCancelBtn()
        }

        ensureBtn.setOnClickListener {
            // Both sliders are read at click time, so confirm and apply-all always send what the
            // bars currently show.
            presenter?.onClickEnsureBtn(videoVolumeSeekBar.percentage, globalSoundSeekBar.percentage)
        }

        applyAllBtn.setOnClickListener {
            presenter?.onClickApplyAllBtn(videoVolumeSeekBar.percentage, globalSoundSeekBar.percentage)
        }
    }

    /**
     * A null presenter is allowed; every callback uses a safe call, so input is ignored until one
     * is set.
     */
    override fun setPresenter(presenter: IVolumeContract.IVolumePresenter?) {
        this.presenter = presenter
    }

    /**
     * The icon is updated before progress is assigned because the listener skips icon changes for
     * non-user updates.
     */
    override fun updateVideoVolume(progress: Int) {
        setVideoVolumeIcon(progress)
        videoVolumeSeekBar.setProgress(progress)
    }

    override fun updateGlobalSound(progress: Int) {
        setGlobalSoundIcon(progress)
        globalSoundSeekBar.setProgress(progress)
    }

    /**
     * Tracks the icon last set so the unmuted icon is reapplied only on the transition away from
     * zero, e.g. 0 then 5 swaps once, 5 then 6 does nothing.
     */
    private var videoVolumeMuted = false
    private fun setVideoVolumeIcon(progress: Int) {
        if (progress == 0) {
            videoVolumeSeekBar.updateTipsIcon(R.drawable.scene_originalsound_mute)
            videoVolumeMuted = true
        } else if (videoVolumeMuted){
            videoVolumeSeekBar.updateTipsIcon(R.drawable.scene_originalsound)
            videoVolumeMuted = false
        }
    }

    private var globalSoundMuted = false
    private fun setGlobalSoundIcon(progress: Int) {
        if (progress == 0) {
            globalSoundSeekBar.updateTipsIcon(R.drawable.scene_bgm_mute)
            globalSoundMuted = true
        } else if (globalSoundMuted){
            globalSoundSeekBar.updateTipsIcon(R.drawable.scene_bgm)
            globalSoundMuted = false
        }
    }


    override fun updateVideoVolumeTips(tips: String) {
        videoVolumeSeekBar.setTips(tips)
    }

    override fun updateGlobalSoundTips(tips: String) {
        globalSoundSeekBar.setTips(tips)
    }

    override fun setVideoVolumeVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the panel layout closes the gap.
        videoVolumeSeekBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setApplyAllBtnVisible(visible: Boolean) {
        applyAllBtn.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setPanelVisible(visible: Boolean, listener: android.view.animation.Animation.AnimationListener?) {
        setVisibleAnimated(visible, listener)
    }

}
