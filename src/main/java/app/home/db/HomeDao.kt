package app.home.db

import entities.HomeItem

/**
 * The queries on the table `home`; HomeDao_Impl runs them.
 */
abstract class HomeDao {
    @Throws(CloneNotSupportedException::class)
    abstract fun insertAll(items: List<HomeItem>)

    abstract fun countByUser(hashUserId: String): Int

    @Throws(CloneNotSupportedException::class)
    abstract fun deleteMissingByCategory(hashUserId: String, categoryName: String, names: ArrayList<String>)

    abstract suspend fun getHomeItems(hashUserId: String): List<HomeItem>

    /**
     * Replaces the user's items of one category: the ones no longer listed go, the others are
     * written over.
     */
    @Throws(CloneNotSupportedException::class)
    open fun replaceHomeItems(hashUserId: String, items: List<HomeItem>, categoryName: String) {
        deleteMissingByCategory(hashUserId, categoryName, ArrayList(items.map { it.name }))
        insertAll(items)
    }
}
