/*
 * Stand-in for the ArcGIS Runtime SDK's Locator on the city's geocoder (stubs/, see README): it
 * answers from the table direcciones of ServiceDatabase, the addresses that contain the text.
 */
package com.esri.core.tasks.geocode;

import android.database.Cursor;

import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.tasks.ServiceDatabase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Locator {
    private Locator() {
    }

    /**
     * The URL is ignored: every locator answers from the local table, not the online geocoder.
     */
    public static Locator createOnlineLocator(String url) {
        return new Locator();
    }

    public List<LocatorSuggestionResult> suggest(LocatorSuggestionParameters parameters) throws IOException {
        List<LocatorSuggestionResult> results = new ArrayList<>();
        try (Cursor cursor = addressesContaining(parameters.getText(), parameters.getMaxSuggestions())) {
            while (cursor.moveToNext()) {
                results.add(new LocatorSuggestionResult(cursor.getString(0)));
            }
        }
        return results;
    }

    public List<LocatorGeocodeResult> find(LocatorFindParameters parameters) throws IOException {
        SpatialReference outSR = parameters.getOutSR() != null ? parameters.getOutSR() : ServiceDatabase.SPATIAL_REFERENCE;
        List<LocatorGeocodeResult> results = new ArrayList<>();
        try (Cursor cursor = addressesContaining(parameters.getText(), parameters.getMaxLocations())) {
            while (cursor.moveToNext()) {
                Point location = (Point) GeometryEngine.project(new Point(cursor.getDouble(1), cursor.getDouble(2)), ServiceDatabase.SPATIAL_REFERENCE, outSR);
                results.add(new LocatorGeocodeResult(cursor.getString(0), location, outSR));
            }
        }
        return results;
    }

    private static Cursor addressesContaining(String text, int max) throws IOException {
        // A plain SQL LIKE substring match; with the default max of 0, LIMIT 0 returns no rows.
        return ServiceDatabase.query("SELECT direccion, x, y FROM direcciones WHERE direccion LIKE ? LIMIT ?", "%" + text + "%", String.valueOf(max));
    }
}
