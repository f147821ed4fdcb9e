/*
 * Carries out FavoriteShowDao's queries against favorite_show through Room's RoomDatabase. The
 * constructor builds one insert adapter and two reusable delete statements that live as long as
 * this object. Each write runs its statement inside a transaction. Each read binds its argument
 * into a pooled query, walks the cursor into new FavoriteShow objects, and releases both cursor
 * and query in finally. The column names read here and the bind positions written here must match
 * the favorite_show columns in spelling and order.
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
 * Room DAO implementation for favorite_show, written by hand in the shape of the code that
 * Room 2.2's annotation processor generates (the processor does not run on this module).
 * Every value goes into the SQL as a bound parameter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteShowDao_Impl implements FavoriteShowDao {
  // The database every statement here is compiled against and every transaction is opened on.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement and knows how to bind one FavoriteShow to it.
  private final EntityInsertionAdapter<FavoriteShow> __insertionAdapterOfFavoriteShow;

  // Compiled once and reused between calls: acquire hands out the statement and release gives it
  // back.
  private final SharedSQLiteStatement __preparedStmtOfDeleteFavoriteShow;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllShow;

  public FavoriteShowDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteShow = new EntityInsertionAdapter<FavoriteShow>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, and a NULL primary key makes SQLite choose a
        // new id; any other id is written as given. OR REPLACE deletes a row that clashes on the
        // id or on the unique seriesId before inserting. Saving series 42 again with id 0
        // therefore leaves one row for series 42, and the old row's id is not carried over.
        return "INSERT OR REPLACE INTO `favorite_show` (`id`,`seriesId`,`title`,`seasonNum`,`catId`,`cover`,`coverBig`,`genre`,`plot`,`cast`,`rating`,`director`,`releaseDate`,`tmdbId`,`backdropPath`,`youtubeTrailer`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteShow value) {
        // Positions are 1-based and follow the column list in createQuery, so adding or reordering
        // a column means changing both together.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.seriesId);
        // The String fields are @NonNull only to the compiler, so a null can still arrive. It is
        // bound as NULL, and SQLite then rejects the row if Room declared that column NOT NULL.
        if (value.title == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.title);
        }
        stmt.bindLong(4, value.seasonNum);
        stmt.bindLong(5, value.catId);
        if (value.cover == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.cover);
        }
        if (value.coverBig == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.coverBig);
        }
        if (value.genre == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.genre);
        }
        if (value.plot == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.plot);
        }
        if (value.cast == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.cast);
        }
        stmt.bindLong(11, value.rating);
        if (value.director == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.director);
        }
        if (value.releaseDate == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.releaseDate);
        }
        stmt.bindLong(14, value.tmdbId);
        if (value.backdropPath == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.backdropPath);
        }
        if (value.youtubeTrailer == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.youtubeTrailer);
        }
      }
    };
    this.__preparedStmtOfDeleteFavoriteShow = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The seriesId is bound on each call rather than joined into the text, so one compiled
        // statement serves every id.
        final String _query = "DELETE FROM favorite_show WHERE seriesId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllShow = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM favorite_show";
        return _query;
      }
    };
  }

  @Override
  public void insertFavoriteShow(final FavoriteShow favoriteShow) {
    // Fails fast if this blocking call is made from inside a suspending (coroutine) transaction.
    __db.assertNotSuspendingTransaction();
    // Without setTransactionSuccessful, endTransaction rolls the insert back, so an exception from
    // insert leaves the table as it was; endTransaction sits in finally so the transaction is
    // always closed.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoriteShow.insert(favoriteShow);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFavoriteShow(final int seriesId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction starts and handed back in
    // finally, after endTransaction, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavoriteShow.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, seriesId);
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded; a seriesId with no row deletes nothing and raises
      // no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFavoriteShow.release(_stmt);
    }
  }

  @Override
  public void deleteAllShow() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllShow.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllShow.release(_stmt);
    }
  }

  @Override
  public List<FavoriteShow> getFavoriteShow(final int seriesId) {
    final String _sql = "SELECT * FROM favorite_show WHERE seriesId = ?";
    // Takes a pooled query object sized for one argument; the finally block releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, seriesId);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means the query has no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once before the loop; getColumnIndexOrThrow throws if a
      // column named here is missing from the result.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSeasonNum = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonNum");
      final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "catId");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfCoverBig = CursorUtil.getColumnIndexOrThrow(_cursor, "coverBig");
      final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
      final int _cursorIndexOfPlot = CursorUtil.getColumnIndexOrThrow(_cursor, "plot");
      final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(_cursor, "cast");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "director");
      final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
      final int _cursorIndexOfTmdbId = CursorUtil.getColumnIndexOrThrow(_cursor, "tmdbId");
      final int _cursorIndexOfBackdropPath = CursorUtil.getColumnIndexOrThrow(_cursor, "backdropPath");
      final int _cursorIndexOfYoutubeTrailer = CursorUtil.getColumnIndexOrThrow(_cursor, "youtubeTrailer");
      // Sized from the row count. Because seriesId is unique, the list holds zero or one show, and
      // an unknown id gives an empty list rather than null.
      final List<FavoriteShow> _result = new ArrayList<FavoriteShow>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FavoriteShow _item;
        _item = new FavoriteShow();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.seriesId = _cursor.getInt(_cursorIndexOfSeriesId);
        // getString returns null for a NULL column, so these @NonNull fields may still come back
        // null.
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.seasonNum = _cursor.getInt(_cursorIndexOfSeasonNum);
        _item.catId = _cursor.getInt(_cursorIndexOfCatId);
        _item.cover = _cursor.getString(_cursorIndexOfCover);
        _item.coverBig = _cursor.getString(_cursorIndexOfCoverBig);
        _item.genre = _cursor.getString(_cursorIndexOfGenre);
        _item.plot = _cursor.getString(_cursorIndexOfPlot);
        _item.cast = _cursor.getString(_cursorIndexOfCast);
        _item.rating = _cursor.getInt(_cursorIndexOfRating);
        _item.director = _cursor.getString(_cursorIndexOfDirector);
        _item.releaseDate = _cursor.getString(_cursorIndexOfReleaseDate);
        _item.tmdbId = _cursor.getInt(_cursorIndexOfTmdbId);
        _item.backdropPath = _cursor.getString(_cursorIndexOfBackdropPath);
        _item.youtubeTrailer = _cursor.getString(_cursorIndexOfYoutubeTrailer);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool whether the mapping succeeds or
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FavoriteShow> getAllFavoriteShow() {
    final String _sql = "SELECT * FROM favorite_show";
    // Takes zero bound arguments; otherwise the mapping is the same as in getFavoriteShow, and it
    // returns an empty list when no show is stored.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSeasonNum = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonNum");
      final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "catId");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfCoverBig = CursorUtil.getColumnIndexOrThrow(_cursor, "coverBig");
      final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
      final int _cursorIndexOfPlot = CursorUtil.getColumnIndexOrThrow(_cursor, "plot");
      final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(_cursor, "cast");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "director");
      final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
      final int _cursorIndexOfTmdbId = CursorUtil.getColumnIndexOrThrow(_cursor, "tmdbId");
      final int _cursorIndexOfBackdropPath = CursorUtil.getColumnIndexOrThrow(_cursor, "backdropPath");
      final int _cursorIndexOfYoutubeTrailer = CursorUtil.getColumnIndexOrThrow(_cursor, "youtubeTrailer");
      final List<FavoriteShow> _result = new ArrayList<FavoriteShow>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FavoriteShow _item;
        _item = new FavoriteShow();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.seriesId = _cursor.getInt(_cursorIndexOfSeriesId);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.seasonNum = _cursor.getInt(_cursorIndexOfSeasonNum);
        _item.catId = _cursor.getInt(_cursorIndexOfCatId);
        _item.cover = _cursor.getString(_cursorIndexOfCover);
        _item.coverBig = _cursor.getString(_cursorIndexOfCoverBig);
        _item.genre = _cursor.getString(_cursorIndexOfGenre);
        _item.plot = _cursor.getString(_cursorIndexOfPlot);
        _item.cast = _cursor.getString(_cursorIndexOfCast);
        _item.rating = _cursor.getInt(_cursorIndexOfRating);
        _item.director = _cursor.getString(_cursorIndexOfDirector);
        _item.releaseDate = _cursor.getString(_cursorIndexOfReleaseDate);
        _item.tmdbId = _cursor.getInt(_cursorIndexOfTmdbId);
        _item.backdropPath = _cursor.getString(_cursorIndexOfBackdropPath);
        _item.youtubeTrailer = _cursor.getString(_cursorIndexOfYoutubeTrailer);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
