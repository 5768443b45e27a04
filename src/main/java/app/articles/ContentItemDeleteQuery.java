package app.articles;

import database.SharedStatement;
import database.SupportDatabase;

/**
 * Shared statement that empties content_items, including sub-items; with no WHERE clause, every
 * row goes.
 */
public final class ContentItemDeleteQuery extends SharedStatement {
    public ContentItemDeleteQuery(final SupportDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM content_items";
    }
}
