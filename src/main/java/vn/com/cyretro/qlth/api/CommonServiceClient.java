/*
 * Client for the common service used by the parent app: device registration for notifications,
 * marking notifications as read, listing notifications and loading parent user info. Each method
 * serializes its request with Gson, posts it through postJson to getBaseUrl() plus an endpoint
 * path, and parses the reply. If the reply reports failure with error code "NotAuthenticated" and
 * MISACommon.reLogin() returns true, the method calls itself again with the same input, and this
 * repeats as long as each re-login succeeds and the server keeps answering that way. Exceptions
 * are printed and the method returns its current response, which is null when nothing was parsed.
 * The two device methods keep the "DEVICE_TOKEN" cache entry in sync.
 */
package vn.com.cyretro.qlth.api;

import com.google.gson.Gson;

import org.apache.http.client.ClientProtocolException;

import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.common.GsonHelper;
import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.RegisterDevices;
import vn.com.cyretro.qlth.entities.RequestGetNotification;
import vn.com.cyretro.qlth.entities.RequestGetUserInfo_ForParent;
import vn.com.cyretro.qlth.entities.RequestReadNotification;
import vn.com.cyretro.qlth.entities.RequestUserID;
import vn.com.cyretro.qlth.entities.ResponGetNotification;
import vn.com.cyretro.qlth.entities.ResponGetUserInfo_ForParent;
import vn.com.cyretro.qlth.entities.ResponseObjectResult;

/**
 * Class wrap các phương thức dùng common phía cha
 *
 */
public class CommonServiceClient extends BaseServiceClient {
    private final String getUserInfoForParentPath = "/GetUserInfo_ForParent";
    /**
     * Endpoint used by markNotificationsReadForUser to mark all of a user's notifications as read.
     */
    private String setReadNotificationPath = "/SetReadedNotification";
    private String getNotificationPath = "/GetNotification";
    /**
     * Endpoint used by markNotificationRead for a single notification. The string is sent verbatim
     * as part of the URL.
     */
    private String setReadNotificationAltPath = "/SetReadedNotificcation";
    private final String insertDevicePath = "/InsertDevice";
    private final String registerDevicePath = "/RegisterDevice";
    private final String unregisterDevicePath = "/UnRegisterDevice";

    @Override
    public String getServiceName() {
        // Called from the base constructor, so it returns a literal; the value equals
        // commonServicePath.
        return "CommonService.svc";
    }


    /**
     * ĐK nhận thông báo
     */
    public ResponseObjectResult registerDevice(String deviceId) {
        RegisterDevices rd = new RegisterDevices();
        rd.setAppType(CommonEnum.FCMAppType.Parent.getValue());
        rd.setDeviceType(CommonEnum.DeviceType.Android.getValue());
        rd.setDeviceToken(deviceId);
        Gson gsonParser = new Gson();
        ResponseObjectResult response = null;
        try {
            String json = gsonParser.toJson(rd);
            String result = postJson(getBaseUrl() + registerDevicePath, json);
            gsonParser = new Gson();
            response = gsonParser.fromJson(result, ResponseObjectResult.class);
            // getErrorCode() is read only when the status is false, and the retry runs only if
            // re-login succeeds.
            if (response != null && !response.isStatus()
                    && response.getErrorCode().equalsIgnoreCase("NotAuthenticated")
                    && MISACommon.reLogin()) {
                return registerDevice(deviceId);
            }
            // If parsing produced null, this line throws NullPointerException, which the generic
            // catch turns into a null return.
            if (response.isStatus()) {
                MISACache.getInstance().putString("DEVICE_TOKEN",
                        deviceId);
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Hủy nhận thông báo
     */
    public ResponseObjectResult unregisterDevice() {
        String deviceToken = MISACache.getInstance().getString("DEVICE_TOKEN");
        RegisterDevices rd = new RegisterDevices();
        rd.setAppType(CommonEnum.FCMAppType.Parent.getValue());
        rd.setDeviceType(CommonEnum.DeviceType.Android.getValue());
        rd.setDeviceToken(deviceToken);
        Gson gsonParser = new Gson();
        ResponseObjectResult response = null;
        try {
            String json = gsonParser.toJson(rd);
            String result = postJson(getBaseUrl() + unregisterDevicePath, json);
            gsonParser = new Gson();
            response = gsonParser.fromJson(result, ResponseObjectResult.class);
            if (response != null && !response.isStatus()
                    && response.getErrorCode().equalsIgnoreCase("NotAuthenticated") && MISACommon.reLogin()) {
                return unregisterDevice();
            }
            if (response.isStatus()) {
                MISACache.getInstance().clear("DEVICE_TOKEN");
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Đọc thông báo
     * <p>
     * <pre>
     * Đọc 1 thông báo
     * <pre/>
     */
    public ResponseObjectResult markNotificationRead(
            RequestReadNotification request) {

        // Marks one notification as read through the alternate endpoint path.
        Gson gsonParser = new Gson();
        ResponseObjectResult response = null;
        try {
            String json = gsonParser.toJson(request);
            String result = postJson(getBaseUrl() + setReadNotificationAltPath, json);
            gsonParser = new Gson();
            response = gsonParser.fromJson(result, ResponseObjectResult.class);
            if (response != null && !response.isStatus()
                    && response.getErrorCode().equalsIgnoreCase("NotAuthenticated") && MISACommon.reLogin()) {
                return markNotificationRead(request);
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Đọc thông báo
     * <p>
     * <pre>
     * Đọc tất cả thông báo
     * <pre/>
     */
    public ResponseObjectResult markNotificationsReadForUser(
            RequestUserID request) {

        Gson gsonParser = new Gson();
        ResponseObjectResult response = null;
        try {
            String json = gsonParser.toJson(request);
            String result = postJson(getBaseUrl() + setReadNotificationPath, json);
            gsonParser = new Gson();
            response = gsonParser.fromJson(result, ResponseObjectResult.class);
            if (response != null && !response.isStatus()
                    && response.getErrorCode().equalsIgnoreCase("NotAuthenticated") && MISACommon.reLogin()) {
                return markNotificationsReadForUser(request);
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Hàm dùng lấy tất cả thông báo
     */
    public ResponGetNotification getNotifications(RequestGetNotification request) {

        // Serializes the request with plain Gson but parses the reply with the Gson from
        // GsonHelper.createWcfGson. The success flag and error code sit under getObjectResult()
        // rather than on the response itself.
        Gson gsonParser = new Gson();
        ResponGetNotification response = null;
        try {
            String json = gsonParser.toJson(request);
            String result = postJson(getBaseUrl() + getNotificationPath, json);
            gsonParser = GsonHelper.createWcfGson();
            response = gsonParser.fromJson(result, ResponGetNotification.class);
            if (response != null && !response.getObjectResult().isStatus()
                    && response.getObjectResult().getErrorCode().equalsIgnoreCase("NotAuthenticated")
                    && MISACommon.reLogin()) {
                return getNotifications(request);
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Hàm dùng lấy thông tin người dùng
     */
    public ResponGetUserInfo_ForParent getUserInfoForParent(RequestGetUserInfo_ForParent request) {
        ResponGetUserInfo_ForParent response = null;
        try {
            // One Gson instance is used for both serializing the request and parsing the reply.
            Gson gsonParser = GsonHelper.createWcfGson();
            String json = gsonParser.toJson(request);
            String result = postJson(getBaseUrl() + getUserInfoForParentPath, json);
            response = gsonParser.fromJson(result, ResponGetUserInfo_ForParent.class);
            if (response != null && !response.getObjectResult().isStatus()
                    && response.getObjectResult().getErrorCode().equalsIgnoreCase("NotAuthenticated")
                    && MISACommon.reLogin()) {
                return getUserInfoForParent(request);
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }
}
