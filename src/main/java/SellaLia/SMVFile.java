package SellaLia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wire form of one video's file record, encoded as JCE tags 0 to 13. Both ends match fields by tag
 * number, not by field name or position, so a tag must never be renumbered or reused; a new field
 * needs a new tag.
 */
public final class SMVFile extends JceStruct
{
    private static final long serialVersionUID = 0L;
    /**
     * Every int field starts at 0. readFrom passes each int's current value as its default, so an
     * absent tag leaves the field as it was, which is 0 on a fresh instance.
     */
    public int duration = 0;
    /**
     * May be null; writeTo then leaves tag 1 out of the stream instead of writing an empty string.
     */
    @Nullable
    public String nowatermark_file_id = "";
    public int nowatermark_mp4_720 = 0;
    public int nowatermark_mp4_1080 = 0;
    public int nowatermark_mp4_480 = 0;

    @Nullable
    public String file_id = "";

    public int mp4_320 = 0;

    public int mp4_640 = 0;

    public int mp4_1280 = 0;

    public int mp4_1920 = 0;

    // begin hls stream
    public int hls_320 = 0;

    public int hls_640 = 0;

    public int hls_1280 = 0;

    public int hls_1920 = 0;

    public SMVFile()
    {
    }

    /**
     * The constructors form a chain by argument count, each adding the next field in tag order.
     * Fields past the last argument keep their initial values: SMVFile(30, "a", 1) leaves file_id
     * as "" and every mp4_* and hls_* field at 0.
     */
    public SMVFile(int duration)
    {
        this.duration = duration;
    }

    public SMVFile(int duration, String nowatermark_file_id)
    {
        this.duration = duration;
        this.nowatermark_file_id = nowatermark_file_id;
    }

    public SMVFile(int duration, String nowatermark_file_id, int nowatermark_mp4_720)
    {
        this.duration = duration;
        this.nowatermark_file_id = nowatermark_file_id;
        this.nowatermark_mp4_720 = nowatermark_mp4_720;
    }

    public SMVFile(int duration, String nowatermark_file_id, int nowatermark_mp4_720, int nowatermark_mp4_1080)
    {
        this.duration = duration;
        this.nowatermark_file_id = nowatermark_file_id;
        this.nowatermark_mp4_720 = nowatermark_mp4_720;
        this.nowatermark_mp4_1080 = nowatermark_mp4_1080;
    }

    public SMVFile(int duration, String nowatermark_file_id, int nowatermark_mp4_720, int nowatermark_mp4_1080, int nowatermark_mp4_480)
    {
        this.duration = duration;
        this.nowatermark_file_id = nowatermark_file_id;
        this.nowatermark_mp4_720 = nowatermark_mp4_720;
        this.nowatermark_mp4_1080 = nowatermark_mp4_1080;
        this.nowatermark_mp4_480 = nowatermark_mp4_480;
    }

    /**
     * Either string argument may be null. writeTo then omits tag 1 or tag 5, and the field reads
     * back as whatever readString returns for an absent tag.
     */
    public SMVFile(int duration, String nowatermark_file_id, int nowatermark_mp4_720, int nowatermark_mp4_1080, int nowatermark_mp4_480, String file_id)
    {
        this.duration = duration;
        this.nowatermark_file_id = nowatermark_file_id;
        this.nowatermark_mp4_720 = nowatermark_mp4_720;
        this.nowatermark_mp4_1080 = nowatermark_mp4_1080;
        this.nowatermark_mp4_480 = nowatermark_mp4_480;
        this.file_id = file_id;
    }

    public SMVFile(int duration, String nowatermark_file_id, int nowatermark_mp4_720, int nowatermark_mp4_1080, int nowatermark_mp4_480, String file_id, int mp4_320)
    {
        this.duration = duration;
        this.nowatermark_file_id = nowatermark_file_id;
        this.nowatermark_mp4_720 = nowatermark_mp4_720;
        this.nowatermark_mp4_1080 = nowatermark_mp4_1080;
        this.nowatermark_mp4_480 = nowatermark_mp4_480;
        this.file_id = file_id;
        this.mp4_320 = mp4_320;
    }

    public SMVFile(int duration, String nowatermark_file_id, int nowatermark_mp4_720, int nowatermark_mp4_1080, int nowatermark_mp4_480, String file_id, int mp4_320, int mp4_640)
    {
        this.duration = duration;
        this.nowatermark_file_id = nowatermark_file_id;
        this.nowatermark_mp4_720 = nowatermark_mp4_720;
        this.nowatermark_mp4_1080 = nowatermark_mp4_1080;
        this.nowatermark_mp4_480 = nowatermark_mp4_480;
        this.file_id = file_id;
        this.mp4_320 = mp4_320;
        this.mp4_640 = mp4_640;
    }

    public SMVFile(int duration, String nowatermark_file_id, int nowatermark_mp4_720, int nowatermark_mp4_1080, int nowatermark_mp4_480, String file_id, int mp4_320, int mp4_640, int mp4_1280)
    {
        this.duration = duration;
        this.nowatermark_file_id = nowatermark_file_id;
        this.nowatermark_mp4_720 = nowatermark_mp4_720;
        this.nowatermark_mp4_1080 = nowatermark_mp4_1080;
        this.nowatermark_mp4_480 = nowatermark_mp4_480;
        this.file_id = file_id;
        this.mp4_320 = mp4_320;
        this.mp4_640 = mp4_640;
        this.mp4_1280 = mp4_1280;
    }

    public SMVFile(int duration, String nowatermark_file_id, int nowatermark_mp4_720, int nowatermark_mp4_1080, int nowatermark_mp4_480, String file_id, int mp4_320, int mp4_640, int mp4_1280, int mp4_1920)
    {
        this.duration = duration;
        this.nowatermark_file_id = nowatermark_file_id;
        this.nowatermark_mp4_720 = nowatermark_mp4_720;
        this.nowatermark_mp4_1080 = nowatermark_mp4_1080;
        this.nowatermark_mp4_480 = nowatermark_mp4_480;
        this.file_id = file_id;
        this.mp4_320 = mp4_320;
        this.mp4_640 = mp4_640;
        this.mp4_1280 = mp4_1280;
        this.mp4_1920 = mp4_1920;
    }

    public SMVFile(int duration, String nowatermark_file_id, int nowatermark_mp4_720, int nowatermark_mp4_1080, int nowatermark_mp4_480, String file_id, int mp4_320, int mp4_640, int mp4_1280, int mp4_1920, int hls_320)
    {
        this.duration = duration;
        this.nowatermark_file_id = nowatermark_file_id;
        this.nowatermark_mp4_720 = nowatermark_mp4_720;
        this.nowatermark_mp4_1080 = nowatermark_mp4_1080;
        this.nowatermark_mp4_480 = nowatermark_mp4_480;
        this.file_id = file_id;
        this.mp4_320 = mp4_320;
        this.mp4_640 = mp4_640;
        this.mp4_1280 = mp4_1280;
        this.mp4_1920 = mp4_1920;
        this.hls_320 = hls_320;
    }

    public SMVFile(int duration, String nowatermark_file_id, int nowatermark_mp4_720, int nowatermark_mp4_1080, int nowatermark_mp4_480, String file_id, int mp4_320, int mp4_640, int mp4_1280, int mp4_1920, int hls_320, int hls_640)
    {
        this.duration = duration;
        this.nowatermark_file_id = nowatermark_file_id;
        this.nowatermark_mp4_720 = nowatermark_mp4_720;
        this.nowatermark_mp4_1080 = nowatermark_mp4_1080;
        this.nowatermark_mp4_480 = nowatermark_mp4_480;
        this.file_id = file_id;
        this.mp4_320 = mp4_320;
        this.mp4_640 = mp4_640;
        this.mp4_1280 = mp4_1280;
        this.mp4_1920 = mp4_1920;
        this.hls_320 = hls_320;
        this.hls_640 = hls_640;
    }

    public SMVFile(int duration, String nowatermark_file_id, int nowatermark_mp4_720, int nowatermark_mp4_1080, int nowatermark_mp4_480, String file_id, int mp4_320, int mp4_640, int mp4_1280, int mp4_1920, int hls_320, int hls_640, int hls_1280)
    {
        this.duration = duration;
        this.nowatermark_file_id = nowatermark_file_id;
        this.nowatermark_mp4_720 = nowatermark_mp4_720;
        this.nowatermark_mp4_1080 = nowatermark_mp4_1080;
        this.nowatermark_mp4_480 = nowatermark_mp4_480;
        this.file_id = file_id;
        this.mp4_320 = mp4_320;
        this.mp4_640 = mp4_640;
        this.mp4_1280 = mp4_1280;
        this.mp4_1920 = mp4_1920;
        this.hls_320 = hls_320;
        this.hls_640 = hls_640;
        this.hls_1280 = hls_1280;
    }

    /**
     * Full form: the argument order matches tags 0 to 13 exactly, so positional mistakes between
     * the int arguments compile silently.
     */
    public SMVFile(int duration, String nowatermark_file_id, int nowatermark_mp4_720, int nowatermark_mp4_1080, int nowatermark_mp4_480, String file_id, int mp4_320, int mp4_640, int mp4_1280, int mp4_1920, int hls_320, int hls_640, int hls_1280, int hls_1920)
    {
        this.duration = duration;
        this.nowatermark_file_id = nowatermark_file_id;
        this.nowatermark_mp4_720 = nowatermark_mp4_720;
        this.nowatermark_mp4_1080 = nowatermark_mp4_1080;
        this.nowatermark_mp4_480 = nowatermark_mp4_480;
        this.file_id = file_id;
        this.mp4_320 = mp4_320;
        this.mp4_640 = mp4_640;
        this.mp4_1280 = mp4_1280;
        this.mp4_1920 = mp4_1920;
        this.hls_320 = hls_320;
        this.hls_640 = hls_640;
        this.hls_1280 = hls_1280;
        this.hls_1920 = hls_1920;
    }

    /**
     * Tags are written in ascending order, the same order readFrom uses. The stream is decoded
     * forward by tag, so when a field is added, both lists must change together.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(duration, 0);
        // Only the two strings are conditional; every int tag is always written, even when it is
        // 0.
        if(nowatermark_file_id != null)
            jceoutputstream.write(nowatermark_file_id, 1);
        jceoutputstream.write(nowatermark_mp4_720, 2);
        jceoutputstream.write(nowatermark_mp4_1080, 3);
        jceoutputstream.write(nowatermark_mp4_480, 4);
        if(file_id != null)
            jceoutputstream.write(file_id, 5);
        jceoutputstream.write(mp4_320, 6);
        jceoutputstream.write(mp4_640, 7);
        jceoutputstream.write(mp4_1280, 8);
        jceoutputstream.write(mp4_1920, 9);
        jceoutputstream.write(hls_320, 10);
        jceoutputstream.write(hls_640, 11);
        jceoutputstream.write(hls_1280, 12);
        jceoutputstream.write(hls_1920, 13);
    }

    /**
     * Every read passes false as the third argument, so each field is optional. A payload that
     * stops at tag 9 still decodes, and tags 10 to 13 keep their current values.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        duration = jceinputstream.read(duration, 0, false);
        // No current value is passed for a string, so unlike the int reads, an absent tag 1 does
        // not keep the previous nowatermark_file_id.
        nowatermark_file_id = jceinputstream.readString(1, false);
        nowatermark_mp4_720 = jceinputstream.read(nowatermark_mp4_720, 2, false);
        nowatermark_mp4_1080 = jceinputstream.read(nowatermark_mp4_1080, 3, false);
        nowatermark_mp4_480 = jceinputstream.read(nowatermark_mp4_480, 4, false);
        file_id = jceinputstream.readString(5, false);
        mp4_320 = jceinputstream.read(mp4_320, 6, false);
        mp4_640 = jceinputstream.read(mp4_640, 7, false);
        mp4_1280 = jceinputstream.read(mp4_1280, 8, false);
        mp4_1920 = jceinputstream.read(mp4_1920, 9, false);
        hls_320 = jceinputstream.read(hls_320, 10, false);
        hls_640 = jceinputstream.read(hls_640, 11, false);
        hls_1280 = jceinputstream.read(hls_1280, 12, false);
        hls_1920 = jceinputstream.read(hls_1920, 13, false);
    }
}
