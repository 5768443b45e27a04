/*
 * Converts each row of a paging cursor into a CollectionContentMetadata that joins the row's
 * CollectionContentEntity with a TelriTixEntity, a ContentItemEntity and a ContentMetadataEntity
 * looked up by contentId. convertRows makes two passes. The first gathers every contentId into
 * three ArrayMaps and hands them to three DiscoverDaoImpl loaders. The second builds one item per
 * row from the cursor and those maps. Constructor arguments other than the dao go unchanged to
 * app.db.CopiedRowsPagingSource.
 */
package app.articles;

import android.database.Cursor;

import app.content.entity.CollectionContentEntity;
import app.content.entity.CollectionContentMetadata;
import app.content.entity.ContentItemEntity;
import app.content.entity.ContentMetadataEntity;
import app.content.entity.TelriTixEntity;
import androidx.room.util.CursorUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.collection.ArrayMap;

import java.time.OffsetDateTime;
import java.util.ArrayList;

public final class ContentListQuery extends app.db.CopiedRowsPagingSource<CollectionContentMetadata> {

    public final DiscoverDaoImpl dao;

    public ContentListQuery(
            DiscoverDaoImpl dao,
            RoomSQLiteQuery initQuery,
            RoomDatabase db,
            String... tables) {
        super(initQuery, db, tables);
        this.dao = dao;
    }

    @Override
    public final ArrayList<CollectionContentMetadata> convertRows(Cursor cursor) {
        // These lookups throw IllegalArgumentException if the cursor lacks one of the four
        // columns.
        int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(cursor, "contentId");
        int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(cursor, "collectionId");
        int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(cursor, "contentType");
        int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndexOrThrow(cursor, "publishedAt");
        // Collect the keys whose related rows are loaded below
        ArrayMap<String, TelriTixEntity> gazetteArticles = new ArrayMap<String, TelriTixEntity>();
        ArrayMap<String, ContentItemEntity> collectionItems = new ArrayMap<String, ContentItemEntity>();
        ArrayMap<String, ContentMetadataEntity> contentMetadataMap = new ArrayMap<String, ContentMetadataEntity>();
        // The same contentId is the key for all three maps, each starting with a null value;
        // repeated ids collapse to one entry.
        while (cursor.moveToNext()) {
            // gazetteArticles
            {
                final String _tmpKey = cursor.getString(_cursorIndexOfContentId);
                gazetteArticles.put(_tmpKey, null);
            }
            // collectionItems
            {
                final String _tmpKey_1 = cursor.getString(_cursorIndexOfContentId);
                collectionItems.put(_tmpKey_1, null);
            }
            // contentMetadataMap
            {
                final String _tmpKey_2 = cursor.getString(_cursorIndexOfContentId);
                contentMetadataMap.put(_tmpKey_2, null);
            }
        }
        // The second pass uses moveToNext, so without this rewind it would start past the end and
        // return an empty list.
        cursor.moveToPosition(-1);
        // All three loads finish before any item is built; each item takes whatever the loaders
        // left in the maps under its contentId.
        dao.loadPartnerArticlesById(gazetteArticles);
        dao.loadContentItemsById(collectionItems);
        dao.loadContentMetadata(contentMetadataMap);
        // Sized to the row count, since the loop below adds exactly one item per row.
        final ArrayList<CollectionContentMetadata> _result = new ArrayList<CollectionContentMetadata>(cursor.getCount());
        while (cursor.moveToNext()) {
            final CollectionContentMetadata _item;
            final CollectionContentEntity _tmpContent;
            final String _tmpContentId;
            if (cursor.isNull(_cursorIndexOfContentId)) {
                _tmpContentId = null;
            } else {
                _tmpContentId = cursor.getString(_cursorIndexOfContentId);
            }
            final String _tmpCollectionId;
            if (cursor.isNull(_cursorIndexOfCollectionId)) {
                _tmpCollectionId = null;
            } else {
                _tmpCollectionId = cursor.getString(_cursorIndexOfCollectionId);
            }
            final String _tmpContentType;
            if (cursor.isNull(_cursorIndexOfContentType)) {
                _tmpContentType = null;
            } else {
                _tmpContentType = cursor.getString(_cursorIndexOfContentType);
            }
            final OffsetDateTime _tmpPublishedAt;
            final Long _tmp;
            if (cursor.isNull(_cursorIndexOfPublishedAt)) {
                _tmp = null;
            } else {
                _tmp = cursor.getLong(_cursorIndexOfPublishedAt);
            }
            // A null publishedAt, or one the converter maps to null, fails the whole page with
            // IllegalStateException.
            _tmpPublishedAt = dao._converters.toOffsetDateTime(_tmp);
            if (_tmpPublishedAt == null) {
                throw new IllegalStateException("Expected non-null java.time.OffsetDateTime, but it was null.");
            }
            _tmpContent = new CollectionContentEntity(_tmpContentId, _tmpCollectionId, _tmpContentType, _tmpPublishedAt);
            final TelriTixEntity _tmpArticle;
            final String _tmpKey_3 = cursor.getString(_cursorIndexOfContentId);
            // If a loader found nothing for a contentId, that relation is null, so an item may
            // carry any mix of article, content item and metadata.
            _tmpArticle = gazetteArticles.getOrDefault(_tmpKey_3, null);
            final ContentItemEntity _tmpItem;
            final String _tmpKey_4 = cursor.getString(_cursorIndexOfContentId);
            _tmpItem = collectionItems.getOrDefault(_tmpKey_4, null);
            final ContentMetadataEntity _tmpMetadata;
            final String _tmpKey_5 = cursor.getString(_cursorIndexOfContentId);
            _tmpMetadata = contentMetadataMap.getOrDefault(_tmpKey_5, null);
            _item = new CollectionContentMetadata(_tmpContent, _tmpArticle, _tmpItem, _tmpMetadata);
            _result.add(_item);
        }
        return _result;
    }
}
