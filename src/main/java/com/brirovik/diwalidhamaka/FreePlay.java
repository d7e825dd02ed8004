/*
 * Free-play screen where each of six image buttons starts a looping sound and shows a three-second
 * frame animation in imgSequence. When the timer ends, it stops the animation, hides the view and
 * releases the sound. Every tap first releases the previous player and cancels the previous timer,
 * so only one effect runs at a time through the shared player, timer and rocketAnimation fields.
 * Buttons 1, 3 and 4 switch between two animations by the parity of a shared click counter. The
 * home button and the confirmed back dialog request an interstitial ad and then return to
 * MainActivity.
 */
package com.brirovik.diwalidhamaka;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

public class FreePlay extends Activity  {
	ImageView button1, button2, button3, button4, button5, button6;

	ImageView home;
	ImageView imgSequence;

	
	
	AnimationDrawable rocketAnimation;

	MediaPlayer player;
	LinearLayout lnrCrackers;
	
	
	
	/**
	 * Shared by buttons 1, 3 and 4, and the parity after the increment picks the animation. For
	 * example, from 0 a tap on button1 makes 1 (odd, chutkiflowerpot), and a later tap on button4
	 * makes 2 (even, taraju).
	 */
	int Clickcount = 0;

	private InterstitialAd interstitial;
	/**
	 * Holds only the latest timer; cancelling it on the next tap keeps an older onFinish from
	 * releasing the newly created player.
	 */
	CountDownTimer timer;
	
	private RelativeLayout.LayoutParams layoutParams;

	
	FirebaseAnalytics	firebaseAnalytics;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_particle_system_example);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// Stops MyService on entering this screen, so its work does not run alongside the sounds
		// played here.
		stopService(new Intent(this,MyService.class));

		// Resource ref for the Main-Layout
		
		button4 = (ImageView) findViewById(R.id.button4);
		button1 = (ImageView) findViewById(R.id.button1);
		button2 = (ImageView) findViewById(R.id.button2);
		button3 = (ImageView) findViewById(R.id.button3);
		button5 = (ImageView) findViewById(R.id.button5);
		button6 = (ImageView) findViewById(R.id.button6);
		home = (ImageView) findViewById(R.id.home);
		imgSequence = (ImageView) findViewById(R.id.imgSequence);
		lnrCrackers=	(LinearLayout) findViewById(R.id.lnrCrackers);
		
		// Obtain the FirebaseAnalytics instance.
		firebaseAnalytics = FirebaseAnalytics.getInstance(this);
	
		
			 // GA Code starts
				Bundle payload = new Bundle();
				// Logged once per onCreate as a select_content event describing this screen.
				payload.putString("item_id", "DiwaliDhamaka");		
				payload.putString(FirebaseAnalytics.Param.ITEM_NAME, "Burst Crackers");
				payload.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
				
				firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, payload);
				
				// GA Code ends
		

		
		
		button1.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				try {
					// The old player is released before the field is reassigned, since after that
					// nothing refers to it any more.
					if (player != null)
						player.release();
					if (timer != null)
						timer.cancel();
					// MediaPlayer.create returns an already prepared player, so start() can follow
					// directly.
					player = MediaPlayer.create(FreePlay.this, R.raw.sound1);
					player.start();
					// The sound loops until onFinish releases it, so the audio lasts as long as
					// the three-second animation.
					player.setLooping(true);
					Clickcount++;
					Log.e("Clickcountsize", String.valueOf(Clickcount));
					if (Clickcount % 2 == 0) {
						Log.e("Clickcountsize", String.valueOf(Clickcount));
						// onTick fires at the start and then about once a second. Each tick
						// reloads the background, which gives a fresh AnimationDrawable, points
						// rocketAnimation at it and restarts it.
						timer = new CountDownTimer(3000,1000) 
						{

							@Override
							public void onTick(long arg0) 
							{
								imgSequence.setVisibility(View.VISIBLE);
								imgSequence.setBackgroundResource(R.drawable.flowerpot_animation);
								// The background resource must be an animation-list, or this cast
								// throws. That happens inside the timer callback, outside this
								// handler's try block.
								rocketAnimation = (AnimationDrawable) imgSequence.getBackground();
								rocketAnimation.start();
								
								

							}

							@Override
							public void onFinish() {
								// rocketAnimation was set by the first onTick, which runs as soon
								// as the timer starts.
								rocketAnimation.stop();
								imgSequence.setVisibility(View.INVISIBLE);
								if (player != null)
									player.release();
								
								

							}
						}.start();

					} else {
						timer = new CountDownTimer(3000,1000) 
						{

							@Override
							public void onTick(long arg0) 
							{
								imgSequence.setVisibility(View.VISIBLE);
								imgSequence.setBackgroundResource(R.drawable.chutkiflowerpot_animation);
								rocketAnimation = (AnimationDrawable) imgSequence.getBackground();
								rocketAnimation.start();
								

							}

							@Override
							public void onFinish() {
								rocketAnimation.stop();
								imgSequence.setVisibility(View.INVISIBLE);
								if (player != null)
									player.release();

							}
						}.start();
						

					}

				} catch (IllegalStateException se) {
					// Only failures in the synchronous part of the handler land here; the timer
					// callbacks run later on their own.
					se.printStackTrace();
				}
			}
		});

		// Same flow as button1 with sound3, switching between the taraju and tarajuva animations.
		button4.setOnClickListener(new View.OnClickListener() {
			

			

			public void onClick(View arg0) {
				try {
					
					if (player != null)
						player.release();
					if (timer != null)
						timer.cancel();
					player = MediaPlayer.create(FreePlay.this, R.raw.sound3);
					player.start();
					player.setLooping(true);
					Clickcount++;
					// Because Clickcount is shared, the choice here depends on taps made on
					// buttons 1 and 3 as well.
					if (Clickcount % 2 == 0) {
						timer = new CountDownTimer(3000,1000) 
						{

							@Override
							public void onTick(long arg0) 
							{
								imgSequence.setVisibility(View.VISIBLE);
								imgSequence.setBackgroundResource(R.drawable.taraju_animation);
								rocketAnimation = (AnimationDrawable) imgSequence.getBackground();
								rocketAnimation.start();
								
								

							}

							@Override
							public void onFinish() {
								rocketAnimation.stop();
								imgSequence.setVisibility(View.INVISIBLE);
								if (player != null)
									player.release();

							}
						}.start();
						

					} else {
						timer = new CountDownTimer(3000,1000) 
						{

							@Override
							public void onTick(long arg0) 
							{
								imgSequence.setVisibility(View.VISIBLE);
								imgSequence.setBackgroundResource(R.drawable.tarajuva_animation);
								rocketAnimation = (AnimationDrawable) imgSequence.getBackground();
								rocketAnimation.start();
								

							}

							@Override
							public void onFinish() {
								rocketAnimation.stop();
								imgSequence.setVisibility(View.INVISIBLE);
								if (player != null)
									player.release();

							}
						}.start();
						
						

					}

				} catch (IllegalStateException se) {
					se.printStackTrace();
				}
			}
		});

		// Same flow as button1, but it also calls mediaplayerFunction after starting the sound and
		// switches between the bhu and vishnu animations.
		button3.setOnClickListener(new View.OnClickListener() {
			
			

			public void onClick(View arg0) {
				
				try {

					
					if (player != null)
						player.release();
					if (timer != null)
						timer.cancel();
					player = MediaPlayer.create(FreePlay.this, R.raw.sound1);
					player.start();
					player.setLooping(true);
					mediaplayerFunction();
					Clickcount++;
					if (Clickcount % 2 == 0) {
						timer = new CountDownTimer(3000,1000) 
						{

							@Override
							public void onTick(long arg0) 
							{
								imgSequence.setVisibility(View.VISIBLE);
								imgSequence.setBackgroundResource(R.drawable.bhu_animation);
								rocketAnimation = (AnimationDrawable) imgSequence.getBackground();
								rocketAnimation.start();
								

							}

							@Override
							public void onFinish() {
								rocketAnimation.stop();
								imgSequence.setVisibility(View.INVISIBLE);
								if (player != null)
									player.release();

							}
						}.start();


					} else {
						timer = new CountDownTimer(3000,1000) 
						{

							@Override
							public void onTick(long arg0) 
							{
								imgSequence.setVisibility(View.VISIBLE);
								imgSequence.setBackgroundResource(R.drawable.vishnu_animation);
								rocketAnimation = (AnimationDrawable) imgSequence.getBackground();
								rocketAnimation.start();
								

							}

							@Override
							public void onFinish() {
								rocketAnimation.stop();
								imgSequence.setVisibility(View.INVISIBLE);
								if (player != null)
									player.release();

							}
						}.start();
						

					}

				} catch (IllegalStateException se) {
					se.printStackTrace();
				}
			}
		});
		
		// Buttons 2, 5 and 6 leave Clickcount untouched and always show one animation.
		button2.setOnClickListener(new View.OnClickListener() {
			
			

			public void onClick(View arg0) {
				
				try {

					
					if (player != null)
						player.release();
					if (timer != null)
						timer.cancel();
					player = MediaPlayer.create(FreePlay.this, R.raw.sound4);
					player.start();
					player.setLooping(true);
						// Same three-second timer as the other buttons, with the wala animation
						// and sound4.
						timer = new CountDownTimer(3000,1000) 
						{

							@Override
							public void onTick(long arg0) 
							{
								imgSequence.setVisibility(View.VISIBLE);
								imgSequence.setBackgroundResource(R.drawable.wala_animation);
								rocketAnimation = (AnimationDrawable) imgSequence.getBackground();
								rocketAnimation.start();
								

							}

							@Override
							public void onFinish() {
								rocketAnimation.stop();
								imgSequence.setVisibility(View.INVISIBLE);
								if (player != null)
									player.release();

							}
						}.start();

				} catch (IllegalStateException se) {
					se.printStackTrace();
				}
			}
		});
		
		button5.setOnClickListener(new View.OnClickListener() {
			
			

			public void onClick(View arg0) {
				
				try {

					
					if (player != null)
						player.release();
					if (timer != null)
						timer.cancel();
					player = MediaPlayer.create(FreePlay.this, R.raw.sound1);
					player.start();
					player.setLooping(true);
						// Uses sound1, like buttons 1 and 3, with the kakar animation.
						timer = new CountDownTimer(3000,1000) 
						{

							@Override
							public void onTick(long arg0) 
							{
								imgSequence.setVisibility(View.VISIBLE);
								imgSequence.setBackgroundResource(R.drawable.kakar_animation);
								rocketAnimation = (AnimationDrawable) imgSequence.getBackground();
								rocketAnimation.start();
								

							}

							@Override
							public void onFinish() {
								rocketAnimation.stop();
								imgSequence.setVisibility(View.INVISIBLE);
								if (player != null)
									player.release();

							}
						}.start();

				} catch (IllegalStateException se) {
					se.printStackTrace();
				}
			}
		});
		
		button6.setOnClickListener(new View.OnClickListener() {
			
			

			public void onClick(View arg0) {
				
				try {

					
					if (player != null)
						player.release();
					if (timer != null)
						timer.cancel();
					player = MediaPlayer.create(FreePlay.this, R.raw.sound2);
					player.start();
					player.setLooping(true);
						// Uses sound2 with the lakshmi animation.
						timer = new CountDownTimer(3000,1000) 
						{

							@Override
							public void onTick(long arg0) 
							{
								imgSequence.setVisibility(View.VISIBLE);
								imgSequence.setBackgroundResource(R.drawable.lakshmi_animation);
								rocketAnimation = (AnimationDrawable) imgSequence.getBackground();
								rocketAnimation.start();
								

							}

							@Override
							public void onFinish() {
								rocketAnimation.stop();
								imgSequence.setVisibility(View.INVISIBLE);
								if (player != null)
									player.release();

							}
						}.start();

				} catch (IllegalStateException se) {
					se.printStackTrace();
				}
			}
		});

		// The ad request starts, then MainActivity opens and this activity finishes right away.
		// The ad appears only if onAdLoaded arrives afterwards.
		home.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				interstatialAds();
				Intent i = new Intent(getApplicationContext(), MainActivity.class);
				startActivity(i);
				finish();

			}
		});
		
		
		


	

	
	}

	
	
	
	/**
	 * Builds a new InterstitialAd on each call and shows it from onAdLoaded, so a slow load simply
	 * shows it later or not at all.
	 */
	private void interstatialAds() {
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);

		interstitial.setAdListener(new AdListener() {
			public void onAdLoaded() {
				// Call displayInterstitial() function
				displayInterstitial();

			}

		
		});

	}

	/**
	 * show() is reached only once isLoaded reports true.
	 */
	public void displayInterstitial() {

		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	@Override
	protected void onStop() {
		// Also runs when the activity goes to the background, not only when it is destroyed.
		CleanUpMemory();
		super.onStop();

	}

	@Override
	protected void onDestroy() {
		// Releases the looping sound if the activity is destroyed while an effect is playing.
		if (player != null)
			player.release();
		CleanUpMemory();
		super.onDestroy();

	}

	/**
	 * Static and free of activity state. runFinalization and gc are only requests, which the
	 * runtime may carry out later or ignore.
	 */
	public static void CleanUpMemory() {
		System.runFinalization();
		Runtime.getRuntime().gc();
		System.gc();
	}

	@Override
	public void onBackPressed() {
		// The ad request starts before the dialog appears, so the ad may show whichever button the
		// user picks.
		interstatialAds();
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		// A non-cancelable dialog cannot be dismissed with back or an outside touch, so the user
		// must pick Yes or No.
		ad.setCancelable(false);
		ad.setMessage("Do you want to exit ?");
		ad.setPositiveButton("Yes ",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int arg1) {
						if (player != null)
							player.release();
						Intent i = new Intent(getApplicationContext(),
								MainActivity.class);
						startActivity(i);
						finish();

					}
				});
		// No closes the dialog and nothing else, so any sound and animation already running keep
		// going.
		ad.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
					}
				});
		ad.create().show();
	}

	private void mediaplayerFunction() 
	{
		
	}
	
	
}
