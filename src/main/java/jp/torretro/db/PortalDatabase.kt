/*
 * Room database base whose helpers forward calls, keyed by a hashed user id, to the HomeDao
 * imported here as PortalDao.
 */
package jp.torretro.db

import androidx.room.RoomDatabase
import app.home.db.HomeDao as PortalDao
import entities.HomeItem

abstract class PortalDatabase : RoomDatabase() {
    abstract fun portalDao(): PortalDao

    /**
     * Calls portalDao() on every access, and Room's generated subclass supplies the
     * implementation.
     */
    val dao: PortalDao get() = portalDao()

    fun saveItems(hashUserId: String, items: List<HomeItem>, categoryName: String) =
        dao.replaceHomeItems(hashUserId, items, categoryName)

    fun countItems(hashUserId: String): Int = dao.countByUser(hashUserId)
}
