package app.stream

object EntryKeyMapper : Function1<Entry, Any?> {
   /** Maps the given [Entry] to the value derived from its key. */
   override operator fun invoke(entry: Entry): Any? {
      // Only entry.key is used.
      return ResourceIndex.Companion.keyFor(entry.key)
   }
}
