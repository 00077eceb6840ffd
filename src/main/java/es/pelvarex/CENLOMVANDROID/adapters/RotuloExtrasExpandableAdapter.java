/*
 * Shows related records as expandable groups, one group per element of the given list. Each
 * element is expected to be a Licencias, Epigrafes or Terrazas container, and every method picks
 * its branch with instanceof. The group header shows a type label and the size of that container's
 * list. The children are the list's entries, each drawn with its own layout. An element of any
 * other type gives zero children, a null child and a header with no text set.
 */
package es.pelvarex.CENLOMVANDROID.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import es.pelvarex.CENLOMVANDROID.R;
import es.pelvarex.CENLOMVANDROID.objects.Epigrafe;
import es.pelvarex.CENLOMVANDROID.objects.Epigrafes;
import es.pelvarex.CENLOMVANDROID.objects.Licencia;
import es.pelvarex.CENLOMVANDROID.objects.Licencias;
import es.pelvarex.CENLOMVANDROID.objects.Terraza;
import es.pelvarex.CENLOMVANDROID.objects.Terrazas;

import java.util.List;

public class RotuloExtrasExpandableAdapter extends BaseExpandableListAdapter {

    Context context;
    /**
     * This is the caller's list itself, not a copy, so changes the caller makes to it show on the
     * next redraw.
     */
    List<Object> elements;
    LayoutInflater inflater;

    public RotuloExtrasExpandableAdapter(Context context, List<Object> elements) {
        super();
        this.context = context;
        this.elements = elements;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getGroupCount() {
        return this.elements.size();
    }

    // number of entries in the group's list
    @Override
    public int getChildrenCount(int groupPosition) {
        // The count is the size of the container's inner list. For example, a Licencias holding 3
        // entries gives 3 children, and an element of any other type gives 0.
        int numberElements = 0;
        if (this.elements.get(groupPosition) instanceof Licencias) {
            numberElements = ((Licencias) this.elements.get(groupPosition)).getLicenciasList().size();
        } else if (this.elements.get(groupPosition) instanceof Epigrafes) {
            numberElements = ((Epigrafes) this.elements.get(groupPosition)).getEpigrafesList().size();
        }
        else if (this.elements.get(groupPosition) instanceof Terrazas) {
            numberElements = ((Terrazas) this.elements.get(groupPosition)).getTerrazasList().size();
        }
        return numberElements;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.elements.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPos, int childPos) {
        // childPos must be below the inner list's size, or List.get throws. An unknown element
        // type gives null.
        if (this.elements.get(groupPos) instanceof Licencias) {
            return ((Licencias) this.elements.get(groupPos)).getLicenciasList().get(childPos);
        } else if (this.elements.get(groupPos) instanceof Epigrafes) {
            return ((Epigrafes) this.elements.get(groupPos)).getEpigrafesList().get(childPos);
        } else if (this.elements.get(groupPos) instanceof Terrazas) {
            return ((Terrazas) this.elements.get(groupPos)).getTerrazasList().get(childPos);
        } else {
            return null;
        }
    }

    @Override
    public long getGroupId(int groupPos) {
        // Every group and child id is 0 and hasStableIds is false, so ids tell no rows apart.
        return 0;
    }

    @Override
    public long getChildId(int groupPos, int childPos) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPos, boolean isExpanded, View convertView, ViewGroup parent) {
        // Header views are reused, because all three container types share the
        // listsection_expandable layout and both text fields are rewritten below. For any other
        // type the view is returned without its text being set.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listsection_expandable, null);
        }
        if (this.getGroup(groupPos) instanceof Licencias) {
            TextView etiNum = convertView.findViewById(R.id.titExpediente);
            TextView valNum = convertView.findViewById(R.id.titExpedienteVal);
            etiNum.setText(R.string.label_titExpediente_licencias);
            // The count is joined with "" to make a String, because setText(int) would treat a
            // bare int as a string resource id.
            valNum.setText(((Licencias) this.getGroup(groupPos)).getLicenciasList().size() + "");
        } else if (this.getGroup(groupPos) instanceof Epigrafes) {
            TextView etiNum = convertView.findViewById(R.id.titExpediente);
            TextView valNum = convertView.findViewById(R.id.titExpedienteVal);
            etiNum.setText(R.string.label_titExpediente_epigrafes);
            valNum.setText(((Epigrafes) this.getGroup(groupPos)).getEpigrafesList().size() + "");
        } else if (this.getGroup(groupPos) instanceof Terrazas) {
            TextView etiNum = convertView.findViewById(R.id.titExpediente);
            TextView valNum = convertView.findViewById(R.id.titExpedienteVal);
            etiNum.setText(R.string.label_titExpediente_terrazas);
            valNum.setText(((Terrazas) this.getGroup(groupPos)).getTerrazasList().size() + "");
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPos, int childPos, boolean isLastChild, View convertView, ViewGroup parent) {
        // The child type picks the layout. A new view is inflated for each known type, because the
        // three types use different layouts. If the child matches none of them, convertView is
        // returned as it was received.
        Object child = getChild(groupPos, childPos);
        if (child instanceof Licencia) {
            // Each Licencia row pairs a label resource with its value: expediente number,
            // procedure type, licence date and processing state.
            convertView = inflater.inflate(R.layout.listitem_licencias, null);
            TextView etiNum = convertView.findViewById(R.id.etiNum);
            TextView valNum = convertView.findViewById(R.id.valorNum);
            etiNum.setText(R.string.label_etiNum_numeroExpediente);
            valNum.setText(((Licencia) child).getNumeroExpediente());

            TextView desLocal = convertView.findViewById(R.id.desLocal);
            desLocal.setText(R.string.label_desLocal_tipoProcedimiento);

            TextView txtTitle = convertView.findViewById(R.id.txtTitle);
            txtTitle.setText(((Licencia) child).getTipoProcedimiento());

            TextView eti = convertView.findViewById(R.id.fechaEti);
            eti.setText(R.string.label_fechaEti_fechaLicencia);
            TextView val = convertView.findViewById(R.id.fechaValor);
            val.setText(((Licencia) child).getFechaLicencia());

            TextView etiEstadoTramitacion = convertView.findViewById(R.id.etiquetaEstadoTramitacion);
            etiEstadoTramitacion.setText(R.string.label_etiquetaEstadoTramitacion);

            TextView valorEstadoTramitacion = convertView.findViewById(R.id.valorEstadoTramitacion);
            valorEstadoTramitacion.setText(((Licencia) child).getEstadoTramitacion());
        }
        if (child instanceof Epigrafe) {
            // Each Epigrafe row reuses the etiNum, valorNum, desLocal, txtTitle and
            // fechaEti/fechaValor ids. Here they hold the epigrafes code, the description and the
            // section.
            convertView = inflater.inflate(R.layout.listitem_epigrafes, null);
            TextView etiNum = convertView.findViewById(R.id.etiNum);
            TextView valNum = convertView.findViewById(R.id.valorNum);
            etiNum.setText(R.string.label_etiNum_epigrafes);
            valNum.setText(((Epigrafe) child).getEpigrafes());

            TextView desLocal = convertView.findViewById(R.id.desLocal);
            desLocal.setText(R.string.label_desLocal_descripcion);

            TextView txtTitle = convertView.findViewById(R.id.txtTitle);
            txtTitle.setText(((Epigrafe) child).getDescripcion());

            TextView eti = convertView.findViewById(R.id.fechaEti);
            eti.setText(R.string.label_fechaEti_seccion);
            TextView val = convertView.findViewById(R.id.fechaValor);
            val.setText(((Epigrafe) child).getSeccion());
        }
        if (child instanceof Terraza) {
            // Terraza rows have fixed labels in the layout, so only values are set. Each measure
            // comes as an ES and RA pair: surface, tables, chairs and the two schedules.
            convertView = inflater.inflate(R.layout.listitem_terrazas, null);

            TextView valNum = convertView.findViewById(R.id.terrazaValorNum);
            valNum.setText(((Terraza) child).getIdLocal());

            TextView valUbi = convertView.findViewById(R.id.terrazoValorUbic);
            valUbi.setText(((Terraza) child).getUbicacion());

            TextView valPeriodo = convertView.findViewById(R.id.terrazoValorPeri);
            valPeriodo.setText(((Terraza) child).getPeriodo());

            TextView ES_SupTerrazas = convertView.findViewById(R.id.terrazoValorSupTerrES);
            ES_SupTerrazas.setText(((Terraza) child).getSuperficieES());

            TextView RA_SupTerrazas = convertView.findViewById(R.id.terrazoValorSupTerrRA);
            RA_SupTerrazas.setText(((Terraza) child).getSuperficieRA());

            TextView ES_NumeroMesas = convertView.findViewById(R.id.terrazoValorMesasES);
            ES_NumeroMesas.setText(((Terraza) child).getMesasES());

            TextView RA_NumeroMesas = convertView.findViewById(R.id.terrazoValorMesasRA);
            RA_NumeroMesas.setText(((Terraza) child).getMesasRA());

            TextView ES_NumeroSillas = convertView.findViewById(R.id.terrazoValorSillasES);
            ES_NumeroSillas.setText(((Terraza) child).getSillasES());

            TextView RA_NumeroSillas = convertView.findViewById(R.id.terrazoValorSillasRA);
            RA_NumeroSillas.setText(((Terraza) child).getSillasRA());

            TextView ES_HorarioLunesJueves = convertView.findViewById(R.id.terrazoValorLJES);
            ES_HorarioLunesJueves.setText(((Terraza) child).getHorarioLunesJuevesES());

            TextView RA_HorarioLunesJueves = convertView.findViewById(R.id.terrazoValorLJRA);
            RA_HorarioLunesJueves.setText(((Terraza) child).getHorarioLunesJuevesRA());

            TextView ES_HorarioViernesSabadosVisperas = convertView.findViewById(R.id.terrazoValorVSPES);
            ES_HorarioViernesSabadosVisperas.setText(((Terraza) child).getHorarioViernesSabadosVisperasES());


            TextView RA_HorarioViernesSabadosVisperas = convertView.findViewById(R.id.terrazoValorVSPRA);
            RA_HorarioViernesSabadosVisperas.setText(((Terraza) child).getHorarioViernesSabadosVisperasRA());


        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPos, int childPos) {
        // Children are display-only; taps on them are not selectable.
        return false;
    }
}
