/*
 * Transaction body for InviteDaoImpl.upsert. It opens a transaction, upserts one invite through
 * the DAO's upsert adapter, marks the transaction successful and returns Unit. The insert is tried
 * first, and on a key conflict an update by clientToken runs instead. Any other exception skips
 * the success mark, and endTransaction rolls the work back.
 */
package app.invites2;

import kotlin.Unit;

import app.invites.InvitesEntity;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;

public final class UpsertInviteCallable implements Callable {
   public final InviteDaoImpl dao;
   public final InvitesEntity invite;

   public UpsertInviteCallable(InviteDaoImpl dao, InvitesEntity invite) {
      this.dao = dao;
      this.invite = invite;
   }

   @Override
   public final Object call() throws Exception {
      InviteDaoImpl inviteDao = this.dao;
      RoomDatabase database = inviteDao.database;
      RoomDatabase database1 = inviteDao.database;
      database.beginTransaction();

      Unit unit;
      try {
         inviteDao.upsertAdapter.upsert(this.invite);
         database1.setTransactionSuccessful();
         unit = Unit.INSTANCE;
      } finally {
         database1.endTransaction();
      }

      return unit;
   }
}
