/*
 * Query body behind InviteDaoImpl.observeInvites. Each call reads invites rows from the bound
 * statement and collects their client tokens. It has the DAO load the matching sent_invites rows
 * into per-token lists, then returns the first invites row paired with its list, or null when no
 * row matched. Both reads share one transaction, so they see the same data. The callable keeps the
 * pooled statement for its whole life because the flow may call it many times.
 */
package app.invites2;

import android.database.Cursor;

import androidx.collection.ArrayMap;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

import app.invites.InvitesAndRelations;
import app.invites.InvitesEntity;
import app.invites.SentInvitesEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

public final class QueryInviteCallable implements Callable {
   public final InviteDaoImpl dao;
   public final RoomSQLiteQuery query;

   public QueryInviteCallable(InviteDaoImpl dao, RoomSQLiteQuery query) {
      this.dao = dao;
      this.query = query;
   }

   @Override
   public final Object call() throws Exception {
      InviteDaoImpl inviteDao = this.dao;
      RoomDatabase database = inviteDao.database;
      // Opened before either read. The commit is marked only after all cursor work succeeds, and
      // the outer finally always ends the transaction.
      database.beginTransaction();

      InvitesAndRelations relations = null;
      try {
         Cursor cursor = DBUtil.query(database, this.query, true, null);
         try {
            int tokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clientToken");
            int remainingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remaining");
            int sentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sent");
            // Keys are tokens, and each value starts as an empty list that loadSentInvites fills
            // in place.
            ArrayMap<String, ArrayList<SentInvitesEntity>> sentInvitesByToken = new ArrayMap<>();

            // Collect every client token first so the related sent invites can be loaded together.
            while (cursor.moveToNext()) {
               String token = cursor.getString(tokenIndex);
               // A token that is seen again keeps its first list, so duplicate rows produce one
               // key.
               if (sentInvitesByToken.getOrDefault(token, null) == null) {
                  sentInvitesByToken.put(token, new ArrayList<>());
               }
            }

            // Rewinds the cursor after the pass that collected the keys.
            cursor.moveToPosition(-1);
            // Must run after every key is in the map, because loadSentInvites fills only lists
            // that already exist.
            inviteDao.loadSentInvites(sentInvitesByToken);
            // Only the first row becomes the result; later rows only added keys. An empty cursor
            // leaves relations null.
            if (cursor.moveToFirst()) {
               String clientToken;
               if (cursor.isNull(tokenIndex)) {
                  clientToken = null;
               } else {
                  clientToken = cursor.getString(tokenIndex);
               }

               int remaining = cursor.getInt(remainingIndex);
               int sent = cursor.getInt(sentIndex);
               InvitesEntity invite = new InvitesEntity(clientToken, remaining, sent);
               ArrayList<SentInvitesEntity> sentInvites = sentInvitesByToken.getOrDefault(cursor.getString(tokenIndex), null);
               ArrayList list;
               // Falls back to an empty list, so the result never carries a null list.
               if (sentInvites == null) {
                  list = new ArrayList();
               } else {
                  list = sentInvites;
               }

               relations = new InvitesAndRelations(invite, list);
            }

            database.setTransactionSuccessful();
         } finally {
            cursor.close();
         }
      } finally {
         database.endTransaction();
      }

      return relations;
   }

   /**
    * Returns the statement to Room's pool only when this callable is garbage collected, because
    * every flow emission reruns the same statement.
    */
   @Override
   public final void finalize() {
      this.query.release();
   }
}
