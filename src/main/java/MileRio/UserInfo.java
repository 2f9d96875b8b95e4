/*
 * Describes a device for the wire: identifier and OS strings, brand and model, screen size,
 * network type, phone number, capability bytes, a density value and a String-to-String map, each
 * bound to a JCE tag from 0 to 22. The full constructor, display, equals, readFrom and writeTo all
 * follow that same tag order, so a new field has to be added to each of them under a fresh tag
 * number. Tags 0 to 6 are required on decode and everything from tag 7 up is optional. The static
 * cache_macs map is created on the first decode and shared by all instances as the type sample for
 * tag 18.
 */
package MileRio;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class UserInfo
  extends JceStruct
{
  /**
   * Holds one empty-string key and value so the stream decodes tag 18 as String keys with String
   * values.
   */
  static Map<String, String> cache_macs;
  static int cache_net_type;
  /**
   * CPU_ABI, DEVICE, android_id and serial take the last four tags, 19 to 22, and are all optional
   * on decode.
   */
  public String CPU_ABI = "";
  public String DEVICE = "";
  public String android_id = "";
  public String brand = "";
  public String imei = "";
  public String imsi = "";
  public String ip = "";
  public String language = "";
  public String mac = "";
  public String manufacturer = "";
  public String meid = "";
  public String model = "";
  public String os = "";
  public String serial = "";
  /**
   * The three support bytes use tags 14 to 16; writeTo always writes them, while readFrom treats
   * them as optional with the current value as fallback.
   */
  public byte lwp_support = 0;
  public byte tel_support = 0;
  public byte wifi_support = 0;
  /**
   * Tag 6 and required, so every decodable input must carry it.
   */
  public int net_type = 0;
  /**
   * Tag 7, the first optional tag on decode, yet always written since a long cannot be null.
   */
  public long phone_number = 0L;
  /**
   * Starts at 160 rather than 0; because readFrom passes the current value as the fallback for tag
   * 17, a fresh object decoded from input without that tag keeps dm at 160.
   */
  public short dm = 160;
  /**
   * screen_x and screen_y use required tags 4 and 5.
   */
  public short screen_x = 0;
  public short screen_y = 0;
  /**
   * A null value here means tag 18 is left out of the output.
   */
  public Map<String, String> macs = null;

  /**
   * Pushes each initialiser back through its setter in tag order, so a fresh object has empty
   * strings, zero numbers, dm 160 and macs null.
   */
  public UserInfo()
  {
    setImei(this.imei);
    setOs(this.os);
    setBrand(this.brand);
    setModel(this.model);
    setScreen_x(this.screen_x);
    setScreen_y(this.screen_y);
    setNet_type(this.net_type);
    setPhone_number(this.phone_number);
    setImsi(this.imsi);
    setIp(this.ip);
    setMac(this.mac);
    setLanguage(this.language);
    setMeid(this.meid);
    setManufacturer(this.manufacturer);
    setTel_support(this.tel_support);
    setWifi_support(this.wifi_support);
    setLwp_support(this.lwp_support);
    setDm(this.dm);
    setMacs(this.macs);
    setCPU_ABI(this.CPU_ABI);
    setDEVICE(this.DEVICE);
    setAndroid_id(this.android_id);
    setSerial(this.serial);
  }

  /**
   * Parameters come in tag order 0 to 22, not in the order the fields are declared, so positional
   * arguments must be matched by tag.
   */
  public UserInfo(String imei, String os, String brand, String model, short screen_x, short screen_y, int net_type, long phone_number, String imsi, String ip, String mac, String language, String meid, String manufacturer, byte tel_support, byte wifi_support, byte lwp_support, short dm, Map<String, String> macs, String CPU_ABI, String DEVICE, String android_id, String serial)
  {
    setImei(imei);
    setOs(os);
    setBrand(brand);
    setModel(model);
    setScreen_x(screen_x);
    setScreen_y(screen_y);
    setNet_type(net_type);
    setPhone_number(phone_number);
    setImsi(imsi);
    setIp(ip);
    setMac(mac);
    setLanguage(language);
    setMeid(meid);
    setManufacturer(manufacturer);
    setTel_support(tel_support);
    setWifi_support(wifi_support);
    setLwp_support(lwp_support);
    setDm(dm);
    setMacs(macs);
    setCPU_ABI(CPU_ABI);
    setDEVICE(DEVICE);
    setAndroid_id(android_id);
    setSerial(serial);
  }

  public String getAndroid_id()
  {
    return this.android_id;
  }

  public String getBrand()
  {
    return this.brand;
  }

  public String getCPU_ABI()
  {
    return this.CPU_ABI;
  }

  public String getDEVICE()
  {
    return this.DEVICE;
  }

  public byte getLwp_support()
  {
    return this.lwp_support;
  }

  public String getMeid()
  {
    return this.meid;
  }

  public String getManufacturer()
  {
    return this.manufacturer;
  }

  public String getMac()
  {
    return this.mac;
  }

  public Map<String, String> getMacs()
  {
    return this.macs;
  }

  public String getImei()
  {
    return this.imei;
  }

  public String getImsi()
  {
    return this.imsi;
  }

  public String getIp()
  {
    return this.ip;
  }

  public String getModel()
  {
    return this.model;
  }

  public int getNet_type()
  {
    return this.net_type;
  }

  public String getOs()
  {
    return this.os;
  }

  public String getSerial()
  {
    return this.serial;
  }

  public String getLanguage()
  {
    return this.language;
  }

  public byte getTel_support()
  {
    return this.tel_support;
  }

  public byte getWifi_support()
  {
    return this.wifi_support;
  }

  public short getDm()
  {
    return this.dm;
  }

  public short getScreen_x()
  {
    return this.screen_x;
  }

  public short getScreen_y()
  {
    return this.screen_y;
  }

  public long getPhone_number()
  {
    return this.phone_number;
  }

  public void setAndroid_id(String android_id)
  {
    this.android_id = android_id;
  }

  public void setBrand(String brand)
  {
    this.brand = brand;
  }

  public void setCPU_ABI(String CPU_ABI)
  {
    this.CPU_ABI = CPU_ABI;
  }

  public void setDEVICE(String DEVICE)
  {
    this.DEVICE = DEVICE;
  }

  public void setDm(short dm)
  {
    this.dm = dm;
  }

  public void setLwp_support(byte lwp_support)
  {
    this.lwp_support = lwp_support;
  }

  public void setMeid(String meid)
  {
    this.meid = meid;
  }

  public void setManufacturer(String manufacturer)
  {
    this.manufacturer = manufacturer;
  }

  public void setMac(String mac)
  {
    this.mac = mac;
  }

  public void setMacs(Map<String, String> macs)
  {
    this.macs = macs;
  }

  public void setImei(String imei)
  {
    this.imei = imei;
  }

  public void setImsi(String imsi)
  {
    this.imsi = imsi;
  }

  public void setIp(String ip)
  {
    this.ip = ip;
  }

  public void setModel(String model)
  {
    this.model = model;
  }

  public void setNet_type(int net_type)
  {
    this.net_type = net_type;
  }

  public void setOs(String os)
  {
    this.os = os;
  }

  public void setSerial(String serial)
  {
    this.serial = serial;
  }

  public void setLanguage(String language)
  {
    this.language = language;
  }

  public void setTel_support(byte tel_support)
  {
    this.tel_support = tel_support;
  }

  public void setWifi_support(byte wifi_support)
  {
    this.wifi_support = wifi_support;
  }

  public void setScreen_x(short screen_x)
  {
    this.screen_x = screen_x;
  }

  public void setScreen_y(short screen_y)
  {
    this.screen_y = screen_y;
  }

  public void setPhone_number(long phone_number)
  {
    this.phone_number = phone_number;
  }

  public String className()
  {
    return "MileRio.UserInfo";
  }

  /**
   * If super.clone throws, the assertion only fires with assertions enabled; otherwise null is
   * returned.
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

  public String fullClassName()
  {
    return "MileRio.UserInfo";
  }

  /**
   * Emits every field in tag order with labels equal to the field names.
   */
  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.imei, "imei");
    displayer.display(this.os, "os");
    displayer.display(this.brand, "brand");
    displayer.display(this.model, "model");
    displayer.display(this.screen_x, "screen_x");
    displayer.display(this.screen_y, "screen_y");
    displayer.display(this.net_type, "net_type");
    displayer.display(this.phone_number, "phone_number");
    displayer.display(this.imsi, "imsi");
    displayer.display(this.ip, "ip");
    displayer.display(this.mac, "mac");
    displayer.display(this.language, "language");
    displayer.display(this.meid, "meid");
    displayer.display(this.manufacturer, "manufacturer");
    displayer.display(this.tel_support, "tel_support");
    displayer.display(this.wifi_support, "wifi_support");
    displayer.display(this.lwp_support, "lwp_support");
    displayer.display(this.dm, "dm");
    displayer.display(this.macs, "macs");
    displayer.display(this.CPU_ABI, "CPU_ABI");
    displayer.display(this.DEVICE, "DEVICE");
    displayer.display(this.android_id, "android_id");
    displayer.display(this.serial, "serial");
  }

  /**
   * Compares all 23 fields in tag order through JceUtil.equals, stopping at the first mismatch;
   * the macs map takes part like any scalar field.
   */
  public boolean equals(Object o)
  {
    UserInfo other = (UserInfo)o;
    return (JceUtil.equals(this.imei, other.imei)) && (JceUtil.equals(this.os, other.os)) && (JceUtil.equals(this.brand, other.brand)) && (JceUtil.equals(this.model, other.model)) && (JceUtil.equals(this.screen_x, other.screen_x)) && (JceUtil.equals(this.screen_y, other.screen_y)) && (JceUtil.equals(this.net_type, other.net_type)) && (JceUtil.equals(this.phone_number, other.phone_number)) && (JceUtil.equals(this.imsi, other.imsi)) && (JceUtil.equals(this.ip, other.ip)) && (JceUtil.equals(this.mac, other.mac)) && (JceUtil.equals(this.language, other.language)) && (JceUtil.equals(this.meid, other.meid)) && (JceUtil.equals(this.manufacturer, other.manufacturer)) && (JceUtil.equals(this.tel_support, other.tel_support)) && (JceUtil.equals(this.wifi_support, other.wifi_support)) && (JceUtil.equals(this.lwp_support, other.lwp_support)) && (JceUtil.equals(this.dm, other.dm)) && (JceUtil.equals(this.macs, other.macs)) && (JceUtil.equals(this.CPU_ABI, other.CPU_ABI)) && (JceUtil.equals(this.DEVICE, other.DEVICE)) && (JceUtil.equals(this.android_id, other.android_id)) && (JceUtil.equals(this.serial, other.serial));
  }

  public void readFrom(JceInputStream inputStream)
  {
    // Tags 0 to 6 are required: a stream missing any of imei, os, brand, model, screen_x, screen_y
    // or net_type fails to decode.
    setImei(inputStream.readString(0, true));
    setOs(inputStream.readString(1, true));
    setBrand(inputStream.readString(2, true));
    setModel(inputStream.readString(3, true));
    setScreen_x(inputStream.read(this.screen_x, 4, true));
    setScreen_y(inputStream.read(this.screen_y, 5, true));
    setNet_type(inputStream.read(this.net_type, 6, true));
    // From tag 7 on, absent primitive tags keep the value the object already holds; decoding into
    // a reused object whose phone_number is 5 from input without tag 7 leaves it at 5.
    setPhone_number(inputStream.read(this.phone_number, 7, false));
    setImsi(inputStream.readString(8, false));
    setIp(inputStream.readString(9, false));
    setMac(inputStream.readString(10, false));
    setLanguage(inputStream.readString(11, false));
    setMeid(inputStream.readString(12, false));
    setManufacturer(inputStream.readString(13, false));
    setTel_support(inputStream.read(this.tel_support, 14, false));
    setWifi_support(inputStream.read(this.wifi_support, 15, false));
    setLwp_support(inputStream.read(this.lwp_support, 16, false));
    setDm(inputStream.read(this.dm, 17, false));
    // Built once on the first decode and reused by every later readFrom on any instance.
    if (cache_macs == null)
    {
      cache_macs = new HashMap();
      String key = "";
      String value = "";
      cache_macs.put(key, value);
    }
    setMacs((Map)inputStream.read(cache_macs, 18, false));
    setCPU_ABI(inputStream.readString(19, false));
    setDEVICE(inputStream.readString(20, false));
    setAndroid_id(inputStream.readString(21, false));
    setSerial(inputStream.readString(22, false));
  }

  public void writeTo(JceOutputStream outputStream)
  {
    // Tags 0 to 7 are written without a null check, so the four leading strings must hold non-null
    // values before encoding; the empty-string initialisers meet this.
    outputStream.write(this.imei, 0);
    outputStream.write(this.os, 1);
    outputStream.write(this.brand, 2);
    outputStream.write(this.model, 3);
    outputStream.write(this.screen_x, 4);
    outputStream.write(this.screen_y, 5);
    outputStream.write(this.net_type, 6);
    outputStream.write(this.phone_number, 7);
    // Each optional string or map that is null is omitted, so the reader sees its tag as absent
    // and keeps its own value for it.
    if (this.imsi != null)
      outputStream.write(this.imsi, 8);
    if (this.ip != null)
      outputStream.write(this.ip, 9);
    if (this.mac != null)
      outputStream.write(this.mac, 10);
    if (this.language != null)
      outputStream.write(this.language, 11);
    if (this.meid != null)
      outputStream.write(this.meid, 12);
    if (this.manufacturer != null)
      outputStream.write(this.manufacturer, 13);
    // The byte flags and dm are always written, even though readFrom treats tags 14 to 17 as
    // optional.
    outputStream.write(this.tel_support, 14);
    outputStream.write(this.wifi_support, 15);
    outputStream.write(this.lwp_support, 16);
    outputStream.write(this.dm, 17);
    if (this.macs != null)
      outputStream.write(this.macs, 18);
    if (this.CPU_ABI != null)
      outputStream.write(this.CPU_ABI, 19);
    if (this.DEVICE != null)
      outputStream.write(this.DEVICE, 20);
    if (this.android_id != null)
      outputStream.write(this.android_id, 21);
    if (this.serial != null)
      outputStream.write(this.serial, 22);
  }
}
