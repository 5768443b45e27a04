package app.invites2;

import app.invites.InvitesEntity;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;

/**
 * Update used by the upsert helper. It matches on clientToken and changes no row when none has
 * that token.
 */
public final class InviteUpdateAdapter extends EntityDeletionOrUpdateAdapter {
   public InviteUpdateAdapter(RoomDatabase database) {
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
      // Parameter 4 repeats the token for the WHERE clause, so the key is set to the value it
      // already has.
      clientToken = invite.getClientToken();
      if (clientToken == null) {
         statement.bindNull(4);
      } else {
         statement.bindString(4, clientToken);
      }
   }

   @Override
   public final String createQuery() {
      return "UPDATE `invites` SET `clientToken` = ?,`remaining` = ?,`sent` = ? WHERE `clientToken` = ?";
   }
}
