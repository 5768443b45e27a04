package app.discover.repository;

import gl.l_2;

import java.util.concurrent.Callable;

import o6.s_2;

import profile.ProfileEntity;

/**
 * Writes one profile through the repository's upsert inside a single transaction.
 */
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
      s_2 db = profileRepository.database;
      s_2 database = profileRepository.database;
      // db and database are the same object; q() runs only after the upsert succeeds, l() always
      // runs in finally.
      db.c();
      try {
         profileRepository.upsertAdapter.e(this.profile);
         database.q();
         return l_2.a;
      }
      finally {
         database.l();
      }
   }
}
