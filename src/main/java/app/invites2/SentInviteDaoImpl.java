package app.invites2;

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

/**
 * Writes sent_invites rows. Every adapter binds id, clientToken, destinationAddress,
 * destinationLabel, sentDate and status, in that order, as parameters 1 to 6.
 */
public final class SentInviteDaoImpl implements SyncStorage {
   public final DateConverter converters;
   public final RoomDatabase database;
   public final EntityUpsertionAdapter upsertAdapter;

   public SentInviteDaoImpl(RoomDatabase database) {
      this.converters = new DateConverter();
      this.database = database;
      // INSERT OR IGNORE variant: a row that breaks a constraint is skipped without error.
      new EntityInsertionAdapter(database) {
         @Override
         public final void bind(SupportSQLiteStatement statement, Object entity) {
            SentInvitesEntity sentInvite = (SentInvitesEntity)entity;
            statement.bindLong(1, sentInvite.getId());
            String value = sentInvite.getClientToken();
            if (value == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, value);
            }

            value = sentInvite.getDestinationAddress();
            if (value == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, value);
            }

            value = sentInvite.getDestinationLabel();
            if (value == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, value);
            }

            SentInviteDaoImpl.this.converters.getClass();
            // DateConverter turns the date into a Long, and a null result stores NULL.
            // InviteDaoImpl.loadSentInvites rejects such a row with IllegalStateException when it
            // reads it back.
            Long sentDateMillis = DateConverter.toLong(sentInvite.getSentDate());
            if (sentDateMillis == null) {
               statement.bindNull(5);
            } else {
               statement.bindLong(5, sentDateMillis.longValue());
            }

            value = sentInvite.getStatus();
            if (value == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, value);
            }
         }

         @Override
         public final String createQuery() {
            return "INSERT OR IGNORE INTO `sent_invites` (`id`,`clientToken`,`destinationAddress`,`destinationLabel`,`sentDate`,`status`) VALUES (?,?,?,?,?,?)";
         }
      };
      new SentInviteDeleteAdapter(database);
      // UPDATE OR ABORT variant, keyed on id. A constraint conflict aborts the statement.
      new EntityDeletionOrUpdateAdapter(database) {
         @Override
         public final void bind(SupportSQLiteStatement statement, Object entity) {
            SentInvitesEntity sentInvite = (SentInvitesEntity)entity;
            statement.bindLong(1, sentInvite.getId());
            String value = sentInvite.getClientToken();
            if (value == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, value);
            }

            value = sentInvite.getDestinationAddress();
            if (value == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, value);
            }

            value = sentInvite.getDestinationLabel();
            if (value == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, value);
            }

            SentInviteDaoImpl.this.converters.getClass();
            Long sentDateMillis = DateConverter.toLong(sentInvite.getSentDate());
            if (sentDateMillis == null) {
               statement.bindNull(5);
            } else {
               statement.bindLong(5, sentDateMillis.longValue());
            }

            value = sentInvite.getStatus();
            if (value == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, value);
            }

            // Parameter 7 is the WHERE id, the same value as parameter 1, so this update never
            // changes a row's id.
            statement.bindLong(7, sentInvite.getId());
         }

         @Override
         public final String createQuery() {
            return "UPDATE OR ABORT `sent_invites` SET `id` = ?,`clientToken` = ?,`destinationAddress` = ?,`destinationLabel` = ?,`sentDate` = ?,`status` = ? WHERE `id` = ?";
         }
      };
      // The upsert helper pairs the plain INSERT with the UPDATE keyed on id.
      this.upsertAdapter = new EntityUpsertionAdapter(
         new EntityInsertionAdapter(database) {
            @Override
            public final void bind(SupportSQLiteStatement statement, Object entity) {
               SentInvitesEntity sentInvite = (SentInvitesEntity)entity;
               statement.bindLong(1, sentInvite.getId());
               String value = sentInvite.getClientToken();
               if (value == null) {
                  statement.bindNull(2);
               } else {
                  statement.bindString(2, value);
               }

               value = sentInvite.getDestinationAddress();
               if (value == null) {
                  statement.bindNull(3);
               } else {
                  statement.bindString(3, value);
               }

               value = sentInvite.getDestinationLabel();
               if (value == null) {
                  statement.bindNull(4);
               } else {
                  statement.bindString(4, value);
               }

               SentInviteDaoImpl.this.converters.getClass();
               Long sentDateMillis = DateConverter.toLong(sentInvite.getSentDate());
               if (sentDateMillis == null) {
                  statement.bindNull(5);
               } else {
                  statement.bindLong(5, sentDateMillis.longValue());
               }

               value = sentInvite.getStatus();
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
               statement.bindLong(1, sentInvite.getId());
               String value = sentInvite.getClientToken();
               if (value == null) {
                  statement.bindNull(2);
               } else {
                  statement.bindString(2, value);
               }

               value = sentInvite.getDestinationAddress();
               if (value == null) {
                  statement.bindNull(3);
               } else {
                  statement.bindString(3, value);
               }

               value = sentInvite.getDestinationLabel();
               if (value == null) {
                  statement.bindNull(4);
               } else {
                  statement.bindString(4, value);
               }

               SentInviteDaoImpl.this.converters.getClass();
               Long sentDateMillis = DateConverter.toLong(sentInvite.getSentDate());
               if (sentDateMillis == null) {
                  statement.bindNull(5);
               } else {
                  statement.bindLong(5, sentDateMillis.longValue());
               }

               value = sentInvite.getStatus();
               if (value == null) {
                  statement.bindNull(6);
               } else {
                  statement.bindString(6, value);
               }

               // As above, the WHERE id equals the SET id.
               statement.bindLong(7, sentInvite.getId());
            }

            @Override
            public final String createQuery() {
               return "UPDATE `sent_invites` SET `id` = ?,`clientToken` = ?,`destinationAddress` = ?,`destinationLabel` = ?,`sentDate` = ?,`status` = ? WHERE `id` = ?";
            }
         }
      );
   }

   /**
    * Writes the whole list in one transaction. If any row fails, endTransaction runs without the
    * success mark and none of the rows are kept.
    */
   @Override
   public final Object upsertSentInvites(List<? extends SentInvitesEntity> sentInvites, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(
         this.database, true,
         new Callable() {
            @Override
            public final Object call() throws Exception {
               RoomDatabase database = SentInviteDaoImpl.this.database;
               database.beginTransaction();

               try {
                  SentInviteDaoImpl.this.upsertAdapter.upsertAll(sentInvites);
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
}
