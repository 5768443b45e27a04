/*
 * Room data-access object for the profile table, with every statement running against the one
 * RoomDatabase given to the constructor. Each write runs as a Callable inside its own transaction
 * through CoroutinesRoom.execute, so the suspending caller gets the result when it completes,
 * while observeFeed returns a Flow that re-queries whenever the table changes. The conflict rule
 * depends on the adapter: insert and insertAll skip conflicting rows, update and updateAll abort
 * on a conflict, and saveProfile upserts by trying an insert and falling back to an update.
 */
package app.discover.repository;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import android.database.Cursor;
import android.os.CancellationSignal;
import java.util.ArrayList;
import java.util.List;
import app.collection.data.WatchedCollectionEntity;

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

public final class ProfileRepository implements FeedRepository {
   /**
    * Also read by LoadProfileTask and SaveProfileTask through this instance.
    */
   public final RoomDatabase database;
   public final InsertOrIgnoreAdapter __insertionAdapterOfProfileEntity;
   public final UpdateOrAbortAdapter __updateAdapterOfProfileEntity;
   public final DeleteAllStatement deleteAllStatement;
   /**
    * Pairs a plain INSERT with an UPDATE keyed on username; SaveProfileTask calls its upsert.
    */
   public final EntityUpsertionAdapter upsertAdapter;

   public ProfileRepository(RoomDatabase database) {
      this.database = database;
      this.__insertionAdapterOfProfileEntity = new InsertOrIgnoreAdapter(database);
      new DeleteAdapter(database);
      this.__updateAdapterOfProfileEntity = new UpdateOrAbortAdapter(database);
      this.deleteAllStatement = new DeleteAllStatement(database);
      this.upsertAdapter = new EntityUpsertionAdapter(new InsertAdapter(database), new UpdateAdapter(database));
   }

   @Override
   public final Flow observeFeed() {
      TreeMap<Integer, RoomSQLiteQuery> map = RoomSQLiteQuery.queryPool;
      // The query takes zero bind arguments and stays in use for the life of the flow;
      // LoadProfileTask's finalizer releases it.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM profile", 0);
      String[] tables = {"profile"};
      LoadProfileTask task = new LoadProfileTask(this, query);
      // false means the read runs outside a transaction; the tables array tells Room which changes
      // re-run the task, so each write to profile emits a fresh first row or null.
      return CoroutinesRoom.createFlow(database, false, tables, task);
   }

   @Override
   public final Object saveProfile(ProfileEntity item, Continuation<? super Unit> continuation) {
      ProfileEntity profile = (ProfileEntity) item;
      SaveProfileTask task = new SaveProfileTask(this, profile);
      // true runs the upsert as a transaction through Room's coroutine support; the Continuation
      // resumes with Unit.
      return CoroutinesRoom.execute(database, true, task, continuation);
   }

   /**
    * Clears the whole profile table in one transaction and returns Unit; no rows are read back.
    */
   @Override
   public final Object fetchDiscover(Continuation<? super Unit> continuation) {
      Callable task = new Callable() {
         @Override
         public final Object call() throws Exception {
            ProfileRepository repository = ProfileRepository.this;
            SharedSQLiteStatement deleteAll = repository.deleteAllStatement;
            // The shared statement is acquired before the transaction and released in finally, so
            // it returns to Room for reuse even when the delete throws.
            SupportSQLiteStatement statement = deleteAll.acquire();
            RoomDatabase db = repository.database;
            db.beginTransaction();
            try {
               statement.executeUpdateDelete();
               // Without this mark, endTransaction rolls the delete back.
               db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               db.endTransaction();
               deleteAll.release(statement);
            }
         }
      };
      return CoroutinesRoom.execute(database, true, task, continuation);
   }

   @Override
   public final Object insert(final ProfileEntity item, final Continuation<? super Long> $completion) {
      return CoroutinesRoom.execute(database, true, new Callable<Long>() {
         @Override
         public Long call() throws Exception {
            database.beginTransaction();
            try {
               // Returns the new rowid, or -1 when OR IGNORE skipped a conflicting row.
               final Long _result = __insertionAdapterOfProfileEntity.insertAndReturnId(item);
               database.setTransactionSuccessful();
               return _result;
            } finally {
               database.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public final Object insertAll(final List<? extends ProfileEntity> items, final Continuation<? super List<Long>> $completion) {
      return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
         @Override
         public List<Long> call() throws Exception {
            database.beginTransaction();
            try {
               // Gives one id per item in input order, with -1 for each skipped item; an exception
               // rolls back every insert in the batch.
               final List<Long> _result = __insertionAdapterOfProfileEntity.insertAndReturnIdsList(items);
               database.setTransactionSuccessful();
               return _result;
            } finally {
               database.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public final Object update(final ProfileEntity item, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            database.beginTransaction();
            try {
               // Binds the username both as the new value and as the WHERE key (see
               // UpdateOrAbortAdapter); an abort throws, and finally ends the transaction without
               // marking it successful.
               __updateAdapterOfProfileEntity.handle(item);
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public final Object updateAll(final List<? extends ProfileEntity> items, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            database.beginTransaction();
            try {
               // All items update in one transaction, so one aborting item undoes the updates made
               // before it.
               __updateAdapterOfProfileEntity.handleMultiple(items);
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public final Object fetch(final WatchedCollectionEntity collection, final Continuation<? super List<? extends ProfileEntity>> $completion) {
      // ProfileEntity has no collectionId column, so this reads every row of profile; the collection does not narrow it.
      final String _sql = "SELECT * FROM `profile`";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      // The signal lets Room cancel the cursor query if the calling coroutine is cancelled.
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<ProfileEntity>>() {
         @Override
         public List<ProfileEntity> call() throws Exception {
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
               final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
               // getCount sizes the list up front; an empty table gives an empty list, not null.
               final List<ProfileEntity> _result = new ArrayList<ProfileEntity>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  final String _tmpUsername;
                  if (_cursor.isNull(_cursorIndexOfUsername)) {
                    _tmpUsername = null;
                  } else {
                    _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                  }
                  _result.add(new ProfileEntity(_tmpUsername));
               }
               return _result;
            } finally {
               _cursor.close();
               // Unlike observeFeed's query, this one-shot query is released as soon as its cursor
               // closes.
               _statement.release();
            }
         }
      }, $completion);
   }
}
