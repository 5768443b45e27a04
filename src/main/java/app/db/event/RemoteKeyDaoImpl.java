package app.db.event;

import android.os.CancellationSignal;

import java.util.TreeMap;

import app.event2.EventRemoteKeyEntity;
import converter.DateConverter;
import o6.s_2;
import o6.w_2;
import o6.y_2;

/**
 * DAO for event_remote_keys. The delete and update statements all locate a row by its created
 * value alone.
 */
public final class RemoteKeyDaoImpl implements EventDao {

    public final s_2 __db;

    public final o6.h_2 __insertAdapterOfEventRemoteKeyEntity;

    public final DateConverter converters;

    public final RemoteKeyDeleteAllQuery deleteAllQuery;

    public RemoteKeyDaoImpl(s_2 database) {
        this.converters = new DateConverter();
        this.__db = database;
        // This is the only adapter kept in a field, and upsert writes through it. Because of
        // INSERT OR IGNORE, a row that hits a conflict is skipped and the stored row keeps its old
        // values.
        this.__insertAdapterOfEventRemoteKeyEntity = new o6.h_2(database, 1) {
            @Override
            public final String b() {
                return "INSERT OR IGNORE INTO `event_remote_keys` (`created`,`nextOccurredBeforeDate`,`hasMoreContent`) VALUES (?,?,?)";
            }

            @Override
            public final void d(u6.f_2 statement, Object o) {
                EventRemoteKeyEntity entity = (EventRemoteKeyEntity) o;
                // The converter may yield null. The null branch is needed because calling
                // longValue() on null would throw.
                Long timestamp = DateConverter.toTimestamp(entity.created);
                if (timestamp == null) {
                    statement.i0(1);
                } else {
                    statement.I(1, timestamp.longValue());
                }
                statement.I(2, entity.nextOccurredBeforeDate);
                // Booleans are stored as 1 or 0. The reader treats any non-zero value as true.
                statement.I(3, entity.hasMoreContent ? 1L : 0L);
            }
        };
        this.deleteAllQuery = new RemoteKeyDeleteAllQuery(database);
        new o6.h_2(database, 1) {
            @Override
            public final String b() {
                return "INSERT INTO `event_remote_keys` (`created`,`nextOccurredBeforeDate`,`hasMoreContent`) VALUES (?,?,?)";
            }

            @Override
            public final void d(u6.f_2 statement, Object o) {
                EventRemoteKeyEntity entity = (EventRemoteKeyEntity) o;
                Long timestamp = DateConverter.toTimestamp(entity.created);
                if (timestamp == null) {
                    statement.i0(1);
                } else {
                    statement.I(1, timestamp.longValue());
                }
                statement.I(2, entity.nextOccurredBeforeDate);
                statement.I(3, entity.hasMoreContent ? 1L : 0L);
            }
        };
        new o6.h_2(database, 0) {
            @Override
            public final String b() {
                return "DELETE FROM `event_remote_keys` WHERE `created` = ?";
            }

            @Override
            public final void d(u6.f_2 statement, Object o) {
                EventRemoteKeyEntity entity = (EventRemoteKeyEntity) o;
                Long timestamp = DateConverter.toTimestamp(entity.created);
                if (timestamp == null) {
                    statement.i0(1);
                } else {
                    statement.I(1, timestamp.longValue());
                }
            }
        };
        new o6.h_2(database, 0) {
            @Override
            public final String b() {
                return "UPDATE OR ABORT `event_remote_keys` SET `created` = ?,`nextOccurredBeforeDate` = ?,`hasMoreContent` = ? WHERE `created` = ?";
            }

            @Override
            public final void d(u6.f_2 statement, Object o) {
                EventRemoteKeyEntity entity = (EventRemoteKeyEntity) o;
                Long timestamp = DateConverter.toTimestamp(entity.created);
                if (timestamp == null) {
                    statement.i0(1);
                } else {
                    statement.I(1, timestamp.longValue());
                }
                statement.I(2, entity.nextOccurredBeforeDate);
                statement.I(3, entity.hasMoreContent ? 1L : 0L);
                Long timestamp2 = DateConverter.toTimestamp(entity.created);
                if (timestamp2 == null) {
                    statement.i0(4);
                } else {
                    statement.I(4, timestamp2.longValue());
                }
            }
        };
        new o6.h_2(database, 0) {
            @Override
            public final String b() {
                return "UPDATE `event_remote_keys` SET `created` = ?,`nextOccurredBeforeDate` = ?,`hasMoreContent` = ? WHERE `created` = ?";
            }

            @Override
            public final void d(u6.f_2 statement, Object o) {
                EventRemoteKeyEntity entity = (EventRemoteKeyEntity) o;
                Long timestamp = DateConverter.toTimestamp(entity.created);
                if (timestamp == null) {
                    statement.i0(1);
                } else {
                    statement.I(1, timestamp.longValue());
                }
                statement.I(2, entity.nextOccurredBeforeDate);
                statement.I(3, entity.hasMoreContent ? 1L : 0L);
                Long timestamp2 = DateConverter.toTimestamp(entity.created);
                if (timestamp2 == null) {
                    statement.i0(4);
                } else {
                    statement.I(4, timestamp2.longValue());
                }
            }
        };
    }

    @Override
    public final void clearAll() {
        s_2 roomDatabase = this.__db;
        roomDatabase.b();
        // A single deleteAllQuery instance is shared by every call. Each call takes a statement
        // from it and passes that statement back in finally.
        y_2 sharedStatement = this.deleteAllQuery;
        u6.f_2 statement = sharedStatement.a();
        // The statement is taken before c(), so it is passed back even when execution fails.
        roomDatabase.c();
        try {
            statement.t();
            roomDatabase.q();
        } finally {
            roomDatabase.l();
            sharedStatement.c(statement);
        }
    }

    @Override
    public final Object getLatestEntry(LatestEntryContinuation continuation) {
        TreeMap<Integer, w_2> map = w_2.G;
        // DESC with LIMIT 1 picks the row with the greatest created value. An empty table makes
        // the callable return null.
        w_2 statement = w_2.a_2.a(0, "SELECT * FROM event_remote_keys ORDER BY created DESC LIMIT 1");
        // A fresh signal is created for each call and handed to dm.h_2.s together with the
        // callable.
        CancellationSignal signal = new CancellationSignal();
        // The callable owns the statement and calls h() on it in its finally block.
        LatestRemoteKeyCallable latestRemoteKeyCallable = new LatestRemoteKeyCallable(this, statement);
        return dm.h_2.s(this.__db, signal, latestRemoteKeyCallable, continuation);
    }

    @Override
    public final Object upsert(Object o, kl.d_2 continuation) {
        EventRemoteKeyEntity eventRemoteKeyEntity = (EventRemoteKeyEntity) o;
        RemoteKeyInsertCallable remoteKeyInsertCallable = new RemoteKeyInsertCallable(this, eventRemoteKeyEntity);
        // The result is the id that RemoteKeyInsertCallable returns.
        return dm.h_2.t(this.__db, remoteKeyInsertCallable, continuation);
    }
}
