/*
 * Wraps an okio Source and checks the running bytesRead total against expectedLength, throwing
 * IOException if the stream ends short or runs past it. With exact set, each read is capped to the
 * bytes still expected, and end of stream is returned once all have arrived.
 */
package app.stream

import okio.Buffer
import okio.ForwardingSource
import okio.Source
import java.io.IOException

class RangeLimitedSource(delegate: Source, expectedLength: Long, exact: Boolean) : ForwardingSource(delegate) {
   val expectedLength: Long
   val exact: Boolean

   var bytesRead: Long = 0L

   init {
      this.expectedLength = expectedLength;
      this.exact = exact;
   }

   @Throws(IOException::class)
   public override fun read(sink: Buffer, byteCount: Long): Long {
      var byteCount: Long = byteCount;
      // Once past the limit, reads ask for zero bytes, so the check below throws again.
      if (this.bytesRead > this.expectedLength) {
         byteCount = 0L;
      } else if (this.exact) {
         val exactLimit: Long = this.expectedLength - this.bytesRead;
         if (exactLimit == 0L) {
            return -1L;
         }

         // Example: expectedLength 100, bytesRead 90, request 8192 gives a cap of 10 bytes.
         byteCount = Math.min(byteCount, exactLimit);
      }

      val actualByteCount: Long = super.read(sink, byteCount);
      if (actualByteCount != -1L) {
         this.bytesRead += actualByteCount;
      }

      // Fails if the source ended before expectedLength bytes, or if the total has passed it.
      if (this.bytesRead < this.expectedLength && actualByteCount == -1L || this.bytesRead > this.expectedLength) {
         if (actualByteCount > 0L && this.bytesRead > this.expectedLength) {
            // Keep only the bytes up to the expected length in the sink.
            val retainedSize: Long = sink.size - (this.bytesRead - this.expectedLength);
            val prefix: Buffer = Buffer();
            prefix.copyFrom(sink);
            // Example: the sink holds 50 bytes and bytesRead is 105 against 100, so 45 bytes go
            // back and the extra 5 are cleared.
            sink.write(prefix, retainedSize);
            prefix.clear();
         }

         throw IOException("expected " + this.expectedLength + " bytes but got " + this.bytesRead);
      } else {
         return actualByteCount;
      }
   }
}

// Moves every byte of source into this buffer, leaving source empty.
private fun Buffer.copyFrom(source: Buffer) {
   writeAll(source)
}
