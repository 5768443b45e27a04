package app.db

import android.database.Cursor
import android.database.MatrixCursor
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.useReaderConnection
import androidx.sqlite.SQLITE_DATA_BLOB
import androidx.sqlite.SQLITE_DATA_FLOAT
import androidx.sqlite.SQLITE_DATA_INTEGER
import androidx.sqlite.SQLITE_DATA_NULL

/**
 * A LimitOffsetPagingSource whose [convertRows] gets a cursor that can go back to its start: the
 * page's rows are copied out of the statement first. Converters that read a page twice (keys, then
 * rows) need it; the statement cursor Room hands them moves forward only.
 */
abstract class CopiedRowsPagingSource<Value : Any>(
    query: RoomSQLiteQuery,
    db: RoomDatabase,
    vararg tables: String,
) : LimitOffsetPagingSource<Value>(query, db, *tables) {

    override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<Value> =
        db.useReaderConnection { connection ->
            val cursor = connection.usePrepared(limitOffsetQuery.sql) { statement ->
                limitOffsetQuery.getBindingFunction().invoke(statement)
                val names = statement.getColumnNames()
                MatrixCursor(names.toTypedArray()).apply {
                    while (statement.step()) {
                        addRow(Array(names.size) { i ->
                            when (statement.getColumnType(i)) {
                                SQLITE_DATA_NULL -> null
                                SQLITE_DATA_INTEGER -> statement.getLong(i)
                                SQLITE_DATA_FLOAT -> statement.getDouble(i)
                                SQLITE_DATA_BLOB -> statement.getBlob(i)
                                else -> statement.getText(i)
                            }
                        })
                    }
                }
            }
            cursor.use { convertRows(it as Cursor) }
        }
}
