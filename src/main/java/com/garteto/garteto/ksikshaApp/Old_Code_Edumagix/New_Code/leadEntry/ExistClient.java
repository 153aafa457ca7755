/*
 * Activity that only shows the existing-client layout; it sets no listeners and adds no logic.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.garteto.garteto.ksikshaApp.R;

public class ExistClient extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exist_client);
    }
}
