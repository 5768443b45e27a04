package app.invites2;

import app.invites.InvitesEntity;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;

/**
 * Updates the invite found by clientToken. A constraint conflict aborts the statement and undoes
 * its changes.
 */
public final class InviteUpdateOrAbortAdapter extends EntityDeletionOrUpdateAdapter {
   public InviteUpdateOrAbortAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object entity) {
      InvitesEntity invite = (InvitesEntity)entity;
      String clientToken = invite.getClientToken();
      if (clientToken == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, clientToken);
      }

      statement.bindLong(2, (long)invite.getRemaining());
      statement.bindLong(3, (long)invite.getSent());
      // Parameter 4 is the WHERE key, bound from the same token as parameter 1, so the key column
      // is rewritten with its own value.
      clientToken = invite.getClientToken();
      if (clientToken == null) {
         statement.bindNull(4);
      } else {
         statement.bindString(4, clientToken);
      }
   }

   @Override
   public final String createQuery() {
      return "UPDATE OR ABORT `invites` SET `clientToken` = ?,`remaining` = ?,`sent` = ? WHERE `clientToken` = ?";
   }
}
