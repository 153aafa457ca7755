/*
 * Receives the response text of a finished request; Web_Json and Web_json_background call success
 * from onPostExecute.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce;

public interface RequestCallbacks {

    void success(String Result);

}
