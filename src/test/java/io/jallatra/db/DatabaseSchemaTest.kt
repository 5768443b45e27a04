package io.jallatra.db

import androidx.room.RoomDatabase
import app.balance.dao.WalletEntity
import io.jallatra.launch.app
import java.lang.reflect.Modifier
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Both databases open through the app's DI, every DAO getter hands out a DAO, and every statement a DAO runs
 * names only tables and columns that the database's schema creates; wallets stored read back as the jobs read them.
 */
@RunWith(RobolectricTestRunner::class)
class DatabaseSchemaTest {
    private val component = app.appComponent

    @Test
    fun everyDaoStatementMatchesTheSchema() {
        val problems = listOf(component.floorDatabaseProvider.get(), component.floorDatabaseCacheProvider.get())
            .flatMap { db -> daos(db).flatMap { dao -> classesOf(dao).flatMap(::statementsOf).distinct().mapNotNull { check(db, dao, it) } } }
        assertEquals("statements that don't match the schema", emptyList<String>(), problems)
    }

    @Test
    fun walletsWrittenThroughTheStorageReadBackThroughTheRepository() = runBlocking {
        val wallets = component.newWalletRepository()
        fun wallet(address: String, hidden: Boolean) = WalletEntity(address, true, null, null, hidden, false, false, true)
        wallets.remoteSource.updateWallets(listOf(wallet("0xa", false), wallet("0xb", true)))
        // A wallet new to the store is not Floor-authenticated, whatever the incoming row says.
        assertEquals(listOf("0xa" to false, "0xb" to false),
            wallets.observeWallets(null).first().map { it.address to it.isFloorAuthenticated }.sortedBy { it.first })
        // Each flag is set in its own column.
        wallets.remoteSource.walletDao.setHidden("0xa", true)
        wallets.remoteSource.walletDao.setActivityAlertEnabled("0xa", true)
        wallets.updateWalletAuthentication("0xa", true)
        val a = wallets.getWallet("0xa")!!
        assertEquals(listOf(true, true, false, true),
            listOf(a.isHidden, a.isActivityAlertEnabled, a.isOwnedCollectionsAlertsEnabled, a.isFloorAuthenticated))
        // An update replaces the set: 0xb goes, 0xa keeps its stored authentication.
        wallets.remoteSource.updateWallets(listOf(wallet("0xa", false)))
        assertEquals(listOf("0xa" to true), wallets.observeWallets(null).first().map { it.address to it.isFloorAuthenticated })
    }

    private fun daos(db: RoomDatabase): List<Any> {
        val getters = db.javaClass.superclass.declaredMethods.filter {
            Modifier.isAbstract(it.modifiers) && it.parameterCount == 0 && it.returnType.isInterface
        }
        assertTrue("${db.javaClass.simpleName} has DAO getters", getters.isNotEmpty())
        return getters.map { getter -> checkNotNull(getter.invoke(db)) { "${getter.name} handed out null" } }
    }

    /** A DAO implementation's class and the classes of the statements and adapters it holds. */
    private fun classesOf(dao: Any): List<Class<*>> = listOf(dao.javaClass) + dao.javaClass.declaredFields
        .filter { !it.type.isPrimitive && !Modifier.isStatic(it.modifiers) }
        .mapNotNull { field -> field.isAccessible = true; field.get(dao)?.javaClass }
        .filter { it.name.startsWith("app.") || it.name.startsWith("io.jallatra.") || '$' in it.name }

    /** The SQL strings in the class file of a DAO implementation (and its inner classes). */
    private fun statementsOf(type: Class<*>): List<String> {
        val loader = type.classLoader
        val names = listOf(type.name) + (1..40).map { "${type.name}$$it" }
        return names.mapNotNull { loader.getResourceAsStream(it.replace('.', '/') + ".class")?.use { s -> s.readBytes() } }
            .flatMap { bytes -> SQL.findAll(String(bytes, Charsets.ISO_8859_1)).map { it.value.trim() } }
            .distinct()
    }

    private fun check(db: RoomDatabase, dao: Any, sql: String): String? = try {
        db.openHelper.writableDatabase.compileStatement(sql).close()
        null
    } catch (e: Exception) {
        val message = e.message.orEmpty()
        // A statement built in pieces (an IN list) is incomplete on its own; only names that don't exist count.
        if ("no such" in message || "has no column" in message) "${dao.javaClass.simpleName}: $sql -> $message" else null
    }

    private companion object {
        val SQL = Regex("(?:SELECT|INSERT OR|INSERT INTO|UPDATE|DELETE FROM|REPLACE INTO) [\\x20-\\x7e]+")
    }
}
