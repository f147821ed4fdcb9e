/*
 * Carries out the favorite_channels queries against one Room database. An insert goes through an
 * insertion adapter that binds a FavoriteChannel's four fields into an INSERT OR REPLACE. The two
 * deletes reuse compiled statements held for the life of this object, and the two selects build
 * pooled queries and copy each row into a new FavoriteChannel. Every write runs in its own
 * transaction, and every method first checks that it is not inside a suspending transaction.
 */
package com.teltenor.database.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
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
 * Room DAO implementation for favorite_channels, written by hand in the shape of the code that
 * Room 2.2's annotation processor generates (the processor does not run on this module).
 * Every value goes into the SQL as a bound parameter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteChannelDao_Impl implements FavoriteChannelDao {
  private final RoomDatabase __db;

  // Binds one entity per insert and executes it; insertFavoriteChannel supplies the transaction
  // around it.
  private final EntityInsertionAdapter<FavoriteChannel> __insertionAdapterOfFavoriteChannel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFavoriteChannel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllChannel;

  public FavoriteChannelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteChannel = new EntityInsertionAdapter<FavoriteChannel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new object gets a fresh id from the
        // autoincrement key, while a non-zero id is written as given. OR REPLACE deletes any row
        // that clashes on id or on the unique channelSource first, so adding channel 42 again
        // leaves one row for 42, under a new id when the object's id is 0.
        return "INSERT OR REPLACE INTO `favorite_channels` (`id`,`channelSource`,`channelName`,`channelIcon`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteChannel value) {
        // Indices start at 1 and follow the column list above: 1 id, 2 channelSource, 3 name, 4
        // icon.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.channelSource);
        // A null name or icon is stored as SQL NULL, since bindString does not accept null.
        if (value.channelName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.channelName);
        }
        if (value.channelIcon == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.channelIcon);
        }
      }
    };
    this.__preparedStmtOfDeleteFavoriteChannel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM favorite_channels WHERE channelSource = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllChannel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM favorite_channels";
        return _query;
      }
    };
  }

  @Override
  public void insertFavoriteChannel(final FavoriteChannel favoriteChannel) {
    __db.assertNotSuspendingTransaction();
    // If the insert throws, the transaction is not marked successful and endTransaction rolls it
    // back, so no partial write remains.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoriteChannel.insert(favoriteChannel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFavoriteChannel(final int channelSource) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavoriteChannel.acquire();
    int _argIndex = 1;
    // The stream id is bound as a parameter, never pasted into the SQL; an id with no row deletes
    // nothing.
    _stmt.bindLong(_argIndex, channelSource);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the shared statement is returned for reuse even
      // when the delete fails.
      __preparedStmtOfDeleteFavoriteChannel.release(_stmt);
    }
  }

  @Override
  public void deleteAllChannel() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllChannel.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllChannel.release(_stmt);
    }
  }

  @Override
  public List<FavoriteChannel> getAllChannel() {
    final String _sql = "SELECT * FROM favorite_channels";
    // Zero arguments; the query object comes from Room's pool and goes back through release in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChannelSource = CursorUtil.getColumnIndexOrThrow(_cursor, "channelSource");
      final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channelName");
      final int _cursorIndexOfChannelIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "channelIcon");
      // getCount presizes the list; when no rows match, the list is empty.
      final List<FavoriteChannel> _result = new ArrayList<FavoriteChannel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FavoriteChannel _item;
        _item = new FavoriteChannel();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.channelSource = _cursor.getInt(_cursorIndexOfChannelSource);
        _item.channelName = _cursor.getString(_cursorIndexOfChannelName);
        _item.channelIcon = _cursor.getString(_cursorIndexOfChannelIcon);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FavoriteChannel> getFavoriteChannel(final int channelSource) {
    final String _sql = "SELECT * FROM favorite_channels WHERE channelSource = ?";
    // One argument slot, filled with the channelSource before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, channelSource);
    __db.assertNotSuspendingTransaction();
    // The finally block closes the cursor and returns the query to the pool, also when a column
    // lookup throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChannelSource = CursorUtil.getColumnIndexOrThrow(_cursor, "channelSource");
      final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channelName");
      final int _cursorIndexOfChannelIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "channelIcon");
      final List<FavoriteChannel> _result = new ArrayList<FavoriteChannel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FavoriteChannel _item;
        _item = new FavoriteChannel();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.channelSource = _cursor.getInt(_cursorIndexOfChannelSource);
        _item.channelName = _cursor.getString(_cursorIndexOfChannelName);
        _item.channelIcon = _cursor.getString(_cursorIndexOfChannelIcon);
        // channelSource is unique, so at most one row is expected, but the loop copes with any
        // count.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
