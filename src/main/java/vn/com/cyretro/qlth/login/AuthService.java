/*
 * Sends a SOAP 1.1 Logout request to the authentication service through ksoap2. Callers get the
 * shared instance with getInstance, which also resets the service URL on each call, and then call
 * logout, which attaches the stored company code as an HTTP header.
 */
package vn.com.cyretro.qlth.login;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.ServerSetting;

public class AuthService {
    private static AuthService instance;
    private String authCookieName = ".ASPXAUTH";
    private static String serviceUrl;

    private AuthService(){
    }

    public static AuthService getInstance(){
        if (instance == null){
            instance = new AuthService();
        }

        // Runs on every getInstance call, not only the first, so serviceUrl is rebuilt by
        // ServerSetting each time before logout reads it.
        serviceUrl = ServerSetting.apply("http://mobileapi.school.example/api/Authentication.svc");
        return instance;
    }

    public String logout(){
        List<HeaderProperty> params = new ArrayList<HeaderProperty>();
        params.add(new HeaderProperty("CompanyCode", MISACache.getInstance().getString("CompanyCode")));

        //khởi tạo đối tượng SoapObject
        SoapObject request = new SoapObject("http://asp.net/ApplicationServices/v200", "Logout");

        //khởi tạo đối tượng SoapSerializationEnvelope
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // Tells ksoap2 to serialise the envelope in the form .NET services use.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        //khởi tạo đối tượng HttpTransportSE
        HttpTransportSE transport = new HttpTransportSE(serviceUrl);
        // Any transport or SOAP failure is printed and swallowed; the response is never read, and
        // logout returns an empty string either way.
        try{
            transport.call("http://asp.net/ApplicationServices/v200/AuthenticationService/Logout", envelope, params);
        }catch (Exception e){
            e.printStackTrace();
        }

        return "";
    }
}
