/*
 * Builds its only child in code: an ImageView with the avatar id that fills the frame.
 */
package com.telvora.android.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R

/** The ui module's avatar view: a frame around the avatar image (R.id.og_avatar_image) that OGAvatarImage looks up. */
class OGAvatar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    init {
        // Added in init, so the image exists as soon as the view is constructed and is the frame's
        // first child.
        addView(ImageView(context).apply { id = R.id.og_avatar_image }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
