/*
 * Holds a byte code, a sid string, a UUIDInfo and a short error code as JCE tags 0 to 3, the same
 * layout ResActivateApp uses. writeTo always writes code and errorCode and writes sid and uuid
 * only when non-null. readFrom requires only tag 0 and decodes uuid against a static template.
 */
package MileRio;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ResClickAD extends JceStruct {
    /**
     * Tag 0, the only tag required when reading.
     */
    public byte code = 0;

    public String sid = "";

    public UUIDInfo uuid = null;

    public short errorCode = 0;

    public ResClickAD() {
        setCode(this.code);
        setSid(this.sid);
        setUuid(this.uuid);
        setErrorCode(this.errorCode);
    }

    public ResClickAD(byte code, String sid, UUIDInfo uuid, short errorCode) {
        setCode(code);
        setSid(sid);
        setUuid(uuid);
        setErrorCode(errorCode);
    }

    public String className() {
        return "MileRio.ResClickAD";
    }

    public void setCode(byte code) {
        this.code = code;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setUuid(UUIDInfo uuid) {
        this.uuid = uuid;
    }

    public void setErrorCode(short errorCode) {
        this.errorCode = errorCode;
    }

    public String fullClassName() {
        return "MileRio.ResClickAD";
    }

    /**
     * code and errorCode are always written; sid and uuid are written only when non-null, so a
     * null uuid leaves tags 0, 1 and 3.
     */
    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.write(this.code, 0);
        if (null != this.sid) {
            outputStream.write(this.sid, 1);
        }

        if (null != this.uuid) {
            outputStream.write(this.uuid, 2);
        }

        outputStream.write(this.errorCode, 3);
    }

    /**
     * Static template for tag 2, created on the first readFrom and shared by all ResClickAD
     * instances.
     */
    static UUIDInfo cacheUuid;

    /**
     * Reads the tags in writeTo's order; only code is marked required.
     */
    @Override
    public void readFrom(JceInputStream inputStream) {

        this.setCode(inputStream.read(this.code, 0, true));
        this.setSid(inputStream.readString(1, false));
        if (cacheUuid == null) {
            cacheUuid = new UUIDInfo();
        }

        this.setUuid((UUIDInfo) inputStream.read(cacheUuid, 2, false));
        this.setErrorCode(inputStream.read(this.errorCode, 3, false));
    }

    /**
     * errorCode is printed under the label error_code.
     */
    @Override
    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.code, "code");
        displayer.display(this.sid, "sid");
        displayer.display(this.uuid, "uuid");
        displayer.display(this.errorCode, "error_code");
    }

    /**
     * Casts without a type check, so o must be a non-null ResClickAD; all four fields must match
     * for true.
     */
    @Override
    public boolean equals(Object o) {
        ResClickAD other = (ResClickAD) o;
        return JceUtil.equals(this.code, other.code) && JceUtil.equals(this.sid, other.sid) && JceUtil.equals(this.uuid, other.uuid) && JceUtil.equals(this.errorCode, other.errorCode);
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

    public String getSid() {
        return sid;
    }

    public UUIDInfo getUuid() {
        return uuid;
    }

    public short getErrorCode() {
        return errorCode;
    }

}
