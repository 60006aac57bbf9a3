/*
 * Runs a sticky foreground service that turns each stored ad with parsable coordinates into an
 * entry geofence and posts an alert when the device enters one. The start action shows the ongoing
 * notification, reads the ads from the local database, builds a 10 km circle around each one and
 * hands the list to SmartLocation. The stop action, or the service's destruction, stops
 * geofencing. onCreate calls initChannel before any start command runs, so on Android O and later
 * the channel used by both kinds of notification already exists.
 */
package com.galvonor.truemarkets.geofencing;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.location.Geofence;
import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.data.DBHelper;
import com.galvonor.truemarkets.data.prefs.PreferencesUtils;
import com.galvonor.truemarkets.model.allads.AllAdsModel;
import com.galvonor.truemarkets.ui.navigation.nearby.Nearby;

import io.nlopez.smartlocation.SmartLocation;
import io.nlopez.smartlocation.geofencing.model.GeofenceModel;

import java.util.ArrayList;
import java.util.List;

public class GeofencingService extends Service {

    public static final String START_FOREGROUND_ACTION = "START_FOREGROUND_ACTION";
    public static final String STOP_FOREGROUND_ACTION = "STOP_FOREGROUND_ACTION";
    public static final String NOTIFICATION_CHANNEL_ID_SERVICE = "com.mypackage.service";

    /**
     * On versions below O the method does nothing; channels don't exist there, and
     * NotificationCompat ignores the builder's channel ID.
     */
    public void initChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // create android channel
            NotificationChannel androidChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID_SERVICE,
                    "Default", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(androidChannel);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initChannel();

    }
    /**
     * The default notification sound is resolved once per service instance and reused by every
     * geofence alert.
     */
    Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    String Id;
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // The action must be one of the two constants declared above; any other action, or the
        // null intent of a sticky restart, only returns START_STICKY.
        if (intent != null && START_FOREGROUND_ACTION.equals(intent.getAction())) {
            int  distance = Integer.parseInt(PreferencesUtils.getString("DISTANCE", "1000"));
            Intent notificationIntent = new Intent(this, Nearby.class);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);

            notificationIntent.putExtra("Id", Id);
            // Request code 0 with FLAG_UPDATE_CURRENT means a later start replaces the extras of
            // the existing PendingIntent. The same PendingIntent is also the tap target of every
            // geofence alert below.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                    notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            Notification notification = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID_SERVICE)
                    .setContentTitle("TrueMarket")
                    .setContentText("TrueMarket")
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.icon)

                    .setContentIntent(pendingIntent)
                    .setOngoing(true).build();
            // Promotes the service to the foreground under notification ID 1, which
            // stopForeground(true) removes on the stop action.
            startForeground(1, notification);
            List<GeofenceModel>geofenceModelList=new ArrayList<>() ;
            // The ads are read from the database on each start, so the fence set matches the
            // stored ads at that moment.
            List<AllAdsModel>allAdsModels= DBHelper.getInstance().getAll(AllAdsModel.class);
            for (AllAdsModel model:allAdsModels){
                try{
                    // The ad's ID becomes the geofence request ID. The callback below uses it both
                    // to look the ad up again and as the alert's notification ID. Only entry
                    // transitions fire, and the radius is in metres, so each fence is 10 km wide
                    // around the ad.
                    GeofenceModel geofenceModel = new GeofenceModel.Builder(model.getId())
                            .setTransition(Geofence.GEOFENCE_TRANSITION_ENTER)
                            .setLatitude(Double.parseDouble(model.getLatitude()))
                            .setLongitude(Double.parseDouble(model.getLongitude()))
                            .setRadius(10000f)
                            .build();
                    geofenceModelList.add(geofenceModel);
                }catch (Exception e){
                    // An ad whose latitude or longitude fails to parse is skipped with a short
                    // toast, and the remaining ads still get fences.
                    Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
                }

            }

            // Geofencing keeps running until the stop action or onDestroy calls stop() on it.
            SmartLocation.with(this)
                    .geofencing()
                    .addAll(geofenceModelList)
                    .start(geofence -> {
                        Notification notification1;
                        // Both title and text look the ad up in the local database by the
                        // triggering request ID and append its title to a fixed prefix.
                        NotificationCompat.Builder mBuilder =  new NotificationCompat.Builder(this,NOTIFICATION_CHANNEL_ID_SERVICE)
                                .setContentTitle("Resend properties "+ DBHelper.getInstance().getFirst(AllAdsModel.class,"id",geofence.getGeofenceModel().getRequestId()).getTitle())
                                .setContentText("Resend properties "+ DBHelper.getInstance().getFirst(AllAdsModel.class,"id",geofence.getGeofenceModel().getRequestId()).getTitle())
                                .setSmallIcon(R.mipmap.icon)
                                .setSound(alarmSound)
                                .setContentIntent(pendingIntent);

                        notification1 = mBuilder.build();
                        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        // The request ID is parsed into the notification ID, so each ad has one
                        // alert slot and entering its fence again replaces the earlier alert. A
                        // non-numeric ID throws here.
                        notificationManager.notify(Integer.parseInt( geofence.getGeofenceModel().getRequestId()), notification1);
                });

        } else if (intent != null && STOP_FOREGROUND_ACTION.equals(intent.getAction())) {
            // Stops the fences, removes the ongoing notification and ends the service; onDestroy
            // then stops geofencing once more.
            SmartLocation.with(this).geofencing().stop();
            stopForeground(true);
            stopSelf();
        }
        // START_STICKY lets the system recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; clients only start the service with the two actions.
        return null;
    }

    private static final String LOG_TAG = "ForegroundService";

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(LOG_TAG, "In onDestroy");
        SmartLocation.with(this).geofencing().stop();
    }

}
