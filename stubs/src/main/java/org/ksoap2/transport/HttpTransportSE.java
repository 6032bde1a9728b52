// Stand-in for ksoap2's HttpTransportSE (library not served): posts a SOAP 1.1 envelope over HttpURLConnection.
package org.ksoap2.transport;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HttpTransportSE {
    protected final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    /** Posts the envelope with the given extra headers; returns the response headers. A status other than 200/202 throws. */
    public List<HeaderProperty> call(String soapAction, SoapEnvelope envelope, List<HeaderProperty> headers) throws IOException {
        byte[] request = createRequestData(envelope);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(request.length);
            connection.setRequestProperty("SOAPAction", soapAction == null ? "\"\"" : soapAction);
            connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            for (HeaderProperty header : headers != null ? headers : new ArrayList<HeaderProperty>()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request);
            }
            // ksoap2 parses a successful response into the envelope's bodyIn; this stub reads the
            // body only for the error message and leaves the envelope unchanged, so callers get
            // back just the headers.
            int status = connection.getResponseCode();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; in != null && (n = in.read(buffer)) != -1; ) body.write(buffer, 0, n);
            }
            if (status != HttpURLConnection.HTTP_OK && status != HttpURLConnection.HTTP_ACCEPTED) {
                // ksoap2 throws its HttpResponseException, which carries the status code, here;
                // the stub throws a plain IOException with the status and response body in the
                // message.
                throw new IOException("HTTP request failed, HTTP status: " + status + " " + body.toString("UTF-8"));
            }
            List<HeaderProperty> responseHeaders = new ArrayList<>();
            for (Map.Entry<String, List<String>> h : connection.getHeaderFields().entrySet()) {
                for (String value : h.getValue()) responseHeaders.add(new HeaderProperty(h.getKey(), value));
            }
            return responseHeaders;
        } finally {
            connection.disconnect();
        }
    }

    /** The SOAP 1.1 envelope holding bodyOut, in the default namespace for dotNet. */
    protected byte[] createRequestData(SoapEnvelope envelope) {
        SoapObject body = (SoapObject) envelope.bodyOut;
        String element = envelope instanceof SoapSerializationEnvelope && ((SoapSerializationEnvelope) envelope).dotNet
                ? "<" + body.getName() + " xmlns=\"" + body.getNamespace() + "\" />"
                : "<n0:" + body.getName() + " id=\"o0\" c:root=\"1\" xmlns:n0=\"" + body.getNamespace() + "\" />";
        return ("<?xml version=\"1.0\" encoding=\"utf-8\"?><v:Envelope xmlns:i=\"" + SoapEnvelope.XSI + "\" xmlns:d=\""
                + SoapEnvelope.XSD + "\" xmlns:c=\"" + SoapEnvelope.ENC + "\" xmlns:v=\"" + SoapEnvelope.ENV + "\"><v:Header /><v:Body>"
                + element + "</v:Body></v:Envelope>").getBytes(StandardCharsets.UTF_8);
    }
}
