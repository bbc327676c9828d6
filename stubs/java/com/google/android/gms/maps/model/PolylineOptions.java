// Stand-in for Google Maps' PolylineOptions (see MarkerOptions): a route line's points and style.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions implements Parcelable {
    public final List<LatLng> points = new ArrayList<>();
    public float width = 10f, zIndex;
    public int color = 0xff000000;

    public PolylineOptions add(LatLng point) {
        points.add(point);
        return this;
    }

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) this.points.add(point);
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Only points, width, zIndex and color are parcelled; Google Maps' PolylineOptions also
        // parcels visibility, geodesic, clickable, caps and pattern.
        out.writeInt(points.size());
        for (LatLng point : points) {
            out.writeDouble(point.latitude);
            out.writeDouble(point.longitude);
        }
        out.writeFloat(width);
        out.writeFloat(zIndex);
        out.writeInt(color);
    }

    public static final Creator<PolylineOptions> CREATOR = new Creator<PolylineOptions>() {
        @Override
        public PolylineOptions createFromParcel(Parcel in) {
            PolylineOptions options = new PolylineOptions();
            for (int i = in.readInt(); i > 0; i--) options.add(new LatLng(in.readDouble(), in.readDouble()));
            return options.width(in.readFloat()).zIndex(in.readFloat()).color(in.readInt());
        }

        @Override
        public PolylineOptions[] newArray(int size) {
            return new PolylineOptions[size];
        }
    };
}
