package LANRAREN;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wire struct with two required int fields at tags 0 and 1; the Java field order doesn't matter,
 * the tags do.
 */
public final class FieldOPInfo extends JceStruct {
    private static final long serialVersionUID = 0L;
    public int iOP = 0;
    public int iValue = 0;

    public FieldOPInfo() {
    }

    public FieldOPInfo(int iOP) {
        this.iOP = iOP;
    }

    public FieldOPInfo(int iOP, int iValue) {
        this.iOP = iOP;
        this.iValue = iValue;
    }

    /**
     * Tag numbers must stay in step with readFrom and with the peer's schema, or fields decode
     * into the wrong slots.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.iOP, 0);
        jceOutputStream.write(this.iValue, 1);
    }

    /**
     * Both tags are required, so input lacking either one fails to decode.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.iOP = jceInputStream.read(this.iOP, 0, true);
        this.iValue = jceInputStream.read(this.iValue, 1, true);
    }
}
