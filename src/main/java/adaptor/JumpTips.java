package adaptor;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Small struct: tab is tag 0, always written; tip is tag 1, omitted when null.
 */
public final class JumpTips
        extends JceStruct {
    private static final long serialVersionUID = 0L;
    public int tab = 0;
    @Nullable
    public String tip = "";

    public JumpTips() {
    }

    public JumpTips(int tab) {
        this.tab = tab;
    }

    public JumpTips(int tab, String tip) {
        this.tab = tab;
        this.tip = tip;
    }

    public void writeTo(JceOutputStream stream) {
        stream.write(this.tab, 0);
        if (this.tip != null) {
            stream.write(this.tip, 1);
        }
    }

    /**
     * A missing tag 0 leaves tab unchanged.
     */
    public void readFrom(JceInputStream stream) {
        this.tab = stream.read(this.tab, 0, false);
        this.tip = stream.readString(1, false);
    }
}
