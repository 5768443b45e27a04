/*
 * Converts each row of a paging cursor into a DiscoverAndSections that pairs a DiscoverEntity
 * (start date, end date, flag) with the ContentAndItems list kept under that row's start date.
 * convertRows first scans the rows to give every start date an empty list in a LongSparseArray. It
 * then rewinds, passes the array to DiscoverDaoImpl.loadContents, and builds one item per row. The
 * other constructor arguments pass unchanged to app.db.CopiedRowsPagingSource.
 */
package app.articles;

import android.database.Cursor;

import app.content.entity.ContentAndItems;
import app.content.entity.DiscoverAndSections;
import app.content.entity.DiscoverEntity;
import androidx.room.util.CursorUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import androidx.collection.LongSparseArray;

public final class SectionListQuery extends app.db.CopiedRowsPagingSource<DiscoverAndSections> {

    public final DiscoverDaoImpl dao;

    public SectionListQuery(
            DiscoverDaoImpl dao,
            RoomSQLiteQuery initQuery,
            RoomDatabase db,
            String... tables) {
        super(initQuery, db, tables);
        this.dao = dao;
    }

    @Override
    public final ArrayList<DiscoverAndSections> convertRows(Cursor cursor) {
        int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(cursor, "startDate");
        int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(cursor, "endDate");
        int _cursorIndexOfHasMoreContent = CursorUtil.getColumnIndexOrThrow(cursor, "hasMoreContent");
        // One list per start date, filled by the related-content loader
        LongSparseArray<ArrayList<ContentAndItems>> collectionsContentItems = new LongSparseArray<ArrayList<ContentAndItems>>();
        while (cursor.moveToNext()) {
            final long _tmpKey;
            // The key is the raw startDate long, read without an isNull check; the second pass
            // reads the same number to find the list.
            _tmpKey = cursor.getLong(_cursorIndexOfStartDate);
            ArrayList<ContentAndItems> _tmpValue_collectionsContentItems;
            // Rows sharing a start date share one list; a new empty list is created only for a
            // date not seen before.
            _tmpValue_collectionsContentItems = collectionsContentItems.get(_tmpKey, null);
            if (_tmpValue_collectionsContentItems == null) {
                _tmpValue_collectionsContentItems = new ArrayList<ContentAndItems>();
                collectionsContentItems.put(_tmpKey, _tmpValue_collectionsContentItems);
            }
        }
        // The second pass uses moveToNext, so without this rewind it would produce no items.
        cursor.moveToPosition(-1);
        // Runs before any item is built; each item later takes the list stored under its start
        // date.
        dao.loadContents(collectionsContentItems);
        final ArrayList<DiscoverAndSections> _result = new ArrayList<DiscoverAndSections>(cursor.getCount());
        while (cursor.moveToNext()) {
            final DiscoverAndSections _item;
            final DiscoverEntity _tmpSectionRange;
            final ZonedDateTime _tmpStartDate;
            final Long _tmp;
            if (cursor.isNull(_cursorIndexOfStartDate)) {
                _tmp = null;
            } else {
                _tmp = cursor.getLong(_cursorIndexOfStartDate);
            }
            _tmpStartDate = dao._converters.toZonedDateTime(_tmp);
            // A null startDate, or a null conversion, fails the whole page with
            // IllegalStateException; endDate is checked the same way below.
            if (_tmpStartDate == null) {
                throw new IllegalStateException("Expected non-null java.time.ZonedDateTime, but it was null.");
            }
            final ZonedDateTime _tmpEndDate;
            final Long _tmp_1;
            if (cursor.isNull(_cursorIndexOfEndDate)) {
                _tmp_1 = null;
            } else {
                _tmp_1 = cursor.getLong(_cursorIndexOfEndDate);
            }
            _tmpEndDate = dao._converters.toZonedDateTime(_tmp_1);
            if (_tmpEndDate == null) {
                throw new IllegalStateException("Expected non-null java.time.ZonedDateTime, but it was null.");
            }
            final boolean _tmpHasMoreContent;
            final int _tmp_2;
            _tmp_2 = cursor.getInt(_cursorIndexOfHasMoreContent);
            // Any nonzero integer, such as 1, means true; 0 means false.
            _tmpHasMoreContent = _tmp_2 != 0;
            _tmpSectionRange = new DiscoverEntity(_tmpStartDate,
                    _tmpEndDate, _tmpHasMoreContent);
            ArrayList<ContentAndItems> _tmpPosts;
            final long _tmpKey_1;
            _tmpKey_1 = cursor.getLong(_cursorIndexOfStartDate);
            // The lookup key is the raw long from the cursor, not the converted ZonedDateTime.
            _tmpPosts = collectionsContentItems.get(_tmpKey_1, null);
            // Falls back to a new empty list for a key with no list, so DiscoverAndSections never
            // receives a null list.
            if (_tmpPosts == null) {
                _tmpPosts = new ArrayList<ContentAndItems>();
            }
            _item = new DiscoverAndSections(_tmpSectionRange, _tmpPosts);
            _result.add(_item);
        }
        return _result;
    }
}
