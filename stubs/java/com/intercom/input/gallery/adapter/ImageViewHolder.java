// Stand-in for the Intercom SDK's gallery image holder (com.intercom.input.gallery.adapter): only
// the static click entry that the app's shared click dispatcher (LibraryTagClickListener case 0)
// names. The Intercom gallery is not part of this build, so nothing constructs that case.
package com.intercom.input.gallery.adapter;

import android.view.View;

public final class ImageViewHolder {
    /** The gallery's own click on an image; no gallery exists here, so it does nothing. */
    public static void j(OnImageClickListener listener, ImageViewHolder holder, View view) {
    }
}
