package solbedex;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Response to a consume request, carrying only an int result at tag 0.
 */
public final class AssetConsumeRsp extends JceStruct {

    private static final long serialVersionUID = 0L;
    public int result = 0;

    public AssetConsumeRsp() {
    }

    public AssetConsumeRsp(int result) {
        this.result = result;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(this.result, 0);
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // If tag 0 is absent, result keeps its current value, which is 0 on a fresh instance.
        this.result = stream.read(this.result, 0, false);
    }
}
