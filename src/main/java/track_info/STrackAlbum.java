package track_info;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Album struct with a long id at tag 0 and five optional strings at tags 1 to 5.
 */
public final class STrackAlbum extends JceStruct {
    private static final long serialVersionUID = 0L;

    public long id = 0L;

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

    public STrackAlbum(long id, String mid, String name, String title,
                       String subtitle, String time_public) {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.subtitle = subtitle;
        this.time_public = time_public;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.id, 0);
        // A null string is skipped instead of written, so the tag is simply absent; a reader then
        // sees it as missing rather than as an empty string.
        if (null != this.mid) {
            jceOutputStream.write(this.mid, 1);
        }
        if (null != this.name) {
            jceOutputStream.write(this.name, 2);
        }
        if (null != this.title) {
            jceOutputStream.write(this.title, 3);
        }
        if (null != this.subtitle) {
            jceOutputStream.write(this.subtitle, 4);
        }
        if (null != this.time_public) {
            jceOutputStream.write(this.time_public, 5);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.id = jceInputStream.read(this.id, 0, false);
        // readString takes no default, so a tag missing from the input replaces the field rather
        // than preserving the prior value, unlike the numeric read of id.
        this.mid = jceInputStream.readString(1, false);
        this.name = jceInputStream.readString(2, false);
        this.title = jceInputStream.readString(3, false);
        this.subtitle = jceInputStream.readString(4, false);
        this.time_public = jceInputStream.readString(5, false);
    }
}
