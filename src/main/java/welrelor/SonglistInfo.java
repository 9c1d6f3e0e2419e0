package welrelor;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Song list entry, carried in SearchRsp at tag 7. No tag is required, so any subset of fields may
 * be present in the stream.
 */
public final class SonglistInfo extends JceStruct {
    private static final long serialVersionUID = 0L;
    @Nullable
    public String strSonglistId = "";
    @Nullable
    public String strSonglistName = "";
    /**
     * songNum and listenNum are ints, unlike the long counters elsewhere. Values above
     * Integer.MAX_VALUE cannot be held.
     */
    public int songNum = 0;
    public int listenNum = 0;
    @Nullable
    public String strLogoUrl = "";
    @Nullable
    public String strAuthorNick = "";
    @Nullable
    public String strFlagUrl = "";

    public SonglistInfo() {
    }

    public SonglistInfo(String strSonglistId) {
        this.strSonglistId = strSonglistId;
    }

    public SonglistInfo(String strSonglistId, String strSonglistName) {
        this.strSonglistId = strSonglistId;
        this.strSonglistName = strSonglistName;
    }

    public SonglistInfo(String strSonglistId, String strSonglistName, int songNum) {
        this.strSonglistId = strSonglistId;
        this.strSonglistName = strSonglistName;
        this.songNum = songNum;
    }

    public SonglistInfo(String strSonglistId, String strSonglistName, int songNum, int listenNum) {
        this.strSonglistId = strSonglistId;
        this.strSonglistName = strSonglistName;
        this.songNum = songNum;
        this.listenNum = listenNum;
    }

    public SonglistInfo(String strSonglistId, String strSonglistName, int songNum, int listenNum, String strLogoUrl) {
        this.strSonglistId = strSonglistId;
        this.strSonglistName = strSonglistName;
        this.songNum = songNum;
        this.listenNum = listenNum;
        this.strLogoUrl = strLogoUrl;
    }

    public SonglistInfo(String strSonglistId, String strSonglistName, int songNum, int listenNum, String strLogoUrl, String strAuthorNick) {
        this.strSonglistId = strSonglistId;
        this.strSonglistName = strSonglistName;
        this.songNum = songNum;
        this.listenNum = listenNum;
        this.strLogoUrl = strLogoUrl;
        this.strAuthorNick = strAuthorNick;
    }

    public SonglistInfo(String strSonglistId, String strSonglistName, int songNum, int listenNum, String strLogoUrl, String strAuthorNick, String strFlagUrl) {
        this.strSonglistId = strSonglistId;
        this.strSonglistName = strSonglistName;
        this.songNum = songNum;
        this.listenNum = listenNum;
        this.strLogoUrl = strLogoUrl;
        this.strAuthorNick = strAuthorNick;
        this.strFlagUrl = strFlagUrl;
    }

    /**
     * Null strings are omitted from the stream. The two counts are always written, at tags 2 and
     * 3.
     */
    public void writeTo(JceOutputStream stream) {
        if(this.strSonglistId != null) {
            stream.write(this.strSonglistId, 0);
        }

        if(this.strSonglistName != null) {
            stream.write(this.strSonglistName, 1);
        }

        stream.write(this.songNum, 2);
        stream.write(this.listenNum, 3);
        if(this.strLogoUrl != null) {
            stream.write(this.strLogoUrl, 4);
        }

        if(this.strAuthorNick != null) {
            stream.write(this.strAuthorNick, 5);
        }

        if(this.strFlagUrl != null) {
            stream.write(this.strFlagUrl, 6);
        }
    }

    /**
     * Each string takes whatever readString returns for its tag. The counts keep their current
     * values when their tag is absent.
     */
    public void readFrom(JceInputStream stream) {
        this.strSonglistId = stream.readString(0, false);
        this.strSonglistName = stream.readString(1, false);
        this.songNum = stream.read(this.songNum, 2, false);
        this.listenNum = stream.read(this.listenNum, 3, false);
        this.strLogoUrl = stream.readString(4, false);
        this.strAuthorNick = stream.readString(5, false);
        this.strFlagUrl = stream.readString(6, false);
    }
}
