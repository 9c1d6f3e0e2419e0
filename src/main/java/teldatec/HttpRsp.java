package teldatec;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE wire struct for the proxied HTTP response. Tag 0 is the body text and tag 1 is the status
 * code.
 */
public final class HttpRsp extends JceStruct {
    private static final long serialVersionUID = 0;
    @Nullable
    public String rspinfo = "";
    public int response_code = 0;

    public HttpRsp() {
    }

    public HttpRsp(String rspinfo) {
        this.rspinfo = rspinfo;
    }

    public HttpRsp(String rspinfo, int response_code) {
        this.rspinfo = rspinfo;
        this.response_code = response_code;
    }

    /**
     * rspinfo is written without a null check, even though readFrom requires tag 0.
     */
    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.rspinfo, 0);
        jceOutputStream.write(this.response_code, 1);
    }

    /**
     * rspinfo (tag 0) is required, while response_code is optional. When tag 1 is missing,
     * response_code keeps its prior value, 0 on a fresh instance.
     */
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.rspinfo = jceInputStream.readString(0, true);
        this.response_code = jceInputStream.read(this.response_code, 1, false);
    }
}
