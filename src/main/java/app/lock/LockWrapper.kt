/*
 * Adapts a java.util.concurrent Lock to TransactionRunner by forwarding lock and unlock, so
 * callers must pair them.
 */
package app.lock

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

open class LockWrapper(lock: Lock) : TransactionRunner {
   val lock: Lock

   init {
      this.lock = lock
   }

   /**
    * The marker value is ignored; a fresh ReentrantLock is built.
    */
   constructor(marker: Int) : this(ReentrantLock())

   override fun lock() {
      this.lock.lock()
   }

   final override fun unlock() {
      this.lock.unlock()
   }
}
