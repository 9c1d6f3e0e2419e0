package adaptor;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * A Jce struct whose id is a long under tag 0, followed by five string fields under tags 1 to 5.
 * The tags must match between writeTo and readFrom.
 */
public final class STrackAlbum extends JceStruct
{
    private static final long serialVersionUID = 0L;
    public long id = 0;
    @Nullable
    public String mid = "";
    @Nullable
    public String name = "";
    @Nullable
    public String title = "";
    @Nullable
    public String subtitle = "";
    @Nullable
    public String time_public = "";

    public STrackAlbum() {
    }

    public STrackAlbum(long id) {
        this.id = id;
    }

    public STrackAlbum(long id, String mid) {
        this.id = id;
        this.mid = mid;
    }

    public STrackAlbum(long id, String mid, String name) {
        this.id = id;
        this.mid = mid;
        this.name = name;
    }

    public STrackAlbum(long id, String mid, String name, String title) {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.title = title;
    }

    public STrackAlbum(long id, String mid, String name, String title, String subtitle) {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.subtitle = subtitle;
    }

    public STrackAlbum(long id, String mid, String name, String title, String subtitle, String time_public) {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.subtitle = subtitle;
        this.time_public = time_public;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // The id is always written, including 0. String fields are written only when non-null, so
        // a null one is absent on the wire.
        _os.write(this.id, 0);
        if (null != this.mid) {
            _os.write(this.mid, 1);
        }
        if (null != this.name) {
            _os.write(this.name, 2);
        }
        if (null != this.title) {
            _os.write(this.title, 3);
        }
        if (null != this.subtitle) {
            _os.write(this.subtitle, 4);
        }
        if (null != this.time_public) {
            _os.write(this.time_public, 5);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The id keeps its current value when tag 0 is missing. Strings read without a default may
        // come back null instead of "" when their tag is absent.
        this.id = _is.read(this.id, 0, false);
        this.mid = _is.readString(1, false);
        this.name = _is.readString(2, false);
        this.title = _is.readString(3, false);
        this.subtitle = _is.readString(4, false);
        this.time_public = _is.readString(5, false);
    }
}
