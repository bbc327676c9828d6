// Stand-in for the Intercom SDK's gallery image click callback (com.intercom.input.gallery.adapter),
// which the app's shared click dispatcher names; Intercom is stood in as a whole (see
// io/intercom/android/sdk/Intercom.java).
package com.intercom.input.gallery.adapter;

public interface OnImageClickListener {
}
