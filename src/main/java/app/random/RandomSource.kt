/*
 * Implements byte filling and int generation from the java.util.Random that subclasses return from
 * random(); fillBytes fills the caller's array in place.
 */
package app.random

abstract class RandomSource : RandomBase() {
   final override fun fillBytes(bytes: ByteArray): ByteArray {
      random().nextBytes(bytes)
      return bytes
   }

   final override fun nextInt(): Int {
      return random().nextInt()
   }

   abstract fun random(): java.util.Random
}
