// Stand-in for Google Places' Places entry point: the Places API (play-services-places) is not
// available here. GEO_DATA_API and PLACE_DETECTION_API are real
// com.google.android.gms.common.api.Api objects for the real GoogleApiClient.Builder.addApi. Their
// client needs no Google Play services: connect() reports the binding as successful and
// getRemoteService() reports onConnected, both on the client's looper, so GoogleApiClient becomes
// connected once that looper runs; disconnect() drops the connection. No place data is served
// through them.
package com.google.android.gms.location.places;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Set;

/**
 * Each of the two Api constants hands GoogleApiClient a LocalClient built on the client's looper.
 * The connect report and the onConnected report are both posted to that one looper, so they arrive
 * in the order they were requested; the real Places APIs instead bind to Google Play services.
 */
public final class Places {

    public static final Api<Api.ApiOptions.NoOptions> GEO_DATA_API =
            new Api<>("Places.GEO_DATA_API", new LocalClientBuilder("geo_data"),
                    new Api.ClientKey<LocalClient>());

    public static final Api<Api.ApiOptions.NoOptions> PLACE_DETECTION_API =
            new Api<>("Places.PLACE_DETECTION_API", new LocalClientBuilder("place_detection"),
                    new Api.ClientKey<LocalClient>());

    private Places() {
    }

    private static final class LocalClientBuilder
            extends Api.AbstractClientBuilder<LocalClient, Api.ApiOptions.NoOptions> {
        private final String name;

        LocalClientBuilder(String name) {
            this.name = name;
        }

        @Override
        public LocalClient buildClient(Context context, Looper looper, ClientSettings settings,
                Api.ApiOptions.NoOptions options,
                GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                GoogleApiClient.OnConnectionFailedListener failedListener) {
            return new LocalClient(name, looper, connectionCallbacks);
        }
    }

    /** A client that lives in this process: connecting needs no service binding. */
    private static final class LocalClient implements Api.Client {
        private final String name;
        private final Handler handler;
        private final GoogleApiClient.ConnectionCallbacks connectionCallbacks;
        private boolean connecting;
        private boolean connected;

        LocalClient(String name, Looper looper, GoogleApiClient.ConnectionCallbacks connectionCallbacks) {
            this.name = name;
            this.handler = new Handler(looper);
            this.connectionCallbacks = connectionCallbacks;
        }

        @Override
        public void connect(final BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
            synchronized (this) {
                connecting = true;
            }
            // GoogleApiClient wants the report on its own looper.
            handler.post(() -> {
                synchronized (LocalClient.this) {
                    // A disconnect that comes after connect but before this post runs clears
                    // connecting, so the binding is never reported and the client stays
                    // disconnected.
                    if (!connecting) {
                        return;
                    }
                    connecting = false;
                    connected = true;
                }
                callbacks.onReportServiceBinding(ConnectionResult.RESULT_SUCCESS);
            });
        }

        @Override
        public synchronized void disconnect() {
            connecting = false;
            connected = false;
        }

        @Override
        public synchronized boolean isConnected() {
            return connected;
        }

        @Override
        public synchronized boolean isConnecting() {
            return connecting;
        }

        @Override
        public void getRemoteService(IAccountAccessor accountAccessor, Set<Scope> scopes) {
            // Nothing remote to fetch: the "service" is here, so report it connected at once
            // (GoogleApiClient's second connection step waits for this onConnected).
            handler.post(() -> {
                // onConnected is sent only if the connect report has already run and no disconnect
                // has come since.
                if (isConnected()) {
                    connectionCallbacks.onConnected(null);
                }
            });
        }

        @Override
        public boolean requiresSignIn() {
            return false;
        }

        @Override
        public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) {
            callbacks.onSignOutComplete();
        }

        @Override
        public boolean requiresAccount() {
            return false;
        }

        @Override
        public boolean requiresGooglePlayServices() {
            return false;
        }

        @Override
        public boolean providesSignIn() {
            return false;
        }

        @Override
        public Intent getSignInIntent() {
            throw new UnsupportedOperationException("Places client does not provide sign-in");
        }

        @Override
        public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
            writer.println(prefix + "Places." + name + " connected=" + isConnected()
                    + " connecting=" + isConnecting());
        }

        @Override
        public IBinder getServiceBrokerBinder() {
            return null;
        }

        @Override
        public Feature[] getRequiredFeatures() {
            return new Feature[0];
        }

        @Override
        public String getEndpointPackageName() {
            return "com.google.android.gms";
        }

        @Override
        public int getMinApkVersion() {
            return 0;
        }

        @Override
        public Feature[] getAvailableFeatures() {
            return new Feature[0];
        }
    }
}
