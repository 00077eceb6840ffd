/*
 * Holds a mutable list of Terraza records, which starts empty.
 */
package es.pelvarex.CENLOMVANDROID.objects;

import java.util.ArrayList;
import java.util.List;

public class Terrazas {


    private List<Terraza> terrazasList;

    public Terrazas(){
        terrazasList = new ArrayList<>();
    }

    public List<Terraza> getTerrazasList() {
        return terrazasList;
    }

    /**
     * Replaces the held list reference outright.
     */
    public void setTerrazasList(List<Terraza> terrazasList) {
        this.terrazasList = terrazasList;
    }
}
