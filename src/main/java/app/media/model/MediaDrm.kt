package app.media.model

import android.os.Parcelable

/** The DRM settings of a media item (the community's streams have none). */
interface MediaDrm : Parcelable
