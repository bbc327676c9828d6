// Stand-in for the Intercom SDK's gallery image click callback (com.intercom.input.gallery.adapter),
// which the app's shared click dispatcher names; the Intercom SDK is not served in this version.
package com.intercom.input.gallery.adapter;

public interface OnImageClickListener {
}
