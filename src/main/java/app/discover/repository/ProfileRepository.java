package app.discover.repository;

import androidx.room.CoroutinesRoom;

import kotlin.Unit;

import java.util.TreeMap;
import java.util.concurrent.Callable;

import androidx.room.EntityUpsertionAdapter;

import kotlinx.coroutines.flow.Flow;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import profile.ProfileEntity;
import kotlin.coroutines.Continuation;

/**
 * Profile table access; every write goes through a transaction on the shared database object.
 */
public final class ProfileRepository implements FeedRepository {
   public final RoomDatabase database;
   public final DeleteAllStatement deleteAllStatement;
   public final EntityUpsertionAdapter upsertAdapter;

   public ProfileRepository(RoomDatabase database) {
      this.database = database;
      new InsertOrIgnoreAdapter(database);
      new DeleteAdapter(database);
      new UpdateOrAbortAdapter(database);
      this.deleteAllStatement = new DeleteAllStatement(database);
      // Built from a plain insert adapter and an update adapter; saveProfile writes through it.
      this.upsertAdapter = new EntityUpsertionAdapter(new InsertAdapter(database), new UpdateAdapter(database));
   }

   @Override
   public final Flow observeFeed() {
      TreeMap<Integer, RoomSQLiteQuery> map = RoomSQLiteQuery.queryPool;
      // No bind arguments; the profile table is passed as the table list for the returned flow.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM profile", 0);
      String[] tables = {"profile"};
      LoadProfileTask task = new LoadProfileTask(this, query);
      return CoroutinesRoom.createFlow(database, false, tables, task);
   }

   @Override
   public final Object saveProfile(Object item, Continuation continuation) {
      ProfileEntity profile = (ProfileEntity) item;
      SaveProfileTask task = new SaveProfileTask(this, profile);
      return CoroutinesRoom.execute(database, true, task, continuation);
   }

   @Override
   public final Object fetchDiscover(Continuation<? super Unit> continuation) {
      // Clears every profile row and returns Unit.INSTANCE.
      Callable task = new Callable() {
         @Override
         public final Object call() throws Exception {
            ProfileRepository repository = ProfileRepository.this;
            SharedSQLiteStatement deleteAll = repository.deleteAllStatement;
            SupportSQLiteStatement statement = deleteAll.acquire();
            RoomDatabase db = repository.database;
            db.beginTransaction();
            try {
               statement.executeUpdateDelete();
               // Reached only if the delete did not throw.
               db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               // Runs in finally so the transaction is ended and the statement handed back even
               // when the delete throws.
               db.endTransaction();
               deleteAll.release(statement);
            }
         }
      };
      return CoroutinesRoom.execute(database, true, task, continuation);
   }
}
