package jp.torretro.model.domain.notification

/**
 * isRead can change in place; items with identical fields still compare unequal.
 */
data class InformationListItemEntity(
    var isRead: Boolean,
    val id: Int,
    val category: Int?,
    val title: String,
    val date: String,
    val fromName: String?,
    val notificationMasterId: Int,
    val infoType: Int,
    val infoIcon: String,
    val infoValue: String?
) {
    // Equality is by identity, not by the data class fields.
    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }
}
