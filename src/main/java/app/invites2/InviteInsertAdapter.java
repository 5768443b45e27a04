package app.invites2;

import app.invites.InvitesEntity;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

/**
 * Plain insert used by the upsert helper. Unlike the OR IGNORE variant, a constraint conflict
 * raises an error.
 */
public final class InviteInsertAdapter extends EntityInsertionAdapter {
   public InviteInsertAdapter(RoomDatabase database) {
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

      // The int counts are widened to long because SQLite binds integers as 64-bit values.
      statement.bindLong(2, (long)invite.getRemaining());
      statement.bindLong(3, (long)invite.getSent());
   }

   @Override
   public final String createQuery() {
      return "INSERT INTO `invites` (`clientToken`,`remaining`,`sent`) VALUES (?,?,?)";
   }
}
