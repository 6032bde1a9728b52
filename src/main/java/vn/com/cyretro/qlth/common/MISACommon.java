/*
 * Static helpers for the parent app, grouped in one class. They cover date and number formatting
 * with localized weekday names, stripping Vietnamese accents, writing teacher and contact records
 * into the device address book, and Gson round-trips of children, school years, timetables and
 * user info through MISACache. They also handle re-authentication from cached credentials,
 * dialogs, toasts and alerts, fragment transactions, notifications, and a custom showcase
 * highlight. Many methods catch Exception, pass it to handleException (stack trace plus an
 * optional log line), and fall back to null, "", false, 0 or -1. Helpers that read
 * QLTHApplication.getAppContext() need the application to be initialised first. The cache readers
 * decode what the matching save methods wrote, so keys and element types must stay in step.
 */
package vn.com.cyretro.qlth.common;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.amlcurran.showcaseview.ShowcaseDrawer;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.multidots.fingerprintauth.FingerPrintUtils;
import com.tapadoo.alerter.Alerter;
import com.tapadoo.alerter.OnHideAlertListener;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.Normalizer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.joda.time.DateTime;
import org.joda.time.Period;

import vn.com.cyretro.qlth.api.BaseServiceClient;
import vn.com.cyretro.qlth.api.CommonServiceClient;
import vn.com.cyretro.qlth.api.ParentAuthServiceClient;
import vn.com.cyretro.qlth.entities.AndroidQuery;
import vn.com.cyretro.qlth.entities.Contact;
import vn.com.cyretro.qlth.entities.Infor;
import vn.com.cyretro.qlth.entities.ListChildren;
import vn.com.cyretro.qlth.entities.ParentStudentUsers;
import vn.com.cyretro.qlth.entities.RequestGetQLTHLoginToken;
import vn.com.cyretro.qlth.entities.RequestValidateParentUser;
import vn.com.cyretro.qlth.entities.SchoolYearWrapper;
import vn.com.cyretro.qlth.entities.ServiceResult;
import vn.com.cyretro.qlth.entities.TeacherInfo;
import vn.com.cyretro.qlth.entities.TimeTable;
import vn.com.cyretro.qlth.login.QLTHCache;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parent.main.NewVersionDialog;
import vn.com.cyretro.qlth.parent.main.QLTHApplication;
import vn.com.cyretro.qlth.parentv2.customview.dialog.LoadingDialog;
import vn.com.cyretro.qlth.parentv2.ui.login.LoginActivity;
import vn.com.cyretro.qlth.parentv2.ui.splash.SplashActivity;

/**
 * Every field and method here is static, so callers use the class without creating an instance;
 * the lint suppression covers the default-locale toUpperCase calls below.
 */
@SuppressLint("DefaultLocale")
public class MISACommon {
	// Special character
	static Pattern aAccentPattern = Pattern.compile("[àáãạảăằắẵặẳâầấẫậẩ]");
	static Pattern dStrokePattern = Pattern.compile("[đ]");
	static Pattern eAccentPattern = Pattern.compile("[èéẽẹẻêềếễệể]");
	static Pattern iAccentPattern = Pattern.compile("[ìíĩịỉ]");
	static Pattern oAccentPattern = Pattern.compile("[òóõọỏôồốỗộổơờớỡợở]");
	static Pattern uAccentPattern = Pattern.compile("[ùúũụủưừứữựử]");
	static Pattern yAccentPattern = Pattern.compile("[ỳýỹỵỷ]");

	/**
	 * Upper-casing the whole class string leaves the brackets unchanged and turns each accented
	 * lower-case letter into its capital, so each upper pattern matches the capital forms of the
	 * lower pattern with the same letter.
	 */
	static Pattern upperAAccentPattern = Pattern
			.compile("[àáãạảăằắẵặẳâầấẫậẩ]".toUpperCase());
	static Pattern upperDStrokePattern = Pattern
			.compile("[đ]".toUpperCase());
	static Pattern upperEAccentPattern = Pattern
			.compile("[èéẽẹẻêềếễệể]".toUpperCase());
	static Pattern upperIAccentPattern = Pattern
			.compile("[ìíĩịỉ]".toUpperCase());
	static Pattern upperOAccentPattern = Pattern
			.compile("[òóõọỏôồốỗộổơờớỡợở]".toUpperCase());
	static Pattern upperUAccentPattern = Pattern
			.compile("[ùúũụủưừứữựử]".toUpperCase());
	static Pattern upperYAccentPattern = Pattern
			.compile("[ỳýỹỵỷ]".toUpperCase());

	/**
	 * Notification id counter shared by every call to displayInboxStyleNotification; it starts at
	 * 0, so the first notification gets id 1.
	 */
	static int NumberNotification = 0;

	/**
	 * Sixteen colours: four opaque named colours, then eight argb colours with alpha 175 (about
	 * 69% opacity), then four opaque greys and black.
	 */
	public static int[] COLORS = new int[] { Color.CYAN, Color.RED, Color.YELLOW,
			Color.MAGENTA, Color.argb(175, 102, 0, 204),
			Color.argb(175, 255, 204, 0), Color.argb(175, 51, 102, 153),
			Color.argb(175, 102, 102, 102), Color.argb(175, 153, 153, 153),
			Color.argb(175, 204, 0, 0), Color.argb(175,9, 112, 84),
			Color.argb(175,101, 153, 255), Color.GRAY, Color.LTGRAY, Color.BLACK,
			Color.DKGRAY };

	//check thiet bi co van tay hay khong
	public static boolean isDeviceHasFingerPrint(Context context){
		// Below API 23 this is always false, although isSupportedHardware is still evaluated first.
		return FingerPrintUtils.isSupportedHardware(context) && Build.VERSION.SDK_INT >= 23;
	}

	
	
	/**
	 * Maps English weekday names to Calendar.DAY_OF_WEEK numbering, so "Sunday" gives 1 and
	 * "Saturday" gives 7, matching Calendar.SUNDAY..SATURDAY.
	 */
	public static int getEnumWithDateName(String name) {
		int result=-1;
		try {
			// The match is case-sensitive: "monday" falls to default and the result stays -1; a
			// null name makes the String switch throw NullPointerException, which the catch logs
			// before -1 is returned.
			switch (name) {
			case "Sunday":
				result=1;
				break;
			case "Monday":
				result=2;
				break;
			case "Tuesday":
				result=3;
				break;
			case "Wednesday":
				result=4;
				break;
			case "Thursday":
				result=5;
				break;
			case "Friday":
				result=6;
				break;
			case "Saturday":
				result= 7;
				break;
			default:
				break;
			}

			
		} catch (Exception e) {
			handleException(e, " MISACommon getEnumWithDateName");
		}
		return result;
	}
	
	
	/**
	 * A number passes only if it starts with 0, has 10 or 11 characters and fully matches
	 * Patterns.PHONE; for example "0912345678" passes while "912345678" fails the leading-zero and
	 * length checks.
	 */
	public static boolean checkPhoneNumber(String phoneNumber){
		 try {
			 return phoneNumber.startsWith("0") && phoneNumber.length() > 9 && phoneNumber.length() < 12 && Patterns.PHONE.matcher(phoneNumber).matches(); 			 
		} catch (Exception e) {
			handleException(e," MISACommon checkPhoneNumber");
		}
		return true;
	}

	/**
	 * Animation rotate image up down
	 */
	public static void animationRotateImage(View imgView) {
		try {
			// Pivots at the view centre (0.5 of its own width and height) and turns 0 to 180
			// degrees in 300 ms; fillAfter keeps the view upside down once the animation ends.
			RotateAnimation anim = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			anim.setDuration(300);
			anim.setFillAfter(true);
			imgView.setAnimation(anim);
			imgView.startAnimation(anim);
		} catch (Exception e) {
		}
	}

	/**
	 * Counterpart of animationRotateImage: 180 to 360 degrees, so a view flipped by the first call
	 * returns upright; exceptions are swallowed with no log.
	 */
	public static void animationRotateImage2(View imgView) {
		try {
			RotateAnimation anim = new RotateAnimation(180f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			anim.setDuration(300);
			anim.setFillAfter(true);
			imgView.setAnimation(anim);
			imgView.startAnimation(anim);
		} catch (Exception e) {
		}
	}

	// ham xoa cache khi bi logout
	public static void logoutNotAuthen(final Context context) {
		// A null context does nothing; otherwise the two cached MISAConstant lists are dropped
		// before the session-expired dialog is shown.
		if (context != null)
			try {
				MISAConstant.listFeeInfos = null;
				MISAConstant.responGetStudentHealthInfo_forParent = null;
				// AlertDialog needs a context that can host a window, so callers pass an Activity
				// here.
				new AlertDialog.Builder(context)
						.setTitle(R.string.end_of_login_session)
						.setMessage(R.string.relogin)
						.setPositiveButton(context.getString(R.string.ok),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										try {
											Intent intent = new Intent(context,
													LoginActivity.class);
											// FLAG_ACTIVITY_CLEAR_TASK only takes effect together
											// with FLAG_ACTIVITY_NEW_TASK; together they discard
											// the current task so Back cannot return to screens
											// from the expired session.
											intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
													| Intent.FLAG_ACTIVITY_NEW_TASK);
											context.startActivity(intent);
										} catch (Exception e) {
											handleException(e);
										}
									}
								}).create().show();
			} catch (Exception e) {
				MISACommon.handleException(e);
			}
	}
	// Get version from google play
	@SuppressLint("StaticFieldLeak")
	public static void getVersionCodeFromGP(final Activity _activity) {
		// The market query runs off the main thread in doInBackground, and the result is compared
		// on the main thread in onPostExecute, where a dialog can be shown.
		new AsyncTask<Void, Void, AndroidQuery>() {
			@Override
			protected AndroidQuery doInBackground(Void... params) {
				// Delegates to fetchMarketQuery; the params array is passed through unused.
				return fetchMarketQuery(params);
			}

			@Override
			protected void onPostExecute(AndroidQuery result) {
				showUpdateDialog(result);
			}
			// Compares the version string reported by the query with the installed versionName,
			// ignoring case, and shows NewVersionDialog whenever they differ. A null result or a
			// missing dialog body ends in the catch, so no dialog appears.
			protected void showUpdateDialog(AndroidQuery result) {
				try {
					Context context = QLTHApplication.getAppContext();
					PackageManager mPm = context.getPackageManager();
					PackageInfo info = mPm.getPackageInfo(context.getPackageName(),0);
					if (result.getVersion() != null && info.versionName != null)
						if (!result.getVersion().equalsIgnoreCase(info.versionName))
							new NewVersionDialog(_activity,result.getDialog().getWbody(),
									_activity.getString(R.string.NewVersionTitle)).show();
				} catch (Exception e) {
					handleException(e);
				}
			}
			// Returns an empty AndroidQuery when the HTTP call throws, null when the body is not
			// valid JSON, and the parsed object otherwise.
			protected AndroidQuery fetchMarketQuery(Void... params) {
				AndroidQuery androidQuery = new AndroidQuery();
				try {
					// An anonymous BaseServiceClient is created only to reach its httpGet;
					// getServiceName is required by the type but is not supplied.
					String str = new BaseServiceClient() {
						@Override
						public String getServiceName() {
							return null;
						}
					}.httpGet("https://androidquery.appspot.com/api/market?app="+ QLTHApplication.getAppContext().getPackageName());
					Gson gson = new Gson();
					try {
						androidQuery = gson.fromJson(str, AndroidQuery.class);
					} catch (JsonSyntaxException e) {
						// Setting null here makes showUpdateDialog fail inside its try, so a
						// malformed response ends without any dialog.
						androidQuery = null;
						handleException(e);
					}
				} catch (Exception e) {
					handleException(e);
				}
				return androidQuery;
			}
		}.execute();
	}

	/**
	 * Scales by 10^places, rounds half up with Math.round, then scales back; round(3.14159, 2)
	 * gives 314.159, which rounds to 314 and returns 3.14.
	 */
	public static double round(double value, int places) {
		if (places < 0)
			throw new IllegalArgumentException();
		// Negative places were rejected above. The cast of 10^places to long saturates at
		// Long.MAX_VALUE past 18 places, and large value*factor products also saturate in
		// Math.round, so only small place counts give exact scaling.
		long factor = (long) Math.pow(10, places);
		value = value * factor;
		long tmp = Math.round(value);
		return (double) tmp / factor;
	}

	/**
	 * Format số VD:1.234.567 neu lon hon 1000
	 * 
	 */
	public static String formatNumber(int number) {
		// Any value under 1000 is returned unformatted, negatives included, so -5000 comes back as
		// "-5000".
		if (number < 1000)
			return String.valueOf(number);
		try {
			// The grouping comma from the pattern is swapped for a dot afterwards, so 1234567
			// becomes "1,234,567" and then "1.234.567".
			DecimalFormat format = new DecimalFormat("###,###");
			String s = format.format(number);
			s = s.replaceAll(",", ".");
			return s;
		} catch (Exception e) {
			handleException(e," MISACommon formatNumber");
		}
		return "";
	}

	/**
	 * Khởi động lại ứng dụng
	 */
	public static void restartApp(Activity activity) {
		// The current activity is finished before SplashActivity starts with CLEAR_TOP and
		// NEW_TASK, so the app is re-entered from its splash screen.
		activity.finish();
		Intent intent = new Intent(activity, SplashActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}

	
	/**
	 * Builds a compact label: "CN,dd/MM/yyyy" on Sunday, and otherwise "T" plus the DAY_OF_WEEK
	 * number; a Tuesday (DAY_OF_WEEK 3) gives "T3,dd/MM/yyyy".
	 */
	public static String convertDateForConverstion(Date date) {
		Context context = QLTHApplication.getAppContext();
		// Chuyen doi thu tu dinh dang tieng viet
		Calendar _calendar = Calendar.getInstance();
		// Calendar.getInstance uses the device time zone, and the string below is formatted with
		// addHours=false, which also uses the device zone, so weekday and date always describe the
		// same local day.
		_calendar.setTime(date);
		int dayOfWeek = _calendar.get(Calendar.DAY_OF_WEEK);
		// Chuyen doi dinh dang dd/mm/yyyy
		String dayD_M_YYYY = convertDateToString("dd-MM-yyyy", date,
				Locale.ENGLISH, false);
		// The date is formatted with dashes and split into day, month and year so the parts can be
		// rejoined with slashes.
		String[] arrDMYYYY = dayD_M_YYYY.split("-");
		String daytext = "";
		switch (dayOfWeek) {
		case Calendar.SUNDAY:
			daytext = context.getString(R.string.Sunday);
			break;
		case Calendar.MONDAY:
			daytext = context.getString(R.string.Monday);
			break;
		case Calendar.TUESDAY:
			daytext = context.getString(R.string.Tuesday);
			break;
		case Calendar.WEDNESDAY:
			daytext = context.getString(R.string.Webnesday);
			break;
		case Calendar.THURSDAY:
			daytext = context.getString(R.string.Thusday);
			break;
		case Calendar.FRIDAY:
			daytext = context.getString(R.string.Friday);
			break;
		case Calendar.SATURDAY:
			daytext = context.getString(R.string.Saturday);
			break;
		default:
			break;
		}

		// Only the DAY_OF_WEEK number decides the label here; the text picked by the switch above
		// is replaced by this assignment.
		if (dayOfWeek == 1)
			daytext = "CN" + "," + arrDMYYYY[0] + "/" + arrDMYYYY[1] + "/"
					+ arrDMYYYY[2];
		else
			daytext = "T" + dayOfWeek + "," + arrDMYYYY[0] + "/"
					+ arrDMYYYY[1] + "/" + arrDMYYYY[2];
		return daytext;

	}

	/**
	 * Gives the time of day as HH:mm in GMT+7, via the default addHours=true overload; a null date
	 * gives "".
	 */
	public static String convertSQLStringToMINUS(Date date) {
		if (date != null) {
			return convertDateToString("HH:mm", date, Locale.ENGLISH);
		}
		return "";
	}

	/**
	 * Share bài viết lên facebook
	 * 
	 */
	public static void shareFacebook(String messsage, Activity activity) {
		// Looks for an installed activity handling a plain-text ACTION_SEND whose class name
		// contains the Facebook composer marker and pins the intent to that package; without one,
		// the web sharer opens in a browser.
		try {
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_TEXT, messsage);

			boolean facebookPresent = false;

			PackageManager pm = activity.getPackageManager();
			// queryIntentActivities lists every activity that can receive this intent; the loop
			// stops at the first match, so only one package is ever targeted.
			List<ResolveInfo> activityList = pm.queryIntentActivities(
					shareIntent, 0);
			for (final ResolveInfo app : activityList) {
				if ((app.activityInfo.name)
						.contains("facebook.composer.shareintent")) {
					final ActivityInfo activityInfo = app.activityInfo;
					shareIntent.setPackage(activityInfo.packageName);
					facebookPresent = true;
					break;
				}
			}
			if (!facebookPresent) {
				// The message is appended to the query string as is, with no URL encoding.
				String url = "https://www.facebook.com/sharer/sharer.php?u="
						+ messsage;
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				activity.startActivity(i);
				return;
			}
			activity.startActivity(shareIntent);
		} catch (Exception e) {
			handleException(e);
		}
	}



	/**
	 * Counts whole months between the two dates as months plus 12 times years of a Joda Period,
	 * capped at 71; 2 years 3 months gives 27, while 6 years or more gives 71.
	 */
	public static int getMonthDiff(Date date1, Date date2) {
		DateTime from = new DateTime(date1);
		DateTime to = new DateTime(date2);
		// The default Period type also has weeks and days, so leftover days do not add a month. If
		// date2 is before date1 the count is negative, and the cap only limits the upper end.
		Period period = new Period(from, to);
		int monthCount = period.getMonths();
		monthCount += period.getYears() * 12;
		return monthCount >= 72 ? 71 : monthCount;
	}

	/**
	 * @Function: covertDouble
	 * @Summary: kiểm tra và converttype sang int
	 * @param value
	 * @return : String
	 */
	public static String covertDouble(double value) {
		// value*10 % 10 is zero only when value has no fractional part, up to floating-point
		// precision: 2.0 gives "2", 2.5 gives 25 % 10 = 5 and "2.5", and 2.05 gives 0.5 and
		// "2.05". The int cast clamps values outside the int range.
		if (value * 10.0 % 10 == 0) {
			int i = (int) value;
			return "" + i;
		} else
			return "" + value;

	}

	/**
	 * @Function: formatDouble
	 * @Summary: Format double
	 * @param value
	 * @return : String
	 */
	public static String formatDouble(double value) {
		// Drops the fraction using DecimalFormat's default HALF_EVEN rounding and groups thousands
		// with dots: 1234567.5 becomes "1.234.568", and 2.5 becomes "2".
		DecimalFormat formatter = new DecimalFormat("#,###,###");
		String numStr = formatter.format(value).replace(",", ".");
		return numStr;
	}

	/**
	 * @Function: reLogin
	 * @Summary: Kiểm tra Cache Login để re-login tự động
	 * @return : boolean
	 */
	public static boolean reLogin() {
		// Re-validates the parent account with the three credentials kept in QLTHCache; if any of
		// them is missing no request is made and false is returned.
		boolean isAuthen = false;
		String userName = QLTHCache.getInstance().getString("UserName");
		String passWord = QLTHCache.getInstance().getString("Password");
		String companyCode = QLTHCache.getInstance().getString("CompanyCode");
		if (userName != null && passWord != null && companyCode != null) {
			RequestValidateParentUser user = new RequestValidateParentUser();
			user.setCompanyCode(companyCode);
			user.setUserName(userName);
			user.setPassWord(passWord);
			isAuthen = ParentAuthServiceClient.getInstance().validateParentUser(
					user);
		}
		return isAuthen;
	}

	/**
	 * @Function: reLogin
	 * @Summary: Kiểm tra Cache Login để re-login tự động cho mainApp
	 * @return : boolean
	 */
	public static boolean reLoginMainApp() {
		// Two-step re-login: credentials from QLTHCache and the organization ID from MISACache go
		// into a login-token request, and the token returned is exchanged for an auth cookie.
		boolean isAuthen = false;
		String userName = QLTHCache.getInstance().getString("UserName");
		String passWord = QLTHCache.getInstance().getString("Password");
		String companyCode = QLTHCache.getInstance().getString("CompanyCode");
		if (userName != null && passWord != null && companyCode != null) {
			RequestGetQLTHLoginToken request = new RequestGetQLTHLoginToken();
			request.setUserName(userName);
			request.setPassWord(passWord);
			// The organization ID comes from MISACache, not QLTHCache, so both caches must be
			// filled for the token request to be complete.
			String organizationID = MISACache.getInstance().getString(
					"Cache_OrganizationID");
			request.setOrganizationID(organizationID);
			// The school level is the first number of the cached level string; a missing one is
			// sent as -1.
			request.setSchoolLevel(getSchoolLevel(MISACache.getInstance().getString(MISAConstant.SchoolLevel_Cache, "-1")));
			// The app type is fixed to the Parent value of CommonEnum.AppType.
			request.setAppType(CommonEnum.AppType.Parent.getValue());

			String str = ParentAuthServiceClient.getInstance()
					.getQLTHLoginToken(request);
			// An empty reply, a null ServiceResult or an empty ResultValue each leave isAuthen
			// false without calling fetchAuthCookie.
			if(!MISACommon.isNullOrEmpty(str)){
				ServiceResult response = GsonHelper.createWcfGson().fromJson(str, ServiceResult.class);
				if(response != null){
					String tokenKey = response.getResultValue();
					if(!MISACommon.isNullOrEmpty(tokenKey))
						try {
							// Only this call is guarded; its exception is logged and the result
							// stays false.
							isAuthen = ParentAuthServiceClient.getInstance().fetchAuthCookie(tokenKey);
						} catch (Exception e) {
							handleException(e);
						}
				}
				
			}
		}
		return isAuthen;
	}

	/**
	 * Hàm hiệu ứng mở rộng view
	 * 
	 * 
	 */
	public static void expand(final View v) {
		try {
			// The measured height is read before the height is forced down, so targtetHeight is
			// the size the view animates toward.
			v.measure(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			final int targtetHeight = v.getMeasuredHeight();

			// The view starts at a height of 1 pixel and is made visible, so growth begins from an
			// almost hidden state rather than from its full size.
			v.getLayoutParams().height = 1;
			v.setVisibility(View.VISIBLE);
			Animation animation = new Animation() {
				@Override
				protected void applyTransformation(float interpolatedTime,
						Transformation t) {
					// On the last frame the height switches to WRAP_CONTENT so the view follows
					// its content afterwards; until then it grows linearly, reaching 100 px when
					// targtetHeight is 200 and interpolatedTime is 0.5.
					v.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT
							: (int) (targtetHeight * interpolatedTime);
					v.requestLayout();
				}

				@Override
				public boolean willChangeBounds() {
					return true;
				}
			};

			// Expansion speed of 1dp/ms
			animation.setDuration((int) (targtetHeight / v.getContext()
					.getResources().getDisplayMetrics().density));
			// A 300 px view at density 2 is 150 dp tall, so the animation lasts 150 ms.
			v.startAnimation(animation);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hàm hiệu ứng thu nhỏ view
	 * 
	 * 
	 */
	public static void collapse(final View v) {
		try {
			v.measure(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// initialHeight is the height the view shrinks from; the layout height is driven down
			// from it frame by frame.
			final int initialHeight = v.getMeasuredHeight();
			Animation animation = new Animation() {
				@Override
				protected void applyTransformation(float interpolatedTime,
						Transformation t) {
					// The last frame hides the view with GONE instead of setting the height to 0,
					// and the last interpolated height stays in its layout params; expand later
					// resets it to 1.
					if (interpolatedTime == 1) {
						v.setVisibility(View.GONE);
					} else {
						// The height falls linearly, so with initialHeight 200 and
						// interpolatedTime 0.25 the height is 200 - 50 = 150.
						v.getLayoutParams().height = initialHeight
								- (int) (initialHeight * interpolatedTime);
						v.requestLayout();
					}
				}

				@Override
				public boolean willChangeBounds() {
					return true;
				}
			};

			// Collapse speed of 1dp/ms
			animation.setDuration((int) (initialHeight / v.getContext()
					.getResources().getDisplayMetrics().density));
			v.startAnimation(animation);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hàm bỏ giờ phút giây
	 * 
	 * 
	 */
	public static Date removeHour(Date date) {
		// A null date keeps the calendar at the current time, so the result is today's midnight in
		// the device time zone.
		Calendar cal = Calendar.getInstance();
		try {
			if (date != null)
				cal.setTime(date);
			// Hour, minute, second and millisecond are all cleared, giving the start of that day
			// in the device zone.
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.HOUR_OF_DAY, 0); // anything 0 - 23
			cal.set(Calendar.MILLISECOND, 0);
		} catch (Exception e) {
			handleException(e);
		}
		return cal.getTime();
	}

	/**
	 * A null input gives null. Lower-case accented letters are mapped first and capitals second,
	 * because each capital pattern matches only capitals; "Trường" becomes "Truong".
	 */
	public static String replaceUnicodeHasCapital(String str) {
		String result = null;
		if (str != null) {
			// Only the precomposed characters listed in the pattern classes are replaced;
			// decomposed accents or letters outside the classes pass through unchanged.
			result = aAccentPattern.matcher(str).replaceAll("a");
			result = dStrokePattern.matcher(result).replaceAll("d");
			result = eAccentPattern.matcher(result).replaceAll("e");
			result = uAccentPattern.matcher(result).replaceAll("u");
			result = oAccentPattern.matcher(result).replaceAll("o");
			result = iAccentPattern.matcher(result).replaceAll("i");
			result = yAccentPattern.matcher(result).replaceAll("y");

			result = upperAAccentPattern.matcher(result).replaceAll("A");
			result = upperDStrokePattern.matcher(result).replaceAll("D");
			result = upperEAccentPattern.matcher(result).replaceAll("E");
			result = upperUAccentPattern.matcher(result).replaceAll("U");
			result = upperOAccentPattern.matcher(result).replaceAll("O");
			result = upperIAccentPattern.matcher(result).replaceAll("I");
			result = upperYAccentPattern.matcher(result).replaceAll("Y");

		}
		return result;
	}

	/**
	 * Splits a free-text mobile field into separate numbers: letter runs become commas, then
	 * slash, underscore and comma become semicolons, and the text is split on semicolons.
	 */
	public static CharSequence[] getListMobileNumber_ToSend(String strMobile) {

		// Prepared before strMobile is rewritten, so a field with no separator is returned as a
		// single, untouched element.
		CharSequence[] charSequences = { strMobile };
		strMobile = strMobile.replaceAll("[a-zA-Z]+", ",");
		// Inside the character class the escaped slash and the plain slash both mean '/', so
		// "0911111111/0922222222" becomes "0911111111;0922222222" and yields two numbers.
		strMobile = strMobile.replaceAll("[\\//_,]", ";");

		// Leading empty pieces survive the split, so "a0912" turns into ";0912" and gives ["",
		// "0912"]; trailing empty pieces are dropped by String.split, and spaces around numbers
		// are kept.
		if (strMobile.contains(";")) {
			String[] mobileNumbers = strMobile.split(";");
			if (mobileNumbers.length >= 0)
				return mobileNumbers;
		}

		return charSequences;

	}

	/**
	 * Xoa 1 danh ba dien thoai theo contact id
	 * 
	 */
	public static Boolean deleteContactByID(String contactID) {
		// Deletes every raw contact aggregated under the given contact ID in one batch operation.
		ContentResolver cr = QLTHApplication.getAppContext().getContentResolver();
		String where = ContactsContract.RawContacts.CONTACT_ID + " = ? ";
		String[] params = new String[] { contactID };
		ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
		ops.add(ContentProviderOperation
				.newDelete(
						ContactsContract.RawContacts.CONTENT_URI)
				.withSelection(where, params).build());
		try {
			ContentProviderResult[] results = cr.applyBatch(
					ContactsContract.AUTHORITY, ops);
			// applyBatch returns one result per operation, so this length check is met whenever
			// the batch completes, whatever the number of rows removed; failures of the provider
			// call return false.
			if (results.length > 0) {
				return true;
			}
		} catch (RemoteException e) {
			return false;
		} catch (OperationApplicationException e) {
			return false;
		}
		return false;
	}

	/**
	 * Xu ly kiem tra so dien thoai truyen vao da ton tai trong danh ba chua
	 * 
	 */

	public static String existContactByPhone(String phoneNumber) {
		// Looks up the contact owning a phone data row whose stored number equals phoneNumber
		// exactly; a number stored with other spacing or punctuation does not match.
		String sIDContact = null;
		String whereS = ContactsContract.Data.MIMETYPE + "=? and "
				+ ContactsContract.Data.DATA1 + "=?";
		String[] whereArgs = new String[] {
				ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
				String.valueOf(phoneNumber) };
		Cursor c = QLTHApplication.getAppContext().getContentResolver()
				.query(ContactsContract.Data.CONTENT_URI, null, whereS, whereArgs, null);
		// Only the first matching row is read, and its CONTACT_ID is returned; the cursor is
		// closed on both paths.
		if (c.getCount() > 0) {
			c.moveToNext();
			sIDContact = c.getString(c.getColumnIndex(ContactsContract.Data.CONTACT_ID));
			c.close();
			return sIDContact;
		}
		c.close();
		return null;

	}

	/**
	 * Inserts a teacher as a new device-local contact in one batch: a raw contact with null
	 * account type and name, then name, phone, email and optional photo rows linked to it. Returns
	 * true only when the first result carries a URI.
	 */
	public static Boolean addContactToPhone(TeacherInfo teacher , ImageView imgAvatarContact){
		// Day la mang danh sach chua cac phan tu can thiet de insert danh ba
		ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
		// Bo dem de dieu khien danh ba moi duoc them vao la BACK REFERENCE
		// phuc vu cho viec them so dien thoai va email o phan duoi
		int rawContactInsertIndex = ops.size();

		// The display name is stored without Vietnamese accents.
		String teacherName = MISACommon.replaceUnicodeHasCapital(teacher.getFullName());
		// Xu ly loai tai khoan luu danh ba, o day la dien thoai
		ops.add(ContentProviderOperation
				.newInsert(ContactsContract.RawContacts.CONTENT_URI)
				.withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
				.withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build());
		// Xu ly set truong name trong danh ba
		ops.add(ContentProviderOperation
				.newInsert(
						ContactsContract.Data.CONTENT_URI)
				.withValueBackReference(
						ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,
						rawContactInsertIndex)
				.withValue(
						ContactsContract.Data.MIMETYPE,
						ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
				.withValue(
						ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
						teacherName).build());
		// neu la phone number
		if (teacher.getMobile() != null) {
			// Each piece from getListMobileNumber_ToSend becomes its own TYPE_MOBILE phone row,
			// all linked back to the raw contact at index 0 of the batch.
			CharSequence[] mobiles = getListMobileNumber_ToSend(teacher.getMobile());
			for (int i = 0 ; i < mobiles.length;i++) {
				ops.add(ContentProviderOperation
						.newInsert(
								ContactsContract.Data.CONTENT_URI)
						.withValueBackReference(
								ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
								rawContactInsertIndex)
						.withValue(
								ContactsContract.Data.MIMETYPE,
								ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
						.withValue(
								ContactsContract.CommonDataKinds.Phone.NUMBER,
								mobiles[i].toString())
						.withValue(
								ContactsContract.CommonDataKinds.Phone.TYPE,
								ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
						.build());
			}
		}
		// neu email
		if (teacher.getEmail() != null) {
			// The email is stored as a single TYPE_WORK address and is linked to the same raw
			// contact.
			ops.add(ContentProviderOperation
					.newInsert(
							ContactsContract.Data.CONTENT_URI)
					.withValueBackReference(
							ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID,
							rawContactInsertIndex)
					.withValue(
							ContactsContract.Data.MIMETYPE,
							ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
					.withValue(
							ContactsContract.CommonDataKinds.Email.DATA,
							teacher.getEmail())
					.withValue(
							ContactsContract.CommonDataKinds.Email.TYPE,
							ContactsContract.CommonDataKinds.Email.TYPE_WORK)
					.build());
		}
		// neu avatar
		if (imgAvatarContact != null) {

			Bitmap image;
			// The ImageView must hold a BitmapDrawable; any other drawable type fails this cast
			// and the exception leaves the method.
			image = ((BitmapDrawable) imgAvatarContact.getDrawable()).getBitmap();

			if (image != null) {
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				// The photo is stored as full-quality JPEG bytes in the Photo data row.
				image.compress(Bitmap.CompressFormat.JPEG, 100, stream);
				ops.add(ContentProviderOperation
						.newInsert(
								ContactsContract.Data.CONTENT_URI)
						.withValueBackReference(
								ContactsContract.CommonDataKinds.Photo.RAW_CONTACT_ID,
								rawContactInsertIndex)
						.withValue(
								ContactsContract.Data.MIMETYPE,
								ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
						.withValue(
								ContactsContract.CommonDataKinds.Photo.PHOTO,
								stream.toByteArray()).build());
			}
		}
		// Thuc hien dua vao he thong de xu ly
		Uri rawContactURI = null;
		try {
			ContentProviderResult[] res = QLTHApplication.getAppContext().getContentResolver().applyBatch(
					ContactsContract.AUTHORITY, ops);
			// res[0] belongs to the raw-contact insert, the first operation in the batch, so its
			// URI shows whether the contact itself was created.
			if (res != null && res[0] != null) {
				rawContactURI = res[0].uri;
				Log.d("Contact", "URI added contact:" + rawContactURI);
			} else
				Log.e("Error", "Contact not added.");
		} catch (RemoteException e) {
			Log.e("", "Error (1) adding contact.");
		} catch (OperationApplicationException e) {
			Log.e("Contact", "Error (2) adding contact.");
		}
		// This line is logged whether or not the insert succeeded; the return value is what
		// reports the outcome.
		Log.d("Contact", "Contact added to system contacts.");
		// Neu lay dc URI danh ba thi xu ly
		if (rawContactURI == null) {
			Log.e("Contact", "Error creating contact");
			return false;

		}
		return true;

	}

	/**
	 * Same batch as the TeacherInfo overload, fed from a Contact's name, mobile and email, with
	 * the same ImageView precondition and the same return rule.
	 */
	public static Boolean addContactToPhone(Contact contact , ImageView imgAvatarContact){
		// Day la mang danh sach chua cac phan tu can thiet de insert danh ba
		ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
		// Bo dem de dieu khien danh ba moi duoc them vao la BACK REFERENCE
		// phuc vu cho viec them so dien thoai va email o phan duoi
		int rawContactInsertIndex = ops.size();

		String teacherName = MISACommon.replaceUnicodeHasCapital(contact.getName());
		// Xu ly loai tai khoan luu danh ba, o day la dien thoai
		ops.add(ContentProviderOperation
				.newInsert(ContactsContract.RawContacts.CONTENT_URI)
				.withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
				.withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build());
		// Xu ly set truong name trong danh ba
		ops.add(ContentProviderOperation
				.newInsert(
						ContactsContract.Data.CONTENT_URI)
				.withValueBackReference(
						ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,
						rawContactInsertIndex)
				.withValue(
						ContactsContract.Data.MIMETYPE,
						ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
				.withValue(
						ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
						teacherName).build());
		// neu la phone number
		if (contact.getMobile() != null) {
			CharSequence[] mobiles = getListMobileNumber_ToSend(contact.getMobile());
			for (int i = 0 ; i < mobiles.length;i++) {
				ops.add(ContentProviderOperation
						.newInsert(
								ContactsContract.Data.CONTENT_URI)
						.withValueBackReference(
								ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
								rawContactInsertIndex)
						.withValue(
								ContactsContract.Data.MIMETYPE,
								ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
						.withValue(
								ContactsContract.CommonDataKinds.Phone.NUMBER,
								mobiles[i].toString())
						.withValue(
								ContactsContract.CommonDataKinds.Phone.TYPE,
								ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
						.build());
			}
		}
		// neu email
		if (contact.getEmail() != null) {
			ops.add(ContentProviderOperation
					.newInsert(
							ContactsContract.Data.CONTENT_URI)
					.withValueBackReference(
							ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID,
							rawContactInsertIndex)
					.withValue(
							ContactsContract.Data.MIMETYPE,
							ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
					.withValue(
							ContactsContract.CommonDataKinds.Email.DATA,
							contact.getEmail())
					.withValue(
							ContactsContract.CommonDataKinds.Email.TYPE,
							ContactsContract.CommonDataKinds.Email.TYPE_WORK)
					.build());
		}
		// neu avatar
		if (imgAvatarContact != null) {

			Bitmap image;
			image = ((BitmapDrawable) imgAvatarContact.getDrawable()).getBitmap();

			if (image != null) {
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				image.compress(Bitmap.CompressFormat.JPEG, 100, stream);
				ops.add(ContentProviderOperation
						.newInsert(
								ContactsContract.Data.CONTENT_URI)
						.withValueBackReference(
								ContactsContract.CommonDataKinds.Photo.RAW_CONTACT_ID,
								rawContactInsertIndex)
						.withValue(
								ContactsContract.Data.MIMETYPE,
								ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
						.withValue(
								ContactsContract.CommonDataKinds.Photo.PHOTO,
								stream.toByteArray()).build());
			}
		}
		// Thuc hien dua vao he thong de xu ly
		Uri rawContactURI = null;
		try {
			ContentProviderResult[] res = QLTHApplication.getAppContext().getContentResolver().applyBatch(
					ContactsContract.AUTHORITY, ops);
			if (res != null && res[0] != null) {
				rawContactURI = res[0].uri;
				Log.d("Contact", "URI added contact:" + rawContactURI);
			} else
				Log.e("Error", "Contact not added.");
		} catch (RemoteException e) {
			Log.e("", "Error (1) adding contact.");
		} catch (OperationApplicationException e) {
			Log.e("Contact", "Error (2) adding contact.");
		}
		Log.d("Contact", "Contact added to system contacts.");
		// Neu lay dc URI danh ba thi xu ly
		if (rawContactURI == null) {
			Log.e("Contact", "Error creating contact");
			return false;

		}
		return true;

	}

	/**
	 * Reads the calendar year in the device time zone; a null date throws from setTime.
	 */
	public static int getYear(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		int year = calendar.get(Calendar.YEAR);
		return year;
	}

	/**
	 * Hàm lấy thông tin năm học
	 * 
	 * 
	 */
	public static SchoolYearWrapper getSchoolYear() {
		// Decodes the current school year stored as JSON under MISAConstant.SCHOOLYEAR with the
		// WCF-configured Gson; null when nothing is cached or the JSON fails to parse.
		SchoolYearWrapper schoolYearWrapper = null;
		try {
			MISACache schoolYearCache = MISACache.getInstance();

			Gson gson = GsonHelper.createWcfGson();
			String schoolYearString = schoolYearCache.getString(MISAConstant.SCHOOLYEAR);

			if (schoolYearString != null) {
				schoolYearWrapper = gson.fromJson(schoolYearString,SchoolYearWrapper.class);
			}
		} catch (Exception e) {
			handleException(e);
		}
		return schoolYearWrapper;

	}

	/**
	 * Hàm lấy thông tin danh sách năm học
	 * 
	 * 
	 */
	public static List<SchoolYearWrapper> getListSchoolYear() {
		// Decodes the cached list of school years stored under MISAConstant.SCHOOLYEAR_LIST into
		// an ArrayList; null when absent or unparsable.
		List<SchoolYearWrapper> schoolYears = null;
		try {
			MISACache schoolYearCache = MISACache.getInstance();

			Gson gson = GsonHelper.createWcfGson();
			String schoolYearString = schoolYearCache.getString(MISAConstant.SCHOOLYEAR_LIST);

			if (schoolYearString != null) {
				schoolYears = gson.fromJson(schoolYearString,new TypeToken<ArrayList<SchoolYearWrapper>>() {
						}.getType());
			}
		} catch (Exception e) {
			handleException(e);
		}
		return schoolYears;

	}

	/**
	 * 
	 * @Function: convertSQLStringToFullDate
	 * @Summary: Convert date
	 * @param strDate
	 * @return : Date
	 */
	public static Date convertSQLStringToFullDate(String strDate) {
		// Null and "" give null. Parsing uses the device time zone, whereas
		// convertFullDateToSQLString formats in GMT+7, so a round trip keeps the instant only on a
		// device set to GMT+7.
		if (strDate != null && !strDate.equals(""))
			return convertStringToDate("yyyy/MM/dd-HH-mm-ss", strDate,
					Locale.ENGLISH);
		return null;
	}

	/**
	 * 
	 * @Function: converDateToView
	 * @Summary: Convert datetime to string view
	 * @param date
	 * @return : String
	 */
	public static String converDateToView(Date date) {
		// XU LI NGAY THANG
		if (date == null)
			return null;
		// Unlike the neighbouring helpers, a null date gives null here, not ""; the date is
		// written as dd/MM/yyyy in GMT+7.
		return convertDateToString("dd/MM/yyyy", date, Locale.ENGLISH);
	}

	/**
	 * Ham convert string to Date
	 * 
	 */
	private static Date convertStringToDate(String format, String value,
			Locale locale) {
		// A null locale falls back to English, and a ParseException is logged and gives null. A
		// null value throws NullPointerException out of the method, since only ParseException is
		// caught.
		SimpleDateFormat sdf;
		Date result = null;
		try {
			if (locale != null)
				sdf = new SimpleDateFormat(format, locale);
			else
				sdf = new SimpleDateFormat(format, Locale.ENGLISH);

			// SimpleDateFormat is lenient by default, so out-of-range fields roll over; month 13,
			// for example, becomes January of the next year.
			result = sdf.parse(value);
		} catch (ParseException ex) {
			handleException(ex);
		}
		return result;
	}

	/**
	 * 
	 * @Function: convertFullDateToSQLString
	 * @Summary: convert datetime sang string yyyy/MM/dd-HH-mm-ss
	 * @param date
	 * @return : String
	 */
	public static String convertFullDateToSQLString(Date date) {
		if (date != null) {
			// Formats as yyyy/MM/dd-HH-mm-ss in GMT+7; an instant at 00:30 UTC appears with the
			// time part "07-30-00".
			return convertDateToString("yyyy/MM/dd-HH-mm-ss", date,
					Locale.ENGLISH);
		}
		return "";
	}

	/**
	 * 
	 * @Function: convertDateToSQLNoYearString
	 * @Summary: convert datetime sang string MM/dd
	 * @param date
	 * @return : String
	 */
	public static String convertDateToSQLNoYearString(Date date) {
		// Month and day only, in GMT+7; a null date gives "".
		if (date != null) {
			return convertDateToString("MM/dd", date, Locale.ENGLISH);
		}
		return "";
	}

	/**
	 * 
	 * @Function: convertDateForDailyAbsence
	 * @Summary:Cas hàm convert ngày cho điểm danh hàng ngày
	 * @param date
	 * @return : String
	 */
	public static String convertDateForDailyAbsence(Date date) {
		// Joins the localized weekday name, the R.string.Dot separator and dd/MM/yyyy, each
		// separated by a space; the weekday and the date both use the device time zone.
		Context context = QLTHApplication.getAppContext();
		// Chuyen doi thu tu dinh dang tieng viet
		Calendar _calendar = Calendar.getInstance();
		_calendar.setTime(date);
		int dayOfWeek = _calendar.get(Calendar.DAY_OF_WEEK);
		// Chuyen doi dinh dang dd/mm/yyyy
		String dayD_M_YYYY = convertDateToString("dd/MM/yyyy", date,
				Locale.ENGLISH, false);

		String daytext = "";
		switch (dayOfWeek) {
		case Calendar.SUNDAY:
			daytext = context.getString(R.string.Sunday);
			break;
		case Calendar.MONDAY:
			daytext = context.getString(R.string.Monday);
			break;
		case Calendar.TUESDAY:
			daytext = context.getString(R.string.Tuesday);
			break;
		case Calendar.WEDNESDAY:
			daytext = context.getString(R.string.Webnesday);
			break;
		case Calendar.THURSDAY:
			daytext = context.getString(R.string.Thusday);
			break;
		case Calendar.FRIDAY:
			daytext = context.getString(R.string.Friday);
			break;
		case Calendar.SATURDAY:
			daytext = context.getString(R.string.Saturday);
			break;
		default:
			break;
		}
		return daytext + " " + context.getString(R.string.Dot) + " "
				+ dayD_M_YYYY;
	}
	
	/**
	 * 
	 * @Function: convertDateShort
	 * @Summary: Chuyển ngày thành chuỗi "thứ - dd/MM/yyyy"
	 * @param date
	 * @return : String
	 */
	public static String convertDateShort(Date date) {
		// Produces "<weekday> - dd/MM/yyyy" in the device time zone; the dashed date is split and
		// rejoined so that only the separators change.
		Context context = QLTHApplication.getAppContext();
		// Chuyen doi thu tu dinh dang tieng viet
		Calendar _calendar = Calendar.getInstance();
		_calendar.setTime(date);
		int dayOfWeek = _calendar.get(Calendar.DAY_OF_WEEK);
		// Chuyen doi dinh dang dd/mm/yyyy
		String dayD_M_YYYY = convertDateToString("dd-MM-yyyy", date,
				Locale.ENGLISH, false);
		
		String[] arrDMYYYY = dayD_M_YYYY.split("-");
		String daytext = "";
		switch (dayOfWeek) {
		case Calendar.SUNDAY:
			daytext = context.getString(R.string.Sunday);
			break;
		case Calendar.MONDAY:
			daytext = context.getString(R.string.Monday);
			break;
		case Calendar.TUESDAY:
			daytext = context.getString(R.string.Tuesday);
			break;
		case Calendar.WEDNESDAY:
			daytext = context.getString(R.string.Webnesday);
			break;
		case Calendar.THURSDAY:
			daytext = context.getString(R.string.Thusday);
			break;
		case Calendar.FRIDAY:
			daytext = context.getString(R.string.Friday);
			break;
		case Calendar.SATURDAY:
			daytext = context.getString(R.string.Saturday);
			break;
		default:
			break;
		}
		return daytext + " - " + arrDMYYYY[0]+"/"+arrDMYYYY[1]+"/"+arrDMYYYY[2];
	}

	/**
	 * The three-argument form always pins the output to GMT+7.
	 */
	public static String convertDateToString(String stringFormat,
			Date dateFormat, Locale locale) {
		return convertDateToString(stringFormat, dateFormat, locale, true);
	}

	/**
	 * With addHours true the formatter is pinned to GMT+7; with false it keeps the device default
	 * zone. A null date or an invalid pattern is caught, logged and gives null.
	 */
	public static String convertDateToString(String stringFormat,
			Date dateFormat, Locale locale, boolean addHours) {
		try {
			SimpleDateFormat simpleDateFormat;
			if (locale != null) {
				simpleDateFormat = new SimpleDateFormat(stringFormat, locale);
				if (addHours)
					simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+7"));
			} else {
				simpleDateFormat = new SimpleDateFormat(stringFormat,
						Locale.ENGLISH);
				if (addHours)
					simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+7"));
			}
			return simpleDateFormat.format(dateFormat);
		} catch (Exception ex) {
			handleException(ex);
		}
		return null;
	}

	/**
	 * 
	 * @Function: ShowToastWarning
	 * @Summary: Hiển thị toast mau vang
	 * @param _context
	 * @param _message
	 *            : void
	 */
	public static void ShowToastWarning(Context _context, String _message) {
		// lay layout duoc tao tu activity custom toast layout
		LayoutInflater inflater = (LayoutInflater) _context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The yellow warning toast needs an Activity context, because the context is cast to
		// Activity below to read the display width.
		View layout = inflater.inflate(R.layout.toast_custom, null);
		layout.setBackgroundResource(R.color.ToastWarning);
		int width = ((Activity) _context).getWindowManager()
				.getDefaultDisplay().getWidth();
		ImageView imgToastIcon = (ImageView) layout
				.findViewById(R.id.imgToastIcon);
		TextView txtToastTitle = (TextView) layout
				.findViewById(R.id.txtToastTitle);
		// The inflated icon has not been laid out yet, so getWidth() returns 0 and the title is
		// given the full display width.
		txtToastTitle.setWidth(width - imgToastIcon.getWidth());
		txtToastTitle.setText(_message);
		imgToastIcon.setImageResource(R.drawable.pull_message_warning);
		Toast toast = new Toast(_context);
		// The toast sits at the top, 50 dp down, converted to pixels for the current display
		// density.
		toast.setGravity(Gravity.TOP, 0,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						50, _context.getResources().getDisplayMetrics()));
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}

	/**
	 * 
	 * @Function: ShowToastSucess
	 * @Summary: Hiển thị toast mau xanh
	 * @param _context
	 * @param _message
	 *            : void
	 */
	public static void ShowToastSucess(Context _context, String _message) {
		// Same layout and placement as ShowToastWarning, with the success background colour and
		// icon; it also needs an Activity context.
		LayoutInflater inflater = (LayoutInflater) _context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.toast_custom, null);
		int width = ((Activity) _context).getWindowManager()
				.getDefaultDisplay().getWidth();
		layout.setBackgroundResource(R.color.ToastSucessFull);
		ImageView imgToastIcon = (ImageView) layout
				.findViewById(R.id.imgToastIcon);

		TextView txtToastTitle = (TextView) layout
				.findViewById(R.id.txtToastTitle);

		txtToastTitle.setWidth(width - imgToastIcon.getWidth());
		txtToastTitle.setText(_message);
		imgToastIcon.setImageResource(R.drawable.done_header_icon);
		Toast toast = new Toast(_context);
		toast.setGravity(Gravity.TOP, 0,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						50, _context.getResources().getDisplayMetrics()));
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();

	}

	/**
	 * 
	 * @FUNCTION: getCustomFont
	 * @SUMMARY: Lấy font chữ theo loại font truyền vào
	 * @param _context
	 * @param customFont
	 * @return
	 * @RETURN: Typeface
	 */
	public static Typeface getCustomFont(Context _context,
			CommonEnum.CustomFont customFont) {
		// Loads a Roboto face from assets on every call; a missing asset or a null customFont is
		// caught, and Typeface.DEFAULT is returned.
		Typeface font = Typeface.DEFAULT;
		try {
			switch (customFont) {
			case Medium:
				font = Typeface.createFromAsset(_context.getAssets(),
						"Roboto_Medium.ttf");
				break;
			case Bold:
				font = Typeface.createFromAsset(_context.getAssets(),
						"Roboto_Bold.ttf");
				break;
			default:
				font = Typeface.createFromAsset(_context.getAssets(),
						"Roboto_Regular.ttf");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return font;
	}

	/**
	 * 
	 * @Function : GetFontAwesome
	 * @Summary : Hàm lấy font chữ FontAwesome
	 * @param _context
	 * @return : Typeface
	 */
	public static Typeface GetFontAwesome(Context _context) {
		// No fallback here: a missing FontAwesome.ttf asset throws to the caller, and the DEFAULT
		// assignment is overwritten in every case.
		Typeface font = Typeface.DEFAULT;
		font = Typeface.createFromAsset(_context.getAssets(), "FontAwesome.ttf");
		return font;
	}

	/**
	 * Loads fontello.ttf from assets with no fallback; a missing asset throws to the caller.
	 */
	public static Typeface GetFontello(Context _context) {
		Typeface font = Typeface.DEFAULT;
		font = Typeface.createFromAsset(_context.getAssets(), "fontello.ttf");
		return font;
	}

	/**
	 * Hàm lấy về đối tượng nằm trong đối tượng cha
	 * 
	 * @param object
	 *            Đối tượng
	 * @param propertyName
	 *            Tên trường của đối tượng con
	 * @return Lấy đối tượng con trong đối tượng cha
	 */
	public static Object getProperty(Object object, String propertyName) {
		// Calls the public no-argument getter named "get" plus the property with its first letter
		// capitalised, so "name" calls getName(); "is" getters are not found.
		Object result = null;
		try {
			String functionName = "get"
					+ propertyName.substring(0, 1).toUpperCase()
					+ propertyName.substring(1, propertyName.length());
			// getMethod also finds inherited public methods. A missing getter, a null object or an
			// empty propertyName is caught and gives null.
			Method method = object.getClass().getMethod(functionName);
			result = method.invoke(object);
		} catch (Exception ex) {
			handleException(ex);
		}
		return result;
	}

	/**
	 * Hàm set lên đối tượng cha giá trị của đối tượng con
	 * 
	 * @param object
	 *            Đối tượng cha
	 * @param propertyName
	 *            Tên đối tượng con
	 * @param value
	 *            Giá trị của đối tượng con
	 */
	@SuppressLint("DefaultLocale")
	public static void setProperty(Object object, String propertyName,
			Object value) {
		// Writes the field named after the property with its first letter lower-cased, so "Name"
		// sets field name. setAccessible lets private fields be written.
		try {
			String fieldName = propertyName.substring(0, 1).toLowerCase()
					+ propertyName.substring(1, propertyName.length());
			// getDeclaredField looks only at fields declared by the runtime class itself, so
			// inherited fields are not found and the call is logged and skipped.
			Field field = object.getClass().getDeclaredField(fieldName);
			field.setAccessible(true);
			field.set(object, value);

		} catch (Exception ex) {
			handleException(ex);
		}
	}

	/**
	 * Ham viet log khi xay ra ngoai le
	 **/
	public static void handleException(Exception ex) {
		// Only prints the stack trace; callers pick their own fallback value after calling it.
		ex.printStackTrace();
	}
	
	/**
	 * Ham viet log khi xay ra ngoai le
	 **/
	public static void handleException(Exception ex, String error) {
		// The error text is used as the log tag, and String.valueOf turns a null exception message
		// into "null", so Log.e always gets a non-null message.
		ex.printStackTrace();
		Log.e(error, String.valueOf(ex.getMessage()));
	}

	/**
	 * Hàm thêm fragment vào một activity
	 * 
	 * @param context
	 *            Activity
	 * @param fragmentContainerId
	 *            Id của vùng chứa fragment
	 */
	public static void addFragment(FragmentActivity context,
			int fragmentContainerId, Fragment fragment) {
		// The fragment is added without adding the transaction to the back stack; commit() throws
		// IllegalStateException if the activity has already saved its state.
		FragmentManager fragmentManager = context.getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		fragmentTransaction.add(fragmentContainerId, fragment);
		fragmentTransaction.commit();
	}

	/**
	 * Hàm xoá fragment khỏi một activity
	 * 
	 * @param context
	 *            Activity
	 * @param fragment
	 *            Fragment cần xoá
	 */
	public static void removeFragment(FragmentActivity context, Fragment fragment) {
		// Removes the fragment, then pops the top back-stack entry as well; popBackStack is
		// asynchronous, so both take effect on a later pass of the main thread.
		try {
			FragmentManager fragmentManager = context.getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager
					.beginTransaction();
			fragmentTransaction.remove(fragment);
			fragmentTransaction.commit();
			fragmentManager.popBackStack();
		} catch (Exception e) {
			handleException(e);
		}

	}

	/**
	 * Hàm thay thế fragment trong một activity
	 * 
	 * @param context
	 *            Activity
	 * @param fragmentContainerId
	 *            Id của vùng chứa fragment
	 */
	public static void replaceFragment(FragmentActivity context,
			int fragmentContainerId, Fragment fragment) {
		// Replaces whatever fragments sit in the container, without adding the transaction to the
		// back stack.
		FragmentManager fragmentManager = context.getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		fragmentTransaction.replace(fragmentContainerId, fragment);
		fragmentTransaction.commit();
	}

	/**
	 * 
	 * @Function: showDialogSingleChoose
	 * @Summary:
	 * @param contextServiceGroup
	 * @param items
	 * @param titleDialog
	 * @param btnCancelTitle
	 * @param btnSuccessTitle
	 * @param mSelectedItems
	 * @param _callback
	 *            : void
	 */
	public static void showDialogSingleChoose(Context contextServiceGroup,
			CharSequence[] items, String titleDialog, String btnCancelTitle,
			String btnSuccessTitle, final ArrayList<Integer> mSelectedItems,
			final Callable<?> _callback, final Integer defaultSelect) {
		// Chỉnh dialog kiểu cũ
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
				contextServiceGroup);
		// Set the dialog title

		builder.setTitle(titleDialog)
		// Specify the list array, the item selected by default,
		// and the listener through which to receive callbacks when items are
		// selected
		.setSingleChoiceItems(items, defaultSelect,
				new DialogInterface.OnClickListener() {
					// The button title parameters are not used; selecting a row is the only action
					// in this dialog.
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// mSelectedItems is reset to hold just the tapped index, so it never has
						// more than one entry after a tap.
						mSelectedItems.clear();
						mSelectedItems.add(which);
						try {
							// The callback runs before dismiss, so if it throws the dialog stays
							// open. defaultSelect is unboxed when the dialog is built, so it must
							// not be null.
							_callback.call();
							dialog.dismiss();
						} catch (Exception ex) {
							ex.printStackTrace();
						}

					}
				});
		android.app.AlertDialog alertDialog = builder.create(); // Create the AlertDialog
													// object and return it
		alertDialog.show();
	}

	/**
	 * 
	 * @Function: showDialog
	 * @Summary:
	 * @param contextServiceGroup
	 * @param items
	 * @param titleDialog
	 * @param btnCancelTitle
	 * @param btnSuccessTitle
	 * @param mSelectedItems
	 * @param enableButton
	 * @param _callback
	 * @param _callbackPositive
	 *            : void
	 */
	public static void showDialog(Context contextServiceGroup,
			String[] items, String titleDialog, String btnCancelTitle,
			String btnSuccessTitle, final ArrayList<Integer> mSelectedItems,
			boolean enableButton, final Callable<?> _callback,
			final Callable<?> _callbackPositive) {
		// Chỉnh dialog kiểu cũ
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
				contextServiceGroup);
		// Set the dialog title
		android.app.AlertDialog alertDialog;
		// With buttons enabled the rows are display-only and mSelectedItems is left untouched; the
		// negative and positive buttons call _callback and _callbackPositive.
		if (enableButton) {
			builder.setTitle(titleDialog)
			.setItems(items, null)
					// Set the action buttons
					.setNegativeButton(btnCancelTitle.toUpperCase(),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									try {
										_callback.call();
									} catch (Exception ex) {
										ex.printStackTrace();
									}

								}
							})
					.setPositiveButton(btnSuccessTitle.toUpperCase(),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									try {
										// Only the positive callback may be null; _callback is
										// called without a null check, and the resulting exception
										// is caught and printed.
										if (_callbackPositive != null) {
											_callbackPositive.call();
										}
									} catch (Exception ex) {
										ex.printStackTrace();
									}

								}
							});

			alertDialog = builder.create(); // Create the AlertDialog object and
											// return it

		} else {
			// Without buttons, tapping a row records its index in mSelectedItems and then calls
			// _callback.
			builder.setTitle(titleDialog).setItems(items,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							try {
								mSelectedItems.clear();
								mSelectedItems.add(which);
								_callback.call();
							} catch (Exception ex) {
								ex.printStackTrace();
							}

						}
					});
			alertDialog = builder.create(); // Create the AlertDialog object and
											// return it

		}
		// Back or a tap outside closes the dialog without calling either callback.
		alertDialog.setCancelable(true);
		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.show();
	}

	/**
	 * The single button labelled btnCancelTitle is placed as the positive button and runs
	 * _callback; the rows are display-only.
	 */
	public static void showDialogWithOneButton(Context contextServiceGroup,
			String[] items, String titleDialog, String btnCancelTitle,
			final Callable<?> _callback) {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
				contextServiceGroup);
		// Set the dialog title

		builder.setTitle(titleDialog)
		// Specify the list array, with no listener for item clicks
		.setItems(items, null)
				// Set the action buttons
				.setPositiveButton(btnCancelTitle,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								try {
									_callback.call();
								} catch (Exception ex) {
									ex.printStackTrace();
								}
							}
						});

		android.app.AlertDialog alertDialog = builder.create(); // Create the AlertDialog
													// object and return it
		alertDialog.setCancelable(true);
		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.show();
	}

	/**
	 * Hàm loại bỏ dấu của một chuỗi tiếng Việt
	 * 
	 * 
	 */
	public static String removeVietnameseSign(String str) {
		// NFD splits each accented letter into a base letter plus combining marks; removing the
		// marks turns "Trường" into "Truong".
		String temp = Normalizer.normalize(str, Normalizer.Form.NFD);
		Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
		// Đ and đ are separate letters, not a base letter plus a mark, so NFD leaves them whole
		// and they are replaced explicitly. A null input throws from Normalizer.
		return pattern.matcher(temp).replaceAll("").replace("Đ", "D")
				.replace("đ", "d");
	}

	/**
	 * Hỗ trợ ẩn bàn phím trên activity
	 * 
	 */
	public static void hideKeyboard(Activity _activity) {
		try {
			InputMethodManager inputManager = (InputMethodManager) _activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// With no focused view getCurrentFocus() is null; the resulting exception is caught
			// and logged, and the keyboard stays as it is.
			inputManager.hideSoftInputFromWindow(_activity.getCurrentFocus()
					.getWindowToken(), 0);
		} catch (Exception ex) {
			handleException(ex);
		}
	}

	/**
	 * Hỗ trợ hiện bàn phím trên edittext(focus vào ô nhập nội dung)
	 * 
	 * 
	 */
	public static void showSoftInputFromWindow(EditText edt) {
		// Requests the soft keyboard for this EditText with SHOW_IMPLICIT.
		InputMethodManager imm = (InputMethodManager) (edt.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE));
		imm.showSoftInput(edt, InputMethodManager.SHOW_IMPLICIT);

	}

	/**
	 * Uses the application context, so it can be called where no Activity is at hand.
	 */
	public static boolean checkNetwork() {
		return checkNetwork(QLTHApplication.getAppContext());
	}

	/**
	 * Reports true only when there is an active network and it is connected; the
	 * ConnectivityManager is taken from the application context.
	 */
	public static boolean checkNetwork(Context context) {
		boolean hasNetwork = false;
		ConnectivityManager cm = (ConnectivityManager) QLTHApplication.getAppContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		hasNetwork = (networkInfo != null && networkInfo.isConnected()) ? true
				: false;
		return hasNetwork;
	}

	/**
	 * Kiem tra 1 chuoi co null hay khong
	 * 
	 * 
	 */
	public static boolean isNullOrEmpty(String str) {
		// Whitespace is not treated as empty: " " gives false.
		return (str == null || "".equals(str));
	}

	/**
	 * Kiem tra co su dung passcode khong
	 * 
	 * 
	 */
	public static boolean isIsUsePasscode() {
		// Reads the passcode-enabled flag that setUsePasscode writes.
		return MISACache.getInstance().getBoolean(MISAConstant.IsPassCode);
	}

	/**
	 * dat che do co su dung passcode hay khong
	 * 
	 * 
	 */
	public static void setUsePasscode(boolean isUse, String passcode) {
		// The flag and the passcode are written together, so getPassCode returns the value stored
		// with the latest flag change.
		MISACache.getInstance().putBoolean(MISAConstant.IsPassCode, isUse);
		MISACache.getInstance().putString(MISAConstant.PassCode, passcode);
	}

	/**
	 * Lay passcode da cache
	 * 
	 * 
	 */
	public static String getPassCode() {
		return MISACache.getInstance().getString(MISAConstant.PassCode);
	}

	/**
	 * Chuyen ve home
	 * 
	 * 
	 */
	public static void goHome(Context context) {
		// Brings up the launcher through ACTION_MAIN with CATEGORY_HOME; the app is left in the
		// background, not finished.
		final Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		context.startActivity(intent);
	}

	/**
	 * Hàm return về link hình ảnh của giáo viên
	 * 
	 * 
	 */
	public static String getURLImageTeacher(String userID) {
		// The teacher image URL uses the cached CompanyCode from MISACache as the host prefix; a
		// missing code is concatenated as the text "null".
		String result = null;
		String companyCode = MISACache.getInstance()
				.getString("CompanyCode");
		// userID is inserted unencoded; type=1 selects the teacher image, and the assembled string
		// goes through ServerSetting.apply.
		result = ServerSetting.apply("http://" + companyCode
				+ ".portal.example/ImageHandler.axd?type=1&userid="
				+ userID + "&_dc=0");
		return result;
	}

	/**
	 * Hàm return về link hình ảnh của học sinh
	 * 
	 * 
	 */
	public static String getURLImageStudent(String studentID) {
		// Same as the teacher URL with type=2 and studentid.
		String result = null;
		String companyCode = MISACache.getInstance()
				.getString("CompanyCode");
		result = ServerSetting.apply("http://" + companyCode
				+ ".portal.example/ImageHandler.axd?type=2&studentid="
				+ studentID + "&_dc=0");
		return result;
	}

	/**
	 * Hàm return về link hình ảnh của học sinh
	 * 
	 * 
	 */
	public static String getURLImageStudent(String studentID,
			String organizationCode) {
		// Takes the organization code directly instead of reading CompanyCode from the cache.
		String result = null;
		result = ServerSetting.apply("http://" + organizationCode
				+ ".portal.example/ImageHandler.axd?type=2&studentid="
				+ studentID + "&_dc=0");
		return result;
	}

	/**
	 * Mo mot link web
	 * 
	 * 
	 */
	public static void viewURL(String url, Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		context.startActivity(intent);
	}

	/**
	 * return về url quên mật khẩu
	 * 
	 * 
	 */
	public static String getURLForgetPass(String companyCode, String page) {
		String result = null;
		// page is appended right after the host, so it needs its own leading slash; this URL is
		// not passed through ServerSetting.apply.
		result = "http://" + companyCode + ".portal.example" + page;
		return result;
	}

	/**
	 * return về url của hình ảnh nhật ký
	 * 
	 * 
	 */
	public static String getURLImageJournal(String albumID, String imageName) {
		String result = null;
		String companyCode = MISACache.getInstance()
				.getString("CompanyCode");
		// Journal images are requested at a fixed width of 200, with the album ID and picture name
		// inserted unencoded.
		result = ServerSetting.apply("http://" + companyCode
				+ ".portal.example/ImageHandler.axd?type=3&AlbumID="
				+ albumID + "&PictureName=" + imageName + "&width=200&_dc=0");
		return result;
	}

	/**
	 * Kiem tra trang thai dang nhap
	 * 
	 * @return true la da dang nhap
	 */
	public static boolean checkLogined() {
		// Logged in means that all three credentials are cached in QLTHCache and the cached LogOut
		// value is 0.
		boolean result = false;
		String userName = QLTHCache.getInstance().getString("UserName");
		String passWord = QLTHCache.getInstance().getString("Password");
		String companyCode = QLTHCache.getInstance().getString("CompanyCode");
		if (userName != null && passWord != null && companyCode != null
				&& QLTHCache.getInstance().getInt("LogOut") == 0) {
			result = true;
		}
		return result;
	}

	/**
	 * Cong them Gio GMT+7 Cho thu voi API
	 * 
	 * 
	 */
	public static Date addGTM(Date date) {
		// Adds seven hours by setting HOUR_OF_DAY to hour + 7 and letting the lenient Calendar
		// carry the overflow: 20:00 becomes 03:00 on the next day.
		Calendar _calendar = Calendar.getInstance();
		_calendar.setTime(date);
		int iTemp = _calendar.get(Calendar.HOUR_OF_DAY);
		_calendar.set(Calendar.HOUR_OF_DAY, iTemp + 7);
		return _calendar.getTime();
	}

	/**
	 * ghi ra cache danh sach con em
	 * 
	 * 
	 */
	public static void saveListChildren(List<ListChildren> listChild) {
		// Ghi ra cache
		Gson gson = GsonHelper.createWcfGson();
		// Stored as one JSON array under ListChildren_Cache, which getChildrenByID,
		// getListChildren and getGradeOfStudent read back.
		String listChildString = gson.toJson(listChild,
				new TypeToken<ArrayList<ListChildren>>() {
				}.getType());
		MISACache.getInstance().putString(MISAConstant.ListChildren_Cache,
				listChildString);
	}

	/**
	 * Lay ve thong tin cua 1 hs theo id
	 * 
	 * 
	 */
	public static ListChildren getChildrenByID(String studentID) {
		// Returns the first cached child whose StudentID equals studentID ignoring case, or null
		// when nothing is cached or nothing matches.
		ListChildren studentInfo = null;
		try {

			MISACache cache = MISACache.getInstance();
			Gson gson = GsonHelper.createWcfGson();

			String responseString = cache.getString(MISAConstant.ListChildren_Cache);
			List<ListChildren> listChildren = null;

			if (responseString != null) {
				listChildren = gson.fromJson(responseString,new TypeToken<ArrayList<ListChildren>>() {}.getType());
			}

			if (listChildren != null)
				for (ListChildren listChildren2 : listChildren) {
					// A cached child with a null StudentID, met before the match, throws here; the
					// catch then returns null.
					if (listChildren2.getStudentID().equalsIgnoreCase(studentID)) {
						studentInfo = listChildren2;
						break;
					}
				}
		} catch (Exception e) {
			handleException(e);
		}

		return studentInfo;
	}

	/**
	 * Lay ve danh sach cac con em
	 * 
	 * 
	 */
	public static List<ListChildren> getListChildren() {

		// Null both when nothing has been saved and when the cached JSON cannot be decoded.
		List<ListChildren> listChildren = null;
		try {
			MISACache cache = MISACache.getInstance();
			Gson gson = GsonHelper.createWcfGson();

			String responseString = cache.getString(MISAConstant.ListChildren_Cache);

			if (responseString != null) {
				listChildren = gson.fromJson(responseString,new TypeToken<ArrayList<ListChildren>>() {}.getType());
			}
		} catch (Exception e) {
			handleException(e);
		}
		return listChildren;
	}

	/**
	 * Lay khoi cua student
	 * 
	 * 
	 */
	public static int getGradeOfStudent(String studentId) {
		// Returns 0 when the list is missing, empty or has no matching child; a null studentId
		// throws, since it is dereferenced without a check.
		int gradeID = 0;
		List<ListChildren> listChilds = getListChildren();
		if (listChilds != null && !listChilds.isEmpty()) {
			for (ListChildren listChildren : listChilds) {
				// The loop does not stop at a match, so if two children share an ID the last one's
				// grade wins.
				if (studentId.equalsIgnoreCase(listChildren.getStudentID())) {
					gradeID = listChildren.getGradeID();
				}
			}
		}
		return gradeID;
	}
	
	/**
	 * The cache key is keyCache plus the ListTimeTable_Cache suffix, giving one list per caller
	 * key. It is written with a plain Gson and read back in getTimeTable with the WCF-configured
	 * one, so TimeTable fields must serialise the same way in both.
	 */
	public static void saveTimeTable(String keyCache, List<TimeTable> list) {
		// Ghi ra cache
		Gson gson = new Gson();
		String listChildString = gson.toJson(list,
				new TypeToken<ArrayList<TimeTable>>() {}.getType());
		MISACache.getInstance().putString(keyCache + MISAConstant.ListTimeTable_Cache,
				listChildString);
	}
	
	/**
	 * Returns null when no list is cached under that key or when decoding fails.
	 */
	public static List<TimeTable> getTimeTable(String keyCache) {

		List<TimeTable> list = null;
		try {
			MISACache cache = MISACache.getInstance();
			Gson gson = GsonHelper.createWcfGson();

			String responseString = cache.getString(keyCache+MISAConstant.ListTimeTable_Cache);

			if (responseString != null) {
				list = gson.fromJson(responseString,new TypeToken<ArrayList<TimeTable>>() {}.getType());
			}
		} catch (Exception e) {
			handleException(e);
		}

		return list;
	}
	
	/**
	 * Stored with the WCF-configured Gson under Cache_UserInfo.
	 */
	public static void saveUserInfo(Infor infor) {
		// Ghi ra cache
		MISACache cache = MISACache.getInstance();
		Gson gson = GsonHelper.createWcfGson();

		String inforString = gson.toJson(infor);

		cache.putString(MISAConstant.Cache_UserInfo, inforString);
	}
	
	/**
	 * Read back with a plain Gson rather than the writer's WCF-configured one, so Infor fields
	 * must decode the same way under both; a missing entry gives null.
	 */
	public static Infor getInfor() {
		String inforString = MISACache.getInstance().getString(MISAConstant.Cache_UserInfo);
		return inforString != null ? new Gson().fromJson(inforString, Infor.class) : null;
	}

	/**
	 * Same storage pattern as saveUserInfo, under Cache_ParentStudentUsers.
	 */
	public static void saveParentStudentUsers(ParentStudentUsers users) {
		// Ghi ra cache
		MISACache cache = MISACache.getInstance();
		Gson gson = GsonHelper.createWcfGson();

		String inforString = gson.toJson(users);

		cache.putString(MISAConstant.Cache_ParentStudentUsers, inforString);
	}
	
	/**
	 * A missing entry gives null; as with getInfor, it is decoded with a plain Gson.
	 */
	public static ParentStudentUsers getParentStudentUsers() {
		String inforString = MISACache.getInstance().getString(MISAConstant.Cache_ParentStudentUsers);
		return inforString != null ? new Gson().fromJson(inforString, ParentStudentUsers.class) : null;
	}
	
	/**
	 * Takes the first comma-separated value: "2,3" gives 2 and "-1" gives -1. A non-numeric first
	 * part throws NumberFormatException, and a null string throws NullPointerException.
	 */
	public static int getSchoolLevel(String str){
		String[] arr = str.split(",");
		return Integer.parseInt(arr[0]);
	}
	
	/**
	 * @Function: setListViewHeight0
	 * @Summary: thay doi height cua listview = 0
	 * @param listview
	 * @return : boolean
	 */
	public static boolean setListViewHeight0(ListView listview) {
        // Collapses the list to zero height and always returns true; a list without layout params
        // throws here.
        ViewGroup.LayoutParams layoutParams = listview.getLayoutParams();
        layoutParams.height = 0;
        listview.setLayoutParams(layoutParams);
        listview.requestLayout();
        return true;
    }
	
	/**
	 * @Function: setListViewHeightBasedOnItems
	 * @Summary: Thiết lập lại chiều cao của listview
	 * @param listView
	 */
	public static int setListViewHeightBasedOnItems(ListView listView, int valuePlus) {

	    // Sizes the list so that every row is visible without scrolling, plus valuePlus extra
	    // pixels; it returns the height set, or 0 when there is no adapter or no layout params.
	    ListAdapter listAdapter = listView.getAdapter();
	    if (listAdapter != null) {

	        int numberOfItems = listAdapter.getCount();

	        // Get total height of all items.
	        int totalItemsHeight = 0;
	        for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
	            View item = listAdapter.getView(itemPos, null, listView);
	            // A measure spec of 0 means UNSPECIFIED, so each row reports its natural height
	            // without width constraints; every row view is created fresh through getView with
	            // no recycling.
	            item.measure(0, 0);
	            if(item instanceof TextView){
		            TextView txtView = (TextView) item;
	            	totalItemsHeight += item.getMeasuredHeight();
	            }else 
	            	totalItemsHeight += item.getMeasuredHeight();
	        }

	        // Get total height of all item dividers.
	        int totalDividersHeight = listView.getDividerHeight() *
	                (numberOfItems - 1);

	        // Set list height.
	        ViewGroup.LayoutParams params = listView.getLayoutParams();
	        // With no layout params nothing is changed and 0 is returned, even though the rows
	        // were measured.
	        if(params == null)
                return 0;
	        // For 3 rows of 40 px and a 1 px divider the height is 120 + 2 + valuePlus. An empty
	        // adapter gives valuePlus minus one divider height, because the divider count becomes
	        // -1.
	        params.height = totalItemsHeight + totalDividersHeight+valuePlus;
	        listView.setLayoutParams(params);
	        listView.requestLayout();
	        return params.height;

	    } else {
	        return 0;
	    }
	}
	
	/**
	 * @Function: setListViewHeightBasedOnItems
	 * @Summary: Thiết lập lại chiều cao của listview
	 * @param listView
	 */
	public static int setListViewHeightBasedOnItems(ListView listView) {

	    // Same calculation as the overload above without extra padding: row heights plus one
	    // divider fewer than the row count.
	    ListAdapter listAdapter = listView.getAdapter();
	    if (listAdapter != null) {

	        int numberOfItems = listAdapter.getCount();

	        // Get total height of all items.
	        int totalItemsHeight = 0;
	        for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
	            View item = listAdapter.getView(itemPos, null, listView);
	            item.measure(0, 0);
	            if(item instanceof TextView){
		            TextView txtView = (TextView) item;
	            	totalItemsHeight += item.getMeasuredHeight();
	            }else 
	            	totalItemsHeight += item.getMeasuredHeight();
	        }

	        // Get total height of all item dividers.
	        int totalDividersHeight = listView.getDividerHeight() *
	                (numberOfItems - 1);

	        // Set list height.
	        ViewGroup.LayoutParams params = listView.getLayoutParams();
	        if(params == null)
                return 0;
	        // For 3 rows of 40 px and a 1 px divider the list becomes 122 px tall.
	        params.height = totalItemsHeight + totalDividersHeight;
	        listView.setLayoutParams(params);
	        listView.requestLayout();
	        return params.height;

	    } else {
	        return 0;
	    }
	}
	
	
	/************************************************************************* CẤU HÌNH NOTIFICATION GOOGLE ******************************************************************************************/

	private static void storeRegistrationId(String regId) {
		// The registration ID is stored with the current versionCode, so
		// getRegistrationId(Context) can discard it after an app update.
		int appVersion = getAppVersion(QLTHApplication.getAppContext());
		MISACache preferences_MISACache = MISACache.getInstance();
		preferences_MISACache.putString("RegId", regId);
		preferences_MISACache.putInt("AppVersion", appVersion);
	}
	/**
	 * Returns null when no ID is stored, when the stored AppVersion differs from the installed
	 * versionCode, or on any exception.
	 */
	private static String getRegistrationId(Context context) {
		try {
			MISACache preferences_MISACache = MISACache.getInstance();
			String registrationId = preferences_MISACache.getString(
					"RegId", "");
			if (MISACommon.isNullOrEmpty(registrationId)) {
				return null;
			}
			int registeredVersion = preferences_MISACache.getInt(
					"AppVersion");
			int currentVersion = getAppVersion(context);
			if (registeredVersion != currentVersion) {
				return null;
			}
			return registrationId;
		} catch (Exception e) {
			return null;
		}
		
	}
	/**
	 * Returns the installed versionCode, or -1 if the package cannot be found.
	 */
	private static int getAppVersion(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return -1;
		}
	}
	
	/**
	 * Only ConnectionResult.SUCCESS counts; missing, disabled or outdated Play services all give
	 * false.
	 */
	public static boolean checkPlayServices() {
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(QLTHApplication.getAppContext());
		if (resultCode == ConnectionResult.SUCCESS) {
			return true;
		}
		return false;
	}
	
	
	/**
	 * Ham chuyen chuoi sang date theo format truyen vao
	 * @param str chuoi thoi gian can chuyen sang date
	 * @param format _uu tien 3 dinh dang
	 * 			yyyy-MM-dd
				with Z, +HH
				yyyy-MM-dd'T'HH:mm:ss
				yyyy-MM-dd'T'HH:mm:ss'Z'
				yyyy-MM-dd'T'HH:mm:ss.SSS'Z'
	 * @return
	 */
	public static Date convertStringToDate(String str,String format){
		// Parses with the default locale and the device time zone; a quoted 'Z' is matched as a
		// literal letter, so the time is read as local time and not as UTC.
		Date result = null;
		// An invalid format pattern throws from the constructor, outside the try, so it reaches
		// the caller.
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		try {
			result = sdf.parse(str);
		} catch (Exception e) {
			handleException(e);
		}
		
		return result;
	}
	
	/**
	 * Ham hien thi notification
	 * @param context
	 * @param data
	 * @param cls activity sau khi click
	 * @param notifyID khong duoc su dung
	 */
	public static void displayInboxStyleNotification(Context context, String data, Class<?> cls,int notifyID) {
		// notifyID is not read; the id comes from NumberNotification.
		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// tao intent khi click notification
		Intent intent = new Intent(context, cls);
		intent.putExtra("notification_message", data);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Request code 0 and FLAG_UPDATE_CURRENT give every call the same PendingIntent with its
		// extras refreshed, so tapping any of these notifications opens cls with the newest
		// message.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// Priority 1 is NotificationCompat.PRIORITY_HIGH; the text and the ticker both show the
		// message.
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context).
				setSmallIcon(R.drawable.ic_launcher).
				setContentText(data).
				setTicker(data).
				setPriority(1).
				setContentTitle(context.getString(R.string.QLTHParent));
		// notification id cycles from 1 to 5
		if(NumberNotification<5){
			NumberNotification ++;
		}else{
			NumberNotification = 1;
		}
		builder.setContentIntent(pendingIntent);
		builder.setAutoCancel(true);
		// Six calls in a row use ids 1, 2, 3, 4, 5 and then 1 again, so the sixth notification
		// replaces the first.
		mNotificationManager.notify(NumberNotification,builder.build());
	}
	
	/**
	 * Reads the registration ID through MISACache's own accessor, without the app-version check of
	 * the Context overload.
	 */
	private static String getRegistrationId() {
		MISACache preferences_MISACache = MISACache.getInstance();
		
		return preferences_MISACache.getPreferences_RegId();
	}

	public static String getDeviceName() {
		Context context = QLTHApplication.getAppContext();
		// Builds an identifier of the form "<ANDROID_ID>;<package name>" for this install.
		String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) + ";" + context.getPackageName();
		return android_id;
	}
	
	// Lây về tên phien ban cua ung dung
	public static String getAppVersionName(Context context) {
		// Returns the installed versionName, or "" if the package cannot be found.
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			handleException(e);
			return "";
		}
	}
	
	/***
	 * @Function: showToast
	 * @Summary: Hiển thị Toast
	 * @param message
	 * @param  context
	 */

	public static void showToast(Context context, int message) {
		// Shows a long toast from a string resource id; errors, such as a call from a thread
		// without a Looper, are caught and logged.
		try{
		    int duration = Toast.LENGTH_LONG;
			Toast t = Toast.makeText(context, message, duration);
			t.show();
			
		}
		catch(Exception e){
			handleException(e);
		}
	}
	
	/***
	 * @Function: showToast
	 * @Summary: Hiển thị Toast
	 * @param message
	 * @param  context
	 */

	@SuppressWarnings("static-access")
	public static void showToast(Context context, String message) {
		// Same as the resource-id overload, for literal text.
		try{
		    int duration = Toast.LENGTH_LONG;
			Toast t = Toast.makeText(context, message, duration);
			t.show();
			
		}
		catch(Exception e){
	    	  handleException(e);
	      }
	}
	
	/**
	 * Opens a mail chooser addressed to the comma-separated recipients; a null address or context
	 * does nothing.
	 */
	public static void sendEmail(Context context, String strMail) {
		if (strMail == null || context == null)
            return;
        try {
            // Only the whole string is trimmed, so spaces after commas stay inside the individual
            // addresses after the split.
            strMail = strMail.trim();
            String brand = Build.BRAND;
            String model = Build.DEVICE;
            String SDKVer = Build.VERSION.RELEASE;
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            String strResolution = Integer.toString(display.getWidth()) + "x" + Integer.toString(display.getHeight());

            // The device description holds the brand, Build.DEVICE, the release string and the
            // display resolution in pixels, for example "(..., 1080x1920)".
            String info = " " + context.getResources().getString(R.string.EmailFrom) + " " + brand + " " + model + " (" + SDKVer + "," + strResolution + ")";
            
            final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            String strContent = context.getResources().getString(R.string.FeedbackSubject);
            // The FeedbackSubject resource is used as a format string and receives the app version
            // name; the device description is appended to it.
            strContent = String.format(strContent, getAppVersionName(context));
            strContent += info;
          
            emailIntent.setType("message/rfc822");
            // message/rfc822 limits the chooser to mail apps; only recipients and subject are set,
            // with no body.
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, strMail.split(","));
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, strContent);
            context.startActivity(Intent.createChooser(emailIntent, "Send mail"));

        } catch (Exception ex) {
        	handleException(ex);
        }
	}
	/***
	 * @Function: trackingGoogleAnalysis
	 * @Summary: Ghi nhận track Google Analytics
	 * @param screenName
	 */
	public static void trackingGoogleAnalysis(String screenName, Activity activity) {
		// Tracking is attempted only when Play services report SUCCESS; otherwise the call does
		// nothing.
		int errorCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
		if (errorCode == ConnectionResult.SUCCESS) {
			try {
				// Takes the application tracker and sends a screen-view hit for screenName; a null
				// tracker is skipped.
				Tracker t = ((QLTHApplication) activity.getApplication())
						.getTracker(CommonEnum.TrackerName.APP_TRACKER);
				if (t != null) {
					t.setScreenName(screenName);
					t.send(new HitBuilders.AppViewBuilder().build());
				}
			} catch (Exception e) {
				handleException(e);
			}
		}
	}
	
	// Lây về tên phien ban cua ung dung
	public static String getVersionName(Context context) {
		// Same lookup as getAppVersionName: versionName, or "" when the package cannot be found.
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			MISACommon.handleException(e);
			return "";
		}
	}
	
	/***
	 * @Function: startCallActivity
	 * @Summary: Hàm khởi tạo Intent Call Activity
	 * @param phoneNumber
	 * @param context
	 */

	public static void startCallActivity(String phoneNumber, Context context) {
		// ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
		// no call permission is needed.
		Intent callIntent = new Intent(Intent.ACTION_DIAL);
		callIntent.setData(Uri.parse("tel:" +phoneNumber));
		context.startActivity(callIntent);
	}

	/***
	 * @Function: startSmsActivity
	 * @Summary: Hàm khởi tạo Intent Sms Activity
	 * @param phoneNumber
	 * @param context
	 */

	public static void startSmsActivity(String phoneNumber, Context context) {
		// The smsto: scheme opens a messaging app with the recipient filled in.
		Intent smsIntent = new Intent(Intent.ACTION_SENDTO);
		smsIntent.setData(Uri.parse("smsto:"+phoneNumber));
		context.startActivity(smsIntent);
	}


	//show coach mark
	public static void presentShowcaseView(Activity activity, final View viewYourWantShowCaseMask, final View.OnClickListener listener, long delay, String title, String content, final float view_width, final float view_height) {
		// A null activity does nothing. The value passed as delay goes to singleShot, which the
		// library uses as the id of a showcase shown only once.
		if(activity == null)
			return;
		try{
			final ViewTarget target = new ViewTarget(viewYourWantShowCaseMask);
			// The highlight shape comes from ShowcaseHighlight, sized by view_width and
			// view_height in pixels, and not from the library's default circle.
			final ShowcaseView showcaseView = new ShowcaseView.Builder(activity).setTarget(target).setContentTitle(title).setContentText(content).singleShot(delay).setShowcaseDrawer(new ShowcaseHighlight(activity, view_width, view_height)).build();
			// When showcaseView.isShowing() is true and both the view and the listener are given, the
			// first tap on the view calls showcaseView.hide() and only then installs listener. From
			// then on, taps on the view go to listener.
			if(showcaseView.isShowing() && listener != null && viewYourWantShowCaseMask != null) {
				viewYourWantShowCaseMask.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							if (showcaseView != null)
								showcaseView.hide();
							viewYourWantShowCaseMask.setOnClickListener(listener);
						}catch(Exception ex){
							handleException(ex);
						}
					}
				});
			}

		}
		catch(Exception e){
			handleException(e);
		}
	}


	/**
	 * Showcase drawer that darkens the screen with the black98 colour and cuts a transparent
	 * rectangle, centred on the target, of the width and height passed in.
	 */
	private static class ShowcaseHighlight implements ShowcaseDrawer {

		/**
		 * Size of the cut-out in pixels, fixed at construction.
		 */
		private final float height, width;
		private final Paint clearPaint;
		private final RectF rect;
		private final int backgroundColor;
		private final Paint basicPaint;

		public ShowcaseHighlight(Context context, float width, float height) {
			this.height = height;
			this.width = width;
			// PorterDuff CLEAR makes the drawn pixels fully transparent whatever the paint colour,
			// so the rectangle becomes a hole in the overlay.
			PorterDuffXfermode mode =  new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
			this.clearPaint = new Paint();
			this.clearPaint.setColor(0x00FFFFFF);
			this.clearPaint.setAlpha(0);
			this.clearPaint.setXfermode(mode);
			this.clearPaint.setAntiAlias(true);
			// Overlay colour used by erase to fill the bitmap before the hole is cut.
			backgroundColor = context.getResources().getColor(R.color.black98);
			this.basicPaint = new Paint();
			this.rect = new RectF();
		}

		/**
		 * The colour reaches clearPaint, but CLEAR mode ignores paint colour, so the hole stays
		 * transparent.
		 */
		@Override
		public void setShowcaseColour(int ArgbColor) {
			this.clearPaint.setColor(ArgbColor);
		}

		/**
		 * Background colour requests from the library are ignored; the overlay always uses
		 * backgroundColor.
		 */
		@Override
		public void setBackgroundColour(int padding) {

		}

		/**
		 * The rectangle is centred on (x, y); scale is not used.
		 */
		@Override
		public void drawShowcase(Bitmap targetBitmap, float x, float y, float scale) {
			Canvas c = new Canvas(targetBitmap);
			// With x=100, y=200, width 80 and height 40 the hole spans left 60, right 140, top 180
			// and bottom 220.
			this.rect.left = x - (this.width / 2);
			this.rect.right = x + (this.width / 2);
			this.rect.top = y - (this.height / 2);
			this.rect.bottom = y + (this.height / 2);
			c.drawRect(rect, this.clearPaint);
		}

		@Override
		public int getShowcaseWidth() {
			return (int) this.width;
		}

		@Override
		public int getShowcaseHeight() {
			return (int) this.height;
		}

		/**
		 * The blocked radius reported to the library is the cut-out width.
		 */
		@Override
		public float getBlockedRadius() {
			return this.width;
		}

		/**
		 * Fills the whole bitmap with the overlay colour, ready for drawShowcase to clear the
		 * rectangle.
		 */
		@Override
		public void erase(Bitmap bitmap) {
			bitmap.eraseColor(this.backgroundColor);
		}

		/**
		 * Copies the finished overlay bitmap onto the screen canvas at the origin.
		 */
		@Override
		public void drawToCanvas(Canvas canvas, Bitmap bitmap) {
			canvas.drawBitmap(bitmap, 0, 0, this.basicPaint);
		}

	}

	/**
	 * Blocks repeated taps: the view becomes unclickable at once and clickable again after 300 ms.
	 * It ends up clickable even if it was not before the call.
	 */
	public static void disableView(final  View view){
		view.postDelayed(new Runnable() {
			@Override
			public void run() {
				view.setClickable(true);	
			}
		}, 300);
		view.setClickable(false);
	}

	/**
	 * convert value with unit Dp to Pixel
	 * @param context: context
	 * */
	public static float convertDpToPixel(Context context, float value) {
		// Scales by the display density: 16 dp at density 2 gives 32 px.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
	}

	/**
	 * Load image
	 * */
	public static void glideLoadImage(Context context, String url, ImageView imageView, int id_place_holder) {
		// Glide loads the URL as a bitmap into the view, caching both source and transformed
		// images on disk and showing the placeholder drawable meanwhile; load errors such as a
		// destroyed activity are caught and logged.
		try {
			Glide.with(context).load(url).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(context.getResources().getDrawable(id_place_holder)).into(imageView);
		}catch (Exception e) {
			handleException(e);
		}
	}
	/**
	 * On logout every notification of the app is removed at once, and the device unregistration
	 * runs on a new thread because it is a network call.
	 */
	public static void clearNotificationOnLogout(Context context) {
		try {
			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// Only the unregistration runs in the background; its failure is logged and does not
			// affect the cleared notifications.
			notificationManager.cancelAll();
			// gọi api ở luồng nền
			new Thread(new Runnable() {				
				@Override
				public void run() {
					try {
						new CommonServiceClient().unregisterDevice();
					} catch (Exception e) {
						MISACommon.handleException(e);
					}					
				}
			}).start();
		}catch (Exception ex){
			MISACommon.handleException(ex);
		}
	}

	/**
	 * Hides the keyboard through the window token of any attached view, so no Activity is needed.
	 */
	public static void hideSoftInputFromWindow(View view) {
		InputMethodManager imm = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * The refresh spinner uses the single mainColor resource.
	 */
	public static void initColorSwipeRefreshLayout(SwipeRefreshLayout layout) {
		layout.setColorSchemeResources(R.color.mainColor);

	}

	public static LoadingDialog createProgressDialog(Activity activity) {
		return new LoadingDialog(activity, "", true, false, null);
	}

	/**
	 * Reads the millisecond count from a string such as "/Date(86400000+0700)/": splitting on '+'
	 * or '(' gives "/Date", "86400000" and "0700)/".
	 */
	public static Date getDateFromUnixTimestamp(String strUnixTime) {
		// The offset part is dropped, since Date millis are already UTC. A value without '(' or
		// with a '-' offset leaves no clean number in arr[1] and throws.
		String[] arr = strUnixTime.split("\\+|\\(");
		Long timestamp =  Long.parseLong(arr[1]);
		return new Date(timestamp);
	}

	// Convert date into ISO 8601 string
	public static String dateToISO8601(Date date) {
		// The literal 'Z' is correct only because the formatter is set to GMT on the next line,
		// giving UTC output with milliseconds.
		SimpleDateFormat tz = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
		tz.setTimeZone(TimeZone.getTimeZone("GMT"));
		String isoDate = tz.format(date);
		return isoDate;
	}


	/**
	 * Green success alert, centred, built through showAlertColoured.
	 */
	public static void showToastSuccessful(Activity activity, String message) {
		showAlertColoured(activity, "", message, Gravity.CENTER, R.drawable.v2_ic_check_circle_white, R.color.v2_color_toast_success);
	}

	/**
	 * Warning-coloured alert, centred, built through showAlertColoured.
	 */
	public static void showToastError(Activity activity, String message) {
		showAlertColoured(activity, "", message, Gravity.CENTER, R.drawable.ic_priority_v2, R.color.v2_color_warning);
	}

	/**
	 * A gravity or background of -1 keeps the Alerter defaults, and an empty title or message is
	 * not set. The alert hides after 3000 ms, and the font is loaded from assets on every call.
	 */
	private static void showAlertColoured(Activity activity, String title, String message, int gravity, int idIcon, int idBackground) {
		try {
			Alerter builder = Alerter.create(activity);
			builder.setTextTypeface(Typeface.createFromAsset(activity.getAssets(), "Roboto_Regular.ttf")).setTextAppearance(R.style.AlertTextAppearance);
			if(!MISACommon.isNullOrEmpty(title)) builder.setTitle(title);
			if (gravity != -1) builder.setContentGravity(gravity);
			if(!MISACommon.isNullOrEmpty(message)) builder.setText(message);
			if (idBackground != -1) builder.setBackgroundColorRes(idBackground);
			builder.setDuration(3000L);
			builder.show();
		} catch (Exception ex) {
			handleException(ex, "MISACommon  showAlertColoured");
		}
	}

	/**
	 * Same warning alert, with a listener told when it hides.
	 */
	public static void showToastErrorWithAction(Activity activity, String message,IAlertListener listener) {
		showAlertColouredWithAction(activity, "", message, Gravity.CENTER, R.drawable.ic_priority_v2, R.color.v2_color_warning,listener);
	}

	/**
	 * Same set-up as showAlertColoured, plus a hide listener that forwards to the IAlertListener.
	 */
	private static void showAlertColouredWithAction(Activity activity, String title, String message, int gravity, int idIcon, int idBackground, final IAlertListener listener) {
		try {
			Alerter builder = Alerter.create(activity);
			builder.setTextTypeface(Typeface.createFromAsset(activity.getAssets(), "Roboto_Regular.ttf")).setTextAppearance(R.style.AlertTextAppearance);
			if(!MISACommon.isNullOrEmpty(title)) builder.setTitle(title);
			if (gravity != -1) builder.setContentGravity(gravity);
			if(!MISACommon.isNullOrEmpty(message)) builder.setText(message);
			if (idBackground != -1) builder.setBackgroundColorRes(idBackground);
			builder.setDuration(3000L);
			// A null listener is skipped, and any exception the listener throws is logged.
			builder.setOnHideListener(new OnHideAlertListener() {
				@Override
				public void onHide() {
					try {
						if(listener  != null)
							listener.onHideDone();
					} catch (Exception ex) {
						MISACommon.handleException(ex);
					}
				}
			});
			builder.show();
		} catch (Exception ex) {
			MISACommon.handleException(ex);
		}
	}

	/**
	 * Callback for code that must wait until a warning alert has disappeared.
	 */
	public interface IAlertListener {
		void onHideDone();
	}

	/**
	 * Estimates the navigation bar height as the real display height minus the usable height: with
	 * 1920 real and 1794 usable pixels it returns 126. The context must be an Activity.
	 */
	public static int getHeightNavigationBottom(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		int usableHeight = dm.heightPixels;

		// getRealMetrics exists from API 17; below that both readings match and the result is 0.
		if (android.os.Build.VERSION.SDK_INT >= 17)
			((Activity) context).getWindowManager().getDefaultDisplay().getRealMetrics(dm);
		int realHeight = dm.heightPixels;
		if(realHeight > usableHeight){
			return realHeight - usableHeight;
		}
		return 0;
	}

	/** Method return information version name
	 * @param context: Context
	 * @return version name
	 */
	public static String getMISAVersionName(Context context) {
		// Appends a build digit to versionName when versionCode is exactly nine digits; any other
		// versionCode returns versionName unchanged.
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			if (packageInfo != null) {
				int versionCode = packageInfo.versionCode;
				String versionName = packageInfo.versionName;
				Pattern pattern = Pattern.compile("([0-9]{4}[0-9]{2}[0-9]{2})([0-9]{1})");
				Matcher matcher = pattern.matcher(String.valueOf(versionCode));
				String version;
				if(matcher.matches() && matcher.groupCount() == 2){
					int build = Integer.parseInt(matcher.group(2));
					version = String.format("%s",versionName);
					version = String.format(Locale.getDefault(),"%s.0.%d", versionName, build);
				} else version = String.format("%s",versionName);
				return version;
			}
		} catch (PackageManager.NameNotFoundException e) {
			MISACommon.handleException(e);
		}
		return "";
	}

	public static void sendNotification(Context context, String title, PendingIntent pendingIntent) {
		try{
			// The id comes from the current time in milliseconds cut to an int, so successive
			// calls usually get distinct ids and do not replace each other.
			int notifyID = (int)System.currentTimeMillis();
			Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
					.setContentTitle(context.getString(R.string.app_name))
					.setAutoCancel(true)
					.setContentText(title)
					.setSound(defaultSoundUri)
					.setPriority(NotificationCompat.PRIORITY_MAX)
					.setStyle(new NotificationCompat.BigTextStyle().bigText(title))
					.setContentIntent(pendingIntent);
			if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

				// On API 26 and later, a single channel whose ID is the package name is created
				// first and then set on the builder. A notification posted there without a valid
				// channel is not shown.
				createNotificationChannel(context, context.getPackageName());

				notificationBuilder.setChannelId(context.getPackageName());

			}
			// From Lollipop on the white icon is used and tinted with colorPrimary; older releases
			// get the full launcher icon.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
				notificationBuilder.setSmallIcon(R.drawable.ic_launcher_white);
				notificationBuilder.setColor(context.getResources().getColor(R.color.colorPrimary));
			} else {
				notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
			}
			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

			notificationManager.notify(notifyID, notificationBuilder.build());
		}catch (Exception ex){
			MISACommon.handleException(ex);
		}
	}

	/**
	 * Creates a high-importance channel named after the app; calling it again with an existing id
	 * does not create a second channel.
	 */
	@TargetApi(Build.VERSION_CODES.O)
	private static void createNotificationChannel(Context context, String channelId) {
		try {
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				NotificationChannel channel = new NotificationChannel(channelId, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
				NotificationManager notificationManager = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);
				notificationManager.createNotificationChannel(channel);
			}
		}catch (Exception ex){
			MISACommon.handleException(ex);
		}
	}

	/**
	 * Returns only the localized weekday name of the date in the device time zone.
	 */
	public static String convertDateForDaily(Date date) {
		Context context = QLTHApplication.getAppContext();
		// Chuyen doi thu tu dinh dang tieng viet
		Calendar _calendar = Calendar.getInstance();
		_calendar.setTime(date);
		int dayOfWeek = _calendar.get(Calendar.DAY_OF_WEEK);
		String daytext = "";
		switch (dayOfWeek) {
			case Calendar.SUNDAY:
				daytext = context.getString(R.string.Sunday);
				break;
			case Calendar.MONDAY:
				daytext = context.getString(R.string.Monday);
				break;
			case Calendar.TUESDAY:
				daytext = context.getString(R.string.Tuesday);
				break;
			case Calendar.WEDNESDAY:
				daytext = context.getString(R.string.Webnesday);
				break;
			case Calendar.THURSDAY:
				daytext = context.getString(R.string.Thusday);
				break;
			case Calendar.FRIDAY:
				daytext = context.getString(R.string.Friday);
				break;
			case Calendar.SATURDAY:
				daytext = context.getString(R.string.Saturday);
				break;
			default:
				break;
		}
		return daytext;

	}

	/**
	 * Whole values lose their fraction: 3.0 gives "3" and 3.5 gives "3.5"; null gives "".
	 */
	public static String convertDoubleToString(Double value) {
		if(value != null) {
			// intValue clamps values outside the int range, so 3.0E10 fails the comparison and
			// comes back as "3.0E10".
			if (value.intValue() == value.doubleValue()) return String.valueOf(value.intValue());
			else return String.valueOf(value);
		}
		return "";
	}

	/**
	 * Returns the package name of the top activity in the most recent task; an empty task list
	 * throws.
	 */
	public static String getActivityIsRunning(Context context) {
		ActivityManager activityManager =
				(ActivityManager) context.
						getSystemService(Context.ACTIVITY_SERVICE);
		if(activityManager != null) {
			// Since Lollipop getRunningTasks reports only the caller's own tasks, so the answer
			// concerns this app's tasks.
			List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(1);
			ComponentName componentInfo = runningTaskInfo.get(0).topActivity;
			return componentInfo.getPackageName();
		}
		return "";
	}

	/**
	 * Same top-activity lookup as getActivityIsRunning, compared with PackageName; an empty task
	 * list throws.
	 */
	public static boolean isForground(String PackageName, Context context){
		ActivityManager activityManager =
				(ActivityManager) context.
						getSystemService(Context.ACTIVITY_SERVICE);
		if(activityManager != null) {
			List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(1);
			ComponentName componentInfo = runningTaskInfo.get(0).topActivity;
			return componentInfo.getPackageName().equals(PackageName);
		}
		return false;
	}

	// logs the activities of every installed package; always returns false
	public static boolean isActivityExits(String PackageName, Context context){
		// Walks every installed package with GET_ACTIVITIES so that each PackageInfo has its
		// activities array filled in.
		final PackageManager packageManager  = context.getPackageManager();
		// Packages that declare no activities have a null array, which the check below skips.
		List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(PackageManager.GET_ACTIVITIES);
		Iterator<PackageInfo> pkgAct = packageInfoList.iterator();
		while (pkgAct.hasNext()){
			android.content.pm.PackageInfo activityInfo = pkgAct.next();
			ActivityInfo[] arrayActivitiName = activityInfo.activities;
			if(arrayActivitiName != null) {
				for (ActivityInfo mActivityItemInfo : arrayActivitiName) {
					Log.d("ACTIVITIES_INFOR", mActivityItemInfo.name);
				}
			}
		}
		return false;
	}
}
