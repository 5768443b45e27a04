/*
 * Adapts Okio's FileSystem to Android, so that one Path can name either a plain file on disk or a
 * content URI served by the ContentResolver. Most operations branch on the path's first character:
 * plain files go through java.io.File, and everything else becomes a Uri handled by the resolver,
 * DocumentsContract or MediaStore. metadataOrNull branches on the URI authority instead and
 * attaches typed wrappers such as DisplayName, MimeType and FilePath as extras keyed by class, so
 * callers can read them back with FileMetadata.extra. The resolver is the only state kept, and
 * nothing is cached between calls.
 */
package app.daldatia

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Locale
import kotlin.reflect.KClass
import okio.FileHandle
import okio.FileMetadata
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toPath
import okio.Path.Companion.toOkioPath
import okio.Sink
import okio.Source
import okio.sink
import okio.source
import uris.toUri

class ContentFileSystem(context: Context) : FileSystem() {
    /**
     * Serves every non-absolute path: row deletes, child and metadata queries, and opening
     * streams.
     */
    private val resolver = context.contentResolver

    // Paths starting with '/' are plain files; everything else is treated as a content URI.
    private fun Path.isAbsolutePath() = toString().first() == '/'

    /**
     * Only plain files can be appended to; passing true opens the underlying FileOutputStream in
     * append mode, so existing bytes are kept.
     */
    override fun appendingSink(file: Path, mustExist: Boolean): Sink {
        return if (file.isAbsolutePath()) {
            file.toFile().sink(true)
        } else {
            throw IOException("Appending on an inexisting path isn't supported ($file)")
        }
    }

    override fun atomicMove(source: Path, target: Path) {
        TODO("Not yet implemented")
    }

    override fun createDirectory(dir: Path, mustCreate: Boolean) {
        TODO("Not yet implemented")
    }

    /**
     * A missing plain file raises FileNotFoundException when mustExist is set, but a content URI that deletes no rows
     * raises a plain IOException either way.
     */
    override fun delete(path: Path, mustExist: Boolean) {
        if (path.isAbsolutePath()) {
            val file = path.toFile()
            // File.delete returns false both when the file is missing and when deletion fails, so
            // exists() is checked afterwards to tell the two apart.
            if (!file.delete()) {
                if (!file.exists()) {
                    if (!mustExist) return
                    throw FileNotFoundException("no such file: $path")
                }
                throw IOException("failed to delete $path")
            }
        } else {
            val uri = path.toUri()
            // The row count returned by ContentResolver.delete is the only signal of success for a
            // URI.
            if (resolver.delete(uri, null, null) == 0) {
                throw IOException("failed to delete $path")
            }
        }
    }

    override fun list(dir: Path): List<Path> {
        if (dir.isAbsolutePath()) {
            val file = dir.toFile()
            // File.list returns null for a missing path, a non-directory or an I/O error, so
            // exists() separates out the not-found case.
            val fileList = file.list()
            if (fileList == null) {
                if (!file.exists()) {
                    throw FileNotFoundException("no such file: $dir")
                }
                throw IOException("failed to list $dir")
            }
            // Child names are joined onto dir and sorted, so callers don't see the file system's
            // own listing order.
            return fileList.map { dir / it }.sorted()
        } else {
            val uri = dir.toUri()
            // The URI must be a tree-based document URI; its document id becomes the parent whose
            // children are queried.
            val parentDocumentId = DocumentsContract.getDocumentId(uri)
            val childrenUri =
                DocumentsContract.buildChildDocumentsUriUsingTree(uri, parentDocumentId)
            // Only the document id column is requested, and each child is rebuilt as a document
            // URI under the same tree, in cursor order and unsorted.
            val cursor = resolver.query(childrenUri, arrayOf(DocumentsContract.Document.COLUMN_DOCUMENT_ID), null, null, null, null)
            if (cursor == null) {
                throw IOException("failed to list $dir")
            }
            val list = mutableListOf<Path>()
            // use closes the cursor even if building a child URI throws.
            cursor.use {
                while (cursor.moveToNext()) {
                    val documentId = cursor.getString(0)
                    val docUri = DocumentsContract.buildDocumentUriUsingTree(uri, documentId)
                    // normalize=false keeps the URI text as the provider gave it, instead of
                    // letting path normalization rewrite segments or slashes.
                    list.add(docUri.toString().toPath(false))
                }
            }
            return list
        }
    }

    override fun metadataOrNull(path: Path): FileMetadata? {
        val uri = path.toUri()
        // The authority picks the lookup: the MediaStore "media" provider, a plain file when the
        // URI has no authority, or any other provider through document columns.
        when (uri.authority) {
            "media" -> {
                // A media URI whose last segment is missing or blank skips the query and falls
                // through to the final null.
                if (!uri.pathSegments.lastOrNull().isNullOrBlank()) {
                    // Picker URIs are queried for DATE_TAKEN instead of DATE_ADDED and
                    // DATE_MODIFIED, so their rows give a creation time and no modification time.
                    val isPicker = uri.pathSegments.firstOrNull() == "picker"
                    val projection = when (isPicker) {
                        false -> arrayOf(
                            MediaStore.MediaColumns.DATE_ADDED,
                            MediaStore.MediaColumns.DATE_MODIFIED,
                            MediaStore.MediaColumns.DISPLAY_NAME,
                            MediaStore.MediaColumns.MIME_TYPE,
                            MediaStore.MediaColumns.SIZE,
                            MediaStore.MediaColumns.DATA
                        )

                        true -> arrayOf(
                            MediaStore.MediaColumns.DATE_TAKEN,
                            MediaStore.MediaColumns.DISPLAY_NAME,
                            MediaStore.MediaColumns.MIME_TYPE,
                            MediaStore.MediaColumns.SIZE,
                            MediaStore.MediaColumns.DATA
                        )
                    }
                    // A null cursor falls through to the final null, and an empty one returns null
                    // here; only the first row is read.
                    resolver.query(uri, projection, null, null, null)?.use {
                        if (!it.moveToNext()) {
                            return null
                        }
                        // getColumnIndexOrThrow throws IllegalArgumentException if the provider
                        // left a requested column out of the cursor.
                        val displayName = it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME))
                        val mimeType = it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE))
                        val size = it.getLong(it.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE))
                        val filePath = it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))
                        val createdAt: Long
                        val lastModifiedAt: Long?
                        if (isPicker) {
                            createdAt =
                                it.getLong(it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_TAKEN))
                            lastModifiedAt = null
                        } else {
                            createdAt =
                                it.getLong(it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_ADDED))
                            lastModifiedAt =
                                it.getLong(it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_MODIFIED))
                        }
                        // Media entries are reported as regular files and never as directories.
                        return FileMetadata(
                            isRegularFile = true,
                            isDirectory = false,
                            symlinkTarget = null,
                            size = size,
                            createdAtMillis = createdAt,
                            lastModifiedAtMillis = lastModifiedAt,
                            lastAccessedAtMillis = null,
                            extras = mapOf(
                                Path::class to path,
                                Uri::class to uri,
                                DisplayName::class to DisplayName(displayName),
                                MimeType::class to MimeType(mimeType),
                                FilePath::class to FilePath(filePath),
                            ),
                        )
                    }
                }
            }

            // No authority: the path points at a plain file on disk.
            null -> {
                val file = path.toFile()
                val isRegularFile = file.isFile
                val isDirectory = file.isDirectory
                val lastModifiedAtMillis = file.lastModified()
                val size = file.length()
                // java.io.File reports false and 0 for a missing path, so any positive probe
                // proves existence; exists() covers, say, an empty existing file whose size and
                // timestamp could both read 0.
                if (isRegularFile || isDirectory || lastModifiedAtMillis != 0L || size != 0L || file.exists()) {
                    // The MIME type comes from the extension alone: for "/sdcard/a.JPG" the
                    // extension "JPG" is lowercased to "jpg" before the lookup.
                    val extension = MimeTypeMap.getFileExtensionFromUrl(file.toString())
                    val mimeType = MimeTypeMap.getSingleton()
                        .getMimeTypeFromExtension(extension.lowercase(Locale.getDefault()))
                    val extras = mutableMapOf<KClass<*>, Any>(
                        Path::class to path,
                        DisplayName::class to DisplayName(file.name),
                        FilePath::class to FilePath(file.absolutePath),
                    )
                    // An unknown extension leaves MimeType out of the extras entirely rather than
                    // storing a null; this branch never adds a Uri extra.
                    if (mimeType != null) {
                        extras[MimeType::class] = MimeType(mimeType)
                    }
                    return FileMetadata(
                        isRegularFile = isRegularFile,
                        isDirectory = isDirectory,
                        symlinkTarget = null,
                        size = size,
                        createdAtMillis = null,
                        lastModifiedAtMillis = lastModifiedAtMillis,
                        lastAccessedAtMillis = null,
                        extras = extras,
                    )
                }
            }

            else -> {
                // Columns are read by position, so this projection's order must match indexes 0 to
                // 3 below.
                resolver.query(
                    uri, arrayOf(
                        DocumentsContract.Document.COLUMN_LAST_MODIFIED,
                        DocumentsContract.Document.COLUMN_DISPLAY_NAME,
                        DocumentsContract.Document.COLUMN_MIME_TYPE,
                        DocumentsContract.Document.COLUMN_SIZE,
                    ), null, null, null
                )?.use {
                    if (!it.moveToNext()) {
                        return null
                    }
                    val lastModified =
                        it.getLong(0)
                    val displayName =
                        it.getString(1)
                    val mimeType =
                        it.getString(2)
                    val size =
                        it.getLong(3)
                    // The standard directory type and the root type both count as directories; any
                    // other type is reported as a regular file.
                    val isDirectory =
                        mimeType == DocumentsContract.Document.MIME_TYPE_DIR || mimeType == "vnd.android.document/root"
                    return FileMetadata(
                        isRegularFile = !isDirectory,
                        isDirectory = isDirectory,
                        symlinkTarget = null,
                        size = size,
                        createdAtMillis = null,
                        lastModifiedAtMillis = lastModified,
                        lastAccessedAtMillis = null,
                        extras = mapOf(
                            Path::class to path,
                            Uri::class to uri,
                            DisplayName::class to DisplayName(displayName),
                            MimeType::class to MimeType(mimeType),
                        ),
                    )
                }
            }
        }
        // Reached when no branch returned: a blank media segment, a missing plain file, or a null
        // cursor.
        return null
    }

    override fun openReadOnly(file: Path): FileHandle {
        TODO("Not yet implemented")
    }

    override fun openReadWrite(file: Path, mustCreate: Boolean, mustExist: Boolean): FileHandle {
        TODO("Not yet implemented")
    }

    override fun createSymlink(source: Path, target: Path) {
        TODO("Not yet implemented")
    }

    // Plain files resolve through java.io; a content URI is already its own canonical form.
    override fun canonicalize(path: Path): Path {
        return if (path.isAbsolutePath()) {
            path.toFile().canonicalFile.toOkioPath()
        } else {
            path
        }
    }

    /**
     * Turns IOException from list, including FileNotFoundException, into null; other exception
     * types still propagate.
     */
    override fun listOrNull(dir: Path): List<Path>? {
        return try {
            list(dir)
        } catch (e: IOException) {
            null
        }
    }

    override fun sink(file: Path, mustCreate: Boolean): Sink {
        // A plain file is opened through java.io without append, so its existing content is
        // replaced.
        return if (file.isAbsolutePath()) {
            file.toFile()
            file.toFile().sink()
        } else {
            val uri = file.toUri()
            (resolver.openOutputStream(uri) ?: throw IOException("Couldn't open an OutputStream ($file)")).sink()
        }
    }

    override fun source(file: Path): Source {
        return if (file.isAbsolutePath()) {
            file.toFile().source()
        } else {
            val uri = file.toUri()
            (resolver.openInputStream(uri) ?: throw IOException("Couldn't open an InputStream ($file)")).source()
        }
    }
}
