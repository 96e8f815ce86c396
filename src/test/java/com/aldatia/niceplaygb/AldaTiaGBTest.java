/*
 * Runs AldaTiaGB's trade calls against a VendorServer started on a free loopback port for each
 * test. The aldatia.server property points the requests there. createTrade sends a uid and an item
 * and records the listener's code, message and trade id in reply. finishTasks then waits for the
 * background request and delivers its result on the main looper.
 */
package com.aldatia.niceplaygb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vendor.VendorServer;

@RunWith(RobolectricTestRunner.class)
public class AldaTiaGBTest {

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Code, message and trade id from the last listener call; entries stay null if no listener
	 * runs.
	 */
	private final String[] reply = new String[3];
	private VendorServer vendor;

	@Before
	public void start() throws IOException {
		// Port 0 lets the system pick a free port, which port() reads back.
		vendor = new VendorServer(0);
		System.setProperty("aldatia.server", "http://127.0.0.1:" + vendor.port());
	}

	@After
	public void stop() {
		// Clearing the property lets later tests in the same JVM reach each url's own host again.
		System.clearProperty("aldatia.server");
		vendor.stop();
	}

	/** Waits for the tasks queued on AsyncTask's serial executor, then runs their onPostExecute. */
	private static void finishTasks() throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		// The serial executor runs tasks one at a time in queue order, so this countdown runs only
		// after every earlier request has finished.
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		assertTrue(done.await(20, TimeUnit.SECONDS));
		// Idling the main looper delivers the results that the finished tasks posted there.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void createTrade() throws InterruptedException {
		Bundle extras = new Bundle();
		extras.putString("uid", "4006802");
		extras.putString("titem", "TestItem1");
		AldaTiaGB.tradeInfoCreate(context, extras, (code, message, tradeid) -> {
			reply[0] = String.valueOf(code);
			reply[1] = message;
			reply[2] = tradeid;
		});
		finishTasks();
	}

	@Test
	public void tradeIsCreatedAndItsReceiptIsUnpaid() throws InterruptedException {
		createTrade();
		assertEquals("0", reply[0]);
		Bundle receipt = new Bundle();
		receipt.putString("tradeid", reply[2]);
		AldaTiaGB.verifyReceipt(context, receipt, (code, message) -> {
			reply[0] = String.valueOf(code);
			reply[1] = message;
		});
		finishTasks();
		// For a trade id it knows, the server answers code 2 with "trade unpaid", so the receipt
		// must not report success.
		assertNotEquals("0", reply[0]);
		assertEquals("trade unpaid", reply[1]);
	}

	@Test
	public void unreachableServerNeverCallsTheListener() throws InterruptedException {
		vendor.stop();
		createTrade();
		// With the server stopped, the request fails, and the listener must never run, leaving
		// reply empty.
		assertNull(reply[0]);
	}
}
