// Stand-in for ksoap2-android's SoapObject (library not served by any registry): a SOAP element
// with a namespace, a name and named properties (child elements). In a reply, each property's
// value is the text of its element.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {
    final String namespace;
    final String name;
    final List<String> propertyNames = new ArrayList<>();
    final List<Object> propertyValues = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public void addProperty(String name, Object value) {
        propertyNames.add(name);
        propertyValues.add(value);
    }

    public Object getProperty(int index) {
        return propertyValues.get(index);
    }
}
