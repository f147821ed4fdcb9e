/*
 * Carries out the favorite_movie queries against one Room database. A FavoriteMovies object goes
 * in through the insertion adapter, which binds its nineteen fields by position into an INSERT OR
 * REPLACE. Objects come out of the three selects, which find each column by name and copy every
 * row into a new object. The three deletes reuse compiled statements held for the life of this
 * object, every write runs in its own transaction, and each method first checks that it is not
 * inside a suspending transaction.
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
import java.lang.Integer;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO implementation for favorite_movie, written by hand in the shape of the code that
 * Room 2.2's annotation processor generates (the processor does not run on this module).
 * Every value goes into the SQL as a bound parameter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteMovieDao_Impl implements FavoriteMovieDao {
  // The database on which every statement, query and transaction here runs; each of the four
  // statement fields below is tied to it.
  private final RoomDatabase __db;

  // Binds one FavoriteMovies per insert; insertFavoriteMovie supplies the transaction around it.
  private final EntityInsertionAdapter<FavoriteMovies> __insertionAdapterOfFavoriteMovies;

  // This and the next two fields each hold one DELETE shared across calls: acquire hands the
  // statement out, and release, always in a finally block, makes it reusable.
  private final SharedSQLiteStatement __preparedStmtOfDeleteFavoriteMovie;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMoviesByType;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMovies;

  // No SQL runs here; the holders only keep their queries until a method uses them.
  public FavoriteMovieDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // createQuery supplies the SQL and bind fills it from the entity, both in the same column
    // order.
    this.__insertionAdapterOfFavoriteMovies = new EntityInsertionAdapter<FavoriteMovies>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, so the autoincrement key assigns a fresh id. OR
        // REPLACE first deletes any row that clashes on id or on any unique index the table has,
        // then inserts.
        return "INSERT OR REPLACE INTO `favorite_movie` (`id`,`movie_id`,`movie_title`,`movie_imdb`,`movie_source`,`movie_year`,`movie_rating`,`movie_runtime`,`movie_genre`,`movie_description`,`movie_poster`,`movie_back`,`director`,`extension`,`subtitle`,`media_type`,`cast`,`subtitle_per`,`subtitle_en`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteMovies value) {
        // Indices start at 1 and must match the column list: 1 is id, 5 movie_source, 16
        // media_type, 19 subtitle_en. Adding a column means changing the SQL and this method
        // together.
        stmt.bindLong(1, value.id);
        // movieId and movieSource are bound straight as numbers and take no null branch.
        stmt.bindLong(2, value.movieId);
        // Each nullable text field is stored as SQL NULL when it is null, since bindString does
        // not accept null.
        if (value.movieTitle == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.movieTitle);
        }
        if (value.movieImdb == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.movieImdb);
        }
        stmt.bindLong(5, value.movieSource);
        // movieYear is boxed: null is stored as NULL, and any number is unboxed and widened to a
        // long, so 2019 binds as 2019L.
        if (value.movieYear == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.movieYear);
        }
        if (value.movieRating == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.movieRating);
        }
        if (value.movieRuntime == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.movieRuntime);
        }
        if (value.movieGenre == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.movieGenre);
        }
        if (value.movieDescription == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.movieDescription);
        }
        if (value.moviePoster == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.moviePoster);
        }
        if (value.movieBack == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.movieBack);
        }
        if (value.director == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.director);
        }
        if (value.extension == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.extension);
        }
        if (value.subtitle == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.subtitle);
        }
        // mediaType is boxed as well; 1 and 2 are the values that the Xtream and popcorn selects
        // below match on.
        if (value.mediaType == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.mediaType);
        }
        if (value.cast == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.cast);
        }
        // The two extra subtitle fields are text like subtitle and bind the same way, at 18 and
        // 19.
        if (value.subtitle_per == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.subtitle_per);
        }
        if (value.subtitle_en == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.subtitle_en);
        }
      }
    };
    // Shared DELETE by movie_source; deleteFavoriteMovie binds its one parameter before the
    // transaction starts.
    this.__preparedStmtOfDeleteFavoriteMovie = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM favorite_movie WHERE movie_source = ?";
        return _query;
      }
    };
    // Shared DELETE by media_type; deleteMoviesByType(1) removes exactly the rows getXstreamMovies
    // would return.
    this.__preparedStmtOfDeleteMoviesByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM favorite_movie WHERE media_type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMovies = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM favorite_movie";
        return _query;
      }
    };
  }

  @Override
  public void insertFavoriteMovie(final FavoriteMovies favoriteMovies) {
    // Rejects a call made from inside a suspending transaction before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If binding or executing throws, setTransactionSuccessful is skipped and endTransaction in
      // finally rolls the insert back.
      __insertionAdapterOfFavoriteMovies.insert(favoriteMovies);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFavoriteMovie(final int movieSource) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavoriteMovie.acquire();
    int _argIndex = 1;
    // movie_source is bound as a parameter; an unknown value deletes no rows and raises no error.
    _stmt.bindLong(_argIndex, movieSource);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after endTransaction, so the statement can be reused even when the delete
      // throws.
      __preparedStmtOfDeleteFavoriteMovie.release(_stmt);
    }
  }

  @Override
  public void deleteMoviesByType(final int mediaType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMoviesByType.acquire();
    int _argIndex = 1;
    // The value is bound before beginTransaction, so a failed bind leaves no transaction open.
    _stmt.bindLong(_argIndex, mediaType);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returned to its holder after the transaction closes, as in the other deletes.
      __preparedStmtOfDeleteMoviesByType.release(_stmt);
    }
  }

  @Override
  public void deleteAllMovies() {
    __db.assertNotSuspendingTransaction();
    // No parameter: one statement clears favourite movies of every media type.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMovies.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllMovies.release(_stmt);
    }
  }

  @Override
  public List<FavoriteMovies> getFavoriteMovies(final int movieSource) {
    // movieSource is never pasted into this SQL text, which stays the same for every call.
    final String _sql = "SELECT * FROM favorite_movie WHERE movie_source = ?";
    // Pooled query with one argument slot, filled with movieSource next; release in finally
    // returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, movieSource);
    __db.assertNotSuspendingTransaction();
    // The false and null mean the cursor is used directly, not copied, and the query has no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name once, before the loop, so their order in SELECT * does not
      // matter; a missing column throws IllegalArgumentException, and the finally block still
      // closes the cursor.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMovieId = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_id");
      final int _cursorIndexOfMovieTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_title");
      final int _cursorIndexOfMovieImdb = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_imdb");
      final int _cursorIndexOfMovieSource = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_source");
      final int _cursorIndexOfMovieYear = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_year");
      final int _cursorIndexOfMovieRating = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_rating");
      final int _cursorIndexOfMovieRuntime = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_runtime");
      final int _cursorIndexOfMovieGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_genre");
      final int _cursorIndexOfMovieDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_description");
      final int _cursorIndexOfMoviePoster = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_poster");
      final int _cursorIndexOfMovieBack = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_back");
      final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "director");
      final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
      final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(_cursor, "cast");
      final int _cursorIndexOfSubtitlePer = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_per");
      final int _cursorIndexOfSubtitleEn = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_en");
      // Presized from the row count; when nothing matches, the list is empty, never null.
      final List<FavoriteMovies> _result = new ArrayList<FavoriteMovies>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FavoriteMovies _item;
        _item = new FavoriteMovies();
        // A fresh object for each row, so changing one returned item does not touch the others.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.movieId = _cursor.getInt(_cursorIndexOfMovieId);
        _item.movieTitle = _cursor.getString(_cursorIndexOfMovieTitle);
        _item.movieImdb = _cursor.getString(_cursorIndexOfMovieImdb);
        _item.movieSource = _cursor.getInt(_cursorIndexOfMovieSource);
        // isNull keeps a stored NULL year as null instead of a number, so a missing year can be
        // told apart from a real one.
        if (_cursor.isNull(_cursorIndexOfMovieYear)) {
          _item.movieYear = null;
        } else {
          _item.movieYear = _cursor.getInt(_cursorIndexOfMovieYear);
        }
        _item.movieRating = _cursor.getString(_cursorIndexOfMovieRating);
        _item.movieRuntime = _cursor.getString(_cursorIndexOfMovieRuntime);
        _item.movieGenre = _cursor.getString(_cursorIndexOfMovieGenre);
        _item.movieDescription = _cursor.getString(_cursorIndexOfMovieDescription);
        _item.moviePoster = _cursor.getString(_cursorIndexOfMoviePoster);
        _item.movieBack = _cursor.getString(_cursorIndexOfMovieBack);
        _item.director = _cursor.getString(_cursorIndexOfDirector);
        _item.extension = _cursor.getString(_cursorIndexOfExtension);
        _item.subtitle = _cursor.getString(_cursorIndexOfSubtitle);
        // The same holds for media_type: a row stored without a type comes back null, and such
        // rows match neither the type 1 nor the type 2 select.
        if (_cursor.isNull(_cursorIndexOfMediaType)) {
          _item.mediaType = null;
        } else {
          _item.mediaType = _cursor.getInt(_cursorIndexOfMediaType);
        }
        _item.cast = _cursor.getString(_cursorIndexOfCast);
        _item.subtitle_per = _cursor.getString(_cursorIndexOfSubtitlePer);
        _item.subtitle_en = _cursor.getString(_cursorIndexOfSubtitleEn);
        _result.add(_item);
      }
      // Callers own the returned list; nothing here keeps a reference to it.
      return _result;
    } finally {
      // Runs even when a column lookup or read throws, so no cursor is left open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FavoriteMovies> getXstreamMovies() {
    // The type is part of the SQL text, so the query takes zero arguments and returns only rows
    // whose media_type is exactly 1.
    final String _sql = "SELECT * FROM favorite_movie WHERE media_type = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Reads the same nineteen columns into FavoriteMovies as getFavoriteMovies does; only the
      // WHERE clause differs.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMovieId = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_id");
      final int _cursorIndexOfMovieTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_title");
      final int _cursorIndexOfMovieImdb = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_imdb");
      final int _cursorIndexOfMovieSource = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_source");
      final int _cursorIndexOfMovieYear = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_year");
      final int _cursorIndexOfMovieRating = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_rating");
      final int _cursorIndexOfMovieRuntime = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_runtime");
      final int _cursorIndexOfMovieGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_genre");
      final int _cursorIndexOfMovieDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_description");
      final int _cursorIndexOfMoviePoster = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_poster");
      final int _cursorIndexOfMovieBack = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_back");
      final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "director");
      final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
      final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(_cursor, "cast");
      final int _cursorIndexOfSubtitlePer = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_per");
      final int _cursorIndexOfSubtitleEn = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_en");
      // Presized like the other selects; an empty list means no Xtream favourites are stored.
      final List<FavoriteMovies> _result = new ArrayList<FavoriteMovies>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FavoriteMovies _item;
        _item = new FavoriteMovies();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.movieId = _cursor.getInt(_cursorIndexOfMovieId);
        _item.movieTitle = _cursor.getString(_cursorIndexOfMovieTitle);
        _item.movieImdb = _cursor.getString(_cursorIndexOfMovieImdb);
        _item.movieSource = _cursor.getInt(_cursorIndexOfMovieSource);
        // Null-checked as in getFavoriteMovies, so a missing year stays null.
        if (_cursor.isNull(_cursorIndexOfMovieYear)) {
          _item.movieYear = null;
        } else {
          _item.movieYear = _cursor.getInt(_cursorIndexOfMovieYear);
        }
        _item.movieRating = _cursor.getString(_cursorIndexOfMovieRating);
        _item.movieRuntime = _cursor.getString(_cursorIndexOfMovieRuntime);
        _item.movieGenre = _cursor.getString(_cursorIndexOfMovieGenre);
        _item.movieDescription = _cursor.getString(_cursorIndexOfMovieDescription);
        _item.moviePoster = _cursor.getString(_cursorIndexOfMoviePoster);
        _item.movieBack = _cursor.getString(_cursorIndexOfMovieBack);
        _item.director = _cursor.getString(_cursorIndexOfDirector);
        _item.extension = _cursor.getString(_cursorIndexOfExtension);
        _item.subtitle = _cursor.getString(_cursorIndexOfSubtitle);
        // The WHERE clause gives every row media_type 1, so this check always takes the else path.
        if (_cursor.isNull(_cursorIndexOfMediaType)) {
          _item.mediaType = null;
        } else {
          _item.mediaType = _cursor.getInt(_cursorIndexOfMediaType);
        }
        _item.cast = _cursor.getString(_cursorIndexOfCast);
        _item.subtitle_per = _cursor.getString(_cursorIndexOfSubtitlePer);
        _item.subtitle_en = _cursor.getString(_cursorIndexOfSubtitleEn);
        _result.add(_item);
      }
      // All Xtream favourites, in whatever order SQLite returns them, since the query has no ORDER
      // BY.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FavoriteMovies> getPopcornMovies() {
    // Same as getXstreamMovies but with media_type 2; rows of type 1 or NULL are left out.
    final String _sql = "SELECT * FROM favorite_movie WHERE media_type = 2";
    // Zero arguments, so nothing is bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Not copied and not cancellable, as in the other selects.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMovieId = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_id");
      final int _cursorIndexOfMovieTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_title");
      final int _cursorIndexOfMovieImdb = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_imdb");
      final int _cursorIndexOfMovieSource = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_source");
      final int _cursorIndexOfMovieYear = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_year");
      final int _cursorIndexOfMovieRating = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_rating");
      final int _cursorIndexOfMovieRuntime = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_runtime");
      final int _cursorIndexOfMovieGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_genre");
      final int _cursorIndexOfMovieDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_description");
      final int _cursorIndexOfMoviePoster = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_poster");
      final int _cursorIndexOfMovieBack = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_back");
      final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "director");
      final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
      final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(_cursor, "cast");
      final int _cursorIndexOfSubtitlePer = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_per");
      final int _cursorIndexOfSubtitleEn = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_en");
      // Empty when no popcorn favourites are stored.
      final List<FavoriteMovies> _result = new ArrayList<FavoriteMovies>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FavoriteMovies _item;
        _item = new FavoriteMovies();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.movieId = _cursor.getInt(_cursorIndexOfMovieId);
        _item.movieTitle = _cursor.getString(_cursorIndexOfMovieTitle);
        _item.movieImdb = _cursor.getString(_cursorIndexOfMovieImdb);
        _item.movieSource = _cursor.getInt(_cursorIndexOfMovieSource);
        // A stored NULL year reads as null, as in the other two selects.
        if (_cursor.isNull(_cursorIndexOfMovieYear)) {
          _item.movieYear = null;
        } else {
          _item.movieYear = _cursor.getInt(_cursorIndexOfMovieYear);
        }
        _item.movieRating = _cursor.getString(_cursorIndexOfMovieRating);
        _item.movieRuntime = _cursor.getString(_cursorIndexOfMovieRuntime);
        _item.movieGenre = _cursor.getString(_cursorIndexOfMovieGenre);
        _item.movieDescription = _cursor.getString(_cursorIndexOfMovieDescription);
        _item.moviePoster = _cursor.getString(_cursorIndexOfMoviePoster);
        _item.movieBack = _cursor.getString(_cursorIndexOfMovieBack);
        _item.director = _cursor.getString(_cursorIndexOfDirector);
        _item.extension = _cursor.getString(_cursorIndexOfExtension);
        _item.subtitle = _cursor.getString(_cursorIndexOfSubtitle);
        // Every row here has media_type 2, yet the NULL check stays so the mapping matches the
        // other selects.
        if (_cursor.isNull(_cursorIndexOfMediaType)) {
          _item.mediaType = null;
        } else {
          _item.mediaType = _cursor.getInt(_cursorIndexOfMediaType);
        }
        _item.cast = _cursor.getString(_cursorIndexOfCast);
        _item.subtitle_per = _cursor.getString(_cursorIndexOfSubtitlePer);
        _item.subtitle_en = _cursor.getString(_cursorIndexOfSubtitleEn);
        _result.add(_item);
      }
      // Popcorn favourites in SQLite's default order, since no ORDER BY is given.
      return _result;
    } finally {
      // Frees the cursor and returns the pooled query even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
