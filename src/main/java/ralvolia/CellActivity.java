package ralvolia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Group of activity items with a shared title, under tags 0 and 1.
 */
public final class CellActivity extends JceStruct {

    private static final long serialVersionUID = 0L;

    public CellActivity() {
    }

    public CellActivity(ArrayList<ActivityItem> vctActivityList) {
        this.vctActivityList = vctActivityList;
    }

    public CellActivity(ArrayList<ActivityItem> vctActivityList, String strActivityGroupTitle) {
        this.vctActivityList = vctActivityList;
        this.strActivityGroupTitle = strActivityGroupTitle;
    }

    @Nullable
    public ArrayList<ActivityItem> vctActivityList = null;

    @Nullable
    public String strActivityGroupTitle = "";

    @Override
    public void writeTo(JceOutputStream jos) {
        if (null != vctActivityList) {
            jos.write(vctActivityList, 0);
        }
        if (null != strActivityGroupTitle) {
            jos.write(strActivityGroupTitle, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream jis) {
        // The cached list tells the reader that tag 0 holds a list of ActivityItem.
        vctActivityList = (ArrayList<ActivityItem>) jis.read(cache_vctActivityList, 0, false);
        strActivityGroupTitle = jis.readString(1, false);
    }

    /**
     * Shared by all instances and built once below. It must keep one ActivityItem element so the
     * element type is known.
     */
    static ArrayList<ActivityItem> cache_vctActivityList;

    static {
        cache_vctActivityList = new ArrayList<>();
        ActivityItem tmp = new ActivityItem();
        cache_vctActivityList.add(tmp);
    }

}
