// Stand-in for ksoap2-android's SoapSerializationEnvelope (library not served by any registry):
// writes bodyOut as a SOAP 1.1 envelope and reads a reply's first body element into bodyIn.
// With dotNet set, the properties are written in the method's namespace, as .NET services expect;
// otherwise they are unqualified.
package org.ksoap2.serialization;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

public class SoapSerializationEnvelope {
    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public Object bodyOut;
    public Object bodyIn;
    public boolean dotNet;

    /** version: only 110 (SOAP 1.1) is written by this stand-in. */
    public SoapSerializationEnvelope(int version) {
        if (version != 110) {
            throw new IllegalArgumentException("only SOAP 1.1 (110) is supported, not " + version);
        }
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** Writes the whole envelope, with bodyOut (a SoapObject) in its Body. */
    public void write(XmlSerializer writer) throws IOException {
        SoapObject body = (SoapObject) bodyOut;
        writer.startDocument("UTF-8", null);
        writer.setPrefix("soap", ENV);
        writer.startTag(ENV, "Envelope");
        writer.startTag(ENV, "Body");
        writer.setPrefix(dotNet ? "" : "n0", body.namespace);
        writer.startTag(body.namespace, body.name);
        for (int i = 0; i < body.propertyNames.size(); i++) {
            String propertyNamespace = dotNet ? body.namespace : "";
            Object value = body.propertyValues.get(i);
            writer.startTag(propertyNamespace, body.propertyNames.get(i));
            if (value != null) {
                writer.text(value.toString());
            }
            writer.endTag(propertyNamespace, body.propertyNames.get(i));
        }
        writer.endTag(body.namespace, body.name);
        writer.endTag(ENV, "Body");
        writer.endTag(ENV, "Envelope");
        writer.endDocument();
    }

    /**
     * Reads a reply: the first element inside Body becomes bodyIn, a SoapObject whose properties are
     * its child elements, each with its text. A Fault in the Body is thrown as an IOException.
     */
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        int event = parser.getEventType();
        while (!(event == XmlPullParser.START_TAG && "Body".equals(parser.getName()))) {
            if (event == XmlPullParser.END_DOCUMENT) {
                throw new IOException("SOAP reply has no Body");
            }
            event = parser.next();
        }
        if (!nextChildElement(parser)) {
            throw new IOException("SOAP reply has an empty Body");
        }
        if ("Fault".equals(parser.getName())) {
            throw new IOException("SOAP fault: " + readFaultString(parser));
        }
        SoapObject result = new SoapObject(parser.getNamespace(), parser.getName());
        while (nextChildElement(parser)) {
            String name = parser.getName();
            result.addProperty(name, readText(parser));
        }
        bodyIn = result;
    }

    /** Moves to the next child start tag (true) or to the parent's end tag (false). */
    private static boolean nextChildElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        while (true) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                return true;
            }
            if (event == XmlPullParser.END_TAG || event == XmlPullParser.END_DOCUMENT) {
                return false;
            }
        }
    }

    /** All the text inside the current element; leaves the parser on its end tag. */
    private static String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        StringBuilder text = new StringBuilder();
        int depth = 1;
        while (depth > 0) {
            int event = parser.next();
            if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (event == XmlPullParser.START_TAG) {
                depth++;
            } else if (event == XmlPullParser.END_TAG) {
                depth--;
            } else if (event == XmlPullParser.END_DOCUMENT) {
                throw new IOException("SOAP reply ends inside " + parser.getName());
            }
        }
        return text.toString();
    }

    private static String readFaultString(XmlPullParser parser) throws IOException, XmlPullParserException {
        String faultString = "";
        while (nextChildElement(parser)) {
            String name = parser.getName();
            String text = readText(parser);
            if ("faultstring".equals(name)) {
                faultString = text;
            }
        }
        return faultString;
    }
}
