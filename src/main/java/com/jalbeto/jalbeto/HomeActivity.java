/*
 * Loads a list of articles from a remote endpoint and shows it in a ListView inside a Fragment.
 * When the view is created, the fragment reads the saved user and assembly ids and calls getcount.
 * getcount posts the request and, on success, fills the static mArticlesList and attaches a new
 * ListViewAdapter. The adapter and the row click handler both index straight into that shared
 * list, so a row position always maps to the same map. Tapping a row opens ArticlesDetailsActivity
 * with that row's articleID and thumbPath.
 */
package com.jalbeto.jalbeto;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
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

public class HomeActivity extends Fragment {

	String Content, Date, TitleName, AssemblyID;
	ListViewAdapter adapter;
	String ImageURl,ArticlesID,UserID,ThumbImage,Description,VidoePath;
	/**
	 * Per-attempt socket timeout handed to DefaultRetryPolicy: 300000 ms is five minutes.
	 */
	private static final int MY_SOCKET_TIMEOUT_MS = 300000;
	private ProgressDialog pDialog;
	ListView listArticles;

	/**
	 * Static, so the list outlives this fragment's view and is shared by every instance of the
	 * class; getcount empties it before each fetch.
	 */
	public static ArrayList<HashMap<String,String>> mArticlesList=new ArrayList<HashMap<String,String>>();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_home, container,
				false);

		listArticles=(ListView)rootView.findViewById(R.id.listviewArticle);
		
		// When no id has been stored, "0" is used, and that value goes into the request URL as is.
		SharedPreferences sp = getActivity().getSharedPreferences("seqId", getActivity().MODE_PRIVATE);
        UserID = sp.getString("seq_Id",
                "0");
        
        SharedPreferences sp1=getActivity().getSharedPreferences("assemblyId",getActivity().MODE_PRIVATE);
		AssemblyID=sp1.getString("assembly_Id", "0");
		
		 listArticles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int position,
						long arg3) {
					
					// The position indexes mArticlesList directly; this is valid because the
					// adapter's rows are that list in the same order.
					ArticlesID=mArticlesList.get(position).get("articleID");
					ThumbImage=mArticlesList.get(position).get("thumbPath");
					VidoePath=mArticlesList.get(position).get("videoPath");
					
					Intent i=new Intent(getActivity(),ArticlesDetailsActivity.class);
					i.putExtra("articleID",ArticlesID);
					i.putExtra("thumbPath", ThumbImage);
					startActivity(i);
					
				}
			   });
		// Runs on every view creation, so the articles are re-fetched each time the fragment's
		// view is rebuilt.
		getcount();
		return rootView;
	}
	
	public void getcount() {
		
		// Clearing first stops rows from doubling up across reloads; the list stays empty until
		// the response arrives.
		mArticlesList.clear();
		
		// UserID is sent both as FilterId and as UserID, with TypeId fixed at 2.
		String url="https://api.sample-host.example/api/Admin/GetMasters?FilterId="+UserID+"&TypeId=2&UserID="+UserID;
		
		final JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,url,null,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {

						Log.v("Response======!", "" + response);
						// The dialog is hidden before the payload is checked, so it closes on a
						// failure message as well as on success.
						pDialog.hide();

						String	 code = response.optString("message");

						// Success is recognised only when the "message" field equals "Success",
						// ignoring case; any other text is shown to the user as a toast.
						if (code.equalsIgnoreCase("Success")) {
							
							try {
								  JSONObject objectresult=response.getJSONObject("objresult");
								  
								JSONArray info=objectresult.getJSONArray("articles");
								Log.d("articleID",info.toString());
									// A missing key in any article throws JSONException and jumps
									// to the catch. Rows added before that point stay in the list,
									// but the adapter is not set.
									for (int i = 0; i < info.length(); i++) {
										JSONObject mObj = info.getJSONObject(i);
										HashMap<String, String> mMap = new HashMap<String, String>();
										mMap.put("articleID", mObj.getString("articleID"));
										mMap.put("title", mObj.getString("title"));
										mMap.put("description", mObj.getString("description"));
										mMap.put("thumbPath", mObj.getString("thumbPath"));
										mMap.put("addedOn", mObj.getString("addedOn"));
										mArticlesList.add(mMap);

										Log.d("articleID",mObj.getString("articleID"));
										Log.d("title",mObj.getString("title"));
										Log.d("description", mObj.getString("description"));
										Log.d("thumbPath", mObj.getString("thumbPath"));

									}
									// The adapter is created only after the loop, so its first
									// getCount sees the full list.
									adapter = new ListViewAdapter(getActivity());
									listArticles.setAdapter(adapter);
							
							
							}catch(JSONException e){
								e.printStackTrace();
							}
						}
						else 
						{
							Toast.makeText(getActivity(),response.optString("message"), Toast.LENGTH_SHORT).show();
						}

					}}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {

				pDialog.hide();
				CommonUtilities.ShowToastMessage(getActivity(), getResources().getString(R.string.internet_connection));

			}
		});

		RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		jsonObjReq.setRetryPolicy(policy);
		// The dialog is created before the request is queued, so it exists when either callback
		// runs. Because it is not cancelable, the user cannot dismiss it until a callback hides
		// it.
		pDialog = new ProgressDialog(getActivity());
		pDialog.setMessage("Loading...");
		pDialog.setCancelable(false);
		pDialog.show();
		// Each call builds a new Volley request queue rather than reusing a shared one.
		Volley.newRequestQueue(getActivity()).add(jsonObjReq);
		 
	}
	
	/**
	 * Holds no copy of the data and reads mArticlesList on every call, so changes to that list
	 * show after the ListView next asks for rows.
	 */
	public class ListViewAdapter extends BaseAdapter {

		private final Context ctx;
		private final LayoutInflater inflater;
		public ImageLoader imageLoader;

		public ListViewAdapter(Context con) {

			this.ctx = con;
			inflater = LayoutInflater.from(ctx);
			System.out.println("size of the arraylist" + mArticlesList.size());

			imageLoader = new ImageLoader(con.getApplicationContext());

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
			return position;
		}

		

		public class ViewHolder {

			TextView description,title,date;
			ImageView image;
			Bitmap bimage=null;

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			final ViewHolder holder;

			// Rows are inflated only when there is no view to reuse. The ViewHolder stored in the
			// tag saves repeated findViewById lookups on recycled rows.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.articel_list_display, null);
				holder.title = (TextView) convertView.findViewById(R.id.titleName);
				holder.description = (TextView) convertView.findViewById(R.id.txtDescription);
				holder.date = (TextView) convertView.findViewById(R.id.txtCreatedOn);
				holder.image=(ImageView)convertView.findViewById(R.id.imageIcon);
		

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			Log.v("Images",""+mArticlesList.get(position).get("thumbPath"));
			
				// Title and description may contain HTML markup and are rendered through
				// Html.fromHtml; addedOn is shown as plain text.
				holder.description.setText(Html.fromHtml(mArticlesList.get(position).get("description")));
				holder.title.setText(Html.fromHtml(mArticlesList.get(position).get("title")));
				holder.date.setText(mArticlesList.get(position).get("addedOn"));

				ImageView image=holder.image;
				
				// Loading the thumbnail into the recycled ImageView is left entirely to
				// ImageLoader.
				imageLoader.DisplayImage(mArticlesList.get(position).get("thumbPath"), image);

			return convertView;

		}

	}
}
