package obvirex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wire struct with uUserType at tag 0 and strIntooID at tag 1. writeTo and readFrom must use the
 * same tag for each field.
 */
public final class GetUidExtraInfo extends JceStruct {
   private static final long serialVersionUID = 0L;
   public long uUserType = 0L;
   @Nullable
   public String strIntooID = "";

   public GetUidExtraInfo() {
   }

   public GetUidExtraInfo(long uUserType) {
      this.uUserType = uUserType;
   }

   public GetUidExtraInfo(long uUserType, String strIntooID) {
      this.uUserType = uUserType;
      this.strIntooID = strIntooID;
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      stream.write(this.uUserType, 0);
      // A null strIntooID leaves tag 1 out of the output entirely.
      if (this.strIntooID != null) {
         stream.write(this.strIntooID, 1);
      }

   }

   @Override
   public void readFrom(JceInputStream stream) {
      this.uUserType = stream.read(this.uUserType, 0, false);
      this.strIntooID = stream.readString(1, false);
   }
}
