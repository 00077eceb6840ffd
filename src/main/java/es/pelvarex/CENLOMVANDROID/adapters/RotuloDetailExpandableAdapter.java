/*
 * Shows an item's properties as a single expandable group with a blank header. Each child at index
 * i below getIndexCount shows the name and value for index i. One extra child after them is a
 * footer whose button calls onLicenciasEpigrafesTerrazasClick on the listener, if one is set.
 * getGroup and getChild return nothing, so rows are built from positions alone.
 */
package es.pelvarex.CENLOMVANDROID.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import es.pelvarex.CENLOMVANDROID.R;
import es.pelvarex.CENLOMVANDROID.objects.RotuloDetailExpandableItem;

public class RotuloDetailExpandableAdapter extends BaseExpandableListAdapter {

    private ILocalDetailExpandableAdapterListener listener;
    Context context;
    RotuloDetailExpandableItem rotuloDetail;
    LayoutInflater inflater;

    public void setListener(ILocalDetailExpandableAdapterListener listener) {
        this.listener = listener;
    }

    public RotuloDetailExpandableAdapter(Context context, RotuloDetailExpandableItem rotuloDetail) {
        super();
        this.context = context;
        this.rotuloDetail = rotuloDetail;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getGroupCount() {
        return 1;
    }

    @Override
    public int getChildrenCount(int groupPos) {
        // The +1 is the footer row. With 4 properties, children 0 to 3 are property rows and child
        // 4 is the footer.
        return rotuloDetail.getIndexCount() + 1;
    }

    @Override
    public Object getGroup(int groupPos) {
        return null;
    }

    @Override
    public Object getChild(int groupPos, int childPos) {
        return null;
    }

    @Override
    public long getGroupId(int groupPos) {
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
        // The single group header is an empty View, so the header row shows no content.
        return new View(this.context);
    }

    @Override
    public View getChildView(int groupPos, final int childPos, boolean isLastChild, View convertView, ViewGroup parent) {
        View rowView;
        // A new row is inflated on each call and convertView is ignored, so a recycled footer is
        // never filled in as a property row, or the reverse.
        if (childPos < rotuloDetail.getIndexCount()) {
            rowView = this.inflater.inflate(R.layout.listitem_rotulo_detalle, null);
            // what we want to draw in the textview
            TextView txtTitle = rowView.findViewById(R.id.desLocal);
            TextView txtLabel = rowView.findViewById(R.id.txtLabel);
            txtTitle.setText(rotuloDetail.getPropertyNameForIndex(childPos));
            txtLabel.setText(rotuloDetail.getPropertyValueForIndex(childPos));
        } else {
            rowView = this.inflater.inflate(R.layout.listitem_rotulo_detalle_footer, null);
            rowView.findViewById(R.id.rotuloExtraDataButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click is ignored while no listener has been set through setListener.
                    if (RotuloDetailExpandableAdapter.this.listener != null) {
                        RotuloDetailExpandableAdapter.this.listener.onLicenciasEpigrafesTerrazasClick();
                    }
                }
            });
        }
        return rowView;
    }

    @Override
    public boolean isChildSelectable(int groupPos, int childPos) {
        return false;
    }

    /**
     * The footer button calls this; it is registered through setListener.
     */
    public interface ILocalDetailExpandableAdapterListener {
        void onLicenciasEpigrafesTerrazasClick();
    }
}
