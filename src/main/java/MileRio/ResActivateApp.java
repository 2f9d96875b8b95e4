/*
 * Holds a byte result code, a sid string, a UUIDInfo struct and a short error code as JCE tags 0
 * to 3. writeTo always writes code and error_code, and writes sid and uuid only when non-null.
 * readFrom requires only tag 0 and decodes uuid against a static template shared by all instances.
 */
package MileRio;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ResActivateApp extends JceStruct {
    /**
     * Tag 0, the only tag readFrom requires.
     */
    public byte code = 0;

    public String sid = "";

    public UUIDInfo uuid = null;

    public short error_code = 0;

    public ResActivateApp() {
        setCode(this.code);
        setSid(this.sid);
        setUuid(this.uuid);
        setError_code(this.error_code);
    }

    public ResActivateApp(byte code, String sid, UUIDInfo uuid, short error_code) {
        setCode(code);
        setSid(sid);
        setUuid(uuid);
        setError_code(error_code);
    }

    public String className() {
        return "MileRio.ResActivateApp";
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

    public void setError_code(short error_code) {
        this.error_code = error_code;
    }

    public String fullClassName() {
        return "MileRio.ResActivateApp";
    }

    /**
     * Tags 1 and 2 are skipped when null, so an object built with a null uuid encodes only tags 0,
     * 1 and 3.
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

        outputStream.write(this.error_code, 3);
    }

    /**
     * Static template for decoding tag 2, created on the first readFrom and reused by every
     * instance afterwards.
     */
    static UUIDInfo cache_uuid;

    /**
     * Reads code as required, then sid, uuid and error_code as optional, matching writeTo's tag
     * order.
     */
    @Override
    public void readFrom(JceInputStream inputStream) {

        this.setCode(inputStream.read(this.code, 0, true));
        this.setSid(inputStream.readString(1, false));
        if (cache_uuid == null) {
            cache_uuid = new UUIDInfo();
        }

        this.setUuid((UUIDInfo) inputStream.read(cache_uuid, 2, false));
        this.setError_code(inputStream.read(this.error_code, 3, false));
    }

    /**
     * The label for error_code matches its field name here, unlike the camel-case fields in
     * sibling structs.
     */
    @Override
    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.code, "code");
        displayer.display(this.sid, "sid");
        displayer.display(this.uuid, "uuid");
        displayer.display(this.error_code, "error_code");
    }

    /**
     * Casts without a type check, so o must be a non-null ResActivateApp; all four fields must
     * match for true.
     */
    @Override
    public boolean equals(Object o) {
        ResActivateApp other = (ResActivateApp) o;
        return JceUtil.equals(this.code, other.code) && JceUtil.equals(this.sid, other.sid) && JceUtil.equals(this.uuid, other.uuid) && JceUtil.equals(this.error_code, other.error_code);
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

    public short getError_code() {
        return error_code;
    }
}
