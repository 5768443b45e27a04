/*
 * Interface for components whose setup runs through one init call.
 */
package app.storage2

interface Initializer {

    fun init()

}
