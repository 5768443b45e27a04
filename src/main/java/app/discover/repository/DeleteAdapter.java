package app.discover.repository;

import o6.h_2;
import o6.s_2;

import u6.f_2;

import profile.ProfileEntity;

/**
 * Deletes the row whose username matches; the only placeholder is index 1.
 */
public final class DeleteAdapter extends h_2 {
   public DeleteAdapter(s_2 database) {
      super(database, 0);
   }

   @Override  // o6.h_2
   public final String b() {
      return "DELETE FROM `profile` WHERE `username` = ?";
   }

   @Override  // o6.h_2
   public final void d(f_2 statement, Object item) {
      ProfileEntity profile = (ProfileEntity)item;
      String s = profile.username;
      // In SQL, username = NULL matches no row, so a null username deletes nothing.
      if(s == null) {
         statement.i0(1);
         return;
      }
      statement.r(1, s);
   }
}
