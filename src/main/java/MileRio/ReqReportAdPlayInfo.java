/*
 * Carries a report about ad playback as a JCE struct with numbered tags 0 to 13. Callers fill the
 * fields through the constructors or setters. writeTo encodes the fields in ascending tag order,
 * and readFrom decodes the same tags back into them. Tags 0 to 4 are read as required and the rest
 * as optional; the nullable fields after tag 4 are written only when non-null. readFrom decodes
 * the nested structs against static template objects that are created on first use and shared by
 * every instance.
 */
package MileRio;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 终端对广告播放的上报
 */
public final class ReqReportAdPlayInfo extends JceStruct {

    /**
     * Tag 0, required on read and written without a null check, so it is encoded even while it
     * still holds its null default.
     */
    public UserInfo userInfo = null;

    /**
     * Tag 1, handled exactly like userInfo: required on read and written unconditionally.
     */
    public AppInfo appInfo = null;

    /**
     * 上次播放的广告id
     */
    public int preAdId = 0;

    /**
     * 这次请求的广告id
     */
    public int curAdId = 0;

    /**
     * 上个广告的播放时间
     */
    public int playingSeconds = 0;

    /**
     * Tag 5, optional on read; writeTo leaves this tag out entirely while the field is null.
     */
    public UserLocation location = null;

    /**
     * Tag 6. Like adPlayResultCode at tag 7, it is always written but optional on read.
     */
    public int costMillSeconds = 0;

    public int adPlayResultCode = 0;

    /**
     * Tag 8. The empty-string default is still written; only null makes writeTo skip the tag.
     */
    public String sdkTimeStamp = "";

    /**
     * Tag 9, optional nested struct that is skipped on write when null.
     */
    public BannerInfo bannerInfo = null;

    /**
     * sid, preSid, getSid and uuid take tags 10 to 13 in that order; each is written only when
     * non-null and read as optional.
     */
    public String sid = "";

    public String preSid = "";

    public String getSid = "";

    public String uuid = "";

    /**
     * Leaves every field at its declared default, because each setter call assigns a field its own
     * current value.
     */
    public ReqReportAdPlayInfo() {
        setUserInfo(this.userInfo);
        setAppInfo(this.appInfo);
        setPreAdId(this.preAdId);
        setCurAdId(this.curAdId);
        setPlayingSeconds(this.playingSeconds);
        setLocation(this.location);
        setCostMillSeconds(this.costMillSeconds);
        setAdPlayResultCode(this.adPlayResultCode);
        setSdkTimeStamp(this.sdkTimeStamp);
        setBannerInfo(this.bannerInfo);
        setSid(this.sid);
        setPreSid(this.preSid);
        setGetSid(this.getSid);
        setUuid(this.uuid);
    }

    /**
     * Assigns all fourteen fields through their setters in tag order. No argument is checked, so
     * null references pass straight through to writeTo.
     */
    public ReqReportAdPlayInfo(UserInfo userInfo, AppInfo appInfo, int preAdId, int curAdId, int playingSeconds, UserLocation location, int costMillSeconds, int adPlayResultCode,
            String sdkTimeStamp, BannerInfo bannerInfo, String sid, String preSid, String getSid, String uuid) {
        setUserInfo(userInfo);
        setAppInfo(appInfo);
        setPreAdId(preAdId);
        setCurAdId(curAdId);
        setPlayingSeconds(playingSeconds);
        setLocation(location);
        setCostMillSeconds(costMillSeconds);
        setAdPlayResultCode(adPlayResultCode);
        setSdkTimeStamp(sdkTimeStamp);
        setBannerInfo(bannerInfo);
        setSid(sid);
        setPreSid(preSid);
        setGetSid(getSid);
        setUuid(uuid);
    }

    /**
     * Returns the same qualified name as fullClassName.
     */
    public String className() {
        return "MileRio.ReqReportAdPlayInfo";
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public void setPreAdId(int preAdId) {
        this.preAdId = preAdId;
    }

    public void setCurAdId(int curAdId) {
        this.curAdId = curAdId;
    }

    public void setPlayingSeconds(int playingSeconds) {
        this.playingSeconds = playingSeconds;
    }

    public void setLocation(UserLocation location) {
        this.location = location;
    }

    public void setCostMillSeconds(int costMillSeconds) {
        this.costMillSeconds = costMillSeconds;
    }

    public void setAdPlayResultCode(int adPlayResultCode) {
        this.adPlayResultCode = adPlayResultCode;
    }

    public void setSdkTimeStamp(String sdkTimeStamp) {
        this.sdkTimeStamp = sdkTimeStamp;
    }

    public void setBannerInfo(BannerInfo bannerInfo) {
        this.bannerInfo = bannerInfo;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setPreSid(String preSid) {
        this.preSid = preSid;
    }

    public void setGetSid(String getSid) {
        this.getSid = getSid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String fullClassName() {
        return "MileRio.ReqReportAdPlayInfo";
    }

    /**
     * Emits the fields in ascending tag order. With location and bannerInfo null and the strings
     * at their defaults, the output holds tags 0 to 4, 6, 7, 8 and 10 to 13.
     */
    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.write(this.userInfo, 0);
        outputStream.write(this.appInfo, 1);
        outputStream.write(this.preAdId, 2);
        outputStream.write(this.curAdId, 3);
        outputStream.write(this.playingSeconds, 4);
        if (null != this.location) {
            outputStream.write(this.location, 5);
        }

        outputStream.write(this.costMillSeconds, 6);
        outputStream.write(this.adPlayResultCode, 7);
        if (null != this.sdkTimeStamp) {
            outputStream.write(this.sdkTimeStamp, 8);
        }

        if (null != this.bannerInfo) {
            outputStream.write(this.bannerInfo, 9);
        }

        if (null != this.sid) {
            outputStream.write(this.sid, 10);
        }

        if (null != this.preSid) {
            outputStream.write(this.preSid, 11);
        }

        if (null != this.getSid) {
            outputStream.write(this.getSid, 12);
        }

        if (null != this.uuid) {
            outputStream.write(this.uuid, 13);
        }

    }

    /**
     * Template instances passed to inputStream.read for tags 0, 1, 5 and 9. They are static, so
     * one set serves every ReqReportAdPlayInfo, and each is created the first time readFrom needs
     * it.
     */
    static UserInfo cacheUserInfo;

    static AppInfo cacheAppInfo;

    static UserLocation cacheUserLocation;

    static BannerInfo cacheBannerInfo;

    /**
     * Reads the tags in the order writeTo emits them. Primitive reads pass the field's current
     * value as the value argument, and the boolean flag marks the tag as required (true) or
     * optional (false).
     */
    @Override
    public void readFrom(JceInputStream inputStream) {

        // Creates the template only once; later reads reuse the same static instance.
        if (cacheUserInfo == null) {
            cacheUserInfo = new UserInfo();
        }

        this.setUserInfo((UserInfo) inputStream.read(cacheUserInfo, 0, true));
        if (cacheAppInfo == null) {
            cacheAppInfo = new AppInfo();
        }

        this.setAppInfo((AppInfo) inputStream.read(cacheAppInfo, 1, true));
        this.setPreAdId(inputStream.read(this.preAdId, 2, true));
        this.setCurAdId(inputStream.read(this.curAdId, 3, true));
        this.setPlayingSeconds(inputStream.read(this.playingSeconds, 4, true));
        if (cacheUserLocation == null) {
            cacheUserLocation = new UserLocation();
        }

        // From tag 5 on, every read passes false, so none of the remaining tags is required.
        this.setLocation((UserLocation) inputStream.read(cacheUserLocation, 5, false));
        this.setCostMillSeconds(inputStream.read(this.costMillSeconds, 6, false));
        this.setAdPlayResultCode(inputStream.read(this.adPlayResultCode, 7, false));
        // Strings are read by tag with readString and need no template; the result replaces the
        // field directly.
        this.setSdkTimeStamp(inputStream.readString(8, false));
        if (cacheBannerInfo == null) {
            cacheBannerInfo = new BannerInfo();
        }

        this.setBannerInfo((BannerInfo) inputStream.read(cacheBannerInfo, 9, false));
        this.setSid(inputStream.readString(10, false));
        this.setPreSid(inputStream.readString(11, false));
        this.setGetSid(inputStream.readString(12, false));
        this.setUuid(inputStream.readString(13, false));
    }

    /**
     * Appends each field under a label. Several labels differ from the Java names, such as
     * user_info, loc and costmillseconds, so printed output cannot be matched to fields by name
     * alone.
     */
    @Override
    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.userInfo, "user_info");
        displayer.display(this.appInfo, "app_info");
        displayer.display(this.preAdId, "pre_ad_id");
        displayer.display(this.curAdId, "cur_ad_id");
        displayer.display(this.playingSeconds, "playingSeconds");
        displayer.display(this.location, "loc");
        displayer.display(this.costMillSeconds, "costmillseconds");
        displayer.display(this.adPlayResultCode, "adPlayResultCode");
        displayer.display(this.sdkTimeStamp, "sdkTimeStamp");
        displayer.display(this.bannerInfo, "bannerInfo");
        displayer.display(this.sid, "sid");
        displayer.display(this.preSid, "pre_sid");
        displayer.display(this.getSid, "get_sid");
        displayer.display(this.uuid, "uuid");
    }

    /**
     * Casts o without a type check, so the argument must be a non-null ReqReportAdPlayInfo. All
     * fourteen fields are compared with JceUtil.equals, and comparison stops at the first
     * mismatch.
     */
    @Override
    public boolean equals(Object o) {
        ReqReportAdPlayInfo other = (ReqReportAdPlayInfo) o;
        return JceUtil.equals(this.userInfo, other.userInfo) && JceUtil.equals(this.appInfo, other.appInfo) && JceUtil.equals(this.preAdId, other.preAdId)
                && JceUtil.equals(this.curAdId, other.curAdId) && JceUtil.equals(this.playingSeconds, other.playingSeconds)
                && JceUtil.equals(this.location, other.location) && JceUtil.equals(this.costMillSeconds, other.costMillSeconds)
                && JceUtil.equals(this.adPlayResultCode, other.adPlayResultCode) && JceUtil.equals(this.sdkTimeStamp, other.sdkTimeStamp)
                && JceUtil.equals(this.bannerInfo, other.bannerInfo) && JceUtil.equals(this.sid, other.sid) && JceUtil.equals(this.preSid, other.preSid)
                && JceUtil.equals(this.getSid, other.getSid) && JceUtil.equals(this.uuid, other.uuid);
    }

    /**
     * Delegates to super.clone. If that throws CloneNotSupportedException, assert false stops only
     * when assertions are enabled; otherwise the method returns null.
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
     * Getters return the field references themselves, so changes to a returned struct show up in
     * this object.
     */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public int getPreAdId() {
        return preAdId;
    }

    public int getCurAdId() {
        return curAdId;
    }

    public int getPlayingSeconds() {
        return playingSeconds;
    }

    public UserLocation getLocation() {
        return location;
    }

    public int getCostMillSeconds() {
        return costMillSeconds;
    }

    public int getAdPlayResultCode() {
        return adPlayResultCode;
    }

    public String getSdkTimeStamp() {
        return sdkTimeStamp;
    }

    public BannerInfo getBannerInfo() {
        return bannerInfo;
    }

    public String getSid() {
        return sid;
    }

    public String getPreSid() {
        return preSid;
    }

    public String getGetSid() {
        return getSid;
    }

    public String getUuid() {
        return uuid;
    }

}
