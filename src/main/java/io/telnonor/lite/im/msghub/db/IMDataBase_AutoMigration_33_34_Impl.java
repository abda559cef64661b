package io.telnonor.lite.im.msghub.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class IMDataBase_AutoMigration_33_34_Impl extends Migration {
  public IMDataBase_AutoMigration_33_34_Impl() {
    super(33, 34);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // Existing messages take the false default, so voice_is_show_text starts unset on every stored
    // row.
    db.execSQL("ALTER TABLE `MESSAGE` ADD COLUMN `voice_is_show_text` INTEGER NOT NULL DEFAULT false");
  }
}
