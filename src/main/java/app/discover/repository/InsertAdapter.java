package app.discover.repository;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import profile.ProfileEntity;
import androidx.room.EntityInsertionAdapter;

/**
 * Plain INSERT: unlike the OR IGNORE variant, a constraint conflict fails the statement instead of
 * being skipped.
 */
public final class InsertAdapter extends EntityInsertionAdapter {
   public InsertAdapter(RoomDatabase database) {
      super(database);
   }

   @Override  // EntityInsertionAdapter
   public final String createQuery() {
      return "INSERT INTO `profile` (`username`) VALUES (?)";
   }

   @Override  // EntityInsertionAdapter
   public final void bind(SupportSQLiteStatement statement, Object item) {
      ProfileEntity profile = (ProfileEntity)item;
      String s = profile.getUsername();
      if(s == null) {
         statement.bindNull(1);
         return;
      }
      statement.bindString(1, s);
   }
}
