/*
 * Robolectric tests for the two location services, run against the test backend that BackendTest
 * supplies. MOGEOService runs a nearby check every so often. When SENT_NOTFIY is "NO", the check
 * posts a notification counting the ads within DISTANCE metres and sets the flag to "SENT". The
 * tests reset the flag and advance the main looper's clock to make the next check notify. The
 * geofencing test runs SplashScreen first so the ads get cached in DBHelper. It then starts
 * GeofencingService in the foreground, checks that each cached ad has a fence, fires a fence entry
 * and stops the service.
 */
package com.galvonor.truemarkets.geofencing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.galvonor.truemarkets.BackendTest;
import com.galvonor.truemarkets.common.MyApplication;
import com.galvonor.truemarkets.data.DBHelper;
import com.galvonor.truemarkets.data.prefs.PreferencesUtils;
import com.galvonor.truemarkets.model.allads.AllAdsModel;
import com.galvonor.truemarkets.ui.splash.SplashScreen;

import io.nlopez.smartlocation.geofencing.GeofencingStore;
import io.nlopez.smartlocation.geofencing.model.GeofenceModel;
import io.nlopez.smartlocation.geofencing.providers.GeofencingGooglePlayServicesProvider;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

public class GeofencingTest extends BackendTest {

    /**
     * The shadow records every notification posted, so size() and getAllNotifications() count the
     * notifications from every check in the test, not only the latest.
     */
    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) MyApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Starts MOGEOService with the given DISTANCE and runs its first check, 15 s later. */
    private static ServiceController<MOGEOService> firstCheck(String distance) {
        // DISTANCE is a distance in metres held as a string, so "3000" means 3 km.
        PreferencesUtils.putString("DISTANCE", distance);
        // With the flag at "NO" the check may post. The second test shows that while it stays
        // "SENT", 60 s of checks add no notification.
        PreferencesUtils.putString("SENT_NOTFIY", "NO");
        ServiceController<MOGEOService> service = Robolectric.buildService(MOGEOService.class).create();
        // idleFor moves the main looper's clock forward and runs the delayed posts that come due.
        // Without it the check scheduled 15 s after create never runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        // The check's result comes back asynchronously, so the test waits for the notification
        // instead of asserting at once.
        await(() -> notifications().size() > 0);
        return service;
    }

    private static String text(Notification n) {
        // EXTRA_TEXT holds the body line. If a notification had no text, toString would throw.
        return n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void nearbyCheckNotifiesTheCount() {
        deviceAtHome();
        ServiceController<MOGEOService> service = firstCheck("3000");
        Notification n = notifications().getAllNotifications().get(0);
        assertEquals("Nearby Properties", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Whole kilometres: 101, 102, 103 and 104 (3.35 km) are within 3 km.
        assertEquals("There is 4 nearby properties", text(n));
        // The check marks the notification as sent once it has posted it.
        assertEquals("SENT", PreferencesUtils.getString("SENT_NOTFIY", ""));

        // Later checks keep one location request; stopping the service ends the checks and it.
        PreferencesUtils.putString("SENT_NOTFIY", "NO");
        // The flag was reset above, so its return to "SENT" within 30 s proves that a further
        // check ran.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        await(() -> PreferencesUtils.getString("SENT_NOTFIY", "").equals("SENT"));
        // The shadow location manager keeps each registered update request per provider until it
        // is removed.
        LocationManager locations = (LocationManager) MyApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
        assertEquals(1, shadowOf(locations).getLocationRequests(LocationManager.GPS_PROVIDER).size());
        service.destroy();
        // After destroy, the flag is reset and 60 s pass. No check may re-register, and the
        // request list must be empty, so the service removed its updates.
        PreferencesUtils.putString("SENT_NOTFIY", "NO");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(shadowOf(locations).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
    }

    @Test
    public void nearbyCheckPausesWhileSentAndResumesAfterSettingsChange() {
        // Without the permission the position is 31.954000,35.910671: only ad 103 within 1 km.
        firstCheck("1000");
        assertEquals("There is 1 nearby properties", text(notifications().getAllNotifications().get(0)));

        // GO_TO_SETTINGS is set while SENT_NOTFIY is still "SENT". After 60 s the flag is
        // unchanged and there is still one notification, so checks neither post nor touch it in
        // this state.
        PreferencesUtils.putString("GO_TO_SETTINGS", "YES");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("YES", PreferencesUtils.getString("GO_TO_SETTINGS", ""));
        assertEquals(1, notifications().size());

        // As the settings distance bar leaves it: 3 km, not sent yet. Within 3 whole km: 101, 103,
        // 104, 106, 201 and 203.
        PreferencesUtils.putString("DISTANCE", "3000");
        PreferencesUtils.putString("SENT_NOTFIY", "NO");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // The earlier one-property notification is still recorded, so the test looks for any
        // notification with the new text rather than the first one.
        await(() -> notifications().getAllNotifications().stream()
                .anyMatch(n -> text(n).equals("There is 6 nearby properties")));
        // A check that runs with SENT_NOTFIY at "NO" also puts GO_TO_SETTINGS back to "NO".
        assertEquals("NO", PreferencesUtils.getString("GO_TO_SETTINGS", ""));

        // Logout clears every preference; the checks go on with the 1 km default. The shown
        // notifications are cleared first, so only the check after logout can post the one awaited.
        MyApplication.getInstance().getSystemService(NotificationManager.class).cancelAll();
        // commit() writes synchronously, so the cleared preferences are in place before the clock
        // moves.
        PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance()).edit().clear().commit();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        await(() -> notifications().getAllNotifications().stream()
                .anyMatch(n -> text(n).equals("There is 1 nearby properties")));
    }

    @Test
    public void geofencingRegistersAFencePerCachedAdAndStops() {
        // setupActivity takes SplashScreen through create, start and resume. The wait for its next
        // started activity is what lets the fetched ads land in the database.
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        List<AllAdsModel> ads = DBHelper.getInstance().getAll(AllAdsModel.class);
        // The backend's ad list holds 12 ads, and each should be cached.
        assertEquals(12, ads.size());

        // The START_FOREGROUND_ACTION intent is delivered through startCommand with flags 0 and
        // startId 1, which makes the service go foreground.
        ServiceController<GeofencingService> controller = Robolectric.buildService(GeofencingService.class,
                new Intent().setAction(GeofencingService.START_FOREGROUND_ACTION)).create().startCommand(0, 1);
        GeofencingService service = controller.get();
        // A sticky restart after the process was killed brings no intent.
        assertEquals(Service.START_STICKY, service.onStartCommand(null, Service.START_FLAG_RETRY, 3));
        Notification foreground = shadowOf(service).getLastForegroundNotification();
        assertNotNull(foreground);
        // The foreground notification uses id 1 and must be ongoing, so the user cannot swipe it
        // away.
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        assertTrue((foreground.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        // A GeofencingStore built on the service's context reads back the fences saved under each
        // ad id. Each fence must have a 10000 m radius and the ad's latitude and longitude parsed
        // from strings, within 1e-9.
        GeofencingStore store = new GeofencingStore(service);
        for (AllAdsModel ad : ads) {
            GeofenceModel fence = store.get(ad.getId());
            assertEquals(10000f, fence.getRadius(), 0f);
            assertEquals(Double.parseDouble(ad.getLatitude()), fence.getLatitude(), 1e-9);
            assertEquals(Double.parseDouble(ad.getLongitude()), fence.getLongitude(), 1e-9);
        }

        // Entering ad 103's fence is announced on the channel the service created.
        service.sendBroadcast(new Intent(GeofencingGooglePlayServicesProvider.BROADCAST_INTENT_ACTION)
                .putStringArrayListExtra("geofences", new ArrayList<>(List.of("103"))).putExtra("transition", 1));
        // idle() delivers the broadcast to the receiver registered on the main looper before the
        // notification is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The entry notification is posted under the ad's id, 103, and its title carries the ad's
        // name.
        Notification entered = notifications().getNotification(103);
        assertEquals("Resend properties Villa with garden", entered.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertNotNull(service.getSystemService(NotificationManager.class).getNotificationChannel(entered.getChannelId()));

        // The stop action is delivered as a second start command with startId 2. It must leave
        // foreground, call stopSelf and detach the foreground notification.
        controller.withIntent(new Intent().setAction(GeofencingService.STOP_FOREGROUND_ACTION)).startCommand(0, 2);
        assertTrue(shadowOf(service).isForegroundStopped());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(shadowOf(service).isLastForegroundNotificationAttached());
    }
}
