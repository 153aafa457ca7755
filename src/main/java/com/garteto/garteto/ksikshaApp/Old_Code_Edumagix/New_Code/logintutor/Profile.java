/*
 * Shows and edits a tutor profile: the form is first filled from UserInfo, then the user id is
 * posted to six server endpoints whose replies fill the experience, ID-proof, service, board and
 * enquiry choices and overwrite the form with the stored profile. Radio buttons, dialogs,
 * spinners, image pickers and location controls write their results into shared fields such as
 * gender, mode, strItemName, strdocName, uploadImage_id, latitude and longitude. savedata checks
 * the form in a fixed order and posts those fields; parseLogin copies a successful reply into
 * UserInfo and opens EnquiryDetails. Location updates run from onResume to onPause, and each fix
 * is turned into an address by GetAddressIntentService.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.logintutor;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.ResultReceiver;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.SectionList.SectionModal;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.EnquiryDetails;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.map.GpsTracker;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.map.GetAddressIntentService;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.Track_and_pay.ImageFilePath;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.Database.DatabaseHelper;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.garteto.garteto.ksikshaApp.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All screen state lives in the fields below. UI listeners, server reply parsers and
 * onActivityResult all read and write them, so a value sent by savedata is whichever of these
 * paths wrote it last.
 */
public class Profile extends AppCompatActivity {

    AlertDialog alertD;
    /**
     * Request code for the camera launched by the attachment button. It has the same value as
     * PICK_IMAGE_REQUEST, so onActivityResult handles its result in the PICK_IMAGE_REQUEST branch.
     */
    private static final int TAKE_PICTURE = 1;
    /**
     * Request code for the thumbnail camera started by cameraIntent. It equals
     * LOCATION_PERMISSION_REQUEST_CODE, but one is used for activity results and the other for
     * permission results, so the two never meet in the same handler.
     */
    private int REQUEST_CAMERA = 2;
    private int REQUEST_CAMERA_rc = 4;
    private static final int EXTERNAL_STORAGE_PERMISSION_CONSTANT = 100;
    private Uri rcimageUri;
    long elapsedTime;
    /**
     * Request code used by ask_permisons. onRequestPermissionsResult has no case for 101, so a
     * grant here triggers no follow-up action; the user has to tap a tile again.
     */
    int ALL_PERMISSIONS =101;
    DrawerLayout drawer;
    int compid;

    ActionBarDrawerToggle mDrawerToggle;
    NavigationView navigationView;
    LinearLayout linearlayout;
    ImageView imageview, imageview_rc;

    UserInfo userInfo;
    TextView usertype_et, name_et, email_et, txttoolbarschoolname, txtusername, location_et, login_bn;
    EditText et_emailid, username, et_exp, et_lang_known, et_classteach, et_qual, et_enq, et_mobileno, et_qulification;
    CircleImageView user_imageview, imageprofile;
    TextView scholname_et, user_name_ac, txtforgotpass, txtRegisternew, txtRegister, txt_change_add, txt_change_loc, txt_change_loc_add, txt_change_loc_lat, txt_change_loc2, help_text, changepin;
    EditText editTextParentreview, phone_no, mpin;
    private final static int SELECT_PICTURE = 1;
    ImageButton button_back, img_cal;
    String Schoolnamelist;
    String mode;
    String uploadImage = "";
    String uploadImage_rc = "";
    /**
     * Base64 JPEG of a newly picked profile image, set only in the GALLERY_INTENT_REQUEST_CODE
     * branch while zoom_out is visible. While it is empty, savedata sends an empty profilephoto
     * with profileflag "1".
     */
    String uploadImage_profile = "";
    /**
     * Base64 JPEG of the ID image from the camera or the gallery. While it is empty, savedata
     * sends an empty documentphoto with documentflag "1".
     */
    String uploadImage_id = "";
    String str_service, str_enq, str_recdegree, strhindi = " ";
    String streng = " ";
    String strother = " ";
    String str_cbse = " ";
    String str_icse = " ";
    String str_state = " ";
    String str_igcse = " ";
    String str_ib = " ";
    String compareValue = "1 Year";
    int selectedPosition = 0;
    /**
     * Coordinates sent by savedata. They start at 0.0 and are overwritten by the server reply in
     * documentlist1, by getLocation from GpsTracker, and by GeocoderHandler after a place is
     * picked. The write that happened last is the one that gets posted.
     */
    double latitude = 0.0;
    double longitude = 0.0;
    String strprofileimage, strfathername, strqual, strclassteach, straboutme, strIdimage;
    TextView txt_enq_list, txt_teach_list, chg_location, chg_new_location, set_current_location, newlocation_et, txt_lat, txt_lon;
    CheckBox chkeng, chkhindi, chkother, chkcbse, chkicse, chkstate, chkigcse, chkIb;
    String straddress, strlanknown, strdob, strgender, stremail, strmobileno,
            str_username, str_mobileno, isadminlist, isteacherlist, isparentlist;
    TextView activity_name;
    Button bt_save;
    String pimage, Iimage;
    String studentidlist, classlist, sectionlist, yearidlist, namelist, schoolidlist, strlang_known, strteachfor, str_user_type, str_id_proof, str_exp;
    Button sbutton, check;
    ImageButton bt_location, attachment;
    /**
     * Each server list is kept as parallel lists: SectionModal rows, id strings and name strings
     * are appended in the same step, so index i refers to the same row in all three. Spinner
     * positions are used directly as indexes into the id lists.
     */
    ArrayList<SectionModal> service_list;
    ArrayList<String> list_service;
    ArrayList<SectionModal> add_itemlist;
    ArrayList<SectionModal> add_rec_list;
    ArrayList<SectionModal> add_enq_list;
    ArrayList<SectionModal> add_doc_list;
    ArrayList<SectionModal> add_id_list;
    ArrayList<String> itemlist_id;
    ArrayList<String> item_rec_id;
    ArrayList<String> item_id_id;
    ArrayList<String> item_enq_id;
    ArrayList<String> doclistid;
    ArrayList<String> item_service_id;

    ArrayList<String> item_enq_Name;
    ArrayList<String> item_service_Name;
    ArrayList<String> item_id_Name;
    ArrayList<String> item_rec_Name;
    ArrayList<String> itemlist_Name;
    ArrayList<String> doclist;
    /**
     * str_user_id takes the server "ID" and is passed to userInfo.setAdmin whenever a profile
     * reply succeeds.
     */
    int str_user_id, selectedId, str_accountcode;
    DatabaseHelper db;

    int selectedteacherid;
    int selectedteachermodeid;
    Spinner sp_recdegree, sp_recprovserv, sp_doc, sp_enquiry, sp_exp, sp_idProof_rc, sp_id_proof, sp_Service;
    String url, strdocName;
    String strexp, strdoctype;
    /**
     * gender, mode, strteachfor and strlang_known are written by Radio_check and by the server
     * parsers, and savedata posts them exactly as they stand.
     */
    String strservicename, strrecname, strenqname, strteach, area, distance, strusername, stremailid, gender, strpassword, strflag, strlan;
    /**
     * locationLat and locationLon hold the text sent by the geocoding message. The literal "null"
     * marks a failed lookup.
     */
    String strenqcode, strreccode, strservicecode, stridcode, stridname, strlat, strlong, strparentid, token, locationLat, locationLon;
    int struserid;
    private RadioGroup radioSexGroup, radioTeacherGroup, radioLanGroup, radioTeachingModeGroup;
    private RadioButton radioSexButton, radioFemaleButton, radioTeacherButton, radioPvtTeacher, radioEngButton, radioHindiButton, radioBothButton, radioHomeButton, radioInstituteButton, radioOnlineButton;
    private Uri fileRc, imageUri, filePath;
    Uri selectIdUri, selectedImageUri;
    String mCurrentPhotoPath;
    /**
     * Request code for the ID-image gallery chooser in showFileChooser. The same value 1 is also
     * held by TAKE_PICTURE, SELECT_PICTURE, RESULT_LOAD_IMAGE and PLACE_AUTOCOMPLETE_REQUEST_CODE.
     */
    private int PICK_IMAGE_REQUEST = 1;
    /**
     * expid is the experience choice stored on the server. parsecustomer reads it as a 1-based
     * spinner position, so expid 3 selects index 2.
     */
    int expid;
    /**
     * strItemCode is the id of the experience row that sp_exp last reported as selected, and
     * savedata sends it as "expid". It is 0 until the first selection callback, and parsecustomer
     * uses that 0 to decide whether to apply the server's preselection.
     */
    int strItemCode, strdocCode, straccountcode;
    String strItemQty, strItemName, strItemsrno;
    private TextView currentAddTv;

    SwipeRefreshLayout swip_layout;
    RelativeLayout relativelayout, rellay1, rellay2, zoom_out;
    ClassTeachModel classTeachModel;
    TextView upload_file, upload_rc;
    File file;
    String filename;
    byte[] inputData;
    Bitmap bmp;
    LinearLayout image_linearlayout, layout_current_loc, layout_new_loc, change_loc_layout, layout_change_loc;

    RelativeLayout zoom_layout;
    View view;
    private Animator mCurrentAnimator;
    private int mShortAnimationDuration;
    ListView listView;
    ProgressBar progress_circular,progress_circular_id;
    ArrayList<String> menu_item_image;
    ArrayList<String> list_rc_list_rc;
    ListAdapter listadapter;
    ImageButton edit_profile_button;
    ImageButton edit_profile_button_zoom;
    CircleImageView expandedImageView;
    private static final String TAG = "PdfMainActivity";
    DatePicker picker;
    TextView et_dob, editTextLanguageKnown;
    EnqModel leadDetailModel;
    public FusedLocationProviderClient fusedLocationClient;
    boolean doubleBackToExitPressedOnce = false;
    private SharedPreferences sharedPreferences;
    private static int RESULT_LOAD_IMAGE = 1;
    /**
     * listitem and classteach are shared with the two checkbox dialogs. Their adapters flip
     * isSelected on these same objects, so choices made in one opening are still there in the
     * next.
     */
    ArrayList<EnqModel> listitem;
    ArrayList<ClassTeachModel> classteach;
    private GpsTracker gpsTracker;

    private Location currentLocation;
    private LocationCallback locationCallback;
    /**
     * Only this request code is handled in onRequestPermissionsResult, where a grant restarts the
     * location updates.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 2;
    /**
     * Request code for choosing a profile picture from the two edit buttons. It is handled in the
     * last branch of onActivityResult.
     */
    public static final int GALLERY_INTENT_REQUEST_CODE = 5;

    private Uri filePath_profile;
    byte[] buffer, inputiddata, inputrcdata;
    int PLACE_AUTOCOMPLETE_REQUEST_CODE = 1;
    private static final int REQUEST_PERMISSION_SETTING = 101;
    private SharedPreferences permissionStatus;
    /**
     * Request code used by check_permisson. No case in onRequestPermissionsResult matches it.
     */
    private static final int EXTERNAL_READ_CONSTANT = 100;
    ImageView menu_name;
    private int PICK_IMAGE_REQUEST_rc = 3;
    /**
     * Date shown when the picker opens. Each tap resets these to today before the dialog is built,
     * so the picker starts on the current date rather than on the date already in et_dob.
     */
    int mYear, mMonth, mDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_bar_profile);
        // setGui has to run first: it creates userInfo, which every request below reads for the
        // user id, and it finds the spinners and text views that the reply parsers write into.
        setGui();
        // These six requests are only started here. Their parsers append to lists that are created
        // further down in this method, so the code depends on the replies being handled after
        // onCreate has finished.
        documentlist();
        exp_list();
        doc_list();
        provide_service();
        recive_board_list();
        recive_enq_list();

        // doclist and doclistid are filled together by parseidproof, so a position in sp_doc maps
        // to the id at the same index.
        doclist = new ArrayList<String>();
        doclistid = new ArrayList<String>();
        add_doc_list = new ArrayList<SectionModal>();
        add_doc_list.clear();

        add_id_list = new ArrayList<SectionModal>();
        add_id_list.clear();

        item_id_Name = new ArrayList<String>();
        item_id_Name.clear();
        item_id_id = new ArrayList<String>();
        item_id_id.clear();

        list_rc_list_rc = new ArrayList<>();
        list_rc_list_rc.add("R.C.");

        menu_item_image = new ArrayList<>();
        menu_item_image.clear();

        upload_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createCustomDilog();
            }
        });

        attachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File photo = new File(Environment.getExternalStorageDirectory(), "Pic.jpg");
                i.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(Profile.this, "com.garteto.garteto.ksikshaApp.provider", photo));
                imageUri = Uri.fromFile(photo);
                startActivityForResult(i, TAKE_PICTURE);
            }
        });

        // Opens a date picker for the date of birth and writes the chosen date into et_dob.
        // savedata requires that field to be non-empty.
        et_dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Get Current Date
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(Profile.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                Calendar calendar = Calendar.getInstance();
                                calendar.set(Calendar.YEAR, year);
                                calendar.set(Calendar.MONTH, monthOfYear);
                                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                // The month arrives zero-based. For example, picking 5 March 1990
                                // gives monthOfYear 2, and this formatter writes "1990-03-05".
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                                et_dob.setText(sdf.format(calendar.getTime()));
                                mDay = dayOfMonth;
                                mMonth = monthOfYear;
                                mYear = year;
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        // check_permisson only starts a request; the chooser opens straight away without waiting
        // for the user's answer. The result comes back with GALLERY_INTENT_REQUEST_CODE.
        edit_profile_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_permisson();
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), GALLERY_INTENT_REQUEST_CODE);
            }
        });
        // Same action as edit_profile_button. Where the picked image ends up depends on whether
        // zoom_layout or zoom_out is visible when the result arrives.
        edit_profile_button_zoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_permisson();
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), GALLERY_INTENT_REQUEST_CODE);
            }
        });

        // These values are read before the UserInfo values are written into the views further
        // down, so they hold the layout's initial text. savedata reads strdob and strexp again
        // before it uses them.
        strdob = et_dob.getText().toString();
        strexp = et_exp.getText().toString();
        strqual = et_qual.getText().toString();
        strclassteach = et_classteach.getText().toString();
        strlanknown = editTextLanguageKnown.getText().toString();
        straboutme = editTextParentreview.getText().toString();

        // Lists for the experience, id-proof, enquiry and service spinners. They are created after
        // the requests were started, which relies on the replies arriving after this point.
        add_itemlist = new ArrayList<SectionModal>();
        add_itemlist.clear();
        itemlist_id = new ArrayList<String>();
        itemlist_id.clear();
        itemlist_Name = new ArrayList<String>();
        itemlist_Name.clear();

        add_rec_list = new ArrayList<SectionModal>();
        add_rec_list.clear();
        item_rec_Name = new ArrayList<String>();
        item_rec_Name.clear();
        item_rec_id = new ArrayList<String>();
        item_rec_id.clear();

        add_enq_list = new ArrayList<SectionModal>();
        add_enq_list.clear();
        item_enq_Name = new ArrayList<String>();
        item_enq_Name.clear();
        item_enq_id = new ArrayList<String>();
        item_enq_id.clear();

        service_list = new ArrayList<SectionModal>();
        service_list.clear();
        item_service_Name = new ArrayList<String>();
        item_service_Name.clear();
        item_service_id = new ArrayList<String>();
        item_service_id.clear();

        // add_id_list and item_id_id are created a second time here, which replaces the instances
        // made earlier in onCreate.
        add_id_list = new ArrayList<SectionModal>();
        add_id_list.clear();
        item_id_id = new ArrayList<String>();
        item_id_id.clear();
        list_service = new ArrayList<String>();
        list_service.clear();

        listitem = new ArrayList<EnqModel>();
        listitem.clear();
        classteach = new ArrayList<ClassTeachModel>();
        classteach.clear();

        // Receiver that gets the address results from GetAddressIntentService. It must exist
        // before onResume starts location updates, because each update calls getAddress.
        addressResultReceiver = new LocationAddressResultReceiver(new Handler());
        // R.id.location_et is the same view as location_et, so address results and GeocoderHandler
        // both write into this one field.
        currentAddTv = (TextView) findViewById(R.id.location_et);
        currentAddTv.setText(userInfo.getarelocation());
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // Uses the first location of each update batch. Updates arrive every one to two seconds
        // while the screen is resumed, and each one starts the address service again.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                currentLocation = locationResult.getLocations().get(0);
                getAddress();
            }
        };
        String apiKey = "YOUR_PLACES_API_KEY";
        // Create a new Places client instance.
        Places.initialize(getApplicationContext(), apiKey);
        Places.createClient(this);
        // Initialize the AutocompleteSupportFragment.
        AutocompleteSupportFragment autocompleteFragment = (AutocompleteSupportFragment)
                getSupportFragmentManager().findFragmentById(R.id.autocomplete_fragment);

// Specify the types of place data to return.
        autocompleteFragment.setPlaceFields(Arrays.asList(
                Place.Field.ID, Place.Field.NAME,
                Place.Field.ADDRESS));
        // Restricts autocomplete suggestions to places in India (country code IN).
        autocompleteFragment.setCountry("IN");
// Set up a PlaceSelectionListener to handle the response.
        autocompleteFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {

            @Override
            public void onPlaceSelected(Place place) {
                // The chosen address becomes the "area" sent by savedata. Coordinates are only
                // filled in later by GeocoderHandler; until then latitude and longitude keep their
                // previous values.
                newlocation_et.setText(place.getAddress());
                layout_current_loc.setVisibility(View.GONE);
                layout_new_loc.setVisibility(View.VISIBLE);
                change_loc_layout.setVisibility(View.GONE);
                Log.i("place", "Place: " + place.getName() + ", " + place.getId());
                // Turns the address text into coordinates in the background. The result comes back
                // as a Message to GeocoderHandler, which sets latitude and longitude.
                GeocodingLocation geocodingLocation = new GeocodingLocation();
                geocodingLocation.getAddressFromLocation(place.getAddress(), getApplicationContext(),
                        new GeocoderHandler());
            }


            @Override
            public void onError(Status status) {
                Log.i("", "An error occurred: " + status);
            }
        });

        // The three location layouts work as exclusive panes: the search pane, the picked-address
        // pane and the current-location pane. Both change links switch to the search pane.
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
            public void onClick(View v) {
                change_loc_layout.setVisibility(View.VISIBLE);
                layout_new_loc.setVisibility(View.GONE);
                layout_current_loc.setVisibility(View.GONE);
            }
        });

        // Copies the GpsTracker position into latitude and longitude and shows the
        // current-location pane. newlocation_et is left as it was, so the area check in savedata
        // still depends on text set earlier.
        set_current_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getLocation();
                change_loc_layout.setVisibility(View.GONE);
                layout_new_loc.setVisibility(View.GONE);
                layout_current_loc.setVisibility(View.VISIBLE);
            }
        });
        bt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savedata();
            }
        });
        // Fills the form from values that earlier saves and dialogs stored in UserInfo.
        // documentlist1 overwrites name, email, mobile, distance and area when its reply succeeds.
        txt_enq_list.setText(userInfo.getenqrec());
        txt_teach_list.setText(userInfo.gettclassteach());
        et_qulification.setText(userInfo.getqual());
        username.setText(userInfo.Username());
        et_emailid.setText(userInfo.getemail());
        et_mobileno.setText(userInfo.getmobileno());
        et_dob.setText(userInfo.getdob());
        et_exp.setText(userInfo.getexp());
        et_qual.setText(userInfo.getqual());
        editTextLanguageKnown.setText(userInfo.getlanknown());
        et_classteach.setText(userInfo.gettclassteach());
        editTextParentreview.setText(userInfo.getaboutme());
        et_enq.setText(userInfo.getdistance());
        et_qual.setText(userInfo.getqual());
        location_et.setText(userInfo.getarelocation());
    }

    /**
     * Shows the camera/gallery chooser for the ID image. The dialog is kept in alertD so that
     * cameraIntent and the gallery result branch can close it.
     */
    public void createCustomDilog() {
        //Inflating the Layout
        View convertView = LayoutInflater.from(this).inflate(R.layout.fragment_chose_image2, null);
        alertD = new AlertDialog.Builder(this).create();
        FrameLayout fl_camera = (FrameLayout) convertView.findViewById(R.id.fl_camera);
        FrameLayout fl_gallery = (FrameLayout) convertView.findViewById(R.id.fl_gallery);

        // Permission states are read once, when the dialog is built. A permission granted while
        // this dialog is open is not seen by its tiles until the dialog is opened again.
        final int camera_res = checkCallingOrSelfPermission(Manifest.permission.CAMERA);
        final int gallery_res = checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);

        fl_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without camera permission, both permissions are requested instead of opening the
                // camera.
                if (camera_res == PackageManager.PERMISSION_GRANTED) {
                    cameraIntent();
                } else {
                    ask_permisons();
                }
            }
        });

        fl_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gallery_res == PackageManager.PERMISSION_GRANTED) {
                    showFileChooser();
                } else {
                    ask_permisons();
                }
            }
        });

        alertD.setView(convertView);
        alertD.show();
    }

    /**
     * No EXTRA_OUTPUT is given, so the camera returns only a small thumbnail bitmap in the "data"
     * extra. The REQUEST_CAMERA branch of onActivityResult reads that bitmap.
     */
    private void cameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_CAMERA);
        alertD.dismiss();
    }

    /**
     * The reply comes back under ALL_PERMISSIONS, and onRequestPermissionsResult does not handle
     * that code.
     */
    private void ask_permisons() {
        Log.e("permission_ask", "check");

        // Asked from both the camera and the gallery branch.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, ALL_PERMISSIONS);
    }

    /**
     * Compresses the bitmap to JPEG at quality 50 and returns it as Base64 text. Both ID and
     * profile uploads are encoded this way before savedata posts them.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] imageBytes = baos.toByteArray();
        // The DEFAULT flag wraps the output with line breaks. The trim() calls in savedata remove
        // only leading and trailing whitespace, not these breaks.
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The whole handler is one try block. Any exception, such as a null intent, a file that
        // cannot be read or a failed decode, skips the remaining branches and shows the "File Not
        // Found" toast.
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Camera thumbnail branch: the bitmap is encoded at quality 50 for upload and also
            // written at quality 100 to camera_image.jpg in the app's files directory. Each
            // capture overwrites that file, and imageUri and selectIdUri point to it.
            if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
                // This fixed Uri is used only as the view tag and in the log. It does not point to
                // the saved file.
                Uri imgUri = Uri.parse("some/path/to/camera_image_capture.png");
                Log.d("imgpath", String.valueOf(imgUri));
                // A thumbnail result may carry no data Uri, so filePath can be null here. It is
                // only logged in this branch.
                filePath = data.getData();
                Log.d("filepath", String.valueOf(filePath));
                Bitmap bmp;
                if (resultCode == RESULT_OK && data != null) {
                    bmp = (Bitmap) data.getExtras().get("data");
                    Log.d("image", String.valueOf(bmp));
                    uploadImage_id = getStringImage(bmp);
                    Log.d("uploadimg", uploadImage_id);
                    imageview.setVisibility(View.VISIBLE);
                    imageview.setImageBitmap(bmp);
                    imageview.setTag(imgUri.toString());
                    userInfo.setbase64imageId(uploadImage_id);
                    String imagePath = imageview.getTag().toString();
                    Log.e("imageview_path", imagePath);
                    if (imagePath != null) {

                        File dir = getFilesDir();

                        file = new File(dir, "camera_image" + ".jpg");
                        try {
                            OutputStream fOut = new FileOutputStream(file);
                            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                            imageUri = Uri.fromFile(file);
                            selectIdUri = imageUri;
                            fOut.flush();
                            fOut.close();
                        } catch (Exception e) {
                            Log.e(getClass().getSimpleName(), "Error writing bitmap", e);
                        }
                        String filename = file.getName();
                        String fileNamePath = file.getAbsolutePath();
                        Log.e("file name===", filename);
                        Log.e("file path===", fileNamePath);
                    }
                }
            }
            // Code 1 covers the ID-image gallery chooser and also the attachment camera. The
            // branch runs only when the intent carries a data Uri.
            if (requestCode == PICK_IMAGE_REQUEST) {
                if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                    filePath = data.getData();
                    alertD.dismiss();
                    if (filePath != null) {
                        // The content Uri is turned into a filesystem path. If no path comes back,
                        // new File(path) throws and the outer catch shows the "only Locally stored
                        // file" toast.
                        String path = ImageFilePath.getPath(this, filePath);
                        file = new File(path);
                        filename = file.getName();
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                        imageview.setVisibility(View.VISIBLE);
                        imageview.setImageBitmap(bitmap);
                        uploadImage_id = getStringImage(bitmap);
                        Log.d("gallaryId", uploadImage_id.trim());
                        Log.e("file name_id===", filename);
                        Log.e("file path_id===", file.getAbsolutePath());
                        selectIdUri = filePath;
                        imageUri = Uri.fromFile(file);
                        userInfo.setbase64imageId(uploadImage_id);
                    }
                }
            }
            // Profile image branch. If zoom_layout is visible, only the enlarged view is updated;
            // if zoom_out is visible, the profile view and the upload string are set. If neither
            // is visible, the picked image reaches neither the screen nor the upload.
            if (resultCode == RESULT_OK && requestCode == GALLERY_INTENT_REQUEST_CODE) {
                selectedImageUri = data.getData();
                Bitmap bitmap;
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImageUri);
                if (zoom_layout.getVisibility() == View.VISIBLE) {
                    expandedImageView.setImageURI(selectedImageUri);
                }
                if (zoom_out.getVisibility() == View.VISIBLE) {
                    imageprofile.setImageURI(selectedImageUri);
                    // uploadImage_profile briefly holds the Uri text, then is replaced by the
                    // Base64 JPEG two lines below. The Base64 value is what savedata sends.
                    uploadImage_profile = selectedImageUri.toString();
                    imageprofile.setImageBitmap(bitmap);
                    uploadImage_profile = getStringImage(bitmap);
                    userInfo.setbase64imageprofile(uploadImage_profile);
                }
            }
        } catch (Exception e) {
            Log.e("Exception", String.valueOf(e));
            Toast.makeText(this, "File Not Found.\n You can add only Locally stored file", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the stream to its end in 8024-byte chunks and returns all the bytes. The stream is not
     * closed here; the caller remains responsible for it.
     */
    public byte[] getBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 8024;
        byte[] buffer = new byte[bufferSize];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }


    /**
     * Gallery picker limited to JPEG and PNG. The result returns under PICK_IMAGE_REQUEST to the
     * ID-image branch of onActivityResult.
     */
    private void showFileChooser() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        //images only
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
        startActivityForResult(Intent.createChooser(intent, "Select File"), PICK_IMAGE_REQUEST);
    }

    /**
     * Same picker as showFileChooser but with request code 3, which none of the branches in
     * onActivityResult test.
     */
    private void showFileChooser1() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        //images only
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
        startActivityForResult(Intent.createChooser(intent, "Select File"), PICK_IMAGE_REQUEST_rc);
    }


    /**
     * Builds a new GpsTracker on every call. If no position can be read, it shows the settings
     * prompt and latitude and longitude keep their earlier values.
     */
    public void getLocation() {
        gpsTracker = new GpsTracker(Profile.this);

        if (gpsTracker.canGetLocation()) {
            latitude = gpsTracker.getLatitude();
            longitude = gpsTracker.getLongitude();
            Log.d("currlat", String.valueOf(latitude));
            Log.d("currlon", String.valueOf(longitude));
        } else {
            gpsTracker.showSettingsAlert();
        }
    }

    /**
     * Fetches the saved profile for the current user id and passes the reply to documentlist1.
     */
    public void documentlist() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userid", String.valueOf(userInfo.UserId()));
        Web_Json serverRequest = new Web_Json(Profile.this,new RequestCallbacks() {
            @Override
            public void success(String result) {
                // Any exception from the parser is swallowed here (the message is read and
                // dropped), so a failing parse shows nothing to the user.
                try {
                    documentlist1(result);
                } catch (Exception ex) {
                    ex.getMessage();
                }
            }
        },params);
        serverRequest.execute(Base_url_service.Erp_Shiksha+Base_url_service.w_getdocumentlist);

    }

    /**
     * Every element of the reply overwrites the same fields, so the last element wins. The status
     * fields from that last element decide which message is shown; an empty array leaves them
     * empty and nothing is shown.
     */
    public void documentlist1(String result) {
        JSONArray array = null;
        String Iserror = "";
        String responsemsg = "";
        String response = "";
        String strexp1 = "";
        if (result != null) {
            try {
                array = new JSONArray(result);
                JSONObject object = null;
                // Per-element failures are swallowed. Fields read before the failing key keep
                // their new values, and the fields after it keep their old ones.
                for (int i = 0; i < array.length(); i++) {
                    try {
                        object = array.getJSONObject(i);
                        Iserror = object.getString("error");
                        responsemsg = object.getString("message");
                        response = object.getString("result");
                        strusername = object.getString("Name");
                        stremailid = object.getString("Email");
                        strmobileno = object.getString("Mobile");
                        gender = object.getString("Gender");
                        mode = object.getString("Service");
                        strlang_known = object.getString("language");
                        strteachfor = object.getString("teacherfor");
                        pimage = object.getString("profilephoto");
                        Iimage = object.getString("documentphoto");
                        distance = object.getString("distance");
                        stremailid = object.getString("Email");
                        strmobileno = object.getString("Mobile");
                        expid=object.getInt("expid");
                        area = object.getString("Area");
                        // The coordinates come as text. Text that is not numeric throws here,
                        // which leaves "ID" and "doctype" unread for this element.
                        latitude = Double.parseDouble(object.getString("lattitude"));
                        longitude = Double.parseDouble(object.getString("longitude"));
                        str_user_id=object.getInt("ID");
                        strdocName=object.getString("doctype");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // An "error" value containing "true" shows the server message. Otherwise "result"
                // picks between Failure and Success; any other value shows nothing.
                if (Iserror.contains("true")) {

                    Snackbar snackbar = Snackbar
                            .make(linearlayout, responsemsg, Snackbar.LENGTH_SHORT);

                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(getResources().getColor(R.color.black));
                    int textViewId = R.id.snackbar_text;
                    TextView textView = (TextView) sbView.findViewById(textViewId);
                    textView.setTextColor(getResources().getColor(R.color.text_color));
                    snackbar.show();

                } else {
                    if (response.equalsIgnoreCase("Failure")) {
                        Snackbar snackbar = Snackbar
                                .make(linearlayout, "" + responsemsg, Snackbar.LENGTH_SHORT);

                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(getResources().getColor(R.color.black));
                        int textViewId = R.id.snackbar_text;

                        TextView textView = (TextView) sbView.findViewById(textViewId);
                        textView.setTextColor(getResources().getColor(R.color.text_color));
                        snackbar.show();
                    } else {
                        // The Success path reads the keys again from the last element. A missing
                        // key throws JSONException, which lands in the catch below and shows the
                        // generic error snackbar; the fields set before that key are kept.
                        if (response.equalsIgnoreCase("Success")) {
                            strusername = object.getString("Name");
                            stremailid = object.getString("Email");
                            strmobileno = object.getString("Mobile");
                            gender = object.getString("Gender");
                            mode = object.getString("Service");
                            strlang_known = object.getString("language");
                            strteachfor = object.getString("teacherfor");
                            pimage = object.getString("profilephoto");
                            Iimage = object.getString("documentphoto");
                            distance = object.getString("distance");
                            stremailid = object.getString("Email");
                            strmobileno = object.getString("Mobile");
                            strexp1 = object.getString("Exp");
                            area = object.getString("Area");
                            str_user_id=object.getInt("ID");
                            et_enq.setText(distance);
                            username.setText(strusername);
                            et_emailid.setText(stremailid);
                            et_mobileno.setText(strmobileno);
                            newlocation_et.setText(area);
                            // The server id is stored through userInfo.setAdmin, the same as
                            // parseLogin does.
                            userInfo.setAdmin(String.valueOf(str_user_id));

                            // Checking a button fires Radio_check, which rewrites gender, mode,
                            // strteachfor and strlang_known from the button states. For example, a
                            // server "institute" checks radioInstituteButton and mode becomes
                            // "Institute". A value that matches no button leaves the raw server
                            // text in the field.
                            if (gender.trim().equalsIgnoreCase("Male")) {
                                radioSexButton.setChecked(true);
                            }
                            if (gender.trim().equalsIgnoreCase("Female")) {
                                radioFemaleButton.setChecked(true);
                            }
                            if (mode.trim().equalsIgnoreCase("Home")) {
                                radioHomeButton.setChecked(true);

                            }
                            if (mode.trim().equalsIgnoreCase("institute")) {
                                radioInstituteButton.setChecked(true);
                            }
                            if (mode.trim().equalsIgnoreCase("online")) {
                                radioOnlineButton.setChecked(true);

                            }
                            if (strteachfor.trim().equalsIgnoreCase("School")) {
                                radioTeacherButton.setChecked(true);

                            }
                            if (strteachfor.trim().equalsIgnoreCase("Private")) {
                                radioPvtTeacher.setChecked(true);
                            }
                            if (strlang_known.trim().equalsIgnoreCase("English")) {
                                radioEngButton.setChecked(true);
                            }
                            if (strlang_known.trim().equalsIgnoreCase("Hindi")) {
                                radioHindiButton.setChecked(true);

                            }
                            if (strlang_known.trim().equalsIgnoreCase("Both")) {
                                radioBothButton.setChecked(true);

                            }
                            // The ID image URL is loaded under the same condition as the profile
                            // photo. An empty profile photo URL therefore puts the error drawable
                            // in both views.
                            if (pimage != null && pimage != "" && !pimage.isEmpty()) {
                                Picasso.with(Profile.this).load(pimage).into(imageprofile);
                                Log.d("profile", pimage);

                                Picasso.with(Profile.this).load(Iimage).into(imageview);
                                Log.d("profile", Iimage);
                                // The progress bars are hidden as soon as the loads are requested,
                                // not when the images finish loading.
                                progress_circular.setVisibility(View.GONE);
                                progress_circular_id.setVisibility(View.GONE);
                            } else {
                                Picasso.with(Profile.this).load(R.drawable.image_error).into(imageprofile);
                                Log.d("profile", pimage);

                                Picasso.with(Profile.this).load(R.drawable.image_error).into(imageview);
                                Log.d("profile", Iimage);
                                progress_circular.setVisibility(View.GONE);
                                progress_circular_id.setVisibility(View.GONE);
                            }
                            Snackbar snackbar = Snackbar
                                    .make(linearlayout, "" + responsemsg, Snackbar.LENGTH_SHORT);

                            View sbView = snackbar.getView();
                            sbView.setBackgroundColor(getResources().getColor(R.color.black));
                            int textViewId = R.id.snackbar_text;

                            TextView textView = (TextView) sbView.findViewById(textViewId);
                            textView.setTextColor(getResources().getColor(R.color.text_color));
                            snackbar.show();
                        }

                    }

                }
            } catch (JSONException e) {
                Snackbar snackbar = Snackbar
                        .make(linearlayout, "Somthing went wrong, please try again later", Snackbar.LENGTH_SHORT);

                View sbView = snackbar.getView();
                sbView.setBackgroundColor(getResources().getColor(R.color.black));

                int textViewId = R.id.snackbar_text;

                TextView textView = (TextView) sbView.findViewById(textViewId);
                textView.setTextColor(getResources().getColor(R.color.text_color));
                snackbar.show();
            }

        }

    }

    /**
     * Checks run in this order and only the first failure is reported. Only when every check
     * passes are the parameters built and posted to w_updateprofile.
     */
    public void savedata() {

        strusername = username.getText().toString();
        stremailid = et_emailid.getText().toString();
        strdob = et_dob.getText().toString();
        strexp = et_exp.getText().toString();
        strmobileno = et_mobileno.getText().toString();
        // The name check reads the field text directly; strusername, read above, holds the same
        // text.
        if (username.getText().toString().equals("")) {
            Snackbar snackbar = Snackbar
                    .make(linearlayout, "Please Enter Name", Snackbar.LENGTH_SHORT);

            View sbView = snackbar.getView();
            sbView.setBackgroundColor(getResources().getColor(R.color.black));

            int textViewId = R.id.snackbar_text;

            TextView textView = (TextView) sbView.findViewById(textViewId);
            textView.setTextColor(getResources().getColor(R.color.text_color));
            snackbar.show();
        } else if (stremailid.equals("")) {
            Snackbar snackbar = Snackbar
                    .make(linearlayout, "Please Enter Email Id", Snackbar.LENGTH_SHORT);

            View sbView = snackbar.getView();
            sbView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));

            int textViewId = R.id.snackbar_text;

            TextView textView = (TextView) sbView.findViewById(textViewId);
            snackbar.show();
        } else if (isemailcheck(stremailid) != true) {
            Snackbar snackbar = Snackbar
                    .make(linearlayout, "Please provide valid Email", Snackbar.LENGTH_SHORT);

            View sbView = snackbar.getView();
            sbView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));

            int textViewId = R.id.snackbar_text;

            TextView textView = (TextView) sbView.findViewById(textViewId);
            snackbar.show();
        }
        else if (add_itemlist.size()==0) {
            Snackbar snackbar = Snackbar
                    .make(linearlayout, "Please Enter Your Exp.", Snackbar.LENGTH_SHORT);

            View sbView = snackbar.getView();
            sbView.setBackgroundColor(getResources().getColor(R.color.black));

            int textViewId = R.id.snackbar_text;

            TextView textView = (TextView) sbView.findViewById(textViewId);
            textView.setTextColor(getResources().getColor(R.color.text_color));
            snackbar.show();
        }
        else if (editTextParentreview.getText().toString().equals("")) {
            Snackbar snackbar = Snackbar
                    .make(linearlayout, "Please Enter About me", Snackbar.LENGTH_SHORT);

            View sbView = snackbar.getView();
            sbView.setBackgroundColor(getResources().getColor(R.color.black));

            int textViewId = R.id.snackbar_text;

            TextView textView = (TextView) sbView.findViewById(textViewId);
            textView.setTextColor(getResources().getColor(R.color.text_color));
            snackbar.show();
        }else if (et_qulification.getText().toString().equals("")) {
            Snackbar snackbar = Snackbar
                    .make(linearlayout, "Please Select Your Degree", Snackbar.LENGTH_SHORT);

            View sbView = snackbar.getView();
            sbView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
            int textViewId = R.id.snackbar_text;
            TextView textView = (TextView) sbView.findViewById(textViewId);
            snackbar.show();
        }



        else if (txt_enq_list.getText().toString().equals("")) {
            Snackbar snackbar = Snackbar
                    .make(linearlayout, "Please Select your Enquiry", Snackbar.LENGTH_SHORT);

            View sbView = snackbar.getView();
            sbView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
            int textViewId = R.id.snackbar_text;
            TextView textView = (TextView) sbView.findViewById(textViewId);
            snackbar.show();
        }else if (radioSexGroup.getCheckedRadioButtonId() == View.NO_ID) {
            Toast.makeText(Profile.this, "Please Select Gender", Toast.LENGTH_SHORT).show();
        } else if (radioLanGroup.getCheckedRadioButtonId() == View.NO_ID) {
            Toast.makeText(Profile.this, "Please Select language", Toast.LENGTH_SHORT).show();
        }
        else if (radioTeachingModeGroup.getCheckedRadioButtonId() == View.NO_ID) {
            Toast.makeText(Profile.this, "Please Select Teaching mode", Toast.LENGTH_SHORT).show();
        }else if (radioTeacherGroup.getCheckedRadioButtonId() == View.NO_ID) {
            Toast.makeText(Profile.this, "Please Select  mode", Toast.LENGTH_SHORT).show();
        }else if (et_dob.getText().toString().equals("")) {
            Snackbar snackbar = Snackbar
                    .make(linearlayout, "Please Enter your Dob", Snackbar.LENGTH_SHORT);

            View sbView = snackbar.getView();
            sbView.setBackgroundColor(getResources().getColor(R.color.black));

            int textViewId = R.id.snackbar_text;

            TextView textView = (TextView) sbView.findViewById(textViewId);
            textView.setTextColor(getResources().getColor(R.color.text_color));
            snackbar.show();
        }
        else if (txt_enq_list.getText().toString().equals("")) {
            Snackbar snackbar = Snackbar
                    .make(linearlayout, "Please Select your Enquiry", Snackbar.LENGTH_SHORT);

            View sbView = snackbar.getView();
            sbView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
            int textViewId = R.id.snackbar_text;
            TextView textView = (TextView) sbView.findViewById(textViewId);
            snackbar.show();
        }else if (newlocation_et.getText().toString().equals("")) {
            Snackbar snackbar = Snackbar
                    .make(linearlayout, "Location Not Selected try again.", Snackbar.LENGTH_SHORT);

            View sbView = snackbar.getView();
            sbView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
            int textViewId = R.id.snackbar_text;
            TextView textView = (TextView) sbView.findViewById(textViewId);
            snackbar.show();
        }  else if (strdocName == null) {
            Snackbar snackbar = Snackbar
                    .make(linearlayout, "Please Select your Id proof", Snackbar.LENGTH_SHORT);

            View sbView = snackbar.getView();
            sbView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
            int textViewId = R.id.snackbar_text;
            TextView textView = (TextView) sbView.findViewById(textViewId);
            snackbar.show();
        }

        else if (txt_teach_list.getText().toString().equals("")) {
            Snackbar snackbar = Snackbar
                    .make(linearlayout, "Please  Select class Teach", Snackbar.LENGTH_SHORT);

            View sbView = snackbar.getView();
            sbView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
            int textViewId = R.id.snackbar_text;
            TextView textView = (TextView) sbView.findViewById(textViewId);
            snackbar.show();
        }
        else if (imageview.getDrawable() == null) {
            Snackbar snackbar = Snackbar
                    .make(linearlayout, "Please Attached Id ", Snackbar.LENGTH_SHORT);

            View sbView = snackbar.getView();
            sbView.setBackgroundColor(getResources().getColor(R.color.black));

            int textViewId = R.id.snackbar_text;

            TextView textView = (TextView) sbView.findViewById(textViewId);
            textView.setTextColor(getResources().getColor(R.color.text_color));
            snackbar.show();
        } else if (imageprofile.getDrawable() == null) {
            Snackbar snackbar = Snackbar
                    .make(linearlayout, "Please Attached Your profile image ", Snackbar.LENGTH_SHORT);

            View sbView = snackbar.getView();
            sbView.setBackgroundColor(getResources().getColor(R.color.black));

            int textViewId = R.id.snackbar_text;

            TextView textView = (TextView) sbView.findViewById(textViewId);
            textView.setTextColor(getResources().getColor(R.color.text_color));
            snackbar.show();
        } else {

            // Text fields are read fresh from the views, while gender, mode, strteachfor and
            // strlang_known come from the shared fields kept up to date by Radio_check and the
            // server parsers.
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("userid", String.valueOf(userInfo.UserId()));
            params.put("name", username.getText().toString());
            params.put("emailid", et_emailid.getText().toString());
            params.put("gender", gender);
            params.put("teachingmode", mode);
            params.put("teacherfor", strteachfor);
            params.put("dob", et_dob.getText().toString().trim());
            // strItemName and strItemCode come from the last sp_exp selection callback, not from
            // et_exp.
            params.put("Exper",strItemName);
            params.put("ClassTeach", txt_teach_list.getText().toString());
            params.put("aboutme",editTextParentreview.getText().toString());
            params.put("language", strlang_known);
            // "Degree" is always sent empty; the qualification text goes in "qualification".
            params.put("Degree", "");
            params.put("qualification", et_qulification.getText().toString());
            params.put("Enquiry", txt_enq_list.getText().toString());
            params.put("distance", et_enq.getText().toString());
            // "area" is whatever newlocation_et shows, either the server area or a picked place.
            // It is posted next to coordinates that may come from a different source.
            params.put("area", newlocation_et.getText().toString());
            params.put("lon", String.valueOf(longitude));
            params.put("lat", String.valueOf(latitude));
            Log.d("profilelat", String.valueOf(latitude));
            Log.d("profilelon", String.valueOf(longitude));
            params.put("expid", String.valueOf(strItemCode));
            // The flag is "1" when no new image is sent and "0" when one is. For example, saving
            // without picking a profile picture sends profilephoto "" with profileflag "1".
            if (uploadImage_profile.equalsIgnoreCase("")) {
                params.put("profilephoto", "");
                Log.d("profile", "");
                params.put("profileflag", "1");
            } else {
                params.put("profilephoto", uploadImage_profile.trim());
                Log.d("profile1", uploadImage_profile.trim());
                params.put("profileflag", "0");
            }
            if (uploadImage_id.equalsIgnoreCase("")) {
                params.put("documentphoto", "");
                Log.d("documentphoto", "");
                params.put("documentflag", "1");
            } else {
                params.put("documentphoto", uploadImage_id.trim());
                Log.d("documentphoto1", uploadImage_id.trim());
                params.put("documentflag", "0");
            }
            // The file names are sent as fixed strings, whatever the source of the images.
            params.put("profilefile", "file.jpg");
            params.put("doctype", strdocName);
            params.put("idprooffilename","id.jpg");
            Log.d("id", uploadImage.trim());
            Web_Json serverRequest = new Web_Json(Profile.this, new RequestCallbacks() {
                @Override
                public void success(String result) {
                    // The reply goes to parseLogin, the same parser LoginData uses.
                    parseLogin(result);
                }
            }, params);
            serverRequest.execute(Base_url_service.Erp_Shiksha+Base_url_service.w_updateprofile);

        }

    }

    /**
     * Reads the reply the same way documentlist1 does. On Success it saves the reply in UserInfo,
     * syncs the radio buttons and opens EnquiryDetails; this activity is not finished.
     */
    private void parseLogin(String result) {
        JSONArray array = null;
        String loginStatus = "";
        String response = "";
        String responsemsg = "";
        if (result != null) {
            try {
                array = new JSONArray(result);
                JSONObject object = null;
                // The last element's values decide the outcome, and per-element key failures are
                // swallowed.
                for (int i = 0; i < array.length(); i++) {
                    try {
                        object = array.getJSONObject(i);
                        loginStatus = object.getString("error");
                        responsemsg = object.getString("message");
                        response = object.getString("result");


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (loginStatus.contains("true")) {
                    Snackbar snackbar = Snackbar
                            .make(linearlayout, responsemsg, Snackbar.LENGTH_SHORT);

                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(getResources().getColor(R.color.black));

                    int textViewId = R.id.snackbar_text;

                    TextView textView = (TextView) sbView.findViewById(textViewId);
                    textView.setTextColor(getResources().getColor(R.color.text_color));
                    snackbar.show();
                } else {
                    if (response.equalsIgnoreCase("Failure")) {

                        Snackbar snackbar = Snackbar
                                .make(linearlayout, responsemsg, Snackbar.LENGTH_SHORT);

                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(getResources().getColor(R.color.black));

                        int textViewId = R.id.snackbar_text;

                        TextView textView = (TextView) sbView.findViewById(textViewId);
                        textView.setTextColor(getResources().getColor(R.color.text_color));
                        snackbar.show();
                    } else {
                        // Reading "Success" relies on `object` from the loop. An empty array
                        // leaves response empty, so this branch is not reached.
                        if (response.equalsIgnoreCase("Success")) {
                            strusername = object.getString("Name");
                            stremailid = object.getString("Email");
                            strmobileno = object.getString("Mobile");
                            String qualification = object.getString("Qualification");
                            strlanknown = object.getString("language");
                            str_exp = object.getString("Exp");
                            strdoctype = object.getString("doctype");
                            strclassteach = object.getString("ClassTeach");
                            area = object.getString("Area");
                            gender = object.getString("Gender");
                            Log.d("gender", gender);
                            mode = object.getString("Service");
                            Log.d("service", mode);
                            String enquiry = object.getString("Enquiry");
                            distance = object.getString("distance");
                            // These values are dropped, but a missing key still throws. Control
                            // then goes to the catch below before anything is saved to UserInfo.
                            object.getString("Service");
                            strteachfor = object.getString("teacherfor");
                            object.getString("profilephoto");
                            object.getString("documentphoto");
                            straboutme = object.getString("aboutme");
                            expid=object.getInt("expid");
                            str_user_id=object.getInt("ID");
                            userInfo.setAdmin(String.valueOf(str_user_id));

                            Snackbar snackbar = Snackbar
                                    .make(linearlayout, "" + responsemsg, Snackbar.LENGTH_SHORT);

                            View sbView = snackbar.getView();
                            sbView.setBackgroundColor(getResources().getColor(R.color.black));

                            int textViewId = R.id.snackbar_text;

                            TextView textView = (TextView) sbView.findViewById(textViewId);
                            textView.setTextColor(getResources().getColor(R.color.text_color));

                            snackbar.show();
                            // The values saved here fill the form the next time onCreate runs,
                            // before the server reply arrives.
                            userInfo.Username(strusername);
                            userInfo.setmobileno(strmobileno);
                            userInfo.setemail(stremailid);
                            // strdob and strexp come from the form fields, not from this response.
                            userInfo.setdob(strdob);
                            userInfo.setexp(strexp);
                            userInfo.setqual(qualification);
                            userInfo.setclassteach(strclassteach);
                            userInfo.setlanknown(strlanknown);
                            userInfo.setaboutme(straboutme);
                            // The distance is saved from the field before the field is reset to
                            // the server value in the lines below.
                            userInfo.setdistance(et_enq.getText().toString());
                            userInfo.setIdproof(stridname);
                            userInfo.setgender(gender);
                            userInfo.setenqrec(enquiry);
                            userInfo.setteachfor(strteachfor);
                            userInfo.setarealocation(area);
                            et_enq.setText(distance);

                            // Unlike documentlist1, this sets each group exclusively by unchecking
                            // the other buttons as well. Every change fires Radio_check again.
                            if (gender.trim().equalsIgnoreCase("Male")) {
                                radioSexButton.setChecked(true);
                                radioFemaleButton.setChecked(false);
                            }
                            if (gender.trim().equalsIgnoreCase("Female")) {
                                radioFemaleButton.setChecked(true);
                                radioSexButton.setChecked(false);
                            }
                            if (mode.equalsIgnoreCase("Home")) {
                                radioHomeButton.setChecked(true);
                                radioInstituteButton.setChecked(false);
                                radioOnlineButton.setChecked(false);

                            }
                            if (mode.equalsIgnoreCase("Institute")) {
                                radioHomeButton.setChecked(false);
                                radioInstituteButton.setChecked(true);
                                radioOnlineButton.setChecked(false);
                            }
                            if (mode.equalsIgnoreCase("Online")) {
                                radioHomeButton.setChecked(false);
                                radioInstituteButton.setChecked(false);
                                radioOnlineButton.setChecked(true);
                            }

                            if (strteachfor.equalsIgnoreCase("School")) {
                                radioTeacherButton.setChecked(true);
                                radioPvtTeacher.setChecked(false);
                            }
                            if (strteachfor.equalsIgnoreCase("Private")) {
                                radioPvtTeacher.setChecked(true);
                                radioTeacherButton.setChecked(false);
                            }
                            // strlang_known is the form's value here; the reply's "language" went
                            // into strlanknown.
                            if (strlang_known.equalsIgnoreCase("English")) {
                                radioEngButton.setChecked(true);
                                radioHindiButton.setChecked(false);
                                radioBothButton.setChecked(false);
                            }
                            if (strlang_known.equalsIgnoreCase("Hindi")) {
                                radioEngButton.setChecked(false);
                                radioHindiButton.setChecked(true);
                                radioBothButton.setChecked(false);
                            }
                            if (strlang_known.equalsIgnoreCase("Both")) {
                                radioEngButton.setChecked(false);
                                radioHindiButton.setChecked(false);
                                radioBothButton.setChecked(true);
                            }

                            Toast.makeText(Profile.this, ""+responsemsg, Toast.LENGTH_SHORT).show();
                            // A new EnquiryDetails is started on top of this screen, which stays
                            // in the back stack.
                            startActivity(new Intent(Profile.this, EnquiryDetails.class));
                        }

                    }

                }
            } catch (JSONException e) {
                Snackbar snackbar = Snackbar
                        .make(linearlayout, "Somthing went wrong, please try again later", Snackbar.LENGTH_SHORT);

                View sbView = snackbar.getView();
                sbView.setBackgroundColor(getResources().getColor(R.color.black));

                int textViewId = R.id.snackbar_text;

                TextView textView = (TextView) sbView.findViewById(textViewId);
                textView.setTextColor(getResources().getColor(R.color.text_color));
                snackbar.show();
            }

        }

    }

    /**
     * Fetches the list of service locations for sp_Service.
     */
    public void provide_service() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userid", String.valueOf(userInfo.UserId()));
        Web_Json serverRequest = new Web_Json(Profile.this,new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parseprovide_service(result);
                } catch (Exception ex) {
                    ex.getMessage();
                }
            }
        },params);
        serverRequest.execute(Base_url_service.Erp_Shiksha+Base_url_service.w_provideservice);
    }

    /**
     * Each row is appended to service_list, item_service_id and item_service_Name together. Rows
     * missing "id" or "servicelocation" throw in the constructor and are skipped.
     */
    private void parseprovide_service(String result) {
        JSONArray array = null;
        if (result != null) {
            SectionModal sectionList1;
            try {
                JSONObject jsonObject1;
                array = new JSONArray(result);
                Log.d("response", result);
                for (int i = 0; i < array.length(); i++) {
                    try {
                        jsonObject1 = array.getJSONObject(i);
                        sectionList1 = new SectionModal(jsonObject1.getInt("id"), jsonObject1.getString("servicelocation"));
                        sectionList1.setId(jsonObject1.optInt("id"));
                        // A tilde in the name becomes a comma, so "A~B" is shown as "A,B".
                        sectionList1.setName(jsonObject1.optString("servicelocation").replace("~", ","));
                        service_list.add(sectionList1);
                        item_service_id.add(jsonObject1.optString("id"));
                        item_service_Name.add(jsonObject1.optString("servicelocation").replace("~", ","));

                        // A new adapter and listener are set for every row, so after the last row
                        // the spinner shows the full list.
                        sp_Service.setAdapter(new ArrayAdapter(Profile.this, android.R.layout.simple_spinner_dropdown_item, item_service_Name));
                        sp_Service.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // The selected id and name are kept in strservicecode and
                                // strservicename; savedata does not send them.
                                strservicecode = item_service_id.get(position);
                                Log.d("ItemCode", strservicecode);
                                strservicename = sp_Service.getSelectedItem().toString();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            } catch (JSONException e) {
                new android.app.AlertDialog.Builder(Profile.this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                e.printStackTrace();

            }

        }
    }

    /**
     * Fetches the ID-proof types for sp_doc. The user id is posted as the only parameter.
     */
    public void doc_list() {
        HashMap<String, String> params = new HashMap<String, String>();
        Log.d("compid", String.valueOf(userInfo.getCompid()));
        params.put("userid", String.valueOf(userInfo.UserId()));
        Web_Json serverRequest = new Web_Json(Profile.this,new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parseidproof(result);
                } catch (Exception ex) {
                    ex.getMessage();
                }
            }
        },params);
        serverRequest.execute(Base_url_service.Erp_Shiksha+Base_url_service.w_idproof);
    }

    /**
     * Rows are read under the "experience" key, the same key as the experience list, and are
     * appended to add_doc_list, doclistid and doclist together.
     */
    private void parseidproof(String result) {
        JSONArray array = null;
        if (result != null) {
            SectionModal sectionList;
            try {
                JSONObject jsonObject;
                array = new JSONArray(result);
                Log.d("response", result);
                for (int i = 0; i < array.length(); i++) {
                    try {
                        jsonObject = array.getJSONObject(i);
                        sectionList = new SectionModal(jsonObject.getInt("id"), jsonObject.getString("experience"));
                        sectionList.setId(jsonObject.optInt("id"));
                        sectionList.setName(jsonObject.optString("experience").replace("~", ","));
                        add_doc_list.add(sectionList);
                        doclistid.add(jsonObject.optString("id"));
                        doclist.add(jsonObject.optString("experience").replace("~", ","));

                        sp_doc.setAdapter(new ArrayAdapter(Profile.this, android.R.layout.simple_spinner_dropdown_item, doclist));

                        // preselect the saved id proof type, if one is known yet
                        for (int s = 0; s < doclist.size(); s++) {
                            // strdocName is filled by documentlist1 from "doctype". That request
                            // runs in parallel with this one, so the name may still be null here,
                            // and then no row is preselected. This check runs again for every row
                            // appended.
                            if (doclist.get(s).equalsIgnoreCase(strdocName)) {
                                sp_doc.setSelection(s);
                            }
                        }

                        sp_doc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // doclistid and doclist are appended in the same step, so
                                // a position in the spinner maps to the id at the same index.
                                strdocCode = Integer.parseInt(doclistid.get(position));
                                Log.d("docCode", String.valueOf(strdocCode));
                                strdocName = sp_doc.getSelectedItem().toString();

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            } catch (JSONException e) {
                new android.app.AlertDialog.Builder(Profile.this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                e.printStackTrace();

            }

        }
    }

    /**
     * Fetches the experience choices for sp_exp.
     */
    public void exp_list() {
        HashMap<String, String> params = new HashMap<String, String>();
        Log.d("compid", String.valueOf(userInfo.getCompid()));
        params.put("userid", String.valueOf(userInfo.UserId()));
        Web_Json serverRequest = new Web_Json(Profile.this,new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parsecustomer(result);
                } catch (Exception ex) {
                    ex.getMessage();
                }
            }
        },params);
        serverRequest.execute(Base_url_service.Erp_Shiksha+Base_url_service.w_getexperience);
    }

    /**
     * Each row is appended to add_itemlist, itemlist_id and itemlist_Name. The adapter and
     * listener are rebuilt for every row appended.
     */
    private void parsecustomer(String result) {
        JSONArray array = null;
        if (result != null) {
            SectionModal sectionList;
            try {
                JSONObject jsonObject;
                array = new JSONArray(result);
                Log.d("response", result);
                for (int i = 0; i < array.length(); i++) {
                    try {
                        jsonObject = array.getJSONObject(i);
                        sectionList = new SectionModal(jsonObject.getInt("id"), jsonObject.getString("experience"));
                        sectionList.setId(jsonObject.optInt("id"));
                        sectionList.setName(jsonObject.optString("experience").replace("~", ","));
                        add_itemlist.add(sectionList);
                        itemlist_id.add(jsonObject.optString("id"));
                        itemlist_Name.add(jsonObject.optString("experience").replace("~", ","));

                        sp_exp.setAdapter(new ArrayAdapter(Profile.this, android.R.layout.simple_spinner_dropdown_item, itemlist_Name));
                        sp_exp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // The position indexes itemlist_id; the id is stored through
                                // userInfo.yId and sent by savedata as "expid".
                                strItemCode = Integer.parseInt(itemlist_id.get(position));
                                userInfo.yId(strItemCode);
                                Log.d("ItemCode", String.valueOf(strItemCode));
                                strItemName = sp_exp.getSelectedItem().toString();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                        // The server preselection is applied after each appended row until sp_exp
                        // reports its first selection, which makes strItemCode non-zero. expid is
                        // read as a 1-based position and is not matched against itemlist_id.
                        if (strItemCode == 0) {
                            sp_exp.setSelection(expid - 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            } catch (JSONException e) {
                new android.app.AlertDialog.Builder(Profile.this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                e.printStackTrace();

            }

        }
    }

    /**
     * Fetches the boards that feed the "Select Your Board" dialog.
     */
    public void recive_board_list() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userid", String.valueOf(userInfo.UserId()));
        Web_Json serverRequest = new Web_Json(Profile.this,new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parseboard(result);
                } catch (Exception ex) {
                    ex.getMessage();
                }
            }
        },params);
        serverRequest.execute(Base_url_service.Erp_Shiksha+Base_url_service.w_getboardrecive);
    }
    /**
     * Appends one ClassTeachModel per good row. Its id comes from "paraid" and its text from
     * "Board".
     */
    private void parseboard(String result) {
        JSONArray array = null;
        if(result!=null) {
            try {
                array = new JSONArray(result);
                for (int i = 0; i < array.length(); i++) {
                    Log.d("length","length"+array.length());
                    try {
                        JSONObject object = array.getJSONObject(i);
                        // Rows whose "error" contains "true" are skipped. A row missing "message"
                        // or "result" throws and is skipped as well.
                        boolean getError = object.getString("error").contains("true");
                        if (getError) {
                            object.getString("message");
                            object.getString("result");
                        } else {
                            object.getString("message");
                            object.getString("result");
                            classTeachModel=new ClassTeachModel();
                            classTeachModel.setId(object.getString("paraid"));
                            classTeachModel.setEnq(object.getString("Board"));
                            classteach.add(classTeachModel);

                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                new android.app.AlertDialog.Builder(Profile.this).setTitle("")
                        .setMessage("Uh-Oh something went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setCancelable(false).show();
                e.printStackTrace();
            }
        }
    }
    /**
     * Fetches the enquiry types that feed showDialog.
     */
    public void recive_enq_list() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userid", String.valueOf(userInfo.UserId()));
        Web_Json serverRequest = new Web_Json(Profile.this,new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parserec(result);
                } catch (Exception ex) {
                    ex.getMessage();
                }
            }
        },params);
        serverRequest.execute(Base_url_service.Erp_Shiksha+Base_url_service.w_getenqrecive);
    }

    /**
     * Appends one EnqModel per good row, with "id" and "enquiryrecieve". leadDetailModel is left
     * holding the last row built.
     */
    private void parserec(String result) {
        JSONArray array = null;
        if(result!=null) {
            try {
                array = new JSONArray(result);


                for (int i = 0; i < array.length(); i++) {
                    Log.d("length","length"+array.length());
                    try {
                        JSONObject object = array.getJSONObject(i);
                        boolean getError = object.getString("error").contains("true");
                        if (getError) {
                            object.getString("message");
                            object.getString("result");


                        } else {
                            object.getString("message");
                            object.getString("result");
                            leadDetailModel=new EnqModel();
                            leadDetailModel.setId(object.getString("id"));
                            leadDetailModel.setEnq(object.getString("enquiryrecieve"));
                            listitem.add(leadDetailModel);

                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                new android.app.AlertDialog.Builder(Profile.this).setTitle("")
                        .setMessage("Uh-Oh something went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setCancelable(false).show();
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates userInfo and the database helper, finds the views and attaches the listeners that
     * onCreate relies on.
     */
    public void setGui() {
        userInfo = new UserInfo(this);
        db = new DatabaseHelper(this);
        attachment = findViewById(R.id.attachment);
        progress_circular=findViewById(R.id.progress_circular);
        progress_circular_id=findViewById(R.id.progress_circular_id);
        button_back = findViewById(R.id.button_backs);
        button_back.setVisibility(View.VISIBLE);
        // Back opens EnquiryDetails without finishing this screen; onBackPressed finishes it.
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Profile.this, EnquiryDetails.class);
                startActivity(intent);
            }
        });
        activity_name = findViewById(R.id.activity_name);
        activity_name.setText("Profile");
        zoom_layout = findViewById(R.id.zoom_layout);
        zoom_out = findViewById(R.id.zoom_out);
        expandedImageView = findViewById(R.id.expanded_image);
        imageprofile = findViewById(R.id.imageprofile);
        imageprofile.setVisibility(View.VISIBLE);
        imageview = findViewById(R.id.imageView_id);
        edit_profile_button = findViewById(R.id.edit_profile_button);
        edit_profile_button_zoom = findViewById(R.id.edit_profile_button_zoom);
        username = findViewById(R.id.editTextName);
        et_mobileno = findViewById(R.id.editTextMobileno);
        et_emailid = findViewById(R.id.editTextEmailId);
        et_dob = findViewById(R.id.editTextdob);
        et_exp = findViewById(R.id.editTextExp);
        et_qual = findViewById(R.id.editTextQualfication);
        editTextLanguageKnown = findViewById(R.id.editTextLanguageKnown);
        et_classteach = findViewById(R.id.editTextClassteach);
        editTextParentreview = findViewById(R.id.editTextParentreview);
        // The ID-proof name stored by an earlier save.
        strdoctype=userInfo.getIdproof();

        bt_save = findViewById(R.id.bt_join);
        drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        linearlayout = findViewById(R.id.linearlayout);
        sp_id_proof = findViewById(R.id.sp_idProof);
        upload_file = findViewById(R.id.upload_file);
        image_linearlayout = findViewById(R.id.imagelayout);
        swip_layout = findViewById(R.id.swip_layout);
        radioSexGroup = findViewById(R.id.radioSex);
        radioFemaleButton = findViewById(R.id.radioFemale);
        radioSexButton = findViewById(R.id.radioMale);
        radioSexButton.setOnCheckedChangeListener(
                new Radio_check());
        radioFemaleButton.setOnCheckedChangeListener(
                new Radio_check());

        radioTeacherGroup = findViewById(R.id.radioTeacher);
        radioTeacherButton = findViewById(R.id.radioSchool);
        radioPvtTeacher = findViewById(R.id.radioPvtTeacher);
        radioTeacherButton.setOnCheckedChangeListener(
                new Radio_check());
        radioPvtTeacher.setOnCheckedChangeListener(
                new Radio_check());

        radioTeachingModeGroup = (RadioGroup) findViewById(R.id.radioteachermode);
        radioHomeButton = (RadioButton) findViewById(R.id.radiohome);
        radioInstituteButton = (RadioButton) findViewById(R.id.radioInstitute);
        radioOnlineButton = (RadioButton) findViewById(R.id.radioOnline);

        radioLanGroup = (RadioGroup) findViewById(R.id.radioLanguage);
        radioEngButton = (RadioButton) findViewById(R.id.radioEnglish);
        radioHindiButton = (RadioButton) findViewById(R.id.radioHindi);
        radioBothButton = (RadioButton) findViewById(R.id.radioBoth);

        // setOnCheckedChangeListener replaces the earlier listener, so each of the ten radio
        // buttons ends up with one Radio_check.
        radioSexButton.setOnCheckedChangeListener(
                new Radio_check());
        radioFemaleButton.setOnCheckedChangeListener(
                new Radio_check());
        radioTeacherButton.setOnCheckedChangeListener(
                new Radio_check());
        radioPvtTeacher.setOnCheckedChangeListener(
                new Radio_check());

        radioHomeButton.setOnCheckedChangeListener(
                new Radio_check());
        radioInstituteButton.setOnCheckedChangeListener(
                new Radio_check());
        radioOnlineButton.setOnCheckedChangeListener(
                new Radio_check());

        radioEngButton.setOnCheckedChangeListener(
                new Radio_check());
        radioHindiButton.setOnCheckedChangeListener(
                new Radio_check());
        radioBothButton.setOnCheckedChangeListener(
                new Radio_check());
        // sp_recprovserv and sp_Service are bound to the same view.
        sp_recprovserv = findViewById(R.id.sp_service);
        sp_enquiry = findViewById(R.id.sp_receive);
        sp_exp = findViewById(R.id.sp_exp);
        sp_doc = findViewById(R.id.sp_doc);
        sp_Service = findViewById(R.id.sp_service);
        txt_enq_list = findViewById(R.id.txt_enq_list);
        txt_teach_list = findViewById(R.id.txt_teach_list);
        et_enq = findViewById(R.id.et_enq);
        // Limits the distance field to whole numbers from 0 to 25.
        et_enq.setFilters(new InputFilter[]{new InputFilterMinMax("0", "25")});
        et_qulification = findViewById(R.id.et_qualification);


        layout_current_loc = findViewById(R.id.lay_current_loc);
        layout_new_loc = findViewById(R.id.layout_new_loc);
        change_loc_layout = findViewById(R.id.change_loc_layout);

        newlocation_et = (TextView) findViewById(R.id.new_location_et);
        chg_location = (TextView) findViewById(R.id.chg_location);
        chg_new_location = (TextView) findViewById(R.id.chg_new_location);
        set_current_location = (TextView) findViewById(R.id.txt_current_loc);
        // location_et is the same view that currentAddTv refers to.
        location_et = findViewById(R.id.location_et);
        //Code For Enquiry
        txt_enq_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(Profile.this);
            }
        });

        txt_teach_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog1(Profile.this);
            }
        });

    }

    /**
     * Non-cancelable checkbox dialog over listitem. The adapter toggles isSelected on the shared
     * models as boxes are tapped.
     */
    public void showDialog(Activity activity) {

        final Dialog dialog = new Dialog(activity);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_listview);

        Button dialogButton = (Button) dialog.findViewById(R.id.btndialog);
        Button btnfinish = (Button) dialog.findViewById(R.id.btnfinish);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is rebuilt from every selected row, each prefixed by two spaces. For
                // example, rows A and C selected give "  A  C". If nothing is selected the field
                // is emptied and UserInfo keeps its previous value.
                dialog.dismiss();
                txt_enq_list.setText("");
                for (int i = 0; i < listitem.size(); ++i) {
                    if (listitem.get(i).isSelected()) {
                        txt_enq_list.setText(txt_enq_list.getText() + "  " + listitem.get(i).getEnq());
                        // Called after each appended row, so the final stored value is the full
                        // joined text.
                        userInfo.setenqrec(txt_enq_list.getText().toString());

                    }
                }
            }
        });
        // Closes without changing the text, although the checkbox changes are already stored in
        // the models.
        btnfinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ListView lstNew = dialog.findViewById(R.id.listview);
        final ListAdapter listadapter = new ListAdapter(Profile.this, listitem);
        lstNew.setAdapter(listadapter);
        // Tapping a row outside its checkbox just closes the dialog.
        lstNew.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Same dialog as showDialog, over classteach with its own title; the result goes to
     * txt_teach_list and userInfo.setclassteach.
     */
    public void showDialog1(Activity activity) {

        final Dialog dialog = new Dialog(activity);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_listview);
        TextView dialog_title = dialog.findViewById(R.id.list_name);
        dialog_title.setText("Select Your Board");
        Button dialogButton = (Button) dialog.findViewById(R.id.btndialog);
        Button btnfinish = (Button) dialog.findViewById(R.id.btnfinish);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                txt_teach_list.setText("");
                for (int i = 0; i < classteach.size(); ++i) {
                    if (classteach.get(i).isSelected()) {
                        txt_teach_list.setText(txt_teach_list.getText() + "  " + classteach.get(i).getEnq());
                        userInfo.setclassteach(txt_teach_list.getText().toString());

                    }
                }
            }
        });
        btnfinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ListView lstNew = dialog.findViewById(R.id.listview);
        final ListAdapter1 listadapter = new ListAdapter1(Profile.this, classteach);
        lstNew.setAdapter(listadapter);
        lstNew.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Requests storage read permission and records the request in the "permissionStatus"
     * preferences.
     */
    public void check_permisson() {
        permissionStatus = getSharedPreferences("permissionStatus", Context.MODE_PRIVATE);
        // The request is made only when all four permissions are missing. If any one of them is
        // granted, nothing happens.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {

                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, EXTERNAL_READ_CONSTANT);

            } else {
                //just request the permission
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, EXTERNAL_READ_CONSTANT);
            }

            // The flags are written only when a request was made, whatever the user answers.
            SharedPreferences.Editor editor = permissionStatus.edit();
            editor.putBoolean(Manifest.permission.READ_SMS, true);
            editor.putBoolean(Manifest.permission.READ_EXTERNAL_STORAGE, true);
            editor.commit();
        }
    }

    /**
     * Shared by all ten radio buttons. Any change re-reads every group and writes the matching
     * text into its field. A group with nothing checked leaves its field as it was.
     */
    class Radio_check implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            if (radioSexButton.isChecked()) {
                gender = "Male";
            } else if (radioFemaleButton.isChecked()) {
                gender = "Female";
            }
            if (radioTeacherButton.isChecked()) {
                strteachfor = "School";
            } else if (radioPvtTeacher.isChecked()) {
                strteachfor = "Private";
            }
            if (radioHomeButton.isChecked()) {
                mode = "Home";
            } else if (radioInstituteButton.isChecked()) {
                mode = "Institute";
            } else if (radioOnlineButton.isChecked()) {
                mode = "Online";
            }
            if (radioEngButton.isChecked()) {
                strlang_known = "English";
            } else if (radioHindiButton.isChecked()) {
                strlang_known = "Hindi";
            } else if (radioBothButton.isChecked()) {
                strlang_known = "Both";
            }
        }

    }

    /**
     * Without fine location permission it asks for it and returns; onRequestPermissionsResult
     * calls back here once the permission is granted.
     */
    private void startLocationUpdates() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    LOCATION_PERMISSION_REQUEST_CODE);
            return;
        } else {
            LocationRequest locationRequest = new LocationRequest();
            // Asks for an update every 2 s, accepts updates as often as every 1 s, and requests
            // high accuracy.
            locationRequest.setInterval(2000);
            locationRequest.setFastestInterval(1000);
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
        }

    }

    private LocationAddressResultReceiver addressResultReceiver;

    /**
     * Hands currentLocation and the receiver to GetAddressIntentService under "add_location" and
     * "add_receiver". Without a Geocoder backend it shows a toast and stops.
     */
    private void getAddress() {
        if (!Geocoder.isPresent()) {
            Toast.makeText(this, "Can't find current address, ", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(this, GetAddressIntentService.class);
        intent.putExtra("add_receiver", addressResultReceiver);
        intent.putExtra("add_location", currentLocation);
        startService(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only location permission results are handled. Codes 100 and 101 fall through with no
        // action.
        switch (requestCode) {
            case LOCATION_PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startLocationUpdates();
                } else {
                    Toast.makeText(Profile.this, "Location permission not granted, " +
                            "restart the app if you want the feature", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Validates phone_no as 10 characters, saves it as the mobile number in UserInfo and posts it
     * to wuserLogin_forgot. The reply goes to parseLogin.
     */
    private void LoginData() {
        String islogin = phone_no.getText().toString();
        String ismpin = mpin.getText().toString();
        if (phone_no.getText().toString().equals("")) {
            phone_no.setError("Please provide 10 digit Mobile Number");
        } else if (ismobilecheck(islogin) != true) {
            phone_no.setError("Please provide 10 digit Mobile Number");
        } else {
            final String android_id = Settings.Secure.getString(getContentResolver(),            Settings.Secure.ANDROID_ID);
            userInfo.setmobileno(islogin);
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("Mobileno", phone_no.getText().toString());
            Web_Json serverRequest = new Web_Json(Profile.this,new RequestCallbacks() {
                @Override
                public void success(String result) {
                    parseLogin(result);
                }
            },params);
            serverRequest.execute(Base_url_service.Erp_Shiksha+Base_url_service.wuserLogin_forgot);
        }

    }

    /**
     * Checks only the length, so any 10 characters pass; "98765" fails and "abcdefghij" passes.
     */
    private boolean ismobilecheck(String islogin) {
        if (islogin.length() != 10) {
            return false;
        }
        return true;
    }

    private boolean isemailcheck(String email) {
        Pattern pattern;
        Matcher matcher;
        String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * Counts the characters of the number's decimal text. For example, 1234 passes, 0123 is stored
     * as 123 and fails, and -123 becomes "-123" and passes.
     */
    private boolean ismpincheck(int mpin) {
        if (String.valueOf(mpin).trim().length() != 4) {
            return false;
        }
        return true;
    }

    /**
     * Builds four models that all carry the text of leadDetailModel, the last enquiry row parsed.
     */
    private ArrayList<EnqModel> getModel(boolean isSelect) {
        ArrayList<EnqModel> list = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            EnqModel model = new EnqModel();
            model.setSelected(isSelect);
            model.setEnq(leadDetailModel.getEnq());
            list.add(model);
        }

        return list;
    }

    /**
     * Opens EnquiryDetails and finishes this screen, so it is not kept behind the new one.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(Profile.this, EnquiryDetails.class));
        finish();
    }
    /**
     * Finishes every activity in this task's affinity.
     */
    public void AppExit() {
        finishAffinity();
        super.finish();
    }
    /**
     * Receives the results of GetAddressIntentService through the Handler passed in onCreate.
     */
    private class LocationAddressResultReceiver extends ResultReceiver {
        LocationAddressResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            // Code 0 is logged as a null location and starts another address request. The address
            // text is still shown below whatever the code.
            if (resultCode == 0) {
                Log.d("Address", "Location null retrying");
                getAddress();
            }

            if (resultCode == 1) {
                Toast.makeText(Profile.this, "Address not found, ", Toast.LENGTH_SHORT).show();
            }

            // The text under "address_result" goes into currentAddTv even for codes 0 and 1.
            String currentAdd = resultData.getString("address_result");

            showResults(currentAdd);
        }

    }

    /**
     * Writes into the shared location_et view.
     */
    private void showResults(String currentAdd) {
        currentAddTv.setText(currentAdd);
    }
    /**
     * Starts location updates each time the screen comes to the front; onPause stops them, so
     * updates run only while it is visible.
     */
    @Override
    protected void onResume() {
        super.onResume();
        startLocationUpdates();
    }

    /**
     * Removes the callback added in startLocationUpdates.
     */
    @Override
    protected void onPause() {
        super.onPause();
        fusedLocationClient.removeLocationUpdates(locationCallback);
    }

    /**
     * Rejects edits that would leave a value outside min..max. et_enq uses it with 0 and 25.
     */
    public class InputFilterMinMax implements InputFilter {

        private int min;
        private int max;

        public InputFilterMinMax(int min, int max) {
            this.min = min;
            this.max = max;
        }

        /**
         * Parses the bounds from text; non-numeric text throws NumberFormatException.
         */
        public InputFilterMinMax(String min, String max) {
            this.min = Integer.parseInt(min);
            this.max = Integer.parseInt(max);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // Checks the value as it would read with the new text in place of dstart..dend.
                // For example, "2" typed after "1" tests 12 against 0..25, and "3" typed in front
                // of "2" tests 32.
                int input = Integer.parseInt(dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length()));
                if (isInRange(min, max, input))
                    return null;
            } catch (NumberFormatException nfe) { }
            // Blocks the edit. Text that does not parse, such as "-", is rejected; deleting every
            // digit parses "" and also ends here, and since the replacement is empty anyway the
            // field can still be cleared.
            return "";
        }

        /**
         * Accepts the bounds in either order, so (0, 25) and (25, 0) allow the same values.
         */
        private boolean isInRange(int a, int b, int c) {
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }

    /**
     * Checkbox rows for the enquiry dialog. The checkbox state is read from, and written to,
     * isSelected on the shared EnqModel objects.
     */
    public class ListAdapter extends BaseAdapter {

        Context mContext;
        ArrayList<EnqModel> itemlist;

        public ListAdapter(Context context, ArrayList<EnqModel> itemlist) {
            mContext = context;
            this.itemlist = itemlist;
        }

        @Override
        public int getCount() {
            return itemlist.size();
        }

        @Override
        public Object getItem(int i) {
            return itemlist.get(i);
        }

        @Override
        public long getItemId(int i) {

            return i;
        }


        @Override
        public View getView(final int position, View convertview, ViewGroup viewGroup) {
            final View row;
            final ViewHolder holder;

            // A new row is inflated only when no recycled view is offered; otherwise the holder
            // stored in the row's tag is reused.
            if (convertview == null) {
                // inflate the layout
                holder = new ViewHolder();
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                row = inflater.inflate(R.layout.list_item, null, true);
                holder.checkBox = (CheckBox) row.findViewById(R.id.cb);
                holder.tvAnimal = (TextView) row.findViewById(R.id.animal);
                row.setTag(holder);
            } else {
                // recycle the already inflated view
                holder = (ViewHolder) convertview.getTag();
                row = convertview;
            }
            holder.tvAnimal.setText(itemlist.get(position).getEnq());
            holder.checkBox.setChecked(itemlist.get(position).isSelected());
            // The position tag is reset on every bind, so a recycled row toggles the model it is
            // showing now.
            holder.checkBox.setTag(R.integer.btnplusview, row);
            holder.checkBox.setTag(position);
            // Flips the stored selection. The joined text is built only when the dialog's
            // btndialog is pressed.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View compoundButton) {
                    TextView itemname = (TextView) ((View) holder.checkBox.getTag(R.integer.btnplusview)).findViewById(R.id.animal);
                    Integer pos = (Integer) holder.checkBox.getTag();
                    if (itemlist.get(pos).isSelected()) {
                        itemlist.get(pos).setSelected(false);

                    } else {

                        itemlist.get(pos).setSelected(true);
                    }
                }
            });
            return row;
        }
    }

    /**
     * Holds a row's checkbox and label so that recycled rows skip the findViewById calls. Both
     * adapters use it.
     */
    private class ViewHolder {
        protected CheckBox checkBox;
        private TextView tvAnimal;
    }

    /**
     * Same row logic as ListAdapter, over ClassTeachModel for the board dialog.
     */
    public class ListAdapter1 extends BaseAdapter {

        Context mContext;
        ArrayList<ClassTeachModel> itemlist;

        public ListAdapter1(Context context, ArrayList<ClassTeachModel> itemlist) {
            mContext = context;
            this.itemlist = itemlist;
        }

        @Override
        public int getCount() {
            return itemlist.size();
        }

        @Override
        public Object getItem(int i) {
            return itemlist.get(i);
        }

        @Override
        public long getItemId(int i) {

            return i;
        }


        @Override
        public View getView(final int position, View convertview, ViewGroup viewGroup) {
            final View row;
            final ViewHolder holder;

            if (convertview == null) {
                // inflate the layout
                holder = new ViewHolder();
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                row = inflater.inflate(R.layout.list_item, null, true);
                holder.checkBox = (CheckBox) row.findViewById(R.id.cb);
                holder.tvAnimal = (TextView) row.findViewById(R.id.animal);
                row.setTag(holder);
            } else {
                // recycle the already inflated view
                holder = (ViewHolder) convertview.getTag();
                row = convertview;
            }
            holder.tvAnimal.setText(itemlist.get(position).getEnq());
            holder.checkBox.setChecked(itemlist.get(position).isSelected());
            holder.checkBox.setTag(R.integer.btnplusview, row);
            holder.checkBox.setTag(position);
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View compoundButton) {
                    TextView itemname = (TextView) ((View) holder.checkBox.getTag(R.integer.btnplusview)).findViewById(R.id.animal);
                    Integer pos = (Integer) holder.checkBox.getTag();
                    if (itemlist.get(pos).isSelected()) {
                        itemlist.get(pos).setSelected(false);

                    } else {

                        itemlist.get(pos).setSelected(true);
                    }
                }
            });
            return row;
        }
    }

    /**
     * Handles the geocoding result for a picked place. what == 1 carries "address", "lat" and
     * "lon" as text.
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
                    Log.d("Sadd", locationAddress);
                    Log.d("Sat", locationLat);
                    Log.d("Slon", locationLon);
                    // The text "null" in either coordinate clears newlocation_et, so savedata then
                    // stops at "Location Not Selected". Otherwise the values are parsed into
                    // latitude and longitude.
                    if (locationLat.equalsIgnoreCase("null")) {
                        Toast.makeText(Profile.this, "No location find", Toast.LENGTH_SHORT).show();
                        newlocation_et.setText("");
                    }
                    else {
                        if (locationLon.equalsIgnoreCase("null")) {
                            Toast.makeText(Profile.this, "No location find", Toast.LENGTH_SHORT).show();
                            newlocation_et.setText("");
                        } else {
                            latitude = Double.parseDouble(locationLat);
                            longitude = Double.parseDouble(locationLon);
                        }
                    }
                    break;
                default:
                    locationAddress = null;
            }
            // Runs for every message: location_et is hidden and set to the address, which is null
            // for any what other than 1.
            location_et.setVisibility(View.GONE);
            location_et.setText(locationAddress);
        }
    }

}
