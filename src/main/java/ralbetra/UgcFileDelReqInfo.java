package ralbetra;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * @brief ugc文件删除请求信息
 */
public final class UgcFileDelReqInfo extends JceStruct {
    private static final long serialVersionUID = 0L;
    @Nullable
    public String sUgcId = "";
    public int iDelType = 0;
    public long uCoverVersion = 0L;

    public UgcFileDelReqInfo() {
    }

    public UgcFileDelReqInfo(String sUgcId) {
        this.sUgcId = sUgcId;
    }

    public UgcFileDelReqInfo(String sUgcId, int iDelType) {
        this.sUgcId = sUgcId;
        this.iDelType = iDelType;
    }

    public UgcFileDelReqInfo(String sUgcId, int iDelType, long uCoverVersion) {
        this.sUgcId = sUgcId;
        this.iDelType = iDelType;
        this.uCoverVersion = uCoverVersion;
    }

    /**
     * A null id is omitted; the type and cover version are always written.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.sUgcId != null) {
            _os.write(this.sUgcId, 0);
        }

        _os.write(this.iDelType, 1);
        _os.write(this.uCoverVersion, 2);
    }

    /**
     * A missing tag 0 leaves sUgcId null.
     */
    public void readFrom(JceInputStream _is) {
        this.sUgcId = _is.readString(0, false);
        this.iDelType = _is.read(this.iDelType, 1, false);
        this.uCoverVersion = _is.read(this.uCoverVersion, 2, false);
    }
}
