/*
 * Logs in and checks the articles path. The list reached from dashboard tile 0, and the same list
 * inside the HomeActivity fragment, show each ARTICLES row. A tapped row opens its details with
 * title, HTML body and icon, and the details' picture and video buttons open ImageShowUrls in
 * picture or video mode. An article without a video hides the video button, and each of these
 * screens opened offline reports it.
 */
package com.jalbeto.jalbeto;

import android.app.Activity;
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

	/**
	 * Title, start of the description and created-on text, in list order; the first three rows
	 * must match them.
	 */
	private static final String[][] ARTICLES = {
			{"How to check your name on the electoral roll", "A step-by-step guide", "2024-03-10T09:30:00"},
			{"Form 6: applying for a new voter ID", "What to collect from the applicant", "2024-02-22T14:00:00"},
			{"Door-to-door survey: five tips", "Simple habits", "2024-01-15T08:45:00"}};

	@Test
	public void articlesListDetailsPictureAndVideo() throws Exception {
		final ListView list = toArticles(Screens.toDashboard("9876543210", "Ravi@1234"));
		showsArticles(list);

		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		final ArticlesDetailsActivity details = Screens.follow((ArticlesListDisplay) list.getContext(), ArticlesDetailsActivity.class);
		final ImageView video = (ImageView) details.findViewById(R.id.imageVideo);
		// The details load after the screen opens; the video button turning visible marks that
		// they have arrived.
		Screens.waitFor(() -> video.getVisibility() == View.VISIBLE);
		assertEquals(ARTICLES[0][0], text(details.getWindow().getDecorView(), R.id.titleName));
		String html = shadowOf((WebView) details.findViewById(R.id.txtContent)).getLastLoadData().data;
		assertTrue(html, html.startsWith("<h3>Check the roll before it closes</h3>"));
		assertTrue(((ImageView) details.findViewById(R.id.imageViewIcon)).getDrawable() != null);

		details.findViewById(R.id.imageThumb).performClick();
		final ImageShowUrls picture = Screens.follow(details, ImageShowUrls.class);
		Screens.waitFor(() -> ((ImageView) picture.findViewById(R.id.imageView)).getDrawable() != null);
		// Picture mode hides the video view and fills the image view.
		assertEquals(View.GONE, picture.findViewById(R.id.videoView).getVisibility());

		video.performClick();
		// A second ImageShowUrls is followed from the same details screen, this time in video mode
		// with the video's own URI.
		ImageShowUrls player = Screens.follow(details, ImageShowUrls.class);
		VideoView videoView = (VideoView) player.findViewById(R.id.videoView);
		assertEquals(View.VISIBLE, videoView.getVisibility());
		assertEquals("http://api.backend.example/files/enrolment-guide.mp4", shadowOf(videoView).getVideoURIString());
	}

	@Test
	public void articleWithoutVideoShowsNoVideoButton() throws Exception {
		ListView list = toArticles(Screens.toDashboard("9876543210", "Ravi@1234"));
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		final ArticlesDetailsActivity details = Screens.follow((ArticlesListDisplay) list.getContext(), ArticlesDetailsActivity.class);
		// No video button appears here, so readiness is judged by the icon being visible and
		// drawn.
		Screens.waitFor(() -> details.findViewById(R.id.imageViewIcon).getVisibility() == View.VISIBLE
				&& ((ImageView) details.findViewById(R.id.imageViewIcon)).getDrawable() != null);
		assertEquals("Form 6: applying for a new voter ID", text(details.getWindow().getDecorView(), R.id.titleName));
		assertEquals(View.GONE, details.findViewById(R.id.imageVideo).getVisibility());
	}

	@Test
	public void articleListFragmentShowsTitleDescriptionAndDate() throws Exception {
		final ListView list = home(Screens.toDashboard("9876543210", "Ravi@1234"));
		// The fragment fetches on its own, so wait for at least the three expected rows.
		Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 3);
		showsArticles(list);
	}

	@Test
	public void articleScreensOfflineSayNoConnection() throws Exception {
		final MainDashboard dashboard = Screens.toDashboard("9876543210", "Ravi@1234");
		final ListView list = toArticles(dashboard);
		// Each lambda opens one screen while offline: the article details, then the list from tile
		// 0, then the fragment.
		Screens.toldOffline(() -> {
			list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
			return Screens.follow((Activity) list.getContext(), ArticlesDetailsActivity.class);
		});
		Screens.toldOffline(() -> Screens.follow(Screens.tapTile(dashboard, 0), ArticlesListDisplay.class));
		Screens.toldOffline(() -> home(dashboard));
	}

	/** Rows show each article's title, description and date, and its picture. */
	private static void showsArticles(ListView list) throws Exception {
		for (int i = 0; i < ARTICLES.length; i++) {
			// getView with no view to reuse builds a fresh row, independent of what the list has
			// laid out.
			final View row = list.getAdapter().getView(i, null, list);
			assertEquals(ARTICLES[i][0], text(row, R.id.titleName));
			assertTrue(text(row, R.id.txtDescription), text(row, R.id.txtDescription).startsWith(ARTICLES[i][1]));
			assertEquals(ARTICLES[i][2], text(row, R.id.txtCreatedOn));
			// Row pictures arrive later than the texts.
			Screens.waitFor(() -> ((ImageView) row.findViewById(R.id.imageIcon)).getDrawable() != null);
		}
	}

	/** Shows the article list fragment (HomeActivity) in a screen, as a screen that holds it would. */
	private static ListView home(Activity host) {
		HomeActivity home = new HomeActivity();
		// commitNow adds the fragment at once, so its view exists for the next line.
		host.getFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
		return (ListView) home.getView().findViewById(R.id.listviewArticle);
	}

	/** Taps the dashboard's Articles tile and waits for the list. */
	private static ListView toArticles(MainDashboard dashboard) throws Exception {
		GridView grid = (GridView) dashboard.findViewById(R.id.grid_view);
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		final ArticlesListDisplay articles = Screens.follow(dashboard, ArticlesListDisplay.class);
		final ListView list = (ListView) articles.findViewById(R.id.listviewArticle);
		// Three rows are needed because showsArticles reads ARTICLES.length rows.
		Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 3);
		return list;
	}
}
