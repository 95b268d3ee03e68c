/*
 * Copies the latitude and longitude of an ML Kit barcode geo point into a value object.
 */
package j2;

import com.google.mlkit.vision.barcode.Barcode;

public final class GeoPoint {
    public final double lat;
    public final double lng;

    public GeoPoint(Barcode.GeoPoint mlGeoPoint) {
        double lat = mlGeoPoint.getLat();
        double lng = mlGeoPoint.getLng();
        this.lat = lat;
        this.lng = lng;
    }

    public String toString() {
        return "GeoPoint(lat=" + this.lat + ", lng=" + this.lng + ")";
    }

    public int hashCode() {
        return Double.hashCode(this.lat) * 31 + Double.hashCode(this.lng);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof GeoPoint) {
                GeoPoint point = (GeoPoint)other;
                // Unlike ==, Double.compare treats NaN as equal to itself and 0.0 as different
                // from -0.0, which matches Double.hashCode so equals and hashCode agree.
                if (Double.compare(this.lat, point.lat) == 0 && Double.compare(this.lng, point.lng) == 0) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
