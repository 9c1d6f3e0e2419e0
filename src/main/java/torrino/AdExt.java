package torrino;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Five optional strings at tags 0–4, numbered in declaration order. readFrom must use the same tag
 * for each field as writeTo.
 */
public final class AdExt extends JceStruct {
   private static final long serialVersionUID = 0L;
   @Nullable
   public String applogo = "";
   @Nullable
   public String appname = "";
   @Nullable
   public String pkgurl = "";
   @Nullable
   public String pkg_name = "";
   @Nullable
   public String pkgmd5 = "";

   public AdExt() {
   }

   /**
    * Each longer constructor sets one more field in declaration order. Fields not taken keep their
    * initializers.
    */
   public AdExt(String applogo) {
      this.applogo = applogo;
   }

   public AdExt(String applogo, String appname) {
      this.applogo = applogo;
      this.appname = appname;
   }

   public AdExt(String applogo, String appname, String pkgurl) {
      this.applogo = applogo;
      this.appname = appname;
      this.pkgurl = pkgurl;
   }

   public AdExt(String applogo, String appname, String pkgurl, String pkg_name) {
      this.applogo = applogo;
      this.appname = appname;
      this.pkgurl = pkgurl;
      this.pkg_name = pkg_name;
   }

   public AdExt(String applogo, String appname, String pkgurl, String pkg_name, String pkgmd5) {
      this.applogo = applogo;
      this.appname = appname;
      this.pkgurl = pkgurl;
      this.pkg_name = pkg_name;
      this.pkgmd5 = pkgmd5;
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      // Null fields are skipped, so their tags are absent from the output. A default-built
      // instance writes all five tags.
      if (this.applogo != null) {
         stream.write(this.applogo, 0);
      }

      if (this.appname != null) {
         stream.write(this.appname, 1);
      }

      if (this.pkgurl != null) {
         stream.write(this.pkgurl, 2);
      }

      if (this.pkg_name != null) {
         stream.write(this.pkg_name, 3);
      }

      if (this.pkgmd5 != null) {
         stream.write(this.pkgmd5, 4);
      }

   }

   @Override
   public void readFrom(JceInputStream stream) {
      this.applogo = stream.readString(0, false);
      this.appname = stream.readString(1, false);
      this.pkgurl = stream.readString(2, false);
      this.pkg_name = stream.readString(3, false);
      this.pkgmd5 = stream.readString(4, false);
   }
}
