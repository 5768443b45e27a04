package app.invites2;

import app.invites.SentInvitesEntity;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;

/**
 * Deletes one sent invite by id. The entity's other columns are ignored.
 */
public final class SentInviteDeleteAdapter extends EntityDeletionOrUpdateAdapter {
   public SentInviteDeleteAdapter(RoomDatabase database) {
      super(database);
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
