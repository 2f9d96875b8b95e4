/*
 * Static helpers shared by the activities: package and version lookups, player-choice dialogs,
 * choosing how to play a SWF, network and locale checks, an APN change, HTTP connections and a few
 * file and CPU utilities. Most methods use the static ctx that MyActivity.onCreate sets, and
 * several cast it to MyActivity to reach appContent.prefs, so the current context must be a
 * MyActivity. The flags below are static state: the Check methods write them, and code such as
 * getURLConnection and FlashActivity reads them. The player choice is stored in the
 * UseTalvizoPlayer preference and sent to MainActivity.responseHandler as message 888 when true or
 * 999 when false.
 */
package com.talvizo.unit;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.Uri;
import android.os.Message;
import android.telephony.TelephonyManager;

import com.talvizo.flash.estory2.MainActivity;
import com.talvizo.flash.estory2.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.Locale;

public class TalvizoUnit {

	/**
	 * Shared by every helper; many of them return early, or return null, while it is null.
	 */
	public static Context ctx = null;
	/**
	 * isWIFI, isGPRS and isNetworkOK are written only by CheckNetwork, so they keep these defaults
	 * until it runs.
	 */
	public static boolean isWIFI = false;
	public static boolean isGPRS = false;
	public static boolean isNetworkOK = false;
	public static boolean isChina = true;
	public static boolean SupportFlash = true;
	// 是否armv6
	public static boolean isArmv6 = false;

	// 获取Market渠道
	public static String getVersionCode(Context ctx) {
		String version = "";
		PackageManager packageManager = ctx.getPackageManager();
		try {
			ApplicationInfo applicationInfo = packageManager
					.getApplicationInfo(ctx.getPackageName(),
							PackageManager.GET_META_DATA);
			version = String.valueOf(applicationInfo.metaData
					.getInt("TALVIZO_MARKET"));
		} catch (Exception e) {
			e.printStackTrace();
			version = "error";
		}
		return version;
	}

	// 得到版本号
	public static String getVersion(String packageName) {
		String version = null;
		if (ctx == null)
			return version;
		PackageManager packageManager = ctx.getPackageManager();
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(
					packageName, 0);
			version = String.valueOf(packageInfo.versionCode);
		} catch (Exception e) {
		}
		return version;
	}

	// 得到版本号
	public static String getVersionCode() {
		String version = "";
		PackageManager packageManager = ctx.getPackageManager();
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(
					ctx.getPackageName(), 0);
			version = String.valueOf(packageInfo.versionCode);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
			version = "error";
		}
		return version;
	}

	/**
	 * Returns the package's info, or null when ctx is null or the package is not installed.
	 */
	public static PackageInfo isFlashPlayer(String flashPlayerPackageName) {
		PackageInfo packageInfo = null;
		if (ctx == null)
			return packageInfo;
		try {
			packageInfo = ctx.getPackageManager().getPackageInfo(
					flashPlayerPackageName, 0);
		} catch (NameNotFoundException e) {
			packageInfo = null;
			e.printStackTrace();
		}
		return packageInfo;
	}

	/**
	 * Tries four fixed package names in order and returns the first one that is installed, or null
	 * if none is.
	 */
	public static PackageInfo isFlashPlayer() {
		PackageInfo packageInfo = null;
		if (ctx == null)
			return packageInfo;
		try {
			packageInfo = ctx.getPackageManager().getPackageInfo(
					"com.samsung.sec.android.application.player", 0);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		if (packageInfo == null)
			try {
				packageInfo = ctx
						.getPackageManager()
						.getPackageInfo(
								"com.htc.flash",
								0);
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}

		if (packageInfo == null)
			try {
				packageInfo = ctx
						.getPackageManager()
						.getPackageInfo(
								"com.pineone.flashliteplugin", 0);
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
		if (packageInfo == null)
			try {
				packageInfo = ctx
						.getPackageManager()
						.getPackageInfo(
								"com.android.flashliteplugin", 0);
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
		return packageInfo;
	}

	// 是否使用Faner PLAYER
	public static void useTalvizoPlayerTip() {
		// The positive button, marked as recommended, chooses the bundled player (preference true,
		// message 888), and the negative button chooses the other one (false, 999). handleMessage
		// is called directly, so it runs at once on the clicking thread and does not pass through
		// the message queue.
		new AlertDialog.Builder(ctx)
				.setIcon(R.drawable.icon)
				.setTitle(R.string.tip)
				.setMessage(ctx.getString(R.string.player_select))
				.setPositiveButton(ctx.getString(R.string.use_talvizo_tip) + "("
						+ ctx.getString(R.string.recommend) + ")",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								((MyActivity) ctx).appContent.prefs.edit()
										.putBoolean("UseTalvizoPlayer", true)
										.commit();
								dialog.dismiss();
								Message msg = new Message();
								msg.what = 888;
								MainActivity.responseHandler.handleMessage(msg);
							}

						}).setNegativeButton(ctx.getString(R.string.use_adobe_tip), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						((MyActivity) ctx).appContent.prefs
								.edit()
								.putBoolean(
										"UseTalvizoPlayer",
										false).commit();
						dialog.dismiss();
						Message msg = new Message();
						msg.what = 999;
						MainActivity.responseHandler.handleMessage(msg);
					}

				}).show();
	}

	// 是否使用Adobe PLAYER
	public static void useTalvizoPlayerTip2() {
		// Same choice with the buttons swapped: the recommended positive button stores false and
		// sends 999, and the negative button stores true and sends 888.
		new AlertDialog.Builder(ctx)
				.setIcon(R.drawable.icon)
				.setTitle(R.string.tip)
				.setMessage(ctx.getString(R.string.player_select))
				.setPositiveButton(ctx.getString(R.string.use_adobe_tip) + "("
						+ ctx.getString(R.string.recommend) + ")",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								((MyActivity) ctx).appContent.prefs.edit()
										.putBoolean("UseTalvizoPlayer", false)
										.commit();
								dialog.dismiss();
								Message msg = new Message();
								msg.what = 999;
								MainActivity.responseHandler.handleMessage(msg);
							}

						}).setNegativeButton(ctx.getString(R.string.use_talvizo_tip), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						((MyActivity) ctx).appContent.prefs
								.edit()
								.putBoolean(
										"UseTalvizoPlayer",
										true).commit();
						dialog.dismiss();
						Message msg = new Message();
						msg.what = 888;
						MainActivity.responseHandler.handleMessage(msg);
					}

				}).show();
	}

	public static void installTalvizoPlayer(Context ctx) {
		// Replaces the shared ctx so that the dialog attaches to the caller; the caller must be a
		// MyActivity for the casts in the button handlers.
		TalvizoUnit.ctx = ctx;
		installTalvizoPlayer();
	}

	// 安装Faner Player
	public static void installTalvizoPlayer() {
		if (ctx == null) {
			return;
		}
		String talvizoPlayerVersion = TalvizoUnit.getVersion("com.talvizo.flashplayer");
		// The prompt appears only when the player package is absent; if it is installed, nothing
		// happens.
		if (talvizoPlayerVersion == null) {
			new AlertDialog.Builder(ctx)
					.setIcon(R.drawable.icon)
					.setTitle(R.string.tip)
					.setMessage(R.string.install_talvizo_player)
					.setPositiveButton(ctx.getString(R.string.install_tip),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// 使用Faner Player
									((MyActivity) ctx).appContent.prefs
											.edit()
											.putBoolean(
													"UseTalvizoPlayer",
													true)
											.commit();
									// 安装Faner Player
									String fileName = "talvizo_player.apk";
									File fiFile = new File(
											((MyActivity) ctx).appContent.mFilePath,
											fileName);
									// The old copy is deleted first so the asset is copied fresh
									// each time; if the file still exists after the delete, the
									// copy and the install are skipped.
									fiFile.delete();
									if (!fiFile.exists()) {
										try {
											InputStream is = ctx.getAssets()
													.open(fileName);
											FileOutputStream os = new FileOutputStream(
													fiFile);
											// Copies the APK asset in 1 KB chunks and then opens
											// the system package installer on it. Example: a
											// 2,500-byte asset is written as 1024 + 1024 + 452
											// bytes.
											byte[] buff = new byte[1024];
											int count = -1;
											while ((count = is.read(buff)) > 0) {
												os.write(buff, 0, count);
											}
											is.close();
											os.close();
											Intent intent = new Intent();
											// NEW_TASK lets the install screen start even when ctx
											// is not an activity.
											intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
											intent.setAction(android.content.Intent.ACTION_VIEW);
											String type = "application/vnd.android.package-archive";
											intent.setDataAndType(
													Uri.fromFile(fiFile), type);
											ctx.startActivity(intent);
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
									dialog.dismiss();
								}

							}).setNegativeButton(ctx.getString(R.string.use_adobe_tip), new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							((MyActivity) ctx).appContent.prefs
									.edit()
									.putBoolean(
											"UseTalvizoPlayer",
											false).commit();
							dialog.dismiss();
							Message msg = new Message();
							msg.what = 999;
							MainActivity.responseHandler.handleMessage(msg);
						}

					}).show();
		}
	}

	// 播放
	public static void PlayFlash(String filename) {
		// Picks a player in this order: the device player component, used when the system library
		// file and that package both exist; otherwise the UseTalvizoPlayer preference chooses
		// between the separate player app and FlashActivity in this app. If the separate player is
		// missing, the call only prompts to install it and does not play the file.
		if (ctx != null) {
			ComponentName cn = null;
			File domain = new File("/system/lib/libflashlitepackage.so");
			try {
				if (domain.exists()) {
					PackageInfo flash_player_pakinfo = TalvizoUnit.isFlashPlayer("com.samsung.sec.android.application.player");
					if (flash_player_pakinfo != null) {
						cn = new ComponentName(
								"com.samsung.sec.android.application.player",
								"com.samsung.sec.android.application.player.FlashSvgPlayer");
					}
				}
			} catch (Exception ex) {
			}
			if (cn != null) {
				File fpl_file = new File(filename);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.fromFile(fpl_file));
				intent.putExtra("play", filename);
				intent.putExtra("key_filename", filename);
				intent.putExtra("screenOrientation", "landscape");
				intent.setComponent(cn);
				ctx.startActivity(intent);
			} else {
				// 如果使用Faner player
				if (((MyActivity) ctx).appContent.prefs.getBoolean("UseTalvizoPlayer", false)) {
					// 如果没有安装Faner Player
					if (TalvizoUnit.getVersion("com.talvizo.flashplayer") == null) {
						installTalvizoPlayer();
					}
					// 有安装使用Faner Player
					else if (((MyActivity) ctx).appContent.prefs .getBoolean("UseTalvizoPlayer", false)) {
						Intent view = new Intent();
						view.setData(Uri.parse(filename));
						view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						view.setComponent(new ComponentName(
								"com.talvizo.flashplayer",
								"com.hy.plash.SWFFlashPlayer"));
						ctx.startActivity(view);
					}
				} else {
					// 不使用Faner player，用内置页面播放
					((MyActivity) ctx).appContent.curSwf = filename;
					Intent view = new Intent(ctx, FlashActivity.class);
					ctx.startActivity(view);
				}
			}
		}
	}

	// 卸载FLASH
	public static void UninstallFlash() {
		if (ctx != null) {
			// Yes opens the system uninstall screen for one fixed package, and No only closes the
			// dialog; the title and message are fixed strings, not resources.
			new AlertDialog.Builder(ctx)
					.setIcon(R.drawable.icon)
					.setTitle("提示")
					.setMessage("FLASH播放器版本不对，请先卸载旧版FLASH播放器!")
					.setPositiveButton(ctx.getString(R.string.yes_tip),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									Uri packageURI = Uri.fromParts(
											"package", "com.adobe.flashplayer",
											null);
									Intent it = new Intent(
											Intent.ACTION_DELETE, packageURI);
									ctx.startActivity(it);
								}
							})
					.setNegativeButton(ctx.getString(R.string.no_tip),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}

							}).show();
		}
	}

	// 是否中文环境
	public static void CheckChina() {
		// isChina is true for country CN or TW or for any Chinese-language locale. Example: zh_HK
		// is true through the language check, and en_US is false.
		Locale l = Locale.getDefault();
		if (l.getCountry().equals("CN")) {
			isChina = true;
		} else if (l.getCountry().equals("TW")) {
			isChina = true;
		} else if (l.getLanguage().equals("zh")) {
			isChina = true;
		} else {
			isChina = false;
		}
	}

	// 验证网络
	public static void CheckNetwork() {
		// Resets the three flags, then sets them in three passes, each of which can override the
		// one before: the phone network type, then the active connection, then isWifiActive, which
		// alone decides the final isWIFI. Example: on mobile EDGE with no Wi-Fi, isGPRS becomes
		// true, isNetworkOK is true if a connection is active, and the last pass leaves isWIFI
		// false. A CDMA network type never sets isGPRS.
		if (ctx != null) {
			isWIFI = false;
			isNetworkOK = false;
			isGPRS = false;
			ConnectivityManager connectivityManager = (ConnectivityManager) ctx
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			TelephonyManager tm = (TelephonyManager) ctx
					.getSystemService(Context.TELEPHONY_SERVICE);
			int networktype = tm.getNetworkType();
			if (networktype != TelephonyManager.NETWORK_TYPE_GPRS
					&& networktype != TelephonyManager.NETWORK_TYPE_CDMA
					&& networktype != TelephonyManager.NETWORK_TYPE_EDGE)
				isWIFI = true;

			if (networktype == TelephonyManager.NETWORK_TYPE_GPRS
					|| networktype == TelephonyManager.NETWORK_TYPE_EDGE)
				isGPRS = true;

			if (connectivityManager.getActiveNetworkInfo() != null) {
				isNetworkOK = true;
				if (connectivityManager.getActiveNetworkInfo().getTypeName()
						.equals("WIFI")) {
					isGPRS = false;
					isWIFI = true;
				}
			} else {
				isWIFI = false;
				isNetworkOK = false;
			}

			if (TalvizoUnit.isWifiActive(ctx)) {
				isGPRS = false;
				isWIFI = true;
			} else {
				isWIFI = false;
			}

		}
	}

	// 将首选APN设为cmnet
	public static void setCmnet(Context ctx) {
		// Scans the carriers table for the first row whose apn contains cmnet and makes that row's
		// _id the preferred APN; nothing is written when no row matches or the query returns null.
		Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers");
		Cursor cr = ctx.getContentResolver().query(PREFERRED_APN_URI, null,
				null, null, null);
		String id = "-1";
		int setid = -1;
		while (cr != null && cr.moveToNext()) {
			id = cr.getString(cr.getColumnIndex("_id"));
			String apn = cr.getString(cr.getColumnIndex("apn"));
			if (apn.indexOf("cmnet") >= 0) {
				setid = Integer.valueOf(id);
				break;
			}
		}
		if (cr != null)
			cr.close();
		if (setid != -1) {
			Uri uri = Uri.parse("content://telephony/carriers/preferapn");
			ContentResolver resolver = ctx.getContentResolver();
			ContentValues values = new ContentValues();
			values.put("apn_id", setid);
			resolver.update(uri, values, null, null);
		}
	}

	/**
	 * Goes through the system default HTTP proxy only when a proxy host is configured and
	 * CheckNetwork has set isGPRS; otherwise it connects directly. The returned connection is not
	 * yet connected.
	 */
	public static HttpURLConnection getURLConnection(String u) throws Exception {
		HttpURLConnection connection = null;
		String pHost = Proxy.getDefaultHost();

		if (pHost != null && isGPRS == true) {
			java.net.Proxy p = new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(
					Proxy.getDefaultHost(), Proxy.getDefaultPort()));
			connection = (HttpURLConnection) new URL(u).openConnection(p);
		} else {
			connection = (HttpURLConnection) new URL(u).openConnection();
		}
		return connection;
	}

	/**
	 * True under the same condition that makes getURLConnection add the proxy.
	 */
	public static boolean cmwapTip() {
		boolean isCM = false;
		String pHost = Proxy.getDefaultHost();
		if (pHost != null && isGPRS == true) {
			isCM = true;
		}
		return isCM;
	}

	public static boolean isWifiActive(Context icontext) {
		// True as soon as any network of type WIFI reports itself connected; the lookup uses the
		// application context, so any Context works as the argument.
		Context context = icontext.getApplicationContext();
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getTypeName().equals("WIFI")
							&& info[i].isConnected()) {
						return true;
					}
				}
			}
		}
		return false;
	}

	// 检查是否armv6
	public static void CheckSupportFlash() {
		// Looks for armv6, ignoring case, in the processor text from getCpuInfo. A match sets
		// isArmv6 and clears SupportFlash; otherwise SupportFlash is set to true and isArmv6 keeps
		// its earlier value. If the file cannot be read, the text is empty and SupportFlash
		// becomes true.
		String[] cpuInfo = getCpuInfo();
		if (cpuInfo.length > 0) {
			if (cpuInfo[0].toLowerCase().indexOf("armv6") >= 0) {
				isArmv6 = true;
			}

			if (cpuInfo[0].toLowerCase().indexOf("armv6") >= 0) {
				SupportFlash = false;
			} else {
				SupportFlash = true;
			}

		}
	}

	/**
	 * Divides the byte count by 1024 twice and formats the result with up to two decimals,
	 * dropping trailing zeros. Example: 1572864 bytes gives 1.5M, and 0 gives 0M.
	 */
	public static String FileSizeM(long size) {
		double megabytes = (((double) size) / 1024.0 / 1024.0);
		DecimalFormat df = new DecimalFormat("###.##");
		String file_size = df.format(megabytes);
		file_size = file_size + "M";
		return file_size;
	}

	// ///打开Apk/////////
	public static void openApk(File f) {
		if (ctx != null) {
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(android.content.Intent.ACTION_VIEW);

			String type = getMIMEType(f);
			intent.setDataAndType(Uri.fromFile(f), type);
			ctx.startActivity(intent);
		}
	}

	public static String getMIMEType(File f) {
		String type = "";
		String fName = f.getName();
		// 获取后缀名前的分隔符"."在fName中的位置。
		String end = fName.substring(fName.lastIndexOf(".") + 1, fName.length())
				.toLowerCase();
		if (end.equals("m4a") || end.equals("mp3") || end.equals("mid")
				|| end.equals("xmf") || end.equals("ogg") || end.equals("wav")) {
			type = "audio";
		} else if (end.equals("3gp") || end.equals("mp4")) {
			type = "video";
		} else if (end.equals("jpg") || end.equals("gif") || end.equals("png")
				|| end.equals("jpeg") || end.equals("bmp")) {
			type = "image";
		} else if (end.equals("apk")) {
			type = "application/vnd.android.package-archive";
		} else {
			type = "*";
		}
		// 非apk类型补上通配子类型
		if (end.equals("apk")) {
		} else {
			type += "/*";
		}
		return type;
	}

	/**
	 * Returns two entries: the words from the third one onward on the first line of /proc/cpuinfo,
	 * each followed by a space, and the third word of the second line. Example: the first line
	 * "Processor : ARMv6-compatible processor rev 5" yields "ARMv6-compatible processor rev 5 ".
	 * An IOException keeps whatever was collected so far.
	 */
	public static String[] getCpuInfo() {
		String line = "";
		String[] cpuInfo = { "", "" }; // 1-cpu型号 //2-cpu频率
		String[] tokens;
		try {
			FileReader fr = new FileReader("/proc/cpuinfo");
			BufferedReader reader = new BufferedReader(fr, 8192);
			line = reader.readLine();
			tokens = line.split("\\s+");
			for (int i = 2; i < tokens.length; i++) {
				cpuInfo[0] = cpuInfo[0] + tokens[i] + " ";
			}
			line = reader.readLine();
			tokens = line.split("\\s+");
			cpuInfo[1] += tokens[2];
			line = reader.readLine();
			line = reader.readLine();
			line = reader.readLine();
			line = reader.readLine();
			line = reader.readLine();
			line = reader.readLine();
			line = reader.readLine();
			reader.close();
		} catch (IOException e) {
		}
		return cpuInfo;
	}
	
	/**
	 * Returns the part after the last slash, with %20 turned into spaces. Example:
	 * /sdcard/my%20story.swf gives "my story.swf". A path ending in a slash gives the segment
	 * before that slash, because split drops trailing empty strings, and "/" alone splits into
	 * nothing and is returned unchanged.
	 */
	public static String getfilename(String filename){
		String[] filenameArr = filename.split("/");
		String fn = "";
		if (filenameArr.length > 0) {
			fn = filenameArr[filenameArr.length - 1];
		}else{
			fn = filename;
		}
		return fn.replace("%20", " ");
	}
}
