/*
 * Carries a byte code, a data byte array, an optional sec byte array and an isCompressed flag as
 * JCE tags 0 to 3. Tags 0 and 1 are required when reading. writeTo always writes code, data and
 * isCompressed, and writes sec only when non-null. readFrom uses static one-byte arrays as
 * templates for the two byte-array tags.
 */
package MileRio;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ResPackTunnel extends JceStruct {
    public byte code = 0;

    /**
     * Tag 1. It is required on read and written without a null check, unlike sec.
     */
    public byte[] data = null;

    /**
     * Tag 2, optional on read and left out of the encoding while null.
     */
    public byte[] sec = null;

    /**
     * Tag 3. It is true by default and always written, so a default object encodes isCompressed as
     * true.
     */
    public boolean isCompressed = true;

    public ResPackTunnel() {
        setCode(this.code);
        setData(this.data);
        setSec(this.sec);
        setIsCompressed(this.isCompressed);
    }

    public ResPackTunnel(byte code, byte[] data, byte[] sec, boolean isCompressed) {
        setCode(code);
        setData(data);
        setSec(sec);
        setIsCompressed(isCompressed);
    }

    public String className() {
        return "MileRio.ResPackTunnel";
    }

    public void setCode(byte code) {
        this.code = code;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setSec(byte[] sec) {
        this.sec = sec;
    }

    public void setIsCompressed(boolean isCompressed) {
        this.isCompressed = isCompressed;
    }

    public String fullClassName() {
        return "MileRio.ResPackTunnel";
    }

    /**
     * Only sec has a null check; data is handed to the stream as is.
     */
    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.write(this.code, 0);
        outputStream.write(this.data, 1);
        if (null != this.sec) {
            outputStream.write(this.sec, 2);
        }

        outputStream.write(this.isCompressed, 3);
    }

    /**
     * Static one-byte templates for tags 1 and 2, each holding a single zero byte. They are
     * created on the first readFrom and shared by all instances.
     */
    static byte[] cache_data;

    static byte[] cache_sec;

    /**
     * Reads the tags in writeTo's order; code and data are required, while sec and isCompressed
     * are optional.
     */
    @Override
    public void readFrom(JceInputStream inputStream) {

        this.setCode(inputStream.read(this.code, 0, true));
        if (cache_data == null) {
            cache_data = new byte[1];
            byte dataDefault = 0;
            cache_data[0] = dataDefault;
        }

        this.setData(inputStream.read(cache_data, 1, true));
        if (cache_sec == null) {
            cache_sec = new byte[1];
            byte secDefault = 0;
            cache_sec[0] = secDefault;
        }

        this.setSec(inputStream.read(cache_sec, 2, false));
        // The current isCompressed value is passed as the value argument, which is true on a fresh
        // object.
        this.setIsCompressed(inputStream.read(this.isCompressed, 3, false));
    }

    @Override
    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.code, "code");
        displayer.display(this.data, "data");
        displayer.display(this.sec, "sec");
        displayer.display(this.isCompressed, "isCompressed");
    }

    /**
     * Casts without a type check, so o must be a non-null ResPackTunnel; all four fields must
     * match for true.
     */
    @Override
    public boolean equals(Object o) {
        ResPackTunnel other = (ResPackTunnel) o;
        return JceUtil.equals(this.code, other.code) && JceUtil.equals(this.data, other.data) && JceUtil.equals(this.sec, other.sec) && JceUtil
                .equals(this.isCompressed, other.isCompressed);
    }

    /**
     * If super.clone throws, assert false fires only with assertions enabled; otherwise null is
     * returned.
     */
    @Override
    public Object clone() {
        Object o = null;

        try {
            o = super.clone();
            return o;
        } catch (CloneNotSupportedException e) {
            assert false;

            return o;
        }
    }

    public byte getCode() {
        return code;
    }

    /**
     * Returns the array itself, so a caller that writes into it changes this struct's data.
     */
    public byte[] getData() {
        return data;
    }

    public byte[] getSec() {
        return sec;
    }

    public boolean getIsCompressed() {
        return isCompressed;
    }

}
