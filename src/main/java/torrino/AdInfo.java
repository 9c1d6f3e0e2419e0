package torrino;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Twenty-two fields at tags 0–21, numbered in declaration order. writeTo and readFrom must agree
 * on every tag, and renumbering one breaks data exchanged with the other side.
 */
public final class AdInfo extends JceStruct {
   private static final long serialVersionUID = 0L;
   /**
    * Shared template handed to the tag-14 read. One instance serves every AdInfo object.
    */
   static AdExt cache_stAdExt = new AdExt();
   /**
    * Shared template handed to the tag-15 read. Within this class, only the static block adds to
    * it.
    */
   static Map<String, String> cache_mapExtend = new HashMap<>();
   @Nullable
   public String cl = "";
   @Nullable
   public String img = "";
   @Nullable
   public String txt = "";
   @Nullable
   public String button_text = "";
   @Nullable
   public String product_id = "";
   public int product_type = 0;
   public int pattern_type = 0;
   @Nullable
   public String rl = "";
   @Nullable
   public String apurl = "";
   @Nullable
   public String neg_feedback = "";
   @Nullable
   public String corporate_image_name = "";
   @Nullable
   public String corporate_logo = "";
   @Nullable
   public String trace_id = "";
   @Nullable
   public String customized_invoke_url = "";
   /**
    * Unlike the strings, this defaults to null, so a default-built instance omits tag 14 on write.
    */
   @Nullable
   public AdExt stAdExt = null;
   /**
    * Defaults to null, so tag 15 is omitted on write until a map is set.
    */
   @Nullable
   public Map<String, String> mapExtend = null;
   public int i32TaskStatus = 0;
   public int i32PosIndex = 0;
   public int i32FlowerAward = 0;
   @Nullable
   public String strTaskIntro = "";
   public int i32TabPos = 0;
   @Nullable
   public String strDesc = "";

   /**
    * All fields keep their initializers: the strings are non-null, while stAdExt and mapExtend are
    * null.
    */
   public AdInfo() {
   }

   /**
    * Each constructor below adds the next field in declaration order. Every field not taken keeps
    * its initializer.
    */
   public AdInfo(String cl) {
      this.cl = cl;
   }

   public AdInfo(String cl, String img) {
      this.cl = cl;
      this.img = img;
   }

   /**
    * Passing null for any String argument makes writeTo omit that field's tag.
    */
   public AdInfo(String cl, String img, String txt) {
      this.cl = cl;
      this.img = img;
      this.txt = txt;
   }

   public AdInfo(String cl, String img, String txt, String button_text) {
      this.cl = cl;
      this.img = img;
      this.txt = txt;
      this.button_text = button_text;
   }

   public AdInfo(String cl, String img, String txt, String button_text, String product_id) {
      this.cl = cl;
      this.img = img;
      this.txt = txt;
      this.button_text = button_text;
      this.product_id = product_id;
   }

   public AdInfo(String cl, String img, String txt, String button_text, String product_id, int product_type) {
      this.cl = cl;
      this.img = img;
      this.txt = txt;
      this.button_text = button_text;
      this.product_id = product_id;
      this.product_type = product_type;
   }

   public AdInfo(String cl, String img, String txt, String button_text, String product_id, int product_type, int pattern_type) {
      this.cl = cl;
      this.img = img;
      this.txt = txt;
      this.button_text = button_text;
      this.product_id = product_id;
      this.product_type = product_type;
      this.pattern_type = pattern_type;
   }

   public AdInfo(String cl, String img, String txt, String button_text, String product_id, int product_type, int pattern_type, String rl) {
      this.cl = cl;
      this.img = img;
      this.txt = txt;
      this.button_text = button_text;
      this.product_id = product_id;
      this.product_type = product_type;
      this.pattern_type = pattern_type;
      this.rl = rl;
   }

   public AdInfo(String cl, String img, String txt, String button_text, String product_id, int product_type, int pattern_type, String rl, String apurl) {
      this.cl = cl;
      this.img = img;
      this.txt = txt;
      this.button_text = button_text;
      this.product_id = product_id;
      this.product_type = product_type;
      this.pattern_type = pattern_type;
      this.rl = rl;
      this.apurl = apurl;
   }

   public AdInfo(String cl, String img, String txt, String button_text, String product_id, int product_type, int pattern_type, String rl, String apurl, String neg_feedback) {
      this.cl = cl;
      this.img = img;
      this.txt = txt;
      this.button_text = button_text;
      this.product_id = product_id;
      this.product_type = product_type;
      this.pattern_type = pattern_type;
      this.rl = rl;
      this.apurl = apurl;
      this.neg_feedback = neg_feedback;
   }

   public AdInfo(String cl, String img, String txt, String button_text, String product_id, int product_type, int pattern_type, String rl, String apurl, String neg_feedback, String corporate_image_name) {
      this.cl = cl;
      this.img = img;
      this.txt = txt;
      this.button_text = button_text;
      this.product_id = product_id;
      this.product_type = product_type;
      this.pattern_type = pattern_type;
      this.rl = rl;
      this.apurl = apurl;
      this.neg_feedback = neg_feedback;
      this.corporate_image_name = corporate_image_name;
   }

   public AdInfo(String cl, String img, String txt, String button_text, String product_id, int product_type, int pattern_type, String rl, String apurl, String neg_feedback, String corporate_image_name, String corporate_logo) {
      this.cl = cl;
      this.img = img;
      this.txt = txt;
      this.button_text = button_text;
      this.product_id = product_id;
      this.product_type = product_type;
      this.pattern_type = pattern_type;
      this.rl = rl;
      this.apurl = apurl;
      this.neg_feedback = neg_feedback;
      this.corporate_image_name = corporate_image_name;
      this.corporate_logo = corporate_logo;
   }

   public AdInfo(String cl, String img, String txt, String button_text, String product_id, int product_type, int pattern_type, String rl, String apurl, String neg_feedback, String corporate_image_name, String corporate_logo, String trace_id) {
      this.cl = cl;
      this.img = img;
      this.txt = txt;
      this.button_text = button_text;
      this.product_id = product_id;
      this.product_type = product_type;
      this.pattern_type = pattern_type;
      this.rl = rl;
      this.apurl = apurl;
      this.neg_feedback = neg_feedback;
      this.corporate_image_name = corporate_image_name;
      this.corporate_logo = corporate_logo;
      this.trace_id = trace_id;
   }

   public AdInfo(String cl, String img, String txt, String button_text, String product_id, int product_type, int pattern_type, String rl, String apurl, String neg_feedback, String corporate_image_name, String corporate_logo, String trace_id, String customized_invoke_url) {
      this.cl = cl;
      this.img = img;
      this.txt = txt;
      this.button_text = button_text;
      this.product_id = product_id;
      this.product_type = product_type;
      this.pattern_type = pattern_type;
      this.rl = rl;
      this.apurl = apurl;
      this.neg_feedback = neg_feedback;
      this.corporate_image_name = corporate_image_name;
      this.corporate_logo = corporate_logo;
      this.trace_id = trace_id;
      this.customized_invoke_url = customized_invoke_url;
   }

   /**
    * stAdExt is stored as given, not copied, so later changes to it show up in what writeTo sends.
    */
   public AdInfo(String cl, String img, String txt, String button_text, String product_id, int product_type, int pattern_type, String rl, String apurl, String neg_feedback, String corporate_image_name, String corporate_logo, String trace_id, String customized_invoke_url, AdExt stAdExt) {
      this.cl = cl;
      this.img = img;
      this.txt = txt;
      this.button_text = button_text;
      this.product_id = product_id;
      this.product_type = product_type;
      this.pattern_type = pattern_type;
      this.rl = rl;
      this.apurl = apurl;
      this.neg_feedback = neg_feedback;
      this.corporate_image_name = corporate_image_name;
      this.corporate_logo = corporate_logo;
      this.trace_id = trace_id;
      this.customized_invoke_url = customized_invoke_url;
      this.stAdExt = stAdExt;
   }

   /**
    * mapExtend is kept by reference, so a caller that mutates its map after construction changes
    * this instance's tag-15 output.
    */
   public AdInfo(String cl, String img, String txt, String button_text, String product_id, int product_type, int pattern_type, String rl, String apurl, String neg_feedback, String corporate_image_name, String corporate_logo, String trace_id, String customized_invoke_url, AdExt stAdExt, Map<String, String> mapExtend) {
      this.cl = cl;
      this.img = img;
      this.txt = txt;
      this.button_text = button_text;
      this.product_id = product_id;
      this.product_type = product_type;
      this.pattern_type = pattern_type;
      this.rl = rl;
      this.apurl = apurl;
      this.neg_feedback = neg_feedback;
      this.corporate_image_name = corporate_image_name;
      this.corporate_logo = corporate_logo;
      this.trace_id = trace_id;
      this.customized_invoke_url = customized_invoke_url;
      this.stAdExt = stAdExt;
      this.mapExtend = mapExtend;
   }

   public AdInfo(String cl, String img, String txt, String button_text, String product_id, int product_type, int pattern_type, String rl, String apurl, String neg_feedback, String corporate_image_name, String corporate_logo, String trace_id, String customized_invoke_url, AdExt stAdExt, Map<String, String> mapExtend, int i32TaskStatus) {
      this.cl = cl;
      this.img = img;
      this.txt = txt;
      this.button_text = button_text;
      this.product_id = product_id;
      this.product_type = product_type;
      this.pattern_type = pattern_type;
      this.rl = rl;
      this.apurl = apurl;
      this.neg_feedback = neg_feedback;
      this.corporate_image_name = corporate_image_name;
      this.corporate_logo = corporate_logo;
      this.trace_id = trace_id;
      this.customized_invoke_url = customized_invoke_url;
      this.stAdExt = stAdExt;
      this.mapExtend = mapExtend;
      this.i32TaskStatus = i32TaskStatus;
   }

   public AdInfo(String cl, String img, String txt, String button_text, String product_id, int product_type, int pattern_type, String rl, String apurl, String neg_feedback, String corporate_image_name, String corporate_logo, String trace_id, String customized_invoke_url, AdExt stAdExt, Map<String, String> mapExtend, int i32TaskStatus, int i32PosIndex) {
      this.cl = cl;
      this.img = img;
      this.txt = txt;
      this.button_text = button_text;
      this.product_id = product_id;
      this.product_type = product_type;
      this.pattern_type = pattern_type;
      this.rl = rl;
      this.apurl = apurl;
      this.neg_feedback = neg_feedback;
      this.corporate_image_name = corporate_image_name;
      this.corporate_logo = corporate_logo;
      this.trace_id = trace_id;
      this.customized_invoke_url = customized_invoke_url;
      this.stAdExt = stAdExt;
      this.mapExtend = mapExtend;
      this.i32TaskStatus = i32TaskStatus;
      this.i32PosIndex = i32PosIndex;
   }

   public AdInfo(String cl, String img, String txt, String button_text, String product_id, int product_type, int pattern_type, String rl, String apurl, String neg_feedback, String corporate_image_name, String corporate_logo, String trace_id, String customized_invoke_url, AdExt stAdExt, Map<String, String> mapExtend, int i32TaskStatus, int i32PosIndex, int i32FlowerAward) {
      this.cl = cl;
      this.img = img;
      this.txt = txt;
      this.button_text = button_text;
      this.product_id = product_id;
      this.product_type = product_type;
      this.pattern_type = pattern_type;
      this.rl = rl;
      this.apurl = apurl;
      this.neg_feedback = neg_feedback;
      this.corporate_image_name = corporate_image_name;
      this.corporate_logo = corporate_logo;
      this.trace_id = trace_id;
      this.customized_invoke_url = customized_invoke_url;
      this.stAdExt = stAdExt;
      this.mapExtend = mapExtend;
      this.i32TaskStatus = i32TaskStatus;
      this.i32PosIndex = i32PosIndex;
      this.i32FlowerAward = i32FlowerAward;
   }

   public AdInfo(String cl, String img, String txt, String button_text, String product_id, int product_type, int pattern_type, String rl, String apurl, String neg_feedback, String corporate_image_name, String corporate_logo, String trace_id, String customized_invoke_url, AdExt stAdExt, Map<String, String> mapExtend, int i32TaskStatus, int i32PosIndex, int i32FlowerAward, String strTaskIntro) {
      this.cl = cl;
      this.img = img;
      this.txt = txt;
      this.button_text = button_text;
      this.product_id = product_id;
      this.product_type = product_type;
      this.pattern_type = pattern_type;
      this.rl = rl;
      this.apurl = apurl;
      this.neg_feedback = neg_feedback;
      this.corporate_image_name = corporate_image_name;
      this.corporate_logo = corporate_logo;
      this.trace_id = trace_id;
      this.customized_invoke_url = customized_invoke_url;
      this.stAdExt = stAdExt;
      this.mapExtend = mapExtend;
      this.i32TaskStatus = i32TaskStatus;
      this.i32PosIndex = i32PosIndex;
      this.i32FlowerAward = i32FlowerAward;
      this.strTaskIntro = strTaskIntro;
   }

   public AdInfo(String cl, String img, String txt, String button_text, String product_id, int product_type, int pattern_type, String rl, String apurl, String neg_feedback, String corporate_image_name, String corporate_logo, String trace_id, String customized_invoke_url, AdExt stAdExt, Map<String, String> mapExtend, int i32TaskStatus, int i32PosIndex, int i32FlowerAward, String strTaskIntro, int i32TabPos) {
      this.cl = cl;
      this.img = img;
      this.txt = txt;
      this.button_text = button_text;
      this.product_id = product_id;
      this.product_type = product_type;
      this.pattern_type = pattern_type;
      this.rl = rl;
      this.apurl = apurl;
      this.neg_feedback = neg_feedback;
      this.corporate_image_name = corporate_image_name;
      this.corporate_logo = corporate_logo;
      this.trace_id = trace_id;
      this.customized_invoke_url = customized_invoke_url;
      this.stAdExt = stAdExt;
      this.mapExtend = mapExtend;
      this.i32TaskStatus = i32TaskStatus;
      this.i32PosIndex = i32PosIndex;
      this.i32FlowerAward = i32FlowerAward;
      this.strTaskIntro = strTaskIntro;
      this.i32TabPos = i32TabPos;
   }

   /**
    * This is the only constructor that sets all 22 fields. Its parameter order follows tag order
    * 0–21.
    */
   public AdInfo(String cl, String img, String txt, String button_text, String product_id, int product_type, int pattern_type, String rl, String apurl, String neg_feedback, String corporate_image_name, String corporate_logo, String trace_id, String customized_invoke_url, AdExt stAdExt, Map<String, String> mapExtend, int i32TaskStatus, int i32PosIndex, int i32FlowerAward, String strTaskIntro, int i32TabPos, String strDesc) {
      this.cl = cl;
      this.img = img;
      this.txt = txt;
      this.button_text = button_text;
      this.product_id = product_id;
      this.product_type = product_type;
      this.pattern_type = pattern_type;
      this.rl = rl;
      this.apurl = apurl;
      this.neg_feedback = neg_feedback;
      this.corporate_image_name = corporate_image_name;
      this.corporate_logo = corporate_logo;
      this.trace_id = trace_id;
      this.customized_invoke_url = customized_invoke_url;
      this.stAdExt = stAdExt;
      this.mapExtend = mapExtend;
      this.i32TaskStatus = i32TaskStatus;
      this.i32PosIndex = i32PosIndex;
      this.i32FlowerAward = i32FlowerAward;
      this.strTaskIntro = strTaskIntro;
      this.i32TabPos = i32TabPos;
      this.strDesc = strDesc;
   }

   /**
    * Writes tags in ascending order, 0 through 21. A null string, stAdExt or mapExtend drops its
    * tag, while ints always appear.
    */
   @Override
   public void writeTo(JceOutputStream stream) {
      if (this.cl != null) {
         stream.write(this.cl, 0);
      }

      if (this.img != null) {
         stream.write(this.img, 1);
      }

      if (this.txt != null) {
         stream.write(this.txt, 2);
      }

      if (this.button_text != null) {
         stream.write(this.button_text, 3);
      }

      if (this.product_id != null) {
         stream.write(this.product_id, 4);
      }

      // Ints at tags 5 and 6 are written unconditionally, between the optional strings at 4 and 7.
      stream.write(this.product_type, 5);
      stream.write(this.pattern_type, 6);
      if (this.rl != null) {
         stream.write(this.rl, 7);
      }

      if (this.apurl != null) {
         stream.write(this.apurl, 8);
      }

      if (this.neg_feedback != null) {
         stream.write(this.neg_feedback, 9);
      }

      if (this.corporate_image_name != null) {
         stream.write(this.corporate_image_name, 10);
      }

      if (this.corporate_logo != null) {
         stream.write(this.corporate_logo, 11);
      }

      if (this.trace_id != null) {
         stream.write(this.trace_id, 12);
      }

      if (this.customized_invoke_url != null) {
         stream.write(this.customized_invoke_url, 13);
      }

      // Nested struct, written as a whole under tag 14.
      if (this.stAdExt != null) {
         stream.write(this.stAdExt, 14);
      }

      // The map is written with whatever contents it holds at the time of the call.
      if (this.mapExtend != null) {
         stream.write(this.mapExtend, 15);
      }

      // Tags 16–18 are always emitted, and an unset value goes out as 0.
      stream.write(this.i32TaskStatus, 16);
      stream.write(this.i32PosIndex, 17);
      stream.write(this.i32FlowerAward, 18);
      if (this.strTaskIntro != null) {
         stream.write(this.strTaskIntro, 19);
      }

      // Tag 20 is an int and is always emitted, unlike its neighbours 19 and 21.
      stream.write(this.i32TabPos, 20);
      if (this.strDesc != null) {
         stream.write(this.strDesc, 21);
      }

   }

   /**
    * Mirrors writeTo tag for tag, 0 through 21. Every field is reassigned from what the reader
    * returns.
    */
   @Override
   public void readFrom(JceInputStream stream) {
      // Strings are replaced by whatever readString returns for the tag. No prior value is passed
      // in.
      this.cl = stream.readString(0, false);
      this.img = stream.readString(1, false);
      this.txt = stream.readString(2, false);
      this.button_text = stream.readString(3, false);
      this.product_id = stream.readString(4, false);
      // Ints pass their current value to the reader along with the tag.
      this.product_type = stream.read(this.product_type, 5, false);
      this.pattern_type = stream.read(this.pattern_type, 6, false);
      this.rl = stream.readString(7, false);
      this.apurl = stream.readString(8, false);
      this.neg_feedback = stream.readString(9, false);
      this.corporate_image_name = stream.readString(10, false);
      this.corporate_logo = stream.readString(11, false);
      this.trace_id = stream.readString(12, false);
      this.customized_invoke_url = stream.readString(13, false);
      // Passes the shared template rather than this.stAdExt, and casts the result to AdExt.
      this.stAdExt = (AdExt)stream.read(cache_stAdExt, 14, false);
      // The cast is to a raw Map, so the String-to-String typing is not checked at runtime.
      this.mapExtend = (Map)stream.read(cache_mapExtend, 15, false);
      this.i32TaskStatus = stream.read(this.i32TaskStatus, 16, false);
      this.i32PosIndex = stream.read(this.i32PosIndex, 17, false);
      this.i32FlowerAward = stream.read(this.i32FlowerAward, 18, false);
      this.strTaskIntro = stream.readString(19, false);
      this.i32TabPos = stream.read(this.i32TabPos, 20, false);
      // This is the last tag. A new field needs the same next tag in both writeTo and readFrom.
      this.strDesc = stream.readString(21, false);
   }

   static {
      // Gives the shared map template one entry during class initialization, before any readFrom
      // call can use it.
      cache_mapExtend.put("", "");
   }
}
