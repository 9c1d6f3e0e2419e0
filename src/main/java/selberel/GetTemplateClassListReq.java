package selberel;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * The uid is always written under tag 0, with zero sent as a real value.
 */
public final class GetTemplateClassListReq extends JceStruct {
    private static final long serialVersionUID = 0L;
    public long uUid = 0L;

    public GetTemplateClassListReq() {
    }

    public GetTemplateClassListReq(long uUid) {
        this.uUid = uUid;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(this.uUid, 0);
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // An absent tag keeps the previous uid, because the field is passed as the default.
        this.uUid = stream.read(this.uUid, 0, false);
    }
}
