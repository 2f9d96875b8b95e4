/*
 * Describes one ad as a JCE struct of eleven fields that travel under tags 0 through 10. writeTo
 * and readFrom must agree on those tag numbers. Tags 0 to 5 are required when reading and tags 6
 * to 10 are optional, while writeTo skips tags 7, 8 and 9 when their field is null. The two list
 * fields decode against static single-element prototype lists that readFrom builds on first use
 * and then shares across all instances. equals and display cover all eleven fields in tag order.
 */
package MileRio;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ADInfo extends JceStruct
{
    /**
     * Initializers have already run, so this leaves ad_words and clickEffectiveAdditionalList
     * null, the other strings empty and the ints at 0.
     */
    public ADInfo()
    {
        setAd_id(ad_id);
        setAd_type(ad_type);
        setAd_words(ad_words);
        setAd_pic(ad_pic);
        setAd_link(ad_link);
        setVer_key(ver_key);
        setAd_click_effective(ad_click_effective);
        setClickEffectiveAdditional(clickEffectiveAdditional);
        setClickEffectiveAdditionalList(clickEffectiveAdditionalList);
        setAdPromotionName(adPromotionName);
        setDownloadType(downloadType);
    }

    /**
     * The setters assign the lists and strings as given, so this object shares the caller's
     * ArrayList instances and later changes to them show through here.
     */
    public ADInfo(int ad_id, int ad_type, ArrayList ad_words, String ad_pic, String ad_link, String ver_key, int ad_click_effective, String clickEffectiveAdditional, ArrayList clickEffectiveAdditionalList, String adPromotionName, int downloadType)
    {
        setAd_id(ad_id);
        setAd_type(ad_type);
        setAd_words(ad_words);
        setAd_pic(ad_pic);
        setAd_link(ad_link);
        setVer_key(ver_key);
        setAd_click_effective(ad_click_effective);
        setClickEffectiveAdditional(clickEffectiveAdditional);
        setClickEffectiveAdditionalList(clickEffectiveAdditionalList);
        setAdPromotionName(adPromotionName);
        setDownloadType(downloadType);
    }

    public int getAd_id()
    {
        return ad_id;
    }

    public void setAd_id(int ad_id)
    {
        this.ad_id = ad_id;
    }

    public int getAd_type()
    {
        return ad_type;
    }

    public void setAd_type(int ad_type)
    {
        this.ad_type = ad_type;
    }

    public ArrayList getAd_words()
    {
        return ad_words;
    }

    public void setAd_words(ArrayList ad_words)
    {
        this.ad_words = ad_words;
    }

    public String getAd_pic()
    {
        return ad_pic;
    }

    public void setAd_pic(String ad_pic)
    {
        this.ad_pic = ad_pic;
    }

    public String getAd_link()
    {
        return ad_link;
    }

    public void setAd_link(String ad_link)
    {
        this.ad_link = ad_link;
    }

    public String getVer_key()
    {
        return ver_key;
    }

    public void setVer_key(String ver_key)
    {
        this.ver_key = ver_key;
    }

    public int getAd_click_effective()
    {
        return ad_click_effective;
    }

    public void setAd_click_effective(int ad_click_effective)
    {
        this.ad_click_effective = ad_click_effective;
    }

    public String getClickEffectiveAdditional()
    {
        return clickEffectiveAdditional;
    }

    public void setClickEffectiveAdditional(String clickEffectiveAdditional)
    {
        this.clickEffectiveAdditional = clickEffectiveAdditional;
    }

    public ArrayList getClickEffectiveAdditionalList()
    {
        return clickEffectiveAdditionalList;
    }

    public void setClickEffectiveAdditionalList(ArrayList clickEffectiveAdditionalList)
    {
        this.clickEffectiveAdditionalList = clickEffectiveAdditionalList;
    }

    public String getAdPromotionName()
    {
        return adPromotionName;
    }

    public void setAdPromotionName(String adPromotionName)
    {
        this.adPromotionName = adPromotionName;
    }

    public int getDownloadType()
    {
        return downloadType;
    }

    public void setDownloadType(int downloadType)
    {
        this.downloadType = downloadType;
    }

    public String className()
    {
        return "MileRio.ADInfo";
    }

    public String fullClassName()
    {
        return "MileRio.ADInfo";
    }

    @Override
    public boolean equals(Object o)
    {
        ADInfo t = (ADInfo) o;
        return JceUtil.equals(ad_id, t.ad_id) && JceUtil.equals(ad_type, t.ad_type) && JceUtil.equals(ad_words, t.ad_words) && JceUtil.equals(ad_pic, t.ad_pic) && JceUtil.equals(ad_link, t.ad_link) && JceUtil.equals(ver_key, t.ver_key) && JceUtil.equals(ad_click_effective, t.ad_click_effective) && JceUtil.equals(clickEffectiveAdditional, t.clickEffectiveAdditional) && JceUtil.equals(clickEffectiveAdditionalList, t.clickEffectiveAdditionalList) && JceUtil.equals(adPromotionName, t.adPromotionName) && JceUtil.equals(downloadType, t.downloadType);
    }

    @Override
    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            assert false; // impossible
        }
        return o;
    }

    /**
     * Fields go out in ascending tag order. Tags 0 to 6 and 10 are always written, while 7, 8 and
     * 9 are written only when set, matching their optional reads in readFrom.
     */
    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.write(ad_id, 0);
        _os.write(ad_type, 1);
        _os.write(ad_words, 2);
        _os.write(ad_pic, 3);
        _os.write(ad_link, 4);
        _os.write(ver_key, 5);
        _os.write(ad_click_effective, 6);
        // A null here omits the tag, so a reader sees it as absent rather than receiving an empty
        // value.
        if (clickEffectiveAdditional != null)
        {
            _os.write(clickEffectiveAdditional, 7);
        }
        if (clickEffectiveAdditionalList != null)
        {
            _os.write(clickEffectiveAdditionalList, 8);
        }
        if (adPromotionName != null)
        {
            _os.write(adPromotionName, 9);
        }
        // downloadType is a primitive int, so it has no null case and is always written, even when
        // it holds the default 0.
        _os.write(downloadType, 10);
    }

    /**
     * Reads go in ascending tag order. The int reads pass the current field as the typed default,
     * and the boolean argument marks tags 0 to 5 as required and 6 to 10 as optional.
     */
    @Override
    public void readFrom(JceInputStream _is)
    {
        setAd_id(_is.read(ad_id, 0, true));

        setAd_type(_is.read(ad_type, 1, true));

        // The decoder needs a sample list to know the element type, so a list holding one empty
        // string is built on the first call and kept in the static field for every later read.
        if (cache_ad_words == null)
        {
            cache_ad_words = new ArrayList();
            cache_ad_words.add("");
        }
        // read returns Object, hence the cast back to ArrayList before storing.
        setAd_words((ArrayList) _is.read(cache_ad_words, 2, true));

        setAd_pic(_is.readString(3, true));

        setAd_link(_is.readString(4, true));

        setVer_key(_is.readString(5, true));

        // Optional int: when tag 6 is absent, the value passed in, the current ad_click_effective,
        // is what comes back.
        setAd_click_effective(_is.read(ad_click_effective, 6, false));

        setClickEffectiveAdditional(_is.readString(7, false));

        // Same prototype scheme as cache_ad_words, here for the optional string list under tag 8.
        if (cache_clickEffectiveAdditionalList == null)
        {
            cache_clickEffectiveAdditionalList = new ArrayList();
            cache_clickEffectiveAdditionalList.add("");
        }
        setClickEffectiveAdditionalList((ArrayList) _is.read(cache_clickEffectiveAdditionalList, 8, false));

        setAdPromotionName(_is.readString(9, false));

        setDownloadType(_is.read(downloadType, 10, false));
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(ad_id, "ad_id");

        _ds.display(ad_type, "ad_type");

        _ds.display(ad_words, "ad_words");

        _ds.display(ad_pic, "ad_pic");

        _ds.display(ad_link, "ad_link");

        _ds.display(ver_key, "ver_key");

        _ds.display(ad_click_effective, "ad_click_effective");

        _ds.display(clickEffectiveAdditional, "clickEffectiveAdditional");

        _ds.display(clickEffectiveAdditionalList, "clickEffectiveAdditionalList");

        _ds.display(adPromotionName, "adPromotionName");

        _ds.display(downloadType, "downloadType");
    }

    public int ad_id = 0;
    public int ad_type = 0;
    /**
     * Starts null rather than empty; only a constructor argument, a setter call or readFrom gives
     * it a list.
     */
    public ArrayList ad_words = null;
    public String ad_pic = "";
    public String ad_link = "";
    public String ver_key = "";
    public int ad_click_effective = 0;
    public String clickEffectiveAdditional = "";
    public ArrayList clickEffectiveAdditionalList = null;
    public String adPromotionName = "";
    public int downloadType = 0;

    /**
     * Static and lazily filled by readFrom; they serve only as element-type samples for decoding
     * the two list fields, not as ad data.
     */
    static ArrayList cache_ad_words;
    static ArrayList cache_clickEffectiveAdditionalList;
}
