/*
 * Stand-in for the ArcGIS Runtime SDK's QueryTask on the census map service (stubs/, see README):
 * it queries the layer's table of ServiceDatabase with the caller's where clause as given, so a
 * clause naming an unknown field fails as the server's would. A query envelope keeps the features
 * whose point lies in it (CONTAINS, the one relationship the app asks for).
 */
package com.esri.core.tasks.query;

import android.database.Cursor;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.FeatureResult;
import com.esri.core.map.Graphic;
import com.esri.core.tasks.ServiceDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class QueryTask {
    private final String url;

    public QueryTask(String url) {
        this.url = url;
    }

    public FeatureResult execute(QueryParameters parameters) throws Exception {
        String sql = "SELECT * FROM layer" + url.substring(url.lastIndexOf('/') + 1) + " WHERE (" + parameters.getWhere() + ")";
        List<String> args = new ArrayList<>();
        if (parameters.getGeometry() != null) {
            Envelope envelope = (Envelope) parameters.getGeometry();
            sql += " AND x BETWEEN ? AND ? AND y BETWEEN ? AND ?";
            args.addAll(Arrays.asList(String.valueOf(envelope.getXMin()), String.valueOf(envelope.getXMax()),
                    String.valueOf(envelope.getYMin()), String.valueOf(envelope.getYMax())));
        }
        args.add(String.valueOf(parameters.getMaxFeatures()));
        List<String> outFields = Arrays.asList(parameters.getOutFields());

        List<Graphic> features = new ArrayList<>();
        try (Cursor cursor = ServiceDatabase.query(sql + " LIMIT ?", args.toArray(new String[0]))) {
            while (cursor.moveToNext()) {
                Map<String, Object> attributes = new LinkedHashMap<>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    String name = cursor.getColumnName(i);
                    if (!name.equals("x") && !name.equals("y") && (outFields.contains("*") || outFields.contains(name))) {
                        attributes.put(name, valueOf(cursor, i));
                    }
                }
                Point point = null;
                if (parameters.isReturnGeometry()) {
                    point = new Point(cursor.getDouble(cursor.getColumnIndexOrThrow("x")), cursor.getDouble(cursor.getColumnIndexOrThrow("y")));
                    if (parameters.getOutSpatialReference() != null) {
                        point = (Point) GeometryEngine.project(point, ServiceDatabase.SPATIAL_REFERENCE, parameters.getOutSpatialReference());
                    }
                }
                features.add(new Graphic(point, null, attributes));
            }
        }
        return new FeatureResult(features);
    }

    /** Answers on a thread of its own, as the server's answer arrives. */
    public void execute(final QueryParameters parameters, final CallbackListener<FeatureResult> callback) {
        new Thread(() -> {
            FeatureResult result;
            try {
                result = execute(parameters);
            } catch (Exception e) {
                callback.onError(e);
                return;
            }
            callback.onCallback(result);
        }).start();
    }

    private static Object valueOf(Cursor cursor, int column) {
        switch (cursor.getType(column)) {
            case Cursor.FIELD_TYPE_INTEGER:
                return cursor.getLong(column);
            case Cursor.FIELD_TYPE_FLOAT:
                return cursor.getDouble(column);
            case Cursor.FIELD_TYPE_STRING:
                return cursor.getString(column);
            default:
                return null;
        }
    }
}
