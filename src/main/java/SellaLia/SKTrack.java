package SellaLia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Track record with nine tagged fields, 0 through 8, all optional when read.
 */
public final class SKTrack extends JceStruct {
    private static final long serialVersionUID = 0L;
    /**
     * Prototypes used by readFrom to learn the types of the singer list (tag 3) and media file
     * (tag 8).
     */
    static SMediaFile defaultFile;
    static ArrayList<SSinger> defaultSingers = new ArrayList();
    @Nullable
    public SMediaFile file;
    public short genre;
    public long id;
    public int status;
    @Nullable
    public ArrayList<SSinger> singers;
    public short language;
    @Nullable
    public String name;
    public int fnote;
    @Nullable
    public String mid;

    /**
     * Every constructor first resets all fields to these defaults and then applies its own
     * arguments, so fields it does not take always begin as zero, empty string or null.
     */
    public SKTrack() {
        this.id = 0;
        this.mid = "";
        this.name = "";
        this.singers = null;
        this.language = (short) 0;
        this.genre = (short) 0;
        this.status = 0;
        this.fnote = 0;
        this.file = null;
    }

    public SKTrack(long id) {
        // The argument is assigned after the reset, so the zero here is overwritten right away.
        this.id = 0;
        this.mid = "";
        this.name = "";
        this.singers = null;
        this.language = (short) 0;
        this.genre = (short) 0;
        this.status = 0;
        this.fnote = 0;
        this.file = null;
        this.id = id;
    }

    public SKTrack(long id, String mid) {
        this.id = 0;
        this.mid = "";
        this.name = "";
        this.singers = null;
        this.language = (short) 0;
        this.genre = (short) 0;
        this.status = 0;
        this.fnote = 0;
        this.file = null;
        this.id = id;
        this.mid = mid;
    }

    public SKTrack(long id, String mid, String name) {
        this.id = 0;
        this.mid = "";
        this.name = "";
        this.singers = null;
        this.language = (short) 0;
        this.genre = (short) 0;
        this.status = 0;
        this.fnote = 0;
        this.file = null;
        this.id = id;
        this.mid = mid;
        this.name = name;
    }

    public SKTrack(long id, String mid, String name, ArrayList<SSinger> singers) {
        this.id = 0;
        this.mid = "";
        this.name = "";
        this.singers = null;
        this.language = (short) 0;
        this.genre = (short) 0;
        this.status = 0;
        this.fnote = 0;
        this.file = null;
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.singers = singers;
    }

    public SKTrack(long id, String mid, String name, ArrayList<SSinger> singers, short language) {
        this.id = 0;
        this.mid = "";
        this.name = "";
        this.singers = null;
        this.language = (short) 0;
        this.genre = (short) 0;
        this.status = 0;
        this.fnote = 0;
        this.file = null;
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.singers = singers;
        this.language = language;
    }

    public SKTrack(long id, String mid, String name, ArrayList<SSinger> singers, short language, short genre) {
        this.id = 0;
        this.mid = "";
        this.name = "";
        this.singers = null;
        this.language = (short) 0;
        this.genre = (short) 0;
        this.status = 0;
        this.fnote = 0;
        this.file = null;
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.singers = singers;
        this.language = language;
        this.genre = genre;
    }

    public SKTrack(long id, String mid, String name, ArrayList<SSinger> singers, short language, short genre, int status) {
        this.id = 0;
        this.mid = "";
        this.name = "";
        this.singers = null;
        this.language = (short) 0;
        this.genre = (short) 0;
        this.status = 0;
        this.fnote = 0;
        this.file = null;
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.singers = singers;
        this.language = language;
        this.genre = genre;
        this.status = status;
    }

    public SKTrack(long id, String mid, String name, ArrayList<SSinger> singers, short language, short genre, int status, int fnote) {
        this.id = 0;
        this.mid = "";
        this.name = "";
        this.singers = null;
        this.language = (short) 0;
        this.genre = (short) 0;
        this.status = 0;
        this.fnote = 0;
        this.file = null;
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.singers = singers;
        this.language = language;
        this.genre = genre;
        this.status = status;
        this.fnote = fnote;
    }

    public SKTrack(long id, String mid, String name, ArrayList<SSinger> singers, short language, short genre, int status, int fnote, SMediaFile file) {
        // This constructor sets all nine fields, so every default above gets replaced.
        this.id = 0;
        this.mid = "";
        this.name = "";
        this.singers = null;
        this.language = (short) 0;
        this.genre = (short) 0;
        this.status = 0;
        this.fnote = 0;
        this.file = null;
        this.id = id;
        this.mid = mid;
        this.name = name;
        this.singers = singers;
        this.language = language;
        this.genre = genre;
        this.status = status;
        this.fnote = fnote;
        this.file = file;
    }

    /**
     * Tags are written in ascending order; the primitive fields are always written, while null
     * references are skipped.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.id, 0);
        if (this.mid != null) {
            jceOutputStream.write(this.mid, 1);
        }
        if (this.name != null) {
            jceOutputStream.write(this.name, 2);
        }
        if (this.singers != null) {
            jceOutputStream.write(this.singers, 3);
        }
        // language and genre are shorts, so values outside -32768..32767 must be narrowed before
        // they are stored here.
        jceOutputStream.write(this.language, 4);
        jceOutputStream.write(this.genre, 5);
        jceOutputStream.write(this.status, 6);
        jceOutputStream.write(this.fnote, 7);
        if (this.file != null) {
            jceOutputStream.write(this.file, 8);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Each primitive read passes the current field as its fallback, so a missing tag leaves
        // that field unchanged rather than zeroing it.
        this.id = jceInputStream.read(this.id, 0, false);
        this.mid = jceInputStream.readString(1, false);
        this.name = jceInputStream.readString(2, false);
        // The cast is unchecked; element typing comes only from the SSinger sample in
        // defaultSingers.
        this.singers = (ArrayList) jceInputStream.read(defaultSingers, 3, false);
        this.language = jceInputStream.read(this.language, 4, false);
        this.genre = jceInputStream.read(this.genre, 5, false);
        this.status = jceInputStream.read(this.status, 6, false);
        this.fnote = jceInputStream.read(this.fnote, 7, false);
        this.file = (SMediaFile) jceInputStream.read(defaultFile, 8, false);
    }

    static {
        SSinger singer = new SSinger();
        defaultSingers.add(singer);
        defaultFile = new SMediaFile();
    }
}
