/*
 * Data class bundling four nested objects; equality and copy work field by field.
 */
package jp.torretro.api.model

data class Url(
    val terms: Terms,
    val faq: Faq,
    val about_notification: AboutNotification,
    val guide: Guide
)
