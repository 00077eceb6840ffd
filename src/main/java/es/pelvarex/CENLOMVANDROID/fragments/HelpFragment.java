/*
 * Shows the help layout as a fragment with no state or listeners; newInstance is a plain
 * constructor call.
 */
package es.pelvarex.CENLOMVANDROID.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import es.pelvarex.CENLOMVANDROID.R;

/**
 * The help screen: a text on how to use the map screen.
 */
public class HelpFragment extends Fragment {

    public static HelpFragment newInstance() {
        return new HelpFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_help, container, false);
    }
}
