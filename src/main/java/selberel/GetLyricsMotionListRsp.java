package selberel;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

import talvivan.LyricsMotionInfo;

/**
 * The sample element in the static list gives the reader the LyricsMotionInfo type for each
 * decoded item.
 */
public final class GetLyricsMotionListRsp extends JceStruct {
    static ArrayList<LyricsMotionInfo> cache_motionList = new ArrayList<>();
    private static final long serialVersionUID = 0L;

    static {
        LyricsMotionInfo info = new LyricsMotionInfo();
        cache_motionList.add(info);
    }

    @Nullable
    public ArrayList<LyricsMotionInfo> motionList = null;

    public GetLyricsMotionListRsp() {
    }

    public GetLyricsMotionListRsp(ArrayList<LyricsMotionInfo> motionList) {
        this.motionList = motionList;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        if (this.motionList != null) {
            stream.write(this.motionList, 0);
        }

    }

    @Override
    public void readFrom(JceInputStream stream) {
        // Tag 0 is optional, so a response without it does not fail to decode.
        this.motionList = (ArrayList<LyricsMotionInfo>) stream.read(cache_motionList, 0, false);
    }
}
