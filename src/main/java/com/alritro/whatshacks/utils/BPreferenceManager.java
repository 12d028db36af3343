/*
 * Stores and reads app settings as key-value pairs in the private SharedPreferences file
 * "BPrefrence", reached through one lazily created shared instance. Generic getters and setters
 * take a Context on each call, while the group timestamp, phone and feature accessors use
 * Config.APPLICATION_CONTEXT, which must be assigned before they run. Every write is committed
 * synchronously, and missing keys come back as false, an empty string, zero or a fixed timestamp
 * placeholder.
 */
package com.alritro.whatshacks.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

@SuppressLint("StaticFieldLeak")
public class BPreferenceManager
{

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static BPreferenceManager instance;
    public static final String AfterImagesUploades = "AfterImagesUploades";
    public static final String BeforeImagesUploades = "BeforeImagesUploades";
    public static final String TaskStrted = "TaskStrted";
    public static final String Completed = "Completed";
    public static final String Reached = "Reached";
    public static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";


    /**
     * Holds the same key text "userName" as the userName constant below, so both address one
     * stored entry.
     */
    public static final String UPDATE_DATA = "userName";
    public static final String NAME = "Update name";
    public static final String CNIC= "Update CNIC";
    public static final String ADDRESS = "Update Address";
    public static final String PASSWORD = "Update Password";
    public static final String PHONE= "Update phone number";

    public static final String PREF_NAME = "MyPreference";

    Context _context;
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    SharedPreferences pref;

    SharedPreferences.Editor editor;


    /**
     * Both fetch-date constants hold the same key, so customer and business reads and writes reach
     * one shared entry.
     */
    private static final String LAST_MESSAGE_FETCH_DATE_FOR_CUSTOMER = "lastMessageFetchDate";
    private static final String LAST_MESSAGE_FETCH_DATE_FOR_BUSINESS = "lastMessageFetchDate";

    public static final String userName = "userName";

    public static final String password = "password";
    public static final String productID ="productID";


    /**
     * The object carries no per-caller data; all state lives in the preference file.
     */
    public static BPreferenceManager getInstance() {
        if (instance == null)
            instance = new BPreferenceManager();
        return instance;
    }
    /**
     * Every accessor goes through here, so all keys land in one file that only this app can read.
     */
    private SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences("BPrefrence",
                Context.MODE_PRIVATE);
    }


    /**
     * Returns false when the key has never been stored.
     */
    public boolean getBooleanValue(Context context, String key) {
        SharedPreferences prefs = getSharedPreferences(context);
        return prefs.getBoolean(key, false);
    }


    /**
     * Returns an empty string rather than null for a missing key.
     */
    public String getStringValue(Context context, String key) {
        SharedPreferences prefs = getSharedPreferences(context);
        return prefs.getString(key, "");
    }



    /**
     * commit writes on the calling thread before returning, so a read made right after sees the
     * new value.
     */
    public void setBooleanValue(Context context, String key, boolean value) {
        SharedPreferences prefs = getSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void setStringValue(Context context, String key, String value) {
        SharedPreferences prefs = getSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Removes only the given key; other entries stay.
     */
    public void clearPreferences(Context context, String key) {
        SharedPreferences prefs = getSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * Wipes every key in the file, including those set by the context-free accessors below.
     */
    public void clearAllPreferences(Context context) {
        SharedPreferences prefs = getSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Returns 0 for a missing key, so a stored zero and an absent value look the same.
     */
    public int getIntValue(Context context, String key) {
        return getSharedPreferences(context).getInt(key, 0);
    }

    public void setIntValue(Context context, String key, int value) {
        SharedPreferences prefs = getSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Saves today's time from ApplicationUtils under "GroupTimeStamp"; throws a
     * NullPointerException if Config.APPLICATION_CONTEXT is still null.
     */
    public void setGroupTimeStamp() {
        SharedPreferences prefs = getSharedPreferences(Config.APPLICATION_CONTEXT);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("GroupTimeStamp", ApplicationUtils.getTodayTimeStamp());
        editor.commit();
    }

    /**
     * Falls back to the placeholder "0000-00-00 00:00:00" when no stamp was saved.
     */
    public String getGroupTimeStamp() {
        return getSharedPreferences(Config.APPLICATION_CONTEXT).getString("GroupTimeStamp", "0000-00-00 00:00:00");
    }


    /**
     * Returns an empty string until something stores "mobilenumber" in this file.
     */
    public String getPhone() {
        return getSharedPreferences(Config.APPLICATION_CONTEXT).getString("mobilenumber", "");
    }

    /**
     * Saves the feature name under "OpenFeature"; getFeature reads it back, or an empty string if
     * it was never set.
     */
    public void setFeature(String value) {
        SharedPreferences prefs = getSharedPreferences(Config.APPLICATION_CONTEXT);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("OpenFeature", value);
        editor.commit();
    }

    public String getFeature() {
        return getSharedPreferences(Config.APPLICATION_CONTEXT).getString("OpenFeature", "");
    }


}
