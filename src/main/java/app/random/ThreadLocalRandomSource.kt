/*
 * Supplies random() from a RandomStorage holder and casts its value to java.util.Random.
 */
package app.random

class ThreadLocalRandomSource : RandomSource() {
   val holder: RandomStorage

   init {
      this.holder = RandomStorage()
   }

   override fun random(): java.util.Random {
      return this.holder.get() as java.util.Random
   }
}
