/*
 * Shows a title-less dialog whose content comes from the dialog_layout resource. The static
 * resultDialog builds it, clears the window background to transparent and shows it in one call.
 * setDialogResult lets a caller register a listener.
 */
package com.calrira.digital.luxury.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.calrira.digital.luxury.R;
import com.calrira.digital.luxury.utils.HinfoFunctions;

public class Luxury_Dialog extends Dialog implements android.view.View.OnClickListener {

	public Activity c;


	Boolean searchUpdates=false;
	String ipserver;
	String UserID;
	String passWord;
	String idAzienda;
	HinfoFunctions hInfo;

	String latitudine,longitudine;
	String res="no";
	SharedPreferences prefs;

	/** Progress Dialog type */
	private static final int DIALOG_DOWNLOAD = 1;

	/** Progress Dialog Object */
	private static ProgressDialog pDialog;







	/**
	 * Creates, styles and shows the dialog. show() returns immediately, so the returned res is the
	 * value held at that moment, "no" as initialised, since this class never assigns it.
	 */
	public static String resultDialog(Activity a,String ipServer,String uId,String pWord,String idAz){
		Luxury_Dialog gt=new Luxury_Dialog(a,ipServer,uId,pWord,idAz);
		gt.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		gt.show();
		return gt.res;
	}

	/**
	 * Only stores the arguments and the activity; nothing is shown until show() triggers onCreate.
	 */
	public Luxury_Dialog(Activity a,String ipServer,String uId,String pWord,String idAz) {
		super(a);
		ipserver=ipServer;
		UserID=uId;
		passWord=pWord;
		idAzienda=idAz;
		c=a;


	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features cannot be requested once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.dialog_layout);



	}


	/**
	 * Interface definition for a callback to be invoked when a result is posted.
	 */
	public interface OnMyDialogResult_login{
		void finish(String result);
	}

	/**
	 * Holds the listener given to setDialogResult; null until that method is called.
	 */
	public OnMyDialogResult_login mDialogResult;

	public void setDialogResult(OnMyDialogResult_login dialogResult){
		mDialogResult = dialogResult;
	}





	@Override
	public void onClick(View v) {

		switch (v.getId()) {



		}
	}







}
