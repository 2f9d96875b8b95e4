/*
 * Holds an ad id with an accumulated view count as a JCE struct. writeTo and readFrom share one
 * layout, with ad_id under tag 0 and view_count under tag 1, and both tags are required on read,
 * so a stream missing either tag does not decode into this type. equals compares both ints and
 * display prints them with their field names.
 */
package MileRio;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 可累计的counter
 * 
 */
public final class ADViewAccInfo extends JceStruct
{
    /**
     * Field initializers run first, so the setters just store 0 back into both fields.
     */
    public ADViewAccInfo()
    {
        setAd_id(ad_id);
        setView_count(view_count);
    }

    public ADViewAccInfo(int ad_id, int view_count)
    {
        setAd_id(ad_id);
        setView_count(view_count);
    }

    public int getAd_id()
    {
        return ad_id;
    }

    public void setAd_id(int ad_id)
    {
        this.ad_id = ad_id;
    }

    public int getView_count()
    {
        return view_count;
    }

    public void setView_count(int view_count)
    {
        this.view_count = view_count;
    }

    public String className()
    {
        return "MileRio.ADViewAccInfo";
    }

    public String fullClassName()
    {
        return "MileRio.ADViewAccInfo";
    }

    @Override
    public boolean equals(Object o)
    {
        ADViewAccInfo t = (ADViewAccInfo) o;
        return JceUtil.equals(ad_id, t.ad_id) && JceUtil.equals(view_count, t.view_count);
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
        _os.write(ad_id, 0);
        _os.write(view_count, 1);
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // Tags are read in the same order writeTo emits them, and each read hands in the current
        // value as its typed default.
        setAd_id(_is.read(ad_id, 0, true));

        setView_count(_is.read(view_count, 1, true));
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(ad_id, "ad_id");

        _ds.display(view_count, "view_count");
    }

    public int ad_id = 0;
    public int view_count = 0;
}
