/*
 * Orders PatientItem objects by their first-letter string for a sorted patient list.
 */
package com.brinevik.enjoybreath_doctor.utils;

import com.brinevik.enjoybreath_doctor.bean.PatientItem;

import java.util.Comparator;

public class PinyinComparator implements Comparator<PatientItem> {

    @Override
    public int compare(PatientItem o1, PatientItem o2) {
        // "@" sorts first, "#" sorts last, everything else by first letter; equal letters are equal
        if (o1.getFirstletters().equals(o2.getFirstletters())) {
            return 0;
        } else if (o1.getFirstletters().equals("@") || o2.getFirstletters().equals("#")) {
            return -1;
        } else if (o2.getFirstletters().equals("@") || o1.getFirstletters().equals("#")) {
            return 1;
        } else {
            // Any other pair falls to String.compareTo, so "A" against "C" gives 65 - 67 = -2 and
            // "A" sorts first; every first-letter value must be non-null for the equals calls.
            return o1.getFirstletters().compareTo(o2.getFirstletters());
        }
    }
}
