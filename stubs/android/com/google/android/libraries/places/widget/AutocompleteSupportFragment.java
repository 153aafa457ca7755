// Stand-in for com.google.android.libraries.places.widget.AutocompleteSupportFragment (Google Places SDK), not
// the vendor's code. No places are searched: the fragment is a text field, and when the user presses the
// keyboard's done/search/go action (or Enter) the entered text comes back to the listener as the selected
// Place's name and address, with a generated id; only the fields set by setPlaceFields are filled.
package com.google.android.libraries.places.widget;

import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AutocompleteSupportFragment extends Fragment {

    private List<Place.Field> placeFields = new ArrayList<>();
    private String country;
    private PlaceSelectionListener listener;

    /** Needed: the fragment is inflated from a {@code <fragment android:name="...">} tag. */
    public AutocompleteSupportFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EditText input = new EditText(inflater.getContext());
        input.setSingleLine(true);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setHint("Search");
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN;
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO || enter) {
                    select(v.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        return input;
    }

    private void select(String text) {
        if (text.isEmpty() || listener == null) {
            return;
        }
        Place place = new Place(
                placeFields.contains(Place.Field.ID) ? UUID.randomUUID().toString() : null,
                placeFields.contains(Place.Field.NAME) ? text : null,
                placeFields.contains(Place.Field.ADDRESS) ? text : null);
        // Only onPlaceSelected is ever called here, whereas the SDK also reports failure or
        // cancellation through onError.
        listener.onPlaceSelected(place);
    }

    public void setPlaceFields(List<Place.Field> placeFields) {
        this.placeFields = new ArrayList<>(placeFields);
    }

    /** Kept only; the stand-in searches nothing. */
    public void setCountry(String country) {
        this.country = country;
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }
}
