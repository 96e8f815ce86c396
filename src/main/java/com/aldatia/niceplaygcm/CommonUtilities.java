package com.aldatia.niceplaygcm;

import android.content.Context;
import android.content.Intent;

/**
 * Helper class used to communicate data between activities.
 */
public final class CommonUtilities {
	// 程式版本
	static String version = "10405221805";
	// Tag
		static final String TAG = "niceplaygcm";
		/**
		 * Plain HTTP endpoint, unlike the HTTPS purchase endpoints.
		 */
		static final String SERVER_URL = "http://api2.vendor.example/api/PushRegister/";
		/**
		 * Must be replaced with the real project id before registration can work.
		 */
		static final String SENDER_ID = "YOUR_SENDER_ID"; // Place here your Google project id
		
		/**
		 * Intent used to display a message in the screen.
		 */
		static final String DISPLAY_MESSAGE_ACTION =
		        "com.aldatia.niceplaygcm.DISPLAY_MESSAGE";
		
		/**
		 * Intent's extra that contains the message to be displayed.
		 */
		static final String EXTRA_MESSAGE = "message";
	    
	    /**
	     * Notifies UI to display a message.
	     *
	     * @param context application's context.
	     * @param message message to be displayed.
	     */
	    static void displayMessage(Context context, String message) {
	        // Any receiver filtering on DISPLAY_MESSAGE_ACTION gets the message under
	        // EXTRA_MESSAGE; the broadcast is not restricted to this app.
	        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
	        intent.putExtra(EXTRA_MESSAGE, message);
	        context.sendBroadcast(intent);
	    }
}
