package app.invites2;

import app.invites.SentInvitesEntity;

import roomdb.EntityAdapter;
import roomdb.SupportDatabase;

import sqlite.SupportSQLiteStatement;

/**
 * Deletes one sent invite by id. The entity's other columns are ignored.
 */
public final class SentInviteDeleteAdapter extends EntityAdapter {
   public SentInviteDeleteAdapter(SupportDatabase database) {
      super(database, 0);
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object entity) {
      statement.bindLong(1, ((SentInvitesEntity)entity).id);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM `sent_invites` WHERE `id` = ?";
   }
}
