/*
 * Runs the two demand_request queries against one Room database. The delete goes through one
 * shared compiled statement kept for the life of this object. The select goes through a pooled
 * query whose rows are read into fresh DemandRequest objects. Each call first checks that it is
 * not running inside a suspending transaction.
 */
package com.teltenor.database.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO implementation for demand_request, written by hand in the shape of the code that
 * Room 2.2's annotation processor generates (the processor does not run on this module).
 * Every value goes into the SQL as a bound parameter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DemandRequestDao_Impl implements DemandRequestDao {
  private final RoomDatabase __db;

  // Hands out the compiled DELETE through acquire; the matching release lets later calls reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDemand;

  public DemandRequestDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteAllDemand = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM demand_request";
        return _query;
      }
    };
  }

  @Override
  public void deleteAllDemand() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDemand.acquire();
    // The delete runs in its own transaction; if executeUpdateDelete throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the delete back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after the transaction ends, so the statement is free again even when the
      // delete fails.
      __preparedStmtOfDeleteAllDemand.release(_stmt);
    }
  }

  @Override
  public List<DemandRequest> getDemandRequest() {
    final String _sql = "SELECT * FROM demand_request";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false and null mean the cursor is not copied and no cancellation signal is given.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so their order in SELECT * does not matter; a missing column
      // throws IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRequestCount = CursorUtil.getColumnIndexOrThrow(_cursor, "request_count");
      final int _cursorIndexOfRequestDate = CursorUtil.getColumnIndexOrThrow(_cursor, "request_date");
      final int _cursorIndexOfMovieName = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_name");
      // An empty table gives an empty list, never null.
      final List<DemandRequest> _result = new ArrayList<DemandRequest>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DemandRequest _item;
        _item = new DemandRequest();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.requestCount = _cursor.getInt(_cursorIndexOfRequestCount);
        _item.requestDate = _cursor.getLong(_cursorIndexOfRequestDate);
        _item.movieName = _cursor.getString(_cursorIndexOfMovieName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
