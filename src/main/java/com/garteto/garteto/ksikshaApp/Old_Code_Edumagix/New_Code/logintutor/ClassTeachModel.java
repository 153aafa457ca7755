package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.logintutor;

/**
 * One board (class taught) choice: its id, its text, and whether the user ticked it; the same
 * shape as an enquiry-type choice.
 */
public class ClassTeachModel extends EnqModel {
}
