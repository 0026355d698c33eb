/*
 * Holds one notification setting. Its equality and hash cover all five fields, and
 * isReceiveNotification is the only mutable one, so toggling it changes both the hash and whether
 * the entity equals an earlier copy.
 */
package jp.torretro.model.domain.settings

data class NotificationSettingsEntity(
    val id: Int,
    val mainText: String,
    val subText: String?,
    var isReceiveNotification: Boolean,
    val enabled: Boolean = true
) {
    // Returns false for null or another type before comparing fields
    override fun equals(other: Any?): Boolean {
        if (other !is NotificationSettingsEntity) return false
        return id == other.id &&
            mainText == other.mainText &&
            subText == other.subText &&
            isReceiveNotification == other.isReceiveNotification &&
            enabled == other.enabled
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + mainText.hashCode()
        // A null subText adds 0, so it hashes the same way each time.
        result = 31 * result + (subText?.hashCode() ?: 0)
        result = 31 * result + isReceiveNotification.hashCode()
        result = 31 * result + enabled.hashCode()
        return result
    }
}
