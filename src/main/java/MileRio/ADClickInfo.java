/*
 * Carries an ad id, a string key and an int activated value as a JCE struct. writeTo emits the
 * fields under tags 0, 1 and 2 in that order, and readFrom reads the same tags back. Tags 0 and 1
 * are required while tag 2 is optional, so a stream that lacks tag 2 still decodes. equals
 * compares all three fields and display prints them with their names.
 */
package MileRio;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ADClickInfo extends JceStruct
{
    /**
     * Initializers have already run, so this leaves ad_id at 0, vri_key as an empty string and
     * activated at 0.
     */
    public ADClickInfo()
    {
        setAd_id(ad_id);
        setVri_key(vri_key);
        setActivated(activated);
    }

    public ADClickInfo(int ad_id, String vri_key, int activated)
    {
        setAd_id(ad_id);
        setVri_key(vri_key);
        setActivated(activated);
    }

    public int getAd_id()
    {
        return ad_id;
    }

    public void setAd_id(int ad_id)
    {
        this.ad_id = ad_id;
    }

    public String getVri_key()
    {
        return vri_key;
    }

    public void setVri_key(String vri_key)
    {
        this.vri_key = vri_key;
    }

    public int getActivated()
    {
        return activated;
    }

    public void setActivated(int activated)
    {
        this.activated = activated;
    }

    public String className()
    {
        return "MileRio.ADClickInfo";
    }

    public String fullClassName()
    {
        return "MileRio.ADClickInfo";
    }

    @Override
    public boolean equals(Object o)
    {
        ADClickInfo t = (ADClickInfo) o;
        return JceUtil.equals(ad_id, t.ad_id) && JceUtil.equals(vri_key, t.vri_key) && JceUtil.equals(activated, t.activated);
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
        _os.write(vri_key, 1);
        _os.write(activated, 2);
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        setAd_id(_is.read(ad_id, 0, true));

        setVri_key(_is.readString(1, true));

        // Tag 2 is optional, and the current activated value is passed in as the default that the
        // read returns when the tag is missing, so a fresh object ends up with 0.
        setActivated(_is.read(activated, 2, false));
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(ad_id, "ad_id");

        _ds.display(vri_key, "vri_key");

        _ds.display(activated, "activated");
    }

    public int ad_id = 0;
    public String vri_key = "";
    public int activated = 0;
}
