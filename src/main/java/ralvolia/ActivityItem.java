package ralvolia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Activity card entry. Each string goes on the wire under a fixed tag, 0 through 4, in declaration
 * order.
 */
public final class ActivityItem extends JceStruct {

    private static final long serialVersionUID = 0L;

    /**
     * Shorter constructors leave the trailing fields at their empty-string defaults.
     */
    public ActivityItem() {
    }

    public ActivityItem(String strActivityId) {
        this.strActivityId = strActivityId;
    }

    public ActivityItem(String strActivityId, String strTitle) {
        this.strActivityId = strActivityId;
        this.strTitle = strTitle;
    }

    public ActivityItem(String strActivityId, String strTitle, String strDesc) {
        this.strActivityId = strActivityId;
        this.strTitle = strTitle;
        this.strDesc = strDesc;
    }

    public ActivityItem(String strActivityId, String strTitle, String strDesc, String strUrl) {
        this.strActivityId = strActivityId;
        this.strTitle = strTitle;
        this.strDesc = strDesc;
        this.strUrl = strUrl;
    }

    public ActivityItem(String strActivityId, String strTitle, String strDesc, String strUrl, String strBannerUrl) {
        this.strActivityId = strActivityId;
        this.strTitle = strTitle;
        this.strDesc = strDesc;
        this.strUrl = strUrl;
        this.strBannerUrl = strBannerUrl;
    }

    @Nullable
    public String strActivityId = "";

    @Nullable
    public String strTitle = "";

    @Nullable
    public String strDesc = "";

    @Nullable
    public String strUrl = "";

    @Nullable
    public String strBannerUrl = "";

    @Override
    public void writeTo(JceOutputStream jos) {
        // A null string is skipped rather than written, so the peer sees that tag as absent. Tags
        // here must stay in step with readFrom.
        if (null != strActivityId) {
            jos.write(strActivityId, 0);
        }
        if (null != strTitle) {
            jos.write(strTitle, 1);
        }
        if (null != strDesc) {
            jos.write(strDesc, 2);
        }
        if (null != strUrl) {
            jos.write(strUrl, 3);
        }
        if (null != strBannerUrl) {
            jos.write(strBannerUrl, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream jis) {
        // All five tags are optional, so a message that lacks any of them still decodes.
        strActivityId = jis.readString(0, false);
        strTitle = jis.readString(1, false);
        strDesc = jis.readString(2, false);
        strUrl = jis.readString(3, false);
        strBannerUrl = jis.readString(4, false);
    }


}
