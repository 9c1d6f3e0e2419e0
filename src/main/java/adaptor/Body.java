package adaptor;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Search-result body: a JCE struct with tags 0 to 12. Lists and nested structs are decoded using
 * the static cache_* prototypes.
 */
public final class Body
        extends JceStruct {
    private static final long serialVersionUID = 0L;
    /**
     * Each cache list holds one sample element; the stream reads it to learn the element type of
     * the list to decode.
     */
    static ArrayList<QcItem> cache_qc = new ArrayList();
    static JumpTips cache_gedantip;
    /**
     * These caches are assigned in the static block below. That block runs before any readFrom can
     * use them.
     */
    static ArrayList<DirectItem> cache_direct_result;
    static ArrayList<SongInfo> cache_item_song;
    static ArrayList<SingerInfo> cache_singer;
    static ArrayList<AlbumInfo> cache_item_album;
    static ArrayList<MvInfo> cache_item_mv;
    static ArrayList<SonglistInfo> cache_item_songlist;
    static ArrayList<Integer> cache_display_order;
    /**
     * Collections default to null, not empty, so a body built with few arguments omits those tags
     * when written.
     */
    @Nullable
    public ArrayList<QcItem> qc = null;
    @Nullable
    public JumpTips gedantip = null;
    @Nullable
    public ArrayList<DirectItem> direct_result = null;
    @Nullable
    public ArrayList<SongInfo> item_song = null;
    @Nullable
    public ArrayList<SingerInfo> singer = null;
    @Nullable
    public ArrayList<AlbumInfo> item_album = null;
    @Nullable
    public ArrayList<MvInfo> item_mv = null;
    @Nullable
    public ArrayList<SonglistInfo> item_songlist = null;
    @Nullable
    public ArrayList<Integer> display_order = null;
    /**
     * showMore is written unconditionally as tag 9, even when it is 0.
     */
    public int showMore = 0;
    @Nullable
    public String showMoreText = "";
    @Nullable
    public String showMoreUrl = "";
    @Nullable
    public String head = "";

    /**
     * Each constructor sets a prefix of the fields in tag order. For example, Body(qc, gedantip)
     * fills tags 0 and 1 and leaves lists null and showMore 0.
     */
    public Body() {}

    public Body(ArrayList<QcItem> qc) {
        this.qc = qc;
    }

    public Body(ArrayList<QcItem> qc, JumpTips gedantip) {
        this.qc = qc;
        this.gedantip = gedantip;
    }

    public Body(ArrayList<QcItem> qc, JumpTips gedantip, ArrayList<DirectItem> direct_result) {
        this.qc = qc;
        this.gedantip = gedantip;
        this.direct_result = direct_result;
    }

    public Body(ArrayList<QcItem> qc, JumpTips gedantip, ArrayList<DirectItem> direct_result, ArrayList<SongInfo> item_song) {
        this.qc = qc;
        this.gedantip = gedantip;
        this.direct_result = direct_result;
        this.item_song = item_song;
    }

    public Body(ArrayList<QcItem> qc, JumpTips gedantip, ArrayList<DirectItem> direct_result, ArrayList<SongInfo> item_song, ArrayList<SingerInfo> singer) {
        this.qc = qc;
        this.gedantip = gedantip;
        this.direct_result = direct_result;
        this.item_song = item_song;
        this.singer = singer;
    }

    public Body(ArrayList<QcItem> qc, JumpTips gedantip, ArrayList<DirectItem> direct_result, ArrayList<SongInfo> item_song, ArrayList<SingerInfo> singer, ArrayList<AlbumInfo> item_album) {
        this.qc = qc;
        this.gedantip = gedantip;
        this.direct_result = direct_result;
        this.item_song = item_song;
        this.singer = singer;
        this.item_album = item_album;
    }

    public Body(ArrayList<QcItem> qc, JumpTips gedantip, ArrayList<DirectItem> direct_result, ArrayList<SongInfo> item_song, ArrayList<SingerInfo> singer, ArrayList<AlbumInfo> item_album, ArrayList<MvInfo> item_mv) {
        this.qc = qc;
        this.gedantip = gedantip;
        this.direct_result = direct_result;
        this.item_song = item_song;
        this.singer = singer;
        this.item_album = item_album;
        this.item_mv = item_mv;
    }

    public Body(ArrayList<QcItem> qc, JumpTips gedantip, ArrayList<DirectItem> direct_result, ArrayList<SongInfo> item_song, ArrayList<SingerInfo> singer, ArrayList<AlbumInfo> item_album, ArrayList<MvInfo> item_mv,
                ArrayList<SonglistInfo> item_songlist) {
        this.qc = qc;
        this.gedantip = gedantip;
        this.direct_result = direct_result;
        this.item_song = item_song;
        this.singer = singer;
        this.item_album = item_album;
        this.item_mv = item_mv;
        this.item_songlist = item_songlist;
    }

    public Body(ArrayList<QcItem> qc, JumpTips gedantip, ArrayList<DirectItem> direct_result, ArrayList<SongInfo> item_song, ArrayList<SingerInfo> singer, ArrayList<AlbumInfo> item_album, ArrayList<MvInfo> item_mv, ArrayList<SonglistInfo> item_songlist, ArrayList<Integer> display_order) {
        this.qc = qc;
        this.gedantip = gedantip;
        this.direct_result = direct_result;
        this.item_song = item_song;
        this.singer = singer;
        this.item_album = item_album;
        this.item_mv = item_mv;
        this.item_songlist = item_songlist;
        this.display_order = display_order;
    }

    public Body(ArrayList<QcItem> qc, JumpTips gedantip, ArrayList<DirectItem> direct_result, ArrayList<SongInfo> item_song, ArrayList<SingerInfo> singer, ArrayList<AlbumInfo> item_album, ArrayList<MvInfo> item_mv, ArrayList<SonglistInfo> item_songlist, ArrayList<Integer> display_order, int showMore) {
        this.qc = qc;
        this.gedantip = gedantip;
        this.direct_result = direct_result;
        this.item_song = item_song;
        this.singer = singer;
        this.item_album = item_album;
        this.item_mv = item_mv;
        this.item_songlist = item_songlist;
        this.display_order = display_order;
        this.showMore = showMore;
    }

    public Body(ArrayList<QcItem> qc, JumpTips gedantip, ArrayList<DirectItem> direct_result, ArrayList<SongInfo> item_song, ArrayList<SingerInfo> singer, ArrayList<AlbumInfo> item_album, ArrayList<MvInfo> item_mv, ArrayList<SonglistInfo> item_songlist, ArrayList<Integer> display_order, int showMore,
                String showMoreText) {
        this.qc = qc;
        this.gedantip = gedantip;
        this.direct_result = direct_result;
        this.item_song = item_song;
        this.singer = singer;
        this.item_album = item_album;
        this.item_mv = item_mv;
        this.item_songlist = item_songlist;
        this.display_order = display_order;
        this.showMore = showMore;
        this.showMoreText = showMoreText;
    }

    public Body(ArrayList<QcItem> qc, JumpTips gedantip, ArrayList<DirectItem> direct_result, ArrayList<SongInfo> item_song, ArrayList<SingerInfo> singer, ArrayList<AlbumInfo> item_album, ArrayList<MvInfo> item_mv, ArrayList<SonglistInfo> item_songlist, ArrayList<Integer> display_order, int showMore,
                String showMoreText, String showMoreUrl) {
        this.qc = qc;
        this.gedantip = gedantip;
        this.direct_result = direct_result;
        this.item_song = item_song;
        this.singer = singer;
        this.item_album = item_album;
        this.item_mv = item_mv;
        this.item_songlist = item_songlist;
        this.display_order = display_order;
        this.showMore = showMore;
        this.showMoreText = showMoreText;
        this.showMoreUrl = showMoreUrl;
    }

    public Body(ArrayList<QcItem> qc, JumpTips gedantip, ArrayList<DirectItem> direct_result, ArrayList<SongInfo> item_song, ArrayList<SingerInfo> singer, ArrayList<AlbumInfo> item_album, ArrayList<MvInfo> item_mv, ArrayList<SonglistInfo> item_songlist, ArrayList<Integer> display_order, int showMore,
                String showMoreText, String showMoreUrl, String head) {
        this.qc = qc;
        this.gedantip = gedantip;
        this.direct_result = direct_result;
        this.item_song = item_song;
        this.singer = singer;
        this.item_album = item_album;
        this.item_mv = item_mv;
        this.item_songlist = item_songlist;
        this.display_order = display_order;
        this.showMore = showMore;
        this.showMoreText = showMoreText;
        this.showMoreUrl = showMoreUrl;
        this.head = head;
    }

    /**
     * Write order follows ascending tag numbers 0 to 12. Null fields are skipped, so an absent
     * list and an empty list are distinguishable on the wire.
     */
    public void writeTo(JceOutputStream stream) {
        if (this.qc != null) {
            stream.write(this.qc, 0);
        }
        if (this.gedantip != null) {
            stream.write(this.gedantip, 1);
        }
        if (this.direct_result != null) {
            stream.write(this.direct_result, 2);
        }
        if (this.item_song != null) {
            stream.write(this.item_song, 3);
        }
        if (this.singer != null) {
            stream.write(this.singer, 4);
        }
        if (this.item_album != null) {
            stream.write(this.item_album, 5);
        }
        if (this.item_mv != null) {
            stream.write(this.item_mv, 6);
        }
        if (this.item_songlist != null) {
            stream.write(this.item_songlist, 7);
        }
        if (this.display_order != null) {
            stream.write(this.display_order, 8);
        }
        stream.write(this.showMore, 9);
        if (this.showMoreText != null) {
            stream.write(this.showMoreText, 10);
        }
        if (this.showMoreUrl != null) {
            stream.write(this.showMoreUrl, 11);
        }
        if (this.head != null) {
            stream.write(this.head, 12);
        }
    }

    /**
     * Casts are unchecked. Element types come only from the matching cache prototype, so a cache
     * with the wrong sample type would produce lists of the wrong class.
     */
    public void readFrom(JceInputStream stream) {
        // Reads are all optional, so a missing tag does not fail the decode.
        this.qc = ((ArrayList) stream.read(cache_qc, 0, false));
        // The nested JumpTips prototype is passed so the stream knows which struct type to build
        // for tag 1.
        this.gedantip = ((JumpTips) stream.read(cache_gedantip, 1, false));
        this.direct_result = ((ArrayList) stream.read(cache_direct_result, 2, false));
        this.item_song = ((ArrayList) stream.read(cache_item_song, 3, false));
        this.singer = ((ArrayList) stream.read(cache_singer, 4, false));
        this.item_album = ((ArrayList) stream.read(cache_item_album, 5, false));
        this.item_mv = ((ArrayList) stream.read(cache_item_mv, 6, false));
        this.item_songlist = ((ArrayList) stream.read(cache_item_songlist, 7, false));
        // display_order is decoded as a list of Integer because its prototype holds Integer 0.
        this.display_order = ((ArrayList) stream.read(cache_display_order, 8, false));
        // The current showMore is passed as the default for a missing tag 9.
        this.showMore = stream.read(this.showMore, 9, false);
        this.showMoreText = stream.readString(10, false);
        this.showMoreUrl = stream.readString(11, false);
        this.head = stream.readString(12, false);
    }

    static {
        // cache_qc was already created at its declaration, so only its sample element is added
        // here.
        cache_qc.add(new QcItem());
        cache_gedantip = new JumpTips();
        cache_direct_result = new ArrayList();
        cache_direct_result.add(new DirectItem());
        cache_item_song = new ArrayList();
        cache_item_song.add(new SongInfo());
        cache_singer = new ArrayList();
        cache_singer.add(new SingerInfo());
        cache_item_album = new ArrayList();
        cache_item_album.add(new AlbumInfo());
        cache_item_mv = new ArrayList();
        cache_item_mv.add(new MvInfo());
        cache_item_songlist = new ArrayList();
        cache_item_songlist.add(new SonglistInfo());
        cache_display_order = new ArrayList();
        cache_display_order.add(Integer.valueOf(0));
    }
}
