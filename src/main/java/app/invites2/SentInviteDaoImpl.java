/*
 * Room data access for the sent_invites table, where rows are matched by the numeric id column.
 * The constructor builds four statement bodies that bind the same six columns in the same order:
 * id, clientToken, destinationAddress, destinationLabel, sentDate and status. Each converts
 * sentDate to a Long through DateConverter. INSERT OR IGNORE backs insert and insertAll, UPDATE OR
 * ABORT backs update and updateAll, and a plain insert paired with a plain update backs
 * upsertSentInvites. Every write runs in its own transaction on Room's coroutine executor, and
 * fetch reads the whole table once outside a transaction.
 */
package app.invites2;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import android.database.Cursor;
import android.os.CancellationSignal;
import java.util.ArrayList;
import app.collection.data.WatchedCollectionEntity;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.sync.DateConverter;

import app.invites.SentInvitesEntity;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityUpsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

public final class SentInviteDaoImpl implements SyncStorage {
   /**
    * Held for the adapters below, though the conversions themselves call DateConverter's static
    * methods.
    */
   public final DateConverter converters;
   public final RoomDatabase database;
   /**
    * Skips a row that breaks a uniqueness constraint instead of failing, and gives insert and
    * insertAll their row ids.
    */
   public final EntityInsertionAdapter __insertionAdapterOfSentInvitesEntity;
   /**
    * Matches rows by id and aborts the statement on a constraint violation.
    */
   public final EntityDeletionOrUpdateAdapter __updateAdapterOfSentInvitesEntity;
   /**
    * Tries a plain INSERT first and runs an UPDATE by id when that insert hits a unique-constraint
    * conflict.
    */
   public final EntityUpsertionAdapter upsertAdapter;

   public SentInviteDaoImpl(RoomDatabase database) {
      this.converters = new DateConverter();
      this.database = database;
      // Parameter positions 1 to 6 must follow the column list in createQuery. Swapping two binds
      // would store values in the wrong columns without any error.
      this.__insertionAdapterOfSentInvitesEntity = new EntityInsertionAdapter(database) {
         @Override
         public final void bind(SupportSQLiteStatement statement, Object entity) {
            SentInvitesEntity sentInvite = (SentInvitesEntity)entity;
            // id is a primitive long, so it is bound as a value and never as NULL.
            statement.bindLong(1, sentInvite.id);
            String value = sentInvite.clientToken;
            if (value == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, value);
            }

            // destinationAddress, destinationLabel and status are nullable strings and each binds
            // NULL when absent.
            value = sentInvite.destinationAddress;
            if (value == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, value);
            }

            value = sentInvite.destinationLabel;
            if (value == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, value);
            }

            SentInviteDaoImpl.this.converters.getClass();
            // A null converted date binds NULL in the sentDate column instead of failing the
            // insert.
            Long sentDateMillis = DateConverter.toLong(sentInvite.sentDate);
            if (sentDateMillis == null) {
               statement.bindNull(5);
            } else {
               statement.bindLong(5, sentDateMillis.longValue());
            }

            value = sentInvite.status;
            if (value == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, value);
            }
         }

         @Override
         public final String createQuery() {
            // OR IGNORE leaves an existing row unchanged, and a skipped row returns -1 as its id.
            return "INSERT OR IGNORE INTO `sent_invites` (`id`,`clientToken`,`destinationAddress`,`destinationLabel`,`sentDate`,`status`) VALUES (?,?,?,?,?,?)";
         }
      };
      new SentInviteDeleteAdapter(database);
      // Binds the six SET values and then id again as parameter 7 for the WHERE clause. The row
      // keeps its id, and every other column is overwritten from the entity, including nulls.
      this.__updateAdapterOfSentInvitesEntity = new EntityDeletionOrUpdateAdapter(database) {
         @Override
         public final void bind(SupportSQLiteStatement statement, Object entity) {
            SentInvitesEntity sentInvite = (SentInvitesEntity)entity;
            statement.bindLong(1, sentInvite.id);
            String value = sentInvite.clientToken;
            if (value == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, value);
            }

            value = sentInvite.destinationAddress;
            if (value == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, value);
            }

            value = sentInvite.destinationLabel;
            if (value == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, value);
            }

            SentInviteDaoImpl.this.converters.getClass();
            Long sentDateMillis = DateConverter.toLong(sentInvite.sentDate);
            if (sentDateMillis == null) {
               statement.bindNull(5);
            } else {
               statement.bindLong(5, sentDateMillis.longValue());
            }

            value = sentInvite.status;
            if (value == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, value);
            }

            // Parameter 7 is the lookup key. If no row has that id, nothing changes and no error
            // is raised.
            statement.bindLong(7, sentInvite.id);
         }

         @Override
         public final String createQuery() {
            // OR ABORT undoes only this statement on a constraint violation and throws. The
            // exception then skips setTransactionSuccessful in update and updateAll, so their
            // whole transaction rolls back.
            return "UPDATE OR ABORT `sent_invites` SET `id` = ?,`clientToken` = ?,`destinationAddress` = ?,`destinationLabel` = ?,`sentDate` = ?,`status` = ? WHERE `id` = ?";
         }
      };
      // The insert half has no conflict clause, so a duplicate key throws a constraint error.
      // Room's upsertion adapter catches that error and runs the update half for the same entity.
      this.upsertAdapter = new EntityUpsertionAdapter(
         new EntityInsertionAdapter(database) {
            @Override
            public final void bind(SupportSQLiteStatement statement, Object entity) {
               SentInvitesEntity sentInvite = (SentInvitesEntity)entity;
               // Same bind order as the insert-or-ignore adapter above; only the statement's
               // conflict clause differs.
               statement.bindLong(1, sentInvite.id);
               String value = sentInvite.clientToken;
               if (value == null) {
                  statement.bindNull(2);
               } else {
                  statement.bindString(2, value);
               }

               value = sentInvite.destinationAddress;
               if (value == null) {
                  statement.bindNull(3);
               } else {
                  statement.bindString(3, value);
               }

               value = sentInvite.destinationLabel;
               if (value == null) {
                  statement.bindNull(4);
               } else {
                  statement.bindString(4, value);
               }

               SentInviteDaoImpl.this.converters.getClass();
               Long sentDateMillis = DateConverter.toLong(sentInvite.sentDate);
               if (sentDateMillis == null) {
                  statement.bindNull(5);
               } else {
                  statement.bindLong(5, sentDateMillis.longValue());
               }

               value = sentInvite.status;
               if (value == null) {
                  statement.bindNull(6);
               } else {
                  statement.bindString(6, value);
               }
            }

            @Override
            public final String createQuery() {
               return "INSERT INTO `sent_invites` (`id`,`clientToken`,`destinationAddress`,`destinationLabel`,`sentDate`,`status`) VALUES (?,?,?,?,?,?)";
            }
         },
         new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public final void bind(SupportSQLiteStatement statement, Object entity) {
               SentInvitesEntity sentInvite = (SentInvitesEntity)entity;
               statement.bindLong(1, sentInvite.id);
               String value = sentInvite.clientToken;
               if (value == null) {
                  statement.bindNull(2);
               } else {
                  statement.bindString(2, value);
               }

               value = sentInvite.destinationAddress;
               if (value == null) {
                  statement.bindNull(3);
               } else {
                  statement.bindString(3, value);
               }

               value = sentInvite.destinationLabel;
               if (value == null) {
                  statement.bindNull(4);
               } else {
                  statement.bindString(4, value);
               }

               SentInviteDaoImpl.this.converters.getClass();
               Long sentDateMillis = DateConverter.toLong(sentInvite.sentDate);
               if (sentDateMillis == null) {
                  statement.bindNull(5);
               } else {
                  statement.bindLong(5, sentDateMillis.longValue());
               }

               value = sentInvite.status;
               if (value == null) {
                  statement.bindNull(6);
               } else {
                  statement.bindString(6, value);
               }

               // Binds id again for the WHERE clause, so the update reaches only the row with the
               // same id.
               statement.bindLong(7, sentInvite.id);
            }

            @Override
            public final String createQuery() {
               return "UPDATE `sent_invites` SET `id` = ?,`clientToken` = ?,`destinationAddress` = ?,`destinationLabel` = ?,`sentDate` = ?,`status` = ? WHERE `id` = ?";
            }
         }
      );
   }

   /**
    * Upserts the whole list in one transaction. Each entity is inserted, or updated by id if its
    * insert conflicts, and any other failure rolls back every entity in the list.
    */
   @Override
   public final Object upsertSentInvites(List<? extends SentInvitesEntity> sentInvites, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(
         this.database, true,
         new Callable() {
            @Override
            public final Object call() throws Exception {
               RoomDatabase database = SentInviteDaoImpl.this.database;
               // The commit is marked only if upsert returns normally; endTransaction in finally
               // rolls back otherwise.
               database.beginTransaction();

               try {
                  SentInviteDaoImpl.this.upsertAdapter.upsert(sentInvites);
                  database.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  database.endTransaction();
               }
            }
         },
         continuation
      );
   }

   /**
    * Inserts one sent invite and returns its row id, or -1 when OR IGNORE skipped it.
    */
   @Override
   public final Object insert(final SentInvitesEntity item, final Continuation<? super Long> $completion) {
      return CoroutinesRoom.execute(database, true, new Callable<Long>() {
         @Override
         public Long call() throws Exception {
            database.beginTransaction();
            try {
               final Long _result = __insertionAdapterOfSentInvitesEntity.insertAndReturnId(item);
               database.setTransactionSuccessful();
               return _result;
            } finally {
               database.endTransaction();
            }
         }
      }, $completion);
   }

   /**
    * Inserts every item in one transaction and returns one row id per item in list order, with -1
    * for each skipped item.
    */
   @Override
   public final Object insertAll(final List<? extends SentInvitesEntity> items, final Continuation<? super List<Long>> $completion) {
      return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
         @Override
         public List<Long> call() throws Exception {
            database.beginTransaction();
            try {
               final List<Long> _result = __insertionAdapterOfSentInvitesEntity.insertAndReturnIdsList(items);
               database.setTransactionSuccessful();
               return _result;
            } finally {
               database.endTransaction();
            }
         }
      }, $completion);
   }

   /**
    * Overwrites the row with the item's id. The affected-row count from handle is dropped, so a
    * missing id passes silently.
    */
   @Override
   public final Object update(final SentInvitesEntity item, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            database.beginTransaction();
            try {
               __updateAdapterOfSentInvitesEntity.handle(item);
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }
         }
      }, $completion);
   }

   /**
    * All updates share one transaction, so an abort on any item rolls back the items before it.
    */
   @Override
   public final Object updateAll(final List<? extends SentInvitesEntity> items, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            database.beginTransaction();
            try {
               __updateAdapterOfSentInvitesEntity.handleMultiple(items);
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }
         }
      }, $completion);
   }

   /**
    * One-shot read of every sent_invites row, run outside a transaction and stopped through the
    * signal if the calling coroutine is cancelled.
    */
   @Override
   public final Object fetch(final WatchedCollectionEntity collection, final Continuation<? super List<? extends SentInvitesEntity>> $completion) {
      // SentInvitesEntity has no collectionId column, so this reads every row of sent_invites; the collection does not narrow it.
      final String _sql = "SELECT * FROM `sent_invites`";
      // Acquired on each call and released in finally, since no flow reuses it.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<SentInvitesEntity>>() {
         @Override
         public List<SentInvitesEntity> call() throws Exception {
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
               // Columns are found by name, so their order in the table does not matter, but a
               // missing column throws.
               final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               final int _cursorIndexOfClientToken = CursorUtil.getColumnIndexOrThrow(_cursor, "clientToken");
               final int _cursorIndexOfDestinationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationAddress");
               final int _cursorIndexOfDestinationLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationLabel");
               final int _cursorIndexOfSentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sentDate");
               final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
               // Sized to the row count, so the list never grows while rows are added.
               final List<SentInvitesEntity> _result = new ArrayList<SentInvitesEntity>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  final long _tmpId = _cursor.getLong(_cursorIndexOfId);
                  final String _tmpClientToken;
                  if (_cursor.isNull(_cursorIndexOfClientToken)) {
                    _tmpClientToken = null;
                  } else {
                    _tmpClientToken = _cursor.getString(_cursorIndexOfClientToken);
                  }
                  final String _tmpDestinationAddress;
                  if (_cursor.isNull(_cursorIndexOfDestinationAddress)) {
                    _tmpDestinationAddress = null;
                  } else {
                    _tmpDestinationAddress = _cursor.getString(_cursorIndexOfDestinationAddress);
                  }
                  final String _tmpDestinationLabel;
                  if (_cursor.isNull(_cursorIndexOfDestinationLabel)) {
                    _tmpDestinationLabel = null;
                  } else {
                    _tmpDestinationLabel = _cursor.getString(_cursorIndexOfDestinationLabel);
                  }
                  // A NULL column becomes a null Long. Unlike InviteDaoImpl.loadSentInvites, this
                  // read passes the converted date to the entity without a null check.
                  final Long _tmpSentDateRaw;
                  if (_cursor.isNull(_cursorIndexOfSentDate)) {
                    _tmpSentDateRaw = null;
                  } else {
                    _tmpSentDateRaw = _cursor.getLong(_cursorIndexOfSentDate);
                  }
                  final java.time.OffsetDateTime _tmpSentDate = DateConverter.toOffsetDateTime(_tmpSentDateRaw);
                  final String _tmpStatus;
                  if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                  } else {
                    _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                  }
                  _result.add(new SentInvitesEntity(_tmpId, _tmpClientToken, _tmpDestinationAddress, _tmpDestinationLabel, _tmpSentDate, _tmpStatus));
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
