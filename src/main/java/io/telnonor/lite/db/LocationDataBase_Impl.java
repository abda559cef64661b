package io.telnonor.lite.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import io.telnonor.lite.db.dao.RunningLocationDao;
import io.telnonor.lite.db.dao.RunningLocationDao_Impl;
import io.telnonor.lite.map.db.dao.TrackDao;
import io.telnonor.lite.map.db.dao.TrackDao_Impl;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocationDataBase_Impl extends LocationDataBase {
  private volatile TrackDao _trackDao;

  private volatile RunningLocationDao _runningLocationDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `TRACK` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` INTEGER NOT NULL, `lng` REAL NOT NULL, `lat` REAL NOT NULL, `show_lng` REAL NOT NULL, `show_lat` REAL NOT NULL, `speed` REAL NOT NULL, `dataTime` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `running_location` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `show_latitude` REAL NOT NULL, `show_longitude` REAL NOT NULL, `timestamp` INTEGER NOT NULL, `speed` INTEGER NOT NULL, `serial` INTEGER NOT NULL, `running_id` INTEGER NOT NULL, `start_running_osm_id` INTEGER NOT NULL, `is_upload` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `TRACK_SYNC` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` INTEGER NOT NULL, `time` TEXT NOT NULL, `completelyReturn` INTEGER NOT NULL, `minTime` INTEGER, `maxTime` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4192a1f3faf06b4a296f0690e39ad8c3')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `TRACK`");
        db.execSQL("DROP TABLE IF EXISTS `running_location`");
        db.execSQL("DROP TABLE IF EXISTS `TRACK_SYNC`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsTRACK = new HashMap<String, TableInfo.Column>(8);
        _columnsTRACK.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTRACK.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTRACK.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTRACK.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTRACK.put("show_lng", new TableInfo.Column("show_lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTRACK.put("show_lat", new TableInfo.Column("show_lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTRACK.put("speed", new TableInfo.Column("speed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTRACK.put("dataTime", new TableInfo.Column("dataTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTRACK = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTRACK = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTRACK = new TableInfo("TRACK", _columnsTRACK, _foreignKeysTRACK, _indicesTRACK);
        final TableInfo _existingTRACK = TableInfo.read(db, "TRACK");
        if (!_infoTRACK.equals(_existingTRACK)) {
          return new RoomOpenHelper.ValidationResult(false, "TRACK(io.telnonor.lite.map.db.entity.TrackEntity).\n"
                  + " Expected:\n" + _infoTRACK + "\n"
                  + " Found:\n" + _existingTRACK);
        }
        final HashMap<String, TableInfo.Column> _columnsRunningLocation = new HashMap<String, TableInfo.Column>(11);
        _columnsRunningLocation.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunningLocation.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunningLocation.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunningLocation.put("show_latitude", new TableInfo.Column("show_latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunningLocation.put("show_longitude", new TableInfo.Column("show_longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunningLocation.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunningLocation.put("speed", new TableInfo.Column("speed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunningLocation.put("serial", new TableInfo.Column("serial", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunningLocation.put("running_id", new TableInfo.Column("running_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunningLocation.put("start_running_osm_id", new TableInfo.Column("start_running_osm_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunningLocation.put("is_upload", new TableInfo.Column("is_upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRunningLocation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRunningLocation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRunningLocation = new TableInfo("running_location", _columnsRunningLocation, _foreignKeysRunningLocation, _indicesRunningLocation);
        final TableInfo _existingRunningLocation = TableInfo.read(db, "running_location");
        if (!_infoRunningLocation.equals(_existingRunningLocation)) {
          return new RoomOpenHelper.ValidationResult(false, "running_location(io.telnonor.lite.db.entity.RunningLocationEntity).\n"
                  + " Expected:\n" + _infoRunningLocation + "\n"
                  + " Found:\n" + _existingRunningLocation);
        }
        final HashMap<String, TableInfo.Column> _columnsTRACKSYNC = new HashMap<String, TableInfo.Column>(6);
        _columnsTRACKSYNC.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTRACKSYNC.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTRACKSYNC.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTRACKSYNC.put("completelyReturn", new TableInfo.Column("completelyReturn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTRACKSYNC.put("minTime", new TableInfo.Column("minTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTRACKSYNC.put("maxTime", new TableInfo.Column("maxTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTRACKSYNC = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTRACKSYNC = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTRACKSYNC = new TableInfo("TRACK_SYNC", _columnsTRACKSYNC, _foreignKeysTRACKSYNC, _indicesTRACKSYNC);
        final TableInfo _existingTRACKSYNC = TableInfo.read(db, "TRACK_SYNC");
        if (!_infoTRACKSYNC.equals(_existingTRACKSYNC)) {
          return new RoomOpenHelper.ValidationResult(false, "TRACK_SYNC(io.telnonor.lite.map.db.entity.TrackSyncEntity).\n"
                  + " Expected:\n" + _infoTRACKSYNC + "\n"
                  + " Found:\n" + _existingTRACKSYNC);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4192a1f3faf06b4a296f0690e39ad8c3", "78fd9c06e7a73c9abfdec0688cfbec51");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TRACK","running_location","TRACK_SYNC");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `TRACK`");
      _db.execSQL("DELETE FROM `running_location`");
      _db.execSQL("DELETE FROM `TRACK_SYNC`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TrackDao.class, TrackDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RunningLocationDao.class, RunningLocationDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public TrackDao getTrackDao() {
    if (_trackDao != null) {
      return _trackDao;
    } else {
      synchronized(this) {
        if(_trackDao == null) {
          _trackDao = new TrackDao_Impl(this);
        }
        return _trackDao;
      }
    }
  }

  @Override
  public RunningLocationDao runningLocationDao() {
    if (_runningLocationDao != null) {
      return _runningLocationDao;
    } else {
      synchronized(this) {
        if(_runningLocationDao == null) {
          _runningLocationDao = new RunningLocationDao_Impl(this);
        }
        return _runningLocationDao;
      }
    }
  }
}
