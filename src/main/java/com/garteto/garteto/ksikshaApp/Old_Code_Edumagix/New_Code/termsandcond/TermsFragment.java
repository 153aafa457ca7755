/*
 * Inflates the fragment_terms layout for this fragment's view without attaching it to the
 * container, and builds a UserInfo on the hosting activity, which is kept in a field but not read
 * anywhere in this class.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.termsandcond;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.garteto.garteto.ksikshaApp.R;

public class TermsFragment extends Fragment {

    UserInfo userInfo;

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_terms, container, false);
        userInfo=new UserInfo(getActivity());
        return v;
    }
}
