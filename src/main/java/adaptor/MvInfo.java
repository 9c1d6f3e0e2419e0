package adaptor;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * A message struct for the Jce wire format. Each field is written under a fixed numeric tag, and
 * writeTo and readFrom must use the same tag for the same field, or a peer decodes values into the
 * wrong fields.
 */
public final class MvInfo extends JceStruct
{
    private static final long serialVersionUID = 0L;
    @Nullable
    public String docid = "";
    @Nullable
    public String vid = "";
    @Nullable
    public String mvname = "";
    @Nullable
    public String singername = "";
    public int play_cnt = 0;
    public int singerid = 0;
    public int singertype = 0;
    @Nullable
    public String singermid = "";
    @Nullable
    public String publish_date = "";
    public int notplay = 0;
    public int duration = 0;
    @Nullable
    public String pic = "";

    /**
     * Each longer constructor sets one more field in tag order. Fields it does not take keep their
     * initial "" or 0.
     */
    public MvInfo() {
    }

    public MvInfo(String docid) {
        this.docid = docid;
    }

    public MvInfo(String docid, String vid) {
        this.docid = docid;
        this.vid = vid;
    }

    public MvInfo(String docid, String vid, String mvname) {
        this.docid = docid;
        this.vid = vid;
        this.mvname = mvname;
    }

    public MvInfo(String docid, String vid, String mvname, String singername) {
        this.docid = docid;
        this.vid = vid;
        this.mvname = mvname;
        this.singername = singername;
    }

    public MvInfo(String docid, String vid, String mvname, String singername, int play_cnt) {
        this.docid = docid;
        this.vid = vid;
        this.mvname = mvname;
        this.singername = singername;
        this.play_cnt = play_cnt;
    }

    public MvInfo(String docid, String vid, String mvname, String singername, int play_cnt, int singerid) {
        this.docid = docid;
        this.vid = vid;
        this.mvname = mvname;
        this.singername = singername;
        this.play_cnt = play_cnt;
        this.singerid = singerid;
    }

    public MvInfo(String docid, String vid, String mvname, String singername, int play_cnt, int singerid, int singertype) {
        this.docid = docid;
        this.vid = vid;
        this.mvname = mvname;
        this.singername = singername;
        this.play_cnt = play_cnt;
        this.singerid = singerid;
        this.singertype = singertype;
    }

    public MvInfo(String docid, String vid, String mvname, String singername, int play_cnt, int singerid, int singertype, String singermid) {
        this.docid = docid;
        this.vid = vid;
        this.mvname = mvname;
        this.singername = singername;
        this.play_cnt = play_cnt;
        this.singerid = singerid;
        this.singertype = singertype;
        this.singermid = singermid;
    }

    public MvInfo(String docid, String vid, String mvname, String singername, int play_cnt, int singerid, int singertype, String singermid, String publish_date) {
        this.docid = docid;
        this.vid = vid;
        this.mvname = mvname;
        this.singername = singername;
        this.play_cnt = play_cnt;
        this.singerid = singerid;
        this.singertype = singertype;
        this.singermid = singermid;
        this.publish_date = publish_date;
    }

    public MvInfo(String docid, String vid, String mvname, String singername, int play_cnt, int singerid, int singertype, String singermid, String publish_date, int notplay) {
        this.docid = docid;
        this.vid = vid;
        this.mvname = mvname;
        this.singername = singername;
        this.play_cnt = play_cnt;
        this.singerid = singerid;
        this.singertype = singertype;
        this.singermid = singermid;
        this.publish_date = publish_date;
        this.notplay = notplay;
    }

    public MvInfo(String docid, String vid, String mvname, String singername, int play_cnt, int singerid, int singertype, String singermid, String publish_date, int notplay, int duration) {
        this.docid = docid;
        this.vid = vid;
        this.mvname = mvname;
        this.singername = singername;
        this.play_cnt = play_cnt;
        this.singerid = singerid;
        this.singertype = singertype;
        this.singermid = singermid;
        this.publish_date = publish_date;
        this.notplay = notplay;
        this.duration = duration;
    }

    /**
     * Tags 0 to 11 follow the parameter order of this constructor. A new field should take the
     * next unused tag rather than reuse an old one.
     */
    public MvInfo(String docid, String vid, String mvname, String singername, int play_cnt, int singerid, int singertype, String singermid, String publish_date, int notplay, int duration, String pic) {
        this.docid = docid;
        this.vid = vid;
        this.mvname = mvname;
        this.singername = singername;
        this.play_cnt = play_cnt;
        this.singerid = singerid;
        this.singertype = singertype;
        this.singermid = singermid;
        this.publish_date = publish_date;
        this.notplay = notplay;
        this.duration = duration;
        this.pic = pic;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null string field is skipped instead of written, so the receiver sees the tag as
        // absent. Every string field is read back as optional to match this.
        if (null != this.docid) {
            _os.write(this.docid, 0);
        }
        if (null != this.vid) {
            _os.write(this.vid, 1);
        }
        if (null != this.mvname) {
            _os.write(this.mvname, 2);
        }
        if (null != this.singername) {
            _os.write(this.singername, 3);
        }
        // Primitive fields have no null state and are always written, so a zero is sent as zero
        // rather than omitted.
        _os.write(this.play_cnt, 4);
        _os.write(this.singerid, 5);
        _os.write(this.singertype, 6);
        if (null != this.singermid) {
            _os.write(this.singermid, 7);
        }
        if (null != this.publish_date) {
            _os.write(this.publish_date, 8);
        }
        _os.write(this.notplay, 9);
        _os.write(this.duration, 10);
        if (null != this.pic) {
            _os.write(this.pic, 11);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Every field is read with the required flag false, so a message lacking any tag still
        // decodes. Integer fields pass their current value as the default, so a missing tag keeps
        // what the object already held, for example 0 after the no-argument constructor.
        this.docid = _is.readString(0, false);
        this.vid = _is.readString(1, false);
        this.mvname = _is.readString(2, false);
        this.singername = _is.readString(3, false);
        this.play_cnt = _is.read(this.play_cnt, 4, false);
        this.singerid = _is.read(this.singerid, 5, false);
        this.singertype = _is.read(this.singertype, 6, false);
        this.singermid = _is.readString(7, false);
        this.publish_date = _is.readString(8, false);
        this.notplay = _is.read(this.notplay, 9, false);
        this.duration = _is.read(this.duration, 10, false);
        this.pic = _is.readString(11, false);
    }
}
