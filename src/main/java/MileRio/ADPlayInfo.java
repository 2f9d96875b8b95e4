/*
 * Pairs an ad_id with a play_seconds value as a JCE struct. writeTo emits ad_id under tag 0 and
 * play_seconds under tag 1, and readFrom reads both tags back as required through the setters.
 * equals, clone and display work on the same two fields, so any added field must be wired into
 * each of these methods.
 */
package MileRio;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ADPlayInfo extends JceStruct
{
    /**
     * Initializers have already run, so a new instance holds 0 in both fields.
     */
    public ADPlayInfo()
    {
        setAd_id(ad_id);
        setPlay_seconds(play_seconds);
    }

    public ADPlayInfo(int ad_id, int play_seconds)
    {
        setAd_id(ad_id);
        setPlay_seconds(play_seconds);
    }

    public int getAd_id()
    {
        return ad_id;
    }

    public void setAd_id(int ad_id)
    {
        this.ad_id = ad_id;
    }

    public int getPlay_seconds()
    {
        return play_seconds;
    }

    public void setPlay_seconds(int play_seconds)
    {
        this.play_seconds = play_seconds;
    }

    public String className()
    {
        return "MileRio.ADPlayInfo";
    }

    public String fullClassName()
    {
        return "MileRio.ADPlayInfo";
    }

    @Override
    public boolean equals(Object o)
    {
        ADPlayInfo t = (ADPlayInfo) o;
        return JceUtil.equals(ad_id, t.ad_id) && JceUtil.equals(play_seconds, t.play_seconds);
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
        _os.write(play_seconds, 1);
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // Both reads are required; the current field value only supplies the int type and default.
        setAd_id(_is.read(ad_id, 0, true));

        setPlay_seconds(_is.read(play_seconds, 1, true));
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(ad_id, "ad_id");

        _ds.display(play_seconds, "play_seconds");
    }

    public int ad_id = 0;
    public int play_seconds = 0;
}
