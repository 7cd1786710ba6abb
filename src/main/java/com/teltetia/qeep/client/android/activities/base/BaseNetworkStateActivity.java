/*
 * Tracks whether the device has a Wi-Fi or mobile connection and shows or hides an offline overlay
 * to match. A connectivity broadcast receiver registered in onCreate, and a check in onStart, both
 * pass the active network to updateConnectedFlags, which stores the result in a view model. The
 * view model's observer switches the overlay, and a change from not connected to connected calls
 * onConnectionEstablished. The receiver is unregistered in onDestroy.
 */
package com.teltetia.qeep.client.android.activities.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.interfaces.OnNetworkStateUpdateListener;
import com.teltetia.qeep.client.android.model.viewmodel.NetworkConnectionStateViewModel;
import com.teltetia.qeep.client.android.view.widget.OfflineOverlayView;

public abstract class BaseNetworkStateActivity extends BaseNotificationActivity implements OnNetworkStateUpdateListener
{

    /**
     * The field initializer creates one receiver, and onCreate replaces it before registering; the
     * instance that is registered is the one unregistered in onDestroy.
     */
    private NetworkReceiver receiver = new NetworkReceiver();
    private NetworkConnectionStateViewModel connectionStateViewModel;

    protected OfflineOverlayView offlineOverlayView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        receiver = new NetworkReceiver();
        registerReceiver(receiver, filter);

        connectionStateViewModel = new ViewModelProvider(this).get(NetworkConnectionStateViewModel.class);
        connectionStateViewModel.getNetworkConnectionState().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(final Boolean state) {
                // The state is inverted here: false (offline) enables the offline message.
                setOfflineMessageEnabled(!state);
            }
        });
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        offlineOverlayView = findViewById(R.id.offline_overlay);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            updateConnectedFlags(activeNetwork);
        }
    }

    public void updateConnectedFlags(final NetworkInfo activeInfo) {
        boolean isWifiConn = false;
        boolean isMobileConn = false;
        // Only a connected Wi-Fi or mobile network counts; any other active type, such as
        // Ethernet, leaves both flags false and is reported as offline.
        if (activeInfo != null && activeInfo.isConnected()) {
            isWifiConn = activeInfo.getType() == ConnectivityManager.TYPE_WIFI;
            isMobileConn = activeInfo.getType() == ConnectivityManager.TYPE_MOBILE;
        }

        boolean connected = isWifiConn || isMobileConn;
        onNetworkStateUpdate(connected);
    }

    /**
     * Returns false when the view model, its LiveData or its value is missing, so the first update
     * reporting true counts as a new connection.
     */
    public boolean isConnected() {
        if (connectionStateViewModel != null) {
            LiveData<Boolean> connectionState = connectionStateViewModel.getNetworkConnectionState();
            if(connectionState != null) {
                Boolean value = connectionState.getValue();
                if (value != null) {
                    return value;
                }
            }
        }
        return false;
    }

    @Override
    public void onNetworkStateUpdate(boolean connected) {
        // The old state must be read before the new one is stored; in the other order oldState
        // would equal connected and onConnectionEstablished would never run.
        boolean oldState = isConnected();
        connectionStateViewModel.setNetworkConnectionState(connected);

        if (!oldState && connected) {
            onConnectionEstablished();
        }
    }

    protected void onConnectionEstablished() {
        // do nothing. can be overwritten by subclasses
    }

    /**
     * Passing true shows the overlay in offline mode; passing false switches it to online mode and
     * then hides it. Nothing happens before bindViews has found the view.
     */
    protected void setOfflineMessageEnabled(boolean enabled) {
        if (offlineOverlayView != null) {
            offlineOverlayView.show(!enabled ? OfflineOverlayView.MODE_ONLINE : OfflineOverlayView.MODE_OFFLINE);

            if (!enabled) {
                offlineOverlayView.hide();
            }
        }
    }

    /**
     *  Receiver that listens for updates to the connectivity.
     */

    public class NetworkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Each connectivity broadcast re-reads the active network rather than using the intent
            // extras, so the same path as onStart decides the state.
            ConnectivityManager connMgr =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = connMgr.getActiveNetworkInfo();
            updateConnectedFlags(activeNetwork);
        }
    }
}
