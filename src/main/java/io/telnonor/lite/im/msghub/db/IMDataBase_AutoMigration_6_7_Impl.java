package io.telnonor.lite.im.msghub.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class IMDataBase_AutoMigration_6_7_Impl extends Migration {
  public IMDataBase_AutoMigration_6_7_Impl() {
    super(6, 7);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // Existing contacts take the false default, so has_unread_now starts unset for every stored
    // contact.
    db.execSQL("ALTER TABLE `CONTACT` ADD COLUMN `has_unread_now` INTEGER NOT NULL DEFAULT false");
  }
}
