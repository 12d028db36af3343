/*
 * Room row for one saved message. The id is generated on insert, name holds the sender, and
 * dateTime is text whose sort order is time order.
 */
package com.alritro.whatshacks.databases.Entities;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity
public class Message {

    @PrimaryKey(autoGenerate = true)
    public int id;
    public String name;
    public String message;
    /**
     * In the "yyyy-MM-dd HH:mm:ss" form of ApplicationUtils.getTodayTimeStamp(), so text order is time order.
     */
    public String dateTime;

    public Message() {
    }

    /**
     * Room ignores this constructor and uses the empty one; callers set name and dateTime
     * afterwards.
     */
    @Ignore
    public Message(String message) {
        this.message = message;
    }
}
