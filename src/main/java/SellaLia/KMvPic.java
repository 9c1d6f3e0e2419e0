package SellaLia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Picture reference carried as tag 23 of KMvInfo; its own tags are 0 and 1.
 */
public final class KMvPic extends JceStruct {
    private static final long serialVersionUID = 0L;
    public int image_id = 0;
    @Nullable
    public String image_mid = "";

    public KMvPic()
    {
    }
    public KMvPic(int image_id)
    {
        this.image_id = image_id;
    }
    public KMvPic(int image_id, String image_mid)
    {
        this.image_id = image_id;
        this.image_mid = image_mid;
    }
    /**
     * image_id is always written; image_mid only when non-null.
     */
    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.write(this.image_id, 0);
        if (null != this.image_mid) {
            _os.write(this.image_mid, 1);
        }
    }

    /**
     * Both tags are optional, so an empty struct decodes to image_id unchanged and image_mid as
     * readString returns it.
     */
    @Override
    public void readFrom(JceInputStream _is)
    {
        this.image_id = _is.read(this.image_id, 0, false);
        this.image_mid = _is.readString(1, false);
    }

}
