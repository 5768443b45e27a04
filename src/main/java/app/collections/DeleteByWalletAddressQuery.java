package app.collections;

public final class DeleteByWalletAddressQuery extends o6.y_2 {

    public DeleteByWalletAddressQuery(o6.s_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // Removes every collection row of one wallet. A null address matches nothing.
        return "DELETE FROM wallet_collections WHERE walletAddress = ?";
    }
}
