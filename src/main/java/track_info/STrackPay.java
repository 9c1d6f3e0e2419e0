package track_info;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 歌曲播放限制信息
 */
public final class STrackPay extends JceStruct {
    /**
     * Fixed at 0, so serialized instances carry no class-version check, and changing fields will
     * not by itself break Java deserialization.
     */
    private static final long serialVersionUID = 0L;

    /**
     * Field order follows the wire tags 0 to 6 used by writeTo and readFrom. Each constructor
     * fills a leading run of fields in that same order.
     */
    public int pay_month = 0;

    /**
     * 单曲购买价格
     */
    public int price_track = 0;

    /**
     * 专辑购买价格
     */
    public int price_album = 0;

    /**
     * pay_play, pay_down and pay_status are opaque ints here. This class attaches no meaning to
     * their values.
     */
    public int pay_play = 0;

    public int pay_down = 0;

    public int pay_status = 0;

    /**
     * 试听时间
     */
    public int time_free = 0;

    /**
     * Leaves every field at 0, which is also what readFrom keeps for any tag missing from the
     * stream.
     */
    public STrackPay() {
    }

    public STrackPay(int pay_month) {
        this.pay_month = pay_month;
    }

    public STrackPay(int pay_month, int price_track) {
        this.pay_month = pay_month;
        this.price_track = price_track;
    }

    public STrackPay(int pay_month, int price_track, int price_album) {
        this.pay_month = pay_month;
        this.price_track = price_track;
        this.price_album = price_album;
    }

    public STrackPay(int pay_month, int price_track, int price_album, int pay_play) {
        this.pay_month = pay_month;
        this.price_track = price_track;
        this.price_album = price_album;
        this.pay_play = pay_play;
    }

    public STrackPay(int pay_month, int price_track, int price_album, int pay_play, int pay_down) {
        this.pay_month = pay_month;
        this.price_track = price_track;
        this.price_album = price_album;
        this.pay_play = pay_play;
        this.pay_down = pay_down;
    }

    public STrackPay(int pay_month, int price_track, int price_album, int pay_play, int pay_down, int pay_status) {
        this.pay_month = pay_month;
        this.price_track = price_track;
        this.price_album = price_album;
        this.pay_play = pay_play;
        this.pay_down = pay_down;
        this.pay_status = pay_status;
    }

    /**
     * This is the only constructor that sets time_free. The shorter ones leave the trailing fields
     * at 0.
     */
    public STrackPay(int pay_month, int price_track, int price_album, int pay_play, int pay_down, int pay_status, int time_free) {
        this.pay_month = pay_month;
        this.price_track = price_track;
        this.price_album = price_album;
        this.pay_play = pay_play;
        this.pay_down = pay_down;
        this.pay_status = pay_status;
        this.time_free = time_free;
    }

    /**
     * Tag numbers are the wire contract with the peer. Renumbering or reusing one changes which
     * field the other side fills.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        // Every field is written, even when it is 0, so a reader never falls back to its own
        // default for these tags.
        _os.write(pay_month, 0);
        _os.write(price_track, 1);
        _os.write(price_album, 2);
        _os.write(pay_play, 3);
        _os.write(pay_down, 4);
        _os.write(pay_status, 5);
        _os.write(time_free, 6);
    }

    /**
     * Each tag is optional. If a tag is absent, the field's current value is passed in as the
     * default, so a reused instance keeps its old value.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        this.pay_month = _is.read(pay_month, 0, false);
        this.price_track = _is.read(price_track, 1, false);
        this.price_album = _is.read(price_album, 2, false);
        this.pay_play = _is.read(pay_play, 3, false);
        this.pay_down = _is.read(pay_down, 4, false);
        this.pay_status = _is.read(pay_status, 5, false);
        this.time_free = _is.read(time_free, 6, false);
    }

}
