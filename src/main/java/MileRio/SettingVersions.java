/*
 * Pairs two long version numbers, one for system settings and one for application settings, and
 * encodes them as JCE tags 1 and 2. Both tags are required by readFrom, so a peer has to send
 * both, and writeTo always writes both since longs cannot be null.
 */
package MileRio;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SettingVersions extends JceStruct {
    public long sysSetting = 0L;
    public long appSetting = 0L;

    public String className() { return "MileRio.SettingVersions"; }

    public String fullClassName() {
      return "MileRio.SettingVersions"; }
    /**
     * Re-applies the 0L initialisers through the setters, so a new object holds zero for both
     * versions.
     */
    public SettingVersions() { setSysSetting(this.sysSetting);
      setAppSetting(this.appSetting); }

    public SettingVersions(long sysSetting, long appSetting) {
      setSysSetting(sysSetting);
      setAppSetting(appSetting);
    }

    public long getSysSetting() {
      return this.sysSetting;
    }

    public void setSysSetting(long sysSetting) {
      this.sysSetting = sysSetting;
    }

    public long getAppSetting() {
      return this.appSetting;
    }

    public void setAppSetting(long appSetting) {
      this.appSetting = appSetting;
    }

    public boolean equals(Object o) {
      SettingVersions t = (SettingVersions)o;
      return (JceUtil.equals(this.sysSetting, t.sysSetting)) && (JceUtil.equals(this.appSetting, t.appSetting));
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

    /**
     * Tag numbers start at 1 here, not 0, and must stay identical to those in readFrom.
     */
    public void writeTo(JceOutputStream _os) {
      _os.write(this.sysSetting, 1);
      _os.write(this.appSetting, 2);
    }

    public void readFrom(JceInputStream _is) {
      // The current field value is passed as the default, but with the required flag set a missing
      // tag makes the stream fail instead of falling back to it.
      setSysSetting(_is.read(this.sysSetting, 1, true));
      setAppSetting(_is.read(this.appSetting, 2, true));
    }

    public void display(StringBuilder _os, int _level) {
      JceDisplayer _ds = new JceDisplayer(_os, _level);
      _ds.display(this.sysSetting, "sysSetting");
      _ds.display(this.appSetting, "appSetting");
    }
}
