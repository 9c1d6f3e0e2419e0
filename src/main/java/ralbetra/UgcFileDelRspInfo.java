package ralbetra;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/*
 * @brief ugc  删除返回信息
 */
public final class UgcFileDelRspInfo extends JceStruct {
    private static final long serialVersionUID = 0L;
    public int iRetCode = 0;    //返回码
    @Nullable
    public String sErrMsg = "";    //错误信息

    public UgcFileDelRspInfo() {
    }

    public UgcFileDelRspInfo(int iRetCode) {
        this.iRetCode = iRetCode;
    }

    public UgcFileDelRspInfo(int iRetCode, String sErrMsg) {
        this.iRetCode = iRetCode;
        this.sErrMsg = sErrMsg;
    }

    /**
     * The return code is always written; a null message is skipped.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iRetCode, 0);
        if (this.sErrMsg != null) {
            _os.write(this.sErrMsg, 1);
        }

    }

    /**
     * sErrMsg reads back as null when tag 1 is absent.
     */
    public void readFrom(JceInputStream _is) {
        this.iRetCode = _is.read(this.iRetCode, 0, false);
        this.sErrMsg = _is.readString(1, false);
    }
}
