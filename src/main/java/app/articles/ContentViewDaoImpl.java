package app.articles;

import app.sync.DateConverter;
import app.content.entity.ContentViewEntity;
import java.util.TreeMap;
import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Reads and writes rows of the content_views table, keyed by collectionId in every WHERE clause
 * shown.
 */
public final class ContentViewDaoImpl implements ContentFeedDao {
    public final DateConverter dateConverter = new DateConverter();
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertAdapter;

    public ContentViewDaoImpl(RoomDatabase supportDatabase) {
        this.database = supportDatabase;
        this.insertAdapter = new EntityInsertionAdapter(supportDatabase) {
            @Override
            public String createQuery() {
                // OR IGNORE makes SQLite skip a row that breaks a uniqueness constraint instead of
                // failing, so inserting the same key twice keeps the first row.
                return "INSERT OR IGNORE INTO `content_views` (`collectionId`,`lastViewedDate`,`contentId`) VALUES (?,?,?)";
            }

            // Parameter slots follow the column order in b(): 1 collectionId, 2 lastViewedDate, 3
            // contentId. Reordering either one without the other puts values in the wrong columns.
            @Override
            public void bind(SupportSQLiteStatement statement, Object o) {
                ContentViewEntity entity = (ContentViewEntity) o;
                String str = entity.getCollectionId();
                if (str == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str);
                }
                ContentViewDaoImpl.this.dateConverter.getClass();
                // The date is written as a Long. A null Long goes to i0 instead of I, which covers
                // a date that cannot be converted.
                Long timestamp = DateConverter.fromOffsetDateTime(entity.getLastViewedDate());
                if (timestamp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, timestamp);
                }
                String str2 = entity.getContentId();
                if (str2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, str2);
                }
            }
        };
        new ContentViewDeleteAdapter(supportDatabase);
        new EntityDeletionOrUpdateAdapter(supportDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `content_views` SET `collectionId` = ?,`lastViewedDate` = ?,`contentId` = ? WHERE `collectionId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object o) {
                ContentViewEntity entity = (ContentViewEntity) o;
                String str = entity.getCollectionId();
                if (str == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str);
                }
                ContentViewDaoImpl.this.dateConverter.getClass();
                Long timestamp = DateConverter.fromOffsetDateTime(entity.getLastViewedDate());
                if (timestamp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, timestamp);
                }
                String str2 = entity.getContentId();
                if (str2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, str2);
                }
                String str3 = entity.getCollectionId();
                if (str3 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, str3);
                }
            }
        };
        new EntityInsertionAdapter(supportDatabase) {
            @Override
            public String createQuery() {
                return "INSERT INTO `content_views` (`collectionId`,`lastViewedDate`,`contentId`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object o) {
                ContentViewEntity entity = (ContentViewEntity) o;
                String str = entity.getCollectionId();
                if (str == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str);
                }
                ContentViewDaoImpl.this.dateConverter.getClass();
                Long timestamp = DateConverter.fromOffsetDateTime(entity.getLastViewedDate());
                if (timestamp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, timestamp);
                }
                String str2 = entity.getContentId();
                if (str2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, str2);
                }
            }
        };
        new EntityDeletionOrUpdateAdapter(supportDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE `content_views` SET `collectionId` = ?,`lastViewedDate` = ?,`contentId` = ? WHERE `collectionId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object o) {
                ContentViewEntity entity = (ContentViewEntity) o;
                String str = entity.getCollectionId();
                if (str == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str);
                }
                ContentViewDaoImpl.this.dateConverter.getClass();
                Long timestamp = DateConverter.fromOffsetDateTime(entity.getLastViewedDate());
                if (timestamp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, timestamp);
                }
                String str2 = entity.getContentId();
                if (str2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, str2);
                }
                String str3 = entity.getCollectionId();
                if (str3 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, str3);
                }
            }
        };
    }

    @Override
    public Object insert(Object o, Continuation continuation) {
        ContentViewEntity contentViewEntity = (ContentViewEntity) o;
        return CoroutinesRoom.execute(this.database, true, new InsertCallable(this, contentViewEntity), continuation);
    }

    @Override
    public Flow observeFeed(String str) {
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
        // The 1 is the number of ? placeholders in the SQL, and binding uses index 1.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM content_views WHERE collectionId = ?", 1);
        query.bindString(1, str);
        // The table name listed here should match the table the query reads.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"content_views"}, new ContentViewQueryCallable(this, query));
    }
}
