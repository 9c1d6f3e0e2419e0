package selberel;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * The boxed zero in the static list only marks the element type as Long for decoding.
 */
public final class GetFontInfoReq extends JceStruct {
    static ArrayList<Long> cache_vctFontIdList = new ArrayList<>();
    private static final long serialVersionUID = 0L;

    static {
        Long fontId = 0L;
        cache_vctFontIdList.add(fontId);
    }

    @Nullable
    public ArrayList<Long> vctFontIdList = null;

    public GetFontInfoReq() {
    }

    public GetFontInfoReq(ArrayList<Long> vctFontIdList) {
        this.vctFontIdList = vctFontIdList;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        if (this.vctFontIdList != null) {
            stream.write(this.vctFontIdList, 0);
        }

    }

    @Override
    public void readFrom(JceInputStream stream) {
        // A missing tag 0 makes the list depend on what read returns for an optional absent field.
        this.vctFontIdList = (ArrayList<Long>) stream.read(cache_vctFontIdList, 0, false);
    }
}
