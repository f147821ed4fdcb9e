/*
 * Defines the SQLite schema behind the database object: five tables with their unique indexes, and
 * a one-row room_master_table that records a schema identity string. The open helper's delegate
 * creates or drops those tables, forwards create and open events to the registered callbacks, and
 * after a migration compares each table's actual shape with the expected one, throwing on any
 * difference. The invalidation tracker watches the same five tables. clearAllTables empties them
 * in one transaction and then compacts the file. Each DAO is created lazily on first request and
 * shared after that, guarded by double-checked locking on this instance.
 */
package com.teltenor.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.teltenor.database.dao.DemandRequestDao;
import com.teltenor.database.dao.DemandRequestDao_Impl;
import com.teltenor.database.dao.FavoriteChannelDao;
import com.teltenor.database.dao.FavoriteChannelDao_Impl;
import com.teltenor.database.dao.FavoriteMovieDao;
import com.teltenor.database.dao.FavoriteMovieDao_Impl;
import com.teltenor.database.dao.FavoriteShowDao;
import com.teltenor.database.dao.FavoriteShowDao_Impl;
import com.teltenor.database.dao.SeriesWatchedDao;
import com.teltenor.database.dao.SeriesWatchedDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Every table name listed here must appear consistently in createAllTables, dropAllTables,
 * validateMigration, createInvalidationTracker and clearAllTables; adding a table to only some of
 * them breaks schema checks or change notifications.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FlexRoomDatabase_Impl extends FlexRoomDatabase {
  // Cached DAO instance, null until favoriteMovieDao() first runs; volatile so a thread that reads
  // it outside the lock sees a fully constructed object.
  private volatile FavoriteMovieDao _favoriteMovieDao;

  private volatile FavoriteChannelDao _favoriteChannelDao;

  private volatile SeriesWatchedDao _seriesWatchedDao;

  private volatile FavoriteShowDao _favoriteShowDao;

  private volatile DemandRequestDao _demandRequestDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 20, and the first string after the delegate is the same
    // one written into room_master_table below, so a freshly created file passes the identity
    // check on its next open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(20) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The nullable columns here (movie_year, movie_runtime, media_type, subtitle_per,
        // subtitle_en) must stay nullable in validateMigration too, or an upgraded database will
        // not match.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_movie` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `movie_id` INTEGER NOT NULL, `movie_title` TEXT NOT NULL, `movie_imdb` TEXT NOT NULL, `movie_source` INTEGER NOT NULL, `movie_year` INTEGER, `movie_rating` TEXT NOT NULL, `movie_runtime` TEXT, `movie_genre` TEXT NOT NULL, `movie_description` TEXT NOT NULL, `movie_poster` TEXT NOT NULL, `movie_back` TEXT NOT NULL, `director` TEXT NOT NULL, `extension` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `media_type` INTEGER, `cast` TEXT NOT NULL, `subtitle_per` TEXT, `subtitle_en` TEXT)");
        // Unique on movie_source alone, so two favorites with the same movie_source value cannot
        // coexist even if their movie_id differs.
        _db.execSQL("CREATE UNIQUE INDEX `index_favorite_movie_movie_source` ON `favorite_movie` (`movie_source`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_channels` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channelSource` INTEGER NOT NULL, `channelName` TEXT NOT NULL, `channelIcon` TEXT NOT NULL)");
        // One row per channelSource value.
        _db.execSQL("CREATE UNIQUE INDEX `index_favorite_channels_channelSource` ON `favorite_channels` (`channelSource`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `series_preferences` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `series_id` INTEGER NOT NULL, `series_season` INTEGER NOT NULL, `series_episode` INTEGER NOT NULL, `season_position` INTEGER NOT NULL, `episode_position` INTEGER NOT NULL)");
        // Uniqueness covers all five columns together, so series 7, season 2, episode 3 may appear
        // twice if season_position or episode_position differ, but an exact repeat of all five is
        // rejected.
        _db.execSQL("CREATE UNIQUE INDEX `index_series_preferences_series_id_series_season_series_episode_season_position_episode_position` ON `series_preferences` (`series_id`, `series_season`, `series_episode`, `season_position`, `episode_position`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_show` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `seriesId` INTEGER NOT NULL, `title` TEXT NOT NULL, `seasonNum` INTEGER NOT NULL, `catId` INTEGER NOT NULL, `cover` TEXT NOT NULL, `coverBig` TEXT NOT NULL, `genre` TEXT NOT NULL, `plot` TEXT NOT NULL, `cast` TEXT NOT NULL, `rating` INTEGER NOT NULL, `director` TEXT NOT NULL, `releaseDate` TEXT NOT NULL, `tmdbId` INTEGER NOT NULL, `backdropPath` TEXT NOT NULL, `youtubeTrailer` TEXT NOT NULL)");
        // One favorite row per seriesId.
        _db.execSQL("CREATE UNIQUE INDEX `index_favorite_show_seriesId` ON `favorite_show` (`seriesId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `demand_request` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `request_count` INTEGER NOT NULL, `request_date` INTEGER NOT NULL, `movie_name` TEXT NOT NULL)");
        // movie_name is unique, so repeated requests for one title have to reuse a single row
        // rather than add new ones.
        _db.execSQL("CREATE UNIQUE INDEX `index_demand_request_movie_name` ON `demand_request` (`movie_name`)");
        // Single-row bookkeeping table keyed by id 42; INSERT OR REPLACE overwrites that row
        // instead of adding another, so only one identity value is ever stored.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"f02f1eb588ae1a0f9ab7dcf763be8485\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the five entity tables; room_master_table is left in place and is rewritten
        // by the INSERT OR REPLACE when createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `favorite_movie`");
        _db.execSQL("DROP TABLE IF EXISTS `favorite_channels`");
        _db.execSQL("DROP TABLE IF EXISTS `series_preferences`");
        _db.execSQL("DROP TABLE IF EXISTS `favorite_show`");
        _db.execSQL("DROP TABLE IF EXISTS `demand_request`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered, so the loop is skipped entirely;
        // indexed iteration calls callbacks in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored before the invalidation tracker is set up and before
        // callbacks run, so both see a usable connection.
        mDatabase = _db;
        // Prepares change tracking on this connection so that writes to the five watched tables
        // can be reported to observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected favorite_movie shape. Each Column takes a name, an SQL type, a
        // not-null flag and a primary-key position: id gets 1 as the only key column, the rest get
        // 0. For example, movie_year is declared without NOT NULL above, so its flag here is
        // false.
        final HashMap<String, TableInfo.Column> _columnsFavoriteMovie = new HashMap<String, TableInfo.Column>(19);
        _columnsFavoriteMovie.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsFavoriteMovie.put("movie_id", new TableInfo.Column("movie_id", "INTEGER", true, 0));
        _columnsFavoriteMovie.put("movie_title", new TableInfo.Column("movie_title", "TEXT", true, 0));
        _columnsFavoriteMovie.put("movie_imdb", new TableInfo.Column("movie_imdb", "TEXT", true, 0));
        _columnsFavoriteMovie.put("movie_source", new TableInfo.Column("movie_source", "INTEGER", true, 0));
        _columnsFavoriteMovie.put("movie_year", new TableInfo.Column("movie_year", "INTEGER", false, 0));
        _columnsFavoriteMovie.put("movie_rating", new TableInfo.Column("movie_rating", "TEXT", true, 0));
        _columnsFavoriteMovie.put("movie_runtime", new TableInfo.Column("movie_runtime", "TEXT", false, 0));
        _columnsFavoriteMovie.put("movie_genre", new TableInfo.Column("movie_genre", "TEXT", true, 0));
        _columnsFavoriteMovie.put("movie_description", new TableInfo.Column("movie_description", "TEXT", true, 0));
        _columnsFavoriteMovie.put("movie_poster", new TableInfo.Column("movie_poster", "TEXT", true, 0));
        _columnsFavoriteMovie.put("movie_back", new TableInfo.Column("movie_back", "TEXT", true, 0));
        _columnsFavoriteMovie.put("director", new TableInfo.Column("director", "TEXT", true, 0));
        _columnsFavoriteMovie.put("extension", new TableInfo.Column("extension", "TEXT", true, 0));
        _columnsFavoriteMovie.put("subtitle", new TableInfo.Column("subtitle", "TEXT", true, 0));
        _columnsFavoriteMovie.put("media_type", new TableInfo.Column("media_type", "INTEGER", false, 0));
        _columnsFavoriteMovie.put("cast", new TableInfo.Column("cast", "TEXT", true, 0));
        _columnsFavoriteMovie.put("subtitle_per", new TableInfo.Column("subtitle_per", "TEXT", false, 0));
        _columnsFavoriteMovie.put("subtitle_en", new TableInfo.Column("subtitle_en", "TEXT", false, 0));
        // No foreign keys are expected; an existing table that declares any will fail the
        // comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteMovie = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteMovie = new HashSet<TableInfo.Index>(1);
        // The index must match by name, uniqueness and column list, so renaming or dropping the
        // movie_source index in a migration causes a mismatch.
        _indicesFavoriteMovie.add(new TableInfo.Index("index_favorite_movie_movie_source", true, Arrays.asList("movie_source")));
        final TableInfo _infoFavoriteMovie = new TableInfo("favorite_movie", _columnsFavoriteMovie, _foreignKeysFavoriteMovie, _indicesFavoriteMovie);
        // Reads the table's real columns, foreign keys and indexes from the open database for
        // comparison.
        final TableInfo _existingFavoriteMovie = TableInfo.read(_db, "favorite_movie");
        // Any difference aborts opening with an exception that prints both the expected and the
        // found layout side by side, which is the quickest way to see what a migration missed.
        if (!_infoFavoriteMovie.equals(_existingFavoriteMovie)) {
          throw new IllegalStateException("Migration didn't properly handle favorite_movie(com.teltenor.database.dao.FavoriteMovies).\n"
                  + " Expected:\n" + _infoFavoriteMovie + "\n"
                  + " Found:\n" + _existingFavoriteMovie);
        }
        // Same check for favorite_channels: four columns, all not null, plus the unique
        // channelSource index.
        final HashMap<String, TableInfo.Column> _columnsFavoriteChannels = new HashMap<String, TableInfo.Column>(4);
        _columnsFavoriteChannels.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsFavoriteChannels.put("channelSource", new TableInfo.Column("channelSource", "INTEGER", true, 0));
        _columnsFavoriteChannels.put("channelName", new TableInfo.Column("channelName", "TEXT", true, 0));
        _columnsFavoriteChannels.put("channelIcon", new TableInfo.Column("channelIcon", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteChannels = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteChannels = new HashSet<TableInfo.Index>(1);
        _indicesFavoriteChannels.add(new TableInfo.Index("index_favorite_channels_channelSource", true, Arrays.asList("channelSource")));
        final TableInfo _infoFavoriteChannels = new TableInfo("favorite_channels", _columnsFavoriteChannels, _foreignKeysFavoriteChannels, _indicesFavoriteChannels);
        final TableInfo _existingFavoriteChannels = TableInfo.read(_db, "favorite_channels");
        if (!_infoFavoriteChannels.equals(_existingFavoriteChannels)) {
          throw new IllegalStateException("Migration didn't properly handle favorite_channels(com.teltenor.database.dao.FavoriteChannel).\n"
                  + " Expected:\n" + _infoFavoriteChannels + "\n"
                  + " Found:\n" + _existingFavoriteChannels);
        }
        // series_preferences expects six non-null integer columns and the five-column unique
        // index; the column order in that index's list must match the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsSeriesPreferences = new HashMap<String, TableInfo.Column>(6);
        _columnsSeriesPreferences.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSeriesPreferences.put("series_id", new TableInfo.Column("series_id", "INTEGER", true, 0));
        _columnsSeriesPreferences.put("series_season", new TableInfo.Column("series_season", "INTEGER", true, 0));
        _columnsSeriesPreferences.put("series_episode", new TableInfo.Column("series_episode", "INTEGER", true, 0));
        _columnsSeriesPreferences.put("season_position", new TableInfo.Column("season_position", "INTEGER", true, 0));
        _columnsSeriesPreferences.put("episode_position", new TableInfo.Column("episode_position", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSeriesPreferences = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSeriesPreferences = new HashSet<TableInfo.Index>(1);
        _indicesSeriesPreferences.add(new TableInfo.Index("index_series_preferences_series_id_series_season_series_episode_season_position_episode_position", true, Arrays.asList("series_id", "series_season", "series_episode", "season_position", "episode_position")));
        final TableInfo _infoSeriesPreferences = new TableInfo("series_preferences", _columnsSeriesPreferences, _foreignKeysSeriesPreferences, _indicesSeriesPreferences);
        final TableInfo _existingSeriesPreferences = TableInfo.read(_db, "series_preferences");
        if (!_infoSeriesPreferences.equals(_existingSeriesPreferences)) {
          throw new IllegalStateException("Migration didn't properly handle series_preferences(com.teltenor.database.dao.SeriesWatched).\n"
                  + " Expected:\n" + _infoSeriesPreferences + "\n"
                  + " Found:\n" + _existingSeriesPreferences);
        }
        // favorite_show has sixteen columns, all not null; rating and tmdbId are integers while
        // releaseDate is text, and a migration must keep those types.
        final HashMap<String, TableInfo.Column> _columnsFavoriteShow = new HashMap<String, TableInfo.Column>(16);
        _columnsFavoriteShow.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsFavoriteShow.put("seriesId", new TableInfo.Column("seriesId", "INTEGER", true, 0));
        _columnsFavoriteShow.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsFavoriteShow.put("seasonNum", new TableInfo.Column("seasonNum", "INTEGER", true, 0));
        _columnsFavoriteShow.put("catId", new TableInfo.Column("catId", "INTEGER", true, 0));
        _columnsFavoriteShow.put("cover", new TableInfo.Column("cover", "TEXT", true, 0));
        _columnsFavoriteShow.put("coverBig", new TableInfo.Column("coverBig", "TEXT", true, 0));
        _columnsFavoriteShow.put("genre", new TableInfo.Column("genre", "TEXT", true, 0));
        _columnsFavoriteShow.put("plot", new TableInfo.Column("plot", "TEXT", true, 0));
        _columnsFavoriteShow.put("cast", new TableInfo.Column("cast", "TEXT", true, 0));
        _columnsFavoriteShow.put("rating", new TableInfo.Column("rating", "INTEGER", true, 0));
        _columnsFavoriteShow.put("director", new TableInfo.Column("director", "TEXT", true, 0));
        _columnsFavoriteShow.put("releaseDate", new TableInfo.Column("releaseDate", "TEXT", true, 0));
        _columnsFavoriteShow.put("tmdbId", new TableInfo.Column("tmdbId", "INTEGER", true, 0));
        _columnsFavoriteShow.put("backdropPath", new TableInfo.Column("backdropPath", "TEXT", true, 0));
        _columnsFavoriteShow.put("youtubeTrailer", new TableInfo.Column("youtubeTrailer", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteShow = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteShow = new HashSet<TableInfo.Index>(1);
        _indicesFavoriteShow.add(new TableInfo.Index("index_favorite_show_seriesId", true, Arrays.asList("seriesId")));
        final TableInfo _infoFavoriteShow = new TableInfo("favorite_show", _columnsFavoriteShow, _foreignKeysFavoriteShow, _indicesFavoriteShow);
        final TableInfo _existingFavoriteShow = TableInfo.read(_db, "favorite_show");
        if (!_infoFavoriteShow.equals(_existingFavoriteShow)) {
          throw new IllegalStateException("Migration didn't properly handle favorite_show(com.teltenor.database.dao.FavoriteShow).\n"
                  + " Expected:\n" + _infoFavoriteShow + "\n"
                  + " Found:\n" + _existingFavoriteShow);
        }
        // demand_request expects request_date as an INTEGER, so any migration must not turn it
        // into text.
        final HashMap<String, TableInfo.Column> _columnsDemandRequest = new HashMap<String, TableInfo.Column>(4);
        _columnsDemandRequest.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDemandRequest.put("request_count", new TableInfo.Column("request_count", "INTEGER", true, 0));
        _columnsDemandRequest.put("request_date", new TableInfo.Column("request_date", "INTEGER", true, 0));
        _columnsDemandRequest.put("movie_name", new TableInfo.Column("movie_name", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDemandRequest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDemandRequest = new HashSet<TableInfo.Index>(1);
        _indicesDemandRequest.add(new TableInfo.Index("index_demand_request_movie_name", true, Arrays.asList("movie_name")));
        final TableInfo _infoDemandRequest = new TableInfo("demand_request", _columnsDemandRequest, _foreignKeysDemandRequest, _indicesDemandRequest);
        final TableInfo _existingDemandRequest = TableInfo.read(_db, "demand_request");
        if (!_infoDemandRequest.equals(_existingDemandRequest)) {
          throw new IllegalStateException("Migration didn't properly handle demand_request(com.teltenor.database.dao.DemandRequest).\n"
                  + " Expected:\n" + _infoDemandRequest + "\n"
                  + " Found:\n" + _existingDemandRequest);
        }
      }
    }, "f02f1eb588ae1a0f9ab7dcf763be8485", "42ad3606b5ef1a31174968a0ee045369");
    // The helper configuration takes its context and file name from Room's configuration and
    // attaches the callback built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory supplied in the configuration decides which concrete helper opens the file; this
    // class only supplies the configuration.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the table names exactly, otherwise writes to a missing table never
    // reach observers.
    return new InvalidationTracker(this, "favorite_movie","favorite_channels","series_preferences","favorite_show","demand_request");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the configuration allows main-thread queries,
    // because the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If any DELETE throws, setTransactionSuccessful is skipped and endTransaction rolls all
      // five deletes back, so the tables are never left partly cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `favorite_movie`");
      _db.execSQL("DELETE FROM `favorite_channels`");
      _db.execSQL("DELETE FROM `series_preferences`");
      _db.execSQL("DELETE FROM `favorite_show`");
      _db.execSQL("DELETE FROM `demand_request`");
      super.setTransactionSuccessful();
    } finally {
      // Ending the transaction in finally releases it on both the success and failure paths.
      super.endTransaction();
      // A full WAL checkpoint writes logged pages back into the main file before VACUUM; the
      // returned cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped when the caller still holds an outer
      // transaction and the nested endTransaction above did not close it.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public FavoriteMovieDao favoriteMovieDao() {
    // The fast path reads the volatile field without locking; only the first callers, who find it
    // null, take the lock.
    if (_favoriteMovieDao != null) {
      return _favoriteMovieDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, so two threads that both saw null still create only one
        // DAO instance.
        if(_favoriteMovieDao == null) {
          _favoriteMovieDao = new FavoriteMovieDao_Impl(this);
        }
        return _favoriteMovieDao;
      }
    }
  }

  @Override
  public FavoriteChannelDao favoriteChannelDao() {
    // Same lazy, lock-guarded creation as favoriteMovieDao, for the channel DAO.
    if (_favoriteChannelDao != null) {
      return _favoriteChannelDao;
    } else {
      synchronized(this) {
        if(_favoriteChannelDao == null) {
          _favoriteChannelDao = new FavoriteChannelDao_Impl(this);
        }
        return _favoriteChannelDao;
      }
    }
  }

  @Override
  public SeriesWatchedDao seriesWatchedDao() {
    // Same pattern; all five accessors lock on this database object, so first-time creation of
    // different DAOs is serialized.
    if (_seriesWatchedDao != null) {
      return _seriesWatchedDao;
    } else {
      synchronized(this) {
        if(_seriesWatchedDao == null) {
          _seriesWatchedDao = new SeriesWatchedDao_Impl(this);
        }
        return _seriesWatchedDao;
      }
    }
  }

  @Override
  public FavoriteShowDao favoriteShowDao() {
    // Returns the shared favorite-show DAO, creating it on first use.
    if (_favoriteShowDao != null) {
      return _favoriteShowDao;
    } else {
      synchronized(this) {
        if(_favoriteShowDao == null) {
          _favoriteShowDao = new FavoriteShowDao_Impl(this);
        }
        return _favoriteShowDao;
      }
    }
  }

  @Override
  public DemandRequestDao demandRequestDao() {
    // Returns the shared demand-request DAO; each call after the first returns the same instance
    // without locking.
    if (_demandRequestDao != null) {
      return _demandRequestDao;
    } else {
      synchronized(this) {
        if(_demandRequestDao == null) {
          _demandRequestDao = new DemandRequestDao_Impl(this);
        }
        return _demandRequestDao;
      }
    }
  }
}
