package selberel;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Single-field request carrying the text to be checked under tag 0.
 */
public final class CheckTextSafetyReq extends JceStruct {
    private static final long serialVersionUID = 0L;
    @Nullable
    public String strText = "";

    public CheckTextSafetyReq() {
    }

    public CheckTextSafetyReq(String strText) {
        this.strText = strText;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        // Null text is omitted from the stream instead of being encoded as an empty string.
        if (this.strText != null) {
            stream.write(this.strText, 0);
        }

    }

    @Override
    public void readFrom(JceInputStream stream) {
        this.strText = stream.readString(0, false);
    }
}
