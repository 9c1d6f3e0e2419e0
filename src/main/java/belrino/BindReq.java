package belrino;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Request body for the bind subcommand; carries only a list of strings at tag 0.
 */
public final class BindReq extends JceStruct {

    private static final long serialVersionUID = 0L;
    public BindReq() {

    }

    public BindReq(ArrayList<String> vctItems) {
        this.vctItems = vctItems;
    }

    @Nullable
    public ArrayList<String> vctItems = null;

    /**
     * Type template for the JCE reader; the single empty-string element only tells it the element
     * type.
     */
    static ArrayList<String> cache_vctItems;

    static {
        cache_vctItems = new ArrayList<>();
        cache_vctItems.add("");
    }

    public void writeTo(JceOutputStream _os) {
        // A null list is left out of the stream, and reading it back yields null again.
        if (null != this.vctItems) {
            _os.write(this.vctItems, 0);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.vctItems = (ArrayList<String>) _is.read(cache_vctItems, 0, false);
    }

}
