/*
 * Puts the Room database behind one object that Dagger keeps as a singleton. Reads return the
 * DAO's LiveData directly, and Room runs those queries on its own threads. Inserts and deletes are
 * queued on one background executor. Because that executor has a single thread, writes run one at
 * a time in the order they were submitted.
 */
package com.alritro.whatshacks.databases;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.room.Room;

import com.alritro.whatshacks.databases.Entities.Message;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The app's messages. Reads are LiveData that follow the database; writes run off the main thread.
 */
@Singleton
public class BRepositery {

    private final MessageDao messageDao;
    private final Executor executor = Executors.newSingleThreadExecutor();

    @Inject
    public BRepositery(Application application) {
        // Each repository instance builds its own database on the "BDatabase" file; the Singleton
        // scope keeps injection to a single instance.
        messageDao = Room.databaseBuilder(application, BDatabase.class, "BDatabase").build().messageDao();
    }

    /**
     * Each sender's latest message, newest first.
     */
    public LiveData<List<Message>> getSenders() {
        return messageDao.getSenders();
    }

    /**
     * One sender's messages in time order.
     */
    public LiveData<List<Message>> getChat(String name) {
        return messageDao.getChat(name);
    }

    /**
     * Returns at once; the row exists only after the executor runs, and observers then receive a
     * new list.
     */
    public void insert(final Message message) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                messageDao.insert(message);
            }
        });
    }

    public void deleteByName(final String name) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                messageDao.deleteByName(name);
            }
        });
    }

    public void deleteAppDb(final Message message) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                messageDao.delete(message);
            }
        });
    }
}
