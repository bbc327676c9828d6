// Stand-in for Google Maps' MarkerOptions (see ../MapView.java): a marker's position, title, icon
// and anchor; Parcelable, as the app's RunSummary, which holds it, writes it to a parcel.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class MarkerOptions implements Parcelable {
    public LatLng position;
    public String title;
    public BitmapDescriptor icon;
    public float anchorU = 0.5f, anchorV = 1f;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // A null position throws here; Google Maps' MarkerOptions parcels a null one.
        out.writeDouble(position.latitude);
        out.writeDouble(position.longitude);
        out.writeString(title);
        // Only a resource id crosses the parcel, 0 giving no icon on read; Google Maps parcels the
        // descriptor itself.
        out.writeInt(icon == null ? 0 : icon.resourceId);
        out.writeFloat(anchorU);
        out.writeFloat(anchorV);
    }

    public static final Creator<MarkerOptions> CREATOR = new Creator<MarkerOptions>() {
        @Override
        public MarkerOptions createFromParcel(Parcel in) {
            MarkerOptions options = new MarkerOptions().position(new LatLng(in.readDouble(), in.readDouble())).title(in.readString());
            int icon = in.readInt();
            return options.icon(icon == 0 ? null : BitmapDescriptorFactory.fromResource(icon)).anchor(in.readFloat(), in.readFloat());
        }

        @Override
        public MarkerOptions[] newArray(int size) {
            return new MarkerOptions[size];
        }
    };
}
