/*
 * Wraps a byte code, two strings, a byte-array payload, an optional second byte array and a
 * compression flag in a JCE tagged message under tags 0 to 5. Tags 0 to 3 are written
 * unconditionally and read as required; sec at tag 4 is written only when non-null, and tag 5 is
 * always written but read as optional. readFrom uses two static one-byte arrays, shared by all
 * instances, as templates telling the stream to decode byte arrays at tags 3 and 4.
 */
package MileRio;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ReqPackTunnel extends JceStruct {

    /**
     * A signed byte on the wire at tag 0; defaults to 0.
     */
    public byte code = (byte) 0;
    public String os = "";
    public String sdkVersion = "";
    public byte[] data = null;
    public byte[] sec = null;
    /**
     * Defaults to true, which is also what a new instance keeps when tag 5 is absent on read.
     */
    public boolean isCompressed = true;

    /**
     * Reapplies the initialisers through the setters: code 0, empty os and sdkVersion, null data
     * and sec, isCompressed true.
     */
    public ReqPackTunnel() {
        setCode(code);
        setOs(os);
        setSdkVersion(sdkVersion);
        setData(data);
        setSec(sec);
        setIsCompressed(isCompressed);
    }

    public ReqPackTunnel(byte code, String os, String sdkVersion, byte[] data, byte[] sec, boolean isCompressed) {
        setCode(code);
        setOs(os);
        setSdkVersion(sdkVersion);
        setData(data);
        setSec(sec);
        setIsCompressed(isCompressed);
    }

    /**
     * className and fullClassName return the same qualified name.
     */
    public String className() {
        return "MileRio.ReqPackTunnel";
    }

    public String fullClassName() {
        return "MileRio.ReqPackTunnel";
    }

    public byte getCode() {
        return code;
    }

    public void setCode(byte code) {
        this.code = code;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getSec() {
        return sec;
    }

    public void setSec(byte[] sec) {
        this.sec = sec;
    }

    public boolean getIsCompressed() {
        return isCompressed;
    }

    public void setIsCompressed(boolean isCompressed) {
        this.isCompressed = isCompressed;
    }

    /**
     * All six fields, both byte arrays included, are compared with JceUtil.equals in tag order.
     */
    public boolean equals(Object o) {
        ReqPackTunnel t = (ReqPackTunnel) o;
        return (JceUtil.equals(code, t.code) && JceUtil.equals(os, t.os) && JceUtil.equals(sdkVersion, t.sdkVersion) && JceUtil.equals(data, t.data) && JceUtil.equals(sec, t.sec) && JceUtil.equals(isCompressed, t.isCompressed));
    }

    public Object clone() {
        Object o = null;
        try {
            o = (ReqPackTunnel) super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    /**
     * Tags 0 to 3 and 5 have no null check, so only sec can be left out of the stream.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(code, 0);
        _os.write(os, 1);
        _os.write(sdkVersion, 2);
        _os.write(data, 3);
        if (sec != null) {
            _os.write(sec, 4);
        }
        _os.write(isCompressed, 5);
    }

    /**
     * Static templates created on first use and reused by every readFrom call.
     */
    static byte[] cache_data;
    static byte[] cache_sec;

    public void readFrom(JceInputStream _is) {
        setCode(_is.read(code, 0, true));
        setOs(_is.readString(1, true));
        setSdkVersion(_is.readString(2, true));
        // The one-byte array only marks tag 3 as a byte-array field for the read; tag 4 uses
        // cache_sec the same way.
        if (null == cache_data) {
            cache_data = new byte[1];
            cache_data[0] = 0;
        }
        setData(_is.read(cache_data, 3, true));
        if (null == cache_sec) {
            cache_sec = new byte[1];
            cache_sec[0] = 0;
        }
        // sec is optional to match writeTo, which skips tag 4 when sec is null.
        setSec(_is.read(cache_sec, 4, false));
        // The current flag is passed in as the fallback the stream returns when tag 5 is missing,
        // so a message without it decodes with isCompressed still true on a fresh instance.
        setIsCompressed(_is.read(isCompressed, 5, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(code, "code");
        _ds.display(os, "os");
        _ds.display(sdkVersion, "sdkVersion");
        _ds.display(data, "data");
        _ds.display(sec, "sec");
        _ds.display(isCompressed, "isCompressed");
    }
}
