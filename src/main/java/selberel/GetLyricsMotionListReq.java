package selberel;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * The uid is always written, even when it is zero, since primitives cannot be null.
 */
public final class GetLyricsMotionListReq extends JceStruct {
    private static final long serialVersionUID = 0L;
    public long uUid = 0L;

    public GetLyricsMotionListReq() {
    }

    public GetLyricsMotionListReq(long uUid) {
        this.uUid = uUid;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(this.uUid, 0);
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // Passing the current value as default keeps it when tag 0 is absent.
        this.uUid = stream.read(this.uUid, 0, false);
    }
}
