package io.telnonor.lite.im.msghub.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class IMDataBase_AutoMigration_4_5_Impl extends Migration {
  public IMDataBase_AutoMigration_4_5_Impl() {
    super(4, 5);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `CONTACT` ADD COLUMN `star` INTEGER NOT NULL DEFAULT 0");
    // The text columns get a literal default because SQLite rejects adding a NOT NULL column
    // without one.
    db.execSQL("ALTER TABLE `MESSAGE_MEDIA` ADD COLUMN `compress_path` TEXT NOT NULL DEFAULT ''");
    db.execSQL("ALTER TABLE `MESSAGE_MEDIA` ADD COLUMN `thumbnail_url` TEXT NOT NULL DEFAULT ''");
    db.execSQL("ALTER TABLE `MESSAGE_MEDIA` ADD COLUMN `upload_size` INTEGER NOT NULL DEFAULT 0");
  }
}
