package dralalia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import talvivan.TrackBaseInfo;

/**
 * Response for one track; when tag 0 is missing the base info decodes to null while the primitive
 * fields keep their prior values.
 */
public final class GetTrackInfoRsp extends JceStruct {

    private static final long serialVersionUID = 0L;

    public GetTrackInfoRsp() {
    }

    public GetTrackInfoRsp(TrackBaseInfo track_base_info) {
        this.track_base_info = track_base_info;
    }

    public GetTrackInfoRsp(TrackBaseInfo track_base_info, boolean bHasCollect) {
        this.track_base_info = track_base_info;
        this.bHasCollect = bHasCollect;
    }

    public GetTrackInfoRsp(TrackBaseInfo track_base_info, boolean bHasCollect, long uTrackID) {
        this.track_base_info = track_base_info;
        this.bHasCollect = bHasCollect;
        this.uTrackID = uTrackID;
    }

    @Nullable
    public TrackBaseInfo track_base_info = null;

    public boolean bHasCollect = false;

    public long uTrackID = 0;

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (null != track_base_info) {
            jceOutputStream.write(track_base_info, 0);
        }
        jceOutputStream.write(bHasCollect, 1);
        // The id is a Java long, so no unsigned value above Long.MAX_VALUE can be represented.
        jceOutputStream.write(uTrackID, 2);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Cast is needed because the stream returns the prototype's general type; the shared
        // prototype must stay unmodified.
        track_base_info = (TrackBaseInfo) jceInputStream.read(cache_track_base_info, 0, false);
        bHasCollect = jceInputStream.read(bHasCollect, 1, false);
        uTrackID = jceInputStream.read(uTrackID, 2, false);
    }

    static TrackBaseInfo cache_track_base_info = new TrackBaseInfo();
}
