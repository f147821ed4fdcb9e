package com.teltenor.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.teltenor.database.dao.DemandRequest;
import com.teltenor.database.dao.DemandRequestDao;
import com.teltenor.database.dao.FavoriteChannel;
import com.teltenor.database.dao.FavoriteChannelDao;
import com.teltenor.database.dao.FavoriteMovieDao;
import com.teltenor.database.dao.FavoriteMovies;
import com.teltenor.database.dao.FavoriteShow;
import com.teltenor.database.dao.FavoriteShowDao;
import com.teltenor.database.dao.SeriesWatched;
import com.teltenor.database.dao.SeriesWatchedDao;

/**
 * Room database with five entity tables and one abstract DAO getter per entity, which Room
 * implements. getInstance lazily builds a single process-wide instance named teltenor-database.
 * The class is synchronized, so concurrent first calls build it only once. The schema is at
 * version 3, and exportSchema=false means Room writes no schema JSON.
 */
@Database(entities = {FavoriteChannel.class, FavoriteMovies.class,
        FavoriteShow.class, SeriesWatched.class, DemandRequest.class}, version = 3, exportSchema = false)
public abstract class FlexRoomDatabase extends RoomDatabase {


    // volatile makes the assigned instance visible to all threads; writes happen only inside the
    // synchronized getInstance.
    private static volatile FlexRoomDatabase sInstance;



    public abstract FavoriteChannelDao favoriteChannelDao();

    public abstract FavoriteMovieDao favoriteMovieDao();

    public abstract FavoriteShowDao favoriteShowDao();

    public abstract SeriesWatchedDao seriesWatchedDao();

    public abstract DemandRequestDao demandRequestDao();



    public static synchronized FlexRoomDatabase getInstance(Context context) {
        if (sInstance == null) {
            // The application context keeps the singleton from holding an Activity.
            // fallbackToDestructiveMigration drops and recreates every table, losing stored rows,
            // when the version changes without a registered migration. allowMainThreadQueries
            // turns off Room's check that throws on UI-thread queries.
            sInstance =
                    Room.databaseBuilder(context.getApplicationContext(),
                            FlexRoomDatabase.class, "teltenor-database")
                            .fallbackToDestructiveMigration()
                            .allowMainThreadQueries()
                            .addCallback(sRoomDatabaseCallback)
                            .build();
        }
        return sInstance;
    }





    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
        }
    };



    // Set during class initialisation, before getInstance can run, so the builder never gets null.
    // onOpen runs on each open of the database and only calls the base implementation.
    private static final RoomDatabase.Callback sRoomDatabaseCallback =
            new RoomDatabase.Callback() {
                @Override
                public void onOpen (SupportSQLiteDatabase db){
                    super.onOpen(db);
                }
            };

}
