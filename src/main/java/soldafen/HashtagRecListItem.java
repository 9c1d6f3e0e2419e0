package soldafen;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

import norlarex.UgcItem;

/**
 * Pairs a HashtagAssyItem at tag 0 with a UgcItem list at tag 1. Either may be null, and a null
 * one is left out of the output.
 */
public final class HashtagRecListItem extends
        JceStruct {
    private static final long serialVersionUID = 0L;
    static HashtagAssyItem cache_stHashtagAssyItem;
    @Nullable
    public HashtagAssyItem stHashtagAssyItem;
    static ArrayList<UgcItem> cache_vctUgcList;
    @Nullable
    public ArrayList<UgcItem> vctUgcList;

    static {
        // Both caches are read templates only. The struct gives the type for tag 0, and the
        // one-element list gives the element type for tag 1.
        HashtagRecListItem.cache_stHashtagAssyItem = new HashtagAssyItem();
        HashtagRecListItem.cache_vctUgcList = new ArrayList<UgcItem>();
        final UgcItem body = new UgcItem();
        HashtagRecListItem.cache_vctUgcList.add(body);
    }

    public HashtagRecListItem() {
        this.stHashtagAssyItem = null;
        this.vctUgcList = null;
    }

    public HashtagRecListItem(final HashtagAssyItem stHashtagAssyItem) {
        this.stHashtagAssyItem = null;
        this.vctUgcList = null;
        this.stHashtagAssyItem = stHashtagAssyItem;
    }

    public HashtagRecListItem(final HashtagAssyItem stHashtagAssyItem, final ArrayList<UgcItem> vctUgcList) {
        this.stHashtagAssyItem = null;
        this.vctUgcList = null;
        this.stHashtagAssyItem = stHashtagAssyItem;
        this.vctUgcList = vctUgcList;
    }

    public void writeTo(final JceOutputStream jceOutputStream) {
        if (this.stHashtagAssyItem != null) {
            jceOutputStream.write(this.stHashtagAssyItem, 0);
        }
        if (this.vctUgcList != null) {
            jceOutputStream.write(this.vctUgcList, 1);
        }
    }

    /**
     * Tags are read in ascending order, matching writeTo. Both fields are overwritten by the read
     * result even when their tag is missing.
     */
    public void readFrom(final JceInputStream jceInputStream) {
        this.stHashtagAssyItem = (HashtagAssyItem) jceInputStream.read((JceStruct) HashtagRecListItem.cache_stHashtagAssyItem, 0, false);
        this.vctUgcList = (ArrayList<UgcItem>) jceInputStream.read((Object) HashtagRecListItem.cache_vctUgcList, 1, false);
    }
}
