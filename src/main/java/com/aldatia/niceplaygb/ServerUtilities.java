package com.aldatia.niceplaygb;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public final class ServerUtilities {

	/**
	 * Sends a GET to url with every extra as a query parameter and parses the reply. When the
	 * system property "aldatia.server" names an origin (such as http://127.0.0.1:8080), the
	 * request goes there with the url's own path.
	 *
	 * @return the reply, or null when the request fails or the reply is no JSON object
	 */
	static JSONObject getTradeInfoWithGet( Context context, Bundle extras,
			String url ) {
		Uri.Builder request = Uri.parse( url ).buildUpon();
		String server = System.getProperty( "aldatia.server" );
		if ( server != null ) {
			request = Uri.parse( server ).buildUpon().path( Uri.parse( url ).getPath() );
		}
		for ( String key : extras.keySet() ) {
			request.appendQueryParameter( key, String.valueOf( extras.get( key ) ) );
		}
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL( request
					.build().toString() ).openConnection();
			try ( InputStream in = connection.getInputStream() ) {
				return new JSONObject( new String( in.readAllBytes(),
						StandardCharsets.UTF_8 ) );
			} finally {
				connection.disconnect();
			}
		} catch ( IOException | JSONException e ) {
			return null;
		}
	}
}
