/*
 * Fills a profile screen from the values UserInfo returns for the current tutor. Each field gets
 * one TextView, with a fixed label placed before the value. Everything is read once when the view
 * is created, so later changes appear only when the view is created again.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.garteto.garteto.ksikshaApp.R;

/**
 * Shows the logged-in tutor's profile as UserInfo holds it after Login_new1.
 */
public class ProfileFragment extends Fragment {

    /**
     * Assigned and used only inside onCreateView.
     */
    UserInfo userInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_info, container, false);
        // UserInfo is built from the hosting activity, which is attached while onCreateView runs.
        // Each value is joined to its label by string concatenation, so a null value shows as
        // text, for example "Email: null".
        userInfo = new UserInfo(getActivity());

        ((TextView) view.findViewById(R.id.txt_profile_name)).setText("Name: " + userInfo.Username());
        ((TextView) view.findViewById(R.id.txt_profile_mobile)).setText("Mobile: " + userInfo.getmobileno());
        ((TextView) view.findViewById(R.id.txt_profile_email)).setText("Email: " + userInfo.getemail());
        ((TextView) view.findViewById(R.id.txt_profile_gender)).setText("Gender: " + userInfo.getgender());
        ((TextView) view.findViewById(R.id.txt_profile_dob)).setText("Date of birth: " + userInfo.getdob());
        ((TextView) view.findViewById(R.id.txt_profile_area)).setText("Area: " + userInfo.getarelocation());
        ((TextView) view.findViewById(R.id.txt_profile_qual)).setText("Qualification: " + userInfo.getqual());
        ((TextView) view.findViewById(R.id.txt_profile_exp)).setText("Experience: " + userInfo.getexp());
        ((TextView) view.findViewById(R.id.txt_profile_classteach)).setText("Classes: " + userInfo.gettclassteach());
        ((TextView) view.findViewById(R.id.txt_profile_language)).setText("Languages: " + userInfo.getlanknown());
        ((TextView) view.findViewById(R.id.txt_profile_enquiry)).setText("Enquiries: " + userInfo.getenqrec());
        ((TextView) view.findViewById(R.id.txt_profile_distance)).setText("Distance: " + userInfo.getdistance());
        ((TextView) view.findViewById(R.id.txt_profile_aboutme)).setText("About me: " + userInfo.getaboutme());
        // The view is returned with its text already set. Nothing in this class updates it
        // afterwards.
        return view;
    }

}
