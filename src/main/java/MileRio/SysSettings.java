/*
 * Holds a set of system-level settings, namely a modified flag, a version number, two string maps,
 * a directory URL and several numeric limits, and maps them one-to-one onto JCE tags 1 through 10.
 * readFrom, writeTo, display and equals walk the fields in the same tag order, and only isModified
 * at tag 1 is required when decoding. The two static cache maps are filled once, on the first
 * decode, and shared by all instances; their single sample entry tells the stream which key and
 * value types to build for tags 3 and 9.
 */
package MileRio;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class SysSettings 
  extends JceStruct
{
  /**
   * Sample map for tag 9 with one String key and String value, created on the first readFrom.
   */
  static Map cacheBannerResMap;
  /**
   * Sample map for tag 3 with one Integer key and String value, created on the first readFrom.
   */
  static Map cacheEffectiveIcons;
  /**
   * A null value here means tag 9 is skipped by writeTo.
   */
  public Map bannerResMap = null;
  public String embedBrowserResDirUrl = "";
  public Map effectiveIcons = null;
  public boolean isModified = false;
  public int level = 0;
  public long latestVersion = 0L;
  /**
   * Encoded as a float at tag 8; it starts at 0.0 and keeps its current value when the tag is
   * absent on decode.
   */
  public float minDisplayRatio = 0.0F;
  public int resClearInterval = 0;
  public int MAXADVIEWS = 0;
  public int urlParaType = 0;

  /**
   * Pushes each initialiser back through its setter, so a fresh object has both maps null, the URL
   * empty and every number zero.
   */
  public SysSettings()
  {
    setModified(this.isModified);
    setLatestVersion(this.latestVersion);
    setEffectiveIcons(this.effectiveIcons);
    setEmbedBrowserResDirUrl(this.embedBrowserResDirUrl);
    setMAXADVIEWS(this.MAXADVIEWS);
    setResClearInterval(this.resClearInterval);
    setLevel(this.level);
    setMinDisplayRatio(this.minDisplayRatio);
    setBannerResMap(this.bannerResMap);
    setUrlParaType(this.urlParaType);
  }

  /**
   * Arguments follow tag order 1 to 10; maxAdViews is stored in MAXADVIEWS.
   */
  public SysSettings(boolean isModified, long latestVersion, Map effectiveIcons, String embedBrowserResDirUrl, int maxAdViews, int resClearInterval, int level, float minDisplayRatio, Map bannerResMap, int urlParaType)
  {
    setModified(isModified);
    setLatestVersion(latestVersion);
    setEffectiveIcons(effectiveIcons);
    setEmbedBrowserResDirUrl(embedBrowserResDirUrl);
    setMAXADVIEWS(maxAdViews);
    setResClearInterval(resClearInterval);
    setLevel(level);
    setMinDisplayRatio(minDisplayRatio);
    setBannerResMap(bannerResMap);
    setUrlParaType(urlParaType);
  }

  public String getClassName()
  {
    return "MileRio.SysSettings";
  }

  public long getLatestVersion()
  {
    return this.latestVersion;
  }

  public Map getEffectiveIcons()
  {
    return this.effectiveIcons;
  }

  public String getEmbedBrowserResDirUrl()
  {
    return this.embedBrowserResDirUrl;
  }

  public boolean isModified()
  {
    return this.isModified;
  }

  public int getMAXADVIEWS()
  {
    return this.MAXADVIEWS;
  }

  public int getResClearInterval()
  {
    return this.resClearInterval;
  }

  public int getLevel()
  {
    return this.level;
  }

  /**
   * If super.clone throws, the assertion only fires with assertions enabled; otherwise null is
   * returned.
   */
  public Object clone()
  {
    Object result = null;
    try
    {
      result = super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      assert false;
    }
    return result;
  }

  public String getFullClassName()
  {
    return "MileRio.SysSettings";
  }

  public float getMinDisplayRatio()
  {
    return this.minDisplayRatio;
  }

  public Map getBannerResMap()
  {
    return this.bannerResMap;
  }

  public int getUrlParaType()
  {
    return this.urlParaType;
  }

  public void setMinDisplayRatio(float minDisplayRatio)
  {
    this.minDisplayRatio = minDisplayRatio;
  }

  public void setModified(boolean isModified)
  {
    this.isModified = isModified;
  }

  public void setLatestVersion(long latestVersion)
  {
    this.latestVersion = latestVersion;
  }

  public void setEffectiveIcons(Map effectiveIcons)
  {
    this.effectiveIcons = effectiveIcons;
  }

  public void setEmbedBrowserResDirUrl(String embedBrowserResDirUrl)
  {
    this.embedBrowserResDirUrl = embedBrowserResDirUrl;
  }

  public void setLevel(int level)
  {
    this.level = level;
  }

  public void setResClearInterval(int resClearInterval)
  {
    this.resClearInterval = resClearInterval;
  }

  public void setMAXADVIEWS(int maxAdViews)
  {
    this.MAXADVIEWS = maxAdViews;
  }

  public void setBannerResMap(Map bannerResMap)
  {
    this.bannerResMap = bannerResMap;
  }

  public void setUrlParaType(int urlParaType)
  {
    this.urlParaType = urlParaType;
  }

  public void display(StringBuilder builder, int indent)
  {
    JceDisplayer displayer = new JceDisplayer(builder, indent);
    displayer.display(this.isModified, "isModified");
    displayer.display(this.latestVersion, "latestVersion");
    displayer.display(this.effectiveIcons, "effectiveIcons");
    displayer.display(this.embedBrowserResDirUrl, "embedBrowserResDirUrl");
    displayer.display(this.MAXADVIEWS, "MAXADVIEWS");
    displayer.display(this.resClearInterval, "resClearInterval");
    displayer.display(this.level, "level");
    displayer.display(this.minDisplayRatio, "minDisplayRatio");
    displayer.display(this.bannerResMap, "bannerResMap");
    displayer.display(this.urlParaType, "urlParaType");
  }

  /**
   * Compares all ten fields in tag order through JceUtil.equals and stops at the first mismatch;
   * isModified is included, so two settings that differ only in that flag are not equal.
   */
  public boolean equals(Object o)
  {
    SysSettings other = (SysSettings)o;
    return (JceUtil.equals(this.isModified, other.isModified)) && (JceUtil.equals(this.latestVersion, other.latestVersion)) && (JceUtil.equals(this.effectiveIcons, other.effectiveIcons)) && (JceUtil.equals(this.embedBrowserResDirUrl, other.embedBrowserResDirUrl)) && (JceUtil.equals(this.MAXADVIEWS, other.MAXADVIEWS)) && (JceUtil.equals(this.resClearInterval, other.resClearInterval)) && (JceUtil.equals(this.level, other.level)) && (JceUtil.equals(this.minDisplayRatio, other.minDisplayRatio)) && (JceUtil.equals(this.bannerResMap, other.bannerResMap)) && (JceUtil.equals(this.urlParaType, other.urlParaType));
  }

  public void readFrom(JceInputStream inputStream)
  {
    // Tag 1 is required, so input lacking isModified fails to decode.
    setModified(inputStream.read(this.isModified, 1, true));
    // For each optional primitive the current field value is the fallback; for example a stream
    // holding only tags 1 and 5 sets isModified and MAXADVIEWS and leaves latestVersion,
    // resClearInterval, level, minDisplayRatio and urlParaType at what this object already held,
    // which is 0 for a fresh one.
    setLatestVersion(inputStream.read(this.latestVersion, 2, false));
    // The sample entry of key 0 and an empty string only fixes Integer keys and String values for
    // tag 3.
    if (cacheEffectiveIcons == null)
    {
      cacheEffectiveIcons = new HashMap();
      Integer key = Integer.valueOf(0);
      String value = "";
      cacheEffectiveIcons.put(key, value);
    }
    setEffectiveIcons((Map)inputStream.read(cacheEffectiveIcons, 3, false));
    setEmbedBrowserResDirUrl(inputStream.readString(4, false));
    setMAXADVIEWS(inputStream.read(this.MAXADVIEWS, 5, false));
    setResClearInterval(inputStream.read(this.resClearInterval, 6, false));
    setLevel(inputStream.read(this.level, 7, false));
    setMinDisplayRatio(inputStream.read(this.minDisplayRatio, 8, false));
    // Same lazy setup for tag 9, with an empty-string key and value fixing String to String types.
    if (cacheBannerResMap == null)
    {
      cacheBannerResMap = new HashMap();
      cacheBannerResMap.put("", "");
    }
    setBannerResMap((Map)inputStream.read(cacheBannerResMap, 9, false));
    setUrlParaType(inputStream.read(this.urlParaType, 10, false));
  }

  public void writeTo(JceOutputStream outputStream)
  {
    // Primitives are written unconditionally, including those readFrom treats as optional, so an
    // encoded object always carries tags 1, 2, 5, 6, 7, 8 and 10.
    outputStream.write(this.isModified, 1);
    outputStream.write(this.latestVersion, 2);
    // Null maps and a null URL are omitted, so the reader sees tags 3, 4 or 9 as absent.
    if (this.effectiveIcons != null)
      outputStream.write(this.effectiveIcons, 3);
    if (this.embedBrowserResDirUrl != null)
      outputStream.write(this.embedBrowserResDirUrl, 4);
    outputStream.write(this.MAXADVIEWS, 5);
    outputStream.write(this.resClearInterval, 6);
    outputStream.write(this.level, 7);
    outputStream.write(this.minDisplayRatio, 8);
    if (this.bannerResMap != null)
      outputStream.write(this.bannerResMap, 9);
    outputStream.write(this.urlParaType, 10);
  }
}
