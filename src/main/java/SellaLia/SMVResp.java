package SellaLia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SMVResp extends JceStruct
{
    private static final long serialVersionUID = 0L;
    @Nullable
    public ArrayList<SMV> mvs;
    /**
     * Holds one default SMV as the element-type sample needed to decode each entry of mvs.
     */
    static ArrayList<SMV> cache_mvs = new ArrayList<SMV>();

    public SMVResp()
    {
        mvs = null;
    }

    public SMVResp(ArrayList<SMV> mvs)
    {
        this.mvs = null;
        this.mvs = mvs;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // A null mvs is omitted; readFrom treats tag 0 as optional, so such a payload still
        // decodes.
        if(mvs != null)
            jceoutputstream.write(mvs, 0);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        mvs = (ArrayList<SMV>)jceinputstream.read(cache_mvs, 0, false);
    }

    static
    {
        SMV smv = new SMV();
        cache_mvs.add(smv);
    }
}
