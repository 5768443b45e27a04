package app.asset.db;

import app.asset.model.TraitEntity;

import database.EntityAdapter;
import database.SupportDatabase;

import sqlite.SqlStatement;

/**
 * Deletes the trait row matching assetCompositeId and type.
 */
public final class TraitDeleteAdapter extends EntityAdapter {
    public TraitDeleteAdapter(SupportDatabase db) {
        super(db, 0);
    }

    @Override  // database.EntityAdapter
    public final String createQuery() {
        return "DELETE FROM `traits` WHERE `assetCompositeId` = ? AND `type` = ?";
    }

    @Override  // database.EntityAdapter
    public final void bind(SqlStatement statement, Object entity) {
        TraitEntity trait = (TraitEntity)entity;
        String assetCompositeId = trait.assetCompositeId;
        if(assetCompositeId == null) {
            statement.bindNull(1);
        }
        else {
            statement.bindString(1, assetCompositeId);
        }
        String type = trait.type;
        if(type == null) {
            statement.bindNull(2);
            return;
        }
        statement.bindString(2, type);
    }
}
