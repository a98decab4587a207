/*
 * Holds the names of the two custom permissions, each namespaced under the app's package name.
 */
package com.brinevik.enjoybreath_doctor;

public final class Manifest {
    public static final class permission {
        public static final String INCOMING_CALL="com.brinevik.enjoybreath_doctor.permission.INCOMING_CALL";
        public static final String RECEIVE_MSG="com.brinevik.enjoybreath_doctor.permission.RECEIVE_MSG";
    }
}
