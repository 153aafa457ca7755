package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry;

/**
 * Element type of LeadEntry's fee-dues list; the list is declared but never filled, so the type
 * holds nothing.
 */
public class feedues_model {
}
