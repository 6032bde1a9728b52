/*
 * Holds the app's shared constants: login result codes, SimpleDateFormat patterns, server URL
 * parts, and keys for values kept through MISACache. It also carries mutable static fields that
 * any class can read or reassign as in-memory state. One method rebuilds the cached week plan from
 * JSON. Loading this class creates the MISACache singleton through a static initializer, so the
 * application context must already exist.
 */
package vn.com.cyretro.qlth.common;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import vn.com.cyretro.qlth.entities.ListFeeInfo;
import vn.com.cyretro.qlth.entities.ResponGetStudentHealthInfo_ForParent;
import vn.com.cyretro.qlth.entities.predashboarh.WeekPlanResult;

public class MISAConstant {
	/**
	 * Login result codes: negative values are kinds of failure, and 1 is success.
	 */
	public final static int AT_USERPASS_INCORRECT = -1;
	public final static int AT_URL_INCORRECT = -2;
	public final static int AT_LESS_CONNECTION = -3;
	public final static int AT_ERROR = -4;
	public final static int AT_SUCCESS = 1;

	/**
	 * Scheme prefix placed in front of a host name that lacks one.
	 */
	public final static String HTTP = "http://";
	public final static String DATEFORDAILYABSENCE = "dd-MM-yyyy HH:mm:ss";
	public final static String DATEFORDAILYABSENCE2 = "dd-MM-yyyy";
	public final static String DAY_MONTH_YEAR_HM = "dd-MM-yyyy HH:mm";
	public final static String MMDDYYYY_HHMMSS = "MM/dd/yyyy HH:mm:ss";
	public final static String DDMMYYYY_HHMMSS = "dd/MM/yyyy HH:mm:ss";
	public final static String HHMM = "HH:mm";
	/**
	 * Uses a 12-hour clock with an AM/PM marker (hh and a), unlike the 24-hour HH patterns around
	 * it.
	 */
	public final static String ISO = "MM/dd/yyyy hh:mm:ss a";
	public final static String SQL = "yyyy-MM-dd HH:mm:ss";
	public final static String YEAR = "yyyy";
	public final static String DAY_MONTH = "dd/MM";
	public final static String MONTH_DAY = "MM/dd";
	public final static String MONTH_YEAR = "MM/yyyy";
	public final static String DAY_MONTH_YEAR = "dd/MM/yyyy";
	/**
	 * Despite the name, the pattern orders year, month, day.
	 */
	public final static String MONTH_DAY_YEAR = "yyyy/MM/dd";
	public final static String MONTH_DAY_YEAR_MINUS = "yyyy/MM/dd-HH-mm-ss";
	/**
	 * Same pattern as MONTH_DAY_YEAR_MINUS, so both format identically.
	 */
	public final static String MONTH_DAY_YEAR_MINUS_2 = "yyyy/MM/dd-HH-mm-ss";
	public final static String DAY_MONTH_YEAR_MINUS = "dd-MM-yyyy-HH-mm-ss";
	// Http Server;
	public final static String URLServerPrefix = "http://mobileapi.school-app.example";
	public final static String URLServerPrefixImage = "school-app.example";

	public static String AppLanguage = "vi";

	/**
	 * Compile-time constant. URLAuthenticationLogin below resolves to the prefix followed by
	 * /api/Authentication.svc.
	 */
	public final static String URLServer = URLServerPrefix + "/api/";

	/**
	 * Ends with "studentID=", so callers append the student ID to get the image URL.
	 * IMAGEHANDERTEACHER works the same way with a user ID.
	 */
	public final static String IMAGEHANDERSTUDENT = URLServerPrefix
			+ "/ImageHandler.axd?type=2&studentID=";

	public final static String IMAGEHANDERTEACHER = URLServerPrefix
			+ "/ImageHandler.axd?type=1&userID=";

	/**
	 * Ends with "id=" and expects an application package name to be appended.
	 */
	public static String GOOGLEPLAY_LINK = "https://play.google.com/store/apps/details?id=";

	public final static String URLAuthenticationLogin = URLServer
			+ "Authentication.svc";

	/**
	 * Built on the bare prefix rather than URLServer, so it has no /api/ segment.
	 */
	public final static String URLAuthenticationLogout = URLServerPrefix
			+ "/logout.aspx";
	public static String IS_NOTIFICATION_REFRESH = "IS_NOTIFICATION_REFRESH";

	/**
	 * Cache
	 */
	public final static String AppVersion = "AppVersion";
	/**
	 * Preference keys under which the login credentials and the device token are stored.
	 */
	public final static String UserName = "UserName";
	public final static String Password = "Password";
	public final static String DEVICE_TOKEN = "DEVICE_TOKEN";

	public static String datePlanWeek;

	/**
	 * Status codes kept as strings, so they are compared as text, not as numbers.
	 */
	public static final String HasUserInMultiCompany = "5";
	public static final String NotAuthent = "0";
	public static final String NotExistUser = "4";

	/* message string resource reference */
	public static final String NotAuthenticated = "NotAuthenticated";
	public static final String LogOut = "LogOut";

	public static final String LIST_COMPANY = "LIST_COMPANY";
	public final static String Company = "Company";
	public final static String CompanyCode = "CompanyCode";
	
	/**
	 * In-memory flags that start false and are not persisted, so they reset when the process
	 * restarts.
	 */
	public static boolean TableChange, MoreChanged, ScoreChanged,
	StatusChanged, StudyTrainChanged;

	public static final String COOKIE_AUTHEN = "COOKIE_AUTHEN";
	/**
	 * Key of the cookie that FileDownloader sends as the Cookie header.
	 */
	public static final String COOKIE_QLTH_AUTHEN = "COOKIE_QLTH_AUTHEN";
	/* share preference key */
	public static final String SelectConversation = "SelectConversation";
	public static String Cache_HealthExamination = "Cache_HealthExamination";
	public static final String Cache_AllConversation = "Cache_AllConversation";
	public static final String Cache_OrganizationID = "Cache_OrganizationID";

	public static final String CURENT_VIEW_PAGER = "CURENT_VIEW_PAGER";

	/**
	 * Has the same value as LIST_COMPANY, so both names address the same preference entry.
	 */
	public final static String SDateInfor = "LIST_COMPANY";

	public static final long TIME_SHOW_TOAST = 3000;

	public static final int CA_NAM = 0;
	public static final int HOC_KY_I = 1;
	public static final int GIUA_KY_I = 3;
	public static final int GIUA_KY_II = 4;
	public static final String SEMESTER_TYPE = "SEMESTER_TYPE";

	public static String google_AnalyticID = "YOUR_ANALYTICS_TRACKING_ID";

	public static final String URL_HOST_QLTH_APP = "URLHostQLTHApp";

	public static String STUDENT_ID_INFOR = "STUDENT_ID_INFOR";
	public static String CLASS_ID_INFOR = "CLASS_ID_INFOR";
	public static final String MAIN_HEIGHT_VIEW = "MAIN_HEIGHT_VIEW";
	public static String SCHOOLYEAR_NUMBER = "SCHOOLYEAR_NUMBER";
	public static String ListChildren_Cache = "ListChildren_Cache";
	public static String ListContactCache = "ListContactCache";
	public static String TeacherCache = "TeacherCache";
	public static String FeeCache = "FeeCache";

	public static String Cache_ParentStudentUsers = "Cache_ParentStudentUsers";
	public static String Cache_Menu = "Cache_Menu";
	public static String HealthIncident = "HealthIncident";
	public static String Cache_Conversation_Count = "Cache_Conversation_Count";
	public static String Cache_UserInfo = "Cache_UserInfo";

	/**
	 * Private, and used only by getCachePlanWeek to read the stored week plan.
	 */
	private static MISACache _cache = MISACache.getInstance();

	public static String POINT_LIST = "POINT_LIST";

	public static long ShowCaseView_ChangeChild = 1;
	public static String HealthCache = "HealthCache";
	public static String STUDY_DATA_RESULT = "STUDY_DATA_RESULT";

	public static String SCHOOLYEAR = "SCHOOLYEAR";
	public static String SCHOOLYEAR_LIST = "SCHOOLYEAR_LIST";
	public static String NOTIFICATION_ID = "NOTIFICATION_ID";
	public static String SUBJECT_NOTIFICATION = "SUBJECT_NOTIFICATION";
	public static String NOTIFICATION_ID_ONCLICK_CURRENT = "NOTIFICATION_ID_ONCLICK_CURRENT";
	public static String STUDENT_INFOR = "STUDENT_INFOR";
	public static String MEDICAL_INCIDENT_NOTIFICATION = "MEDICAL_INCIDENT_NOTIFICATION";
	public static String NOTIFICATION_SUBJECT_DATA = "NOTIFICATION_SUBJECT_DATA";
	public static String StudyAndDailyInfo_Cache = "StudyAndDailyInfo_Cache";
	public static String MeasureDetail = "MeasureDetail";
	public static String MeasureStandard = "MeasureStandard";
	public static String MonthlyComment = "MonthlyComment";
	public static String SchoolLevel_Cache = "SchoolLevel_Cache";
	public static String Status_Cache = "Status_Cache";
	public static String Study_Cache = "protected";
	public static String StudentID = "";

	public static String SUBJECT_STATUS = "SUBJECT_STATUS";

	public static final String NotificationData = "NotificationData";
	public static final String NotificationType = "NotificationType";

	public static final String TAB_STUDYANDTRAIN = "tabStudyAndTrain";
	public static final String TAB_SCORE_TABLE = "tabScoreTable";
	public static final String TAB_TIMETABLE = "tabTimeTable";
	public static final String TAB_STATUS = "tabStatus";
	public static final String TAB_MORE = "tabMoreFunction";
	public static final String TAB_CHAT = "tabChat";

	public static String USER_ID = "USER_ID";
	public static final String SWITCH_PAGE_POSITION = "SWITCH_PAGE_POSITION";

	public static final String RegId = "RegId";
	public static String ListTimeTable_Cache = "ListTimeTable_Cache";
	public static int SCHOOL_YEAR = 2014;
	public static String PROJECT_NUMBER = "YOUR_GCM_PROJECT_NUMBER";

	public static final String LINK_WEBSITE_MISSA = "http://www.vendor.example";
	public static final String EMAIL_DEVELOP = "mobile-support@vendor.example";

	public static String IsPassCode = "IsPassCode";
	public static String IsUsePassCode = "IsUsePassCode";
	public static String IsUseFinger = "IsUseFinger";
	public static String ActiveCodeRegister = "ActiveCodeRegister";
	public static String PassCode = "PassCode";
	public static String NOTIFICATION_COUNT = "NOTIFICATION_COUNT";
	public static String DIALOG_SHOWING = "DIALOG_SHOWING";
	public static String PRACTISE_TYPE = "PRACTISE_TYPE";

	public static String SEMESTER_CHECK_NOTIFICATION = "SEMESTER_CHECK_NOTIFICATION";
	
	public static String RATEAPP = "RATEAPP";
	public static String ISRATEAPP = "ISRATEAPP";
	public static String URL_FORGETPASS = "/View/SystemManagement/SendPassword.aspx";

	/**
	 * These static object fields hold the last loaded data for the whole process. They start null
	 * and are not saved to preferences.
	 */
	public static List<ListFeeInfo> listFeeInfos;
	public static ResponGetStudentHealthInfo_ForParent responGetStudentHealthInfo_forParent;

	public static WeekPlanResult weekPlanResult;
	public static final  String KEY_WEEK_PLAN = "KEY_WEEK_PLAN";
	
	
	/**
	 * Returns null when nothing is stored under KEY_WEEK_PLAN, since getString yields null and
	 * Gson returns null for null input. Uses a plain Gson, so any Date fields are parsed with
	 * Gson's defaults, not the WCF adapters from GsonHelper.
	 */
	public static WeekPlanResult getCachePlanWeek(){
		String jsonSite = _cache.getString(KEY_WEEK_PLAN);
		Gson gson = new Gson();
		// For a non-generic class, this TypeToken yields the same Type as WeekPlanResult.class.
		Type listType = new TypeToken<WeekPlanResult>() {
		}.getType();
		return (WeekPlanResult) gson.fromJson(jsonSite, listType);
	}

}
