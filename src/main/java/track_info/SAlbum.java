package track_info;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 专辑结构体
 */
public final class SAlbum
        extends JceStruct {
    /**
     * Every tag from 0 to 24 is optional on read, so a partial or empty stream decodes and missing
     * fields keep their current values.
     */
    private static final long serialVersionUID = 0L;
    /**
     * Prototype list with one SAlbumSinger; the stream uses it to learn the element type of tag 4.
     * It is shared by every instance and should not be changed.
     */
    static ArrayList<SAlbumSinger> cache_singers = new ArrayList<>();
    public int area = 0;
    public int companyid = 0;

    public long album_c_id = 0L;
    @Nullable
    public String index = "";
    @Nullable
    public String desc = "";
    public int type = 0;
    public int pay_price = 0;
    public int pay_type = 0;
    @Nullable
    public String movie = "";
    @Nullable
    public String time_public = "";
    @Nullable
    public String company = "";
    public int genre = 0;
    public long id = 0L;
    @Nullable
    public String mid = "";
    @Nullable
    public String name = "";
    public int status = 0;
    @Nullable
    public String title = "";
    /**
     * Unlike the string fields, this starts as null, so writeTo leaves out tag 4 unless a list is
     * set.
     */
    @Nullable
    public ArrayList<SAlbumSinger> singers = null;
    public int language = 0;
    //专辑标签
    @Nullable
    public String tag = "";
    //是否古典专辑
    public int is_classical = 0;
    // 专辑编辑评语
    @Nullable
    public String editor_comment = "";
    @Nullable
    public String trans_name = "";

    @Nullable
    public String songlist = "";

    public int listen_count = 0;

    static {
        SAlbumSinger singer = new SAlbumSinger();
        cache_singers.add(singer);
    }

    /**
     * The constructors each take one more field than the one before, in the order id, mid, name,
     * title, singers, desc, and so on up to listen_count. That order is neither the tag order nor
     * the field declaration order. Fields not passed keep their declared defaults.
     */
    public SAlbum() {
    }

    public SAlbum(long id) {
        this.id = id;
    }

    public SAlbum(long id, String mid) {
        this.id = id;
        this.mid = mid;
    }

    public SAlbum(long id, String mid, String name) {
        this.id = id;
        this.mid = mid;
        this.name = name;
    }

    public SAlbum(long id, String mid, String name, String title) {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.title = title;
    }

    /**
     * The list is stored as given, so later changes by the caller show up in this album.
     */
    public SAlbum(long id, String mid, String name, String title, ArrayList<SAlbumSinger> singers) {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.singers = singers;
    }

    public SAlbum(long id, String mid, String name, String title, ArrayList<SAlbumSinger> singers, String desc) {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.singers = singers;
        this.desc = desc;
    }

    public SAlbum(long id, String mid, String name, String title, ArrayList<SAlbumSinger> singers, String desc, int type) {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.singers = singers;
        this.desc = desc;
        this.type = type;
    }

    public SAlbum(long id, String mid, String name, String title, ArrayList<SAlbumSinger> singers, String desc, int type, int language) {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.singers = singers;
        this.desc = desc;
        this.type = type;
        this.language = language;
    }

    public SAlbum(long id, String mid, String name, String title, ArrayList<SAlbumSinger> singers, String desc, int type, int language, int genre) {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.singers = singers;
        this.desc = desc;
        this.type = type;
        this.language = language;
        this.genre = genre;
    }

    public SAlbum(long id, String mid, String name, String title, ArrayList<SAlbumSinger> singers, String desc, int type, int language, int genre, int area) {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.singers = singers;
        this.desc = desc;
        this.type = type;
        this.language = language;
        this.genre = genre;
        this.area = area;
    }

    public SAlbum(long id, String mid, String name, String title, ArrayList<SAlbumSinger> singers, String desc, int type, int language, int genre, int area, String movie) {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.singers = singers;
        this.desc = desc;
        this.type = type;
        this.language = language;
        this.genre = genre;
        this.area = area;
        this.movie = movie;
    }

    public SAlbum(long id, String mid, String name, String title, ArrayList<SAlbumSinger> singers, String desc, int type, int language, int genre, int area, String movie, String time_public) {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.singers = singers;
        this.desc = desc;
        this.type = type;
        this.language = language;
        this.genre = genre;
        this.area = area;
        this.movie = movie;
        this.time_public = time_public;
    }

    public SAlbum(long id, String mid, String name, String title, ArrayList<SAlbumSinger> singers, String desc, int type, int language, int genre, int area, String movie, String time_public, int companyid) {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.singers = singers;
        this.desc = desc;
        this.type = type;
        this.language = language;
        this.genre = genre;
        this.area = area;
        this.movie = movie;
        this.time_public = time_public;
        this.companyid = companyid;
    }

    public SAlbum(long id, String mid, String name, String title, ArrayList<SAlbumSinger> singers, String desc, int type, int language, int genre, int area, String movie, String time_public, int companyid, String company) {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.singers = singers;
        this.desc = desc;
        this.type = type;
        this.language = language;
        this.genre = genre;
        this.area = area;
        this.movie = movie;
        this.time_public = time_public;
        this.companyid = companyid;
        this.company = company;
    }

    public SAlbum(long id, String mid, String name, String title, ArrayList<SAlbumSinger> singers, String desc, int type, int language, int genre, int area, String movie, String time_public, int companyid, String company, int status) {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.singers = singers;
        this.desc = desc;
        this.type = type;
        this.language = language;
        this.genre = genre;
        this.area = area;
        this.movie = movie;
        this.time_public = time_public;
        this.companyid = companyid;
        this.company = company;
        this.status = status;
    }

    public SAlbum(long id, String mid, String name, String title, ArrayList<SAlbumSinger> singers, String desc, int type, int language, int genre, int area, String movie, String time_public, int companyid, String company, int status, int pay_price) {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.singers = singers;
        this.desc = desc;
        this.type = type;
        this.language = language;
        this.genre = genre;
        this.area = area;
        this.movie = movie;
        this.time_public = time_public;
        this.companyid = companyid;
        this.company = company;
        this.status = status;
        this.pay_price = pay_price;
    }

    public SAlbum(long id, String mid, String name, String title, ArrayList<SAlbumSinger> singers, String desc, int type, int language, int genre, int area, String movie, String time_public, int companyid, String company, int status, int pay_price, int pay_type) {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.singers = singers;
        this.desc = desc;
        this.type = type;
        this.language = language;
        this.genre = genre;
        this.area = area;
        this.movie = movie;
        this.time_public = time_public;
        this.companyid = companyid;
        this.company = company;
        this.status = status;
        this.pay_price = pay_price;
        this.pay_type = pay_type;
    }

    public SAlbum(long id, String mid, String name, String title, ArrayList<SAlbumSinger> singers, String desc, int type, int language, int genre, int area, String movie, String time_public, int companyid, String company, int status, int pay_price, int pay_type, String index) {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.singers = singers;
        this.desc = desc;
        this.type = type;
        this.language = language;
        this.genre = genre;
        this.area = area;
        this.movie = movie;
        this.time_public = time_public;
        this.companyid = companyid;
        this.company = company;
        this.status = status;
        this.pay_price = pay_price;
        this.pay_type = pay_type;
        this.index = index;
    }

    public SAlbum(long id, String mid, String name, String title, ArrayList<SAlbumSinger> singers, String desc, int type, int language, int genre, int area, String movie, String time_public, int companyid, String company, int status, int pay_price, int pay_type, String index, long album_c_id) {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.singers = singers;
        this.desc = desc;
        this.type = type;
        this.language = language;
        this.genre = genre;
        this.area = area;
        this.movie = movie;
        this.time_public = time_public;
        this.companyid = companyid;
        this.company = company;
        this.status = status;
        this.pay_price = pay_price;
        this.pay_type = pay_type;
        this.index = index;
        this.album_c_id = album_c_id;
    }

    public SAlbum(long id, String mid, String name, String title, ArrayList<SAlbumSinger> singers, String desc, int type, int language, int genre, int area, String movie, String time_public, int companyid, String company, int status, int pay_price, int pay_type, String index, long album_c_id, String tag) {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.singers = singers;
        this.desc = desc;
        this.type = type;
        this.language = language;
        this.genre = genre;
        this.area = area;
        this.movie = movie;
        this.time_public = time_public;
        this.companyid = companyid;
        this.company = company;
        this.status = status;
        this.pay_price = pay_price;
        this.pay_type = pay_type;
        this.index = index;
        this.album_c_id = album_c_id;
        this.tag = tag;
    }

    public SAlbum(long id, String mid, String name, String title, ArrayList<SAlbumSinger> singers, String desc, int type, int language, int genre, int area, String movie, String time_public, int companyid, String company, int status, int pay_price, int pay_type, String index, long album_c_id, String tag, int is_classical) {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.singers = singers;
        this.desc = desc;
        this.type = type;
        this.language = language;
        this.genre = genre;
        this.area = area;
        this.movie = movie;
        this.time_public = time_public;
        this.companyid = companyid;
        this.company = company;
        this.status = status;
        this.pay_price = pay_price;
        this.pay_type = pay_type;
        this.index = index;
        this.album_c_id = album_c_id;
        this.tag = tag;
        this.is_classical = is_classical;
    }

    public SAlbum(long id, String mid, String name, String title, ArrayList<SAlbumSinger> singers, String desc, int type, int language, int genre, int area, String movie, String time_public, int companyid, String company, int status, int pay_price, int pay_type, String index, long album_c_id, String tag, int is_classical, String editor_comment) {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.singers = singers;
        this.desc = desc;
        this.type = type;
        this.language = language;
        this.genre = genre;
        this.area = area;
        this.movie = movie;
        this.time_public = time_public;
        this.companyid = companyid;
        this.company = company;
        this.status = status;
        this.pay_price = pay_price;
        this.pay_type = pay_type;
        this.index = index;
        this.album_c_id = album_c_id;
        this.tag = tag;
        this.is_classical = is_classical;
        this.editor_comment = editor_comment;
    }

    public SAlbum(long id, String mid, String name, String title, ArrayList<SAlbumSinger> singers, String desc, int type, int language, int genre, int area, String movie, String time_public, int companyid, String company, int status, int pay_price, int pay_type, String index, long album_c_id, String tag, int is_classical, String editor_comment, String trans_name) {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.singers = singers;
        this.desc = desc;
        this.type = type;
        this.language = language;
        this.genre = genre;
        this.area = area;
        this.movie = movie;
        this.time_public = time_public;
        this.companyid = companyid;
        this.company = company;
        this.status = status;
        this.pay_price = pay_price;
        this.pay_type = pay_type;
        this.index = index;
        this.album_c_id = album_c_id;
        this.tag = tag;
        this.is_classical = is_classical;
        this.editor_comment = editor_comment;
        this.trans_name = trans_name;
    }

    public SAlbum(long id, String mid, String name, String title, ArrayList<SAlbumSinger> singers, String desc, int type, int language, int genre, int area, String movie, String time_public, int companyid, String company, int status, int pay_price, int pay_type, String index, long album_c_id, String tag, int is_classical, String editor_comment, String trans_name, String songlist) {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.singers = singers;
        this.desc = desc;
        this.type = type;
        this.language = language;
        this.genre = genre;
        this.area = area;
        this.movie = movie;
        this.time_public = time_public;
        this.companyid = companyid;
        this.company = company;
        this.status = status;
        this.pay_price = pay_price;
        this.pay_type = pay_type;
        this.index = index;
        this.album_c_id = album_c_id;
        this.tag = tag;
        this.is_classical = is_classical;
        this.editor_comment = editor_comment;
        this.trans_name = trans_name;
        this.songlist = songlist;
    }

    public SAlbum(long id, String mid, String name, String title, ArrayList<SAlbumSinger> singers, String desc, int type, int language, int genre, int area, String movie, String time_public, int companyid, String company, int status, int pay_price, int pay_type, String index, long album_c_id, String tag, int is_classical, String editor_comment, String trans_name, String songlist, int listen_count) {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.singers = singers;
        this.desc = desc;
        this.type = type;
        this.language = language;
        this.genre = genre;
        this.area = area;
        this.movie = movie;
        this.time_public = time_public;
        this.companyid = companyid;
        this.company = company;
        this.status = status;
        this.pay_price = pay_price;
        this.pay_type = pay_type;
        this.index = index;
        this.album_c_id = album_c_id;
        this.tag = tag;
        this.is_classical = is_classical;
        this.editor_comment = editor_comment;
        this.trans_name = trans_name;
        this.songlist = songlist;
        this.listen_count = listen_count;
    }

    /**
     * Fields are read in ascending tag order, 0 through 24, and that order matches writeTo. A new
     * field needs a new, higher tag in both methods.
     */
    @Override
    public void readFrom(JceInputStream stream) {
        // For numeric fields the current value is the fallback, so a missing tag leaves the field
        // as it was.
        this.id = stream.read(this.id, 0, false);
        this.mid = stream.readString(1, false);
        this.name = stream.readString(2, false);
        this.title = stream.readString(3, false);
        // The cast is unchecked; the element type comes from cache_singers. The result replaces
        // any list already held.
        this.singers = (ArrayList) stream.read(cache_singers, 4, false);
        this.desc = stream.readString(5, false);
        this.type = stream.read(this.type, 6, false);
        this.language = stream.read(this.language, 7, false);
        this.genre = stream.read(this.genre, 8, false);
        this.area = stream.read(this.area, 9, false);
        this.movie = stream.readString(10, false);
        this.time_public = stream.readString(11, false);
        this.companyid = stream.read(this.companyid, 12, false);
        this.company = stream.readString(13, false);
        this.status = stream.read(this.status, 14, false);
        this.pay_price = stream.read(this.pay_price, 15, false);
        this.pay_type = stream.read(this.pay_type, 16, false);
        this.index = stream.readString(17, false);
        this.album_c_id = stream.read(this.album_c_id, 18, false);
        this.tag = stream.readString(19, false);
        this.is_classical = stream.read(this.is_classical, 20, false);
        this.editor_comment = stream.readString(21, false);
        this.trans_name = stream.readString(22, false);
        this.songlist = stream.readString(23, false);
        this.listen_count = stream.read(this.listen_count, 24, false);
    }

    /**
     * Numbers are always written. Strings and the singer list are written only when non-null, so a
     * null field reaches the reader as an absent tag.
     */
    @Override
    public void writeTo(JceOutputStream stream) {
        // The id is written even when it is 0.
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
        // An empty but non-null list is still written as tag 4.
        if (this.singers != null) {
            stream.write(this.singers, 4);
        }
        if (this.desc != null) {
            stream.write(this.desc, 5);
        }
        // Tags 6 to 9 hold ints that are always written, so their zero defaults go into the stream
        // too.
        stream.write(this.type, 6);
        stream.write(this.language, 7);
        stream.write(this.genre, 8);
        stream.write(this.area, 9);
        if (this.movie != null) {
            stream.write(this.movie, 10);
        }
        if (this.time_public != null) {
            stream.write(this.time_public, 11);
        }
        stream.write(this.companyid, 12);
        if (this.company != null) {
            stream.write(this.company, 13);
        }
        stream.write(this.status, 14);
        stream.write(this.pay_price, 15);
        stream.write(this.pay_type, 16);
        if (this.index != null) {
            stream.write(this.index, 17);
        }
        // A long on tag 18, always written, like id on tag 0.
        stream.write(this.album_c_id, 18);
        if (this.tag != null) {
            stream.write(this.tag, 19);
        }
        stream.write(this.is_classical, 20);
        if (this.editor_comment != null) {
            stream.write(this.editor_comment, 21);
        }
        if (this.trans_name != null) {
            stream.write(this.trans_name, 22);
        }
        if (this.songlist != null) {
            stream.write(this.songlist, 23);
        }
        // The last tag; any field added later should take tag 25 or higher.
        stream.write(this.listen_count, 24);
    }
}
