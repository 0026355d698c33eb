/*
 * Reads and writes rows of the home table through one RoomDatabase. The three write methods share
 * one sequence: sync invalidation triggers on the writable database and open a transaction. That
 * transaction is non-exclusive when write-ahead logging is on and exclusive otherwise. The work
 * runs, the transaction is marked successful, and it ends in finally. countByUser is a blocking
 * read, and getHomeItems passes its query to CoroutinesRoom for suspending execution.
 */
package app.home.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.DatabaseQueries;

import entities.HomeItem;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import queries.QueryCallable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Database access for the [HomeItem] table.
 * replaceHomeItems runs the base implementation inside a single transaction.
 */
public final class HomeDao_Impl extends HomeDao {

    public final RoomDatabase database;
    /**
     * Supplies the INSERT OR REPLACE statement used by insertAll.
     */
    public final HomeInsertAdapter insertAdapter;


    public HomeDao_Impl(RoomDatabase database) {
        this.database = database;

        // The check runs after the field is assigned, so a null database fails here before any
        // adapter or statement is built.
        Intrinsics.checkNotNull(database, "database");
        insertAdapter = new HomeInsertAdapter(database);
        new HomeDeleteAllStatement(database);
        new HomeDeleteByUserStatement(database);
    }

    @Override
    public final void insertAll(List<HomeItem> items) throws CloneNotSupportedException {
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.assertNotMainThread();
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        database.getInvalidationTracker().syncTriggers$room_runtime_release(db);
        if (db.isWriteAheadLoggingEnabled()) {
            db.beginTransactionNonExclusive();
        } else {
            db.beginTransaction();
        }
        try {
            // All items go in under one transaction, so an exception part way through leaves none
            // of them committed.
            insertAdapter.insert(items);
            database.getOpenHelper().getWritableDatabase().setTransactionSuccessful();
        } finally {
            // Runs on success and failure alike; if setTransactionSuccessful was not reached, the
            // transaction is rolled back.
            database.endTransaction();
        }
    }

    @Override
    public final int countByUser(String hashUserId) {
        final String _sql = "SELECT COUNT(*) FROM home WHERE hash_user_id = ?";
        // Acquired with one bind slot and released in finally, so the query object can go back to
        // Room's shared pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, hashUserId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DatabaseQueries.query(database,_statement);
        try {
            final int _result;
            // COUNT(*) yields one row, but an empty cursor still maps to 0 instead of failing.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final void replaceHomeItems(String hashUserId, List<HomeItem> items, String categoryName) throws CloneNotSupportedException {
        database.assertNotMainThread();
        database.assertNotMainThread();
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        database.getInvalidationTracker().syncTriggers$room_runtime_release(db);
        if (db.isWriteAheadLoggingEnabled()) {
            db.beginTransactionNonExclusive();
        } else {
            db.beginTransaction();
        }
        try {
            // Whatever the base implementation does with these arguments commits or rolls back as
            // one unit.
            super.replaceHomeItems(hashUserId, items, categoryName);
            database.getOpenHelper().getWritableDatabase().setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void deleteMissingByCategory(String hashUserId, String categoryName, ArrayList<String> names) throws CloneNotSupportedException {
        database.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM home WHERE hash_user_id = ? AND category_name = ? AND name NOT IN (");
        final int _inputSize = names.size();
        // One placeholder per name, separated by commas
        for (int _i = 0; _i < _inputSize; _i++) {
            _stringBuilder.append("?");
            if (_i < _inputSize - 1) {
                _stringBuilder.append(",");
            }
        }
        // For names [a, b, c] the SQL ends with "name NOT IN (?,?,?)"; an empty list gives "NOT IN
        // ()".
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        Intrinsics.checkNotNull(_sql, "sql");
        database.assertNotMainThread();
        database.assertNotSuspendingTransaction();
        SupportSQLiteDatabase _db = database.getOpenHelper().getWritableDatabase();
        // The statement is compiled and bound before the transaction begins; only its execution
        // runs inside it.
        final SupportSQLiteStatement _stmt = _db.compileStatement(_sql);
        // Binding order follows the placeholders: 1 is hashUserId, 2 is categoryName, then names
        // from 3, so three names take slots 3, 4 and 5.
        int _argIndex = 1;
            _stmt.bindString(_argIndex, hashUserId);
            _argIndex++;
            _stmt.bindString(_argIndex, categoryName);
            _argIndex++;
        int _item = _argIndex;
        for (String name : names) {
            final String _tmp = (String) name;
            _stmt.bindString(_item, _tmp);
            _item++;
        }
        database.assertNotMainThread();
        database.assertNotMainThread();
        final SupportSQLiteDatabase db= database.getOpenHelper().getWritableDatabase();
        database.getInvalidationTracker().syncTriggers$room_runtime_release(db);
        if (db.isWriteAheadLoggingEnabled()) {
            db.beginTransactionNonExclusive();
        } else {
            db.beginTransaction();
        }
        try {
            // Removes rows of this user and category whose name is not in names; matching rows
            // stay.
            _stmt.executeUpdateDelete();
            database.getOpenHelper().getWritableDatabase().setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final Object getHomeItems(final String hashUserId, final Continuation<? super List<HomeItem>> continuation) {
        // Rows are sorted by order_position ascending, the value the insert adapter binds at
        // position 3.
        final String _sql = "SELECT * FROM home WHERE hash_user_id = ? ORDER BY order_position ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, hashUserId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        final QueryCallable _callable = new QueryCallable(1, this, _statement);
        // Inside an open transaction the query runs on the calling thread; otherwise on the
        // database's query executor, and cancelling the coroutine cancels the query.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, _callable, (Continuation) continuation);
    }

    public static final class HomeInsertAdapter extends EntityInsertionAdapter<HomeItem> {
        @Override
        public final String createQuery() {
            // OR REPLACE makes a row that conflicts on a primary or unique key replace the
            // existing one instead of failing the insert.
            return "INSERT OR REPLACE INTO `home` (`id`,`hash_user_id`,`order_position`,`name`,`link`,`icon`,`device_width_type`,`category_name`,`caption`) VALUES (?,?,?,?,?,?,?,?,?)";
        }

        public HomeInsertAdapter(final RoomDatabase database) {
            super(database);
        }

        @Override
        public final void bind(final SupportSQLiteStatement statement, final HomeItem entity) {
            // Positions 1 to 9 follow the column list in createQuery; changing one without the
            // other writes values into the wrong columns.
            statement.bindString(1, entity.id);
            statement.bindString(2, entity.hashUserId);
            statement.bindLong(3, entity.orderPosition);
            statement.bindString(4, entity.name);
            statement.bindString(5, entity.link);
            statement.bindString(6, entity.icon);
            statement.bindLong(7, entity.deviceWidthType);
            statement.bindString(8, entity.categoryName);
            statement.bindString(9, entity.caption);
        }
    }

    public static final class HomeDeleteAllStatement extends SharedSQLiteStatement {
        @Override
        public final String createQuery() {
            final String _query = "DELETE FROM home";
            return _query;
        }

        public HomeDeleteAllStatement(final RoomDatabase database) {
            super(database);
        }

    }

    public static final class HomeDeleteByUserStatement extends SharedSQLiteStatement {
        @Override
        public final String createQuery() {
            // Takes a single parameter, the user hash, bound at position 1.
            final String _query = "DELETE FROM home WHERE hash_user_id = ?";
            return _query;
        }

        public HomeDeleteByUserStatement(final RoomDatabase database) {
            super(database);
        }

    }

}
