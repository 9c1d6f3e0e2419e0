package soldafen;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * List of HashtagAssyItem at tag 0. A null list is not written, so the tag is absent rather than
 * an empty list.
 */
public final class HashtagCmemList extends
        JceStruct {
    private static final long serialVersionUID = 0L;
    static ArrayList<HashtagAssyItem> cache_vctHashtagAssyItems;
    @Nullable
    public ArrayList<HashtagAssyItem> vctHashtagAssyItems;

    static {
        // The single placeholder element gives the reader the element type for tag 0. It must stay
        // in the list.
        HashtagCmemList.cache_vctHashtagAssyItems = new ArrayList<HashtagAssyItem>();
        final HashtagAssyItem body = new HashtagAssyItem();
        HashtagCmemList.cache_vctHashtagAssyItems.add(body);
    }

    public HashtagCmemList() {
        this.vctHashtagAssyItems = null;
    }

    public HashtagCmemList(final ArrayList<HashtagAssyItem> vctHashtagAssyItems) {
        this.vctHashtagAssyItems = null;
        this.vctHashtagAssyItems = vctHashtagAssyItems;
    }

    public void writeTo(final JceOutputStream jceOutputStream) {
        if (this.vctHashtagAssyItems != null) {
            jceOutputStream.write(this.vctHashtagAssyItems, 0);
        }
    }

    public void readFrom(final JceInputStream jceInputStream) {
        this.vctHashtagAssyItems = (ArrayList<HashtagAssyItem>) jceInputStream.read((Object) HashtagCmemList.cache_vctHashtagAssyItems, 0, false);
    }
}
