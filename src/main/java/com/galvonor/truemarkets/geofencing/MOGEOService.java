/*
 * Runs a background service that every 15 seconds refreshes the device position, fetches all ads
 * from the server and posts one notification counting the ads within the user's chosen distance. A
 * Handler cycle started in onCreate calls GetCurrentLocation and then CalcTheDistanceIfInclude.
 * The reply comes back through the Callback method onSuccess, which ranks the ads by great-circle
 * distance from the latitude and longitude fields and calls notification. The location listener,
 * GetCurrentLocation and onSuccess all share those two fields. Once a notification is posted, the
 * SENT_NOTFIY preference is set and later cycles fetch nothing.
 */
package com.galvonor.truemarkets.geofencing;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;

import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.common.MyApplication;
import com.galvonor.truemarkets.data.prefs.PreferencesUtils;
import com.galvonor.truemarkets.http.Callback;
import com.galvonor.truemarkets.model.allads.AllAdsModel;
import com.galvonor.truemarkets.model.allads.AllAdsWrapper;
import com.galvonor.truemarkets.ui.navigation.nearby.Nearby;
import com.galvonor.truemarkets.utils.AppConstants;
import com.galvonor.truemarkets.utils.AppUtils;

import io.realm.RealmList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class MOGEOService extends Service implements Callback {

    /**
     * Starts from the last position saved under LAT and LNG, with fixed fallback coordinates;
     * every location fix overwrites both fields.
     */
    double latitude = Double.parseDouble(PreferencesUtils.getString("LAT", "31.954000"));
    double longitude = Double.parseDouble(PreferencesUtils.getString("LNG", "35.910671"));
    /**
     * onCreate replaces this with the DISTANCE preference, while the filter in onSuccess reads
     * that preference again itself.
     */
    int  Radius = 1000;
    /**
     * Number of ads within range in the last handled reply; it is reset to zero before each count.
     */
    int count = 0;
    /**
     * Both the first run and each repeat wait this many milliseconds.
     */
    long DelayMillis = 15000;
    Handler handler;
    /**
     * The one listener of the service's life. Registering it again replaces its earlier request.
     */
    LocationListener locationListener = new LocationListener() {
        // Each fix overwrites the shared coordinates, so the next server reply is measured from
        // the new position.
        public void onLocationChanged(Location location) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }

        public void onProviderDisabled(String provider) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    @Override
    public void onCreate() {


        double  geo_lat = Double.parseDouble(PreferencesUtils.getString("LAT", "31.954000"));
        double  geo_lng = Double.parseDouble(PreferencesUtils.getString("LNG", "35.910671"));
        // DISTANCE holds an integer string in metres.
        Radius = Integer.parseInt(PreferencesUtils.getString("DISTANCE","1000"));
        // Each call creates a fresh Handler on the calling thread's looper and stores it in the
        // field that onDestroy clears.
        handler = new Handler();
        handler.postDelayed(() -> {
            // The next onCreate is queued before the work runs, so a new run follows 15 seconds
            // later whether or not this one fetches anything.
            handler.postDelayed(this::onCreate, DelayMillis);
            // After a notification sets SENT_NOTFIY to SENT, later cycles still reschedule
            // themselves but skip the location refresh and the fetch.
            if (!PreferencesUtils.getString("SENT_NOTFIY", "").contains("SENT")){
                // Both branches do the same work; the YES branch only adds resetting
                // GO_TO_SETTINGS to NO.
                if (PreferencesUtils.getString("GO_TO_SETTINGS", "").contains("YES")) {
                    GetCurrentLocation();
                    CalcTheDistanceIfInclude();
                    PreferencesUtils.putString("GO_TO_SETTINGS", "NO");

                } else {
                    GetCurrentLocation();
                    CalcTheDistanceIfInclude();
                }
            }
        }, DelayMillis);

    }


    private void GetCurrentLocation() {
        LocationManager locationManager;
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Returns with the coordinates unchanged unless fine or coarse location permission has
        // been granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        // Only the GPS provider's cached fix is read. When it is null, the coordinates stay as
        // they were and no updates are requested.
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            // Further GPS fixes, at most every 2000 ms and after 10 m of movement, are delivered
            // to the shared listener.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 10, locationListener);
        }

    }

    private void CalcTheDistanceIfInclude() {

        if (AppUtils.isOnline(this)) {
            // This service must be the callback so the reply reaches onSuccess with ALL_ADS_TAG.
            // Nothing is fetched while offline.
            MyApplication.getInstance().getHttpHelper().setCallback(this);
            HashMap<String, String> params = new HashMap<>();
            MyApplication.getInstance().getHttpHelper().post(AppConstants.ALL_ADS, AppConstants.ALL_ADS_TAG,
                    AllAdsWrapper.class, params);
        }



    }

    /**
     * Computes the great-circle distance in kilometres by the spherical law of cosines, taking
     * inputs in degrees. The central angle is converted back to degrees, and one degree is taken
     * as 60 nautical miles: 60 × 1.1515 = 69.09 statute miles, then × 1.609344 ≈ 111.19 km. So two
     * points one degree of latitude apart on the same meridian come out about 111 km apart.
     */
    public double distance(double lat1, double lon1, double lat2, double lon2) {

        double theta = lon1 - lon2;

        // radians which is needed for acos function

        double latr1 = deg2rad(lat1);
        double latr2 = deg2rad(lat2);
        double r_theta = deg2rad(theta);


        double dist =
                Math.sin(latr1) * Math.sin(latr2)
                + Math.cos(latr1) * Math.cos(latr2) * Math.cos(r_theta);

        dist = Math.acos(dist);

        // radian to degree, degree to miles, miles to km
        dist = rad2deg(dist);
        dist = dist * 60 * 1.1515 * 1.609344;
        return dist;

    }

    @Override
    public void onSuccess(int requestCode, boolean isSuccess, Object server_response) {
        // Only replies to the ALL_ADS request are handled; other request codes are ignored.
        if (requestCode == AppConstants.ALL_ADS_TAG) {
            try {
                AllAdsWrapper serializationResult = (AllAdsWrapper) server_response;
                // DISTANCE is stored in metres, so dividing by 1000 gives kilometres; the default
                // "1000" becomes 1.0 km.
                double  distance_km = Double.parseDouble(PreferencesUtils.getString("DISTANCE", "1000"))/1000;
                List<AllAdsModel> nearbyResult = new RealmList<>();
                List<AllAdsModel> allResult = serializationResult.getResult();

                double golbalDistance = 0;
                for (int i = 0; i < allResult.size(); i++) {
                    double lat2 = Double.parseDouble(allResult.get(i).getLatitude());
                    double longt2 = Double.parseDouble(allResult.get(i).getLongitude());
                     // Each ad's distance from the current coordinates is rounded to whole
                     // kilometres and stored on the ad, so 1.4 km becomes 1 and 1.6 km becomes 2.
                     golbalDistance = distance(lat2, longt2, latitude, longitude);
                    long rounded = Math.round(golbalDistance) ;
                    allResult.get(i).setDistanceKM(rounded);
                }
                List<AllAdsModel> sortedList = allResult;
                // Bubble-sorts allResult in place by rounded distance, ascending, with each pass
                // moving the largest remaining distance to the end. sortedList refers to the same
                // list, so it holds the sorted order even when no swap happens.
                for (int I = 0; I < allResult.size() - 1; I++) {
                    for (int J = 0; J < allResult.size() - 1; J++) {
                        if (allResult.get(J).getDistanceKM() > allResult.get(J + 1).getDistanceKM()) {
                            AllAdsModel temp = allResult.get(J);
                            allResult.set(J, allResult.get(J + 1));
                            allResult.set(J + 1, temp);
                            sortedList = allResult;
                        }
                    }
                }
                nearbyResult = new ArrayList<>();
                count = 0;
                for (int i=0; i<sortedList.size();i++){
                    // The rounded kilometres are compared with the limit. With a 1.0 km limit, an
                    // ad 1.4 km away (stored as 1) is counted and one 1.6 km away (stored as 2) is
                    // not.
                    if ( distance_km >= sortedList.get(i).getDistanceKM()){
                        nearbyResult.add(sortedList.get(i));
                        count = count+1;
                    }
                }

                // A notification is posted for every handled reply, including one with a count of
                // zero.
                notification(String.valueOf(count));


            } catch (Exception e) {
                // Any failure, such as an unparsable coordinate, is only printed, and that reply
                // produces no notification.
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts an alert under the fixed ID 0 that opens Nearby through a one-shot PendingIntent, then
     * sets SENT_NOTFIY so later cycles stop fetching.
     */
    private void pushNotificaiton(String count) {
        Intent myIntent = new Intent(this, Nearby.class);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, myIntent, PendingIntent.FLAG_ONE_SHOT);

        Bitmap largeBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.trueicon);

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.trueicon)
                .setVibrate(new long[]{2000, 2000})
                .setContentTitle("Nearby Properties")
                .setContentText("There is " + count + "nearby properties")
                .setAutoCancel(true)
                .setSound(alarmSound)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(0, notificationBuilder.build());
        PreferencesUtils.putString("SENT_NOTFIY", "SENT");


    }

    @Override
    public void onFailure(int requestCode, Call<ResponseBody> response, Throwable t) {

    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the service ends the cycles and the location updates.
        handler.removeCallbacksAndMessages(null);
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
    }


    /**
     * On Android O and later, creates the low-importance channel before posting so that the
     * builder's channel ID exists. Each alert gets a time-based ID, so alerts don't replace one
     * another. A tap opens Nearby through a task stack and a one-shot PendingIntent, and setting
     * SENT_NOTFIY afterwards stops further fetches.
     */
    public void notification(String count) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        int id = createID();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel notificationChannel = new NotificationChannel("channel-id", "Channel Name", importance);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "channel-id")
                .setSmallIcon(R.mipmap.trueicon)
                .setContentTitle("Nearby Properties")
                .setContentText("There is " + count + " nearby properties")
                .setVibrate(new long[]{2000, 2000})
                .setSound(alarmSound)
                .setAutoCancel(true);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        Intent resultIntent = new Intent(this, Nearby.class);
        stackBuilder.addNextIntent(resultIntent);
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(
                        0,
                        PendingIntent.FLAG_ONE_SHOT
                );
        mBuilder.setContentIntent(resultPendingIntent);
        notificationManager.notify(id, mBuilder.build());
        PreferencesUtils.putString("SENT_NOTFIY", "SENT");
    }

    /**
     * Builds an ID from day of month, hour, minute and second; day 07 at 14:05:09 formats as
     * "07140509" and parses to 7140509. The largest value, 31235959, fits in an int, and IDs
     * repeat only for alerts made in the same second of the same day of the month.
     */
    public int createID() {
        Date now = new Date();
        int id = Integer.parseInt(new SimpleDateFormat("ddHHmmss", Locale.ENGLISH).format(now));
        return id;
    }

    /**
     * Converts degrees to radians; 180 gives π.
     */
    private double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    /**
     * Converts radians back to degrees; π gives 180.
     */
    private double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }

}
