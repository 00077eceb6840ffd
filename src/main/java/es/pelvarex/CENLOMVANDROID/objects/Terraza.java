/*
 * Turns one map feature's attribute table into a record of display strings for a terrace. The
 * constructor reads each attribute by its column key, converts it to text, and stores "-" when the
 * value is null or prints as "0", so the getters return strings ready to show. Opening hours pair
 * a start column and an end column into one "start - end" range. The getters and setters only read
 * and write those fields, with no further checks.
 */
package es.pelvarex.CENLOMVANDROID.objects;

import com.esri.core.map.Feature;

public class Terraza {

    /**
     * Every column gets the same test: a value counts as present only if it is non-null and its
     * toString() is not exactly "0". The test compares text, so a numeric zero that prints as
     * "0.0" counts as present and is kept. getAttributeValue is called again for each check, so
     * the feature is read several times per column.
     */
    public Terraza(Feature feature){
        // Unlike every other field, id gets no "-" fallback: it stays null when ID is missing or
        // "0".
        if(feature.getAttributeValue("ID")!= null && !feature.getAttributeValue("ID").toString().equals("0")){
            this.id = feature.getAttributeValue("ID").toString();
        }
        if(feature.getAttributeValue("LOCAL")!= null && !feature.getAttributeValue("LOCAL").toString().equals("0")){
            this.idLocal = feature.getAttributeValue("LOCAL").toString();
        }else{
            this.idLocal = "-";
        }
        // Each single-value column below follows the same rule: non-null and not "0" keeps its
        // text, otherwise "-".
        if(feature.getAttributeValue("UBICACI\u00d3N")!= null && !feature.getAttributeValue("UBICACI\u00d3N").toString().equals("0")){
            this.ubicacion = feature.getAttributeValue("UBICACI\u00d3N").toString();
        }else{
            this.ubicacion = "-";
        }
        if(feature.getAttributeValue("PERIODO")!= null && !feature.getAttributeValue("PERIODO").toString().equals("0")){
            this.periodo = feature.getAttributeValue("PERIODO").toString();
        }else{
            this.periodo = "-";
        }
        if(feature.getAttributeValue("SUP_ES")!= null && !feature.getAttributeValue("SUP_ES").toString().equals("0")){
            this.superficieES = feature.getAttributeValue("SUP_ES").toString();
        }else{
            this.superficieES = "-";
        }
        if(feature.getAttributeValue("SUP_RA")!= null && !feature.getAttributeValue("SUP_RA").toString().equals("0")){
            this.superficieRA = feature.getAttributeValue("SUP_RA").toString();
        }else{
            this.superficieRA = "-";
        }
        if(feature.getAttributeValue("MESAS_ES")!= null && !feature.getAttributeValue("MESAS_ES").toString().equals("0")){
            this.mesasES = feature.getAttributeValue("MESAS_ES").toString();
        }else{
            this.mesasES = "-";
        }
        if(feature.getAttributeValue("MESAS_RA")!= null && !feature.getAttributeValue("MESAS_RA").toString().equals("0")){
            this.mesasRA = feature.getAttributeValue("MESAS_RA").toString();
        }else{
            this.mesasRA = "-";
        }
        if(feature.getAttributeValue("SILLAS_ES")!= null && !feature.getAttributeValue("SILLAS_ES").toString().equals("0")){
            this.sillasES = feature.getAttributeValue("SILLAS_ES").toString();
        }else{
            this.sillasES = "-";
        }
        if(feature.getAttributeValue("SILLAS_RA")!= null && !feature.getAttributeValue("SILLAS_RA").toString().equals("0")){
            this.sillasRA = feature.getAttributeValue("SILLAS_RA").toString();
        }else{
            this.sillasRA = "-";
        }
        // Both ends of a range must pass the test, or the whole range becomes "-". For example,
        // start "10:00" and end "23:00" give "10:00 - 23:00", while start "10:00" and end "0" give
        // "-".
        if(feature.getAttributeValue("HORA_INI_LJ_ES")!= null && feature.getAttributeValue("HORA_FIN_LJ_ES")!= null &&
                !feature.getAttributeValue("HORA_INI_LJ_ES").toString().equals("0") && !feature.getAttributeValue("HORA_FIN_LJ_ES").toString().equals("0")){
            // %s formats the raw attribute objects, so the output matches the same toString() text
            // that was checked above.
            this.horarioLunesJuevesES = String.format("%s - %s", feature.getAttributeValue("HORA_INI_LJ_ES"), feature.getAttributeValue("HORA_FIN_LJ_ES"));
        }else{
            this.horarioLunesJuevesES = "-";
        }
        if(feature.getAttributeValue("HORA_INI_LJ_RA")!= null && feature.getAttributeValue("HORA_FIN_LJ_RA")!= null &&
                !feature.getAttributeValue("HORA_INI_LJ_RA").toString().equals("0") && !feature.getAttributeValue("HORA_FIN_LJ_RA").toString().equals("0")){
            this.horarioLunesJuevesRA = String.format("%s - %s", feature.getAttributeValue("HORA_INI_LJ_RA"), feature.getAttributeValue("HORA_FIN_LJ_RA"));
        }else{
            this.horarioLunesJuevesRA = "-";
        }
        // The same pairing rule applies to the second pair of hour columns for each suffix.
        if(feature.getAttributeValue("HORA_INI_VS_ES")!= null && feature.getAttributeValue("HORA_FIN_VS_ES")!= null &&
                !feature.getAttributeValue("HORA_INI_VS_ES").toString().equals("0")  && !feature.getAttributeValue("HORA_FIN_VS_ES").toString().equals("0")){
            this.horarioViernesSabadosVisperasES = String.format("%s - %s", feature.getAttributeValue("HORA_INI_VS_ES"), feature.getAttributeValue("HORA_FIN_VS_ES"));
        }else{
            this.horarioViernesSabadosVisperasES = "-";
        }
        if(feature.getAttributeValue("HORA_INI_VS_RA")!= null && feature.getAttributeValue("HORA_FIN_VS_RA")!= null &&
                !feature.getAttributeValue("HORA_INI_VS_RA").toString().equals("0")&& !feature.getAttributeValue("HORA_FIN_VS_RA").toString().equals("0")){
            this.horarioViernesSabadosVisperasRA = String.format("%s - %s", feature.getAttributeValue("HORA_INI_VS_RA"), feature.getAttributeValue("HORA_FIN_VS_RA"));
        }else{
            this.horarioViernesSabadosVisperasRA = "-";
        }
    }

    private String id;

    private String idLocal;

    private String ubicacion;

    private String periodo;

    private String superficieES;

    private String superficieRA;

    private String mesasES;

    private String mesasRA;

    private String sillasES;

    private String sillasRA;

    private String horarioLunesJuevesES;

    private String horarioLunesJuevesRA;

    private String horarioViernesSabadosVisperasES;

    private String horarioViernesSabadosVisperasRA;

    /**
     * Returns "-" rather than null when LOCAL was missing or "0", so callers can show it without a
     * null check.
     */
    public String getIdLocal() {
        return idLocal;
    }

    /**
     * Setters store the given value as is, with no "-" substitution, so passing null here breaks
     * the non-null result the constructor guarantees.
     */
    public void setIdLocal(String idLocal) {
        this.idLocal = idLocal;
    }

    public String getUbicacion() {
        return ubicacion;
    }

    public void setUbicacion(String ubicacion) {
        this.ubicacion = ubicacion;
    }

    public String getPeriodo() {
        return periodo;
    }

    public void setPeriodo(String periodo) {
        this.periodo = periodo;
    }

    public String getSuperficieES() {
        return superficieES;
    }

    public void setSuperficieES(String superficieES) {
        this.superficieES = superficieES;
    }

    public String getSuperficieRA() {
        return superficieRA;
    }

    public void setSuperficieRA(String superficieRA) {
        this.superficieRA = superficieRA;
    }

    public String getMesasES() {
        return mesasES;
    }

    public void setMesasES(String mesasES) {
        this.mesasES = mesasES;
    }

    public String getMesasRA() {
        return mesasRA;
    }

    public void setMesasRA(String mesasRA) {
        this.mesasRA = mesasRA;
    }

    public String getSillasES() {
        return sillasES;
    }

    public void setSillasES(String sillasES) {
        this.sillasES = sillasES;
    }

    public String getSillasRA() {
        return sillasRA;
    }

    public void setSillasRA(String sillasRA) {
        this.sillasRA = sillasRA;
    }

    public String getHorarioLunesJuevesES() {
        return horarioLunesJuevesES;
    }

    public void setHorarioLunesJuevesES(String horarioLunesJuevesES) {
        this.horarioLunesJuevesES = horarioLunesJuevesES;
    }

    public String getHorarioLunesJuevesRA() {
        return horarioLunesJuevesRA;
    }

    public void setHorarioLunesJuevesRA(String horarioLunesJuevesRA) {
        this.horarioLunesJuevesRA = horarioLunesJuevesRA;
    }

    public String getHorarioViernesSabadosVisperasES() {
        return horarioViernesSabadosVisperasES;
    }

    public void setHorarioViernesSabadosVisperasES(String horarioViernesSabadosVisperasES) {
        this.horarioViernesSabadosVisperasES = horarioViernesSabadosVisperasES;
    }

    public String getHorarioViernesSabadosVisperasRA() {
        return horarioViernesSabadosVisperasRA;
    }

    public void setHorarioViernesSabadosVisperasRA(String horarioViernesSabadosVisperasRA) {
        this.horarioViernesSabadosVisperasRA = horarioViernesSabadosVisperasRA;
    }

    /**
     * May return null, since the constructor leaves id unset when ID is missing or "0"; every
     * other getter returns at least "-" until a setter stores something else.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
