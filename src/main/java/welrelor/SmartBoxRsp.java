package welrelor;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Paged reply carrying hint strings. The layout matches SearchRsp up to tag 4, but bHasMore sits
 * at tag 5 here, not 6.
 */
public final class SmartBoxRsp extends JceStruct {
    private static final long serialVersionUID = 0L;
    static int cache_eResult;
    /**
     * Prototype list holding one empty string. It only tells the reader that the elements are
     * strings.
     */
    static ArrayList<String> cache_vctHint;
    public int eResult = 0;
    public long uTotalnum = 0;
    public long uCurpage = 0;
    public long uCurNum = 0;
    @Nullable
    public ArrayList<String> vctHint = null;
    public boolean bHasMore = true;

    public SmartBoxRsp() {
    }

    public SmartBoxRsp(int eResult) {
        this.eResult = eResult;
    }

    public SmartBoxRsp(int eResult, long uTotalnum) {
        this.eResult = eResult;
        this.uTotalnum = uTotalnum;
    }

    public SmartBoxRsp(int eResult, long uTotalnum, long uCurpage) {
        this.eResult = eResult;
        this.uTotalnum = uTotalnum;
        this.uCurpage = uCurpage;
    }

    public SmartBoxRsp(int eResult, long uTotalnum, long uCurpage, long uCurNum) {
        this.eResult = eResult;
        this.uTotalnum = uTotalnum;
        this.uCurpage = uCurpage;
        this.uCurNum = uCurNum;
    }

    public SmartBoxRsp(int eResult, long uTotalnum, long uCurpage, long uCurNum, ArrayList<String> vctHint) {
        this.eResult = eResult;
        this.uTotalnum = uTotalnum;
        this.uCurpage = uCurpage;
        this.uCurNum = uCurNum;
        this.vctHint = vctHint;
    }

    public SmartBoxRsp(int eResult, long uTotalnum, long uCurpage, long uCurNum, ArrayList<String> vctHint, boolean bHasMore) {
        this.eResult = eResult;
        this.uTotalnum = uTotalnum;
        this.uCurpage = uCurpage;
        this.uCurNum = uCurNum;
        this.vctHint = vctHint;
        this.bHasMore = bHasMore;
    }

    /**
     * A null vctHint is omitted, while bHasMore is always written at tag 5.
     */
    public void writeTo(JceOutputStream stream) {
        stream.write(this.eResult, 0);
        stream.write(this.uTotalnum, 1);
        stream.write(this.uCurpage, 2);
        stream.write(this.uCurNum, 3);
        if(this.vctHint != null) {
            stream.write(this.vctHint, 4);
        }

        stream.write(this.bHasMore, 5);
    }

    /**
     * Tags 0 to 3 are required. The hint list and bHasMore are optional, and bHasMore keeps its
     * current value when absent.
     */
    public void readFrom(JceInputStream stream) {
        this.eResult = stream.read(this.eResult, 0, true);
        this.uTotalnum = stream.read(this.uTotalnum, 1, true);
        this.uCurpage = stream.read(this.uCurpage, 2, true);
        this.uCurNum = stream.read(this.uCurNum, 3, true);
        this.vctHint = (ArrayList)stream.read(SmartBoxRsp.cache_vctHint, 4, false);
        this.bHasMore = stream.read(this.bHasMore, 5, false);
    }

    static {
        SmartBoxRsp.cache_vctHint = new ArrayList();
        SmartBoxRsp.cache_vctHint.add("");
    }
}
