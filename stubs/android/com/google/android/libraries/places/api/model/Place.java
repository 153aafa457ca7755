// Stand-in for com.google.android.libraries.places.api.model.Place (Google Places SDK), not the vendor's code.
// A place as the stand-in AutocompleteSupportFragment makes it from the entered text; a field that was not
// asked for is null.
package com.google.android.libraries.places.api.model;

public class Place {

    /**
     * Only three fields here, where the SDK's Place.Field has many more, such as LAT_LNG.
     */
    public enum Field {
        ID, NAME, ADDRESS
    }

    private final String id;
    private final String name;
    private final String address;

    public Place(String id, String name, String address) {
        this.id = id;
        this.name = name;
        this.address = address;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public String toString() {
        return "Place{id=" + id + ", name=" + name + ", address=" + address + "}";
    }
}
