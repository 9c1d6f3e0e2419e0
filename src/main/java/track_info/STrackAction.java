package track_info;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wire struct serialized with JCE tags 0 through 7, one per field in declaration order. Tag
 * numbers, not field order, identify values on the wire, so a tag must never be reused or
 * renumbered once peers depend on it.
 */
public final class STrackAction extends JceStruct {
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
     * Fields keep their zero defaults for any argument not passed; each longer constructor adds
     * the next field in tag order.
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

    public STrackAction(int switches, int msgid, int alert, int icons, int msgshare,
                        int msgfav, int msgdown) {
        this.switches = switches;
        this.msgid = msgid;
        this.alert = alert;
        this.icons = icons;
        this.msgshare = msgshare;
        this.msgfav = msgfav;
        this.msgdown = msgdown;
    }

    public STrackAction(int switches, int msgid, int alert, int icons, int msgshare,
                        int msgfav, int msgdown, int msgpay) {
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
    public void writeTo(JceOutputStream jceOutputStream) {
        // Every int is written unconditionally, so a zero value still occupies its tag on the
        // wire.
        jceOutputStream.write(this.switches, 0);
        jceOutputStream.write(this.msgid, 1);
        jceOutputStream.write(this.alert, 2);
        jceOutputStream.write(this.icons, 3);
        jceOutputStream.write(this.msgshare, 4);
        jceOutputStream.write(this.msgfav, 5);
        jceOutputStream.write(this.msgdown, 6);
        jceOutputStream.write(this.msgpay, 7);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Each tag is optional: when it is absent, read returns the current field value, so a
        // missing tag leaves whatever the object already held rather than forcing zero.
        this.switches = jceInputStream.read(this.switches, 0, false);
        this.msgid = jceInputStream.read(this.msgid, 1, false);
        this.alert = jceInputStream.read(this.alert, 2, false);
        this.icons = jceInputStream.read(this.icons, 3, false);
        this.msgshare = jceInputStream.read(this.msgshare, 4, false);
        this.msgfav = jceInputStream.read(this.msgfav, 5, false);
        this.msgdown = jceInputStream.read(this.msgdown, 6, false);
        this.msgpay = jceInputStream.read(this.msgpay, 7, false);
    }
}
