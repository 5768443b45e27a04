/*
 * Room data access for the invites table and the sent_invites rows that share an invite's client
 * token. The constructor builds the write adapters: insert and insertAll skip conflicting rows,
 * update and updateAll abort on a conflict, and upsert tries an insert and falls back to an
 * update. Each write runs in its own transaction on Room's coroutine executor. observeInvites
 * hands its bound query to QueryInviteCallable, which reads one invites row and calls back into
 * loadSentInvites to attach that row's sent invites. fetch reads the whole invites table once,
 * outside a transaction.
 */
package app.invites2;
import android.os.CancellationSignal;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import app.collection.data.WatchedCollectionEntity;

import android.database.Cursor;

import androidx.collection.ArrayMap;

import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;

import app.sync.DateConverter;

import androidx.room.util.DBUtil;

import app.invites.InvitesEntity;
import app.invites.SentInvitesEntity;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;

import kotlinx.coroutines.flow.Flow;

import androidx.room.CoroutinesRoom;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

import androidx.room.util.StringUtil;

import androidx.room.util.StringUtil;

import androidx.room.EntityUpsertionAdapter;

public final class InviteDaoImpl implements InviteLocalSource {
   /**
    * Held by the DAO, but the date conversion in loadSentInvites goes through DateConverter's
    * static toDate.
    */
   public final DateConverter converters = new DateConverter();
   /**
    * Every query and transaction here runs against this database, and QueryInviteCallable and
    * UpsertInviteCallable read it directly from this field.
    */
   public final RoomDatabase database;
   /**
    * Backs insert and insertAll with INSERT OR IGNORE, so a row that breaks a uniqueness
    * constraint is skipped instead of raising an error.
    */
   public final InviteInsertOrIgnoreAdapter __insertionAdapterOfInvitesEntity;
   /**
    * Backs update and updateAll with an UPDATE OR ABORT keyed on clientToken.
    */
   public final InviteUpdateOrAbortAdapter __updateAdapterOfInvitesEntity;
   /**
    * Used by UpsertInviteCallable. Room's upsertion adapter runs the plain insert and switches to
    * the plain update by clientToken only when the insert hits a unique-constraint conflict.
    */
   public final EntityUpsertionAdapter upsertAdapter;

   public InviteDaoImpl(RoomDatabase database) {
      this.database = database;
      this.__insertionAdapterOfInvitesEntity = new InviteInsertOrIgnoreAdapter(database);
      new InviteDeleteAdapter(database);
      this.__updateAdapterOfInvitesEntity = new InviteUpdateOrAbortAdapter(database);
      this.upsertAdapter = new EntityUpsertionAdapter(
         new InviteInsertAdapter(database), new InviteUpdateAdapter(database)
      );
   }

   /**
    * Appends to each list in the map the sent_invites rows whose clientToken equals that list's
    * key. The caller supplies the keys and their lists, and the method adds no keys. Results land
    * only in lists that already exist. An empty map returns at once without querying.
    */
   public final void loadSentInvites(ArrayMap<String, ArrayList<SentInvitesEntity>> sentInvitesByToken) {
      Set<String> keys = sentInvitesByToken.keySet();
      if (keys.isEmpty()) {
         return;
      }

      // A statement can take only a limited number of bound parameters, so a larger map is split
      // into parts of 999 keys, and each part goes back through this method. For example, 2,500
      // keys give calls with 999, 999 and 502 keys. The batch maps hold the caller's own list
      // objects, so rows added in each call appear in the caller's map.
      if (sentInvitesByToken.size() > 999) {
         // Load large maps in batches of 999 keys.
         ArrayMap<String, ArrayList<SentInvitesEntity>> batch = new ArrayMap<>(999);
         int total = sentInvitesByToken.size();
         int index = 0;
         int batchSize = 0;

         while (index < total) {
            batch.put(sentInvitesByToken.keyAt(index), sentInvitesByToken.valueAt(index));
            index++;
            batchSize++;
            if (batchSize == 999) {
               this.loadSentInvites(batch);
               batch = new ArrayMap<>(999);
               batchSize = 0;
            }
         }

         // Sends the last partial batch. When the size is an exact multiple of 999, nothing is
         // left and no extra query runs.
         if (batchSize > 0) {
            this.loadSentInvites(batch);
         }
         return;
      }

      // Puts one placeholder per key in the IN clause; three keys give IN (?,?,?). The six
      // selected columns are read by fixed positions 0 to 5 below, so their order here must not
      // change.
      StringBuilder builder = new StringBuilder("SELECT `id`,`clientToken`,`destinationAddress`,`destinationLabel`,`sentDate`,`status` FROM `sent_invites` WHERE `clientToken` IN (");
      int number = sentInvitesByToken.size();
      StringUtil.appendPlaceholders(builder, number);
      String sql = builder.append(")").toString();
      TreeMap statementPool = RoomSQLiteQuery.queryPool;
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0 + number);
      Iterator<String> iterator = keys.iterator();

      // Parameters are 1-based and are filled in the key set's iteration order. A null key binds
      // NULL, which never equals anything inside IN.
      int argIndex;
      for (argIndex = 1; iterator.hasNext(); argIndex++) {
         String key = iterator.next();
         if (key == null) {
            statement.bindNull(argIndex);
         } else {
            statement.bindString(argIndex, key);
         }
      }

      Cursor cursor = DBUtil.query(this.database, statement, false, null);
      try {
         int tokenIndex = CursorUtil.getColumnIndex(cursor, "clientToken");
         // Without a clientToken column no row can be matched to a key, so every list is left as
         // it was.
         if (tokenIndex == -1) {
            return;
         }

         while (cursor.moveToNext()) {
            String token = cursor.getString(tokenIndex);
            // A row whose token has no list in the map is skipped.
            ArrayList<SentInvitesEntity> sentInvites = sentInvitesByToken.getOrDefault(token, null);
            if (sentInvites != null) {
               long id = cursor.getLong(0);
               String clientToken;
               if (cursor.isNull(1)) {
                  clientToken = null;
               } else {
                  clientToken = cursor.getString(1);
               }

               String destinationAddress;
               if (cursor.isNull(2)) {
                  destinationAddress = null;
               } else {
                  destinationAddress = cursor.getString(2);
               }

               String destinationLabel;
               if (cursor.isNull(3)) {
                  destinationLabel = null;
               } else {
                  destinationLabel = cursor.getString(3);
               }

               Long sentDateMillis;
               if (cursor.isNull(4)) {
                  sentDateMillis = null;
               } else {
                  sentDateMillis = cursor.getLong(4);
               }

               this.converters.getClass();
               // A null date fails the whole load. Rows already appended stay in their lists, and
               // the finally block still closes the cursor.
               OffsetDateTime sentDate = DateConverter.toDate(sentDateMillis);
               if (sentDate == null) {
                  throw new IllegalStateException("Expected non-null java.time.OffsetDateTime, but it was null.");
               }

               String status;
               if (cursor.isNull(5)) {
                  status = null;
               } else {
                  status = cursor.getString(5);
               }

               sentInvites.add(new SentInvitesEntity(id, clientToken, destinationAddress, destinationLabel, sentDate, status));
            }
         }
      } finally {
         cursor.close();
      }
   }

   /**
    * Returns a Flow of the invite with the given token together with its sent invites, or null
    * when no invites row matches. The statement is bound once here and then owned by the callable.
    * The callable reruns the statement in a transaction whenever Room reports a change to either
    * listed table; both tables are listed because the result reads from both.
    */
   @Override
   public final Flow observeInvites(String clientToken) {
      TreeMap statementPool = RoomSQLiteQuery.queryPool;
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM invites WHERE clientToken = ?", 1);
      if (clientToken == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, clientToken);
      }

      return CoroutinesRoom.createFlow(this.database, true, new String[]{"sent_invites", "invites"}, new QueryInviteCallable(this, statement));
   }

   /**
    * Runs UpsertInviteCallable on Room's transaction executor and suspends the caller until the
    * row has been inserted or, after a key conflict, updated.
    */
   @Override
   public final Object upsert(InvitesEntity invite, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.database, true, new UpsertInviteCallable(this, (InvitesEntity)invite), continuation);
   }

   /**
    * Inserts one invite and returns its row id. When OR IGNORE skips a conflicting row, the stored
    * row stays unchanged and the id comes back as -1.
    */
   @Override
   public final Object insert(final InvitesEntity item, final Continuation<? super Long> $completion) {
      return CoroutinesRoom.execute(database, true, new Callable<Long>() {
         @Override
         public Long call() throws Exception {
            // setTransactionSuccessful is reached only if the insert returns normally.
            // endTransaction in the finally block then commits the work, or rolls it back if that
            // call was skipped.
            database.beginTransaction();
            try {
               final Long _result = __insertionAdapterOfInvitesEntity.insertAndReturnId(item);
               database.setTransactionSuccessful();
               return _result;
            } finally {
               database.endTransaction();
            }
         }
      }, $completion);
   }

   /**
    * Inserts all items in one transaction and returns their row ids in list order, with -1 for
    * each skipped duplicate. An exception rolls back the whole batch.
    */
   @Override
   public final Object insertAll(final List<? extends InvitesEntity> items, final Continuation<? super List<Long>> $completion) {
      return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
         @Override
         public List<Long> call() throws Exception {
            database.beginTransaction();
            try {
               final List<Long> _result = __insertionAdapterOfInvitesEntity.insertAndReturnIdsList(items);
               database.setTransactionSuccessful();
               return _result;
            } finally {
               database.endTransaction();
            }
         }
      }, $completion);
   }

   /**
    * Overwrites remaining and sent on the row that has the item's clientToken. The row count from
    * handle is dropped, so a token with no row passes silently.
    */
   @Override
   public final Object update(final InvitesEntity item, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            database.beginTransaction();
            try {
               __updateAdapterOfInvitesEntity.handle(item);
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }
         }
      }, $completion);
   }

   /**
    * Every update shares one transaction, so an abort on any item also undoes the items before it.
    */
   @Override
   public final Object updateAll(final List<? extends InvitesEntity> items, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            database.beginTransaction();
            try {
               __updateAdapterOfInvitesEntity.handleMultiple(items);
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }
         }
      }, $completion);
   }

   /**
    * One-shot read run outside a transaction. The cancellation signal lets a cancelled caller stop
    * the query.
    */
   @Override
   public final Object fetch(final WatchedCollectionEntity collection, final Continuation<? super List<? extends InvitesEntity>> $completion) {
      // InvitesEntity has no collectionId column, so this reads every row of invites; the collection does not narrow it.
      final String _sql = "SELECT * FROM `invites`";
      // Acquired on each call and released in the finally block below, since nothing else reuses
      // it.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<InvitesEntity>>() {
         @Override
         public List<InvitesEntity> call() throws Exception {
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
               // Columns are looked up by name, and a missing column throws before any row is
               // read.
               final int _cursorIndexOfClientToken = CursorUtil.getColumnIndexOrThrow(_cursor, "clientToken");
               final int _cursorIndexOfRemaining = CursorUtil.getColumnIndexOrThrow(_cursor, "remaining");
               final int _cursorIndexOfSent = CursorUtil.getColumnIndexOrThrow(_cursor, "sent");
               final List<InvitesEntity> _result = new ArrayList<InvitesEntity>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  final String _tmpClientToken;
                  if (_cursor.isNull(_cursorIndexOfClientToken)) {
                    _tmpClientToken = null;
                  } else {
                    _tmpClientToken = _cursor.getString(_cursorIndexOfClientToken);
                  }
                  final int _tmpRemaining = _cursor.getInt(_cursorIndexOfRemaining);
                  final int _tmpSent = _cursor.getInt(_cursorIndexOfSent);
                  _result.add(new InvitesEntity(_tmpClientToken, _tmpRemaining, _tmpSent));
               }
               return _result;
            } finally {
               _cursor.close();
               _statement.release();
            }
         }
      }, $completion);
   }
}
