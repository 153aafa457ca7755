/*
 * Activity that only shows the track-and-payment layout and has no behaviour of its own beyond the
 * base activity lifecycle.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.Track_and_pay;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.garteto.garteto.ksikshaApp.R;

public class Track_and_payment_mode extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_and_payment_mode);
    }
}
