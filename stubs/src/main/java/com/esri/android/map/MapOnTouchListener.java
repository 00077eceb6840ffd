/*
 * Stand-in for the ArcGIS Runtime SDK's MapOnTouchListener (stubs/, see README): it hands a tap on
 * the map to onSingleTap.
 */
package com.esri.android.map;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class MapOnTouchListener implements View.OnTouchListener {
    private final GestureDetector gestureDetector;

    public MapOnTouchListener(Context context, MapView mapView) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return onSingleTap(e);
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }

    public boolean onSingleTap(MotionEvent e) {
        return false;
    }
}
