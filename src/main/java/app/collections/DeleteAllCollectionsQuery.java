package app.collections;

public final class DeleteAllCollectionsQuery extends o6.y_2 {

    public DeleteAllCollectionsQuery(o6.s_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // There is no WHERE clause, so this empties the whole wallet_collections table.
        return "DELETE FROM wallet_collections";
    }
}
