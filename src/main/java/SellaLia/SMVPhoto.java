package SellaLia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wire form of a photo entry: type at tag 0 and two strings at tags 1 and 2, all optional on
 * decode.
 */
public final class SMVPhoto extends JceStruct
{
    private static final long serialVersionUID = 0L;
    public int type;
    @Nullable
    public String mid_1;
    @Nullable
    public String mid_2;

    public SMVPhoto()
    {
        type = 0;
        mid_1 = "";
        mid_2 = "";
    }

    public SMVPhoto(int type)
    {
        this.type = 0;
        mid_1 = "";
        mid_2 = "";
        this.type = type;
    }

    public SMVPhoto(int type, String mid_1)
    {
        this.type = 0;
        this.mid_1 = "";
        mid_2 = "";
        this.type = type;
        this.mid_1 = mid_1;
    }

    public SMVPhoto(int type, String mid_1, String mid_2)
    {
        this.type = 0;
        this.mid_1 = "";
        this.mid_2 = "";
        this.type = type;
        this.mid_1 = mid_1;
        this.mid_2 = mid_2;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(type, 0);
        // A null mid_1 or mid_2 is left out of the output entirely rather than written as an empty
        // string.
        if(mid_1 != null)
            jceoutputstream.write(mid_1, 1);
        if(mid_2 != null)
            jceoutputstream.write(mid_2, 2);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        type = jceinputstream.read(type, 0, false);
        mid_1 = jceinputstream.readString(1, false);
        mid_2 = jceinputstream.readString(2, false);
    }
}
