package priritro;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Holds a share id at tag 0; a null id is left out on write.
 */
public final class UgcInfo extends JceStruct {
    private static final long serialVersionUID = 0;
    
    @Nullable
    public String sShareId;

    public UgcInfo() {
        this.sShareId = "";
    }

    public UgcInfo(String sShareId) {
        this.sShareId = "";
        this.sShareId = sShareId;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        String shareId = this.sShareId;
        if (shareId != null) {
            jceOutputStream.write(shareId, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // A missing tag 0 makes sShareId null, not the empty string the constructor sets.
        this.sShareId = jceInputStream.readString(0, false);
    }
}
