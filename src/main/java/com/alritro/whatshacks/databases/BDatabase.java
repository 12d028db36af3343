/*
 * Room database holding only the Message table at schema version 1, exposing the DAO that
 * BRepositery builds from it.
 */
package com.alritro.whatshacks.databases;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.alritro.whatshacks.databases.Entities.Message;

@Database(entities = Message.class, version = 1, exportSchema = false)
public abstract class BDatabase extends RoomDatabase {

    public abstract MessageDao messageDao();
}
