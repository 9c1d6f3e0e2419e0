package renvolin;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class BirthInfo extends JceStruct {

    private static final long serialVersionUID = 0L;
    
    public byte cIsLunar = 0;
    public short siBirthYear = 0;
    public byte cBirthMon = 0;
    public byte cBirthDay = 0;

    public BirthInfo() {
    }

    public BirthInfo(byte cIsLunar) {
        this.cIsLunar = cIsLunar;
    }

    public BirthInfo(byte cIsLunar, short siBirthYear) {
        this.cIsLunar = cIsLunar;
        this.siBirthYear = siBirthYear;
    }

    public BirthInfo(byte cIsLunar, short siBirthYear, byte cBirthMon) {
        this.cIsLunar = cIsLunar;
        this.siBirthYear = siBirthYear;
        this.cBirthMon = cBirthMon;
    }

    public BirthInfo(byte cIsLunar, short siBirthYear, byte cBirthMon, byte cBirthDay) {
        this.cIsLunar = cIsLunar;
        this.siBirthYear = siBirthYear;
        this.cBirthMon = cBirthMon;
        this.cBirthDay = cBirthDay;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.cIsLunar, 0);
        _os.write(this.siBirthYear, 1);
        _os.write(this.cBirthMon, 2);
        _os.write(this.cBirthDay, 3);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Each read passes the current value as the default. An absent tag leaves the field
        // unchanged, which is 0 on a fresh instance.
        this.cIsLunar = _is.read(this.cIsLunar, 0, false);
        this.siBirthYear = _is.read(this.siBirthYear, 1, false);
        this.cBirthMon = _is.read(this.cBirthMon, 2, false);
        this.cBirthDay = _is.read(this.cBirthDay, 3, false);
    }
}
