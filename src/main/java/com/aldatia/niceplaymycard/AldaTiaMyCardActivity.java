/*
 * Fills the screen with an AldaTiaMyCardView, loads the vendor's payment page with six intent
 * extras copied into its query string, and finishes when the view's image button is pressed.
 */
package com.aldatia.niceplaymycard;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

/**
 * Shows the vendor's MyCard page for the extras that MainActivity.startMyCardButtonPress puts.
 */
public class AldaTiaMyCardActivity extends Activity {

	/**
	 * Query parameters are appended in this order, each taking the string extra of the same name;
	 * MainActivityTest checks all six.
	 */
	private static final String[] EXTRAS = { "type", "uid", "tserver", "trol", "titem", "order" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AldaTiaMyCardView myCardView = new AldaTiaMyCardView(this);
		setContentView(myCardView);
		Bundle extras = getIntent().getExtras();
		Uri.Builder page = Uri.parse("https://api.vendor.example/MyCard/Pay").buildUpon();
		for (String name : EXTRAS) {
			page.appendQueryParameter(name, extras.getString(name));
		}
		myCardView.webView.loadUrl(page.build().toString());
		myCardView.imageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
