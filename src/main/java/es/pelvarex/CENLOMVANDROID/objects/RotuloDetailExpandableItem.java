/*
 * Flattens the attribute map of a business SearchResult into seven display strings and serves them
 * as indexed name/value pairs for a detail list. Each value falls back to "-" when its attribute
 * is absent. Both lookup methods and getIndexCount share the index order 0 to 6.
 */
package es.pelvarex.CENLOMVANDROID.objects;

import es.pelvarex.CENLOMVANDROID.extras.SectionsList;

public class RotuloDetailExpandableItem {

    private String id;
    private String rotulo;
    private String actividad;
    private String secciones;
    private String direccion;
    private String distrito;
    private String aforo;

    public RotuloDetailExpandableItem(SearchResult searchResult){

        // The ID needs both parts: ID__Local 280 and Secuencial_Local 3 give "280L3", and if
        // either part is null the whole id is "-".
        if(searchResult.getAttributes().get("ID__Local") != null && searchResult.getAttributes().get("Secuencial_Local") != null){
            this.id = String.format("%sL%s", searchResult.getAttributes().get("ID__Local"),searchResult.getAttributes().get("Secuencial_Local"));
        }else {
            this.id = "-";
        }

        if(searchResult.getAttributes().get("Rotulo") != null){
            this.rotulo = searchResult.getAttributes().get("Rotulo").toString();
        }else {
            this.rotulo = "-";
        }

        if(searchResult.getAttributes().get("Descripción_Actividad") != null){
            this.actividad = searchResult.getAttributes().get("Descripción_Actividad").toString();
        }else {
            this.actividad = "-";
        }

        if(searchResult.getAttributes().get("Secciones") != null){
            // Stores the names returned by SectionsList.getSectionNamesForKeys, not the raw
            // Secciones keys.
            this.secciones = SectionsList.getSectionNamesForKeys(searchResult.getAttributes().get("Secciones").toString());
        }else {
            this.secciones = "-";
        }

        if(searchResult.getAttributes().get("DIRECCION") != null){
            this.direccion = searchResult.getAttributes().get("DIRECCION").toString();
        }else {
            this.direccion = "-";
        }

        if(searchResult.getAttributes().get("NOMBRE_DISTRITO") != null){
            this.distrito = searchResult.getAttributes().get("NOMBRE_DISTRITO").toString();
        }else {
            this.distrito = "-";
        }

        // A capacity of "0" is treated as unknown and shown as "-".
        if(searchResult.getAttributes().get("Aforo") != null && !searchResult.getAttributes().get("Aforo").toString().equals("0")){
            this.aforo = searchResult.getAttributes().get("Aforo").toString();
        }else {
            this.aforo = "-";
        }
    }

    /**
     * Indices must line up with getPropertyValueForIndex; for example, 4 gives the label Dirección
     * here and the direccion value there.
     */
    public String getPropertyNameForIndex(int index){
        String propertyName;

        switch (index){
            case 0:
                propertyName = "ID. Local";
                break;
            case 1:
                propertyName = "Rotulo";
                break;
            case 2:
                propertyName = "Descripción Actividad";
                break;
            case 3:
                propertyName = "Secciones";
                break;
            case 4:
                propertyName = "Dirección";
                break;
            case 5:
                propertyName = "Distrito";
                break;
            case 6:
                propertyName = "Aforo";
                break;
            default:
                // Any index outside 0 to 6 gets this text from both lookup methods.
                propertyName = "Indice no asignado";
        }

        return propertyName;
    }

    public String getPropertyValueForIndex(int index){
        String propertyValue;

        switch (index){
            case 0:
                propertyValue = this.id;
                break;
            case 1:
                propertyValue = this.rotulo;
                break;
            case 2:
                propertyValue = this.actividad;
                break;
            case 3:
                propertyValue = this.secciones;
                break;
            case 4:
                propertyValue = this.direccion;
                break;
            case 5:
                propertyValue = this.distrito;
                break;
            case 6:
                propertyValue = this.aforo;
                break;
            default:
                propertyValue = "Indice no asignado";
        }

        return propertyValue;
    }

    /**
     * Must equal the number of cases in the two switches; raising it without adding cases makes
     * the extra rows show the unassigned-index text.
     */
    public int getIndexCount(){
        return 7;
    }
}
