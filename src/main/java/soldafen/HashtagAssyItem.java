package soldafen;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

import dorlador.HashtagItem;

/**
 * Wire struct for a hashtag with its count, display flag, display configs and activity strings.
 * Each field travels under the fixed JCE tag used in writeTo and readFrom, so the tag numbers must
 * stay in step with the peer.
 */
public final class HashtagAssyItem extends JceStruct {
    private static final long serialVersionUID = 0L;
    /**
     * Template handed to readFrom for tag 0 so the reader knows which struct type to build. It is
     * never assigned to the field by this class.
     */
    static HashtagItem cache_stHashtagItem = new HashtagItem();
    @Nullable
    public HashtagItem stHashtagItem = null;
    public long uHashtagCnt = 0L;
    /**
     * Defaults to true. readFrom passes the current value as the fallback, so a fresh instance
     * reading a stream without tag 2 keeps true rather than false.
     */
    public boolean bHashtagDisplay = true;
    /**
     * Holds exactly one placeholder element, which tells the reader the element type of the tag 3
     * list. It must stay non-empty.
     */
    static ArrayList<DisplayConfItem> cache_vctDisplayConf;
    @Nullable
    public ArrayList<DisplayConfItem> vctDisplayConf = null;
    @Nullable
    public String strActUrl = "";
    @Nullable
    public String strDisclaimer = "";
    @Nullable
    public String strActDesc = "";
    public int iDisclaimerDevice = 0;

    static {
        HashtagAssyItem.cache_vctDisplayConf = new ArrayList<DisplayConfItem>();
        final DisplayConfItem body = new DisplayConfItem();
        HashtagAssyItem.cache_vctDisplayConf.add(body);
    }

    public HashtagAssyItem() {
    }

    /**
     * Each overload fills a leading run of fields in tag order and leaves the rest at their
     * declared defaults. Arguments are stored by reference as given, null included.
     */
    public HashtagAssyItem(final HashtagItem stHashtagItem) {
        this.stHashtagItem = null;
        this.stHashtagItem = stHashtagItem;
    }

    public HashtagAssyItem(final HashtagItem stHashtagItem, final long uHashtagCnt) {
        this.stHashtagItem = null;
        this.uHashtagCnt = 0L;
        this.stHashtagItem = stHashtagItem;
        this.uHashtagCnt = uHashtagCnt;
    }

    public HashtagAssyItem(final HashtagItem stHashtagItem, final long uHashtagCnt, final boolean bHashtagDisplay) {
        this.stHashtagItem = null;
        this.uHashtagCnt = 0L;
        this.bHashtagDisplay = true;
        this.stHashtagItem = stHashtagItem;
        this.uHashtagCnt = uHashtagCnt;
        this.bHashtagDisplay = bHashtagDisplay;
    }

    public HashtagAssyItem(final HashtagItem stHashtagItem, final long uHashtagCnt, final boolean bHashtagDisplay, final ArrayList<DisplayConfItem> vctDisplayConf) {
        this.stHashtagItem = null;
        this.uHashtagCnt = 0L;
        this.bHashtagDisplay = true;
        this.vctDisplayConf = null;
        this.stHashtagItem = stHashtagItem;
        this.uHashtagCnt = uHashtagCnt;
        this.bHashtagDisplay = bHashtagDisplay;
        this.vctDisplayConf = vctDisplayConf;
    }

    public HashtagAssyItem(final HashtagItem stHashtagItem, final long uHashtagCnt, final boolean bHashtagDisplay, final ArrayList<DisplayConfItem> vctDisplayConf, final String strActUrl) {
        this.stHashtagItem = null;
        this.uHashtagCnt = 0L;
        this.bHashtagDisplay = true;
        this.vctDisplayConf = null;
        this.strActUrl = "";
        this.stHashtagItem = stHashtagItem;
        this.uHashtagCnt = uHashtagCnt;
        this.bHashtagDisplay = bHashtagDisplay;
        this.vctDisplayConf = vctDisplayConf;
        this.strActUrl = strActUrl;
    }

    public HashtagAssyItem(final HashtagItem stHashtagItem, final long uHashtagCnt, final boolean bHashtagDisplay, final ArrayList<DisplayConfItem> vctDisplayConf, final String strActUrl, final String strDisclaimer) {
        this.stHashtagItem = null;
        this.uHashtagCnt = 0L;
        this.bHashtagDisplay = true;
        this.vctDisplayConf = null;
        this.strActUrl = "";
        this.strDisclaimer = "";
        this.stHashtagItem = stHashtagItem;
        this.uHashtagCnt = uHashtagCnt;
        this.bHashtagDisplay = bHashtagDisplay;
        this.vctDisplayConf = vctDisplayConf;
        this.strActUrl = strActUrl;
        this.strDisclaimer = strDisclaimer;
    }

    public HashtagAssyItem(final HashtagItem stHashtagItem, final long uHashtagCnt, final boolean bHashtagDisplay, final ArrayList<DisplayConfItem> vctDisplayConf, final String strActUrl, final String strDisclaimer, final String strActDesc) {
        this.stHashtagItem = null;
        this.uHashtagCnt = 0L;
        this.bHashtagDisplay = true;
        this.vctDisplayConf = null;
        this.strActUrl = "";
        this.strDisclaimer = "";
        this.strActDesc = "";
        this.stHashtagItem = stHashtagItem;
        this.uHashtagCnt = uHashtagCnt;
        this.bHashtagDisplay = bHashtagDisplay;
        this.vctDisplayConf = vctDisplayConf;
        this.strActUrl = strActUrl;
        this.strDisclaimer = strDisclaimer;
        this.strActDesc = strActDesc;
    }

    public HashtagAssyItem(final HashtagItem stHashtagItem, final long uHashtagCnt, final boolean bHashtagDisplay, final ArrayList<DisplayConfItem> vctDisplayConf, final String strActUrl, final String strDisclaimer, final String strActDesc, final int iDisclaimerDevice) {
        this.stHashtagItem = null;
        this.uHashtagCnt = 0L;
        this.bHashtagDisplay = true;
        this.vctDisplayConf = null;
        this.strActUrl = "";
        this.strDisclaimer = "";
        this.strActDesc = "";
        this.iDisclaimerDevice = 0;
        this.stHashtagItem = stHashtagItem;
        this.uHashtagCnt = uHashtagCnt;
        this.bHashtagDisplay = bHashtagDisplay;
        this.vctDisplayConf = vctDisplayConf;
        this.strActUrl = strActUrl;
        this.strDisclaimer = strDisclaimer;
        this.strActDesc = strActDesc;
        this.iDisclaimerDevice = iDisclaimerDevice;
    }

    /**
     * Null references are skipped, so their tags are absent from the output. The primitives at
     * tags 1, 2 and 7 are always written. Tags go out in ascending order, matching readFrom.
     */
    public void writeTo(final JceOutputStream jceOutputStream) {
        if (this.stHashtagItem != null) {
            jceOutputStream.write(this.stHashtagItem, 0);
        }
        jceOutputStream.write(this.uHashtagCnt, 1);
        jceOutputStream.write(this.bHashtagDisplay, 2);
        if (this.vctDisplayConf != null) {
            jceOutputStream.write(this.vctDisplayConf, 3);
        }
        if (this.strActUrl != null) {
            jceOutputStream.write(this.strActUrl, 4);
        }
        if (this.strDisclaimer != null) {
            jceOutputStream.write(this.strDisclaimer, 5);
        }
        if (this.strActDesc != null) {
            jceOutputStream.write(this.strActDesc, 6);
        }
        jceOutputStream.write(this.iDisclaimerDevice, 7);
    }

    public void readFrom(final JceInputStream jceInputStream) {
        // All reads are optional. A missing primitive tag keeps the current value. String and
        // struct fields are overwritten with the read result even when their tag is absent.
        this.stHashtagItem = (HashtagItem) jceInputStream.read((JceStruct) HashtagAssyItem.cache_stHashtagItem, 0, false);
        this.uHashtagCnt = jceInputStream.read(this.uHashtagCnt, 1, false);
        this.bHashtagDisplay = jceInputStream.read(this.bHashtagDisplay, 2, false);
        // The cast relies on the reader building the list from the cache template's element type.
        this.vctDisplayConf = (ArrayList<DisplayConfItem>) jceInputStream.read(HashtagAssyItem.cache_vctDisplayConf, 3, false);
        this.strActUrl = jceInputStream.readString(4, false);
        this.strDisclaimer = jceInputStream.readString(5, false);
        this.strActDesc = jceInputStream.readString(6, false);
        this.iDisclaimerDevice = jceInputStream.read(this.iDisclaimerDevice, 7, false);
    }
}
