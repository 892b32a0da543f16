/*
 * Shows one article in full. onCreate picks the action bar title and locale from the saved
 * language code, binds the views, and calls getArticlesDetails with the article id from the
 * launching intent. That method posts a Volley request behind a blocking progress dialog. On
 * success it refills the static mArticlesList and renders only the first entry into the title,
 * description, date and WebView. It then starts a DownloadImageFromInternet task, whose
 * onPostExecute shows or hides the thumbnail and video views depending on whether the bitmap
 * loaded and whether a video path exists. VidoePath and ThumbImage are set by the response and
 * read later by the click handlers and the task.
 */
package com.jalbeto.jalbeto;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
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
import com.norratec.utils.CommonUtilities;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticlesDetailsActivity extends Activity {

    /**
     * Socket timeout for the retry policy: 300000 ms is 300 seconds, so five minutes per try.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 300000;
    /**
     * Created just before the request is queued, and hidden in both Volley callbacks.
     */
    private ProgressDialog pDialog;
    TextView txtTitle, txtDescription, txtDate;
    WebView webView;
    ImageView imgThumb, imgVideo, imgVideoTrans;
    SharedPreferences prefs;
    String strLanguage, language;
    private Locale myLocale;
    /**
     * ArticlesID comes from the intent; VidoePath and ThumbImage come from the first article in
     * the response and stay null until it arrives.
     */
    String ArticlesID, VidoePath, ThumbImage, TitleName, Description, Content, Date;
    /**
     * Progress dialog owned by the image task: shown in its constructor and dismissed in
     * onPostExecute.
     */
    ProgressDialog pd;

    /**
     * Static, so every instance of this activity shares it; it is cleared at the start of each
     * fetch and refilled from the response.
     */
    public static ArrayList<HashMap<String, String>> mArticlesList = new ArrayList<HashMap<String, String>>();


    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.articels_details_activity);

        ActionBar ab = getActionBar();


        // setStatusBarColor exists only from API 21, and the window must draw system bar
        // backgrounds for the color to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#A52A2A"));
        }

        prefs = getSharedPreferences("CommonPrefs",
                MODE_PRIVATE);

        language = prefs.getString("Language", language);

        // Maps the saved code to a numeric language id and a localized title; a code outside these
        // five leaves strLanguage unset and the title unchanged.
        if(language.equals("en")) {
            strLanguage = "1";

            ab.setTitle("Articles Details");

        }
        else if(language.equals("hin")) {
            strLanguage = "2";

            ab.setTitle("लेख विवरण");

        }
        else if(language.equals("urd")) {
            strLanguage = "3";

            ab.setTitle("مضامین کی تفصیلات");

        }
        else if(language.equals("ben")) {
            strLanguage = "4";

            ab.setTitle("নিবন্ধের বিশদ");

        }
        else if(language.equals("tel")) {
            strLanguage = "5";
            ab.setTitle("వ్యాసాల వివరాలు");
        }

        // Switching the resource locale here, before getArticlesDetails, makes the loading and
        // error strings resolve in the chosen language; the title above is literal text and is not
        // affected.
        setLocale(language);

        txtTitle = (TextView) findViewById(R.id.titleName);
        txtDescription = (TextView) findViewById(R.id.txtDescription);
        txtDate = (TextView) findViewById(R.id.txtCreatedOn);
        webView = (WebView) findViewById(R.id.txtContent);
        imgThumb = (ImageView) findViewById(R.id.imageThumb);
        imgVideo = (ImageView) findViewById(R.id.imageVideo);
        imgVideoTrans = (ImageView) findViewById(R.id.video_transparent);

        Intent i = getIntent();
        // Only the article id is read; the thumbnail path used on this screen comes from the
        // response.
        ArticlesID = i.getStringExtra("articleID");

        // The video button stays hidden until the image task finds both a bitmap and a video path.
        imgVideo.setVisibility(View.GONE);



        // Returns as soon as the request is queued, so the listeners below are attached before any
        // response arrives.
        getArticlesDetails();







        // Opens ImageShowUrls in image mode; ThumbImage is null until the response has filled it,
        // so an early tap passes a null extra.
        imgThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), ImageShowUrls.class);
                i.putExtra("thumbPath", ThumbImage);
                i.putExtra("image", "Image");
                startActivity(i);

            }

        });

        // Same viewer in video mode, passing the path taken from the response.
        imgVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), ImageShowUrls.class);
                i.putExtra("videoPath", VidoePath);
                i.putExtra("image", "Video");
                startActivity(i);
            }
        });


    }

    /**
     * Sets the JVM default locale and pushes it into the base context's resource configuration, so
     * later getString lookups use it; any failure is only printed.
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
     * Fetches the article with TypeId 3 and FilterId set to ArticlesID. The request is built
     * first, then the retry policy and the progress dialog, and only then queued, so pDialog
     * already exists when either callback runs.
     */
    public void getArticlesDetails() {

        // Clearing first keeps index 0 pointing at this fetch's article rather than at one left
        // from an earlier fetch.
        mArticlesList.clear();

        String url = "https://api.backend.example/api/Admin/GetMasters?FilterId=" + ArticlesID + "&TypeId=3&UserID=0";


        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("Response======!", "" + response);
                        // Volley delivers on the main thread, so the dialog and views can be
                        // touched directly here.
                        pDialog.hide();
                        // optString gives an empty string when message is absent; that fails the
                        // test and takes the toast branch.
                        if (response.optString("message").equalsIgnoreCase("Success")) {


                            try {
                                JSONObject mObjResult = response.getJSONObject("objresult");
                                JSONArray info = mObjResult.getJSONArray("articles");
                                Log.d("articleID", info.toString());
                                // getString throws if any field is missing, which jumps to the
                                // catch and keeps only the articles added before that point.
                                for (int i = 0; i < info.length(); i++) {

                                    JSONObject mObj = info.getJSONObject(i);
                                    HashMap<String, String> mMap = new HashMap<String, String>();

                                    mMap.put("articleID", mObj.getString("articleID"));
                                    mMap.put("title", mObj.getString("title"));
                                    mMap.put("description", mObj.getString("description"));
                                    mMap.put("content", mObj.getString("content"));
                                    mMap.put("thumbPath", mObj.getString("thumbPath"));
                                    mMap.put("addedOn", mObj.getString("addedOn"));
                                    mMap.put("videoPath", mObj.getString("videoPath"));

                                    mArticlesList.add(mMap);

                                    Log.d("articleID", mObj.getString("articleID"));
                                    Log.d("title", mObj.getString("title"));
                                    Log.d("description", mObj.getString("description"));
                                    Log.d("thumbPath", mObj.getString("thumbPath"));
                                    Log.d("videoPath", mObj.getString("videoPath"));
                                    Log.d("addedOn", mObj.getString("addedOn"));


                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // With nothing parsed there is nothing to show, and the index 0 reads
                            // below would fail.
                            if (mArticlesList.isEmpty()) {
                                return;
                            }

                            // Only the first article is displayed, even when the response holds
                            // several.
                            txtTitle.setText(mArticlesList.get(0).get("title"));
                            txtDescription.setText(mArticlesList.get(0).get("description"));
                            txtDate.setText(mArticlesList.get(0).get("addedOn"));
                            VidoePath = mArticlesList.get(0).get("videoPath");
                            ThumbImage = mArticlesList.get(0).get("thumbPath");
                            // A null encoding leaves the choice to WebView; the font settings
                            // below are applied after the data is loaded.
                            webView.loadData(mArticlesList.get(0).get("content").toString().trim(), "text/html", null);

                            WebSettings settings = webView.getSettings();
                            settings.setDefaultFontSize(16);

                            settings.setTextSize(WebSettings.TextSize.NORMAL);






                            // The target view is looked up by id here; execute runs the download
                            // on a background thread.
                            DownloadImageFromInternet imageLoadTask = new DownloadImageFromInternet((ImageView) findViewById(R.id.imageViewIcon));
                            imageLoadTask.execute(ThumbImage);

                        } else {

                            // A non-success reply shows the server's message text unchanged.
                            Toast.makeText(getApplicationContext(), response.optString("message"), Toast.LENGTH_SHORT).show();

                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.hide();
                // Every Volley failure, including a timeout after the retries, gets the same
                // connection message.
                CommonUtilities.ShowToastMessage(ArticlesDetailsActivity.this, getResources().getString(R.string.internet_connection));
            }
        });

        // Five-minute timeout with Volley's default retry count and backoff multiplier.
        RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        pDialog = new ProgressDialog(ArticlesDetailsActivity.this);
        pDialog.setMessage(getResources().getString(R.string.loading));
        // Not cancelable, so the screen stays blocked until a callback hides the dialog.
        pDialog.setCancelable(false);
        pDialog.show();
        // Adding request to request queue
        RequestQueue queue = Volley.newRequestQueue(ArticlesDetailsActivity.this);
        queue.add(jsonObjReq);
    }

    /**
     * Downloads one bitmap off the main thread, then decides on the main thread which of the three
     * image views to show.
     */
    private class DownloadImageFromInternet extends
            AsyncTask<String, Void, Bitmap> {

        ImageView imageView;

        public DownloadImageFromInternet(ImageView imageView) {
            this.imageView = imageView;

            // Runs on the creating thread, here the main thread inside onResponse, so the dialog
            // is up before the download starts.
            pd = new ProgressDialog(ArticlesDetailsActivity.this);
            pd.setMessage(getResources().getString(R.string.please_wait));
            pd.show();
        }

        /**
         * Uses only the first URL. Any exception while opening or decoding is caught and leaves
         * the result null, and decodeStream also returns null for data it cannot decode.
         */
        protected Bitmap doInBackground(String... urls) {
            String imageURL = urls[0];
            Bitmap bimage = null;
            try {

                InputStream in = new java.net.URL(imageURL).openStream();

                bimage = BitmapFactory.decodeStream(in);

            } catch (Exception e) {

                Log.e("Error Message", e.getMessage());

                e.printStackTrace();
            }

            return bimage;

        }

        /**
         * Runs on the main thread after the download; the dialog is dismissed first, so it closes
         * whichever branch follows.
         */
        protected void onPostExecute(Bitmap result) {

            pd.dismiss();

            // No bitmap: the image and both video views are hidden.
            if (result == null) {

                imageView.setVisibility(View.GONE);
                imgVideo.setVisibility(View.GONE);
                imgVideoTrans.setVisibility(View.GONE);


            } else {

                // The literal text "null" counts as no video, because getString returns it for a
                // JSON null. For example, a videoPath of "null" shows only the image.
                if (VidoePath.equals("null") || VidoePath.equals("")) {

                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageBitmap(result);
                    imgVideo.setVisibility(View.GONE);
                    imgVideoTrans.setVisibility(View.GONE);

                } else {

                    // Video present: the same bitmap also goes on the video button, and the
                    // transparent overlay is shown with it.
                    imageView.setImageBitmap(result);
                    imageView.setVisibility(View.VISIBLE);
                    imgVideo.setVisibility(View.VISIBLE);
                    imgVideoTrans.setVisibility(View.VISIBLE);
                    imgVideo.setImageBitmap(result);
                }
            }

        }
    }
}
