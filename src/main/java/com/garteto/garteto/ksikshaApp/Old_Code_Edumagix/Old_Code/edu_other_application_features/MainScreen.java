/*
 * Activity that only inflates the activity_main_screen layout when created; it has no fields,
 * listeners or other logic of its own.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.garteto.garteto.ksikshaApp.R;

public class MainScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);
    }
}
