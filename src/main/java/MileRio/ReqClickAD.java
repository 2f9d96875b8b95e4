/*
 * Carries a request made of three required structs (user, app and click info), two optional
 * structs (location and banner) and three optional strings, and reads and writes it on the JCE
 * stream under tags 0 to 7. writeTo always emits tags 0 to 2 and emits the rest only when
 * non-null; readFrom mirrors this by marking exactly tags 0 to 2 as required. The static cache
 * fields are lazily built once and shared by all instances as the decode types for the struct
 * tags.
 */
package MileRio;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ReqClickAD extends JceStruct
{

	/**
	 * Shared decode templates; readFrom creates each one the first time it is needed.
	 */
	static UserInfo cacheUserInfo;
	static AppInfo cacheAppInfo;
	static ADClickInfo cacheClickInfo;
	static UserLocation cacheLoc;
	static BannerInfo cacheBannerInfo;
	public UserInfo userInfo = null;
	public AppInfo appInfo = null;
	public ADClickInfo clickInfo = null;
	public UserLocation loc = null;
	public BannerInfo bannerInfo = null;

	public String sid = "";

	/**
	 * A second string separate from sid, carried under tag 6; its getter is named getGetSid
	 * because getSid() already returns sid.
	 */
	public String getSid = "";

	public String uuid = "";

	/**
	 * Pushes the initial field values through the setters, giving null structs and empty strings.
	 */
	public ReqClickAD()
	{
		setUserInfo(userInfo);
		setAppInfo(appInfo);
		setClickInfo(clickInfo);
		setLoc(loc);
		setBannerInfo(bannerInfo);
		setSid(sid);
		setGetSid(getSid);
		setUuid(uuid);
	}
	public ReqClickAD(UserInfo userInfo, AppInfo appInfo, ADClickInfo clickInfo,
			UserLocation loc, BannerInfo bannerInfo, String sid, String getSid, String uuid)
	{
		setUserInfo(userInfo);
		setAppInfo(appInfo);
		setClickInfo(clickInfo);
		setLoc(loc);
		setBannerInfo(bannerInfo);
		setSid(sid);
		setGetSid(getSid);
		setUuid(uuid);
	}

	/**
	 * getClassName and getFullClassName both return the same package-qualified name.
	 */
	public String getClassName()
	{
		return "MileRio.ReqClickAD";
	}

	public void setClickInfo(ADClickInfo clickInfo)
	{
		this.clickInfo = clickInfo;
	}

	public void setAppInfo(AppInfo appInfo)
	{
		this.appInfo = appInfo;
	}

	public void setBannerInfo(BannerInfo bannerInfo)
	{
		this.bannerInfo = bannerInfo;
	}

	public void setUserInfo(UserInfo userInfo)
	{
		this.userInfo = userInfo;
	}

	public void setLoc(UserLocation loc)
	{
		this.loc = loc;
	}

	public void setSid(String sid)
	{
		this.sid = sid;
	}

	public String getFullClassName()
	{
		return "MileRio.ReqClickAD";
	}

	public void setGetSid(String getSid)
	{
		this.getSid = getSid;
	}

	public UserInfo getUserInfo()
	{
		return userInfo;
	}

	public void setUuid(String uuid)
	{
		this.uuid = uuid;
	}

	@Override
	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			assert false;
		}
		return o;
	}

	public AppInfo getAppInfo()
	{
		return appInfo;
	}

	/**
	 * The labels use snake_case such as user_info, click_info and get_sid, so the text output does
	 * not match the Java field names.
	 */
	@Override
	public void display(StringBuilder sb, int level)
	{
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(userInfo, "user_info");
		_ds.display(appInfo, "app_info");
		_ds.display(clickInfo, "click_info");
		_ds.display(loc, "loc");
		_ds.display(bannerInfo, "bannerInfo");
		_ds.display(sid, "sid");
		_ds.display(getSid, "get_sid");
		_ds.display(uuid, "uuid");
	}

	public ADClickInfo getClickInfo()
	{
		return clickInfo;
	}

	@Override
	public boolean equals(Object o)
	{
		// All eight fields are compared through JceUtil.equals in tag order.
		ReqClickAD t = (ReqClickAD) o;
		return (JceUtil.equals(userInfo, t.userInfo)
				&& JceUtil.equals(appInfo, t.appInfo)
				&& JceUtil.equals(clickInfo, t.clickInfo)
				&& JceUtil.equals(loc, t.loc)
				&& JceUtil.equals(bannerInfo, t.bannerInfo)
				&& JceUtil.equals(sid, t.sid)
				&& JceUtil.equals(getSid, t.getSid) && JceUtil.equals(uuid,
				t.uuid));
	}

	public UserLocation getLoc()
	{
		return loc;
	}

	public BannerInfo getBannerInfo()
	{
		return bannerInfo;
	}

	public String getSid()
	{
		return sid;
	}

	public String getGetSid()
	{
		return getSid;
	}

	public String getUuid()
	{
		return uuid;
	}

	@Override
	public void readFrom(JceInputStream js)
	{
		if (cacheUserInfo == null)
		{
			cacheUserInfo = new UserInfo();
		}
		setUserInfo((UserInfo) js.read(cacheUserInfo, 0, true));
		if (cacheAppInfo == null)
		{
			cacheAppInfo = new AppInfo();
		}
		setAppInfo((AppInfo) js.read(cacheAppInfo, 1, true));
		if (cacheClickInfo == null)
		{
			cacheClickInfo = new ADClickInfo();
		}
		// Unlike loc and bannerInfo, clickInfo at tag 2 is required, so a stream lacking it does
		// not decode.
		setClickInfo((ADClickInfo) js.read(cacheClickInfo, 2, true));
		if (cacheLoc == null)
		{
			cacheLoc = new UserLocation();
		}
		// Tags 3 to 7 are optional, matching the null checks in writeTo.
		setLoc((UserLocation) js.read(cacheLoc, 3, false));
		if (cacheBannerInfo == null)
		{
			cacheBannerInfo = new BannerInfo();
		}
		setBannerInfo((BannerInfo) js.read(cacheBannerInfo, 4, false));
		setSid(js.readString(5, false));
		setGetSid(js.readString(6, false));
		setUuid(js.readString(7, false));
	}

	@Override
	public void writeTo(JceOutputStream jos)
	{
		// Tags 0 to 2 are written without null checks, in line with their required flag in
		// readFrom.
		jos.write(userInfo, 0);
		jos.write(appInfo, 1);
		jos.write(clickInfo, 2);
		if (loc != null)
		{
			jos.write(loc, 3);
		}
		if (bannerInfo != null)
		{
			jos.write(bannerInfo, 4);
		}
		if (sid != null)
		{
			jos.write(sid, 5);
		}
		if (getSid != null)
		{
			jos.write(getSid, 6);
		}
		if (uuid != null)
		{
			jos.write(uuid, 7);
		}
	}

}
