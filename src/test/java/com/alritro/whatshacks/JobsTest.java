/*
 * Robolectric tests that drive the app from its manifest. The launcher, the notification listener
 * and the chat activity are started from intents or manifest lookups rather than named classes,
 * and rows are written through the app's repository. Room runs inserts and LiveData queries on
 * background threads, so each list check polls with awaitRows until the expected rows appear.
 * Before each test, notification access is granted so the launcher does not divert to the settings
 * screen.
 */
package com.alritro.whatshacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alritro.whatshacks.activity.ChatActivity;
import com.alritro.whatshacks.databases.Entities.Message;
import com.alritro.whatshacks.utils.BPreferenceManager;
import com.facebook.stetho.inspector.elements.android.ActivityTracker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The jobs of the app, each from its start as Robolectric runs it from the manifest.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * Expected contact row: the sender name, then the time of that sender's latest message in
     * getFormattedDate's display form.
     */
    private static final String ALI = "Ali: 01 Dec 2026, 12:30 PM";
    private static final String SARA = "Sara: 01 Dec 2026, 11:00 AM";
    private BApplication app;

    /**
     * Marks this app's listener as enabled in secure settings;
     * notificationAccessIsAskedForOnlyWhenMissing shows the launcher opens settings when this
     * entry is absent.
     */
    @Before
    public void grantNotificationAccess() {
        app = (BApplication) RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/.services.NotificationService");
    }

    @Test
    public void startInjectsTheRepositoryAndOpensTheContacts() throws Exception {
        // Start-up must publish the application, the injected repository and the Config context as
        // static fields.
        assertSame(app, BApplication.application);
        assertNotNull(app.bRepositery);
        assertSame(app, com.alritro.whatshacks.utils.Config.APPLICATION_CONTEXT);
        assertFalse("Stetho runs only in debuggable builds", ActivityTracker.get().endTracking());
        // The launcher is found through the package's launch intent, so only its class name is
        // checked.
        assertEquals("ContactsActivity", startLauncher().getClass().getSimpleName());
    }

    @Test
    public void chatNotificationsAreSavedAndOthersAreNot() throws Exception {
        Intent intent = new Intent(NotificationListenerService.SERVICE_INTERFACE).setPackage(app.getPackageName());
        // The listener class comes from the manifest, via the listener service action, so the test
        // fails if the service is not declared there.
        String name = app.getPackageManager().queryIntentServices(intent, 0).get(0).serviceInfo.name;
        NotificationListenerService service = Robolectric.setupService(
                Class.forName(name).asSubclass(NotificationListenerService.class));
        service.onNotificationPosted(notification("com.whatsapp", "Ali", "again", 0));
        service.onNotificationPosted(notification("com.whatsapp.w4b", "Sara", "hi", 0));
        // Of the four notifications only the first two are saved: the third comes from another
        // package, and the fourth is a group summary.
        service.onNotificationPosted(notification("com.other", "Spam", "buy", 0));
        service.onNotificationPosted(notification("com.whatsapp", "Ali", "2 new messages", Notification.FLAG_GROUP_SUMMARY));
        // Newest first: the first sender's 12:30 post comes before the other's 11:00, then the ad
        // row comes last.
        awaitRows(contacts(), ALI, SARA, "ad");
    }

    @Test
    public void contactsListEachSenderWithTheDateOfTheLatestMessage() throws Exception {
        saveTwoSenders();
        awaitRows(contacts(), ALI, SARA, "ad");
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void longListsHaveAnAdAtEveryFourthPosition() throws Exception {
        for (int i = 1; i <= 6; i++) {
            save("S" + i, "m", "2026-12-0" + i + " 10:00:00");
        }
        // With six senders the ad takes the fourth row, index 3; with two senders it comes last,
        // as the other tests show.
        awaitRows(contacts(), "S6: 06 Dec 2026, 10:00 AM", "S5: 05 Dec 2026, 10:00 AM", "S4: 04 Dec 2026, 10:00 AM",
                "ad", "S3: 03 Dec 2026, 10:00 AM", "S2: 02 Dec 2026, 10:00 AM", "S1: 01 Dec 2026, 10:00 AM");
    }

    @Test
    public void tappingASenderOpensItsChat() throws Exception {
        saveTwoSenders();
        RecyclerView list = contacts();
        awaitRows(list, ALI, SARA, "ad");
        // The click starts the chat through an intent, and the chat activity is built from that
        // same intent, so whatever the click sets for it is in place.
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        RecyclerView chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get().findViewById(R.id.recycler);
        // One sender's messages, oldest first, then an ad row.
        awaitRows(chat, "hello: 01 Dec 2026, 10:00 AM", "again: 01 Dec 2026, 12:30 PM", "ad");
    }

    @Test
    public void deletingAChatAsksFirst() throws Exception {
        saveTwoSenders();
        RecyclerView list = contacts();
        awaitRows(list, ALI, SARA, "ad");
        // The negative button keeps both senders; the positive button then removes every row of
        // the first sender.
        assertEquals("Delete Chat", clickDeleteAndAnswer(list.getChildAt(0), AlertDialog.BUTTON_NEGATIVE));
        awaitRows(list, ALI, SARA, "ad");
        clickDeleteAndAnswer(list.getChildAt(0), AlertDialog.BUTTON_POSITIVE);
        awaitRows(list, SARA, "ad");
    }

    @Test
    public void deletingAMessageKeepsTheOthers() throws Exception {
        saveTwoSenders();
        // ChatActivity reads its sender from the "Chat" preference, so it is set here before the
        // activity is built without an intent.
        BPreferenceManager.getInstance().setStringValue(app, "Chat", "Ali");
        RecyclerView chat = Robolectric.buildActivity(ChatActivity.class).setup().get().findViewById(R.id.recycler);
        awaitRows(chat, "hello: 01 Dec 2026, 10:00 AM", "again: 01 Dec 2026, 12:30 PM", "ad");
        // Only the tapped message is removed, matched by its id; the sender's later message stays.
        assertEquals("Delete Message", clickDeleteAndAnswer(chat.getChildAt(0), AlertDialog.BUTTON_POSITIVE));
        awaitRows(chat, "again: 01 Dec 2026, 12:30 PM", "ad");
    }

    @Test
    public void adRowAndDialogShowNoAdWhileNoneIsLoaded() throws Exception {
        saveTwoSenders();
        RecyclerView list = contacts();
        awaitRows(list, ALI, SARA, "ad");
        // No ad is loaded in tests, so the ad row keeps its position with its ad view GONE, and
        // the delete dialog hides its ad view too.
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.ad_view).getVisibility());
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.ad_view).getVisibility());
    }

    @Test
    public void notificationAccessIsAskedForOnlyWhenMissing() throws Exception {
        // With access granted, nothing is started; once the setting is cleared, the launcher opens
        // the listener settings screen.
        assertNull(shadowOf(startLauncher()).getNextStartedActivity());
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", null);
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS,
                shadowOf(startLauncher()).getNextStartedActivity().getAction());
    }

    @Test
    public void preferencesAreKeptInTheirFile() {
        BPreferenceManager prefs = BPreferenceManager.getInstance();
        prefs.setStringValue(app, "s", "text");
        prefs.setBooleanValue(app, "b", true);
        prefs.setIntValue(app, "i", 7);
        // Reading the "BPrefrence" file directly pins the file the manager writes to.
        assertEquals("text", app.getSharedPreferences("BPrefrence", Context.MODE_PRIVATE).getString("s", null));
        assertTrue(prefs.getBooleanValue(app, "b"));
        assertEquals(7, prefs.getIntValue(app, "i"));
        prefs.clearPreferences(app, "s");
        // A cleared string reads back as an empty string, not null, and clearing one key leaves
        // the others in place.
        assertEquals("", prefs.getStringValue(app, "s"));
        assertEquals(7, prefs.getIntValue(app, "i"));
        prefs.clearAllPreferences(app);
        assertEquals(0, prefs.getIntValue(app, "i"));
        // The group time stamp reads a default until setGroupTimeStamp stores one in the stored
        // time stamp form.
        assertEquals("0000-00-00 00:00:00", prefs.getGroupTimeStamp());
        prefs.setGroupTimeStamp();
        assertTrue(prefs.getGroupTimeStamp().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void imagesLogFragmentShowsItsLayout() throws Exception {
        AppCompatActivity activity = (AppCompatActivity) startLauncher();
        ImagesLogFragment fragment = new ImagesLogFragment();
        // commitNow attaches the fragment at once, so its view exists when checked.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertNotNull(fragment.getView());
    }

    @Test
    public void fileProviderGivesContentUrisForTheAppsFiles() {
        File file = new File(app.getFilesDir(), "log.txt");
        // The URI is built from the given authority and the path name mapped to the files
        // directory, so the check pins both.
        assertEquals("content://com.alritro.whatshacks.provider/files/log.txt",
                FileProvider.getUriForFile(app, "com.alritro.whatshacks.provider", file).toString());
    }

    /**
     * Resolves the launcher from the launch intent and takes it through create, start and resume
     * with setup().
     */
    private Activity startLauncher() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<?> launcher = Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(launcher.asSubclass(Activity.class), intent).setup().get();
    }

    private RecyclerView contacts() throws Exception {
        return startLauncher().findViewById(R.id.recycler);
    }

    private StatusBarNotification notification(String packageName, String title, String text, int flags) {
        // A notification built this way carries the title and text as the EXTRA_TITLE and
        // EXTRA_TEXT extras the listener reads.
        Notification notification = new Notification.Builder(app, "chat").setContentTitle(title).setContentText(text).build();
        notification.flags |= flags;
        // The post time depends on the title, so the first sender's notification is the later one.
        long postTime = Timestamp.valueOf(title.equals("Ali") ? "2026-12-01 12:30:00" : "2026-12-01 11:00:00").getTime();
        return new StatusBarNotification(packageName, packageName, 1, null, 0, 0, notification,
                Process.myUserHandle(), null, postTime);
    }

    /**
     * The first sender gets an earlier and a later message around the second sender's single one,
     * which exercises both the latest-message rule and chat ordering.
     */
    private void saveTwoSenders() {
        save("Ali", "hello", "2026-12-01 10:00:00");
        save("Sara", "hi", "2026-12-01 11:00:00");
        save("Ali", "again", "2026-12-01 12:30:00");
    }

    /**
     * Goes through the repository, so the row is written later on its executor thread; callers
     * must wait with awaitRows.
     */
    private void save(String name, String text, String dateTime) {
        Message message = new Message(text);
        message.name = name;
        message.dateTime = dateTime;
        app.bRepositery.insert(message);
    }

    /**
     * Answers the confirm dialog of a row's delete icon and gives the dialog's title.
     */
    private String clickDeleteAndAnswer(View row, int button) {
        row.findViewById(R.id.delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        // Idling the main looper lets the click and dismissal run before the dialog is checked
        // closed.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        return shadowOf(dialog).getTitle().toString();
    }

    /**
     * Waits for Room's background queries until the list shows the rows, "ad" for an ad row.
     */
    private void awaitRows(RecyclerView list, String... expected) throws InterruptedException {
        List<String> rows = null;
        // Polls up to 300 times with 10 ms sleeps, about three seconds, stopping once the rows
        // match; the final assert reports the last rows seen.
        for (int i = 0; i < 300 && !Arrays.asList(expected).equals(rows); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            rows = new ArrayList<>();
            for (int child = 0; child < list.getChildCount(); child++) {
                TextView name = list.getChildAt(child).findViewById(R.id.name);
                TextView date = list.getChildAt(child).findViewById(R.id.date);
                // Ad rows have no name view, so they are recorded as "ad"; two senders give two
                // "name: time" rows and then "ad".
                rows.add(name == null ? "ad" : name.getText() + ": " + date.getText());
            }
        }
        assertEquals(Arrays.asList(expected), rows);
    }
}
