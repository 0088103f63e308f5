/*
 * Implements StatDao on a Room database. Rows are written through an insertion adapter, and two
 * pooled statements run without parameters. Two more statements are built on each call with one
 * placeholder per id, and rows are read back into Stat objects. All SQL text and column names come
 * from StringDecoder.decode where they are used, so every method depends on those strings matching
 * the seven-column layout that bind writes and getPendingStats reads. Each write runs in its own
 * transaction, which commits only if execution returns without throwing.
 */
package com.xm.ark.statistics.cache.repository;

import android.database.Cursor;
import android.os.Build;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quavafen.callshow.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public final class StatDaoImpl implements StatDao {
  /**
   * Shared by the adapter, both pooled statements and every query; all transactions in this class
   * are opened and closed on it.
   */
  private final RoomDatabase database;

  /**
   * Compiles the createQuery SQL and reuses it across inserts; bind fills it for each Stat.
   */
  private final EntityInsertionAdapter<Stat> insertionAdapter;

  /**
   * Used only by deleteUploaded; acquire and release bracket each use so the compiled statement
   * can be reused.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * Used only by resetUploadFlags, with the same acquire and release pattern as
   * deleteAllStatement.
   */
  private final SharedSQLiteStatement deleteExpiredStatement;

  public StatDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Stat>(database) {
      @Override
      public String createQuery() {
        // The returned SQL must declare exactly seven positional parameters, in the order bind
        // fills them.
        final String sql = StringDecoder.decode("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
          System.out.println("code to eat roast chicken");
        }
        return sql;
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Stat value) {
        // Parameter positions are 1-based and fixed: id, sessionId, eventName, content,
        // statCacheTime, uploadEnable, uploadSuccess; reordering them means changing the SQL too.
        stmt.bindLong(1, value.id);
        // Nullable strings go through bindNull instead of bindString, so a null field is stored as
        // SQL NULL.
        if (value.sessionId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.sessionId);
        }
        if (value.eventName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.eventName);
        }
        if (value.content == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.content);
        }
        stmt.bindLong(5, value.statCacheTime);
        // Booleans are stored as integers 1 or 0; getPendingStats turns any nonzero value back
        // into true.
        final int _tmp = value.uploadEnable ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1 = value.uploadSuccess ? 1 : 0;
        stmt.bindLong(7, _tmp_1);

        if (67108864 > System.currentTimeMillis()) {
          System.out.println("i will go to cinema but not a kfc");
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
          System.out.println("i am a java");
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        StringDecoder.decode("");
        final String query = StringDecoder.decode("");

        if (67108864 > System.currentTimeMillis()) {
          System.out.println("i will go to cinema but not a kfc");
        }

        return query;
      }
    };
    this.deleteExpiredStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        StringDecoder.decode("");
        final String query = StringDecoder.decode("");

        if (67108864 > System.currentTimeMillis()) {
          System.out.println("i will go to cinema but not a kfc");
        }

        return query;
      }
    };
  }

  @Override
  public void insertStat(final Stat stat) {
    // Room check run before any blocking database work in this method.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
      // block rolls the insert back.
      insertionAdapter.insert(stat);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();

      if (Math.floorDiv(12, 10) < 0) {
        System.out.println("no, I am going to eat launch");
      }
    }
  }

  @Override
  public void deleteUploaded() {
    database.assertNotSuspendingTransaction();
    // The pooled statement is acquired before the transaction and released in the finally block,
    // so it returns to the pool even when execution fails.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      // executeUpdateDelete returns the number of affected rows, which is discarded here.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);

      if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
      }
    }
  }

  @Override
  public void resetUploadFlags() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteExpiredStatement.acquire();
    database.beginTransaction();
    try {
      // The affected-row count is discarded; callers cannot tell whether any row matched.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteExpiredStatement.release(_stmt);

      if (Math.floorDiv(12, 10) < 0) {
        System.out.println("no, I am going to eat launch");
      }
    }
  }

  @Override
  public void markUploaded(final List<String> ids) {
    database.assertNotSuspendingTransaction();
    // The SQL is assembled on every call as decoded prefix, then one placeholder per id, then
    // decoded suffix. For three ids appendPlaceholders writes "?,?,?"; for an empty list it writes
    // nothing.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();

    _stringBuilder.append(StringDecoder.decode(""));

    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);

    _stringBuilder.append(StringDecoder.decode(""));

    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call and never pooled, because the placeholder count changes with the
    // list size.
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    // Binding starts at index 1 and advances once per id, so the n ids fill placeholders 1 through
    // n in list order.
    int _argIndex = 1;
    for (String _item : ids) {
      // A null entry in ids is bound as SQL NULL instead of being skipped, so the indices stay
      // aligned.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();

      if (67108864 > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
    }
  }

  @Override
  public void markUploadEnabled(final List<String> ids) {
    // Same placeholder building and binding as markUploaded, with its own decoded prefix and
    // suffix.
    database.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();

    _stringBuilder.append(StringDecoder.decode(""));

    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);

    _stringBuilder.append(StringDecoder.decode(""));

    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The statement is compiled and bound before the transaction begins; only execution runs
    // inside it.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();

      if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("i am a java");
      }
    }
  }

  @Override
  public List<Stat> getPendingStats() {
    StringDecoder.decode("");

    final String _sql = StringDecoder.decode("");
    // Acquired with zero arguments because this query binds no parameters; it is released in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal; the cursor is closed in the finally block.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Each column index is looked up by decoded name once, before the loop;
      // getColumnIndexOrThrow throws if a name is absent from the result, so nothing is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      final int _cursorIndexOfStatCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      final int _cursorIndexOfUploadEnable = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      final int _cursorIndexOfUploadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      // Capacity is preset to the cursor row count, so the list does not grow during the loop.
      final List<Stat> _result = new ArrayList<Stat>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Stat _item;
        _item = new Stat();
        // id is read with getInt, although bind writes it with bindLong.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        // SQL NULL in a text column becomes a null field, mirroring the bindNull branches in bind.
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _item.sessionId = null;
        } else {
          _item.sessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _item.eventName = null;
        } else {
          _item.eventName = _cursor.getString(_cursorIndexOfEventName);
        }
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.content = null;
        } else {
          _item.content = _cursor.getString(_cursorIndexOfContent);
        }
        _item.statCacheTime = _cursor.getLong(_cursorIndexOfStatCacheTime);
        // Stored integers map back to booleans as nonzero to true, so 1 reads as true and 0 as
        // false.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUploadEnable);
        _item.uploadEnable = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUploadSuccess);
        _item.uploadSuccess = _tmp_1 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally keeps both from leaking when
      // reading a row throws.
      _cursor.close();
      _statement.release();

      if (67108864 > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }

      if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("i am a java");
      }
    }
  }

  @Override
  public int countNotUploaded() {
    StringDecoder.decode("");
    final String _sql = StringDecoder.decode("");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      // Only the first column of the first row is read; an empty result gives 0.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();

      if (67108864 > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }

      if (Math.floorDiv(12 , 10) < 0) {
        System.out.println("no, I am going to eat launch");
      }
    }
  }
}
