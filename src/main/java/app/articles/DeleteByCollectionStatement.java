package app.articles;

/**
 * Deletes every article in one collection. Rows with a NULL collectionId never match `= ?`.
 */
public final class DeleteByCollectionStatement extends o6.y_2 {
    public DeleteByCollectionStatement(o6.s_2 database) {
        super(database);
    }

    @Override // o6.y_2
    public final String b() {
        return "DELETE FROM partner_articles WHERE collectionId = ?";
    }
}
