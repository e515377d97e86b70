/*
 * Robolectric tests of the Blog tab at pager position 3. One serves a two-item RSS feed from
 * FeedServer and waits for the list to replace its placeholder. It then opens a post in the web
 * view, goes back, and opens the subscribe page. Another removes the network and checks the
 * message, the hidden subscribe button and the toast. The last runs with no FeedServer and checks
 * that the error toast shows and the FAQ tab still works.
 */
package com.alvirio.greatriverfishing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import feedhost.FeedServer;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BlogTest {

	/**
	 * Two items with HTML in content:encoded; the first test expects the titles in this order and
	 * the second item's body after an h3 of its title.
	 */
	static final String FEED = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
			+ "<rss version=\"2.0\" xmlns:content=\"http://purl.org/rss/1.0/modules/content/\">"
			+ "<channel><title>River news</title>"
			+ "<item><title>Spring run</title><content:encoded><![CDATA[<p>Fish are in.</p>]]></content:encoded></item>"
			+ "<item><title>Boat ready</title><content:encoded><![CDATA[<p>New motor.</p>]]></content:encoded></item>"
			+ "</channel></rss>";

	/** Opens the Blog tab without letting the main thread run anything yet. */
	static ListView openBlog(Activity activity) {
		((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(3, false);
		// Returns without idling, so the caller sees the list before queued work runs, while it
		// still shows its placeholder row.
		return (ListView) activity.findViewById(R.id.listView_Blog);
	}

	/** Lets the main thread run until the condition holds, for ten seconds at most. */
	static void await(Callable<Boolean> condition) throws Exception {
		// 200 rounds of a 50 ms sleep and one idle give about ten seconds; the last assert fails
		// the test if the condition never held.
		for (int i = 0; i < 200 && !condition.call(); i++) {
			Thread.sleep(50);
			Launcher.idle();
		}
		assertTrue(condition.call());
	}

	@Test
	public void readsAPostFromTheFeed() throws Exception {
		// try-with-resources closes the server when the test ends, even when an assert fails.
		try (FeedServer server = new FeedServer(FEED)) {
			Activity activity = Launcher.start();
			final ListView list = openBlog(activity);
			// Checked before any idle, while the download is still pending.
			assertEquals("One moment please...", list.getItemAtPosition(0).toString());
			await(() -> list.getCount() == 2 && list.getItemAtPosition(0).toString().equals("Spring run"));
			assertEquals("Boat ready", list.getItemAtPosition(1).toString());

			View subscribe = activity.findViewById(R.id.buttonSubscribe);
			WebView web = (WebView) activity.findViewById(R.id.webView1);
			// Clicks row 1, the second item, so the web view must show the Boat ready post.
			shadowOf(list).performItemClick(1);
			assertEquals(View.INVISIBLE, list.getVisibility());
			assertEquals(View.INVISIBLE, subscribe.getVisibility());
			assertEquals(View.VISIBLE, web.getVisibility());
			assertTrue(shadowOf(web).getLastLoadData().data.contains("<h3>Boat ready</h3><p>New motor.</p>"));

			// Back must hide the post: the list and button show again and the web view is left at
			// about:blank.
			TabsTest.back(activity);
			assertEquals(View.VISIBLE, list.getVisibility());
			assertEquals(View.VISIBLE, subscribe.getVisibility());
			assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());

			// The subscribe button hides the list and loads the subscribe page into the same web
			// view.
			subscribe.performClick();
			assertEquals(View.INVISIBLE, list.getVisibility());
			assertEquals("file:///android_asset/html/blogsubscribe.html", shadowOf(web).getLastLoadedUrl());
		}
	}

	@Test
	public void withoutNetworkSaysSo() throws Exception {
		// Called before start, so the tab sees no network when it is first built.
		Launcher.disconnect();
		Activity activity = Launcher.start();
		ListView list = openBlog(activity);
		assertEquals(1, list.getCount());
		assertEquals("Sorry, an internet connection is required to read the blog.",
				list.getItemAtPosition(0).toString());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.buttonSubscribe).getVisibility());
		assertEquals("Unable to connect.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aFeedThatFailsIsToldAndTheAppGoesOn() throws Exception {
		Activity activity = Launcher.start();
		openBlog(activity);
		// With no FeedServer the download fails; await lets the main thread run until the error
		// toast shows.
		await(() -> "Error downloading blog...".equals(ShadowToast.getTextOfLatestToast()));
		// Reaching the FAQ tab and seeing its first item shown checks that the app kept running
		// after the failure.
		Launcher.showTab(activity, 4);
		assertTrue(activity.findViewById(R.id.faq_item0).isShown());
	}
}
