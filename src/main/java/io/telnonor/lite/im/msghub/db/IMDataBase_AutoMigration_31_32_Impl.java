package io.telnonor.lite.im.msghub.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class IMDataBase_AutoMigration_31_32_Impl extends Migration {
  public IMDataBase_AutoMigration_31_32_Impl() {
    super(31, 32);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // CONTACT and GROUP_TABLE get the same auto_play_voice column. Existing rows in both tables
    // start at 0.
    db.execSQL("ALTER TABLE `CONTACT` ADD COLUMN `auto_play_voice` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `MESSAGE` ADD COLUMN `voice_is_auto_play` INTEGER NOT NULL DEFAULT false");
    db.execSQL("ALTER TABLE `GROUP_TABLE` ADD COLUMN `auto_play_voice` INTEGER NOT NULL DEFAULT 0");
  }
}
