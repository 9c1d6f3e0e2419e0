package torrelin;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

import soldafen.HashtagUgcListItem;

/**
 * UGC list page with a count at tag 0, then list, more-pages flag and passback.
 */
public final class HashtagUgcListRsp extends JceStruct
{
    static ArrayList<HashtagUgcListItem> cache_vctHashtagUgcList;
    static {
        // Sample list giving the reader the element type of tag 1.
        cache_vctHashtagUgcList = new ArrayList<HashtagUgcListItem>();
        final HashtagUgcListItem item = new HashtagUgcListItem();
        cache_vctHashtagUgcList.add(item);
    }
    static byte[] cache_vctPassback;
    static {
        // Sample marking tag 3 as a byte array; never sent.
        cache_vctPassback = new byte[1];
        cache_vctPassback[0] = (byte) 0;
    }
    private static final long serialVersionUID = 0L;
    public long uHashtagCnt = 0L;
    @Nullable
    public ArrayList<HashtagUgcListItem> vctHashtagUgcList = null;
    //是否还有数据
    public boolean bHasMore = true;
    @Nullable
    public byte[] vctPassback = null;

    public HashtagUgcListRsp()
    {
    }

    public HashtagUgcListRsp(
        long uHashtagCnt)
    {
        this.uHashtagCnt = uHashtagCnt;
    }

    public HashtagUgcListRsp(
        long uHashtagCnt,
        ArrayList<HashtagUgcListItem> vctHashtagUgcList)
    {
        this.uHashtagCnt = uHashtagCnt;
        this.vctHashtagUgcList = vctHashtagUgcList;
    }

    public HashtagUgcListRsp(
        long uHashtagCnt,
        ArrayList<HashtagUgcListItem> vctHashtagUgcList,
        boolean bHasMore)
    {
        this.uHashtagCnt = uHashtagCnt;
        this.vctHashtagUgcList = vctHashtagUgcList;
        this.bHasMore = bHasMore;
    }

    public HashtagUgcListRsp(
        long uHashtagCnt,
        ArrayList<HashtagUgcListItem> vctHashtagUgcList,
        boolean bHasMore,
        byte[] vctPassback)
    {
        this.uHashtagCnt = uHashtagCnt;
        this.vctHashtagUgcList = vctHashtagUgcList;
        this.bHasMore = bHasMore;
        this.vctPassback = vctPassback;
    }

    @Override
    public void writeTo(JceOutputStream _os) {

        // The count is always written, so the reader cannot tell a zero count from a missing one.
        _os.write(this.uHashtagCnt, 0);
        // A null list omits tag 1 and reads back as null, not as an empty list.
        if (null != this.vctHashtagUgcList) {
            _os.write(this.vctHashtagUgcList, 1);
        }
        _os.write(this.bHasMore, 2);
        if (null != this.vctPassback) {
            _os.write(this.vctPassback, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {

        // Absent tags keep the current values, which are 0, null, true and null after
        // construction.
        this.uHashtagCnt = _is.read(this.uHashtagCnt, 0, false);
        this.vctHashtagUgcList = ((ArrayList<HashtagUgcListItem>)_is.read(
                                      cache_vctHashtagUgcList, 1, false));
        this.bHasMore = _is.read(this.bHasMore, 2, false);
        this.vctPassback = _is.read(cache_vctPassback, 3, false);
    }
}
