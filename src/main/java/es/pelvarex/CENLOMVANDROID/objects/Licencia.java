/*
 * Turns a license feature into four display strings: file reference, procedure type, date and
 * processing state. Each one becomes "-" when its attribute is null. The date attribute, a
 * millisecond timestamp, is formatted as yyyy-MM-dd while the object is built.
 */
package es.pelvarex.CENLOMVANDROID.objects;

import com.esri.core.map.Feature;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Licencia {

    private String numeroExpediente;
    private String tipoProcedimiento;
    private String fechaLicencia;
    private String estadoTramitacion;

    public Licencia(Feature feature) {
        if(feature.getAttributeValue("Referencia_Expediente") != null){
            this.numeroExpediente = feature.getAttributeValue("Referencia_Expediente").toString();
        }else {
            this.numeroExpediente = "-";
        }

        if(feature.getAttributeValue("Tipo_de_Procedimiento") != null){
            this.tipoProcedimiento = feature.getAttributeValue("Tipo_de_Procedimiento").toString();
        }else {
            this.tipoProcedimiento = "-";
        }

        if(feature.getAttributeValue("Fecha_Licencia") != null){
            // The attribute must be a Long, or this cast throws ClassCastException; the value is
            // then unboxed into the long parameter.
            this.fechaLicencia = fechaLicenciaToString((Long)feature.getAttributeValue("Fecha_Licencia"));
        }else {
            this.fechaLicencia = "-";
        }

        if(feature.getAttributeValue("Estado_Tramitacion") != null){
            this.estadoTramitacion = feature.getAttributeValue("Estado_Tramitacion").toString();
        }else {
            this.estadoTramitacion = "-";
        }

    }

    public String getNumeroExpediente() {
        return numeroExpediente;
    }

    public void setNumeroExpediente(String numeroExpediente) {
        this.numeroExpediente = numeroExpediente;
    }

    public String getTipoProcedimiento() {
        return tipoProcedimiento;
    }

    public void setTipoProcedimiento(String tipoProcedimiento) {
        this.tipoProcedimiento = tipoProcedimiento;
    }

    public String getFechaLicencia() {
        return fechaLicencia;
    }

    public void setFechaLicencia(String fechaLicencia) {
        this.fechaLicencia = fechaLicencia;
    }

    /**
     * Formats epoch milliseconds in the device's default time zone, so 0 reads 1970-01-01 in UTC
     * but 1969-12-31 west of Greenwich. A new formatter is made on each call, so no
     * SimpleDateFormat instance is shared.
     */
    private String fechaLicenciaToString(long fechaLicencia){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(fechaLicencia);
        return sdf.format(date);
    }

    public String getEstadoTramitacion() {
        return estadoTramitacion;
    }

    public void setEstadoTramitacion(String estadoTramitacion) {
        this.estadoTramitacion = estadoTramitacion;
    }
}
