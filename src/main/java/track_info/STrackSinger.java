package track_info;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 歌手信息
 */
public final class STrackSinger extends JceStruct {
    /**
     * Fixed at 0, so serialized instances carry no class-version check.
     */
    private static final long serialVersionUID = 0L;

    /**
     * 歌手ID
     */
    public long id = 0L;

    /**
     * 歌手MID
     */
    @Nullable
    public String mid = "";

    /**
     * 歌手名
     */
    @Nullable
    public String name = "";

    /**
     * title has no description comment. Like mid and name, it may be null after readFrom.
     */
    @Nullable
    public String title = "";

    /**
     * 歌手类型
     */
    public int type = 0;

    /**
     * 歌手 uin
     */
    public long uin = 0L;

    /**
     * Strings start as "" rather than null, so a freshly built instance writes all six tags.
     */
    public STrackSinger() {
    }

    public STrackSinger(long id) {
        this.id = id;
    }

    public STrackSinger(long id, String mid) {
        this.id = id;
        this.mid = mid;
    }

    public STrackSinger(long id, String mid, String name) {
        this.id = id;
        this.mid = mid;
        this.name = name;
    }

    public STrackSinger(long id, String mid, String name, String title) {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.title = title;
    }

    public STrackSinger(long id, String mid, String name, String title, int type) {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.type = type;
    }

    public STrackSinger(long id, String mid, String name, String title, int type, long uin) {
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.title = title;
        this.type = type;
        this.uin = uin;
    }

    /**
     * Tags 0 to 5 must stay in step with readFrom and with the peer's definition.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(id, 0);
        // A null string is skipped instead of written, so the reader sees tag 1 as absent.
        if (null != mid) {
            _os.write(mid, 1);
        }
        if (null != name) {
            _os.write(name, 2);
        }
        if (null != title) {
            _os.write(title, 3);
        }
        _os.write(type, 4);
        _os.write(uin, 5);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.id = _is.read(id, 0, false);
        this.mid = _is.readString(1, false);
        this.name = _is.readString(2, false);
        this.title = _is.readString(3, false);
        this.type = _is.read(type, 4, false);
        this.uin = _is.read(uin, 5, false);
    }
}
