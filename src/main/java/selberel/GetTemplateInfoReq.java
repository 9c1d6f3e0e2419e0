package selberel;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * The uid is always written because a long field has no null state to skip.
 */
public final class GetTemplateInfoReq extends JceStruct {
    private static final long serialVersionUID = 0L;
    public long uUid = 0L;

    public GetTemplateInfoReq() {
    }

    public GetTemplateInfoReq(long uUid) {
        this.uUid = uUid;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(this.uUid, 0);
    }

    @Override
    public void readFrom(JceInputStream stream) {
        this.uUid = stream.read(this.uUid, 0, false);
    }
}
