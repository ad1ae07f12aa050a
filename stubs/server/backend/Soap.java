/*
 * Test stand-in for the app's backend, which can't be had: the SOAP 1.1 services (.asmx) that
 * util.SoapClient calls (pictures, update check). Written from the app's calls.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the method element of the SOAP body and its parameters, calls the method registered under
 * that name (server.soapMethods) and wraps its text in NameResponse/NameResult; an unknown method
 * or a bad envelope answers a SOAP fault with HTTP 500.
 */
final class Soap {
    /** One SOAP method: parameters by name to the result text (may be null for an empty result). */
    interface Method {
        String call(Map<String, String> params);
    }

    private Soap() {
    }

    static void serve(BackendServer server, HttpExchange exchange) throws IOException {
        byte[] body = Uploads.readAll(exchange.getRequestBody());
        String reply;
        int code = 200;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body));
            Element soapBody = (Element) doc.getElementsByTagNameNS("*", "Body").item(0);
            Element call = firstElement(soapBody);
            Map<String, String> params = new LinkedHashMap<>();
            for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    params.put(n.getLocalName(), n.getTextContent());
                }
            }
            Method method;
            String result;
            synchronized (server) {
                method = server.soapMethods.get(call.getLocalName());
                result = method == null ? null : method.call(params);
            }
            if (method == null) {
                throw new IllegalArgumentException("no such method " + call.getLocalName());
            }
            String ns = call.getNamespaceURI() == null ? "" : call.getNamespaceURI();
            reply = envelope("<" + call.getLocalName() + "Response xmlns=\"" + escape(ns) + "\"><" + call.getLocalName()
                    + "Result>" + (result == null ? "" : escape(result)) + "</" + call.getLocalName() + "Result></"
                    + call.getLocalName() + "Response>");
        } catch (Exception e) {
            code = 500;
            reply = envelope("<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + escape(String.valueOf(e.getMessage()))
                    + "</faultstring></soap:Fault>");
        }
        Uploads.send(exchange, code, "text/xml; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
    }

    private static Element firstElement(Node parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        throw new IllegalArgumentException("empty SOAP body");
    }

    private static String envelope(String content) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soap:Body>" + content + "</soap:Body></soap:Envelope>";
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
