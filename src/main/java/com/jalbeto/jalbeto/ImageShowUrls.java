/*
 * Full-screen viewer that either plays the video at the videoPath extra with media controls or
 * shows the picture at thumbPath through ImageLoader, hiding the unused view.
 */
package com.jalbeto.jalbeto;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.iitsw.memory.cache.ImageLoader;

public class ImageShowUrls extends Activity {

	ImageView imageView;
	VideoView videoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_show_urls);

		imageView = (ImageView) findViewById(R.id.imageView);
		videoView = (VideoView) findViewById(R.id.videoView);

		// Only the exact extra "Video" picks the player; a missing or other value shows the
		// picture.
		if ("Video".equals(getIntent().getStringExtra("image"))) {
			imageView.setVisibility(View.GONE);
			videoView.setMediaController(new MediaController(this));
			videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("videoPath")));
			videoView.start();
		} else {
			videoView.setVisibility(View.GONE);
			new ImageLoader(getApplicationContext()).DisplayImage(getIntent().getStringExtra("thumbPath"), imageView);
		}
	}
}
