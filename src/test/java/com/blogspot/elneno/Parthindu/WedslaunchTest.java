/*
 * Robolectric tests for the Wedslaunch welcome screen and its Typewriter view. Each test starts
 * from launch(), which registers the music track with the shadow player, brings the activity to
 * the resumed state and swaps its tick timer for an idle one. The sequence is then driven by hand:
 * tick() runs timerTask once and drains the main looper. Results are read back through shadows of
 * views, the activity, the player and the main looper, and NarainStory.mediaPlayer is shared state
 * that every test reads after the activity has set it.
 */
package com.blogspot.elneno.Parthindu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class WedslaunchTest {

	/**
	 * Kept so that tests can drive later lifecycle steps such as pause, resume and destroy on the
	 * same activity.
	 */
	private ActivityController<Wedslaunch> controller;
	private Wedslaunch activity;

	@Before
	public void launch() {
		// The host has no decoder: MediaPlayer.create finds the track only once it is registered.
		ShadowMediaPlayer.addMediaInfo(
				DataSource.toDataSource("android.resource://com.blogspot.elneno.Parthindu/" + R.raw.thandavam),
				new ShadowMediaPlayer.MediaInfo(2000, 0));
		// setup() runs create, start and resume, so the music is already playing and the first
		// animations are recorded before any test body runs.
		controller = Robolectric.buildActivity(Wedslaunch.class, launcherIntent()).setup();
		activity = controller.get();
		// Ticks are driven here, one run of timerTask each: the real timer is swapped for an idle one.
		activity.timer.cancel();
		activity.timer = new Timer();
	}

	@After
	public void stopTimer() {
		// Timer.cancel has no effect on a timer that is already cancelled, so this is harmless
		// after tests that stop the timer themselves.
		activity.timer.cancel();
	}

	@Test
	public void launcherOpensWelcomeScreen() throws Exception {
		// Resolving the launcher intent through the package manager checks that the manifest, not
		// only the code, makes Wedslaunch the entry screen.
		assertEquals(Wedslaunch.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(launcherIntent(), 0).activityInfo.name);

		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertFalse(activity.getActionBar().isShowing());
		TextView txt1 = activity.findViewById(R.id.txt1);
		assertEquals(View.VISIBLE, txt1.getVisibility());
		assertEquals("fonts/waltdisney.ttf", ((ShadowLegacyTypeface) Shadow.extract(txt1.getTypeface()))
				.getFontDescription().getFamilyName());
		assertTrue(lastAnimation(txt1) instanceof ScaleAnimation);
		View button = activity.findViewById(R.id.imgbtnLaunchNext);
		assertTrue(lastAnimation(button).getInterpolator() instanceof BounceInterpolator);
		// The 2 s re-bounce is handed to the UI thread, not applied on the timer's thread.
		Thread.sleep(2500);
		// After 2.5 s the bounce timer has fired, but its work waits in the paused main looper;
		// only draining it adds the second animation.
		assertEquals(1, shadowOf(button).getAnimations().size());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, shadowOf(button).getAnimations().size());

		assertTrue(NarainStory.mediaPlayer.isPlaying());
		assertTrue(NarainStory.mediaPlayer.isLooping());
		// The shadow records the volume that was set, so 0.5 confirms the call to setVolume.
		assertEquals(0.5f, shadowOf(NarainStory.mediaPlayer).getLeftVolume(), 0f);
	}

	@Test
	public void timedSequenceShowsEachStepThenOpensMainMenu() {
		View txt2 = activity.findViewById(R.id.txt2);
		View image = activity.findViewById(R.id.img1Launch);
		assertEquals(View.INVISIBLE, txt2.getVisibility());

		tick();
		assertEquals(View.VISIBLE, txt2.getVisibility());
		assertTrue(lastAnimation(txt2) instanceof ScaleAnimation);
		assertEquals(View.INVISIBLE, image.getVisibility());

		tick();
		assertEquals(View.VISIBLE, image.getVisibility());
		assertEquals(340f, image.getRotation(), 0f);
		assertTrue(lastAnimation(image) instanceof AlphaAnimation);

		// The third step starts nothing, so the next screen opens only on the fourth tick.
		tick();
		assertNull(shadowOf(activity).getNextStartedActivity());

		tick();
		assertMainMenuOpenedAndTimerStopped();
	}

	@Test
	public void nextButtonOpensMainMenuAtOnce() {
		activity.findViewById(R.id.imgbtnLaunchNext).performClick();

		assertMainMenuOpenedAndTimerStopped();
		// The click also reveals txt2, which the timed sequence would otherwise show on its first
		// tick.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.txt1).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.txt2).getVisibility());
	}

	@Test
	public void optionsMenuTakesSettingsOnly() {
		RoboMenu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle());

		assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings)));
		// Only the settings id is handled; any other item, such as home, reports false.
		assertFalse(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
	}

	@Test
	public void musicPausesWhenLeftAndPlaysOnReturn() {
		controller.pause();
		assertFalse(NarainStory.mediaPlayer.isPlaying());

		controller.resume();
		assertTrue(NarainStory.mediaPlayer.isPlaying());

		// Full teardown must cancel both the tick timer and the bounce timer.
		controller.pause().stop().destroy();
		assertCancelled(activity.timer);
		assertCancelled(activity.bounceTimer);
	}

	@Test
	public void typewriterAddsOneCharacterPerDelay() {
		// Typewriter is an inner class, so it needs the activity as its outer instance.
		Wedslaunch.Typewriter typewriter = activity.new Typewriter(activity);
		typewriter.setCharacterDelay(100);

		typewriter.animateText("abc");
		idle(100);
		// A new text restarts from nothing; the old run's pending step is dropped.
		typewriter.animateText("Hi");
		// Worked trace with 100 ms steps: 100 ms gives "", 200 ms gives "H", 300 ms gives "Hi",
		// and no step runs after the full length.
		idle(100);
		assertEquals("", typewriter.getText().toString());
		idle(100);
		assertEquals("H", typewriter.getText().toString());
		idle(100);
		assertEquals("Hi", typewriter.getText().toString());
		idle(1000);
		assertEquals("Hi", typewriter.getText().toString());

		typewriter.animateText("");
		idle(1000);
		assertEquals("", typewriter.getText().toString());
	}

	private static Intent launcherIntent() {
		return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.blogspot.elneno.Parthindu");
	}

	private void tick() {
		// Runs the task on the test thread; the following idle executes whatever it posted to the
		// UI thread.
		activity.timerTask.run();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Animation lastAnimation(View view) {
		List<Animation> animations = shadowOf(view).getAnimations();
		// Throws if the view has never been animated.
		return animations.get(animations.size() - 1);
	}

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private void assertMainMenuOpenedAndTimerStopped() {
		// getNextStartedActivity removes the intent it returns, so a second call would return
		// null.
		assertEquals(MainMenu.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertCancelled(activity.timer);
	}

	private static void assertCancelled(Timer timer) {
		// Timer.schedule throws IllegalStateException once the timer is cancelled, so a successful
		// schedule fails this check.
		assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
			public void run() {
			}
		}, 1000));
	}
}
