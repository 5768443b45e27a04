/*
 * Singleton IOException; since it is an object, every throw reuses one instance.
 */
package io.jallatra.wallet.data.source.remote

import java.io.IOException

object WalletsNotFoundException : IOException()
