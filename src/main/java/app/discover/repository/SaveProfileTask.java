/*
 * Upserts one profile inside a transaction on the repository's database and returns Unit;
 * ProfileRepository.saveProfile runs it through CoroutinesRoom.
 */
package app.discover.repository;

import kotlin.Unit;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;

import profile.ProfileEntity;

public final class SaveProfileTask implements Callable {
   public final ProfileRepository repository;
   public final ProfileEntity profile;

   public SaveProfileTask(ProfileRepository repository, ProfileEntity profile) {
      this.repository = repository;
      this.profile = profile;
   }

   @Override
   public final Object call() throws Exception {
      ProfileRepository profileRepository = this.repository;
      RoomDatabase db = profileRepository.database;
      // db and database are the same object, so begin and end pair on one transaction.
      RoomDatabase database = profileRepository.database;
      db.beginTransaction();
      try {
         profileRepository.upsertAdapter.upsert(this.profile);
         // If upsert throws, this line is skipped and endTransaction rolls the write back.
         database.setTransactionSuccessful();
         return Unit.INSTANCE;
      }
      finally {
         database.endTransaction();
      }
   }
}
