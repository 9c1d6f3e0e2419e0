package track_info;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Company record with tags 0 to 4, all optional on read.
 */
public final class SCompany
        extends JceStruct {
    private static final long serialVersionUID = 0L;
    @Nullable
    public String brief = "";
    public int is_show = 0;
    @Nullable
    public String name = "";
    @Nullable
    public String pic = "";
    public long id = 0L;

    /**
     * The constructors add fields in tag order: id, name, is_show, brief, pic.
     */
    public SCompany() {
    }

    public SCompany(long id) {
        this.id = id;
    }

    public SCompany(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public SCompany(long id, String name, int is_show) {
        this.id = id;
        this.name = name;
        this.is_show = is_show;
    }

    public SCompany(long id, String name, int is_show, String brief) {
        this.id = id;
        this.name = name;
        this.is_show = is_show;
        this.brief = brief;
    }

    public SCompany(long id, String name, int is_show, String brief, String pic) {
        this.id = id;
        this.name = name;
        this.is_show = is_show;
        this.brief = brief;
        this.pic = pic;
    }

    /**
     * The tag order must stay the same as in writeTo; absent numeric tags keep their current
     * values.
     */
    @Override
    public void readFrom(JceInputStream stream) {
        this.id = stream.read(this.id, 0, false);
        this.name = stream.readString(1, false);
        this.is_show = stream.read(this.is_show, 2, false);
        this.brief = stream.readString(3, false);
        this.pic = stream.readString(4, false);
    }

    /**
     * The null strings name, brief and pic are left out; id and is_show are always written, even
     * when they are zero.
     */
    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(this.id, 0);
        if (this.name != null) {
            stream.write(this.name, 1);
        }
        stream.write(this.is_show, 2);
        if (this.brief != null) {
            stream.write(this.brief, 3);
        }
        if (this.pic != null) {
            stream.write(this.pic, 4);
        }
    }
}
