/*
 * Hosts the app's screens in a navigation drawer and broadcasts the device's location. onCreate
 * wires the drawer menu, the legend panel and the header logo, puts MainFragment in the fragment
 * container, and builds a Play Services client that onStart connects and onStop disconnects. Once
 * connected, the cached last location is broadcast and a location-settings check starts. That
 * check, the settings-dialog result in onActivityResult and the permission answer in
 * onRequestPermissionsResult all end by reading the last known location. Every location found
 * leaves through sendLocationUpdate.
 */
package es.pelvarex.CENLOMVANDROID.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import es.pelvarex.CENLOMVANDROID.R;
import es.pelvarex.CENLOMVANDROID.fragments.HelpFragment;
import es.pelvarex.CENLOMVANDROID.fragments.MainFragment;

/**
 * Acts as its own listener for drawer item taps, Play Services connection events and location
 * changes, so all those callbacks run on this activity.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Both views are looked up in onCreate; the drawer is closed by back press, by any menu pick
     * and by the header logo.
     */
    NavigationView navView;
    DrawerLayout drawer;

    /**
     * Built in onCreate with the location API. getLastLocation and the settings check both use it,
     * and they run only from callbacks that follow connect().
     */
    GoogleApiClient googleApiClient;


    /**
     * Exposes the drawer and navigation view found in onCreate; both are null if called before
     * onCreate.
     */
    public DrawerLayout getDrawer() {
        return drawer;
    }

    public NavigationView getNavView() {
        return navView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // ACTIVITY MENU ANDROID

        drawer = findViewById(R.id.drawer_layout);
        navView = findViewById(R.id.nav_view);
        navView.setNavigationItemSelectedListener(this);

        // Runs on every onCreate and shows the same fragment that the nav_item_mapa entry shows.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, MainFragment.newInstance()).commit();


        // The close icon hides the legend panel; the legend menu entry in onNavigationItemSelected
        // makes it visible again.
        findViewById(R.id.ivCloseLeyenda).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.rlLeyenda).setVisibility(View.GONE);
            }
        });

        // The logo in drawer header 0 only closes the drawer.
        navView.getHeaderView(0).findViewById(R.id.imgLogoLateral).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawer(GravityCompat.START);
            }
        });

        // LOGICA DETERMINAR LA LOCALIZACION PROPIA
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build();
    }

    @Override
    protected void onStart() {
        // connect() returns at once, and onConnected fires later to start the location flow;
        // onStop disconnects the client while the activity is not visible.
        googleApiClient.connect();
        super.onStart();
    }

    @Override
    protected void onStop() {
        googleApiClient.disconnect();
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reacts to REQUEST_LOCATION, the code the permissions are asked with, and does not read
        // the grant results; startLocationListener checks the permissions again itself.
        if (requestCode == REQUEST_LOCATION)
            startLocationListener();
    }

    /**
     * These request codes tell the callbacks apart: 200 returns in onRequestPermissionsResult
     * after the permission prompt, and 300 returns in onActivityResult after the settings dialog.
     */
    private final int REQUEST_LOCATION = 200;
    private final int REQUEST_CHECK_SETTINGS = 300;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the settings-dialog result is handled; any other request code falls through and
        // does nothing.
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS:
                switch (resultCode) {
                    case RESULT_OK:
                        // The user accepted the settings change. As in the SUCCESS branch of
                        // startLocationListener, both permissions are requested only when neither
                        // is granted; otherwise any cached location is broadcast.
                        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                            ActivityCompat.requestPermissions(this,
                                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                                    REQUEST_LOCATION
                            );
                        else {
                            Location location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                            if (location != null)
                                sendLocationUpdate(location);
                        }
                        break;
                    // The user declined the change, so a toast is shown and no location is sent.
                    case RESULT_CANCELED:
                        Toast.makeText(this, "User does not update location setting", Toast.LENGTH_LONG).show();
                        break;
                }
        }
    }


    /**
     * Sends the fix as a broadcast Intent with the action "Location", carrying the Location under
     * the extra key "Location". A receiver must use that exact action string to get it.
     */
    private void sendLocationUpdate(Location location) {
        Log.i("Censos Locales Madrid", "onLocationChanged");
        Intent intent = new Intent("Location");
        intent.putExtra("Location", location);
        sendBroadcast(intent);
    }

    /**
     * Asks Play Services whether the device settings meet a balanced-power request, interval 10000
     * ms (10 s), fastest 5000 ms. The answer is handled in the callback. In this method the
     * request object is used only for this check.
     */
    private void startLocationListener() {
        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);

        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(@NonNull LocationSettingsResult locationSettingsResult) {
                final Status status = locationSettingsResult.getStatus();
                // SUCCESS means the settings are adequate. RESOLUTION_REQUIRED means the user can
                // fix them in a system dialog. SETTINGS_CHANGE_UNAVAILABLE leads to nothing.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // Permissions are asked for only when both fine and coarse are denied; if
                        // either is granted, the last location is read. The answer returns to
                        // onRequestPermissionsResult, which calls this method again.
                        if (ActivityCompat.checkSelfPermission(MainActivity.this,
                                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                                ActivityCompat.checkSelfPermission(MainActivity.this,
                                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                            ActivityCompat.requestPermissions(MainActivity.this,
                                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                                    REQUEST_LOCATION
                            );
                        else {
                            Location location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                            // getLastLocation returns null when no fix is cached, and then nothing
                            // is broadcast.
                            if (location != null)
                                sendLocationUpdate(location);
                        }
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // Shows the system settings dialog; its outcome arrives in
                            // onActivityResult with REQUEST_CHECK_SETTINGS.
                            status.startResolutionForResult(MainActivity.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                            // If the dialog cannot be launched, only a stack trace is printed and
                            // the location flow stops here.
                            e.printStackTrace();
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        break;
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only when the drawer is closed does it ask for
        // confirmation before finishing the activity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(R.string.main_dialog_close_app_title);
            alertDialogBuilder.setMessage(R.string.main_dialog_close_app_message);
            alertDialogBuilder.setPositiveButton(R.string.main_dialog_close_app_positive, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            // With a null listener, the negative button only dismisses the dialog.
            alertDialogBuilder.setNegativeButton(R.string.main_dialog_close_app_negative, null);
            alertDialogBuilder.show();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {


        // Handle navigation view item clicks here.
        drawer.closeDrawer(GravityCompat.START);

        // The NavigationView gets this as the return value, and true highlights the tapped item.
        // The map, help and valorar entries are marked selected. The legend entry only shows the
        // overlay and keeps the current highlight.
        boolean showItemAsSelected = false;

        int id = item.getItemId();
        if (id == R.id.nav_item_mapa) {
            this.getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, MainFragment.newInstance()).commit();
            showItemAsSelected = true;
        } else if (id == R.id.nav_item_ayuda) {
            this.getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, HelpFragment.newInstance()).commit();
            showItemAsSelected = true;
        } else if (id == R.id.nav_item_valorar) {
            showItemAsSelected = true;
        } else if (id == R.id.nav_item_leyenda) {
            findViewById(R.id.rlLeyenda).setVisibility(View.VISIBLE);
        }

        return showItemAsSelected;
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Runs after connect() succeeds. It broadcasts any cached location at once, then starts
        // the settings and permission chain, which can broadcast the last location a second time.
        Location location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
        if (location != null)
            sendLocationUpdate(location);
        startLocationListener();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onLocationChanged(Location location) {
        // Each fix delivered here goes out through the same broadcast as the last-known locations.
        sendLocationUpdate(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
}
