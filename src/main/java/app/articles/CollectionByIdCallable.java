/*
 * Reads the first row of a bound query into a ContentItemAndRelations, together with its metadata,
 * its CollectionItemChildEntity list and its nested ContentItemEntity list. call() opens a
 * transaction and scans every row once to collect ids as keys in three ArrayMaps. It then rewinds,
 * hands the maps to three dao loaders, and builds the result from row one by looking up each
 * relation by id. call() does not release the query; finalize does, so one instance can be called
 * repeatedly while it is reachable.
 */
package app.articles;

import android.database.Cursor;

import app.content.entity.CollectionItemChildEntity;
import app.content.entity.ContentItemAndRelations;
import app.content.entity.ContentItemEntity;
import app.content.entity.ContentMetadataEntity;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.collection.ArrayMap;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class CollectionByIdCallable implements Callable<ContentItemAndRelations> {
    /**
     * Bound Room query owned by this callable; only finalize releases it.
     */
    public final RoomSQLiteQuery query;
    public final DiscoverDaoImpl dao;

    public CollectionByIdCallable(DiscoverDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final ContentItemAndRelations call() throws Exception {
        final RoomSQLiteQuery _stmt = query;
        // begin transaction
        dao.database.beginTransaction();
        try {
            final ContentItemAndRelations _result;
            // true lets DBUtil copy the rows into memory before returning the cursor; null means
            // no cancellation signal is passed.
            final Cursor _cursor = DBUtil.query(dao.database, _stmt, true, null);
            try {
                // Each lookup throws IllegalArgumentException when the query result lacks that
                // column, so a query missing any of these fifteen fields fails before any row is
                // read.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
                final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
                final int _cursorIndexOfNumberVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "numberVisible");
                final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
                final int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedAt");
                final int _cursorIndexOfBackgroundImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundImageUrl");
                final int _cursorIndexOfContentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "contentUrl");
                final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorName");
                final int _cursorIndexOfAuthorImage = CursorUtil.getColumnIndexOrThrow(_cursor, "authorImage");
                final int _cursorIndexOfAuthorUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "authorUrl");
                final int _cursorIndexOfParentItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentItemId");
                // Collect the keys whose related rows are loaded below
                final ArrayMap<String, ContentMetadataEntity> _contentMetadata = new ArrayMap<String, ContentMetadataEntity>();
                final ArrayMap<String, ArrayList<CollectionItemChildEntity>> _assetsPerItem = new ArrayMap<String, ArrayList<CollectionItemChildEntity>>();
                final ArrayMap<String, ArrayList<ContentItemEntity>> _nestedContentItemChildren = new ArrayMap<String, ArrayList<ContentItemEntity>>();
                // Every row's id is registered, though only row one becomes the result, and a
                // repeated id keeps one entry. Metadata entries start as null, while each id gets
                // one empty list in both list maps, reused when the id repeats.
                while (_cursor.moveToNext()) {
                    final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                    _contentMetadata.put(_tmpKey, null);
                    final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                    ArrayList<CollectionItemChildEntity> _orDefaultResult = _assetsPerItem.getOrDefault(_tmpKey_1, null);
                    if (_orDefaultResult == null) {
                        _orDefaultResult = new ArrayList<CollectionItemChildEntity>();
                        _assetsPerItem.put(_tmpKey_1, _orDefaultResult);
                    }
                    final String _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
                    ArrayList<ContentItemEntity> _orDefaultResult_1 = _nestedContentItemChildren.getOrDefault(_tmpKey_2, null);
                    if (_orDefaultResult_1 == null) {
                        _orDefaultResult_1 = new ArrayList<ContentItemEntity>();
                        _nestedContentItemChildren.put(_tmpKey_2, _orDefaultResult_1);
                    }
                }
                // The key scan left the cursor past the last row; this puts it back before the
                // first row.
                _cursor.moveToPosition(-1);
                // These loaders must run before the result is built, because the values read back
                // from the three maps below are whatever the loaders left there.
                dao.loadContentMetadata(_contentMetadata);
                dao.loadCollectionItemChildren(_assetsPerItem);
                dao.loadNestedContentItems(_nestedContentItemChildren);
                // An empty result set yields null; rows after the first are used only for key
                // collection.
                if (_cursor.moveToFirst()) {
                    final ContentItemEntity _tmpContentItem;
                    final String _tmpId;
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                    }
                    final String _tmpContentId;
                    if (_cursor.isNull(_cursorIndexOfContentId)) {
                        _tmpContentId = null;
                    } else {
                        _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
                    }
                    final long _tmpOrder;
                    // order and numberVisible are read without an isNull check, unlike the text
                    // columns, which turn SQL NULL into a null String.
                    _tmpOrder = _cursor.getLong(_cursorIndexOfOrder);
                    final String _tmpType;
                    if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmpType = null;
                    } else {
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                    }
                    final String _tmpTitle;
                    if (_cursor.isNull(_cursorIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    }
                    final String _tmpSubtitle;
                    if (_cursor.isNull(_cursorIndexOfSubtitle)) {
                        _tmpSubtitle = null;
                    } else {
                        _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
                    }
                    final int _tmpNumberVisible;
                    _tmpNumberVisible = _cursor.getInt(_cursorIndexOfNumberVisible);
                    final String _tmpIcon;
                    if (_cursor.isNull(_cursorIndexOfIcon)) {
                        _tmpIcon = null;
                    } else {
                        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                    }
                    final Long _tmp;
                    if (_cursor.isNull(_cursorIndexOfPublishedAt)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getLong(_cursorIndexOfPublishedAt);
                    }
                    final ZonedDateTime _tmpPublishedAt;
                    // publishedAt is converted from the stored long, or null, by the dao's
                    // converters and passed on even if the converter returns null.
                    _tmpPublishedAt = dao._converters.toZonedDateTime(_tmp);
                    final String _tmpBackgroundImageUrl;
                    if (_cursor.isNull(_cursorIndexOfBackgroundImageUrl)) {
                        _tmpBackgroundImageUrl = null;
                    } else {
                        _tmpBackgroundImageUrl = _cursor.getString(_cursorIndexOfBackgroundImageUrl);
                    }
                    final String _tmpContentUrl;
                    if (_cursor.isNull(_cursorIndexOfContentUrl)) {
                        _tmpContentUrl = null;
                    } else {
                        _tmpContentUrl = _cursor.getString(_cursorIndexOfContentUrl);
                    }
                    final String _tmpAuthorName;
                    if (_cursor.isNull(_cursorIndexOfAuthorName)) {
                        _tmpAuthorName = null;
                    } else {
                        _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
                    }
                    final String _tmpAuthorImage;
                    if (_cursor.isNull(_cursorIndexOfAuthorImage)) {
                        _tmpAuthorImage = null;
                    } else {
                        _tmpAuthorImage = _cursor.getString(_cursorIndexOfAuthorImage);
                    }
                    final String _tmpAuthorUrl;
                    if (_cursor.isNull(_cursorIndexOfAuthorUrl)) {
                        _tmpAuthorUrl = null;
                    } else {
                        _tmpAuthorUrl = _cursor.getString(_cursorIndexOfAuthorUrl);
                    }
                    final String _tmpParentItemId;
                    if (_cursor.isNull(_cursorIndexOfParentItemId)) {
                        _tmpParentItemId = null;
                    } else {
                        _tmpParentItemId = _cursor.getString(_cursorIndexOfParentItemId);
                    }
                    _tmpContentItem = new ContentItemEntity(_tmpId, _tmpContentId, _tmpOrder, _tmpType, _tmpTitle, _tmpSubtitle, _tmpNumberVisible, _tmpIcon, _tmpPublishedAt, _tmpBackgroundImageUrl, _tmpContentUrl, _tmpAuthorName, _tmpAuthorImage, _tmpAuthorUrl, _tmpParentItemId);
                    final ContentMetadataEntity _tmpContentMetadata;
                    // Relations are looked up again by this row's id; if the metadata loader put
                    // nothing under it, the field stays null.
                    final String _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
                    _tmpContentMetadata = _contentMetadata.getOrDefault(_tmpKey_3, null);
                    final ArrayList<CollectionItemChildEntity> _tmpPartnerArticles;
                    final String _tmpKey_4 = _cursor.getString(_cursorIndexOfId);
                    final ArrayList<CollectionItemChildEntity> _orDefaultResult_2 = _assetsPerItem.getOrDefault(_tmpKey_4, null);
                    // A missing list falls back to a new empty list, so the relation lists handed
                    // to ContentItemAndRelations are never null.
                    if (_orDefaultResult_2 == null) {
                        _tmpPartnerArticles = new ArrayList<CollectionItemChildEntity>();
                    } else {
                        _tmpPartnerArticles = _orDefaultResult_2;
                    }
                    final ArrayList<ContentItemEntity> _tmpNestedItems;
                    final String _tmpKey_5 = _cursor.getString(_cursorIndexOfId);
                    final ArrayList<ContentItemEntity> _orDefaultResult_3 = _nestedContentItemChildren.getOrDefault(_tmpKey_5, null);
                    if (_orDefaultResult_3 == null) {
                        _tmpNestedItems = new ArrayList<ContentItemEntity>();
                    } else {
                        _tmpNestedItems = _orDefaultResult_3;
                    }
                    _result = new ContentItemAndRelations(_tmpContentItem, _tmpContentMetadata, _tmpPartnerArticles, _tmpNestedItems);
                } else {
                    _result = null;
                }
                // mark transaction successful
                dao.database.setTransactionSuccessful();
                return _result;
            } finally {
                // The cursor is closed in the inner finally, before the outer finally ends the
                // transaction.
                _cursor.close();
            }
        } finally {
            // end transaction
            dao.database.endTransaction();
        }
    }

    @Override
    public final void finalize() {
        // release the query
        query.release();
    }
}
