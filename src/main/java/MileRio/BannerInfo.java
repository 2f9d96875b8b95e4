/*
 * Serialises a banner's width and height as two JCE shorts under tags 0 and 1. Both are always
 * written and readFrom fails if either is missing; display prints them with their names.
 */
package MileRio;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * The banner's size in pixels. Both tags are required on read.
 */
public final class BannerInfo extends JceStruct {
    public short width = 0;
    public short height = 0;

    public String className() { return "MileRio.BannerInfo"; }

    public String fullClassName() { return "MileRio.BannerInfo"; }

    /**
     * Re-sets both sides to their initializers, so a fresh banner is 0 by 0.
     */
    public BannerInfo() {
        setWidth(this.width);
        setHeight(this.height);
    }

    public BannerInfo(short width, short height) {
        setWidth(width);
        setHeight(height);
    }

    public void setWidth(short width) {
        this.width = width;
    }

    public void setHeight(short height) {
        this.height = height;
    }

    /**
     * Equal only when both width and height match.
     */
    public boolean equals(Object o) {
        BannerInfo t = (BannerInfo) o;
        return JceUtil.equals(this.width, t.width) && JceUtil.equals(this.height, t.height);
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

    /**
     * Each side is a short, so nothing above 32767 fits; a caller narrowing an int has to keep it
     * in that range.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.width, 0);
        _os.write(this.height, 1);
    }

    public void readFrom(JceInputStream _is) {
        setWidth(_is.read(this.width, 0, true));
        setHeight(_is.read(this.height, 1, true));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.width, "width");
        _ds.display(this.height, "height");
    }
}
