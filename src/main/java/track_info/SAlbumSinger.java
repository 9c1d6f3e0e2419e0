package track_info;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 专辑歌手信息
 */
public final class SAlbumSinger
        extends JceStruct {
    /**
     * The element type of SAlbum.singers. All six tags are optional on read.
     */
    private static final long serialVersionUID = 0L;
    public int instrument = 0;
    public long id = 0L;
    @Nullable
    public String mid = "";
    @Nullable
    public String name = "";
    public int rule = 0;
    @Nullable
    public String title = "";

    /**
     * Each constructor adds one field in the order id, mid, name, title, rule, instrument, which
     * follows the tag order. Fields not passed keep their defaults.
     */
    public SAlbumSinger() {
    }

    public SAlbumSinger(long id) {
        this.id = id;
    }

    public SAlbumSinger(long id, String mid) {
        this.id = id;
        this.mid = mid;
    }

    public SAlbumSinger(long id, String mid, String name) {
        this.id = id;
        this.mid = mid;
        this.name = name;
    }

    public SAlbumSinger(long id, String mid, String name, String title) {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.title = title;
    }

    public SAlbumSinger(long id, String mid, String name, String title, int rule) {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.rule = rule;
    }

    public SAlbumSinger(long id, String mid, String name, String title, int rule, int instrument) {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.rule = rule;
        this.instrument = instrument;
    }

    /**
     * Tags 0 to 5 are read in order; the current field values are the fallback for the numeric
     * tags that are absent.
     */
    @Override
    public void readFrom(JceInputStream stream) {
        this.id = stream.read(this.id, 0, false);
        this.mid = stream.readString(1, false);
        this.name = stream.readString(2, false);
        this.title = stream.readString(3, false);
        this.rule = stream.read(this.rule, 4, false);
        this.instrument = stream.read(this.instrument, 5, false);
    }

    /**
     * Only the string tags 1 to 3 are skipped when null; id, rule and instrument are always
     * written.
     */
    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(this.id, 0);
        if (this.mid != null) {
            stream.write(this.mid, 1);
        }
        if (this.name != null) {
            stream.write(this.name, 2);
        }
        if (this.title != null) {
            stream.write(this.title, 3);
        }
        stream.write(this.rule, 4);
        stream.write(this.instrument, 5);
    }
}
