/*
 * Calls a SOAP web service method with ksoap2 and returns the first property of the response as
 * text, or null on any failure. The namespace and URL are fixed per instance. Each call records
 * its method name, builds the request from "name#value" strings and sends it with a 30-second
 * timeout.
 */
package com.melrivex.ysy.util;

import java.util.List;

public class SoapClient {
    private String namespace = "";
    private String url = "";
    private String methodName = "";

    public SoapClient(String namespace, String url) {
        this.namespace = namespace;
        this.url = url;
    }

    /**
     * 
     * @param method
     * @param params
     *            name#value
     * @return
     */
    public String invokeMethod(String method, List<String> params) {
        this.methodName = method;
        org.ksoap2.serialization.SoapObject soapObject = new org.ksoap2.serialization.SoapObject(
                namespace, methodName);
        if (params != null) {
            int i = 0;
            while (i < params.size()) {
                String p = params.get(i);
                // Each entry must contain #, or indexing [1] throws. The limit of -1 keeps an
                // empty value, so "id#" sends id with an empty string, and "a#b#c" sends a=b.
                String[] pstrings = p.split("#", -1);
                soapObject.addProperty(pstrings[0], pstrings[1]);
                i += 1;
            }
        }
        // 110 selects SOAP 1.1 in ksoap2's envelope version numbering.
        org.ksoap2.serialization.SoapSerializationEnvelope envelope = new org.ksoap2.serialization.SoapSerializationEnvelope(
                110);

        envelope.bodyOut = soapObject;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(soapObject);

        org.ksoap2.transport.HttpTransportSE httpTransport = new org.ksoap2.transport.HttpTransportSE(url,
                30000);
        Object o = null;
        try {
            // The SOAP action is namespace and method name joined with nothing between them, so
            // any separator must be part of namespace: "ns/" with "Login" gives "ns/Login".
            httpTransport.call(namespace + methodName, envelope);
            o = ((org.ksoap2.serialization.SoapObject) envelope.bodyIn).getProperty(0);
        } catch (Exception e) {
            // Network, fault and cast failures all leave o null, so the caller gets null.
            e.printStackTrace();
        }

        if (o != null) {
            return o.toString();
        }
        return null;
    }
}
