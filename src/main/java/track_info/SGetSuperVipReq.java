package track_info;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Request struct with a single int field written under tag 0; an empty request still writes the 0
 * default.
 */
final public class SGetSuperVipReq extends JceStruct {

    private static final long serialVersionUID = 0;

    public int foo;

    public SGetSuperVipReq() {
        foo = 0;
    }

    public SGetSuperVipReq(int foo) {
        this.foo = foo;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(foo, 0);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // An absent tag 0 keeps the current value, so foo stays 0 after the default constructor.
        foo = _is.read(foo, 0, false);
    }

}
