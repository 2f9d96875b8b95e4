/*
 * Packs a request made of user and app structs, two ints, two lists of per-item records, three
 * optional structs and two optional strings, and moves it to and from the JCE stream under tags 0
 * to 10. Tags 0 to 5 are always written and read as required; tags 6 to 10 are written only when
 * non-null and read as optional. For struct and list tags, readFrom passes static cache objects,
 * built on first use and shared by all instances, to tell the stream what type to decode; for the
 * two ints it passes the current field value.
 */
package MileRio;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ReqGetAD extends JceStruct
{
	/**
	 * Lazily created decode templates shared by every instance; the list caches also carry one
	 * sample element each.
	 */
	static UserInfo cacheUserInfo;
	static AppInfo cacheAppInfo;
	static int cacheInt;
	static ArrayList cacheViewCountList;
	static ArrayList cacheClickCountList;
	static UserLocation cacheLoc;
	static SettingVersions cacheSettingVersions;
	static BannerInfo cacheBannerInfo;

	public UserInfo userInfo = null;
	public AppInfo appInfo = null;
	/**
	 * Both ints default to 0 and sit at required tags 2 and 3.
	 */
	public int adType = 0;
	public int adAmount = 0;
	/**
	 * Decoded at tag 4 as a list whose entries are ADViewAccInfo; clickCountList at tag 5 holds
	 * ADClickAccInfo entries.
	 */
	public ArrayList viewCountList = null;

	public ArrayList clickCountList = null;

	public UserLocation loc = null;
	public SettingVersions settingVersions = null;

	public BannerInfo bannerInfo = null;
	public String sid = "";

	public String uuid = "";

	/**
	 * Sends the field initialisers through the setters: zero ints, null lists and structs, empty
	 * sid and uuid.
	 */
	public ReqGetAD()
	{
		setUserInfo(userInfo);
		setAppInfo(appInfo);
		setAdType(adType);
		setAdAmount(adAmount);
		setViewCountList(viewCountList);
		setClickCountList(clickCountList);
		setLoc(loc);
		setSettingVersions(settingVersions);
		setBannerInfo(bannerInfo);
		setSid(sid);
		setUuid(uuid);
	}
	public ReqGetAD(UserInfo userInfo, AppInfo appInfo, int adType,
			int adAmount, ArrayList viewCountList, ArrayList clickCountList,
			UserLocation loc, SettingVersions settingVersions,
			BannerInfo bannerInfo, String sid, String uuid)
	{
		setUserInfo(userInfo);
		setAppInfo(appInfo);
		setAdType(adType);
		setAdAmount(adAmount);
		setViewCountList(viewCountList);
		setClickCountList(clickCountList);
		setLoc(loc);
		setSettingVersions(settingVersions);
		setBannerInfo(bannerInfo);
		setSid(sid);
		setUuid(uuid);
	}

	/**
	 * getClassName and getFullClassName return the same qualified name.
	 */
	public String getClassName()
	{
		return "MileRio.ReqGetAD";
	}

	public void setAdType(int adType)
	{
		this.adType = adType;
	}

	public void setAppInfo(AppInfo appInfo)
	{
		this.appInfo = appInfo;
	}

	public void setBannerInfo(BannerInfo bannerInfo)
	{
		this.bannerInfo = bannerInfo;
	}

	public void setSettingVersions(SettingVersions settingVersions)
	{
		this.settingVersions = settingVersions;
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

	public void setViewCountList(ArrayList viewCountList)
	{
		this.viewCountList = viewCountList;
	}

	public String getFullClassName()
	{
		return "MileRio.ReqGetAD";
	}

	public void setClickCountList(ArrayList clickCountList)
	{
		this.clickCountList = clickCountList;
	}

	public void setUuid(String uuid)
	{
		this.uuid = uuid;
	}

	public void setAdAmount(int adAmount)
	{
		this.adAmount = adAmount;
	}

	public UserInfo getUserInfo()
	{
		return userInfo;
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

	@Override
	public void display(StringBuilder sb, int level)
	{
		// Labels are snake_case names that differ from the Java fields, for example ad_type for
		// adType.
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(userInfo, "user_info");
		_ds.display(appInfo, "app_info");
		_ds.display(adType, "ad_type");
		_ds.display(adAmount, "ad_amount");
		_ds.display(viewCountList, "view_count_list");
		_ds.display(clickCountList, "click_count_list");
		_ds.display(loc, "loc");
		_ds.display(settingVersions, "settingVerions");
		_ds.display(this.bannerInfo, "bannerInfo");
		_ds.display(sid, "sid");
		_ds.display(uuid, "uuid");
	}

	public int getAdType()
	{
		return adType;
	}

	@Override
	public boolean equals(Object o)
	{
		ReqGetAD t = (ReqGetAD) o;
		// Compares all eleven fields with JceUtil.equals, ints and lists included, in tag order.
		return (JceUtil.equals(userInfo, t.userInfo)
				&& JceUtil.equals(appInfo, t.appInfo)
				&& JceUtil.equals(adType, t.adType)
				&& JceUtil.equals(adAmount, t.adAmount)
				&& JceUtil.equals(viewCountList, t.viewCountList)
				&& JceUtil.equals(clickCountList, t.clickCountList)
				&& JceUtil.equals(loc, t.loc)
				&& JceUtil.equals(settingVersions, t.settingVersions)
				&& JceUtil.equals(bannerInfo, t.bannerInfo)
				&& JceUtil.equals(sid, t.sid) && JceUtil
				.equals(uuid, t.uuid));
	}

	public int getAdAmount()
	{
		return adAmount;
	}

	public ArrayList getViewCountList()
	{
		return viewCountList;
	}

	public ArrayList getClickCountList()
	{
		return clickCountList;
	}

	public UserLocation getLoc()
	{
		return loc;
	}

	public SettingVersions getSettingVersions()
	{
		return settingVersions;
	}

	public BannerInfo getBannerInfo()
	{
		return bannerInfo;
	}

	public String getSid()
	{
		return sid;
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
		// The current int is passed as the type hint; because the tag is required, the value
		// itself comes from the stream.
		setAdType(js.read(adType, 2, true));
		setAdAmount(js.read(adAmount, 3, true));
		// The cached list holds a single ADViewAccInfo so the read at tag 4 has an element type to
		// decode entries as.
		if (null == cacheViewCountList)
		{
			cacheViewCountList = new ArrayList();
			ADViewAccInfo tmp = new ADViewAccInfo();
			cacheViewCountList.add(tmp);
		}
		setViewCountList((ArrayList) js.read(cacheViewCountList, 4, true));
		if (null == cacheClickCountList)
		{
			// Same pattern for tag 5, with an ADClickAccInfo sample element.
			cacheClickCountList = new ArrayList();
			ADClickAccInfo tmp = new ADClickAccInfo();
			cacheClickCountList.add(tmp);
		}
		setClickCountList((ArrayList) js.read(cacheClickCountList, 5, true));
		if (null == cacheLoc)
		{
			cacheLoc = new UserLocation();
		}
		// Tags 6 to 10 are optional, so messages written with null loc, settingVersions,
		// bannerInfo, sid or uuid still decode.
		setLoc((UserLocation) js.read(cacheLoc, 6, false));
		if (null == cacheSettingVersions)
		{
			cacheSettingVersions = new SettingVersions();
		}
		setSettingVersions((SettingVersions) js.read(cacheSettingVersions, 7, false));
		if (null == cacheBannerInfo)
		{
			cacheBannerInfo = new BannerInfo();
		}
		setBannerInfo((BannerInfo) js.read(cacheBannerInfo, 8, false));
		setSid(js.readString(9, false));
		setUuid(js.readString(10, false));
	}

	@Override
	public void writeTo(JceOutputStream jos)
	{
		// Tags 0 to 5 go out without null checks, matching their required flag in readFrom;
		// reordering or renumbering them breaks decoding.
		jos.write(userInfo, 0);
		jos.write(appInfo, 1);
		jos.write(adType, 2);
		jos.write(adAmount, 3);
		jos.write(viewCountList, 4);
		jos.write(clickCountList, 5);
		if (loc != null)
		{
			jos.write(loc, 6);
		}
		if (settingVersions != null)
		{
			jos.write(settingVersions, 7);
		}
		if (bannerInfo != null)
		{
			jos.write(bannerInfo, 8);
		}
		if (sid != null)
		{
			jos.write(sid, 9);
		}
		if (uuid != null)
		{
			jos.write(uuid, 10);
		}
	}

}
