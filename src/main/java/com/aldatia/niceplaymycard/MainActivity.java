package com.aldatia.niceplaymycard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rs.mle.R;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.com_facebook_friendpickerfragment);
	}

	/**
	 * Button handler wired from the layout; the extras below are fixed sample values handed to
	 * AldaTiaMyCardActivity.
	 */
	public void startMyCardButtonPress(View v){
		Intent i = new Intent(this, AldaTiaMyCardActivity.class);
		Bundle b = new Bundle();
		// 自定義參數
		b.putString("type", "type_serial_number"); //type_serial_number=序號卡
		b.putString("uid", "4006802"); //玩家ID
		b.putString("tserver", "TestServer1"); //伺服器
		b.putString("trol", "testrole1"); //角色
		b.putString("titem", "TestItem1"); //購買物品
		// Order id must be unique per transaction.
		b.putString("order", "order12345"); //唯一交易ID
		i.putExtras(b);
		
		startActivity(i);
	}
}
