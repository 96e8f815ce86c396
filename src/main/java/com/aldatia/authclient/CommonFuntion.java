/*
 * Sends the user to the Fastregistration screen and shows a shared loading dialog, both through a
 * Context held statically and set by the constructor. isAccount opens registration at once when
 * either saved credential is empty, and otherwise asks for confirmation first. The static progress
 * methods rely on an instance having been built so that context is set.
 */
package com.aldatia.authclient;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

public class CommonFuntion {
	/**
	 * Shared by all instances; each construction replaces it, and later calls use the newest one.
	 */
	private static Context context;
	
	private static ProgressDialog loadingProgress;
	public CommonFuntion(Context context){
		CommonFuntion.context=context;
	}
	 /**
	  * Calling isEmpty throws on a null argument. The context must be a FragmentActivity for the
	  * cast, and its result handler receives request code 1.
	  */
	 public void isAccount(String saveacc, String savepwd){
		 if(saveacc.isEmpty() || savepwd.isEmpty()){
			 Intent i = new Intent();
	      		i.setClass(context, Fastregistration.class);
	      		((FragmentActivity) context).startActivityForResult(i, 1);
		 }else{
			 AlertDialog.Builder dialog = new AlertDialog.Builder(context);
			 dialog.setTitle(TermsText.tip);
			 dialog.setMessage(TermsText.tipMeg);
		        dialog.setPositiveButton(TermsText.ok,new DialogInterface.OnClickListener(){

					@Override
					public void onClick(DialogInterface dialog, int which) {
						
						Intent i = new Intent();
			      		i.setClass(context, Fastregistration.class);
			      		((FragmentActivity) context).startActivityForResult(i, 1);
					}
		        });
		        // The cancel button does nothing beyond closing the dialog.
		        dialog.setNegativeButton(TermsText.cancel,new DialogInterface.OnClickListener(){

					@Override
					public void onClick(
							DialogInterface dialog,
							int which) {
						
					}
		        	
		        });
			 dialog.show();
		 }
	}
		/**
		 * Builds the dialog against the current context and reuses it until a newer context is set.
		 */
		public static void showProgress() {
			// The dialog's own context is a wrapper, so its base context is compared with the
			// stored one. Once a new instance sets another context, a fresh dialog is built.
			if(loadingProgress == null || ((ContextWrapper) loadingProgress.getContext()).getBaseContext() != context) {
				loadingProgress = new ProgressDialog(context);
				loadingProgress.setMessage("Loading");
			}
			
			loadingProgress.show();
		}
		
		/**
		 * Does nothing before the first showProgress. A dismissed dialog stays cached for reuse.
		 */
		public static void hideProgress() {
			if(loadingProgress != null) {
				loadingProgress.dismiss();
			}
		}

}
