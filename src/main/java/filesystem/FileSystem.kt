/*
 * File operations abstracted behind one interface so callers get Source and Sink streams instead
 * of touching java.io directly. Open methods declare FileNotFoundException, while delete, move and
 * directory creation declare IOException.
 */
package filesystem

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import stream.Sink
import stream.Source

interface FileSystem {

    @Throws(FileNotFoundException::class)
    fun openRead(file: File): Source
    @Throws(FileNotFoundException::class)
    fun openWrite(file: File): Sink
    @Throws(IOException::class)
    fun deleteFile(file: File)
    fun exists(file: File): Boolean
    @Throws(IOException::class)
    fun moveFile(from: File, to: File)
    @Throws(IOException::class)
    fun createDirectories(file: File)
    @Throws(FileNotFoundException::class)
    fun openAppend(file: File): Sink
    fun fileLength(file: File): Long

    companion object {
        /**
         * One shared JvmFileSystem, created when the companion object first initialises.
         */
        val DEFAULT: FileSystem = JvmFileSystem()
    }
}
