package com.jalbeto.jalbeto;

import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.jalbeto.jalbeto.Screens.text;

@RunWith(RobolectricTestRunner.class)
public class ArticlesTest {

	@Before
	public void standIn() throws Exception {
		StandIn.ensureRunning();
	}

	@Test
	public void articlesListDetailsPictureAndVideo() throws Exception {
		final ListView list = toArticles();
		String[][] articles = {
				{"How to check your name on the electoral roll", "A step-by-step guide", "2024-03-10T09:30:00"},
				{"Form 6: applying for a new voter ID", "What to collect from the applicant", "2024-02-22T14:00:00"},
				{"Door-to-door survey: five tips", "Simple habits", "2024-01-15T08:45:00"}};
		for (int i = 0; i < articles.length; i++) {
			final View row = list.getAdapter().getView(i, null, list);
			String shown = text(row, R.id.titleName) + "|" + text(row, R.id.txtDescription);
			assertTrue(shown, shown.contains(articles[i][0]) && shown.contains(articles[i][1]));
			assertEquals(articles[i][2], text(row, R.id.txtCreatedOn));
			Screens.waitFor(() -> ((ImageView) row.findViewById(R.id.imageIcon)).getDrawable() != null);
		}

		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		final ArticlesDetailsActivity details = Screens.follow((ArticlesListDisplay) list.getContext(), ArticlesDetailsActivity.class);
		final ImageView video = (ImageView) details.findViewById(R.id.imageVideo);
		Screens.waitFor(() -> video.getVisibility() == View.VISIBLE);
		assertEquals(articles[0][0], text(details.getWindow().getDecorView(), R.id.titleName));
		String html = shadowOf((WebView) details.findViewById(R.id.txtContent)).getLastLoadData().data;
		assertTrue(html, html.startsWith("<h3>Check the roll before it closes</h3>"));
		assertTrue(((ImageView) details.findViewById(R.id.imageViewIcon)).getDrawable() != null);

		details.findViewById(R.id.imageThumb).performClick();
		final ImageShowUrls picture = Screens.follow(details, ImageShowUrls.class);
		Screens.waitFor(() -> ((ImageView) picture.findViewById(R.id.imageView)).getDrawable() != null);
		assertEquals(View.GONE, picture.findViewById(R.id.videoView).getVisibility());

		video.performClick();
		ImageShowUrls player = Screens.follow(details, ImageShowUrls.class);
		VideoView videoView = (VideoView) player.findViewById(R.id.videoView);
		assertEquals(View.VISIBLE, videoView.getVisibility());
		assertEquals("http://api.backend.example/files/enrolment-guide.mp4", shadowOf(videoView).getVideoURIString());
	}

	@Test
	public void articleWithoutVideoShowsNoVideoButton() throws Exception {
		ListView list = toArticles();
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		final ArticlesDetailsActivity details = Screens.follow((ArticlesListDisplay) list.getContext(), ArticlesDetailsActivity.class);
		Screens.waitFor(() -> details.findViewById(R.id.imageViewIcon).getVisibility() == View.VISIBLE
				&& ((ImageView) details.findViewById(R.id.imageViewIcon)).getDrawable() != null);
		assertEquals("Form 6: applying for a new voter ID", text(details.getWindow().getDecorView(), R.id.titleName));
		assertEquals(View.GONE, details.findViewById(R.id.imageVideo).getVisibility());
	}

	/** Logs in, taps the Articles tile and waits for the list. */
	private static ListView toArticles() throws Exception {
		MainDashboard dashboard = Screens.toDashboard("9876543210", "Ravi@1234");
		GridView grid = (GridView) dashboard.findViewById(R.id.grid_view);
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		final ArticlesListDisplay articles = Screens.follow(dashboard, ArticlesListDisplay.class);
		final ListView list = (ListView) articles.findViewById(R.id.listviewArticle);
		Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 3);
		return list;
	}
}
