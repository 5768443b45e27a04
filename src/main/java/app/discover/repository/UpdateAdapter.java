package app.discover.repository;

import o6.h_2;
import o6.s_2;

import u6.f_2;

import profile.ProfileEntity;

/**
 * Update half of the upsert; SET and WHERE bind the same username, and a null username matches no
 * row.
 */
public final class UpdateAdapter extends h_2 {
   public UpdateAdapter(s_2 database) {
      super(database, 0);
   }

   @Override  // o6.h_2
   public final String b() {
      return "UPDATE `profile` SET `username` = ? WHERE `username` = ?";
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
      if(s1 == null) {
         statement.i0(2);
      }
      else {
         statement.r(2, s1);
      }
   }
}
