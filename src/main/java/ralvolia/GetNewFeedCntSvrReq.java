package ralvolia;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Carries only uUID under tag 0. A missing tag keeps the current value on read.
 */
public final class GetNewFeedCntSvrReq extends JceStruct {
   private static final long serialVersionUID = 0L;
   public long uUID;

   public GetNewFeedCntSvrReq() {
      this.uUID = 0L;
   }

   public GetNewFeedCntSvrReq(long uUID) {
      this.uUID = uUID;
   }

   public void writeTo(JceOutputStream _os) {
      _os.write(this.uUID, 0);
   }

   public void readFrom(JceInputStream _is) {
      this.uUID = _is.read(this.uUID, 0, false);
   }
}
