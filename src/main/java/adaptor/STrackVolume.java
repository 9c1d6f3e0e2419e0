package adaptor;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wire record of three floats at tags 0 to 2. All three are always written, including 0.0F.
 */
public final class STrackVolume extends JceStruct {

	private static final long serialVersionUID = 0L;
	public float gain = 0.0F;
	public float peak = 0.0F;
	public float lra = 0.0F;

	public STrackVolume() {
	}
	
	public STrackVolume(
		final float gain
	) {
		this.gain = gain;
	}

	public STrackVolume(
		final float gain,
		final float peak
	) {
		this.gain = gain;
		this.peak = peak;
	}
	
	public STrackVolume(
		final float gain,
		final float peak,
		final float lra
	) {
		this.gain = gain;
		this.peak = peak;
		this.lra = lra;
	}
	
	@Override
    public void writeTo(final JceOutputStream _os) {
		_os.write(this.gain, 0);
		_os.write(this.peak, 1);
		_os.write(this.lra, 2);
	}
	
	/**
	 * A missing tag keeps the field's current value, which is 0.0F on a fresh instance.
	 */
	@Override
    public void readFrom(final JceInputStream _is) {
		this.gain = _is.read(this.gain, 0, false);
		this.peak = _is.read(this.peak, 1, false);
		this.lra = _is.read(this.lra, 2, false);
	}
	
}
