package lorvania;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wire struct for one tips material entry; writeTo and readFrom must keep the same tag per field,
 * so a field's tag number is its identity on the wire and must never be reused or renumbered.
 */
public final class MyTipsMaterial extends JceStruct {
    private static final long serialVersionUID = 0L;

    /**
     * Tags 0 to 16 are read with the required flag set, so a peer that omits any of them makes
     * readFrom fail rather than fall back to these defaults.
     */
    public long type = 0;// required
    public long id = 0;// required

    /**
     * Although marked nullable, writeTo writes this field unconditionally under tag 2; keep it
     * non-null before serializing.
     */
    @Nullable
    public String feeds_picurl_600 = "";// required
    @Nullable
    public String feeds_picurl_640 = "";// required
    @Nullable
    public String feeds_picurl_720 = "";// required

    public long begin_time = 0;
    public long end_time = 0;

    public long master_uid = 0;

    @Nullable
    public String top_left = "";

    @Nullable
    public String first_line = "";

    @Nullable
    public String second_line = "";

    /**
     * Written unconditionally under tag 11 like the other required strings, so it must hold a
     * value, even an empty one, before writeTo.
     */
    @Nullable
    public String url = "";// URL链接



    /**
     * Encoded as an int under tag 12, unlike the long identifiers around it; widening it changes
     * what older readers receive.
     */
    public int zuanti_id = 0; // 专题 ID


    @Nullable
    public String zuanti_name = "";

    @Nullable
    public String zuanti_picurl = "";

    public long user_id = 0;
    /**
     * Tag 16 is the last required field; everything after it was appended as optional so older
     * payloads without tags 17 to 22 still decode.
     */
    public int status = 0; //状态

    /**
     * First optional field (tag 17); writeTo skips it when null, and readFrom leaves it null when
     * the tag is absent from the input.
     */
    @Nullable
    public String feeds_picurl_680 = "";

    @Nullable
    public String ugc_id = "";

    @Nullable
    public String nativeurl = "";

    @Nullable
    public String strBtnText = "";

    @Nullable
    public String strRightTopText = "";
    /**
     * Optional tag 22, but as a primitive it is always written, so a reader sees 0 rather than an
     * absent tag when it was never set.
     */
    public long iExpire = 0;

    /**
     * Leaves every field at its default, the form readFrom expects to fill in.
     */
    public MyTipsMaterial() {
    }

    /**
     * The telescoping constructors each set a prefix of the fields in tag order; fields past the
     * prefix keep their defaults, so strings stay empty rather than null.
     */
    public MyTipsMaterial(long type) {
        this.type = type;
    }

    public MyTipsMaterial(long type, long id) {
        this.type = type;
        this.id = id;
    }

    public MyTipsMaterial(long type, long id, String feeds_picurl_600) {
        this.type = type;
        this.id = id;
        this.feeds_picurl_600 = feeds_picurl_600;
    }

    public MyTipsMaterial(long type, long id, String feeds_picurl_600, String feeds_picurl_640) {
        this.type = type;
        this.id = id;
        this.feeds_picurl_600 = feeds_picurl_600;
        this.feeds_picurl_640 = feeds_picurl_640;
    }

    public MyTipsMaterial(long type, long id, String feeds_picurl_600, String feeds_picurl_640, String feeds_picurl_720) {
        this.type = type;
        this.id = id;
        this.feeds_picurl_600 = feeds_picurl_600;
        this.feeds_picurl_640 = feeds_picurl_640;
        this.feeds_picurl_720 = feeds_picurl_720;
    }

    public MyTipsMaterial(long type, long id, String feeds_picurl_600, String feeds_picurl_640, String feeds_picurl_720, long begin_time) {
        this.type = type;
        this.id = id;
        this.feeds_picurl_600 = feeds_picurl_600;
        this.feeds_picurl_640 = feeds_picurl_640;
        this.feeds_picurl_720 = feeds_picurl_720;
        this.begin_time = begin_time;
    }

    public MyTipsMaterial(long type, long id, String feeds_picurl_600, String feeds_picurl_640, String feeds_picurl_720, long begin_time, long end_time) {
        this.type = type;
        this.id = id;
        this.feeds_picurl_600 = feeds_picurl_600;
        this.feeds_picurl_640 = feeds_picurl_640;
        this.feeds_picurl_720 = feeds_picurl_720;
        this.begin_time = begin_time;
        this.end_time = end_time;
    }

    public MyTipsMaterial(long type, long id, String feeds_picurl_600, String feeds_picurl_640, String feeds_picurl_720, long begin_time, long end_time, long master_uid) {
        this.type = type;
        this.id = id;
        this.feeds_picurl_600 = feeds_picurl_600;
        this.feeds_picurl_640 = feeds_picurl_640;
        this.feeds_picurl_720 = feeds_picurl_720;
        this.begin_time = begin_time;
        this.end_time = end_time;
        this.master_uid = master_uid;
    }

    public MyTipsMaterial(long type, long id, String feeds_picurl_600, String feeds_picurl_640, String feeds_picurl_720, long begin_time, long end_time, long master_uid, String top_left) {
        this.type = type;
        this.id = id;
        this.feeds_picurl_600 = feeds_picurl_600;
        this.feeds_picurl_640 = feeds_picurl_640;
        this.feeds_picurl_720 = feeds_picurl_720;
        this.begin_time = begin_time;
        this.end_time = end_time;
        this.master_uid = master_uid;
        this.top_left = top_left;
    }

    public MyTipsMaterial(long type, long id, String feeds_picurl_600, String feeds_picurl_640, String feeds_picurl_720, long begin_time, long end_time, long master_uid, String top_left, String first_line) {
        this.type = type;
        this.id = id;
        this.feeds_picurl_600 = feeds_picurl_600;
        this.feeds_picurl_640 = feeds_picurl_640;
        this.feeds_picurl_720 = feeds_picurl_720;
        this.begin_time = begin_time;
        this.end_time = end_time;
        this.master_uid = master_uid;
        this.top_left = top_left;
        this.first_line = first_line;
    }

    public MyTipsMaterial(long type, long id, String feeds_picurl_600, String feeds_picurl_640, String feeds_picurl_720, long begin_time, long end_time, long master_uid, String top_left, String first_line, String second_line) {
        this.type = type;
        this.id = id;
        this.feeds_picurl_600 = feeds_picurl_600;
        this.feeds_picurl_640 = feeds_picurl_640;
        this.feeds_picurl_720 = feeds_picurl_720;
        this.begin_time = begin_time;
        this.end_time = end_time;
        this.master_uid = master_uid;
        this.top_left = top_left;
        this.first_line = first_line;
        this.second_line = second_line;
    }

    public MyTipsMaterial(long type, long id, String feeds_picurl_600, String feeds_picurl_640, String feeds_picurl_720, long begin_time, long end_time, long master_uid, String top_left, String first_line, String second_line, String url) {
        this.type = type;
        this.id = id;
        this.feeds_picurl_600 = feeds_picurl_600;
        this.feeds_picurl_640 = feeds_picurl_640;
        this.feeds_picurl_720 = feeds_picurl_720;
        this.begin_time = begin_time;
        this.end_time = end_time;
        this.master_uid = master_uid;
        this.top_left = top_left;
        this.first_line = first_line;
        this.second_line = second_line;
        this.url = url;
    }

    public MyTipsMaterial(long type, long id, String feeds_picurl_600, String feeds_picurl_640, String feeds_picurl_720, long begin_time, long end_time, long master_uid, String top_left, String first_line, String second_line, String url, int zuanti_id) {
        this.type = type;
        this.id = id;
        this.feeds_picurl_600 = feeds_picurl_600;
        this.feeds_picurl_640 = feeds_picurl_640;
        this.feeds_picurl_720 = feeds_picurl_720;
        this.begin_time = begin_time;
        this.end_time = end_time;
        this.master_uid = master_uid;
        this.top_left = top_left;
        this.first_line = first_line;
        this.second_line = second_line;
        this.url = url;
        this.zuanti_id = zuanti_id;
    }

    public MyTipsMaterial(long type, long id, String feeds_picurl_600, String feeds_picurl_640, String feeds_picurl_720, long begin_time, long end_time, long master_uid, String top_left, String first_line, String second_line, String url, int zuanti_id, String zuanti_name) {
        this.type = type;
        this.id = id;
        this.feeds_picurl_600 = feeds_picurl_600;
        this.feeds_picurl_640 = feeds_picurl_640;
        this.feeds_picurl_720 = feeds_picurl_720;
        this.begin_time = begin_time;
        this.end_time = end_time;
        this.master_uid = master_uid;
        this.top_left = top_left;
        this.first_line = first_line;
        this.second_line = second_line;
        this.url = url;
        this.zuanti_id = zuanti_id;
        this.zuanti_name = zuanti_name;
    }

    public MyTipsMaterial(long type, long id, String feeds_picurl_600, String feeds_picurl_640, String feeds_picurl_720, long begin_time, long end_time, long master_uid, String top_left, String first_line, String second_line, String url, int zuanti_id, String zuanti_name, String zuanti_picurl) {
        this.type = type;
        this.id = id;
        this.feeds_picurl_600 = feeds_picurl_600;
        this.feeds_picurl_640 = feeds_picurl_640;
        this.feeds_picurl_720 = feeds_picurl_720;
        this.begin_time = begin_time;
        this.end_time = end_time;
        this.master_uid = master_uid;
        this.top_left = top_left;
        this.first_line = first_line;
        this.second_line = second_line;
        this.url = url;
        this.zuanti_id = zuanti_id;
        this.zuanti_name = zuanti_name;
        this.zuanti_picurl = zuanti_picurl;
    }

    public MyTipsMaterial(long type, long id, String feeds_picurl_600, String feeds_picurl_640, String feeds_picurl_720, long begin_time, long end_time, long master_uid, String top_left, String first_line, String second_line, String url, int zuanti_id, String zuanti_name, String zuanti_picurl, long user_id) {
        this.type = type;
        this.id = id;
        this.feeds_picurl_600 = feeds_picurl_600;
        this.feeds_picurl_640 = feeds_picurl_640;
        this.feeds_picurl_720 = feeds_picurl_720;
        this.begin_time = begin_time;
        this.end_time = end_time;
        this.master_uid = master_uid;
        this.top_left = top_left;
        this.first_line = first_line;
        this.second_line = second_line;
        this.url = url;
        this.zuanti_id = zuanti_id;
        this.zuanti_name = zuanti_name;
        this.zuanti_picurl = zuanti_picurl;
        this.user_id = user_id;
    }

    public MyTipsMaterial(long type, long id, String feeds_picurl_600, String feeds_picurl_640, String feeds_picurl_720, long begin_time, long end_time, long master_uid, String top_left, String first_line, String second_line, String url, int zuanti_id, String zuanti_name, String zuanti_picurl, long user_id, int status) {
        this.type = type;
        this.id = id;
        this.feeds_picurl_600 = feeds_picurl_600;
        this.feeds_picurl_640 = feeds_picurl_640;
        this.feeds_picurl_720 = feeds_picurl_720;
        this.begin_time = begin_time;
        this.end_time = end_time;
        this.master_uid = master_uid;
        this.top_left = top_left;
        this.first_line = first_line;
        this.second_line = second_line;
        this.url = url;
        this.zuanti_id = zuanti_id;
        this.zuanti_name = zuanti_name;
        this.zuanti_picurl = zuanti_picurl;
        this.user_id = user_id;
        this.status = status;
    }

    public MyTipsMaterial(long type, long id, String feeds_picurl_600, String feeds_picurl_640, String feeds_picurl_720, long begin_time, long end_time, long master_uid, String top_left, String first_line, String second_line, String url, int zuanti_id, String zuanti_name, String zuanti_picurl, long user_id, int status, String feeds_picurl_680) {
        this.type = type;
        this.id = id;
        this.feeds_picurl_600 = feeds_picurl_600;
        this.feeds_picurl_640 = feeds_picurl_640;
        this.feeds_picurl_720 = feeds_picurl_720;
        this.begin_time = begin_time;
        this.end_time = end_time;
        this.master_uid = master_uid;
        this.top_left = top_left;
        this.first_line = first_line;
        this.second_line = second_line;
        this.url = url;
        this.zuanti_id = zuanti_id;
        this.zuanti_name = zuanti_name;
        this.zuanti_picurl = zuanti_picurl;
        this.user_id = user_id;
        this.status = status;
        this.feeds_picurl_680 = feeds_picurl_680;
    }

    public MyTipsMaterial(long type, long id, String feeds_picurl_600, String feeds_picurl_640, String feeds_picurl_720, long begin_time, long end_time, long master_uid, String top_left, String first_line, String second_line, String url, int zuanti_id, String zuanti_name, String zuanti_picurl, long user_id, int status, String feeds_picurl_680, String ugc_id) {
        this.type = type;
        this.id = id;
        this.feeds_picurl_600 = feeds_picurl_600;
        this.feeds_picurl_640 = feeds_picurl_640;
        this.feeds_picurl_720 = feeds_picurl_720;
        this.begin_time = begin_time;
        this.end_time = end_time;
        this.master_uid = master_uid;
        this.top_left = top_left;
        this.first_line = first_line;
        this.second_line = second_line;
        this.url = url;
        this.zuanti_id = zuanti_id;
        this.zuanti_name = zuanti_name;
        this.zuanti_picurl = zuanti_picurl;
        this.user_id = user_id;
        this.status = status;
        this.feeds_picurl_680 = feeds_picurl_680;
        this.ugc_id = ugc_id;
    }

    public MyTipsMaterial(long type, long id, String feeds_picurl_600, String feeds_picurl_640, String feeds_picurl_720, long begin_time, long end_time, long master_uid, String top_left, String first_line, String second_line, String url, int zuanti_id, String zuanti_name, String zuanti_picurl, long user_id, int status, String feeds_picurl_680, String ugc_id, String nativeurl) {
        this.type = type;
        this.id = id;
        this.feeds_picurl_600 = feeds_picurl_600;
        this.feeds_picurl_640 = feeds_picurl_640;
        this.feeds_picurl_720 = feeds_picurl_720;
        this.begin_time = begin_time;
        this.end_time = end_time;
        this.master_uid = master_uid;
        this.top_left = top_left;
        this.first_line = first_line;
        this.second_line = second_line;
        this.url = url;
        this.zuanti_id = zuanti_id;
        this.zuanti_name = zuanti_name;
        this.zuanti_picurl = zuanti_picurl;
        this.user_id = user_id;
        this.status = status;
        this.feeds_picurl_680 = feeds_picurl_680;
        this.ugc_id = ugc_id;
        this.nativeurl = nativeurl;
    }

    public MyTipsMaterial(long type, long id, String feeds_picurl_600, String feeds_picurl_640, String feeds_picurl_720, long begin_time, long end_time, long master_uid, String top_left, String first_line, String second_line, String url, int zuanti_id, String zuanti_name, String zuanti_picurl, long user_id, int status, String feeds_picurl_680, String ugc_id, String nativeurl, String strBtnText) {
        this.type = type;
        this.id = id;
        this.feeds_picurl_600 = feeds_picurl_600;
        this.feeds_picurl_640 = feeds_picurl_640;
        this.feeds_picurl_720 = feeds_picurl_720;
        this.begin_time = begin_time;
        this.end_time = end_time;
        this.master_uid = master_uid;
        this.top_left = top_left;
        this.first_line = first_line;
        this.second_line = second_line;
        this.url = url;
        this.zuanti_id = zuanti_id;
        this.zuanti_name = zuanti_name;
        this.zuanti_picurl = zuanti_picurl;
        this.user_id = user_id;
        this.status = status;
        this.feeds_picurl_680 = feeds_picurl_680;
        this.ugc_id = ugc_id;
        this.nativeurl = nativeurl;
        this.strBtnText = strBtnText;
    }

    public MyTipsMaterial(long type, long id, String feeds_picurl_600, String feeds_picurl_640, String feeds_picurl_720, long begin_time, long end_time, long master_uid, String top_left, String first_line, String second_line, String url, int zuanti_id, String zuanti_name, String zuanti_picurl, long user_id, int status, String feeds_picurl_680, String ugc_id, String nativeurl, String strBtnText, String strRightTopText) {
        this.type = type;
        this.id = id;
        this.feeds_picurl_600 = feeds_picurl_600;
        this.feeds_picurl_640 = feeds_picurl_640;
        this.feeds_picurl_720 = feeds_picurl_720;
        this.begin_time = begin_time;
        this.end_time = end_time;
        this.master_uid = master_uid;
        this.top_left = top_left;
        this.first_line = first_line;
        this.second_line = second_line;
        this.url = url;
        this.zuanti_id = zuanti_id;
        this.zuanti_name = zuanti_name;
        this.zuanti_picurl = zuanti_picurl;
        this.user_id = user_id;
        this.status = status;
        this.feeds_picurl_680 = feeds_picurl_680;
        this.ugc_id = ugc_id;
        this.nativeurl = nativeurl;
        this.strBtnText = strBtnText;
        this.strRightTopText = strRightTopText;
    }

    /**
     * Full constructor; parameters follow tag order 0 to 22, and passing null for any of the first
     * five strings or tags 8 to 14 breaks writeTo later.
     */
    public MyTipsMaterial(long type, long id, String feeds_picurl_600, String feeds_picurl_640, String feeds_picurl_720, long begin_time, long end_time, long master_uid, String top_left, String first_line, String second_line, String url, int zuanti_id, String zuanti_name, String zuanti_picurl, long user_id, int status, String feeds_picurl_680, String ugc_id, String nativeurl, String strBtnText, String strRightTopText, long iExpire) {
        this.type = type;
        this.id = id;
        this.feeds_picurl_600 = feeds_picurl_600;
        this.feeds_picurl_640 = feeds_picurl_640;
        this.feeds_picurl_720 = feeds_picurl_720;
        this.begin_time = begin_time;
        this.end_time = end_time;
        this.master_uid = master_uid;
        this.top_left = top_left;
        this.first_line = first_line;
        this.second_line = second_line;
        this.url = url;
        this.zuanti_id = zuanti_id;
        this.zuanti_name = zuanti_name;
        this.zuanti_picurl = zuanti_picurl;
        this.user_id = user_id;
        this.status = status;
        this.feeds_picurl_680 = feeds_picurl_680;
        this.ugc_id = ugc_id;
        this.nativeurl = nativeurl;
        this.strBtnText = strBtnText;
        this.strRightTopText = strRightTopText;
        this.iExpire = iExpire;
    }

    /**
     * Writes fields in ascending tag order. Tags 0 to 16 and 22 go out unconditionally; the
     * strings at tags 17 to 21 are written only when non-null, so null and an absent tag look the
     * same to the reader.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.type, 0);
        _os.write(this.id, 1);
        _os.write(this.feeds_picurl_600, 2);
        _os.write(this.feeds_picurl_640, 3);
        _os.write(this.feeds_picurl_720, 4);
        _os.write(this.begin_time, 5);
        _os.write(this.end_time, 6);
        _os.write(this.master_uid, 7);
        _os.write(this.top_left, 8);
        _os.write(this.first_line, 9);
        _os.write(this.second_line, 10);
        _os.write(this.url, 11);
        _os.write(this.zuanti_id, 12);
        _os.write(this.zuanti_name, 13);
        _os.write(this.zuanti_picurl, 14);
        _os.write(this.user_id, 15);
        _os.write(this.status, 16);
        // Null checks start here because these tags are optional in readFrom; the earlier strings
        // have no such guard and rely on never being null.
        if (null != this.feeds_picurl_680) {
            _os.write(this.feeds_picurl_680, 17);
        }
        if (null != this.ugc_id) {
            _os.write(this.ugc_id, 18);
        }
        if (null != this.nativeurl) {
            _os.write(this.nativeurl, 19);
        }
        if (null != this.strBtnText) {
            _os.write(this.strBtnText, 20);
        }
        if (null != this.strRightTopText) {
            _os.write(this.strRightTopText, 21);
        }
        _os.write(this.iExpire, 22);
    }

    /**
     * Each required read throws if its tag is missing, leaving fields already read updated and
     * later ones untouched.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        // The current field value is passed only to pick the primitive type to decode; the result
        // replaces it.
        this.type = _is.read(this.type, 0, true);
        this.id = _is.read(this.id, 1, true);
        this.feeds_picurl_600 = _is.readString(2, true);
        this.feeds_picurl_640 = _is.readString(3, true);
        this.feeds_picurl_720 = _is.readString(4, true);
        this.begin_time = _is.read(this.begin_time, 5, true);
        this.end_time = _is.read(this.end_time, 6, true);
        this.master_uid = _is.read(this.master_uid, 7, true);
        this.top_left = _is.readString(8, true);
        this.first_line = _is.readString(9, true);
        this.second_line = _is.readString(10, true);
        this.url = _is.readString(11, true);
        this.zuanti_id = _is.read(this.zuanti_id, 12, true);
        this.zuanti_name = _is.readString(13, true);
        this.zuanti_picurl = _is.readString(14, true);
        this.user_id = _is.read(this.user_id, 15, true);
        this.status = _is.read(this.status, 16, true);
        // Optional reads: a missing tag yields null for these strings, so code using them after
        // decoding must handle null even though the field started as an empty string.
        this.feeds_picurl_680 = _is.readString(17, false);
        this.ugc_id = _is.readString(18, false);
        this.nativeurl = _is.readString(19, false);
        this.strBtnText = _is.readString(20, false);
        this.strRightTopText = _is.readString(21, false);
        // When tag 22 is absent the current value of iExpire is kept, which is 0 on a fresh
        // instance but stale on a reused one.
        this.iExpire = _is.read(this.iExpire, 22, false);
    }

}
