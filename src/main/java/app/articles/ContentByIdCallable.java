/*
 * Reads the first row of a bound query into a TelriTixAndMetadata: a TelriTixEntity built from
 * twenty-one columns, plus the ContentMetadataEntity whose key matches the row's id. call() works
 * inside one transaction. It scans all rows to gather ids as keys, rewinds, lets the
 * ArticleDaoImpl fetch metadata into that map, and then builds the result from row one. The query
 * stays bound across calls until finalize releases it.
 */
package app.articles;

import app.sync.DateConverter;
import android.database.Cursor;

import app.content.entity.ContentMetadataEntity;
import app.content.entity.TelriTixAndMetadata;
import app.content.entity.TelriTixEntity;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.collection.ArrayMap;

import java.time.ZonedDateTime;
import java.util.concurrent.Callable;

public final class ContentByIdCallable implements Callable<TelriTixAndMetadata> {
    /**
     * Bound Room query; call() reads it and leaves it open, and finalize releases it.
     */
    public final RoomSQLiteQuery query;
    /**
     * The dao supplies both the database, through its __db field, and the metadata fetch used in
     * call().
     */
    public final ArticleDaoImpl dao;

    public ContentByIdCallable(ArticleDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final TelriTixAndMetadata call() throws Exception {
        RoomDatabase database = dao.__db;

        // begin transaction
        database.beginTransaction();
        try {
            // true lets DBUtil copy the rows into memory before returning; null passes no
            // cancellation signal.
            Cursor _cursor = DBUtil.query(database, query, true, null);
            try {
                // Each lookup throws IllegalArgumentException if the result lacks the column, so
                // the query must select all twenty-one columns.
                int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionId");
                int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
                int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
                int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedAt");
                int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
                int _cursorIndexOfUrlProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "urlProvider");
                int _cursorIndexOfUrlLink = CursorUtil.getColumnIndexOrThrow(_cursor, "urlLink");
                int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
                int _cursorIndexOfMediaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaUrl");
                int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorName");
                int _cursorIndexOfAuthorImage = CursorUtil.getColumnIndexOrThrow(_cursor, "authorImage");
                int _cursorIndexOfAuthorLink = CursorUtil.getColumnIndexOrThrow(_cursor, "authorLink");
                int _cursorIndexOfSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceName");
                int _cursorIndexOfSourceUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceUsername");
                int _cursorIndexOfSourceImage = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceImage");
                int _cursorIndexOfSourceLink = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceLink");
                int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
                int _cursorIndexOfBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "badge");
                // Collect the keys whose metadata is loaded below
                ArrayMap<String, ContentMetadataEntity> _collectionContentMetadata = new ArrayMap<>();
                // Every row's id becomes a key mapped to null, with duplicates collapsing to one
                // entry, though only the first row is converted.
                while (_cursor.moveToNext()) {
                    final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                    _collectionContentMetadata.put(_tmpKey, null);
                }
                // Rewinds the cursor that the key scan left past the end.
                _cursor.moveToPosition(-1);
                // The fetch must come before the result is built, because the metadata read back
                // from the map below is whatever this call left there.
                dao.__fetchRelationshipcontentMetadataAsContentMetadataEntity(_collectionContentMetadata);
                final TelriTixAndMetadata _result;
                // With no rows the result is null and no entity is built.
                if (_cursor.moveToFirst()) {
                    String collectionId;
                    if (_cursor.isNull(_cursorIndexOfCollectionId)) {
                        collectionId = null;
                    } else {
                        collectionId = _cursor.getString(_cursorIndexOfCollectionId);
                    }
                    String contentId;
                    if (_cursor.isNull(_cursorIndexOfContentId)) {
                        contentId = null;
                    } else {
                        contentId = _cursor.getString(_cursorIndexOfContentId);
                    }
                    String id;
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        id = null;
                    } else {
                        id = _cursor.getString(_cursorIndexOfId);
                    }
                    String contentType;
                    if (_cursor.isNull(_cursorIndexOfContentType)) {
                        contentType = null;
                    } else {
                        contentType = _cursor.getString(_cursorIndexOfContentType);
                    }
                    final long order;
                    // order is read as a primitive long with no isNull check, unlike the nullable
                    // text columns.
                    order = _cursor.getLong(_cursorIndexOfOrder);
                    final Long _tmp;
                    if (_cursor.isNull(_cursorIndexOfPublishedAt)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getLong(_cursorIndexOfPublishedAt);
                    }
                    final ZonedDateTime _tmpPublishedAt;
                    // DateConverter is called statically here, not through a dao converter
                    // instance; a null stored value or a null conversion result triggers the
                    // exception below.
                    _tmpPublishedAt = DateConverter.toZonedDateTime(_tmp);
                    // A row with no usable publishedAt fails the whole call with
                    // IllegalStateException, and the transaction ends without being marked
                    // successful.
                    if (_tmpPublishedAt == null) {
                        throw new IllegalStateException("Expected non-null java.time.ZonedDateTime, but it was null.");
                    }
                    String title;
                    if (_cursor.isNull(_cursorIndexOfTitle)) {
                        title = null;
                    } else {
                        title = _cursor.getString(_cursorIndexOfTitle);
                    }
                    String body;
                    if (_cursor.isNull(_cursorIndexOfBody)) {
                        body = null;
                    } else {
                        body = _cursor.getString(_cursorIndexOfBody);
                    }
                    String urlProvider;
                    if (_cursor.isNull(_cursorIndexOfUrlProvider)) {
                        urlProvider = null;
                    } else {
                        urlProvider = _cursor.getString(_cursorIndexOfUrlProvider);
                    }
                    String urlLink;
                    if (_cursor.isNull(_cursorIndexOfUrlLink)) {
                        urlLink = null;
                    } else {
                        urlLink = _cursor.getString(_cursorIndexOfUrlLink);
                    }
                    String mediaType;
                    if (_cursor.isNull(_cursorIndexOfMediaType)) {
                        mediaType = null;
                    } else {
                        mediaType = _cursor.getString(_cursorIndexOfMediaType);
                    }
                    String mediaUrl;
                    if (_cursor.isNull(_cursorIndexOfMediaUrl)) {
                        mediaUrl = null;
                    } else {
                        mediaUrl = _cursor.getString(_cursorIndexOfMediaUrl);
                    }
                    String authorName;
                    if (_cursor.isNull(_cursorIndexOfAuthorName)) {
                        authorName = null;
                    } else {
                        authorName = _cursor.getString(_cursorIndexOfAuthorName);
                    }
                    String authorImage;
                    if (_cursor.isNull(_cursorIndexOfAuthorImage)) {
                        authorImage = null;
                    } else {
                        authorImage = _cursor.getString(_cursorIndexOfAuthorImage);
                    }
                    String authorLink;
                    if (_cursor.isNull(_cursorIndexOfAuthorLink)) {
                        authorLink = null;
                    } else {
                        authorLink = _cursor.getString(_cursorIndexOfAuthorLink);
                    }
                    String sourceName;
                    if (_cursor.isNull(_cursorIndexOfSourceName)) {
                        sourceName = null;
                    } else {
                        sourceName = _cursor.getString(_cursorIndexOfSourceName);
                    }
                    String sourceUsername;
                    if (_cursor.isNull(_cursorIndexOfSourceUsername)) {
                        sourceUsername = null;
                    } else {
                        sourceUsername = _cursor.getString(_cursorIndexOfSourceUsername);
                    }
                    String sourceImage;
                    if (_cursor.isNull(_cursorIndexOfSourceImage)) {
                        sourceImage = null;
                    } else {
                        sourceImage = _cursor.getString(_cursorIndexOfSourceImage);
                    }
                    String sourceLink;
                    if (_cursor.isNull(_cursorIndexOfSourceLink)) {
                        sourceLink = null;
                    } else {
                        sourceLink = _cursor.getString(_cursorIndexOfSourceLink);
                    }
                    String sourceType;
                    if (_cursor.isNull(_cursorIndexOfSourceType)) {
                        sourceType = null;
                    } else {
                        sourceType = _cursor.getString(_cursorIndexOfSourceType);
                    }
                    String badge;
                    if (_cursor.isNull(_cursorIndexOfBadge)) {
                        badge = null;
                    } else {
                        badge = _cursor.getString(_cursorIndexOfBadge);
                    }
                    final TelriTixEntity _tmpTelriTixEntity;
                    // The argument order must match TelriTixEntity's constructor, which takes the
                    // same twenty-one values.
                    _tmpTelriTixEntity = new TelriTixEntity(collectionId, contentId, id, contentType, order, _tmpPublishedAt, title, body, urlProvider, urlLink, mediaType, mediaUrl, authorName, authorImage, authorLink, sourceName, sourceUsername, sourceImage, sourceLink, sourceType, badge);
                    final ContentMetadataEntity _tmpMetadataEntity;
                    // The id is read again to find the metadata; if the fetch added nothing under
                    // it, the metadata part is null.
                    final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                    _tmpMetadataEntity = _collectionContentMetadata.getOrDefault(_tmpKey_1, null);
                    _result = new TelriTixAndMetadata(_tmpTelriTixEntity, _tmpMetadataEntity);
                } else {
                    _result = null;
                }
                // mark transaction successful
                database.setTransactionSuccessful();
                return _result;
            } finally {
                // The cursor is closed before the outer finally ends the transaction, on both
                // success and exception.
                _cursor.close();
            }
        } finally {
            // end transaction
            database.endTransaction();
        }
    }

    @Override
    public final void finalize() {
        // release the query
        query.release();
    }
}
