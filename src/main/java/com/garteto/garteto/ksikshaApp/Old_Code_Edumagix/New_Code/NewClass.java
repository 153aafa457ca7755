/*
 * Declares an empty public class with no fields or methods.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code;

public class NewClass {
}
