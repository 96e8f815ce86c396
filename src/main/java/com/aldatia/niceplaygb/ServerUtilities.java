package com.aldatia.niceplaygb;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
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
		Uri target = Uri.parse( url );
		String server = System.getProperty( "aldatia.server" );
		// With the override, only url's path is kept and its scheme, host, port and query are
		// dropped. Without it, the extras are added after url's own query.
		Uri.Builder request = server == null ? target.buildUpon() : Uri
				.parse( server ).buildUpon().path( target.getPath() );
		for ( String key : extras.keySet() ) {
			// A null extra is sent as the text "null".
			request.appendQueryParameter( key, String.valueOf( extras.get( key ) ) );
		}
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL( request
					.build().toString() ).openConnection();
			// An HTTP error status makes getInputStream throw IOException, so such a reply also
			// gives null.
			try ( InputStream in = connection.getInputStream() ) {
				ByteArrayOutputStream reply = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for ( int n; ( n = in.read( buffer ) ) != -1; ) {
					reply.write( buffer, 0, n );
				}
				return new JSONObject( new String( reply.toByteArray(),
						StandardCharsets.UTF_8 ) );
			} finally {
				connection.disconnect();
			}
		} catch ( IOException | JSONException e ) {
			return null;
		}
	}
}
