package adaptor;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * One direct-hit item in search results. type and id are always written; the four strings are
 * optional.
 */
public final class DirectItem
        extends JceStruct {
    private static final long serialVersionUID = 0L;
    public int type = 0;
    public int id = 0;
    @Nullable
    public String title = "";
    /**
     * The field name is spelled desciption and is used as written wherever the field is
     * referenced.
     */
    @Nullable
    public String desciption = "";
    @Nullable
    public String pic = "";
    @Nullable
    public String jumpurl = "";

    public DirectItem() {
    }

    public DirectItem(int type) {
        this.type = type;
    }

    public DirectItem(int type, int id) {
        this.type = type;
        this.id = id;
    }

    public DirectItem(int type, int id, String title) {
        this.type = type;
        this.id = id;
        this.title = title;
    }

    public DirectItem(int type, int id, String title, String desciption) {
        this.type = type;
        this.id = id;
        this.title = title;
        this.desciption = desciption;
    }

    public DirectItem(int type, int id, String title, String desciption, String pic) {
        this.type = type;
        this.id = id;
        this.title = title;
        this.desciption = desciption;
        this.pic = pic;
    }

    public DirectItem(int type, int id, String title, String desciption, String pic, String jumpurl) {
        this.type = type;
        this.id = id;
        this.title = title;
        this.desciption = desciption;
        this.pic = pic;
        this.jumpurl = jumpurl;
    }

    /**
     * Tags 0 to 5 must stay in step with readFrom. Null strings are omitted from the output.
     */
    public void writeTo(JceOutputStream stream) {
        stream.write(this.type, 0);
        stream.write(this.id, 1);
        if (this.title != null) {
            stream.write(this.title, 2);
        }
        if (this.desciption != null) {
            stream.write(this.desciption, 3);
        }
        if (this.pic != null) {
            stream.write(this.pic, 4);
        }
        if (this.jumpurl != null) {
            stream.write(this.jumpurl, 5);
        }
    }

    /**
     * Missing int tags keep the current value; every tag is optional.
     */
    public void readFrom(JceInputStream stream) {
        this.type = stream.read(this.type, 0, false);
        this.id = stream.read(this.id, 1, false);
        this.title = stream.readString(2, false);
        this.desciption = stream.readString(3, false);
        this.pic = stream.readString(4, false);
        this.jumpurl = stream.readString(5, false);
    }
}
