package app.discover.repository;

import dm.h_2;

import gl.l_2;

import java.util.TreeMap;
import java.util.concurrent.Callable;

import k0.n_2;

import kotlinx.coroutines.flow.w0_2;

import o6.s_2;
import o6.w_2;
import o6.y_2;

import u6.f_2;

import profile.ProfileEntity;

/**
 * Profile table access; every write goes through a transaction on the shared database object.
 */
public final class ProfileRepository implements FeedRepository {
   public final s_2 database;
   public final DeleteAllStatement deleteAllStatement;
   public final n_2 upsertAdapter;

   public ProfileRepository(s_2 database) {
      this.database = database;
      new InsertOrIgnoreAdapter(database);
      new DeleteAdapter(database);
      new UpdateOrAbortAdapter(database);
      this.deleteAllStatement = new DeleteAllStatement(database);
      // Built from a plain insert adapter and an update adapter; saveProfile writes through it.
      this.upsertAdapter = new n_2(new InsertAdapter(database), new UpdateAdapter(database));
   }

   @Override
   public final w0_2 observeFeed() {
      TreeMap<Integer, w_2> map = w_2.G;
      // No bind arguments; the profile table is passed as the table list for the returned flow.
      w_2 query = w_2.a_2.a(0, "SELECT * FROM profile");
      String[] tables = {"profile"};
      LoadProfileTask task = new LoadProfileTask(this, query);
      return h_2.o(database, false, tables, task);
   }

   @Override
   public final Object saveProfile(Object item, kl.d_2 continuation) {
      ProfileEntity profile = (ProfileEntity) item;
      SaveProfileTask task = new SaveProfileTask(this, profile);
      return h_2.t(database, task, continuation);
   }

   @Override
   public final Object fetchDiscover(kl.d_2<? super l_2> continuation) {
      // Clears every profile row and returns l_2.a.
      Callable task = new Callable() {
         @Override
         public final Object call() throws Exception {
            ProfileRepository repository = ProfileRepository.this;
            y_2 deleteAll = repository.deleteAllStatement;
            f_2 statement = deleteAll.a();
            s_2 db = repository.database;
            db.c();
            try {
               statement.t();
               // Reached only if the delete did not throw.
               db.q();
               return l_2.a;
            } finally {
               // Runs in finally so the transaction is ended and the statement handed back even
               // when the delete throws.
               db.l();
               deleteAll.c(statement);
            }
         }
      };
      return h_2.t(database, task, continuation);
   }
}
