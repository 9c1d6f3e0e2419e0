package vkey;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wire record for one song entry in the JCE format. Each field is bound to a fixed numeric tag
 * shared by writeTo and readFrom. The tags run 0 to 30 in the same order as the fields are
 * declared. Peers that encode or decode this struct depend on those numbers, so a field may be
 * renamed freely, but its tag must never change or be reused. A new field needs a new, unused tag,
 * and it should be optional so that data written before it existed still decodes.
 */
public final class MidUrlInfo extends JceStruct
{
    /**
     * Pinned so that Java serialization does not derive an id from the class shape, which changes
     * with every constructor or field added.
     */
    private static final long serialVersionUID = 0;
    @Nullable
	public String songmid = "";
    @Nullable
	public String filename = "";
    @Nullable
	public String purl = "";
    @Nullable
	public String errtype = "";
    /**
     * The int fields default to 0. readFrom passes the current value as the fallback for an absent
     * tag, so on a fresh object a missing tag decodes as 0.
     */
    public int p2pfromtag = 0;
    public int qmdlfromtag = 0;
    public int common_downfromtag = 0;
    public int vip_downfromtag = 0;
    public int pdl = 0;
    public int premain = 0;
    public int hisdown = 0;
    public int hisbuy = 0;
    public int uiAlert = 0;
    public int isbuy = 0;
    public int pneedbuy = 0;
    public int pneed = 0;
    public int isonly = 0;
    public int onecan = 0;
    public int result = 0;
    @Nullable
	public String tips = "";
    @Nullable
	public String opi48kurl = "";
    @Nullable
	public String opi96kurl = "";
    @Nullable
	public String opi192kurl = "";
    @Nullable
	public String opiflackurl = "";
    @Nullable
	public String opi128kurl = "";
    @Nullable
	public String opi192koggurl = "";
    @Nullable
	public String wififromtag = "";
    @Nullable
	public String flowfromtag = "";
    @Nullable
	public String wifiurl = "";
    @Nullable
	public String flowurl = "";
    @Nullable
	public String vkey = "";

	/**
	 * Leaves every field at its declared default. readFrom expects to fill such an instance in
	 * place.
	 */
	public MidUrlInfo()
	{
	}

	/**
	 * The constructors form a telescoping chain. Each one takes the first N fields in tag order
	 * and leaves the rest at their defaults ("" or 0). The argument order therefore matches the
	 * tag order. Any reordering of fields has to be mirrored in every overload, or callers will
	 * silently assign values to the wrong fields, because many neighbouring parameters share the
	 * same type.
	 */
	public MidUrlInfo(String songmid)
	{
		// Assigned as given. A null here is stored as null, and writeTo does not guard this field.
		this.songmid = songmid;
	}
	public MidUrlInfo(String songmid, String filename)
	{
		this.songmid = songmid;
		this.filename = filename;
	}
	public MidUrlInfo(String songmid, String filename, String purl)
	{
		this.songmid = songmid;
		this.filename = filename;
		this.purl = purl;
	}
	public MidUrlInfo(String songmid, String filename, String purl, String errtype)
	{
		this.songmid = songmid;
		this.filename = filename;
		this.purl = purl;
		this.errtype = errtype;
	}
	/**
	 * From this overload on, the int flags join the argument list. Adjacent int parameters are not
	 * type-checked against each other, so positional mistakes compile cleanly.
	 */
	public MidUrlInfo(String songmid, String filename, String purl, String errtype, int p2pfromtag)
	{
		this.songmid = songmid;
		this.filename = filename;
		this.purl = purl;
		this.errtype = errtype;
		this.p2pfromtag = p2pfromtag;
	}
	public MidUrlInfo(String songmid, String filename, String purl, String errtype, int p2pfromtag, int qmdlfromtag)
	{
		this.songmid = songmid;
		this.filename = filename;
		this.purl = purl;
		this.errtype = errtype;
		this.p2pfromtag = p2pfromtag;
		this.qmdlfromtag = qmdlfromtag;
	}
	public MidUrlInfo(String songmid, String filename, String purl, String errtype, int p2pfromtag, int qmdlfromtag, int common_downfromtag)
	{
		this.songmid = songmid;
		this.filename = filename;
		this.purl = purl;
		this.errtype = errtype;
		this.p2pfromtag = p2pfromtag;
		this.qmdlfromtag = qmdlfromtag;
		this.common_downfromtag = common_downfromtag;
	}
	public MidUrlInfo(String songmid, String filename, String purl, String errtype, int p2pfromtag, int qmdlfromtag, int common_downfromtag, int vip_downfromtag)
	{
		this.songmid = songmid;
		this.filename = filename;
		this.purl = purl;
		this.errtype = errtype;
		this.p2pfromtag = p2pfromtag;
		this.qmdlfromtag = qmdlfromtag;
		this.common_downfromtag = common_downfromtag;
		this.vip_downfromtag = vip_downfromtag;
	}
	public MidUrlInfo(String songmid, String filename, String purl, String errtype, int p2pfromtag, int qmdlfromtag, int common_downfromtag, int vip_downfromtag, int pdl)
	{
		this.songmid = songmid;
		this.filename = filename;
		this.purl = purl;
		this.errtype = errtype;
		this.p2pfromtag = p2pfromtag;
		this.qmdlfromtag = qmdlfromtag;
		this.common_downfromtag = common_downfromtag;
		this.vip_downfromtag = vip_downfromtag;
		this.pdl = pdl;
	}
	public MidUrlInfo(String songmid, String filename, String purl, String errtype, int p2pfromtag, int qmdlfromtag, int common_downfromtag, int vip_downfromtag, int pdl, int premain)
	{
		this.songmid = songmid;
		this.filename = filename;
		this.purl = purl;
		this.errtype = errtype;
		this.p2pfromtag = p2pfromtag;
		this.qmdlfromtag = qmdlfromtag;
		this.common_downfromtag = common_downfromtag;
		this.vip_downfromtag = vip_downfromtag;
		this.pdl = pdl;
		this.premain = premain;
	}
	public MidUrlInfo(String songmid, String filename, String purl, String errtype, int p2pfromtag, int qmdlfromtag, int common_downfromtag, int vip_downfromtag, int pdl, int premain, int hisdown)
	{
		this.songmid = songmid;
		this.filename = filename;
		this.purl = purl;
		this.errtype = errtype;
		this.p2pfromtag = p2pfromtag;
		this.qmdlfromtag = qmdlfromtag;
		this.common_downfromtag = common_downfromtag;
		this.vip_downfromtag = vip_downfromtag;
		this.pdl = pdl;
		this.premain = premain;
		this.hisdown = hisdown;
	}
	public MidUrlInfo(String songmid, String filename, String purl, String errtype, int p2pfromtag, int qmdlfromtag, int common_downfromtag, int vip_downfromtag, int pdl, int premain, int hisdown, int hisbuy)
	{
		this.songmid = songmid;
		this.filename = filename;
		this.purl = purl;
		this.errtype = errtype;
		this.p2pfromtag = p2pfromtag;
		this.qmdlfromtag = qmdlfromtag;
		this.common_downfromtag = common_downfromtag;
		this.vip_downfromtag = vip_downfromtag;
		this.pdl = pdl;
		this.premain = premain;
		this.hisdown = hisdown;
		this.hisbuy = hisbuy;
	}
	public MidUrlInfo(String songmid, String filename, String purl, String errtype, int p2pfromtag, int qmdlfromtag, int common_downfromtag, int vip_downfromtag, int pdl, int premain, int hisdown, int hisbuy, int uiAlert)
	{
		this.songmid = songmid;
		this.filename = filename;
		this.purl = purl;
		this.errtype = errtype;
		this.p2pfromtag = p2pfromtag;
		this.qmdlfromtag = qmdlfromtag;
		this.common_downfromtag = common_downfromtag;
		this.vip_downfromtag = vip_downfromtag;
		this.pdl = pdl;
		this.premain = premain;
		this.hisdown = hisdown;
		this.hisbuy = hisbuy;
		this.uiAlert = uiAlert;
	}
	public MidUrlInfo(String songmid, String filename, String purl, String errtype, int p2pfromtag, int qmdlfromtag, int common_downfromtag, int vip_downfromtag, int pdl, int premain, int hisdown, int hisbuy, int uiAlert, int isbuy)
	{
		this.songmid = songmid;
		this.filename = filename;
		this.purl = purl;
		this.errtype = errtype;
		this.p2pfromtag = p2pfromtag;
		this.qmdlfromtag = qmdlfromtag;
		this.common_downfromtag = common_downfromtag;
		this.vip_downfromtag = vip_downfromtag;
		this.pdl = pdl;
		this.premain = premain;
		this.hisdown = hisdown;
		this.hisbuy = hisbuy;
		this.uiAlert = uiAlert;
		this.isbuy = isbuy;
	}
	public MidUrlInfo(String songmid, String filename, String purl, String errtype, int p2pfromtag, int qmdlfromtag, int common_downfromtag, int vip_downfromtag, int pdl, int premain, int hisdown, int hisbuy, int uiAlert, int isbuy, int pneedbuy)
	{
		this.songmid = songmid;
		this.filename = filename;
		this.purl = purl;
		this.errtype = errtype;
		this.p2pfromtag = p2pfromtag;
		this.qmdlfromtag = qmdlfromtag;
		this.common_downfromtag = common_downfromtag;
		this.vip_downfromtag = vip_downfromtag;
		this.pdl = pdl;
		this.premain = premain;
		this.hisdown = hisdown;
		this.hisbuy = hisbuy;
		this.uiAlert = uiAlert;
		this.isbuy = isbuy;
		this.pneedbuy = pneedbuy;
	}
	public MidUrlInfo(String songmid, String filename, String purl, String errtype, int p2pfromtag, int qmdlfromtag, int common_downfromtag, int vip_downfromtag, int pdl, int premain, int hisdown, int hisbuy, int uiAlert, int isbuy, int pneedbuy, int pneed)
	{
		this.songmid = songmid;
		this.filename = filename;
		this.purl = purl;
		this.errtype = errtype;
		this.p2pfromtag = p2pfromtag;
		this.qmdlfromtag = qmdlfromtag;
		this.common_downfromtag = common_downfromtag;
		this.vip_downfromtag = vip_downfromtag;
		this.pdl = pdl;
		this.premain = premain;
		this.hisdown = hisdown;
		this.hisbuy = hisbuy;
		this.uiAlert = uiAlert;
		this.isbuy = isbuy;
		this.pneedbuy = pneedbuy;
		this.pneed = pneed;
	}
	public MidUrlInfo(String songmid, String filename, String purl, String errtype, int p2pfromtag, int qmdlfromtag, int common_downfromtag, int vip_downfromtag, int pdl, int premain, int hisdown, int hisbuy, int uiAlert, int isbuy, int pneedbuy, int pneed, int isonly)
	{
		this.songmid = songmid;
		this.filename = filename;
		this.purl = purl;
		this.errtype = errtype;
		this.p2pfromtag = p2pfromtag;
		this.qmdlfromtag = qmdlfromtag;
		this.common_downfromtag = common_downfromtag;
		this.vip_downfromtag = vip_downfromtag;
		this.pdl = pdl;
		this.premain = premain;
		this.hisdown = hisdown;
		this.hisbuy = hisbuy;
		this.uiAlert = uiAlert;
		this.isbuy = isbuy;
		this.pneedbuy = pneedbuy;
		this.pneed = pneed;
		this.isonly = isonly;
	}
	public MidUrlInfo(String songmid, String filename, String purl, String errtype, int p2pfromtag, int qmdlfromtag, int common_downfromtag, int vip_downfromtag, int pdl, int premain, int hisdown, int hisbuy, int uiAlert, int isbuy, int pneedbuy, int pneed, int isonly, int onecan)
	{
		this.songmid = songmid;
		this.filename = filename;
		this.purl = purl;
		this.errtype = errtype;
		this.p2pfromtag = p2pfromtag;
		this.qmdlfromtag = qmdlfromtag;
		this.common_downfromtag = common_downfromtag;
		this.vip_downfromtag = vip_downfromtag;
		this.pdl = pdl;
		this.premain = premain;
		this.hisdown = hisdown;
		this.hisbuy = hisbuy;
		this.uiAlert = uiAlert;
		this.isbuy = isbuy;
		this.pneedbuy = pneedbuy;
		this.pneed = pneed;
		this.isonly = isonly;
		this.onecan = onecan;
	}
	public MidUrlInfo(String songmid, String filename, String purl, String errtype, int p2pfromtag, int qmdlfromtag, int common_downfromtag, int vip_downfromtag, int pdl, int premain, int hisdown, int hisbuy, int uiAlert, int isbuy, int pneedbuy, int pneed, int isonly, int onecan, int result)
	{
		this.songmid = songmid;
		this.filename = filename;
		this.purl = purl;
		this.errtype = errtype;
		this.p2pfromtag = p2pfromtag;
		this.qmdlfromtag = qmdlfromtag;
		this.common_downfromtag = common_downfromtag;
		this.vip_downfromtag = vip_downfromtag;
		this.pdl = pdl;
		this.premain = premain;
		this.hisdown = hisdown;
		this.hisbuy = hisbuy;
		this.uiAlert = uiAlert;
		this.isbuy = isbuy;
		this.pneedbuy = pneedbuy;
		this.pneed = pneed;
		this.isonly = isonly;
		this.onecan = onecan;
		this.result = result;
	}
	/**
	 * tips is the first optional string after the int block. Passing null here means tag 19 is
	 * skipped on write.
	 */
	public MidUrlInfo(String songmid, String filename, String purl, String errtype, int p2pfromtag, int qmdlfromtag, int common_downfromtag, int vip_downfromtag, int pdl, int premain, int hisdown, int hisbuy, int uiAlert, int isbuy, int pneedbuy, int pneed, int isonly, int onecan, int result, String tips)
	{
		this.songmid = songmid;
		this.filename = filename;
		this.purl = purl;
		this.errtype = errtype;
		this.p2pfromtag = p2pfromtag;
		this.qmdlfromtag = qmdlfromtag;
		this.common_downfromtag = common_downfromtag;
		this.vip_downfromtag = vip_downfromtag;
		this.pdl = pdl;
		this.premain = premain;
		this.hisdown = hisdown;
		this.hisbuy = hisbuy;
		this.uiAlert = uiAlert;
		this.isbuy = isbuy;
		this.pneedbuy = pneedbuy;
		this.pneed = pneed;
		this.isonly = isonly;
		this.onecan = onecan;
		this.result = result;
		this.tips = tips;
	}
	public MidUrlInfo(String songmid, String filename, String purl, String errtype, int p2pfromtag, int qmdlfromtag, int common_downfromtag, int vip_downfromtag, int pdl, int premain, int hisdown, int hisbuy, int uiAlert, int isbuy, int pneedbuy, int pneed, int isonly, int onecan, int result, String tips, String opi48kurl)
	{
		this.songmid = songmid;
		this.filename = filename;
		this.purl = purl;
		this.errtype = errtype;
		this.p2pfromtag = p2pfromtag;
		this.qmdlfromtag = qmdlfromtag;
		this.common_downfromtag = common_downfromtag;
		this.vip_downfromtag = vip_downfromtag;
		this.pdl = pdl;
		this.premain = premain;
		this.hisdown = hisdown;
		this.hisbuy = hisbuy;
		this.uiAlert = uiAlert;
		this.isbuy = isbuy;
		this.pneedbuy = pneedbuy;
		this.pneed = pneed;
		this.isonly = isonly;
		this.onecan = onecan;
		this.result = result;
		this.tips = tips;
		this.opi48kurl = opi48kurl;
	}
	public MidUrlInfo(String songmid, String filename, String purl, String errtype, int p2pfromtag, int qmdlfromtag, int common_downfromtag, int vip_downfromtag, int pdl, int premain, int hisdown, int hisbuy, int uiAlert, int isbuy, int pneedbuy, int pneed, int isonly, int onecan, int result, String tips, String opi48kurl, String opi96kurl)
	{
		this.songmid = songmid;
		this.filename = filename;
		this.purl = purl;
		this.errtype = errtype;
		this.p2pfromtag = p2pfromtag;
		this.qmdlfromtag = qmdlfromtag;
		this.common_downfromtag = common_downfromtag;
		this.vip_downfromtag = vip_downfromtag;
		this.pdl = pdl;
		this.premain = premain;
		this.hisdown = hisdown;
		this.hisbuy = hisbuy;
		this.uiAlert = uiAlert;
		this.isbuy = isbuy;
		this.pneedbuy = pneedbuy;
		this.pneed = pneed;
		this.isonly = isonly;
		this.onecan = onecan;
		this.result = result;
		this.tips = tips;
		this.opi48kurl = opi48kurl;
		this.opi96kurl = opi96kurl;
	}
	public MidUrlInfo(String songmid, String filename, String purl, String errtype, int p2pfromtag, int qmdlfromtag, int common_downfromtag, int vip_downfromtag, int pdl, int premain, int hisdown, int hisbuy, int uiAlert, int isbuy, int pneedbuy, int pneed, int isonly, int onecan, int result, String tips, String opi48kurl, String opi96kurl, String opi192kurl)
	{
		this.songmid = songmid;
		this.filename = filename;
		this.purl = purl;
		this.errtype = errtype;
		this.p2pfromtag = p2pfromtag;
		this.qmdlfromtag = qmdlfromtag;
		this.common_downfromtag = common_downfromtag;
		this.vip_downfromtag = vip_downfromtag;
		this.pdl = pdl;
		this.premain = premain;
		this.hisdown = hisdown;
		this.hisbuy = hisbuy;
		this.uiAlert = uiAlert;
		this.isbuy = isbuy;
		this.pneedbuy = pneedbuy;
		this.pneed = pneed;
		this.isonly = isonly;
		this.onecan = onecan;
		this.result = result;
		this.tips = tips;
		this.opi48kurl = opi48kurl;
		this.opi96kurl = opi96kurl;
		this.opi192kurl = opi192kurl;
	}
	public MidUrlInfo(String songmid, String filename, String purl, String errtype, int p2pfromtag, int qmdlfromtag, int common_downfromtag, int vip_downfromtag, int pdl, int premain, int hisdown, int hisbuy, int uiAlert, int isbuy, int pneedbuy, int pneed, int isonly, int onecan, int result, String tips, String opi48kurl, String opi96kurl, String opi192kurl, String opiflackurl)
	{
		this.songmid = songmid;
		this.filename = filename;
		this.purl = purl;
		this.errtype = errtype;
		this.p2pfromtag = p2pfromtag;
		this.qmdlfromtag = qmdlfromtag;
		this.common_downfromtag = common_downfromtag;
		this.vip_downfromtag = vip_downfromtag;
		this.pdl = pdl;
		this.premain = premain;
		this.hisdown = hisdown;
		this.hisbuy = hisbuy;
		this.uiAlert = uiAlert;
		this.isbuy = isbuy;
		this.pneedbuy = pneedbuy;
		this.pneed = pneed;
		this.isonly = isonly;
		this.onecan = onecan;
		this.result = result;
		this.tips = tips;
		this.opi48kurl = opi48kurl;
		this.opi96kurl = opi96kurl;
		this.opi192kurl = opi192kurl;
		this.opiflackurl = opiflackurl;
	}
	public MidUrlInfo(String songmid, String filename, String purl, String errtype, int p2pfromtag, int qmdlfromtag, int common_downfromtag, int vip_downfromtag, int pdl, int premain, int hisdown, int hisbuy, int uiAlert, int isbuy, int pneedbuy, int pneed, int isonly, int onecan, int result, String tips, String opi48kurl, String opi96kurl, String opi192kurl, String opiflackurl, String opi128kurl)
	{
		this.songmid = songmid;
		this.filename = filename;
		this.purl = purl;
		this.errtype = errtype;
		this.p2pfromtag = p2pfromtag;
		this.qmdlfromtag = qmdlfromtag;
		this.common_downfromtag = common_downfromtag;
		this.vip_downfromtag = vip_downfromtag;
		this.pdl = pdl;
		this.premain = premain;
		this.hisdown = hisdown;
		this.hisbuy = hisbuy;
		this.uiAlert = uiAlert;
		this.isbuy = isbuy;
		this.pneedbuy = pneedbuy;
		this.pneed = pneed;
		this.isonly = isonly;
		this.onecan = onecan;
		this.result = result;
		this.tips = tips;
		this.opi48kurl = opi48kurl;
		this.opi96kurl = opi96kurl;
		this.opi192kurl = opi192kurl;
		this.opiflackurl = opiflackurl;
		this.opi128kurl = opi128kurl;
	}
	public MidUrlInfo(String songmid, String filename, String purl, String errtype, int p2pfromtag, int qmdlfromtag, int common_downfromtag, int vip_downfromtag, int pdl, int premain, int hisdown, int hisbuy, int uiAlert, int isbuy, int pneedbuy, int pneed, int isonly, int onecan, int result, String tips, String opi48kurl, String opi96kurl, String opi192kurl, String opiflackurl, String opi128kurl, String opi192koggurl)
	{
		this.songmid = songmid;
		this.filename = filename;
		this.purl = purl;
		this.errtype = errtype;
		this.p2pfromtag = p2pfromtag;
		this.qmdlfromtag = qmdlfromtag;
		this.common_downfromtag = common_downfromtag;
		this.vip_downfromtag = vip_downfromtag;
		this.pdl = pdl;
		this.premain = premain;
		this.hisdown = hisdown;
		this.hisbuy = hisbuy;
		this.uiAlert = uiAlert;
		this.isbuy = isbuy;
		this.pneedbuy = pneedbuy;
		this.pneed = pneed;
		this.isonly = isonly;
		this.onecan = onecan;
		this.result = result;
		this.tips = tips;
		this.opi48kurl = opi48kurl;
		this.opi96kurl = opi96kurl;
		this.opi192kurl = opi192kurl;
		this.opiflackurl = opiflackurl;
		this.opi128kurl = opi128kurl;
		this.opi192koggurl = opi192koggurl;
	}
	public MidUrlInfo(String songmid, String filename, String purl, String errtype, int p2pfromtag, int qmdlfromtag, int common_downfromtag, int vip_downfromtag, int pdl, int premain, int hisdown, int hisbuy, int uiAlert, int isbuy, int pneedbuy, int pneed, int isonly, int onecan, int result, String tips, String opi48kurl, String opi96kurl, String opi192kurl, String opiflackurl, String opi128kurl, String opi192koggurl, String wififromtag)
	{
		this.songmid = songmid;
		this.filename = filename;
		this.purl = purl;
		this.errtype = errtype;
		this.p2pfromtag = p2pfromtag;
		this.qmdlfromtag = qmdlfromtag;
		this.common_downfromtag = common_downfromtag;
		this.vip_downfromtag = vip_downfromtag;
		this.pdl = pdl;
		this.premain = premain;
		this.hisdown = hisdown;
		this.hisbuy = hisbuy;
		this.uiAlert = uiAlert;
		this.isbuy = isbuy;
		this.pneedbuy = pneedbuy;
		this.pneed = pneed;
		this.isonly = isonly;
		this.onecan = onecan;
		this.result = result;
		this.tips = tips;
		this.opi48kurl = opi48kurl;
		this.opi96kurl = opi96kurl;
		this.opi192kurl = opi192kurl;
		this.opiflackurl = opiflackurl;
		this.opi128kurl = opi128kurl;
		this.opi192koggurl = opi192koggurl;
		this.wififromtag = wififromtag;
	}
	public MidUrlInfo(String songmid, String filename, String purl, String errtype, int p2pfromtag, int qmdlfromtag, int common_downfromtag, int vip_downfromtag, int pdl, int premain, int hisdown, int hisbuy, int uiAlert, int isbuy, int pneedbuy, int pneed, int isonly, int onecan, int result, String tips, String opi48kurl, String opi96kurl, String opi192kurl, String opiflackurl, String opi128kurl, String opi192koggurl, String wififromtag, String flowfromtag)
	{
		this.songmid = songmid;
		this.filename = filename;
		this.purl = purl;
		this.errtype = errtype;
		this.p2pfromtag = p2pfromtag;
		this.qmdlfromtag = qmdlfromtag;
		this.common_downfromtag = common_downfromtag;
		this.vip_downfromtag = vip_downfromtag;
		this.pdl = pdl;
		this.premain = premain;
		this.hisdown = hisdown;
		this.hisbuy = hisbuy;
		this.uiAlert = uiAlert;
		this.isbuy = isbuy;
		this.pneedbuy = pneedbuy;
		this.pneed = pneed;
		this.isonly = isonly;
		this.onecan = onecan;
		this.result = result;
		this.tips = tips;
		this.opi48kurl = opi48kurl;
		this.opi96kurl = opi96kurl;
		this.opi192kurl = opi192kurl;
		this.opiflackurl = opiflackurl;
		this.opi128kurl = opi128kurl;
		this.opi192koggurl = opi192koggurl;
		this.wififromtag = wififromtag;
		this.flowfromtag = flowfromtag;
	}
	public MidUrlInfo(String songmid, String filename, String purl, String errtype, int p2pfromtag, int qmdlfromtag, int common_downfromtag, int vip_downfromtag, int pdl, int premain, int hisdown, int hisbuy, int uiAlert, int isbuy, int pneedbuy, int pneed, int isonly, int onecan, int result, String tips, String opi48kurl, String opi96kurl, String opi192kurl, String opiflackurl, String opi128kurl, String opi192koggurl, String wififromtag, String flowfromtag, String wifiurl)
	{
		this.songmid = songmid;
		this.filename = filename;
		this.purl = purl;
		this.errtype = errtype;
		this.p2pfromtag = p2pfromtag;
		this.qmdlfromtag = qmdlfromtag;
		this.common_downfromtag = common_downfromtag;
		this.vip_downfromtag = vip_downfromtag;
		this.pdl = pdl;
		this.premain = premain;
		this.hisdown = hisdown;
		this.hisbuy = hisbuy;
		this.uiAlert = uiAlert;
		this.isbuy = isbuy;
		this.pneedbuy = pneedbuy;
		this.pneed = pneed;
		this.isonly = isonly;
		this.onecan = onecan;
		this.result = result;
		this.tips = tips;
		this.opi48kurl = opi48kurl;
		this.opi96kurl = opi96kurl;
		this.opi192kurl = opi192kurl;
		this.opiflackurl = opiflackurl;
		this.opi128kurl = opi128kurl;
		this.opi192koggurl = opi192koggurl;
		this.wififromtag = wififromtag;
		this.flowfromtag = flowfromtag;
		this.wifiurl = wifiurl;
	}
	public MidUrlInfo(String songmid, String filename, String purl, String errtype, int p2pfromtag, int qmdlfromtag, int common_downfromtag, int vip_downfromtag, int pdl, int premain, int hisdown, int hisbuy, int uiAlert, int isbuy, int pneedbuy, int pneed, int isonly, int onecan, int result, String tips, String opi48kurl, String opi96kurl, String opi192kurl, String opiflackurl, String opi128kurl, String opi192koggurl, String wififromtag, String flowfromtag, String wifiurl, String flowurl)
	{
		this.songmid = songmid;
		this.filename = filename;
		this.purl = purl;
		this.errtype = errtype;
		this.p2pfromtag = p2pfromtag;
		this.qmdlfromtag = qmdlfromtag;
		this.common_downfromtag = common_downfromtag;
		this.vip_downfromtag = vip_downfromtag;
		this.pdl = pdl;
		this.premain = premain;
		this.hisdown = hisdown;
		this.hisbuy = hisbuy;
		this.uiAlert = uiAlert;
		this.isbuy = isbuy;
		this.pneedbuy = pneedbuy;
		this.pneed = pneed;
		this.isonly = isonly;
		this.onecan = onecan;
		this.result = result;
		this.tips = tips;
		this.opi48kurl = opi48kurl;
		this.opi96kurl = opi96kurl;
		this.opi192kurl = opi192kurl;
		this.opiflackurl = opiflackurl;
		this.opi128kurl = opi128kurl;
		this.opi192koggurl = opi192koggurl;
		this.wififromtag = wififromtag;
		this.flowfromtag = flowfromtag;
		this.wifiurl = wifiurl;
		this.flowurl = flowurl;
	}
	/**
	 * The full overload sets all 31 fields, tags 0 to 30. It is the one to extend if a tag 31 is
	 * ever added.
	 */
	public MidUrlInfo(String songmid, String filename, String purl, String errtype, int p2pfromtag, int qmdlfromtag, int common_downfromtag, int vip_downfromtag, int pdl, int premain, int hisdown, int hisbuy, int uiAlert, int isbuy, int pneedbuy, int pneed, int isonly, int onecan, int result, String tips, String opi48kurl, String opi96kurl, String opi192kurl, String opiflackurl, String opi128kurl, String opi192koggurl, String wififromtag, String flowfromtag, String wifiurl, String flowurl, String vkey)
	{
		this.songmid = songmid;
		this.filename = filename;
		this.purl = purl;
		this.errtype = errtype;
		this.p2pfromtag = p2pfromtag;
		this.qmdlfromtag = qmdlfromtag;
		this.common_downfromtag = common_downfromtag;
		this.vip_downfromtag = vip_downfromtag;
		this.pdl = pdl;
		this.premain = premain;
		this.hisdown = hisdown;
		this.hisbuy = hisbuy;
		this.uiAlert = uiAlert;
		this.isbuy = isbuy;
		this.pneedbuy = pneedbuy;
		this.pneed = pneed;
		this.isonly = isonly;
		this.onecan = onecan;
		this.result = result;
		this.tips = tips;
		this.opi48kurl = opi48kurl;
		this.opi96kurl = opi96kurl;
		this.opi192kurl = opi192kurl;
		this.opiflackurl = opiflackurl;
		this.opi128kurl = opi128kurl;
		this.opi192koggurl = opi192koggurl;
		this.wififromtag = wififromtag;
		this.flowfromtag = flowfromtag;
		this.wifiurl = wifiurl;
		this.flowurl = flowurl;
		this.vkey = vkey;
	}
    /**
     * Writes fields in ascending tag order. Tags 0 to 2 are written without a null check, matching
     * their required status in readFrom, so songmid, filename and purl must be non-null before
     * serializing. The int tags are always written, even when 0.
     */
    @Override
    public void writeTo(JceOutputStream _os)
    {
        // Tag 0 is required on read, so it is always emitted.
        _os.write(songmid, 0);
        _os.write(filename, 1);
        _os.write(purl, 2);
        // An optional string is emitted only when non-null. A null field leaves its tag out of the
        // stream, and the reader then treats it as absent. This differs from "", which is written
        // as an empty value.
        if (null != errtype) {
            _os.write(errtype, 3);
        }
        // Ints have no null state, so tags 4 to 18 are always present in the output, and a reader
        // cannot tell 0 from "unset".
        _os.write(p2pfromtag, 4);
        _os.write(qmdlfromtag, 5);
        _os.write(common_downfromtag, 6);
        _os.write(vip_downfromtag, 7);
        _os.write(pdl, 8);
        _os.write(premain, 9);
        _os.write(hisdown, 10);
        _os.write(hisbuy, 11);
        _os.write(uiAlert, 12);
        _os.write(isbuy, 13);
        _os.write(pneedbuy, 14);
        _os.write(pneed, 15);
        _os.write(isonly, 16);
        _os.write(onecan, 17);
        _os.write(result, 18);
        // Tags 19 to 30 follow the same rule as tag 3: a null string is omitted, and a non-null
        // one, including "", is written.
        if (null != tips) {
            _os.write(tips, 19);
        }
        if (null != opi48kurl) {
            _os.write(opi48kurl, 20);
        }
        if (null != opi96kurl) {
            _os.write(opi96kurl, 21);
        }
        if (null != opi192kurl) {
            _os.write(opi192kurl, 22);
        }
        if (null != opiflackurl) {
            _os.write(opiflackurl, 23);
        }
        if (null != opi128kurl) {
            _os.write(opi128kurl, 24);
        }
        if (null != opi192koggurl) {
            _os.write(opi192koggurl, 25);
        }
        if (null != wififromtag) {
            _os.write(wififromtag, 26);
        }
        if (null != flowfromtag) {
            _os.write(flowfromtag, 27);
        }
        if (null != wifiurl) {
            _os.write(wifiurl, 28);
        }
        if (null != flowurl) {
            _os.write(flowurl, 29);
        }
        // vkey carries the highest tag, 30. A new field must use a tag above this or an otherwise
        // unused one.
        if (null != vkey) {
            _os.write(vkey, 30);
        }
    }
	/**
	 * Decodes by tag, mirroring writeTo. Tags 0 to 2 are read as required, so a stream lacking any
	 * of them makes the read fail rather than yield a partial record. Every other tag is optional.
	 */
	@Override
    public void readFrom(JceInputStream _is)
    {
        // Required string, the counterpart of the unconditional write of tag 0.
        songmid = _is.readString(0, true);
        filename = _is.readString(1, true);
        purl = _is.readString(2, true);
        // Optional string with no fallback argument. The field takes whatever the stream returns
        // for an absent tag, replacing the "" default, which is why the string fields are
        // @Nullable.
        errtype = _is.readString(3, false);
        // The current field value is passed as the fallback, so an absent tag keeps what the
        // object already held. On a reused instance, stale values from an earlier decode survive
        // when a newer message omits the tag.
        p2pfromtag = _is.read(p2pfromtag, 4, false);
        qmdlfromtag = _is.read(qmdlfromtag, 5, false);
        common_downfromtag = _is.read(common_downfromtag, 6, false);
        vip_downfromtag = _is.read(vip_downfromtag, 7, false);
        pdl = _is.read(pdl, 8, false);
        premain = _is.read(premain, 9, false);
        hisdown = _is.read(hisdown, 10, false);
        hisbuy = _is.read(hisbuy, 11, false);
        uiAlert = _is.read(uiAlert, 12, false);
        isbuy = _is.read(isbuy, 13, false);
        pneedbuy = _is.read(pneedbuy, 14, false);
        pneed = _is.read(pneed, 15, false);
        isonly = _is.read(isonly, 16, false);
        onecan = _is.read(onecan, 17, false);
        // Tag 18 is the last int. The remaining tags are all optional strings decoded the same way
        // as tag 3.
        result = _is.read(result, 18, false);
        tips = _is.readString(19, false);
        opi48kurl = _is.readString(20, false);
        opi96kurl = _is.readString(21, false);
        opi192kurl = _is.readString(22, false);
        opiflackurl = _is.readString(23, false);
        opi128kurl = _is.readString(24, false);
        opi192koggurl = _is.readString(25, false);
        wififromtag = _is.readString(26, false);
        flowfromtag = _is.readString(27, false);
        wifiurl = _is.readString(28, false);
        flowurl = _is.readString(29, false);
        // The highest tag read. Tags beyond 30 in the stream are not assigned to any field here.
        vkey = _is.readString(30, false);
    }
}
