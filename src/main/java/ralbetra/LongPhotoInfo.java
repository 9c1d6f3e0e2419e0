package ralbetra;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/*
 * 相册长照上传辅助信息
 */
public final class LongPhotoInfo extends JceStruct {
    private static final long serialVersionUID = 0L;
    public long uMaterialNum = 0L;
    @Nullable
    public String sPhotoMeta = "";

    public LongPhotoInfo() {}

    public LongPhotoInfo(long uMaterialNum) {
        this.uMaterialNum = uMaterialNum;
    }

    public LongPhotoInfo(long uMaterialNum, String sPhotoMeta) {
        this.uMaterialNum = uMaterialNum;
        this.sPhotoMeta = sPhotoMeta;
    }

    /**
     * uMaterialNum is always written; only the string is optional.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.uMaterialNum, 0);
        if (this.sPhotoMeta != null) {
            _os.write(this.sPhotoMeta, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.uMaterialNum = _is.read(this.uMaterialNum, 0, false);
        this.sPhotoMeta = _is.readString(1, false);
    }
}
