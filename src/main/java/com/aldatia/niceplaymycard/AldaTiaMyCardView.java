/*
 * Builds a full-screen black overlay that holds a JavaScript-enabled WebView and a close button
 * pinned to its top-right corner. A single ProgressDialog is shown as soon as the view is
 * constructed. The WebViewClient shows it again at each page start and hides it at each page
 * finish, and a load error shows a toast. The constructor loads no URL and sets no click handler,
 * so both must be supplied through the public fields.
 */
package com.aldatia.niceplaymycard;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

@SuppressLint("SetJavaScriptEnabled")
public class AldaTiaMyCardView extends RelativeLayout {

	/**
	 * No click listener is set in this class, so any close behavior has to be attached to this
	 * field.
	 */
	public ImageButton imageButton;
	/**
	 * Configured but never given a URL here; content is loaded through this field.
	 */
	public WebView webView;

	// close button by base64
	private String closeBtnString = "iVBORw0KGgoAAAANSUhEUgAAAB4AAAAeCAYAAAA7MK6iAAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAAyJpVFh0WE1MOmNvbS5hZG9iZS54bXAAAAAAADw/eHBhY2tldCBiZWdpbj0i77u/IiBpZD0iVzVNME1wQ2VoaUh6cmVTek5UY3prYzlkIj8+IDx4OnhtcG1ldGEgeG1sbnM6eD0iYWRvYmU6bnM6bWV0YS8iIHg6eG1wdGs9IkFkb2JlIFhNUCBDb3JlIDUuMC1jMDYxIDY0LjE0MDk0OSwgMjAxMC8xMi8wNy0xMDo1NzowMSAgICAgICAgIj4gPHJkZjpSREYgeG1sbnM6cmRmPSJodHRwOi8vd3d3LnczLm9yZy8xOTk5LzAyLzIyLXJkZi1zeW50YXgtbnMjIj4gPHJkZjpEZXNjcmlwdGlvbiByZGY6YWJvdXQ9IiIgeG1sbnM6eG1wPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvIiB4bWxuczp4bXBNTT0iaHR0cDovL25zLmFkb2JlLmNvbS94YXAvMS4wL21tLyIgeG1sbnM6c3RSZWY9Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC9zVHlwZS9SZXNvdXJjZVJlZiMiIHhtcDpDcmVhdG9yVG9vbD0iQWRvYmUgUGhvdG9zaG9wIENTNS4xIFdpbmRvd3MiIHhtcE1NOkluc3RhbmNlSUQ9InhtcC5paWQ6OEYxNjY1NUIyMTQ2MTFFNDk4NkNDRjhEMjlGMjg0RTciIHhtcE1NOkRvY3VtZW50SUQ9InhtcC5kaWQ6OEYxNjY1NUMyMTQ2MTFFNDk4NkNDRjhEMjlGMjg0RTciPiA8eG1wTU06RGVyaXZlZEZyb20gc3RSZWY6aW5zdGFuY2VJRD0ieG1wLmlpZDo4RjE2NjU1OTIxNDYxMUU0OTg2Q0NGOEQyOUYyODRFNyIgc3RSZWY6ZG9jdW1lbnRJRD0ieG1wLmRpZDo4RjE2NjU1QTIxNDYxMUU0OTg2Q0NGOEQyOUYyODRFNyIvPiA8L3JkZjpEZXNjcmlwdGlvbj4gPC9yZGY6UkRGPiA8L3g6eG1wbWV0YT4gPD94cGFja2V0IGVuZD0iciI/PkH0ao0AAAOtSURBVHjatFdLSFtREB010eAnxp2IaBDBWhBTVKwoaNwkbvxXNyIV12IqSFtd1ApaNWACrkUqbgTFqgtxY3AhdKEkIJamaElURBSN34oafZ15JCF5v0RNBg55eTN3zty5M5ObKAhN1IhaRE15ebnG7XarSktLWcXa2hrIZLKz1dVVG36dR/xAOII5jAqi1yBMjY2NFTqdDqqqqiSNl5aWYHl5GWZmZoj8K8L2HGJTZWWloaenB9LT0+Epsr+/D4ODg7CysmL2BHAWCrEqOTnZ0tvbq9FqtfASsVgsMDAwYDs/P9dyybnEqqSkJAtGq8nOzoZwyPb2NmDWbJeXlwHk/sSqxMRES3d3tyYzMxPCKU6nE4xGo+3q6uqNELGptbXVkJeXB5GQzc1NmJycpDP/4E9MqbU2NDSILqyuroaDgwNYX18X1BcWFkJaWhosLCyI+pidnaXU065tMu9uCwoK4OTkRHBBW1sblJSUsM+YLrZ3/YV62j/oiYkJQT/EgcRf8LEuhoZDRkaGOTU1FW5ubnhob2+HsrIy3+L8/HzY2NiA3d1dVp+VlQWdnZ0+PbWeUqkEHCg8X4+Pj3B9ff0Kq/w7Eb9HYj1OH7i9vQ0A7VSv1/MiLyoqYncdHx8PfX19IJfLA/RUnOSPbLg+Hx4e4OjoyEmprklISKBIeARbW1tQW1vLe0+Ew8PDvmeGYQTXCvkkLuKMwb4148BQUCRc2O12tqBwPvMcxMbGshCS/v5+WFxcBCGfBAxIFYURMGq1WrIVqChGR0cBg5S0wyEBXV1dbA1IicPhgKi4uDgmJSWFTUF0dLSocU5ODoyPj0MSFo4g6cUFW4iUpWByenoKMjrww8ND9oVCoWBBKaQgqGi8wdzf3yPc4MZPISHd8fEx7O3twd3dHVvBQsfj9UcDhAkWIfXp1NQUYC1I2mGbQEtLC6/PxX4WXTSnxQyam5thbGzsSeOxo6MDpqenpUzOqI/1nhsGT941NYHJbGbTxoXL5YJ/OBTkmD6uToe9Tyn/hS0lIj9lnutKhZD2dW4u4DWH9/4CC4kyQUI7UwoUHK2VkHnvfYoRw8iIkdnZ+RuA4uK3Pj09c/W0Rsqnf4bnpAy/DQ0xv+1/WNTV1/P09M6rJ9sgpHPcS53kgo+fPjM4PkX1pCObYH48XIGXuxAWvRQmsUO3RpDUKlVtqgiRW6VmRaTIQyIN95mbnns51ARrNYmW0YTjdkoNb6A/B57ZziVyeXQGsfHLlf8CDAA+qI+vk1lfvwAAAABJRU5ErkJggg==";

	@SuppressWarnings("deprecation")
	public AldaTiaMyCardView(Context context) {
		super(context);
		// myCard 載入轉圈
		final ProgressDialog progressDialog = ProgressDialog.show(context, null, "Loading");
		setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		setBackgroundColor(Color.BLACK);
		// webview
		webView = new WebView(context);
		RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// setMargins takes pixels, so the black background shows as a 30 px frame around the page
		// on every screen density.
		webViewParams.setMargins(30, 30, 30, 30);
		webView.setLayoutParams(webViewParams);
		webView.getSettings().setJavaScriptEnabled(true);
		// Wide viewport mode makes the WebView honour the page's viewport meta tag width instead
		// of fitting to the view.
		webView.getSettings().setUseWideViewPort(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		
		webView.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// The same dialog instance is re-shown for every page start, so it reappears on
				// each navigation inside the view.
				progressDialog.show();
		    }
			@Override
			public void onPageFinished(WebView view, String url) {
		    	progressDialog.dismiss();
			}
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// Only the description string is reported, as a short toast. errorCode and
				// failingUrl are unused, and the progress dialog is not dismissed here.
				Toast.makeText(context, description, Toast.LENGTH_SHORT).show();
			}
		});
		// The web view is added before the button, so the button is drawn above it wherever they
		// overlap.
		addView(webView);
		
		imageButton = new ImageButton(context);
		// The button image comes from the string field via UI_Images.transToBitMap. No drawable
		// resource is used.
		imageButton.setImageBitmap(UI_Images.transToBitMap(closeBtnString));
		imageButton.setBackgroundColor(Color.TRANSPARENT);
		RelativeLayout.LayoutParams imageButtonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Together with the right-alignment rule and the 10 px top margin, this places the button
		// in the corner of the 30 px frame. Any part larger than that frame overlaps the page.
		imageButtonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		imageButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		imageButtonParams.topMargin = 10;
		imageButton.setLayoutParams(imageButtonParams);
		addView(imageButton);
	}
	
}
