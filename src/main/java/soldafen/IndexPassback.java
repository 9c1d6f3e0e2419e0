package soldafen;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Carries a single index at tag 0. readFrom keeps the current value when tag 0 is missing.
 */
public final class IndexPassback extends
        JceStruct {
    private static final long serialVersionUID = 0L;
    public long uIndex;

    public IndexPassback() {
        this.uIndex = 0L;
    }

    public IndexPassback(final long uIndex) {
        this.uIndex = 0L;
        this.uIndex = uIndex;
    }

    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.uIndex, 0);
    }

    public void readFrom(final JceInputStream jceInputStream) {
        this.uIndex = jceInputStream.read(this.uIndex, 0, false);
    }
}
