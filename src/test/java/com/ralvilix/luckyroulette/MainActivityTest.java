/*
 * Drives MainActivity under Robolectric and checks the splash, the EULA, result generation, the
 * speaker and the back key, through the activity's private fields and the stubbed engine. Time
 * moves only when the main Looper is idled, which runs both the engine's posted frames and any
 * delayed tasks, so idling is what carries a launch past its splash. Several tests launch a second
 * activity in the same test to check what the first one stored in the settings preferences.
 * Touches are given in camera units and scaled to the view's pixels.
 */
package com.ralvilix.luckyroulette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.List;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * setup() takes the activity through create, start, resume and visible, so its scene and
	 * dialogs exist when this returns.
	 */
	private static MainActivity launch() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static void idle(final long pMillis) {
		// Advances the main Looper's clock by the given time and runs each task due in that span,
		// including every frame the stub engine posts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pMillis));
	}

	private static <T> T field(final MainActivity pActivity, final String pName) {
		// Fields are read by name, so renaming a field in MainActivity breaks these tests at run
		// time, not at compile time.
		return ReflectionHelpers.getField(pActivity, pName);
	}

	private static SharedPreferences settings(final MainActivity pActivity) {
		return pActivity.getSharedPreferences(MainActivity.prefSettings, Activity.MODE_PRIVATE);
	}

	/** Gives a touch at camera coordinates to the render surface view. */
	private static void touch(final MainActivity pActivity, final int pAction, final float pX, final float pY) {
		final View view = pActivity.findViewById(R.id.xmllayoutRenderSurfaceView);
		// Scales from a 480 by 800 space to view pixels; Engine.onTouch multiplies back by the
		// camera size over the view size, so with a 480 by 800 camera a touch at 240, 680 reaches
		// the scene at 240, 680 whatever size the view has.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, pAction, pX * view.getWidth() / 480,
				pY * view.getHeight() / 800, 0));
	}

	private static void tap(final MainActivity pActivity, final float pX, final float pY) {
		touch(pActivity, MotionEvent.ACTION_DOWN, pX, pY);
		// Down and then up at one point make a full press of whatever area lies there.
		touch(pActivity, MotionEvent.ACTION_UP, pX, pY);
	}

	private static AlertDialog eula() {
		// Gives the latest dialog built, so it is the EULA only while no other AlertDialog has
		// been shown since.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void answerEula(final int pButton) {
		eula().getButton(pButton).performClick();
		// Idling runs whatever the click posted before the caller checks the result.
		idle(0);
	}

	/** A first launch past its splash, with the EULA accepted. */
	private static MainActivity play() {
		final MainActivity activity = launch();
		// A first launch shows its splash first; 2100 ms gets past it, so the EULA dialog is there
		// to answer.
		idle(2100);
		answerEula(AlertDialog.BUTTON_POSITIVE);
		return activity;
	}

	private static int playedSounds(final MainActivity pActivity) {
		final List<?> played = ReflectionHelpers.getField(
				shadowOf(pActivity.getEngine().getSoundManager()), "playedSounds");
		return played.size();
	}

	@Test
	public void launchShowsSplashThenMainSceneWithBanner() {
		final MainActivity activity = launch();
		final Scene splashScene = field(activity, "splashScene");
		final View adView = activity.findViewById(R.id.adView);
		assertSame(splashScene, activity.getEngine().getScene());
		assertTrue(splashScene.getChildren().contains(field(activity, "splash")));
		// Before the splash time has passed, the banner is not visible yet.
		assertFalse(adView.getVisibility() == View.VISIBLE);

		idle(2100);
		final Scene mainScene = field(activity, "myScene");
		assertSame(mainScene, activity.getEngine().getScene());
		assertTrue(splashScene.getChildren().isEmpty());
		for (final String name : new String[] { "_1to1", "_1to1SliderIn", "_2to1", "_35to1SliderOut",
				"wheel", "GenerateButton", "Speaker" }) {
			assertTrue(name, mainScene.getChildren().contains(field(activity, name)));
		}
		assertFalse(settings(activity).getBoolean("ShowSplash", true));
		assertEquals(View.VISIBLE, adView.getVisibility());
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
				((FrameLayout.LayoutParams) adView.getLayoutParams()).gravity);
		final TiledSprite wheel = field(activity, "wheel");
		final float rotation = wheel.getRotation();
		idle(500);
		// Half a second later the rotation differs by more than 1, which shows that the engine
		// loop keeps updating the main scene.
		assertNotEquals(rotation, wheel.getRotation(), 1);

		// A second launch in the same test reads ShowSplash as false and goes straight to the main
		// scene with its banner.
		final MainActivity next = launch();
		assertSame(field(next, "myScene"), next.getEngine().getScene());
		assertEquals(View.VISIBLE, next.findViewById(R.id.adView).getVisibility());
	}

	@Test
	public void eulaMustBeAcceptedOnce() {
		final MainActivity refused = launch();
		idle(2100);
		assertEquals(refused.getString(R.string.eula_title), shadowOf(eula()).getTitle());
		answerEula(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(refused.isFinishing());

		// The refusal stored nothing, so this launch shows the dialog again, and it does so
		// without idling because the first launch already cleared ShowSplash.
		final MainActivity accepted = launch();
		final AlertDialog dialog = eula();
		assertTrue(dialog.isShowing());
		answerEula(AlertDialog.BUTTON_POSITIVE);
		assertFalse(dialog.isShowing());
		assertFalse(accepted.isFinishing());

		launch();
		// Once the EULA is accepted, a third launch builds no new dialog, so the latest dialog is
		// still the one that was accepted.
		assertSame(dialog, eula());
	}

	@Test
	public void generateSlidesInRandomResults() {
		final MainActivity activity = play();
		final TiledSprite button = field(activity, "GenerateButton");
		touch(activity, MotionEvent.ACTION_DOWN, 240, 680);
		// While pressed, the button shows tile 1.
		assertEquals(1, button.getCurrentTileIndex());
		// Released off the button: the touch stays bound to it.
		touch(activity, MotionEvent.ACTION_MOVE, 240, 400);
		touch(activity, MotionEvent.ACTION_UP, 240, 400);
		assertEquals(0, button.getCurrentTileIndex());
		// The bound release still counts as a press of the button, so exactly one sound plays.
		assertEquals(1, playedSounds(activity));

		touch(activity, MotionEvent.ACTION_DOWN, 240, 680);
		// Pressed again before 1.1 s have passed, the button neither lights up nor plays a sound.
		assertEquals(0, button.getCurrentTileIndex());
		touch(activity, MotionEvent.ACTION_UP, 240, 680);
		assertEquals(1, playedSounds(activity));

		idle(1100);
		// These are exclusive upper bounds on each row's tile index; for example, the third row's
		// tile must lie in 0 to 37.
		final int[] bounds = { 6, 6, 38 };
		final String[] rows = { "_1to1", "_2to1", "_35to1" };
		for (int i = 0; i < rows.length; i++) {
			final TiledSprite row = field(activity, rows[i]);
			final TiledSprite in = field(activity, rows[i] + "SliderIn");
			assertTrue(rows[i], row.isVisible());
			assertFalse(rows[i], in.isVisible());
			// Each row shows the tile its slide-in sprite carried, so the result is fixed before
			// the slide starts.
			assertEquals(rows[i], in.getCurrentTileIndex(), row.getCurrentTileIndex());
			assertTrue(rows[i], row.getCurrentTileIndex() < bounds[i]);
		}
		final TiledSprite oneToOne = field(activity, "_1to1");
		// 240 minus half the width puts the slide-in sprite's centre at x = 240.
		assertEquals(240 - oneToOne.getWidth() / 2, ((TiledSprite) field(activity, "_1to1SliderIn")).getX(), 0.01);

		// A new press swaps the shown row for its slide-out sprite, which then moves right over
		// the next half second.
		tap(activity, 240, 680);
		final TiledSprite out = field(activity, "_1to1SliderOut");
		assertTrue(out.isVisible());
		assertFalse(oneToOne.isVisible());
		idle(500);
		assertTrue(out.getX() > 240 - oneToOne.getWidth() / 2);
		// The second accepted press plays the second sound.
		assertEquals(2, playedSounds(activity));
	}

	@Test
	public void speakerTogglesAndKeepsSound() {
		final MainActivity activity = play();
		final TiledSprite speaker = field(activity, "Speaker");
		assertEquals(0, speaker.getCurrentTileIndex());
		// The point 425, 90 lies on the speaker; tile 1 marks sound as off, and the choice is
		// stored as SoundBool false.
		tap(activity, 425, 90);
		assertEquals(1, speaker.getCurrentTileIndex());
		assertFalse(settings(activity).getBoolean("SoundBool", true));
		tap(activity, 240, 680);
		// With sound off, the generate press plays nothing.
		assertEquals(0, playedSounds(activity));

		final TiledSprite next = field(launch(), "Speaker");
		// The muted state reaches the next launch through the settings.
		assertEquals(1, next.getCurrentTileIndex());
	}

	@Test
	public void backKeyFinishesAndBringsSplashBack() {
		final MainActivity activity = play();
		// Back sets ShowSplash to true before finishing, so the next launch starts on the splash
		// scene again.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
		assertTrue(settings(activity).getBoolean("ShowSplash", false));

		final MainActivity next = launch();
		assertSame(field(next, "splashScene"), next.getEngine().getScene());
	}
}
