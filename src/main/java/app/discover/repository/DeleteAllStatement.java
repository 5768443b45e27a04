package app.discover.repository;

import o6.s_2;
import o6.y_2;

/**
 * Removes every profile row; takes no bind arguments and is used by fetchDiscover.
 */
public final class DeleteAllStatement extends y_2 {
   public DeleteAllStatement(s_2 database) {
      super(database);
   }

   @Override  // o6.y_2
   public final String b() {
      return "DELETE FROM profile";
   }
}
