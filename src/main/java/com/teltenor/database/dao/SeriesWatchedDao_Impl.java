/*
 * Carries out SeriesWatchedDao's queries on series_preferences. An insert adapter and two reusable
 * statements are built once in the constructor. Writes run inside a transaction that rolls back if
 * the statement throws. The read maps each cursor row through the entity's setters. Values are
 * bound by position, so the order of ? marks and bind calls must stay in step.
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
 * Room DAO implementation for series_preferences, written by hand in the shape of the code that
 * Room 2.2's annotation processor generates (the processor does not run on this module).
 * Every value goes into the SQL as a bound parameter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SeriesWatchedDao_Impl implements SeriesWatchedDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SeriesWatched> __insertionAdapterOfSeriesWatched;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLastWatched;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllWatched;

  public SeriesWatchedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSeriesWatched = new EntityInsertionAdapter<SeriesWatched>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL through nullif, so SQLite picks a new id. OR REPLACE then
        // removes only a row whose id matches or whose five indexed columns are all equal, so a
        // different episode of the same series is added as another row.
        return "INSERT OR REPLACE INTO `series_preferences` (`id`,`series_id`,`series_season`,`series_episode`,`season_position`,`episode_position`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SeriesWatched value) {
        // The entity's fields are private, so values come from the getters, bound in the same
        // order as the column list.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSeriesId());
        stmt.bindLong(3, value.getSeriesSeason());
        stmt.bindLong(4, value.getSeriesEpisode());
        stmt.bindLong(5, value.getSeasonPosition());
        stmt.bindLong(6, value.getEpisodePosition());
      }
    };
    this.__preparedStmtOfUpdateLastWatched = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Affects every row with the given series_id; when the series has no row yet, the update
        // changes nothing.
        final String _query = "UPDATE series_preferences SET series_season = ?, series_episode = ?, season_position = ?, episode_position = ? WHERE series_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllWatched = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM series_preferences";
        return _query;
      }
    };
  }

  @Override
  public void insertLastWatched(final SeriesWatched seriesWatched) {
    // Fails fast if called from inside a suspending transaction, then runs the insert in its own
    // transaction so a failure rolls it back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSeriesWatched.insert(seriesWatched);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateLastWatched(final int seriesSeason, final int seriesEpisode, final int seasonPosition, final int episodePosition, final int seriesId) {
    __db.assertNotSuspendingTransaction();
    // Acquired and bound before the transaction and released in finally, so the shared statement
    // goes back even if the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastWatched.acquire();
    int _argIndex = 1;
    // Bind positions follow the ? marks: the four new values first, then the series id at position
    // 5, matching the interface's parameter order.
    _stmt.bindLong(_argIndex, seriesSeason);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, seriesEpisode);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, seasonPosition);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, episodePosition);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, seriesId);
    __db.beginTransaction();
    try {
      // The number of changed rows is discarded, so callers cannot tell whether any row was
      // updated.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLastWatched.release(_stmt);
    }
  }

  @Override
  public void deleteAllWatched() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllWatched.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllWatched.release(_stmt);
    }
  }

  @Override
  public List<SeriesWatched> getLastWatched(final int seriesId) {
    final String _sql = "SELECT * FROM series_preferences WHERE series_id = ?";
    // A pooled one-argument query, returned to the pool in finally together with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, seriesId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "series_id");
      final int _cursorIndexOfSeriesSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "series_season");
      final int _cursorIndexOfSeriesEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "series_episode");
      final int _cursorIndexOfSeasonPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "season_position");
      final int _cursorIndexOfEpisodePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_position");
      // A series with no saved row gives an empty list, not null.
      final List<SeriesWatched> _result = new ArrayList<SeriesWatched>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SeriesWatched _item;
        _item = new SeriesWatched();
        // Each column is read into a local and passed to its setter, since the entity's fields are
        // private.
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpSeriesId;
        _tmpSeriesId = _cursor.getInt(_cursorIndexOfSeriesId);
        _item.setSeriesId(_tmpSeriesId);
        final int _tmpSeriesSeason;
        _tmpSeriesSeason = _cursor.getInt(_cursorIndexOfSeriesSeason);
        _item.setSeriesSeason(_tmpSeriesSeason);
        final int _tmpSeriesEpisode;
        _tmpSeriesEpisode = _cursor.getInt(_cursorIndexOfSeriesEpisode);
        _item.setSeriesEpisode(_tmpSeriesEpisode);
        final int _tmpSeasonPosition;
        _tmpSeasonPosition = _cursor.getInt(_cursorIndexOfSeasonPosition);
        _item.setSeasonPosition(_tmpSeasonPosition);
        final int _tmpEpisodePosition;
        _tmpEpisodePosition = _cursor.getInt(_cursorIndexOfEpisodePosition);
        _item.setEpisodePosition(_tmpEpisodePosition);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
