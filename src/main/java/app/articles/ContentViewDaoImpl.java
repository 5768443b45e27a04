package app.articles;

import converters.DateConverter;
import app.content.entity.ContentViewEntity;
import java.util.TreeMap;
import kotlinx.coroutines.flow.w0_2;

/**
 * Reads and writes rows of the content_views table, keyed by collectionId in every WHERE clause
 * shown.
 */
public final class ContentViewDaoImpl implements ContentFeedDao {
    public final DateConverter dateConverter = new DateConverter();
    public final o6.s_2 database;
    public final o6.h_2 insertAdapter;

    public ContentViewDaoImpl(o6.s_2 supportDatabase) {
        this.database = supportDatabase;
        this.insertAdapter = new o6.h_2(supportDatabase, 1) {
            @Override
            public String b() {
                // OR IGNORE makes SQLite skip a row that breaks a uniqueness constraint instead of
                // failing, so inserting the same key twice keeps the first row.
                return "INSERT OR IGNORE INTO `content_views` (`collectionId`,`lastViewedDate`,`contentId`) VALUES (?,?,?)";
            }

            // Parameter slots follow the column order in b(): 1 collectionId, 2 lastViewedDate, 3
            // contentId. Reordering either one without the other puts values in the wrong columns.
            @Override
            public void d(u6.f_2 statement, Object o) {
                ContentViewEntity entity = (ContentViewEntity) o;
                String str = entity.collectionId;
                if (str == null) {
                    statement.i0(1);
                } else {
                    statement.r(1, str);
                }
                ContentViewDaoImpl.this.dateConverter.getClass();
                // The date is written as a Long. A null Long goes to i0 instead of I, which covers
                // a date that cannot be converted.
                Long timestamp = DateConverter.f(entity.lastViewedDate);
                if (timestamp == null) {
                    statement.i0(2);
                } else {
                    statement.I(2, timestamp);
                }
                String str2 = entity.contentId;
                if (str2 == null) {
                    statement.i0(3);
                } else {
                    statement.r(3, str2);
                }
            }
        };
        new ContentViewDeleteAdapter(supportDatabase);
        new o6.h_2(supportDatabase, 0) {
            @Override
            public String b() {
                return "UPDATE OR ABORT `content_views` SET `collectionId` = ?,`lastViewedDate` = ?,`contentId` = ? WHERE `collectionId` = ?";
            }

            @Override
            public void d(u6.f_2 statement, Object o) {
                ContentViewEntity entity = (ContentViewEntity) o;
                String str = entity.collectionId;
                if (str == null) {
                    statement.i0(1);
                } else {
                    statement.r(1, str);
                }
                ContentViewDaoImpl.this.dateConverter.getClass();
                Long timestamp = DateConverter.f(entity.lastViewedDate);
                if (timestamp == null) {
                    statement.i0(2);
                } else {
                    statement.I(2, timestamp);
                }
                String str2 = entity.contentId;
                if (str2 == null) {
                    statement.i0(3);
                } else {
                    statement.r(3, str2);
                }
                String str3 = entity.collectionId;
                if (str3 == null) {
                    statement.i0(4);
                } else {
                    statement.r(4, str3);
                }
            }
        };
        new o6.h_2(supportDatabase, 1) {
            @Override
            public String b() {
                return "INSERT INTO `content_views` (`collectionId`,`lastViewedDate`,`contentId`) VALUES (?,?,?)";
            }

            @Override
            public void d(u6.f_2 statement, Object o) {
                ContentViewEntity entity = (ContentViewEntity) o;
                String str = entity.collectionId;
                if (str == null) {
                    statement.i0(1);
                } else {
                    statement.r(1, str);
                }
                ContentViewDaoImpl.this.dateConverter.getClass();
                Long timestamp = DateConverter.f(entity.lastViewedDate);
                if (timestamp == null) {
                    statement.i0(2);
                } else {
                    statement.I(2, timestamp);
                }
                String str2 = entity.contentId;
                if (str2 == null) {
                    statement.i0(3);
                } else {
                    statement.r(3, str2);
                }
            }
        };
        new o6.h_2(supportDatabase, 0) {
            @Override
            public String b() {
                return "UPDATE `content_views` SET `collectionId` = ?,`lastViewedDate` = ?,`contentId` = ? WHERE `collectionId` = ?";
            }

            @Override
            public void d(u6.f_2 statement, Object o) {
                ContentViewEntity entity = (ContentViewEntity) o;
                String str = entity.collectionId;
                if (str == null) {
                    statement.i0(1);
                } else {
                    statement.r(1, str);
                }
                ContentViewDaoImpl.this.dateConverter.getClass();
                Long timestamp = DateConverter.f(entity.lastViewedDate);
                if (timestamp == null) {
                    statement.i0(2);
                } else {
                    statement.I(2, timestamp);
                }
                String str2 = entity.contentId;
                if (str2 == null) {
                    statement.i0(3);
                } else {
                    statement.r(3, str2);
                }
                String str3 = entity.collectionId;
                if (str3 == null) {
                    statement.i0(4);
                } else {
                    statement.r(4, str3);
                }
            }
        };
    }

    @Override
    public Object insert(Object o, kl.d_2 continuation) {
        ContentViewEntity contentViewEntity = (ContentViewEntity) o;
        return dm.h_2.t(this.database, new InsertCallable(this, contentViewEntity), continuation);
    }

    @Override
    public w0_2 observeFeed(String str) {
        TreeMap<Integer, o6.w_2> treeMap = o6.w_2.G;
        // The 1 is the number of ? placeholders in the SQL, and binding uses index 1.
        o6.w_2 query = o6.w_2.a_2.a(1, "SELECT * FROM content_views WHERE collectionId = ?");
        query.r(1, str);
        // The table name listed here should match the table the query reads.
        return dm.h_2.o(this.database, false, new String[]{"content_views"}, new ContentViewQueryCallable(this, query));
    }
}
