package track_info;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Struct with twelve fields whose tags run 0 to 11 in declaration order. Nullable strings and the
 * singers list are skipped when null.
 */
final public class SMV extends JceStruct {

    private static final long serialVersionUID = 0;

    /**
     * id is always written, so an SMV built with no arguments still sends 0 under tag 0.
     */
    public long id = 0l;
    @Nullable
    public String vid = "";
    @Nullable
    public String name = "";
    @Nullable
    public String title = "";
    @Nullable
    public ArrayList<SSinger> singers = null;
    public int type = 0;
    public int version = 0;
    public int language = 0;
    public int genre = 0;
    public int area = 0;
    @Nullable
    public String time_public = "";
    public int status = 0;

    /**
     * Keeps the defaults: id 0, empty strings, a null singers list and zero ints.
     */
    public SMV() {
    }

    public SMV(long id) {
        this.id = id;
    }

    public SMV(long id, String vid) {
        this.id = id;
        this.vid = vid;
    }

    public SMV(long id, String vid, String name) {
        this.id = id;
        this.vid = vid;
        this.name = name;
    }

    public SMV(long id, String vid, String name, String title) {
        this.id = id;
        this.vid = vid;
        this.name = name;
        this.title = title;
    }

    /**
     * Shorter constructors leave singers null, so tag 4 is then left out of the output.
     */
    public SMV(long id, String vid, String name, String title,
            ArrayList<SSinger> singers) {
        this.id = id;
        this.vid = vid;
        this.name = name;
        this.title = title;
        this.singers = singers;
    }

    public SMV(long id, String vid, String name, String title,
            ArrayList<SSinger> singers, int type) {
        this.id = id;
        this.vid = vid;
        this.name = name;
        this.title = title;
        this.singers = singers;
        this.type = type;
    }

    public SMV(long id, String vid, String name, String title,
            ArrayList<SSinger> singers, int type, int version) {
        this.id = id;
        this.vid = vid;
        this.name = name;
        this.title = title;
        this.singers = singers;
        this.type = type;
        this.version = version;
    }

    public SMV(long id, String vid, String name, String title,
            ArrayList<SSinger> singers, int type, int version, int language) {
        this.id = id;
        this.vid = vid;
        this.name = name;
        this.title = title;
        this.singers = singers;
        this.type = type;
        this.version = version;
        this.language = language;
    }

    public SMV(long id, String vid, String name, String title,
            ArrayList<SSinger> singers, int type, int version, int language,
            int genre) {
        this.id = id;
        this.vid = vid;
        this.name = name;
        this.title = title;
        this.singers = singers;
        this.type = type;
        this.version = version;
        this.language = language;
        this.genre = genre;
    }

    public SMV(long id, String vid, String name, String title,
            ArrayList<SSinger> singers, int type, int version, int language,
            int genre, int area) {
        this.id = id;
        this.vid = vid;
        this.name = name;
        this.title = title;
        this.singers = singers;
        this.type = type;
        this.version = version;
        this.language = language;
        this.genre = genre;
        this.area = area;
    }

    public SMV(long id, String vid, String name, String title,
            ArrayList<SSinger> singers, int type, int version, int language,
            int genre, int area, String time_public) {
        this.id = id;
        this.vid = vid;
        this.name = name;
        this.title = title;
        this.singers = singers;
        this.type = type;
        this.version = version;
        this.language = language;
        this.genre = genre;
        this.area = area;
        this.time_public = time_public;
    }

    /**
     * Sets every field; their tags follow parameter order from 0 to 11.
     */
    public SMV(long id, String vid, String name, String title,
            ArrayList<SSinger> singers, int type, int version, int language,
            int genre, int area, String time_public, int status) {
        this.id = id;
        this.vid = vid;
        this.name = name;
        this.title = title;
        this.singers = singers;
        this.type = type;
        this.version = version;
        this.language = language;
        this.genre = genre;
        this.area = area;
        this.time_public = time_public;
        this.status = status;
    }

    /**
     * The tag numbers are the wire contract. Inserting or reordering a field here without matching
     * readFrom breaks round trips.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(id, 0);
        if (vid != null) {
            _os.write(vid, 1);
        }
        if (name != null) {
            _os.write(name, 2);
        }
        if (title != null) {
            _os.write(title, 3);
        }
        // A null singers list is skipped, while an empty list is still written as a zero-length
        // list.
        if (singers != null) {
            _os.write(singers, 4);
        }
        _os.write(type, 5);
        _os.write(version, 6);
        _os.write(language, 7);
        _os.write(genre, 8);
        _os.write(area, 9);
        if (time_public != null) {
            _os.write(time_public, 10);
        }
        _os.write(status, 11);
    }

    /**
     * The one SSinger is a type template for decoding tag 4 and is never handed out as data.
     */
    static ArrayList<SSinger> cache_singers;
    static {
        cache_singers = new ArrayList<SSinger>();
        SSinger idx_singers = new SSinger();
        cache_singers.add(idx_singers);
    }

    /**
     * All tags are optional, and absent int tags keep the current values. Strings are read without
     * a default, so missing text tags do not keep the empty-string initial values.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        id = _is.read(id, 0, false);
        vid = _is.readString(1, false);
        name = _is.readString(2, false);
        title = _is.readString(3, false);
        // The SSinger list is decoded using the element type of the shared prototype.
        singers = (ArrayList<SSinger>) _is.read(cache_singers, 4, false);
        type = _is.read(type, 5, false);
        version = _is.read(version, 6, false);
        language = _is.read(language, 7, false);
        genre = _is.read(genre, 8, false);
        area = _is.read(area, 9, false);
        time_public = _is.readString(10, false);
        status = _is.read(status, 11, false);
    }

}
