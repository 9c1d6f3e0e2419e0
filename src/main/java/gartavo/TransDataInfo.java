package gartavo;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Jce struct whose fields travel by tag 0 to 4. Those tags fix the wire layout, so both sides must
 * keep them stable.
 */
public final class TransDataInfo extends JceStruct
{
    private static final long serialVersionUID = 0L;

    @Nullable
    public String strRecTrackMid = "";

    @Nullable
    public String strRecEffectId = "";

    public long duration = 0L;
    public int iTouchPointBegin = 0;

    @Nullable
    public String strRecLyricyId = "";

    /**
     * Every constructor first resets all fields and then assigns the given ones, so trailing
     * fields left out stay "" or 0.
     */
    public TransDataInfo()
    {
        this.strRecTrackMid = "";
        this.strRecEffectId = "";
        this.duration = 0L;
        this.iTouchPointBegin = 0;
        this.strRecLyricyId = "";
    }

    public TransDataInfo(String trackMid)
    {
        this.strRecTrackMid = "";
        this.strRecEffectId = "";
        this.duration = 0L;
        this.iTouchPointBegin = 0;
        this.strRecLyricyId = "";
        this.strRecTrackMid = trackMid;
    }

    public TransDataInfo(String trackMid, String effectId)
    {
        this.strRecTrackMid = "";
        this.strRecEffectId = "";
        this.duration = 0L;
        this.iTouchPointBegin = 0;
        this.strRecLyricyId = "";
        this.strRecTrackMid = trackMid;
        this.strRecEffectId = effectId;
    }

    public TransDataInfo(String trackMid, String effectId, long durationValue)
    {
        this.strRecTrackMid = "";
        this.strRecEffectId = "";
        this.duration = 0L;
        this.iTouchPointBegin = 0;
        this.strRecLyricyId = "";
        this.strRecTrackMid = trackMid;
        this.strRecEffectId = effectId;
        this.duration = durationValue;
    }

    public TransDataInfo(String trackMid, String effectId, long durationValue, int touchPointBegin)
    {
        this.strRecTrackMid = "";
        this.strRecEffectId = "";
        this.duration = 0L;
        this.iTouchPointBegin = 0;
        this.strRecLyricyId = "";
        this.strRecTrackMid = trackMid;
        this.strRecEffectId = effectId;
        this.duration = durationValue;
        this.iTouchPointBegin = touchPointBegin;
    }

    public TransDataInfo(String trackMid, String effectId, long durationValue, int touchPointBegin, String lyricId)
    {
        this.strRecTrackMid = "";
        this.strRecEffectId = "";
        this.duration = 0L;
        this.iTouchPointBegin = 0;
        this.strRecLyricyId = "";
        this.strRecTrackMid = trackMid;
        this.strRecEffectId = effectId;
        this.duration = durationValue;
        this.iTouchPointBegin = touchPointBegin;
        this.strRecLyricyId = lyricId;
    }

    @Override
    public void writeTo(JceOutputStream stream)
    {
        // A null string is skipped rather than written, so that tag is absent from the output.
        if (this.strRecTrackMid != null)
            stream.write(this.strRecTrackMid, 0);
        if (this.strRecEffectId != null)
            stream.write(this.strRecEffectId, 1);
        // The primitive fields are always written, even when zero.
        stream.write(this.duration, 2);
        stream.write(this.iTouchPointBegin, 3);
        if (this.strRecLyricyId != null)
            stream.write(this.strRecLyricyId, 4);
    }

    @Override
    public void readFrom(JceInputStream stream)
    {
        // Each tag is read with required set to false, so a payload that lacks a tag is not an
        // error.
        this.strRecTrackMid = stream.readString(0, false);
        this.strRecEffectId = stream.readString(1, false);
        // The current field value is passed in as the fallback for a missing tag.
        this.duration = stream.read(this.duration, 2, false);
        this.iTouchPointBegin = stream.read(this.iTouchPointBegin, 3, false);
        this.strRecLyricyId = stream.readString(4, false);
    }
}
