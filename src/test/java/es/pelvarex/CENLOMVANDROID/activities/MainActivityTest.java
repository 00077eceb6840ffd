/*
 * Drives MainActivity through Robolectric as a user would. Permissions, location fixes and
 * provider states are fed in through shadows; the tests then type into the search field, tap the
 * map and click buttons, and check what the screen and the map's layers show. Main-looper work is
 * run by idle, and answers that come from other threads are awaited by waitFor, which polls a
 * condition. The map's layers are read by index, with 1 holding the location dot and 3 the
 * markers. Each test starts the activity, and the location tests set permissions, fixes or
 * providers before that, because the activity checks them while starting.
 */
package es.pelvarex.CENLOMVANDROID.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.esri.android.map.GraphicsLayer;
import com.esri.android.map.MapView;
import com.esri.android.map.ags.ArcGISDynamicMapServiceLayer;
import com.esri.core.geometry.Point;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import es.pelvarex.CENLOMVANDROID.R;
import es.pelvarex.CENLOMVANDROID.fragments.HelpFragment;
import es.pelvarex.CENLOMVANDROID.fragments.MainFragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's jobs, run as its user runs them: MainActivity on the stand-ins of stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Puerta del Sol, in WGS84 and, known apart from the app, in ETRS89 / UTM 30N. */
    private static final double SOL_LATITUDE = 40.41694, SOL_LONGITUDE = -3.70361, SOL_X = 440283, SOL_Y = 4474257;

    /**
     * Set by start and read by every helper that looks up views, so start must run before any of
     * them.
     */
    private MainActivity activity;

    /**
     * Grants both location permissions to the application; granting them before start lets the
     * activity's check pass at once.
     */
    private void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Builds a GPS fix at the given coordinates, stamped with the current time.
     */
    private static Location location(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /**
     * Stores the fix as the GPS provider's last known location, which the activity picks up once
     * it has permission and the providers are on.
     */
    private void setDeviceFix(double latitude, double longitude) {
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location(latitude, longitude));
    }

    /**
     * Switches GPS and network together, so the activity sees location as wholly off or wholly on.
     */
    private void setLocationEnabled(boolean enabled) {
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, enabled);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, enabled);
    }

    /**
     * setup takes the activity through create, start, resume and visible; idle then runs what
     * those steps posted.
     */
    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    /**
     * Permission and fix come before start, and the wait for the single dot on layer 1 means dot()
     * can be read straight after.
     */
    private void startWithAFixAtSol() throws InterruptedException {
        grantLocation();
        setDeviceFix(SOL_LATITUDE, SOL_LONGITUDE);
        start();
        waitFor(() -> graphics(1).getGraphicIDs().length == 1);
    }

    /**
     * Advances the main looper's clock by 500 ms and runs everything due in that time, delayed
     * posts included.
     */
    private static void idle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Background work answers on its own thread; this waits for what it shows. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of idle plus a 10 ms sleep, so roughly 5 s of real time pass before
        // the test fails.
        for (int i = 0; i < 500; i++) {
            idle();
            // The condition is checked after idle, so answers already posted to the main thread
            // have been applied first.
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /**
     * The unchecked cast takes whatever type the caller assigns to; a wrong type fails with
     * ClassCastException at the caller.
     */
    @SuppressWarnings("unchecked")
    private <T extends View> T view(int id) {
        return (T) activity.findViewById(id);
    }

    private MapView map() {
        return view(R.id.mapView);
    }

    /** 1: the location dot, 3: the markers. */
    private GraphicsLayer graphics(int layer) {
        // Index 0 is the census layer and 1 to 3 the graphics layers, as the start test's count of
        // four shows.
        return (GraphicsLayer) map().getLayers()[layer];
    }

    private Point dot() {
        // Reads the first graphic on layer 1, and throws an index error when no dot has been drawn
        // yet.
        return (Point) graphics(1).getGraphic(graphics(1).getGraphicIDs()[0]).getGeometry();
    }

    private DrawerLayout drawer() {
        return view(R.id.drawer_layout);
    }

    /** Robolectric draws no frames; the drawer slides as its frames are drawn here. */
    private boolean drawerOpenOnceSettled() {
        // A 1x1 canvas is enough, because only the draw calls that move the drawer matter, not the
        // pixels.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // 50 steps of 20 ms give one simulated second for the drawer to finish sliding.
        for (int i = 0; i < 50; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            activity.getWindow().getDecorView().draw(canvas);
        }
        return drawer().isDrawerOpen(GravityCompat.START);
    }

    /**
     * Setting the text triggers the search field's text handling. The same results list view is
     * returned on every call, so a ListView kept by a test sees later searches too.
     */
    private ListView search(String text) {
        ((EditText) view(R.id.etSearch)).setText(text);
        return view(R.id.lvSearchResults);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String firstResult(ListView results) {
        // Row 0 is cast to TextView, so this suits only lists whose rows are single text views.
        return ((TextView) results.getAdapter().getView(0, null, results)).getText().toString();
    }

    private static void choose(ListView list, int position) {
        // performItemClick needs a row view, so a freshly built one is passed, with the position
        // used as the id too.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Searches a sign and chooses the first premises found. */
    private void choosePremises(String sign) throws InterruptedException {
        ListView results = search(sign);
        // Waits only for an adapter to appear and then takes row 0, so the sign must match at
        // least one premises.
        waitFor(() -> results.getAdapter() != null);
        choose(results, 0);
    }

    private void tapMapCentre() {
        MapView map = map();
        long time = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point in the middle of the map count as a tap,
        // not a drag.
        map.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, map.getWidth() / 2f, map.getHeight() / 2f, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, map.getWidth() / 2f, map.getHeight() / 2f, 0));
    }

    private static void assertCentredAt(MapView map, double x, double y) {
        // Both coordinates must match to within 0.01, and the scale must be exactly 2000.
        assertEquals(x, map.getCenter().getX(), 0.01);
        assertEquals(y, map.getCenter().getY(), 0.01);
        assertEquals(2000, map.getScale(), 0);
    }

    @Test
    public void startShowsTheMapScreenWithTheDrawerClosedAndTheMapInitialized() {
        start();
        assertFalse(drawer().isDrawerOpen(GravityCompat.START));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof MainFragment);
        // The census layer, then the three graphics layers of INITIALIZED.
        assertEquals(4, map().getLayers().length);
        assertNotNull(map().getMaxExtent());
        // Connected: the settings check asked for the location permissions.
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void drawerItemsShowTheirScreensAndTheLegend() {
        start();
        // btnMenu opens the drawer through MainActivity.getDrawer.
        view(R.id.btnMenu).performClick();
        assertTrue(drawerOpenOnceSettled());

        Menu menu = activity.getNavView().getMenu();
        // performIdentifierAction returns true when the item's selection is handled. Help replaces
        // the container's fragment and closes the drawer.
        assertTrue(menu.performIdentifierAction(R.id.nav_item_ayuda, 0));
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof HelpFragment);
        assertFalse(drawerOpenOnceSettled());
        assertTrue(menu.performIdentifierAction(R.id.nav_item_mapa, 0));
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof MainFragment);
        // The replaced map screen let its location receiver go.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("Location")).size());
        // For the rating item only the handled result is checked.
        assertTrue(menu.performIdentifierAction(R.id.nav_item_valorar, 0));

        // The legend item reports false, yet it still shows the legend panel over the map; its
        // close icon hides the panel again.
        assertFalse(menu.performIdentifierAction(R.id.nav_item_leyenda, 0));
        assertEquals(View.VISIBLE, view(R.id.rlLeyenda).getVisibility());
        view(R.id.ivCloseLeyenda).performClick();
        assertEquals(View.GONE, view(R.id.rlLeyenda).getVisibility());

        drawer().openDrawer(GravityCompat.START);
        assertTrue(drawerOpenOnceSettled());
        // Tapping the logo in the drawer header closes the drawer.
        activity.getNavView().getHeaderView(0).findViewById(R.id.imgLogoLateral).performClick();
        assertFalse(drawerOpenOnceSettled());
    }

    @Test
    public void backClosesTheDrawerElseAsksBeforeClosingTheApp() {
        start();
        drawer().openDrawer(GravityCompat.START);
        assertTrue(drawerOpenOnceSettled());
        // With the drawer open, back only closes it and raises no dialog.
        activity.onBackPressed();
        assertFalse(drawerOpenOnceSettled());
        assertNull(ShadowDialog.getLatestDialog());

        // With the drawer closed, back asks for confirmation. The negative button keeps the
        // activity running, and the positive one in the next round finishes it.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ownLocationIsDrawnProjectedAndCentredOnTheFirstFixOnly() throws InterruptedException {
        startWithAFixAtSol();
        // Within 50 m of the UTM figures, so the dot was projected from WGS84 into the map's
        // reference.
        assertEquals(SOL_X, dot().getX(), 50);
        assertEquals(SOL_Y, dot().getY(), 50);
        assertCentredAt(map(), dot().getX(), dot().getY());

        Point centre = map().getCenter();
        // The second fix is 0.00306° further north, about 340 m, so the dot must rise by more than
        // 200 m while the map's centre stays put.
        activity.onLocationChanged(location(40.42, -3.70));
        idle();
        // Still one graphic, so the dot is moved or replaced, not added.
        assertEquals(1, graphics(1).getGraphicIDs().length);
        assertTrue(dot().getY() > SOL_Y + 200);
        assertEquals(centre, map().getCenter());
    }

    @Test
    public void missingPermissionsAreAskedForAndOnceGrantedTheFixIsSent() throws InterruptedException {
        setDeviceFix(SOL_LATITUDE, SOL_LONGITUDE);
        start();
        // Without permission, start asks for it and no dot is drawn.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(0, graphics(1).getGraphicIDs().length);

        grantLocation();
        // Grants first and then answers the stored request with both permissions granted, as the
        // system would.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        waitFor(() -> graphics(1).getGraphicIDs().length == 1);
    }

    @Test
    public void locationOffOpensTheSettingsScreenAndComingBackWithItOnSendsTheFix() throws InterruptedException {
        grantLocation();
        setLocationEnabled(false);
        start();
        // With the providers off, start opens the location settings screen for a result.
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());

        // Coming back cancelled gives a toast with exactly this text.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertEquals("User does not update location setting", ShadowToast.getTextOfLatestToast());

        setLocationEnabled(true);
        setDeviceFix(SOL_LATITUDE, SOL_LONGITUDE);
        // Coming back OK, with the providers on and a fix stored, leads to the dot being drawn.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, null);
        waitFor(() -> graphics(1).getGraphicIDs().length == 1);
    }

    @Test
    public void signSearchCentresOnTheChosenPremisesWithAMarkerAndShowsItsDetail() throws InterruptedException {
        start();
        ListView results = search("madro");
        waitFor(() -> results.getAdapter() != null);
        // The row text joins the sign and the address with ", ".
        assertEquals("BAR EL MADROÑO, CALLE MAYOR 10", firstResult(results));

        choose(results, 0);
        // Choosing hides the result panel, centres on the premises at scale 2000, adds one marker
        // on layer 3 and opens the detail.
        assertEquals(View.GONE, view(R.id.flSearchResults).getVisibility());
        assertCentredAt(map(), 440150, 4474230);
        assertEquals(1, graphics(3).getGraphicIDs().length);
        assertEquals(View.VISIBLE, view(R.id.llDetalle).getVisibility());
    }

    @Test
    public void signSearchEscapesQuotesAndHidesTheListUnderThreeLettersOrWithNoMatch() throws InterruptedException {
        start();
        ListView results = search("bar");
        waitFor(() -> results.getAdapter() != null);
        assertEquals(3, results.getAdapter().getCount());

        // The quote must reach the query escaped. Waiting on a count of 1 keeps the three rows
        // left from "bar" from being read.
        search("o'd");
        waitFor(() -> results.getAdapter() != null && results.getAdapter().getCount() == 1);
        assertEquals("BAR O'DONNELL, CALLE O'DONNELL 22", firstResult(results));

        // Under three letters the list is cleared at once, with no wait, so the check happens
        // before any lookup.
        search("ba");
        assertNull(results.getAdapter());
        assertEquals(View.GONE, view(R.id.flSearchResults).getVisibility());

        // With no match the panel hides and the adapter is removed, after the lookup answers.
        search("zzz");
        waitFor(() -> view(R.id.flSearchResults).getVisibility() == View.GONE);
        assertNull(results.getAdapter());
    }

    @Test
    public void addressSearchCentresOnTheChosenAddressWithAMarker() throws InterruptedException {
        start();
        ImageView mode = view(R.id.ivSearchMode);
        // The mode button switches to address search and changes the hint and the icon.
        mode.performClick();
        assertEquals(activity.getString(R.string.placeholderHeader_direccion), ((EditText) view(R.id.etSearch)).getHint().toString());
        assertEquals(R.drawable.mapa_header_swicht_direcciones, shadowOf(mode.getDrawable()).getCreatedFromResId());

        ListView results = search("atocha");
        waitFor(() -> results.getAdapter() != null);
        assertEquals(3, results.getAdapter().getCount());
        // The marker comes only after a lookup of the chosen address, so the test waits on layer 3
        // before checking the centre.
        choose(results, 1);
        waitFor(() -> graphics(3).getGraphicIDs().length == 1);
        assertCentredAt(map(), 440500, 4473800);
    }

    @Test
    public void addressOutsideTheMaxExtentGivesTheOutOfBoundsToastAndTheModeButtonSwapsBack() throws InterruptedException {
        start();
        view(R.id.ivSearchMode).performClick();
        ListView results = search("alcala");
        waitFor(() -> results.getAdapter() != null);
        choose(results, 0);
        waitFor(() -> graphics(3).getGraphicIDs().length == 1);
        // An address outside the max extent still gets its marker, and the out-of-bounds toast is
        // shown.
        assertEquals(activity.getString(R.string.searchHelper_directionOutOfBounds), ShadowToast.getTextOfLatestToast());

        // A second click on the mode button returns to sign search with its own hint.
        view(R.id.ivSearchMode).performClick();
        assertEquals(activity.getString(R.string.placeholderHeader_rotulo), ((EditText) view(R.id.etSearch)).getHint().toString());
        search("madro");
        waitFor(() -> results.getAdapter() != null);
        assertEquals("BAR EL MADROÑO, CALLE MAYOR 10", firstResult(results));
    }

    @Test
    public void tapOnAPremisesListsItAndChoosingItShowsItsDetail() throws InterruptedException {
        start();
        choosePremises("madro");
        // Choosing the premises has centred the map on it, so a tap on the map's centre lands on
        // it; closing the detail hides the panel first.
        view(R.id.btnCerrarDetalle).performClick();

        // The tap is answered off the main thread, so the test waits until the list is visible.
        tapMapCentre();
        ListView tapped = view(R.id.lvRotulos);
        waitFor(() -> tapped.getVisibility() == View.VISIBLE);
        assertEquals(1, tapped.getAdapter().getCount());
        View row = tapped.getAdapter().getView(0, null, tapped);
        // Each row splits the result into its sign and its address.
        assertEquals("BAR EL MADROÑO", text(row, R.id.txtTitle));
        assertEquals("CALLE MAYOR 10", text(row, R.id.txtDirection));

        choose(tapped, 0);
        assertEquals(View.GONE, tapped.getVisibility());
        assertEquals(View.VISIBLE, view(R.id.llDetalle).getVisibility());
    }

    @Test
    public void tapOnNothingListsNothingAndANullSignShowsThePlaceholder() throws InterruptedException {
        start();
        tapMapCentre();
        // There is nothing to wait on when a tap finds nothing, so the test sleeps 300 ms, idles
        // and checks that the list is still hidden.
        Thread.sleep(300);
        idle();
        assertEquals(View.GONE, view(R.id.lvRotulos).getVisibility());

        // The premises found by "null" has no sign, so its tapped row shows the placeholder label.
        choosePremises("null");
        tapMapCentre();
        ListView tapped = view(R.id.lvRotulos);
        waitFor(() -> tapped.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.label_nonDefinedRotulo), text(tapped.getAdapter().getView(0, null, tapped), R.id.txtTitle));
    }

    @Test
    public void detailShowsSevenRowsAndTheFooterButton() throws InterruptedException {
        start();
        choosePremises("madro");
        ExpandableListView detail = view(R.id.elvDetalle);
        ExpandableListAdapter adapter = detail.getExpandableListAdapter();
        assertTrue(detail.isGroupExpanded(0));
        // Eight children: seven value rows and the footer at index 7 holding the extra-data
        // button.
        assertEquals(8, adapter.getChildrenCount(0));
        // Row 3, "Hostelería", is section I's name taken from SectionsList.
        String[] values = {"270001L1", "BAR EL MADROÑO", "Bar restaurante", "Hostelería", "CALLE MAYOR 10", "CENTRO", "60"};
        for (int i = 0; i < values.length; i++) {
            assertEquals(values[i], text(adapter.getChildView(0, i, false, null, detail), R.id.txtLabel));
        }
        assertNotNull(adapter.getChildView(0, 7, true, null, detail).findViewById(R.id.rotuloExtraDataButton));
    }

    @Test
    public void detailJoinsSeveralSectionsAndShowsADashForACapacityOfZeroOrNone() throws InterruptedException {
        start();
        choosePremises("clinica");
        ExpandableListView detail = view(R.id.elvDetalle);
        // A premises with two section keys shows both names joined with ", " in key order.
        assertEquals("Actividades sanitarias y de servicios sociales, Actividades profesionales, científicas y técnicas",
                text(detail.getExpandableListAdapter().getChildView(0, 3, false, null, detail), R.id.txtLabel));

        // Row 6 shows "-" for a capacity of zero and for none.
        choosePremises("la plaza");
        assertEquals("-", text(detail.getExpandableListAdapter().getChildView(0, 6, false, null, detail), R.id.txtLabel));
        choosePremises("o'donnell");
        assertEquals("-", text(detail.getExpandableListAdapter().getChildView(0, 6, false, null, detail), R.id.txtLabel));
    }

    private ExpandableListView openExtraData(String sign) throws InterruptedException {
        choosePremises(sign);
        ExpandableListView detail = view(R.id.elvDetalle);
        // The footer button is taken from a child view built on the spot. Its click reaches
        // MainFragment, which asks the map helper for the extra data.
        detail.getExpandableListAdapter().getChildView(0, 7, true, null, detail).findViewById(R.id.rotuloExtraDataButton).performClick();
        ExpandableListView extras = view(R.id.elvExtras);
        // The lookup answers from another thread, so the test waits until the extras list is
        // shown.
        waitFor(() -> extras.getVisibility() == View.VISIBLE);
        return extras;
    }

    @Test
    public void extraDataShowsActivitiesLicencesAndTerraces() throws InterruptedException {
        start();
        ExpandableListView extras = openExtraData("madro");
        ExpandableListAdapter adapter = extras.getExpandableListAdapter();
        // Each group header shows a title and a count.
        String[][] groups = {{"Actividades", "2"}, {"Licencias", "2"}, {"Terrazas", "1"}};
        assertEquals(groups.length, adapter.getGroupCount());
        for (int i = 0; i < groups.length; i++) {
            View header = adapter.getGroupView(i, true, null, extras);
            assertEquals(groups[i][0], text(header, R.id.titExpediente));
            assertEquals(groups[i][1], text(header, R.id.titExpedienteVal));
        }
        assertEquals("Hostelería", text(adapter.getChildView(0, 0, false, null, extras), R.id.fechaValor));
        assertEquals("2015-03-10", text(adapter.getChildView(1, 0, false, null, extras), R.id.fechaValor));
        // Values missing from the extras show as "-".
        assertEquals("-", text(adapter.getChildView(1, 1, true, null, extras), R.id.valorEstadoTramitacion));

        // In the terrace row, areas, hours and other values that have none show "-".
        View terrace = adapter.getChildView(2, 0, true, null, extras);
        assertEquals("24.5", text(terrace, R.id.terrazoValorSupTerrES));
        assertEquals("-", text(terrace, R.id.terrazoValorSupTerrRA));
        assertEquals("10:00 - 1:30", text(terrace, R.id.terrazoValorLJES));
        assertEquals("-", text(terrace, R.id.terrazoValorLJRA));
        assertEquals("-", text(terrace, R.id.terrazoValorVSPRA));
    }

    @Test
    public void extraDataOfAPremisesWithNoneShowsNoGroupAndAFailedLookupAMessage() throws InterruptedException {
        start();
        // An empty answer still builds an adapter with no groups. Null is then passed to the
        // callback directly to get the error toast.
        assertEquals(0, openExtraData("ferreteria").getExpandableListAdapter().getGroupCount());

        ((MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer)).IArcGISMapHelperExtraListener__OnExtraDataRetrieved(null);
        assertEquals(activity.getString(R.string.toast_extraDataError), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sectionFilterSetsTheCensusLayerDefinition() {
        start();
        Spinner sections = view(R.id.spSecciones);
        // The census layer is found by the same URL MainFragment used to add it.
        ArcGISDynamicMapServiceLayer census = (ArcGISDynamicMapServiceLayer) map().getLayerByURL("http://sigma.pelvarex.es/arcgis/rest/services/CENLOC/Censo_Locales/MapServer");
        // Position 9 is section I, because position 0 is "all", so sub-layer 0 gets the definition
        // Secciones = 'I'.
        sections.setSelection(9);
        idle();
        assertEquals("Secciones = 'I'", census.getLayerDefinitions().get(0));
        // Back at "all", the layer definitions are removed altogether.
        sections.setSelection(0);
        idle();
        assertNull(census.getLayerDefinitions());
    }

    @Test
    public void centreOnMeCentresOnTheFixAtScale2000() throws InterruptedException {
        startWithAFixAtSol();
        // Choosing a premises moves the map away from the fix first, so the centring below is seen
        // to happen.
        choosePremises("madro");

        // Centring on the user goes back to the dot at scale 2000.
        view(R.id.btnCentrar).performClick();
        assertCentredAt(map(), dot().getX(), dot().getY());
    }

    @Test
    public void centreOnMeWithoutAFixSaysSoAndWithOneOutsideCentresOnTheExtent() {
        start();
        view(R.id.btnCentrar).performClick();
        assertEquals(activity.getString(R.string.toast_locationNotFound), ShadowToast.getTextOfLatestToast());

        // This fix lies outside the map's max extent, so centring falls back to the extent's
        // centre.
        activity.onLocationChanged(location(41.3874, 2.1686));
        idle();
        view(R.id.btnCentrar).performClick();
        // Before any fix, the button gives the location-not-found toast instead of moving the map.
        assertCentredAt(map(), map().getMaxExtent().getCenter().getX(), map().getMaxExtent().getCenter().getY());
    }

    @Test
    public void closingTheDetailHidesItAndRemovesTheMarkers() throws InterruptedException {
        start();
        choosePremises("madro");
        assertEquals(1, graphics(3).getGraphicIDs().length);
        // Closing the detail hides the panel and empties layer 3.
        view(R.id.btnCerrarDetalle).performClick();
        assertEquals(View.GONE, view(R.id.llDetalle).getVisibility());
        assertEquals(0, graphics(3).getGraphicIDs().length);
    }

    @Test
    public void helpShowsItsText() {
        start();
        activity.getNavView().getMenu().performIdentifierAction(R.id.nav_item_ayuda, 0);
        idle();
        View help = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).getView();
        // The help layout's first child is the text view holding the help text.
        assertEquals(activity.getString(R.string.help_text), ((TextView) ((ViewGroup) help).getChildAt(0)).getText().toString());
    }
}
