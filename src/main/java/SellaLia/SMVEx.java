package SellaLia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * A single-field Jce struct carried as tag 11 of SMV.
 */
public final class SMVEx extends JceStruct {

    private static final long serialVersionUID = 0L;
    @Nullable
    public String desc = "";

    public SMVEx() {
    }

    public SMVEx(String desc) {
        this.desc = desc;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null desc writes nothing, so the struct encodes as empty and decodes to an absent tag
        // 0.
        if (this.desc != null) {
            _os.write(this.desc, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.desc = _is.readString(0, false);
    }
}
