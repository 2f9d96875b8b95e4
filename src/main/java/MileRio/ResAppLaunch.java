/*
 * Carries a reply with a byte code, system and app settings, a sid, a UUIDInfo, a short error code
 * and a debug flag as JCE tags 0 to 6. Only tag 0 is required on read. writeTo always writes code,
 * errorCode and isDebugMode, but writes the three struct fields and sid only when non-null.
 * readFrom decodes the nested structs against static templates that are created lazily and shared
 * by every instance.
 */
package MileRio;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 服务器对APP启动的回应
 */
public final class ResAppLaunch extends JceStruct {

    /**
     * Tag 0, required when reading.
     */
    public byte code = 0;

    public SysSettings sysSettings = null;

    public AppSettings appSettings = null;

    public String sid = "";

    public UUIDInfo uuid = null;

    public short errorCode = 0;

    /**
     * Tag 6. It starts true, so a default-constructed reply encodes isDebugMode as true.
     */
    public boolean isDebugMode = true;

    /**
     * Each setter assigns a field its own declared default, so the object ends up matching the
     * field initialisers.
     */
    public ResAppLaunch() {

        this.setCode(this.code);
        this.setSysSettings(this.sysSettings);
        this.setAppSettings(this.appSettings);
        this.setSid(this.sid);
        this.setUuid(this.uuid);
        this.setErrorCode(this.errorCode);
        this.setIsDebugMode(this.isDebugMode);
    }

    /**
     * Stores every argument as given, nulls included; a null struct or sid later drops its tag in
     * writeTo.
     */
    public ResAppLaunch(byte code, SysSettings sysSettings, AppSettings appSettings, String sid, UUIDInfo uuid, short errorCode, boolean isDebugMode) {
        this.setCode(code);
        this.setSysSettings(sysSettings);
        this.setAppSettings(appSettings);
        this.setSid(sid);
        this.setUuid(uuid);
        this.setErrorCode(errorCode);
        this.setIsDebugMode(isDebugMode);
    }

    public String className() {
        return "MileRio.ResAppLaunch";
    }

    public void setCode(byte code) {
        this.code = code;
    }

    public void setSysSettings(SysSettings sysSettings) {
        this.sysSettings = sysSettings;
    }

    public void setAppSettings(AppSettings appSettings) {
        this.appSettings = appSettings;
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

    public void setIsDebugMode(boolean isDebugMode) {
        this.isDebugMode = isDebugMode;
    }

    public String fullClassName() {
        return "MileRio.ResAppLaunch";
    }

    /**
     * With only defaults set, sysSettings, appSettings and uuid are null, so the output has tags
     * 0, 3, 5 and 6, with tag 3 holding the empty sid.
     */
    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.write(this.code, 0);
        if (null != this.sysSettings) {
            outputStream.write(this.sysSettings, 1);
        }

        if (null != this.appSettings) {
            outputStream.write(this.appSettings, 2);
        }

        if (null != this.sid) {
            outputStream.write(this.sid, 3);
        }

        if (null != this.uuid) {
            outputStream.write(this.uuid, 4);
        }

        outputStream.write(this.errorCode, 5);
        outputStream.write(this.isDebugMode, 6);
    }

    /**
     * Static templates for tags 1, 2 and 4, shared across all ResAppLaunch instances and each
     * created on the first readFrom.
     */
    static SysSettings cacheSysSettings;

    static AppSettings cacheAppSettings;

    static UUIDInfo cacheUuid;

    /**
     * Mirrors writeTo's tag order. For errorCode and isDebugMode the current field value is passed
     * as the value argument, which on a fresh object is 0 and true.
     */
    @Override
    public void readFrom(JceInputStream inputStream) {

        this.setCode(inputStream.read(this.code, 0, true));
        if (cacheSysSettings == null) {
            cacheSysSettings = new SysSettings();
        }

        this.setSysSettings((SysSettings) inputStream.read(cacheSysSettings, 1, false));
        if (cacheAppSettings == null) {
            cacheAppSettings = new AppSettings();
        }

        // appSettings is decoded from tag 2 against its own template, separate from the tag 1
        // sysSettings read above.
        this.setAppSettings((AppSettings) inputStream.read(cacheAppSettings, 2, false));
        this.setSid(inputStream.readString(3, false));
        if (cacheUuid == null) {
            cacheUuid = new UUIDInfo();
        }

        this.setUuid((UUIDInfo) inputStream.read(cacheUuid, 4, false));
        this.setErrorCode(inputStream.read(this.errorCode, 5, false));
        this.setIsDebugMode(inputStream.read(this.isDebugMode, 6, false));
    }

    /**
     * The labels error_code and is_debug_mode differ from the Java field names.
     */
    @Override
    public void display(StringBuilder builder, int level) {
        JceDisplayer jceDisplay = new JceDisplayer(builder, level);
        jceDisplay.display(this.code, "code");
        jceDisplay.display(this.sysSettings, "sysSettings");
        jceDisplay.display(this.appSettings, "appSettings");
        jceDisplay.display(this.sid, "sid");
        jceDisplay.display(this.uuid, "uuid");
        jceDisplay.display(this.errorCode, "error_code");
        jceDisplay.display(this.isDebugMode, "is_debug_mode");
    }

    /**
     * Casts without a type check, so o must be a non-null ResAppLaunch; all seven fields must
     * match for true.
     */
    @Override
    public boolean equals(Object o) {
        ResAppLaunch other = (ResAppLaunch) o;
        return JceUtil.equals(this.code, other.code) && JceUtil.equals(this.sysSettings, other.sysSettings) && JceUtil.equals(this.appSettings, other.appSettings)
                && JceUtil.equals(this.sid, other.sid) && JceUtil.equals(this.uuid, other.uuid) && JceUtil.equals(this.errorCode, other.errorCode)
                && JceUtil.equals(this.isDebugMode, other.isDebugMode);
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


    /**
     * Getters return the fields directly; struct results are the same objects this reply holds.
     */
    public byte getCode() {
        return code;
    }

    public SysSettings getSysSettings() {
        return sysSettings;
    }

    public AppSettings getAppSettings() {
        return appSettings;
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

    public boolean getIsDebugMode() {
        return isDebugMode;
    }

}
