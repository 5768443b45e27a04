/*
 * Value holder for a source, a list of entries, options and a name, all in final fields set by the
 * constructor. Its nested Builder starts with null source and options, an empty entry list and an
 * empty name.
 */
package data.snapshot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Snapshot {
   public static final int DEFAULT_VALUE;
   public final f_2 source;
   public final List<d_2> entries;
   public final b_2 options;
   public final String name;

   static {
      DEFAULT_VALUE = 0;
      Collections.unmodifiableList(new ArrayList<>());
   }

   public Snapshot(f_2 source, List<d_2> entries, b_2 options, String name) {
      this.source = source;
      this.entries = entries;
      this.options = options;
      this.name = name;
   }

   public static final class Builder {
      /**
       * Builder fields are public and mutable, so callers fill them directly before building a
       * Snapshot.
       */
      public f_2 source = null;
      public final ArrayList entries = new ArrayList<>();
      public b_2 options = null;
      public String name = "";
   }
}
