package app.discover.repository;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import profile.ProfileEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

/**
 * Update half of the upsert; SET and WHERE bind the same username, and a null username matches no
 * row.
 */
public final class UpdateAdapter extends EntityDeletionOrUpdateAdapter {
   public UpdateAdapter(RoomDatabase database) {
      super(database);
   }

   @Override  // EntityInsertionAdapter
   public final String createQuery() {
      return "UPDATE `profile` SET `username` = ? WHERE `username` = ?";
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
      if(s1 == null) {
         statement.bindNull(2);
      }
      else {
         statement.bindString(2, s1);
      }
   }
}
