// Stands in for the map maths of Google's services (distances, headings, encoded polylines) for
// the backend stand-in: haversine distances, points along a path and the standard polyline encoding.
package backend;

import java.util.List;

final class Geo {

    private static final double EARTH_RADIUS = 6371000.0;

    private Geo() {
    }

    /** Great-circle distance in metres (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Initial bearing from the first point to the second, degrees 0..360. */
    static double bearing(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dl = Math.toRadians(lng2 - lng1);
        double y = Math.sin(dl) * Math.cos(p2);
        double x = Math.cos(p1) * Math.sin(p2) - Math.sin(p1) * Math.cos(p2) * Math.cos(dl);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    /** Length of a path of [lng, lat] points in metres. */
    static double length(List<double[]> path) {
        double sum = 0;
        for (int i = 1; i < path.size(); i++)
            sum += distance(path.get(i - 1)[1], path.get(i - 1)[0], path.get(i)[1], path.get(i)[0]);
        return sum;
    }

    /** {lat, lng, bearing} of the point the given metres along a path of [lng, lat] points. */
    static double[] along(List<double[]> path, double metres) {
        if (path.size() == 1) return new double[]{path.get(0)[1], path.get(0)[0], 0};
        double left = metres;
        for (int i = 1; i < path.size(); i++) {
            double[] a = path.get(i - 1), b = path.get(i);
            double seg = distance(a[1], a[0], b[1], b[0]);
            if (seg == 0) continue;
            if (left <= seg || i == path.size() - 1) {
                double f = Math.min(1, left / seg);
                double lat = a[1] + (b[1] - a[1]) * f;
                double lng = a[0] + (b[0] - a[0]) * f;
                return new double[]{lat, lng, bearing(a[1], a[0], b[1], b[0])};
            }
            left -= seg;
        }
        double[] last = path.get(path.size() - 1);
        return new double[]{last[1], last[0], 0};
    }

    /** The standard encoded-polyline algorithm over {lat, lng} points. */
    static String encode(List<double[]> latLngs) {
        StringBuilder sb = new StringBuilder();
        long prevLat = 0, prevLng = 0;
        for (double[] p : latLngs) {
            long lat = Math.round(p[0] * 1e5);
            long lng = Math.round(p[1] * 1e5);
            encodeValue(sb, lat - prevLat);
            encodeValue(sb, lng - prevLng);
            prevLat = lat;
            prevLng = lng;
        }
        return sb.toString();
    }

    private static void encodeValue(StringBuilder sb, long v) {
        v = v < 0 ? ~(v << 1) : (v << 1);
        while (v >= 0x20) {
            sb.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        sb.append((char) (v + 63));
    }
}
