/*
 * Fragment that inflates the about-us layout and creates a UserInfo bound to its host activity. No
 * view in the layout is bound or filled from it.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.aboutus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.garteto.garteto.ksikshaApp.R;

public class AboutusFragment extends Fragment {

    UserInfo userInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_aboutus, container, false);
        // getActivity() is the host, since onCreateView only runs while the fragment is attached.
        userInfo = new UserInfo(getActivity());
        return view;
    }

}
