/*
 * Declares one callback, messageReceived, that hands implementers a message's text.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.otp;

public interface SmsListener{
    public void messageReceived(String messageText);
}
