/*
 * Holds app-wide constants: fragment tag strings, the name of the preference file that
 * BPreferenceManager opens, the Firebase Cloud Messaging base URL and a list of order status
 * labels. The one member that changes at run time, APPLICATION_CONTEXT, starts null and must be
 * assigned before BPreferenceManager's context-free methods run.
 */
package com.alritro.whatshacks.utils;

import android.content.Context;

public class Config {



    public static final String registered = "registered";

    /**
     * Same text as the file name that BPreferenceManager.getSharedPreferences opens.
     */
    public static final String PREFRENSE_NAME = "BPrefrence";

    public static final String ScanQrFragment = "ScanQrFragment";

    public static final String WAFragment = "WAFragment";


    public static final String BWAFragment = "BWAFragment";


    public static final String CleanerFragment = "CleanerFragment";


    public static final String BaseURLFireBase = "https://fcm.googleapis.com/";


    /**
     * Static and mutable; BPreferenceManager.getGroupTimeStamp and its siblings fail with a null
     * pointer until it is set.
     */
    public static Context APPLICATION_CONTEXT = null;

    /**
     * Fifteen labels in a fixed order, looked up by index: for example index 0 gives "Order
     * Received" and index 7 gives "Delivered".
     */
    public static String[] statuses = {"Order Received", "Under Processing", "Order Cancelled", "Order Declined", "Ready To Ship", "Shipped", "Handed Over To Courier", "Delivered",
            "Returned", "Refund", "Disputed", "Complete", "Charge back", "Request For Return", "Paid"};


    public static final String DashBoardFragment = "DashBoardFragment";

    public static final String AddStudent = "Student";

    public static final String UpdateOrRemoveStudent = "UpdateOrRemoveStudent";

    public static final String UpdateProfile = "UpdateProfile";

    public static final String AddSubjects = "AddSubjects";


    public static final String TSubjectsFragment = "TSubjectsFragment";


    public static final String APPOINTMENT_REMINDER = "appointment_reminder";

    public static final String AttendanceSheet = "AttendanceSheet";


    public static final String EditProfile = "EditProfile ";

    public static final String AddSubFeeFragment = "AddSubFeeFragment";

    public static final String AddOrRemoveFragment = "AddOrRemoveFragment";





}
