/*
 * Robolectric tests for CommonFuntion's account check and loading dialog, and for the
 * Fastregistration form. start() creates a fresh FragmentActivity as the host screen and a
 * CommonFuntion bound to it. Tests then inspect what the host launched, the latest dialog or
 * toast, and the form's result. An empty account must start registration at once with request code
 * 1. A saved account must first show a confirm dialog, whose positive button starts registration
 * and whose negative button does not.
 */
package com.aldatia.authclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommonFuntionTest {

	private FragmentActivity game;
	private CommonFuntion commonFuntion;

	@Before
	public void start() {
		// setup() runs the activity through create, start and resume, so it can show dialogs and
		// launch other screens.
		game = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		commonFuntion = new CommonFuntion(game);
	}

	private void assertRegistrationStarted() {
		ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(Fastregistration.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(1, started.requestCode);
	}

	/**
	 * Each call shows a new confirm dialog after checking its title and message. That lets
	 * savedAccountAsksFirst press one button per dialog. Idling the main looper runs any work the
	 * click posted before the caller asserts.
	 */
	private void clickDialogButton(int which) {
		commonFuntion.isAccount("saved", "secret");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(TermsText.tip, shadowOf(dialog).getTitle().toString());
		assertEquals(TermsText.tipMeg, shadowOf(dialog).getMessage().toString());
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void emptyAccountOpensRegistration() {
		commonFuntion.isAccount("", "");
		assertRegistrationStarted();
	}

	@Test
	public void savedAccountAsksFirst() {
		clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
		// Negative answer: nothing may be launched.
		assertNull(shadowOf(game).getNextStartedActivity());
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		assertRegistrationStarted();
	}

	@Test
	public void registrationReturnsAccountOnlyWhenBothAreFilled() {
		Fastregistration registration = Robolectric.buildActivity(Fastregistration.class).setup().get();
		registration.account.setText("player1");
		registration.button.performClick();
		assertEquals(TermsText.emptyMeg, ShadowToast.getTextOfLatestToast());
		// RESULT_CANCELED is an Activity's default, so seeing it here means setResult was never
		// called for the half-filled form.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(registration).getResultCode());
		assertFalse(registration.isFinishing());

		registration.password.setText("pass1");
		registration.button.performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(registration).getResultCode());
		Intent data = shadowOf(registration).getResultIntent();
		assertEquals("player1", data.getStringExtra("account"));
		assertEquals("pass1", data.getStringExtra("password"));
		assertTrue(registration.isFinishing());
	}

	@Test
	public void loadingDialogShowsAndGoes() {
		// showProgress and hideProgress are called statically with no screen, so the test expects
		// them to use the activity given to the latest constructor.
		CommonFuntion.showProgress();
		ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		assertEquals("Loading", shadowOf(loading).getMessage().toString());
		CommonFuntion.hideProgress();
		assertFalse(loading.isShowing());

		// a later screen gets its own dialog, not the one bound to the finished screen
		game.finish();
		FragmentActivity next = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		new CommonFuntion(next);
		CommonFuntion.showProgress();
		// A dialog wraps the context it was given, so the base context is unwrapped to compare it
		// with the new screen by identity.
		assertSame(next, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
	}
}
