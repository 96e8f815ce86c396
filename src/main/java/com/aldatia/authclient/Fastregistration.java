/*
 * Builds a registration form entirely in code: a scrolling terms text above an account field, a
 * masked password field and a confirm button. The button's listener is where the result is
 * decided. If either field is empty it shows a toast and keeps the screen open with no result set.
 * Otherwise it returns both strings as extras with RESULT_OK and finishes.
 */
package com.aldatia.authclient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Registration screen opened by CommonFuntion.isAccount. Views are built in code and texts come
 * from TermsText, so authclient needs no resources. With both fields filled, the caller gets
 * them back under the extras "account" and "password".
 */
public class Fastregistration extends Activity {

	/**
	 * The fields are public so that CommonFuntionTest can type into them and click the button
	 * directly.
	 */
	public EditText account;
	public EditText password;
	public Button button;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView terms = new TextView(this);
		terms.setText(TermsText.terms);
		ScrollView termsScroll = new ScrollView(this);
		termsScroll.addView(terms);
		// A height of 0 with weight 1 gives the terms all the height left after the fields and
		// button, so long terms scroll instead of pushing the inputs off screen.
		layout.addView(termsScroll, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		account = new EditText(this);
		account.setHint(TermsText.accountHint);
		layout.addView(account);
		password = new EditText(this);
		password.setHint(TermsText.passwordHint);
		password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		layout.addView(password);
		button = new Button(this);
		button.setText(TermsText.ok);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String acc = account.getText().toString();
				String pwd = password.getText().toString();
				// Text is not trimmed, so a field holding only spaces counts as filled.
				if (acc.isEmpty() || pwd.isEmpty()) {
					Toast.makeText(Fastregistration.this, TermsText.emptyMeg, Toast.LENGTH_SHORT).show();
					return;
				}
				Intent data = new Intent();
				data.putExtra("account", acc);
				data.putExtra("password", pwd);
				// The result is set before finish() so that it travels with the closing screen.
				setResult(RESULT_OK, data);
				finish();
			}
		});
		layout.addView(button);
		setContentView(layout);
	}
}
