/*
 * Shows one task's follow-up history and lets the user post a new follow-up with task text, update
 * text, a status and an optional photo. onCreate asks for camera and storage permissions and
 * starts two Web_Json requests: liststatus fills the status spinner, and followup_history fills
 * the history list through NewTaskListAdapter. A photo comes from the camera or the gallery via
 * createCustomDilog, and onActivityResult decodes it, shows it and stores it Base64-encoded in
 * uploadImage, with its file in the shared field file. The add button validates the two text
 * fields and then sends savefollowupDetails. A successful save clears the inputs and the
 * attachment state and reloads the history.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.taskmgmt;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.google.android.material.snackbar.Snackbar;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.SectionList.SectionModal;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.Track_and_pay.ImageFilePath;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.ItemListModel;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener only for the add button; every other view gets an anonymous listener.
 * Most fields are shared state between the request callbacks, the camera and gallery results and
 * the submit path.
 */
public class TaskFollowupUpdate extends AppCompatActivity implements View.OnClickListener{


    TextView activity_name,et_rquirement;
    ImageButton button_back;
    Button bt_add;
    Spinner itemlist,sp_statuslist;
    ArrayList<String> itemlist_Name;
    ArrayList<String> itemlist_id;
    ArrayList<ItemListModel> totalItem ;
    ArrayList<SectionModal> add_compList;
    ArrayList<SectionModal> add_itemlist;
    ItemListModel itemListModel;
    LinearLayout linearLayout,lay_history;
    ArrayList<SectionModal> statusList;
    TaskDetailModel followHistoryListModel;
    ArrayList<TaskDetailModel> followHistoryListModels;
    ArrayList<String> statuslist_id;
    ArrayList<String> statuslist_name;
    /**
     * Set by the status spinner's selection listener. strstatusName is the value sent as "Status",
     * while strstatusid is only logged. strstatusName stays null until the spinner has reported a
     * selection.
     */
    String strstatusid ,strstatusName;
    UserInfo userInfo;
    ListView listView,followup_listview;
    EditText et_task,et_update;
    DatabaseHelper db;
    /**
     * taskId comes from the "taskid" intent extra and keys both the history request and the save
     * request.
     */
    String taskId,date_n;
    TextView upload_file;
    ArrayList<String> imageData;
    /**
     * Armed by the first back press and cleared again by a delayed runnable 2000 ms later.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * onActivityResult tells a gallery pick (1) from a camera shot (2) by these request codes.
     */
    private int PICK_IMAGE_REQUEST = 1;
    private int REQUEST_CAMERA = 2;
    private int PICK_Pdf_REQUEST = 3;
    private static final int TAKE_PICTURE = 1;
    private Uri imageUri;
    private Uri filePath;
    AlertDialog alertD;
    ImageView imageview;
    /**
     * Holds a "file:" URI string set by createImageFile and parsed back when the camera returns.
     * It is saved in the instance state because the activity can be recreated while the camera app
     * is in front.
     */
    String mCurrentPhotoPath;
    int ALL_PERMISSIONS = 101;
    /**
     * Base64 JPEG of the last attached image, or empty when none is attached. It is sent as
     * "Files" and reset to empty after a successful save.
     */
    String uploadImage = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_status);

        // Permissions are requested on every creation, before the user opens the picker dialog.
        ask_permisons();
        // The camera's photo path outlives this screen being recreated while the camera is open.
        if (savedInstanceState != null) mCurrentPhotoPath = savedInstanceState.getString("photo_path");

        userInfo = new UserInfo(this);
        db = new DatabaseHelper(this);
        taskId = getIntent().getStringExtra("taskid");
        activity_name =(TextView)findViewById(R.id.activity_name);
        activity_name.setText("Task Details");
        button_back =(ImageButton)findViewById(R.id.button_back);
        itemlist =(Spinner)findViewById(R.id.sp_item);
        bt_add = (Button)findViewById(R.id.bt_add);
        listView = (ListView)findViewById(R.id.listview_item);

        followup_listview = (ListView)findViewById(R.id.listviewfollowup);

        sp_statuslist =(Spinner)findViewById(R.id.sp_status);
        et_task =(EditText)findViewById(R.id.et_task);
        et_update =(EditText)findViewById(R.id.et_update);

        imageview = (ImageView) findViewById(R.id.imageView);
        linearLayout = (LinearLayout)findViewById(R.id.linearLayout);
        upload_file = (TextView) findViewById(R.id.upload_file);

        lay_history = (LinearLayout)findViewById(R.id.lay_history);
        bt_add.setOnClickListener(this);

        // The status and history lists are created before the requests start, so the reply parsers
        // have lists to append to.
        statuslist_id =new ArrayList<>();
        statuslist_id.clear();
        statuslist_name = new ArrayList<>();
        statuslist_name.clear();
        statusList = new ArrayList<>();
        statusList.clear();

        followHistoryListModels = new ArrayList<>();
        followHistoryListModels.clear();

        imageData = new ArrayList<>();
        imageData.clear();



        // Opens TaskDetails and finishes this screen, which skips the double-press rule in
        // onBackPressed.
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent back = new Intent(TaskFollowupUpdate.this,TaskDetails.class);
                startActivity(back);
                finish();
            }
        });

        upload_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createCustomDilog();
            }
        });

        // The status spinner and the history list are filled only from the replies to these two
        // requests.
        liststatus();
        followup_history();

    }

    /**
     * Pairs with the restore in onCreate, so mCurrentPhotoPath survives recreation while the
     * camera is open.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photo_path", mCurrentPhotoPath);
    }

    /**
     * Builds the camera/gallery chooser dialog and stores it in alertD, which cameraIntent and
     * onActivityResult later dismiss.
     */
    public void createCustomDilog() {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View promptView = layoutInflater.inflate(R.layout.fragment_chose_image2, null);
        alertD = new AlertDialog.Builder(this).create();
        FrameLayout fl_camera = (FrameLayout) promptView.findViewById(R.id.fl_camera);
        FrameLayout fl_gallery = (FrameLayout) promptView.findViewById(R.id.fl_gallery);
        // Both permission results are read once, when the dialog is built. A permission granted
        // through ask_permisons from inside this dialog therefore takes effect only the next time
        // the dialog is opened.
        int gallery_res = checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        int camera_res = checkCallingOrSelfPermission(Manifest.permission.CAMERA);
        fl_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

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
        alertD.setView(promptView);
        alertD.show();
    }

    /**
     * Opens an image picker limited by EXTRA_MIME_TYPES to JPEG and PNG. The chosen image comes
     * back to onActivityResult under PICK_IMAGE_REQUEST.
     */
    private void showFileChooser() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        String[] mimeTypes = new String[]{"image/jpeg", "image/png"};
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        startActivityForResult(Intent.createChooser(intent,"Select File"),PICK_IMAGE_REQUEST);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // alertD is only set by createCustomDilog; a screen recreated while the camera or the
            // gallery was open has no dialog to dismiss.
            if (alertD != null) alertD.dismiss();
            super.onActivityResult(requestCode, resultCode, data);
            // The camera result ignores data, because the photo was written to the EXTRA_OUTPUT
            // file whose path is kept in mCurrentPhotoPath.
            if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
                Uri photoUri = Uri.parse(mCurrentPhotoPath);
                // Setting the shared file field is what lets savefollowupDetails send this photo's
                // name.
                file = new File(photoUri.getPath());
                try {
                    imageview.setVisibility(View.VISIBLE);
                    // If the photo file is missing, opening the stream throws
                    // FileNotFoundException, and the method returns before the media scan.
                    InputStream ims = new FileInputStream(file);
                    // Reads the full-size photo through the content resolver using the file: URI.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), photoUri);

                    // Camera photos are cropped and scaled to 1500x1500 before encoding; gallery
                    // images below are encoded at their decoded size without cropping.
                    Bitmap reSized = crupAndScale(bitmap, 1500);
                    imageview.setVisibility(View.VISIBLE);
                    imageview.setImageBitmap(reSized);
                    uploadImage = getStringImage(reSized);
                    String fileName = file.getName();
                    String absolutePath = file.getAbsolutePath();
                    upload_file.setText(fileName);
                    Log.e("file name===", fileName);
                    Log.e("file path===", absolutePath);
                } catch (FileNotFoundException e) {
                    return;
                }

                // Asks the media scanner to index the new photo; the completion callback does
                // nothing.
                MediaScannerConnection.scanFile(this, new String[]{photoUri.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
            } else if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
                // Gallery branch: the picked content URI is resolved to a local path, and the
                // image is read from that file.
                filePath = data.getData();
                if (filePath != null) {
                    // If the resolved path is null, new File throws, and the outer catch turns
                    // that into the file-not-found toast.
                    String path = ImageFilePath.getPath(this, filePath);
                    file = new File(path);
                    String  fileName = file.getName();
                    // The image is read near the camera path's 1500 pixels.
                    Bitmap bitmap = decodeNear(file.getAbsolutePath(), 1500);
                    imageview.setVisibility(View.VISIBLE);
                    imageview.setImageBitmap(bitmap);
                    // Encodes the gallery image at its decoded size, unlike the camera branch,
                    // which crops and scales first.
                    uploadImage = getStringImage(bitmap);
                    upload_file.setText(fileName);

                }
            }

        } catch (Exception e) {
            Log.e("Exception", String.valueOf(e));
            // Every failure in this method, including decode errors, reports the same
            // file-not-found message.
            Toast.makeText(this, "File Not Found.\n You can add only Locally stored file", Toast.LENGTH_SHORT).show();

        }
    }

    // Crops the bitmap to a centred square and scales it to scale x scale.
    public static Bitmap crupAndScale(Bitmap source,int scale) {
        // factor is the shorter side and longer is the longer side. The offset along the longer
        // side centres the square. Example for a 4000x3000 photo: factor 3000, longer 4000, x =
        // (4000-3000)/2 = 500, y = 0, so a 3000x3000 square from (500,0) is cut and scaled to
        // 1500x1500. A 3000x4000 photo gives x = 0 and y = 500.
        int factor = source.getHeight() <= source.getWidth() ? source.getHeight(): source.getWidth();
        int longer = source.getHeight() >= source.getWidth() ? source.getHeight(): source.getWidth();
        int x = source.getHeight() >= source.getWidth() ?0:(longer-factor)/2;
        int y = source.getHeight() <= source.getWidth() ?0:(longer-factor)/2;
        source = Bitmap.createBitmap(source, x, y, factor, factor);
        // Scales without filtering, and the output is always a square of scale x scale pixels.
        source = Bitmap.createScaledBitmap(source, scale, scale, false);
        return source;
    }

    // Reads the image file at a fraction of its size, near side pixels, so a large photo fits in memory.
    public static Bitmap decodeNear(String path, int side) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the image bounds into outWidth and outHeight, without
        // allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The sample size is the longer side divided by side, using integer division, and is never
        // below 1. Example: a 4000x3000 image with side 1500 gives 4000/1500 = 2, so it decodes at
        // about 2000x1500; a 1000x800 image gives 0, which is raised to 1, so it decodes at full
        // size.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / side);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Compresses to JPEG at quality 50 and Base64-encodes the bytes. DEFAULT mode wraps lines, and
     * the trim() applied when sending removes the trailing newline.
     */
    public String getStringImage(Bitmap bmp) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] imageBytes = baos.toByteArray();
        return Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }
    /**
     * Both permissions are requested together under request code ALL_PERMISSIONS.
     */
    private void ask_permisons() {
        // CAMERA for the camera branch and READ_EXTERNAL_STORAGE for the gallery branch.
        String[] PERMISSIONS = {android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE};
        Log.e("permission_ask","check");
        ActivityCompat.requestPermissions(this, PERMISSIONS, ALL_PERMISSIONS);

    }
    /**
     * Launches the camera and then closes the chooser dialog, whether or not the camera actually
     * started.
     */
    private void cameraIntent() {
        try {
            dispatchTakePictureIntent();
        } catch (IOException e) {

        }
        alertD.dismiss();
    }

    /**
     * The attached image's file. onActivityResult sets it, savefollowupDetails reads its name, and
     * parsesaveData resets it to null after a successful save.
     */
    File file = null;
    private void dispatchTakePictureIntent() throws IOException {

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(this.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;

            try {
                // If the target file cannot be created, the method returns and no camera intent is
                // started.
                photoFile = createImageFile();
            } catch (IOException ex) {
                return;
                // Error occurred while creating the File
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The camera app writes through this content URI. The authority string must match
                // the FileProvider declared for the app, or getUriForFile throws.
                Uri photoURI = FileProvider.getUriForFile(this,
                        "com.garteto.garteto.ksikshaApp.provider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQUEST_CAMERA);
            }
        }
    }

    private File createImageFile() throws IOException {

        // The timestamp only shapes the prefix; createTempFile adds its own unique part, so two
        // shots in the same second still get different files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_DCIM);
        // The file goes into the app's own DCIM/Camera, which needs no storage permission;
        // createTempFile throws IOException if it cannot be written, and dispatchTakePictureIntent
        // then returns without launching the camera.
        File imageFile = new File(storageDir, "Camera");
        imageFile.mkdirs();
        imageFile = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                imageFile /* directory */
        );

        // The "file:" prefix makes Uri.parse return a file URI whose getPath() is this absolute
        // path again in onActivityResult.
        mCurrentPhotoPath = "file:" + imageFile.getAbsolutePath();
        return imageFile;
    }


    /**
     * Requests the task status list for the current employee ("Userid"); parsecustomer handles the
     * reply.
     */
    public void liststatus() {

        HashMap<String, String> hashMap = new HashMap<>();

        hashMap.put("Userid" , String.valueOf(userInfo.EmpId()));

        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parsecustomer(result);
                } catch (Exception e){
                    e.getMessage();
                }
            }
        }, hashMap).execute(Base_url_service.Erp_path + Base_url_service.TaskstatusFill);

    }

    /**
     * Expects a JSON array of objects with "Id" and "Status". statusList, statuslist_id and
     * statuslist_name get one element each per entry, in the same order, so a spinner position
     * indexes statuslist_id directly. An entry missing either key throws in the constructor call
     * before anything is added, and it is skipped by the inner catch, so the lists stay aligned.
     */
    private void parsecustomer(String response) {
        if (response != null) {
            try {
                JSONArray jsonArray = new JSONArray(response);

                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject jObject = jsonArray.getJSONObject(i);
                        SectionModal model = new SectionModal(jObject.getInt("Id") ,jObject.getString("Status"));
                        model.setId(jObject.optInt("Id"));
                        model.setName(jObject.optString("Status"));
                        statusList.add(model);
                        statuslist_id.add(jObject.optString("Id"));
                        statuslist_name.add(jObject.optString("Status"));

                        // The adapter and listener are set on every pass, so after the loop the
                        // spinner lists every parsed status. Once the spinner is laid out with a
                        // non-empty adapter, it selects position 0 and reports it, so
                        // strstatusName normally holds the first status until the user chooses
                        // another.
                        sp_statuslist.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, statuslist_name));
                        sp_statuslist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                strstatusid= statuslist_id.get(position);
                                Log.d("statuscode",strstatusid);
                                strstatusName= sp_statuslist.getSelectedItem().toString();


                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });


                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

            } catch (JSONException e) {

                // A reply that is not a JSON array ends up here and shows a generic error dialog.
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();

                e.printStackTrace();
            }
        }
    }



    @Override
    public void onClick(View view) {
        // Both text fields must be non-empty before anything is sent. The status and the
        // attachment are not checked.
        if (view.getId() == R.id.bt_add) {
            if (et_task.getText().toString().equals("")) {
                Snackbar.make(linearLayout, "Please enter Task Details", Snackbar.LENGTH_SHORT).show();
            } else if (et_update.getText().toString().equals("")) {
                Snackbar.make(linearLayout, "Please  write Your Updates", Snackbar.LENGTH_SHORT).show();
            }else {
                submit_followup();
            }
        }
    }

    public void submit_followup()
    {

        savefollowupDetails();

    }

    /**
     * Both branches send the same keys. When no image has been attached, file is replaced by a
     * File built from an empty path so that file.getName() can still be called.
     */
    public void savefollowupDetails() {
        HashMap<String, String> hashMap = new HashMap<>();

        String compId = String.valueOf(userInfo.getCompid());
        String str_task = et_task.getText().toString();
        String str_update = et_update.getText().toString();

        if(file==null)
        {
            file= new File("");
            hashMap.put("Task", str_task);
            hashMap.put("Updates", str_update);
            hashMap.put("Status", strstatusName);
            hashMap.put("FileName", file.getName());
            hashMap.put("Files", uploadImage.trim());
            hashMap.put("TaskId", taskId);
            hashMap.put("compid",compId);
            hashMap.put("userid", String.valueOf(userInfo.EmpId()));
            hashMap.put("branchid", String.valueOf(userInfo.getbranchid()));
            hashMap.put("yearid", userInfo.YearId());

        }
        else {
            hashMap.put("Task", str_task);
            hashMap.put("Updates", str_update);
            hashMap.put("Status", strstatusName);
            hashMap.put("FileName", file.getName());
            hashMap.put("Files", uploadImage.trim());
            hashMap.put("TaskId", taskId);
            hashMap.put("compid",compId);
            hashMap.put("userid", String.valueOf(userInfo.EmpId()));
            hashMap.put("branchid", String.valueOf(userInfo.getbranchid()));
            hashMap.put("yearid", userInfo.YearId());

        }

        // parsesaveData handles the save reply.
        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parsesaveData(result);

                }catch (Exception e)
                {
                    e.getMessage();

                }
            }
        }, hashMap).execute(Base_url_service.Erp_path + Base_url_service.TaskFollowUpinsert);
    }

    /**
     * Expects an array of objects with "error", "message" and "result". If an entry's error text
     * contains "true", its result is shown as a toast. Otherwise the form and the attachment are
     * cleared and the history is reloaded. A missing key throws, and the entry is skipped.
     */
    private void parsesaveData(String response) {
        if (response != null) {

            try {
                JSONArray jsonArray = new JSONArray(response);

                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject jObject = jsonArray.getJSONObject(i);
                        String error = jObject.getString("error");
                        if (error.contains("true")) {
                            String message = jObject.getString("message");
                            String msg = jObject.getString("result");
                            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                        } else {
                            String message = jObject.getString("message");
                            String msg = jObject.getString("result");

                            et_task.setText("");
                            et_update.setText("");
                            imageview.setImageDrawable(null);
                            upload_file.setText("");
                            // Clearing file and uploadImage means the next follow-up sends no
                            // image unless a new one is picked.
                            file = null;
                            uploadImage = "";

                            // Reloading the history after a successful save shows the new
                            // follow-up in the list.
                            followup_history();
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

            } catch (JSONException e) {

                new android.app.AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();

                e.printStackTrace();
            }
        }
    }


    /**
     * Asks for the history of this task within the user's company ("Compid", "TaskId");
     * parsefollowup handles the reply.
     */
    public void followup_history() {

        // The list is cleared, and the list view told so, before the request is sent, so entries
        // from an earlier load are not repeated when parsefollowup appends new ones.
        followHistoryListModels.clear();
        if (followup_listview.getAdapter() != null) ((BaseAdapter) followup_listview.getAdapter()).notifyDataSetChanged();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("Compid", String.valueOf(userInfo.getCompid()));
        hashMap.put("TaskId", taskId);

        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parsefollowup(result);
                }catch (Exception e){
                    e.getMessage();
                }
            }
        }, hashMap).execute(Base_url_service.Erp_path + Base_url_service.TaskHistoryFill);
    }

    /**
     * These fields hold the error, message and result of the last entry parsefollowup read. They
     * are assigned only there.
     */
    String error,msg,results;
    /**
     * Each entry whose error text does not contain "true" becomes one TaskDetailModel built from
     * "Date", "Updates", "Files" and "FilesUrl". Entries with an error contribute nothing, and an
     * entry missing a key is skipped by the inner catch. If the reply is an empty array, no
     * adapter is set, and the adapter left from an earlier load shows the list that
     * followup_history already emptied.
     */
    private void parsefollowup(String response) {
        if (response != null) {
            try {
                JSONArray jsonArray = new JSONArray(response);



                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject jObject = jsonArray.getJSONObject(i);

                        error = jObject.getString("error");
                        if(error.contains("true")) {
                            msg = jObject.getString("message");
                            results = jObject.getString("result");

                        }
                        else {
                            msg = jObject.getString("message");
                            results = jObject.getString("result");
                            String date = jObject.getString("Date");
                            String update = jObject.getString("Updates");
                            String fileName = jObject.getString("Files");
                            String img_url = jObject.getString("FilesUrl");
                            followHistoryListModel = new TaskDetailModel();
                            followHistoryListModel.setTaskdate(date);
                            followHistoryListModel.setTaskupdate(update);
                            followHistoryListModel.setTaskfilename(fileName);
                            followHistoryListModel.setTaskImage(img_url);

                            followHistoryListModels.add(followHistoryListModel);
                        }
                        // The adapter keeps a reference to followHistoryListModels itself, which
                        // is why the clear in followup_history, followed by notifyDataSetChanged,
                        // empties the visible list.
                        NewTaskListAdapter adapter = new NewTaskListAdapter(this,followHistoryListModels);
                        followup_listview.setAdapter(adapter);


                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

            } catch (JSONException e) {

                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();

                e.printStackTrace();
            }
        }
    }


    @Override
    public void onBackPressed() {
        // A second press within 2000 ms of the first finishes the screen and then the whole task.
        // Example: presses at 0 s and 1.5 s exit; a second press at 2.5 s only shows the toast
        // again and re-arms the flag.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            AppExit();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click back again to exit", Toast.LENGTH_SHORT).show();

        // The no-argument Handler posts to this thread's looper, which is the UI thread here, so
        // the reset runs on the same thread as the presses.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    /**
     * finishAffinity finishes this activity and the ones below it in the task that share its
     * affinity.
     */
    public void AppExit() {
        finishAffinity();
        super.finish();

    }

    /**
     * Shows one row per TaskDetailModel: a 1-based serial number, the date, the update text, the
     * file name and a download button that opens the image.
     */
    public class NewTaskListAdapter extends BaseAdapter {
        private Context mContext;
        private ArrayList<TaskDetailModel> itemlist1;




        public NewTaskListAdapter( Context mContext, ArrayList<TaskDetailModel> itemlist1) {
            this.mContext = mContext;
            this.itemlist1 = itemlist1;
        }

        @Override
        public int getCount() {
            return itemlist1.size();
        }

        @Override
        public Object getItem(int i) {
            return itemlist1.get(i);
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            View grid;

            grid = new View(mContext);


            // Rows are recycled. The download button's visibility is therefore set in both
            // branches below, so a reused row does not keep an earlier row's state.
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                grid = inflater.inflate(R.layout.task_itemlist, null);


            } else {
                grid = view;

            }

            TaskDetailModel datum = itemlist1.get(position);

            TextView txtsrno = (TextView) grid.findViewById(R.id.txtsrno);
            // position is 0-based, so the first row shows serial number 1.
            txtsrno.setText("" + (position + 1));

            TextView txt_date = (TextView) grid.findViewById(R.id.txtdate);
            txt_date.setText("Date - " + datum.getTaskdate());

            TextView txt_update = (TextView) grid.findViewById(R.id.txtupdate);
            txt_update.setText("Update - " + datum.getTaskupdate());

            TextView txt_filename = (TextView) grid.findViewById(R.id.txtfilename);
            txt_filename.setText("File Name - " + datum.getTaskfilename());
            txt_filename.setVisibility(View.VISIBLE);

            String strImageUrl = datum.getTaskImage();

            // A file name equal to any of these five values counts as no attachment, and the
            // download button is hidden.
            if (datum.getTaskfilename().equals("1.jpg")||datum.getTaskfilename().equals("1")||datum.getTaskfilename().equals("null")
                    || datum.getTaskfilename().equals("")|| datum.getTaskfilename().equals("1not_selectImage.jpg.jpg")) {

                ImageButton btn_dowlord = (ImageButton) grid.findViewById(R.id.txtdownload);
                btn_dowlord.setVisibility(View.GONE);

            } else {
                ImageButton btn_dowlord = (ImageButton) grid.findViewById(R.id.txtdownload);
                btn_dowlord.setVisibility(View.VISIBLE);

                // The button gets a click listener only when the URL is non-empty and not the text
                // "null". Otherwise the toast is shown at the moment the row is bound, not when
                // the button is clicked.
                if (strImageUrl != null && !strImageUrl.isEmpty() && !strImageUrl.equals("null")) {
                    btn_dowlord.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Intent open_image = new Intent(mContext, ImageReadActivity.class);
                            // strImageUrl is effectively final, so the listener can capture it and
                            // pass it to ImageReadActivity as "image_url".
                            open_image.putExtra("image_url", strImageUrl);
                            mContext.startActivity(open_image);

                        }
                    });
                } else {
                    Toast.makeText(mContext, "Image not found", Toast.LENGTH_SHORT).show();
                }

            }

            return grid;
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id, because the models carry no id used here.
            return position;
        }
    }


}
