package SellaLia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Extension holding a single optional description string at tag 0.
 */
public final class SCompanyEx extends JceStruct {
    private static final long serialVersionUID = 0;
    @Nullable
    public String desc = "";

    public SCompanyEx() {
    }

    public SCompanyEx(String desc) {
        this.desc = desc;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // A null desc writes nothing, so the encoded struct can be empty.
        if (this.desc != null) {
            jceOutputStream.write(this.desc, 0);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // If tag 0 is absent, readString returns its default and desc may end up null.
        this.desc = jceInputStream.readString(0, false);
    }
}
