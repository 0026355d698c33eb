package app.database

import android.database.Cursor

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * データベースクエリ実行ユーティリティ
 */
object DatabaseQueries {

    /**
     * データベースにクエリを実行
     *
     * @param db クエリを実行するデータベース
     * @param sqLiteQuery 実行するクエリ
     * @return Cursor 実行結果
     */
    @JvmStatic
    fun query(db: RoomDatabase, sqLiteQuery: SupportSQLiteQuery): Cursor {
        return db.query(sqLiteQuery, null)
    }

}
