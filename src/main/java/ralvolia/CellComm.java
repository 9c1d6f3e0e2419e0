package ralvolia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Basic feed attributes: id, UI type and creation time.
 */
public final class CellComm extends JceStruct {

    static int cache_emFeedUiType;

    private static final long serialVersionUID = 0L;

    public CellComm() {
    }

    public CellComm(String strFeedId) {
        this.strFeedId = strFeedId;
    }

    public CellComm(String strFeedId, int emFeedUiType) {
        this.strFeedId = strFeedId;
        this.emFeedUiType = emFeedUiType;
    }

    public CellComm(String strFeedId, int emFeedUiType, long lFeedCtime) {
        this.strFeedId = strFeedId;
        this.emFeedUiType = emFeedUiType;
        this.lFeedCtime = lFeedCtime;
    }

    /**
     * Feed唯一标识
     */
    @Nullable
    public String strFeedId = "";

    /**
     * @see EnumFeedUiType
     */
    public int emFeedUiType = 0;

    /**
     * Feed创建时间
     */
    public long lFeedCtime = 0;

    @Override
    public void writeTo(JceOutputStream jos) {
        if (null != strFeedId) {
            jos.write(strFeedId, 0);
        }
        // Primitive fields are always written. A zero value still goes on the wire and cannot be
        // told apart from unset.
        jos.write(emFeedUiType, 1);
        jos.write(lFeedCtime, 2);
    }

    @Override
    public void readFrom(JceInputStream jis) {
        strFeedId = jis.readString(0, false);
        // The current value is passed in and comes back unchanged when tag 1 is absent.
        emFeedUiType = jis.read(emFeedUiType, 1, false);
        lFeedCtime = jis.read(lFeedCtime, 2, false);
    }

}
