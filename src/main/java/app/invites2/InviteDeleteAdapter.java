package app.invites2;

import app.invites.InvitesEntity;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;

/**
 * Deletes the invite with the given clientToken. A null token binds NULL, which equality never
 * matches, so nothing is deleted.
 */
public final class InviteDeleteAdapter extends EntityDeletionOrUpdateAdapter {
   public InviteDeleteAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object entity) {
      String clientToken = ((InvitesEntity)entity).clientToken;
      if (clientToken == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, clientToken);
      }
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM `invites` WHERE `clientToken` = ?";
   }
}
