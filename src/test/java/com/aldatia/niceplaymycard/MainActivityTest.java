/*
 * Checks the MyCard path end to end under Robolectric. The launcher activity's first content view
 * is a MyCard button whose click starts AldaTiaMyCardActivity with six string extras. That
 * activity loads the payment page with the same six values as query parameters and closes on its
 * image button. A page load error shows its description as a toast.
 */
package com.aldatia.niceplaymycard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Name and value pairs that the started intent and the loaded page must both carry.
	 */
	private static final String[][] EXTRAS = { { "type", "type_serial_number" }, { "uid", "4006802" },
			{ "tserver", "TestServer1" }, { "trol", "testrole1" }, { "titem", "TestItem1" }, { "order", "order12345" } };

	/** Starts the app from its launcher intent and presses the MyCard button. */
	private static Intent pressMyCard() {
		// The launch intent for package com.rs.mle must resolve to MainActivity, which shows that
		// the manifest makes it the launcher.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.rs.mle");
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		// android.R.id.content is the frame that setContentView fills, so child 0 is the root view
		// MainActivity set, expected here to be the button itself.
		Button button = (Button) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("MyCard", button.getText().toString());
		// performClick returns true only when a click listener is attached.
		assertTrue(button.performClick());
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void myCardButtonStartsPaymentWithTheSixExtras() {
		Intent started = pressMyCard();
		assertEquals(AldaTiaMyCardActivity.class.getName(), started.getComponent().getClassName());
		for (String[] extra : EXTRAS) {
			assertEquals(extra[1], started.getStringExtra(extra[0]));
		}
	}

	@Test
	public void paymentPageLoadsTheExtrasAndCloseButtonFinishes() {
		// Building the payment activity from the started intent carries its six extras in.
		AldaTiaMyCardActivity activity = Robolectric.buildActivity(AldaTiaMyCardActivity.class, pressMyCard()).setup().get();
		AldaTiaMyCardView view = (AldaTiaMyCardView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		Uri page = Uri.parse(shadowOf(view.webView).getLastLoadedUrl());
		// Clearing the query leaves only the base address for comparison.
		assertEquals("https://api.vendor.example/MyCard/Pay", page.buildUpon().clearQuery().build().toString());
		for (String[] extra : EXTRAS) {
			assertEquals(extra[1], page.getQueryParameter(extra[0]));
		}
		// A bitmap 30 pixels wide shows that the close button's image was decoded and set.
		assertEquals(30, ((BitmapDrawable) view.imageButton.getDrawable()).getBitmap().getWidth());
		view.imageButton.performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pageErrorShowsItsDescription() {
		AldaTiaMyCardView view = new AldaTiaMyCardView(RuntimeEnvironment.getApplication());
		// Calls the view's WebViewClient directly, as WebView would after a failed host lookup.
		shadowOf(view.webView).getWebViewClient().onReceivedError(view.webView, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", "https://api.vendor.example/MyCard/Pay");
		assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
	}
}
