/*
 * Queries over the Message table. The sender list and one chat are LiveData that Room re-runs
 * whenever the table changes. Inserts and deletes are blocking calls, which BRepositery runs off
 * the main thread.
 */
package com.alritro.whatshacks.databases;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.alritro.whatshacks.databases.Entities.Message;

import java.util.List;

@Dao
public interface MessageDao {

    // With a single MAX(), SQLite takes the other columns from the row that holds the maximum
    @Query("SELECT id, name, message, MAX(dateTime) AS dateTime FROM Message GROUP BY name ORDER BY dateTime DESC")
    LiveData<List<Message>> getSenders();

    /**
     * Sorting by text gives time order only because dateTime is zero-padded with the year first.
     */
    @Query("SELECT * FROM Message WHERE name = :name ORDER BY dateTime")
    LiveData<List<Message>> getChat(String name);

    @Insert
    void insert(Message message);

    @Query("DELETE FROM Message WHERE name = :name")
    void deleteByName(String name);

    @Delete
    void delete(Message message);
}
