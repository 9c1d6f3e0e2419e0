package track_info;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Jce wire struct with extra singer details, nested inside SSinger under tag 15. Tags 0 to 5 are
 * fixed and shared by writeTo and readFrom.
 */
public final class SSingerExtern extends JceStruct {

    private static final long serialVersionUID = 0L;
    @Nullable
    public String desc = ""; //歌手介绍
    @Nullable
    public String singer_info = ""; //歌手信息
    @Nullable
    public String tag = ""; //TAG
    public long weibo_id = 0L;  //微博id
    @Nullable
    public String weibo_username = ""; //微博实名
    @Nullable
    public String weibo_nickname = ""; //微博昵称

    public SSingerExtern() {
    }

    public SSingerExtern(String desc) {
        this.desc = desc;
    }

    public SSingerExtern(String desc, String singer_info) {
        this.desc = desc;
        this.singer_info = singer_info;
    }

    public SSingerExtern(String desc, String singer_info, String tag) {
        this.desc = desc;
        this.singer_info = singer_info;
        this.tag = tag;
    }

    public SSingerExtern(String desc, String singer_info, String tag, long weibo_id) {
        this.desc = desc;
        this.singer_info = singer_info;
        this.tag = tag;
        this.weibo_id = weibo_id;
    }

    public SSingerExtern(String desc, String singer_info, String tag, long weibo_id, String weibo_username) {
        this.desc = desc;
        this.singer_info = singer_info;
        this.tag = tag;
        this.weibo_id = weibo_id;
        this.weibo_username = weibo_username;
    }

    public SSingerExtern(String desc, String singer_info, String tag, long weibo_id, String weibo_username, String weibo_nickname) {
        this.desc = desc;
        this.singer_info = singer_info;
        this.tag = tag;
        this.weibo_id = weibo_id;
        this.weibo_username = weibo_username;
        this.weibo_nickname = weibo_nickname;
    }

    /**
     * A null String field is skipped and weibo_id is always written. A round trip therefore turns
     * null Strings into absent tags, which read back as null, not "".
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.desc) {
            _os.write(this.desc, 0);
        }
        if (null != this.singer_info) {
            _os.write(this.singer_info, 1);
        }
        if (null != this.tag) {
            _os.write(this.tag, 2);
        }
        // weibo_id is written even when it is 0, because primitives have no null case.
        _os.write(this.weibo_id, 3);
        if (null != this.weibo_username) {
            _os.write(this.weibo_username, 4);
        }
        if (null != this.weibo_nickname) {
            _os.write(this.weibo_nickname, 5);
        }
    }

    /**
     * Every tag is optional, so a partial or empty stream decodes without failing. Missing String
     * tags may leave the fields null.
     */
    public void readFrom(JceInputStream _is) {
        this.desc = _is.readString(0, false);
        this.singer_info = _is.readString(1, false);
        this.tag = _is.readString(2, false);
        this.weibo_id = _is.read(this.weibo_id, 3, false);
        this.weibo_username = _is.readString(4, false);
        this.weibo_nickname = _is.readString(5, false);
    }
}
