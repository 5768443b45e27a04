package app.discover.repository;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import profile.ProfileEntity;
import androidx.room.EntityInsertionAdapter;

/**
 * Binds the username at index 1; a row that breaks a constraint is skipped silently by OR IGNORE.
 */
public final class InsertOrIgnoreAdapter extends EntityInsertionAdapter {
   public InsertOrIgnoreAdapter(RoomDatabase database) {
      super(database);
   }

   @Override  // EntityInsertionAdapter
   public final String createQuery() {
      return "INSERT OR IGNORE INTO `profile` (`username`) VALUES (?)";
   }

   @Override  // EntityInsertionAdapter
   public final void bind(SupportSQLiteStatement statement, Object item) {
      ProfileEntity profile = (ProfileEntity)item;
      String s = profile.getUsername();
      // A null username skips r and takes the separate i0 branch.
      if(s == null) {
         statement.bindNull(1);
         return;
      }
      statement.bindString(1, s);
   }
}
