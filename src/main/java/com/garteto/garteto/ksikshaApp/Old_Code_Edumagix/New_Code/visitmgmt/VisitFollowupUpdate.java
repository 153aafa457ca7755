/*
 * Records a follow-up for one visit and shows that visit's earlier follow-ups; the visit id comes
 * from the launching intent. onCreate binds the views and then asks the server for the status
 * choices and the history list. The callbacks of those requests fill the status spinner, and fill
 * the history ListView through FollowpupListAdapter. An image can be attached from the camera or
 * the gallery; onActivityResult turns it into a Base64 JPEG kept in uploadImage, with its file
 * kept in file. The add button checks the chosen date and then posts the form, and a successful
 * reply clears the form and reloads the history.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.visitmgmt;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.google.android.material.snackbar.Snackbar;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.SectionList.SectionModal;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.Track_and_pay.ImageFilePath;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.FollowHistoryListModel;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.FollowUp;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.ItemListModel;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.taskmgmt.TaskFollowupUpdate;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.zoom.ImageReadActivity;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.Database.DatabaseHelper;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices.Base_url_service;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_Json;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.garteto.garteto.ksikshaApp.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener itself so the add button can be given this; onClick tells views
 * apart by id.
 */
public class VisitFollowupUpdate extends AppCompatActivity implements View.OnClickListener{
    boolean doubleBackToExitPressedOnce = false;
    TextView activity_name;
    ImageButton button_back;
    TextView et_rquirement;
    UserInfo userInfo;
    DatabaseHelper db;
    Button bt_add;
    ListView listView;
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    Switch star_switch;
    Spinner itemlist,sp_statuslist;
    ArrayList<SectionModal> add_compList,add_itemlist;
    ArrayList<String> itemlist_id;
    ArrayList<String> itemlist_Name;
    ArrayList<SectionModal> statusList;
    ArrayList<String> statuslist_id;
    ArrayList<String> statuslist_name;
    TextView followup_date,follow_Time,todaydate;
    ListView followup_listview;
    ArrayList<FollowHistoryListModel> followHistoryListModels;
    ArrayList<ItemListModel> totalItem;
    LinearLayout linearLayout;
    FollowHistoryListModel followHistoryListModel;
    ItemListModel itemListModel;
    /**
     * Request codes that onActivityResult uses to tell a gallery result from a camera result.
     */
    private int PICK_IMAGE_REQUEST = 1;
    private int REQUEST_CAMERA = 2;
    private int PICK_Pdf_REQUEST = 3;
    AlertDialog alertD;
    /**
     * Image file last picked or photographed; its name is posted as FileName. It is null until an
     * image arrives and is set back to null after a successful save.
     */
    File file;
    /**
     * Today's date in "MMM dd, yyyy" form, set once in setGui; submit_followup compares the chosen
     * date against it.
     */
    String date_n;
    /**
     * Date fields for the follow-up date picker, which opens on today and stores the last pick
     * here.
     */
    int mYear, mMonth, mDay;

    /**
     * The "file:" URI string of the file the camera writes to. createImageFile sets it before the
     * camera starts, and onActivityResult reads it back.
     */
    String mCurrentPhotoPath;
    private Uri filePath,imageUri;

    /**
     * Visit id from the launching intent's "Visitid" extra, sent with every save request and every
     * history request.
     */
    String visitId;
    TextView upload_file;
    ImageView imageview;

    /**
     * Id and text of the status spinner's current choice. Only the text is posted, as status.
     */
    String strstatusid;
    String strstatusName;

    private TextView output;
    /**
     * Time shown in follow_Time, kept as 24-hour fields; the time dialog opens on these values and
     * onTimeSet replaces them.
     */
    private  int hour;
    private  int minute;
    static final int TIME_DIALOG_ID = 1111;
    /**
     * Error flag, message and result read by parsefollowup from each history element; after a
     * reply they hold the last element's values.
     */
    String msg,results,error;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_status);

        // Asks for the camera and storage permissions as soon as the screen opens, before the
        // chooser needs them.
        ask_permisons();
        // The camera's photo path outlives this screen being recreated while the camera is open.
        if (savedInstanceState != null) mCurrentPhotoPath = savedInstanceState.getString("photo_path");
        // userInfo must exist before setGui runs, because setGui reads the requirement text from
        // it. setGui must in turn run before any view field below is used.
        userInfo=new UserInfo(this);
        db=new DatabaseHelper(this);
        setGui();
        Intent intent = getIntent();
        visitId= intent.getStringExtra("Visitid");

        bt_add=(Button)findViewById(R.id.bt_add);
        bt_add.setVisibility(View.VISIBLE);
        bt_add.setOnClickListener(this);
        // These lists are created before liststatus and followup_history because the callbacks of
        // those requests add to them.
        statuslist_id=new ArrayList<>();
        statuslist_id.clear();
        statuslist_name=new ArrayList<>();
        statuslist_name.clear();
        statusList=new ArrayList<>();
        statusList.clear();
        followHistoryListModels=new ArrayList<>();
        followHistoryListModels.clear();

        liststatus();

        followup_history();

        // Fills the time field with the current hour and minute, so a follow-up saved without
        // opening the time dialog carries the current time.
        final Calendar c = Calendar.getInstance();
        hour    = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);
        updateTime(hour,minute);
        addButtonClickListener();


        // onClick refuses to submit while this field's text is empty, so the user has to pick a
        // date here first.
        followup_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                // Launch Date Picker Dialog
                DatePickerDialog dpd = new DatePickerDialog(VisitFollowupUpdate.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                Calendar newDate = Calendar.getInstance();
                                newDate.set(year, monthOfYear, dayOfMonth);

                                // Uses the same pattern and locale as todaydate in setGui, so
                                // submit_followup can parse both texts with one format.
                                SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
                                followup_date.setText(sdf.format(newDate.getTime()));
                                mDay = dayOfMonth;
                                mMonth = monthOfYear;
                                mYear = year;
                            }

                        }, mYear, mMonth, mDay);
                dpd.setTitle("");
                dpd.show();

            }

        });

        // The toolbar back button opens VisitDetails and finishes this screen. The system back
        // key, handled in onBackPressed, only finishes.
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(VisitFollowupUpdate.this, VisitDetails.class);
                startActivity(intent);
                finish();

            }

        });

        // upload_file opens the image chooser and, once an image is set, also shows the image's
        // file name.
        upload_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createCustomDilog();
            }
        });


    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photo_path", mCurrentPhotoPath);
    }
    /**
     * Builds the camera-or-gallery chooser and keeps it in alertD so cameraIntent and
     * onActivityResult can dismiss it. Each tile checks the permission result that was read when
     * the dialog was built. If that permission is not granted, the tile asks for permissions
     * instead of opening its source.
     */
    public void createCustomDilog() {
        View dialoglayout = LayoutInflater.from(this)
                .inflate(R.layout.fragment_chose_image2, null);
        alertD = new AlertDialog.Builder(this).create();
        FrameLayout fl_camera = (FrameLayout) dialoglayout
                .findViewById(R.id.fl_camera);
        FrameLayout fl_gallery = (FrameLayout) dialoglayout
                .findViewById(R.id.fl_gallery);
        int camera_res = checkCallingOrSelfPermission(android.Manifest.permission.CAMERA);
        int gallery_res = checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);

        fl_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                if (camera_res == PackageManager.PERMISSION_GRANTED) {
                    cameraIntent();
                } else {
                    ask_permisons();
                }
            }
        });
        fl_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (gallery_res == PackageManager.PERMISSION_GRANTED) {
                    showFileChooser();
                } else {
                    ask_permisons();
                }
            }
        });

        alertD.setView(dialoglayout);
        alertD.show();
    }

    /**
     * Opens an image picker limited to JPEG and PNG. The result comes back to onActivityResult
     * under PICK_IMAGE_REQUEST.
     */
    private void showFileChooser() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
        startActivityForResult(Intent.createChooser(intent, "Select File"), PICK_IMAGE_REQUEST);
    }

    /**
     * Handles both image sources and leaves the same state behind: imageview shows the bitmap,
     * uploadImage holds its Base64 JPEG, and file and upload_file give its name. Any exception in
     * either path lands in the final catch, which only logs it and shows a toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        try {
            // alertD is the chooser built in createCustomDilog; a screen recreated while the camera
            // or the gallery was open has none.
            if (alertD != null) alertD.dismiss();
            super.onActivityResult(requestCode, resultCode, data);

            if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {



                // mCurrentPhotoPath carries the "file:" scheme, so getPath here gives back the
                // plain path that createImageFile made.
                Uri imageUri = Uri.parse(mCurrentPhotoPath);
                file = new File(imageUri.getPath());
                try {
                    imageview.setVisibility(View.VISIBLE);
                    InputStream ims = new FileInputStream(file);
                    // The photo is cropped to its centred square and scaled to 1500 by 1500 before
                    // it is previewed and encoded.
                    Bitmap bitmapOrg = crupAndScale(MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri), 1500);
                    imageview.setVisibility(View.VISIBLE);
                    imageview.setImageBitmap(bitmapOrg);
                    uploadImage = getStringImage(bitmapOrg);
                    String fileName = file.getName();
                    String filePath = file.getAbsolutePath();
                    upload_file.setText(fileName);
                    Log.e("file name===", fileName);
                    Log.e("file path===", filePath);

                } catch (FileNotFoundException e) {
                    // A missing photo file ends the method here, so the media scan below does not
                    // run.
                    return;
                }

                // Hands the new photo to the media scanner. The scan callback does nothing.
                MediaScannerConnection.scanFile(this, new String[]{imageUri.getPath()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                            }
                        });
            }
            // A gallery result needs both a data intent and a URI; a cancelled pick has neither
            // and falls through without changing anything.
            if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
                filePath = data.getData();


                if (filePath != null) {

                    // Resolves the picked URI to a filesystem path, because the decode below reads
                    // a file rather than the URI.
                    String path = ImageFilePath.getPath(this, filePath);
                    file = new File(path);
                    String fileName = file.getName();
                    // This gallery path sends the bitmap without the square crop and scale that
                    // the camera path applies, read near that path's 1500 pixels.
                    Bitmap bitmap = TaskFollowupUpdate.decodeNear(file.getAbsolutePath(), 1500);
                    imageview.setVisibility(View.VISIBLE);
                    imageview.setImageBitmap(bitmap);
                    uploadImage = getStringImage(bitmap);
                    upload_file.setText(fileName);
                }
            }
        } catch (Exception e) {
            Log.e("Exception", String.valueOf(e));
            Toast.makeText(this, "File Not Found.\n You can add only Locally stored file", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Crops the largest centred square from source and resizes it to scale by scale, so an image
     * of any aspect ratio comes out square. factor is the shorter side and longer is the longer
     * side. The offset (longer - factor) / 2 goes on x for a landscape image and on y for a
     * portrait one. An image 4000 wide by 3000 high gives factor 3000, x 500 and y 0: a 3000
     * square taken from column 500, then resized to 1500 by 1500 when scale is 1500. A square
     * image gets both offsets 0.
     */
    public static Bitmap crupAndScale(Bitmap source, int scale) {
        int factor = source.getHeight() <= source.getWidth() ? source
                .getHeight() : source.getWidth();
        int longer = source.getHeight() >= source.getWidth() ? source
                .getHeight() : source.getWidth();
        int x = source.getHeight() >= source.getWidth() ? 0 : (longer - factor) / 2;
        int y = source.getHeight() <= source.getWidth() ? 0 : (longer - factor) / 2;
        source = Bitmap.createBitmap(source, x, y, factor, factor);
        // Passing false turns off filtering, so the resize samples pixels without smoothing.
        source = Bitmap.createScaledBitmap(source, scale, scale, false);
        return source;
    }


    /**
     * Base64 text of the attached image, or empty when there is none. It is posted as Files and
     * reset to empty after a successful save.
     */
    String uploadImage = "";
    /**
     * Compresses bmp to JPEG at quality 50 and Base64-encodes the bytes. Base64.DEFAULT breaks the
     * output into lines; the trim in savefollowupDetails removes whitespace only at the two ends.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] imageBytes = baos.toByteArray();
        return Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }
    /**
     * Request code passed with the permission request in ask_permisons.
     */
    int ALL_PERMISSIONS = 101;

    private void ask_permisons() {
        Log.e("permission_ask", "check");
        // Requests CAMERA and READ_EXTERNAL_STORAGE, the two the chooser above tests, under code 101.
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE}, ALL_PERMISSIONS);
    }

    private static final int TAKE_PICTURE = 1;

    /**
     * Starts the camera and then closes the chooser. An IOException from preparing the file is
     * swallowed, so the chooser still closes even if no camera opened.
     */
    private void cameraIntent() {
        try {
            dispatchTakePictureIntent();
        } catch (IOException e) {
        }
        alertD.dismiss();
    }


    /**
     * Launches the camera only when some app can handle the capture intent. The photo file is
     * created first and passed through FileProvider, under the app's provider authority, as
     * EXTRA_OUTPUT. The camera then writes the full image to that file, and onActivityResult finds
     * it through mCurrentPhotoPath.
     */
    private void dispatchTakePictureIntent() throws IOException {
        Intent takePictureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(this.getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
                if (photoFile != null) {
                    Uri photoURI = FileProvider.getUriForFile(this, "com.garteto.garteto.ksikshaApp.provider", photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(takePictureIntent, REQUEST_CAMERA);

                }
            } catch (IOException ex) {
                // Error occurred while creating the File
            }
        }
    }

    private File createImageFile() throws IOException {
        // The prefix carries the time to the second and is followed by the random suffix from
        // createTempFile.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // The photo is created in the app's own DCIM/Camera folder, which needs no storage
        // permission. createTempFile adds a random suffix, so two shots in the same second still
        // get different names.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_DCIM);
        File albumF = new File(storageDir, "Camera");
        albumF.mkdirs();
        File image = File.createTempFile(imageFileName, ".jpg", albumF);
        // Stored as a "file:" URI string because onActivityResult parses it with Uri.parse and
        // passes that URI to MediaStore.
        mCurrentPhotoPath = "file:" + image.getAbsolutePath();
        return image;
    }

    /**
     * Posts the company and branch ids to the visitdetails endpoint. The success callback does not
     * read the reply.
     */
    public void getdetails(){


        String compid = String.valueOf(userInfo.getCompid());
        String branchid = String.valueOf(userInfo.getbranchid());
        HashMap<String, String> confirmation = new HashMap<>();

        confirmation.put("compid", compid);
        confirmation.put("branchid", branchid);

        new Web_Json(this, new RequestCallbacks() {


            @Override
            public void success(String result) {

            }
        }, confirmation).execute(Base_url_service.Erp_path + Base_url_service.visitdetails);
    }



    /**
     * Binds the time field to showDialog, which builds the picker through onCreateDialog with
     * TIME_DIALOG_ID.
     */
    public void addButtonClickListener() {

        follow_Time.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                showDialog(TIME_DIALOG_ID);
            }

        });

    }
    /**
     * Builds the time picker for TIME_DIALOG_ID, opened on hour and minute in 12-hour mode because
     * the last argument is false. Any other id gets null.
     */
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case TIME_DIALOG_ID:
                // set time picker as current time
                return new TimePickerDialog(this, timePickerListener, hour, minute,false);
        }
        return null;
    }
    /**
     * Pads a single digit with a leading zero, so 7 becomes "07" and 12 stays "12".
     */
    private static String utilTime(int value) {

        if (value < 10)
            return "0" + String.valueOf(value);
        else
            return String.valueOf(value);
    }

    // Used to convert 24hr format to 12hr format with AM/PM values
    private void updateTime(int hours, int mins) {

        // Hours 13 to 23 have 12 subtracted and get PM, 0 becomes 12 AM, 12 stays 12 PM, and 1 to
        // 11 are AM. So 0:05 shows "12:05 AM", 12:30 shows "12:30 PM" and 17:45 shows "5:45 PM".
        // Minutes are padded to two digits but hours are not, so 9:07 shows "9:07 AM".
        String timeSet = "";
        if (hours > 12) {
            hours -= 12;
            timeSet = "PM";
        } else if (hours == 0) {
            hours += 12;
            timeSet = "AM";
        } else if (hours == 12)
            timeSet = "PM";
        else
            timeSet = "AM";


        String minutes = "";
        if (mins < 10)
            minutes = "0" + mins;
        else
            minutes = String.valueOf(mins);

        // Append in a StringBuilder
        String aTime = new StringBuilder().append(hours).append(':')
                .append(minutes).append(" ").append(timeSet).toString();

        // This 12-hour text is posted as VisitTime exactly as shown.
        follow_Time.setText(aTime);

    }

    /**
     * Keeps the picked time in hour and minute, then redraws the field through updateTime.
     */
    private TimePickerDialog.OnTimeSetListener timePickerListener = new TimePickerDialog.OnTimeSetListener() {
        public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
            hour = selectedHour;
            minute = selectedMinute;
            updateTime(hour, minute);
        }
    };
    /**
     * Requests the status choices for the logged-in employee. parsecustomer fills the spinner from
     * the reply, and any exception it throws is swallowed here.
     */
    public void liststatus(){




        HashMap<String, String> post_prms = new HashMap<>();

        post_prms.put("userid", String.valueOf(userInfo.EmpId()));


        new Web_Json(this, new RequestCallbacks() {

            @Override
            public void success(String result) {
                try {
                    parsecustomer(result);
                } catch (Exception ignored) {
                    ignored.getMessage();
                }
            }
        }, post_prms).execute(Base_url_service.Erp_path + Base_url_service.visitStatusDropdown);
    }
    /**
     * Reads a JSON array of objects with Paraid and ParameterDetail. Each one is appended to
     * statusList and to the parallel id and name lists, so one spinner position indexes both
     * lists. The adapter and listener are set again after each element, so the spinner ends up
     * showing the full name list. An element missing either key makes the constructor's getInt or
     * getString throw, so that element is skipped before anything is added. A reply that is not a
     * JSON array brings up the error dialog.
     */
    private void parsecustomer(String response) {
        if (response != null) {
            try {
                JSONArray Jarray = new JSONArray(response);
                for (int i = 0; i < Jarray.length(); i++) {
                    final SectionModal modal;
                    try {
                        JSONObject jobj = Jarray.getJSONObject(i);
                        modal = new SectionModal(jobj.getInt("Paraid"),
                                jobj.getString("ParameterDetail"));
                        modal.setId(jobj.optInt("Paraid"));
                        modal.setName(jobj.optString("ParameterDetail"));
                        statusList.add(modal);


                        statuslist_id.add(jobj.optString("Paraid"));
                        statuslist_name.add(jobj.optString("ParameterDetail"));


                        sp_statuslist.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, statuslist_name));
                        sp_statuslist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(final AdapterView<?> parent, View view, int position, long id) {


                                // The position indexes statuslist_id because ids and names are
                                // always added together.
                                strstatusid = statuslist_id.get(position);
                                Log.d("statuscode",strstatusid);
                                strstatusName = sp_statuslist.getSelectedItem().toString();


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
                new AlertDialog.Builder(this)
                        .setTitle("")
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
     * Binds the views and fills two of them from state: the requirement field from
     * userInfo.getSpec, and todaydate from the current date. It also sets date_n, the value
     * submit_followup compares against.
     */
    public void setGui() {

        activity_name=(TextView)findViewById(R.id.activity_name);
        activity_name.setText("Update Details");

        button_back = (ImageButton) findViewById(R.id.button_back);
        button_back.setVisibility(View.VISIBLE);

        itemlist=(Spinner) findViewById(R.id.sp_item);

        et_rquirement=(TextView)findViewById(R.id.et_enterLead);
        // This field's text is posted as visit_remark, so it starts with the stored spec text and
        // the user edits it from there.
        et_rquirement.setText(userInfo.getSpec());

        bt_add=(Button)findViewById(R.id.bt_add);


        followup_listview = findViewById(R.id.listviewfollowup);

        listView = findViewById(R.id.listview_item);

        sp_statuslist=(Spinner) findViewById(R.id.sp_status);
        todaydate=(TextView) findViewById(R.id.et_followupdate1);
        linearLayout = findViewById(R.id.linearLayout);


        followup_date=(TextView)findViewById(R.id.et_followupdate);
        follow_Time=(TextView)findViewById(R.id.txt_followtime);
        upload_file=(TextView)findViewById(R.id.upload_file);
        imageview=(ImageView)findViewById(R.id.imageView);
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
        date_n=sdf.format(new Date());
        todaydate.setText(date_n);

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_add:

                // An empty date text blocks the save. So does an empty status name list, which
                // means the status request returned no usable items.
                if (followup_date.getText().toString().equals("")) {
                    Snackbar.make(linearLayout, "Please Choose Date", Snackbar.LENGTH_SHORT).show();

                } else if (statuslist_name.size() == 0) {
                    Snackbar.make(linearLayout, "Please select status check internet", Snackbar.LENGTH_SHORT).show();

                } else {

                    submit_followup();
                }

        }
    }
    /**
     * Parses today's date and the chosen date with the shared "MMM dd, yyyy" format and compares
     * them through FollowUp.compareTo. A negative or zero result saves. A positive result shows
     * "InValid Date Selection" and saves nothing.
     */
    public void submit_followup() {



        String currentDate = date_n;
        String selectdate = followup_date.getText().toString();

        SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
        Date d1 = null;
        Date d2 = null;

        try {
            d1 = format.parse(currentDate);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        try {
            d2 = format.parse(selectdate);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }

        // The format calls need both parses to have succeeded. Both strings are written with this
        // pattern in setGui and the date picker, and the parses rely on that.
        System.out.println("1. " + format.format(d1).toUpperCase());
        System.out.println("2. " + format.format(d2).toUpperCase());

         if (FollowUp.compareTo(d1, d2) < 0) {
            System.out.println("d1 is before d2");
             savefollowupDetails();
        } else if (FollowUp.compareTo(d1, d2) > 0) {
            System.out.println("d1 is after d2");
            Toast.makeText(this, "InValid Date Selection", Toast.LENGTH_SHORT).show();

        } else {
            System.out.println("d1 is equal to d2");
             savefollowupDetails();


        }



    }
    /**
     * Posts the follow-up to visitInsertFollowUp once its parameters are in the map.
     */
    public void savefollowupDetails(){


        // Both branches below put the same eleven keys. When no image was attached, file is first
        // set to a File with an empty path so FileName can still be read from it, and Files is
        // then the empty uploadImage.
        HashMap<String, String> post_prms = new HashMap<>();

        String compid = String.valueOf(userInfo.getCompid());
        String remark = et_rquirement.getText().toString();

        if (file==null){
            file = new File("");

            post_prms.put("visitid", visitId);
            // strstatusName is set only by the spinner's selection listener and is null until a
            // status has been selected.
            post_prms.put("status", strstatusName);
            post_prms.put("VisitDate", followup_date.getText().toString());
            post_prms.put("VisitTime", follow_Time.getText().toString());
            post_prms.put("FileName", file.getName());
            post_prms.put("Files", uploadImage.trim());
            post_prms.put("visit_remark", remark);
            post_prms.put("compid", compid);
            post_prms.put("userid", String.valueOf(userInfo.EmpId()));
            post_prms.put("branchid", String.valueOf(userInfo.getbranchid()));
            post_prms.put("yearid", userInfo.YearId());



        }else {


            post_prms.put("visitid", visitId);

            post_prms.put("status", strstatusName);
            post_prms.put("VisitDate", followup_date.getText().toString());
            post_prms.put("VisitTime", follow_Time.getText().toString());
            post_prms.put("FileName", file.getName());
            post_prms.put("Files", uploadImage.trim());
            post_prms.put("visit_remark", remark);
            post_prms.put("compid", compid);
            post_prms.put("userid", String.valueOf(userInfo.EmpId()));
            post_prms.put("branchid", String.valueOf(userInfo.getbranchid()));
            post_prms.put("yearid", userInfo.YearId());


        }

        // The reply goes to parsesaveData; exceptions thrown while parsing it are swallowed here.
        new Web_Json(this, new RequestCallbacks() {

            @Override
            public void success(String result) {
                try {
                    parsesaveData(result);

                } catch (Exception ignored) {
                    ignored.getMessage();
                }
            }

        }, post_prms).execute(Base_url_service.Erp_path + Base_url_service.visitInsertFollowUp);
    }
    /**
     * Each object's error text decides the outcome. A value containing "true" shows result as a
     * toast and keeps the form as it is. Any other value clears the remark, date, preview, file
     * name, file and uploadImage, then reloads the history. The new entry then appears, and the
     * next save needs a freshly picked date.
     */
    private void parsesaveData(String response) {
        if (response != null) {
            try {
                JSONArray Jarray = new JSONArray(response);
                for (int i = 0; i < Jarray.length(); i++) {
                    try {
                        JSONObject jobj = Jarray.getJSONObject(i);
                        String status = jobj.getString("error");
                        if (status.contains("true")) {
                            String msg = jobj.getString("message");
                            String  results = jobj.getString("result");
                            Toast.makeText(this, results, Toast.LENGTH_SHORT).show();

                        } else {
                            String  msg = jobj.getString("message");
                            String  results = jobj.getString("result");
                            et_rquirement.setText("");
                            followup_date.setText("");
                            imageview.setImageDrawable(null);
                            upload_file.setText("");
                            file = null;
                            uploadImage ="";
                            followup_history();
                        }




                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } catch (JSONException e) {
                new android.app.AlertDialog.Builder(this)
                        .setTitle("")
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
     * Posts the visit, company and branch ids to visitHistoryFill, and parsefollowup rebuilds the
     * list from the reply. It runs from onCreate and again after each successful save.
     */
    public void followup_history(){

        HashMap<String, String> post_prms = new HashMap<>();

        String compid = String.valueOf(userInfo.getCompid());
        post_prms.put("Visitid", visitId);
        post_prms.put("compid", compid);
        post_prms.put("branchid", String.valueOf(userInfo.getbranchid()));

        new Web_Json(this, new RequestCallbacks() {

            @Override
            public void success(String result) {
                try {
                    parsefollowup(result);
                } catch (Exception ignored) {
                    ignored.getMessage();
                }
            }
        }, post_prms).execute(Base_url_service.Erp_path + Base_url_service.visitHistoryFill);



    }
    private void parsefollowup(String response) {
        // The list is cleared first, and the list view told so, so a reload after a save replaces
        // the rows instead of appending to them.
        followHistoryListModels.clear();
        if (followup_listview.getAdapter() != null) ((BaseAdapter) followup_listview.getAdapter()).notifyDataSetChanged();
        if (response != null) {
            try {
                JSONArray Jarray = new JSONArray(response);
                for (int i = 0; i < Jarray.length(); i++) {
                    try {
                        JSONObject jobj = Jarray.getJSONObject(i);

                        // Elements whose error text contains "true" only update msg and results
                        // and add no row.
                        error = jobj.getString("error");
                        if (error.contains("true")) {
                            msg = jobj.getString("message");
                            results = jobj.getString("result");
                        } else {
                            msg = jobj.getString("message");
                            results = jobj.getString("result");
                            String currDate = jobj.getString("CurrentDate");
                            String nextVisitDate = jobj.getString("NextVisitdate");
                            String nextVisitTime  = jobj.getString("NextvisitTime");
                            String status  = jobj.getString("Status");
                            String filename  = jobj.getString("FileNames");
                            String imageName  = jobj.getString("Fileurl");


                            followHistoryListModel = new FollowHistoryListModel();
                            followHistoryListModel.setCurr_date(currDate);
                            followHistoryListModel.setNext_visitdate(nextVisitDate);
                            followHistoryListModel.setNext_visitTime(nextVisitTime);
                            followHistoryListModel.setVisit_status(status);
                            followHistoryListModel.setFilename(filename);
                            followHistoryListModel.setImagename(imageName);
                            followHistoryListModels.add(followHistoryListModel);


                        }
                        // A new adapter over the same list is set after every element, so the view
                        // ends up showing every row added so far.
                        FollowpupListAdapter followpupListAdapter= new FollowpupListAdapter(VisitFollowupUpdate.this, followHistoryListModels);
                        followup_listview.setAdapter(followpupListAdapter);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } catch (JSONException e) {
                new AlertDialog.Builder(this)
                        .setTitle("")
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
     * Shows each FollowHistoryListModel in the total_itemlist layout. It hides the serial number
     * and sale price views and uses the others for next visit date, time, status and file name. It
     * keeps a reference to the list it was given, so clearing followHistoryListModels empties it
     * too.
     */
    public class FollowpupListAdapter extends BaseAdapter {

        private Context mContext;
        private ArrayList<FollowHistoryListModel> itemlist1;


        public FollowpupListAdapter(Context context, ArrayList<FollowHistoryListModel> itemadpt) {
            mContext = context;
            itemlist1 = itemadpt;

        }

        @Override
        public int getCount() {
            return itemlist1.size();
        }

        @Override
        public Object getItem(int position) {
            return itemlist1.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View rowView = new View(mContext);
            View _view = convertView;
            // Recycled rows skip inflation. Every view below is set again because a recycled view
            // still carries the previous row's values, and the download button's visibility is
            // reset in both branches for the same reason.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater)
                        mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                _view = inflater.inflate(R.layout.total_itemlist, null);
            }

            final FollowHistoryListModel followHistoryListModel = itemlist1.get(position);
            TextView txtsrno = (TextView) _view.findViewById(R.id.txtsrno);
            txtsrno.setVisibility(View.GONE);

            TextView txtitemName = (TextView) _view.findViewById(R.id.txtitemname);
            txtitemName.setText("Next Visit Date - "+ followHistoryListModel.getNext_visitdate());
            TextView txtvalue = (TextView) _view.findViewById(R.id.txtvalue);
            txtvalue.setText("Next Visit Time - "+ followHistoryListModel.getNext_visitTime());
            TextView txtstatus = (TextView) _view.findViewById(R.id.txtitemcode);
            txtstatus.setText("Status - "+ followHistoryListModel.getVisit_status());
            TextView txtfilename = (TextView) _view.findViewById(R.id.txtfilename);
            txtfilename.setText("FileName - "+ followHistoryListModel.getFilename());
            TextView txtsaleprice = (TextView) _view.findViewById(R.id.txtsaleprice);
            txtsaleprice.setVisibility(View.GONE);
            ImageButton txtdownload = (ImageButton) _view.findViewById(R.id.txtdownload);
            txtdownload.setVisibility(View.VISIBLE);

            final String strImageUrl = followHistoryListModel.getImagename();


            // The download button is hidden when the file name equals any of these fixed values,
            // including "null" and the empty string; any other name shows it.
            if(followHistoryListModel.getFilename().equals("1.jpg") ||
                    followHistoryListModel.getFilename().equals("1") ||
                    followHistoryListModel.getFilename().equals("3") ||
                    followHistoryListModel.getFilename().equals("null") ||
                    followHistoryListModel.getFilename().equals("") ||
                    followHistoryListModel.getFilename().equals("1not_selectImage.jpg.jpg")
            ) {
                ImageButton downloadbtn = (ImageButton) _view.findViewById(R.id.txtdownload);
                downloadbtn.setVisibility(View.GONE);
            }
            else {
                ImageButton downloadbtn = (ImageButton) _view.findViewById(R.id.txtdownload);
                downloadbtn.setVisibility(View.VISIBLE);

                // A row with a file name but no usable URL shows a toast each time it is drawn and
                // gets no click handler.
                if (strImageUrl == null || strImageUrl.isEmpty() || strImageUrl.equals("null")) {
                    // Show a message if the image URL is null or empty
                    Toast.makeText(mContext, "Image not found", Toast.LENGTH_SHORT).show();
                } else {
                    downloadbtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ImageReadActivity receives the file URL under "image_url".
                            Intent intent = new Intent(mContext, ImageReadActivity.class);
                            intent.putExtra("image_url", strImageUrl);
                            mContext.startActivity(intent);
                        }
                    });
                }


            }






            return _view;
        }
    }

    /**
     * The system back key only finishes this screen. Unlike the toolbar button, it does not open
     * VisitDetails.
     */
    @Override
    public void onBackPressed() {
        super.finish();
        finish();

    }


}
