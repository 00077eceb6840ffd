/*
 * Stand-in for the ArcGIS Runtime SDK's GraphicsLayer: graphics by id (stubs/, see README).
 */
package com.esri.android.map;

import com.esri.core.map.Graphic;

import java.util.LinkedHashMap;
import java.util.Map;

public class GraphicsLayer extends Layer {
    private final Map<Integer, Graphic> graphics = new LinkedHashMap<>();
    private int nextId;

    public GraphicsLayer() {
        super(null, null);
    }

    /**
     * Stores graphics without drawing them, unlike the SDK layer, which renders each.
     */
    public int addGraphic(Graphic graphic) {
        graphics.put(nextId, graphic);
        return nextId++;
    }

    public Graphic getGraphic(int id) {
        return graphics.get(id);
    }

    public int[] getGraphicIDs() {
        int[] ids = new int[graphics.size()];
        int i = 0;
        for (int id : graphics.keySet()) {
            ids[i++] = id;
        }
        return ids;
    }

    public void removeAll() {
        graphics.clear();
    }
}
