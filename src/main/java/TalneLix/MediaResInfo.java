package TalneLix;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wire struct whose fields are identified by numeric tags 0 to 7, not by name or declaration
 * order. Every field is optional on read, so an absent tag leaves the current value in place.
 */
public final class MediaResInfo extends JceStruct {
    private static final long serialVersionUID = 0;
    @Nullable
    public String strAudio2Txt = "";
    public long uiErrorCode = 0;
    public long uiEvilLabel = 0;
    public long uiEvilLevel = 0;
    public long uiNormal = 0;
    public long uiPorn = 0;
    public long uiSex = 0;
    public long uiUygurTibetan = 0;

    public MediaResInfo() {
    }

    public MediaResInfo(long uiErrorCode) {
        this.uiErrorCode = uiErrorCode;
    }

    public MediaResInfo(long uiErrorCode, long uiEvilLevel) {
        this.uiErrorCode = uiErrorCode;
        this.uiEvilLevel = uiEvilLevel;
    }

    public MediaResInfo(long uiErrorCode, long uiEvilLevel, long uiEvilLabel) {
        this.uiErrorCode = uiErrorCode;
        this.uiEvilLevel = uiEvilLevel;
        this.uiEvilLabel = uiEvilLabel;
    }

    public MediaResInfo(long uiErrorCode, long uiEvilLevel, long uiEvilLabel, long uiPorn) {
        this.uiErrorCode = uiErrorCode;
        this.uiEvilLevel = uiEvilLevel;
        this.uiEvilLabel = uiEvilLabel;
        this.uiPorn = uiPorn;
    }

    public MediaResInfo(long uiErrorCode, long uiEvilLevel, long uiEvilLabel, long uiPorn, long uiSex) {
        this.uiErrorCode = uiErrorCode;
        this.uiEvilLevel = uiEvilLevel;
        this.uiEvilLabel = uiEvilLabel;
        this.uiPorn = uiPorn;
        this.uiSex = uiSex;
    }

    public MediaResInfo(long uiErrorCode, long uiEvilLevel, long uiEvilLabel, long uiPorn, long uiSex, long uiNormal) {
        this.uiErrorCode = uiErrorCode;
        this.uiEvilLevel = uiEvilLevel;
        this.uiEvilLabel = uiEvilLabel;
        this.uiPorn = uiPorn;
        this.uiSex = uiSex;
        this.uiNormal = uiNormal;
    }

    public MediaResInfo(long uiErrorCode, long uiEvilLevel, long uiEvilLabel, long uiPorn, long uiSex, long uiNormal, String strAudio2Txt) {
        this.uiErrorCode = uiErrorCode;
        this.uiEvilLevel = uiEvilLevel;
        this.uiEvilLabel = uiEvilLabel;
        this.uiPorn = uiPorn;
        this.uiSex = uiSex;
        this.uiNormal = uiNormal;
        this.strAudio2Txt = strAudio2Txt;
    }

    public MediaResInfo(long uiErrorCode, long uiEvilLevel, long uiEvilLabel, long uiPorn, long uiSex, long uiNormal, String strAudio2Txt, long uiUygurTibetan) {
        this.uiErrorCode = uiErrorCode;
        this.uiEvilLevel = uiEvilLevel;
        this.uiEvilLabel = uiEvilLabel;
        this.uiPorn = uiPorn;
        this.uiSex = uiSex;
        this.uiNormal = uiNormal;
        this.strAudio2Txt = strAudio2Txt;
        this.uiUygurTibetan = uiUygurTibetan;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Each read passes the current value as the type template and fallback, so decoding into a
        // fresh instance yields 0 or "" for any missing tag.
        this.uiErrorCode = jceInputStream.read(this.uiErrorCode, 0, false);
        this.uiEvilLevel = jceInputStream.read(this.uiEvilLevel, 1, false);
        this.uiEvilLabel = jceInputStream.read(this.uiEvilLabel, 2, false);
        this.uiPorn = jceInputStream.read(this.uiPorn, 3, false);
        this.uiSex = jceInputStream.read(this.uiSex, 4, false);
        this.uiNormal = jceInputStream.read(this.uiNormal, 5, false);
        // Tag 6 is optional, so strAudio2Txt can end up null after a read; callers should not
        // assume the "" default survives decoding.
        this.strAudio2Txt = jceInputStream.readString(6, false);
        this.uiUygurTibetan = jceInputStream.read(this.uiUygurTibetan, 7, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // Tags must match readFrom exactly; renumbering one side alone silently shifts every value
        // that follows.
        jceOutputStream.write(this.uiErrorCode, 0);
        jceOutputStream.write(this.uiEvilLevel, 1);
        jceOutputStream.write(this.uiEvilLabel, 2);
        jceOutputStream.write(this.uiPorn, 3);
        jceOutputStream.write(this.uiSex, 4);
        jceOutputStream.write(this.uiNormal, 5);
        // A null string is skipped rather than written, leaving tag 6 absent; the reader tolerates
        // that because the tag is optional.
        String audioText = this.strAudio2Txt;
        if (audioText != null) {
            jceOutputStream.write(audioText, 6);
        }
        jceOutputStream.write(this.uiUygurTibetan, 7);
    }
}
