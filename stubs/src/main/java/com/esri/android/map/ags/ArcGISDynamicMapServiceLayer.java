/*
 * Stand-in for the ArcGIS Runtime SDK's ArcGISDynamicMapServiceLayer (stubs/, see README): it keeps
 * the service's URL and layer definitions; the census service it shows is in EPSG 25830.
 */
package com.esri.android.map.ags;

import com.esri.android.map.Layer;
import com.esri.core.tasks.ServiceDatabase;

import java.util.Map;

public class ArcGISDynamicMapServiceLayer extends Layer {
    private Map<Integer, String> layerDefinitions;

    public ArcGISDynamicMapServiceLayer(String url) {
        super(url, ServiceDatabase.SPATIAL_REFERENCE);
    }

    public Map<Integer, String> getLayerDefinitions() {
        return layerDefinitions;
    }

    public void setLayerDefinitions(Map<Integer, String> layerDefinitions) {
        this.layerDefinitions = layerDefinitions;
    }

    /** A real layer asks the server for a new image; the stand-in draws none. */
    public void refresh() {
    }
}
