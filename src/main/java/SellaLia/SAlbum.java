package SellaLia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

//专辑
public final class SAlbum extends JceStruct
{
    /**
     * Every field is optional on read, id at tag 0 included, so a decoded album may carry only
     * some of its fields.
     */
    private static final long serialVersionUID = 0L;

    //专辑id
    public long id = 0;

    //专辑mid
    @Nullable
    public String mid = "";

    //专辑名
    @Nullable
    public String name = "";

    //译名
    @Nullable
    public String trans_name = "";

    //专辑歌手
    @Nullable
    public ArrayList<SSinger> singers = null;

    //专辑类型
    public int type = 0;

    //语种 1 华语 2 欧美 3 日韩 4 其他
    public int language = 0;

    //流派一级分类
    public int genre = 0;

    //专辑发布地区 1 华语 2 欧美 3 日韩 4 港台
    public int area = 0;

    //专辑对应电影名
    @Nullable
    public String movie = "";

    //专辑发行时间
    @Nullable
    public String release_time = "";

    //专辑厂牌
    @Nullable
    public SCompany company = null;

    //是否运营标识 0无 1被main切割
    public int status = 0;

    //专辑的索引值
    @Nullable
    public String index = "";

    //标签
    @Nullable
    public String tag = "";

    //专辑付费详情
    @Nullable
    public SAlbumPay pay = null;

    //附属服务，扩展
    @Nullable
    public SAlbumEx ex = null;

    //图片
    @Nullable
    public SAlbumPhoto photo = null;

    /**
     * Each constructor fills a leading run of fields in tag order. Fields not passed keep their
     * declared defaults: zero, empty string or null.
     */
    public SAlbum()
    {
    }

    public SAlbum(long id)
    {
        this.id = id;
    }

    public SAlbum(long id, String mid)
    {
        this.id = id;
        this.mid = mid;
    }

    public SAlbum(long id, String mid, String name)
    {
        this.id = id;
        this.mid = mid;
        this.name = name;
    }

    public SAlbum(long id, String mid, String name, String trans_name)
    {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.trans_name = trans_name;
    }

    /**
     * The singers list is stored as given, not copied, so later changes to that list show up in
     * this album.
     */
    public SAlbum(long id, String mid, String name, String trans_name, ArrayList<SSinger> singers)
    {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.trans_name = trans_name;
        this.singers = singers;
    }

    public SAlbum(long id, String mid, String name, String trans_name, ArrayList<SSinger> singers, int type)
    {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.trans_name = trans_name;
        this.singers = singers;
        this.type = type;
    }

    public SAlbum(long id, String mid, String name, String trans_name, ArrayList<SSinger> singers, int type, int language)
    {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.trans_name = trans_name;
        this.singers = singers;
        this.type = type;
        this.language = language;
    }

    public SAlbum(long id, String mid, String name, String trans_name, ArrayList<SSinger> singers, int type, int language, int genre)
    {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.trans_name = trans_name;
        this.singers = singers;
        this.type = type;
        this.language = language;
        this.genre = genre;
    }

    public SAlbum(long id, String mid, String name, String trans_name, ArrayList<SSinger> singers, int type, int language, int genre, int area)
    {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.trans_name = trans_name;
        this.singers = singers;
        this.type = type;
        this.language = language;
        this.genre = genre;
        this.area = area;
    }

    public SAlbum(long id, String mid, String name, String trans_name, ArrayList<SSinger> singers, int type, int language, int genre, int area, String movie)
    {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.trans_name = trans_name;
        this.singers = singers;
        this.type = type;
        this.language = language;
        this.genre = genre;
        this.area = area;
        this.movie = movie;
    }

    public SAlbum(long id, String mid, String name, String trans_name, ArrayList<SSinger> singers, int type, int language, int genre, int area, String movie, String release_time)
    {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.trans_name = trans_name;
        this.singers = singers;
        this.type = type;
        this.language = language;
        this.genre = genre;
        this.area = area;
        this.movie = movie;
        this.release_time = release_time;
    }

    public SAlbum(long id, String mid, String name, String trans_name, ArrayList<SSinger> singers, int type, int language, int genre, int area, String movie, String release_time, SCompany company)
    {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.trans_name = trans_name;
        this.singers = singers;
        this.type = type;
        this.language = language;
        this.genre = genre;
        this.area = area;
        this.movie = movie;
        this.release_time = release_time;
        this.company = company;
    }

    public SAlbum(long id, String mid, String name, String trans_name, ArrayList<SSinger> singers, int type, int language, int genre, int area, String movie, String release_time, SCompany company, int status)
    {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.trans_name = trans_name;
        this.singers = singers;
        this.type = type;
        this.language = language;
        this.genre = genre;
        this.area = area;
        this.movie = movie;
        this.release_time = release_time;
        this.company = company;
        this.status = status;
    }

    public SAlbum(long id, String mid, String name, String trans_name, ArrayList<SSinger> singers, int type, int language, int genre, int area, String movie, String release_time, SCompany company, int status, String index)
    {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.trans_name = trans_name;
        this.singers = singers;
        this.type = type;
        this.language = language;
        this.genre = genre;
        this.area = area;
        this.movie = movie;
        this.release_time = release_time;
        this.company = company;
        this.status = status;
        this.index = index;
    }

    public SAlbum(long id, String mid, String name, String trans_name, ArrayList<SSinger> singers, int type, int language, int genre, int area, String movie, String release_time, SCompany company, int status, String index, String tag)
    {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.trans_name = trans_name;
        this.singers = singers;
        this.type = type;
        this.language = language;
        this.genre = genre;
        this.area = area;
        this.movie = movie;
        this.release_time = release_time;
        this.company = company;
        this.status = status;
        this.index = index;
        this.tag = tag;
    }

    public SAlbum(long id, String mid, String name, String trans_name, ArrayList<SSinger> singers, int type, int language, int genre, int area, String movie, String release_time, SCompany company, int status, String index, String tag, SAlbumPay pay)
    {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.trans_name = trans_name;
        this.singers = singers;
        this.type = type;
        this.language = language;
        this.genre = genre;
        this.area = area;
        this.movie = movie;
        this.release_time = release_time;
        this.company = company;
        this.status = status;
        this.index = index;
        this.tag = tag;
        this.pay = pay;
    }

    public SAlbum(long id, String mid, String name, String trans_name, ArrayList<SSinger> singers, int type, int language, int genre, int area, String movie, String release_time, SCompany company, int status, String index, String tag, SAlbumPay pay, SAlbumEx ex)
    {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.trans_name = trans_name;
        this.singers = singers;
        this.type = type;
        this.language = language;
        this.genre = genre;
        this.area = area;
        this.movie = movie;
        this.release_time = release_time;
        this.company = company;
        this.status = status;
        this.index = index;
        this.tag = tag;
        this.pay = pay;
        this.ex = ex;
    }

    /**
     * Arguments follow tag order 0 to 17, the same order writeTo uses.
     */
    public SAlbum(long id, String mid, String name, String trans_name, ArrayList<SSinger> singers, int type, int language, int genre, int area, String movie, String release_time, SCompany company, int status, String index, String tag, SAlbumPay pay, SAlbumEx ex, SAlbumPhoto photo)
    {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.trans_name = trans_name;
        this.singers = singers;
        this.type = type;
        this.language = language;
        this.genre = genre;
        this.area = area;
        this.movie = movie;
        this.release_time = release_time;
        this.company = company;
        this.status = status;
        this.index = index;
        this.tag = tag;
        this.pay = pay;
        this.ex = ex;
        this.photo = photo;
    }

    /**
     * Tags 0 to 17 are the wire identity of each field and must match readFrom. Renumbering or
     * retyping a field breaks exchange with peers that use the current layout.
     */
    public void writeTo(JceOutputStream _os)
    {
        // Numeric fields are always written, even at zero, so a reader cannot tell zero from
        // unset.
        _os.write(id, 0);

        // Reference fields are written only when non-null. A null leaves its tag out entirely,
        // which readFrom accepts because every tag is optional there.
        if (null != mid)
        {
            _os.write(mid, 1);
        }

        if (null != name)
        {
            _os.write(name, 2);
        }

        if (null != trans_name)
        {
            _os.write(trans_name, 3);
        }

        if (null != singers)
        {
            _os.write(singers, 4);
        }

        _os.write(type, 5);
        _os.write(language, 6);
        _os.write(genre, 7);
        _os.write(area, 8);

        if (null != movie)
        {
            _os.write(movie, 9);
        }

        if (null != release_time)
        {
            _os.write(release_time, 10);
        }

        if (null != company)
        {
            _os.write(company, 11);
        }

        _os.write(status, 12);

        if (null != index)
        {
            _os.write(index, 13);
        }

        if (null != tag)
        {
            _os.write(tag, 14);
        }

        if (null != pay)
        {
            _os.write(pay, 15);
        }

        if (null != ex)
        {
            _os.write(ex, 16);
        }

        if (null != photo)
        {
            _os.write(photo, 17);
        }
    }

    /**
     * The list holds one empty SSinger as the template for decoding each entry. It is shared by
     * every SAlbum, so it should stay as built.
     */
    static ArrayList<SSinger> cache_singers;

    static
    {
        cache_singers = new ArrayList<SSinger>();
        SSinger ttt0 = new SSinger();
        cache_singers.add(ttt0);
    }

    /**
     * Templates for the nested structs at tags 11, 15, 16 and 17. The reads below use them to know
     * which type to decode.
     */
    static SCompany cache_company = new SCompany();

    static SAlbumPay cache_pay = new SAlbumPay();

    static SAlbumEx cache_ex = new SAlbumEx();

    static SAlbumPhoto cache_photo = new SAlbumPhoto();

    public void readFrom(JceInputStream _is)
    {
        // Primitive reads pass the current value as the default, so a missing tag keeps what the
        // field held before the call.
        id = _is.read(id, 0, false);
        // String reads take no default. A missing tag can leave null in place of the empty-string
        // initializer, which is why these fields are marked Nullable.
        mid = _is.readString(1, false);
        name = _is.readString(2, false);
        trans_name = _is.readString(3, false);
        // The casts rely on each template matching what writeTo emits under tags 4, 11, 15, 16 and
        // 17.
        singers = (ArrayList<SSinger>) _is.read(cache_singers, 4, false);
        type = _is.read(type, 5, false);
        language = _is.read(language, 6, false);
        genre = _is.read(genre, 7, false);
        area = _is.read(area, 8, false);
        movie = _is.readString(9, false);
        release_time = _is.readString(10, false);
        company = (SCompany) _is.read(cache_company, 11, false);
        status = _is.read(status, 12, false);
        index = _is.readString(13, false);
        tag = _is.readString(14, false);
        pay = (SAlbumPay) _is.read(cache_pay, 15, false);
        ex = (SAlbumEx) _is.read(cache_ex, 16, false);
        photo = (SAlbumPhoto) _is.read(cache_photo, 17, false);
    }
}
