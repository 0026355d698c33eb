@file:JvmName("ProfileIds")

package app.messaging

import jp.torretro.model.domain.profile.ProfileEntity

/** The profile's hash user id as text (Java cannot call the value-class getter). */
fun hashUserIdOf(profile: ProfileEntity): String = profile.hashUserId.id
