package vkey;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Wire layout uses JCE tags 0 to 23 in field declaration order. writeTo and readFrom must use the
 * same tag for each field, and a new field needs a new tag rather than a reused one, or older
 * peers will misread the data.
 */
public final class ValidateReq extends JceStruct {
    /**
     * The value is fixed at 0, so any change to the fields is not seen as a serialization version
     * change.
     */
    private static final long serialVersionUID = 0;
    /**
     * uin and guid start as empty strings because writeTo writes them without a null check and
     * readFrom requires them.
     */
    @Nullable
    public String uin = "";
    @Nullable
    public String guid = "";
    /**
     * List fields start as null, and writeTo omits a null field from the stream entirely.
     */
    @Nullable
    public ArrayList<String> songmid = null;
    @Nullable
    public ArrayList<Integer> songtype = null;
    @Nullable
    public ArrayList<String> filename = null;
    /**
     * Primitive fields are always written, so 0 is sent explicitly rather than left out.
     */
    public int downloadfrom = 0;
    public int ctx = 0;
    public int scene = 0;
    @Nullable
    public String userip = "";
    public int calltype = 0;
    public int loginflag = 0;
    public int ver = 0;
    @Nullable
    public String platform = "";
    @Nullable
    public String nettype = "";
    public int checklimit = 0;
    @Nullable
    public ArrayList<String> musicfile = null;
    @Nullable
    public ArrayList<String> mediamid = null;
    public int opi_fromtag = 0;
    @Nullable
    public ArrayList<Integer> songid = null;
    @Nullable
    public String os = "";
    @Nullable
    public String appname = "";
    @Nullable
    public String ps = "";
    @Nullable
    public String vstr = "";
    @Nullable
    public String h5to = "";

    /**
     * Each constructor below takes the fields in tag order, and every further overload adds
     * exactly the next field. Fields a constructor does not take keep their declared defaults.
     */
    public ValidateReq() {
    }

    /**
     * A null passed here is not replaced, and writeTo will write tag 0 without checking it.
     */
    public ValidateReq(
        String uin
    ) {
        this.uin = uin;
    }

    public ValidateReq(
        String uin,
        String guid
    ) {
        this.uin = uin;
        this.guid = guid;
    }

    public ValidateReq(
        String uin,
        String guid,
        ArrayList<String> songmid
    ) {
        this.uin = uin;
        this.guid = guid;
        this.songmid = songmid;
    }

    public ValidateReq(
        String uin,
        String guid,
        ArrayList<String> songmid,
        ArrayList<Integer> songtype
    ) {
        this.uin = uin;
        this.guid = guid;
        this.songmid = songmid;
        this.songtype = songtype;
    }

    public ValidateReq(
        String uin,
        String guid,
        ArrayList<String> songmid,
        ArrayList<Integer> songtype,
        ArrayList<String> filename
    ) {
        this.uin = uin;
        this.guid = guid;
        this.songmid = songmid;
        this.songtype = songtype;
        this.filename = filename;
    }

    public ValidateReq(
        String uin,
        String guid,
        ArrayList<String> songmid,
        ArrayList<Integer> songtype,
        ArrayList<String> filename,
        int downloadfrom
    ) {
        this.uin = uin;
        this.guid = guid;
        this.songmid = songmid;
        this.songtype = songtype;
        this.filename = filename;
        this.downloadfrom = downloadfrom;
    }

    public ValidateReq(
        String uin,
        String guid,
        ArrayList<String> songmid,
        ArrayList<Integer> songtype,
        ArrayList<String> filename,
        int downloadfrom,
        int ctx
    ) {
        this.uin = uin;
        this.guid = guid;
        this.songmid = songmid;
        this.songtype = songtype;
        this.filename = filename;
        this.downloadfrom = downloadfrom;
        this.ctx = ctx;
    }

    public ValidateReq(
        String uin,
        String guid,
        ArrayList<String> songmid,
        ArrayList<Integer> songtype,
        ArrayList<String> filename,
        int downloadfrom,
        int ctx,
        int scene
    ) {
        this.uin = uin;
        this.guid = guid;
        this.songmid = songmid;
        this.songtype = songtype;
        this.filename = filename;
        this.downloadfrom = downloadfrom;
        this.ctx = ctx;
        this.scene = scene;
    }

    public ValidateReq(
        String uin,
        String guid,
        ArrayList<String> songmid,
        ArrayList<Integer> songtype,
        ArrayList<String> filename,
        int downloadfrom,
        int ctx,
        int scene,
        String userip
    ) {
        this.uin = uin;
        this.guid = guid;
        this.songmid = songmid;
        this.songtype = songtype;
        this.filename = filename;
        this.downloadfrom = downloadfrom;
        this.ctx = ctx;
        this.scene = scene;
        this.userip = userip;
    }

    public ValidateReq(
        String uin,
        String guid,
        ArrayList<String> songmid,
        ArrayList<Integer> songtype,
        ArrayList<String> filename,
        int downloadfrom,
        int ctx,
        int scene,
        String userip,
        int calltype
    ) {
        this.uin = uin;
        this.guid = guid;
        this.songmid = songmid;
        this.songtype = songtype;
        this.filename = filename;
        this.downloadfrom = downloadfrom;
        this.ctx = ctx;
        this.scene = scene;
        this.userip = userip;
        this.calltype = calltype;
    }

    public ValidateReq(
        String uin,
        String guid,
        ArrayList<String> songmid,
        ArrayList<Integer> songtype,
        ArrayList<String> filename,
        int downloadfrom,
        int ctx,
        int scene,
        String userip,
        int calltype,
        int loginflag
    ) {
        this.uin = uin;
        this.guid = guid;
        this.songmid = songmid;
        this.songtype = songtype;
        this.filename = filename;
        this.downloadfrom = downloadfrom;
        this.ctx = ctx;
        this.scene = scene;
        this.userip = userip;
        this.calltype = calltype;
        this.loginflag = loginflag;
    }

    public ValidateReq(
        String uin,
        String guid,
        ArrayList<String> songmid,
        ArrayList<Integer> songtype,
        ArrayList<String> filename,
        int downloadfrom,
        int ctx,
        int scene,
        String userip,
        int calltype,
        int loginflag,
        int ver
    ) {
        this.uin = uin;
        this.guid = guid;
        this.songmid = songmid;
        this.songtype = songtype;
        this.filename = filename;
        this.downloadfrom = downloadfrom;
        this.ctx = ctx;
        this.scene = scene;
        this.userip = userip;
        this.calltype = calltype;
        this.loginflag = loginflag;
        this.ver = ver;
    }

    public ValidateReq(
        String uin,
        String guid,
        ArrayList<String> songmid,
        ArrayList<Integer> songtype,
        ArrayList<String> filename,
        int downloadfrom,
        int ctx,
        int scene,
        String userip,
        int calltype,
        int loginflag,
        int ver,
        String platform
    ) {
        this.uin = uin;
        this.guid = guid;
        this.songmid = songmid;
        this.songtype = songtype;
        this.filename = filename;
        this.downloadfrom = downloadfrom;
        this.ctx = ctx;
        this.scene = scene;
        this.userip = userip;
        this.calltype = calltype;
        this.loginflag = loginflag;
        this.ver = ver;
        this.platform = platform;
    }

    public ValidateReq(
        String uin,
        String guid,
        ArrayList<String> songmid,
        ArrayList<Integer> songtype,
        ArrayList<String> filename,
        int downloadfrom,
        int ctx,
        int scene,
        String userip,
        int calltype,
        int loginflag,
        int ver,
        String platform,
        String nettype
    ) {
        this.uin = uin;
        this.guid = guid;
        this.songmid = songmid;
        this.songtype = songtype;
        this.filename = filename;
        this.downloadfrom = downloadfrom;
        this.ctx = ctx;
        this.scene = scene;
        this.userip = userip;
        this.calltype = calltype;
        this.loginflag = loginflag;
        this.ver = ver;
        this.platform = platform;
        this.nettype = nettype;
    }

    public ValidateReq(
        String uin,
        String guid,
        ArrayList<String> songmid,
        ArrayList<Integer> songtype,
        ArrayList<String> filename,
        int downloadfrom,
        int ctx,
        int scene,
        String userip,
        int calltype,
        int loginflag,
        int ver,
        String platform,
        String nettype,
        int checklimit
    ) {
        this.uin = uin;
        this.guid = guid;
        this.songmid = songmid;
        this.songtype = songtype;
        this.filename = filename;
        this.downloadfrom = downloadfrom;
        this.ctx = ctx;
        this.scene = scene;
        this.userip = userip;
        this.calltype = calltype;
        this.loginflag = loginflag;
        this.ver = ver;
        this.platform = platform;
        this.nettype = nettype;
        this.checklimit = checklimit;
    }

    public ValidateReq(
        String uin,
        String guid,
        ArrayList<String> songmid,
        ArrayList<Integer> songtype,
        ArrayList<String> filename,
        int downloadfrom,
        int ctx,
        int scene,
        String userip,
        int calltype,
        int loginflag,
        int ver,
        String platform,
        String nettype,
        int checklimit,
        ArrayList<String> musicfile
    ) {
        this.uin = uin;
        this.guid = guid;
        this.songmid = songmid;
        this.songtype = songtype;
        this.filename = filename;
        this.downloadfrom = downloadfrom;
        this.ctx = ctx;
        this.scene = scene;
        this.userip = userip;
        this.calltype = calltype;
        this.loginflag = loginflag;
        this.ver = ver;
        this.platform = platform;
        this.nettype = nettype;
        this.checklimit = checklimit;
        this.musicfile = musicfile;
    }

    public ValidateReq(
        String uin,
        String guid,
        ArrayList<String> songmid,
        ArrayList<Integer> songtype,
        ArrayList<String> filename,
        int downloadfrom,
        int ctx,
        int scene,
        String userip,
        int calltype,
        int loginflag,
        int ver,
        String platform,
        String nettype,
        int checklimit,
        ArrayList<String> musicfile,
        ArrayList<String> mediamid
    ) {
        this.uin = uin;
        this.guid = guid;
        this.songmid = songmid;
        this.songtype = songtype;
        this.filename = filename;
        this.downloadfrom = downloadfrom;
        this.ctx = ctx;
        this.scene = scene;
        this.userip = userip;
        this.calltype = calltype;
        this.loginflag = loginflag;
        this.ver = ver;
        this.platform = platform;
        this.nettype = nettype;
        this.checklimit = checklimit;
        this.musicfile = musicfile;
        this.mediamid = mediamid;
    }

    public ValidateReq(
        String uin,
        String guid,
        ArrayList<String> songmid,
        ArrayList<Integer> songtype,
        ArrayList<String> filename,
        int downloadfrom,
        int ctx,
        int scene,
        String userip,
        int calltype,
        int loginflag,
        int ver,
        String platform,
        String nettype,
        int checklimit,
        ArrayList<String> musicfile,
        ArrayList<String> mediamid,
        int opi_fromtag
    ) {
        this.uin = uin;
        this.guid = guid;
        this.songmid = songmid;
        this.songtype = songtype;
        this.filename = filename;
        this.downloadfrom = downloadfrom;
        this.ctx = ctx;
        this.scene = scene;
        this.userip = userip;
        this.calltype = calltype;
        this.loginflag = loginflag;
        this.ver = ver;
        this.platform = platform;
        this.nettype = nettype;
        this.checklimit = checklimit;
        this.musicfile = musicfile;
        this.mediamid = mediamid;
        this.opi_fromtag = opi_fromtag;
    }

    public ValidateReq(
        String uin,
        String guid,
        ArrayList<String> songmid,
        ArrayList<Integer> songtype,
        ArrayList<String> filename,
        int downloadfrom,
        int ctx,
        int scene,
        String userip,
        int calltype,
        int loginflag,
        int ver,
        String platform,
        String nettype,
        int checklimit,
        ArrayList<String> musicfile,
        ArrayList<String> mediamid,
        int opi_fromtag,
        ArrayList<Integer> songid
    ) {
        this.uin = uin;
        this.guid = guid;
        this.songmid = songmid;
        this.songtype = songtype;
        this.filename = filename;
        this.downloadfrom = downloadfrom;
        this.ctx = ctx;
        this.scene = scene;
        this.userip = userip;
        this.calltype = calltype;
        this.loginflag = loginflag;
        this.ver = ver;
        this.platform = platform;
        this.nettype = nettype;
        this.checklimit = checklimit;
        this.musicfile = musicfile;
        this.mediamid = mediamid;
        this.opi_fromtag = opi_fromtag;
        this.songid = songid;
    }

    public ValidateReq(
        String uin,
        String guid,
        ArrayList<String> songmid,
        ArrayList<Integer> songtype,
        ArrayList<String> filename,
        int downloadfrom,
        int ctx,
        int scene,
        String userip,
        int calltype,
        int loginflag,
        int ver,
        String platform,
        String nettype,
        int checklimit,
        ArrayList<String> musicfile,
        ArrayList<String> mediamid,
        int opi_fromtag,
        ArrayList<Integer> songid,
        String os
    ) {
        this.uin = uin;
        this.guid = guid;
        this.songmid = songmid;
        this.songtype = songtype;
        this.filename = filename;
        this.downloadfrom = downloadfrom;
        this.ctx = ctx;
        this.scene = scene;
        this.userip = userip;
        this.calltype = calltype;
        this.loginflag = loginflag;
        this.ver = ver;
        this.platform = platform;
        this.nettype = nettype;
        this.checklimit = checklimit;
        this.musicfile = musicfile;
        this.mediamid = mediamid;
        this.opi_fromtag = opi_fromtag;
        this.songid = songid;
        this.os = os;
    }

    public ValidateReq(
        String uin,
        String guid,
        ArrayList<String> songmid,
        ArrayList<Integer> songtype,
        ArrayList<String> filename,
        int downloadfrom,
        int ctx,
        int scene,
        String userip,
        int calltype,
        int loginflag,
        int ver,
        String platform,
        String nettype,
        int checklimit,
        ArrayList<String> musicfile,
        ArrayList<String> mediamid,
        int opi_fromtag,
        ArrayList<Integer> songid,
        String os,
        String appname
    ) {
        this.uin = uin;
        this.guid = guid;
        this.songmid = songmid;
        this.songtype = songtype;
        this.filename = filename;
        this.downloadfrom = downloadfrom;
        this.ctx = ctx;
        this.scene = scene;
        this.userip = userip;
        this.calltype = calltype;
        this.loginflag = loginflag;
        this.ver = ver;
        this.platform = platform;
        this.nettype = nettype;
        this.checklimit = checklimit;
        this.musicfile = musicfile;
        this.mediamid = mediamid;
        this.opi_fromtag = opi_fromtag;
        this.songid = songid;
        this.os = os;
        this.appname = appname;
    }

    public ValidateReq(
        String uin,
        String guid,
        ArrayList<String> songmid,
        ArrayList<Integer> songtype,
        ArrayList<String> filename,
        int downloadfrom,
        int ctx,
        int scene,
        String userip,
        int calltype,
        int loginflag,
        int ver,
        String platform,
        String nettype,
        int checklimit,
        ArrayList<String> musicfile,
        ArrayList<String> mediamid,
        int opi_fromtag,
        ArrayList<Integer> songid,
        String os,
        String appname,
        String ps
    ) {
        this.uin = uin;
        this.guid = guid;
        this.songmid = songmid;
        this.songtype = songtype;
        this.filename = filename;
        this.downloadfrom = downloadfrom;
        this.ctx = ctx;
        this.scene = scene;
        this.userip = userip;
        this.calltype = calltype;
        this.loginflag = loginflag;
        this.ver = ver;
        this.platform = platform;
        this.nettype = nettype;
        this.checklimit = checklimit;
        this.musicfile = musicfile;
        this.mediamid = mediamid;
        this.opi_fromtag = opi_fromtag;
        this.songid = songid;
        this.os = os;
        this.appname = appname;
        this.ps = ps;
    }

    public ValidateReq(
        String uin,
        String guid,
        ArrayList<String> songmid,
        ArrayList<Integer> songtype,
        ArrayList<String> filename,
        int downloadfrom,
        int ctx,
        int scene,
        String userip,
        int calltype,
        int loginflag,
        int ver,
        String platform,
        String nettype,
        int checklimit,
        ArrayList<String> musicfile,
        ArrayList<String> mediamid,
        int opi_fromtag,
        ArrayList<Integer> songid,
        String os,
        String appname,
        String ps,
        String vstr
    ) {
        this.uin = uin;
        this.guid = guid;
        this.songmid = songmid;
        this.songtype = songtype;
        this.filename = filename;
        this.downloadfrom = downloadfrom;
        this.ctx = ctx;
        this.scene = scene;
        this.userip = userip;
        this.calltype = calltype;
        this.loginflag = loginflag;
        this.ver = ver;
        this.platform = platform;
        this.nettype = nettype;
        this.checklimit = checklimit;
        this.musicfile = musicfile;
        this.mediamid = mediamid;
        this.opi_fromtag = opi_fromtag;
        this.songid = songid;
        this.os = os;
        this.appname = appname;
        this.ps = ps;
        this.vstr = vstr;
    }

    /**
     * Only this overload sets every field. Its parameter order must stay in step with the tag
     * order used in writeTo.
     */
    public ValidateReq(
        String uin,
        String guid,
        ArrayList<String> songmid,
        ArrayList<Integer> songtype,
        ArrayList<String> filename,
        int downloadfrom,
        int ctx,
        int scene,
        String userip,
        int calltype,
        int loginflag,
        int ver,
        String platform,
        String nettype,
        int checklimit,
        ArrayList<String> musicfile,
        ArrayList<String> mediamid,
        int opi_fromtag,
        ArrayList<Integer> songid,
        String os,
        String appname,
        String ps,
        String vstr,
        String h5to
    ) {
        this.uin = uin;
        this.guid = guid;
        this.songmid = songmid;
        this.songtype = songtype;
        this.filename = filename;
        this.downloadfrom = downloadfrom;
        this.ctx = ctx;
        this.scene = scene;
        this.userip = userip;
        this.calltype = calltype;
        this.loginflag = loginflag;
        this.ver = ver;
        this.platform = platform;
        this.nettype = nettype;
        this.checklimit = checklimit;
        this.musicfile = musicfile;
        this.mediamid = mediamid;
        this.opi_fromtag = opi_fromtag;
        this.songid = songid;
        this.os = os;
        this.appname = appname;
        this.ps = ps;
        this.vstr = vstr;
        this.h5to = h5to;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Tags 0 and 1 are written even when the value is null. readFrom reads them as required,
        // so a message without them cannot be read back.
        _os.write(this.uin, 0);
        _os.write(this.guid, 1);
        // Null lists and strings are skipped, so the matching tag is absent on the wire. readFrom
        // reads all of these as optional for that reason.
        if (this.songmid != null) {
            _os.write(this.songmid, 2);
        }
        if (this.songtype != null) {
            _os.write(this.songtype, 3);
        }
        if (this.filename != null) {
            _os.write(this.filename, 4);
        }
        // Tags 5, 6 and 7 are always written, unlike the nullable fields that sit between them.
        _os.write(this.downloadfrom, 5);
        _os.write(this.ctx, 6);
        _os.write(this.scene, 7);
        if (this.userip != null) {
            _os.write(this.userip, 8);
        }
        _os.write(this.calltype, 9);
        _os.write(this.loginflag, 10);
        _os.write(this.ver, 11);
        if (this.platform != null) {
            _os.write(this.platform, 12);
        }
        if (this.nettype != null) {
            _os.write(this.nettype, 13);
        }
        _os.write(this.checklimit, 14);
        if (this.musicfile != null) {
            _os.write(this.musicfile, 15);
        }
        if (this.mediamid != null) {
            _os.write(this.mediamid, 16);
        }
        _os.write(this.opi_fromtag, 17);
        if (this.songid != null) {
            _os.write(this.songid, 18);
        }
        if (this.os != null) {
            _os.write(this.os, 19);
        }
        if (this.appname != null) {
            _os.write(this.appname, 20);
        }
        if (this.ps != null) {
            _os.write(this.ps, 21);
        }
        if (this.vstr != null) {
            _os.write(this.vstr, 22);
        }
        // h5to is the last tag, 23. Any field added later must write a higher tag.
        if (this.h5to != null) {
            _os.write(this.h5to, 23);
        }
    }

    /**
     * The cache lists are shared by every instance. Their single element is only a prototype that
     * tells the stream the element type to decode, here String.
     */
    static ArrayList<String> cache_songmid = new ArrayList<>();
    static {
        cache_songmid.add("");
    }

    /**
     * The prototype element 0 marks the list elements as Integer.
     */
    static ArrayList<Integer> cache_songtype;
    static {
        cache_songtype = new ArrayList<>();
        cache_songtype.add(Integer.valueOf(0));
    }

    static ArrayList<String> cache_filename;
    static {
        cache_filename = new ArrayList<>();
        cache_filename.add("");
    }

    static ArrayList<String> cache_musicfile;
    static {
        cache_musicfile = new ArrayList<>();
        cache_musicfile.add("");
    }

    static ArrayList<String> cache_mediamid;
    static {
        cache_mediamid = new ArrayList<>();
        cache_mediamid.add("");
    }

    /**
     * songid holds Integer elements, unlike songmid, so its prototype is 0 and not "".
     */
    static ArrayList<Integer> cache_songid;
    static {
        cache_songid = new ArrayList<>();
        cache_songid.add(Integer.valueOf(0));
    }

    /**
     * Fields are read in the same tag order as writeTo. Only tags 0 and 1 are required, so input
     * without either one fails to read.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        this.uin = _is.readString(0, true);
        this.guid = _is.readString(1, true);
        // The unchecked cast relies on the prototype list having the same element type as the
        // field.
        this.songmid = (ArrayList<String>) _is.read(cache_songmid, 2, false);
        this.songtype = (ArrayList<Integer>) _is.read(cache_songtype, 3, false);
        this.filename = (ArrayList<String>) _is.read(cache_filename, 4, false);
        // The current field value is passed as the fallback for an absent tag, so a missing
        // optional integer keeps what the object already held.
        this.downloadfrom = _is.read(this.downloadfrom, 5, false);
        this.ctx = _is.read(this.ctx, 6, false);
        this.scene = _is.read(this.scene, 7, false);
        // Optional strings are read with no fallback argument, unlike the integers, which keep
        // their current value when the tag is absent.
        this.userip = _is.readString(8, false);
        this.calltype = _is.read(this.calltype, 9, false);
        this.loginflag = _is.read(this.loginflag, 10, false);
        this.ver = _is.read(this.ver, 11, false);
        this.platform = _is.readString(12, false);
        this.nettype = _is.readString(13, false);
        this.checklimit = _is.read(this.checklimit, 14, false);
        this.musicfile = (ArrayList<String>) _is.read(cache_musicfile, 15, false);
        this.mediamid = (ArrayList<String>) _is.read(cache_mediamid, 16, false);
        this.opi_fromtag = _is.read(this.opi_fromtag, 17, false);
        this.songid = (ArrayList<Integer>) _is.read(cache_songid, 18, false);
        this.os = _is.readString(19, false);
        this.appname = _is.readString(20, false);
        this.ps = _is.readString(21, false);
        this.vstr = _is.readString(22, false);
        this.h5to = _is.readString(23, false);
    }
}
