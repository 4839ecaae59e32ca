/*
 * Serves as the Android application object and as a shared toolbox of static helpers for locale
 * switching, date and time labels, default SharedPreferences access, fragment swapping,
 * notification channels and notifications, toasts, and a lazily built Volley request queue.
 * onCreate stores the running instance in mInstance, creates the notification channels and loads
 * daysOfWeek, months and currentDate. The helpers that read preferences without a Context
 * (getLang, getAuthToken, the key-only savePreferences overloads) go through mInstance, so they
 * need onCreate to have run. The relative-date helpers read daysOfWeek, months and currentDate,
 * which updateStaticParametersForDateFormat reloads after a language change.
 */
package com.caltetix.schoolbus.util;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import androidx.multidex.MultiDex;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioAttributes;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.caltetix.schoolbus.ResourceIds;
import com.caltetix.schoolbus.activities.splash.SplashActivity;
import com.caltetix.schoolbus.activities.tripslist.TripsFragment;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Instance members hold the Volley queue and image loader; the static fields are process-wide
 * state shared by every caller of the helpers.
 */
public class Utilities extends Application {
	public static AppCompatActivity act;
	public static int SCREEN_WIDTH;
	public static int SCREEN_HEIGHT;
	/**
	 * Also serves as the default Volley request tag and as the fragment tag for the location-bar
	 * and support containers.
	 */
	private static String TAG = "Utilities";
	/**
	 * Set in onCreate and null before it; every preference helper without a Context parameter
	 * reads through it.
	 */
	private static Utilities mInstance;

    /**
     * getAuthToken overwrites tokenType and accessToken from preferences on each call, so these
     * fields follow the stored values after that call.
     */
    public static String tokenType = "", accessToken = "", refreshToken = "", tokenExpiredIn = "",
            facebookToken = "", googleToken = "";

    public static Boolean sendSOS = false;
	/**
	 * Days of week values from file.
	 */
	public static String[] daysOfWeek;
	/**
	 * Indexed by month number minus one in showDateAsAperiod and by position in monthesKeywords in
	 * getDateIn_DDEEE, so the resource array must hold twelve entries starting with January.
	 */
	public static String[] months;
    /**
     * The "now" that getDate measures against; it is set only in onCreate and
     * updateStaticParametersForDateFormat, so labels count from the last refresh, not the live
     * clock.
     */
    public static Date currentDate;

	public static String facebookUserId = "", socialUserName = "", socialEmail = "", userPhone = "", googlePlusProfilePhoto = "",
			googlePlusCoverPhoto = "", userId = "", userName = "", userProfilePhoto = "";
    public static boolean userHasPendingRequests = false;
	public static Boolean isChatRoomOpen = false, isAttendanceOpen = false;
	public static int tripIdToOpen = -1, notificationsCount = 0;

	/**
	 * Change default application language.
	 */
	public static void changeLang(Context context, String lang) {
		// An empty code leaves the current locale untouched.
		if (lang.equalsIgnoreCase(""))
			return;
		Locale myLocale = new Locale(lang);
		// Changing the default locale also changes later SimpleDateFormat instances built without
		// an explicit Locale, such as those in convertFormat and getCurrentDateTime.
		Locale.setDefault(myLocale);
		Configuration config = new Configuration();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			config.setLocale(myLocale);
		} else {
			config.locale = myLocale;
		}
		// Only the resources of the passed context are updated; arrays already loaded into
		// daysOfWeek and months stay as they were until updateStaticParametersForDateFormat runs.
		context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());

	}

	/**
	 * Shifts the hour of an "HH:mm..." string by the raw GMT offset and renders it in 12-hour form
	 * with the am/pm strings. For example, "09:30:00" at offset +3 gives 12 and so "12:30" plus
	 * the pm string, and 15 gives "3:30" plus pm. The shifted hour wraps at 24, so "22:30:00" at
	 * +3 gives "1:30" plus am. The minutes field is copied unchanged.
	 */
	private static String computeTime(Context c, String date) {
		String time = "";
		String[] aMPMSplit = date.split(":");
		// Adding 24 before the modulo keeps the hour non-negative for western offsets: "01" at
		// offset -5 gives (1 - 5 + 24) % 24 = 20, shown as "8:mm" plus pm.
		Integer hourIn24Format = (Integer.parseInt(aMPMSplit[0]) + getGMTOffsetInHours() + 24) % 24;
		// Hour 0 is not turned into 12; it falls to the am branch and prints as "0:mm".
		if (hourIn24Format == 12) {
			time = hourIn24Format + ":" + aMPMSplit[1] + " " + c.getResources().getString(ResourceIds.string.pm);
		} else if (hourIn24Format > 12) {
			int hour = hourIn24Format - 12;
			time = hour + ":" + aMPMSplit[1] + " " + c.getResources().getString(ResourceIds.string.pm);
		} else {
			time = hourIn24Format + ":" + aMPMSplit[1] + " " + c.getResources().getString(ResourceIds.string.am);
		}
		return time;
	}

	/**
	 * Same 12-hour rewrite as computeTime but with seconds kept and no time-zone shift: "14:05:09"
	 * becomes "2:05:09" plus pm. The input needs at least three colon-separated fields, and Arabic
	 * digits replace Latin ones when the stored language is "ar".
	 */
	public static String computeTimeHHMMSS(Context c, String time) {
		String midifiedTma = "";
		String[] splitedTime = time.split(":");
		Integer hourIn24Format = Integer.parseInt(splitedTime[0]);
		if (hourIn24Format == 12) {
			midifiedTma = hourIn24Format + ":" + splitedTime[1] + ":" + splitedTime[2] + " "
					+ c.getResources().getString(ResourceIds.string.pm);
		} else if (hourIn24Format > 12) {
			int hour = hourIn24Format - 12;
			midifiedTma = hour + ":" + splitedTime[1] + ":" + splitedTime[2] + " " + c.getResources().getString(ResourceIds.string.pm);
		} else {
			midifiedTma = hourIn24Format + ":" + splitedTime[1] + ":" + splitedTime[2] + " " + c.getResources().getString(ResourceIds.string.am);
		}
		if (getLang().equalsIgnoreCase("ar"))
			midifiedTma = convertToArabicNumbers(midifiedTma);
		return midifiedTma;
	}

	/**
	 * Every "T" becomes a space and "Z" is removed, so ISO timestamps match the "yyyy-MM-dd
	 * HH:mm:ss" pattern. Strict parsing rejects out-of-range fields; a date it cannot parse gives
	 * an empty string.
	 */
	public static String convertDateToDifferentFormat(String utcDate, String wantedFormat) {
		// Both formats use the default time zone, so the value is reformatted without any zone
		// conversion.
		SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		utcFormat.setLenient(false);
		SimpleDateFormat requiredFormat = new SimpleDateFormat(wantedFormat);
		requiredFormat.setLenient(false);
		String date = "";
		Date myDate = null;
		try {
			utcDate = utcDate.replace("T", " ");
			utcDate = utcDate.replace("Z", "");
			myDate = utcFormat.parse(utcDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (myDate != null)
			date = requiredFormat.format(myDate);
		return date;
	}

	/**
	 * Convert a date to different format
	 */
	public static String convertFormat(String value, String dateFormatFrom, String dateFormatTo) {
		SimpleDateFormat currentFormat = new SimpleDateFormat(dateFormatFrom);
		currentFormat.setLenient(false);
		SimpleDateFormat newFormat = new SimpleDateFormat(dateFormatTo);
		newFormat.setLenient(false);
		String date = "";
		Date myDate = null;
		try {
			// After "T" becomes a space and "Z" is dropped, dateFormatFrom must describe the
			// space-separated form, not the original ISO form.
			if (value.contains("T") || value.contains("Z")) {
				value = value.replace("T", " ");
				value = value.replace("Z", "");
				myDate = currentFormat.parse(value);
			} else {
				myDate = currentFormat.parse(value);
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (myDate != null)
			date = newFormat.format(myDate);
		return date;
	}

	/**
	 * Used to convert english Numbers to Arabic
	 */
	public static String convertToArabicNumbers(String str) {
		// Null input gives an empty string instead of an exception.
		if (str == null)
			return "";

		// Each Latin digit is swapped for its Arabic-Indic form; every other character, including
		// am/pm text, passes through unchanged.
		str = str.replaceAll("0", "٠");
		str = str.replaceAll("1", "١");
		str = str.replaceAll("2", "٢");
		str = str.replaceAll("3", "٣");
		str = str.replaceAll("4", "٤");
		str = str.replaceAll("5", "٥");
		str = str.replaceAll("6", "٦");
		str = str.replaceAll("7", "٧");
		str = str.replaceAll("8", "٨");
		str = str.replaceAll("9", "٩");

		return str;
	}

	public static void finishThisActivity(AppCompatActivity activity) {
		ActivityManager am = (ActivityManager) activity.getSystemService(ACTIVITY_SERVICE);
		// Looks at up to ten running tasks to tell whether this activity is the only thing left to
		// show.
		List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(10);

		// When there are at most two tasks and the first task's top activity is also its base, the
		// activity is alone in its task, so it finishes and SplashActivity is started instead of
		// leaving the app with no screen.
		if (taskList.size() <= 2 && taskList.get(0).topActivity.getClassName().equals(taskList.get(0).baseActivity.getClassName())) {
			Log.i(TAG, "This is last activity in the stack");
			activity.finish();
			Intent i = new Intent(activity, SplashActivity.class);
			activity.startActivity(i);
		} else {
			Log.i(TAG, "This is not the last activity in the stack");
			activity.finish();
		}
	}

	public static String getAuthToken() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mInstance);
        tokenType =  sp.getString(Constants.PREF_TOKEN_TYPE, "");
        accessToken = sp.getString(Constants.PREF_ACCESS_TOKEN, "");
		// The stored type and token are joined with one space, giving the value used as an
		// authorization header.
		return tokenType.concat(" ").concat(accessToken);
	}

	/**
	 * Formats now in GMT with the pattern and parses it back, which truncates the time to the
	 * pattern's precision; a date-only pattern yields midnight GMT of the current GMT day. Returns
	 * null when the pattern does not round-trip.
	 */
	public static Date getCurrentDate(String pattern) {
		Date date = new Date();
		SimpleDateFormat monthDate = new SimpleDateFormat(pattern, Locale.US);
        monthDate.setTimeZone(TimeZone.getTimeZone("GMT"));
		String currentDate = monthDate.format(date);
		Date mDate = null;
		try {
			mDate = monthDate.parse(currentDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return mDate;
	}

	/**
	 * Return current date only without time.
	 */
	public static Date getCurrentDateOnly(String pattern) {
		Date date = new Date();
		// Unlike getCurrentDate this uses the default zone and locale, so a date-only pattern
		// gives local midnight.
		SimpleDateFormat monthDate = new SimpleDateFormat(pattern);
		String currentDate = monthDate.format(date);
		Date mDate = null;
		try {
			mDate = monthDate.parse(currentDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return mDate;
	}

	/**
	 * Get current date in string format.
	 */
	public static String getCurrentDateString(String pattern) {
		Date date = new Date();
		// Locale.US keeps digits and month names in Latin and English form whatever default locale
		// changeLang has set.
		SimpleDateFormat monthDate = new SimpleDateFormat(pattern, Locale.US);
		String currentDate = monthDate.format(date);

		return currentDate;
	}

	/**
	 * Get current time
	 */
	public static String getCurrentDateTime() {
		Date date = new Date();
		// Uses the default locale, so the am/pm marker follows the language set by changeLang.
		SimpleDateFormat monthDate = new SimpleDateFormat("hh:mm:ss a");
		String currentDate = monthDate.format(date);
		return currentDate;
	}

	/**
	 * Describes how long ago the given date was, e.g. minutes ago, yesterday or a day name with its time.
	 */
	public static String getDate(Context c, String date) {
		Log.i(TAG, "date: " + date);
		String midifiedTma = "";
		// An empty date returns an empty string without parsing.
		if (!date.equals("")) {
			try {
				date = date.replace("T", " ");
				date = date.replace("Z", "");
                SimpleDateFormat monthDate = new SimpleDateFormat(Constants.CONST_NOTIFICATION_DATE_FORMAT, Locale.US);
                // The timestamp is read as GMT, matching how getCurrentDate builds currentDate.
                monthDate.setTimeZone(TimeZone.getTimeZone("GMT"));
				Date notifDate = monthDate.parse(date);

                // Measured against the static currentDate, not the system clock.
                long difference = currentDate.getTime() - notifDate.getTime();
				long seconds = 0;
				long minutes = 0;
				long hours = 0;
				long days = 0;
				// time[1] is the clock part after the space, which computeTime shifts by the local
				// offset for display.
				String[] time = date.split(" ");
				// A timestamp later than currentDate is clamped to one second, so it lands in the
				// seconds-ago branch.
				if (difference < 0) {
					difference = 1000;
				}

				Log.i(TAG, "notifDate: " + notifDate);
				Log.i(TAG, "currentDate: " + currentDate);

				// Splits the gap into whole units; 93,784,000 ms gives 1 day, 2 hours, 3 minutes
				// and 4 seconds, which selects the yesterday branch.
				days = (difference / (1000 * 60 * 60 * 24));
				hours = ((difference - (1000 * 60 * 60 * 24 * days)) / (1000 * 60 * 60));
				minutes = (difference - (1000 * 60 * 60 * 24 * days) - (1000 * 60 * 60 * hours)) / (1000 * 60);
				seconds = (difference - (1000 * 60 * 60 * 24 * days) - (1000 * 60 * 60 * hours) - (1000 * 60 * minutes)) / 1000;
				String actualTime = computeTime(c, time[1]);
				// Seven or more days shows day and month, one day shows yesterday, two to six days
				// show the weekday, and under a day uses the largest non-zero of hours, minutes or
				// seconds. A gap under one second leaves the label empty.
				if (days >= 7) {
					midifiedTma = getDateIn_DDEEE(notifDate) + c.getResources().getString(ResourceIds.string.at) + " "
							+ c.getResources().getString(ResourceIds.string.hour) + " " + actualTime;
				} else if (days == 1) {
					midifiedTma = c.getResources().getString(ResourceIds.string.yesterday) + c.getResources().getString(ResourceIds.string.at) + " "
							+ c.getResources().getString(ResourceIds.string.hour) + " ";
					midifiedTma = midifiedTma + actualTime;
				} else if (days < 7 && days > 1) {
					// The English abbreviation is mapped into daysOfWeek, which is ordered
					// Saturday first (index 0) through Friday (index 6); a name that matches none
					// of them is used as returned.
					String dayName = (String) android.text.format.DateFormat.format("EEE", notifDate);
					if (dayName.equalsIgnoreCase("sat"))
						dayName = daysOfWeek[0];
					else if (dayName.equalsIgnoreCase("sun"))
						dayName = daysOfWeek[1];
					else if (dayName.equalsIgnoreCase("mon"))
						dayName = daysOfWeek[2];
					else if (dayName.equalsIgnoreCase("tue"))
						dayName = daysOfWeek[3];
					else if (dayName.equalsIgnoreCase("wed"))
						dayName = daysOfWeek[4];
					else if (dayName.equalsIgnoreCase("thu"))
						dayName = daysOfWeek[5];
					else if (dayName.equalsIgnoreCase("fri"))
						dayName = daysOfWeek[6];
					midifiedTma = dayName + c.getResources().getString(ResourceIds.string.at) + " "
							+ c.getResources().getString(ResourceIds.string.hour) + " ";
					midifiedTma = midifiedTma + actualTime;
				} else if (hours != 0) {
					midifiedTma = c.getResources().getString(ResourceIds.string.since) + " " + hours + " "
							+ c.getResources().getString(ResourceIds.string.hours_ago);
				} else if (minutes != 0) {
					midifiedTma = c.getResources().getString(ResourceIds.string.since) + " " + minutes + " "
							+ c.getResources().getString(ResourceIds.string.minutes_ago);
				} else if (seconds != 0) {
					midifiedTma = c.getResources().getString(ResourceIds.string.since) + " " + seconds + " "
							+ c.getResources().getString(ResourceIds.string.seconds_ago);
				}

			} catch (ParseException e) {
				e.printStackTrace();
			}

		}
		// Digit conversion runs on the whole assembled label, including the hour and day numbers.
		if (getLang().equalsIgnoreCase("ar"))
			midifiedTma = convertToArabicNumbers(midifiedTma);
		return midifiedTma;
	}

	/**
	 * Same day buckets as getDate, but against the caller's date and with day-level labels only:
	 * zero days gives the today string. The input is parsed with the chat pattern in the default
	 * time zone, with no T or Z stripping.
	 */
	public static String getDateForChatRoom(Context c, String date, Date currentDateParameter) {
		Log.i(TAG, "date: " + date);
		String midifiedTma = "";
		if (!date.equals("")) {
			try {
                SimpleDateFormat monthDate = new SimpleDateFormat(Constants.CONST_CHAT_SYSTEM_DATE_FORMAT, Locale.US);
				Date notifDate = monthDate.parse(date);

				long difference = currentDateParameter.getTime() - notifDate.getTime();
				long days = 0;
				if (difference < 0) {
					difference = 1000;
				}

				Log.i(TAG, "notifDate: " + notifDate);
				Log.i(TAG, "currentDate: " + currentDateParameter);

				// Only whole days matter here; any gap under 24 hours, including a clamped future
				// one, is today.
				days = (difference / (1000 * 60 * 60 * 24));
				Log.i(TAG, "elapsedDays: " + days);
				if (days >= 7) {
					midifiedTma = getDateIn_DDEEE(notifDate);
				} else if (days == 1) {
					midifiedTma = c.getResources().getString(ResourceIds.string.yesterday);
				} else if (days < 7 && days > 1) {
					String dayName = (String) android.text.format.DateFormat.format("EEE", notifDate);
					if (dayName.equalsIgnoreCase("sat"))
						dayName = daysOfWeek[0];
					else if (dayName.equalsIgnoreCase("sun"))
						dayName = daysOfWeek[1];
					else if (dayName.equalsIgnoreCase("mon"))
						dayName = daysOfWeek[2];
					else if (dayName.equalsIgnoreCase("tue"))
						dayName = daysOfWeek[3];
					else if (dayName.equalsIgnoreCase("wed"))
						dayName = daysOfWeek[4];
					else if (dayName.equalsIgnoreCase("thu"))
						dayName = daysOfWeek[5];
					else if (dayName.equalsIgnoreCase("fri"))
						dayName = daysOfWeek[6];
					midifiedTma = dayName;
				} else {
					midifiedTma = c.getResources().getString(ResourceIds.string.today);
				}

			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		if (getLang().equalsIgnoreCase("ar"))
			midifiedTma = convertToArabicNumbers(midifiedTma);
		return midifiedTma;
	}

	/**
	 * English month abbreviations whose positions match the localized months array.
	 */
	static String[] monthesKeywords = new String[] { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };

	/**
	 * Get date in format dd month.
	 */
	private static String getDateIn_DDEEE(Date date) {
		// Locale.US makes the month token English so it can be matched in monthesKeywords and
		// replaced; "05 Mar" becomes "05 " plus months[2].
		SimpleDateFormat monthDate = new SimpleDateFormat("dd MMM", Locale.US);
		String requiredFormat = monthDate.format(date.getTime());
		String finalDate = "";
		String[] dateArray = requiredFormat.split(" ");

		for (int i = 0; i < monthesKeywords.length; i++) {
			if (dateArray[1].equalsIgnoreCase(monthesKeywords[i])) {
				finalDate = dateArray[0] + " " + months[i];
				break;
			}
		}
		return finalDate;
	}

	private static int getGMTOffsetInHours() {
		GregorianCalendar calendar = new GregorianCalendar();
		TimeZone timeZone = calendar.getTimeZone();
		// The raw offset ignores daylight saving, so displayed hours do not move during summer
		// time.
		int offset = timeZone.getRawOffset();

		// TimeUnit.convert truncates toward zero, so +5:30 gives 5 and -3:30 gives -3; the string
		// round-trip turns the long into an int.
		String toConvert = "" + TimeUnit.HOURS.convert(offset, TimeUnit.MILLISECONDS);
		return Integer.parseInt(toConvert);
	}

	public static synchronized Utilities getInstance() {
		// Null until onCreate has run.
		return mInstance;
	}

	public static String getLang() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mInstance);
		// An unset language gives an empty string, so every "ar" check elsewhere is false.
		String lang = sp.getString(Constants.PREF_LANG, "");
		return lang;
	}

	public static Notification getMyNotification(Context c, PendingIntent pi, String title, String body, String bigPictureAddress,
			boolean autoCancel, String channelId) {
		NotificationCompat.Builder mNotifyBuilder = null;
		Bitmap remote_picture = null;
		// With no address the launcher icon is the large icon; otherwise the picture is fetched
		// from the URL.
		if (bigPictureAddress == null) {
			remote_picture = BitmapFactory.decodeResource(c.getResources(), ResourceIds.drawable.ic_launcher_icon);
		} else {
			try {
				// The stream is opened synchronously on the calling thread, so callers passing an
				// address must not be on the UI thread; a failed fetch leaves the picture null.
				URL url = new URL(bigPictureAddress);
				try (InputStream in = url.openStream()) {
					remote_picture = BitmapFactory.decodeStream(in);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Both branches build the same notification; the else branch passes the null bitmap so no
		// large icon is shown.
		if (remote_picture != null) {
			mNotifyBuilder = new NotificationCompat.Builder(c.getApplicationContext(), channelId)
					.setContentTitle(title).setContentText(body)
					.setSmallIcon(ResourceIds.drawable.notif_app_icon).setColor(ContextCompat.getColor(c, ResourceIds.color.colorPrimary)).setLargeIcon(remote_picture)
					.setOngoing(autoCancel).setLocalOnly(true).setWhen(System.currentTimeMillis()).setAutoCancel(true).setShowWhen(true);
		} else {
			mNotifyBuilder = new NotificationCompat.Builder(c.getApplicationContext(), channelId)
					.setContentTitle(title).setContentText(body)
					.setSmallIcon(ResourceIds.drawable.notif_app_icon).setColor(ContextCompat.getColor(c, ResourceIds.color.colorPrimary)).setOngoing(autoCancel).setLargeIcon(remote_picture)
					.setLocalOnly(true).setWhen(System.currentTimeMillis()).setAutoCancel(true).setShowWhen(true);
		}

		// Without a PendingIntent tapping the notification opens nothing.
		if (pi != null)
			mNotifyBuilder.setContentIntent(pi);

		Notification mNotification = mNotifyBuilder.build();

		return mNotification;
	}

	public static Boolean getPreferencesBoolean(String key) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mInstance);
		// A missing key reads as false.
		return sp.getBoolean(key, false);
	}

	public static Integer getPreferencesInt(Context c, String key) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
		// A missing key reads as -1.
		return sp.getInt(key, -1);
	}

	public static String getPreferencesString(Context c, String key) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
		// A missing key reads as an empty string.
		return sp.getString(key, "");
	}

	/**
	 * Store the device screen size in SCREEN_WIDTH and SCREEN_HEIGHT.
	 */
	public static void getWindowDimentions(Activity act) {
		// Each call overwrites SCREEN_WIDTH and SCREEN_HEIGHT with this activity's display size in
		// pixels.
		Display display = act.getWindowManager().getDefaultDisplay();
		final Point windowSize = new Point();
		display.getSize(windowSize);

		SCREEN_WIDTH = windowSize.x;
		SCREEN_HEIGHT = windowSize.y;
	}

	public static void hideSoftKeyboard(AppCompatActivity act, EditText editText) {
		InputMethodManager imm = (InputMethodManager) act.getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	public static void initChannels(Context context) {
		// Notification channels exist only from Android O, so older versions skip all setup.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			return;
		}

		NotificationManager notificationManager = (NotificationManager) context.getSystemService(
				Context.NOTIFICATION_SERVICE);

		// Create the default Notification channel for app.

		NotificationChannel channel = new NotificationChannel(context.getString(ResourceIds.string.default_notification_channel_id),
				"App Default Channel",
				NotificationManager.IMPORTANCE_HIGH);
		channel.setDescription("Default App Channel for foreground service");
		// Re-creating an existing channel id does not change its importance or sound, so those
		// settings take effect only on first creation.
		notificationManager.createNotificationChannel(channel);

		// Create the channel for creating notifications sound for app.

		String channelName = "Bus Arrival Alert Channel";
		String description = "Bus Arrival Alert Channel for foreground service";
		channel = new NotificationChannel(
                context.getString(ResourceIds.string.bus_arrival_notification_channel_id),
				channelName, NotificationManager.IMPORTANCE_HIGH);
		channel.setDescription(description);
		// The sound is addressed as an android.resource URI built from the package name and the
		// raw resource id.
		channel.setSound(
				Uri.parse(
						android.content.ContentResolver.SCHEME_ANDROID_RESOURCE +
								"://" + context.getPackageName() + "/" + ResourceIds.raw.beep_notification)
				,
				new AudioAttributes.Builder()
						.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
						.setUsage(AudioAttributes.USAGE_NOTIFICATION)
						.build()
		);

		notificationManager.createNotificationChannel(channel);
	}

	public static boolean isOnline(Context con) {
		ConnectivityManager cm = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// No active network counts as offline; a connecting network counts as online.
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	public static boolean isStartTripAfternoonNotificationON(int tripId) {
		boolean status = false;
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mInstance);
		// A missing per-trip key reads as true, so notifications are on until explicitly saved as
		// off; trip 42 uses the key suffix "_42".
		status = sp.getBoolean("PREF_IS_START_TRIP_NOTIFICATION_AFTERNOON_ON_" + tripId, true);
		if (status)
			return true;
		else
			return false;
	}

	public static boolean isStartTripMorningNotificationON(int tripId) {
		boolean status = false;
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mInstance);
		// Same default-on rule as the afternoon flag, with its own per-trip key.
		status = sp.getBoolean("PREF_IS_START_TRIP_NOTIFICATION_MORNING_ON_" + tripId, true);
		if (status)
			return true;
		else
			return false;
	}

	/** Replace new fragment with old one but takes different Container View ID and doesn't add item to backstack. **/
	public static void replaceFragment(AppCompatActivity act, Fragment f, String tag) {
		// The trips fragment is only installed when none with its tag exists, so repeated calls do
		// not replace it; every other tag always replaces content_frame.
		if (tag.equals(TripsFragment.TAG)) {
			if (act.getSupportFragmentManager().findFragmentByTag(TripsFragment.TAG) == null) {
				FragmentTransaction ft = act.getSupportFragmentManager().beginTransaction();
				ft.replace(ResourceIds.id.content_frame, f, tag);
				// commit is asynchronous, so the new fragment is not findable by tag until the
				// transaction executes.
				ft.commit();
			}
		} else {
			FragmentTransaction ft = act.getSupportFragmentManager().beginTransaction();
			ft.replace(ResourceIds.id.content_frame, f, tag);
			ft.commit();
		}
	}

	/**
	 * Replace the fragment shown in content_frame_share_location_bar.
	 */
	public static void replaceFragmentSharingLocationBar(AppCompatActivity act, Fragment f) {
		Log.e(TAG, "replaceFragmentSharingLocationBar");
		FragmentTransaction ft = act.getSupportFragmentManager().beginTransaction();
		// Uses TAG as the fragment tag, the same tag replaceFragmentSupport uses for its
		// container.
		ft.replace(ResourceIds.id.content_frame_share_location_bar, f, TAG);
		ft.commit();
	}

	/** Replace new fragment with old one but takes different Container View ID and doesn't add item to backstack. **/
	public static void replaceFragmentSupport(AppCompatActivity act, Fragment f) {
		Log.e(TAG, "replaceFragmentSharingLocationBar");
		FragmentTransaction ft = act.getSupportFragmentManager().beginTransaction();
		ft.replace(ResourceIds.id.content_frame_support, f, TAG);
		ft.commit();
	}

	/**
	 * Save value to shared preferences.
	 */
	public static void savePreferences(Context c, String key, Boolean value) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
		SharedPreferences.Editor sp_editor = sp.edit();
		sp_editor.putBoolean(key, value);
		// commit writes synchronously on the calling thread and its success result is ignored; the
		// Boolean, Integer and String overloads follow this same pattern.
		sp_editor.commit();
	}

	/**
	 * Save value to shared preferences.
	 */
	public static void savePreferences(Context c, String key, Integer value) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
		SharedPreferences.Editor sp_editor = sp.edit();
		sp_editor.putInt(key, value);
		sp_editor.commit();
	}

	/**
	 * Save value to shared preferences.
	 */
	public static void savePreferences(Context c, String key, String value) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
		SharedPreferences.Editor sp_editor = sp.edit();
		sp_editor.putString(key, value);
		sp_editor.commit();
	}

	/**
	 * Save value to shared preferences.
	 */
	public static void savePreferences(String key, Boolean value) {
		// The overloads without a Context write through mInstance, so they only work after
		// onCreate.
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mInstance);
		SharedPreferences.Editor sp_editor = sp.edit();
		sp_editor.putBoolean(key, value);
		sp_editor.commit();
	}

	/**
	 * Save value to shared preferences.
	 */
	public static void savePreferences(String key, Integer value) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mInstance);
		SharedPreferences.Editor sp_editor = sp.edit();
		sp_editor.putInt(key, value);
		sp_editor.commit();
	}

	/**
	 * Save value to shared preferences.
	 */
	public static void savePreferences(String key, String value) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mInstance);
		SharedPreferences.Editor sp_editor = sp.edit();
		sp_editor.putString(key, value);
		sp_editor.commit();
	}

	public static void savePreferences(AppCompatActivity act, String key, Integer value) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(act);
		SharedPreferences.Editor sp_editor = sp.edit();
		sp_editor.putInt(key, value);
		sp_editor.commit();
	}

	/**
	 * Only persists the code read by getLang; resources change only when changeLang is called.
	 */
	public static void setLang(String lang) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mInstance);
		SharedPreferences.Editor sp_editor = sp.edit();
		sp_editor.putString(Constants.PREF_LANG, lang);
		sp_editor.commit();
	}

	/**
	 * Store the online flag in shared preferences.
	 */
	public static void setOnlineStatus(boolean status) {
		Log.e(TAG, "setOnlineStatus: " + status);
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mInstance);
		SharedPreferences.Editor sp_editor = sp.edit();
		// Stored under the fixed key "IS_SEND_ONLINE".
		sp_editor.putBoolean("IS_SEND_ONLINE", status);
		sp_editor.commit();
	}

	/**
	 * Height -1 means match parent; width uses the given value, else 800 px when fullContentHeight
	 * is set, else match parent. The window behind is dimmed by half.
	 */
	public static void showAsPopup(AppCompatActivity act, boolean fullContentHeight, String message, int width, int height) {
		act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		act.getWindow().setBackgroundDrawable(new ColorDrawable(0x07000000));

		WindowManager.LayoutParams params = act.getWindow().getAttributes();
		if (height == -1)
			params.height = WindowManager.LayoutParams.MATCH_PARENT;
		else
			params.height = height;
		DisplayMetrics dm = new DisplayMetrics();
		act.getWindowManager().getDefaultDisplay().getMetrics(dm);
		if (width != -1)
			params.width = width;
		else if (fullContentHeight) {
			params.width = 800;
		} else {
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
		}
		params.alpha = 1.0f;
		params.dimAmount = 0.5f;
		act.getWindow().setAttributes(params);

	}

	/**
	 * Concatenate two date to one date.
	 */
	public static String showDateAsAperiod(String startDate, String endDate) {
		// Expects "yyyy-MM-dd" strings; a month field of 3 selects months[2], and anything after
		// the day is carried into the day part.
		String[] splitedDate = startDate.split("-");
		int monthNumber = Integer.parseInt(splitedDate[1]) - 1;
		String fullDate = "";
		String month = months[monthNumber];

		// day month year
		if (getLang().equalsIgnoreCase("ar")) {
			fullDate = splitedDate[2] + " " + month + " " + splitedDate[0];
		} else {
			// month day, year
			fullDate = month + " " + splitedDate[2] + ", " + splitedDate[0];
		}

		String[] endSplitedDate = endDate.split("-");
		int endMonthNumber = Integer.parseInt(endSplitedDate[1]) - 1;
		String endFullDate = "";
		String endMmonth = months[endMonthNumber];

		// day month year
		if (getLang().equalsIgnoreCase("ar")) {
			endFullDate = endSplitedDate[2] + " " + endMmonth + " " + endSplitedDate[0];
		} else {
			// month day, year
			endFullDate = endMmonth + " " + endSplitedDate[2] + ", " + endSplitedDate[0];
		}
		String period = fullDate + " - " + endFullDate;
		if (getLang().equalsIgnoreCase("ar"))
			period = convertToArabicNumbers(period);
		return period;
	}

	public static String showFormatedDateForTrip(String startDate, String pastPattern) {
		String requiredFormat = "";
		SimpleDateFormat sdf = new SimpleDateFormat(pastPattern);
		try {
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

			// Parsed as GMT but formatted in the default zone and locale; unlike the other helpers
			// a parse failure returns null, not an empty string.
			Date date = sdf.parse(startDate);

			if (getLang().equals("ar")) {
				SimpleDateFormat monthDate = new SimpleDateFormat("dd MMM yyyy");
				requiredFormat = monthDate.format(date.getTime());
			} else {
				SimpleDateFormat monthDate = new SimpleDateFormat("MMM dd, yyyy");
				requiredFormat = monthDate.format(date.getTime());
			}

		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
		return requiredFormat;
	}

	/**
	 * Generic method to show Toast.
	 */
	public static void showToast(Activity activity, String msg) {
		Toast t = Toast.makeText(activity, msg, Toast.LENGTH_SHORT);
		t.show();
	}

	public static void showToastInternetError(AppCompatActivity act) {
		Toast t = Toast.makeText(act, act.getResources().getString(ResourceIds.string.internet_connection_error), Toast.LENGTH_SHORT);
		t.show();
	}

	/**
	 * Shows a long Toast.
	 */
	public static void showToastLong(AppCompatActivity act, String msg) {
		Toast.makeText(act, msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * Reloads the localized day and month names from this context and resets currentDate, so it
	 * belongs after changeLang and before building date labels.
	 */
	public static void updateStaticParametersForDateFormat(Context context) {
        daysOfWeek = context.getResources().getStringArray(ResourceIds.array.days_of_weeks);
		months = context.getResources().getStringArray(ResourceIds.array.months);
        currentDate = Utilities.getCurrentDate(Constants.CONST_NOTIFICATION_DATE_FORMAT);
	}

	/**
	 * Created on first use by getRequestQueue and kept for the application's life.
	 */
	private RequestQueue mRequestQueue;
	private ImageLoader mImageLoader;

	public <T> void addToRequestQueue(Request req, String tag) {
		// A null or empty tag falls back to TAG, the same tag that cancelPendingRequests needs to
		// cancel such requests.
		req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
		getRequestQueue().add(req);
	}

	@Override
	public void attachBaseContext(Context base) {
		Log.i(TAG, "attachBaseContext");
		super.attachBaseContext(base);
		// Installed right after the base context is attached so secondary dex classes load before
		// onCreate.
		MultiDex.install(this);
	}

	public void cancelPendingRequests(Object tag) {
		// Does nothing if no request has ever created the queue.
		if (mRequestQueue != null) {
			mRequestQueue.cancelAll(tag);
		}
	}

	public ImageLoader getImageLoader() {
		// Called first so mRequestQueue is non-null when the ImageLoader is built around it.
		getRequestQueue();
		if (mImageLoader == null) {
			mImageLoader = new ImageLoader(this.mRequestQueue, new LruBitmapCache());
		}
		return this.mImageLoader;
	}

	public RequestQueue getRequestQueue() {
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(getApplicationContext());
		}
		return mRequestQueue;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// Set before the other steps so static helpers that read mInstance work from here on.
		mInstance = this;

        initChannels(getApplicationContext());

        daysOfWeek = getResources().getStringArray(ResourceIds.array.days_of_weeks);
		months = getResources().getStringArray(ResourceIds.array.months);
        currentDate = Utilities.getCurrentDate(Constants.CONST_NOTIFICATION_DATE_FORMAT);

	}

	public <T> void addToRequestQueue(Request req) {
		// Always tagged with TAG, so cancelPendingRequests(TAG) cancels these along with requests
		// added with an empty tag.
		req.setTag(TAG);
		getRequestQueue().add(req);
	}
}
