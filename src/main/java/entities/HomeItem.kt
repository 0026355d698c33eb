package entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A home or partner menu item of one user, cached in the table `home`.
 */
@Entity(tableName = "home")
data class HomeItem(
    @JvmField @PrimaryKey val id: String,
    @JvmField @ColumnInfo(name = "hash_user_id") val hashUserId: String,
    @JvmField @ColumnInfo(name = "order_position") val orderPosition: Int,
    @JvmField val name: String,
    @JvmField val link: String,
    @JvmField val icon: String,
    @JvmField @ColumnInfo(name = "device_width_type") val deviceWidthType: Int,
    @JvmField @ColumnInfo(name = "category_name") val categoryName: String,
    @JvmField val caption: String,
)
