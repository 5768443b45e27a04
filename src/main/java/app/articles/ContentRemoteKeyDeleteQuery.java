package app.articles;

import database.SharedStatement;
import database.SupportDatabase;

/**
 * Shared statement that empties content_remote_keys; with no WHERE clause, every row goes.
 */
public final class ContentRemoteKeyDeleteQuery extends SharedStatement {
    public ContentRemoteKeyDeleteQuery(final SupportDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM content_remote_keys";
    }
}
