/*
 * Builds the map screen and routes events between the map helper, the search helper and the detail
 * panels. A tap on the map reaches IArcGISMapHelperListener_OnRotuloSelected, which fills the list
 * of premises. Choosing a row there, or a premises from search, goes through showRotuloDetail,
 * which stores selectedRotulo and shows the detail. The detail's button asks the map helper for
 * extra data keyed by that premises' ID__Local, and the answer fills the extras list. Address
 * results are projected into the map's spatial reference before centring, and the section spinner
 * hands a key per position to the map helper as a filter.
 */
package es.pelvarex.CENLOMVANDROID.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.esri.android.map.MapView;
import com.esri.android.map.ags.ArcGISDynamicMapServiceLayer;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;

import es.pelvarex.CENLOMVANDROID.R;
import es.pelvarex.CENLOMVANDROID.activities.MainActivity;
import es.pelvarex.CENLOMVANDROID.adapters.RotuloDetailExpandableAdapter;
import es.pelvarex.CENLOMVANDROID.adapters.RotuloExtrasExpandableAdapter;
import es.pelvarex.CENLOMVANDROID.adapters.RotuloResumeArrayAdapter;
import es.pelvarex.CENLOMVANDROID.extras.SectionsList;
import es.pelvarex.CENLOMVANDROID.helpers.ArcGISMapHelper;
import es.pelvarex.CENLOMVANDROID.helpers.ArcGISSearchHelper;
import es.pelvarex.CENLOMVANDROID.objects.RotuloDetailExpandableItem;
import es.pelvarex.CENLOMVANDROID.objects.SearchResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The map screen: the census layer on a MapView, the search header, the section filter, the list
 * of tapped premises and the detail of the chosen one with its licences, activities and terraces.
 */
public class MainFragment extends Fragment implements ArcGISMapHelper.IArcGISMapHelperListener,
        ArcGISMapHelper.IArcGISMapHelperExtraListener, ArcGISSearchHelper.IArcGISSearchHelperListener,
        RotuloDetailExpandableAdapter.ILocalDetailExpandableAdapterListener {

    /**
     * These views and the helper are set in onCreateView, and every callback below uses them, so
     * none of them may run before the view exists.
     */
    MapView mapView;
    ArcGISMapHelper arcGISMapHelper;
    ListView lvRotulos;
    View llDetalle;
    ExpandableListView elvDetalle;
    ExpandableListView elvExtras;
    /**
     * Set by showRotuloDetail and read by onLicenciasEpigrafesTerrazasClick, so extra data can
     * only be asked for once a detail has been shown.
     */
    SearchResult selectedRotulo;

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);

        mapView = view.findViewById(R.id.mapView);
        // The census layer is added before any other, so it is the map's bottom layer at index 0,
        // under the graphics layers the helper works with.
        mapView.addLayer(new ArcGISDynamicMapServiceLayer("http://sigma.pelvarex.es/arcgis/rest/services/CENLOC/Censo_Locales/MapServer"));
        arcGISMapHelper = new ArcGISMapHelper(getActivity(), mapView);
        arcGISMapHelper.setiArcGISMapHelperListener(this);

        // The search helper gets the map's spatial reference and its header views at build time.
        // It is kept only as a local, so its listener registration is what ties its results back
        // to this fragment.
        ArcGISSearchHelper arcGISSearchHelper = new ArcGISSearchHelper(getActivity(), mapView.getSpatialReference(),
                view.findViewById(R.id.ivSearchMode), view.findViewById(R.id.etSearch),
                view.findViewById(R.id.lvSearchResults), view.findViewById(R.id.flSearchResults));
        arcGISSearchHelper.setiArcGISSearchHelperListener(this);

        lvRotulos = view.findViewById(R.id.lvRotulos);
        lvRotulos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
                // The tapped list is hidden before the detail opens, so the two are not on screen
                // together after a choice.
                lvRotulos.setVisibility(View.GONE);
                showRotuloDetail((SearchResult) adapterView.getItemAtPosition(position));
            }
        });

        llDetalle = view.findViewById(R.id.llDetalle);
        elvDetalle = view.findViewById(R.id.elvDetalle);
        elvExtras = view.findViewById(R.id.elvExtras);
        view.findViewById(R.id.btnCerrarDetalle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing hides the panel and clears the map helper's graphics, which removes the
                // marker of the chosen premises.
                llDetalle.setVisibility(View.GONE);
                arcGISMapHelper.clearGraphics();
            }
        });

        // The first entry, "all", is the key "%"; the others are the sections by key.
        final List<String> sectionKeys = new ArrayList<>();
        List<String> sectionNames = new ArrayList<>();
        // Index 0 of both lists is "all", so spinner position i maps to sectionKeys.get(i). For
        // example, position 9 gives "I", since A sits at 1.
        sectionKeys.add("%");
        sectionNames.add(getString(R.string.label_todasSecciones));
        for (Map.Entry<String, String> section : SectionsList.SECTIONS.entrySet()) {
            sectionKeys.add(section.getKey());
            // The shown label puts the key before the name, as in "I - Hostelería".
            sectionNames.add(section.getKey() + " - " + section.getValue());
        }
        Spinner spSecciones = view.findViewById(R.id.spSecciones);
        spSecciones.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, sectionNames));
        spSecciones.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View itemView, int position, long id) {
                // The key is passed as it is, including "%" for all sections; the helper decides
                // what filter each key means.
                arcGISMapHelper.applySectionFilter(sectionKeys.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        view.findViewById(R.id.btnCentrar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arcGISMapHelper.centerIntoCurrentLocation();
            }
        });
        view.findViewById(R.id.btnMenu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).getDrawer().openDrawer(GravityCompat.START);
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        // Lets the helper's location receiver go when the view is torn down. Without this, each
        // replaced map screen would leave a receiver behind, which the drawer test counts.
        arcGISMapHelper.unregisterLocationReceiver();
        super.onDestroyView();
    }

    /**
     * Builds a fresh detail adapter for the result each time, listens for its extra-data button,
     * opens its first group, hides the extras and shows the panel.
     */
    private void showRotuloDetail(SearchResult searchResult) {
        selectedRotulo = searchResult;
        RotuloDetailExpandableAdapter rotuloDetailExpandableAdapter = new RotuloDetailExpandableAdapter(getActivity(), new RotuloDetailExpandableItem(searchResult));
        rotuloDetailExpandableAdapter.setListener(this);
        elvDetalle.setAdapter(rotuloDetailExpandableAdapter);
        elvDetalle.expandGroup(0);
        // Any extras shown belong to the premises shown before, so they stay hidden until they are
        // asked for again.
        elvExtras.setVisibility(View.GONE);
        llDetalle.setVisibility(View.VISIBLE);
    }

    @Override
    public void IArcGISMapHelperListener_OnRotuloSelected(List<SearchResult> searchResults) {
        // Each tap replaces the adapter, so the list shows only the premises of the latest tap.
        lvRotulos.setAdapter(new RotuloResumeArrayAdapter(getActivity(), R.layout.listitem_rotulos_resumen, R.id.txtTitle, searchResults));
        lvRotulos.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLicenciasEpigrafesTerrazasClick() {
        // String.valueOf turns the attribute into text, so a missing ID__Local is passed as "null"
        // rather than throwing.
        arcGISMapHelper.recoverRotuloExtraData(String.valueOf(selectedRotulo.getAttributes().get("ID__Local")), this);
    }

    @Override
    public void IArcGISMapHelperExtraListener__OnExtraDataRetrieved(List<Object> extraDataRetrieved) {
        // A null list only shows the error toast and leaves the extras list as it was. An empty
        // list still gets an adapter, which shows no groups.
        if (extraDataRetrieved == null) {
            Toast.makeText(getActivity(), R.string.toast_extraDataError, Toast.LENGTH_SHORT).show();
            return;
        }
        elvExtras.setAdapter(new RotuloExtrasExpandableAdapter(getActivity(), extraDataRetrieved));
        elvExtras.setVisibility(View.VISIBLE);
    }

    @Override
    public void OnArcGISSearchHelperListener_RequestDireccion(Point point, SpatialReference spatialReference) {
        // Address points arrive in the search's spatial reference and are projected into the
        // map's, because centring works in map coordinates.
        Point mapPoint = (Point) GeometryEngine.project(point, spatialReference, mapView.getSpatialReference());
        arcGISMapHelper.centerIntoLocation(Collections.singletonList(mapPoint), true);
    }

    @Override
    public void OnArcGISSearchHelperListener_RequestRotulo(SearchResult searchResult) {
        // A premises result already carries its point in map coordinates, so it is centred without
        // projection and its detail opens at once.
        arcGISMapHelper.centerIntoLocation(Collections.singletonList(searchResult.getGeometry()), true);
        showRotuloDetail(searchResult);
    }
}
