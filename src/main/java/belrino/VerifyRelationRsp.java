package belrino;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Response carrying a single byte flag, written at tag 0; when the tag is absent on read the field
 * keeps its current value.
 */
public final class VerifyRelationRsp extends JceStruct {

    private static final long serialVersionUID = 0L;

    public VerifyRelationRsp() {
    }

    public VerifyRelationRsp(byte relationFlag) {
        this.relationFlag = relationFlag;
    }

    public byte relationFlag = 0;

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(relationFlag, 0);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        relationFlag = jceInputStream.read(relationFlag, 0, false);
    }
}
