package app.articles;

/**
 * Uses IS NULL because `collectionId = NULL` would never match any row.
 */
public final class DeleteOrphansStatement extends o6.y_2 {
    public DeleteOrphansStatement(o6.s_2 database) {
        super(database);
    }

    @Override // o6.y_2
    public final String b() {
        return "DELETE FROM partner_articles WHERE collectionId IS NULL";
    }
}
