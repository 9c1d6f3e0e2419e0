package renvolin;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UpdateProfileSvrRsp extends JceStruct {

    private static final long serialVersionUID = 0L;
    
    public int result = 0;

    public UpdateProfileSvrRsp() {
    }

    public UpdateProfileSvrRsp(int result) {
        this.result = result;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.result, 0);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Tag 0 is required here, whereas CreateProfileSvrRsp reads its result as optional.
        this.result = _is.read(this.result, 0, true);
    }
}
