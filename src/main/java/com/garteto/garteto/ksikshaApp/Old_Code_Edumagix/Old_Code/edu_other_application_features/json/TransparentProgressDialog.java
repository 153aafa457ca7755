package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.json;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * The modal "Loading" spinner that Web_Json shows while a request runs: a progress wheel on a
 * transparent window.
 */
public class TransparentProgressDialog extends Dialog {

    public TransparentProgressDialog(Context context) {
        super(context);
        // A transparent window background leaves only the wheel visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A ProgressBar built without a style is indeterminate, so it spins until the dialog is
        // dismissed.
        setContentView(new ProgressBar(context));
    }
}
