package app.home.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import builders.CoroutineBuilders;

import continuations.CoroutineContinuations;

import coroutines.CancellableContinuationImpl;
import coroutines.CoroutineDispatcher;
import coroutines.DeferredJob;
import coroutines.GlobalCoroutineScope;

import app.database.DatabaseQueries;

import entities.HomeItem;

import executors.ExecutorDispatchers;

import app.kotlin.internal.KotlinIntrinsics;

import kotlin.coroutines.Continuation;

import queries.QueryCallable;

import room.CallableCoroutine;
import room.CancelHandler;
import room.EntityInsertionAdapter;
import room.RoomDatabase;
import room.RoomSQLiteQuery;
import room.SharedSQLiteStatement;
import room.TransactionElement;

import sqlite.SupportSQLiteDatabase;
import sqlite.SupportSQLiteStatement;

import suspension.CoroutineSuspendMarker;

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
    public final HomeInsertAdapter insertAdapter;


    public HomeDao_Impl(RoomDatabase database) {
        this.database = database;

        // The null check comes after the assignment; a null database throws here before any
        // adapter is built.
        KotlinIntrinsics.checkNotNull(database, "database");
        insertAdapter = new HomeInsertAdapter(database);
        new HomeDeleteAllStatement(database);
        new HomeDeleteByUserStatement(database);
    }

    @Override
    public final void insertAll(List<HomeItem> items) throws CloneNotSupportedException {
        // The assertions run before the writable database is opened, so a rejected call opens
        // nothing.
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.assertNotMainThread();
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        database.invalidationTracker.syncTriggers(db);
        // In write-ahead logging mode a non-exclusive transaction lets other connections keep
        // reading during the write.
        if (db.isWriteAheadLoggingEnabled()) {
            db.beginTransactionNonExclusive();
        } else {
            db.beginTransaction();
        }
        // All items go in one transaction; if any insert throws, success is never marked and the
        // whole batch is rolled back.
        try {
            insertAdapter.insert(items);
            database.getOpenHelper().getWritableDatabase().setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final int countByUser(String hashUserId) {
        // COUNT(*) always yields one row; the zero fallback still covers an empty cursor.
        final String _sql = "SELECT COUNT(*) FROM home WHERE hash_user_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql);
        int _argIndex = 1;
        _statement.bindString(_argIndex, hashUserId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DatabaseQueries.query(database,_statement);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // The cursor and acquired statement are released even when reading throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final void replaceHomeItems(String hashUserId, List<HomeItem> items, String categoryName) throws CloneNotSupportedException {
        database.assertNotMainThread();
        database.assertNotMainThread();
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        database.invalidationTracker.syncTriggers(db);
        if (db.isWriteAheadLoggingEnabled()) {
            db.beginTransactionNonExclusive();
        } else {
            db.beginTransaction();
        }
        // The base implementation's steps share one transaction, so a partial replace is rolled
        // back if any step throws.
        try {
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
        // One placeholder per name: three names give "NOT IN (?,?,?)", and an empty list gives
        // "NOT IN ()".
        final int _inputSize = names.size();
        // One placeholder per name, separated by commas
        for (int _i = 0; _i < _inputSize; _i++) {
            _stringBuilder.append("?");
            if (_i < _inputSize - 1) {
                _stringBuilder.append(",");
            }
        }
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        KotlinIntrinsics.checkNotNull(_sql, "sql");
        database.assertNotMainThread();
        database.assertNotSuspendingTransaction();
        SupportSQLiteDatabase _db = database.getOpenHelper().getWritableDatabase();
        // The statement is compiled and bound before the transaction starts; only its execution
        // runs inside it.
        final SupportSQLiteStatement _stmt = _db.compileStatement(_sql);
        // Binding follows the SQL order: user id at 1, category at 2, names from 3 on, so two
        // names take 3 and 4.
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
        database.invalidationTracker.syncTriggers(db);
        if (db.isWriteAheadLoggingEnabled()) {
            db.beginTransactionNonExclusive();
        } else {
            db.beginTransaction();
        }
        try {
            // If the delete throws, success is not marked and the transaction ends without
            // committing.
            _stmt.executeUpdateDelete();
            database.getOpenHelper().getWritableDatabase().setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final Object getHomeItems(final String hashUserId, final Continuation<? super List<HomeItem>> continuation) {
        final String _sql = "SELECT * FROM home WHERE hash_user_id = ? ORDER BY order_position ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql);
        int _argIndex = 1;
        _statement.bindString(_argIndex, hashUserId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        final QueryCallable _callable = new QueryCallable(1, this, _statement);
        final RoomDatabase _database = database;
        final SupportSQLiteDatabase _openDatabase = _database.sqliteDatabase;
        Object result;
        // Inside an open transaction the query runs on the calling thread and its result is
        // returned directly.
        if (_openDatabase != null && _openDatabase.isOpen()
                && _database.getOpenHelper().getWritableDatabase().inTransaction()) {
            // Already inside a transaction: run the query directly
            result = _callable.call();
        } else {
            TransactionElement transactionElement = continuation.getContext().get(TransactionElement.KEY);
            Map<String, Object> backingFieldMap = _database.backingFieldMap;
            // The dispatcher wrapping the query executor is built once and cached under
            // "QueryDispatcher" in backingFieldMap for later queries.
            Object dispatcher = backingFieldMap.get("QueryDispatcher");
            if (dispatcher == null) {
                Executor executor = _database.internalQueryExecutor;
                if (executor == null) {
                    // A missing executor is reported as an uninitialized internalQueryExecutor.
                    KotlinIntrinsics.throwUninitializedProperty("internalQueryExecutor");
                    throw null;
                }
                dispatcher = ExecutorDispatchers.from(executor);
                backingFieldMap.put("QueryDispatcher", dispatcher);
            }
            CoroutineDispatcher queryDispatcher = (CoroutineDispatcher) dispatcher;
            CancellableContinuationImpl<Object> cancellable =
                    new CancellableContinuationImpl<>(1, CoroutineContinuations.intercepted(continuation));
            cancellable.initCancellability();
            DeferredJob job = CoroutineBuilders.launch(GlobalCoroutineScope.INSTANCE, queryDispatcher, null,
                    new CallableCoroutine(_callable, cancellable, null), 2);
            // Cancelling the coroutine triggers the handler holding both the cancellation signal
            // and the launched job.
            cancellable.invokeOnCancellation(new CancelHandler(_cancellationSignal, job));
            result = cancellable.getResult();
            CoroutineSuspendMarker suspended = CoroutineSuspendMarker.COROUTINE_SUSPENDED;
        }
        return result;
    }

    public static final class HomeInsertAdapter extends EntityInsertionAdapter {
        @Override
        public final String createQuery() {
            // OR REPLACE makes a conflicting row be replaced instead of failing the batch.
            return "INSERT OR REPLACE INTO `home` (`id`,`hash_user_id`,`order_position`,`name`,`link`,`icon`,`device_width_type`,`category_name`,`caption`) VALUES (?,?,?,?,?,?,?,?,?)";
        }

        public HomeInsertAdapter(final RoomDatabase database) {
            super(database);
        }

        @Override
        public final void bind(final SupportSQLiteStatement statement, final Object item) {
            final HomeItem entity = (HomeItem) item;
            // Bind indexes 1 to 9 must match the column order in createQuery.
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
            final String _query = "DELETE FROM home WHERE hash_user_id = ?";
            return _query;
        }

        public HomeDeleteByUserStatement(final RoomDatabase database) {
            super(database);
        }

    }

}
