/*
 * Defines the concrete Room database behind IMDataBase. It creates, drops, validates and clears
 * fourteen SQLite tables, and it hands out eleven DAO objects that are built lazily. When the
 * database opens, createOpenHelper installs a RoomOpenHelper delegate for schema version 36. A new
 * file gets createAllTables. An older file is brought forward by migrations, after which
 * onValidateSchema compares the live tables with the expected layout. The table list appears in
 * five places: the CREATE statements, the DROP statements, the validation maps, the invalidation
 * tracker and clearAllTables. A change to a table or column has to be carried through all five.
 * Every DAO getter passes this instance to its implementation, so all DAOs share one open helper,
 * one transaction state and one invalidation tracker.
 */
package io.telnonor.lite.im.msghub.db;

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

import io.telnonor.lite.im.msghub.db.dao.ContactDao;
import io.telnonor.lite.im.msghub.db.dao.ContactDao_Impl;
import io.telnonor.lite.im.msghub.db.dao.GroupDao;
import io.telnonor.lite.im.msghub.db.dao.GroupDao_Impl;
import io.telnonor.lite.im.msghub.db.dao.GroupMembersDao;
import io.telnonor.lite.im.msghub.db.dao.GroupMembersDao_Impl;
import io.telnonor.lite.im.msghub.db.dao.LinkDataDao;
import io.telnonor.lite.im.msghub.db.dao.LinkDataDao_Impl;
import io.telnonor.lite.im.msghub.db.dao.MessageDao;
import io.telnonor.lite.im.msghub.db.dao.MessageDao_Impl;
import io.telnonor.lite.im.msghub.db.dao.MessageMediaDao;
import io.telnonor.lite.im.msghub.db.dao.MessageMediaDao_Impl;
import io.telnonor.lite.im.msghub.db.dao.SessionDao;
import io.telnonor.lite.im.msghub.db.dao.SessionDao_Impl;
import io.telnonor.lite.im.msghub.db.dao.UserLocationDao;
import io.telnonor.lite.im.msghub.db.dao.UserLocationDao_Impl;
import io.telnonor.lite.im.msghub.db.dao.WordEggCacheDao;
import io.telnonor.lite.im.msghub.db.dao.WordEggCacheDao_Impl;
import io.telnonor.lite.im.msghub.db.dao.WordEggConfigDao;
import io.telnonor.lite.im.msghub.db.dao.WordEggConfigDao_Impl;
import io.telnonor.lite.im.msghub.db.geo.GeoDao;
import io.telnonor.lite.im.msghub.db.geo.GeoDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements the abstract IMDataBase for Room. The eleven volatile fields cache DAO instances. The
 * overrides supply what RoomDatabase calls for: the open helper, the invalidation tracker, the
 * converter map, the migration specs and the migration list.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IMDataBase_Impl extends IMDataBase {
  // Cached ContactDao, null until contactDao() first runs. Because the field is volatile, the
  // unsynchronized fast-path read in the getter sees a fully constructed object when another
  // thread published it inside the synchronized block.
  private volatile ContactDao _contactDao;

  // Filled once by sessionDao(). Like every DAO field here, it is written only inside
  // synchronized(this) and read without a lock.
  private volatile SessionDao _sessionDao;

  // Filled once by messageDao(). That one instance then serves all callers for the lifetime of
  // this database object.
  private volatile MessageDao _messageDao;

  // Filled once by messageMediaDao(). It is never reset, so the same DAO outlives clearAllTables
  // and keeps working on the emptied tables.
  private volatile MessageMediaDao _messageMediaDao;

  // Filled once by linkDataDao() and then only read.
  private volatile LinkDataDao _linkDataDao;

  // Filled once by userLocationDao(). It follows the same publish-once rule as the fields above.
  private volatile UserLocationDao _userLocationDao;

  // Filled once by groupDao() and then only read.
  private volatile GroupDao _groupDao;

  // Filled once by groupMembersDao() and then only read.
  private volatile GroupMembersDao _groupMembersDao;

  // Cached GeoDao. Its interface and implementation come from the db.geo package rather than
  // db.dao, but it is created and published exactly like the others.
  private volatile GeoDao _geoDao;

  // Cached word-egg config DAO, exposed through getWordEggConfigDao() rather than a plain
  // property-style name. Creation is lazy and happens once, as for the other fields.
  private volatile WordEggConfigDao _wordEggConfigDao;

  // Cached word-egg cache DAO, exposed through getWordEggCacheDao(). It is filled under the same
  // shared lock as every other DAO field.
  private volatile WordEggCacheDao _wordEggCacheDao;

  // Builds the SQLite open helper for this database. The RoomOpenHelper callback carries the
  // schema delegate defined inline. The helper object comes from the factory held in the
  // configuration. The delegate methods run when that helper opens the database file.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 36 passed to Delegate is the schema version that the file is brought to. The two strings
    // following the delegate are the identity hash and the legacy hash. RoomOpenHelper compares
    // them with the hash stored in room_master_table when the file opens. createAllTables writes
    // the first of them, so that literal and the first hash argument must stay identical.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(36) {
      // Runs for a new, empty database file. It also runs after dropAllTables when RoomOpenHelper
      // falls back to destructive recreation. Every statement uses IF NOT EXISTS, so running it
      // again over a partly built schema skips existing objects instead of failing. The index
      // names written here are the same names onValidateSchema expects.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // uid is the only primary-key column and has no AUTOINCREMENT, so rows are keyed by the
        // user id the caller supplies. Flag-like columns are INTEGER with DEFAULT false, and
        // relation_ship defaults to -1. These DEFAULT texts appear again, spelled the same way, in
        // the validation map, so a change here needs the matching change there.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CONTACT` (`uid` INTEGER NOT NULL, `user_type` INTEGER NOT NULL DEFAULT 0, `nickname` TEXT, `avatar` TEXT, `intro` TEXT, `online` INTEGER NOT NULL, `gender` INTEGER NOT NULL, `relation` INTEGER NOT NULL, `req_id` INTEGER NOT NULL, `block_type` INTEGER NOT NULL DEFAULT 0, `star` INTEGER NOT NULL DEFAULT 0, `remark_name` TEXT NOT NULL DEFAULT '', `has_unread_now` INTEGER NOT NULL DEFAULT false, `is_mute` INTEGER NOT NULL DEFAULT false, `user_sys_status` INTEGER NOT NULL DEFAULT 0, `say_hi` INTEGER NOT NULL DEFAULT 0, `pass_school_list_json` TEXT DEFAULT '', `member_status` INTEGER NOT NULL DEFAULT 0, `member_expire_time` INTEGER NOT NULL DEFAULT 0, `relation_ship` INTEGER NOT NULL DEFAULT -1, `im_background_pic_path` TEXT DEFAULT '', `set_temp_fence` INTEGER NOT NULL DEFAULT 0, `offline_invite_time` INTEGER NOT NULL DEFAULT 0, `not_location_invite_time` INTEGER NOT NULL DEFAULT 0, `auto_play_voice` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`uid`))");
        // Non-unique index with columns in the order uid, relation, req_id. Validation compares
        // this column order, so reordering the columns in only one place makes the open fail.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_CONTACT_uid_relation_req_id` ON `CONTACT` (`uid`, `relation`, `req_id`)");
        // One row per user_id. Every other column has a DEFAULT of 0, false or -1, so a plain SQL
        // insert that names only user_id still yields a complete row. No foreign key ties user_id
        // to CONTACT.uid; the two tables are linked only by equal values.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CONTACT_EXTENSION` (`user_id` INTEGER NOT NULL, `friend_score` INTEGER NOT NULL DEFAULT 0, `spark_num` INTEGER NOT NULL DEFAULT 0, `spark_light` INTEGER NOT NULL DEFAULT false, `spark_light_time` INTEGER NOT NULL DEFAULT 0, `spark_type` INTEGER NOT NULL DEFAULT -1, `spark_interrupted` INTEGER NOT NULL DEFAULT false, `spark_isShow_widgets_tip_day4` INTEGER NOT NULL DEFAULT false, `spark_isShow_widgets_tip_day6` INTEGER NOT NULL DEFAULT false, `spark_isShow_widgets_tip_day8` INTEGER NOT NULL DEFAULT false, PRIMARY KEY(`user_id`))");
        // Index on the primary-key column user_id. It is listed in the expected index set, so
        // removing it from the DDL alone would fail validation.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_CONTACT_EXTENSION_user_id` ON `CONTACT_EXTENSION` (`user_id`)");
        // id is an AUTOINCREMENT surrogate key, while session_id is the lookup key, made unique by
        // the next index. desc_msg_id, avatar_url, draft, group_avatar and last_read_notice are
        // the only nullable columns. Every other column must be supplied or has a DEFAULT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SESSION` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `session_id` TEXT NOT NULL, `session_type` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `create_at` INTEGER NOT NULL, `avatar_url` TEXT, `draft` TEXT, `state` INTEGER NOT NULL, `update_at` INTEGER NOT NULL, `desc_msg_id` INTEGER, `group_avatar` TEXT, `is_mute` INTEGER NOT NULL, `tips_flag` INTEGER NOT NULL, `is_read_now` INTEGER NOT NULL DEFAULT false, `last_read_notice` TEXT, `syn_msg_status` INTEGER NOT NULL DEFAULT 0, `last_ack_msg_time` INTEGER NOT NULL DEFAULT 0)");
        // Unique on session_id. A second row with an existing session_id is a constraint conflict,
        // and the inserting statement has to resolve it.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_SESSION_session_id` ON `SESSION` (`session_id`)");
        // Ordered (session_type, update_at), so SQLite can use it for queries that constrain
        // session_type and then filter or sort by update_at. A query on update_at alone cannot use
        // it, because update_at is not the leading column.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_SESSION_session_type_update_at` ON `SESSION` (`session_type`, `update_at`)");
        // Pairs cid with uid, with role defaulting to 0. Unlike GROUP_MEMBERS, no primary key or
        // unique index covers (cid, uid), so the same pair can be stored more than once.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SESSION_USER` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cid` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `role` INTEGER NOT NULL DEFAULT 0)");
        // Non-unique index leading with cid. It speeds lookups by cid, or by cid and uid together,
        // but does nothing to stop duplicate pairs.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_SESSION_USER_cid_uid` ON `SESSION_USER` (`cid`, `uid`)");
        // id is an AUTOINCREMENT surrogate, and client_msg_id is the lookup key, unique by the
        // next index. session_id is TEXT and relates to SESSION.session_id only by value, with no
        // foreign key. is_show defaults to true, the only column in this schema with a true
        // default.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MESSAGE` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `client_msg_id` TEXT NOT NULL, `session_id` TEXT NOT NULL, `msg_seq` INTEGER NOT NULL, `msg_type` INTEGER NOT NULL, `content` TEXT NOT NULL, `sender_id` INTEGER NOT NULL, `receiver_id` INTEGER NOT NULL, `session_type` INTEGER NOT NULL, `create_at` INTEGER NOT NULL, `is_read` INTEGER NOT NULL DEFAULT false, `state` INTEGER NOT NULL DEFAULT 0, `has_at_me` INTEGER NOT NULL DEFAULT 0, `is_show` INTEGER NOT NULL DEFAULT true, `reply_client_msg_id` TEXT NOT NULL DEFAULT '', `reply_msg_count` INTEGER NOT NULL DEFAULT 0, `has_show_word_egg` INTEGER NOT NULL DEFAULT false, `is_vip_message` INTEGER NOT NULL DEFAULT false, `voice_is_played` INTEGER NOT NULL DEFAULT false, `voice_is_auto_play` INTEGER NOT NULL DEFAULT false, `voice_is_show_text` INTEGER NOT NULL DEFAULT false)");
        // Unique on client_msg_id. Storing the same client id twice is a constraint conflict
        // rather than a second row.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_MESSAGE_client_msg_id` ON `MESSAGE` (`client_msg_id`)");
        // Five-column index led by session_id, then msg_seq, create_at, is_read and state. Queries
        // that fix session_id can use it. A query that constrains only create_at or state skips
        // the leading column and cannot.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_MESSAGE_session_id_msg_seq_create_at_is_read_state` ON `MESSAGE` (`session_id`, `msg_seq`, `create_at`, `is_read`, `state`)");
        // Rows point at a message through the TEXT column mid. That index is not unique, so one
        // mid can own several media rows. compress_path and thumbnail_url default to an empty
        // string, whereas local_path has no default and must always be given.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MESSAGE_MEDIA` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mid` TEXT NOT NULL, `url` TEXT NOT NULL, `type` INTEGER NOT NULL, `local_path` TEXT NOT NULL, `compress_path` TEXT NOT NULL DEFAULT '', `thumbnail_url` TEXT NOT NULL DEFAULT '', `length` INTEGER NOT NULL, `size` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `upload_size` INTEGER NOT NULL DEFAULT 0, `state` INTEGER NOT NULL DEFAULT 0)");
        // Non-unique index on mid, the column that groups media rows per message.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_MESSAGE_MEDIA_mid` ON `MESSAGE_MEDIA` (`mid`)");
        // Rows keyed by a non-unique TEXT mid. update_at is required with no default, while state
        // falls back to 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LINK_DATA` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mid` TEXT NOT NULL, `type` INTEGER NOT NULL, `link` TEXT NOT NULL, `data` TEXT NOT NULL, `state` INTEGER NOT NULL DEFAULT 0, `update_at` INTEGER NOT NULL)");
        // Non-unique index on mid, so several LINK_DATA rows may share one mid.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_LINK_DATA_mid` ON `LINK_DATA` (`mid`)");
        // uid is the primary key. latitude, longitude and timestamp are REAL or INTEGER NOT NULL,
        // and battery defaults to 0. The other nineteen columns are nullable, so a row may carry
        // only a position and a timestamp.
        db.execSQL("CREATE TABLE IF NOT EXISTS `USER_LOCATION` (`uid` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `timestamp` INTEGER NOT NULL, `battery` INTEGER NOT NULL DEFAULT 0, `allow` INTEGER, `move_effect` INTEGER, `freeze` INTEGER, `stay_id` INTEGER, `stay_time` INTEGER, `temp_place` TEXT, `place_info` TEXT, `in_app` INTEGER, `charging` INTEGER, `position_state` INTEGER, `sleep_time` INTEGER, `sync_time` INTEGER, `timezone` TEXT, `not_share_location_to_me` INTEGER, `share_location_invite_time` INTEGER, `loc_mode` INTEGER, `online_time` INTEGER, `running_state` INTEGER, `inapp_switch_state` INTEGER, PRIMARY KEY(`uid`))");
        // Unique index on the primary-key column uid. It is part of the expected index set, so it
        // must exist for validation to pass.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_USER_LOCATION_uid` ON `USER_LOCATION` (`uid`)");
        // group_id is the primary key without AUTOINCREMENT. session_id is nullable here, although
        // SESSION.session_id is NOT NULL. longitude and latitude are nullable REAL, unlike in
        // USER_LOCATION, where they are required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `GROUP_TABLE` (`group_id` INTEGER NOT NULL, `group_name` TEXT, `group_avatar` TEXT, `session_id` TEXT, `user_count` INTEGER NOT NULL, `full` INTEGER NOT NULL, `intro` TEXT, `owner_id` INTEGER NOT NULL, `is_mute` INTEGER NOT NULL, `is_open_Location` INTEGER NOT NULL, `sync_time` INTEGER NOT NULL, `group_status` INTEGER NOT NULL DEFAULT 0, `user_status` INTEGER NOT NULL DEFAULT 0, `dissolution` INTEGER NOT NULL DEFAULT false, `custom_avatar` TEXT DEFAULT '', `group_notice` TEXT DEFAULT '', `contract` INTEGER NOT NULL DEFAULT false, `contract_change_time` INTEGER, `longitude` REAL, `latitude` REAL, `address_data` TEXT DEFAULT '', `auto_play_voice` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`group_id`))");
        // Unique index on the primary-key column group_id. It is listed in validation, so it must
        // be kept in step with that list.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_GROUP_TABLE_group_id` ON `GROUP_TABLE` (`group_id`)");
        // Non-unique index leading with session_id, then owner_id. It serves lookups that start
        // from a group's session_id.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_GROUP_TABLE_session_id_owner_id` ON `GROUP_TABLE` (`session_id`, `owner_id`)");
        // Composite primary key (group_id, user_id): a user appears at most once per group, and
        // inserting the same pair again is a constraint conflict. All five group_label_* columns
        // are nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `GROUP_MEMBERS` (`group_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `nickname` TEXT, `role` INTEGER NOT NULL, `avatar` TEXT, `is_mute` INTEGER NOT NULL, `is_open_Location` INTEGER NOT NULL, `join_group_time` INTEGER NOT NULL DEFAULT 0, `last_ack_msg_id` INTEGER NOT NULL DEFAULT 0, `last_ack_msg_time` INTEGER NOT NULL DEFAULT 0, `group_label_color` TEXT, `group_label_tag_id` INTEGER, `group_label_icon` TEXT, `group_label_name` TEXT, `group_label_categoryId` INTEGER, `school_list_json` TEXT DEFAULT '', `user_gender` INTEGER NOT NULL DEFAULT 0, `group_member_status` INTEGER NOT NULL DEFAULT 0, `group_member_expire_time` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`group_id`, `user_id`))");
        // Non-unique index on the same two columns as the primary key. The expected index set
        // includes it.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_GROUP_MEMBERS_group_id_user_id` ON `GROUP_MEMBERS` (`group_id`, `user_id`)");
        // AUTOINCREMENT id, with geohash and offset_geohash required as TEXT. The index leads with
        // geohash, so equality lookups on geohash can use it, and uid, type and time narrow the
        // match further.
        db.execSQL("CREATE TABLE IF NOT EXISTS `GEO_LOCATION` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` INTEGER NOT NULL, `geohash` TEXT NOT NULL, `offset_geohash` TEXT NOT NULL, `type` INTEGER NOT NULL, `time` INTEGER NOT NULL)");
        // Column order geohash, uid, type, time. Validation checks it, so the order must stay the
        // same in both places.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_GEO_LOCATION_geohash_uid_type_time` ON `GEO_LOCATION` (`geohash`, `uid`, `type`, `time`)");
        // One row per uid. sync_time is required and sync_ver may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `GEO_LOCATION_SYNC_TIME` (`uid` INTEGER NOT NULL, `sync_time` INTEGER NOT NULL, `sync_ver` INTEGER, PRIMARY KEY(`uid`))");
        // Index leading with sync_time, so queries ranging over sync_time can use it, with
        // sync_ver as the second key.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_GEO_LOCATION_SYNC_TIME_sync_time_sync_ver` ON `GEO_LOCATION_SYNC_TIME` (`sync_time`, `sync_ver`)");
        // Table named with its class-style name, unlike the upper-case names above. indexId is the
        // local AUTOINCREMENT key, while id is a separate nullable INTEGER with no uniqueness, so
        // several rows may carry the same id or none. No index is created, matching the empty
        // index set in validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WordEggConfigEntity` (`indexId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER, `type` INTEGER, `timeType` INTEGER, `dayStartTime` INTEGER, `dayEndTime` INTEGER, `startTime` INTEGER, `endTime` INTEGER, `animationType` INTEGER, `langKeywords` TEXT, `resources` TEXT, `updateTime` INTEGER, `langKey` TEXT)");
        // url, cachePath and cacheTime are all required. With no index on url, any lookup by url
        // scans the whole table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WordEggCacheEntity` (`indexId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `cachePath` TEXT NOT NULL, `cacheTime` INTEGER NOT NULL)");
        // room_master_table holds the identity hash. It is absent from dropAllTables, the tracker
        // and clearAllTables, so clearing rows never touches it.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE against one fixed primary-key value keeps a single row. Running this
        // again overwrites the stored hash instead of adding a row. The literal must equal the
        // first hash argument passed to RoomOpenHelper.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fb32894480c27d39f7dd14e624d11011')");
      }

      // Drops all fourteen tables, then notifies each registered callback through
      // onDestructiveMigration. RoomOpenHelper calls it when no migration path exists and
      // destructive fallback is allowed, and then calls createAllTables, so every local row is
      // lost. Indices are dropped together with their tables, so no DROP INDEX is needed.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `CONTACT`");
        db.execSQL("DROP TABLE IF EXISTS `CONTACT_EXTENSION`");
        db.execSQL("DROP TABLE IF EXISTS `SESSION`");
        db.execSQL("DROP TABLE IF EXISTS `SESSION_USER`");
        db.execSQL("DROP TABLE IF EXISTS `MESSAGE`");
        db.execSQL("DROP TABLE IF EXISTS `MESSAGE_MEDIA`");
        db.execSQL("DROP TABLE IF EXISTS `LINK_DATA`");
        db.execSQL("DROP TABLE IF EXISTS `USER_LOCATION`");
        db.execSQL("DROP TABLE IF EXISTS `GROUP_TABLE`");
        db.execSQL("DROP TABLE IF EXISTS `GROUP_MEMBERS`");
        db.execSQL("DROP TABLE IF EXISTS `GEO_LOCATION`");
        db.execSQL("DROP TABLE IF EXISTS `GEO_LOCATION_SYNC_TIME`");
        db.execSQL("DROP TABLE IF EXISTS `WordEggConfigEntity`");
        db.execSQL("DROP TABLE IF EXISTS `WordEggCacheEntity`");
        // mCallbacks is null when no RoomDatabase.Callback was registered. The same guard appears
        // in onCreate and onOpen.
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs after a new schema is created. It forwards the same database handle to each
      // registered callback's onCreate, in registration order.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs each time the file is opened, after any creation or migration. mDatabase is stored
      // first, and the invalidation tracker is initialized on this same handle. Both happen before
      // the user onOpen callbacks, so any writes those callbacks make happen after tracking is set
      // up.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Before migrations run, removes the FTS sync triggers Room keeps in the database through
      // DBUtil.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Left empty. This schema declares no FTS tables and no views, so nothing has to be rebuilt
      // after migrating.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Checks the fourteen tables in the order they are created. For each one it builds an
      // expected TableInfo from literals and compares it with TableInfo.read on the live file. It
      // returns at the first mismatch with a message naming the entity class, the expected layout
      // and what was found. A migration that left MESSAGE without voice_is_show_text, for example,
      // would fail here and name MessageEntity.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Capacity 25 equals the number of CONTACT columns added below. Each Column records the
        // name, declared type, not-null flag, position in the primary key (0 for none, 1 for the
        // first key column) and the default text as written in the DDL.
        final HashMap<String, TableInfo.Column> _columnsCONTACT = new HashMap<String, TableInfo.Column>(25);
        _columnsCONTACT.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCONTACT.put("user_type", new TableInfo.Column("user_type", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsCONTACT.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCONTACT.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCONTACT.put("intro", new TableInfo.Column("intro", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCONTACT.put("online", new TableInfo.Column("online", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCONTACT.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCONTACT.put("relation", new TableInfo.Column("relation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCONTACT.put("req_id", new TableInfo.Column("req_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCONTACT.put("block_type", new TableInfo.Column("block_type", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsCONTACT.put("star", new TableInfo.Column("star", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsCONTACT.put("remark_name", new TableInfo.Column("remark_name", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        // Defaults are kept as the literal DEFAULT text, including quotes where the DDL has them,
        // so "false" and "''" must match the CREATE statement character for character.
        _columnsCONTACT.put("has_unread_now", new TableInfo.Column("has_unread_now", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsCONTACT.put("is_mute", new TableInfo.Column("is_mute", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsCONTACT.put("user_sys_status", new TableInfo.Column("user_sys_status", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsCONTACT.put("say_hi", new TableInfo.Column("say_hi", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsCONTACT.put("pass_school_list_json", new TableInfo.Column("pass_school_list_json", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsCONTACT.put("member_status", new TableInfo.Column("member_status", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsCONTACT.put("member_expire_time", new TableInfo.Column("member_expire_time", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        // -1 is held as the string "-1" here and as DEFAULT -1 in the DDL. Changing it on one side
        // only produces a mismatch for CONTACT.
        _columnsCONTACT.put("relation_ship", new TableInfo.Column("relation_ship", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        _columnsCONTACT.put("im_background_pic_path", new TableInfo.Column("im_background_pic_path", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsCONTACT.put("set_temp_fence", new TableInfo.Column("set_temp_fence", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsCONTACT.put("offline_invite_time", new TableInfo.Column("offline_invite_time", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsCONTACT.put("not_location_invite_time", new TableInfo.Column("not_location_invite_time", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsCONTACT.put("auto_play_voice", new TableInfo.Column("auto_play_voice", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        // No table in this schema declares foreign keys, so every expected foreign-key set is
        // empty, and the live table must report none either.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCONTACT = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCONTACT = new HashSet<TableInfo.Index>(1);
        // The Index arguments are the name, the unique flag, the columns in key order, and one
        // sort order per column. A live index with the same name but a different column order
        // compares unequal.
        _indicesCONTACT.add(new TableInfo.Index("index_CONTACT_uid_relation_req_id", false, Arrays.asList("uid", "relation", "req_id"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoCONTACT = new TableInfo("CONTACT", _columnsCONTACT, _foreignKeysCONTACT, _indicesCONTACT);
        // TableInfo.read reads the live table's columns, foreign keys and indices from the open
        // database. A table missing from the file reads back with no columns, so the comparison
        // fails.
        final TableInfo _existingCONTACT = TableInfo.read(db, "CONTACT");
        if (!_infoCONTACT.equals(_existingCONTACT)) {
          // The message pairs the table name with its entity class, so the failure points at the
          // class whose fields changed.
          return new RoomOpenHelper.ValidationResult(false, "CONTACT(io.telnonor.lite.im.msghub.db.entity.ContactEntity).\n"
                  + " Expected:\n" + _infoCONTACT + "\n"
                  + " Found:\n" + _existingCONTACT);
        }
        // Capacity 10 matches the ten CONTACT_EXTENSION columns below.
        final HashMap<String, TableInfo.Column> _columnsCONTACT_EXTENSION = new HashMap<String, TableInfo.Column>(10);
        // user_id is at primary-key position 1, matching PRIMARY KEY(`user_id`) in the DDL.
        _columnsCONTACT_EXTENSION.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCONTACT_EXTENSION.put("friend_score", new TableInfo.Column("friend_score", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsCONTACT_EXTENSION.put("spark_num", new TableInfo.Column("spark_num", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsCONTACT_EXTENSION.put("spark_light", new TableInfo.Column("spark_light", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsCONTACT_EXTENSION.put("spark_light_time", new TableInfo.Column("spark_light_time", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        // spark_type is the only column in this table defaulting to -1. The others default to 0 or
        // false.
        _columnsCONTACT_EXTENSION.put("spark_type", new TableInfo.Column("spark_type", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        _columnsCONTACT_EXTENSION.put("spark_interrupted", new TableInfo.Column("spark_interrupted", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsCONTACT_EXTENSION.put("spark_isShow_widgets_tip_day4", new TableInfo.Column("spark_isShow_widgets_tip_day4", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsCONTACT_EXTENSION.put("spark_isShow_widgets_tip_day6", new TableInfo.Column("spark_isShow_widgets_tip_day6", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsCONTACT_EXTENSION.put("spark_isShow_widgets_tip_day8", new TableInfo.Column("spark_isShow_widgets_tip_day8", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCONTACT_EXTENSION = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCONTACT_EXTENSION = new HashSet<TableInfo.Index>(1);
        _indicesCONTACT_EXTENSION.add(new TableInfo.Index("index_CONTACT_EXTENSION_user_id", false, Arrays.asList("user_id"), Arrays.asList("ASC")));
        final TableInfo _infoCONTACT_EXTENSION = new TableInfo("CONTACT_EXTENSION", _columnsCONTACT_EXTENSION, _foreignKeysCONTACT_EXTENSION, _indicesCONTACT_EXTENSION);
        final TableInfo _existingCONTACT_EXTENSION = TableInfo.read(db, "CONTACT_EXTENSION");
        if (!_infoCONTACT_EXTENSION.equals(_existingCONTACT_EXTENSION)) {
          return new RoomOpenHelper.ValidationResult(false, "CONTACT_EXTENSION(io.telnonor.lite.im.msghub.db.entity.ContactExtensionEntity).\n"
                  + " Expected:\n" + _infoCONTACT_EXTENSION + "\n"
                  + " Found:\n" + _existingCONTACT_EXTENSION);
        }
        // Capacity 18 matches the eighteen SESSION columns.
        final HashMap<String, TableInfo.Column> _columnsSESSION = new HashMap<String, TableInfo.Column>(18);
        // id takes primary-key position 1 as the INTEGER PRIMARY KEY column. AUTOINCREMENT is not
        // one of the compared attributes.
        _columnsSESSION.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSESSION.put("session_id", new TableInfo.Column("session_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSESSION.put("session_type", new TableInfo.Column("session_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSESSION.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSESSION.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSESSION.put("create_at", new TableInfo.Column("create_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSESSION.put("avatar_url", new TableInfo.Column("avatar_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSESSION.put("draft", new TableInfo.Column("draft", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSESSION.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSESSION.put("update_at", new TableInfo.Column("update_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSESSION.put("desc_msg_id", new TableInfo.Column("desc_msg_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSESSION.put("group_avatar", new TableInfo.Column("group_avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // is_mute here is NOT NULL with no default, unlike CONTACT.is_mute, which defaults to
        // false. Each table is validated on its own.
        _columnsSESSION.put("is_mute", new TableInfo.Column("is_mute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSESSION.put("tips_flag", new TableInfo.Column("tips_flag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSESSION.put("is_read_now", new TableInfo.Column("is_read_now", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsSESSION.put("last_read_notice", new TableInfo.Column("last_read_notice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSESSION.put("syn_msg_status", new TableInfo.Column("syn_msg_status", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSESSION.put("last_ack_msg_time", new TableInfo.Column("last_ack_msg_time", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSESSION = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSESSION = new HashSet<TableInfo.Index>(2);
        // true marks index_SESSION_session_id as unique. A live non-unique index of that name
        // would not be equal.
        _indicesSESSION.add(new TableInfo.Index("index_SESSION_session_id", true, Arrays.asList("session_id"), Arrays.asList("ASC")));
        _indicesSESSION.add(new TableInfo.Index("index_SESSION_session_type_update_at", false, Arrays.asList("session_type", "update_at"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoSESSION = new TableInfo("SESSION", _columnsSESSION, _foreignKeysSESSION, _indicesSESSION);
        final TableInfo _existingSESSION = TableInfo.read(db, "SESSION");
        if (!_infoSESSION.equals(_existingSESSION)) {
          return new RoomOpenHelper.ValidationResult(false, "SESSION(io.telnonor.lite.im.msghub.db.entity.SessionEntity).\n"
                  + " Expected:\n" + _infoSESSION + "\n"
                  + " Found:\n" + _existingSESSION);
        }
        // Capacity 4 matches the four SESSION_USER columns.
        final HashMap<String, TableInfo.Column> _columnsSESSION_USER = new HashMap<String, TableInfo.Column>(4);
        _columnsSESSION_USER.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSESSION_USER.put("cid", new TableInfo.Column("cid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSESSION_USER.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // role is the only SESSION_USER column with a default, "0".
        _columnsSESSION_USER.put("role", new TableInfo.Column("role", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSESSION_USER = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSESSION_USER = new HashSet<TableInfo.Index>(1);
        _indicesSESSION_USER.add(new TableInfo.Index("index_SESSION_USER_cid_uid", false, Arrays.asList("cid", "uid"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoSESSION_USER = new TableInfo("SESSION_USER", _columnsSESSION_USER, _foreignKeysSESSION_USER, _indicesSESSION_USER);
        final TableInfo _existingSESSION_USER = TableInfo.read(db, "SESSION_USER");
        if (!_infoSESSION_USER.equals(_existingSESSION_USER)) {
          return new RoomOpenHelper.ValidationResult(false, "SESSION_USER(io.telnonor.lite.im.msghub.db.entity.SessionUserEntity).\n"
                  + " Expected:\n" + _infoSESSION_USER + "\n"
                  + " Found:\n" + _existingSESSION_USER);
        }
        // Capacity 21 matches the twenty-one MESSAGE columns.
        final HashMap<String, TableInfo.Column> _columnsMESSAGE = new HashMap<String, TableInfo.Column>(21);
        _columnsMESSAGE.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMESSAGE.put("client_msg_id", new TableInfo.Column("client_msg_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMESSAGE.put("session_id", new TableInfo.Column("session_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMESSAGE.put("msg_seq", new TableInfo.Column("msg_seq", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMESSAGE.put("msg_type", new TableInfo.Column("msg_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMESSAGE.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMESSAGE.put("sender_id", new TableInfo.Column("sender_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMESSAGE.put("receiver_id", new TableInfo.Column("receiver_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMESSAGE.put("session_type", new TableInfo.Column("session_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMESSAGE.put("create_at", new TableInfo.Column("create_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMESSAGE.put("is_read", new TableInfo.Column("is_read", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsMESSAGE.put("state", new TableInfo.Column("state", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsMESSAGE.put("has_at_me", new TableInfo.Column("has_at_me", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        // is_show is recorded with default "true", matching DEFAULT true in the DDL.
        _columnsMESSAGE.put("is_show", new TableInfo.Column("is_show", "INTEGER", true, 0, "true", TableInfo.CREATED_FROM_ENTITY));
        // reply_client_msg_id is NOT NULL with an empty-string default, so messages without a
        // reply still satisfy the constraint.
        _columnsMESSAGE.put("reply_client_msg_id", new TableInfo.Column("reply_client_msg_id", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsMESSAGE.put("reply_msg_count", new TableInfo.Column("reply_msg_count", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsMESSAGE.put("has_show_word_egg", new TableInfo.Column("has_show_word_egg", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsMESSAGE.put("is_vip_message", new TableInfo.Column("is_vip_message", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsMESSAGE.put("voice_is_played", new TableInfo.Column("voice_is_played", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsMESSAGE.put("voice_is_auto_play", new TableInfo.Column("voice_is_auto_play", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsMESSAGE.put("voice_is_show_text", new TableInfo.Column("voice_is_show_text", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMESSAGE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMESSAGE = new HashSet<TableInfo.Index>(2);
        // The unique flag on client_msg_id must agree with CREATE UNIQUE INDEX above.
        _indicesMESSAGE.add(new TableInfo.Index("index_MESSAGE_client_msg_id", true, Arrays.asList("client_msg_id"), Arrays.asList("ASC")));
        // Five columns and five "ASC" entries. Both lists must stay the same length and in the
        // same order as the DDL index.
        _indicesMESSAGE.add(new TableInfo.Index("index_MESSAGE_session_id_msg_seq_create_at_is_read_state", false, Arrays.asList("session_id", "msg_seq", "create_at", "is_read", "state"), Arrays.asList("ASC", "ASC", "ASC", "ASC", "ASC")));
        final TableInfo _infoMESSAGE = new TableInfo("MESSAGE", _columnsMESSAGE, _foreignKeysMESSAGE, _indicesMESSAGE);
        final TableInfo _existingMESSAGE = TableInfo.read(db, "MESSAGE");
        if (!_infoMESSAGE.equals(_existingMESSAGE)) {
          return new RoomOpenHelper.ValidationResult(false, "MESSAGE(io.telnonor.lite.im.msghub.db.entity.MessageEntity).\n"
                  + " Expected:\n" + _infoMESSAGE + "\n"
                  + " Found:\n" + _existingMESSAGE);
        }
        // Capacity 13 matches the thirteen MESSAGE_MEDIA columns.
        final HashMap<String, TableInfo.Column> _columnsMESSAGE_MEDIA = new HashMap<String, TableInfo.Column>(13);
        _columnsMESSAGE_MEDIA.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMESSAGE_MEDIA.put("mid", new TableInfo.Column("mid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMESSAGE_MEDIA.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMESSAGE_MEDIA.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMESSAGE_MEDIA.put("local_path", new TableInfo.Column("local_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // compress_path and thumbnail_url are NOT NULL with default "''", unlike local_path just
        // above, which has no default.
        _columnsMESSAGE_MEDIA.put("compress_path", new TableInfo.Column("compress_path", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsMESSAGE_MEDIA.put("thumbnail_url", new TableInfo.Column("thumbnail_url", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsMESSAGE_MEDIA.put("length", new TableInfo.Column("length", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMESSAGE_MEDIA.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMESSAGE_MEDIA.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMESSAGE_MEDIA.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMESSAGE_MEDIA.put("upload_size", new TableInfo.Column("upload_size", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsMESSAGE_MEDIA.put("state", new TableInfo.Column("state", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMESSAGE_MEDIA = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMESSAGE_MEDIA = new HashSet<TableInfo.Index>(1);
        _indicesMESSAGE_MEDIA.add(new TableInfo.Index("index_MESSAGE_MEDIA_mid", false, Arrays.asList("mid"), Arrays.asList("ASC")));
        final TableInfo _infoMESSAGE_MEDIA = new TableInfo("MESSAGE_MEDIA", _columnsMESSAGE_MEDIA, _foreignKeysMESSAGE_MEDIA, _indicesMESSAGE_MEDIA);
        final TableInfo _existingMESSAGE_MEDIA = TableInfo.read(db, "MESSAGE_MEDIA");
        if (!_infoMESSAGE_MEDIA.equals(_existingMESSAGE_MEDIA)) {
          return new RoomOpenHelper.ValidationResult(false, "MESSAGE_MEDIA(io.telnonor.lite.im.msghub.db.entity.MessageMediaEntity).\n"
                  + " Expected:\n" + _infoMESSAGE_MEDIA + "\n"
                  + " Found:\n" + _existingMESSAGE_MEDIA);
        }
        // Capacity 7 matches the seven LINK_DATA columns.
        final HashMap<String, TableInfo.Column> _columnsLINK_DATA = new HashMap<String, TableInfo.Column>(7);
        _columnsLINK_DATA.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLINK_DATA.put("mid", new TableInfo.Column("mid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLINK_DATA.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLINK_DATA.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLINK_DATA.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLINK_DATA.put("state", new TableInfo.Column("state", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsLINK_DATA.put("update_at", new TableInfo.Column("update_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLINK_DATA = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLINK_DATA = new HashSet<TableInfo.Index>(1);
        _indicesLINK_DATA.add(new TableInfo.Index("index_LINK_DATA_mid", false, Arrays.asList("mid"), Arrays.asList("ASC")));
        final TableInfo _infoLINK_DATA = new TableInfo("LINK_DATA", _columnsLINK_DATA, _foreignKeysLINK_DATA, _indicesLINK_DATA);
        final TableInfo _existingLINK_DATA = TableInfo.read(db, "LINK_DATA");
        if (!_infoLINK_DATA.equals(_existingLINK_DATA)) {
          return new RoomOpenHelper.ValidationResult(false, "LINK_DATA(io.telnonor.lite.im.msghub.db.entity.LinkDataEntity).\n"
                  + " Expected:\n" + _infoLINK_DATA + "\n"
                  + " Found:\n" + _existingLINK_DATA);
        }
        // Capacity 24 matches the twenty-four USER_LOCATION columns.
        final HashMap<String, TableInfo.Column> _columnsUSER_LOCATION = new HashMap<String, TableInfo.Column>(24);
        _columnsUSER_LOCATION.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // REAL is the declared type for both coordinates, and both are required here.
        _columnsUSER_LOCATION.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSER_LOCATION.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSER_LOCATION.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSER_LOCATION.put("battery", new TableInfo.Column("battery", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        // From allow onward every column is nullable with no default, matching the bare INTEGER or
        // TEXT declarations in the DDL.
        _columnsUSER_LOCATION.put("allow", new TableInfo.Column("allow", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSER_LOCATION.put("move_effect", new TableInfo.Column("move_effect", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSER_LOCATION.put("freeze", new TableInfo.Column("freeze", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSER_LOCATION.put("stay_id", new TableInfo.Column("stay_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSER_LOCATION.put("stay_time", new TableInfo.Column("stay_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSER_LOCATION.put("temp_place", new TableInfo.Column("temp_place", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSER_LOCATION.put("place_info", new TableInfo.Column("place_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSER_LOCATION.put("in_app", new TableInfo.Column("in_app", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSER_LOCATION.put("charging", new TableInfo.Column("charging", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSER_LOCATION.put("position_state", new TableInfo.Column("position_state", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSER_LOCATION.put("sleep_time", new TableInfo.Column("sleep_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSER_LOCATION.put("sync_time", new TableInfo.Column("sync_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSER_LOCATION.put("timezone", new TableInfo.Column("timezone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSER_LOCATION.put("not_share_location_to_me", new TableInfo.Column("not_share_location_to_me", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSER_LOCATION.put("share_location_invite_time", new TableInfo.Column("share_location_invite_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSER_LOCATION.put("loc_mode", new TableInfo.Column("loc_mode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSER_LOCATION.put("online_time", new TableInfo.Column("online_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSER_LOCATION.put("running_state", new TableInfo.Column("running_state", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSER_LOCATION.put("inapp_switch_state", new TableInfo.Column("inapp_switch_state", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUSER_LOCATION = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUSER_LOCATION = new HashSet<TableInfo.Index>(1);
        // Expected as unique on uid, alongside the primary key on the same column.
        _indicesUSER_LOCATION.add(new TableInfo.Index("index_USER_LOCATION_uid", true, Arrays.asList("uid"), Arrays.asList("ASC")));
        final TableInfo _infoUSER_LOCATION = new TableInfo("USER_LOCATION", _columnsUSER_LOCATION, _foreignKeysUSER_LOCATION, _indicesUSER_LOCATION);
        final TableInfo _existingUSER_LOCATION = TableInfo.read(db, "USER_LOCATION");
        if (!_infoUSER_LOCATION.equals(_existingUSER_LOCATION)) {
          return new RoomOpenHelper.ValidationResult(false, "USER_LOCATION(io.telnonor.lite.im.msghub.db.entity.UserLocationEntity).\n"
                  + " Expected:\n" + _infoUSER_LOCATION + "\n"
                  + " Found:\n" + _existingUSER_LOCATION);
        }
        // Capacity 22 matches the twenty-two GROUP_TABLE columns.
        final HashMap<String, TableInfo.Column> _columnsGROUP_TABLE = new HashMap<String, TableInfo.Column>(22);
        _columnsGROUP_TABLE.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGROUP_TABLE.put("group_name", new TableInfo.Column("group_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGROUP_TABLE.put("group_avatar", new TableInfo.Column("group_avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGROUP_TABLE.put("session_id", new TableInfo.Column("session_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGROUP_TABLE.put("user_count", new TableInfo.Column("user_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGROUP_TABLE.put("full", new TableInfo.Column("full", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGROUP_TABLE.put("intro", new TableInfo.Column("intro", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGROUP_TABLE.put("owner_id", new TableInfo.Column("owner_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGROUP_TABLE.put("is_mute", new TableInfo.Column("is_mute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // is_open_Location keeps its mixed case. Column names are looked up in the map as written,
        // so the spelling must match the DDL exactly.
        _columnsGROUP_TABLE.put("is_open_Location", new TableInfo.Column("is_open_Location", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGROUP_TABLE.put("sync_time", new TableInfo.Column("sync_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGROUP_TABLE.put("group_status", new TableInfo.Column("group_status", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsGROUP_TABLE.put("user_status", new TableInfo.Column("user_status", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsGROUP_TABLE.put("dissolution", new TableInfo.Column("dissolution", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        // custom_avatar is nullable yet carries an empty-string default, so the not-null flag is
        // false while the default is "''".
        _columnsGROUP_TABLE.put("custom_avatar", new TableInfo.Column("custom_avatar", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsGROUP_TABLE.put("group_notice", new TableInfo.Column("group_notice", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsGROUP_TABLE.put("contract", new TableInfo.Column("contract", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsGROUP_TABLE.put("contract_change_time", new TableInfo.Column("contract_change_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGROUP_TABLE.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGROUP_TABLE.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGROUP_TABLE.put("address_data", new TableInfo.Column("address_data", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsGROUP_TABLE.put("auto_play_voice", new TableInfo.Column("auto_play_voice", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGROUP_TABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGROUP_TABLE = new HashSet<TableInfo.Index>(2);
        _indicesGROUP_TABLE.add(new TableInfo.Index("index_GROUP_TABLE_group_id", true, Arrays.asList("group_id"), Arrays.asList("ASC")));
        _indicesGROUP_TABLE.add(new TableInfo.Index("index_GROUP_TABLE_session_id_owner_id", false, Arrays.asList("session_id", "owner_id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoGROUP_TABLE = new TableInfo("GROUP_TABLE", _columnsGROUP_TABLE, _foreignKeysGROUP_TABLE, _indicesGROUP_TABLE);
        final TableInfo _existingGROUP_TABLE = TableInfo.read(db, "GROUP_TABLE");
        if (!_infoGROUP_TABLE.equals(_existingGROUP_TABLE)) {
          return new RoomOpenHelper.ValidationResult(false, "GROUP_TABLE(io.telnonor.lite.im.msghub.db.entity.GroupEntity).\n"
                  + " Expected:\n" + _infoGROUP_TABLE + "\n"
                  + " Found:\n" + _existingGROUP_TABLE);
        }
        // Capacity 19 matches the nineteen GROUP_MEMBERS columns.
        final HashMap<String, TableInfo.Column> _columnsGROUP_MEMBERS = new HashMap<String, TableInfo.Column>(19);
        // group_id at position 1 and user_id at position 2 describe PRIMARY KEY(`group_id`,
        // `user_id`). Swapping the positions would not match the live key order.
        _columnsGROUP_MEMBERS.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGROUP_MEMBERS.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGROUP_MEMBERS.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGROUP_MEMBERS.put("role", new TableInfo.Column("role", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGROUP_MEMBERS.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGROUP_MEMBERS.put("is_mute", new TableInfo.Column("is_mute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGROUP_MEMBERS.put("is_open_Location", new TableInfo.Column("is_open_Location", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGROUP_MEMBERS.put("join_group_time", new TableInfo.Column("join_group_time", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsGROUP_MEMBERS.put("last_ack_msg_id", new TableInfo.Column("last_ack_msg_id", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsGROUP_MEMBERS.put("last_ack_msg_time", new TableInfo.Column("last_ack_msg_time", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsGROUP_MEMBERS.put("group_label_color", new TableInfo.Column("group_label_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGROUP_MEMBERS.put("group_label_tag_id", new TableInfo.Column("group_label_tag_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGROUP_MEMBERS.put("group_label_icon", new TableInfo.Column("group_label_icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGROUP_MEMBERS.put("group_label_name", new TableInfo.Column("group_label_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGROUP_MEMBERS.put("group_label_categoryId", new TableInfo.Column("group_label_categoryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGROUP_MEMBERS.put("school_list_json", new TableInfo.Column("school_list_json", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsGROUP_MEMBERS.put("user_gender", new TableInfo.Column("user_gender", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsGROUP_MEMBERS.put("group_member_status", new TableInfo.Column("group_member_status", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsGROUP_MEMBERS.put("group_member_expire_time", new TableInfo.Column("group_member_expire_time", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGROUP_MEMBERS = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGROUP_MEMBERS = new HashSet<TableInfo.Index>(1);
        _indicesGROUP_MEMBERS.add(new TableInfo.Index("index_GROUP_MEMBERS_group_id_user_id", false, Arrays.asList("group_id", "user_id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoGROUP_MEMBERS = new TableInfo("GROUP_MEMBERS", _columnsGROUP_MEMBERS, _foreignKeysGROUP_MEMBERS, _indicesGROUP_MEMBERS);
        final TableInfo _existingGROUP_MEMBERS = TableInfo.read(db, "GROUP_MEMBERS");
        if (!_infoGROUP_MEMBERS.equals(_existingGROUP_MEMBERS)) {
          return new RoomOpenHelper.ValidationResult(false, "GROUP_MEMBERS(io.telnonor.lite.im.msghub.db.entity.GroupMembers).\n"
                  + " Expected:\n" + _infoGROUP_MEMBERS + "\n"
                  + " Found:\n" + _existingGROUP_MEMBERS);
        }
        // Capacity 6 matches the six GEO_LOCATION columns.
        final HashMap<String, TableInfo.Column> _columnsGEO_LOCATION = new HashMap<String, TableInfo.Column>(6);
        _columnsGEO_LOCATION.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGEO_LOCATION.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGEO_LOCATION.put("geohash", new TableInfo.Column("geohash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGEO_LOCATION.put("offset_geohash", new TableInfo.Column("offset_geohash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGEO_LOCATION.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGEO_LOCATION.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGEO_LOCATION = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGEO_LOCATION = new HashSet<TableInfo.Index>(1);
        _indicesGEO_LOCATION.add(new TableInfo.Index("index_GEO_LOCATION_geohash_uid_type_time", false, Arrays.asList("geohash", "uid", "type", "time"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
        final TableInfo _infoGEO_LOCATION = new TableInfo("GEO_LOCATION", _columnsGEO_LOCATION, _foreignKeysGEO_LOCATION, _indicesGEO_LOCATION);
        final TableInfo _existingGEO_LOCATION = TableInfo.read(db, "GEO_LOCATION");
        if (!_infoGEO_LOCATION.equals(_existingGEO_LOCATION)) {
          // The entity class named here lives in the db.geo package, like GeoDao.
          return new RoomOpenHelper.ValidationResult(false, "GEO_LOCATION(io.telnonor.lite.im.msghub.db.geo.GeoEntity).\n"
                  + " Expected:\n" + _infoGEO_LOCATION + "\n"
                  + " Found:\n" + _existingGEO_LOCATION);
        }
        // Capacity 3 matches the three GEO_LOCATION_SYNC_TIME columns.
        final HashMap<String, TableInfo.Column> _columnsGEO_LOCATION_SYNC_TIME = new HashMap<String, TableInfo.Column>(3);
        _columnsGEO_LOCATION_SYNC_TIME.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGEO_LOCATION_SYNC_TIME.put("sync_time", new TableInfo.Column("sync_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGEO_LOCATION_SYNC_TIME.put("sync_ver", new TableInfo.Column("sync_ver", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGEO_LOCATION_SYNC_TIME = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGEO_LOCATION_SYNC_TIME = new HashSet<TableInfo.Index>(1);
        _indicesGEO_LOCATION_SYNC_TIME.add(new TableInfo.Index("index_GEO_LOCATION_SYNC_TIME_sync_time_sync_ver", false, Arrays.asList("sync_time", "sync_ver"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoGEO_LOCATION_SYNC_TIME = new TableInfo("GEO_LOCATION_SYNC_TIME", _columnsGEO_LOCATION_SYNC_TIME, _foreignKeysGEO_LOCATION_SYNC_TIME, _indicesGEO_LOCATION_SYNC_TIME);
        final TableInfo _existingGEO_LOCATION_SYNC_TIME = TableInfo.read(db, "GEO_LOCATION_SYNC_TIME");
        if (!_infoGEO_LOCATION_SYNC_TIME.equals(_existingGEO_LOCATION_SYNC_TIME)) {
          return new RoomOpenHelper.ValidationResult(false, "GEO_LOCATION_SYNC_TIME(io.telnonor.lite.im.msghub.db.geo.GeoSyncTimeEntity).\n"
                  + " Expected:\n" + _infoGEO_LOCATION_SYNC_TIME + "\n"
                  + " Found:\n" + _existingGEO_LOCATION_SYNC_TIME);
        }
        // Capacity 13 matches the thirteen WordEggConfigEntity columns.
        final HashMap<String, TableInfo.Column> _columnsWordEggConfigEntity = new HashMap<String, TableInfo.Column>(13);
        _columnsWordEggConfigEntity.put("indexId", new TableInfo.Column("indexId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // id is a nullable ordinary column at key position 0. indexId above is the primary key.
        _columnsWordEggConfigEntity.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordEggConfigEntity.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordEggConfigEntity.put("timeType", new TableInfo.Column("timeType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordEggConfigEntity.put("dayStartTime", new TableInfo.Column("dayStartTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordEggConfigEntity.put("dayEndTime", new TableInfo.Column("dayEndTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordEggConfigEntity.put("startTime", new TableInfo.Column("startTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordEggConfigEntity.put("endTime", new TableInfo.Column("endTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordEggConfigEntity.put("animationType", new TableInfo.Column("animationType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordEggConfigEntity.put("langKeywords", new TableInfo.Column("langKeywords", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordEggConfigEntity.put("resources", new TableInfo.Column("resources", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordEggConfigEntity.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordEggConfigEntity.put("langKey", new TableInfo.Column("langKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWordEggConfigEntity = new HashSet<TableInfo.ForeignKey>(0);
        // Empty index set: an index added to this live table without also being listed here would
        // make validation fail.
        final HashSet<TableInfo.Index> _indicesWordEggConfigEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWordEggConfigEntity = new TableInfo("WordEggConfigEntity", _columnsWordEggConfigEntity, _foreignKeysWordEggConfigEntity, _indicesWordEggConfigEntity);
        final TableInfo _existingWordEggConfigEntity = TableInfo.read(db, "WordEggConfigEntity");
        if (!_infoWordEggConfigEntity.equals(_existingWordEggConfigEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "WordEggConfigEntity(io.telnonor.lite.im.msghub.db.entity.WordEggConfigEntity).\n"
                  + " Expected:\n" + _infoWordEggConfigEntity + "\n"
                  + " Found:\n" + _existingWordEggConfigEntity);
        }
        // Capacity 4 matches the four WordEggCacheEntity columns, none of them nullable.
        final HashMap<String, TableInfo.Column> _columnsWordEggCacheEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsWordEggCacheEntity.put("indexId", new TableInfo.Column("indexId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordEggCacheEntity.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordEggCacheEntity.put("cachePath", new TableInfo.Column("cachePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordEggCacheEntity.put("cacheTime", new TableInfo.Column("cacheTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWordEggCacheEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWordEggCacheEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWordEggCacheEntity = new TableInfo("WordEggCacheEntity", _columnsWordEggCacheEntity, _foreignKeysWordEggCacheEntity, _indicesWordEggCacheEntity);
        final TableInfo _existingWordEggCacheEntity = TableInfo.read(db, "WordEggCacheEntity");
        if (!_infoWordEggCacheEntity.equals(_existingWordEggCacheEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "WordEggCacheEntity(io.telnonor.lite.im.msghub.db.entity.WordEggCacheEntity).\n"
                  + " Expected:\n" + _infoWordEggCacheEntity + "\n"
                  + " Found:\n" + _existingWordEggCacheEntity);
        }
        // Reached only after all fourteen comparisons succeed. The message is left null because it
        // is needed only on failure.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "fb32894480c27d39f7dd14e624d11011", "9849f995616a21fb47620146237dfd4d");
    // The builder takes the context and file name from the Room configuration. The callback
    // attached here routes SQLite's create, upgrade, downgrade and open events into the delegate
    // above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // Whichever factory the configuration carries creates the helper. This class never constructs
    // a helper type directly.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Registers the fourteen table names with the tracker, so observers of these tables are notified
  // when writes change them. Both maps are empty because the schema has no FTS shadow tables and
  // no views. A table left out of this list would never trigger notifications.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The names must match the DDL spelling, including WordEggConfigEntity and WordEggCacheEntity
    // in their class-style case.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CONTACT","CONTACT_EXTENSION","SESSION","SESSION_USER","MESSAGE","MESSAGE_MEDIA","LINK_DATA","USER_LOCATION","GROUP_TABLE","GROUP_MEMBERS","GEO_LOCATION","GEO_LOCATION_SYNC_TIME","WordEggConfigEntity","WordEggCacheEntity");
  }

  // Deletes every row of all fourteen tables in one transaction, then checkpoints and compacts the
  // file. room_master_table is not touched, so the identity hash survives.
  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, unless main-thread queries were allowed on the builder,
    // since the deletes and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The fourteen deletes share one transaction. If any delete throws, setTransactionSuccessful
      // is skipped and endTransaction rolls them all back, so no table is left half cleared.
      super.beginTransaction();
      // A DELETE without WHERE removes the rows, but for AUTOINCREMENT tables SQLite keeps the
      // highest id in sqlite_sequence. A MESSAGE table that had reached id 500 hands out 501 to
      // its next row.
      _db.execSQL("DELETE FROM `CONTACT`");
      _db.execSQL("DELETE FROM `CONTACT_EXTENSION`");
      _db.execSQL("DELETE FROM `SESSION`");
      _db.execSQL("DELETE FROM `SESSION_USER`");
      _db.execSQL("DELETE FROM `MESSAGE`");
      _db.execSQL("DELETE FROM `MESSAGE_MEDIA`");
      _db.execSQL("DELETE FROM `LINK_DATA`");
      _db.execSQL("DELETE FROM `USER_LOCATION`");
      _db.execSQL("DELETE FROM `GROUP_TABLE`");
      _db.execSQL("DELETE FROM `GROUP_MEMBERS`");
      _db.execSQL("DELETE FROM `GEO_LOCATION`");
      _db.execSQL("DELETE FROM `GEO_LOCATION_SYNC_TIME`");
      _db.execSQL("DELETE FROM `WordEggConfigEntity`");
      _db.execSQL("DELETE FROM `WordEggCacheEntity`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even after a failed delete, closing this transaction before the checkpoint and
      // vacuum.
      super.endTransaction();
      // The FULL checkpoint copies write-ahead-log contents back into the main file. The cursor is
      // closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. If the caller already held an outer
      // transaction, endTransaction above leaves it open and inTransaction stays true. The vacuum
      // is then skipped, and the deletes commit with the caller's transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation reports. Room uses this
  // map during initialization to check that every required converter was supplied. All eleven DAOs
  // returned by the getters below are covered.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ContactDao.class, ContactDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SessionDao.class, SessionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MessageDao.class, MessageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MessageMediaDao.class, MessageMediaDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LinkDataDao.class, LinkDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserLocationDao.class, UserLocationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GroupDao.class, GroupDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GroupMembersDao.class, GroupMembersDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GeoDao.class, GeoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WordEggConfigDao.class, WordEggConfigDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WordEggCacheDao.class, WordEggCacheDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty set, so Room requires no AutoMigrationSpec objects from the builder. Each
  // migration below is constructed without one.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns 33 single-step migrations forming an unbroken chain from version 3 to 36. Room picks
  // consecutive steps from them to reach the Delegate version. A database at version 20, for
  // example, runs 20_21 through 35_36 in order, sixteen steps.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    // List order does not set execution order. Room indexes migrations by their start and end
    // versions and walks from the file's version upward.
    _autoMigrations.add(new IMDataBase_AutoMigration_3_4_Impl());
    _autoMigrations.add(new IMDataBase_AutoMigration_4_5_Impl());
    _autoMigrations.add(new IMDataBase_AutoMigration_5_6_Impl());
    _autoMigrations.add(new IMDataBase_AutoMigration_6_7_Impl());
    _autoMigrations.add(new IMDataBase_AutoMigration_7_8_Impl());
    _autoMigrations.add(new IMDataBase_AutoMigration_8_9_Impl());
    _autoMigrations.add(new IMDataBase_AutoMigration_9_10_Impl());
    _autoMigrations.add(new IMDataBase_AutoMigration_10_11_Impl());
    _autoMigrations.add(new IMDataBase_AutoMigration_11_12_Impl());
    _autoMigrations.add(new IMDataBase_AutoMigration_12_13_Impl());
    _autoMigrations.add(new IMDataBase_AutoMigration_13_14_Impl());
    _autoMigrations.add(new IMDataBase_AutoMigration_14_15_Impl());
    _autoMigrations.add(new IMDataBase_AutoMigration_15_16_Impl());
    _autoMigrations.add(new IMDataBase_AutoMigration_16_17_Impl());
    _autoMigrations.add(new IMDataBase_AutoMigration_17_18_Impl());
    _autoMigrations.add(new IMDataBase_AutoMigration_18_19_Impl());
    _autoMigrations.add(new IMDataBase_AutoMigration_19_20_Impl());
    _autoMigrations.add(new IMDataBase_AutoMigration_20_21_Impl());
    _autoMigrations.add(new IMDataBase_AutoMigration_21_22_Impl());
    _autoMigrations.add(new IMDataBase_AutoMigration_22_23_Impl());
    _autoMigrations.add(new IMDataBase_AutoMigration_23_24_Impl());
    _autoMigrations.add(new IMDataBase_AutoMigration_24_25_Impl());
    _autoMigrations.add(new IMDataBase_AutoMigration_25_26_Impl());
    _autoMigrations.add(new IMDataBase_AutoMigration_26_27_Impl());
    _autoMigrations.add(new IMDataBase_AutoMigration_27_28_Impl());
    _autoMigrations.add(new IMDataBase_AutoMigration_28_29_Impl());
    _autoMigrations.add(new IMDataBase_AutoMigration_29_30_Impl());
    _autoMigrations.add(new IMDataBase_AutoMigration_30_31_Impl());
    _autoMigrations.add(new IMDataBase_AutoMigration_31_32_Impl());
    _autoMigrations.add(new IMDataBase_AutoMigration_32_33_Impl());
    _autoMigrations.add(new IMDataBase_AutoMigration_33_34_Impl());
    _autoMigrations.add(new IMDataBase_AutoMigration_34_35_Impl());
    // The last step ends at 36, the version given to the Delegate. A new schema version needs a
    // new entry here along with a matching Delegate version, identity hash, DDL and validation
    // map.
    _autoMigrations.add(new IMDataBase_AutoMigration_35_36_Impl());
    return _autoMigrations;
  }

  // Double-checked lazy creation. The volatile read on the fast path avoids locking once the DAO
  // exists. The second null check inside synchronized(this) stops two racing first callers from
  // building two instances. The lock is the database object itself, shared by all eleven getters.
  @Override
  public ContactDao contactDao() {
    if (_contactDao != null) {
      return _contactDao;
    } else {
      synchronized(this) {
        if(_contactDao == null) {
          // The implementation receives this database, so its queries use the same open helper,
          // transactions and invalidation tracker as every other DAO.
          _contactDao = new ContactDao_Impl(this);
        }
        // Returning inside the lock reads the field after the check, so every caller gets the
        // single stored instance, whichever thread created it.
        return _contactDao;
      }
    }
  }

  // Same pattern as contactDao. A first call that finds the field null waits while any other
  // getter holds the shared lock.
  @Override
  public SessionDao sessionDao() {
    if (_sessionDao != null) {
      return _sessionDao;
    } else {
      synchronized(this) {
        if(_sessionDao == null) {
          _sessionDao = new SessionDao_Impl(this);
        }
        return _sessionDao;
      }
    }
  }

  // Lazily builds MessageDao_Impl once, under the shared lock, and returns the cached instance on
  // every later call.
  @Override
  public MessageDao messageDao() {
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDao_Impl(this);
        }
        return _messageDao;
      }
    }
  }

  // Once the field is set, later calls never take the lock. Only the first few concurrent callers
  // synchronize.
  @Override
  public MessageMediaDao messageMediaDao() {
    if (_messageMediaDao != null) {
      return _messageMediaDao;
    } else {
      synchronized(this) {
        if(_messageMediaDao == null) {
          _messageMediaDao = new MessageMediaDao_Impl(this);
        }
        return _messageMediaDao;
      }
    }
  }

  // Same double-checked creation. LinkDataDao_Impl is bound to this database at construction.
  @Override
  public LinkDataDao linkDataDao() {
    if (_linkDataDao != null) {
      return _linkDataDao;
    } else {
      synchronized(this) {
        if(_linkDataDao == null) {
          _linkDataDao = new LinkDataDao_Impl(this);
        }
        return _linkDataDao;
      }
    }
  }

  // Returns the single UserLocationDao_Impl for this database, building it on first use.
  @Override
  public UserLocationDao userLocationDao() {
    if (_userLocationDao != null) {
      return _userLocationDao;
    } else {
      synchronized(this) {
        if(_userLocationDao == null) {
          _userLocationDao = new UserLocationDao_Impl(this);
        }
        return _userLocationDao;
      }
    }
  }

  // Same double-checked creation for the group DAO, keyed on the volatile _groupDao.
  @Override
  public GroupDao groupDao() {
    if (_groupDao != null) {
      return _groupDao;
    } else {
      synchronized(this) {
        if(_groupDao == null) {
          _groupDao = new GroupDao_Impl(this);
        }
        return _groupDao;
      }
    }
  }

  // Builds GroupMembersDao_Impl on first use. The inner null check keeps it to one instance even
  // when threads race.
  @Override
  public GroupMembersDao groupMembersDao() {
    if (_groupMembersDao != null) {
      return _groupMembersDao;
    } else {
      synchronized(this) {
        if(_groupMembersDao == null) {
          _groupMembersDao = new GroupMembersDao_Impl(this);
        }
        return _groupMembersDao;
      }
    }
  }

  // The GeoDao implementation from the geo package is created here the same way, against this
  // database.
  @Override
  public GeoDao geoDao() {
    if (_geoDao != null) {
      return _geoDao;
    } else {
      synchronized(this) {
        if(_geoDao == null) {
          _geoDao = new GeoDao_Impl(this);
        }
        return _geoDao;
      }
    }
  }

  // Get-prefixed accessor with the same once-only creation. The result is reused for the lifetime
  // of this database object.
  @Override
  public WordEggConfigDao getWordEggConfigDao() {
    if (_wordEggConfigDao != null) {
      return _wordEggConfigDao;
    } else {
      synchronized(this) {
        if(_wordEggConfigDao == null) {
          _wordEggConfigDao = new WordEggConfigDao_Impl(this);
        }
        return _wordEggConfigDao;
      }
    }
  }

  // Last of the eleven lazy getters. It builds WordEggCacheDao_Impl once under the shared lock and
  // then returns the cached field.
  @Override
  public WordEggCacheDao getWordEggCacheDao() {
    if (_wordEggCacheDao != null) {
      return _wordEggCacheDao;
    } else {
      synchronized(this) {
        if(_wordEggCacheDao == null) {
          _wordEggCacheDao = new WordEggCacheDao_Impl(this);
        }
        return _wordEggCacheDao;
      }
    }
  }
}
