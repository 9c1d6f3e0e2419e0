package ralbetra;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Upload response carrying only a response head at tag 0.
 */
public final class UgcPostUploadRsp extends JceStruct {
    static UploadResponseHead cache_stHead;
    private static final long serialVersionUID = 0;
    @Nullable
    public UploadResponseHead stHead;

    public UgcPostUploadRsp() {
        this.stHead = null;
    }

    /**
     * The reset to null before the assignment follows the same pattern as the other request types.
     */
    public UgcPostUploadRsp(final UploadResponseHead stHead) {
        this.stHead = null;
        this.stHead = stHead;
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        // A null head is omitted from the stream.
        if (this.stHead != null) {
            jceOutputStream.write(this.stHead, 0);
        }
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        // The cached head is just a decode template; it is set up in the static block below, which
        // runs when the class is loaded.
        this.stHead = (UploadResponseHead) jceInputStream.read((JceStruct) UgcPostUploadRsp.cache_stHead, 0, false);
    }

    static {
        UgcPostUploadRsp.cache_stHead = new UploadResponseHead();
    }
}
