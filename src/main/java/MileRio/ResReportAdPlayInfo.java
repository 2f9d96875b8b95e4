/*
 * Holds a byte code, a session string, an optional nested UUIDInfo and a short error code, and
 * converts them to and from the JCE tagged binary form. writeTo and readFrom must agree on tags 0
 * to 3, and only the code at tag 0 is required when decoding. The static cacheUuid is shared by
 * every instance and only serves as the sample object telling the stream which struct type to
 * decode at tag 2.
 */
package MileRio;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ResReportAdPlayInfo
  extends JceStruct
{
  /**
   * Created lazily on the first readFrom and then reused by all instances; its own field values
   * play no part in the decoded result beyond fixing the struct type.
   */
  static UUIDInfo cacheUuid;
  public byte code = 0;

  public short errorCode = 0;
  public String sid = "";
  public UUIDInfo uuid = null;

  /**
   * Passes each field's initial value back through its setter, so a new object starts with code 0,
   * sid empty, uuid null and errorCode 0.
   */
  public ResReportAdPlayInfo()
  {
    setCode(this.code);
    setSid(this.sid);
    setUuid(this.uuid);
    setErrorCode(this.errorCode);
  }

  public ResReportAdPlayInfo(byte code, String sid, UUIDInfo uuid, short errorCode)
  {
    setCode(code);
    setSid(sid);
    setUuid(uuid);
    setErrorCode(errorCode);
  }

  public String getClassName()
  {
    return "MileRio.ResReportAdPlayInfo";
  }

  public byte getCode()
  {
    return this.code;
  }

  /**
   * If super.clone throws, the assertion fires only when assertions are enabled; otherwise null is
   * returned to the caller.
   */
  public Object clone()
  {
    Object result = null;
    try
    {
      result = super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      assert false;
    }
    return result;
  }

  public String getFullClassName()
  {
    return "MileRio.ResReportAdPlayInfo";
  }

  public short getErrorCode()
  {
    return this.errorCode;
  }

  public String getSid()
  {
    return this.sid;
  }

  public UUIDInfo getUuid()
  {
    return this.uuid;
  }

  public void setCode(byte code)
  {
    this.code = code;
  }

  public void setErrorCode(short errorCode)
  {
    this.errorCode = errorCode;
  }

  public void setSid(String sid)
  {
    this.sid = sid;
  }

  public void setUuid(UUIDInfo uuid)
  {
    this.uuid = uuid;
  }

  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.code, "code");
    displayer.display(this.sid, "sid");
    displayer.display(this.uuid, "uuid");
    // The label here is error_code rather than the field name, so displayed text does not match
    // the getter names.
    displayer.display(this.errorCode, "error_code");
  }

  public boolean equals(Object o)
  {
    ResReportAdPlayInfo other = (ResReportAdPlayInfo)o;
    return (JceUtil.equals(this.code, other.code)) && (JceUtil.equals(this.sid, other.sid)) && (JceUtil.equals(this.uuid, other.uuid)) && (JceUtil.equals(this.errorCode, other.errorCode));
  }

  public void readFrom(JceInputStream inputStream)
  {
    // Tag 0 is required, so input without it fails to decode; for the optional short at tag 3 the
    // current errorCode is passed as the fallback, so a reused object keeps its old value when
    // that tag is absent.
    setCode(inputStream.read(this.code, 0, true));
    setSid(inputStream.readString(1, false));
    if (cacheUuid == null)
      cacheUuid = new UUIDInfo();
    setUuid((UUIDInfo)inputStream.read(cacheUuid, 2, false));
    setErrorCode(inputStream.read(this.errorCode, 3, false));
  }

  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.code, 0);
    // A null sid or uuid is left out of the output, so a reader sees that tag as absent; code and
    // errorCode are primitives and always written.
    if (this.sid != null)
      outputStream.write(this.sid, 1);
    if (this.uuid != null)
      outputStream.write(this.uuid, 2);
    outputStream.write(this.errorCode, 3);
  }
}
