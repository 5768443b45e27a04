/*
 * Reads at most one content_metadata entity from a prepared query, for getContentById in the DAO.
 * The cursor comes from logging.LogTags.query with the DAO's database and the held statement.
 * Column indexes are looked up by name, then the first row, if there is one, is mapped field by
 * field into a ContentMetadataEntity. Rows after the first are ignored, and an empty result gives
 * null. The cursor is closed and the query released in finally, so each instance can run call only
 * once.
 */
package app.articles;

import android.database.Cursor;

import app.content.entity.ContentMetadataEntity;

import androidx.room.util.CursorUtil;

import androidx.room.RoomSQLiteQuery;

import java.util.List;
import java.util.concurrent.Callable;

public final class FindByIdCallable implements Callable<ContentMetadataEntity> {
    /**
     * Owned by this callable once constructed: the caller binds it and this class releases it.
     */
    public final RoomSQLiteQuery statement;
    public final ContentMetadataDaoImpl dao;

    public FindByIdCallable(ContentMetadataDaoImpl contentMetadataDaoImpl, RoomSQLiteQuery queryStatement) {
        this.dao = contentMetadataDaoImpl;
        this.statement = queryStatement;
    }

    @Override
    public ContentMetadataEntity call() throws Exception {
        String targetCollectionsJson;
        String relatedCollectionsJson;
        String tmpContentItemId;
        String tmpCategory;
        String tmpCollectionId;
        boolean tmpDisplayOnlyForCollection;
        int tmpLikes;
        boolean tmpUserLiked;
        List<String> relatedCollections;
        List<String> targetCollections;
        Cursor query = logging.LogTags.query(this.dao.__db, this.statement, false);
        try {
            int contentItemIdIndex = CursorUtil.getColumnIndexOrThrow(query, "contentItemId");
            int categoryIndex = CursorUtil.getColumnIndexOrThrow(query, "category");
            int collectionIdIndex = CursorUtil.getColumnIndexOrThrow(query, "collectionId");
            int displayOnlyForCollectionIndex = CursorUtil.getColumnIndexOrThrow(query, "displayOnlyForCollection");
            int likesIndex = CursorUtil.getColumnIndexOrThrow(query, "likes");
            int userLikedIndex = CursorUtil.getColumnIndexOrThrow(query, "userLiked");
            int relatedCollectionsIndex = CursorUtil.getColumnIndexOrThrow(query, "relatedCollections");
            int targetCollectionsIndex = CursorUtil.getColumnIndexOrThrow(query, "targetCollections");
            ContentMetadataEntity returnValue = null;
            if (query.moveToFirst()) {
                // Each nullable text column is checked with isNull first, so SQL NULL maps to a
                // Java null.
                if (query.isNull(contentItemIdIndex)) {
                    tmpContentItemId = null;
                } else {
                    tmpContentItemId = query.getString(contentItemIdIndex);
                }
                if (query.isNull(categoryIndex)) {
                    tmpCategory = null;
                } else {
                    tmpCategory = query.getString(categoryIndex);
                }
                if (query.isNull(collectionIdIndex)) {
                    tmpCollectionId = null;
                } else {
                    tmpCollectionId = query.getString(collectionIdIndex);
                }
                // Stored integers become booleans by a nonzero test, so 1 reads as true and 0 as
                // false; likes is read as an int.
                tmpDisplayOnlyForCollection = query.getInt(displayOnlyForCollectionIndex) != 0;
                tmpLikes = query.getInt(likesIndex);
                tmpUserLiked = query.getInt(userLikedIndex) != 0;
                if (query.isNull(relatedCollectionsIndex)) {
                    relatedCollectionsJson = null;
                } else {
                    relatedCollectionsJson = query.getString(relatedCollectionsIndex);
                }
                // The stored text is parsed only when present, so a NULL column leaves the list
                // null and parseStringList is never called with null.
                relatedCollections = relatedCollectionsJson == null ? null : this.dao.__converters.parseStringList(relatedCollectionsJson);
                if (query.isNull(targetCollectionsIndex)) {
                    targetCollectionsJson = null;
                } else {
                    targetCollectionsJson = query.getString(targetCollectionsIndex);
                }
                targetCollections = targetCollectionsJson == null ? null : this.dao.__converters.parseStringList(targetCollectionsJson);
                returnValue = new ContentMetadataEntity(tmpContentItemId, tmpCategory, tmpCollectionId, tmpDisplayOnlyForCollection, tmpLikes, tmpUserLiked, relatedCollections, targetCollections);
            }
            return returnValue;
        } finally {
            query.close();
            this.statement.release();
        }
    }
}
