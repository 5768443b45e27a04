/*
 * Holds a byte range as a start offset and an inclusive end.
 */
package app.stream

class ByteRange(count: Int, start: Long, endInclusive: Long) {
   val start: Long
   val endInclusive: Long

   init {
      this.start = start;
      this.endInclusive = endInclusive;
   }
}
