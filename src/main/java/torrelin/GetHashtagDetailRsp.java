package torrelin;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import soldafen.HashtagAssyItem;

/**
 * Single hashtag detail response under tag 0.
 */
public final class GetHashtagDetailRsp extends JceStruct
{
    static HashtagAssyItem cache_stHashtagDetail;
    static {
        // Sample struct that tells the reader which type to decode at tag 0.
        cache_stHashtagDetail = new HashtagAssyItem();
    }
    private static final long serialVersionUID = 0L;
    @Nullable
    public HashtagAssyItem stHashtagDetail = null;

    public GetHashtagDetailRsp()
    {
    }

    public GetHashtagDetailRsp(
        HashtagAssyItem stHashtagDetail)
    {
        this.stHashtagDetail = stHashtagDetail;
    }

    @Override
    public void writeTo(JceOutputStream _os) {

        // A null detail writes nothing and reads back as null.
        if (null != this.stHashtagDetail) {
            _os.write(this.stHashtagDetail, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {

        this.stHashtagDetail = ((HashtagAssyItem)_is.read(cache_stHashtagDetail, 0, false));
    }
}
