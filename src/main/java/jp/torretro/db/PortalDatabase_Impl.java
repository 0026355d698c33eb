/*
 * Wires the portal database into Room. createOpenHelper builds the helper that creates or drops
 * the single `home` table at schema version 1. The invalidation tracker watches that table, and
 * portalDao lazily builds one HomeDao that every caller shares. onOpen keeps the opened database
 * before the tracker is initialised on it.
 */
package jp.torretro.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.home.db.HomeDao;
import app.home.db.HomeDao_Impl;

import java.util.HashMap;

/**
 * The Room implementation of PortalDatabase (what Room's compiler would write): the table `home`
 * and its DAO.
 */
public final class PortalDatabase_Impl extends PortalDatabase {
  private static final String CREATE_HOME = "CREATE TABLE IF NOT EXISTS `home` (`id` TEXT NOT NULL, "
      + "`hash_user_id` TEXT NOT NULL, `order_position` INTEGER NOT NULL, `name` TEXT NOT NULL, "
      + "`link` TEXT NOT NULL, `icon` TEXT NOT NULL, `device_width_type` INTEGER NOT NULL, "
      + "`category_name` TEXT NOT NULL, `caption` TEXT NOT NULL, PRIMARY KEY(`id`))";

  private volatile HomeDao homeDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL(CREATE_HOME);
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `home`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    };
    // The same identity hash is passed as both the current and the legacy hash; Room compares it
    // with the hash stored in the database file at open.
    RoomOpenHelper helper = new RoomOpenHelper(config, delegate, "portal-home-1", "portal-home-1");
    return config.sqliteOpenHelperFactory.create(
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(helper).build());
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only `home` is tracked, with no shadow tables or views.
    return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "home");
  }

  @Override
  public void clearAllTables() {
    // Deletes every row but keeps the table, unlike dropAllTables.
    getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `home`");
  }

  @Override
  public HomeDao portalDao() {
    // Double-checked locking: the volatile field lets the first, unlocked check see a fully built
    // DAO, and the check inside the lock keeps two threads from each creating one.
    if (homeDao == null) {
      synchronized (this) {
        if (homeDao == null) {
          homeDao = new HomeDao_Impl(this);
        }
      }
    }
    return homeDao;
  }
}
