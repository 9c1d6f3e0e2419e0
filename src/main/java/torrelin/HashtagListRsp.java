package torrelin;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

import soldafen.HashtagAssyItem;

/**
 * Hashtag list page; here bHasMore is tag 1 and passback tag 2, unlike the other responses.
 */
public final class HashtagListRsp extends JceStruct
{
    static ArrayList<HashtagAssyItem> cache_vctHashtagAssyItems;
    static {
        // Sample list giving the reader the element type of tag 0.
        cache_vctHashtagAssyItems = new ArrayList<HashtagAssyItem>();
        final HashtagAssyItem item = new HashtagAssyItem();
        cache_vctHashtagAssyItems.add(item);
    }
    static byte[] cache_vctPassback;
    static {
        // Sample marking tag 2 as a byte array; never returned as data.
        cache_vctPassback = new byte[1];
        cache_vctPassback[0] = (byte) 0;
    }
    private static final long serialVersionUID = 0L;
    @Nullable
    public ArrayList<HashtagAssyItem> vctHashtagAssyItems = null;
    //是否还有数据
    public boolean bHasMore = true;
    @Nullable
    public byte[] vctPassback = null;

    public HashtagListRsp()
    {
    }

    public HashtagListRsp(
        ArrayList<HashtagAssyItem> vctHashtagAssyItems)
    {
        this.vctHashtagAssyItems = vctHashtagAssyItems;
    }

    public HashtagListRsp(
        ArrayList<HashtagAssyItem> vctHashtagAssyItems,
        boolean bHasMore)
    {
        this.vctHashtagAssyItems = vctHashtagAssyItems;
        this.bHasMore = bHasMore;
    }

    public HashtagListRsp(
        ArrayList<HashtagAssyItem> vctHashtagAssyItems,
        boolean bHasMore,
        byte[] vctPassback)
    {
        this.vctHashtagAssyItems = vctHashtagAssyItems;
        this.bHasMore = bHasMore;
        this.vctPassback = vctPassback;
    }

    @Override
    public void writeTo(JceOutputStream _os) {

        if (null != this.vctHashtagAssyItems) {
            _os.write(this.vctHashtagAssyItems, 0);
        }
        // Tag numbers here must match the reader below, since this order differs from sibling
        // responses.
        _os.write(this.bHasMore, 1);
        if (null != this.vctPassback) {
            _os.write(this.vctPassback, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {

        this.vctHashtagAssyItems = ((ArrayList<HashtagAssyItem>)_is.read(
                                        cache_vctHashtagAssyItems, 0, false));
        // An absent tag 1 leaves bHasMore at its true default.
        this.bHasMore = _is.read(this.bHasMore, 1, false);
        this.vctPassback = _is.read(cache_vctPassback, 2, false);
    }
}
