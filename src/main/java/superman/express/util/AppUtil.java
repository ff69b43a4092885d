/*
 * Static helpers for the app. It maps courier codes to Chinese display names through
 * CourierCompany.fromCode, runs regex checks on user input, reads streams, compares version names,
 * checks device state and formats durations. The toast methods all share one static Toast, so each
 * new message replaces the previous one instead of queueing. The network check also caches one
 * ConnectivityManager in a static field.
 */
package superman.express.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtil {
	/**
	 * Order matters: index 0 ("all") is returned by getAllCourierCode and the last entry ("gkd")
	 * by getDefaultCourierCode. Neither names a CourierCompany constant, so getCourierName gives
	 * both the default name.
	 */
	public static String[] courierCodes = { "all", "yuantong", "yunda",
			"shentong", "zhongtong", "shunfeng", "tiantian", "huitong",
			"zhaijisong", "cces", "quanfeng", "gkd" };

	public static String getDefaultCourierCode() {
		return courierCodes[courierCodes.length - 1];
	}

	/**
	 * Null gives "未识别". Any code that fromCode turns into gankuaidi falls to the default branch.
	 * Example: "EMS" lowercases to the ems constant and returns "EMS", while "e1" contains a digit
	 * and gets the default.
	 */
	public static String getCourierName(String shortName) {
		String courierCompany = "未识别";
		if (shortName != null) {
			switch (CourierCompany.fromCode(shortName)) {
			case shunfeng:
				courierCompany = "顺丰速运";
				break;
			case shentong:
				courierCompany = "申通快递";
				break;
			case yuantong:
				courierCompany = "圆通快递";
				break;
			case zhongtong:
				courierCompany = "中通速递";
				break;
			case yunda:
				courierCompany = "韵达快递";
				break;
			case ems:
				courierCompany = "EMS";
				break;
			case tiantian:
				courierCompany = "天天快递";
				break;
			case huitong:
				courierCompany = "百世汇通";
				break;
			case zhaijisong:
				courierCompany = "宅急送";
				break;
			case cces:
				courierCompany = "国通快递";
				break;
			case quanfeng:
				courierCompany = "全峰快递";
				break;
			default:
				courierCompany = "青鸟速运";
				break;
			}
		}
		return courierCompany;
	}

	/**
	 * Matches the whole string: 15 digits, or 17 digits then a digit or X in either case. The
	 * check digit's value is not verified, and null input throws from matcher().
	 */
	public static boolean isIdCard(String idCard) {
		Pattern pattern = Pattern.compile("^\\d{15}$|^\\d{17}(\\d|X|x)$");
		Matcher matcher = pattern.matcher(idCard);
		return matcher.matches();
	}

	public static boolean isPhoneNumber(String phoneNumber) {

		// matches() needs the whole string, so only exactly 11 digits starting with 1 pass; a
		// "+86" prefix or spaces fail.
		Pattern pattern = Pattern.compile("1[0-9]{10}");

		Matcher matcher = pattern.matcher(phoneNumber);

		return matcher.matches();

	}

	/**
	 * 校验4位数字
	 */
	public static boolean isFourDigits(String number) {
		// The first digit must be 1-9, so the accepted range is 1000 to 9999; "0123" fails.
		Pattern pattern = Pattern.compile("[1-9][0-9]{3}");
		Matcher matcher = pattern.matcher(number);
		return matcher.matches();
	}

	/**
	 * find() stops at the first character that is not an ASCII letter, digit, underscore or CJK
	 * ideograph in U+4E00..U+9FA5. An empty string gives false.
	 */
	public static boolean hasSpecialCharacters(String expressNo) {
		Pattern pattern = Pattern.compile("[^a-zA-Z0-9\u4E00-\u9FA5_]");
		Matcher matcher = pattern.matcher(expressNo);
		return matcher.find();
	}

	/**
	 * Reads to end of stream in 4 KB chunks and leaves the stream open for the caller to close.
	 */
	public static String readStream(InputStream stream) throws IOException {
		ByteArrayOutputStream sb = new ByteArrayOutputStream();
		int count = -1;
		byte[] buffer = new byte[4096];
		while ((count = stream.read(buffer)) != -1) {
			// The bytes are decoded once at the end, so a multibyte character split across reads
			// stays whole.
			sb.write(buffer, 0, count);
		}
		return sb.toString("UTF-8");
	}

	/**
	 * True when either the GPS or the network provider is enabled; this says nothing about whether
	 * a fix exists.
	 */
	public static final boolean isLocationEnabled(Context context) {
		LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		boolean gps = locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean network = locationManager
				.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		return gps || network;
	}

	public static String getAllCourierCode() {
		return courierCodes[0];
	}

	/**
	 * 获得app版本号
	 */
	public static String getAppVersionName(Context context) {
		String versionName = null;
		PackageManager pm = context.getPackageManager();
		try {
			versionName = pm.getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			versionName = "1.0";
		}
		return versionName;
	}

	/**
	 * Compares two version names part by part, numeric parts by value, so "1.10" is after "1.9".
	 */
	public static int compareVersions(String version, String other) {
		// Missing trailing parts count as "0", so "2.0" equals "2". If either part is not all
		// digits, the pair falls back to case-insensitive string order, so "0b" vs "0a" is
		// positive. Only the sign of the result is meaningful.
		String[] parts = version.split("\\."), others = other.split("\\.");
		for (int i = 0; i < Math.max(parts.length, others.length); i++) {
			String part = i < parts.length ? parts[i] : "0", otherPart = i < others.length ? others[i] : "0";
			int result = part.matches("\\d+") && otherPart.matches("\\d+")
					? Long.valueOf(part).compareTo(Long.valueOf(otherPart)) : part.compareToIgnoreCase(otherPart);
			if (result != 0) {
				return result;
			}
		}
		return 0;
	}

	/**
	 * 隐藏键盘
	 * 
	 * @param activity
	 *            当前activity
	 */
	public static void hideKeyboard(Activity activity) {
		// Rejects a null activity up front instead of failing inside getSystemService.
		if (activity == null)
			throw new NullPointerException(activity + "is can't null");
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(activity.getWindow().getDecorView()
					.getWindowToken(), 0);
		}
	}

	/**
	 * The first activity passed to a toast method builds this Toast. Later calls only change its
	 * text and duration, ignoring their activity argument.
	 */
	private static Toast toast = null;

	/**
	 * toast提示Toast.LENGTH_LONG
	 */
	public static void showLongToast(Activity activity, String toastString) {
		if (toast == null) {
			toast = Toast.makeText(activity, toastString, Toast.LENGTH_LONG);
		}
		toast.setText(toastString);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}

	/**
	 * toast提示Toast.LENGTH_SHORT
	 */

	public static void showShortToast(Activity activity, String toastString) {
		if (toast == null) {
			toast = Toast.makeText(activity, toastString, Toast.LENGTH_SHORT);
		}
		toast.setText(toastString);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * toast提示替换上一次，持续时间 Toast.LENGTH_SHORT
	 */
	public static void replaceShortToast(Activity activity, String toastString) {
		if (toast == null) {
			toast = Toast.makeText(activity, toastString, Toast.LENGTH_SHORT);
		}
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setText(toastString);
		toast.show();
	}

	/**
	 * 特殊字符转换
	 */
	public static String escapeLikePattern(String pattern) {
		// Slashes are doubled first so that the escapes added below are not doubled again, and
		// single quotes are doubled for a SQL string literal. Example: "a_5%" becomes "a/_5/%".
		// The result fits a LIKE clause whose ESCAPE character is '/'.
		String escapeStr = "/";
		pattern = pattern.replace(escapeStr, escapeStr + escapeStr);
		pattern = pattern.replace("'", "''");
		pattern = pattern.replace("[", escapeStr + "[");
		pattern = pattern.replace("]", escapeStr + "]");
		pattern = pattern.replace("%", escapeStr + "%");
		pattern = pattern.replace("&", escapeStr + "&");
		pattern = pattern.replace("_", escapeStr + "_");
		pattern = pattern.replace("(", escapeStr + "(");
		pattern = pattern.replace(")", escapeStr + ")");
		return pattern;
	}

	/**
	 * 格式化时长
	 */
	public static String formatDuration(long time) {
		// time is in milliseconds. Zero, negative, or anything under a minute gives "". Example:
		// 93,780,000 ms is 1 day, 2 hours, 3 minutes and prints "1天2小时". 3,900,000 ms prints
		// "1小时5分钟".
		String timeformat = "";
		if (time > 0) {
			StringBuilder sb = new StringBuilder();
			int day = (int) (time / (24 * 60 * 60 * 1000));
			int hour = (int) (time % (24 * 60 * 60 * 1000) / (60 * 60 * 1000));
			int minute = (int) (time % (60 * 60 * 1000) / (60 * 1000));

			// 依次赋值 注意这里的day与hour，例如一天两个小时的时候，不显示分钟数
			if (day != 0) {
				sb.append(day + "天"); // day不为0，那么appendday
			}
			if (hour != 0) {
				sb.append(hour + "小时"); // hour不为0，那么append xx小时的
			}
			// 当hour或者day为0的时候，才append minute分
			if ((day == 0 || hour == 0) && minute != 0) {
				sb.append(minute + "分钟"); // 如果minute再为0的话，就不输出
			}
			timeformat = sb.toString();
		}

		return timeformat;
	}

	/**
	 * 安装apk
	 */

	public static void installApk(Context context, File file) {
		Intent intent = new Intent();
		// 执行动作
		intent.setAction(Intent.ACTION_VIEW);
		// 执行的数据类型
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	private static ConnectivityManager connectivityManager;

	/**
	 * 判断是否有网络
	 */
	public static boolean isNetworkAvailable(Activity activity) {
		// Returns true if the active network reports available, or if Wi-Fi or mobile is connected
		// or connecting.
		boolean isNetworkAvailable = false;
		Context context = activity.getApplicationContext();
		// Get network status:EDGE, 3G, WIFI
		if (connectivityManager == null) {
			connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
		}
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		boolean isNetWorkEnable = networkInfo == null ? false : networkInfo
				.isAvailable();
		NetworkInfo info = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		boolean isWifiConectedOrConneting = info == null ? false : info
				.isConnectedOrConnecting();
		NetworkInfo activeNetInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		boolean isMobileConnectedOrConnecting = activeNetInfo == null ? false
				: activeNetInfo.isConnectedOrConnecting();
		if (isNetWorkEnable || isWifiConectedOrConneting
				|| isMobileConnectedOrConnecting) {
			isNetworkAvailable = true;
		}
		return isNetworkAvailable;
	}
}
