/*
 * Shows one image whose URL comes from the launching intent, with a close button, a save button
 * and pinch zoom. Picasso loads the URL into the TouchImageView. The save button copies what the
 * view currently draws into a bitmap and hands it to saveImageToExternalStorage, which writes a
 * JPEG under the public Pictures folder and asks the media scanner to index it. Touches that reach
 * the activity go to a ScaleGestureDetector, whose listener scales the same view.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.zoom;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garteto.garteto.ksikshaApp.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

public class ImageReadActivity extends AppCompatActivity {
    ImageButton cancel_view,download_view;
    String image_url;
    TouchImageView image_view;
    ScaleGestureDetector scaleGDetector;
    /**
     * Built in onCreate and used by onTouchEvent, so no touch can arrive before it exists.
     */
    ScaleGestureDetector scaleGestureDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_homework);
        // Without the "image_url" extra nothing is loaded, and the save button ignores clicks.
        image_url = getIntent().getStringExtra("image_url");
        image_view = (TouchImageView)findViewById(R.id.image_view);
        cancel_view = (ImageButton)findViewById(R.id.cancel_view);
        download_view = (ImageButton)findViewById(R.id.download_view);
        if (image_url!=null) {
            Log.e("image_url=",image_url);
            // The placeholder shows while loading and the error drawable if the load fails.
            Picasso.with(ImageReadActivity.this).load(image_url)
                    .placeholder(R.drawable.image_place_holder) // optional
                    .error(R.drawable.image_error)      // optional
                    .into(image_view);
        }
        scaleGestureDetector = new ScaleGestureDetector(ImageReadActivity.this, new MySimpleOnScaleGestureListener(image_view));
        cancel_view.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          finish();
        }
      });
        download_view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (image_url!=null) {
                    Log.e("image_url=", image_url);
                    // The drawing cache holds whatever the view shows at the moment of the click,
                    // which may still be the placeholder or error drawable.
                    image_view.buildDrawingCache();
                    Bitmap bmap = image_view.getDrawingCache();
                    boolean saved = saveImageToExternalStorage(bmap);
                    Toast.makeText(getApplicationContext(), saved ? "Saved successfully, Check gallery" : "Image could not be saved", Toast.LENGTH_SHORT).show();
                    // A failed write keeps the viewer open.
                    if (saved) finish();
                }
            }
        });

    }

    /**
     * Writes the bitmap as a JPEG into a folder under the public Pictures directory, then asks the
     * media scanner to index it so the gallery can see it. Returns false when the write fails.
     */
    private boolean saveImageToExternalStorage(Bitmap bmap) {

        //Find the dir to save images
        String sdCardDirectory = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).toString();
        File dir = new File (sdCardDirectory + "/Edumazix-HomeWork" );
        dir.mkdirs();
        // nextInt(10000) gives 0 to 9999, so a draw of 42 names the file "Image-42.jpg".
        int randomNumber= new Random().nextInt(10000);
        String fineName = "Image" + "-" + randomNumber+".jpg";
        File file = new File (dir, fineName);

        // A name that repeats an earlier save deletes that earlier file, so the new image replaces
        // it.
        if (file.exists ()) file.delete ();
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Quality 90 on the 0 to 100 JPEG scale.
            bmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            // The caller shows the failure toast and keeps the screen open.
            return false;
        }

        // Tell the media scanner about the new file so that it is
        // immediately available to the user.
        MediaScannerConnection.scanFile(this, new String[] { file.toString() }, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });
        // The scan runs asynchronously, so true is returned before the gallery has indexed the
        // file; the callback only logs.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Returning true marks every touch that reaches the activity as consumed.
        scaleGestureDetector.onTouchEvent(motionEvent);
        return true;
    }

    private class MySimpleOnScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
    {
        /**
         * Running zoom level for the current pinch, applied to both axes.
         */
        float factor;
        ImageView viewMyImage;
        TextView viewMessage;

        public MySimpleOnScaleGestureListener(ImageView imageView)
        {
            viewMyImage = imageView;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector)
        {
            // Each pinch restarts from 1. A view left at 2.0 by the previous pinch jumps to about
            // 1.05 on the first onScale of the next one.
            factor = 1;
            return true;
        }
        @Override
        public boolean onScale(ScaleGestureDetector detector) {

            // getScaleFactor is the ratio since the last handled event, and its excess over 1 is
            // added rather than multiplied. Two steps of 1.1 give 1.2, not 1.21.
            float scale = detector.getScaleFactor() - 1;
            factor += scale;
            viewMyImage.setScaleX(factor);
               viewMyImage.setScaleY(factor);
            // Returning true makes the detector measure the next factor from this event.
            return true;
        }
    }
}
