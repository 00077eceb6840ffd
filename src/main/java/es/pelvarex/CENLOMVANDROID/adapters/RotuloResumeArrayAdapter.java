/*
 * Draws each SearchResult as a row with a title from its "Rotulo" attribute and an address line
 * from its "DIRECCION" attribute.
 */
package es.pelvarex.CENLOMVANDROID.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import es.pelvarex.CENLOMVANDROID.R;
import es.pelvarex.CENLOMVANDROID.objects.SearchResult;

import java.util.List;

public class RotuloResumeArrayAdapter extends ArrayAdapter<SearchResult> {


    public RotuloResumeArrayAdapter(Context context, int resource, int textViewResourceId, List<SearchResult> objects) {
        super(context, resource, textViewResourceId, objects);
    }

    @Override
    @NonNull
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        // A recycled row keeps its layout, and both text fields are overwritten below.
        if (rowView == null) {
            rowView = ViewGroup.inflate(getContext(), R.layout.listitem_rotulos_resumen, null);
        }

        // what we want to draw in the textview
        TextView txtTitle = rowView.findViewById(R.id.txtTitle);
        // The placeholder label is used when "Rotulo" is missing or its text equals "NULL" in any
        // case. For example, "null" becomes the placeholder.
        String rotulo = getContext().getString(R.string.label_nonDefinedRotulo);
        if (getItem(position).getAttributes().get("Rotulo") != null) {
            rotulo = getItem(position).getAttributes().get("Rotulo").toString();
        }
        if (rotulo.equalsIgnoreCase("NULL"))
            rotulo = getContext().getResources().getString(R.string.label_nonDefinedRotulo);
        txtTitle.setText(rotulo);

        TextView txtDir = rowView.findViewById(R.id.txtDirection);
        // A missing "DIRECCION" shows as an empty line. Unlike the title, the literal "NULL" is
        // shown as it is.
        String direccion = "";
        if (getItem(position).getAttributes().get("DIRECCION") != null)
            direccion = getItem(position).getAttributes().get("DIRECCION").toString();
        txtDir.setText(direccion);
        return rowView;
    }

}
