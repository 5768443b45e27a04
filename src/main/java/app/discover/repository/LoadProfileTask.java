package app.discover.repository;

import ad.f_2;

import android.database.Cursor;

import d1.m0_2;

import java.util.concurrent.Callable;

import o6.w_2;

import profile.ProfileEntity;

/**
 * Returns a profile from the first row only; further rows are ignored, and an empty table yields
 * null.
 */
public final class LoadProfileTask implements Callable {
   public final ProfileRepository repository;
   public final w_2 query;

   public LoadProfileTask(ProfileRepository repository, w_2 query) {
      this.repository = repository;
      this.query = query;
   }

   @Override
   public final Object call() throws Exception {
      Object username;
      Cursor cursor = f_2.I(this.repository.database, this.query, false);
      try {
         int index = m0_2.q(cursor, "username");
         if(cursor.moveToFirst()) {
            // A NULL username column still yields a profile, with a null username.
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
      // Runs only when the task is garbage collected, so when h() is called cannot be predicted.
      this.query.h();
   }
}
