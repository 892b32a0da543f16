/*
 * Builds a landing screen with login and registration buttons, two image shortcuts, a tappable
 * phone-number label and a fixed 24-row list of articles, each row opening a web address through
 * whatever app handles ACTION_VIEW. The row content comes from the inner adapter's getView and the
 * row links from the item listener set up in onCreate. Both are keyed only by row position, so a
 * row's title, thumbnail and link match only while those two position ladders and getCount stay in
 * step. The phone label places a call directly, which needs the CALL_PHONE runtime grant; onCreate
 * requests it at start-up and a tap requests it again if it is still missing.
 */
package com.jalbeto.jalbeto;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Activity that owns the landing layout and all of its click handling; the list adapter is an
 * inner class so it can be built with this activity as its context.
 */
public class FirstActivity extends Activity {
    Button login;
    Button register;
    TextView txtNumber;
    ImageView youtube, training;
    /**
     * Each click handler writes its address or number into one of these fields just before it uses
     * it, and no other code reads them, so their values between clicks carry no meaning.
     */
    String stryoutube, strtraining, stryoutube1, stryoutube2, stryoutube3, stryoutube4, stryoutube5, stryoutube6, stryoutube7, stryoutube8, stryoutube9, stryoutube10, telePhone;
    ListViewAdapter adapter;
    ListView listArticles;

    /**
     * NewApi lint warnings are suppressed because the one newer call, setStatusBarColor, is
     * guarded by the SDK check below.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        // The bar title is read from string resources so it can change per locale.
        ActionBar ab = getActionBar();
        ab.setTitle(getResources().getString(R.string.missing_voter_app));
        // setStatusBarColor exists only from API 21. The system-bar-backgrounds flag must be set
        // first, or the window does not paint the status bar in the given color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = FirstActivity.this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#A52A2A"));
        }
        login = (Button) findViewById(R.id.login);
        youtube = (ImageView) findViewById(R.id.imgyoutube);
        training = (ImageView) findViewById(R.id.imgtraining);
        register = (Button) findViewById(R.id.register);
        txtNumber = (TextView) findViewById(R.id.txtNumber);
        listArticles = (ListView) findViewById(R.id.listviewArticle);
        // The adapter inflates rows with this activity as its context, so the rows use the
        // activity's theme.
        adapter = new ListViewAdapter(this);
        // Set adapter to ListView
        listArticles.setAdapter(adapter);

        // The position passed here is the row index the adapter drew. For example, tapping the
        // fourth visible row gives position 3, which opens that row's link. A position with no
        // branch does nothing.
        listArticles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This ladder must list the same positions, in the same order, as the one in
                // ListViewAdapter.getView. Adding a row means adding a branch in both places and
                // raising getCount.
                if (position == 0) {
                    stryoutube = "https://youtu.be/a9re6xR-F1Q";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(stryoutube)));
                } else if (position == 1) {
                    stryoutube1 = "https://www.youtube.com/watch?v=jP7O_ZdRNug";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(stryoutube1)));
                } else if (position == 2) {
                    stryoutube1 = "https://twitter.com/BloombergQuint/status/1110514896494575624?s=19";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(stryoutube1)));
                } else if (position == 3) {
                    stryoutube = "https://youtu.be/VmsT1l9DXq4";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(stryoutube)));
                } else if (position == 4) {
                    stryoutube = "https://bit.ly/2XWO3ya";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(stryoutube)));
                } else if (position == 5) {
                    stryoutube1 = "https://bit.ly/2Cyo2fJ";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(stryoutube1)));
                } else if (position == 6) {
                    stryoutube1 = "https://bit.ly/2JbC6S5";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(stryoutube1)));
                } else if (position == 7) {
                    stryoutube1 = "https://bit.ly/2FCs3Sb";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(stryoutube1)));
                } else if (position == 8) {
                    stryoutube1 = "https://bit.ly/2HU9WZm";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(stryoutube1)));
                } else if (position == 9) {
                    stryoutube1 = "https://bit.ly/2Os44I0";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(stryoutube1)));
                } else if (position == 10) {
                    stryoutube1 = "https://bit.ly/2uuRQVX";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(stryoutube1)));
                } else if (position == 11) {
                    stryoutube1 = "https://bit.ly/2TFJIRB";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(stryoutube1)));
                } else if (position == 12) {
                    stryoutube1 = "https://bit.ly/2UWlJu5";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(stryoutube1)));
                } else if (position == 13) {
                    stryoutube1 = "https://bit.ly/2HEDZFf";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(stryoutube1)));
                } else if (position == 14) {
                    stryoutube1 = "https://bit.ly/2TR3uJa";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(stryoutube1)));
                } else if (position == 15) {
                    stryoutube1 = "https://bit.ly/2CDqWQ9";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(stryoutube1)));
                } else if (position == 16) {
                    stryoutube1 = "https://bit.ly/2OoWa2n";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(stryoutube1)));
                } else if (position == 17) {
                    stryoutube1 = "https://bit.ly/2FwgCtQ";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(stryoutube1)));
                } else if (position == 18) {
                    stryoutube1 = "https://bit.ly/2TxZHfM";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(stryoutube1)));
                } else if (position == 19) {
                    stryoutube1 = "https://bit.ly/2UZdLAk";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(stryoutube1)));
                } else if (position == 20) {
                    stryoutube1 = "https://bit.ly/2U0bqbS";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(stryoutube1)));
                } else if (position == 21) {
                    stryoutube1 = "https://bit.ly/2Cz9kov";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(stryoutube1)));
                } else if (position == 22) {
                    stryoutube1 = "https://bit.ly/2JGGGIm";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(stryoutube1)));
                } else if (position == 23) {
                    stryoutube1 = "https://bit.ly/2YqJTPm";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(stryoutube1)));
                }

            }
        });
        // Image shortcut that always opens one fixed address, independent of the list.
        youtube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stryoutube = "https://www.youtube.com/watch?v=kQqs8JyAAak";
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(stryoutube)));
            }
        });
        // Second image shortcut; it opens its own fixed address in the same way.
        training.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                strtraining = "https://www.youtube.com/watch?v=mGMnYT96PoQ";
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(strtraining)));
            }
        });
        // Explicit intent, so the login screen opens on top of this one and back returns here.
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(FirstActivity.this, LoginActivity.class));
            }
        });
        // Registration starts at the phone-number verification screen, not at a form in this
        // activity.
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(FirstActivity.this, MobileNumberVerification.class));
            }
        });

        txtNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read from the label's current text at tap time, so whatever the
                // layout shows is what gets dialed. For example, a label reading 12345 becomes the
                // data tel:12345.
                telePhone = txtNumber.getText().toString();
                // ACTION_CALL places the call without a dialer confirmation, so it depends on the
                // CALL_PHONE grant: without it the grant is asked for again and no call is placed.
                if (ContextCompat.checkSelfPermission(FirstActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    askForCallingPermission();
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + telePhone));
                startActivity(intent);
            }
        });
        // Asking during onCreate means the grant is usually settled before the first tap. Below
        // API 23 the method does nothing, because the grant then comes with installation.
        askForCallingPermission();
    }
    /**
     * On API 23 and later, when CALL_PHONE is not granted, the method either shows an explanation
     * dialog and requests the grant once that dialog closes, or requests it at once. Both paths
     * use request code 1, which is the code onRequestPermissionsResult looks for. If the grant is
     * already held, or the device is older, nothing happens.
     */
    @SuppressLint("NewApi")
    public void askForCallingPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(FirstActivity.this,
                    Manifest.permission.CALL_PHONE) !=
                    PackageManager.PERMISSION_GRANTED) {

                // Marshmallow+
                if (ActivityCompat.shouldShowRequestPermissionRationale(FirstActivity.this,
                        Manifest.permission.CALL_PHONE)) {

                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(FirstActivity.this);
                    alertBuilder.setTitle("Permission access needed");

                    // The OK button has no listener and only dismisses the dialog. Because the
                    // request is made in the dismiss listener, OK, back and a tap outside the
                    // dialog all lead to it.
                    alertBuilder.setPositiveButton(android.R.string.ok, null);

                    alertBuilder.setMessage("Please Allow Call access");
                    alertBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        // Activity.requestPermissions itself is API 23; the enclosing SDK check
                        // guarantees that level, and the annotation records it for lint.
                        @TargetApi(23)
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            requestPermissions(
                                    new String[]
                                            {Manifest.permission.CALL_PHONE}
                                    , 1);

                        }
                    });

                    alertBuilder.show();


                } else {
                    // Direct request when no explanation is needed. The system dialog answers
                    // asynchronously through onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(FirstActivity.this,
                            new String[]{Manifest.permission.CALL_PHONE},
                            1);
                }
            }
        }
    }

    /**
     * Only request code 1 is examined, and the outcome is not stored anywhere. The phone label
     * re-checks the grant with checkSelfPermission on each tap, so that check decides whether a
     * call is placed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0) {
                    int result = grantResults[0];
                }

            }
        }

    }

    /**
     * Adapter with no backing collection: every row is generated from its position alone, with
     * hard-coded titles and thumbnail resources.
     */
    public class ListViewAdapter extends BaseAdapter {
        private final Context ctx;
        private final LayoutInflater inflater;

        public ListViewAdapter(Context ctx) {
            this.ctx = ctx;
            inflater = LayoutInflater.from(this.ctx);
        }

        @Override
        public int getCount() {
            // Fixed row count of 24, covering positions 0 to 23. Both position ladders have
            // exactly one branch per position in that range, so this number and those branches
            // must change together.
            return 24;
        }

        @Override
        public Object getItem(int position) {
            // There is no item object, so the boxed position stands in as the item, and it also
            // serves as the id below.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Uses the view-holder pattern: a new row is inflated only when the list has no view to
         * recycle, and recycled rows reuse the holder stored in their tag.
         */
        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            final ViewHolder holder;
            // A null view means nothing is available to recycle. The lookups are done once here
            // and cached in the holder through setTag, so later binds of this view skip
            // findViewById.
            if (view == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.social_media_videos_list_display, null);
                holder.name = (TextView) view.findViewById(R.id.txt_Name);
                holder.url = (TextView) view.findViewById(R.id.txt_Url);
                holder.image = (ImageView) view.findViewById(R.id.img_thumbnil);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // The underline flag is ORed onto the current flags on every bind. ORing is
            // idempotent, so a recycled row keeps a single underline and its other paint flags are
            // kept.
            holder.name.setPaintFlags(holder.name.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // Every branch sets both the title and the thumbnail, so a recycled row never shows
            // the text or image left from its previous position. The thumbnail is set as the
            // view's background, not its image source.
            if (position == 0) {
                holder.name.setText("NDTV interview Missing Voters App Founder - Ravi Kumar.");
                holder.image.setBackgroundResource(R.mipmap.image_22);
            } else if (position == 1) {
                holder.name.setText("Is There a Problem of Dalit and Muslim Missing Voters?");
                holder.image.setBackgroundResource(R.mipmap.image_23);
            } else if (position == 2) {
                holder.name.setText("A survey claims 12 crore names 'missing' from voters list. @PriyaNair speaks to Ravi Kumar, founder of Missing Voters App.");
                holder.image.setBackgroundResource(R.mipmap.image_24);
            } else if (position == 3) {
                holder.name.setText("Missing Voter Data available in Missing Voters App");
                holder.image.setBackgroundResource(R.mipmap.image_25);
            } else if (position == 4) {
                holder.name.setText("This Missing Voter App Can Find You!");
                holder.image.setBackgroundResource(R.mipmap.image_1);
            } else if (position == 5) {
                holder.name.setText("Missing Voters app trending as polls approach");
                holder.image.setBackgroundResource(R.mipmap.image_2);
            } else if (position == 6) {
                holder.name.setText("A Race Against Time to Save the Missing 3 Crore Indian Muslim Voters");
                holder.image.setBackgroundResource(R.mipmap.image_3);
            } else if (position == 7) {
                holder.name.setText("Missing Voters App ka Kamal, Hazaro Ghayab Voters ko khoj kar Unhe dilaya VoterCard");
                holder.image.setBackgroundResource(R.mipmap.image_4);
            } else if (position == 8) {
                holder.name.setText("Missing Voters App’ Trending in First Position on Google");
                holder.image.setBackgroundResource(R.mipmap.image_5);
            } else if (position == 9) {
                holder.name.setText("Elections 2019 : Fears of Disenfranchisement Loom Large, Nearly 12 Crore Voters May be missing");
                holder.image.setBackgroundResource(R.mipmap.image_6);
            } else if (position == 10) {
                holder.name.setText("How over 7 crore Muslims, Dalits may not get to vote this year due to ‘technical’ issues");
                holder.image.setBackgroundResource(R.mipmap.image_7);
            } else if (position == 11) {
                holder.name.setText("How your smartphone became poll-savvy ");
                holder.image.setBackgroundResource(R.mipmap.image_8);
            } else if (position == 12) {
                holder.name.setText("3 crore Muslims and 4 crore Dalits missing from voter lists");
                holder.image.setBackgroundResource(R.mipmap.image_9);
            } else if (position == 13) {
                holder.name.setText("Missing Voters App trending on Play Store, register using the app");
                holder.image.setBackgroundResource(R.mipmap.image_10);
            } else if (position == 14) {
                holder.name.setText("3 crore Muslims and 4 crore Dalits missing from electoral rolls, study by software wiz finds");
                holder.image.setBackgroundResource(R.mipmap.image_11);
            } else if (position == 15) {
                holder.name.setText("Names of Nearly 40 lakh Maharashtra Voters Missing from List: JD(S)");
                holder.image.setBackgroundResource(R.mipmap.image_12);
            } else if (position == 16) {
                holder.name.setText("Names of nearly 40 lakh Maharashtra voters missing from list: JD(S)");
                holder.image.setBackgroundResource(R.mipmap.image_13);
            } else if (position == 17) {
                holder.name.setText("Names of nearly 40 lakh Maharashtra voters missing from list: JD(S)");
                holder.image.setBackgroundResource(R.mipmap.image_14);
            } else if (position == 18) {
                holder.name.setText("Missing Voters");
                holder.image.setBackgroundResource(R.mipmap.image_15);
            } else if (position == 19) {
                holder.name.setText("Missing Voters");
                holder.image.setBackgroundResource(R.mipmap.image_16);
            } else if (position == 20) {
                holder.name.setText("Missing Voters App to enroll 12 Crore Missing Voters - Register Now");
                holder.image.setBackgroundResource(R.mipmap.image_17);
            } else if (position == 21) {
                holder.name.setText("MISSING VOTERS APP TRANING VIDEO");
                holder.image.setBackgroundResource(R.mipmap.image_19);
            } else if (position == 22) {
                holder.name.setText("Constituency wise Missing Voters in Delhi - RayLabs Research");
                holder.image.setBackgroundResource(R.mipmap.image_20);
            } else if (position == 23) {
                holder.name.setText("10 Lakh Muslims, 17 Lakh Dalits; Names of 40 Lakh Voters in Maharashtra Missing: Justice (Retd) BG Kolse Patil");
                holder.image.setBackgroundResource(R.mipmap.image_21);
            }
            return view;
        }
        /**
         * Caches the row's child views for reuse across binds. It is stored on each row through
         * setTag and read back with getTag.
         */
        public class ViewHolder {
            TextView name,url;
            ImageView image;
        }
    }
}
