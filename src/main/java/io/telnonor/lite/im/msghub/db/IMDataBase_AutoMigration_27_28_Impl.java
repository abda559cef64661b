/*
 * Upgrades the schema from version 27 to 28 by adding a voice_is_played flag to MESSAGE; existing
 * rows read it as false (0).
 */
package io.telnonor.lite.im.msghub.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class IMDataBase_AutoMigration_27_28_Impl extends Migration {
  public IMDataBase_AutoMigration_27_28_Impl() {
    super(27, 28);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `MESSAGE` ADD COLUMN `voice_is_played` INTEGER NOT NULL DEFAULT false");
  }
}
