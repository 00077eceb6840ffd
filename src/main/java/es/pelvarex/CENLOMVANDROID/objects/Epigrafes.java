/*
 * Mutable holder for Epigrafe entries that starts empty; the getter returns the live list, so
 * callers can add to it in place.
 */
package es.pelvarex.CENLOMVANDROID.objects;

import java.util.ArrayList;

public class Epigrafes {

    private ArrayList<Epigrafe> epigrafesList = new ArrayList<>();

    public Epigrafes(){
    }

    public ArrayList<Epigrafe> getEpigrafesList() {
        return epigrafesList;
    }

    public void setEpigrafesList(ArrayList<Epigrafe> epigrafesList) {
        this.epigrafesList = epigrafesList;
    }

}
