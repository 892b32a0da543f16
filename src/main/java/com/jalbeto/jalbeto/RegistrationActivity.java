/*
 * Runs a registration screen that collects name, password, mobile number and email, plus a
 * three-level State, Parliamentary and Assembly choice loaded from a remote GetMasters endpoint
 * with Volley. onCreate maps the saved language to a numeric code and requests the state list;
 * picking a state fetches its parliamentary list, and picking one of those fetches its assembly
 * list, each step clearing the lists below it. The register button validates the form and passes
 * the values and the three selected ids to RegistrationSecondPage as intent extras. A separate OTP
 * flow posts the mobile number, keeps the returned code, and checks what the user types against
 * it. Shared state includes static lists that back the spinners, a pDialog field reused by every
 * request that shows progress, and TextView fields that the adapters overwrite and the selection
 * listeners read.
 */
package com.jalbeto.jalbeto;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.norratec.utils.AppConstants;
import com.norratec.utils.CommonUtilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that holds the form, the cascading location spinners and the OTP dialogs; every request
 * callback runs on the main thread and writes straight into the activity's fields.
 */
@SuppressWarnings("deprecation")
public class RegistrationActivity extends Activity {
	
			EditText reg_name, reg_password, reg_cnfrm_password, reg_mobile,
					reg_email_address, reg_username;
			/**
			 * Each request method that shows progress replaces this with a new dialog, so a
			 * callback hides whichever dialog is referenced when its response arrives.
			 */
			private ProgressDialog pDialog;
			Spinner spinner_StateUT;
			Button register;
			/**
			 * Filled from the seqId returned by a successful registerUser call and then saved to
			 * preferences.
			 */
			String seqno;
			/**
			 * The three ids are set only by the spinner listeners and are later sent as filters
			 * and form values; OTPCode holds the code returned by SendOtpForUser, and VerifyOTP
			 * holds what the user typed.
			 */
			String Parliamentary_ID, Assembly_ID, State_ID,MobileNumber,VerifyOTP,OTPCode;

			/**
			 * strLanguage is the numeric form of language and goes into every GetMasters URL as
			 * UserID; strBack ("0" or "1") decides what the OK button in dialogDisplay does, and
			 * strMassege is the text it shows.
			 */
			String language;
			String strLanguage, strBack, strMassege;
			SharedPreferences prefs;

			/**
			 * 300000 ms is five minutes. DefaultRetryPolicy grows the timeout by itself times the
			 * multiplier, so with 1.0f and one retry the second attempt may wait 600000 ms.
			 */
			private static final int MY_SOCKET_TIMEOUT_MS = 300000;

			/**
			 * Static, so entries outlive this activity instance; onCreate and getSpinnerAssembly
			 * clear it before it is refilled.
			 */
			public static ArrayList<HashMap<String, String>> mSpinneAssembly = new ArrayList<HashMap<String, String>>();
			private HashMap<String, String> postDataParams = null;
			/**
			 * dialog_att is reused for both the mobile-entry and OTP-entry dialogs, and
			 * dialog_att_mgs for both message dialogs, so only the latest of each can be cancelled
			 * through the field.
			 */
			Dialog dialog_att, dialog_att_mgs;
			/**
			 * Each adapter's getView stores its newly inflated row label here, and the matching
			 * selection listener compares against it.
			 */
			TextView txtView, txtViewPC, txtViewAssembly;
			public static ArrayList<HashMap<String, String>> mSpinneParliamentary = new ArrayList<HashMap<String, String>>();

			Spinner spinner_parliamentary, spinner_Assembly;

			/**
			 * Wires the form, restores the mobile number passed in, loads the state list when
			 * online, and sets up the chain in which each spinner selection triggers the next
			 * level's fetch.
			 */
			@Override
			@SuppressLint("NewApi")
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				setContentView(R.layout.activity_registration);
				// getActionBar can return null when the theme has no action bar, and the next call
				// assumes one is present.
				ActionBar ab = getActionBar();
				ab.setTitle(getResources().getString(R.string.registration));

				// setStatusBarColor exists only from API 21, hence the version check.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					Window window = getWindow();
					window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
					window.setStatusBarColor(Color.parseColor("#A52A2A"));
				}

				spinner_StateUT = (Spinner) findViewById(R.id.spinnerStateUT);
				spinner_parliamentary = (Spinner) findViewById(R.id.spinnerParliamentary);
				spinner_Assembly = (Spinner) findViewById(R.id.spinnerAssembly);

				reg_name = (EditText) findViewById(R.id.reg_username);
				reg_password = (EditText) findViewById(R.id.reg_password);
				reg_cnfrm_password = (EditText) findViewById(R.id.reg_cnfrm_password);
				reg_mobile = (EditText) findViewById(R.id.reg_mobile);
				reg_email_address = (EditText) findViewById(R.id.reg_email_address);
				// Pre-fills the mobile field from the "NewNumber" extra; if the extra is absent
				// the field is set to null text.
				MobileNumber = getIntent().getStringExtra("NewNumber");
				reg_mobile.setText(MobileNumber);
				// The state list lives in ReportingForm's static list, and all three static lists
				// are emptied so entries from an earlier screen do not show up in these spinners.
				ReportingForm.mSpinneReason.clear();
				mSpinneParliamentary.clear();
				mSpinneAssembly.clear();

				prefs = getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE);
				// Only these five codes set strLanguage (en→1, hin→2, urd→3, ben→4, tel→5), and
				// any other saved value leaves it unset for the URLs.
				language = prefs.getString("Language", language);
				if (language.equals("en")) {
					strLanguage = "1";
				} else if (language.equals("hin")) {
					strLanguage = "2";
				} else if (language.equals("urd")) {
					strLanguage = "3";
				} else if (language.equals("ben")) {
					strLanguage = "4";
				} else if (language.equals("tel")) {
					strLanguage = "5";
				}

				// Without a connection the state list is never requested and the spinners stay
				// empty; nothing retries later.
				if (CommonUtilities.isConnectionAvailable(getApplicationContext())) {
					getSpinnerStateUT();
				} else {
					CommonUtilities.ShowToastMessage(RegistrationActivity.this, getResources().getString(R.string.internet_connection));
				}

				// A state selection refetches the parliamentary list for that state and drops both
				// lower lists, so ids and entries from the previous state cannot be combined with
				// the new one.
				spinner_StateUT
						.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

							@Override
							public void onItemSelected(AdapterView<?> arg0, View v,
									int pos, long arg3) {
								try {
									// txtView holds the label of the row the state adapter
									// inflated most recently; the fetch runs only when that label
									// equals the name at pos, case-insensitively and after
									// trimming.
									if (txtView.getText().toString().trim()
											.equalsIgnoreCase(ReportingForm.mSpinneReason.get(pos).get("stateName"))) {
										// If pos is out of range or a key is missing, the catch
										// below only logs, and State_ID keeps its earlier value.
										State_ID = ReportingForm.mSpinneReason.get(pos).get("stateID").toString();
										mSpinneParliamentary.clear();
										mSpinneAssembly.clear();
										getSpinnerParlimentary();
									}
								} catch (Exception ex) {
									ex.printStackTrace();
									Log.i("Error", "" + ex);
								}
							}

							@Override
							public void onNothingSelected(AdapterView<?> arg0) {

							}
						});

				// A parliamentary selection stores its pcid and refetches assemblies for it,
				// clearing the previous assembly entries first.
				spinner_parliamentary
						.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

							@Override
							public void onItemSelected(AdapterView<?> arg0, View v,
									int pos, long arg3) {
								try {
									if (txtViewPC.getText().toString().trim()
											.equalsIgnoreCase(mSpinneParliamentary.get(pos).get("pcName"))) {
										Parliamentary_ID = mSpinneParliamentary.get(pos).get("pcid").toString();
										mSpinneAssembly.clear();
										getSpinnerAssembly();
									}
								} catch (Exception ex) {
									ex.printStackTrace();
									Log.i("Error", "" + ex);
								}
							}

							@Override
							public void onNothingSelected(AdapterView<?> arg0) {
							}
						});

				// The assembly selection ends the chain: it only stores assemblyId and starts no
				// request.
				spinner_Assembly
						.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

							@Override
							public void onItemSelected(AdapterView<?> arg0, View v,
									int pos, long arg3) {

								try {
									if (txtViewAssembly.getText().toString().trim()
											.equalsIgnoreCase(mSpinneAssembly.get(pos).get("assemblyName"))) {
										Assembly_ID = mSpinneAssembly.get(pos).get("assemblyId").toString();
									}
								} catch (Exception ex) {
									ex.printStackTrace();
									Log.i("Error", "" + ex);
								}
							}

							@Override
							public void onNothingSelected(AdapterView<?> arg0) {
							}
						});

				// Register does not call registerUser; it hands the collected values to
				// RegistrationSecondPage, which receives the trimmed password.
				register = (Button) findViewById(R.id.register);
				register.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (Validate()) {
							// Validate has already required all three ids to be non-empty and not
							// the text "null", so this check passes whenever Validate did.
							if ((State_ID != null && !State_ID.isEmpty() && !State_ID
									.equals("null"))
									|| (Parliamentary_ID != null
											&& !Parliamentary_ID.isEmpty() && !Parliamentary_ID
												.equals("null"))
									|| (Assembly_ID != null
											&& !Assembly_ID.isEmpty() && !Assembly_ID
												.equals("null"))) {
								String UserName = reg_name.getText().toString().trim();
								String UserMobile = reg_mobile.getText().toString().trim();
								String Email = reg_email_address.getText().toString().trim();
								String Password = reg_password.getText().toString().trim();
								
								Intent i = new Intent(getApplicationContext(), RegistrationSecondPage.class);
								i.putExtra("State", State_ID);
								i.putExtra("Parliamentary", Parliamentary_ID);
								i.putExtra("Assembly", Assembly_ID);
								i.putExtra("name", UserName);
								i.putExtra("password", Password);
								i.putExtra("mobile", UserMobile);
								i.putExtra("email", Email);
								startActivity(i);
							}
						}
					}
				});
			}

			/**
			 * Asks for a mobile number; submit sends an OTP to it, while cancel returns to
			 * LoginActivity with CLEAR_TOP and NEW_TASK and leaves this dialog open.
			 */
			private void dialogVerfityPassword() {
				dialog_att = new Dialog(this);
				dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog_att.setContentView(R.layout.verification_number_box);
				dialog_att.setCancelable(false);

				Button survey = (Button) dialog_att.findViewById(R.id.btnisNotVoter);
				Button cancel = (Button) dialog_att.findViewById(R.id.btnisCancel);

				final EditText edt_Mobile = (EditText) dialog_att
						.findViewById(R.id.edtMobileNo);

				cancel.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Intent i1 = new Intent(getApplicationContext(),LoginActivity.class);
						i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						i1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(i1);
					}
				});

				survey.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// A blank field only shows an error, and the dialog stays open because it
						// is not cancelable.
						if (edt_Mobile.length() > 0) {
							MobileNumber = edt_Mobile.getText().toString();
							// SendOtpForUser reads the MobileNumber field, so it must be assigned
							// before this call.
							SendOtpForUser();
							dialog_att.cancel();
						} else {
							edt_Mobile.setError("Enter Mobile No");
						}
					}
				});
				dialog_att.show();

			}

			/**
			 * Posts the current MobileNumber as UserName with every other field empty, shows
			 * progress, and on the reply either shows a message dialog that leads to OTP entry or
			 * login, or toasts the server message.
			 */
			private void SendOtpForUser() {
				String url = "https://api.registry.example/api/Admin/" + AppConstants.SENDOTP;

				// This JSONObject is the request body; a JSONException here only logs, and the
				// object is still sent with whatever keys were added.
				JSONObject postDataParams = new JSONObject();
				try {

					postDataParams.put("SeqId", "0");
					postDataParams.put("Name", "");
					postDataParams.put("UserName", MobileNumber);
					postDataParams.put("Password", "");
					postDataParams.put("OldPassword", "");
					postDataParams.put("OTP", "");
					postDataParams.put("EmailAddress", "");
					postDataParams.put("DeviceId", "");
					postDataParams.put("DeviceType", "");
					postDataParams.put("MobileNo", "");
					postDataParams.put("SecretKey", "");
					postDataParams.put("TypeId", "");
					postDataParams.put("StateId", "");
					postDataParams.put("AssemblyId", "");
					postDataParams.put("PCID", "");

					Log.d("postdataparams-->", "-->" + postDataParams);

				} catch (JSONException e) {
					e.printStackTrace();
				}

				JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, postDataParams,
								new Response.Listener<JSONObject>() {
									@Override
									public void onResponse(JSONObject response) {
										pDialog.hide();
										// Status "100" means the code was issued: objresult is
										// kept as OTPCode and strBack "0" makes the dialog's OK
										// button open OTP entry. Status "-100" sets strBack "1",
										// which sends the user to login. Any other status only
										// toasts the message.
										if (response.optString("status").equalsIgnoreCase("100")) {
											OTPCode = response.optString("objresult");
											strBack = "0";
											strMassege = "Your passowrd has been sent to your mobile number";
											dialogDisplay();

										} else if (response.optString("status").equalsIgnoreCase("-100")) {

											strBack = "1";
											strMassege = "Your mobile number is invalid please try again.";
											dialogDisplay();
										}

										else {
											Toast.makeText(RegistrationActivity.this,
															response.optString("message"),
															Toast.LENGTH_SHORT).show();
										}
									}

								}, new Response.ErrorListener() {

									@Override
									public void onErrorResponse(VolleyError error) {

										pDialog.hide();
										Toast.makeText(RegistrationActivity.this,
												"Authentication Failed !!! " + error.toString(), Toast.LENGTH_LONG).show();
										Log.d("login",
												"Authentication Failed ====>"
														+ error.toString());
									}
								}) {
							// Returns an empty map; the body comes from the JSON object passed to
							// the constructor.
							@Override
							protected Map<String, String> getParams() {
								Map<String, String> params = new HashMap<String, String>();
								return params;
							}
						};

				RetryPolicy policy = new DefaultRetryPolicy(
						MY_SOCKET_TIMEOUT_MS, 1, 1.0f);
				jsonObjectRequest.setRetryPolicy(policy);
				// The progress dialog is created and shown before the request is queued, so the
				// callbacks above always have a dialog to hide.
				pDialog = new ProgressDialog(RegistrationActivity.this);
				pDialog.setMessage(getResources().getString(R.string.loading));
				pDialog.show();
				// A new request queue is created for this one request.
				Volley.newRequestQueue(this).add(jsonObjectRequest);
			}

			/**
			 * Loads the state list (TypeId=9, FilterId=0) into ReportingForm.mSpinneReason and
			 * attaches a new adapter; unlike the other fetches it shows no progress dialog, so its
			 * callbacks must not touch pDialog.
			 */
			public void getSpinnerStateUT() {

				ReportingForm.mSpinneReason.clear();
				String url = "https://api.registry.example/api/Admin/GetMasters?FilterId=0&TypeId=9&UserID="
						+ strLanguage;

				// Creating volley request obj
				JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
						url, null, new Response.Listener<JSONObject>() {
							@Override
							public void onResponse(JSONObject response) {
								Log.v("Response======!", "" + response);
								// Success is judged by the "message" text alone, compared
								// case-insensitively; any other message is toasted and the spinner
								// keeps its old adapter.
								if (response.optString("message").equalsIgnoreCase("Success")) {
									try {
										// States arrive under objresult.state; each becomes a map
										// with stateID and stateName, in server order, which sets
										// the spinner positions the listener indexes by.
										JSONArray info = response.getJSONObject("objresult").getJSONArray("state");
										Log.d("stateID", info.toString());

										for (int i = 0; i < info.length(); i++) {
											JSONObject mObj = info.getJSONObject(i);

											HashMap<String, String> mMap = new HashMap<String, String>();
											mMap.put("stateID",mObj.getString("stateID"));
											mMap.put("stateName",mObj.getString("stateName"));

											ReportingForm.mSpinneReason.add(mMap);
											Log.d("stateID", mObj.getString("stateID"));
											Log.d("stateName", mObj.getString("stateName"));
										}
										// Setting a new adapter makes the spinner select position
										// 0, which fires the state listener and so starts the
										// parliamentary fetch for the first state.
										MyAdapterGetCategory adapter_spinner = new MyAdapterGetCategory(ReportingForm.mSpinneReason);
										adapter_spinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
										spinner_StateUT.setAdapter(adapter_spinner);

									} catch (JSONException e) {

										e.printStackTrace();
									}

								}

								else {
									Toast.makeText(RegistrationActivity.this,
												response.optString("message"),
												Toast.LENGTH_SHORT).show();
								}
							}

						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								// A network error shows the same connection message as having no
								// connection at all.
								CommonUtilities.ShowToastMessage(RegistrationActivity.this, getResources().getString(R.string.internet_connection));
							}
				});
				RetryPolicy policy = new DefaultRetryPolicy(
						MY_SOCKET_TIMEOUT_MS, 1, 1.0f);
				jsonObjReq.setRetryPolicy(policy);
				Volley.newRequestQueue(this).add(jsonObjReq);

			}

			/**
			 * Loads parliamentary entries for State_ID (TypeId=11); for example State_ID "7" with
			 * language "en" gives FilterId=7&TypeId=11&UserID=1.
			 */
			public void getSpinnerParlimentary() {
				mSpinneParliamentary.clear();
				String url = "https://api.registry.example/api/Admin/GetMasters?FilterId=" + State_ID + "&TypeId=11&UserID="
				+ strLanguage;

				// Creating volley request obj
				JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
						url, null, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						Log.v("Response======!", "" + response);

						// The dialog is hidden before parsing so it closes on both branches below.
						pDialog.hide();
						if (response.optString("message").equalsIgnoreCase("Success")) {
							try {
								// This response also keeps its rows under the "state" key, but
								// reads pcid and pcName from each row.
								JSONArray info = response.getJSONObject("objresult").getJSONArray("state");
								Log.d("pcid", info.toString());

								for (int i = 0; i < info.length(); i++) {
									JSONObject mObj = info.getJSONObject(i);

									HashMap<String, String> mMap = new HashMap<String, String>();
									mMap.put("pcid", mObj.getString("pcid"));
									mMap.put("pcName", mObj.getString("pcName"));

									mSpinneParliamentary.add(mMap);
									Log.d("pcid", mObj.getString("pcid"));
									Log.d("pcName", mObj.getString("pcName"));
								}
								MyAdapterParlimentary adapter_spinner_parliment = new MyAdapterParlimentary(mSpinneParliamentary);
								adapter_spinner_parliment.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

								spinner_parliamentary.setAdapter(adapter_spinner_parliment);

							} catch (JSONException e) {
								// JSON error
								e.printStackTrace();
							}

						}

						else {
							// On a non-success message the spinner still gets an adapter over the
							// list cleared at the start of this method, so entries for the
							// previous state disappear.
							MyAdapterParlimentary adapter_spinner_parliment = new MyAdapterParlimentary(
									mSpinneParliamentary);
							adapter_spinner_parliment
									.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

							spinner_parliamentary.setAdapter(adapter_spinner_parliment);
							Toast.makeText(RegistrationActivity.this, response.optString("message"),
									Toast.LENGTH_SHORT).show();
						}
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						pDialog.hide();
						CommonUtilities.ShowToastMessage(RegistrationActivity.this, getResources().getString(R.string.internet_connection));
					}
				});
				// Same five-minute timeout and single retry as the other requests.
				RetryPolicy policy = new DefaultRetryPolicy(
						MY_SOCKET_TIMEOUT_MS, 1, 1.0f);
				jsonObjReq.setRetryPolicy(policy);
				pDialog = new ProgressDialog(RegistrationActivity.this);
				pDialog.setMessage(getResources().getString(R.string.loading));
				pDialog.show();
				// Adding request to request queue
				Volley.newRequestQueue(this).add(jsonObjReq);

			}

			/**
			 * Loads assemblies for Parliamentary_ID (TypeId=10), following the same pattern as
			 * getSpinnerParlimentary, with rows read from assemblyId and assemblyName.
			 */
			public void getSpinnerAssembly() {
				mSpinneAssembly.clear();
				String url = "https://api.registry.example/api/Admin/GetMasters?FilterId=" + Parliamentary_ID
						+ "&TypeId=10&UserID=" + strLanguage;

				// Creating volley request obj
				JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
						url, null, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						Log.v("Response======!", "" + response);

						pDialog.hide();
						if (response.optString("message").equalsIgnoreCase("Success")) {
							try {
								// As with the other levels, the rows sit under objresult.state.
								JSONArray info = response.getJSONObject("objresult").getJSONArray("state");
								Log.d("assemblyId", info.toString());

								for (int i = 0; i < info.length(); i++) {
									JSONObject mObj = info.getJSONObject(i);
									HashMap<String, String> mMap = new HashMap<String, String>();
									mMap.put("assemblyId",mObj.getString("assemblyId"));
									mMap.put("assemblyName",mObj.getString("assemblyName"));

									mSpinneAssembly.add(mMap);
									Log.d("assemblyId", mObj.getString("assemblyId"));
									Log.d("assemblyName", mObj.getString("assemblyName"));
								}

								MyAdapterAssembly adapter_spinner_assembly = new MyAdapterAssembly(
										mSpinneAssembly);
								adapter_spinner_assembly
										.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

								spinner_Assembly
										.setAdapter(adapter_spinner_assembly);

							} catch (JSONException e) {
								// JSON error
								e.printStackTrace();
							}

						} else {
							// A non-success message leaves the assembly spinner bound to the
							// emptied list, so no stale assembly can be picked.
							MyAdapterAssembly adapter_spinner_assembly = new MyAdapterAssembly(
									mSpinneAssembly);
							adapter_spinner_assembly
									.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

							spinner_Assembly
									.setAdapter(adapter_spinner_assembly);

							Toast.makeText(RegistrationActivity.this,
									response.optString("message"),
									Toast.LENGTH_SHORT).show();
						}
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						pDialog.hide();
						CommonUtilities.ShowToastMessage(RegistrationActivity.this, getResources().getString(R.string.internet_connection));
					}
				});
				RetryPolicy policy = new DefaultRetryPolicy(
						MY_SOCKET_TIMEOUT_MS, 1, 1.0f);
				jsonObjReq.setRetryPolicy(policy);
				pDialog = new ProgressDialog(RegistrationActivity.this);
				pDialog.setMessage(getResources().getString(R.string.loading));
				pDialog.show();
				// Adding request to request queue
				Volley.newRequestQueue(this).add(jsonObjReq);

			}

			/**
			 * Checks fields in a fixed order and stops at the first failure, showing an inline
			 * error or a toast and returning false; it returns true only when every check passes.
			 */
			private boolean Validate() {
				boolean check = false;
				if (reg_name.getText().length() == 0) {
					reg_name.setError(getResources().getString(R.string.enter_full_name));
				} else if (reg_password.getText().length() == 0) {
					reg_password.setError(getResources().getString(R.string.enter_password));
				} else if (!reg_cnfrm_password.getText().toString().equals(reg_password.getText().toString())) {
					// The comparison uses the raw text, so "abc " and "abc" count as different
					// even though the trimmed password is what gets forwarded.
					reg_cnfrm_password.setError(getResources().getString(R.string.enter_password_same));
				} 
				else if (reg_mobile.getText().length() < 9) {
					// Only a minimum length is checked: 8 characters fail and 9 pass, with no
					// upper limit or digit check.
					reg_mobile.setError("Invalid Mobile number");
				} 
				else if (State_ID == null || State_ID.isEmpty()|| State_ID.equals("null")) {
					Toast.makeText(getApplicationContext(),getResources().getString(R.string.select_state),Toast.LENGTH_LONG).show();
				}
				else if (Parliamentary_ID == null || Parliamentary_ID.isEmpty()|| Parliamentary_ID.equals("null")) {
					Toast.makeText(getApplicationContext(),getResources().getString(R.string.select_parliamentary),Toast.LENGTH_LONG).show();
				}
				else if (Assembly_ID == null || Assembly_ID.isEmpty()|| Assembly_ID.equals("null")) {
					Toast.makeText(getApplicationContext(),getResources().getString(R.string.select_assembly),Toast.LENGTH_LONG).show();
				} 
				else {
					check = true;
				}
				return check;
			}

			/**
			 * Posts the form and the three ids as JSON with typeId "11"; on success it opens
			 * MainDashboard, finishes this activity and saves the returned seqId.
			 */
			private void registerUser() {

				final String name = reg_name.getText().toString().trim();
				final String mobile = reg_mobile.getText().toString().trim();
				final String email = reg_email_address.getText().toString().trim();
				final String password = reg_password.getText().toString().trim();

				// The endpoint path comes from AppConstants.REGISTER appended to the Admin base
				// URL.
				String url = "https://api.registry.example/api/Admin/" + AppConstants.REGISTER;

				JSONObject postDataParams = new JSONObject();
				try {

					postDataParams.put("seqId", "0");
					postDataParams.put("name", name);
					postDataParams.put("userName", "");
					postDataParams.put("password", password);
					postDataParams.put("oldPassword", "");
					postDataParams.put("emailAddress", email);
					postDataParams.put("deviceId", "");
					postDataParams.put("deviceType", "");
					postDataParams.put("mobileNo", mobile);
					postDataParams.put("secretKey", "");
					postDataParams.put("typeId", "11");
					postDataParams.put("stateId", State_ID);
					postDataParams.put("assemblyId", Assembly_ID);
					postDataParams.put("pcId", Parliamentary_ID);

				} catch (JSONException e) {
					e.printStackTrace();
				}

				JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
						Request.Method.POST, url, postDataParams,
						new Response.Listener<JSONObject>() {
							@Override
							public void onResponse(JSONObject response) {

								pDialog.hide();
								Log.v("Response=======!", "" + response);
								// The intent is built before the status check but started only on
								// success.
								Intent intent = new Intent(
										RegistrationActivity.this,
										MainDashboard.class);
								if (response.optString("message")
										.equalsIgnoreCase("Success")) {
									try {

										JSONObject jsonObject = response
												.getJSONObject("objresult");
										Log.d("objresult",
												jsonObject.toString());
										Log.d("seqno",
												jsonObject.optString("seqId"));
										Log.d("emailaddress", jsonObject
												.optString("emailAddress"));
										Log.d("fullname",
												jsonObject.optString("name"));

										// finish only schedules the activity's teardown, so the
										// preference write and toast below still run in this
										// callback.
										startActivity(intent);
										finish();

										seqno = jsonObject.optString("seqId");
										// seqId is saved under key "seq_Id" in the "seqId"
										// preferences file; commit writes synchronously before
										// returning.
										SharedPreferences sp_status_id = getSharedPreferences("seqId", 0);
										SharedPreferences.Editor editor1 = sp_status_id.edit();
										editor1.putString("seq_Id", seqno);
										editor1.commit();
										Log.d("seqno=>", "" + seqno);
									} catch (JSONException e) {
										// JSON error
										e.printStackTrace();
									}

									Toast.makeText(RegistrationActivity.this,
											"Registration Successful",
											Toast.LENGTH_SHORT).show();

								}

								else {
									Toast.makeText(
											RegistrationActivity.this,
											response.optString("message"),
											Toast.LENGTH_SHORT).show();
								}
							}

						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {

								pDialog.hide();
								Toast.makeText(RegistrationActivity.this,
										"Authentication Failed !!! " + error.toString(), Toast.LENGTH_LONG).show();
								Log.d("login",
										"Authentication Failed ====>"
												+ error.toString());
							}
						}) {

					// Mirrors the JSON fields but sends deviceId and deviceType as "0" and also
					// includes a Content-Type entry; the request body is the JSON object given to
					// the constructor.
					@Override
					protected Map<String, String> getParams() {

						Map<String, String> params = new HashMap<String, String>();
						params.put("Content-Type",
								"application/json; charset=utf-8");
						params.put("name", name);
						params.put("userName", "");
						params.put("password", password);
						params.put("emailAddress", email);
						params.put("deviceId", "0");
						params.put("deviceType", "0");
						params.put("mobileNo", mobile);
						params.put("typeId", "11");
						params.put("stateId", State_ID);
						params.put("assemblyId", Assembly_ID);
						params.put("pcId", Parliamentary_ID);
						return params;
					}

				};

				RetryPolicy policy = new DefaultRetryPolicy(
						MY_SOCKET_TIMEOUT_MS, 1, 1.0f);
				jsonObjectRequest.setRetryPolicy(policy);
				pDialog = new ProgressDialog(RegistrationActivity.this);
				pDialog.setMessage(getResources().getString(R.string.loading));
				pDialog.show();
				Volley.newRequestQueue(this).add(jsonObjectRequest);

			}

			/**
			 * Read-only spinner adapter over the state maps that shows each stateName; its row
			 * view is also how the state listener learns the visible label.
			 */
			private class MyAdapterGetCategory implements SpinnerAdapter {

				ArrayList<HashMap<String, String>> data;

				public MyAdapterGetCategory(
						ArrayList<HashMap<String, String>> data) {
					super();
					this.data = data;
				}

				@Override
				public int getCount() {
					return data.size();
				}

				@Override
				public Object getItem(int position) {
					return data.get(position);
				}

				@Override
				public long getItemId(int position) {
					return position;
				}

				/**
				 * Returns a layout id as the view type, while getViewTypeCount declares one type.
				 */
				@Override
				public int getItemViewType(int position) {
					return android.R.layout.simple_spinner_dropdown_item;
				}

				/**
				 * Inflates a new row on each call without reusing convertView, and stores its
				 * label in txtView so the state listener can compare it with the selected name.
				 */
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					View v = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
							.inflate(R.layout.spinner_radio, null);
					txtView = (TextView) v.findViewById(R.id.txtBusiness);

					try {
						// A missing stateName is swallowed and the row keeps the layout's default
						// text.
						txtView.setText(data.get(position).get("stateName").toString());
					} catch (Exception e) {
					}

					return v;
				}

				@Override
				public int getViewTypeCount() {
					return 1;
				}

				@Override
				public boolean hasStableIds() {
					return false;
				}

				/**
				 * Always reports non-empty, even when getCount is 0.
				 */
				@Override
				public boolean isEmpty() {
					return false;
				}

				/**
				 * Observer registration does nothing, so the spinner learns of new data only when
				 * a new adapter is set, which is why each fetch builds a fresh adapter.
				 */
				@Override
				public void registerDataSetObserver(DataSetObserver observer) {

				}

				@Override
				public void unregisterDataSetObserver(DataSetObserver observer) {

				}

				@Override
				public View getDropDownView(int position, View convertView,
						ViewGroup parent) {
					return getView(position, convertView, parent);

				}

				/**
				 * Has no effect; drop-down rows come from getDropDownView, which reuses getView.
				 */
				public void setDropDownViewResource(
						int simpleSpinnerDropdownItem) {

				}

			}

			/**
			 * Same pattern as the state adapter for parliamentary maps, showing pcName and writing
			 * its label into txtViewPC.
			 */
			private class MyAdapterParlimentary implements SpinnerAdapter {

				ArrayList<HashMap<String, String>> data;

				public MyAdapterParlimentary(
						ArrayList<HashMap<String, String>> data) {
					super();
					this.data = data;
				}

				@Override
				public int getCount() {
					return data.size();
				}

				@Override
				public Object getItem(int position) {
					return data.get(position);
				}

				@Override
				public long getItemId(int position) {
					return position;
				}

				@Override
				public int getItemViewType(int position) {
					return android.R.layout.simple_spinner_dropdown_item;
				}

				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					View v = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
							.inflate(R.layout.spinner_radio, null);
					// The parliamentary listener compares the selected pcName with this field.
					txtViewPC = (TextView) v.findViewById(R.id.txtBusiness);

					try {
						txtViewPC.setText(data.get(position).get("pcName").toString());
					} catch (Exception e) {
					}

					return v;
				}

				@Override
				public int getViewTypeCount() {
					return 1;
				}

				@Override
				public boolean hasStableIds() {
					return false;
				}

				@Override
				public boolean isEmpty() {
					return false;
				}

				@Override
				public void registerDataSetObserver(DataSetObserver observer) {
				}

				@Override
				public void unregisterDataSetObserver(DataSetObserver observer) {
				}

				@Override
				public View getDropDownView(int position, View convertView,
						ViewGroup parent) {
					return getView(position, convertView, parent);
				}

				public void setDropDownViewResource(int simpleSpinnerDropdownItem) {

				}
			}

			/**
			 * Same pattern for assembly maps, showing assemblyName and writing its label into
			 * txtViewAssembly.
			 */
			private class MyAdapterAssembly implements SpinnerAdapter {

				ArrayList<HashMap<String, String>> data;

				public MyAdapterAssembly(ArrayList<HashMap<String, String>> data) {
					super();
					this.data = data;
				}

				@Override
				public int getCount() {

					return data.size();
				}

				@Override
				public Object getItem(int position) {

					return data.get(position);
				}

				@Override
				public long getItemId(int position) {

					return position;
				}

				@Override
				public int getItemViewType(int position) {

					return android.R.layout.simple_spinner_dropdown_item;
				}

				@Override
				public View getView(int position, View convertView,ViewGroup parent) {

					View v = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
								.inflate(R.layout.spinner_radio, null);
					// The assembly listener reads this field to decide whether to store
					// assemblyId.
					txtViewAssembly = (TextView) v.findViewById(R.id.txtBusiness);

					try {
						txtViewAssembly.setText(data.get(position).get("assemblyName").toString());
					} catch (Exception e) {
					}

					return v;
				}

				@Override
				public int getViewTypeCount() {

					return 1;
				}

				@Override
				public boolean hasStableIds() {

					return false;
				}

				@Override
				public boolean isEmpty() {

					return false;
				}

				@Override
				public void registerDataSetObserver(DataSetObserver observer) {

				}

				@Override
				public void unregisterDataSetObserver(DataSetObserver observer) {

				}

				@Override
				public View getDropDownView(int position, View convertView,
						ViewGroup parent) {

					return getView(position, convertView, parent);
				}

				public void setDropDownViewResource(int simpleSpinnerDropdownItem) {

		  }
		 }

		/**
		 * Shows strMassege in a non-cancelable dialog whose OK action depends on strBack, so both
		 * fields must be set before calling it, as SendOtpForUser does.
		 */
		private void dialogDisplay() {

			dialog_att_mgs = new Dialog(this);
			dialog_att_mgs.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_att_mgs.setContentView(R.layout.custom_dailog_display_exit);
			dialog_att_mgs.setCancelable(false);

			Button survey = (Button) dialog_att_mgs
					.findViewById(R.id.btnisOk);

			final TextView massege = (TextView) dialog_att_mgs
					.findViewById(R.id.txtMassege);

			massege.setText(strMassege);

			survey.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// "0" leads to OTP entry and "1" to LoginActivity; with any other value OK
					// does nothing and the dialog stays open.
					if (strBack.equals("0")) {
						dialogVerifyOtpPassword();
						dialog_att_mgs.cancel();
					} else if (strBack.equals("1")) {

						// CLEAR_TOP and NEW_TASK bring LoginActivity forward and remove activities
						// above it when it is already in the stack.
						Intent i1 = new Intent(getApplicationContext(),LoginActivity.class);
						i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						i1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(i1);
						dialog_att_mgs.cancel();
					}
				}
			});
			dialog_att_mgs.show();

		}

		/**
		 * Fixed busy-server message whose OK button only closes the dialog.
		 */
		private void dialogDisplayTempPopup() {
			dialog_att_mgs = new Dialog(this);
			dialog_att_mgs.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_att_mgs.setContentView(R.layout.custom_dailog_display_exit);
			dialog_att_mgs.setCancelable(false);

			Button survey = (Button) dialog_att_mgs.findViewById(R.id.btnisOk);

			final TextView massege = (TextView) dialog_att_mgs.findViewById(R.id.txtMassege);

			massege.setText("Due to heavy traffic, we are unable to process your request.Sorry for the inconvenience.\nPlease try after some time.");
			survey.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog_att_mgs.cancel();
				}
			});
			dialog_att_mgs.show();
		}

		/**
		 * Asks for the OTP and checks it locally against OTPCode, so it must run after
		 * SendOtpForUser has stored a code.
		 */
		private void dialogVerifyOtpPassword() {
			dialog_att = new Dialog(this);
			dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_att.setContentView(R.layout.custom_otp_password_box);
			dialog_att.setCancelable(false);
	
			Button survey = (Button) dialog_att.findViewById(R.id.btnisNotVoter);
			final EditText edt_OTP = (EditText) dialog_att.findViewById(R.id.edtMobileNo);
	
			survey.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (edt_OTP.length() > 0) {
						VerifyOTP = edt_OTP.getText().toString();
						// The match ignores case, so "ab12" matches "AB12".
						if (OTPCode.equalsIgnoreCase(VerifyOTP)) {
							dialog_att.cancel();
							reg_mobile.setText(MobileNumber);
							// Once verified, the mobile field is filled with the number the code
							// was sent to and made non-focusable so it cannot be edited.
							reg_mobile.setFocusable(false);
							reg_mobile.setFocusableInTouchMode(false);
						} else {
							edt_OTP.setError("Invalid OTP,Please try again");
						}
					} else {
						edt_OTP.setError("Enter OTP");
					}
				}
			});
			dialog_att.show();
	}
}
