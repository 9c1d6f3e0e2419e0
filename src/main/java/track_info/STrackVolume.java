package track_info;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 响度均衡
 */
public final class STrackVolume extends JceStruct {
    /**
     * Fixed at 0, so serialized instances carry no class-version check.
     */
    private static final long serialVersionUID = 0L;

    /**
     * 增益
     */
    public float gain = 0.0f;

    /**
     * 峰值大小
     */
    public float peak = 0.0f;

    /**
     * 动态范围
     */
    public float lra = 0.0f;

    /**
     * All three values start at 0.0f, which readFrom also keeps when a tag is absent.
     */
    public STrackVolume() {
    }

    public STrackVolume(float gain) {
        this.gain = gain;
    }

    public STrackVolume(float gain, float peak) {
        this.gain = gain;
        this.peak = peak;
    }

    public STrackVolume(float gain, float peak, float lra) {
        this.gain = gain;
        this.peak = peak;
        this.lra = lra;
    }

    /**
     * gain, peak and lra go out as tags 0, 1 and 2. The reader must use the same numbers.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(gain, 0);
        _os.write(peak, 1);
        _os.write(lra, 2);
    }

    /**
     * Each tag is optional. A missing value leaves the field as it was before the call.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        this.gain = _is.read(gain, 0, false);
        this.peak = _is.read(peak, 1, false);
        this.lra = _is.read(lra, 2, false);
    }

}
