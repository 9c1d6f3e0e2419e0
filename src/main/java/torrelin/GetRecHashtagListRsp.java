package torrelin;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

import soldafen.HashtagRecListItem;

/**
 * Recommended hashtag page with passback and more-pages flag; tags 0 to 2 follow field order.
 */
public final class GetRecHashtagListRsp extends JceStruct
{
    static ArrayList<HashtagRecListItem> cache_vctRecHashtagList;
    static {
        // Sample list whose element gives the reader the element type; not part of any reply.
        cache_vctRecHashtagList = new ArrayList<HashtagRecListItem>();
        final HashtagRecListItem item = new HashtagRecListItem();
        cache_vctRecHashtagList.add(item);
    }
    static byte[] cache_vctPassback;
    static {
        cache_vctPassback = new byte[1];
        cache_vctPassback[0] = (byte) 0;
    }
    private static final long serialVersionUID = 0L;
    @Nullable
    public ArrayList<HashtagRecListItem> vctRecHashtagList = null;
    @Nullable
    public byte[] vctPassback = null;
    // 是否有下一页
    public boolean bHasMore = true;

    public GetRecHashtagListRsp()
    {
    }

    public GetRecHashtagListRsp(
        ArrayList<HashtagRecListItem> vctRecHashtagList)
    {
        this.vctRecHashtagList = vctRecHashtagList;
    }

    public GetRecHashtagListRsp(
        ArrayList<HashtagRecListItem> vctRecHashtagList,
        byte[] vctPassback)
    {
        this.vctRecHashtagList = vctRecHashtagList;
        this.vctPassback = vctPassback;
    }

    public GetRecHashtagListRsp(
        ArrayList<HashtagRecListItem> vctRecHashtagList,
        byte[] vctPassback,
        boolean bHasMore)
    {
        this.vctRecHashtagList = vctRecHashtagList;
        this.vctPassback = vctPassback;
        this.bHasMore = bHasMore;
    }

    @Override
    public void writeTo(JceOutputStream _os) {

        if (null != this.vctRecHashtagList) {
            _os.write(this.vctRecHashtagList, 0);
        }
        if (null != this.vctPassback) {
            _os.write(this.vctPassback, 1);
        }
        // bHasMore is always written, unlike the nullable fields above.
        _os.write(this.bHasMore, 2);
    }

    /**
     * An absent bHasMore keeps its true default, so callers should also check for an empty list.
     */
    @Override
    public void readFrom(JceInputStream _is) {

        this.vctRecHashtagList = ((ArrayList<HashtagRecListItem>)_is.read(
                                      cache_vctRecHashtagList, 0, false));
        this.vctPassback = _is.read(cache_vctPassback, 1, false);
        this.bHasMore = _is.read(this.bHasMore, 2, false);
    }
}
