package SellaLia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Response holding an optional list of integer album ids at tag 0.
 */
public final class SLibAlbumResp extends JceStruct {
    static ArrayList<Integer> defaultAlbumIds;
    private static final long serialVersionUID = 0;
    @Nullable
    public ArrayList<Integer> album_ids = null;

    public SLibAlbumResp() {
    }

    public SLibAlbumResp(ArrayList<Integer> album_ids) {
        this.album_ids = album_ids;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // A null list writes nothing, so tag 0 is absent on the wire.
        if (this.album_ids != null) {
            jceOutputStream.write(this.album_ids, 0);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // An absent tag can leave album_ids null; the prototype only supplies the element type.
        this.album_ids = (ArrayList) jceInputStream.read(defaultAlbumIds, 0, false);
    }

    static {
        // The one Integer element is a type sample, not a real album id.
        defaultAlbumIds = new ArrayList();
        defaultAlbumIds.add(Integer.valueOf(0));
    }
}
