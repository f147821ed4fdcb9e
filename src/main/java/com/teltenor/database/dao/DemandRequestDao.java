/*
 * Room queries for demand_request: read every stored request, or empty the table.
 */
package com.teltenor.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

@Dao
public interface DemandRequestDao {

    @Query("SELECT * FROM demand_request")
    List<DemandRequest> getDemandRequest();

    @Query("DELETE FROM demand_request")
    void deleteAllDemand();
}
