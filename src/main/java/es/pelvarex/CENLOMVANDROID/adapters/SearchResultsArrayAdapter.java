/*
 * Turns a list of SearchResult into plain one-line rows. getView reuses the row the list hands
 * back when there is one, else inflates the platform's one-line item layout, and in both cases
 * sets the row's text to the result's text.
 */
package es.pelvarex.CENLOMVANDROID.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import es.pelvarex.CENLOMVANDROID.objects.SearchResult;

import java.util.List;

/**
 * One row per search result, showing the result's text.
 */
public class SearchResultsArrayAdapter extends ArrayAdapter<SearchResult> {

    public SearchResultsArrayAdapter(Context context, int resource, List<SearchResult> objects) {
        super(context, resource, objects);
    }

    @Override
    @NonNull
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // The cast to TextView relies on recycled rows being ones this method made, whose root is
        // the TextView of simple_list_item_1.
        TextView rowView = (TextView) convertView;
        if (rowView == null) {
            rowView = (TextView) LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        rowView.setText(getItem(position).getText());
        return rowView;
    }
}
