package app.discover.repository;

import o6.h_2;
import o6.s_2;

import u6.f_2;

import profile.ProfileEntity;

/**
 * Plain INSERT: unlike the OR IGNORE variant, a constraint conflict fails the statement instead of
 * being skipped.
 */
public final class InsertAdapter extends h_2 {
   public InsertAdapter(s_2 database) {
      super(database, 1);
   }

   @Override  // o6.h_2
   public final String b() {
      return "INSERT INTO `profile` (`username`) VALUES (?)";
   }

   @Override  // o6.h_2
   public final void d(f_2 statement, Object item) {
      ProfileEntity profile = (ProfileEntity)item;
      String s = profile.username;
      if(s == null) {
         statement.i0(1);
         return;
      }
      statement.r(1, s);
   }
}
