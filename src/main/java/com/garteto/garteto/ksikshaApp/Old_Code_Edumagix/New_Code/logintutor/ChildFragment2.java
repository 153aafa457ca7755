package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.logintutor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.garteto.garteto.ksikshaApp.R;

/**
 * Second tab of ItemUpdate's pager; a plain page with its own layout.
 */
public class ChildFragment2 extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false leaves attaching to the container; attaching here as well would fail with
        // a view that already has a parent.
        return inflater.inflate(R.layout.fragment_child2, container, false);
    }

}
