package TalneLix;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags 0 to 2 are required on read and tags 3 to 8 are optional, so peers may send only the first
 * three. bIfShowPrompt defaults to true, not false.
 */
public final class SeriesBack extends JceStruct {
    private static final long serialVersionUID = 0;
    static int cache_hit_item;
    static int cache_reason;
    static int cache_type;
    public boolean bIfShowPrompt = true;
    public int hit_item = 0;
    public int IsHitNick = 0;
    @Nullable
    public String strHitWord = "";
    @Nullable
    public String strPrompt = "";
    @Nullable
    public String strReason = "";
    public int type = 0;
    @Nullable
    public String url = "";
    public int reason = 0;

    public SeriesBack() {
    }

    public SeriesBack(int type) {
        this.type = type;
    }

    public SeriesBack(int type, boolean bIfShowPrompt) {
        this.type = type;
        this.bIfShowPrompt = bIfShowPrompt;
    }

    public SeriesBack(int type, boolean bIfShowPrompt, String strPrompt) {
        this.type = type;
        this.bIfShowPrompt = bIfShowPrompt;
        this.strPrompt = strPrompt;
    }

    public SeriesBack(int type, boolean bIfShowPrompt, String strPrompt, int reason) {
        this.type = type;
        this.bIfShowPrompt = bIfShowPrompt;
        this.strPrompt = strPrompt;
        this.reason = reason;
    }

    public SeriesBack(int type, boolean bIfShowPrompt, String strPrompt, int reason, String url) {
        this.type = type;
        this.bIfShowPrompt = bIfShowPrompt;
        this.strPrompt = strPrompt;
        this.reason = reason;
        this.url = url;
    }

    public SeriesBack(int type, boolean bIfShowPrompt, String strPrompt, int reason, String url, String strReason) {
        this.type = type;
        this.bIfShowPrompt = bIfShowPrompt;
        this.strPrompt = strPrompt;
        this.reason = reason;
        this.url = url;
        this.strReason = strReason;
    }

    public SeriesBack(int type, boolean bIfShowPrompt, String strPrompt, int reason, String url, String strReason, String strHitWord) {
        this.type = type;
        this.bIfShowPrompt = bIfShowPrompt;
        this.strPrompt = strPrompt;
        this.reason = reason;
        this.url = url;
        this.strReason = strReason;
        this.strHitWord = strHitWord;
    }

    public SeriesBack(int type, boolean bIfShowPrompt, String strPrompt, int reason, String url, String strReason, String strHitWord, int hit_item) {
        this.type = type;
        this.bIfShowPrompt = bIfShowPrompt;
        this.strPrompt = strPrompt;
        this.reason = reason;
        this.url = url;
        this.strReason = strReason;
        this.strHitWord = strHitWord;
        this.hit_item = hit_item;
    }

    public SeriesBack(int type, boolean bIfShowPrompt, String strPrompt, int reason, String url, String strReason, String strHitWord, int hit_item, int isHitNick) {
        this.type = type;
        this.bIfShowPrompt = bIfShowPrompt;
        this.strPrompt = strPrompt;
        this.reason = reason;
        this.url = url;
        this.strReason = strReason;
        this.strHitWord = strHitWord;
        this.hit_item = hit_item;
        this.IsHitNick = isHitNick;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Required tags come first; reordering the tag numbers would break compatibility with
        // existing peers.
        this.type = jceInputStream.read(this.type, 0, true);
        this.bIfShowPrompt = jceInputStream.read(this.bIfShowPrompt, 1, true);
        this.strPrompt = jceInputStream.readString(2, true);
        this.reason = jceInputStream.read(this.reason, 3, false);
        this.url = jceInputStream.readString(4, false);
        this.strReason = jceInputStream.readString(5, false);
        this.strHitWord = jceInputStream.readString(6, false);
        this.hit_item = jceInputStream.read(this.hit_item, 7, false);
        this.IsHitNick = jceInputStream.read(this.IsHitNick, 8, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.type, 0);
        jceOutputStream.write(this.bIfShowPrompt, 1);
        // strPrompt is required and unguarded, so it must be non-null when encoded, while the
        // later strings may be null.
        jceOutputStream.write(this.strPrompt, 2);
        jceOutputStream.write(this.reason, 3);
        // Null optional strings are skipped, leaving their tag absent, which the optional reads
        // accept.
        String urlText = this.url;
        if (urlText != null) {
            jceOutputStream.write(urlText, 4);
        }
        String reasonText = this.strReason;
        if (reasonText != null) {
            jceOutputStream.write(reasonText, 5);
        }
        String hitWordText = this.strHitWord;
        if (hitWordText != null) {
            jceOutputStream.write(hitWordText, 6);
        }
        jceOutputStream.write(this.hit_item, 7);
        jceOutputStream.write(this.IsHitNick, 8);
    }
}
