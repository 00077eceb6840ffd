/*
 * Mutable holder for Licencia entries that starts empty; the list is handed out by reference, so
 * changes made through the getter show up here.
 */
package es.pelvarex.CENLOMVANDROID.objects;

import java.util.ArrayList;
import java.util.List;

public class Licencias {

    List<Licencia> licenciasList = new ArrayList<>();

    public Licencias(){
    }

    public List<Licencia> getLicenciasList() {
        return licenciasList;
    }

    public void setLicenciasList(List<Licencia> licenciasList) {
        this.licenciasList = licenciasList;
    }
}
