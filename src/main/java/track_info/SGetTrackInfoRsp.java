package track_info;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Response listing the STrack entries returned for a lookup, under tag 0.
 */
final public class SGetTrackInfoRsp extends JceStruct {

    private static final long serialVersionUID = 0;

    @Nullable
    public ArrayList<STrack> tracks;

    public SGetTrackInfoRsp() {
        tracks = null;
    }

    public SGetTrackInfoRsp(ArrayList<STrack> tracks) {
        this.tracks = tracks;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null list writes nothing for tag 0, while an empty list is still written.
        if (tracks != null) {
            _os.write(tracks, 0);
        }
    }

    /**
     * The single STrack only gives the element type for decoding and is never part of a result.
     */
    static ArrayList<STrack> cache_tracks;
    static {
        cache_tracks = new ArrayList<STrack>();
        STrack idx_tracks = new STrack();
        cache_tracks.add(idx_tracks);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Tag 0 is optional, so a reply without tracks still decodes.
        tracks = (ArrayList<STrack>) _is.read(cache_tracks, 0, false);
    }

}
