/*
 * Loads a per-user team report into a ListView and lets the user act on a row. onCreate reads the
 * stored user id, then getcount posts a Volley request, fills the static mComplaintsList with one
 * map per returned entry and attaches a ListViewAdapter that reads that list directly. Tapping a
 * row copies its name and mobile number into fields and opens a dialog. Its call button goes
 * through askForCallingPermission before dialling, while accept and reject set StatusID and call
 * getcountAcceptReject, which posts a status update and relaunches this activity so the list is
 * fetched again.
 */
package com.jalbeto.jalbeto;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.iitsw.memory.cache.ImageLoader;
import com.norratec.utils.CommonUtilities;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamActivityList extends Activity{
     ListView listArticles;
     /**
      * Static, so the list outlives any one instance and is shared with the adapter, which indexes
      * it by row position; getcount and getcountAcceptReject both clear it before sending their
      * requests.
      */
     public static ArrayList<HashMap<String, String>> mComplaintsList = new ArrayList<HashMap<String, String>>();
    /**
     * Each new ListViewAdapter appends the whole of mComplaintsList here; nothing in this class
     * clears it.
     */
    public static ArrayList<HashMap<String, String>> mComplaintsListFilter = new ArrayList<HashMap<String, String>>();
    /**
     * Created anew by each request method just before queueing, and hidden by that request's
     * callbacks.
     */
    private ProgressDialog pDialog;
    int count;

    /**
     * Per-attempt timeout in milliseconds (300000 ms, five minutes) handed to each request's
     * DefaultRetryPolicy.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 300000;

    ListViewAdapter adapter;
    EditText editsearch;

    String CompCategory,CompDetails,CompLocation,CompName,CompEmail,CompStatus,CompPhoneNo,ImageURl,StreetID,AssemblyID;
    /**
     * telePhone and nameTeam hold the last tapped row's values; dialogDisplay and
     * askForCallingPermission read them.
     */
    String UserPermission,UserID,telePhone,nameTeam,teamUserID;
    /**
     * StatusID is set to "1" or "0" by the dialog buttons and sent as the Status query value.
     */
    String checkStatus,StatusID;

    Dialog dialog_att;


    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // setStatusBarColor exists only from API 21, and the draws-system-bar-backgrounds flag is
        // needed for the window to paint the status bar colour itself.
        if (android.os.Build.VERSION.SDK_INT >= 21) {

            Window window = this.getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#A52A2A"));
        }

        listArticles = (ListView) findViewById(R.id.listviewArticle);

        // The id comes from the "seqId" preferences file, falling back to "0" when nothing was
        // saved; getcount appends it to its request.
        UserID = TeamActivityList.this.getSharedPreferences("seqId",Context.MODE_PRIVATE).getString("seq_Id","0");
        AssemblyID = TeamActivityList.this.getSharedPreferences("assemblyId",Context.MODE_PRIVATE).getString("assembly_Id","0");

        // Starts the asynchronous fetch; the list view has no adapter until the response arrives.
        getcount();

        listArticles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
               
                    // position indexes mComplaintsList directly, which holds because the adapter
                    // shows that list in order and no header rows are added.
                    telePhone = mComplaintsList.get(position).get("mobileno");
                    nameTeam = mComplaintsList.get(position).get("name");


                // The dialog reads nameTeam and telePhone, so they must be set before it opens.
                dialogDisplay();


            }
        });

        
        // getcount has just cleared the list and Volley delivers its response later on the main
        // thread, so this reads the size before any rows are added.
        count = mComplaintsList.size();
        
      

    }
    /**
     * Builds a fresh untitled dialog from the custom team layout on each tap.
     */
    private void dialogDisplay() {
        dialog_att = new Dialog(this);
        dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_att.setContentView(R.layout.custom_dailog_box_team);
        Button is_survey = (Button) dialog_att.findViewById(R.id.btnisVoters);
        Button survey = (Button) dialog_att.findViewById(R.id.btnisNotVoter);
        Button call = (Button) dialog_att.findViewById(R.id.btnCalling);
        // Accept and reject are hidden, so of the three buttons only the call button is visible;
        // their labels and listeners are still set below.
        is_survey.setVisibility(View.GONE);
        survey.setVisibility(View.GONE);

        is_survey.setText("Accept : "+nameTeam);
        survey.setText("Reject : "+nameTeam);
        call.setText("Call : "+telePhone);

        is_survey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    dialog_att.cancel();
                    // Status "1" is sent for accept; the dialog is cancelled first so it is gone
                    // before the progress dialog appears.
                    StatusID = "1";
                    getcountAcceptReject();

            }
        });

        survey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog_att.cancel();
                // Status "0" is sent for reject.
                StatusID = "0";
                getcountAcceptReject();
            }
        });
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog_att.cancel();
                {
                    // Dialling happens only when CALL_PHONE is already held or the device is below
                    // API 23; otherwise this call only asks for the permission.
                    askForCallingPermission();
                }

            }
        });
        dialog_att.show();
    }
    /**
     * From API 23 CALL_PHONE is a runtime permission, so it is checked first; below that the
     * install-time grant lets the call start at once. Request code 1 ties every request here to
     * onRequestPermissionsResult.
     */
    @SuppressLint("NewApi")
    public void askForCallingPermission(){

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {

                // Should we show an explanation?
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.CALL_PHONE)) {

                    // Show an expanation to the user *asynchronously* -- don't block
                    // this thread waiting for the user's response! After the user
                    // sees the explanation, try again to request the permission.

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    // Shown when the user has already refused once; the OK button has no listener
                    // of its own, so the dismiss listener drives the next step.
                    builder.setTitle("Permission access needed");
                    builder.setPositiveButton(android.R.string.ok, null);
                    builder.setMessage("Please Allow Call access");

                    builder.setOnDismissListener(new DialogInterface.OnDismissListener() {

                        @TargetApi(Build.VERSION_CODES.M)
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Asks again once the explanation closes by any means, using the same
                            // request code 1.
                            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                        }
                    });

                    builder.show();

                } else {

                    // No explanation needed, we can request the permission.

                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE},
                            1);
                }
            }else {

                // ACTION_CALL dials immediately without a confirmation screen, which is why
                // CALL_PHONE is required; the tel: URI is built from the tapped row's number.
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + telePhone));
                startActivity(callIntent);

            }
        }else{

            // Below API 23 the permission is granted at install, so the call starts without a
            // check.
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + telePhone));
            startActivity(callIntent);

        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {



                } else {

                }
                return;
            }
        }
    }
    /**
     * Posts the report request for the stored user and rebuilds mComplaintsList from the
     * reportDetails array in the reply. The list is cleared synchronously here, before the request
     * is even queued.
     */
    public void getcount() {

        mComplaintsList.clear();
        // Only UserID varies; the other query values are fixed in the string.
        String url = "https://api.campaign-app.example/api/Admin/GetReportsByType?ReportID=3&AssemblyId=0&Userid="+UserID;
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(
                com.android.volley.Request.Method.POST, url,null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("Response======!", "" + response);
                        // Hides the dialog on every reply, including non-200 statuses, before the
                        // body is examined.
                        pDialog.hide();
                        // optString does not throw when status is absent, so such a reply fails
                        // this test and shows its message toast.
                        if(response.optString("status").equalsIgnoreCase("200")){
                            try {

                                JSONObject objresult = response.getJSONObject("objresult");

                                JSONArray info =objresult.getJSONArray("reportDetails");
                                Log.d("id",info.toString());


                                // getString throws JSONException when any of the seven keys is
                                // missing from an entry; rows added before that entry stay in the
                                // list, but the adapter below is then never set.
                                for (int i = 0; i < info.length(); i++) {
                                    JSONObject mObj = info.getJSONObject(i);
                                    HashMap<String, String> mMap = new HashMap<String, String>();
                                    mMap.put("name", mObj.getString("name"));
                                    mMap.put("mobileno", mObj.getString("mobileno"));
                                    mMap.put("totalactivities",mObj.getString("totalactivities"))  ;
                                    mMap.put("votersmet" , mObj.getString("votersmet"))  ;
                                    mMap.put("jalbeto",mObj.getString("jalbeto"));

                                    mMap.put("appliedvoters",mObj.getString("appliedvoters"));

                                    mMap.put("teamsize" , mObj.getString("teamsize"));
                                    mComplaintsList.add(mMap);

                                    Log.d("name",mObj.getString("name"));
                                    Log.d("mobileno",mObj.getString("mobileno"));
                                    Log.d("totalactivities",mObj.getString("totalactivities"));
                                    Log.d("votersmet",mObj.getString("votersmet"));
                                    Log.d("jalbeto",mObj.getString("jalbeto"));
                                    Log.d("appliedvoters",mObj.getString("appliedvoters"));
                                    Log.d("teamsize",mObj.getString("teamsize"));

                                }
                                // The adapter is built after the loop so its constructor copies
                                // the complete list into mComplaintsListFilter.
                                adapter = new ListViewAdapter(TeamActivityList.this);
                                listArticles.setAdapter(adapter);
                                

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }else{
                            // Non-200 replies show the server's message field.
                            Toast.makeText(getApplicationContext(), response.optString("message"), Toast.LENGTH_SHORT).show();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley errors end here, including a timeout after the single retry.
                        pDialog.hide();
                        CommonUtilities.ShowToastMessage(TeamActivityList.this, getResources().getString(R.string.internet_connection));
                    }
                });

        // One retry with backoff multiplier 1: Volley adds timeout times multiplier to the
        // timeout, so the first attempt waits 300000 ms and the retry 600000 ms.
        RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1f);
        jsonObjReq.setRetryPolicy(policy);

        // The dialog is assigned before the request is queued, because both callbacks call
        // pDialog.hide() and Volley delivers them later on the main thread.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);
        pDialog.show();
        // A new request queue is created on each call.
        Volley.newRequestQueue(this).add(jsonObjReq);

    }
    /**
     * Posts StatusID for teamUserID to the status-update endpoint and on success relaunches this
     * activity. It clears mComplaintsList first, so the shared list is empty until the relaunched
     * activity refetches it.
     */
    public void getcountAcceptReject() {

        mComplaintsList.clear();
        String url = "https://api.campaign-app.example/api/Admin/UpdateUserStatus?Userid="+teamUserID+"&Status="+StatusID;
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(
                com.android.volley.Request.Method.POST, url,null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("Response======!", "" + response);
                        pDialog.hide();
                        if(response.optString("status").equalsIgnoreCase("200")){
                            try {

                                JSONObject objresult = response.getJSONObject("objresult");

                                // The success path needs a userDetails array in objresult; if it
                                // is missing, getJSONArray throws and neither the toast nor the
                                // relaunch happens.
                                JSONArray info =objresult.getJSONArray("userDetails");
                                Log.d("seqId",info.toString());
                                
                                    Toast.makeText(getApplicationContext(),"Success" , Toast.LENGTH_SHORT).show();

                                    // Starting a new TeamActivityList runs onCreate again, which
                                    // calls getcount and reloads the list.
                                    Intent iit = new Intent(getApplicationContext(), TeamActivityList.class);
                                    iit.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    iit.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(iit);


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }else{
                            Toast.makeText(getApplicationContext(), response.optString("message"), Toast.LENGTH_SHORT).show();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.hide();
                        CommonUtilities.ShowToastMessage(TeamActivityList.this, getResources().getString(R.string.internet_connection));
                    }
                });

        RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1f);
        jsonObjReq.setRetryPolicy(policy);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);
        pDialog.show();
        Volley.newRequestQueue(this).add(jsonObjReq);

    }


    @Override
    public void onBackPressed() {
        // finish() runs before the default back handling, which would also finish the activity.
        finish();
        super.onBackPressed();
    }
    /**
     * Adapter over the static mComplaintsList; getCount, getItem and getView read the list at call
     * time, so clearing it elsewhere changes what the next layout pass sees.
     */
    public class ListViewAdapter extends BaseAdapter{
        private final Context ctx;
        private final LayoutInflater inflater;
        public ImageLoader imageLoader;

        public ListViewAdapter(Context con) {

            ctx = con;
            inflater = LayoutInflater.from(ctx);
            System.out.println("size of the arraylist" + mComplaintsList.size());
            imageLoader = new ImageLoader(con.getApplicationContext());

            // Appends rather than replaces: each adapter construction adds every current row
            // again.
            TeamActivityList.mComplaintsListFilter.addAll(TeamActivityList.mComplaintsList);
        }

        @Override
        public int getCount() {
            return TeamActivityList.mComplaintsList.size();
        }

        @Override
        public Object getItem(int position) {
            return TeamActivityList.mComplaintsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            final ViewHolder holder;
            // A row view is inflated, and its child lookups cached in a ViewHolder tag, only when
            // convertView is null; recycled views reuse that holder. Inflating with a null parent
            // means the row root's layout params are not applied.
            if (convertView == null) {
                holder = new ViewHolder();

                convertView = inflater.inflate(R.layout.team_list_display, null);
                holder.comp_id = (TextView) convertView.findViewById(R.id.txt_Team);

                holder.mobile = (TextView) convertView.findViewById(R.id.txt_number);
                holder.date = (TextView) convertView.findViewById(R.id.txt_date);
                holder.team_size = (TextView) convertView.findViewById(R.id.txt_teamsize);
                holder.missing_voter = (TextView) convertView.findViewById(R.id.txt_jalbeto);
                holder.voter_met = (TextView) convertView.findViewById(R.id.txt_votermet);
                holder.voter_id_app = (TextView) convertView.findViewById(R.id.txt_voterapplied);
                holder.image = (ImageView) convertView.findViewById(R.id.image_check);
                
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Every field is set on each bind, so a recycled row never shows values from its
            // previous position.
            holder.comp_id.setText(TeamActivityList.mComplaintsList.get(position).get("name"));

            holder.mobile.setText(TeamActivityList.mComplaintsList.get(position).get("mobileno"));
            holder.date.setText(TeamActivityList.mComplaintsList.get(position).get("totalactivities"));
            holder.missing_voter.setText(TeamActivityList.mComplaintsList.get(position).get("jalbeto"));
            holder.voter_met.setText(TeamActivityList.mComplaintsList.get(position).get("votersmet"));
            holder.voter_id_app.setText(TeamActivityList.mComplaintsList.get(position).get("appliedvoters"));
            holder.team_size.setText(TeamActivityList.mComplaintsList.get(position).get("teamsize"));
            // The check image is hidden on every row.
            holder.image.setVisibility(View.GONE);

            return convertView;
        }
        public class ViewHolder {
            TextView comp_id,mobile,date,team_size,total_house,voter_met,missing_voter,voter_id_app;
            ImageView image;
        }
    }

    /**
     * Shows an alert whose message is the UserPermission field, with no title or buttons added.
     */
    void UserPermission() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(UserPermission);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }
}
