/*
 * Runs one prepared Room statement against the DAO's database and turns each cursor row into a
 * HomeItem, returning them in cursor order. Columns are looked up by name on every row, so a
 * missing column throws IllegalArgumentException rather than reading the wrong field.
 */
package queries

import androidx.room.RoomSQLiteQuery
import app.database.DatabaseQueries
import app.home.db.HomeDao_Impl
import entities.HomeItem
import java.util.concurrent.Callable

/**
 * Runs a query on the table `home` and reads each row into a HomeItem.
 */
class QueryCallable(
    private val kind: Int,
    private val dao: HomeDao_Impl,
    private val statement: RoomSQLiteQuery
) : Callable<List<HomeItem>> {
    override fun call(): List<HomeItem> {
        val cursor = DatabaseQueries.query(dao.database, statement)
        try {
            // The list is sized from the row count, so it does not grow while reading; zero rows
            // give an empty list.
            val items = ArrayList<HomeItem>(cursor.count)
            while (cursor.moveToNext()) {
                items.add(
                    HomeItem(
                        cursor.getString(cursor.getColumnIndexOrThrow("id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("hash_user_id")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("order_position")),
                        cursor.getString(cursor.getColumnIndexOrThrow("name")),
                        cursor.getString(cursor.getColumnIndexOrThrow("link")),
                        cursor.getString(cursor.getColumnIndexOrThrow("icon")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("device_width_type")),
                        cursor.getString(cursor.getColumnIndexOrThrow("category_name")),
                        cursor.getString(cursor.getColumnIndexOrThrow("caption")),
                    )
                )
            }
            return items
        } finally {
            // This runs on success and on error alike. The statement is released here too, so each
            // instance serves a single call.
            cursor.close()
            statement.release()
        }
    }
}
