package SellaLia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * A JCE struct whose fields travel by numeric tag, not by name. Tags 0 to 24 follow declaration
 * order; changing a tag number breaks compatibility with any peer that encodes or decodes this
 * struct, while adding a field needs a new unused tag.
 */
public final class KMvInfo extends JceStruct {
    private static final long serialVersionUID = 0L;
    /**
     * Primitive fields default to 0, so a decoded value of 0 cannot be told apart from a tag that
     * was absent from the stream.
     */
    public int mv_id = 0;
    @Nullable
    public String mv_name = "";
    public int language = 0;
    public int version = 0;
    @Nullable
    public String version_add = "";
    public int content_type = 0;
    public int genre = 0;
    @Nullable
    public String public_time = "";
    public int area = 0;
    @Nullable
    public String desc = "";
    @Nullable
    public String trans_name = "";
    @Nullable
    public String alias_name = "";
    @Nullable
    public String brief_intro = "";
    @Nullable
    public String tags = "";
    public int status = 0;
    public int takedown_reason = 0;
    public int can_sing = 0;
    public int qq_mv_id = 0;
    public int k_id = 0;
    public int Ffrom = 0;
    @Nullable
    public SellaLia.KMvFileInfo file_info = null;
    @Nullable
    public String movie_name = "";
    @Nullable
    public java.util.ArrayList<SellaLia.SSinger> singers = null;
    @Nullable
    public SellaLia.KMvPic pic = null;
    @Nullable
    public String k_mid = "";

    /**
     * Every constructor below sets a leading prefix of the fields in tag order, leaving the rest
     * at their declared defaults; passing null for a String or object parameter makes writeTo skip
     * that tag.
     */
    public KMvInfo()
    {
    }
    public KMvInfo(int mv_id)
    {
        this.mv_id = mv_id;
    }
    public KMvInfo(int mv_id, String mv_name)
    {
        this.mv_id = mv_id;
        this.mv_name = mv_name;
    }
    public KMvInfo(int mv_id, String mv_name, int language)
    {
        this.mv_id = mv_id;
        this.mv_name = mv_name;
        this.language = language;
    }
    public KMvInfo(int mv_id, String mv_name, int language, int version)
    {
        this.mv_id = mv_id;
        this.mv_name = mv_name;
        this.language = language;
        this.version = version;
    }
    public KMvInfo(int mv_id, String mv_name, int language, int version, String version_add)
    {
        this.mv_id = mv_id;
        this.mv_name = mv_name;
        this.language = language;
        this.version = version;
        this.version_add = version_add;
    }
    public KMvInfo(int mv_id, String mv_name, int language, int version, String version_add, int content_type)
    {
        this.mv_id = mv_id;
        this.mv_name = mv_name;
        this.language = language;
        this.version = version;
        this.version_add = version_add;
        this.content_type = content_type;
    }
    public KMvInfo(int mv_id, String mv_name, int language, int version, String version_add, int content_type, int genre)
    {
        this.mv_id = mv_id;
        this.mv_name = mv_name;
        this.language = language;
        this.version = version;
        this.version_add = version_add;
        this.content_type = content_type;
        this.genre = genre;
    }
    public KMvInfo(int mv_id, String mv_name, int language, int version, String version_add, int content_type, int genre, String public_time)
    {
        this.mv_id = mv_id;
        this.mv_name = mv_name;
        this.language = language;
        this.version = version;
        this.version_add = version_add;
        this.content_type = content_type;
        this.genre = genre;
        this.public_time = public_time;
    }
    public KMvInfo(int mv_id, String mv_name, int language, int version, String version_add, int content_type, int genre, String public_time, int area)
    {
        this.mv_id = mv_id;
        this.mv_name = mv_name;
        this.language = language;
        this.version = version;
        this.version_add = version_add;
        this.content_type = content_type;
        this.genre = genre;
        this.public_time = public_time;
        this.area = area;
    }
    public KMvInfo(int mv_id, String mv_name, int language, int version, String version_add, int content_type, int genre, String public_time, int area, String desc)
    {
        this.mv_id = mv_id;
        this.mv_name = mv_name;
        this.language = language;
        this.version = version;
        this.version_add = version_add;
        this.content_type = content_type;
        this.genre = genre;
        this.public_time = public_time;
        this.area = area;
        this.desc = desc;
    }
    public KMvInfo(int mv_id, String mv_name, int language, int version, String version_add, int content_type, int genre, String public_time, int area, String desc, String trans_name)
    {
        this.mv_id = mv_id;
        this.mv_name = mv_name;
        this.language = language;
        this.version = version;
        this.version_add = version_add;
        this.content_type = content_type;
        this.genre = genre;
        this.public_time = public_time;
        this.area = area;
        this.desc = desc;
        this.trans_name = trans_name;
    }
    public KMvInfo(int mv_id, String mv_name, int language, int version, String version_add, int content_type, int genre, String public_time, int area, String desc, String trans_name, String alias_name)
    {
        this.mv_id = mv_id;
        this.mv_name = mv_name;
        this.language = language;
        this.version = version;
        this.version_add = version_add;
        this.content_type = content_type;
        this.genre = genre;
        this.public_time = public_time;
        this.area = area;
        this.desc = desc;
        this.trans_name = trans_name;
        this.alias_name = alias_name;
    }
    public KMvInfo(int mv_id, String mv_name, int language, int version, String version_add, int content_type, int genre, String public_time, int area, String desc, String trans_name, String alias_name, String brief_intro)
    {
        this.mv_id = mv_id;
        this.mv_name = mv_name;
        this.language = language;
        this.version = version;
        this.version_add = version_add;
        this.content_type = content_type;
        this.genre = genre;
        this.public_time = public_time;
        this.area = area;
        this.desc = desc;
        this.trans_name = trans_name;
        this.alias_name = alias_name;
        this.brief_intro = brief_intro;
    }
    public KMvInfo(int mv_id, String mv_name, int language, int version, String version_add, int content_type, int genre, String public_time, int area, String desc, String trans_name, String alias_name, String brief_intro, String tags)
    {
        this.mv_id = mv_id;
        this.mv_name = mv_name;
        this.language = language;
        this.version = version;
        this.version_add = version_add;
        this.content_type = content_type;
        this.genre = genre;
        this.public_time = public_time;
        this.area = area;
        this.desc = desc;
        this.trans_name = trans_name;
        this.alias_name = alias_name;
        this.brief_intro = brief_intro;
        this.tags = tags;
    }
    public KMvInfo(int mv_id, String mv_name, int language, int version, String version_add, int content_type, int genre, String public_time, int area, String desc, String trans_name, String alias_name, String brief_intro, String tags, int status)
    {
        this.mv_id = mv_id;
        this.mv_name = mv_name;
        this.language = language;
        this.version = version;
        this.version_add = version_add;
        this.content_type = content_type;
        this.genre = genre;
        this.public_time = public_time;
        this.area = area;
        this.desc = desc;
        this.trans_name = trans_name;
        this.alias_name = alias_name;
        this.brief_intro = brief_intro;
        this.tags = tags;
        this.status = status;
    }
    public KMvInfo(int mv_id, String mv_name, int language, int version, String version_add, int content_type, int genre, String public_time, int area, String desc, String trans_name, String alias_name, String brief_intro, String tags, int status, int takedown_reason)
    {
        this.mv_id = mv_id;
        this.mv_name = mv_name;
        this.language = language;
        this.version = version;
        this.version_add = version_add;
        this.content_type = content_type;
        this.genre = genre;
        this.public_time = public_time;
        this.area = area;
        this.desc = desc;
        this.trans_name = trans_name;
        this.alias_name = alias_name;
        this.brief_intro = brief_intro;
        this.tags = tags;
        this.status = status;
        this.takedown_reason = takedown_reason;
    }
    public KMvInfo(int mv_id, String mv_name, int language, int version, String version_add, int content_type, int genre, String public_time, int area, String desc, String trans_name, String alias_name, String brief_intro, String tags, int status, int takedown_reason, int can_sing)
    {
        this.mv_id = mv_id;
        this.mv_name = mv_name;
        this.language = language;
        this.version = version;
        this.version_add = version_add;
        this.content_type = content_type;
        this.genre = genre;
        this.public_time = public_time;
        this.area = area;
        this.desc = desc;
        this.trans_name = trans_name;
        this.alias_name = alias_name;
        this.brief_intro = brief_intro;
        this.tags = tags;
        this.status = status;
        this.takedown_reason = takedown_reason;
        this.can_sing = can_sing;
    }
    public KMvInfo(int mv_id, String mv_name, int language, int version, String version_add, int content_type, int genre, String public_time, int area, String desc, String trans_name, String alias_name, String brief_intro, String tags, int status, int takedown_reason, int can_sing, int qq_mv_id)
    {
        this.mv_id = mv_id;
        this.mv_name = mv_name;
        this.language = language;
        this.version = version;
        this.version_add = version_add;
        this.content_type = content_type;
        this.genre = genre;
        this.public_time = public_time;
        this.area = area;
        this.desc = desc;
        this.trans_name = trans_name;
        this.alias_name = alias_name;
        this.brief_intro = brief_intro;
        this.tags = tags;
        this.status = status;
        this.takedown_reason = takedown_reason;
        this.can_sing = can_sing;
        this.qq_mv_id = qq_mv_id;
    }
    public KMvInfo(int mv_id, String mv_name, int language, int version, String version_add, int content_type, int genre, String public_time, int area, String desc, String trans_name, String alias_name, String brief_intro, String tags, int status, int takedown_reason, int can_sing, int qq_mv_id, int k_id)
    {
        this.mv_id = mv_id;
        this.mv_name = mv_name;
        this.language = language;
        this.version = version;
        this.version_add = version_add;
        this.content_type = content_type;
        this.genre = genre;
        this.public_time = public_time;
        this.area = area;
        this.desc = desc;
        this.trans_name = trans_name;
        this.alias_name = alias_name;
        this.brief_intro = brief_intro;
        this.tags = tags;
        this.status = status;
        this.takedown_reason = takedown_reason;
        this.can_sing = can_sing;
        this.qq_mv_id = qq_mv_id;
        this.k_id = k_id;
    }
    public KMvInfo(int mv_id, String mv_name, int language, int version, String version_add, int content_type, int genre, String public_time, int area, String desc, String trans_name, String alias_name, String brief_intro, String tags, int status, int takedown_reason, int can_sing, int qq_mv_id, int k_id, int Ffrom)
    {
        this.mv_id = mv_id;
        this.mv_name = mv_name;
        this.language = language;
        this.version = version;
        this.version_add = version_add;
        this.content_type = content_type;
        this.genre = genre;
        this.public_time = public_time;
        this.area = area;
        this.desc = desc;
        this.trans_name = trans_name;
        this.alias_name = alias_name;
        this.brief_intro = brief_intro;
        this.tags = tags;
        this.status = status;
        this.takedown_reason = takedown_reason;
        this.can_sing = can_sing;
        this.qq_mv_id = qq_mv_id;
        this.k_id = k_id;
        this.Ffrom = Ffrom;
    }
    public KMvInfo(int mv_id, String mv_name, int language, int version, String version_add, int content_type, int genre, String public_time, int area, String desc, String trans_name, String alias_name, String brief_intro, String tags, int status, int takedown_reason, int can_sing, int qq_mv_id, int k_id, int Ffrom, SellaLia.KMvFileInfo file_info)
    {
        this.mv_id = mv_id;
        this.mv_name = mv_name;
        this.language = language;
        this.version = version;
        this.version_add = version_add;
        this.content_type = content_type;
        this.genre = genre;
        this.public_time = public_time;
        this.area = area;
        this.desc = desc;
        this.trans_name = trans_name;
        this.alias_name = alias_name;
        this.brief_intro = brief_intro;
        this.tags = tags;
        this.status = status;
        this.takedown_reason = takedown_reason;
        this.can_sing = can_sing;
        this.qq_mv_id = qq_mv_id;
        this.k_id = k_id;
        this.Ffrom = Ffrom;
        this.file_info = file_info;
    }
    public KMvInfo(int mv_id, String mv_name, int language, int version, String version_add, int content_type, int genre, String public_time, int area, String desc, String trans_name, String alias_name, String brief_intro, String tags, int status, int takedown_reason, int can_sing, int qq_mv_id, int k_id, int Ffrom, SellaLia.KMvFileInfo file_info, String movie_name)
    {
        this.mv_id = mv_id;
        this.mv_name = mv_name;
        this.language = language;
        this.version = version;
        this.version_add = version_add;
        this.content_type = content_type;
        this.genre = genre;
        this.public_time = public_time;
        this.area = area;
        this.desc = desc;
        this.trans_name = trans_name;
        this.alias_name = alias_name;
        this.brief_intro = brief_intro;
        this.tags = tags;
        this.status = status;
        this.takedown_reason = takedown_reason;
        this.can_sing = can_sing;
        this.qq_mv_id = qq_mv_id;
        this.k_id = k_id;
        this.Ffrom = Ffrom;
        this.file_info = file_info;
        this.movie_name = movie_name;
    }
    public KMvInfo(int mv_id, String mv_name, int language, int version, String version_add, int content_type, int genre, String public_time, int area, String desc, String trans_name, String alias_name, String brief_intro, String tags, int status, int takedown_reason, int can_sing, int qq_mv_id, int k_id, int Ffrom, SellaLia.KMvFileInfo file_info, String movie_name, java.util.ArrayList<SellaLia.SSinger> singers)
    {
        this.mv_id = mv_id;
        this.mv_name = mv_name;
        this.language = language;
        this.version = version;
        this.version_add = version_add;
        this.content_type = content_type;
        this.genre = genre;
        this.public_time = public_time;
        this.area = area;
        this.desc = desc;
        this.trans_name = trans_name;
        this.alias_name = alias_name;
        this.brief_intro = brief_intro;
        this.tags = tags;
        this.status = status;
        this.takedown_reason = takedown_reason;
        this.can_sing = can_sing;
        this.qq_mv_id = qq_mv_id;
        this.k_id = k_id;
        this.Ffrom = Ffrom;
        this.file_info = file_info;
        this.movie_name = movie_name;
        this.singers = singers;
    }
    public KMvInfo(int mv_id, String mv_name, int language, int version, String version_add, int content_type, int genre, String public_time, int area, String desc, String trans_name, String alias_name, String brief_intro, String tags, int status, int takedown_reason, int can_sing, int qq_mv_id, int k_id, int Ffrom, SellaLia.KMvFileInfo file_info, String movie_name, java.util.ArrayList<SellaLia.SSinger> singers, SellaLia.KMvPic pic)
    {
        this.mv_id = mv_id;
        this.mv_name = mv_name;
        this.language = language;
        this.version = version;
        this.version_add = version_add;
        this.content_type = content_type;
        this.genre = genre;
        this.public_time = public_time;
        this.area = area;
        this.desc = desc;
        this.trans_name = trans_name;
        this.alias_name = alias_name;
        this.brief_intro = brief_intro;
        this.tags = tags;
        this.status = status;
        this.takedown_reason = takedown_reason;
        this.can_sing = can_sing;
        this.qq_mv_id = qq_mv_id;
        this.k_id = k_id;
        this.Ffrom = Ffrom;
        this.file_info = file_info;
        this.movie_name = movie_name;
        this.singers = singers;
        this.pic = pic;
    }
    public KMvInfo(int mv_id, String mv_name, int language, int version, String version_add, int content_type, int genre, String public_time, int area, String desc, String trans_name, String alias_name, String brief_intro, String tags, int status, int takedown_reason, int can_sing, int qq_mv_id, int k_id, int Ffrom, SellaLia.KMvFileInfo file_info, String movie_name, java.util.ArrayList<SellaLia.SSinger> singers, SellaLia.KMvPic pic, String k_mid)
    {
        this.mv_id = mv_id;
        this.mv_name = mv_name;
        this.language = language;
        this.version = version;
        this.version_add = version_add;
        this.content_type = content_type;
        this.genre = genre;
        this.public_time = public_time;
        this.area = area;
        this.desc = desc;
        this.trans_name = trans_name;
        this.alias_name = alias_name;
        this.brief_intro = brief_intro;
        this.tags = tags;
        this.status = status;
        this.takedown_reason = takedown_reason;
        this.can_sing = can_sing;
        this.qq_mv_id = qq_mv_id;
        this.k_id = k_id;
        this.Ffrom = Ffrom;
        this.file_info = file_info;
        this.movie_name = movie_name;
        this.singers = singers;
        this.pic = pic;
        this.k_mid = k_mid;
    }
    /**
     * Writes fields in ascending tag order. Primitives are always written, even when 0; String,
     * struct and list fields are written only when non-null, so a null field and a missing field
     * look the same to the reader.
     */
    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.write(this.mv_id, 0);
        if (null != this.mv_name) {
            _os.write(this.mv_name, 1);
        }
        _os.write(this.language, 2);
        _os.write(this.version, 3);
        if (null != this.version_add) {
            _os.write(this.version_add, 4);
        }
        _os.write(this.content_type, 5);
        _os.write(this.genre, 6);
        if (null != this.public_time) {
            _os.write(this.public_time, 7);
        }
        _os.write(this.area, 8);
        if (null != this.desc) {
            _os.write(this.desc, 9);
        }
        if (null != this.trans_name) {
            _os.write(this.trans_name, 10);
        }
        if (null != this.alias_name) {
            _os.write(this.alias_name, 11);
        }
        if (null != this.brief_intro) {
            _os.write(this.brief_intro, 12);
        }
        if (null != this.tags) {
            _os.write(this.tags, 13);
        }
        _os.write(this.status, 14);
        _os.write(this.takedown_reason, 15);
        _os.write(this.can_sing, 16);
        _os.write(this.qq_mv_id, 17);
        _os.write(this.k_id, 18);
        _os.write(this.Ffrom, 19);
        if (null != this.file_info) {
            _os.write(this.file_info, 20);
        }
        if (null != this.movie_name) {
            _os.write(this.movie_name, 21);
        }
        if (null != this.singers) {
            _os.write(this.singers, 22);
        }
        if (null != this.pic) {
            _os.write(this.pic, 23);
        }
        if (null != this.k_mid) {
            _os.write(this.k_mid, 24);
        }
    }
    // Template instances that tell JceInputStream which types to decode.
    static SellaLia.KMvFileInfo cache_file_info = new SellaLia.KMvFileInfo();
    /**
     * Holds one sample SSinger so the decoder can learn the element type of the list; an empty
     * list would give it no element type to go by.
     */
    static java.util.ArrayList<SellaLia.SSinger> cache_singers = new java.util.ArrayList<SellaLia.SSinger>();

    static
    {
        SellaLia.SSinger tmpSSinger = new SellaLia.SSinger();
        cache_singers.add(tmpSSinger);
    }

    static SellaLia.KMvPic cache_pic = new SellaLia.KMvPic();

    /**
     * Every tag is read as optional (false), so input from an older or shorter encoding decodes
     * without error. Missing primitive tags keep their current value, since that value is passed
     * in as the default.
     */
    @Override
    public void readFrom(JceInputStream _is)
    {
        this.mv_id = _is.read(this.mv_id, 0, false);
        this.mv_name = _is.readString(1, false);
        this.language = _is.read(this.language, 2, false);
        this.version = _is.read(this.version, 3, false);
        this.version_add = _is.readString(4, false);
        this.content_type = _is.read(this.content_type, 5, false);
        this.genre = _is.read(this.genre, 6, false);
        this.public_time = _is.readString(7, false);
        this.area = _is.read(this.area, 8, false);
        this.desc = _is.readString(9, false);
        this.trans_name = _is.readString(10, false);
        this.alias_name = _is.readString(11, false);
        this.brief_intro = _is.readString(12, false);
        this.tags = _is.readString(13, false);
        this.status = _is.read(this.status, 14, false);
        this.takedown_reason = _is.read(this.takedown_reason, 15, false);
        this.can_sing = _is.read(this.can_sing, 16, false);
        this.qq_mv_id = _is.read(this.qq_mv_id, 17, false);
        this.k_id = _is.read(this.k_id, 18, false);
        this.Ffrom = _is.read(this.Ffrom, 19, false);
        // The cache object only tells the reader which type to build; the cast relies on the
        // reader returning that same type.
        this.file_info = (SellaLia.KMvFileInfo) _is.read(cache_file_info, 20, false);
        this.movie_name = _is.readString(21, false);
        // Unchecked cast from the raw read result; it holds as long as cache_singers keeps SSinger
        // as its sample element.
        this.singers = (java.util.ArrayList<SellaLia.SSinger>) _is.read(cache_singers, 22, false);
        this.pic = (SellaLia.KMvPic) _is.read(cache_pic, 23, false);
        this.k_mid = _is.readString(24, false);
    }

}
