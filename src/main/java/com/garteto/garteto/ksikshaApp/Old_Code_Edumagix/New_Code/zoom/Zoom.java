package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.zoom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageButton;

/**
 * Draws a drawable as a square centred in the view, whose half-side the D-pad up and down keys
 * change.
 */
public class Zoom extends View{

    ImageButton img,img1;
    ScaleGestureDetector scaleGDetector;
    private int zoomControler = 20;
    // image file
    private Drawable image;
    public Zoom(Context context) {
        super(context);
        setFocusable(true);
        // The drawable shown is the app's icon.
        image = context.getApplicationInfo().loadIcon(context.getPackageManager());
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bounds are a square of side 2 × zoomControler around the centre; at the start value
        // of 20 that is 40 pixels.
        image.setBounds(this.getWidth()/2-zoomControler, this.getHeight()/2 - zoomControler, this.getWidth()/2 + zoomControler, this.getHeight()/2 + zoomControler);
        image.draw(canvas);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the up and down keys zoom; back and every other key keep their usual handling.
        if(keyCode != KeyEvent.KEYCODE_DPAD_UP && keyCode != KeyEvent.KEYCODE_DPAD_DOWN) {
            return super.onKeyDown(keyCode, event);
        }
        if(keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            zoomControler += 10;
        }
        if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            zoomControler -= 10;
        }
        // Holds the half-side at 10 or more, so the square never shrinks below 20 pixels or turns
        // inside out.
        if(zoomControler < 10) {
            zoomControler = 10;
        }
        invalidate();
        return true;
    }
}
