/*
 * Community record on top of OGObject; allowPayments and isPublic start as false, while every
 * other field starts as null.
 */
package life.ongo.android.app.models.api.community

import com.squareup.moshi.JsonClass

import life.ongo.android.app.models.api.common.OGObject

@JsonClass(generateAdapter = true)
class OGCommunity : OGObject() {
	var allowPayments: Boolean? = false
	var data: String? = null
	var identifier: String? = null
	var info: String? = null
	var name: String? = null
	var type: OGCommunityType? = null
	var isPublic: Boolean? = false
}
