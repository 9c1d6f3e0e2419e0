package LANRITIX;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Request struct serialized with JCE: field 0 is the public client key bytes and field 1 is
 * nouin_id. Both fields are optional on read.
 */
public final class WnsCmdLoginNoUinReq
  extends JceStruct
  implements Cloneable
{
  /**
   * Type prototype for decoding field 0. It is created lazily on the first readFrom and shared by
   * all instances.
   */
  static byte[] cache_public_clientkey;
  public byte[] public_clientkey = null;
  public String nouin_id = "";
  
  public WnsCmdLoginNoUinReq() {}
  
  public WnsCmdLoginNoUinReq(byte[] public_clientkey, String nouin_id)
  {
    this.public_clientkey = public_clientkey;
    this.nouin_id = nouin_id;
  }
  
  public byte[] getPublic_clientkey()
  {
    return this.public_clientkey;
  }
  
  public void setPublic_clientkey(byte[] public_clientkey)
  {
    this.public_clientkey = public_clientkey;
  }
  
  public String getNouin_id()
  {
    return this.nouin_id;
  }
  
  public void setNouin_id(String nouin_id)
  {
    this.nouin_id = nouin_id;
  }
  
  /**
   * Compares both fields by content through JceUtil, so two distinct key arrays with equal bytes
   * count as equal.
   */
  public boolean equals(Object o)
  {
    if (o == null) {
      return false;
    }
    WnsCmdLoginNoUinReq other = (WnsCmdLoginNoUinReq)o;
    if ((JceUtil.equals(this.public_clientkey, other.public_clientkey)) && (JceUtil.equals(this.nouin_id, other.nouin_id))) {
      return true;
    }
    return false;
  }
  
  /**
   * Every instance hashes to 0 and a stack trace is printed on each call, so hash-based
   * collections see all keys colliding.
   */
  public int hashCode()
  {
    try
    {
      throw new Exception("Need define key first!");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return 0;
  }
  
  /**
   * Shallow copy: the clone shares the same public_clientkey array, so changing its bytes affects
   * both objects.
   */
  public Object clone()
  {
    Object result = null;
    try
    {
      result = super.clone();
    }
    catch (CloneNotSupportedException e) {}
    return result;
  }
  
  /**
   * A null field is omitted from the stream rather than written empty. Tags 0 and 1 must match
   * readFrom.
   */
  public void writeTo(JceOutputStream stream)
  {
    if (this.public_clientkey != null) {
      stream.write(this.public_clientkey, 0);
    }
    if (this.nouin_id != null) {
      stream.write(this.nouin_id, 1);
    }
  }
  
  public void readFrom(JceInputStream stream)
  {
    // The one-byte array only tells the stream to decode tag 0 as a byte array; its content is
    // never used as data.
    if (cache_public_clientkey == null)
    {
      cache_public_clientkey = new byte[1];
      cache_public_clientkey[0] = ((byte)0);
    }
    // The false argument makes the tag optional, so a stream without tag 0 does not fail here.
    this.public_clientkey = stream.read(cache_public_clientkey, 0, false);
    this.nouin_id = stream.readString(1, false);
  }
  
  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.public_clientkey, "public_clientkey");
    displayer.display(this.nouin_id, "nouin_id");
  }
  
  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.public_clientkey, true);
    displayer.displaySimple(this.nouin_id, false);
  }
  
  /**
   * Short name includes the package prefix; fullClassName adds the outer package.
   */
  public String className()
  {
    return "LANRITIX.WnsCmdLoginNoUinReq";
  }
  
  public String fullClassName()
  {
    return "com.tencent.wns.jce.LANRITIX.WnsCmdLoginNoUinReq";
  }
}
