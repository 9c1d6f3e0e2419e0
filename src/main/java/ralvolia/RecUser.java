package ralvolia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import renvolin.UserInfo;

import dorroto.RecommendTrace;

/**
 * uiUid and cRelationFlag are always written. stUserInfo and stRecTrace are written only when
 * non-null.
 */
public final class RecUser extends JceStruct {
   /**
    * Prototypes that tell the reader which struct types to decode for tags 1 and 2. They are
    * shared, so never modify them.
    */
   static UserInfo userInfoCache = new UserInfo();
   static RecommendTrace recTraceCache = new RecommendTrace();
   private static final long serialVersionUID = 0L;
   public long uiUid;
   public byte cRelationFlag;
   @Nullable
   public UserInfo stUserInfo;
   @Nullable
   public RecommendTrace stRecTrace;

   public RecUser() {
      this.uiUid = 0L;
      this.stUserInfo = null;
      this.stRecTrace = null;
      this.cRelationFlag = 0;
   }

   public RecUser(long uiUid) {
      this.uiUid = uiUid;
      this.stUserInfo = null;
      this.stRecTrace = null;
      this.cRelationFlag = 0;
   }

   public RecUser(long uiUid, UserInfo stUserInfo) {
      this.uiUid = uiUid;
      this.stUserInfo = stUserInfo;
      this.stRecTrace = null;
      this.cRelationFlag = 0;
   }

   public RecUser(long uiUid, UserInfo stUserInfo, RecommendTrace stRecTrace) {
      this.uiUid = uiUid;
      this.stUserInfo = stUserInfo;
      this.stRecTrace = stRecTrace;
      this.cRelationFlag = 0;
   }

   public RecUser(long uiUid, UserInfo stUserInfo, RecommendTrace stRecTrace, byte cRelationFlag) {
      this.uiUid = uiUid;
      this.stUserInfo = stUserInfo;
      this.stRecTrace = stRecTrace;
      this.cRelationFlag = cRelationFlag;
   }

   public void writeTo(JceOutputStream _os) {
      _os.write(this.uiUid, 0);
      if (this.stUserInfo != null) {
         _os.write(this.stUserInfo, 1);
      }

      if (this.stRecTrace != null) {
         _os.write(this.stRecTrace, 2);
      }

      _os.write(this.cRelationFlag, 3);
   }

   /**
    * Reads run in tag order 0 to 3. stUserInfo and stRecTrace may be null when their tags are
    * absent.
    */
   public void readFrom(JceInputStream _is) {
      this.uiUid = _is.read(this.uiUid, 0, false);
      this.stUserInfo = (UserInfo)_is.read(userInfoCache, 1, false);
      this.stRecTrace = (RecommendTrace)_is.read(recTraceCache, 2, false);
      this.cRelationFlag = _is.read(this.cRelationFlag, 3, false);
   }
}
