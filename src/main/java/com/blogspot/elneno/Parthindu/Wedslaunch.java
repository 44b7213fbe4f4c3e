package com.blogspot.elneno.Parthindu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Welcome Screen for the wedding story
 */
public class Wedslaunch extends ActionBarActivity {

	// Intialize the variables
	String WelcomeText = "Welcome \n";

	Timer timer;
	Timer bounceTimer;
	TimerTask timerTask;

	final Handler handler = new Handler();
	int timing = 500;
	int counter = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_narainishlaunch);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		Typeface tf = Typeface.createFromAsset(getAssets(),
				"fonts/waltdisney.ttf");
		TextView tv = findViewById(R.id.txt1);
		tv.setTypeface(tf);

		TextView tv2 = findViewById(R.id.txt2);
		tv2.setTypeface(tf);

		// Initialize the Media Player with a Mp3
		if (NarainStory.mediaPlayer != null)
			NarainStory.mediaPlayer.release();
		NarainStory.mediaPlayer = MediaPlayer.create(Wedslaunch.this,
				R.raw.thandavam);
		// mediaPlayer is a static field on NarainStory, so onPause and onResume here act on this
		// same player.
		NarainStory.mediaPlayer.setVolume(0.5f, 0.5f);
		NarainStory.mediaPlayer.start();
		// Looping is set after start, so the track repeats until it is paused or released.
		NarainStory.mediaPlayer.setLooping(true);
		NarainStory.mediaPlayer.setScreenOnWhilePlaying(true);

		ActionBar actionBar = getSupportActionBar();
		actionBar.hide();

		final TextView txtView = findViewById(R.id.txt1);

		txtView.setVisibility(View.VISIBLE);

		// load the animation
		Animation growAnimation = AnimationUtils.loadAnimation(this,
				R.anim.grow);
		growAnimation.setDuration(5000);
		// start the animation

		txtView.setAnimation(growAnimation);
		txtView.animate();

		growAnimation.start();

		final ImageButton imgButton = findViewById(R.id.imgbtnLaunchNext);

		// load the animation
		Animation bounceAnimation = AnimationUtils.loadAnimation(this,
				R.anim.bounce);
		bounceAnimation.setDuration(2000);
		// start the animation

		imgButton.setAnimation(bounceAnimation);
		imgButton.animate();

		bounceAnimation.start();

		// similar to setInterval
		timer = new Timer();
		initializeTimerTask();
		// First tick at 3 s, then every 3 s until the else branch, NextPage or onDestroy
		// cancels it.
		timer.schedule(timerTask, 3000, 3000);

		TimerTask bounceTask;

		// keeps bouncing the next button every two seconds
		bounceTask = new TimerTask() {

			@Override
			public void run() {
				// Views are changed on the UI thread, through handler.
				handler.post(new Runnable() {
					public void run() {
						try {
							final ImageButton imgButton2 = findViewById(R.id.imgbtnLaunchNext);

							// load the animation
							Animation bounceAnimation = AnimationUtils.loadAnimation(
									Wedslaunch.this, R.anim.bounce);
							bounceAnimation.setDuration(2000);
							// start the animation

							imgButton2.setAnimation(bounceAnimation);
							imgButton2.animate();

							bounceAnimation.start();

						} catch (Exception e) {
						}
					}
				});
			}
		};

		bounceTimer = new Timer();
		// Fires every 2 s until onDestroy cancels it.
		bounceTimer.schedule(bounceTask, 2000, 2000);

	}

	/**
	 * Timer for our animation
	 */

	public void initializeTimerTask() {
		// Runs every 3 s, starting 3 s after onCreate. counter walks 1→2→3→4, so txt2 shows at 3
		// s, the rotated image fades in at 6 s, nothing happens at 9 s, and the main menu opens at
		// 12 s.
		timerTask = new TimerTask() {
			public void run() {

				// TimerTask runs on the timer's own thread, so the view changes are posted to the
				// UI thread through handler, which is created on the UI thread as a field.
				handler.post(new Runnable() {
					public void run() {
						if (counter == 1) {
							final TextView txtView2 = findViewById(R.id.txt2);
							// counter is bumped before the null check, so a missing txt2 still
							// moves the sequence on to the image step.
							counter++;
							if (txtView2 != null) {
								txtView2.setVisibility(View.VISIBLE);

								// load the animation
								Animation growAnimation = AnimationUtils
										.loadAnimation(Wedslaunch.this,
												R.anim.grow);
								growAnimation.setDuration(2800);
								// start the animation

								txtView2.setAnimation(growAnimation);
								txtView2.animate();

								growAnimation.start();
							}

						} else if (counter == 2) {

							final ImageView imgView = findViewById(R.id.img1Launch);
							imgView.setRotation(340);

							imgView.setVisibility(View.VISIBLE);

							// load the animation
							Animation fadeInAnimation = AnimationUtils
									.loadAnimation(Wedslaunch.this,
											R.anim.fade_in);
							fadeInAnimation.setDuration(2000);
							// start the animation
							imgView.setAnimation(fadeInAnimation);
							imgView.animate();

							fadeInAnimation.start();

							counter++;
						} else if (counter == 3) {
							// Tick three only waits, which gives the image fade a full period
							// before the menu opens.
							counter++;
						} else {
							Intent i = new Intent(Wedslaunch.this,
									MainMenu.class);

							// Launch the main menu
							startActivity(i);

							// Without cancel, every later tick would land in the else branch and
							// start MainMenu again.
							timer.cancel();
						}
					}
				});
			}
		};
	}

	/**
	 * Move to the next page using the intent
	 */
	public void NextPage(View view) {
		Intent i = new Intent(Wedslaunch.this, MainMenu.class);

		TextView txtView2 = findViewById(R.id.txt2);
		txtView2.setVisibility(View.VISIBLE);

		TextView txtView = findViewById(R.id.txt1);

		txtView.setVisibility(View.VISIBLE);

		// Launch the main menu
		startActivity(i);

		// Kills the timer so no errors are reported later
		timer.cancel();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_narainishlaunch, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Effect Text
	 */
	public class Typewriter extends TextView {
		private CharSequence mText;
		private int mIndex;
		private long mDelay = 500; // Default 500ms delay

		public Typewriter(Context context) {
			super(context);
		}

		public Typewriter(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		private Handler mHandler = new Handler();
		private Runnable characterAdder = new Runnable() {
			@Override
			public void run() {
				// mIndex is the number of characters shown. It goes from 0 up to the text length,
				// and the last post shows the full text.
				setText(mText.subSequence(0, mIndex++));
				if (mIndex <= mText.length()) {
					mHandler.postDelayed(characterAdder, mDelay);
				}
			}
		};

		public void animateText(CharSequence text) {
			mText = text;
			mIndex = 0;

			setText("");
			// Drops any pending step from an earlier call, so two typing runs never mix.
			mHandler.removeCallbacks(characterAdder);
			mHandler.postDelayed(characterAdder, mDelay);
		}

		public void setCharacterDelay(long m) {
			mDelay = m;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		timer.cancel();
		bounceTimer.cancel();
	}

	@Override
	public void onPause() {
		super.onPause();

		// Pauses the shared player on leaving the screen. onResume restarts it from the same
		// position.
		NarainStory.mediaPlayer.pause();
	}

	@Override
	public void onResume() {
		super.onResume();

		NarainStory.mediaPlayer.start();

	}

}
