package com.jalbeto.jalbeto;

import java.util.ArrayList;
import java.util.HashMap;

/** Holds the state list that the application forms share. */
public class ReportingForm {

	public static ArrayList<HashMap<String, String>> mSpinneReason = new ArrayList<HashMap<String, String>>();

	public static class GPSTracker {
	}
}
