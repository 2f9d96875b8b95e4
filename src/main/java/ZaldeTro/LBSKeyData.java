package ZaldeTro;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * The cell the device is in. All tags are required on read.
 */
public final class LBSKeyData extends JceStruct {
    public int mcc = 0;
    public int mnc = 0;
    public int lac = 0;
    public int cellId = 0;

    public String className() { return "ZaldeTro.LBSKeyData"; }

    public String fullClassName() { return "ZaldeTro.LBSKeyData"; }

    public LBSKeyData() {
        setMcc(this.mcc);
        setMnc(this.mnc);
        setLac(this.lac);
        setCellId(this.cellId);
    }

    public LBSKeyData(int mcc, int mnc, int lac, int cellId) {
        setMcc(mcc);
        setMnc(mnc);
        setLac(lac);
        setCellId(cellId);
    }

    public void setMcc(int mcc) {
        this.mcc = mcc;
    }

    public void setMnc(int mnc) {
        this.mnc = mnc;
    }

    public void setLac(int lac) {
        this.lac = lac;
    }

    public void setCellId(int cellId) {
        this.cellId = cellId;
    }

    public boolean equals(Object o) {
        LBSKeyData t = (LBSKeyData) o;
        return JceUtil.equals(this.mcc, t.mcc) && JceUtil.equals(this.mnc, t.mnc) && JceUtil.equals(this.lac, t.lac) && JceUtil.equals(this.cellId, t.cellId);
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert (false);
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.mcc, 0);
        _os.write(this.mnc, 1);
        _os.write(this.lac, 2);
        _os.write(this.cellId, 3);
    }

    public void readFrom(JceInputStream _is) {
        setMcc(_is.read(this.mcc, 0, true));
        setMnc(_is.read(this.mnc, 1, true));
        setLac(_is.read(this.lac, 2, true));
        setCellId(_is.read(this.cellId, 3, true));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.mcc, "mcc");
        _ds.display(this.mnc, "mnc");
        _ds.display(this.lac, "lac");
        _ds.display(this.cellId, "cellId");
    }
}
