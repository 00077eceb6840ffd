/*
 * Wraps an ArcGIS MapView showing a census of premises. It listens for broadcast location fixes,
 * adds three graphics layers once the map reports INITIALIZED, and turns single taps into a
 * spatial query whose matches go to the IArcGISMapHelperListener. The graphics layers stay null
 * until initialization, so the drawing, centering and filtering methods check them and do nothing
 * before then. recoverRotuloExtraData runs three blocking feature queries on a background task and
 * hands the non-empty collections to an IArcGISMapHelperExtraListener. The receiver registered in
 * the constructor stays registered until unregisterLocationReceiver is called.
 */
package es.pelvarex.CENLOMVANDROID.helpers;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.AsyncTask;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Toast;

import com.esri.android.map.GraphicsLayer;
import com.esri.android.map.MapOnTouchListener;
import com.esri.android.map.MapView;
import com.esri.android.map.ags.ArcGISDynamicMapServiceLayer;
import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.android.runtime.ArcGISRuntime;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.Feature;
import com.esri.core.map.FeatureResult;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.PictureMarkerSymbol;
import com.esri.core.symbol.SimpleMarkerSymbol;
import com.esri.core.tasks.SpatialRelationship;
import com.esri.core.tasks.query.QueryParameters;
import com.esri.core.tasks.query.QueryTask;

import es.pelvarex.CENLOMVANDROID.R;
import es.pelvarex.CENLOMVANDROID.objects.Epigrafe;
import es.pelvarex.CENLOMVANDROID.objects.Epigrafes;
import es.pelvarex.CENLOMVANDROID.objects.Licencia;
import es.pelvarex.CENLOMVANDROID.objects.Licencias;
import es.pelvarex.CENLOMVANDROID.objects.SearchResult;
import es.pelvarex.CENLOMVANDROID.objects.Terraza;
import es.pelvarex.CENLOMVANDROID.objects.Terrazas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ArcGISMapHelper {
    MapView mapView;
    Activity context;
    Location userLocation;
    /**
     * Becomes true on the first drawn fix, so the map centers itself on the user only once. Later
     * fixes just move the dot.
     */
    boolean isCenteredIntoUserLocation = false;
    GraphicsLayer locationLayer;
    GraphicsLayer localesTMPLayer;
    GraphicsLayer markerGraphicsLayer;
    BroadcastReceiver locationReceiver;
    /**
     * Optional and set through the setter, so it may be null; tap results are delivered only when
     * it is set.
     */
    private IArcGISMapHelperListener iArcGISMapHelperListener;

    public void setiArcGISMapHelperListener(IArcGISMapHelperListener iArcGISMapHelperListener){
        this.iArcGISMapHelperListener = iArcGISMapHelperListener;
    }

    /**
     * The activity supplies resources and toasts, registers the receiver and provides
     * runOnUiThread for tap results, so it must outlive this helper's callbacks.
     */
    public ArcGISMapHelper(Activity context, MapView mapView){
        this.context = context;
        this.mapView = mapView;

        ArcGISRuntime.setClientId("YOUR_CLIENT_ID");  // REGISTER AT ARCGIS DEVELOPERS && CREATE AN APPLICATION IN ORDER TO GET AN ID
        initialize();
    }

    private void initialize(){
        // The receiver expects a Location parcelable under the extra "Location". It can fire
        // before the map is INITIALIZED; then drawUserLocation does nothing, and the stored fix is
        // drawn once initialization calls it. unregisterLocationReceiver releases it.
        context.registerReceiver(locationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.i("Censos Locales Madrid", "onLocationChanged > ArcGISMapHelper > onReceive");
                userLocation = intent.getParcelableExtra("Location");
                drawUserLocation();
            }
        },new IntentFilter("Location"));

        this.mapView.setOnStatusChangedListener(new OnStatusChangedListener() {
            @Override
            public void onStatusChanged(Object o, STATUS status) {
                // The three layers are created only here, so before this status every method that
                // guards on them does nothing.
                if(status == STATUS.INITIALIZED){
                    locationLayer = new GraphicsLayer();
                    mapView.addLayer(locationLayer);

                    localesTMPLayer = new GraphicsLayer();
                    mapView.addLayer(localesTMPLayer);

                    markerGraphicsLayer = new GraphicsLayer();
                    mapView.addLayer(markerGraphicsLayer);

                    // SET UP THE REAL MAX EXTENT OF THE MAP
                    Envelope maxExtent = new Envelope(419000, 4462000, 460000, 4500000);
                    mapView.setMaxExtent(maxExtent);
                    // Draws any fix that arrived before initialization, because the receiver's
                    // earlier call was skipped while locationLayer was null.
                    drawUserLocation();
                }
            }
        });
        this.mapView.setOnTouchListener(new MapOnTouchListener(context, mapView) {
            @Override
            public boolean onSingleTap(MotionEvent e) {
                // Converts screen pixels into map coordinates in the map's spatial reference,
                // which the query envelope relies on.
                Point userTappedPoint = mapView.toMapPoint(e.getX(), e.getY());
                identifyUserTappedRotulo(userTappedPoint);

                return super.onSingleTap(e);
            }
        });
    }

    /**
     * Needs both an initialized layer and a stored fix. Clearing the layer first keeps only the
     * latest position on screen.
     */
    private void drawUserLocation(){
        if(locationLayer != null && userLocation != null) {
            locationLayer.removeAll();

            SimpleMarkerSymbol simpleMarkerSymbol = new SimpleMarkerSymbol(ContextCompat.getColor(context, R.color.colorBlueLight), 20, SimpleMarkerSymbol.STYLE.CIRCLE);
            Point point = new Point(userLocation.getLongitude(), userLocation.getLatitude());
            // The fix is WGS84 longitude/latitude (wkid 4326), passed as x then y, and is
            // projected into the map's reference so it lines up with the extent and the service
            // layers.
            Point userLocationPoint = (Point) GeometryEngine.project(point, SpatialReference.create(4326), mapView.getSpatialReference());
            locationLayer.addGraphic(new Graphic(userLocationPoint, simpleMarkerSymbol));

            if(!isCenteredIntoUserLocation){
                isCenteredIntoUserLocation = true;
                ArrayList<Point> userLocationPoints = new ArrayList<Point>(); userLocationPoints.add(userLocationPoint);
                // drawMarker is false, so this only centers; it still clears any markers already
                // drawn.
                centerIntoLocation(userLocationPoints, false);
            }
        }
    }

    /**
     * Centers only on the first point, at scale 2000, and only if the point lies in the max
     * extent; otherwise it shows a toast. Markers are drawn for every point either way. locations
     * must not be empty, or get(0) throws, and nothing happens before initialization.
     */
    public void centerIntoLocation(List<Point> locations, boolean drawMarker){
        if(markerGraphicsLayer != null) {
            markerGraphicsLayer.removeAll();

            if(mapView.getMaxExtent().contains(locations.get(0))) {
                mapView.centerAt(locations.get(0), true);
                mapView.setScale(2000, true);
            }
            else {
                Toast.makeText(context, R.string.searchHelper_directionOutOfBounds, Toast.LENGTH_SHORT).show();
            }

            if(drawMarker){
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.direccion_local_listado_icon);
                PictureMarkerSymbol pictureMarkerSymbol = new PictureMarkerSymbol(drawable);
                // Shifts the symbol vertically by half the drawable's intrinsic height; for
                // example, a 48-pixel icon moves 24, so an edge of the icon marks the location
                // instead of its center.
                pictureMarkerSymbol.setOffsetY(drawable.getIntrinsicHeight() / 2);

                for(Point location : locations) {
                    markerGraphicsLayer.addGraphic(new Graphic(location, pictureMarkerSymbol));
                }
            }
        }
    }

    /**
     * Android throws IllegalArgumentException if this is called again after the receiver is
     * already unregistered.
     */
    public void unregisterLocationReceiver(){
        context.unregisterReceiver(locationReceiver);
    }

    /**
     * Only valid after initialization, since markerGraphicsLayer is null until then.
     */
    public void clearGraphics(){
        markerGraphicsLayer.removeAll();
    }

    /**
     * locationLayer serves as the sign that the map is initialized. The census service layer is
     * found by its URL and cast, so it must already be on the map. seccion must not be null.
     */
    public void applySectionFilter(String seccion){
        if(locationLayer != null){
            ArcGISDynamicMapServiceLayer censoLocalesLayer = (ArcGISDynamicMapServiceLayer) mapView.getLayerByURL("http://sigma.pelvarex.es/arcgis/rest/services/CENLOC/Censo_Locales/MapServer");

            // "%" removes every layer definition and shows all sections. Any other value limits
            // sublayer 0 to that section; for example, A'B becomes Secciones = 'A''B'.
            if(!seccion.equals("%")) {
                HashMap<Integer, String> layerDefs = new HashMap<>();
                layerDefs.put(0, "Secciones = '" + escapeQuotes(seccion) + "'");
                censoLocalesLayer.setLayerDefinitions(layerDefs);
                censoLocalesLayer.refresh();
            }
            else {
                censoLocalesLayer.setLayerDefinitions(null);
                censoLocalesLayer.refresh();
            }
        }
    }

    /**
     * ESCAPES SINGLE QUOTES FOR USE INSIDE A QUOTED WHERE CLAUSE LITERAL
     */
    private static String escapeQuotes(String value) {
        // Doubles each single quote, so the value stays one string literal inside the where
        // clause.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Builds two filters for the same premises, matching ID__Local for epigrafes and LOCAL for
     * licencias. Neither returns geometry, and both ask for all fields.
     */
    public void recoverRotuloExtraData(String idLocal, final IArcGISMapHelperExtraListener iArcGISMapHelperExtraListener) {
        QueryParameters epigrafesQueryParameters = new QueryParameters();
        epigrafesQueryParameters.setReturnGeometry(false);
        epigrafesQueryParameters.setOutFields(new String[]{"*"});
        epigrafesQueryParameters.setWhere("ID__Local = '" + escapeQuotes(idLocal) + "'");

        QueryParameters licenciasQueryParameters = new QueryParameters();
        licenciasQueryParameters.setReturnGeometry(false);
        licenciasQueryParameters.setOutFields(new String[]{"*"});
        licenciasQueryParameters.setWhere("LOCAL = '" + escapeQuotes(idLocal) + "'");

        RotuloExtrasAsyncTask rotuloExtrasAsyncTask = new RotuloExtrasAsyncTask(iArcGISMapHelperExtraListener);
        // The order matters, because doInBackground reads params[0] as the epigrafes filter and
        // params[1] as the licencias filter.
        rotuloExtrasAsyncTask.execute(epigrafesQueryParameters, licenciasQueryParameters);
    }

    /**
     * Redraws the stored fix first so the layer is current; that first draw may already center the
     * map. Then it centers on the layer's first graphic, or on the extent's center when that
     * graphic falls outside the extent. A toast is shown when no fix has been drawn.
     */
    public void centerIntoCurrentLocation() {
        drawUserLocation();

        if(locationLayer != null) {
            if(locationLayer.getGraphicIDs() != null && locationLayer.getGraphicIDs().length > 0) {
                Point locationPoint = (Point) locationLayer.getGraphic(locationLayer.getGraphicIDs()[0]).getGeometry();
                if(mapView.getMaxExtent().contains(locationPoint)) {
                    mapView.centerAt(locationPoint, true);
                    mapView.setScale(2000, true);
                }
                else {
                    mapView.centerAt(mapView.getMaxExtent().getCenter(), true);
                    mapView.setScale(2000, true);
                }
            }
            else {
                Toast.makeText(context, R.string.toast_locationNotFound, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /***
     * MAP HELPER LISTENER
     */
    public interface IArcGISMapHelperListener {
        /**
         * Called on the UI thread with the tapped features; the query caps them at one.
         */
        void IArcGISMapHelperListener_OnRotuloSelected(List<SearchResult> searchResults);
    }

    /**
     * ASYNC TASK PARA RECUPERAR LOS EXTRADATOS DEL LOCAL SELECCIONADO POR EL USUARIO
     */
    private class RotuloExtrasAsyncTask extends AsyncTask<QueryParameters, Void, List<Object>> {
        /**
         * Set by the constructor and may be null, in which case the results are dropped.
         */
        private IArcGISMapHelperExtraListener iArcGISMapHelperExtraListener;

        Epigrafes epigrafes;
        Licencias licencias;
        Terrazas terrazas;

        public RotuloExtrasAsyncTask(IArcGISMapHelperExtraListener iArcGISMapHelperExtraListener){ this.iArcGISMapHelperExtraListener = iArcGISMapHelperExtraListener; }

        @Override
        protected List<Object> doInBackground(QueryParameters... params) {
            List<Object> resultado = new ArrayList<Object>();

            try {
                ///// EPIGRAFES
                QueryTask epigrafesQueryTask = new QueryTask("http://sigma.pelvarex.es/arcgis/rest/services/CENLOC/Censo_Locales/MapServer/1");
                // The execute call blocks, which is why this runs in doInBackground.
                FeatureResult epigrafesResult = epigrafesQueryTask.execute(params[0]);

                if (epigrafesResult != null && epigrafesResult.featureCount() > 0) {
                    epigrafes = new Epigrafes();

                    // FeatureResult iterates as Object, so each element is cast to Feature.
                    for (Object elemento : epigrafesResult) {
                        Feature feature = (Feature) elemento;
                        epigrafes.getEpigrafesList().add(new Epigrafe(feature));
                    }

                    resultado.add(epigrafes);
                }

                ///// LICENCIAS
                QueryTask licenciasQueryTask = new QueryTask("http://sigma.pelvarex.es/arcgis/rest/services/CENLOC/Censo_Locales/MapServer/3");
                FeatureResult licenciasResult = licenciasQueryTask.execute(params[1]);

                if (licenciasResult != null && licenciasResult.featureCount() > 0) {
                    licencias = new Licencias();

                    for (Object elemento : licenciasResult) {
                        Feature feature = (Feature) elemento;
                        licencias.getLicenciasList().add(new Licencia(feature));
                    }

                    resultado.add(licencias);
                }

                ///// TERRAZAS
                QueryTask terrazasQueryTask = new QueryTask("http://sigma.pelvarex.es/arcgis/rest/services/CENLOC/Censo_Locales/MapServer/4");
                // Reuses params[1], the LOCAL filter built for licencias, against sublayer 4.
                FeatureResult terrazasResult = terrazasQueryTask.execute(params[1]);

                if(terrazasResult != null && terrazasResult.featureCount() > 0) {
                    terrazas = new Terrazas();

                    for (Object elemento : terrazasResult) {
                        Feature feature = (Feature) elemento;
                        terrazas.getTerrazasList().add(new Terraza(feature));
                    }

                    resultado.add(terrazas);
                }
            }
            catch (Exception ex){
                ex.printStackTrace();
                resultado = null;
            }

            return resultado;
        }

        @Override
        protected void onPostExecute(List<Object> result) {
            super.onPostExecute(result);

            // onPostExecute runs on the UI thread. A null result means one of the queries threw.
            if(iArcGISMapHelperExtraListener != null){ iArcGISMapHelperExtraListener.IArcGISMapHelperExtraListener__OnExtraDataRetrieved(result); }
        }
    }

    /**
     * MAP HELPER EXTRA LISTENER
     */
    public interface IArcGISMapHelperExtraListener{ void IArcGISMapHelperExtraListener__OnExtraDataRetrieved(List<Object> extraDataRetrieved); }

    /**
     * MAP HELPER TOUCH
     */
    private void identifyUserTappedRotulo(Point userTappedPoint){
        if(userTappedPoint != null){
            QueryTask queryTask = new QueryTask("http://sigma.pelvarex.es/arcgis/rest/services/CENLOC/Censo_Locales/MapServer/0");
            QueryParameters queryParameters = new QueryParameters();
            queryParameters.setMaxFeatures(1);
            // The where clause "1 = 1" matches every row, so only the spatial filter picks the
            // feature.
            queryParameters.setWhere("1 = 1");
            queryParameters.setReturnGeometry(true);
            queryParameters.setOutFields(new String[]{"*"});
            // Results come back in the map's own reference, so the returned point can be used
            // directly for centering.
            queryParameters.setOutSpatialReference(mapView.getSpatialReference());
            Envelope queryEnvelope = new Envelope(userTappedPoint, 10, 10);
            queryParameters.setGeometry(queryEnvelope);
            queryParameters.setSpatialRelationship(SpatialRelationship.CONTAINS);

            // The callback runs off the UI thread, which is why the listener call is posted with
            // runOnUiThread.
            queryTask.execute(queryParameters, new CallbackListener<FeatureResult>() {
                @Override
                public void onCallback(FeatureResult featureResult) {
                    // An empty or null result notifies nobody, so a tap away from any premises
                    // does nothing visible.
                    if(featureResult != null && featureResult.featureCount() > 0) {
                        ArrayList<SearchResult> searchResults = new ArrayList<>();

                        for (Object elemento : featureResult) {
                            Feature feature = (Feature)elemento;
                            SearchResult searchResult = new SearchResult();
                            // Reads the Rotulo attribute as a String and the geometry as a Point,
                            // so sublayer 0 is expected to hold point features.
                            searchResult.setText((String)feature.getAttributeValue("Rotulo"));
                            searchResult.setGeometry((Point)feature.getGeometry());
                            searchResult.setAttributes(feature.getAttributes());
                            searchResults.add(searchResult);
                        }

                        if (iArcGISMapHelperListener != null) {
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    iArcGISMapHelperListener.IArcGISMapHelperListener_OnRotuloSelected(searchResults);
                                }
                            });
                        }
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    // Errors are only printed, and the listener hears nothing.
                    throwable.printStackTrace();
                }
            });
        }
    }
}
