/*
 * Reads the first row of a prepared query into a ProfileEntity, or returns null when the result is
 * empty. ProfileRepository hands it to a Room flow that reruns it on every change to the profile
 * table. The query goes back to Room's pool only when this task is finalized, because the flow can
 * run it many times.
 */
package app.discover.repository;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

import profile.ProfileEntity;

public final class LoadProfileTask implements Callable {
   public final ProfileRepository repository;
   public final RoomSQLiteQuery query;

   public LoadProfileTask(ProfileRepository repository, RoomSQLiteQuery query) {
      this.repository = repository;
      this.query = query;
   }

   @Override
   public final Object call() throws Exception {
      Object username;
      Cursor cursor = DBUtil.query(this.repository.database, this.query, false, null);
      try {
         int index = CursorUtil.getColumnIndexOrThrow(cursor, "username");
         if(cursor.moveToFirst()) {
            // A NULL username column still yields an entity, with a null username, rather than
            // null.
            if(!cursor.isNull(index)) {
               username = cursor.getString(index);
               return new ProfileEntity(((String)username));
            }
            username = null;
            return new ProfileEntity(((String)username));
         }

         return null;
      }
      finally {
         cursor.close();
      }
   }

   @Override
   public final void finalize() {
      this.query.release();
   }
}
