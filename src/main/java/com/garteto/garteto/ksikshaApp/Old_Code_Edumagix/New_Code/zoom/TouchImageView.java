package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.zoom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The ImageView of ImageReadActivity; the activity does the zooming itself.
 */
public class TouchImageView extends ImageView {

    /**
     * Used when the view is created from code.
     */
    public TouchImageView(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this constructor, so the view can be declared in XML.
     */
    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
