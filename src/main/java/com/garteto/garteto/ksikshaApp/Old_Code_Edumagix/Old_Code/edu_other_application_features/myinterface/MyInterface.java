/*
 * Declares a single no-argument callback, Btnclick, for implementing classes to supply.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.myinterface;

public interface MyInterface {
    public void Btnclick();
}
