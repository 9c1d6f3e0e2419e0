package SellaLia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Response holding an optional list of lyrics at tag 0.
 */
public final class SLyricResp extends JceStruct {
    static ArrayList<SLyric> defaultLyrics = new ArrayList();
    private static final long serialVersionUID = 0;
    @Nullable
    public ArrayList<SLyric> lyrics = null;

    public SLyricResp() {
    }

    public SLyricResp(ArrayList<SLyric> lyrics) {
        this.lyrics = lyrics;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // A null list is left out, so the reader sees tag 0 as absent.
        if (this.lyrics != null) {
            jceOutputStream.write(this.lyrics, 0);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // An absent tag can leave lyrics null, so callers need to check before use.
        this.lyrics = (ArrayList) jceInputStream.read(defaultLyrics, 0, false);
    }

    static {
        // A single empty SLyric tells the reader the element type of the list.
        SLyric lyric = new SLyric();
        defaultLyrics.add(lyric);
    }
}
