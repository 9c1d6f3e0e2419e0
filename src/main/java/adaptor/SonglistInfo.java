/*
 * An empty JCE struct: the public no-argument constructor is the only way to make one, and both
 * writeTo and readFrom do nothing, so an instance encodes to no tagged fields and any decode
 * leaves it as it was.
 */
package adaptor;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * One song-list entry of a search result (Body tag 7, item_songlist). No caller reads or writes a
 * field of it, so it declares none: it writes nothing, and readFrom passes over whatever tags a
 * peer sends, so a list of entries still decodes (to entries with no fields).
 */
public final class SonglistInfo
        extends JceStruct {
    private static final long serialVersionUID = 0L;

    public SonglistInfo() {
    }

    public void writeTo(JceOutputStream stream) {
    }

    public void readFrom(JceInputStream stream) {
    }
}
