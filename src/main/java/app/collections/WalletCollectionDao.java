package app.collections;

import app.collection.data.WalletCollectionEntity;
import app.collections.repository.SyncCollectionsContinuation;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class WalletCollectionDao implements HistoryDao {
    public final o6.s_2 database;
    public final WalletCollectionInsertIgnoreAdapter insertIgnoreAdapter;
    public final DeleteByWalletAddressQuery deleteByWalletQuery;
    public final DeleteAllCollectionsQuery deleteAllQuery;

    public WalletCollectionDao(o6.s_2 database) {
        this.database = database;
        insertIgnoreAdapter = new WalletCollectionInsertIgnoreAdapter(database);
        new WalletCollectionDeleteAdapter(database);
        new WalletCollectionUpdateAbortAdapter(database);
        deleteByWalletQuery = new DeleteByWalletAddressQuery(database);
        deleteAllQuery = new DeleteAllCollectionsQuery(database);
        new WalletCollectionInsertAdapter(database);
        new WalletCollectionUpdateAdapter(database);
    }

    @Override
    public final Object insertCollections(List<? extends WalletCollectionEntity> wallets, Continuation<? super List<Long>> $completion) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                WalletCollectionDao dao = WalletCollectionDao.this;
                o6.s_2 db = dao.database;
                // q() is reached only after i(wallets) returns. l() runs on every path, and ids is
                // returned only once both are done.
                db.c();
                il.a_2 ids;
                try {
                    ids = dao.insertIgnoreAdapter.i(wallets);
                    db.q();
                } finally {
                    db.l();
                }
                return ids;
            }
        };
        return dm.h_2.t(database, callable, $completion);
    }

    @Override
    public final Object saveHistory(String walletAddress, Continuation<? super Unit> $completion) {
        // Deletes every wallet_collections row whose walletAddress equals the argument.
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                WalletCollectionDao dao = WalletCollectionDao.this;
                o6.y_2 query = dao.deleteByWalletQuery;
                u6.f_2 statement = query.a();
                String address = walletAddress;
                // A null address binds NULL, which = never matches, so no rows are deleted.
                if (address == null) {
                    statement.i0(1);
                } else {
                    statement.r(1, address);
                }
                o6.s_2 db = dao.database;
                db.c();
                try {
                    statement.t();
                    db.q();
                    return Unit.INSTANCE;
                } finally {
                    // The statement taken with a() goes back through c() even when t() throws.
                    db.l();
                    query.c(statement);
                }
            }
        };
        return dm.h_2.t(database, callable, $completion);
    }

    @Override
    public final Flow<List<WalletCollectionEntity>> observeHistory() {
        TreeMap<Integer, o6.w_2> queryPool = o6.w_2.G;
        // This query takes no bind arguments. The table list names the only table it reads.
        o6.w_2 statement = o6.w_2.a_2.a(0, "SELECT * FROM wallet_collections");
        String[] tables = {"wallet_collections"};
        AllWalletCollectionsCallable callable = new AllWalletCollectionsCallable(this, statement);
        return dm.h_2.o(database, false, tables, callable);
    }

    @Override
    public final Flow<List<WalletCollectionEntity>> observeByIds(List<String> walletAddresses) {
        // size feeds both the placeholder builder and the statement's argument count. For three
        // addresses, positions 1, 2 and 3 are bound.
        StringBuilder builder = e2.g_2.c("SELECT * FROM wallet_collections WHERE walletAddress IN (");
        int size = walletAddresses.size();
        ha.b0_2.d(size, builder);
        String sql = builder.append(")").toString();
        TreeMap<Integer, o6.w_2> queryPool = o6.w_2.G;
        o6.w_2 statement = o6.w_2.a_2.a(size + 0, sql);
        int index = 1;
        for (String address : walletAddresses) {
            // A null address binds NULL, which IN never matches.
            if (address == null) {
                statement.i0(index);
            } else {
                statement.r(index, address);
            }
            index++;
        }
        String[] tables = {"wallet_collections"};
        WalletCollectionsByAddressCallable callable = new WalletCollectionsByAddressCallable(this, statement);
        return dm.h_2.o(database, false, tables, callable);
    }

    /**
     * Runs directly, without a Callable, on the calling thread. CollectionsTransactionBlock calls
     * it before inserting.
     */
    public final void deleteAllCollections() {
        o6.s_2 db = database;
        db.b();
        o6.y_2 query = deleteAllQuery;
        u6.f_2 statement = query.a();
        db.c();
        try {
            statement.t();
            db.q();
        } finally {
            db.l();
            query.c(statement);
        }
    }

    @Override
    public final Object replaceInTransaction(List<WalletCollectionEntity> collections, SyncCollectionsContinuation $completion) {
        // The delete and the insert both run inside the block handed to o6.u_2.a.
        CollectionsTransactionBlock block = new CollectionsTransactionBlock(this, collections);
        return o6.u_2.a(database, block, $completion);
    }
}
