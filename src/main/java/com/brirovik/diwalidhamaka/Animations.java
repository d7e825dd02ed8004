/*
 * Splash screen that locks the screen to landscape and plays two logo frames of 3000 ms each as a
 * one-shot AnimationDrawable in the view R.id.animation. A 6000 ms CountDownTimer then hides the
 * view, opens MainActivity, detaches the layout's drawables and finishes. launchGame picks the
 * Large or Small variant from the display metrics. Both variants build the same frames and differ
 * only in the timer's tick interval, and their onTick is empty. Leaving with the home key cancels
 * the timer and finishes at once.
 */
package com.brirovik.diwalidhamaka;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class Animations extends Activity {
	public AnimationDrawable animation;
	RelativeLayout r1;
	DisplayMetrics displayMetrics;
	int width;
	int height;
	int margin_left;
	int margin_top;
	int t = 0;
	ImageView cast_view_anim;
	CountDownTimer timer_animation;
	ImageView animationimage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.animation_logo);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		launchGame();

		// launchGame needs only R.id.animation, which setContentView has already inflated, so it
		// can run before this lookup.
		r1 = (RelativeLayout) findViewById(R.id.relativeLayout1);

	}

	private void launchGame() {

		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// Only an exact 800x444 pixel screen or a density other than 120 or 240 dpi gets the Large
		// variant; for example, a 240 dpi phone takes the Small one.
		if (displayMetrics.widthPixels == 800
				&& displayMetrics.heightPixels == 444) {

			animateCastBheemLarge();

		} else if (displayMetrics.densityDpi == 120) {
			animateCastBheemSmall();
		} else if (displayMetrics.densityDpi == 240) {
			animateCastBheemSmall();
		} else {
			animateCastBheemLarge();
		}

	}

	/* animate panel for large screens */
	@SuppressWarnings("deprecation")
	public void animateCastBheemLarge() {

		animation = new AnimationDrawable();

		
		
		animation.addFrame(getResources().getDrawable(R.drawable.gg_logo1), 3000);
		animation.addFrame(getResources().getDrawable(R.drawable.tigris_logo2), 3000);
		

		

		cast_view_anim = (ImageView) findViewById(R.id.animation);
		cast_view_anim.setImageDrawable(animation);

		// post defers start() until the UI thread handles the queued Runnable after onCreate
		// returns. The one-shot flag set on the next line is therefore already in place when the
		// animation starts.
		cast_view_anim.post(new Starter());

		animation.setOneShot(true);
		// 6000 ms matches the two 3000 ms frames, so onFinish fires as the last frame ends, and
		// one-shot keeps that frame on screen until then.
		timer_animation = new CountDownTimer(6000, 3000) {

			public void onTick(long millisUntilFinished) {

			}

			public void onFinish() {
				cast_view_anim.setVisibility(View.INVISIBLE);
				animation.stop();
				Intent intent = new Intent(Animations.this, MainActivity.class);
				startActivity(intent);
				unbindDrawables(findViewById(R.id.relativeLayout1));
				finish();

			}

		}.start();
	}

	public void animateCastBheemSmall() {

		animation = new AnimationDrawable();
		
		
		animation.addFrame(getResources().getDrawable(R.drawable.gg_logo1), 3000);
		animation.addFrame(getResources().getDrawable(R.drawable.tigris_logo2), 3000);
		

		

		cast_view_anim = (ImageView) findViewById(R.id.animation);
		cast_view_anim.setImageDrawable(animation);

		cast_view_anim.post(new Starter());

		animation.setOneShot(true);
		timer_animation = new CountDownTimer(6000, 1500) {

			public void onTick(long millisUntilFinished) {

			}

			public void onFinish() {
				cast_view_anim.setVisibility(View.INVISIBLE);
				animation.stop();
				Intent intent = new Intent(Animations.this, MainActivity.class);
				startActivity(intent);
				unbindDrawables(findViewById(R.id.relativeLayout1));
				finish();

			}

		}.start();
	}

	/* invoke animation here */
	@SuppressLint("NewApi")
	class Starter implements Runnable {
		/**
		 * Runs on the UI thread through View.post and starts whatever drawable the animation field
		 * holds at that moment.
		 */
		@SuppressLint("NewApi")
		@Override
		public void run() {
			animation.start();

		}
	}

	/**
	 * Called when the user leaves by choice, such as with the home key. The timer is cancelled
	 * first so its onFinish cannot open MainActivity after this screen is gone.
	 */
	@Override
	public void onUserLeaveHint() {
		super.onUserLeaveHint();
		if (timer_animation != null) {
			timer_animation.cancel();

		}
		animation.stop();
		finish();
	}

	/**
	 * Walks the view tree depth-first, clears each background's callback, and recurses into every
	 * child before removeAllViews empties a group. Only background drawables are detached, not an
	 * ImageView's image drawable.
	 */
	private void unbindDrawables(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
	}

	/**
	 * Runs on every exit path, so on the timer path the layout is unbound a second time. animation
	 * is never null here because onCreate always assigns it through launchGame.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		animation.stop();

		if (timer_animation != null)

		{
			timer_animation.cancel();
		}

		unbindDrawables(findViewById(R.id.relativeLayout1));

	}

}
