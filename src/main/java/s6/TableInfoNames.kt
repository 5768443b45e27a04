package s6

import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The names FloorDatabaseCache_Impl gives androidx.room.util.TableInfo and its parts.
 */
typealias a_2 = TableInfo

/** TableInfo.read. */
fun TableInfo.Companion.a(db: SupportSQLiteDatabase, tableName: String): TableInfo = read(db, tableName)

/** A TableInfo.Column; the arguments come in the order the schema check writes them. */
fun TableInfo.Companion.a_3(
    primaryKeyPosition: Int,
    createdFrom: Int,
    name: String,
    type: String,
    defaultValue: String?,
    notNull: Boolean,
): TableInfo.Column = TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom)

/** A TableInfo.ForeignKey. */
fun TableInfo.Companion.b_2(
    referenceTable: String,
    onDelete: String,
    onUpdate: String,
    columnNames: List<String>,
    referenceColumnNames: List<String>,
): TableInfo.ForeignKey = TableInfo.ForeignKey(referenceTable, onDelete, onUpdate, columnNames, referenceColumnNames)

/** A TableInfo.Index. */
fun TableInfo.Companion.d_2(name: String, unique: Boolean, columns: List<String>, orders: List<String>): TableInfo.Index =
    TableInfo.Index(name, unique, columns, orders)
