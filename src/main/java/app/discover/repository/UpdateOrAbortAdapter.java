package app.discover.repository;

import o6.h_2;
import o6.s_2;

import u6.f_2;

import profile.ProfileEntity;

/**
 * Both placeholders bind the same username, so a row's username is rewritten to its current value;
 * OR ABORT aborts the statement on a constraint violation.
 */
public final class UpdateOrAbortAdapter extends h_2 {
   public UpdateOrAbortAdapter(s_2 database) {
      super(database, 0);
   }

   @Override  // o6.h_2
   public final String b() {
      return "UPDATE OR ABORT `profile` SET `username` = ? WHERE `username` = ?";
   }

   @Override  // o6.h_2
   public final void d(f_2 statement, Object item) {
      ProfileEntity profile = (ProfileEntity)item;
      String s = profile.username;
      if(s == null) {
         statement.i0(1);
      }
      else {
         statement.r(1, s);
      }
      String s1 = profile.username;
      // With a null username the WHERE clause matches no row.
      if(s1 == null) {
         statement.i0(2);
      }
      else {
         statement.r(2, s1);
      }
   }
}
