/*
 * Carries an emergency message as an existence flag, a title and text, a nullable url, and
 * launch_app.
 */
package jp.torretro.model.domain.verification

data class EmergencyMessageEntity(
    val emergencyMessageExists: Boolean,
    val title: String,
    val message: String,
    val url: String?,
    val launch_app: Boolean,
)
