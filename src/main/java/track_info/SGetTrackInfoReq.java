package track_info;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Track lookup request whose field order matches its tag numbers 0 to 19. Each longer constructor
 * adds one more field and keeps the defaults for the rest.
 */
final public class SGetTrackInfoReq extends JceStruct {

    private static final long serialVersionUID = 0;

    /**
     * Nullable list fields are left out of the output when null. Readers then treat them as absent
     * optional tags.
     */
    @Nullable
    public ArrayList<Long> ids = null;
    @Nullable
    public ArrayList<Long> types = null;
    public long uin = 0l;
    public int ct = 0;
    public int cv = 0;
    public int ctx = 0;
    public int ip = 0;
    /**
     * Unlike the other ints, nt starts at 1, so a request that never sets it sends 1.
     */
    public int nt = 1;
    public int mcc = 0;
    public int mnc = 0;
    @Nullable
    public String openudid = "";
    @Nullable
    public String guid = "";
    public int format = 0;
    @Nullable
    public String source = "";
    /**
     * Defaults to 500. It is sent as tag 14 whenever it is not overridden.
     */
    public int timeout = 500;
    public int sub_ct = 0;
    public int sub_ver = 0;
    @Nullable
    public ArrayList<Long> modify_stamp = null;
    public int track_group_replace = 0;
    @Nullable
    public ArrayList<String> mids = null;

    /**
     * Keeps every field default: null lists, empty strings, nt 1 and timeout 500.
     */
    public SGetTrackInfoReq() {
    }

    public SGetTrackInfoReq(ArrayList<Long> ids) {
        this.ids = ids;
    }

    public SGetTrackInfoReq(ArrayList<Long> ids, ArrayList<Long> types) {
        this.ids = ids;
        this.types = types;
    }

    public SGetTrackInfoReq(ArrayList<Long> ids, ArrayList<Long> types, long uin) {
        this.ids = ids;
        this.types = types;
        this.uin = uin;
    }

    public SGetTrackInfoReq(ArrayList<Long> ids, ArrayList<Long> types, long uin,
            int ct) {
        this.ids = ids;
        this.types = types;
        this.uin = uin;
        this.ct = ct;
    }

    public SGetTrackInfoReq(ArrayList<Long> ids, ArrayList<Long> types, long uin,
            int ct, int cv) {
        this.ids = ids;
        this.types = types;
        this.uin = uin;
        this.ct = ct;
        this.cv = cv;
    }

    public SGetTrackInfoReq(ArrayList<Long> ids, ArrayList<Long> types, long uin,
            int ct, int cv, int ctx) {
        this.ids = ids;
        this.types = types;
        this.uin = uin;
        this.ct = ct;
        this.cv = cv;
        this.ctx = ctx;
    }

    public SGetTrackInfoReq(ArrayList<Long> ids, ArrayList<Long> types, long uin,
            int ct, int cv, int ctx, int ip) {
        this.ids = ids;
        this.types = types;
        this.uin = uin;
        this.ct = ct;
        this.cv = cv;
        this.ctx = ctx;
        this.ip = ip;
    }

    /**
     * Constructors shorter than this one leave nt at 1, not 0.
     */
    public SGetTrackInfoReq(ArrayList<Long> ids, ArrayList<Long> types, long uin,
            int ct, int cv, int ctx, int ip, int nt) {
        this.ids = ids;
        this.types = types;
        this.uin = uin;
        this.ct = ct;
        this.cv = cv;
        this.ctx = ctx;
        this.ip = ip;
        this.nt = nt;
    }

    public SGetTrackInfoReq(ArrayList<Long> ids, ArrayList<Long> types, long uin,
            int ct, int cv, int ctx, int ip, int nt, int mcc) {
        this.ids = ids;
        this.types = types;
        this.uin = uin;
        this.ct = ct;
        this.cv = cv;
        this.ctx = ctx;
        this.ip = ip;
        this.nt = nt;
        this.mcc = mcc;
    }

    public SGetTrackInfoReq(ArrayList<Long> ids, ArrayList<Long> types, long uin,
            int ct, int cv, int ctx, int ip, int nt, int mcc, int mnc) {
        this.ids = ids;
        this.types = types;
        this.uin = uin;
        this.ct = ct;
        this.cv = cv;
        this.ctx = ctx;
        this.ip = ip;
        this.nt = nt;
        this.mcc = mcc;
        this.mnc = mnc;
    }

    public SGetTrackInfoReq(ArrayList<Long> ids, ArrayList<Long> types, long uin,
            int ct, int cv, int ctx, int ip, int nt, int mcc, int mnc,
            String openudid) {
        this.ids = ids;
        this.types = types;
        this.uin = uin;
        this.ct = ct;
        this.cv = cv;
        this.ctx = ctx;
        this.ip = ip;
        this.nt = nt;
        this.mcc = mcc;
        this.mnc = mnc;
        this.openudid = openudid;
    }

    public SGetTrackInfoReq(ArrayList<Long> ids, ArrayList<Long> types, long uin,
            int ct, int cv, int ctx, int ip, int nt, int mcc, int mnc,
            String openudid, String guid) {
        this.ids = ids;
        this.types = types;
        this.uin = uin;
        this.ct = ct;
        this.cv = cv;
        this.ctx = ctx;
        this.ip = ip;
        this.nt = nt;
        this.mcc = mcc;
        this.mnc = mnc;
        this.openudid = openudid;
        this.guid = guid;
    }

    public SGetTrackInfoReq(ArrayList<Long> ids, ArrayList<Long> types, long uin,
            int ct, int cv, int ctx, int ip, int nt, int mcc, int mnc,
            String openudid, String guid, int format) {
        this.ids = ids;
        this.types = types;
        this.uin = uin;
        this.ct = ct;
        this.cv = cv;
        this.ctx = ctx;
        this.ip = ip;
        this.nt = nt;
        this.mcc = mcc;
        this.mnc = mnc;
        this.openudid = openudid;
        this.guid = guid;
        this.format = format;
    }

    public SGetTrackInfoReq(ArrayList<Long> ids, ArrayList<Long> types, long uin,
            int ct, int cv, int ctx, int ip, int nt, int mcc, int mnc,
            String openudid, String guid, int format, String source) {
        this.ids = ids;
        this.types = types;
        this.uin = uin;
        this.ct = ct;
        this.cv = cv;
        this.ctx = ctx;
        this.ip = ip;
        this.nt = nt;
        this.mcc = mcc;
        this.mnc = mnc;
        this.openudid = openudid;
        this.guid = guid;
        this.format = format;
        this.source = source;
    }

    /**
     * Constructors shorter than this one leave timeout at 500.
     */
    public SGetTrackInfoReq(ArrayList<Long> ids, ArrayList<Long> types, long uin,
            int ct, int cv, int ctx, int ip, int nt, int mcc, int mnc,
            String openudid, String guid, int format, String source, int timeout) {
        this.ids = ids;
        this.types = types;
        this.uin = uin;
        this.ct = ct;
        this.cv = cv;
        this.ctx = ctx;
        this.ip = ip;
        this.nt = nt;
        this.mcc = mcc;
        this.mnc = mnc;
        this.openudid = openudid;
        this.guid = guid;
        this.format = format;
        this.source = source;
        this.timeout = timeout;
    }

    public SGetTrackInfoReq(ArrayList<Long> ids, ArrayList<Long> types, long uin,
            int ct, int cv, int ctx, int ip, int nt, int mcc, int mnc,
            String openudid, String guid, int format, String source, int timeout,
            int sub_ct) {
        this.ids = ids;
        this.types = types;
        this.uin = uin;
        this.ct = ct;
        this.cv = cv;
        this.ctx = ctx;
        this.ip = ip;
        this.nt = nt;
        this.mcc = mcc;
        this.mnc = mnc;
        this.openudid = openudid;
        this.guid = guid;
        this.format = format;
        this.source = source;
        this.timeout = timeout;
        this.sub_ct = sub_ct;
    }

    public SGetTrackInfoReq(ArrayList<Long> ids, ArrayList<Long> types, long uin,
            int ct, int cv, int ctx, int ip, int nt, int mcc, int mnc,
            String openudid, String guid, int format, String source, int timeout,
            int sub_ct, int sub_ver) {
        this.ids = ids;
        this.types = types;
        this.uin = uin;
        this.ct = ct;
        this.cv = cv;
        this.ctx = ctx;
        this.ip = ip;
        this.nt = nt;
        this.mcc = mcc;
        this.mnc = mnc;
        this.openudid = openudid;
        this.guid = guid;
        this.format = format;
        this.source = source;
        this.timeout = timeout;
        this.sub_ct = sub_ct;
        this.sub_ver = sub_ver;
    }

    public SGetTrackInfoReq(ArrayList<Long> ids, ArrayList<Long> types, long uin,
            int ct, int cv, int ctx, int ip, int nt, int mcc, int mnc,
            String openudid, String guid, int format, String source, int timeout,
            int sub_ct, int sub_ver, ArrayList<Long> modify_stamp) {
        this.ids = ids;
        this.types = types;
        this.uin = uin;
        this.ct = ct;
        this.cv = cv;
        this.ctx = ctx;
        this.ip = ip;
        this.nt = nt;
        this.mcc = mcc;
        this.mnc = mnc;
        this.openudid = openudid;
        this.guid = guid;
        this.format = format;
        this.source = source;
        this.timeout = timeout;
        this.sub_ct = sub_ct;
        this.sub_ver = sub_ver;
        this.modify_stamp = modify_stamp;
    }

    public SGetTrackInfoReq(ArrayList<Long> ids, ArrayList<Long> types, long uin,
            int ct, int cv, int ctx, int ip, int nt, int mcc, int mnc,
            String openudid, String guid, int format, String source, int timeout,
            int sub_ct, int sub_ver, ArrayList<Long> modify_stamp,
            int track_group_replace) {
        this.ids = ids;
        this.types = types;
        this.uin = uin;
        this.ct = ct;
        this.cv = cv;
        this.ctx = ctx;
        this.ip = ip;
        this.nt = nt;
        this.mcc = mcc;
        this.mnc = mnc;
        this.openudid = openudid;
        this.guid = guid;
        this.format = format;
        this.source = source;
        this.timeout = timeout;
        this.sub_ct = sub_ct;
        this.sub_ver = sub_ver;
        this.modify_stamp = modify_stamp;
        this.track_group_replace = track_group_replace;
    }

    /**
     * Sets every field; the matching tags are 0 through 19 in parameter order.
     */
    public SGetTrackInfoReq(ArrayList<Long> ids, ArrayList<Long> types, long uin,
            int ct, int cv, int ctx, int ip, int nt, int mcc, int mnc,
            String openudid, String guid, int format, String source, int timeout,
            int sub_ct, int sub_ver, ArrayList<Long> modify_stamp,
            int track_group_replace, ArrayList<String> mids) {
        this.ids = ids;
        this.types = types;
        this.uin = uin;
        this.ct = ct;
        this.cv = cv;
        this.ctx = ctx;
        this.ip = ip;
        this.nt = nt;
        this.mcc = mcc;
        this.mnc = mnc;
        this.openudid = openudid;
        this.guid = guid;
        this.format = format;
        this.source = source;
        this.timeout = timeout;
        this.sub_ct = sub_ct;
        this.sub_ver = sub_ver;
        this.modify_stamp = modify_stamp;
        this.track_group_replace = track_group_replace;
        this.mids = mids;
    }

    /**
     * Each field is written under the tag equal to its position. Primitives are always written,
     * while null lists and strings are skipped. Renumbering a tag breaks decoding by the other
     * side.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        if (ids != null) {
            _os.write(ids, 0);
        }
        if (types != null) {
            _os.write(types, 1);
        }
        _os.write(uin, 2);
        _os.write(ct, 3);
        _os.write(cv, 4);
        _os.write(ctx, 5);
        _os.write(ip, 6);
        _os.write(nt, 7);
        _os.write(mcc, 8);
        _os.write(mnc, 9);
        // String fields start as empty strings, but a caller may pass null. A null string is
        // skipped rather than written.
        if (openudid != null) {
            _os.write(openudid, 10);
        }
        if (guid != null) {
            _os.write(guid, 11);
        }
        _os.write(format, 12);
        if (source != null) {
            _os.write(source, 13);
        }
        _os.write(timeout, 14);
        _os.write(sub_ct, 15);
        _os.write(sub_ver, 16);
        if (modify_stamp != null) {
            _os.write(modify_stamp, 17);
        }
        _os.write(track_group_replace, 18);
        if (mids != null) {
            _os.write(mids, 19);
        }
    }

    /**
     * Each prototype holds one element only so the reader knows the element type; the element
     * value itself never reaches the result.
     */
    static ArrayList<Long> cache_ids;
    static {
        cache_ids = new ArrayList<Long>();
        Long idx_ids = 0l;
        cache_ids.add(idx_ids);
    }
    static ArrayList<Long> cache_types;
    static {
        cache_types = new ArrayList<Long>();
        Long idx_types = 0l;
        cache_types.add(idx_types);
    }
    static ArrayList<Long> cache_modify_stamp;
    static {
        cache_modify_stamp = new ArrayList<Long>();
        Long idx_modify_stamp = 0l;
        cache_modify_stamp.add(idx_modify_stamp);
    }
    /**
     * The String element marks mids as a list of strings, unlike the Long lists above.
     */
    static ArrayList<String> cache_mids;
    static {
        cache_mids = new ArrayList<String>();
        String idx_mids = "";
        cache_mids.add(idx_mids);
    }

    /**
     * Every tag is optional. An absent primitive tag keeps its current value, so nt keeps 1 and
     * timeout keeps 500 on a fresh object.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        ids = (ArrayList<Long>) _is.read(cache_ids, 0, false);
        types = (ArrayList<Long>) _is.read(cache_types, 1, false);
        uin = _is.read(uin, 2, false);
        ct = _is.read(ct, 3, false);
        cv = _is.read(cv, 4, false);
        ctx = _is.read(ctx, 5, false);
        ip = _is.read(ip, 6, false);
        nt = _is.read(nt, 7, false);
        mcc = _is.read(mcc, 8, false);
        mnc = _is.read(mnc, 9, false);
        // Strings are read without a fallback, so an absent tag does not keep the empty-string
        // default.
        openudid = _is.readString(10, false);
        guid = _is.readString(11, false);
        format = _is.read(format, 12, false);
        source = _is.readString(13, false);
        timeout = _is.read(timeout, 14, false);
        sub_ct = _is.read(sub_ct, 15, false);
        sub_ver = _is.read(sub_ver, 16, false);
        modify_stamp = (ArrayList<Long>) _is.read(cache_modify_stamp, 17, false);
        track_group_replace = _is.read(track_group_replace, 18, false);
        // The tag numbers read here must match those in writeTo one for one.
        mids = (ArrayList<String>) _is.read(cache_mids, 19, false);
    }

}
