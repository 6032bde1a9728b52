// Stand-in for ksoap2's SoapEnvelope (library not served): only the members this app calls (SOAP 1.1).
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    public static final String XSD = "http://www.w3.org/2001/XMLSchema";

    public final int version;
    /** The object written into the Body of the request. */
    public Object bodyOut;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
