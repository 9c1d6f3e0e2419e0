package calvavio;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Request carrying a uid and an optional list of DataAbstract entries under tag 1.
 */
public final class GetCommDataReq extends JceStruct
{

    private static final long serialVersionUID = 0L;

    public GetCommDataReq()
    {
        uUid = 0L;
        vctDataAbstract = null;
    }

    public GetCommDataReq(long uUid)
    {
        this.uUid = 0L;
        vctDataAbstract = null;
        this.uUid = uUid;
    }

    public GetCommDataReq(long uUid, ArrayList<DataAbstract> vctDataAbstract)
    {
        this.uUid = 0L;
        this.vctDataAbstract = null;
        this.uUid = uUid;
        this.vctDataAbstract = vctDataAbstract;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(uUid, 0);
        if(vctDataAbstract != null)
            jceoutputstream.write(vctDataAbstract, 1);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        uUid = jceinputstream.read(uUid, 0, false);
        // The cache list holds one sample element so read can learn the element type; the decoded
        // list replaces it.
        vctDataAbstract = (ArrayList)jceinputstream.read(cache_vctDataAbstract, 1, false);
    }

    public long uUid;
    @Nullable
    public ArrayList<DataAbstract> vctDataAbstract;
    static ArrayList<DataAbstract> cache_vctDataAbstract;

    /**
     * The single default DataAbstract only marks the element type for decoding.
     */
    static 
    {
        cache_vctDataAbstract = new ArrayList<>();
        DataAbstract element = new DataAbstract();
        cache_vctDataAbstract.add(element);
    }
}
