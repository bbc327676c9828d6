// Stand-in for Google Maps' MapView (Play Services maps, a renderer that can't be had here): a
// plain frame that layouts and bindings can hold. It draws no map; map members that callers use
// are added here as they come into the build.
package com.google.android.gms.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
