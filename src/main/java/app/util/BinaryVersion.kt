package app.util

import version.SemanticVersion
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream

/**
 * The stream is read with DataInputStream, so every int is big-endian.
 */
class BinaryVersion(vararg numbers: Int) : SemanticVersion(*numbers) {
    object Reader2 {
        @JvmStatic
        @Throws(IOException::class)
        fun read(stream: InputStream): BinaryVersion {
            // A count of zero or below gives an empty range, so nothing more is read. A stream
            // that ends early throws EOFException.
            val dataInputStream = DataInputStream(stream)
            // the first int is the count of version numbers that follow
            val someList = (1..dataInputStream.readInt())
                .map {
                    dataInputStream.readInt()
                }
                .toIntArray()

            return BinaryVersion(*someList)
        }
    }

    companion object {
        @JvmField
        val CURRENT: BinaryVersion = BinaryVersion(1, 0, 7)

        init {
            // an empty version is built once when the class is loaded
            BinaryVersion()
        }
    }
}
