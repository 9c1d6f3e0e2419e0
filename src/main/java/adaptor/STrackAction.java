package adaptor;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * A Jce struct of eight integer fields under tags 0 to 7, in declaration order. Tag numbers are
 * the wire contract, so reordering or renumbering any field breaks compatibility with the other
 * side.
 */
public final class STrackAction extends JceStruct
{
    private static final long serialVersionUID = 0L;
    public int switches = 0;
    public int msgid = 0;
    public int alert = 0;
    public int icons = 0;
    public int msgshare = 0;
    public int msgfav = 0;
    public int msgdown = 0;
    public int msgpay = 0;

    /**
     * Constructors fill fields in tag order. Any field not passed stays 0.
     */
    public STrackAction() {
    }

    public STrackAction(int switches) {
        this.switches = switches;
    }

    public STrackAction(int switches, int msgid) {
        this.switches = switches;
        this.msgid = msgid;
    }

    public STrackAction(int switches, int msgid, int alert) {
        this.switches = switches;
        this.msgid = msgid;
        this.alert = alert;
    }

    public STrackAction(int switches, int msgid, int alert, int icons) {
        this.switches = switches;
        this.msgid = msgid;
        this.alert = alert;
        this.icons = icons;
    }

    public STrackAction(int switches, int msgid, int alert, int icons, int msgshare) {
        this.switches = switches;
        this.msgid = msgid;
        this.alert = alert;
        this.icons = icons;
        this.msgshare = msgshare;
    }

    public STrackAction(int switches, int msgid, int alert, int icons, int msgshare, int msgfav) {
        this.switches = switches;
        this.msgid = msgid;
        this.alert = alert;
        this.icons = icons;
        this.msgshare = msgshare;
        this.msgfav = msgfav;
    }

    public STrackAction(int switches, int msgid, int alert, int icons, int msgshare, int msgfav, int msgdown) {
        this.switches = switches;
        this.msgid = msgid;
        this.alert = alert;
        this.icons = icons;
        this.msgshare = msgshare;
        this.msgfav = msgfav;
        this.msgdown = msgdown;
    }

    public STrackAction(int switches, int msgid, int alert, int icons, int msgshare, int msgfav, int msgdown, int msgpay) {
        this.switches = switches;
        this.msgid = msgid;
        this.alert = alert;
        this.icons = icons;
        this.msgshare = msgshare;
        this.msgfav = msgfav;
        this.msgdown = msgdown;
        this.msgpay = msgpay;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // All fields are primitives, so every tag is written on each call. Zero values travel
        // explicitly.
        _os.write(this.switches, 0);
        _os.write(this.msgid, 1);
        _os.write(this.alert, 2);
        _os.write(this.icons, 3);
        _os.write(this.msgshare, 4);
        _os.write(this.msgfav, 5);
        _os.write(this.msgdown, 6);
        _os.write(this.msgpay, 7);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Each read is optional and passes the current field value as the default. A missing tag
        // leaves that field unchanged, for example 0 on a freshly built instance, and a value set
        // before readFrom survives.
        this.switches = _is.read(this.switches, 0, false);
        this.msgid = _is.read(this.msgid, 1, false);
        this.alert = _is.read(this.alert, 2, false);
        this.icons = _is.read(this.icons, 3, false);
        this.msgshare = _is.read(this.msgshare, 4, false);
        this.msgfav = _is.read(this.msgfav, 5, false);
        this.msgdown = _is.read(this.msgdown, 6, false);
        this.msgpay = _is.read(this.msgpay, 7, false);
    }
}
