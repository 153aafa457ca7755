/*
 * Callback taking a view and an integer position; implementers define what the call means.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce;

import android.view.View;

public interface Ontouchlistner {
    public void OnSwipeTouchListener(View v, int position);
}
