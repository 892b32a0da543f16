/*
 * Lists the articles for the stored user. onCreate sets the title from the saved language, reads
 * the user id from preferences, wires row taps to ArticlesDetailsActivity and calls getcount.
 * getcount posts a Volley request and, on success, rebuilds the static mArticlesList and creates a
 * new ListViewAdapter over it. The adapter and the click handler both read that static list
 * directly, so a tapped position resolves to the entry the row displays.
 */
package com.jalbeto.jalbeto;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.iitsw.memory.cache.ImageLoader;
import com.norratec.utils.CommonUtilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticlesListDisplay extends Activity {

    /**
     * 300000 ms, five minutes per try, passed to the retry policy.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 300000;
    private ProgressDialog pDialog;
    SharedPreferences prefs;
    String strLanguage, language;
    private Locale myLocale;
    ListViewAdapter adapter;
    ListView listArticles;


    /**
     * Static and read by the adapter and the item click handler; each getcount clears and refills
     * it.
     */
    public static ArrayList<HashMap<String, String>> mArticlesList = new ArrayList<HashMap<String, String>>();


    String ArticlesID, ThumbImage;
    String VidoePath, TitleName, Description, Content, Date, UserID, ImageURl, AssemblyID;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ActionBar ab = getActionBar();


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#A52A2A"));
        }
        prefs = getSharedPreferences("CommonPrefs",
                MODE_PRIVATE);

        language = prefs.getString("Language", language);

        // Same five codes as the detail screen but with a home title; any other code leaves
        // strLanguage unset and the title unchanged.
        if (language.equals("en")) {
            strLanguage = "1";

            ab.setTitle("Home");

        } else if (language.equals("hin")) {
            strLanguage = "2";

            ab.setTitle("होम");

        } else if (language.equals("urd")) {
            strLanguage = "3";

            ab.setTitle("گھر");

        } else if (language.equals("ben")) {
            strLanguage = "4";

            ab.setTitle("বাড়ি");

        } else if (language.equals("tel")) {
            strLanguage = "5";
            ab.setTitle("హోమ్");

        }

        listArticles = (ListView) findViewById(R.id.listviewArticle);

        SharedPreferences UserIDSP = getSharedPreferences("seqId", Context.MODE_PRIVATE);
        // Both ids fall back to "0" when nothing has been stored under their keys.
        UserID = UserIDSP.getString("seq_Id", "0");

        SharedPreferences AssemblySP = getSharedPreferences("assemblyId", Context.MODE_PRIVATE);
        AssemblyID = AssemblySP.getString("assembly_Id", "0");

        listArticles.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // The position indexes straight into mArticlesList, because the adapter serves
                // that list in order.
                ArticlesID = mArticlesList.get(position).get("articleID");
                ThumbImage = mArticlesList.get(position).get("thumbPath");
                // Entries built by getcount hold no videoPath key, so this reads null; the detail
                // screen loads its own video path.
                VidoePath = mArticlesList.get(position).get("videoPath");


                // The detail screen drives its fetch from the id alone.
                Intent i = new Intent(getApplicationContext(), ArticlesDetailsActivity.class);
                i.putExtra("articleID", ArticlesID);
                i.putExtra("thumbPath", ThumbImage);
                startActivity(i);


            }
        });


        // Set before getcount so the loading and error strings resolve in the chosen language.
        setLocale(language);


        getcount();

    }

    /**
     * Same as the detail screen: sets the default locale and updates the base resources, printing
     * any failure.
     */
    public void setLocale(String lang) {

        try {
            myLocale = new Locale(lang);
            Locale.setDefault(myLocale);
            android.content.res.Configuration config = new android.content.res.Configuration();
            config.locale = myLocale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Fetches the user's articles with TypeId 2 and sends UserID as both FilterId and UserID. For
     * example, a stored id of 7 asks for FilterId=7 and UserID=7, and with nothing stored both are
     * 0.
     */
    public void getcount() {

        // Cleared before the request is sent, so the list is empty until the response refills it.
        mArticlesList.clear();

        String url = "https://api.backend.example/api/Admin/GetMasters?FilterId=" + UserID + "&TypeId=2&UserID=" + UserID + "";


        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("Response======!", "" + response);
                        pDialog.hide();
                        // A missing message reads as empty and takes the toast branch.
                        if (response.optString("message").equalsIgnoreCase("Success")) {


                            try {
                                JSONObject mObjResult = response.getJSONObject("objresult");
                                JSONArray info = mObjResult.getJSONArray("articles");
                                Log.d("articleID", info.toString());
                                // Each entry keeps five fields. If one is missing, getString
                                // throws, the catch skips setting the adapter, and the partly
                                // filled list stays.
                                for (int i = 0; i < info.length(); i++) {

                                    JSONObject mObj = info.getJSONObject(i);
                                    HashMap<String, String> mMap = new HashMap<String, String>();

                                    mMap.put("articleID", mObj.getString("articleID"));
                                    mMap.put("title", mObj.getString("title"));
                                    mMap.put("description", mObj.getString("description"));
                                    mMap.put("thumbPath", mObj.getString("thumbPath"));
                                    mMap.put("addedOn", mObj.getString("addedOn"));

                                    mArticlesList.add(mMap);

                                    Log.d("articleID", mObj.getString("articleID"));
                                    Log.d("title", mObj.getString("title"));
                                    Log.d("description", mObj.getString("description"));
                                    Log.d("thumbPath", mObj.getString("thumbPath"));


                                }

                                // A fresh adapter is set for each response, so the ListView shows
                                // the new list without a notify call.
                                adapter = new ListViewAdapter(ArticlesListDisplay.this);
                                listArticles.setAdapter(adapter);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {

                            Toast.makeText(getApplicationContext(), response.optString("message"), Toast.LENGTH_SHORT).show();

                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.hide();
                CommonUtilities.ShowToastMessage(ArticlesListDisplay.this, getResources().getString(R.string.internet_connection));
            }
        });

        RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        pDialog = new ProgressDialog(ArticlesListDisplay.this);
        pDialog.setMessage(getResources().getString(R.string.loading));
        pDialog.setCancelable(false);
        pDialog.show();
        // Adding request to request queue
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(jsonObjReq);
    }


    /**
     * Adapter over the outer static list. It keeps no copy, so its count and items always reflect
     * mArticlesList at the moment of each call.
     */
    public class ListViewAdapter extends BaseAdapter {

        private final Context ctx;
        private final LayoutInflater inflater;
        public ImageLoader imageLoader;


        public ListViewAdapter(final Context con) {
            ctx = con;
            inflater = LayoutInflater.from(ctx);
            System.out.println("size of the arraylist" + mArticlesList.size());
            // ImageLoader is given the application context, not the activity.
            imageLoader = new ImageLoader(
                    con.getApplicationContext());

        }

        /**
         * Caches a row's child views in the row's tag, so recycled rows skip the findViewById
         * lookups.
         */
        public class ViewHolder {
            TextView title;
            TextView description;
            TextView date;
            ImageView image;
            Bitmap bimage = null;

        }

        @Override
        public int getCount() {
            return mArticlesList.size();
        }

        @Override
        public Object getItem(int position) {
            return mArticlesList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates and looks up children only for a new row; a recycled row reuses the holder
            // stored in its tag.
            if (convertView == null) {

                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.articel_list_display,
                        null);

                holder.title = (TextView) convertView.findViewById(R.id.titleName);
                holder.description = (TextView) convertView.findViewById(R.id.txtDescription);
                holder.date = (TextView) convertView.findViewById(R.id.txtCreatedOn);
                holder.image = (ImageView) convertView.findViewById(R.id.imageIcon);

                convertView.setTag(holder);

            } else {

                holder = (ViewHolder) convertView.getTag();

            }


            Log.v("Images", "" + mArticlesList.get(position).get("thumbPath"));

            // Title and description are parsed as HTML so their markup renders; the date is shown
            // as raw text.
            holder.description.setText(Html.fromHtml(mArticlesList.get(position).get("description")));
            holder.title.setText(Html.fromHtml(mArticlesList.get(position).get("title")));
            holder.date.setText(mArticlesList.get(position).get("addedOn"));

            ImageView image = holder.image;
            // Passes the thumbnail URL and this row's image view to imageLoader, which fills the
            // view.
            imageLoader.DisplayImage(mArticlesList.get(position).get("thumbPath"), image);

            return convertView;
        }
    }

}
