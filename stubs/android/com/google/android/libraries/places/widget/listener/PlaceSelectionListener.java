// Stand-in for com.google.android.libraries.places.widget.listener.PlaceSelectionListener (Google Places SDK),
// not the vendor's code. Status is the real class from play-services-basement.
package com.google.android.libraries.places.widget.listener;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;

public interface PlaceSelectionListener {

    void onPlaceSelected(Place place);

    void onError(Status status);
}
