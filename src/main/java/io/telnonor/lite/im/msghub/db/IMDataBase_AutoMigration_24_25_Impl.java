/*
 * Moves the Room schema from version 24 to 25 by adding a required relation_ship column to CONTACT
 * and a required syn_msg_status column to SESSION.
 */
package io.telnonor.lite.im.msghub.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class IMDataBase_AutoMigration_24_25_Impl extends Migration {
    public IMDataBase_AutoMigration_24_25_Impl() {
        super(24, 25);
    }

    @Override
    public void migrate(final SupportSQLiteDatabase db) {
        // Existing contacts get -1 here, not 0.
        db.execSQL("ALTER TABLE `CONTACT` ADD COLUMN `relation_ship` INTEGER NOT NULL DEFAULT -1");
        db.execSQL("ALTER TABLE `SESSION` ADD COLUMN `syn_msg_status` INTEGER NOT NULL DEFAULT 0");
    }
}
