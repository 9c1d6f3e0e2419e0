package adaptor;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Paging and status metadata. The four ints are always written as tags 0 to 3, and sid is tag 4,
 * written only when non-null.
 */
public final class Meta
        extends JceStruct {
    private static final long serialVersionUID = 0L;
    public int ret = 0;
    public int sum = 0;
    public int nextpage = 0;
    public int perpage = 0;
    @Nullable
    public String sid = "";

    public Meta() {
    }

    public Meta(int ret) {
        this.ret = ret;
    }

    public Meta(int ret, int sum) {
        this.ret = ret;
        this.sum = sum;
    }

    public Meta(int ret, int sum, int nextpage) {
        this.ret = ret;
        this.sum = sum;
        this.nextpage = nextpage;
    }

    public Meta(int ret, int sum, int nextpage, int perpage) {
        this.ret = ret;
        this.sum = sum;
        this.nextpage = nextpage;
        this.perpage = perpage;
    }

    public Meta(int ret, int sum, int nextpage, int perpage, String sid) {
        this.ret = ret;
        this.sum = sum;
        this.nextpage = nextpage;
        this.perpage = perpage;
        this.sid = sid;
    }

    /**
     * The int fields have no null state, so zeros are still sent explicitly.
     */
    public void writeTo(JceOutputStream stream) {
        stream.write(this.ret, 0);
        stream.write(this.sum, 1);
        stream.write(this.nextpage, 2);
        stream.write(this.perpage, 3);
        if (this.sid != null) {
            stream.write(this.sid, 4);
        }
    }

    /**
     * Every tag is optional. Each int falls back to its current value when absent, so reading into
     * a reused object can keep stale numbers.
     */
    public void readFrom(JceInputStream stream) {
        this.ret = stream.read(this.ret, 0, false);
        this.sum = stream.read(this.sum, 1, false);
        this.nextpage = stream.read(this.nextpage, 2, false);
        this.perpage = stream.read(this.perpage, 3, false);
        this.sid = stream.readString(4, false);
    }
}
