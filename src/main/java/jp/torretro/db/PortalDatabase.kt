package jp.torretro.db

import androidx.room.RoomDatabase
import dao.PortalDao

/**
 * Abstract so Room can generate the implementation and the portalDao() body.
 */
abstract class PortalDatabase : RoomDatabase() {
    abstract fun portalDao(): PortalDao
}
