/*
 * Holds one epigraph row, read from a map feature, as three display strings. Any missing attribute
 * is replaced by "-", so getters never return null for a freshly built object.
 */
package es.pelvarex.CENLOMVANDROID.objects;

import com.esri.core.map.Feature;

import es.pelvarex.CENLOMVANDROID.extras.SectionsList;

public class Epigrafe {

    private String epigrafes;
    private String descripcion;
    private String seccion;

    public Epigrafe(Feature feature){
        if(feature.getAttributeValue("Epigrafes") != null){
            this.epigrafes = feature.getAttributeValue("Epigrafes").toString();
        }else {
            this.epigrafes = "-";
        }

        if(feature.getAttributeValue("Descripcion") != null){
            this.descripcion = feature.getAttributeValue("Descripcion").toString();
        }else {
            this.descripcion = "-";
        }

        if(feature.getAttributeValue("Seccion") != null){
            // The raw Seccion value is passed through SectionsList.getSectionNamesForKeys, and the
            // string it returns is stored instead of the raw keys.
            this.seccion = SectionsList.getSectionNamesForKeys(feature.getAttributeValue("Seccion").toString());
        }else {
            this.seccion = "-";
        }
    }

    public String getEpigrafes() {
        return epigrafes;
    }

    public void setEpigrafes(String epigrafes) {
        this.epigrafes = epigrafes;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getSeccion() {
        return seccion;
    }

    public void setSeccion(String seccion) {
        this.seccion = seccion;
    }

}
