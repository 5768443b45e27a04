package app.db.event;

import android.os.CancellationSignal;

import java.util.TreeMap;

import app.event2.EventRemoteKeyEntity;
import app.sync.DateConverter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * DAO for event_remote_keys. The delete and update statements all locate a row by its created
 * value alone.
 */
public final class RemoteKeyDaoImpl implements EventDao {

    public final RoomDatabase __db;

    public final EntityInsertionAdapter __insertAdapterOfEventRemoteKeyEntity;

    public final DateConverter converters;

    public final RemoteKeyDeleteAllQuery deleteAllQuery;

    public RemoteKeyDaoImpl(RoomDatabase database) {
        this.converters = new DateConverter();
        this.__db = database;
        // This is the only adapter kept in a field, and upsert writes through it. Because of
        // INSERT OR IGNORE, a row that hits a conflict is skipped and the stored row keeps its old
        // values.
        this.__insertAdapterOfEventRemoteKeyEntity = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                return "INSERT OR IGNORE INTO `event_remote_keys` (`created`,`nextOccurredBeforeDate`,`hasMoreContent`) VALUES (?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object o) {
                EventRemoteKeyEntity entity = (EventRemoteKeyEntity) o;
                // The converter may yield null. The null branch is needed because calling
                // longValue() on null would throw.
                Long timestamp = DateConverter.toTimestamp(entity.getCreated());
                if (timestamp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, timestamp.longValue());
                }
                statement.bindLong(2, entity.getNextOccurredBeforeDate());
                // Booleans are stored as 1 or 0. The reader treats any non-zero value as true.
                statement.bindLong(3, entity.getHasMoreContent() ? 1L : 0L);
            }
        };
        this.deleteAllQuery = new RemoteKeyDeleteAllQuery(database);
        new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                return "INSERT INTO `event_remote_keys` (`created`,`nextOccurredBeforeDate`,`hasMoreContent`) VALUES (?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object o) {
                EventRemoteKeyEntity entity = (EventRemoteKeyEntity) o;
                Long timestamp = DateConverter.toTimestamp(entity.getCreated());
                if (timestamp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, timestamp.longValue());
                }
                statement.bindLong(2, entity.getNextOccurredBeforeDate());
                statement.bindLong(3, entity.getHasMoreContent() ? 1L : 0L);
            }
        };
        new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public final String createQuery() {
                return "DELETE FROM `event_remote_keys` WHERE `created` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object o) {
                EventRemoteKeyEntity entity = (EventRemoteKeyEntity) o;
                Long timestamp = DateConverter.toTimestamp(entity.getCreated());
                if (timestamp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, timestamp.longValue());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public final String createQuery() {
                return "UPDATE OR ABORT `event_remote_keys` SET `created` = ?,`nextOccurredBeforeDate` = ?,`hasMoreContent` = ? WHERE `created` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object o) {
                EventRemoteKeyEntity entity = (EventRemoteKeyEntity) o;
                Long timestamp = DateConverter.toTimestamp(entity.getCreated());
                if (timestamp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, timestamp.longValue());
                }
                statement.bindLong(2, entity.getNextOccurredBeforeDate());
                statement.bindLong(3, entity.getHasMoreContent() ? 1L : 0L);
                Long timestamp2 = DateConverter.toTimestamp(entity.getCreated());
                if (timestamp2 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, timestamp2.longValue());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public final String createQuery() {
                return "UPDATE `event_remote_keys` SET `created` = ?,`nextOccurredBeforeDate` = ?,`hasMoreContent` = ? WHERE `created` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object o) {
                EventRemoteKeyEntity entity = (EventRemoteKeyEntity) o;
                Long timestamp = DateConverter.toTimestamp(entity.getCreated());
                if (timestamp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, timestamp.longValue());
                }
                statement.bindLong(2, entity.getNextOccurredBeforeDate());
                statement.bindLong(3, entity.getHasMoreContent() ? 1L : 0L);
                Long timestamp2 = DateConverter.toTimestamp(entity.getCreated());
                if (timestamp2 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, timestamp2.longValue());
                }
            }
        };
    }

    @Override
    public final void clearAll() {
        RoomDatabase roomDatabase = this.__db;
        roomDatabase.assertNotSuspendingTransaction();
        // A single deleteAllQuery instance is shared by every call. Each call takes a statement
        // from it and passes that statement back in finally.
        SharedSQLiteStatement sharedStatement = this.deleteAllQuery;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        // The statement is taken before c(), so it is passed back even when execution fails.
        roomDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
            sharedStatement.release(statement);
        }
    }

    @Override
    public final Object getLatestEntry(Continuation continuation) {
        TreeMap<Integer, RoomSQLiteQuery> map = RoomSQLiteQuery.queryPool;
        // DESC with LIMIT 1 picks the row with the greatest created value. An empty table makes
        // the callable return null.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM event_remote_keys ORDER BY created DESC LIMIT 1", 0);
        // A fresh signal is created for each call and handed to CoroutinesRoom.s together with the
        // callable.
        CancellationSignal signal = new CancellationSignal();
        // The callable owns the statement and calls h() on it in its finally block.
        LatestRemoteKeyCallable latestRemoteKeyCallable = new LatestRemoteKeyCallable(this, statement);
        return CoroutinesRoom.execute(this.__db, false, signal, latestRemoteKeyCallable, continuation);
    }

    @Override
    public final Object upsert(Object o, Continuation continuation) {
        EventRemoteKeyEntity eventRemoteKeyEntity = (EventRemoteKeyEntity) o;
        RemoteKeyInsertCallable remoteKeyInsertCallable = new RemoteKeyInsertCallable(this, eventRemoteKeyEntity);
        // The result is the id that RemoteKeyInsertCallable returns.
        return CoroutinesRoom.execute(this.__db, true, remoteKeyInsertCallable, continuation);
    }
}
