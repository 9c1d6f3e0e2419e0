package TalneLix;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Result of a verification check; strPrompt is the only required field on read.
 */
public final class CheckVerfiyResult extends JceStruct {
    private static final long serialVersionUID = 0L;
    public int need_verify = 0;
    @Nullable
    public String url = "";
    @Nullable
    public String strPrompt = "";

    public CheckVerfiyResult() {
    }

    public CheckVerfiyResult(int need_verify) {
        this.need_verify = need_verify;
    }

    public CheckVerfiyResult(int need_verify, String url) {
        this.need_verify = need_verify;
        this.url = url;
    }

    public CheckVerfiyResult(int need_verify, String url, String strPrompt) {
        this.need_verify = need_verify;
        this.url = url;
        this.strPrompt = strPrompt;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.need_verify, 0);
        if (this.url != null) {
            _os.write(this.url, 1);
        }

        // strPrompt is written with no null check because tag 2 is required when reading; a null
        // here leaves the stream unreadable by this readFrom.
        _os.write(this.strPrompt, 2);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.need_verify = _is.read(this.need_verify, 0, false);
        this.url = _is.readString(1, false);
        // A missing tag 2 fails the whole decode, unlike tags 0 and 1.
        this.strPrompt = _is.readString(2, true);
    }
}
