/*
 * Holds an ad id with an accumulated click count as a JCE struct that can be encoded, decoded,
 * compared, cloned and printed. writeTo emits ad_id under tag 0 and click_count under tag 1, and
 * readFrom reads the same two tags back through the setters. Those tag numbers are the wire
 * contract between the two methods, so renumbering one side alone breaks decoding of data written
 * by the other.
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
public final class ADClickAccInfo extends JceStruct
{
    /**
     * Field initializers run before this body, so the setters just store the defaults back and a
     * new instance holds ad_id 0 and click_count 0.
     */
    public ADClickAccInfo()
    {
        setAd_id(ad_id);
        setClick_count(click_count);
    }

    public ADClickAccInfo(int ad_id, int click_count)
    {
        setAd_id(ad_id);
        setClick_count(click_count);
    }

    public int getAd_id()
    {
        return ad_id;
    }

    public void setAd_id(int ad_id)
    {
        this.ad_id = ad_id;
    }

    public int getClick_count()
    {
        return click_count;
    }

    public void setClick_count(int click_count)
    {
        this.click_count = click_count;
    }

    public String className()
    {
        return "MileRio.ADClickAccInfo";
    }

    public String fullClassName()
    {
        return "MileRio.ADClickAccInfo";
    }

    @Override
    public boolean equals(Object o)
    {
        ADClickAccInfo t = (ADClickAccInfo) o;
        return JceUtil.equals(ad_id, t.ad_id) && JceUtil.equals(click_count, t.click_count);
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
        _os.write(click_count, 1);
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // Both tags are read as required; the current field value is passed only as the typed
        // default for the int read.
        setAd_id(_is.read(ad_id, 0, true));

        setClick_count(_is.read(click_count, 1, true));
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(ad_id, "ad_id");

        _ds.display(click_count, "click_count");
    }

    public int ad_id = 0;
    public int click_count = 0;
}
