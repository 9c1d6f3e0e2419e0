package selberel;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

import talvivan.EffectTopicInfo;

/**
 * The static containers carry sample values only, so the reader can decode the list element type
 * and the byte array under tags 0 and 1.
 */
public final class GetTemplateListByClassIdRsp extends JceStruct {
    static ArrayList<EffectTopicInfo> cache_vctTemplateInfoList = new ArrayList<>();
    static byte[] cache_binPassback;
    private static final long serialVersionUID = 0L;

    static {
        EffectTopicInfo info = new EffectTopicInfo();
        cache_vctTemplateInfoList.add(info);
        cache_binPassback = new byte[1];
        cache_binPassback[0] = 0;
    }

    @Nullable
    public ArrayList<EffectTopicInfo> vctTemplateInfoList = null;
    @Nullable
    public byte[] binPassback = null;
    /**
     * Defaults to true, so a reader that gets no tag 2 keeps true.
     */
    public boolean bHasMore = true;

    public GetTemplateListByClassIdRsp() {
    }

    public GetTemplateListByClassIdRsp(ArrayList<EffectTopicInfo> vctTemplateInfoList) {
        this.vctTemplateInfoList = vctTemplateInfoList;
    }

    public GetTemplateListByClassIdRsp(ArrayList<EffectTopicInfo> vctTemplateInfoList, byte[] binPassback) {
        this.vctTemplateInfoList = vctTemplateInfoList;
        this.binPassback = binPassback;
    }

    public GetTemplateListByClassIdRsp(ArrayList<EffectTopicInfo> vctTemplateInfoList, byte[] binPassback, boolean bHasMore) {
        this.vctTemplateInfoList = vctTemplateInfoList;
        this.binPassback = binPassback;
        this.bHasMore = bHasMore;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        if (this.vctTemplateInfoList != null) {
            stream.write(this.vctTemplateInfoList, 0);
        }

        // A null passback is skipped and leaves tag 1 absent on the wire.
        if (this.binPassback != null) {
            stream.write(this.binPassback, 1);
        }

        // The flag is always written, so tag 2 is present in every encoded response.
        stream.write(this.bHasMore, 2);
    }

    @Override
    public void readFrom(JceInputStream stream) {
        this.vctTemplateInfoList = (ArrayList<EffectTopicInfo>) stream.read(cache_vctTemplateInfoList, 0, false);
        this.binPassback = stream.read(cache_binPassback, 1, false);
        // The current flag value is the default, so an absent tag 2 keeps true on a new instance.
        this.bHasMore = stream.read(this.bHasMore, 2, false);
    }
}
