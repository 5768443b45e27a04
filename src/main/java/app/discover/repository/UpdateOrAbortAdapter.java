package app.discover.repository;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import profile.ProfileEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

/**
 * Both placeholders bind the same username, so a row's username is rewritten to its current value;
 * OR ABORT aborts the statement on a constraint violation.
 */
public final class UpdateOrAbortAdapter extends EntityDeletionOrUpdateAdapter {
   public UpdateOrAbortAdapter(RoomDatabase database) {
      super(database);
   }

   @Override  // EntityInsertionAdapter
   public final String createQuery() {
      return "UPDATE OR ABORT `profile` SET `username` = ? WHERE `username` = ?";
   }

   @Override  // EntityInsertionAdapter
   public final void bind(SupportSQLiteStatement statement, Object item) {
      ProfileEntity profile = (ProfileEntity)item;
      String s = profile.getUsername();
      if(s == null) {
         statement.bindNull(1);
      }
      else {
         statement.bindString(1, s);
      }
      String s1 = profile.getUsername();
      // With a null username the WHERE clause matches no row.
      if(s1 == null) {
         statement.bindNull(2);
      }
      else {
         statement.bindString(2, s1);
      }
   }
}
