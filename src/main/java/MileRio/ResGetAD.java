/*
 * Carries a reply with a byte code, a list of ads, system and app settings, a sid, a UUIDInfo and
 * a short error code as JCE tags 0 to 6. Tags 0 and 1 are required on read, and the ads list is
 * written without a null check. The settings, sid and uuid are written only when non-null.
 * readFrom decodes the list against a static one-element template list holding a default ADInfo,
 * and decodes the structs against static templates shared by every instance.
 */
package MileRio;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 服务器对请求广告的回应
 */
public final class ResGetAD extends JceStruct {

    public byte code = 0;

    /**
     * Tag 1, a raw ArrayList that readFrom decodes against an ADInfo template; the field starts
     * null yet is always written.
     */
    public ArrayList ads = null;

    public SysSettings sysSettings = null;

    public AppSettings appSettings = null;

    public String sid = "";

    public UUIDInfo uuid = null;

    public short errorCode = 0;

    /**
     * Each setter assigns a field its own declared default, leaving ads and every struct field
     * null.
     */
    public ResGetAD() {
        setCode(this.code);
        setAds(this.ads);
        setSysSettings(this.sysSettings);
        setAppSettings(this.appSettings);
        setSid(this.sid);
        setUuid(this.uuid);
        setErrorCode(this.errorCode);
    }

    /**
     * Keeps the given list reference rather than a copy, so later changes to that list appear in
     * this reply.
     */
    public ResGetAD(byte code, ArrayList ads, SysSettings sysSettings, AppSettings appSettings, String sid, UUIDInfo uuid, short errorCode) {
        setCode(code);
        setAds(ads);
        setSysSettings(sysSettings);
        setAppSettings(appSettings);
        setSid(sid);
        setUuid(uuid);
        setErrorCode(errorCode);
    }

    public String className() {
        return "MileRio.ResGetAD";
    }

    public void setCode(byte code) {
        this.code = code;
    }

    public void setAds(ArrayList ads) {
        this.ads = ads;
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

    public String fullClassName() {
        return "MileRio.ResGetAD";
    }

    /**
     * ads at tag 1 is written even when null, while the reference fields at tags 2 to 5 are
     * skipped when null. A default object therefore encodes tags 0, 1, 4 and 6.
     */
    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.write(this.code, 0);
        outputStream.write(this.ads, 1);
        if (null != this.sysSettings) {
            outputStream.write(this.sysSettings, 2);
        }

        if (null != this.appSettings) {
            outputStream.write(this.appSettings, 3);
        }

        if (null != this.sid) {
            outputStream.write(this.sid, 4);
        }

        if (null != this.uuid) {
            outputStream.write(this.uuid, 5);
        }

        outputStream.write(this.errorCode, 6);
    }

    /**
     * Template list passed to inputStream.read for tag 1; readFrom fills it with one default
     * ADInfo when first creating it.
     */
    static ArrayList<ADInfo> cacheAds;

    static SysSettings cacheSysSettings;

    static AppSettings cacheAppSettings;

    static UUIDInfo cacheUuid;

    /**
     * Reads the tags in writeTo's order; code and ads are required and every later tag is
     * optional.
     */
    @Override
    public void readFrom(JceInputStream inputStream) {
        this.setCode(inputStream.read(this.code, 0, true));
        // Built only once: an ArrayList holding a single default ADInfo, reused by all later
        // reads.
        if (cacheAds == null) {
            cacheAds = new ArrayList();
            ADInfo adInfo = new ADInfo();
            cacheAds.add(adInfo);
        }

        // The returned list replaces the ads field through an unchecked cast to the raw ArrayList
        // type.
        this.setAds((ArrayList) inputStream.read(cacheAds, 1, true));
        if (cacheSysSettings == null) {
            cacheSysSettings = new SysSettings();
        }

        this.setSysSettings((SysSettings) inputStream.read(cacheSysSettings, 2, false));
        if (cacheAppSettings == null) {
            cacheAppSettings = new AppSettings();
        }

        // appSettings reads from tag 3 against its own template, after sysSettings at tag 2.
        this.setAppSettings((AppSettings) inputStream.read(cacheAppSettings, 3, false));
        this.setSid(inputStream.readString(4, false));
        if (cacheUuid == null) {
            cacheUuid = new UUIDInfo();
        }

        this.setUuid((UUIDInfo) inputStream.read(cacheUuid, 5, false));
        this.setErrorCode(inputStream.read(this.errorCode, 6, false));
    }

    /**
     * errorCode is printed under the label error_code; the other labels match the field names.
     */
    @Override
    public void display(StringBuilder builder, int level) {
        JceDisplayer jceDisplay = new JceDisplayer(builder, level);
        jceDisplay.display(this.code, "code");
        jceDisplay.display(this.ads, "ads");
        jceDisplay.display(this.sysSettings, "sysSettings");
        jceDisplay.display(this.appSettings, "appSettings");
        jceDisplay.display(this.sid, "sid");
        jceDisplay.display(this.uuid, "uuid");
        jceDisplay.display(this.errorCode, "error_code");
    }

    /**
     * Casts without a type check, so o must be a non-null ResGetAD; all seven fields, the ads list
     * included, must match for true.
     */
    @Override
    public boolean equals(Object o) {
        ResGetAD other = (ResGetAD) o;
        return JceUtil.equals(this.code, other.code) && JceUtil.equals(this.ads, other.ads) && JceUtil.equals(this.sysSettings, other.sysSettings) && JceUtil
                .equals(this.appSettings, other.appSettings) && JceUtil.equals(this.sid, other.sid) && JceUtil.equals(this.uuid, other.uuid) && JceUtil
                .equals(this.errorCode, other.errorCode);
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
     * Returns the stored raw list itself, so adding to or removing from it changes this reply.
     */
    public ArrayList getAds() {
        return ads;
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
}
