/*
 * Carries server settings in JCE tagged form: tag 0 is the long latestVersion, tag 1 is
 * refreshInterval and tag 2 is a nested AppColorsSetting struct. writeTo always emits the two
 * numbers and emits the struct only when it is present; readFrom reads all three back through the
 * setters, and display prints each one with its name.
 */
package MileRio;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * The app's settings from the server: their version, the seconds between ads and the banner colours. Tag 0 is required on read.
 */
public final class AppSettings extends JceStruct {
    public long latestVersion = 0L;
    public int refreshInterval = 0;
    public AppColorsSetting colorsSetting = null;
    /**
     * Shared by every AppSettings in the process: it is created on the first readFrom and then
     * handed to each later read of tag 2.
     */
    static AppColorsSetting cache_colorsSetting;

    public String className() { return "MileRio.AppSettings"; }

    public String fullClassName() { return "MileRio.AppSettings"; }

    /**
     * Each field is re-set to its initializer, so a fresh object has 0, 0 and no colours.
     */
    public AppSettings() {
        setLatestVersion(this.latestVersion);
        setRefreshInterval(this.refreshInterval);
        setColorsSetting(this.colorsSetting);
    }

    public AppSettings(long latestVersion, int refreshInterval, AppColorsSetting colorsSetting) {
        setLatestVersion(latestVersion);
        setRefreshInterval(refreshInterval);
        setColorsSetting(colorsSetting);
    }

    public void setLatestVersion(long latestVersion) {
        this.latestVersion = latestVersion;
    }

    public void setRefreshInterval(int refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    public void setColorsSetting(AppColorsSetting colorsSetting) {
        this.colorsSetting = colorsSetting;
    }

    public boolean equals(Object o) {
        AppSettings t = (AppSettings) o;
        return JceUtil.equals(this.latestVersion, t.latestVersion) && JceUtil.equals(this.refreshInterval, t.refreshInterval) && JceUtil.equals(this.colorsSetting, t.colorsSetting);
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert (false);
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.latestVersion, 0);
        _os.write(this.refreshInterval, 1);
        // Leaving out a null struct keeps tag 2 absent, which readFrom accepts because it reads
        // that tag as optional.
        if (this.colorsSetting != null) {
            _os.write(this.colorsSetting, 2);
        }
    }

    public void readFrom(JceInputStream _is) {
        setLatestVersion(_is.read(this.latestVersion, 0, true));
        // The current value is passed as the default, so an absent tag 1 leaves refreshInterval as
        // it was, 0 on a fresh object.
        setRefreshInterval(_is.read(this.refreshInterval, 1, false));
        if (cache_colorsSetting == null) {
            cache_colorsSetting = new AppColorsSetting();
        }
        // Whatever the stream returns for tag 2 is cast and stored through the setter.
        setColorsSetting((AppColorsSetting) _is.read(cache_colorsSetting, 2, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.latestVersion, "latestVersion");
        _ds.display(this.refreshInterval, "refreshInterval");
        _ds.display(this.colorsSetting, "colorsSetting");
    }
}
