/*
 * Holds the base address of an admin web API and a set of operation names, grouped under the web
 * service names heading.
 */
package com.norratec.utils;

public class AppConstants {

	/**
	 * The address ends with a slash, so an operation name can be joined directly, as BASE_URL plus
	 * LOGIN.
	 */
	public static final String BASE_URL = "https://api.service.example/api/Admin/";

    /**
     * WEB SERVICE NAMES
     */

    public static String REGISTER = "RegisterUser";

    public static String LOGIN = "ValidateUser";

    public static String COMPLAINT = "SaveComplaint";

    public static  String APPLYVOTERS = "SaveVoterDetails";

    public static String  ACTIVITYSAVE = "SaveActivity";

    public static String FORGOTPASSWORD = "ForgotPassword";

    public static String SENDOTP = "SendOTP";

    public static String SHARECONTACTS = "ShareContacts";

    public static String STOREDCONTACTS = "GetStoredContacts";

    public static String UPLOADVOTER = "UploadMyVote";

    public static String MESSAGEPOLLINDAY = "MsgToMyContacts";

    public static String APPLYPENSION = "SavePensionDetails";

    public static String CORRECTIONVOTERID = "CorrectionVoterDetails";

}
