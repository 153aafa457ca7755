/*
 * Runs a tutor profile form. onCreate binds the views through setGui, restores the saved checkbox
 * states and asks the server for the enquiry-type and board lists. Their parsers fill listitem and
 * classteach, which back the two multi-select dialogs opened from txt_enq_list and txt_teach_list;
 * the done button of each dialog writes the chosen names into its text view. RegisterData checks
 * the form and sends it to the create-profile service, and parseregistraionresponse stores the
 * returned profile in UserInfo and opens EnquiryDetails when the flag is 1. Every request reads
 * the user id from userInfo, so setGui must run before any of them.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.logintutor;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.ResultReceiver;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.material.snackbar.Snackbar;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.SectionList.SectionModal;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.EnquiryDetails;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.map.GpsTracker;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.Database.DatabaseHelper;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.garteto.garteto.ksikshaApp.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields below are shared between the request parsers, the dialogs and RegisterData: the
 * parsers fill the lists, the dialogs and spinners read them by position, and RegisterData reads
 * the text views the dialogs write.
 */
public class Register_new1_2 extends AppCompatActivity {
    private static final int EXTERNAL_STORAGE_PERMISSION_CONSTANT = 100;

    String strrand;
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 2;
    private final static int TAKE_PICTURE = 1;
    CheckBox chkeng, chkhindi, chkother, chkcbse, chkicse, chkstate, chkigcse, chkIb;
    Spinner sp_Service, sp_id_proof, sp_recdegree;
    ImageButton button_back, attachment;
    TextView et_id_proof, txt_enq_list, txt_lat, txt_lon, activity_name, loging_txt, login_tv;
    EditText et_enq, location_et;
    LinearLayout linearlayout;

    String stridcode, stridname, strclassteach, strenq, str_id_proof, strdoctype;
    ClassTeachModel classTeachModel;

    double longitude, latitude;

    /**
     * item_id_id and item_id_Name are parallel lists filled by parserec_idproof, so position i of
     * the id-proof spinner maps to item_id_id.get(i).
     */
    ArrayList<String> item_id_id,item_id_Name;
    ArrayList<SectionModal> add_id_list,add_rec_list;

    /**
     * Board choices parsed by parseboard. ListAdapter1 toggles each model's selected flag in
     * place, so choices stay set after the board dialog is closed and opened again.
     */
    ArrayList<ClassTeachModel> classteach;
    private GpsTracker gpsTracker;
    public FusedLocationProviderClient fusedLocationClient;
    private LocationCallback locationCallback;
    Button b_signIn, bt_location;
    EditText email_et, name_et, phone_no_et, mpin_et, confirm_mpin_et;
    EditText et_recent_degree;
    TextView txt_teach_list;
    long elapsedTime;


    String str_flag, str_service, str_recdegree, str_enq, str_exp, str_qulification, str_username,
            str_user_id, str_password, str_email, str_mobileno, str_mobile_no, str_school_name;

    int num;
    byte[] inputiddata;
    private Location currentLocation;

    File file;
    UserInfo userInfo;
    EditText et_qulification;

    private LocationAddressResultReceiver addressResultReceiver;
    String token_id;
    String mCurrentPhotoPath;

    ImageView imageview;
    ProgressBar progressBar;
    TextView upload_file;
    String strreccode, strrecname, strservicename;
    ArrayList<SectionModal> service_list;
    ArrayList<String> list_recdegree, item_rec_id,item_rec_Name;
    ArrayList<String> list_id_proof;
    AlertDialog alertD;
    String strlat, strlong;
    EnqModel leadDetailModel;

    /**
     * Enquiry-type choices parsed by parserec and shown by ListAdapter in showDialog; each
     * EnqModel carries its own selected state.
     */
    ArrayList<EnqModel> listitem;
    ListAdapter listadapter;
    /**
     * radioEngButton is pointed at whichever button gets checked, and RegisterData sends its text
     * as the language. Until the group first changes, it is the English button whatever the group
     * shows.
     */
    private RadioButton radioEngButton, radioHindiButton, radioBothButton;
    private RadioGroup radioLanGroup;
    ListView listView;
    String device_id,str_school_id,str_year_id;
    ArrayList<SectionModal> add_enq_list;
    ArrayList<String> item_enq_Name,item_enq_id;
    TextView enq_rec;
    DatabaseHelper db;
    private SharedPreferences permissionStatus;
    ArrayList<String> itemlist_Name;
    ArrayList<String> itemlist_id;
    ArrayList<String> item_service_id;
    ArrayList<String> item_service_Name;
    ArrayList<SectionModal> add_itemlist;
    String strItemsrno, strItemCode, strItemName, strItemQty;
    ArrayList<String> list_exp;
    Spinner sp_exp, sp_enquiry, sp_recprovserv;
    ArrayList<String> list_enq;
    ArrayList<String> list_service;
    ArrayList<String> m_status;
    Spinner  sp_status;
    TextView  txtschool, txtterms;
    CheckBox chkiagree;
    String strenqcode, strenqname;
    String str_ib=" ";
    /**
     * Board labels set by the board checkbox listeners: the label while checked, an empty string
     * once unchecked, and a single space before any click.
     */
    String str_cbse = " ", str_icse = " ", str_state = " ", str_igcse = " ";
/**
 * Language labels follow the same scheme as the board labels, except that an unchecked box puts
 * back a single space rather than an empty string.
 */
String strhindi=" ";
String streng= " ";
String strother= " ";
    /**
     * Set by the first back press and cleared two seconds later by a posted runnable; a second
     * press inside that window leaves the app.
     */
    boolean doubleBackToExitPressedOnce = false;
    private SharedPreferences sharedPreferences;
    String strcreatempin, strservicecode;

    private Uri filePath;
    private Uri imageUri;
    Uri selectIdUri;

    int PLACE_AUTOCOMPLETE_REQUEST_CODE = 1;
    private int PICK_IMAGE_REQUEST = 1;
    private int REQUEST_CAMERA = 2;
    /**
     * Request code used by checkPermissions when it asks for fine location.
     */
    int ALL_PERMISSIONS = 101;

    String uploadImage = "";
    String uploadImage_id = "";
    private TextView currentAddTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_new1_2);
        db = new DatabaseHelper(this);
        // ANDROID_ID is read once here into device_id; none of the requests in this class send it.
        device_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // setGui must come first: it creates userInfo, which the list requests below read, and it
        // binds the checkboxes that saveRadioButtons sets.
        setGui();
        radioLanGroup = (RadioGroup) findViewById(R.id.radioLanguage);
        radioEngButton = (RadioButton) findViewById(R.id.radioEnglish);
        radioHindiButton = (RadioButton) findViewById(R.id.radioHindi);
        radioBothButton = (RadioButton) findViewById(R.id.radioBoth);

        // Each check change points radioEngButton at the newly checked button. After a switch to
        // Hindi, for example, the field holds the Hindi button even though its name says English.
        radioLanGroup.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {

                        // The checked button's text is sent as the language
                        radioEngButton = (RadioButton) findViewById(checkedId);

                    }
                });


        // Opens the board multi-select built on classteach. Its done button rewrites
        // txt_teach_list and the class-teach text stored in UserInfo.
        txt_teach_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog1(Register_new1_2.this);
            }
        });

        // Both requests hand their callbacks to Web_Json. The parsers append to listitem and
        // classteach, which are only created further down in this method, so those lists have to
        // exist before either response is handled.
        recive_enq_list();
        recive_board_list();

        // Restores checkbox states from UserInfo. setChecked does not fire click listeners, and
        // the listeners are attached later anyway, so the label strings keep their initial single
        // space until the user clicks a box.
        saveRadioButtons();

        // Lists for the spinner parsers. In each group (model list, id list, name list) the parser
        // appends to all three in the same order, so a spinner position indexes the id list
        // directly.
        add_itemlist = new ArrayList<>();
        add_itemlist.clear();
        itemlist_id = new ArrayList<>();
        itemlist_id.clear();
        itemlist_Name = new ArrayList<>();
        itemlist_Name.clear();

        add_rec_list = new ArrayList<>();
        add_rec_list.clear();
        item_rec_Name = new ArrayList<>();
        item_rec_Name.clear();
        item_rec_id = new ArrayList<>();
        item_rec_id.clear();

        add_enq_list = new ArrayList<>();
        add_enq_list.clear();
        item_enq_Name = new ArrayList<>();
        item_enq_Name.clear();
        item_enq_id = new ArrayList<>();
        item_enq_id.clear();

        //  service list id and Name
        service_list = new ArrayList<>();
        service_list.clear();
        item_service_Name = new ArrayList<>();
        item_service_Name.clear();
        item_service_id = new ArrayList<>();
        item_service_id.clear();


        // id proof id name
        add_id_list = new ArrayList<>();
        add_id_list.clear();
        item_id_Name = new ArrayList<>();
        item_id_Name.clear();
        item_id_id = new ArrayList<>();
        item_id_id.clear();

        list_service = new ArrayList<>();
        list_service.clear();

        listitem = new ArrayList<>();
        listitem.clear();
        classteach = new ArrayList<>();
        classteach.clear();

        // The back button is hidden, so the user leaves the form through the login link or the
        // system back handling in onBackPressed.
        button_back.setVisibility(View.INVISIBLE);
        // The distance field takes only whole numbers from 0 to 25; InputFilterMinMax judges each
        // edit against the text it would produce.
        et_enq.setFilters(new InputFilter[]{new InputFilterMinMax("0", "25")});

        // The sign-in button does not register directly; RegisterData validates first and only
        // sends when every required field has text.
        b_signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterData();
            }
        });
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opens the enquiry-type multi-select built on listitem; its done button rebuilds the
        // txt_enq_list text from the selected items.
        txt_enq_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showDialog(Register_new1_2.this);

            }
        });

        // Each checkbox keeps its own label string in step with its checked state. The board
        // labels are written to the log when the form is sent.
        chkeng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chkeng.isChecked()) {
                        streng = "English";
                } else {
                    streng = " ";
                }
            }
        });

        chkhindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chkhindi.isChecked()) {
                    strhindi = "Hindi";
                } else {
                    strhindi = " ";
                }
            }
        });
        chkother.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (chkother.isChecked()) {
                    strother = "Others";
                } else {
                    strother = " ";
                }
            }
        });



        // The board boxes reset their label to an empty string when unchecked, unlike the language
        // boxes above.
        chkcbse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chkcbse.isChecked()) {
                    str_cbse = "CBSE";
                } else {
                    str_cbse = "";
                }
            }
        });
        chkicse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chkicse.isChecked()) {
                    str_icse = "ICSE";
                } else {
                    str_icse = "";
                }
            }
        });
        chkstate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chkstate.isChecked()) {
                    str_state = "State";
                } else {
                    str_state = "";
                }
            }
        });

        chkigcse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chkigcse.isChecked()) {
                    str_igcse = "IGCSE";
                } else {
                    str_igcse = "";
                }
            }
        });
        chkIb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chkIb.isChecked()) {
                    str_ib = "I B";
                } else {
                    str_ib = "";
                }
            }
        });
        // Goes to the login screen and finishes this one, so pressing back on the login screen
        // does not return here.
        loging_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Register_new1_2.this, Login_new1.class);
                startActivity(intent);
                finish();
            }
        });

        upload_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }


        });
        // Launches the camera with EXTRA_OUTPUT set to a content Uri for Pic.jpg in the external
        // storage root, shared through the FileProvider authority given. imageUri keeps a file Uri
        // to the same file, and the camera result comes back under request code TAKE_PICTURE (1).
        attachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                //the external storage directory
                File photo = new File(Environment.getExternalStorageDirectory(), "Pic.jpg");
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(Register_new1_2.this, "com.garteto.garteto.ksikshaApp.provider", photo));
                imageUri = Uri.fromFile(photo);
                startActivityForResult(intent, TAKE_PICTURE);
            }
        });


    }

    /**
     * Sends the user id to the experience service; on success parsecustomer fills the experience
     * spinner. Any exception thrown while parsing is caught in the callback and dropped.
     */
    public void exp_list() {
        HashMap<String, String> params = new HashMap();

        Log.d("compid", String.valueOf(userInfo.getCompid()));
        params.put("userid", String.valueOf(userInfo.UserId()));
        RequestCallbacks requestCallbacks = new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parsecustomer(result);
                } catch (Exception e) {
                    e.getMessage();
                }

            }
        };

        Web_Json jsonData = new Web_Json(Register_new1_2.this, requestCallbacks, params);
        jsonData.execute(Base_url_service.Erp_Shiksha + Base_url_service.w_getexperience);
    }

    /**
     * Expects a JSON array of objects with id and experience. Each element becomes a SectionModal
     * and is appended to add_itemlist, itemlist_id and itemlist_Name; a tilde in a name becomes a
     * comma, so "1~3 years" shows as "1,3 years". A null result does nothing, and text that is not
     * a JSON array shows an alert.
     */
    private void parsecustomer(String result) {

        if (result != null) {
            JSONArray reader = null;

            try {

                reader = new JSONArray(result);
                Log.d("response", result);


                for (int i = 0; i < reader.length(); i++) {


                    try {

                        // getInt and getString throw before anything is appended, so an element
                        // missing id or experience is skipped by the inner catch and the parallel
                        // lists stay aligned.
                        JSONObject json_data = reader.getJSONObject(i);

                        SectionModal itemlistmodel =
                                new SectionModal(json_data.getInt("id"), json_data.getString("experience"));
                        itemlistmodel.setId(json_data.optInt("id"));
                        itemlistmodel.setName(json_data.optString("experience").replace("~", ","));

                        add_itemlist.add(itemlistmodel);

                        itemlist_id.add(json_data.optString("id"));
                        itemlist_Name.add(json_data.optString("experience").replace("~", ","));

                        // The adapter and listener are set again after each element over the same
                        // growing list; after the last element the spinner shows every parsed
                        // name.
                        sp_exp.setAdapter(new ArrayAdapter(Register_new1_2.this, android.R.layout.simple_spinner_dropdown_item, itemlist_Name));

                        sp_exp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // Position i indexes itemlist_id because ids and names were
                                // appended together; strItemName takes the text the spinner shows.
                                strItemCode = itemlist_id.get(i);
                                Log.d("ItemCode", strItemCode);
                                strItemName = sp_exp.getSelectedItem().toString();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }


            } catch (JSONException e) {
                // Only reached when the whole response fails to parse as a JSON array; errors in
                // single elements are printed and skipped inside the loop.
                AlertDialog alertbox = new AlertDialog.Builder(Register_new1_2.this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                e.printStackTrace();
            }

        }
    }

    /**
     * Sends the user id to the degree service; parseexp handles the reply, and any exception from
     * it is caught and dropped in the callback.
     */
    public void recent_degree_list() {
        HashMap<String, String> params = new HashMap();

        params.put("userid", String.valueOf(userInfo.UserId()));
        RequestCallbacks requestCallbacks = new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parseexp(result);
                } catch (Exception e) {
                    e.getMessage();
                }

            }
        };

        Web_Json jsonData = new Web_Json(Register_new1_2.this, requestCallbacks, params);
        jsonData.execute(Base_url_service.Erp_Shiksha + Base_url_service.w_getdegree);
    }

    /**
     * Same flow as parsecustomer, but it reads the keys Id (capital I) and degree and fills
     * add_rec_list, item_rec_id, item_rec_Name and the sp_recdegree spinner.
     */
    private void parseexp(String result) {

        if (result != null) {
            JSONArray reader = null;

            try {

                reader = new JSONArray(result);
                Log.d("response", result);


                for (int i = 0; i < reader.length(); i++) {


                    try {

                        JSONObject json_data = reader.getJSONObject(i);

                        SectionModal itemlistmodel =
                                new SectionModal(json_data.getInt("Id"), json_data.getString("degree"));
                        itemlistmodel.setId(json_data.optInt("Id"));
                        itemlistmodel.setName(json_data.optString("degree").replace("~", ","));

                        add_rec_list.add(itemlistmodel);

                        item_rec_id.add(json_data.optString("Id"));
                        item_rec_Name.add(json_data.optString("degree").replace("~", ","));

                        sp_recdegree.setAdapter(new ArrayAdapter(Register_new1_2.this, android.R.layout.simple_spinner_dropdown_item, item_rec_Name));

                        sp_recdegree.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // strreccode and strrecname track the chosen degree through the
                                // same shared position between the id and name lists.
                                strreccode = item_rec_id.get(i);
                                Log.d("ItemCode", strreccode);
                                strrecname = sp_recdegree.getSelectedItem().toString();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }


            } catch (JSONException e) {
                AlertDialog alertbox = new AlertDialog.Builder(Register_new1_2.this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                e.printStackTrace();
            }

        }
    }

    /**
     * Sends the user id to the board service; parseboard fills classteach for the board dialog.
     */
    public void recive_board_list() {
        HashMap<String, String> params = new HashMap();

        params.put("userid", String.valueOf(userInfo.UserId()));
        RequestCallbacks requestCallbacks = new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parseboard(result);
                } catch (Exception e) {
                    e.getMessage();
                }

            }
        };

        Web_Json jsonData = new Web_Json(Register_new1_2.this, requestCallbacks, params);
        jsonData.execute(Base_url_service.Erp_Shiksha + Base_url_service.w_getboardrecive);
    }

    /**
     * Each element carries error, message and result. An element whose error text contains "true"
     * adds nothing; any other adds a ClassTeachModel with paraid as id and Board as label. A
     * missing message or result throws and skips that element. classteach is not cleared here, so
     * a second call appends a second copy of each board.
     */
    private void parseboard(String result) {

        if (result != null) {
            JSONArray reader = null;

            try {

                reader = new JSONArray(result);


                for (int i = 0; i < reader.length(); i++) {


                    Log.d("length", "length" + reader.length());
                    try {
                        JSONObject json_data = reader.getJSONObject(i);
                        String error = json_data.getString("error");

                        if (error.contains("true")) {

                            String message = json_data.getString("message");
                            String result12 = json_data.getString("result");

                        } else {
                            String message = json_data.getString("message");
                            String result12 = json_data.getString("result");

                            classTeachModel = new ClassTeachModel();
                            classTeachModel.setId(json_data.getString("paraid"));
                            classTeachModel.setEnq(json_data.getString("Board"));
                            classteach.add(classTeachModel);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }


            } catch (JSONException e) {
                // This alert is not cancelable, so it stays on screen until OK is pressed.
                AlertDialog alertbox = new AlertDialog.Builder(Register_new1_2.this)
                        .setTitle("")
                        .setMessage("Uh-Oh something went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setCancelable(false)
                        .show();
                e.printStackTrace();
            }

        }
    }

    /**
     * Sends the user id to the enquiry-type service; parserec fills listitem for the enquiry
     * dialog.
     */
    public void recive_enq_list() {

        HashMap<String, String> params = new HashMap();
        params.put("userid", String.valueOf(userInfo.UserId()));

        RequestCallbacks requestCallbacks = new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parserec(result);
                } catch (Exception e) {
                    e.getMessage();
                }

            }
        };

        Web_Json jsonData = new Web_Json(Register_new1_2.this, requestCallbacks, params);
        jsonData.execute(Base_url_service.Erp_Shiksha + Base_url_service.w_getenqrecive);
    }

    /**
     * Same shape as parseboard: elements whose error contains "true" are skipped, and the others
     * become an EnqModel from id and enquiryrecieve, appended to listitem, which showDialog reads.
     */
    private void parserec(String result) {

        if (result != null) {
            JSONArray reader = null;

            try {

                reader = new JSONArray(result);


                for (int i = 0; i < reader.length(); i++) {


                    Log.d("length", "length" + reader.length());
                    try {
                        JSONObject json_data = reader.getJSONObject(i);
                        String error = json_data.getString("error");

                        if (error.contains("true")) {

                            String message = json_data.getString("message");
                            String result12 = json_data.getString("result");

                        } else {
                            String message = json_data.getString("message");
                            String result12 = json_data.getString("result");

                            leadDetailModel = new EnqModel();
                            leadDetailModel.setId(json_data.getString("id"));
                            leadDetailModel.setEnq(json_data.getString("enquiryrecieve"));
                            listitem.add(leadDetailModel);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }


            } catch (JSONException e) {
                AlertDialog alertbox = new AlertDialog.Builder(Register_new1_2.this)
                        .setTitle("")
                        .setMessage("Uh-Oh something went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setCancelable(false)
                        .show();
                e.printStackTrace();
            }

        }
    }

    /**
     * Sends the user id to the id-proof service; parserec_idproof fills the id-proof spinner.
     */
    public void idproof_list() {

        HashMap<String, String> params = new HashMap();
        params.put("userid", String.valueOf(userInfo.UserId()));

        RequestCallbacks requestCallbacks = new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parserec_idproof(result);
                } catch (Exception e) {
                    e.getMessage();
                }

            }
        };

        Web_Json jsonData = new Web_Json(Register_new1_2.this, requestCallbacks, params);
        jsonData.execute(Base_url_service.Erp_Shiksha + Base_url_service.w_getidproof);

    }

    /**
     * Fills the id-proof spinner from the id and experience keys. Only add_id_list is emptied
     * first; item_id_id and item_id_Name keep entries from earlier calls, and new ones are
     * appended after them.
     */
    private void parserec_idproof(String result) {

        if (result != null) {

            JSONArray reader = null;

            try {

                add_id_list.clear();
                reader = new JSONArray(result);
                Log.d("response", result);


                for (int i = 0; i < reader.length(); i++) {


                    try {

                        JSONObject json_data = reader.getJSONObject(i);

                        SectionModal itemlistmodel =
                                new SectionModal(json_data.getInt("id"), json_data.getString("experience"));
                        itemlistmodel.setId(json_data.optInt("id"));
                        itemlistmodel.setName(json_data.optString("experience").replace("~", ","));

                        add_id_list.add(itemlistmodel);

                        item_id_id.add(json_data.optString("id"));
                        item_id_Name.add(json_data.optString("experience").replace("~", ","));

                        sp_id_proof.setAdapter(new ArrayAdapter(Register_new1_2.this, android.R.layout.simple_spinner_dropdown_item, item_id_Name));

                        sp_id_proof.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // stridcode and stridname follow the spinner selection through the
                                // shared position between item_id_id and item_id_Name.
                                stridcode = item_id_id.get(i);
                                Log.d("ItemCode", stridcode);
                                stridname = sp_id_proof.getSelectedItem().toString();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }


            } catch (JSONException e) {
                AlertDialog alertbox = new AlertDialog.Builder(Register_new1_2.this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                e.printStackTrace();
            }

        }
    }


    /**
     * Sends the user id to the service-location request; parseprovide_service fills sp_Service.
     */
    public void provide_service() {
        HashMap<String, String> params = new HashMap();

        params.put("userid", String.valueOf(userInfo.UserId()));
        RequestCallbacks requestCallbacks = new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parseprovide_service(result);
                } catch (Exception e) {
                    e.getMessage();
                }

            }
        };
        Web_Json jsonData = new Web_Json(Register_new1_2.this, requestCallbacks, params);
        jsonData.execute(Base_url_service.Erp_Shiksha + Base_url_service.w_provideservice);
    }

    /**
     * Same as parsecustomer but with the servicelocation key; it fills service_list,
     * item_service_id, item_service_Name and the sp_Service spinner.
     */
    private void parseprovide_service(String result) {

        if (result != null) {

            JSONArray reader = null;

            try {

                reader = new JSONArray(result);
                Log.d("response", result);

                for (int i = 0; i < reader.length(); i++) {


                    try {

                        JSONObject json_data = reader.getJSONObject(i);

                        SectionModal itemlistmodel =
                                new SectionModal(json_data.getInt("id"), json_data.getString("servicelocation"));
                        itemlistmodel.setId(json_data.optInt("id"));
                        itemlistmodel.setName(json_data.optString("servicelocation").replace("~", ","));

                        service_list.add(itemlistmodel);

                        item_service_id.add(json_data.optString("id"));
                        item_service_Name.add(json_data.optString("servicelocation").replace("~", ","));

                        sp_Service.setAdapter(new ArrayAdapter(Register_new1_2.this, android.R.layout.simple_spinner_dropdown_item, item_service_Name));

                        sp_Service.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // strservicecode comes from the id list at the chosen position,
                                // and strservicename from the shown text.
                                strservicecode = item_service_id.get(i);
                                Log.d("ItemCode", strservicecode);
                                strservicename = sp_Service.getSelectedItem().toString();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }


            } catch (JSONException e) {
                AlertDialog alertbox = new AlertDialog.Builder(Register_new1_2.this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                e.printStackTrace();
            }

        }
    }




    /**
     * Takes a fix from GpsTracker. When a location is available, the coordinates go into the
     * latitude and longitude fields and the two text views; otherwise GpsTracker's settings alert
     * is shown. The registration request sends the coordinates stored in UserInfo, not these
     * fields.
     */
    public void getLocation() {

        gpsTracker = new GpsTracker(Register_new1_2.this);
        if (gpsTracker.canGetLocation()) {

            latitude = gpsTracker.getLatitude();
            longitude = gpsTracker.getLongitude();
            txt_lat.setText(String.valueOf(latitude));
            txt_lon.setText(String.valueOf(longitude));
        } else {
            gpsTracker.showSettingsAlert();
        }
    }


    /**
     * When fine location is not yet granted, it asks for it under request code ALL_PERMISSIONS
     * (101) and returns. Only when it is already granted does it go on to getLocation.
     */
    public void checkPermissions() {
        try {
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, ALL_PERMISSIONS);

            } else {
                getLocation();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Binds the views and creates userInfo. sp_recprovserv and sp_Service both look up
     * R.id.sp_service, and loging_txt and login_tv both look up R.id.login_tv, so each pair refers
     * to a single view.
     */
    public void setGui() {
        userInfo=new UserInfo(this);
        linearlayout = (LinearLayout) findViewById(R.id.linearlayout);
        button_back = (ImageButton) findViewById(R.id.button_backs);
        activity_name = (TextView) findViewById(R.id.activity_name);
        txt_teach_list = (TextView) findViewById(R.id.txt_teach_list);

        phone_no_et = (EditText) findViewById(R.id.phone_ett);
        loging_txt = (TextView) findViewById(R.id.login_tv);
        chkeng = (CheckBox) findViewById(R.id.chkenglish);
        chkhindi = (CheckBox) findViewById(R.id.chkhindi);
        chkother = (CheckBox) findViewById(R.id.chkother);
        chkcbse = (CheckBox) findViewById(R.id.chkcbse);
        chkicse  = (CheckBox) findViewById(R.id.chkicse);
        chkstate = (CheckBox) findViewById(R.id.chkstate);
        chkigcse = (CheckBox) findViewById(R.id.chkigcse);
        chkIb = (CheckBox) findViewById(R.id.chkIb);
        sp_recprovserv = (Spinner) findViewById(R.id.sp_service);
        sp_enquiry = (Spinner) findViewById(R.id.sp_receive);
        sp_exp = (Spinner) findViewById(R.id.sp_exp);
        sp_id_proof = (Spinner) findViewById(R.id.sp_idProof);
        sp_Service = (Spinner) findViewById(R.id.sp_service);
        activity_name.setText("Create Profile");
        mpin_et = (EditText) findViewById(R.id.mpin_et);
        email_et = (EditText) findViewById(R.id.email_ett);
        name_et = (EditText) findViewById(R.id.name_ett);
        chkiagree = (CheckBox) findViewById(R.id.chkiagree);
        b_signIn = (Button) findViewById(R.id.b_signIn);
        login_tv = (TextView) findViewById(R.id.login_tv);
        txtschool = (TextView) findViewById(R.id.txtschool);
        txtterms = (TextView) findViewById(R.id.txtterms);
         et_id_proof= (TextView) findViewById(R.id.et_idProof);
        enq_rec = (TextView) findViewById(R.id.txt_enq);
        et_enq = (EditText) findViewById(R.id.et_enq);
         et_qulification = (EditText) findViewById(R.id.et_qualification);
        txt_lat = (TextView) findViewById(R.id.txt_lat);
        txt_lon = (TextView) findViewById(R.id.txt_lon);
        attachment = (ImageButton) findViewById(R.id.attachment);
        imageview = (ImageView) findViewById(R.id.imageViews);
        upload_file = (TextView) findViewById(R.id.upload_file);
        txt_enq_list = (TextView) findViewById(R.id.txt_enq_list);
        location_et = (EditText) findViewById(R.id.location_et);



    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    //   The method show Dialog  for  Show Custom Dialog for list class.
    public void showDialog(final Activity activity) {

        // The dialog cannot be dismissed with back or an outside tap; it closes through done,
        // cancel or a row tap. Checkbox taps change the EnqModel objects in listitem directly, so
        // cancel does not undo them.
        final Dialog dialog = new Dialog(activity);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_listview);

        final Button btnPlus = (Button) dialog.findViewById(R.id.btndialog);
        Button buttonCancel = (Button) dialog.findViewById(R.id.btnfinish);

        btnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                // Rebuilds the text from scratch: with items A and B selected it becomes two
                // spaces, A, two spaces, B. With nothing selected it stays empty, which
                // RegisterData treats as no enquiry chosen.
                txt_enq_list.setText("");
                for (int i = 0; i < listitem.size(); i++) {
                    if (listitem.get(i).isSelected == true) {
                        txt_enq_list.setText(txt_enq_list.getText() + "  " + listitem.get(i).getEnq());

                    }
                }
            }
        });

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ListView listView = (ListView) dialog.findViewById(R.id.listview);

        listView.setAdapter(new ListAdapter(Register_new1_2.this,

                listitem));

        // A tap on the row outside its checkbox only closes the dialog; it leaves the selections
        // and the text view as they are.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                dialog.dismiss();
            }
        });
        dialog.show();

    }

    //   The method show Dialog  for  Show Custom Dialog for list class.
    public void showDialog1(final Activity activity) {

        // Same flow as showDialog but over classteach, with the title set to the board prompt.
        final Dialog dialog = new Dialog(activity);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_listview);
        TextView titleview = (TextView) dialog.findViewById(R.id.list_name);
        titleview.setText("Select Your Board");

        final Button btnPlus = (Button) dialog.findViewById(R.id.btndialog);
        Button buttonCancel = (Button) dialog.findViewById(R.id.btnfinish);

        btnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();

                txt_teach_list.setText("");
                for (int i = 0; i < classteach.size(); i++) {
                    if (classteach.get(i).isSelected()) {
                       txt_teach_list.setText(txt_teach_list.getText() + "  " + classteach.get(i).getEnq());
                       // userInfo gets the text built so far after each selected board, so it ends
                       // up with the full string. If nothing is selected, the view is cleared but
                       // the stored value is left as it was.
                       userInfo.setclassteach(txt_teach_list.getText().toString());

                    }
                }
            }
        });

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ListView listView = (ListView) dialog.findViewById(R.id.listview);

        listView.setAdapter(new ListAdapter1(Register_new1_2.this,

                classteach));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                dialog.dismiss();
            }
        });
        dialog.show();

    }


    /**
     * Checks the form in a fixed order (qualification, enquiry types, boards, distance) and shows
     * a snackbar only for the first empty one, then returns without sending. When all four have
     * text, it sends the profile to create_profile and hands the reply to
     * parseregistraionresponse.
     */
    private void RegisterData() {
      if (et_qulification.getText().toString().equals("")) {
                            Snackbar snack = Snackbar.make(linearlayout, "Please Select Your Degree", Snackbar.LENGTH_SHORT);
                            View view = snack.getView();
                            view.setBackgroundColor(Register_new1_2.this.getResources().getColor(R.color.new_header_footer_color));
                            TextView tv = (TextView) view.findViewById(R.id.snackbar_text);

                            snack.show();
                        }
                        else if (txt_enq_list.getText().toString().equals("")) {
                            Snackbar snack = Snackbar.make(linearlayout, "Please Select your Enquiry", Snackbar.LENGTH_SHORT);
                            View view = snack.getView();
                            view.setBackgroundColor(Register_new1_2.this.getResources().getColor(R.color.new_header_footer_color));
                            TextView tv = (TextView) view.findViewById(R.id.snackbar_text);

                            snack.show();
                        }
                        else if (txt_teach_list.getText().toString().equals("")) {
                            Snackbar snack = Snackbar.make(linearlayout, "Please  Select class Teach", Snackbar.LENGTH_SHORT);
                            View view = snack.getView();
                            view.setBackgroundColor(Register_new1_2.this.getResources().getColor(R.color.new_header_footer_color));
                            TextView tv = (TextView) view.findViewById(R.id.snackbar_text);

                            snack.show();
                        }
                        else if (et_enq.getText().toString().equals("")) {
                            Snackbar snack = Snackbar.make(linearlayout, "Please Select Distance ", Snackbar.LENGTH_SHORT);
                            View view = snack.getView();
                            view.setBackgroundColor(Register_new1_2.this.getResources().getColor(R.color.new_header_footer_color));
                            TextView tv = (TextView) view.findViewById(R.id.snackbar_text);
                            snack.show();
                        }
                        else {
                             // nextInt(8765) gives 0 to 8764, so filepath is a name from 1234.jpeg
                             // to 9998.jpeg.
                             String filepath = String.valueOf(new Random().nextInt(8765) + 1234) + ".jpeg";

                    HashMap<String, String> params = new HashMap();

                    // The language is the text of whichever button radioEngButton points at after
                    // the last group change.
                    params.put("language", radioEngButton.getText().toString());
                    params.put("qualification", et_qulification.getText().toString());
                    // Service, Exper, filename, adhardoc and doctype are sent as empty strings.
                    params.put("Service", "");
                    params.put("Enquiry", txt_enq_list.getText().toString());
                    params.put("ClassTeach", txt_teach_list.getText().toString());

                    params.put("Exper", "");
                     params.put("id", String.valueOf(userInfo.UserId()));
                    // The coordinates come from the values stored in UserInfo, not from the
                    // latitude and longitude fields that getLocation sets.
                    params.put("lon", userInfo.getLogitude());
                    params.put("lat", userInfo.getLatitude());
                    // The distance is the filtered field text, so it is a whole number from 0 to
                    // 25.
                    params.put("distance", et_enq.getText().toString());
                           params.put("filename", "");
                    params.put("adhardoc", "");
                    params.put("doctype", "");
                      Log.d("lat", userInfo.getLogitude());
                      Log.d("lon", userInfo.getLatitude());
                    Log.d("dis", et_enq.getText().toString());
                    Log.d("class", str_cbse + " " + str_icse + " " + str_state + " " + str_igcse);


                    RequestCallbacks requestCallbacks = new RequestCallbacks() {
                        @Override
                        public void success(String result) {
                            // Unlike the list callbacks, this one has no catch of its own; the
                            // parser handles JSON errors itself with alerts.
                            parseregistraionresponse(result);

                        }
                    };
                    Web_Json jsonData = new Web_Json(Register_new1_2.this, requestCallbacks, params);
                    jsonData.execute(Base_url_service.Erp_Shiksha + Base_url_service.create_profile);




                }

    }

    /**
     * Reads a JSON array of objects, each carrying error, message, result and flag. Flag 0 shows
     * the message as a toast. Flag 1 copies the returned qualification, experience, document type,
     * class-teach text, enquiry text, distance and language into UserInfo, checks the matching
     * language button, opens EnquiryDetails and toasts the message. Any other flag does nothing.
     * This activity is not finished, so back from EnquiryDetails returns here.
     */
    private void parseregistraionresponse(String result) {

        if (result != null) {

            JSONArray reader = null;
            String message = "", result12 = null;


            try {

                reader = new JSONArray(result);


                for (int i = 0; i < reader.length(); i++) {


                    try {

                        JSONObject json_data = reader.getJSONObject(i);
                        String error = json_data.getString("error");
                        // message is read before result and flag, so if either is missing, the
                        // alert below shows this element's message. If error itself is missing, it
                        // shows the previous element's message, or an empty string for the first
                        // element.
                        message = json_data.getString("message");
                        result12 = json_data.getString("result");
                        str_flag = json_data.getString("flag");


                        if (str_flag.equalsIgnoreCase("0")) {

                            Toast.makeText(Register_new1_2.this, "" + message, Toast.LENGTH_SHORT).show();
                        }
                        else if (str_flag.equalsIgnoreCase("1")) {

                            str_qulification = json_data.getString("Qualification");
                            String lanknown= json_data.getString("language");
                            str_exp = json_data.getString("Exp");
                            strdoctype = json_data.getString("doctype");
                            strclassteach= json_data.getString("ClassTeach");
                            strenq= json_data.getString("Enquiry");
                            String distance = json_data.getString("distance");

                            userInfo.setexp(str_exp);
                            userInfo.setqual(str_qulification);
                            userInfo.setdoctype(strdoctype);
                            userInfo.setdistance(distance);
                            userInfo.setlanknown(lanknown);
                            userInfo.setclassteach(strclassteach);
                            userInfo.setenqrec(strenq);

                            // The three checks are independent. "Both" checks only the third
                            // button, and a language matching none of them leaves the group as it
                            // was.
                            if (lanknown.equalsIgnoreCase("English")){
                                radioEngButton.setChecked(true);

                            }
                            if ( lanknown.equalsIgnoreCase("Hindi")){
                                radioHindiButton.setChecked(true);

                            }
                            if (lanknown.equalsIgnoreCase("Both")){
                                radioBothButton.setChecked(true);

                            }

                                Intent intent = new Intent(Register_new1_2.this, EnquiryDetails.class);
                                startActivity(intent);
                                Toast.makeText(Register_new1_2.this, "" + message, Toast.LENGTH_SHORT).show();



                        }


                    } catch (JSONException ex) {
                        AlertDialog alertbox = new AlertDialog.Builder(Register_new1_2.this)
                                .setTitle("")
                                .setMessage(message)
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface arg0, int arg1) {

                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        ex.printStackTrace();
                    }
                }


            } catch (JSONException e) {
                // Reached only when the reply is not a JSON array; a null reply skips parsing
                // altogether.
                AlertDialog alertbox = new AlertDialog.Builder(Register_new1_2.this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {


                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                e.printStackTrace();
            }
        }


    }



    /**
     * Copies the saved checked states from UserInfo onto the language and board checkboxes. The
     * label strings such as streng and str_cbse are not updated from them.
     */
    public void saveRadioButtons() {


        chkeng.setChecked(userInfo.geteng());
        chkhindi.setChecked(userInfo.gethindi());
        chkother.setChecked(userInfo.getother());
        chkcbse.setChecked(userInfo.getcbse());
        chkicse.setChecked(userInfo.geticbse());
        chkstate.setChecked(userInfo.getstate());
        chkigcse.setChecked(userInfo.getigcse());
        chkIb.setChecked(userInfo.getIb());
    }

    /**
     * True for any non-empty text. The text is not trimmed, so a single space passes.
     */
    private boolean isnamecheck(String editTextUsernames) {

        boolean value = false;

        if (!editTextUsernames.equals("")) {
            value = true;
        }

        return value;
    }

    private boolean isemailcheck(String editTextEmails) {
        boolean value = false;
        String regexz = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@" +
                "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pat = Pattern.compile(regexz);

        if (pat.matcher(editTextEmails).matches()) {
            value = true;
        } else {
            value = false;
        }
        return value;
    }

    /**
     * True when the trimmed text is at most 8 characters, empty text included; 9 or more gives
     * false. Only the length is checked, not whether the characters are digits.
     */
    private boolean ismpincheck(String editTextMpins) {
        boolean value = false;

        if (editTextMpins.trim().length() > 8) {
            value = false;
        } else {
            value = true;
        }

        return value;
    }

    /**
     * True when both entries are equal after trimming each, so "1234 " matches "1234".
     */
    private boolean isconfirmmpincheck(String editTextMpins, String editTextCnfmMpins) {
        boolean value = false;

        if (editTextCnfmMpins.trim().equals(editTextMpins.trim())) {
            value = true;
        } else {
            value = false;
        }

        return value;
    }




    /**
     * When GpsTracker.isFromSetting is set, the activity restarts itself by finishing and starting
     * its own intent, then clears the flag. Control still falls through to the double-press logic:
     * a first press arms doubleBackToExitPressedOnce and shows a toast, and a second press within
     * 2000 ms runs the default back handling and then AppExit.
     */
    @Override
    public void onBackPressed() {
        if (GpsTracker.isFromSetting) {

            finish();
            startActivity(getIntent());
            GpsTracker.isFromSetting = false;

        }


        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();

            AppExit();

            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click back again to exit", Toast.LENGTH_SHORT).show();

        // Handler() with no looper binds to the current thread's looper, here the main thread, so
        // the flag is reset on it two seconds later.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    /**
     * finishAffinity finishes this activity and the ones below it in the task that share its
     * affinity; the following finish call also targets this activity.
     */
    public void AppExit() {

        finishAffinity();
        super.finish();

    }


    /**
     * Copies the stream to its end into a byte array, reading up to 8024 bytes per call. A read
     * may return fewer, so only len bytes are written each time. A 20000-byte stream read in full
     * chunks takes 8024, 8024 and 3952 bytes. The stream is left open for the caller to close.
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
     * Receives the result of an address lookup. onReceiveResult runs on the thread of the handler
     * passed in. Result code 0 is logged and 1 shows a toast; in every case the address_result
     * string from the bundle goes into location_et.
     */
    private class LocationAddressResultReceiver extends ResultReceiver {

        LocationAddressResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {

            if (resultCode == 0) {
                Log.d("Address", "Location null retrying");
            }

            if (resultCode == 1) {
                // Show a toast message if an address was not found.
                Toast.makeText(Register_new1_2.this, "Address not found, ", Toast.LENGTH_SHORT).show();
            }


            String address = resultData.getString("address_result");
            showResults(address);
        }
    }


    private void showResults(String address) {
        location_et.setText(address);
    }
    @Override
    protected void onPause(){
        super.onPause();

    }
    /**
     * Limits the distance field to numbers between min and max inclusive. The bounds may be given
     * either way round, because isInRange orders them.
     */
    public class InputFilterMinMax implements InputFilter {

        private int min, max;

        public InputFilterMinMax(int min, int max) {
            this.min = min;
            this.max = max;
        }

        /**
         * String bounds go through Integer.parseInt, so non-numeric text makes the constructor
         * throw NumberFormatException.
         */
        public InputFilterMinMax(String min, String max) {
            this.min = Integer.parseInt(min);
            this.max = Integer.parseInt(max);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // The candidate value is the old text with the new characters in place of
                // dstart..dend. With the field holding "2", typing "5" gives 25 and is kept, but
                // typing "6" gives 26 and is dropped; a paste into the middle is judged where it lands.
                int input = Integer.parseInt(dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length()));
                if (isInRange(min, max, input))
                    return null;
            } catch (NumberFormatException nfe) { }
            // Returning an empty string drops the typed text. A deletion's typed text is already
            // empty, so a deletion is always kept, and clearing the field still works even though
            // parseInt throws on the empty result. A lone minus sign also throws and is dropped.
            return "";
        }

        /**
         * Inclusive check in either order: isInRange(0, 25, 25) and isInRange(25, 0, 25) are both
         * true, and 26 fails both.
         */
        private boolean isInRange(int a, int b, int c) {
            return b > a ? c >= a && c <= b : c >= b && c <= a; }}
    //list Adapter
    public class ListAdapter extends BaseAdapter {
        /**
         * Rows for the enquiry-type dialog. The adapter holds the caller's list rather than a
         * copy, so toggles land on the same EnqModel objects that showDialog's done button reads.
         */
        Context mContext;
        ArrayList<EnqModel> itemlist;
        public ListAdapter(Context context, ArrayList<EnqModel> list) {

            this.mContext = context;
            this.itemlist = list;
        }

        public int getCount() {

            return itemlist.size();
        }

        public Object getItem(int position) {
            return itemlist.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses a row's ViewHolder through the row tag. Each call re-tags the checkbox with the
         * row view and the current position, so a recycled row toggles the item it now shows
         * rather than the one it was first built for.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                LayoutInflater inflater = (LayoutInflater) getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.list_item, null, true);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb);
                holder.tvAnimal = (TextView) convertView.findViewById(R.id.animal);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final ViewHolder finalHolder = holder;
            holder.tvAnimal.setText(itemlist.get(position).getEnq());
            holder.checkBox.setChecked(itemlist.get(position).isSelected());
            // The keyed tag and the plain tag are separate slots, so storing the row view and the
            // position does not make one overwrite the other.
            holder.checkBox.setTag(R.integer.btnplusview, convertView);
            holder.checkBox.setTag(position);
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View tempview = (View) finalHolder.checkBox.getTag(R.integer.btnplusview);
                    TextView tv = (TextView) tempview.findViewById(R.id.animal);

                    // The toggle changes only the model. The checkbox already shows its own state
                    // change, and getView copies the model state back whenever the row is bound
                    // again.
                    Integer pos = (Integer) finalHolder.checkBox.getTag();
                    if (itemlist.get(pos).isSelected()) {
                        itemlist.get(pos).setSelected(false);
                    } else {
                        itemlist.get(pos).setSelected(true);
                    }
                }
            });
            return convertView;
        }

    }
    /**
     * Same as ListAdapter but over ClassTeachModel, for the board dialog; its toggles land on the
     * objects in classteach that showDialog1 reads.
     */
    public class ListAdapter1 extends BaseAdapter {
        Context mContext;
        ArrayList<ClassTeachModel> itemlist;
        public ListAdapter1(Context context, ArrayList<ClassTeachModel> list) {

            this.mContext = context;
            this.itemlist = list;
        }

        public int getCount() {

            return itemlist.size();
        }

        public Object getItem(int position) {
            return itemlist.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Binds rows the same way as ListAdapter.getView: the checkbox tags are refreshed on each
         * call, so recycled rows toggle the board they currently show.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                LayoutInflater inflater = (LayoutInflater) getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.list_item, null, true);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb);
                holder.tvAnimal = (TextView) convertView.findViewById(R.id.animal);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final ViewHolder finalHolder = holder;
            holder.tvAnimal.setText(itemlist.get(position).getEnq());
            holder.checkBox.setChecked(itemlist.get(position).isSelected());
            holder.checkBox.setTag(R.integer.btnplusview, convertView);
            holder.checkBox.setTag(position);
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View tempview = (View) finalHolder.checkBox.getTag(R.integer.btnplusview);
                    TextView tv = (TextView) tempview.findViewById(R.id.animal);

                    Integer pos = (Integer) finalHolder.checkBox.getTag();
                    if (itemlist.get(pos).isSelected()) {
                        itemlist.get(pos).setSelected(false);
                    } else {
                        itemlist.get(pos).setSelected(true);
                    }
                }
            });
            return convertView;
        }

    }

    /**
     * Used by both adapters: the row's checkbox and its label text view, kept on the row tag so
     * rebinding skips the view lookups.
     */
    private class ViewHolder {
        protected CheckBox checkBox;
        private TextView tvAnimal;
    }
}
