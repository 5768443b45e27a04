package app.discover.repository;

import o6.h_2;
import o6.s_2;

import u6.f_2;

import profile.ProfileEntity;

/**
 * Binds the username at index 1; a row that breaks a constraint is skipped silently by OR IGNORE.
 */
public final class InsertOrIgnoreAdapter extends h_2 {
   public InsertOrIgnoreAdapter(s_2 database) {
      super(database, 1);
   }

   @Override  // o6.h_2
   public final String b() {
      return "INSERT OR IGNORE INTO `profile` (`username`) VALUES (?)";
   }

   @Override  // o6.h_2
   public final void d(f_2 statement, Object item) {
      ProfileEntity profile = (ProfileEntity)item;
      String s = profile.username;
      // A null username skips r and takes the separate i0 branch.
      if(s == null) {
         statement.i0(1);
         return;
      }
      statement.r(1, s);
   }
}
