package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.garteto.garteto.ksikshaApp.R;

/**
 * Query page of EnquiryDetails' bottom bar: a plain page with its title.
 */
public class MessageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The container attaches the returned view, so inflate must not attach it too (false);
        // true would throw.
        return inflater.inflate(R.layout.fragment_message, container, false);
    }

}
