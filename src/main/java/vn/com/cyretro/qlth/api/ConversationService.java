/*
 * Parent-side conversation calls on one shared client. Each public method serializes its request
 * model with the WCF-style Gson, posts it through the inherited postJson to getBaseUrl() plus an
 * endpoint path, and parses the reply. A NotAuthenticated reply triggers MISACommon.reLogin(). If
 * that succeeds, the same call is repeated recursively with the same model. If it fails, the app
 * is marked logged out and restarted from MainActivity.instance. Exceptions are printed and the
 * method returns whatever result had been assigned, possibly null.
 */
package vn.com.cyretro.qlth.api;

import com.google.gson.Gson;

import org.apache.http.client.ClientProtocolException;

import vn.com.cyretro.qlth.common.GsonHelper;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.RequestSelectAllConversation;
import vn.com.cyretro.qlth.entities.RequestSelectConversation;
import vn.com.cyretro.qlth.entities.RequestSendChatToParent;
import vn.com.cyretro.qlth.entities.ResponSelectAllConversation;
import vn.com.cyretro.qlth.entities.ResponSelectConversation;
import vn.com.cyretro.qlth.entities.ResponseObjectResult;
import vn.com.cyretro.qlth.login.QLTHCache;
import vn.com.cyretro.qlth.parent.main.MainActivity;

/**
 * Thảo luận
 * 
 */
public class ConversationService extends BaseServiceClient
{
	private static ConversationService instance;
	private String selectAllPath = "/SelectAllConversation_ByUserID";
	private String selectPath = "/SelectConversation_ByUserID";
	private String sendChatPath = "/SendChatToParent";
	private String selectAllForParentPath = "/SelectAllConversation_ByUserID_ForParent";
	private String notificationCountPath = "/GetConversationNotificationCount";
	
	/**
	 * Concurrent first calls get the same instance; later calls return the one already created.
	 */
	public static synchronized ConversationService getInstance()
	{
		if (instance == null)
		{
			instance = new ConversationService();
		}
		return instance;
	}
	
	/**
	 * Conversation requests report the TeacherService.svc service name rather than one of their
	 * own.
	 */
	@Override
	public String getServiceName()
	{
		return "TeacherService.svc";
	}
	
	public ResponseObjectResult sendChatToParent(RequestSendChatToParent model)
	{
		// Rewrites the description in the caller's own model, turning each newline into <br/>, so
		// "a\nb" becomes "a<br/>b". This runs outside the try, so a null description throws to the
		// caller. The recursive retry sees the already converted text, which has no newlines left.
		model.getSendChat()
				.setDescription(
						model.getSendChat().getDescription()
								.replaceAll("\n", "<br/>"));
		
		ResponseObjectResult result = null;
		try
		{
			Gson gson = GsonHelper.createWcfGson();
			String json = postJson(getBaseUrl() + sendChatPath, gson.toJson(model));
			
			result = gson.fromJson(json, ResponseObjectResult.class);
			
			if (result != null)
			{
				// If status is false but the error code is null, the NullPointerException is
				// caught below and the parsed result is still returned.
				if (!result.isStatus()
						&& result.getErrorCode()
								.equalsIgnoreCase("NotAuthenticated"))
				{
					if (MISACommon.reLogin())
					{
						result = sendChatToParent(model);
					}
					else
					{
						// Re-login failed: sets the LogOut flag to 1, then closes the main screen
						// and restarts. The NotAuthenticated result is still returned to the
						// caller.
						QLTHCache.getInstance().putInt("LogOut", 1);
						MainActivity.instance.finish();
						MISACommon.restartApp(MainActivity.instance);
					}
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
	
	public ResponSelectConversation selectConversation(
			RequestSelectConversation model)
	{
		ResponSelectConversation result = null;
		try
		{
			Gson gson = GsonHelper.createWcfGson();
			String json = postJson(getBaseUrl() + selectPath, gson.toJson(model));
			
			result = gson.fromJson(json, ResponSelectConversation.class);
			
			if (result != null)
			{
				// Here status sits inside getObjectResult(). A reply without that object throws,
				// and the caught exception leaves the parsed result to be returned.
				if (!result.getObjectResult().isStatus()
						&& result.getObjectResult().getErrorCode()
								.equalsIgnoreCase("NotAuthenticated"))
				{
					if (MISACommon.reLogin())
					{
						result = selectConversation(model);
					}
					else
					{
						QLTHCache.getInstance().putInt("LogOut", 1);
						MainActivity.instance.finish();
						MISACommon.restartApp(MainActivity.instance);
					}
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
	
	public ResponSelectAllConversation selectAllConversation(
			RequestSelectAllConversation model)
	{
		ResponSelectAllConversation result = null;
		try
		{
			Gson gson = GsonHelper.createWcfGson();
			String json = postJson(getBaseUrl() + selectAllForParentPath,
					gson.toJson(model));
			
			result = gson.fromJson(json, ResponSelectAllConversation.class);
			
			if (result != null)
			{
				if (!result.getObjectResult().isStatus()
						&& result.getObjectResult().getErrorCode()
								.equalsIgnoreCase("NotAuthenticated"))
				{
					if (MISACommon.reLogin())
					{
						result = selectAllConversation(model);
					}
					else
					{
						QLTHCache.getInstance().putInt("LogOut", 1);
						MainActivity.instance.finish();
						MISACommon.restartApp(MainActivity.instance);
					}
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
