/*
 * Update half of the repository's upsert adapter: when the insert conflicts, it rewrites the row
 * whose username matches the entity's.
 */
package app.discover.repository;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import profile.ProfileEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

public final class UpdateAdapter extends EntityDeletionOrUpdateAdapter {
   public UpdateAdapter(RoomDatabase database) {
      super(database);
   }

   @Override  // o6.h_2
   public final String createQuery() {
      return "UPDATE `profile` SET `username` = ? WHERE `username` = ?";
   }

   @Override  // o6.h_2
   public final void bind(SupportSQLiteStatement statement, Object item) {
      ProfileEntity profile = (ProfileEntity)item;
      String s = profile.username;
      if(s == null) {
         statement.bindNull(1);
      }
      else {
         statement.bindString(1, s);
      }
      // The second placeholder is the WHERE key and takes the same username as the first, so a
      // matched row is set to its current username; a null binds NULL and matches no row.
      String s1 = profile.username;
      if(s1 == null) {
         statement.bindNull(2);
      }
      else {
         statement.bindString(2, s1);
      }
   }
}
