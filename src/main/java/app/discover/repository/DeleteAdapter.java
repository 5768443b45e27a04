package app.discover.repository;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import profile.ProfileEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

/**
 * Deletes the row whose username matches; the only placeholder is index 1.
 */
public final class DeleteAdapter extends EntityDeletionOrUpdateAdapter {
   public DeleteAdapter(RoomDatabase database) {
      super(database);
   }

   @Override  // EntityInsertionAdapter
   public final String createQuery() {
      return "DELETE FROM `profile` WHERE `username` = ?";
   }

   @Override  // EntityInsertionAdapter
   public final void bind(SupportSQLiteStatement statement, Object item) {
      ProfileEntity profile = (ProfileEntity)item;
      String s = profile.getUsername();
      // In SQL, username = NULL matches no row, so a null username deletes nothing.
      if(s == null) {
         statement.bindNull(1);
         return;
      }
      statement.bindString(1, s);
   }
}
