package ralvolia;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Carries only uCount under tag 0. A missing tag keeps the current value on read.
 */
public final class GetNewFeedCntSvrRsp extends JceStruct {
   private static final long serialVersionUID = 0L;
   public long uCount;

   public GetNewFeedCntSvrRsp() {
      this.uCount = 0L;
   }

   public GetNewFeedCntSvrRsp(long uCount) {
      this.uCount = uCount;
   }

   public void writeTo(JceOutputStream _os) {
      _os.write(this.uCount, 0);
   }

   public void readFrom(JceInputStream _is) {
      this.uCount = _is.read(this.uCount, 0, false);
   }
}
