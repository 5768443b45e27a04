package app.discover.repository;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Removes every profile row; takes no bind arguments and is used by fetchDiscover.
 */
public final class DeleteAllStatement extends SharedSQLiteStatement {
   public DeleteAllStatement(RoomDatabase database) {
      super(database);
   }

   @Override  // SharedSQLiteStatement
   public final String createQuery() {
      return "DELETE FROM profile";
   }
}
