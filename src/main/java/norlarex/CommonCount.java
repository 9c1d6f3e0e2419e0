package norlarex;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Four long counters at tags 0 to 3.
 */
public final class CommonCount extends JceStruct {
	private static final long serialVersionUID = 0L;
	public long uLike = 0L;
	public long uComment = 0L;
	public long uShare = 0L;
	public long uPlay = 0L;
	
	public CommonCount() {
	}
	
	public CommonCount(long uLike) {
		this.uLike = uLike;
	}
	
	public CommonCount(long uLike, long uComment) {
		this.uLike = uLike;
		this.uComment = uComment;
	}
	
	public CommonCount(long uLike, long uComment, long uShare) {
		this.uLike = uLike;
		this.uComment = uComment;
		this.uShare = uShare;
	}
	
	public CommonCount(long uLike, long uComment, long uShare, long uPlay) {
		this.uLike = uLike;
		this.uComment = uComment;
		this.uShare = uShare;
		this.uPlay = uPlay;
	}
	
	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		// Every counter is written, zeros included, so the stream always carries all four tags.
		jceOutputStream.write(this.uLike, 0);
		jceOutputStream.write(this.uComment, 1);
		jceOutputStream.write(this.uShare, 2);
		jceOutputStream.write(this.uPlay, 3);
	}
	
	@Override
	public void readFrom(JceInputStream jceInputStream) {
		// Each read passes the current value, so a missing tag keeps what the field held instead
		// of throwing.
		this.uLike = jceInputStream.read(this.uLike, 0, false);
		this.uComment = jceInputStream.read(this.uComment, 1, false);
		this.uShare = jceInputStream.read(this.uShare, 2, false);
		this.uPlay = jceInputStream.read(this.uPlay, 3, false);
	}
}
