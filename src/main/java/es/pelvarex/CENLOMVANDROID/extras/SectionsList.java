/*
 * Holds the fixed table of activity sections, each keyed by one letter, and turns a
 * comma-separated list of keys into readable names. The table is filled once, when the class
 * loads, in letter order. The map screen builds its section filter by iterating the table, so the
 * positions of its filter entries follow the order of the puts below.
 */
package es.pelvarex.CENLOMVANDROID.extras;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The census's sections, the CNAE sections by their letter, from key to name.
 */
public class SectionsList {

    /**
     * LinkedHashMap keeps insertion order, so iterating yields the 21 sections from A to U. The
     * map itself is public and mutable, so any code can change it.
     */
    public static final Map<String, String> SECTIONS = new LinkedHashMap<>();

    static {
        SECTIONS.put("A", "Agricultura, ganadería, silvicultura y pesca");
        SECTIONS.put("B", "Industrias extractivas");
        SECTIONS.put("C", "Industria manufacturera");
        SECTIONS.put("D", "Suministro de energía eléctrica, gas, vapor y aire acondicionado");
        SECTIONS.put("E", "Suministro de agua, actividades de saneamiento, gestión de residuos y descontaminación");
        SECTIONS.put("F", "Construcción");
        SECTIONS.put("G", "Comercio al por mayor y al por menor; reparación de vehículos de motor y motocicletas");
        SECTIONS.put("H", "Transporte y almacenamiento");
        SECTIONS.put("I", "Hostelería");
        SECTIONS.put("J", "Información y comunicaciones");
        SECTIONS.put("K", "Actividades financieras y de seguros");
        SECTIONS.put("L", "Actividades inmobiliarias");
        SECTIONS.put("M", "Actividades profesionales, científicas y técnicas");
        SECTIONS.put("N", "Actividades administrativas y servicios auxiliares");
        SECTIONS.put("O", "Administración pública y defensa; seguridad social obligatoria");
        SECTIONS.put("P", "Educación");
        SECTIONS.put("Q", "Actividades sanitarias y de servicios sociales");
        SECTIONS.put("R", "Actividades artísticas, recreativas y de entretenimiento");
        SECTIONS.put("S", "Otros servicios");
        SECTIONS.put("T", "Actividades de los hogares como empleadores de personal doméstico y como productores de bienes y servicios para uso propio");
        SECTIONS.put("U", "Actividades de organizaciones y organismos extraterritoriales");
    }

    /**
     * Keys are separated by commas, so "G,I" gives the two names joined with ", ". A key that is
     * not a section stays as it is.
     */
    public static String getSectionNamesForKeys(String keys) {
        List<String> names = new ArrayList<>();
        // Only commas separate keys, and trim drops the spaces around each one, so "G, I" is read
        // like "G,I". A null argument throws at split.
        for (String key : keys.split(",")) {
            String name = SECTIONS.get(key.trim());
            // An unknown key is kept trimmed in its place: "I, X" gives "Hostelería, X".
            names.add(name != null ? name : key.trim());
        }
        // TextUtils.join puts ", " only between names, so one key gives its name with no
        // separator.
        return TextUtils.join(", ", names);
    }
}
