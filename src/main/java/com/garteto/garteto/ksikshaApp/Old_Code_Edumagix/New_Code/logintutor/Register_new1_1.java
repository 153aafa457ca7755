/*
 * Runs a tutor sign-up screen that checks the form, works out a location, and posts the
 * registration to the server, which answers with whether to continue to OTP entry. onCreate binds
 * the views through setGui, asks for location permission and wires the listeners. Location comes
 * from three sources that all write into the shared locationLat/locationLon strings and the
 * location_et view: GpsTracker in getLocation, fused updates resolved to an address by
 * GetAddressIntentService, and a picked Places result geocoded through GeocoderHandler.
 * RegisterData checks fields in a fixed order and sends the request only when every check passes.
 * parseregistraionresponse then saves user details and starts the Otp screen with the values
 * gathered here.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.logintutor;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ResultReceiver;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.iid.FirebaseInstanceId;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.map.GetAddressIntentService;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.map.GpsTracker;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.Otp;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.garteto.garteto.ksikshaApp.R;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that collects name, mobile, email, password, category and location for a tutor account,
 * and hands a successful registration on to the Otp screen.
 */
public class Register_new1_1 extends AppCompatActivity {

    ImageButton button_back;
    TextView login_tv, loging_txt, activity_name,txtterms;
    TextView txtcategory_name;
    LinearLayout linearlayout;
    Button b_signIn;
    ImageButton bt_location;
    EditText name_et, mpin_et, confirm_mpin_et,email_et,phone_no_et;
    /**
     * Filled from the server reply in parseregistraionresponse and stored through UserInfo;
     * str_mobile_no is instead read from the phone field just before sending.
     */
    String str_mobileno, str_school_id, str_school_name, str_username, str_password, str_mobile_no, str_year_id, str_status, str_email;
    /**
     * strrand holds the generated OTP that is both sent to the server and passed to Otp;
     * strcreatempin is set only by the confirm-field watcher and is forwarded as the password
     * extra.
     */
    String strrand,strcreatempin;
    Spinner sp_status;
    int str_user_id;
    /**
     * Spinner entries; index 0 is a prompt, not a real choice.
     */
    ArrayList<String> m_status;
    TextView txtschool,txt_change_add,txt_change_loc,txt_change_loc_add,txt_change_loc_lat,chg_new_location,
            chg_location,txt_change_loc2,set_current_location,txt_lat,txt_lon,location_et,newlocation_et;
    CheckBox chkiagree;
    LinearLayout change_loc_layout,layout_current_loc,layout_new_loc,layout_change_loc;
    private Location currentLocation;
    public FusedLocationProviderClient fusedLocationClient;
    /**
     * Request code used by startLocationUpdates; onRequestPermissionsResult acts only on this
     * code.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 2;
    private TextView currentAddTv;
    private LocationCallback locationCallback;
    private LocationAddressResultReceiver addressResultReceiver;
    /**
     * Set on the first back press and cleared 2000 ms later; a second press inside that window
     * exits.
     */
    boolean doubleBackToExitPressedOnce = false;

    UserInfo userInfo;
    private GpsTracker gpsTracker;
    /**
     * Last GpsTracker fix; RegisterData and getLocation copy it into the string fields below.
     */
    double latitude, longitude;
    String token_id, device_id;
    ProgressBar progressBar;
    String fine_location_permission = Manifest.permission.ACCESS_FINE_LOCATION;
    String coarse_location_permission = Manifest.permission.ACCESS_COARSE_LOCATION;
    /**
     * Request code used by checkPermissions and ask_permisons; results carrying 101 match no case
     * in onRequestPermissionsResult and so trigger nothing.
     */
    int ALL_PERMISSIONS = 101;
    /**
     * An empty string means no coordinates yet; RegisterData relies on this to decide whether to
     * fetch a GPS fix before sending.
     */
    String locationLat="";
    String locationLon="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_new1_1);

        // setGui must run first because every listener attached below uses the views it binds;
        // checkPermissions then either asks for fine location or reads a GpsTracker fix at once.
        setGui();
        checkPermissions();

        // The receiver's Handler is created on the main thread, so onReceiveResult runs there and
        // may update views directly.
        addressResultReceiver = new LocationAddressResultReceiver(new Handler());

        // Same view id as location_et, so addresses from the fused-location path and from Places
        // geocoding both end up in one field.
        currentAddTv = (TextView)findViewById(R.id.location_et);

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        // Only the first location of each batch is used, and every batch starts another address
        // lookup, so with the 1–2 second interval set in startLocationUpdates lookups repeat while
        // the screen is resumed.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                currentLocation = locationResult.getLocations().get(0);
                getAddress();
            }
        };

        // The Places SDK has to be initialized before the autocomplete fragment below is used.
        Places.initialize(getApplicationContext(), "YOUR_PLACES_API_KEY");
        Places.createClient(this);
        AutocompleteSupportFragment autocompleteFragment = (AutocompleteSupportFragment)
                getSupportFragmentManager().findFragmentById(R.id.autocomplete_fragment);
        // Only ID and NAME are asked for, so coordinates are not taken from the Place; they come
        // from geocoding its name instead.
        autocompleteFragment.setPlaceFields(Arrays.asList(Place.Field.ID, Place.Field.NAME));
        // Choosing a place switches to the new-location panel, hides the other two, and geocodes
        // the place name; GeocoderHandler later writes the address and lat/lon strings from the
        // reply message.
        autocompleteFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(@NonNull Place place) {
                newlocation_et.setText(place.getName());
                layout_current_loc.setVisibility(View.GONE);
                layout_new_loc.setVisibility(View.VISIBLE);
                change_loc_layout.setVisibility(View.GONE);
                Log.i("", "Place: " + place.getName() + ", " + place.getId());
                GeocodingLocation locationAddress = new GeocodingLocation();
                locationAddress.getAddressFromLocation(place.getName(),
                        getApplicationContext(), new GeocoderHandler());

            }


            @Override
            public void onError(@NonNull Status status) {
                Log.i("", "An error occurred: " + status);
            }
        });

        // Both change links open the search panel and hide the current and new location panels, so
        // exactly one of the three panels is visible after each tap.
        chg_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                change_loc_layout.setVisibility(View.VISIBLE);
                layout_new_loc.setVisibility(View.GONE);
                layout_current_loc.setVisibility(View.GONE);
            }
        });
        chg_new_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                change_loc_layout.setVisibility(View.VISIBLE);
                layout_new_loc.setVisibility(View.GONE);
                layout_current_loc.setVisibility(View.GONE);
            }
        });
        // Takes a fresh GpsTracker fix before showing the current-location panel; hiding
        // layout_new_loc also turns off RegisterData's check for an empty new-location field.
        set_current_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getLocation();
                change_loc_layout.setVisibility(View.GONE);
                layout_new_loc.setVisibility(View.GONE);
                layout_current_loc.setVisibility(View.VISIBLE);
            }
        });



        // The first entry is a prompt shown before a gender is chosen; picking it still sets
        // str_status to that text.
        m_status = new ArrayList<>();
        m_status.clear();
        m_status.add("Select Gender");
        m_status.add("Male");
        m_status.add("Female");

        //Back_BTN
        button_back.setVisibility(View.INVISIBLE);

//      New Terms and Condition
        txtterms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // The ANDROID_ID is kept in device_id and later saved through UserInfo and passed to Otp;
        // it is not part of the registration request.
        device_id = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);

        // If getting the token throws, token_id stays null and that null is still put into the
        // request as Deviceid.
        try {
            token_id = FirebaseInstanceId.getInstance().getToken();
        }catch(Exception ex){

            Log.e("Registration_new_1_2", "Token_id_throw_exception"+ex);

        }

        //Register_button
        b_signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterData();
            }
        });

        // The adapter wraps m_status, so the list has to be filled before this point.
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, m_status);

        sp_status.setAdapter(adapter);

        // Stores the selected label text, not its position.
        sp_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                str_status = sp_status.getSelectedItem().toString();

            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });






        // Compares on every edit of the confirm field and marks it with an error when it does not
        // match; it also copies the first field into strcreatempin, which RegisterData later
        // forwards.
        confirm_mpin_et.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                // The ternary gives the same string either way; the value is always the field's
                // current text.
                strcreatempin = mpin_et.getText().toString().equals("") ? "" : mpin_et.getText().toString();
                String strconfirmmpin = confirm_mpin_et.getText().toString().equals("") ? "" : confirm_mpin_et.getText().toString();


                // Both values are trimmed before comparing, so trailing spaces do not cause a
                // mismatch.
                if (!isconfirmmpincheck(strcreatempin, strconfirmmpin)) {
                    confirm_mpin_et.setError("Please enter the same mPIN which you have created above");
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }
        });
    }

    /**
     * Reads one fix through GpsTracker and stores it both as doubles and as the strings sent on to
     * Otp; when no provider is available it shows GpsTracker's settings prompt and leaves the
     * strings unchanged.
     */
    public void getLocation() {
            gpsTracker = new GpsTracker(Register_new1_1.this);
        if(gpsTracker.canGetLocation()){
            latitude = gpsTracker.getLatitude();
            longitude = gpsTracker.getLongitude();

            locationLat = String.valueOf(latitude);
            locationLon = String.valueOf(longitude);
            Log.d("currlat", locationLat);
            Log.d("currlon", locationLon);

        }else{
            // can't get location
            // GPS or Network is not enabled
            // Ask user to enable GPS/network in settings
            gpsTracker.showSettingsAlert();
        }
    }
    /**
     * Only fine location is checked. Without it, the request is made and no fix is read now; with
     * it, getLocation runs at once. Exceptions are printed and otherwise ignored.
     */
    public void checkPermissions() {
        try {
            // Check if the ACCESS_FINE_LOCATION permission is not granted
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                // Request location permission from the user
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        ALL_PERMISSIONS);
            } else {
                // Permission is granted, fetch the current location
                getLocation();
            }
        } catch (Exception e) {
            // Handle any exceptions that may occur during the permission check
            e.printStackTrace();
        }
    }



    /**
     * Called from onResume, so each return to the screen re-checks permission; if it is missing,
     * the request uses code 2, whose result restarts updates in onRequestPermissionsResult.
     */
    private void startLocationUpdates(){
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION,},
                    LOCATION_PERMISSION_REQUEST_CODE);
        } else {
            // Updates are asked for every 2000 ms but taken as often as every 1000 ms, at high
            // accuracy.
            LocationRequest locationRequest = new LocationRequest();
            locationRequest.setInterval(2000);
            locationRequest.setFastestInterval(1000);
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            // A null Looper makes the fused client deliver callbacks on the calling thread's
            // looper, here the main thread.
            fusedLocationClient.requestLocationUpdates(locationRequest,
                    locationCallback,
                    null /* Looper */);

        }
    }

    /**
     * Passes the latest fused location and the result receiver to GetAddressIntentService; the
     * receiver later shows the address or asks again.
     */
    private void getAddress(){
        // Without a Geocoder backend no service is started, and only a toast is shown.
        if(!Geocoder.isPresent()){
            Toast.makeText(Register_new1_1.this, "Can't find current address, ", Toast.LENGTH_SHORT).show();
            return;
        }

        // The extra keys must match what GetAddressIntentService reads.
        Intent intent = new Intent(this, GetAddressIntentService.class);
        intent.putExtra("add_receiver", addressResultReceiver);
        intent.putExtra("add_location", currentLocation);
        startService(intent);
    }


    /**
     * Only code 2 from startLocationUpdates is handled; a grant restarts updates and a denial
     * shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case LOCATION_PERMISSION_REQUEST_CODE:{
                if(grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    startLocationUpdates();
                } else {
                    Toast.makeText(Register_new1_1.this, "Location permission not granted, " +
                            "restart the app if you want the feature", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    /**
     * Fine and coarse location are asked for in two separate requests that share code 101.
     */
    private void ask_permisons() {
        Log.e("permission_ask","check");
        String[] permissionRequested1 = {Manifest.permission.ACCESS_FINE_LOCATION};
        String[] permissionRequested2 = {Manifest.permission.ACCESS_COARSE_LOCATION};
        ActivityCompat.requestPermissions(this, permissionRequested1, ALL_PERMISSIONS);
        ActivityCompat.requestPermissions(this, permissionRequested2, ALL_PERMISSIONS);
    }


    /**
     * Binds views and sets the title, back and login actions; change_loc_layout is bound twice and
     * txt_change_loc_add shares the txt_change_add id.
     */
    public void setGui(){

        userInfo = new UserInfo(this);
        linearlayout=findViewById(R.id.linearlayout);
        button_back=findViewById(R.id.button_back);
        activity_name=findViewById(R.id.activity_name);
        location_et =findViewById(R.id.location_et);
        phone_no_et=findViewById(R.id.phone_ett);
        loging_txt=findViewById(R.id.login_tv);
        sp_status = (Spinner) findViewById(R.id.sp_status);

        activity_name.setText("Sign Up as Tutor");
        txtcategory_name=findViewById(R.id.category_name);

        // The back button is hidden later in onCreate, so this click path works only if it is made
        // visible again.
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });
        // Goes to Login_new1 and finishes this screen so back does not return here.
        loging_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(Register_new1_1.this, Login_new1.class);
                startActivity(intent);
                finish();
            }
        });

        confirm_mpin_et=(EditText)findViewById(R.id.confirm_mpin_et);
        mpin_et=(EditText)findViewById(R.id.mpin_et);
        email_et=findViewById(R.id.email_ett);
        name_et=findViewById(R.id.name_ett);
        chkiagree=findViewById(R.id.chkiagree);
        b_signIn=(Button)findViewById(R.id.b_signIn);
        login_tv=(TextView)findViewById(R.id.login_tv);
        txtschool=(TextView)findViewById(R.id.txtschool);
        txtterms=findViewById(R.id.txtterms);
        change_loc_layout=findViewById(R.id.change_loc_layout);
        txt_change_add=findViewById(R.id.txt_change_add);
        txt_change_loc_add=findViewById(R.id.txt_change_add);
        txt_change_loc_lat=findViewById(R.id.txt_change_loc_lat);
        txt_change_loc2=findViewById(R.id.txt_change_loc2);
        layout_current_loc=findViewById(R.id.lay_current_loc);
        layout_new_loc=findViewById(R.id.layout_new_loc);
        change_loc_layout=findViewById(R.id.change_loc_layout);
        newlocation_et=findViewById(R.id.new_location_et);
        chg_location=findViewById(R.id.chg_location);
        chg_new_location=findViewById(R.id.chg_new_location);
        set_current_location=findViewById(R.id.txt_current_loc);
    }

    /**
     * Runs the checks in order and stops at the first failure, each with its own message; only
     * when all pass and location_et holds text is the request sent.
     */
    private void RegisterData() {
        String name =name_et.getText().toString();
        String email = email_et.getText().toString();
        String password  =  mpin_et.getText().toString();
        // As with the watcher, this is just the mpin field's text; it is what gets sent as
        // PassWord.
        String conform_password= mpin_et.getText().toString().equals("")?"" : mpin_et.getText().toString();
         String conform_password2=  confirm_mpin_et.getText().toString().equals("")?"" : confirm_mpin_et.getText().toString();



        // A name of only spaces passes, since isnamecheck compares against the empty string
        // without trimming.
        if (!isnamecheck(name)) {
            Snackbar snackbar = Snackbar.make(linearlayout, "Please enter your name", Snackbar.LENGTH_SHORT);
            View snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
            snackbar.show();
        }

        else if (phone_no_et.getText().toString().equals("")) {
            // Both phone branches show the same message; only empty text and lengths below 10 are
            // rejected, so 11 or more characters pass.
            Snackbar snackbar = Snackbar.make(linearlayout, "Please provide 10 digit Mobile Number", Snackbar.LENGTH_SHORT);
            View snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);

            snackbar.show();
        }
        else if(phone_no_et.getText().toString().length()<10) {
            Snackbar snackbar = Snackbar.make(linearlayout, "Please provide 10 digit Mobile Number", Snackbar.LENGTH_SHORT);
            View snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
            snackbar.show();

        }

        else if(email.equals("")) {
            Snackbar snackbar = Snackbar.make(linearlayout, "Please Enter Email Id", Snackbar.LENGTH_SHORT);
            View snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
            snackbar.show();
        }

        else if (!isemailcheck(email)) {
            // Reached only for non-empty email that fails the pattern in isemailcheck.
            Snackbar snackbar = Snackbar.make(linearlayout, "Please provide valid Email", Snackbar.LENGTH_SHORT);
            View snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
            snackbar.show();


        }

        else if(password.equals("")) {
            Snackbar snackbar = Snackbar.make(linearlayout, "Please create Password", Snackbar.LENGTH_SHORT);
            View snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
            snackbar.show();
        }
        else if (!isconfirmmpincheck(conform_password, conform_password2)) {
            // Shown as a field error instead of a snackbar; an empty confirm field counts as a
            // mismatch once a password exists.
            confirm_mpin_et.setError("Please enter the same Password which you have created above");

        }
        else if ((layout_new_loc.getVisibility() == View.VISIBLE) && newlocation_et.getText().toString().equals("")) {
            // Only applies while the new-location panel is shown, meaning a place was picked but
            // no name came back.
            Snackbar snackbar = Snackbar.make(linearlayout, "Location Not found Try Again...", Snackbar.LENGTH_SHORT);
            View snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
            snackbar.show();
        }
        else if (locationLat.equals("") && locationLon.equals("")) {
            // When no coordinates are stored yet, this branch only fetches a fix and sends
            // nothing, so the user has to press the button again to register.
            gpsTracker = new GpsTracker(Register_new1_1.this);
            if(gpsTracker.canGetLocation()){
                latitude = gpsTracker.getLatitude();
                longitude = gpsTracker.getLongitude();

                locationLat = String.valueOf(latitude);
                locationLon = String.valueOf(longitude);
                Log.d("currlat", locationLat);
                Log.d("currlon", locationLon);

            }else{
                // can't get location
                // GPS or Network is not enabled
                // Ask user to enable GPS/network in settings
                gpsTracker.showSettingsAlert();
            }
        }

        else if(txtcategory_name.getText().toString().equals("")){
            // The category view is never filled in this class, so it passes only if the layout
            // gives it text.
            Snackbar snackbar = Snackbar.make(linearlayout, "Please Enter your category", Snackbar.LENGTH_SHORT);
            View snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
            snackbar.show();
        }

        else if(!location_et.getText().toString().equals("") && !location_et.getText().toString().equals("") && !location_et.getText().toString().equals(""))
        {

            // OTP sent with the registration and handed on to the Otp screen
            strrand = String.valueOf(new SecureRandom().nextInt(8765) + 1234);

            str_mobile_no=phone_no_et.getText().toString();

            HashMap hm = new HashMap();

            hm.put("name", name);
            hm.put("MobileNo", str_mobile_no);
            hm.put("email", email);
            hm.put("PassWord", conform_password);
            // nextInt(8765) returns 0 to 8764, so adding 1234 gives a 4-digit code from 1234 to
            // 9998; for example, 0 gives 1234.
            hm.put("OTP", strrand);
            hm.put("Deviceid", token_id);

            // The reply body goes to parseregistraionresponse; the URL is the base plus the
            // registration path.
            new Web_Json(this, new RequestCallbacks() {
                @Override
                public void success(String content) {
                    parseregistraionresponse(content);
                }
            }, hm).execute(Base_url_service.Erp_Shiksha + Base_url_service.registration);

        }
        else {
            // Reached when every check passed but location_et is still empty, for example before
            // any address lookup has returned.
            new AlertDialog.Builder(Register_new1_1.this)
                    .setTitle("")
                    .setMessage("Your location is not get.. please wait or try after some time")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert).show();
        }

    }

    /**
     * True for any non-empty string, whitespace included.
     */
    private boolean isnamecheck(String name) {

        return !name.equals("");
    }

    /**
     * The local part allows letters, digits, underscore, hyphen and plus, with dot-separated
     * parts; the domain must end with a dot and at least two letters, so a value like x@y with no
     * dot after the @ fails.
     */
    private boolean isemailcheck(String email) {

        String expression = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(expression);

        Matcher matcher = pattern.matcher(email);
        return (matcher.matches()) ? true : false;
    }

    /**
     * True when the trimmed length is 8 or less, so an empty password also passes.
     */
    private boolean ismpincheck(String password) {
        boolean isValid = false;

        if (password.trim().length() <= 8 ) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * True when both trimmed strings are equal; two empty strings count as equal.
     */
    private boolean isconfirmmpincheck(String password, String conform_password) {
        boolean isValid = true;
        if (conform_password.trim().equals(password.trim())) {
            isValid = true;
        } else {
            isValid = false;
        }
        return isValid;
    }

    /**
     * Expects a JSON array of objects; each object overwrites the status, message and result
     * fields, so the last object decides what happens next.
     */
    private void parseregistraionresponse(String resultmsg) {

        if (resultmsg != null) {

            try {
                // A body that is not a JSON array throws JSONException and leads to the generic
                // error dialog below.
                JSONArray jsonArray = new JSONArray(resultmsg);

                String response_status="";
                 String response_message="";
                 String response_result="";

                // Errors are caught for each object, so one bad object does not stop the others or
                // the branch that follows.
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {

                        // getString throws for a missing key, so a reply without the user fields
                        // still sets status, message and result but leaves UserInfo unchanged.
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        response_status=jsonObject.getString("error");
                        response_message=jsonObject.getString("message");
                        response_result=jsonObject.getString("result");

                        str_username=jsonObject.getString("Name");
                        str_mobileno=jsonObject.getString("Mobile");
                        str_password=jsonObject.getString("Password");
                        str_email=jsonObject.getString("email");

                        // Save the returned user details and this device's ANDROID_ID through
                        // UserInfo before deciding where to go next.
                        userInfo.Username(str_username);
                        userInfo.setmobileno(str_mobileno);
                        userInfo.setemail(str_email);
                        userInfo.Userpass(str_password);
                        userInfo.Deviceid(device_id);



                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A substring test on the error field; when it contains true, the message and
                // result are only shown, and the Failure and Success branches are skipped.
                if (response_status.contains("true")){

                    new AlertDialog.Builder(this).setTitle(response_message).setMessage(response_result)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert).show();

                }

                else if (response_result.equalsIgnoreCase("Failure")) {

                    // The result text itself is shown as the toast.
                    Toast.makeText(this, response_result, Toast.LENGTH_SHORT).show();

                }




                else if (response_result.equalsIgnoreCase("Success")) {

                    // Carries everything the Otp screen needs to finish sign-up, including the
                    // generated code and the lat/lon strings; this screen stays open underneath.
                    Intent intent = new Intent(this, Otp.class);
                    intent.putExtra("mobileno",str_mobile_no);
                    intent.putExtra("password",String.valueOf(strcreatempin));
                    intent.putExtra("otpno",strrand);
                    intent.putExtra("name",str_username);
                    intent.putExtra("email",str_email);
                    intent.putExtra("device_id",device_id);
                    intent.putExtra("gender","");
                    intent.putExtra("category",txtcategory_name.getText().toString());
                    intent.putExtra("area",location_et.getText().toString());
                    intent.putExtra("lat",locationLat);
                    intent.putExtra("lon",locationLon);
                    startActivity(intent);
                    userInfo.UserId(str_user_id);
                    Log.d("areaplace", location_et.getText().toString() );
                    Log.d("arealat", locationLat );
                    Log.d("arealong", locationLon );
                }



            } catch (JSONException e) {

                // Shown when the reply cannot be parsed as a JSON array.
                new AlertDialog.Builder(this).setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();
            }
        }
    }

    /**
     * The first press shows a hint and arms a 2-second window; a second press inside it exits
     * through AppExit.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            AppExit();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click back again to exit", Toast.LENGTH_SHORT).show();

        // Clears the flag 2000 ms after the first press, so a slower second press starts the cycle
        // again.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;

            }

        }, 2000);
    }

    /**
     * finishAffinity closes this activity and those below it in the task that share its affinity.
     */
    public void AppExit() {
        finishAffinity();
        super.finish();

    }

    /**
     * Writes into the view bound to location_et, which also holds the geocoded Places address.
     */
    private void showResults(String currentLocation){
        currentAddTv.setText(currentLocation);
    }

    /**
     * Receives replies from GetAddressIntentService on the main-thread handler passed in onCreate.
     */
    private class LocationAddressResultReceiver extends ResultReceiver {
        LocationAddressResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            // Code 0 means the service had no location and starts another lookup; code 1 shows a
            // toast.
            if(resultCode == 0){
                Log.d("Address", "Location null retrying");
                getAddress();
            }

            if(resultCode == 1){
                Toast.makeText(Register_new1_1.this, "Address not found, ", Toast.LENGTH_SHORT ).show();
            }

            // Runs for every result code, so the view is updated with whatever address_result
            // holds, even after a retry or a not-found reply.
            String currentLocation = resultData.getString("address_result");

            showResults(currentLocation);
        }
    }

    /**
     * Updates run only while the screen is in the foreground; onPause stops them with the same
     * callback.
     */
    @Override
    protected void onResume(){
        super.onResume();
        startLocationUpdates();
    }

    /**
     * Removing the same callback object registered in startLocationUpdates is what stops the
     * updates.
     */
    @Override
    protected void onPause(){
        super.onPause();
        fusedLocationClient.removeLocationUpdates(locationCallback);
    }

    /**
     * Takes the geocoding reply for a picked place: with what equal to 1 it stores the address and
     * the lat/lon strings; any other code clears the location field.
     */
    private class GeocoderHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            String locationAddress;
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    locationAddress = bundle.getString("address");
                    locationLat = bundle.getString("lat");
                    locationLon = bundle.getString("lon");
                    Log.d("latttt", locationAddress);
                    Log.d("lat", locationLat);
                    Log.d("lon", locationLon);
                    break;
                default:
                    locationAddress = null;
            }

            // On failure the field is cleared, so RegisterData's final check sends nothing and
            // shows the wait dialog instead; the stored lat/lon strings keep their earlier values.
            location_et.setText(locationAddress);
        }
    }
}
