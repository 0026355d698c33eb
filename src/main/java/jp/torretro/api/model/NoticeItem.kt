/*
 * Holds one notice; being Serializable, it can pass through Java serialization.
 */
package jp.torretro.api.model

import java.io.Serializable

data class NoticeItem(
    val release_date: String,
    val notice_id: String,
    val title: String,
    val message: String,
    val link: String
) : Serializable
