/*
 * Session store that keeps every state in memory and mirrors the whole map to one JSON file. The
 * constructor loads the file once, and later reads come only from the map. Each store or remove
 * changes the map first, then rewrites the entire file through the same adapter.
 */
package session

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import org.walletconnect.impls.WCSessionStore

class FileSessionStore(
    private val file: File,
    moshi: Moshi,
) : WCSessionStore {

    /**
     * A parameterized type is passed because Map's type arguments are lost at runtime.
     */
    private val lazySessions = moshi.adapter<Map<String, WCSessionStore.State>>(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            WCSessionStore.State::class.java,
        )
    )

    private val sessions = ConcurrentHashMap<String, WCSessionStore.State>()

    init {
        // readText sits outside the try, so a missing or unreadable file makes construction throw.
        val text = file.readText()
        // Content that cannot be parsed leaves the store empty
        val mapping = try {
            lazySessions.fromJson(
                text
            )
        } catch (e: Exception) {
            null
        }
        if (mapping != null) sessions += mapping
    }

    /**
     * Serialises writers so two rewrites of the file cannot interleave; the map itself is changed
     * outside this lock.
     */
    @Synchronized
    private fun persist() {
        file.writeText(
            text = lazySessions.toJson(sessions),
        )
    }

    /**
     * Returns a copied list, so later store or remove calls do not change it.
     */
    override fun list(): List<WCSessionStore.State> = sessions.values.toList()

    override fun load(id: String): WCSessionStore.State? = sessions[id]

    override fun remove(id: String) {
        sessions.remove(id)
        persist()
    }

    override fun store(id: String, state: WCSessionStore.State) {
        sessions[id] = state
        persist()
    }
}
