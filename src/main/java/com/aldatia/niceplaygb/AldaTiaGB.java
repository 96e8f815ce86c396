/*
 * Starts two kinds of server request off the main thread and reports their JSON replies to a
 * caller-supplied listener. Each public method creates an AsyncTask. Its doInBackground passes the
 * context, the extras and a fixed endpoint to ServerUtilities.getTradeInfoWithGet. Its
 * onPostExecute then reads named fields from the returned object on the main thread and hands them
 * to the listener. A request creates a trade; a later request verifies a receipt.
 */
package com.aldatia.niceplaygb;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @WARNING RequiresPermission <uses-permission
 *          android:name="android.permission.INTERNET" />
 */
public class AldaTiaGB {

	public interface OnAldaTiaTradeInfoCreateFinishedListener {
		/**
		 * 要在onPostExecute中執行這段
		 * 
		 * @param code 錯誤碼
		 * @param message 錯誤訊息
		 * @param tradeid 交易id
		 */
		public void onAldaTiaTradeInfoCreateFinished( int code,
				String message, String tradeid );
	}

	public interface OnAldaTiaVerifyReceiptFinishedListener {
		/**
		 * 要在onPostExecute中執行
		 * 
		 * @param code 錯誤碼
		 * @param message 錯誤訊息。
		 */
		public void onAldaTiaVerifyReceiptFinishedListener( int code,
				String message );
	}

	public static void tradeInfoCreate( final Context context,
			Bundle extras, final OnAldaTiaTradeInfoCreateFinishedListener listener ) {
		new AsyncTask<Void, Void, JSONObject>() {
			@Override
			protected JSONObject doInBackground( Void... params ) {
				return ServerUtilities.getTradeInfoWithGet(
						context, extras,
						"https://api.vendor.example/IAP/GoogleIAPCreate" );
			}

			@Override
			protected void onPostExecute( JSONObject jObj ) {
				super.onPostExecute( jObj );
				// A null reply or a missing listener ends the task silently, so the caller gets no
				// callback at all in that case.
				if ( listener != null && jObj != null ) {
					try {
						// getInt and getString throw JSONException if "code", "message" or
						// "tradeid" is absent or "code" is not numeric. The trace is then printed
						// and the listener is not called.
						listener.onAldaTiaTradeInfoCreateFinished( jObj
								.getInt( "code" ), jObj.getString( "message" ),
								jObj.getString( "tradeid" ) );
					} catch ( JSONException e ) {
						e.printStackTrace();
					}
				}
			}
		}.execute();
	}

	public static void verifyReceipt( final Context context,
			Bundle extras,
			final OnAldaTiaVerifyReceiptFinishedListener listener ) {
		new AsyncTask<Void, Void, JSONObject>() {
			@Override
			protected JSONObject doInBackground( Void... params ) {
				return ServerUtilities.getTradeInfoWithGet(
						context, extras, "https://api.vendor.example/IAP/Receipt" );
			}

			@Override
			protected void onPostExecute( JSONObject jObj ) {
				super.onPostExecute( jObj );
				if ( listener != null && jObj != null ) {
					try {
						// Only "code" and "message" are needed here. A reply without "tradeid"
						// still reaches this listener.
						listener.onAldaTiaVerifyReceiptFinishedListener( jObj
								.getInt( "code" ), jObj.getString( "message" ) );
					} catch ( JSONException e ) {
						e.printStackTrace();
					}
				}
			}
		}.execute();
	}
}
