package app.collections;

import kotlin.Unit;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Deletes every collection whose slug is in the list, using one statement with one placeholder per
 * slug.
 */
public final class DeleteCollectionsTask implements Callable {
  public final List slugs;

  public final CollectionDaoImpl collectionDao;

  public DeleteCollectionsTask(final CollectionDaoImpl collectionDao, final ArrayList slugs) {
    this.collectionDao = collectionDao;
    this.slugs = slugs;
  }

  @Override
  public final Object call() throws Exception {
    final StringBuilder _stringBuilder = new StringBuilder("DELETE FROM collections WHERE collectionSlug IN (");
    final int _inputSize = slugs.size();
    StringUtil.appendPlaceholders(_inputSize, _stringBuilder);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = collectionDao.database.compileStatement(_sql);
    // Bind indexes start at 1. A null slug is bound as NULL, and under SQL rules that never
    // matches a row in an IN list.
    int _argIndex = 1;
    for (String _item : (List<String>) slugs) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    collectionDao.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      collectionDao.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      collectionDao.database.endTransaction();
    }
  }
}
