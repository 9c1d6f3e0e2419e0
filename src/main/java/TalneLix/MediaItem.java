package TalneLix;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Identifier and URL pair for one media entry; both tags are optional.
 */
public final class MediaItem extends JceStruct {
    private static final long serialVersionUID = 0L;
    @Nullable
    public String id = "";
    @Nullable
    public String url = "";

    public MediaItem() {
    }

    public MediaItem(String id) {
        this.id = id;
    }

    public MediaItem(String id, String url) {
        this.id = id;
        this.url = url;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null id or url is omitted from the stream; on read, a missing tag yields what
        // readString returns for absence, not the initial empty string.
        if (this.id != null) {
            _os.write(this.id, 0);
        }

        if (this.url != null) {
            _os.write(this.url, 1);
        }

    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.id = _is.readString(0, false);
        this.url = _is.readString(1, false);
    }
}
