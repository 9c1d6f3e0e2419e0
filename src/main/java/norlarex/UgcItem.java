package norlarex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wire struct wrapping a UgcBasic with share and cover data. Tags 0 through 5 are fixed, and
 * writeTo and readFrom must agree on them.
 */
public final class UgcItem
        extends JceStruct
{

    public UgcItem()
    {
        stBasic = null;
        strShareId = "";
        strShareDesc = "";
        strCover = "";
        stCommonCount = null;
        strDynamicCover = "";
    }

    /**
     * Unlike the other constructors, this one has no explicit reset of stBasic before assignment.
     * The resulting state is the same, because the field ends up holding the argument.
     */
    public UgcItem(UgcBasic stBasic)
    {
        strShareId = "";
        strShareDesc = "";
        strCover = "";
        stCommonCount = null;
        strDynamicCover = "";
        this.stBasic = stBasic;
    }

    public UgcItem(UgcBasic stBasic, String strShareId)
    {
        this.strShareId = "";
        strShareDesc = "";
        strCover = "";
        stCommonCount = null;
        strDynamicCover = "";
        this.stBasic = stBasic;
        this.strShareId = strShareId;
    }

    public UgcItem(UgcBasic stBasic, String strShareId, String strShareDesc)
    {
        this.strShareId = "";
        this.strShareDesc = "";
        strCover = "";
        stCommonCount = null;
        strDynamicCover = "";
        this.stBasic = stBasic;
        this.strShareId = strShareId;
        this.strShareDesc = strShareDesc;
    }

    public UgcItem(UgcBasic stBasic, String strShareId, String strShareDesc, String strCover)
    {
        this.strShareId = "";
        this.strShareDesc = "";
        this.strCover = "";
        stCommonCount = null;
        strDynamicCover = "";
        this.stBasic = stBasic;
        this.strShareId = strShareId;
        this.strShareDesc = strShareDesc;
        this.strCover = strCover;
    }

    public UgcItem(UgcBasic stBasic, String strShareId, String strShareDesc, String strCover, CommonCount stCommonCount)
    {
        this.strShareId = "";
        this.strShareDesc = "";
        this.strCover = "";
        this.stCommonCount = null;
        strDynamicCover = "";
        this.stBasic = stBasic;
        this.strShareId = strShareId;
        this.strShareDesc = strShareDesc;
        this.strCover = strCover;
        this.stCommonCount = stCommonCount;
    }

    public UgcItem(UgcBasic stBasic, String strShareId, String strShareDesc, String strCover, CommonCount stCommonCount, String strDynamicCover)
    {
        this.strShareId = "";
        this.strShareDesc = "";
        this.strCover = "";
        this.stCommonCount = null;
        this.strDynamicCover = "";
        this.stBasic = stBasic;
        this.strShareId = strShareId;
        this.strShareDesc = strShareDesc;
        this.strCover = strCover;
        this.stCommonCount = stCommonCount;
        this.strDynamicCover = strDynamicCover;
    }

    /**
     * Every field is a reference, so any null field is omitted from the encoding. An all-null item
     * writes nothing.
     */
    @Override
    public void writeTo(JceOutputStream _os)
    {
        if(stBasic != null)
            _os.write(stBasic, 0);
        if(strShareId != null)
            _os.write(strShareId, 1);
        if(strShareDesc != null)
            _os.write(strShareDesc, 2);
        if(strCover != null)
            _os.write(strCover, 3);
        if(stCommonCount != null)
            _os.write(stCommonCount, 4);
        if(strDynamicCover != null)
            _os.write(strDynamicCover, 5);
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // Decodes nested UgcBasic using the static prototype. An absent tag 0 leaves stBasic as
        // whatever the stream returns for a missing optional struct.
        stBasic = (UgcBasic)_is.read(cache_stBasic, 0, false);
        strShareId = _is.readString(1, false);
        strShareDesc = _is.readString(2, false);
        strCover = _is.readString(3, false);
        stCommonCount = (CommonCount)_is.read(cache_stCommonCount, 4, false);
        strDynamicCover = _is.readString(5, false);
    }

    @Nullable
    public UgcBasic stBasic;
    @Nullable
    public String strShareId;
    @Nullable
    public String strShareDesc;
    @Nullable
    public String strCover;
    @Nullable
    public CommonCount stCommonCount;
    @Nullable
    public String strDynamicCover;
    static UgcBasic cache_stBasic;
    static CommonCount cache_stCommonCount;
    private static final long serialVersionUID = 0L;

    /**
     * Prototype instances built once for nested struct decoding. cache_stBasic depends on
     * UgcBasic's own static prototypes being initialized when that class loads.
     */
    static 
    {
        cache_stBasic = new UgcBasic();
        cache_stCommonCount = new CommonCount();
    }
}
