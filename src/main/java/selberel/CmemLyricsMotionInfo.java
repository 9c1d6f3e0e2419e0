package selberel;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

import talvivan.LyricsMotionInfo;

/**
 * The static list holds one sample element so the JCE reader knows which struct type to build for
 * each list item.
 */
public final class CmemLyricsMotionInfo extends JceStruct {
    static ArrayList<LyricsMotionInfo> cache_lyricsMotionList = new ArrayList<>();
    private static final long serialVersionUID = 0L;

    static {
        LyricsMotionInfo info = new LyricsMotionInfo();
        cache_lyricsMotionList.add(info);
    }

    @Nullable
    public ArrayList<LyricsMotionInfo> lyricsMotionList = null;

    public CmemLyricsMotionInfo() {
    }

    public CmemLyricsMotionInfo(ArrayList<LyricsMotionInfo> lyricsMotionList) {
        this.lyricsMotionList = lyricsMotionList;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        if (this.lyricsMotionList != null) {
            stream.write(this.lyricsMotionList, 0);
        }

    }

    @Override
    public void readFrom(JceInputStream stream) {
        // Reading uses the cache list only as a type prototype; an absent tag 0 leaves the result
        // to the library's default handling.
        this.lyricsMotionList = (ArrayList<LyricsMotionInfo>) stream.read(cache_lyricsMotionList, 0, false);
    }
}
