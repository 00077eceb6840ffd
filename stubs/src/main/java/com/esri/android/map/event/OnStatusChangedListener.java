/*
 * Stand-in for the ArcGIS Runtime SDK's OnStatusChangedListener of a MapView (stubs/, see README).
 */
package com.esri.android.map.event;

public interface OnStatusChangedListener {
    enum STATUS {INITIALIZED}

    void onStatusChanged(Object source, STATUS status);
}
