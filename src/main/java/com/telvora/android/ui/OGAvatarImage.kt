/*
 * Each call looks up og_avatar_image inside the given OGAvatar and returns that ImageView.
 */
package com.telvora.android.ui

import android.widget.ImageView
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R

internal class OGAvatarImage(
    private val avatar: OGAvatar
) : Function0<ImageView> {
    override fun invoke(): ImageView = avatar.findViewById(R.id.og_avatar_image)
}
