package app.invites2;

import app.invites.InvitesEntity;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

/**
 * Inserts an invite. A row that breaks a table constraint is skipped without error instead of
 * failing.
 */
public final class InviteInsertOrIgnoreAdapter extends EntityInsertionAdapter {
   public InviteInsertOrIgnoreAdapter(RoomDatabase database) {
      super(database);
   }

   /**
    * Binding order matches the column list: clientToken, remaining, sent. A null token binds NULL.
    */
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
   }

   @Override
   public final String createQuery() {
      return "INSERT OR IGNORE INTO `invites` (`clientToken`,`remaining`,`sent`) VALUES (?,?,?)";
   }
}
