/*
 * Declares one callback, otpReceived, that hands implementers a message's text.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.sms_code_reader.interfaces;

public interface OTPListener {

    void otpReceived(String messageText);

}
