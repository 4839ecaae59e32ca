package com.caltetix.schoolbus.controls.tripmap;

import android.util.Log;

import com.caltetix.schoolbus.apis.APIs;
import com.google.android.gms.maps.model.LatLng;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Asks the directions service (APIs.GOOGLE_DIRECTIONS_URL, XML output) for a route between two
 * points and reads the route's points, duration and distance out of the answer.
 */
public class GMapV2DirectionControl {

    private static final String TAG = "GMapV2DirectionControl";

    public GMapV2DirectionControl() {
    }

    /**
     * Blocks until the answer is read, so it must run off the main thread. mode is the travel
     * mode, e.g. "driving". Returns null when the request or the XML parse fails.
     */
    public Document getDocument(LatLng start, LatLng end, String mode) {
        String url = APIs.GOOGLE_DIRECTIONS_URL
                + "?origin=" + start.latitude + "," + start.longitude
                + "&destination=" + end.latitude + "," + end.longitude
                + "&sensor=false&units=metric&mode=" + mode;
        Log.d(TAG, "url: " + url);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("GET");
            InputStream in = connection.getInputStream();
            try {
                DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                return builder.parse(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            Log.e(TAG, "getDocument: " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * The text of the first leg's duration, e.g. "12 mins"; "" when the document has none.
     */
    public String getDurationText(Document doc) {
        return getLegValueText(doc, "duration");
    }

    /**
     * The text of the first leg's distance, e.g. "5.3 km"; "" when the document has none.
     */
    public String getDistanceText(Document doc) {
        return getLegValueText(doc, "distance");
    }

    /**
     * The route as points in order: for each step of the first leg the points of its encoded
     * polyline, or its start and end when it has none. Null for a null document; empty when the
     * answer holds no route (for example a status other than OK).
     */
    public ArrayList<LatLng> getDirection(Document doc) {
        if (doc == null) {
            return null;
        }
        ArrayList<LatLng> listGeopoints = new ArrayList<>();
        Element leg = getFirstLeg(doc);
        if (leg == null) {
            return listGeopoints;
        }
        for (Element step : getChildElements(leg, "step")) {
            Element polyline = getChildElement(step, "polyline");
            Element points = polyline == null ? null : getChildElement(polyline, "points");
            if (points != null) {
                listGeopoints.addAll(decodePoly(points.getTextContent().trim()));
                continue;
            }
            // a step without a polyline is drawn as a straight line from its start to its end
            LatLng stepStart = getLocation(getChildElement(step, "start_location"));
            if (stepStart != null) {
                listGeopoints.add(stepStart);
            }
            LatLng stepEnd = getLocation(getChildElement(step, "end_location"));
            if (stepEnd != null) {
                listGeopoints.add(stepEnd);
            }
        }
        return listGeopoints;
    }

    private String getLegValueText(Document doc, String name) {
        if (doc == null) {
            return "";
        }
        Element leg = getFirstLeg(doc);
        if (leg == null) {
            return "";
        }
        // Only the leg's own child counts; each step has a duration and distance of its own.
        Element value = getChildElement(leg, name);
        Element text = value == null ? null : getChildElement(value, "text");
        return text == null ? "" : text.getTextContent().trim();
    }

    private Element getFirstLeg(Document doc) {
        NodeList legs = doc.getElementsByTagName("leg");
        if (legs.getLength() == 0) {
            return null;
        }
        return (Element) legs.item(0);
    }

    private LatLng getLocation(Element location) {
        if (location == null) {
            return null;
        }
        Element lat = getChildElement(location, "lat");
        Element lng = getChildElement(location, "lng");
        if (lat == null || lng == null) {
            return null;
        }
        try {
            return new LatLng(Double.parseDouble(lat.getTextContent().trim()),
                    Double.parseDouble(lng.getTextContent().trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private Element getChildElement(Element parent, String name) {
        NodeList children = parent.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child.getNodeType() == Node.ELEMENT_NODE && name.equals(child.getNodeName())) {
                return (Element) child;
            }
        }
        return null;
    }

    private ArrayList<Element> getChildElements(Element parent, String name) {
        ArrayList<Element> result = new ArrayList<>();
        NodeList children = parent.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child.getNodeType() == Node.ELEMENT_NODE && name.equals(child.getNodeName())) {
                result.add((Element) child);
            }
        }
        return result;
    }

    /**
     * Decodes an encoded polyline: each value is a zigzag-encoded delta in 1e-5 degrees, written
     * as 5-bit chunks offset by 63, latitude then longitude.
     */
    private ArrayList<LatLng> decodePoly(String encoded) {
        ArrayList<LatLng> poly = new ArrayList<>();
        int index = 0, len = encoded.length();
        int lat = 0, lng = 0;
        while (index < len) {
            int b, shift = 0, result = 0;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20 && index < len);
            int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lat += dlat;
            if (index >= len) {
                break;
            }
            shift = 0;
            result = 0;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20 && index < len);
            int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lng += dlng;
            poly.add(new LatLng(lat / 1E5, lng / 1E5));
        }
        return poly;
    }
}
