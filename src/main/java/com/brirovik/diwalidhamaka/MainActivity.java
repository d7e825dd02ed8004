/*
 * Builds the landscape menu, asks MyService to play, and gives each of the three buttons a
 * listener that opens one screen by an explicit intent; the menu stays on the back stack under the
 * screen it opens.
 */
package com.brirovik.diwalidhamaka;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Main menu opened by the splash and by every screen's home and exit. It starts the background
 * music that the other screens stop and restart.
 */
public class MainActivity extends Activity {
	/**
	 * Filled in onCreate only after setContentView, since findViewById finds nothing before the
	 * layout is set.
	 */
	Button btnCrackers, btnDecoration, btnColouring;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// Runs on every creation of the menu; MyService keeps its existing player on a repeated
		// start, so the tune does not begin again.
		startService(new Intent(this, MyService.class));

		btnCrackers = (Button) findViewById(R.id.btnCrackers);
		btnDecoration = (Button) findViewById(R.id.btnDecoration);
		btnColouring = (Button) findViewById(R.id.btnColouring);

		btnCrackers.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, FreePlay.class));
			}
		});

		btnDecoration.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, HouseDecoration.class));
			}
		});

		btnColouring.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, PaintingActivity.class));
			}
		});
	}
}
