/*
 * Shows a blog as a list of post titles and, on a tap, one post's HTML in a web view laid over the
 * list. When the network is reachable, an AsyncTask fetches the feed off the main thread and
 * parses it back on the main thread into title and body pairs that replace a placeholder row. The
 * list, web view and subscribe button live in static fields shared with the static resetBlog,
 * which goes back from a post or the subscribe page to the list. isReadingPost records which of
 * the two is showing, so Back is consumed only while a post is open. Touches and drags on these
 * views hide the social overlay.
 */
package com.alvirio.greatriverfishing;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import java.io.StringReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class BlogFragment extends Fragment implements View.OnKeyListener, View.OnDragListener,
		View.OnTouchListener {

	private static final String XML_URL = "http://feedhost.example/feed";
	private ArrayList<BlogItem> listItems;
	private ArrayAdapter<BlogItem> listArrAdapter;
	private String xmlData;
	private static ListView listView;
	private static WebView webView;
	private static Button subscribeButton;
	private View rootView;
	/**
	 * True while the web view covers the list; set by a tapped post or the subscribe button and
	 * cleared by resetBlog.
	 */
	private static boolean isReadingPost;

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_blog, container, false);

		rootView.setPadding(0, 0, 0, 0);
		// Reset for each new view, since the static flag can still be true from an earlier one.
		isReadingPost = false;

		setupBlog();

		// The root must be focusable and focused to receive key events, so onKey sees Back.
		rootView.setFocusableInTouchMode(true);
		rootView.requestFocus();
		rootView.setOnTouchListener(this);
		rootView.setOnDragListener(this);
		rootView.setOnKeyListener(this);
		
		setupSubscribeButton();

		return rootView;
	}

	@SuppressLint("NewApi")
	private void setupBlog() {
		Utilities.setHeaderFont(rootView, R.id.textViewBlogHeader);

		webView = (WebView) rootView.findViewById(R.id.webView1);
		webView.setHorizontalScrollBarEnabled(false);
		// Software rendering with a fully transparent background lets what lies behind the web
		// view show through the page.
		webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
		webView.setBackgroundColor(0x00000000);
		webView.setOnTouchListener(this);
		webView.setOnDragListener(this);
		webView.setOnKeyListener(this);

		listView = (ListView) rootView.findViewById(R.id.listView_Blog);

		listItems = new ArrayList<BlogItem>();
		// Placeholder row shown until parseXML clears the list and fills it.
		listItems.add(new BlogItem("One moment please...", "Loading..."));
		
		listView.setOnTouchListener(this);
		listView.setOnDragListener(this);
		listView.setOnKeyListener(this);
		
		listArrAdapter = new ArrayAdapter<BlogItem>(listView.getContext(),
				R.layout.blog_item, listItems);
		listView.setAdapter(listArrAdapter);
		
		if (Utilities.hasNetworkAccess(getActivity())) {
			// Offline no item listener is set, so tapping the error row does nothing.
			listView.setOnItemClickListener(new BlogItemListener());
			DownloadXMLTask task = new DownloadXMLTask();
			task.execute();
		} else {
			listItems.clear();
			listItems.add(new BlogItem(
					"Sorry, an internet connection is required to read the blog.",
					"Error"));
			listArrAdapter.notifyDataSetChanged();
			// Hidden offline; setupSubscribeButton still attaches its listener to this same button
			// afterwards.
			rootView.findViewById(R.id.buttonSubscribe).setVisibility(View.INVISIBLE);
			Toast toast = Toast.makeText(rootView.getContext(),
					"Unable to connect.", Toast.LENGTH_LONG);
			toast.show();
		}
	}
	
	private void setupSubscribeButton() {
		subscribeButton = (Button) rootView.findViewById(R.id.buttonSubscribe);
		
		subscribeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				listView.setVisibility(View.INVISIBLE);
				webView.loadUrl("file:///android_asset/html/blogsubscribe.html");
				webView.setVisibility(View.VISIBLE);
				isReadingPost = true;
				subscribeButton.setVisibility(View.INVISIBLE);
			}
		});	
		
	}

	public class BlogItemListener implements ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			MainActivity.hideSocialOverlay();
			
			subscribeButton.setVisibility(View.INVISIBLE);
			listView.setVisibility(View.INVISIBLE);
			// Position indexes listItems directly because the adapter shows that same list in
			// order; the title and post body are wrapped between getOpeningHTML and
			// getClosingHTML.
			webView.loadData(
					getOpeningHTML() + "<h3>"
							+  listItems.get(position).title
							+ "</h3>"
							+ listItems.get(position).content
							+ getClosingHTML(), "text/html; charset=UTF-8",
					null);
			webView.setVisibility(View.VISIBLE);
			isReadingPost = true;
		}
	}

	class DownloadXMLTask extends AsyncTask<Void, Void, String> {
		
		String xml;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Void... params) {
			// Stored in the field as well as returned; onPostExecute reads the field, and
			// AsyncTask runs onPostExecute on the main thread, so parsing and the adapter update
			// happen there.
			xmlData = downloadXML();
			return xmlData;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			xml = xmlData;
			parseXML(xml);
		}
	}

	public String downloadXML() {
		String retStr = "";
		try {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			// The feed is requested with POST; on any failure an error toast is shown and an empty
			// string is returned.
			HttpPost httpPost = new HttpPost(XML_URL);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
			retStr = EntityUtils.toString(httpEntity);
		} catch (Exception e) {
			e.printStackTrace();
			// This runs on the task's background thread, and a toast needs the main thread.
			getActivity().runOnUiThread(new Runnable() {
				public void run() {
					Toast toast = Toast.makeText(getActivity(),
							"Error downloading blog...", Toast.LENGTH_SHORT);
					toast.show();
				}
			});
		}
		return retStr;
	}

	public void parseXML(String strXml) {
		try {
			StringReader rdr = new StringReader(strXml);

			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			// Namespace awareness makes getName return the local name, so a prefixed element such
			// as content:encoded matches "encoded".
			factory.setNamespaceAware(true);
			XmlPullParser parser = factory.newPullParser();

			parser.setInput(rdr);
			listItems.clear();

			String tag;
			ArrayList<String> titles = new ArrayList<String>();
			ArrayList<String> content = new ArrayList<String>();

			for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser
					.next()) {
				// Null for text events; it is only compared inside the START_TAG branch, where an
				// element name is present.
				tag = parser.getName();

				if (eventType == XmlPullParser.START_TAG) {
					// parser.next() steps to the event right after the start tag, whose text is
					// taken as the element's value.
					if (tag.equals("title")) {
						// add title item to the array list
						parser.next();
						titles.add(parser.getText());
					} else if (tag.equals("encoded")) {
						parser.next();
						content.add(parser.getText());
					}
				}
			}
			// The first collected title is skipped and title i+1 is paired with body i: with 4
			// titles and 3 bodies, 3 items are built. If there are fewer bodies than titles minus
			// one, get throws and the catch below shows an error toast.
			for (int i = 0; i < titles.size() - 1; i++) {
				listItems.add(new BlogItem(titles.get(i + 1), content.get(i)));
			}
			// Must run on the main thread; this method is reached from onPostExecute.
			listArrAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
			Toast toast = Toast.makeText(this.getActivity(),
					"Error downloading blog...", Toast.LENGTH_LONG);
			toast.show();
		}
	}

	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Returning true consumes Back only while a post or the subscribe page is shown; otherwise
		// the key goes on to default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && isReadingPost == true) {
			MainActivity.hideSocialOverlay();
			resetBlog();
			return true;
		}
		return false;
	}
	
	public static void resetBlog() {
		// webView serves as the check that the views exist, since this static method can be called
		// before any view is built.
		if (webView != null) {
			webView.setVisibility(View.INVISIBLE);
			listView.setVisibility(View.VISIBLE);
			subscribeButton.setVisibility(View.VISIBLE);
			// clearView is deprecated from JELLY_BEAN_MR2 on, so newer versions blank the page by
			// loading about:blank.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
				webView.clearView();
			} else {
				webView.loadUrl("about:blank");
			}
		}
		isReadingPost = false;
	}

	private String getOpeningHTML() {
		// Post styling: white text, floated bordered images, and any image whose alt text contains
		// the word Clothing, shop or AppHidden is hidden by the ~= selector.
		return "<html><head><style type=\"text/css\">"
				+ "body {color: white; padding:12px; line-height:140%;}"
				+ "a:link {color: #32b3e3;}"
				+ "img { margin-top:10px; margin-bottom:10px; margin-right:10px;  padding:2px; float: left; clear: both; border: 1px solid #637981; }"
				+ "img[alt~='Clothing'] { display: none; }"
				+ "img[alt~='shop'] { display: none; }"
				+ "img[alt~='AppHidden'] { display: none; }"
				+ "</style></head><body>";
	}

	private String getClosingHTML() {
		// Adds empty space below the post's last line.
		return "<br><br><br><br><br><br></body></html>";
	}

	private class BlogItem {
		String title;
		String content;

		public BlogItem(String t, String c) {
			title = t;
			content = c;
		}

		public String toString() {
			// ArrayAdapter shows each row's toString, so the list rows show titles.
			return title;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		MainActivity.hideSocialOverlay();
		// Returns false so the touch still reaches the view's normal handling, such as scrolling
		// and item taps.
		return false;
	}

	@Override
	public boolean onDrag(View v, DragEvent event) {
		MainActivity.hideSocialOverlay();
		return false;
	}

}
