package eltaza;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Two optional string fields under tags 0 and 1; a null field is left off the wire, and when read,
 * a missing one comes back null.
 */
public final class PassBack extends JceStruct
{
    private static final long serialVersionUID = 0L;
    @Nullable
    public String strSessionId = "";
    @Nullable
    public String strGuaranteePassback = "";

    public PassBack()
    {
    }

    public PassBack(String strSessionId)
    {
        this.strSessionId = strSessionId;
    }

    public PassBack(String strSessionId, String strGuaranteePassback)
    {
        this.strSessionId = strSessionId;
        this.strGuaranteePassback = strGuaranteePassback;
    }

    public void writeTo(JceOutputStream _os)
    {
        if (null != this.strSessionId) {
            _os.write(this.strSessionId, 0);
        }
        if (null != this.strGuaranteePassback) {
            _os.write(this.strGuaranteePassback, 1);
        }
    }

    /**
     * Both reads are optional, so absent tags give null strings rather than the "" defaults.
     */
    public void readFrom(JceInputStream _is)
    {
        this.strSessionId = _is.readString(0, false);
        this.strGuaranteePassback = _is.readString(1, false);
    }
}
