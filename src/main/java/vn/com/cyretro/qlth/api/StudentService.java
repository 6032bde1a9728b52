/*
 * Lazily created client for the parent-facing student endpoints of StudentService.svc. Every
 * public method serializes its request model with GsonHelper.createWcfGson(), posts it through the
 * inherited postJson to getBaseUrl() plus one path field, and parses the reply into its response
 * type. When the reply's ObjectResult has status false and error code NotAuthenticated,
 * MISACommon.reLogin() is tried. If it succeeds, the method calls itself with the same model; if
 * it fails, the NotAuthenticated reply is returned as is. Any exception is printed and the method
 * returns whatever result was assigned so far.
 */
package vn.com.cyretro.qlth.api;

import android.util.Log;

import com.google.gson.Gson;

import org.apache.http.client.ClientProtocolException;

import vn.com.cyretro.qlth.common.GsonHelper;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.RequestGetMNWeeklyMenu;
import vn.com.cyretro.qlth.entities.RequestGetStudentDailyInfo_ForParent;
import vn.com.cyretro.qlth.entities.RequestGetStudentStudyAndDailyInfo;
import vn.com.cyretro.qlth.entities.RequestMNStudentDailyInfo;
import vn.com.cyretro.qlth.entities.RequestSchoolYearAndStudentID;
import vn.com.cyretro.qlth.entities.ResponGetMNMeasureDetail;
import vn.com.cyretro.qlth.entities.ResponGetMNStudentDailyInfo;
import vn.com.cyretro.qlth.entities.ResponGetMNWeeklyMenu;
import vn.com.cyretro.qlth.entities.ResponGetMeasureStandardData;
import vn.com.cyretro.qlth.entities.ResponGetStudentDailyInfo_ForParent;
import vn.com.cyretro.qlth.entities.ResponGetStudentFeeInfo_ForParent;
import vn.com.cyretro.qlth.entities.ResponGetStudentHealthInfo_ForParent;
import vn.com.cyretro.qlth.entities.ResponGetStudentStudyAndDailyInfo;
import vn.com.cyretro.qlth.entities.ResponGetTHMonthlyComment;
import vn.com.cyretro.qlth.entities.ResponGetTHStudentDailyInfo;
import vn.com.cyretro.qlth.entities.ResponGetTHStudyAndTrain;
import vn.com.cyretro.qlth.entities.ResponGetTeacherInfo_ForParent;
import vn.com.cyretro.qlth.entities.ResponGetTimeTableInfo_ForParent;

public class StudentService extends BaseServiceClient
{
	private final String dailyInfoPath = "/GetStudentDailyInfo_ForParent"; // Lấy
																			// thông
																			// tin
																			// ghi
																			// nhận
																			// hàng
																			// ngày
																			// của
																			// trẻ.
	private final String studyAndDailyPath = "/GetStudentStudyAndDailyInfo";// Lấy
																			// thông
																			// tin
																			// học
																			// tập
	// của trẻ
	private final String feeInfoPath = "/GetStudentFeeInfo_ForParent";// Lấy
																		// thông
																		// tin
																		// học
																		// phí
																		// của
																		// trẻ
	private final String timeTablePath = "/GetTimeTableInfo_ForParent";// Lấy
																		// thông
																		// tin
																		// thời
																		// khóa
																		// biểu
																		// của
																		// trẻ
	private final String healthInfoPath = "/GetStudentHealthInfo_ForParent";// Lấy
																			// thông
																			// tin
																			// sức
																			// khoẻ
																			// của
																			// trẻ
	private final String teacherInfoPath = "/GetTeacherInfo_ForParent";// Lấy
																		// thông
																		// tin
																		// giáo
																		// viên
																		// của
																		// trẻ
	private final String mnTeacherInfoPath = "/GetMNTeacherInfo_ForParent";// Lấy
																			// thông
																			// tin
																			// giáo
																			// viên
																			// của
																			// trẻ
	private final String thDailyInfoPath = "/GetTHStudentDailyInfo_ForParent";// Lấy
																				// thông
																				// tin
																				// ghi
																				// nhận
																				// hàng
																				// ngày
																				// của
																				// trẻ
	private final String thMonthlyCommentPath = "/GetTHMonthlyComment_ForParent";// Lấy
																					// thông
																					// tin
																					// nhận
																					// xét
																					// hàng
																					// tháng
																					// của
																					// trẻ
	private String thStudyAndTrainPath = "/GetTHStudyAndTrain_ForParent";// Lấy
																			// thông
																			// tin
																			// học
																			// tập
																			// rèn
																			// luyện
																			// của
																			// trẻ
	private String mnWeeklyMenuPath = "/GetMNWeeklyMenu_ForParent";// Lấy thông
																	// tin thực
																	// đơn hàng
																	// tuần của
																	// trẻ
	private String mnMeasureDetailPath = "/GetMNMeasureDetail_ForParent";// Lấy
																			// thông
																			// tin
																			// số
																			// đo
																			// của
																			// trẻ
	private String mnDailyInfoPath = "/GetMNStudentDailyInfoV2_ForParent";// Lấy
																			// thông
																			// tin
																			// hàng
																			// ngày
																			// của
																			// trẻ
	private String measureStandardPath = "/GetMeasureStandardData_ForWeightAndHeightChart_ForParent";
	private static StudentService instance;
	
	/**
	 * Creates the instance on first use and returns the same one afterwards; this getter is not
	 * synchronized.
	 */
	public static StudentService getInstance()
	{
		if (instance == null)
		{
			instance = new StudentService();
		}
		return instance;
	}
	
	/**
	 * Reports StudentService.svc as the service name, whereas ConversationService reports
	 * TeacherService.svc.
	 */
	@Override
	public String getServiceName()
	{
		return "StudentService.svc";
	}
	
	/**
	 * Fetches reference data for the weight and height chart from measureStandardPath. It takes
	 * the school-year-and-student request that several other methods here also use.
	 */
	public ResponGetMeasureStandardData getMeasureStandardData(
			RequestSchoolYearAndStudentID model)
	{
		ResponGetMeasureStandardData result = null;
		try
		{
			Gson gson = GsonHelper.createWcfGson();
			String json = postJson(getBaseUrl() + measureStandardPath,
					gson.toJson(model));
			
			result = gson.fromJson(json,
					ResponGetMeasureStandardData.class);
			
			// The checks run left to right, so a null reply stops before getObjectResult() is
			// called. A reply whose ObjectResult is missing, or whose error code is null, throws a
			// NullPointerException. The Exception handler prints it, and the parsed reply is still
			// returned.
			if (result != null
					&& !result.getObjectResult().isStatus()
					&& result.getObjectResult().getErrorCode()
							.equalsIgnoreCase("NotAuthenticated"))
			{
				// A successful re-login repeats the whole request, and the recursion goes on for
				// as long as the server answers NotAuthenticated and reLogin() succeeds. A failed
				// re-login leaves the NotAuthenticated reply as the return value; unlike
				// ConversationService, nothing is logged out or restarted.
				if (MISACommon.reLogin())
				{
					result = getMeasureStandardData(model);
				}
			}
			
		}
		catch (ClientProtocolException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Sends a RequestMNStudentDailyInfo to mnDailyInfoPath, the V2 daily-info endpoint, and parses
	 * the reply into ResponGetMNStudentDailyInfo.
	 */
	public ResponGetMNStudentDailyInfo getMNStudentDailyInfo(
			RequestMNStudentDailyInfo model)
	{
		ResponGetMNStudentDailyInfo result = null;
		try
		{
			Gson gson = GsonHelper.createWcfGson();
			String json = postJson(getBaseUrl() + mnDailyInfoPath,
					gson.toJson(model));
			
			result = gson.fromJson(json,
					ResponGetMNStudentDailyInfo.class);
			
			if (result != null
					&& !result.getObjectResult().isStatus()
					&& result.getObjectResult().getErrorCode()
							.equalsIgnoreCase("NotAuthenticated"))
			{
				if (MISACommon.reLogin())
				{
					result = getMNStudentDailyInfo(model);
				}
			}
			
		}
		catch (ClientProtocolException e)
		{
			// ClientProtocolException is caught before the general handler but handled the same
			// way: both only print and fall through to return result.
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Returns null when the request or the parsing throws before assignment, for example on a
		// timeout or malformed JSON.
		return result;
	}
	
	/**
	 * Measurement details for the shared school-year-and-student request. An empty body makes Gson
	 * yield null, which is returned without any auth check.
	 */
	public ResponGetMNMeasureDetail getMNMeasureDetail(
			RequestSchoolYearAndStudentID model)
	{
		ResponGetMNMeasureDetail result = null;
		try
		{
			Gson gson = GsonHelper.createWcfGson();
			String json = postJson(getBaseUrl() + mnMeasureDetailPath,
					gson.toJson(model));
			
			result = gson.fromJson(json, ResponGetMNMeasureDetail.class);
			
			if (result != null
					&& !result.getObjectResult().isStatus()
					&& result.getObjectResult().getErrorCode()
							.equalsIgnoreCase("NotAuthenticated"))
			{
				if (MISACommon.reLogin())
				{
					result = getMNMeasureDetail(model);
				}
			}
			
		}
		catch (ClientProtocolException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * The weekly menu uses its own request type, RequestGetMNWeeklyMenu; the flow is otherwise the
	 * same as the other calls.
	 */
	public ResponGetMNWeeklyMenu getMNWeeklyMenu(RequestGetMNWeeklyMenu model)
	{
		ResponGetMNWeeklyMenu result = null;
		try
		{
			Gson gson = GsonHelper.createWcfGson();
			String json = postJson(getBaseUrl() + mnWeeklyMenuPath,
					gson.toJson(model));
			
			result = gson.fromJson(json, ResponGetMNWeeklyMenu.class);
			
			if (result != null
					&& !result.getObjectResult().isStatus()
					&& result.getObjectResult().getErrorCode()
							.equalsIgnoreCase("NotAuthenticated"))
			{
				if (MISACommon.reLogin())
				{
					result = getMNWeeklyMenu(model);
				}
			}
			
		}
		catch (ClientProtocolException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Shares its request type with getStudentDailyInfo but targets thDailyInfoPath and parses into
	 * ResponGetTHStudentDailyInfo. The same model can therefore be sent to either endpoint.
	 */
	public ResponGetTHStudentDailyInfo getTHStudentDailyInfo(
			RequestGetStudentDailyInfo_ForParent model)
	{
		ResponGetTHStudentDailyInfo result = null;
		try
		{
			Gson gson = GsonHelper.createWcfGson();
			String json = postJson(getBaseUrl() + thDailyInfoPath,
					gson.toJson(model));
			
			result = gson.fromJson(json, ResponGetTHStudentDailyInfo.class);
			
			if (result != null
					&& !result.getObjectResult().isStatus()
					&& result.getObjectResult().getErrorCode()
							.equalsIgnoreCase("NotAuthenticated"))
			{
				if (MISACommon.reLogin())
				{
					result = getTHStudentDailyInfo(model);
				}
			}
			
		}
		catch (ClientProtocolException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Shares RequestGetStudentStudyAndDailyInfo with getStudentStudyAndDailyInfo; only the path
	 * and the response class differ.
	 */
	public ResponGetTHStudyAndTrain getTHStudyAndTrain(
			RequestGetStudentStudyAndDailyInfo model)
	{
		ResponGetTHStudyAndTrain result = null;
		try
		{
			Gson gson = GsonHelper.createWcfGson();
			String json = postJson(getBaseUrl() + thStudyAndTrainPath,
					gson.toJson(model));
			
			result = gson.fromJson(json, ResponGetTHStudyAndTrain.class);
			
			if (result != null
					&& !result.getObjectResult().isStatus()
					&& result.getObjectResult().getErrorCode()
							.equalsIgnoreCase("NotAuthenticated"))
			{
				if (MISACommon.reLogin())
				{
					result = getTHStudyAndTrain(model);
				}
			}
			
		}
		catch (ClientProtocolException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Some replies are returned directly for the caller to inspect: one with status true, or one
	 * with status false and any code other than NotAuthenticated. The code comparison ignores
	 * case, so "notauthenticated" also triggers re-login.
	 */
	public ResponGetTHMonthlyComment getTHMonthlyComment(
			RequestSchoolYearAndStudentID model)
	{
		ResponGetTHMonthlyComment result = null;
		try
		{
			Gson gson = GsonHelper.createWcfGson();
			String json = postJson(getBaseUrl() + thMonthlyCommentPath,
					gson.toJson(model));
			
			result = gson.fromJson(json, ResponGetTHMonthlyComment.class);
			
			if (result != null
					&& !result.getObjectResult().isStatus()
					&& result.getObjectResult().getErrorCode()
							.equalsIgnoreCase("NotAuthenticated"))
			{
				if (MISACommon.reLogin())
				{
					result = getTHMonthlyComment(model);
				}
			}
			
		}
		catch (ClientProtocolException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * getMNTeacherInfo and getTeacherInfo both parse into ResponGetTeacherInfo_ForParent and
	 * differ only in endpoint path. Callers choose the endpoint by the method they call.
	 */
	public ResponGetTeacherInfo_ForParent getMNTeacherInfo(
			RequestSchoolYearAndStudentID model)
	{
		ResponGetTeacherInfo_ForParent result = null;
		try
		{
			Gson gson = GsonHelper.createWcfGson();
			String json = postJson(getBaseUrl() + mnTeacherInfoPath,
					gson.toJson(model));
			
			result = gson.fromJson(json, ResponGetTeacherInfo_ForParent.class);
			
			if (result != null
					&& !result.getObjectResult().isStatus()
					&& result.getObjectResult().getErrorCode()
							.equalsIgnoreCase("NotAuthenticated"))
			{
				if (MISACommon.reLogin())
				{
					result = getMNTeacherInfo(model);
				}
			}
			
		}
		catch (ClientProtocolException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * The retry re-enters getTeacherInfo, not getMNTeacherInfo, so a retried call stays on
	 * teacherInfoPath.
	 */
	public ResponGetTeacherInfo_ForParent getTeacherInfo(
			RequestSchoolYearAndStudentID model)
	{
		ResponGetTeacherInfo_ForParent result = null;
		try
		{
			Gson gson = GsonHelper.createWcfGson();
			String json = postJson(getBaseUrl() + teacherInfoPath,
					gson.toJson(model));
			
			result = gson.fromJson(json, ResponGetTeacherInfo_ForParent.class);
			
			if (result != null
					&& !result.getObjectResult().isStatus()
					&& result.getObjectResult().getErrorCode()
							.equalsIgnoreCase("NotAuthenticated"))
			{
				if (MISACommon.reLogin())
				{
					result = getTeacherInfo(model);
				}
			}
			
		}
		catch (ClientProtocolException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * The retry sends the model unchanged, because nothing here modifies it. sendChatToParent in
	 * ConversationService, by contrast, rewrites its model before posting.
	 */
	public ResponGetStudentHealthInfo_ForParent getStudentHealthInfo(
			RequestSchoolYearAndStudentID model)
	{
		ResponGetStudentHealthInfo_ForParent result = null;
		try
		{
			Gson gson = GsonHelper.createWcfGson();
			String json = postJson(getBaseUrl() + healthInfoPath,
					gson.toJson(model));
			
			result = gson
					.fromJson(json, ResponGetStudentHealthInfo_ForParent.class);
			
			if (result != null
					&& !result.getObjectResult().isStatus()
					&& result.getObjectResult().getErrorCode()
							.equalsIgnoreCase("NotAuthenticated"))
			{
				if (MISACommon.reLogin())
				{
					result = getStudentHealthInfo(model);
				}
			}
			
		}
		catch (ClientProtocolException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * One Gson built per call both serializes the request and parses the reply, so both sides use
	 * the same WCF-style settings.
	 */
	public ResponGetTimeTableInfo_ForParent getTimeTableInfo(
			RequestSchoolYearAndStudentID model)
	{
		ResponGetTimeTableInfo_ForParent result = null;
		try
		{
			Gson gson = GsonHelper.createWcfGson();
			String json = postJson(getBaseUrl() + timeTablePath,
					gson.toJson(model));
			
			result = gson.fromJson(json, ResponGetTimeTableInfo_ForParent.class);
			
			if (result != null
					&& !result.getObjectResult().isStatus()
					&& result.getObjectResult().getErrorCode()
							.equalsIgnoreCase("NotAuthenticated"))
			{
				if (MISACommon.reLogin())
				{
					result = getTimeTableInfo(model);
				}
			}
			
		}
		catch (ClientProtocolException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * No separator is added between getBaseUrl() and the path, so the path's own leading slash is
	 * the only one placed between them.
	 */
	public ResponGetStudentFeeInfo_ForParent getStudentFeeInfo(
			RequestSchoolYearAndStudentID model)
	{
		ResponGetStudentFeeInfo_ForParent result = null;
		try
		{
			Gson gson = GsonHelper.createWcfGson();
			String json = postJson(getBaseUrl() + feeInfoPath, gson.toJson(model));
			
			result = gson.fromJson(json, ResponGetStudentFeeInfo_ForParent.class);
			
			if (result != null
					&& !result.getObjectResult().isStatus()
					&& result.getObjectResult().getErrorCode()
							.equalsIgnoreCase("NotAuthenticated"))
			{
				if (MISACommon.reLogin())
				{
					result = getStudentFeeInfo(model);
				}
			}
			
		}
		catch (ClientProtocolException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Study and daily info. The URL is built inline within the postJson call; the auth check and
	 * retry match the rest of the class.
	 */
	public ResponGetStudentStudyAndDailyInfo getStudentStudyAndDailyInfo(
			RequestGetStudentStudyAndDailyInfo model)
	{
		ResponGetStudentStudyAndDailyInfo result = null;
		try
		{
			Gson gson = GsonHelper.createWcfGson();
			String json = postJson(
					getBaseUrl() + studyAndDailyPath, gson.toJson(model));
			
			result = gson.fromJson(json, ResponGetStudentStudyAndDailyInfo.class);
			
			if (result != null
					&& !result.getObjectResult().isStatus()
					&& result.getObjectResult().getErrorCode()
							.equalsIgnoreCase("NotAuthenticated"))
			{
				if (MISACommon.reLogin())
				{
					result = getStudentStudyAndDailyInfo(model);
				}
			}
			
		}
		catch (ClientProtocolException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Trả về ResponGetStudentDailyInfo_ForParent </br> input: model
	 * RequestGetStudentDailyInfo_ForParent </br>
	 */
	public ResponGetStudentDailyInfo_ForParent getStudentDailyInfo(
			RequestGetStudentDailyInfo_ForParent model)
	{
		// Unlike the other methods, this one keeps the request JSON in its own variable and logs
		// before parsing.
		ResponGetStudentDailyInfo_ForParent result = null;
		try
		{
			Gson gson = GsonHelper.createWcfGson();
			String json = gson.toJson(model);
			String responseJson = postJson(getBaseUrl() + dailyInfoPath,
					json);
			// Logs the student ID, the current date and the whole response body at error level
			// under the LOADMORE tag. A null getCurrentDate() throws here, after the request has
			// already been sent and answered. The method then returns null without parsing the
			// reply.
			Log.e("LOADMORE", " " + model.getStudentID() + " "
					+ model.getCurrentDate().toString() + " " + responseJson);
			result = gson.fromJson(responseJson,
					ResponGetStudentDailyInfo_ForParent.class);
			
			if (result != null
					&& !result.getObjectResult().isStatus()
					&& result.getObjectResult().getErrorCode()
							.equalsIgnoreCase("NotAuthenticated"))
			{
				if (MISACommon.reLogin())
				{
					// Retries with the same model, so the LOADMORE line is logged again for each
					// attempt.
					result = getStudentDailyInfo(model);
				}
			}
			
		}
		catch (ClientProtocolException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}
	
}
