/*
 * Holds four fields of one app and converts them to and from the JCE tagged binary form: writeTo
 * emits tags 0 to 3 in order, and readFrom reads each tag back through the setters. A peer matches
 * fields by tag number, not by name, so renumbering a tag breaks the exchange.
 */
package MileRio;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * The app that asks: its id (the package name), its and the SDK's versions, and its APP_MODE. Tag 0 is required on read.
 */
public final class AppInfo extends JceStruct {
    public String app_id = "";
    public String app_version = "";
    public String sdk_version = "";
    public int app_mode = 1;

    public String className() { return "MileRio.AppInfo"; }

    public String fullClassName() { return "MileRio.AppInfo"; }

    /**
     * Each setter gets the field's own initializer, so a new object keeps "" for the three strings
     * and 1 for app_mode.
     */
    public AppInfo() {
        setApp_id(this.app_id);
        setApp_version(this.app_version);
        setSdk_version(this.sdk_version);
        setApp_mode(this.app_mode);
    }

    public AppInfo(String app_id, String app_version, String sdk_version, int app_mode) {
        setApp_id(app_id);
        setApp_version(app_version);
        setSdk_version(sdk_version);
        setApp_mode(app_mode);
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setSdk_version(String sdk_version) {
        this.sdk_version = sdk_version;
    }

    public void setApp_mode(int app_mode) {
        this.app_mode = app_mode;
    }

    public boolean equals(Object o) {
        AppInfo t = (AppInfo) o;
        return JceUtil.equals(this.app_id, t.app_id) && JceUtil.equals(this.app_version, t.app_version) && JceUtil.equals(this.sdk_version, t.sdk_version) && JceUtil.equals(this.app_mode, t.app_mode);
    }

    /**
     * On CloneNotSupportedException the catch leaves o as null, and null is returned when
     * assertions are off.
     */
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
        // A null string is left off the stream; since tag 0 is required on read, app_id must stay
        // non-null for this output to be readable again.
        if (this.app_id != null) {
            _os.write(this.app_id, 0);
        }
        if (this.app_version != null) {
            _os.write(this.app_version, 1);
        }
        if (this.sdk_version != null) {
            _os.write(this.sdk_version, 2);
        }
        _os.write(this.app_mode, 3);
    }

    public void readFrom(JceInputStream _is) {
        setApp_id(_is.readString(0, true));
        setApp_version(_is.readString(1, false));
        setSdk_version(_is.readString(2, false));
        // The current value is passed as the default, so a stream without tag 3 leaves app_mode as
        // it was, which is 1 on a fresh object.
        setApp_mode(_is.read(this.app_mode, 3, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.app_id, "app_id");
        _ds.display(this.app_version, "app_version");
        _ds.display(this.sdk_version, "sdk_version");
        _ds.display(this.app_mode, "app_mode");
    }
}
