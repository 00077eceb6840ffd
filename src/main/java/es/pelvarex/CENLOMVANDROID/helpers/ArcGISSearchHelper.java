/*
 * Drives a map search bar with two modes: business names (ROTULO) are looked up in a feature
 * layer, and addresses (DIRECCION) are suggested by an online geocoder. Each text change of three
 * or more characters starts an AsyncTask for the current mode and cancels the previous task of
 * that kind. Results become SearchResult rows in the list view. A tap either hands a business
 * result straight to the listener, or first geocodes the chosen address and then passes on the
 * point. The mode flag, the two stored tasks and the views are shared state used from the UI
 * thread.
 */
package es.pelvarex.CENLOMVANDROID.helpers;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.map.Feature;
import com.esri.core.map.FeatureResult;
import com.esri.core.tasks.geocode.Locator;
import com.esri.core.tasks.geocode.LocatorFindParameters;
import com.esri.core.tasks.geocode.LocatorGeocodeResult;
import com.esri.core.tasks.geocode.LocatorSuggestionParameters;
import com.esri.core.tasks.geocode.LocatorSuggestionResult;
import com.esri.core.tasks.query.QueryParameters;
import com.esri.core.tasks.query.QueryTask;

import es.pelvarex.CENLOMVANDROID.R;
import es.pelvarex.CENLOMVANDROID.adapters.SearchResultsArrayAdapter;
import es.pelvarex.CENLOMVANDROID.objects.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class ArcGISSearchHelper {

    /**
     * ROTULO runs a LIKE query on business names in the feature layer; DIRECCION asks the geocoder
     * for address suggestions.
     */
    public enum ButtonMap_Mode {ROTULO, DIRECCION}

    /**
     * Receives the final choice: for an address, a geocoded point with its spatial reference; for
     * a business, the whole SearchResult with geometry and attributes.
     */
    public interface IArcGISSearchHelperListener {
        void OnArcGISSearchHelperListener_RequestDireccion(Point point, SpatialReference spatialReference);
        void OnArcGISSearchHelperListener_RequestRotulo(SearchResult searchResult);
    }

    Activity context;
    ButtonMap_Mode buttonMapMode;
    /**
     * Used as the output reference when an address is geocoded, so the returned point arrives in
     * map coordinates.
     */
    SpatialReference mapViewSpatialReference;
    /**
     * Kept so that a newer query or a short text can cancel the request still in flight; a
     * cancelled AsyncTask runs onCancelled instead of onPostExecute, so its stale results never
     * reach the list.
     */
    LocatorSuggestTask locatorSuggestTask;
    SearchRotuloTask searchRotuloTask;
    /**
     * May stay null; every callback checks it and drops the selection when it is unset.
     */
    private IArcGISSearchHelperListener iArcGISSearchHelperListener;

    ImageView searchModeButton;
    EditText searchField;
    ListView searchListView;
    View searchContainer;

    public void setiArcGISSearchHelperListener(IArcGISSearchHelperListener iArcGISSearchHelperListener) {
        this.iArcGISSearchHelperListener = iArcGISSearchHelperListener;
    }

    /**
     * All views must already exist, because initialize wires their listeners at once and the
     * helper is live as soon as it is built.
     */
    public ArcGISSearchHelper(Activity context, SpatialReference mapViewSpatialReference, ImageView searchModeButton, EditText searchField, ListView searchListView, View searchContainer) {
        this.context = context;
        this.mapViewSpatialReference = mapViewSpatialReference;
        this.searchModeButton = searchModeButton;
        this.searchField = searchField;
        this.searchListView = searchListView;
        this.searchContainer = searchContainer;

        initialize();
    }

    private void initialize(){
        //Establecemos el modo de trabajo inicial e inicializamos el boton para cambiar de modo
        buttonMapMode = ButtonMap_Mode.ROTULO;
        // Switching mode only changes the icon and the hint; results already shown are not
        // refreshed until the text changes again.
        searchModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //itercambiamos el modo de trabajo
                if(buttonMapMode == ButtonMap_Mode.ROTULO) {
                    buttonMapMode = ButtonMap_Mode.DIRECCION;
                    searchModeButton.setImageResource(R.drawable.mapa_header_swicht_direcciones);
                    searchField.setHint(R.string.placeholderHeader_direccion);
                } else {
                    buttonMapMode = ButtonMap_Mode.ROTULO;
                    searchModeButton.setImageResource(R.drawable.mapa_header_swicht_locales);
                    searchField.setHint(R.string.placeholderHeader_rotulo);
                }
            }
        });

        //Establecemos el TextChangedListener para el Header (busqueda)
        searchField.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Under 3 characters the list is cleared and hidden without any query, and a pending
            // search is cancelled. Every change that leaves 3 or more characters starts a new search.
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Check if we need to show the suggestions list or hide it
                if (s.length() >= 3) {
                    // Show locations suggestion list
                    searchContainer.setVisibility(View.VISIBLE);
                    // Perform text search for results
                    performSearch(s.toString());
                } else {
                    // Otherwise hide the suggestions list
                    if(searchRotuloTask != null)searchRotuloTask.cancel(true);
                    if(locatorSuggestTask != null)locatorSuggestTask.cancel(true);
                    hideSearchResults();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //cerramos el teclado
                InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the soft keyboard so the map is visible after a pick.
                imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);

                // The adapter is always the SearchResultsArrayAdapter set by showSearchResults; it
                // must be read before hideSearchResults sets it to null.
                SearchResult searchResult = ((SearchResultsArrayAdapter)searchListView.getAdapter()).getItem(i);
                hideSearchResults();

                // Only business results carry geometry; address suggestions are built with null
                // geometry, and that null is what selects the geocoding path.
                if(searchResult.getGeometry() != null){
                    //NAVEGAR A POSICION y SELECCIONAR ROTULO
                    if(iArcGISSearchHelperListener != null) {
                        iArcGISSearchHelperListener.OnArcGISSearchHelperListener_RequestRotulo(searchResult);
                    }
                }else {
                    //NAVEGAR A POSICION (ROTULO == null)
                    Log.i("Censos Locales Madrid", "Localizando posición GPS de la dirección: " + searchResult.getText());

                    LocatorFindParameters parameters = new LocatorFindParameters(searchResult.getText());
                    parameters.setOutSR(mapViewSpatialReference);
                    // Only the best match is requested, since LocatorTask uses just the first
                    // result.
                    parameters.setMaxLocations(1);
                    parameters.setSourceCountry("ESP");
                    // This task is not stored, so clearing the field below does not cancel it.
                    new LocatorTask().execute(parameters);
                }

                // Clearing the field fires onTextChanged with length 0, which cancels pending
                // searches and hides the list again.
                searchField.setText("");
            }
        });
    }

    /**
     * Runs on every qualifying keystroke: typing "abcd" starts a search at "abc", and that search
     * is cancelled when "abcd" starts its own.
     */
    private void performSearch(String text){
        Log.i("Censos Locales Madrid", "ArcGISSearchHelper > performSearch with text:" + text);

        if(buttonMapMode == ButtonMap_Mode.ROTULO){
            Log.i("Censos Locales Madrid", "Lanzando busqueda por Local");

            if(searchRotuloTask != null)searchRotuloTask.cancel(true);
            searchRotuloTask = new SearchRotuloTask();
            searchRotuloTask.execute(text);
        }else {
            Log.i("Censos Locales Madrid", "Lanzando busqueda por Direcciones");

            LocatorSuggestionParameters parameters = new LocatorSuggestionParameters(text);
            parameters.setCountryCode("ESP");
            parameters.setMaxSuggestions(10);

            if(locatorSuggestTask != null)locatorSuggestTask.cancel(true);
            locatorSuggestTask = new LocatorSuggestTask();
            locatorSuggestTask.execute(parameters);
        }
    }

    private void hideSearchResults(){
        // Dropping the adapter empties the list, so an old row cannot be tapped while the list is
        // hidden.
        searchListView.setAdapter(null);
        searchContainer.setVisibility(View.GONE);
    }

    /**
     * Builds a new adapter over the given list each time instead of updating the old one, then
     * posts the change to the UI thread.
     */
    private void showSearchResults(final List<SearchResult> searchResults){
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SearchResultsArrayAdapter searchResultsArrayAdapter = new SearchResultsArrayAdapter(context, 0, searchResults);
                searchListView.setAdapter(searchResultsArrayAdapter);
                searchContainer.setVisibility(View.VISIBLE);
            }
        });
    }

    private class SearchRotuloTask extends AsyncTask<String, Void, FeatureResult> {

        @Override
        protected FeatureResult doInBackground(String... params) {
            FeatureResult featureResult = null;

            QueryTask queryTask = new QueryTask("http://sigma.pelvarex.es/arcgis/rest/services/CENLOC/Censo_Locales/MapServer/0");

            QueryParameters queryParameters = new QueryParameters();
            queryParameters.setReturnGeometry(true);
            queryParameters.setOutFields(new String[] { "*" });
            // Escape single quotes so the text stays inside the SQL literal
            queryParameters.setWhere("Rotulo LIKE '%" + params[0].replace("'", "''") + "%'");
            // At most 40 features come back, so a broad term shows only the first 40 the server
            // returns.
            queryParameters.setMaxFeatures(40);

            // Any failure is logged and leaves a null result, which onPostExecute treats the same
            // as no matches.
            try {
                featureResult = queryTask.execute(queryParameters);
            }catch (Exception e) {
                e.printStackTrace();
            }

            return featureResult;
        }

        @Override
        protected void onPostExecute(FeatureResult featureResult) {
            super.onPostExecute(featureResult);
            List<SearchResult> searchResults = new ArrayList<>();

            if(featureResult != null && featureResult.featureCount() > 0) {
                for (Object elemento: featureResult) {
                    Feature feature = (Feature)elemento;

                    SearchResult searchResult = new SearchResult();
                    // Row text joins the name and the address, for example "Bar Sol, Calle Mayor
                    // 1"; a missing attribute prints as null through String.format.
                    searchResult.setText(String.format("%s, %s", feature.getAttributeValue("Rotulo"), feature.getAttributeValue("DIRECCION")));
                    // The cast assumes the layer holds point geometry.
                    searchResult.setGeometry((Point)feature.getGeometry());
                    // The full attribute map goes along with the result, because the detail item
                    // is later built from it.
                    searchResult.setAttributes(feature.getAttributes());

                    searchResults.add(searchResult);
                }

                showSearchResults(searchResults);
            }else {
                // An empty or failed query hides the list rather than showing an empty one.
                hideSearchResults();
            }
        }
    }

    private class LocatorSuggestTask extends AsyncTask<LocatorSuggestionParameters, Void, List<LocatorSuggestionResult>> {

        @Override
        protected List<LocatorSuggestionResult> doInBackground(LocatorSuggestionParameters... params) {
            List<LocatorSuggestionResult> results = null;

            // Same geocoding endpoint as LocatorTask, created anew for each request.
            String geocodeUrl = "http://www-2.munimadrid.es/SIGMA_WRGEOCODE/rest/geocoding";
            Locator locator = Locator.createOnlineLocator(geocodeUrl);
            try {
                // Returns up to 10 suggestions limited to Spain, as set by the parameters built in
                // performSearch.
                results = locator.suggest(params[0]);
            }catch (Exception e) {
                e.printStackTrace();
            }

            return results;
        }

        @Override
        protected void onPostExecute(List<LocatorSuggestionResult> locatorSuggestionResults) {
            super.onPostExecute(locatorSuggestionResults);

            if(locatorSuggestionResults != null && locatorSuggestionResults.size() > 0) {
                List<SearchResult> searchResults = new ArrayList<>();

                for (LocatorSuggestionResult result: locatorSuggestionResults) {
                    SearchResult searchResult = new SearchResult();
                    searchResult.setText(result.getText());
                    // Null geometry marks this row as an address that must be geocoded when
                    // tapped.
                    searchResult.setGeometry(null);

                    searchResults.add(searchResult);
                }

                showSearchResults(searchResults);
            }else {
                hideSearchResults();
            }
        }
    }

    private class LocatorTask extends AsyncTask<LocatorFindParameters, Void, List<LocatorGeocodeResult>> {

        @Override
        protected List<LocatorGeocodeResult> doInBackground(LocatorFindParameters... params) {
            List<LocatorGeocodeResult> results = null;

            String geocodeUrl = "http://www-2.munimadrid.es/SIGMA_WRGEOCODE/rest/geocoding";
            Locator locator = Locator.createOnlineLocator(geocodeUrl);
            try {
                results = locator.find(params[0]);
            }catch (Exception e) {
                e.printStackTrace();
            }

            return results;
        }

        @Override
        protected void onPostExecute(List<LocatorGeocodeResult> locatorGeocodeResults) {
            super.onPostExecute(locatorGeocodeResults);

            if(locatorGeocodeResults != null && locatorGeocodeResults.size() > 0) {
                // Only the first candidate is used; its location and spatial reference go to the
                // listener.
                Log.i("Censos Locales Madrid", "Posición GPS localizada para " + locatorGeocodeResults.get(0).getAddress());

                if(iArcGISSearchHelperListener != null) {
                    iArcGISSearchHelperListener.OnArcGISSearchHelperListener_RequestDireccion(locatorGeocodeResults.get(0).getLocation(), locatorGeocodeResults.get(0).getSpatialreference());
                }
            }else {
                // When nothing is found the list stays hidden, as it already is after the tap, and
                // the listener is not called.
                hideSearchResults();
            }
        }
    }
}
