package app.database

import android.database.Cursor

import s2.k_2
import s2.m_2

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
    fun query(db: k_2, sqLiteQuery: m_2): Cursor {
        return db.j(sqLiteQuery, null)
    }

}
