package torrelin;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

import soldafen.MyHashtagListItem;

/**
 * Page of the user's hashtags with passback and more-pages flag at tags 0 to 2.
 */
public final class MyHashtagListRsp extends JceStruct
{
    static ArrayList<MyHashtagListItem> cache_vctHashtagList;
    static {
        // Sample list giving the reader the element type of tag 0.
        cache_vctHashtagList = new ArrayList<MyHashtagListItem>();
        final MyHashtagListItem item = new MyHashtagListItem();
        cache_vctHashtagList.add(item);
    }
    static byte[] cache_vctPassback;
    static {
        // Sample marking tag 1 as a byte array; never part of a reply.
        cache_vctPassback = new byte[1];
        cache_vctPassback[0] = (byte) 0;
    }
    private static final long serialVersionUID = 0L;
    @Nullable
    public ArrayList<MyHashtagListItem> vctHashtagList = null;
    @Nullable
    public byte[] vctPassback = null;
    //是否还有数据
    public boolean bHasMore = true;

    public MyHashtagListRsp()
    {
    }

    public MyHashtagListRsp(
        ArrayList<MyHashtagListItem> vctHashtagList)
    {
        this.vctHashtagList = vctHashtagList;
    }

    public MyHashtagListRsp(
        ArrayList<MyHashtagListItem> vctHashtagList,
        byte[] vctPassback)
    {
        this.vctHashtagList = vctHashtagList;
        this.vctPassback = vctPassback;
    }

    public MyHashtagListRsp(
        ArrayList<MyHashtagListItem> vctHashtagList,
        byte[] vctPassback,
        boolean bHasMore)
    {
        this.vctHashtagList = vctHashtagList;
        this.vctPassback = vctPassback;
        this.bHasMore = bHasMore;
    }

    @Override
    public void writeTo(JceOutputStream _os) {

        // Null fields are skipped so their tags are absent, and readFrom returns them as null.
        if (null != this.vctHashtagList) {
            _os.write(this.vctHashtagList, 0);
        }
        if (null != this.vctPassback) {
            _os.write(this.vctPassback, 1);
        }
        _os.write(this.bHasMore, 2);
    }

    @Override
    public void readFrom(JceInputStream _is) {

        this.vctHashtagList = ((ArrayList<MyHashtagListItem>)_is.read(
                                   cache_vctHashtagList, 0, false));
        this.vctPassback = _is.read(cache_vctPassback, 1, false);
        // A missing tag 2 leaves bHasMore true, so an empty list should still stop paging.
        this.bHasMore = _is.read(this.bHasMore, 2, false);
    }
}
