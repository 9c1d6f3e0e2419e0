package adaptor;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * A Jce struct with two fields, type under tag 0 and word under tag 1. The same tags must be kept
 * in writeTo and readFrom.
 */
public final class QcItem extends JceStruct
{
    private static final long serialVersionUID = 0L;
    public int type = 0;
    @Nullable
    public String word = "";

    public QcItem() {
    }

    public QcItem(int type) {
        this.type = type;
    }

    public QcItem(int type, String word) {
        this.type = type;
        this.word = word;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.type, 0);
        // A null word is left out of the stream, and on reading a missing tag 1 may give null
        // rather than "".
        if (null != this.word) {
            _os.write(this.word, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.type = _is.read(this.type, 0, false);
        this.word = _is.readString(1, false);
    }
}
