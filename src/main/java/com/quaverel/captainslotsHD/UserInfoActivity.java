/*
 * Shows the intent's "name" extra as a large text label, then asks the reward SDK to open its
 * rewards page from this activity.
 */
package com.quaverel.captainslotsHD;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.lootsie.sdk.lootsiehybrid.Lootsie;

public class UserInfoActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String name = getIntent().getStringExtra("name");

		TextView label = new TextView(this);
		label.setTextSize(40);
		label.setText(name);

		setContentView(label);		
		
		Lootsie.showRewardsPage(this);
		
		
	}
}
