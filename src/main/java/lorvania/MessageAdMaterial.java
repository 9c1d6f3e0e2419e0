package lorvania;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Wire struct in which every field is optional on both write and read, so an empty stream decodes
 * to an object with null strings and a zero uPos.
 */
public final class MessageAdMaterial extends JceStruct {
    private static final long serialVersionUID = 0L;
    @Nullable
    public String strAdIcon = "";
    @Nullable
    public String strTitle = "";
    @Nullable
    public String strPreClick = "";
    @Nullable
    public String strJumpUrl = "";
    public long uPos = 0;
    @Nullable
    public Map<String, String> mapExtend = null;

    public MessageAdMaterial() {
    }

    public MessageAdMaterial(String strAdIcon) {
        this.strAdIcon = strAdIcon;
    }

    public MessageAdMaterial(String strAdIcon, String strTitle) {
        this.strAdIcon = strAdIcon;
        this.strTitle = strTitle;
    }

    public MessageAdMaterial(String strAdIcon, String strTitle, String strPreClick) {
        this.strAdIcon = strAdIcon;
        this.strTitle = strTitle;
        this.strPreClick = strPreClick;
    }

    public MessageAdMaterial(String strAdIcon, String strTitle, String strPreClick, String strJumpUrl) {
        this.strAdIcon = strAdIcon;
        this.strTitle = strTitle;
        this.strPreClick = strPreClick;
        this.strJumpUrl = strJumpUrl;
    }

    public MessageAdMaterial(String strAdIcon, String strTitle, String strPreClick, String strJumpUrl, long uPos) {
        this.strAdIcon = strAdIcon;
        this.strTitle = strTitle;
        this.strPreClick = strPreClick;
        this.strJumpUrl = strJumpUrl;
        this.uPos = uPos;
    }

    public MessageAdMaterial(String strAdIcon, String strTitle, String strPreClick, String strJumpUrl, long uPos, Map<String, String> mapExtend) {
        this.strAdIcon = strAdIcon;
        this.strTitle = strTitle;
        this.strPreClick = strPreClick;
        this.strJumpUrl = strJumpUrl;
        this.uPos = uPos;
        this.mapExtend = mapExtend;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        if (this.strAdIcon != null) {
            stream.write(this.strAdIcon, 0);
        }

        if (this.strTitle != null) {
            stream.write(this.strTitle, 1);
        }

        if (this.strPreClick != null) {
            stream.write(this.strPreClick, 2);
        }

        if (this.strJumpUrl != null) {
            stream.write(this.strJumpUrl, 3);
        }

        // uPos is the only field always written, since a primitive long cannot be null.
        stream.write(this.uPos, 4);
        if (this.mapExtend != null) {
            stream.write(this.mapExtend, 5);
        }

    }

    @Override
    public void readFrom(JceInputStream stream) {
        this.strAdIcon = stream.readString(0, false);
        this.strTitle = stream.readString(1, false);
        this.strPreClick = stream.readString(2, false);
        this.strJumpUrl = stream.readString(3, false);
        // Passing the current uPos as the default means a missing tag 4 leaves the existing value
        // in place.
        this.uPos = stream.read(this.uPos, 4, false);
        // The cache map only tells the reader the key and value types; the entry put into it is a
        // type sample, not data that ends up in mapExtend.
        this.mapExtend = (Map) stream.read(cache_mapExtend, 5, false);
    }

    static Map<String, String> cache_mapExtend;

    static {
        cache_mapExtend = new HashMap<>();
        // The single entry is what lets the generic reader see String keys and String values; an
        // empty map would carry no element type.
        cache_mapExtend.put("", "");
    }
}
