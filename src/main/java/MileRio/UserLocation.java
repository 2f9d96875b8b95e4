/*
 * Serialises a position as three JCE ints under tags 0 to 2, in the order longitude, latitude,
 * altitude. writeTo always writes all three and readFrom requires each, so a stream missing any
 * one of them fails to read; display prints them with their names.
 */
package MileRio;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Where the device is: degrees times one million, as DeviceInfo keeps them. All tags are required on read.
 */
public final class UserLocation extends JceStruct {
    /**
     * Worked scale: 116.397 degrees is stored as 116397000, and the largest longitude, 180
     * degrees, gives 180000000, well inside int's limit of 2147483647.
     */
    public int longitude = 0;
    public int latitude = 0;
    public int altitude = 0;

    public String className() { return "MileRio.UserLocation"; }

    public String fullClassName() { return "MileRio.UserLocation"; }

    /**
     * Re-sets each field to 0, so a fresh object is the point 0, 0, 0.
     */
    public UserLocation() {
        setLongitude(this.longitude);
        setLatitude(this.latitude);
        setAltitude(this.altitude);
    }

    public UserLocation(int longitude, int latitude, int altitude) {
        setLongitude(longitude);
        setLatitude(latitude);
        setAltitude(altitude);
    }

    public void setLongitude(int longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(int latitude) {
        this.latitude = latitude;
    }

    public void setAltitude(int altitude) {
        this.altitude = altitude;
    }

    /**
     * Equal only when all three coordinates match exactly; no tolerance is applied.
     */
    public boolean equals(Object o) {
        UserLocation t = (UserLocation) o;
        return JceUtil.equals(this.longitude, t.longitude) && JceUtil.equals(this.latitude, t.latitude) && JceUtil.equals(this.altitude, t.altitude);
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
        _os.write(this.longitude, 0);
        _os.write(this.latitude, 1);
        _os.write(this.altitude, 2);
    }

    /**
     * Tag numbers must match the ones the peer writes: reading longitude from tag 1 would swap the
     * axes without any error.
     */
    public void readFrom(JceInputStream _is) {
        setLongitude(_is.read(this.longitude, 0, true));
        setLatitude(_is.read(this.latitude, 1, true));
        setAltitude(_is.read(this.altitude, 2, true));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.longitude, "longitude");
        _ds.display(this.latitude, "latitude");
        _ds.display(this.altitude, "altitude");
    }
}
