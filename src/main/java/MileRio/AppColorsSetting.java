/*
 * Holds display color settings as a JCE struct: one boolean flag plus four optional strings. Tag
 * numbering starts at 1, not 0. The flag under tag 1 is always written and required on read, while
 * the strings under tags 2 to 5 are written only when non-null and read as optional. equals
 * compares all five fields, and display prints them with their names.
 */
package MileRio;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AppColorsSetting extends JceStruct
{
    /**
     * isUseSDKDefault starts as true, so a new instance holds the flag set and four empty strings.
     */
    public AppColorsSetting()
    {
        setUseSDKDefault(isUseSDKDefault);
        setTitleColor(titleColor);
        setWordsColor(wordsColor);
        setBannerBgColor(bannerBgColor);
        setBannerBgOpacity(bannerBgOpacity);
    }

    public AppColorsSetting(boolean isUseSDKDefault, String titleColor, String wordsColor, String bannerBgColor, String bannerBgOpacity)
    {
        setUseSDKDefault(isUseSDKDefault);
        setTitleColor(titleColor);
        setWordsColor(wordsColor);
        setBannerBgColor(bannerBgColor);
        setBannerBgOpacity(bannerBgOpacity);
    }

    /**
     * The getter shares the field's name, which Java allows because fields and methods are looked
     * up separately; the setter drops the "is" prefix.
     */
    public boolean isUseSDKDefault()
    {
        return isUseSDKDefault;
    }

    public void setUseSDKDefault(boolean isUseSDKDefault)
    {
        this.isUseSDKDefault = isUseSDKDefault;
    }

    public String getTitleColor()
    {
        return titleColor;
    }

    public void setTitleColor(String titleColor)
    {
        this.titleColor = titleColor;
    }

    public String getWordsColor()
    {
        return wordsColor;
    }

    public void setWordsColor(String wordsColor)
    {
        this.wordsColor = wordsColor;
    }

    public String getBannerBgColor()
    {
        return bannerBgColor;
    }

    public void setBannerBgColor(String bannerBgColor)
    {
        this.bannerBgColor = bannerBgColor;
    }

    public String getBannerBgOpacity()
    {
        return bannerBgOpacity;
    }

    public void setBannerBgOpacity(String bannerBgOpacity)
    {
        this.bannerBgOpacity = bannerBgOpacity;
    }

    public String className()
    {
        return "MileRio.AppColorsSetting";
    }

    public String fullClassName()
    {
        return "MileRio.AppColorsSetting";
    }

    @Override
    public boolean equals(Object o)
    {
        AppColorsSetting t = (AppColorsSetting) o;
        return JceUtil.equals(isUseSDKDefault, t.isUseSDKDefault) && JceUtil.equals(titleColor, t.titleColor) && JceUtil.equals(wordsColor, t.wordsColor) && JceUtil.equals(bannerBgColor, t.bannerBgColor) && JceUtil.equals(bannerBgOpacity, t.bannerBgOpacity);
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

    @Override
    public void writeTo(JceOutputStream _os)
    {
        // Tag 1 comes first and nothing is written under tag 0, so readers must use the same
        // numbering.
        _os.write(isUseSDKDefault, 1);
        // A null color is left out of the stream entirely, which readFrom tolerates because tags 2
        // to 5 are read as optional.
        if (titleColor != null)
        {
            _os.write(titleColor, 2);
        }
        if (wordsColor != null)
        {
            _os.write(wordsColor, 3);
        }
        if (bannerBgColor != null)
        {
            _os.write(bannerBgColor, 4);
        }
        if (bannerBgOpacity != null)
        {
            _os.write(bannerBgOpacity, 5);
        }
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // This is the only required tag, so a stream without tag 1 does not decode; the current
        // value merely supplies the boolean type and default.
        setUseSDKDefault(_is.read(isUseSDKDefault, 1, true));

        setTitleColor(_is.readString(2, false));

        setWordsColor(_is.readString(3, false));

        setBannerBgColor(_is.readString(4, false));

        setBannerBgOpacity(_is.readString(5, false));
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(isUseSDKDefault, "isUseSDKDefault");

        _ds.display(titleColor, "titleColor");

        _ds.display(wordsColor, "wordsColor");

        _ds.display(bannerBgColor, "bannerBgColor");

        _ds.display(bannerBgOpacity, "bannerBgOpacity");
    }

    /**
     * Default true makes this the only field that does not start at an empty or zero value.
     */
    public boolean isUseSDKDefault = true;
    public String titleColor = "";
    public String wordsColor = "";
    public String bannerBgColor = "";
    public String bannerBgOpacity = "";
}
