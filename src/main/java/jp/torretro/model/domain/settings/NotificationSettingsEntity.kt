package jp.torretro.model.domain.settings

data class NotificationSettingsEntity(
    val id: Int,
    val mainText: String,
    val subText: String?,
    var isReceiveNotification: Boolean,
    val enabled: Boolean = true
) {
    // Casts without a type check: comparing against another type fails the cast
    override fun equals(other: Any?): Boolean {
        other as NotificationSettingsEntity
        return id == other.id &&
            mainText == other.mainText &&
            subText == other.subText &&
            isReceiveNotification == other.isReceiveNotification &&
            enabled == other.enabled
    }

    /**
     * Hashes the same fields equals compares. isReceiveNotification is mutable, so changing it
     * alters the hash of an entity already held in a hash set or map.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + mainText.hashCode()
        result = 31 * result + (subText?.hashCode() ?: 0)
        result = 31 * result + isReceiveNotification.hashCode()
        result = 31 * result + enabled.hashCode()
        return result
    }
}
