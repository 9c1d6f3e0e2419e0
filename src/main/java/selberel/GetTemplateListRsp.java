package selberel;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * The sample TemplateListItem and the one-byte array in the static fields are type templates for
 * decoding tags 0 and 1.
 */
public final class GetTemplateListRsp extends JceStruct {
    static ArrayList<TemplateListItem> cache_vctTemplateList = new ArrayList<>();
    static byte[] cache_binPassback;
    private static final long serialVersionUID = 0L;

    static {
        TemplateListItem item = new TemplateListItem();
        cache_vctTemplateList.add(item);
        cache_binPassback = new byte[1];
        cache_binPassback[0] = 0;
    }

    @Nullable
    public ArrayList<TemplateListItem> vctTemplateList = null;
    @Nullable
    public byte[] binPassback = null;
    /**
     * Starts as true, so an absent tag 2 on decode leaves true on a fresh object.
     */
    public boolean bHasMore = true;

    public GetTemplateListRsp() {
    }

    public GetTemplateListRsp(ArrayList<TemplateListItem> vctTemplateList) {
        this.vctTemplateList = vctTemplateList;
    }

    public GetTemplateListRsp(ArrayList<TemplateListItem> vctTemplateList, byte[] binPassback) {
        this.vctTemplateList = vctTemplateList;
        this.binPassback = binPassback;
    }

    public GetTemplateListRsp(ArrayList<TemplateListItem> vctTemplateList, byte[] binPassback, boolean bHasMore) {
        this.vctTemplateList = vctTemplateList;
        this.binPassback = binPassback;
        this.bHasMore = bHasMore;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        if (this.vctTemplateList != null) {
            stream.write(this.vctTemplateList, 0);
        }

        // Only a non-null passback is written, so tag 1 may be missing.
        if (this.binPassback != null) {
            stream.write(this.binPassback, 1);
        }

        // The flag is always written, so tag 2 is never absent in encoded output.
        stream.write(this.bHasMore, 2);
    }

    @Override
    public void readFrom(JceInputStream stream) {
        this.vctTemplateList = (ArrayList<TemplateListItem>) stream.read(cache_vctTemplateList, 0, false);
        this.binPassback = stream.read(cache_binPassback, 1, false);
        // Tag 2 falls back to the existing field value when it is absent.
        this.bHasMore = stream.read(this.bHasMore, 2, false);
    }
}
