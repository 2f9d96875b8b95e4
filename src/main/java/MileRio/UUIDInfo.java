/*
 * Holds an int handle_type, an int time and a uuid string, and encodes them as JCE tags 0, 1 and
 * 2. All three tags are required when decoding, and writeTo writes each one, so uuid has to be
 * non-null before encoding.
 */
package MileRio;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UUIDInfo extends JceStruct {
	public int handle_type = 0;
	public int time = 0;
	public String uuid = "";

	public String className() {
		return "MileRio.UUIDInfo";
	}

	public String fullClassName() {
		return "MileRio.UUIDInfo";
	}

	/**
	 * Re-applies the initialisers, leaving both ints at 0 and uuid as an empty string.
	 */
	public UUIDInfo() {
		setHandle_type(this.handle_type);
		setTime(this.time);
		setUuid(this.uuid);
	}

	public UUIDInfo(int handle_type, int time, String uuid) {
		setHandle_type(handle_type);
		setTime(time);
		setUuid(uuid);
	}

	public int getHandle_type() {
		return this.handle_type;
	}

	public void setHandle_type(int handle_type) {
		this.handle_type = handle_type;
	}

	public int getTime() {
		return this.time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public String getUuid() {
		return this.uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	/**
	 * Compares the three fields in tag order through JceUtil.equals, stopping at the first
	 * mismatch.
	 */
	public boolean equals(Object o) {
		UUIDInfo t = (UUIDInfo) o;
		return (JceUtil.equals(this.handle_type, t.handle_type))
				&& (JceUtil.equals(this.time, t.time))
				&& (JceUtil.equals(this.uuid, t.uuid));
	}

	/**
	 * If super.clone throws, the assertion only fires with assertions enabled; otherwise null is
	 * returned.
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
		// Tags here must stay identical to those in readFrom.
		_os.write(this.handle_type, 0);
		_os.write(this.time, 1);
		_os.write(this.uuid, 2);
	}

	public void readFrom(JceInputStream _is) {
		// All three flags are required, so a stream missing any of tags 0 to 2 fails to decode
		// rather than keeping the current values.
		setHandle_type(_is.read(this.handle_type, 0, true));
		setTime(_is.read(this.time, 1, true));
		setUuid(_is.readString(2, true));
	}

	/**
	 * Labels match the field names and appear in tag order.
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.handle_type, "handle_type");
		_ds.display(this.time, "time");
		_ds.display(this.uuid, "uuid");
	}
}
