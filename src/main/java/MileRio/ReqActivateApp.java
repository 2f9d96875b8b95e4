/*
 * Builds a tagged message from user and app structs, an optional location struct and two optional
 * strings, and converts it to and from the JCE binary stream. writeTo and readFrom must agree on
 * tags 0 to 4: tags 0 and 1 are written unconditionally and read as required, while tags 2 to 4
 * are left out when null and read as optional. The static cache objects are shared by all
 * instances and give readFrom the struct type to decode at each tag.
 */
package MileRio;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ReqActivateApp extends JceStruct {

    public UserInfo user_info = null;
    public AppInfo app_info = null;
    public UserLocation loc = null;
    public String sid = "";
    public String uuid = "";

    /**
     * Runs the field initialisers back through the setters, so a fresh instance holds null structs
     * and empty sid and uuid strings.
     */
    public ReqActivateApp() {
        setUser_info(user_info);
        setApp_info(app_info);
        setLoc(loc);
        setSid(sid);
        setUuid(uuid);
    }

    public ReqActivateApp(UserInfo user_info, AppInfo app_info, UserLocation loc, String sid, String uuid) {
        setUser_info(user_info);
        setApp_info(app_info);
        setLoc(loc);
        setSid(sid);
        setUuid(uuid);
    }

    /**
     * className and fullClassName return the same package-qualified name.
     */
    public String className() {
        return "MileRio.ReqActivateApp";
    }

    public String fullClassName() {
        return "MileRio.ReqActivateApp";
    }

    public UserInfo getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfo user_info) {
        this.user_info = user_info;
    }

    public AppInfo getApp_info() {
        return app_info;
    }

    public void setApp_info(AppInfo app_info) {
        this.app_info = app_info;
    }

    public UserLocation getLoc() {
        return loc;
    }

    public void setLoc(UserLocation loc) {
        this.loc = loc;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Compares the five fields pairwise through JceUtil.equals and stops at the first mismatch.
     */
    public boolean equals(Object o) {
        ReqActivateApp t = (ReqActivateApp) o;
        return (JceUtil.equals(user_info, t.user_info) && JceUtil.equals(app_info, t.app_info) && JceUtil.equals(loc, t.loc) && JceUtil.equals(sid, t.sid) && JceUtil.equals(uuid, t.uuid));
    }

    public Object clone() {
        Object o = null;
        try {
            o = (ReqActivateApp) super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    /**
     * Tags 0 and 1 get no null check because readFrom treats them as required.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(user_info, 0);
        _os.write(app_info, 1);
        if (loc != null) {
            _os.write(loc, 2);
        }
        if (sid != null) {
            _os.write(sid, 3);
        }
        if (uuid != null) {
            _os.write(uuid, 4);
        }
    }

    /**
     * Each cache is created on the first readFrom call and then reused by every later call on any
     * instance.
     */
    static UserInfo cache_user_info;
    static AppInfo cache_app_info;
    static UserLocation cache_loc;

    public void readFrom(JceInputStream _is) {
        if (null == cache_user_info) {
            cache_user_info = new UserInfo();
        }
        setUser_info((UserInfo) _is.read(cache_user_info, 0, true));
        if (null == cache_app_info) {
            cache_app_info = new AppInfo();
        }
        setApp_info((AppInfo) _is.read(cache_app_info, 1, true));
        if (null == cache_loc) {
            cache_loc = new UserLocation();
        }
        // Tag 2 and both strings are read as optional, so a message written with a null loc, sid
        // or uuid still decodes even though writeTo omitted it.
        setLoc((UserLocation) _is.read(cache_loc, 2, false));
        setSid(_is.readString(3, false));
        setUuid(_is.readString(4, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(user_info, "user_info");
        _ds.display(app_info, "app_info");
        _ds.display(loc, "loc");
        _ds.display(sid, "sid");
        _ds.display(uuid, "uuid");
    }
}
