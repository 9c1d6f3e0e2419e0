package SellaLia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Response holding an optional list of tracks at tag 0.
 */
public final class SKTrackResp extends JceStruct {
    static ArrayList<SKTrack> defaultKTracks = new ArrayList();
    private static final long serialVersionUID = 0;
    @Nullable
    public ArrayList<SKTrack> k_tracks = null;

    public SKTrackResp() {
    }

    public SKTrackResp(ArrayList<SKTrack> k_tracks) {
        this.k_tracks = k_tracks;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // A null list is not written, so on read the reader treats tag 0 as absent.
        if (this.k_tracks != null) {
            jceOutputStream.write(this.k_tracks, 0);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // If tag 0 is absent, k_tracks may remain null, so callers need to check before iterating.
        this.k_tracks = (ArrayList) jceInputStream.read(defaultKTracks, 0, false);
    }

    static {
        // A sample track is enough for the reader to decode each element as SKTrack.
        SKTrack track = new SKTrack();
        defaultKTracks.add(track);
    }
}
