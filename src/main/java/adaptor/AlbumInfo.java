package adaptor;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE struct for one album entry. Tags 0 to 8 follow field declaration order, and every field is
 * optional on read.
 */
public final class AlbumInfo
        extends JceStruct {
    private static final long serialVersionUID = 0L;
    /**
     * Strings start as "" but are marked nullable, because callers or readFrom may leave them
     * null.
     */
    @Nullable
    public String docid = "";
    public int id = 0;
    @Nullable
    public String albummid = "";
    @Nullable
    public String name = "";
    @Nullable
    public String singer = "";
    @Nullable
    public String catch_song = "";
    @Nullable
    public String url = "";
    @Nullable
    public String public_date = "";
    @Nullable
    public String pic = "";

    public AlbumInfo() {
    }

    /**
     * The constructor chain fills fields in tag order; any field left out keeps its default ("" or
     * 0).
     */
    public AlbumInfo(String docid) {
        this.docid = docid;
    }

    public AlbumInfo(String docid, int id) {
        this.docid = docid;
        this.id = id;
    }

    public AlbumInfo(String docid, int id, String albummid) {
        this.docid = docid;
        this.id = id;
        this.albummid = albummid;
    }

    public AlbumInfo(String docid, int id, String albummid, String name) {
        this.docid = docid;
        this.id = id;
        this.albummid = albummid;
        this.name = name;
    }

    public AlbumInfo(String docid, int id, String albummid, String name, String singer) {
        this.docid = docid;
        this.id = id;
        this.albummid = albummid;
        this.name = name;
        this.singer = singer;
    }

    public AlbumInfo(String docid, int id, String albummid, String name, String singer, String catch_song) {
        this.docid = docid;
        this.id = id;
        this.albummid = albummid;
        this.name = name;
        this.singer = singer;
        this.catch_song = catch_song;
    }

    public AlbumInfo(String docid, int id, String albummid, String name, String singer, String catch_song,
                     String url) {
        this.docid = docid;
        this.id = id;
        this.albummid = albummid;
        this.name = name;
        this.singer = singer;
        this.catch_song = catch_song;
        this.url = url;
    }

    public AlbumInfo(String docid, int id, String albummid, String name, String singer, String catch_song, String url, String public_date) {
        this.docid = docid;
        this.id = id;
        this.albummid = albummid;
        this.name = name;
        this.singer = singer;
        this.catch_song = catch_song;
        this.url = url;
        this.public_date = public_date;
    }

    public AlbumInfo(String docid, int id, String albummid, String name, String singer, String catch_song, String url, String public_date, String pic) {
        this.docid = docid;
        this.id = id;
        this.albummid = albummid;
        this.name = name;
        this.singer = singer;
        this.catch_song = catch_song;
        this.url = url;
        this.public_date = public_date;
        this.pic = pic;
    }

    /**
     * Null strings are skipped entirely, so the reader sees the tag as absent instead of as an
     * empty string. id is always written because an int cannot be null.
     */
    public void writeTo(JceOutputStream stream) {
        if (this.docid != null) {
            stream.write(this.docid, 0);
        }
        stream.write(this.id, 1);
        if (this.albummid != null) {
            stream.write(this.albummid, 2);
        }
        if (this.name != null) {
            stream.write(this.name, 3);
        }
        if (this.singer != null) {
            stream.write(this.singer, 4);
        }
        if (this.catch_song != null) {
            stream.write(this.catch_song, 5);
        }
        if (this.url != null) {
            stream.write(this.url, 6);
        }
        if (this.public_date != null) {
            stream.write(this.public_date, 7);
        }
        if (this.pic != null) {
            stream.write(this.pic, 8);
        }
    }

    /**
     * Each read uses required=false, so a stream from a peer that knows fewer fields still
     * decodes.
     */
    public void readFrom(JceInputStream stream) {
        // Tags here must match writeTo exactly; renumbering one side alone misplaces every later
        // field.
        this.docid = stream.readString(0, false);
        // The current id is passed as the default, so a missing tag 1 keeps the existing value (0
        // on a fresh object).
        this.id = stream.read(this.id, 1, false);
        this.albummid = stream.readString(2, false);
        this.name = stream.readString(3, false);
        this.singer = stream.readString(4, false);
        this.catch_song = stream.readString(5, false);
        this.url = stream.readString(6, false);
        this.public_date = stream.readString(7, false);
        this.pic = stream.readString(8, false);
    }
}
