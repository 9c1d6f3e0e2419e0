package teldatec;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE wire struct for an HTTP request sent through the proxy; tags are 0 method, 1 header, 2 body,
 * 3 domain.
 */
public final class HttpReq extends JceStruct {
    private static final long serialVersionUID = 0;
    static int cache_method;
    public int method = 0;
    @Nullable
    public String header = "";
    @Nullable
    public String body = "";
    @Nullable
    public String domain = "";

    public HttpReq() {
    }

    public HttpReq(int method) {
        this.method = method;
    }

    public HttpReq(int method, String header) {
        this.method = method;
        this.header = header;
    }

    public HttpReq(int method, String header, String body) {
        this.method = method;
        this.header = header;
        this.body = body;
    }

    public HttpReq(int method, String header, String body, String domain) {
        this.method = method;
        this.header = header;
        this.body = body;
        this.domain = domain;
    }

    /**
     * Null strings are skipped rather than written, so a null field goes out as an absent tag.
     */
    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.method, 0);
        if (this.header != null) {
            jceOutputStream.write(this.header, 1);
        }
        if (this.body != null) {
            jceOutputStream.write(this.body, 2);
        }
        if (this.domain != null) {
            jceOutputStream.write(this.domain, 3);
        }
    }

    /**
     * Every tag is optional here, so a missing method keeps its current value, 0 (GET) on a fresh
     * instance. A missing string tag falls back to what the library's readString returns for an
     * absent optional tag.
     */
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.method = jceInputStream.read(this.method, 0, false);
        this.header = jceInputStream.readString(1, false);
        this.body = jceInputStream.readString(2, false);
        this.domain = jceInputStream.readString(3, false);
    }
}
