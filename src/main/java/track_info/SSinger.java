package track_info;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Jce wire struct for one singer. Each field has a fixed numeric tag used by both writeTo and
 * readFrom, so a tag must never be reused or renumbered without changing every peer that reads or
 * writes this struct.
 */
public final class SSinger extends JceStruct {

    private static final long serialVersionUID = 0L;
    public long id = 0L; // 歌手ID
    @Nullable
    public String mid = ""; // 歌手的MID
    @Nullable
    public String name = ""; // 歌手名字
    @Nullable
    public String title = ""; // 歌手头衔：帅哥/美女/天后/影子/歌神...
    @Nullable
    public String other_name = ""; // 歌手别名，多个以;分割
    public int type = 0; // 歌手类型
    public int genre = 0; // 歌手风格
    public int area = 0; // 歌手来源地
    @Nullable
    public SCompany company = null; // 公司信息
    public int instrument = 0; // 乐器
    public int grade = 0; // 演出经验：新人、潜力歌手、实力歌手、人气歌手、金牌歌手、白金歌手、钻石歌手、封神歌手、歌神
    public int origin = 0; // 沉淀实力：歌手的收歌数、访客数、弹幕数、弹幕人数、环比
    public int enter = 0; // 进驻实力：经典歌手、普通歌手
    public int status = 0; // 签约情况
    public int country = 0; // 国家/地区
    @Nullable
    public SSingerExtern singer_extern = null; // 扩展信息
    public int role = 0; // 角色
    @Nullable
    public String birthday = ""; // 歌手生日
    public long uin = 0L; // 歌手对应的qq号码

    /**
     * Shared prototype instances passed to the Jce reader for tags 8 and 15. They exist only to
     * tell readFrom which struct type to decode. They are static, so they are shared by every
     * SSinger.
     */
    static SCompany cache_company = new SCompany();
    static SSingerExtern cache_singer_extern = new SSingerExtern();

    public SSinger() {
    }

    public SSinger(long id) {
        this.id = id;
    }

    public SSinger(long id, String mid) {
        this.id = id;
        this.mid = mid;
    }

    public SSinger(long id, String mid, String name) {
        this.id = id;
        this.mid = mid;
        this.name = name;
    }

    public SSinger(long id, String mid, String name, String title) {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.title = title;
    }

    public SSinger(long id, String mid, String name, String title, String other_name) {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.other_name = other_name;
    }

    public SSinger(long id, String mid, String name, String title, String other_name, int type) {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.other_name = other_name;
        this.type = type;
    }

    public SSinger(long id, String mid, String name, String title, String other_name, int type, int genre) {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.other_name = other_name;
        this.type = type;
        this.genre = genre;
    }

    public SSinger(long id, String mid, String name, String title, String other_name, int type, int genre, int area) {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.other_name = other_name;
        this.type = type;
        this.genre = genre;
        this.area = area;
    }

    public SSinger(long id, String mid, String name, String title, String other_name, int type, int genre, int area, SCompany company) {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.other_name = other_name;
        this.type = type;
        this.genre = genre;
        this.area = area;
        this.company = company;
    }

    public SSinger(long id, String mid, String name, String title, String other_name, int type, int genre, int area, SCompany company, int instrument) {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.other_name = other_name;
        this.type = type;
        this.genre = genre;
        this.area = area;
        this.company = company;
        this.instrument = instrument;
    }

    public SSinger(long id, String mid, String name, String title, String other_name, int type, int genre, int area, SCompany company, int instrument, int grade) {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.other_name = other_name;
        this.type = type;
        this.genre = genre;
        this.area = area;
        this.company = company;
        this.instrument = instrument;
        this.grade = grade;
    }

    public SSinger(long id, String mid, String name, String title, String other_name, int type, int genre, int area, SCompany company, int instrument, int grade, int origin) {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.other_name = other_name;
        this.type = type;
        this.genre = genre;
        this.area = area;
        this.company = company;
        this.instrument = instrument;
        this.grade = grade;
        this.origin = origin;
    }

    public SSinger(long id, String mid, String name, String title, String other_name, int type, int genre, int area, SCompany company, int instrument, int grade, int origin, int enter) {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.other_name = other_name;
        this.type = type;
        this.genre = genre;
        this.area = area;
        this.company = company;
        this.instrument = instrument;
        this.grade = grade;
        this.origin = origin;
        this.enter = enter;
    }

    public SSinger(long id, String mid, String name, String title, String other_name, int type, int genre, int area, SCompany company, int instrument, int grade, int origin, int enter, int status) {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.other_name = other_name;
        this.type = type;
        this.genre = genre;
        this.area = area;
        this.company = company;
        this.instrument = instrument;
        this.grade = grade;
        this.origin = origin;
        this.enter = enter;
        this.status = status;
    }

    public SSinger(long id, String mid, String name, String title, String other_name, int type, int genre, int area, SCompany company, int instrument, int grade, int origin, int enter, int status, int country) {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.other_name = other_name;
        this.type = type;
        this.genre = genre;
        this.area = area;
        this.company = company;
        this.instrument = instrument;
        this.grade = grade;
        this.origin = origin;
        this.enter = enter;
        this.status = status;
        this.country = country;
    }

    public SSinger(long id, String mid, String name, String title, String other_name, int type, int genre, int area, SCompany company, int instrument, int grade, int origin, int enter, int status, int country, SSingerExtern singer_extern) {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.other_name = other_name;
        this.type = type;
        this.genre = genre;
        this.area = area;
        this.company = company;
        this.instrument = instrument;
        this.grade = grade;
        this.origin = origin;
        this.enter = enter;
        this.status = status;
        this.country = country;
        this.singer_extern = singer_extern;
    }

    public SSinger(long id, String mid, String name, String title, String other_name, int type, int genre, int area, SCompany company, int instrument, int grade, int origin, int enter, int status, int country, SSingerExtern singer_extern, int role) {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.other_name = other_name;
        this.type = type;
        this.genre = genre;
        this.area = area;
        this.company = company;
        this.instrument = instrument;
        this.grade = grade;
        this.origin = origin;
        this.enter = enter;
        this.status = status;
        this.country = country;
        this.singer_extern = singer_extern;
        this.role = role;
    }

    public SSinger(long id, String mid, String name, String title, String other_name, int type, int genre, int area, SCompany company, int instrument, int grade, int origin, int enter, int status, int country, SSingerExtern singer_extern, int role, String birthday) {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.other_name = other_name;
        this.type = type;
        this.genre = genre;
        this.area = area;
        this.company = company;
        this.instrument = instrument;
        this.grade = grade;
        this.origin = origin;
        this.enter = enter;
        this.status = status;
        this.country = country;
        this.singer_extern = singer_extern;
        this.role = role;
        this.birthday = birthday;
    }

    public SSinger(long id, String mid, String name, String title, String other_name, int type, int genre, int area, SCompany company, int instrument, int grade, int origin, int enter, int status, int country, SSingerExtern singer_extern, int role, String birthday, long uin) {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.other_name = other_name;
        this.type = type;
        this.genre = genre;
        this.area = area;
        this.company = company;
        this.instrument = instrument;
        this.grade = grade;
        this.origin = origin;
        this.enter = enter;
        this.status = status;
        this.country = country;
        this.singer_extern = singer_extern;
        this.role = role;
        this.birthday = birthday;
        this.uin = uin;
    }

    /**
     * Writes fields in ascending tag order, 0 through 18. Primitive fields are always written. A
     * null String or struct field is skipped entirely, so on the wire it is not distinguishable
     * from a field the sender never set.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.id, 0);
        // Skipping null keeps the writer from being handed a null String. A reader then sees tag 1
        // as absent.
        if (null != this.mid) {
            _os.write(this.mid, 1);
        }
        if (null != this.name) {
            _os.write(this.name, 2);
        }
        if (null != this.title) {
            _os.write(this.title, 3);
        }
        if (null != this.other_name) {
            _os.write(this.other_name, 4);
        }
        _os.write(this.type, 5);
        _os.write(this.genre, 6);
        _os.write(this.area, 7);
        // A null company is omitted rather than written as an empty struct. Tag 8 is then absent
        // on the wire.
        if (null != this.company) {
            _os.write(this.company, 8);
        }
        _os.write(this.instrument, 9);
        _os.write(this.grade, 10);
        _os.write(this.origin, 11);
        _os.write(this.enter, 12);
        _os.write(this.status, 13);
        _os.write(this.country, 14);
        if (null != this.singer_extern) {
            _os.write(this.singer_extern, 15);
        }
        _os.write(this.role, 16);
        if (null != this.birthday) {
            _os.write(this.birthday, 17);
        }
        // uin goes last with tag 18. New fields should take tags above 18 so older readers can
        // skip them.
        _os.write(this.uin, 18);
    }

    /**
     * Reads every tag as optional (the false flag), so a stream missing any field still decodes.
     * Reads follow the same ascending tag order as writeTo.
     */
    public void readFrom(JceInputStream _is) {
        // Passing the current id supplies the fallback value for this optional read. An absent tag
        // 0 leaves id as it was, 0 on a fresh object.
        this.id = _is.read(this.id, 0, false);
        // String fields are read without a current-value argument, so an absent tag can leave mid
        // null instead of the "" default. This is why the String fields are marked @Nullable.
        this.mid = _is.readString(1, false);
        this.name = _is.readString(2, false);
        this.title = _is.readString(3, false);
        this.other_name = _is.readString(4, false);
        this.type = _is.read(this.type, 5, false);
        this.genre = _is.read(this.genre, 6, false);
        this.area = _is.read(this.area, 7, false);
        // cache_company only selects the type to decode. The cast relies on the reader returning
        // an SCompany for this prototype. An absent tag 8 can leave company null.
        this.company = (SCompany) _is.read(cache_company, 8, false);
        this.instrument = _is.read(this.instrument, 9, false);
        this.grade = _is.read(this.grade, 10, false);
        this.origin = _is.read(this.origin, 11, false);
        this.enter = _is.read(this.enter, 12, false);
        this.status = _is.read(this.status, 13, false);
        this.country = _is.read(this.country, 14, false);
        // Same pattern as company, using the cache_singer_extern prototype for tag 15. Callers
        // must allow singer_extern to be null after a read.
        this.singer_extern = (SSingerExtern) _is.read(cache_singer_extern, 15, false);
        this.role = _is.read(this.role, 16, false);
        this.birthday = _is.readString(17, false);
        // uin is a long on the wire. Reading into an int would truncate QQ numbers above
        // Integer.MAX_VALUE.
        this.uin = _is.read(this.uin, 18, false);
    }
}
