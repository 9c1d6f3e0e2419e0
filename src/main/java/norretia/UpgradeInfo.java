package norretia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Upgrade prompt data under tags 0 to 8. emUpgradeType takes EnumUpgradeType values and defaults
 * to 999.
 */
public final class UpgradeInfo extends JceStruct
{
    /**
     * Not used by readFrom or writeTo in this class.
     */
    static int cache_emUpgradeType;
    private static final long serialVersionUID = 0L;
    public int emUpgradeType = 999;
    @Nullable
    public String strRelVer = "";
    /**
     * Held as a long, so package sizes of 2 GiB or more fit without going negative.
     */
    public long uPkgSize = 0L;
    @Nullable
    public String strPkgMD5 = "";
    @Nullable
    public String strPkgUrl = "";
    @Nullable
    public String strPromptTitle = "";
    @Nullable
    public String strPromptContent = "";
    @Nullable
    public String strOKDesc = "";
    @Nullable
    public String strCancelDesc = "";

    public UpgradeInfo()
    {
    }

    public UpgradeInfo(int emUpgradeType)
    {
        this.emUpgradeType = emUpgradeType;
    }

    public UpgradeInfo(int emUpgradeType, String strRelVer)
    {
        this.emUpgradeType = emUpgradeType;
        this.strRelVer = strRelVer;
    }

    public UpgradeInfo(int emUpgradeType, String strRelVer, long uPkgSize)
    {
        this.emUpgradeType = emUpgradeType;
        this.strRelVer = strRelVer;
        this.uPkgSize = uPkgSize;
    }

    public UpgradeInfo(int emUpgradeType, String strRelVer, long uPkgSize, String strPkgMD5)
    {
        this.emUpgradeType = emUpgradeType;
        this.strRelVer = strRelVer;
        this.uPkgSize = uPkgSize;
        this.strPkgMD5 = strPkgMD5;
    }

    public UpgradeInfo(int emUpgradeType, String strRelVer, long uPkgSize, String strPkgMD5, String strPkgUrl)
    {
        this.emUpgradeType = emUpgradeType;
        this.strRelVer = strRelVer;
        this.uPkgSize = uPkgSize;
        this.strPkgMD5 = strPkgMD5;
        this.strPkgUrl = strPkgUrl;
    }

    public UpgradeInfo(int emUpgradeType, String strRelVer, long uPkgSize, String strPkgMD5, String strPkgUrl, String strPromptTitle)
    {
        this.emUpgradeType = emUpgradeType;
        this.strRelVer = strRelVer;
        this.uPkgSize = uPkgSize;
        this.strPkgMD5 = strPkgMD5;
        this.strPkgUrl = strPkgUrl;
        this.strPromptTitle = strPromptTitle;
    }

    public UpgradeInfo(int emUpgradeType, String strRelVer, long uPkgSize, String strPkgMD5, String strPkgUrl, String strPromptTitle, String strPromptContent)
    {
        this.emUpgradeType = emUpgradeType;
        this.strRelVer = strRelVer;
        this.uPkgSize = uPkgSize;
        this.strPkgMD5 = strPkgMD5;
        this.strPkgUrl = strPkgUrl;
        this.strPromptTitle = strPromptTitle;
        this.strPromptContent = strPromptContent;
    }

    public UpgradeInfo(int emUpgradeType, String strRelVer, long uPkgSize, String strPkgMD5, String strPkgUrl, String strPromptTitle, String strPromptContent, String strOKDesc)
    {
        this.emUpgradeType = emUpgradeType;
        this.strRelVer = strRelVer;
        this.uPkgSize = uPkgSize;
        this.strPkgMD5 = strPkgMD5;
        this.strPkgUrl = strPkgUrl;
        this.strPromptTitle = strPromptTitle;
        this.strPromptContent = strPromptContent;
        this.strOKDesc = strOKDesc;
    }

    public UpgradeInfo(int emUpgradeType, String strRelVer, long uPkgSize, String strPkgMD5, String strPkgUrl, String strPromptTitle, String strPromptContent, String strOKDesc, String strCancelDesc)
    {
        this.emUpgradeType = emUpgradeType;
        this.strRelVer = strRelVer;
        this.uPkgSize = uPkgSize;
        this.strPkgMD5 = strPkgMD5;
        this.strPkgUrl = strPkgUrl;
        this.strPromptTitle = strPromptTitle;
        this.strPromptContent = strPromptContent;
        this.strOKDesc = strOKDesc;
        this.strCancelDesc = strCancelDesc;
    }

    public void writeTo(JceOutputStream _os)
    {
        // Tags 0 and 2 are primitives and are always written; each string is written only when it
        // is non-null.
        _os.write(this.emUpgradeType, 0);
        if (null != this.strRelVer) {
            _os.write(this.strRelVer, 1);
        }
        _os.write(this.uPkgSize, 2);
        if (null != this.strPkgMD5) {
            _os.write(this.strPkgMD5, 3);
        }
        if (null != this.strPkgUrl) {
            _os.write(this.strPkgUrl, 4);
        }
        if (null != this.strPromptTitle) {
            _os.write(this.strPromptTitle, 5);
        }
        if (null != this.strPromptContent) {
            _os.write(this.strPromptContent, 6);
        }
        if (null != this.strOKDesc) {
            _os.write(this.strOKDesc, 7);
        }
        if (null != this.strCancelDesc) {
            _os.write(this.strCancelDesc, 8);
        }
    }

    /**
     * Every tag is optional. A missing tag 0 keeps the current type (999 by default). A missing
     * string tag gives null rather than "".
     */
    public void readFrom(JceInputStream _is)
    {
        this.emUpgradeType = _is.read(this.emUpgradeType, 0, false);
        this.strRelVer = _is.readString(1, false);
        // A missing tag 2 keeps the current size, 0 by default.
        this.uPkgSize = _is.read(this.uPkgSize, 2, false);
        this.strPkgMD5 = _is.readString(3, false);
        this.strPkgUrl = _is.readString(4, false);
        this.strPromptTitle = _is.readString(5, false);
        this.strPromptContent = _is.readString(6, false);
        this.strOKDesc = _is.readString(7, false);
        this.strCancelDesc = _is.readString(8, false);
    }
}
