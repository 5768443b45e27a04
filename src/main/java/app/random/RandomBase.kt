/*
 * Defines a random source with abstract byte filling and int generation, and randomBytes by
 * default fills a new 32-byte array. In the companion, defaultSource is a Delegating instance that
 * forwards to secureSource, which platform support provides.
 */
package app.random

import app.platform.PlatformSupport
import java.io.Serializable

abstract class RandomBase {
   open fun randomBytes(): ByteArray {
      return fillBytes(ByteArray(32))
   }

   abstract fun fillBytes(bytes: ByteArray): ByteArray

   abstract fun nextInt(): Int

   /** Forwards every call to [RandomBase.secureSource]. */
   class Delegating(marker: Int) : RandomBase(), Serializable {
      override fun randomBytes(): ByteArray {
         return RandomBase.secureSource.randomBytes()
      }

      override fun fillBytes(bytes: ByteArray): ByteArray {
         return RandomBase.secureSource.fillBytes(bytes)
      }

      override fun nextInt(): Int {
         return RandomBase.secureSource.nextInt()
      }
   }

   companion object {
      /**
       * Delegating reads secureSource only when called, so building it before secureSource is
       * initialized is harmless.
       */
      val defaultSource: Delegating = Delegating(0)
      val secureSource: RandomBase = PlatformSupport.implementation.defaultRandom()
   }
}
