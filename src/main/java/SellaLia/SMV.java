package SellaLia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * A Jce-serialized record with 27 tagged fields, numbered 0 to 26. Each field keeps its own tag
 * number in both writeTo and readFrom. The wire format is keyed by tag, not by field order, so
 * changing a tag number breaks compatibility with data encoded under the old number.
 */
public final class SMV extends JceStruct {

    /**
     * These static prototypes tell JceInputStream which element or struct type to build when
     * decoding tags 3, 11, 13 and 14. They are filled in once by the static initializer and shared
     * by every instance. readFrom never mutates them.
     */
    static ArrayList<SSinger> cache_singers;
    static SMVEx cache_ex;
    static SMVFile cache_file;
    static SMVPhoto cache_photo;
    private static final long serialVersionUID = 0L;
    public long id = 0L;
    @Nullable
    public String vid = "";
    @Nullable
    public String name = "";
    @Nullable
    public ArrayList<SSinger> singers = null;
    public int type = 0;
    public int version = 0;
    public int language = 0;
    public int genre = 0;
    public int area = 0;
    @Nullable
    public String release_time = "";
    public int status = 0;
    @Nullable
    public SMVEx ex = null;
    public int play_cnt = 0;
    @Nullable
    public SMVFile file = null;
    @Nullable
    public SMVPhoto photo = null;
    @Nullable
    public String tag1 = "";
    @Nullable
    public String tag2 = "";
    public int down_status = 0;
    public int keep_status = 0;
    public int share_status = 0;
    public int rank_score = 0;
    @Nullable
    public String spread_word = "";
    @Nullable
    public String version2 = "";
    public int long_mv = 0;
    public int gif_photo = 0;
    @Nullable
    public String editor_comment = "";
    public int mv_cp = 0;

    /**
     * With the no-argument constructor, strings start as "", references as null and numbers as 0.
     * readFrom relies on these numeric values as defaults for absent tags.
     */
    public SMV() {
    }

    public SMV(long id) {
        this.id = id;
    }

    public SMV(long id, String vid) {
        this.id = id;
        this.vid = vid;
    }

    public SMV(long id, String vid, String name) {
        this.id = id;
        this.vid = vid;
        this.name = name;
    }

    /**
     * The list is stored by reference, not copied. Later changes the caller makes to it are
     * visible through singers and are serialized.
     */
    public SMV(long id, String vid, String name, ArrayList<SSinger> singers) {
        this.id = id;
        this.vid = vid;
        this.name = name;
        this.singers = singers;
    }

    public SMV(long id, String vid, String name, ArrayList<SSinger> singers, int type) {
        this.id = id;
        this.vid = vid;
        this.name = name;
        this.singers = singers;
        this.type = type;
    }

    public SMV(long id, String vid, String name, ArrayList<SSinger> singers, int type, int version) {
        this.id = id;
        this.vid = vid;
        this.name = name;
        this.singers = singers;
        this.type = type;
        this.version = version;
    }

    public SMV(long id, String vid, String name, ArrayList<SSinger> singers, int type, int version, int language) {
        this.id = id;
        this.vid = vid;
        this.name = name;
        this.singers = singers;
        this.type = type;
        this.version = version;
        this.language = language;
    }

    public SMV(long id, String vid, String name, ArrayList<SSinger> singers, int type, int version, int language, int genre) {
        this.id = id;
        this.vid = vid;
        this.name = name;
        this.singers = singers;
        this.type = type;
        this.version = version;
        this.language = language;
        this.genre = genre;
    }

    public SMV(long id, String vid, String name, ArrayList<SSinger> singers, int type, int version, int language, int genre, int area) {
        this.id = id;
        this.vid = vid;
        this.name = name;
        this.singers = singers;
        this.type = type;
        this.version = version;
        this.language = language;
        this.genre = genre;
        this.area = area;
    }

    public SMV(long id, String vid, String name, ArrayList<SSinger> singers, int type, int version, int language, int genre, int area, String release_time) {
        this.id = id;
        this.vid = vid;
        this.name = name;
        this.singers = singers;
        this.type = type;
        this.version = version;
        this.language = language;
        this.genre = genre;
        this.area = area;
        this.release_time = release_time;
    }

    public SMV(long id, String vid, String name, ArrayList<SSinger> singers, int type, int version, int language, int genre, int area, String release_time, int status) {
        this.id = id;
        this.vid = vid;
        this.name = name;
        this.singers = singers;
        this.type = type;
        this.version = version;
        this.language = language;
        this.genre = genre;
        this.area = area;
        this.release_time = release_time;
        this.status = status;
    }

    public SMV(long id, String vid, String name, ArrayList<SSinger> singers, int type, int version, int language, int genre, int area, String release_time, int status, SMVEx ex) {
        this.id = id;
        this.vid = vid;
        this.name = name;
        this.singers = singers;
        this.type = type;
        this.version = version;
        this.language = language;
        this.genre = genre;
        this.area = area;
        this.release_time = release_time;
        this.status = status;
        this.ex = ex;
    }

    public SMV(long id, String vid, String name, ArrayList<SSinger> singers, int type, int version, int language, int genre, int area, String release_time, int status, SMVEx ex, int play_cnt) {
        this.id = id;
        this.vid = vid;
        this.name = name;
        this.singers = singers;
        this.type = type;
        this.version = version;
        this.language = language;
        this.genre = genre;
        this.area = area;
        this.release_time = release_time;
        this.status = status;
        this.ex = ex;
        this.play_cnt = play_cnt;
    }

    public SMV(long id, String vid, String name, ArrayList<SSinger> singers, int type, int version, int language, int genre, int area, String release_time, int status, SMVEx ex, int play_cnt, SMVFile file) {
        this.id = id;
        this.vid = vid;
        this.name = name;
        this.singers = singers;
        this.type = type;
        this.version = version;
        this.language = language;
        this.genre = genre;
        this.area = area;
        this.release_time = release_time;
        this.status = status;
        this.ex = ex;
        this.play_cnt = play_cnt;
        this.file = file;
    }

    public SMV(long id, String vid, String name, ArrayList<SSinger> singers, int type, int version, int language, int genre, int area, String release_time, int status, SMVEx ex, int play_cnt, SMVFile file, SMVPhoto photo) {
        this.id = id;
        this.vid = vid;
        this.name = name;
        this.singers = singers;
        this.type = type;
        this.version = version;
        this.language = language;
        this.genre = genre;
        this.area = area;
        this.release_time = release_time;
        this.status = status;
        this.ex = ex;
        this.play_cnt = play_cnt;
        this.file = file;
        this.photo = photo;
    }

    public SMV(long id, String vid, String name, ArrayList<SSinger> singers, int type, int version, int language, int genre, int area, String release_time, int status, SMVEx ex, int play_cnt, SMVFile file, SMVPhoto photo, String tag1) {
        this.id = id;
        this.vid = vid;
        this.name = name;
        this.singers = singers;
        this.type = type;
        this.version = version;
        this.language = language;
        this.genre = genre;
        this.area = area;
        this.release_time = release_time;
        this.status = status;
        this.ex = ex;
        this.play_cnt = play_cnt;
        this.file = file;
        this.photo = photo;
        this.tag1 = tag1;
    }

    public SMV(long id, String vid, String name, ArrayList<SSinger> singers, int type, int version, int language, int genre, int area, String release_time, int status, SMVEx ex, int play_cnt, SMVFile file, SMVPhoto photo, String tag1, String tag2) {
        this.id = id;
        this.vid = vid;
        this.name = name;
        this.singers = singers;
        this.type = type;
        this.version = version;
        this.language = language;
        this.genre = genre;
        this.area = area;
        this.release_time = release_time;
        this.status = status;
        this.ex = ex;
        this.play_cnt = play_cnt;
        this.file = file;
        this.photo = photo;
        this.tag1 = tag1;
        this.tag2 = tag2;
    }

    public SMV(long id, String vid, String name, ArrayList<SSinger> singers, int type, int version, int language, int genre, int area, String release_time, int status, SMVEx ex, int play_cnt, SMVFile file, SMVPhoto photo, String tag1, String tag2, int down_status) {
        this.id = id;
        this.vid = vid;
        this.name = name;
        this.singers = singers;
        this.type = type;
        this.version = version;
        this.language = language;
        this.genre = genre;
        this.area = area;
        this.release_time = release_time;
        this.status = status;
        this.ex = ex;
        this.play_cnt = play_cnt;
        this.file = file;
        this.photo = photo;
        this.tag1 = tag1;
        this.tag2 = tag2;
        this.down_status = down_status;
    }

    public SMV(long id, String vid, String name, ArrayList<SSinger> singers, int type, int version, int language, int genre, int area, String release_time, int status, SMVEx ex, int play_cnt, SMVFile file, SMVPhoto photo, String tag1, String tag2, int down_status, int keep_status) {
        this.id = id;
        this.vid = vid;
        this.name = name;
        this.singers = singers;
        this.type = type;
        this.version = version;
        this.language = language;
        this.genre = genre;
        this.area = area;
        this.release_time = release_time;
        this.status = status;
        this.ex = ex;
        this.play_cnt = play_cnt;
        this.file = file;
        this.photo = photo;
        this.tag1 = tag1;
        this.tag2 = tag2;
        this.down_status = down_status;
        this.keep_status = keep_status;
    }

    public SMV(long id, String vid, String name, ArrayList<SSinger> singers, int type, int version, int language, int genre, int area, String release_time, int status, SMVEx ex, int play_cnt, SMVFile file, SMVPhoto photo, String tag1, String tag2, int down_status, int keep_status, int share_status) {
        this.id = id;
        this.vid = vid;
        this.name = name;
        this.singers = singers;
        this.type = type;
        this.version = version;
        this.language = language;
        this.genre = genre;
        this.area = area;
        this.release_time = release_time;
        this.status = status;
        this.ex = ex;
        this.play_cnt = play_cnt;
        this.file = file;
        this.photo = photo;
        this.tag1 = tag1;
        this.tag2 = tag2;
        this.down_status = down_status;
        this.keep_status = keep_status;
        this.share_status = share_status;
    }

    public SMV(long id, String vid, String name, ArrayList<SSinger> singers, int type, int version, int language, int genre, int area, String release_time, int status, SMVEx ex, int play_cnt, SMVFile file, SMVPhoto photo, String tag1, String tag2, int down_status, int keep_status, int share_status, int rank_score) {
        this.id = id;
        this.vid = vid;
        this.name = name;
        this.singers = singers;
        this.type = type;
        this.version = version;
        this.language = language;
        this.genre = genre;
        this.area = area;
        this.release_time = release_time;
        this.status = status;
        this.ex = ex;
        this.play_cnt = play_cnt;
        this.file = file;
        this.photo = photo;
        this.tag1 = tag1;
        this.tag2 = tag2;
        this.down_status = down_status;
        this.keep_status = keep_status;
        this.share_status = share_status;
        this.rank_score = rank_score;
    }

    public SMV(long id, String vid, String name, ArrayList<SSinger> singers, int type, int version, int language, int genre, int area, String release_time, int status, SMVEx ex, int play_cnt, SMVFile file, SMVPhoto photo, String tag1, String tag2, int down_status, int keep_status, int share_status, int rank_score, String spread_word) {
        this.id = id;
        this.vid = vid;
        this.name = name;
        this.singers = singers;
        this.type = type;
        this.version = version;
        this.language = language;
        this.genre = genre;
        this.area = area;
        this.release_time = release_time;
        this.status = status;
        this.ex = ex;
        this.play_cnt = play_cnt;
        this.file = file;
        this.photo = photo;
        this.tag1 = tag1;
        this.tag2 = tag2;
        this.down_status = down_status;
        this.keep_status = keep_status;
        this.share_status = share_status;
        this.rank_score = rank_score;
        this.spread_word = spread_word;
    }

    public SMV(long id, String vid, String name, ArrayList<SSinger> singers, int type, int version, int language, int genre, int area, String release_time, int status, SMVEx ex, int play_cnt, SMVFile file, SMVPhoto photo, String tag1, String tag2, int down_status, int keep_status, int share_status, int rank_score, String spread_word, String version2) {
        this.id = id;
        this.vid = vid;
        this.name = name;
        this.singers = singers;
        this.type = type;
        this.version = version;
        this.language = language;
        this.genre = genre;
        this.area = area;
        this.release_time = release_time;
        this.status = status;
        this.ex = ex;
        this.play_cnt = play_cnt;
        this.file = file;
        this.photo = photo;
        this.tag1 = tag1;
        this.tag2 = tag2;
        this.down_status = down_status;
        this.keep_status = keep_status;
        this.share_status = share_status;
        this.rank_score = rank_score;
        this.spread_word = spread_word;
        this.version2 = version2;
    }

    public SMV(long id, String vid, String name, ArrayList<SSinger> singers, int type, int version, int language, int genre, int area, String release_time, int status, SMVEx ex, int play_cnt, SMVFile file, SMVPhoto photo, String tag1, String tag2, int down_status, int keep_status, int share_status, int rank_score, String spread_word, String version2, int long_mv) {
        this.id = id;
        this.vid = vid;
        this.name = name;
        this.singers = singers;
        this.type = type;
        this.version = version;
        this.language = language;
        this.genre = genre;
        this.area = area;
        this.release_time = release_time;
        this.status = status;
        this.ex = ex;
        this.play_cnt = play_cnt;
        this.file = file;
        this.photo = photo;
        this.tag1 = tag1;
        this.tag2 = tag2;
        this.down_status = down_status;
        this.keep_status = keep_status;
        this.share_status = share_status;
        this.rank_score = rank_score;
        this.spread_word = spread_word;
        this.version2 = version2;
        this.long_mv = long_mv;
    }

    public SMV(long id, String vid, String name, ArrayList<SSinger> singers, int type, int version, int language, int genre, int area, String release_time, int status, SMVEx ex, int play_cnt, SMVFile file, SMVPhoto photo, String tag1, String tag2, int down_status, int keep_status, int share_status, int rank_score, String spread_word, String version2, int long_mv, int gif_photo) {
        this.id = id;
        this.vid = vid;
        this.name = name;
        this.singers = singers;
        this.type = type;
        this.version = version;
        this.language = language;
        this.genre = genre;
        this.area = area;
        this.release_time = release_time;
        this.status = status;
        this.ex = ex;
        this.play_cnt = play_cnt;
        this.file = file;
        this.photo = photo;
        this.tag1 = tag1;
        this.tag2 = tag2;
        this.down_status = down_status;
        this.keep_status = keep_status;
        this.share_status = share_status;
        this.rank_score = rank_score;
        this.spread_word = spread_word;
        this.version2 = version2;
        this.long_mv = long_mv;
        this.gif_photo = gif_photo;
    }

    public SMV(long id, String vid, String name, ArrayList<SSinger> singers, int type, int version, int language, int genre, int area, String release_time, int status, SMVEx ex, int play_cnt, SMVFile file, SMVPhoto photo, String tag1, String tag2, int down_status, int keep_status, int share_status, int rank_score, String spread_word, String version2, int long_mv, int gif_photo, String editor_comment) {
        this.id = id;
        this.vid = vid;
        this.name = name;
        this.singers = singers;
        this.type = type;
        this.version = version;
        this.language = language;
        this.genre = genre;
        this.area = area;
        this.release_time = release_time;
        this.status = status;
        this.ex = ex;
        this.play_cnt = play_cnt;
        this.file = file;
        this.photo = photo;
        this.tag1 = tag1;
        this.tag2 = tag2;
        this.down_status = down_status;
        this.keep_status = keep_status;
        this.share_status = share_status;
        this.rank_score = rank_score;
        this.spread_word = spread_word;
        this.version2 = version2;
        this.long_mv = long_mv;
        this.gif_photo = gif_photo;
        this.editor_comment = editor_comment;
    }

    /**
     * The full constructor takes arguments in ascending tag order, 0 through 26. The shorter
     * overloads are prefixes of this list, and fields they do not set keep their initializer
     * values.
     */
    public SMV(long id, String vid, String name, ArrayList<SSinger> singers, int type, int version, int language, int genre, int area, String release_time, int status, SMVEx ex, int play_cnt, SMVFile file, SMVPhoto photo, String tag1, String tag2, int down_status, int keep_status, int share_status, int rank_score, String spread_word, String version2, int long_mv, int gif_photo, String editor_comment, int mv_cp) {
        this.id = id;
        this.vid = vid;
        this.name = name;
        this.singers = singers;
        this.type = type;
        this.version = version;
        this.language = language;
        this.genre = genre;
        this.area = area;
        this.release_time = release_time;
        this.status = status;
        this.ex = ex;
        this.play_cnt = play_cnt;
        this.file = file;
        this.photo = photo;
        this.tag1 = tag1;
        this.tag2 = tag2;
        this.down_status = down_status;
        this.keep_status = keep_status;
        this.share_status = share_status;
        this.rank_score = rank_score;
        this.spread_word = spread_word;
        this.version2 = version2;
        this.long_mv = long_mv;
        this.gif_photo = gif_photo;
        this.editor_comment = editor_comment;
        this.mv_cp = mv_cp;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Tag 0 is written unconditionally. A default SMV still emits id as 0 together with every
        // other primitive tag.
        _os.write(this.id, 0);
        // Null reference fields are skipped rather than written. Absence on the wire stands for
        // null, which is why every reference write is guarded. Primitive fields are always
        // written.
        if (this.vid != null) {
            _os.write(this.vid, 1);
        }
        if (this.name != null) {
            _os.write(this.name, 2);
        }
        // The singers list is written with its elements in list order. A null list omits tag 3
        // entirely, while an empty list writes tag 3 with zero elements. These two decode
        // differently.
        if (this.singers != null) {
            _os.write(this.singers, 3);
        }
        _os.write(this.type, 4);
        _os.write(this.version, 5);
        _os.write(this.language, 6);
        _os.write(this.genre, 7);
        _os.write(this.area, 8);
        if (this.release_time != null) {
            _os.write(this.release_time, 9);
        }
        _os.write(this.status, 10);
        if (this.ex != null) {
            _os.write(this.ex, 11);
        }
        _os.write(this.play_cnt, 12);
        if (this.file != null) {
            _os.write(this.file, 13);
        }
        if (this.photo != null) {
            _os.write(this.photo, 14);
        }
        if (this.tag1 != null) {
            _os.write(this.tag1, 15);
        }
        if (this.tag2 != null) {
            _os.write(this.tag2, 16);
        }
        _os.write(this.down_status, 17);
        _os.write(this.keep_status, 18);
        _os.write(this.share_status, 19);
        _os.write(this.rank_score, 20);
        if (this.spread_word != null) {
            _os.write(this.spread_word, 21);
        }
        if (this.version2 != null) {
            _os.write(this.version2, 22);
        }
        _os.write(this.long_mv, 23);
        _os.write(this.gif_photo, 24);
        if (this.editor_comment != null) {
            _os.write(this.editor_comment, 25);
        }
        // mv_cp is the highest tag. Appending a new field should use tag 27 or above, in both
        // writeTo and readFrom, so that older readers skip the new tag as an unknown optional
        // field.
        _os.write(this.mv_cp, 26);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Every read passes false as the required flag, so a missing tag is not an error. For
        // primitives, the current field value passed as the first argument is returned when the
        // tag is absent. A freshly built SMV therefore keeps 0 for any missing numeric field.
        this.id = _is.read(this.id, 0, false);
        // readString has no default argument. If tag 1 is absent, vid takes whatever the stream
        // returns for a missing optional string, not the "" initializer. This is why the String
        // fields are marked Nullable.
        this.vid = _is.readString(1, false);
        this.name = _is.readString(2, false);
        // The cast is unchecked. Element type information comes only from the single SSinger
        // placed in cache_singers. If that prototype were removed, the list decoder would have no
        // element type to instantiate.
        this.singers = (ArrayList<SSinger>) _is.read(cache_singers, 3, false);
        this.type = _is.read(this.type, 4, false);
        this.version = _is.read(this.version, 5, false);
        this.language = _is.read(this.language, 6, false);
        this.genre = _is.read(this.genre, 7, false);
        this.area = _is.read(this.area, 8, false);
        this.release_time = _is.readString(9, false);
        this.status = _is.read(this.status, 10, false);
        // A missing tag 11 leaves ex set to whatever the stream returns for an absent struct.
        // Callers must handle a null ex even though this object may have been created with one.
        this.ex = (SMVEx) _is.read(cache_ex, 11, false);
        this.play_cnt = _is.read(this.play_cnt, 12, false);
        this.file = (SMVFile) _is.read(cache_file, 13, false);
        this.photo = (SMVPhoto) _is.read(cache_photo, 14, false);
        this.tag1 = _is.readString(15, false);
        this.tag2 = _is.readString(16, false);
        this.down_status = _is.read(this.down_status, 17, false);
        this.keep_status = _is.read(this.keep_status, 18, false);
        this.share_status = _is.read(this.share_status, 19, false);
        this.rank_score = _is.read(this.rank_score, 20, false);
        this.spread_word = _is.readString(21, false);
        this.version2 = _is.readString(22, false);
        this.long_mv = _is.read(this.long_mv, 23, false);
        this.gif_photo = _is.read(this.gif_photo, 24, false);
        this.editor_comment = _is.readString(25, false);
        this.mv_cp = _is.read(this.mv_cp, 26, false);
    }

    static {
        // The list prototype must hold exactly one sample element, because the decoder reads the
        // element type from it. An empty list would carry no element type.
        cache_singers = new ArrayList<SSinger>();
        SSinger singer = new SSinger();
        cache_singers.add(singer);
        cache_ex = new SMVEx();
        cache_file = new SMVFile();
        cache_photo = new SMVPhoto();
    }
}
