package com.tencent.intoo.story.music.processor;

import com.tencent.component.utils.LogUtil;
import com.tencent.karaoke.audiobasesdk.KaraMixer;
import com.tencent.karaoke.audiobasesdk.MixConfig;
import com.tencent.karaoke.recordsdk.media.audio.AudioBuffer;
import com.tencent.karaoke.recordsdk.media.audio.AudioData;
import com.tencent.karaoke.recordsdk.media.audio.KaraAudioDataCallback;

/**
 * Mixes an accompaniment buffer and a voice buffer through KaraMixer. A new instance counts as
 * released until init() runs.
 */
public class AudioEffectController implements KaraAudioDataCallback {
    protected volatile boolean mIsReleased;
    protected KaraMixer mixer;
    protected MixConfig mixConfig;

    public AudioEffectController() {
        this.mixConfig = new MixConfig();
        this.mIsReleased = true;
    }

    /**
     * Builds the mixer from the current mixConfig. Changes made to the config later are picked up
     * on each mix call, because the same object is passed in.
     */
    public void init() {
        this.mixer = new KaraMixer();
        this.mixer.init(this.mixConfig);
        this.mIsReleased = false;
    }

    /**
     * Copies fields into the existing config instead of replacing it, so the mixer keeps seeing
     * the same instance.
     */
    public void setConfig(MixConfig mixConfig) {
        this.mixConfig.channel = mixConfig.channel;
        this.mixConfig.leftVolum = mixConfig.leftVolum;
        this.mixConfig.rightDelay = mixConfig.rightDelay;
        this.mixConfig.rightVolum = mixConfig.rightVolum;
        this.mixConfig.sampleRate = mixConfig.sampleRate;
        this.mixConfig.mIsAcapella = mixConfig.mIsAcapella;
    }

    public MixConfig getConfig() {
        return this.mixConfig;
    }

    protected int mixAudio(AudioData obbData, AudioData micData, AudioData outData) {
        // This only logs. The mix is still attempted if a mixer exists.
        if(this.mIsReleased) {
            LogUtil.w("BaseAudioEffectController", "processAudioData -> has release");
        }

        byte[] obbBuffer = obbData.buffer;
        int obbCount = obbData.size;
        byte[] micBuffer = micData.buffer;
        int micCount = micData.size;
        // Stays -1 when no mixer exists, so callers treat the call as a failure.
        int result = -1;
        if(this.mixer != null) {
            MixConfig config = this.mixConfig;
            result = this.mixer.mix(obbBuffer, obbCount, micBuffer, micCount, outData.buffer, outData.buffer.length, config);
            // A non-negative result is the byte count written into outData. Negative values leave
            // outData.size unchanged.
            if(result >= 0) {
                outData.size = result;
            } else {
                LogUtil.d("BaseAudioEffectController", "processAudioData -> mix failed:" + result + ", obbCount : " + obbCount + ", micCount : " + micCount + ", configLeftVol:" + config.leftVolum + ", configRightVol:" + config.rightVolum);
            }
        }

        return result;
    }

    @Override
    public int onAudioData(AudioData obbData, AudioData micData, AudioData outData) {
        return this.mixAudio(obbData, micData, outData);
    }

    @Override
    public void onSeek() {
        // The mixer state is reset only after init, so any buffered mixing state from before the
        // seek is dropped.
        if(!this.mIsReleased) {
            if(this.mixer != null) {
                this.mixer.reset();
            }

        }
    }

    @Override
    public void onStop() {
    }

    @Override
    public int onAudioData(AudioData data) {
        return 0;
    }

    @Override
    public int onAudioData(AudioBuffer audioBuffer) {
        return 0;
    }

    /** Mixes {@link AudioBuffer} chunks through the same mixer as the {@link AudioData} ones. */
    @Override
    public int onAudioData(AudioBuffer accompanyData, AudioBuffer vocalData, AudioBuffer mixData) {
        if (this.mixer == null) {
            return -1;
        }
        int result = this.mixer.mix(accompanyData.data, accompanyData.size, vocalData.data, vocalData.size,
                mixData.data, mixData.data.length, this.mixConfig);
        if (result >= 0) {
            mixData.size = result;
        }
        return result;
    }
}
