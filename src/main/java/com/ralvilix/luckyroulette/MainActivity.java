/*
 * A roulette-style random result generator built on AndEngine: the first launch, or the first one
 * after a back-key exit, shows a splash scene for two seconds, then builds the main scene with a
 * spinning wheel, a generate button, a sound toggle and three rows of marker sprites. Pressing the
 * button draws three random tile indices and slides a sprite for each one into its row, while the
 * previous result slides out. AndEngine calls onCreateEngineOptions, onCreateResources,
 * onCreateScene and onPopulateScene in that order, and initMainScene runs either straight from
 * onCreateScene or from the splash timer. The shared preferences keep the keys ShowSplash and
 * SoundBool, and every change to them is committed at once.
 */
package com.ralvilix.luckyroulette;

import android.content.SharedPreferences;
import android.media.AudioManager;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.Random;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.modifier.PathModifier.IPathModifierListener;
import org.andengine.entity.modifier.PathModifier.Path;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.ui.activity.LayoutGameActivity;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.ease.EaseLinear;

/**
 * LayoutGameActivity takes its content from getLayoutID and getRenderSurfaceViewID, so the render
 * surface sits in an XML layout next to the adView that the ad runnables show.
 */
public class MainActivity extends LayoutGameActivity {
	// ===========================================================
	// Constants
	// ===========================================================
	private static final int CAMERA_WIDTH = 480;
	/**
	 * The camera is fixed at 480x800, and every position below is in these units, so 240 is the
	 * horizontal centre.
	 */
	private static final int CAMERA_HEIGHT = 800;
	/**
	 * Y positions of the three marker rows. Each row's result sprite, its two sliders and its two
	 * paths all use the same value, so they stay on one line.
	 */
	private static final int HEIGHT_1TO1 = 208;
	private static final int HEIGHT_2TO1 = 386;
	private static final int HEIGHT_35TO1 = 559;

	// ===========================================================
	// Fields
	// ===========================================================
	public static String prefSettings = "LRP_Settings";
	/**
	 * Set by GenerateResults and cleared only when the 1to1 slide-in finishes. While it is true
	 * the generate button ignores touches.
	 */
	private boolean isSliding = false;
	/**
	 * Counts generations. At 0 there is no previous result, so the slide-out sprites stay hidden
	 * on the first press.
	 */
	private int numGen = 0;
	/**
	 * Read from preferences in onCreateResources to choose between the splash and the main scene.
	 * It becomes false after the splash and true again on the back key.
	 */
	protected boolean showSplash = true;

	// preferences
	private boolean isSoundOn = true;

	// sound
	private Sound SpinSound;

	// advertisement
	private AdView adView;

	// splash
	private Scene splashScene;
	private BitmapTextureAtlas splashTextureAtlas;
	private ITextureRegion splashTextureRegion;
	private Sprite splash;

	// main display
	private Scene myScene;
	private Camera myCamera;

	private BitmapTextureAtlas WheelTextureAtlas;
	private ITiledTextureRegion WheelTextureRegion;
	private TiledSprite wheel;
	private BitmapTextureAtlas ButtonTextureAtlas;
	private ITiledTextureRegion ButtonTextureRegion;
	private TiledSprite GenerateButton;
	private BitmapTextureAtlas SpeakerTextureAtlas;
	private ITiledTextureRegion SpeakerTextureRegion;
	private TiledSprite Speaker;
	/**
	 * One 1024x2048 atlas holds all three marker images at separate offsets: markers.png at (0,0),
	 * 1to1.png at (504,0) and 2to1.png at (504,414).
	 */
	private BitmapTextureAtlas MarkersTextureAtlas;
	private BitmapTextureAtlas BackgroundTextureAtlas;
	private ITextureRegion BackgroundTextureRegion;

	// data
	SharedPreferences settingsPref;
	/**
	 * Shared editor, used by the splash timer, the back key and SetToggles. Each of them commits
	 * right after writing.
	 */
	SharedPreferences.Editor settingsEditor;

	// 1to1
	private TiledSprite _1to1;
	/**
	 * Each row has three sprites: the resting result centred at x=240, a SliderIn that carries the
	 * new result in, and a SliderOut that carries the old one away. The 1to1 sliders wait just off
	 * the left edge.
	 */
	private TiledSprite _1to1SliderIn;
	private TiledSprite _1to1SliderOut;
	/**
	 * Every sprite built from this region gets its own deepCopy, so setting the tile index on one
	 * sprite leaves the others unchanged.
	 */
	public ITiledTextureRegion _1to1TextureRegion;

	// 2to1
	private TiledSprite _2to1;
	/**
	 * Unlike the other two rows, the 2to1 sliders wait just off the right edge, and the row slides
	 * in from the right.
	 */
	private TiledSprite _2to1SliderIn;
	private TiledSprite _2to1SliderOut;
	public ITiledTextureRegion _2to1TextureRegion;

	// 35to1
	private TiledSprite _35to1;
	/**
	 * The 35to1 row enters from the left, like the 1to1 row.
	 */
	private TiledSprite _35to1SliderIn;
	private TiledSprite _35to1SliderOut;
	public ITiledTextureRegion _35to1TextureRegion;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void onPopulateScene(Scene pScene,
			OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {

		// The splash branch defers the switch to the main scene by 2 seconds. The other branch
		// already built the main scene in onCreateScene and only has to show the ad.
		if (showSplash) {
			// build splash delay

			TimerHandler timeHandler = new TimerHandler(2f, new ITimerCallback() {

				public void onTimePassed(final TimerHandler pTimerHandler) {
					// Unregistering makes the timer fire only once, so the main scene is not built
					// again every 2 seconds.
					mEngine.unregisterUpdateHandler(pTimerHandler);
					// Builds and sets the main scene before the splash sprite is detached, so a
					// scene is always on screen.
					initMainScene();

					splash.detachSelf();

					// Saving false makes the next launch skip the splash, unless the back key sets
					// it to true again first.
					showSplash = false;
					settingsEditor.putBoolean("ShowSplash", showSplash);
					settingsEditor.commit();
					
					// The timer runs on the engine's update thread, but adView is an Android view
					// and must be changed on the UI thread. adView is looked up in loadResources,
					// which ran inside initMainScene just above.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// active it and load ad
							adView
									.setLayoutParams(new FrameLayout.LayoutParams(
											LayoutParams.WRAP_CONTENT,
											LayoutParams.WRAP_CONTENT,
											Gravity.BOTTOM
													| Gravity.CENTER_HORIZONTAL));
							// The ad is made visible and loaded only once the main scene is up,
							// never during the splash.
							adView.setVisibility(View.VISIBLE);
							AdRequest adRequest = new AdRequest.Builder()
									.build();
							adView.loadAd(adRequest);
							adView.setBackgroundColor(getResources().getColor(
									android.R.color.transparent));
							
						}
					});
				}

			});
			// register splash with delay
			mEngine.registerUpdateHandler(timeHandler);
		} else {
			// bypass splash and do banner ad			

			runOnUiThread(new Runnable() {
				// Same ad setup as the splash branch. adView is already set because onCreateScene
				// ran initMainScene before this method.
				@Override
				public void run() {
					// active it and load ad
					adView.setLayoutParams(new FrameLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
									| Gravity.CENTER_HORIZONTAL));
					adView.setVisibility(View.VISIBLE);
					AdRequest adRequest = new AdRequest.Builder().build();
					adView.loadAd(adRequest);
					adView.setBackgroundColor(getResources().getColor(
							android.R.color.transparent));
				}
			});
		}

		// This must be called on both branches, or the engine will not finish starting up.
		pOnPopulateSceneCallback.onPopulateSceneFinished();

	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The game logic uses a fixed 480x800 coordinate space, whatever the device resolution.
		myCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// get your display size
		@SuppressWarnings("deprecation")
		Display myDisplay = getWindowManager().getDefaultDisplay();
		@SuppressWarnings("deprecation")
		int displayWidth = myDisplay.getWidth();
		@SuppressWarnings("deprecation")
		int displayHeight = myDisplay.getHeight();

		// The aspect ratio comes from the device display rather than from the camera's 480:800,
		// and the orientation is locked to portrait.
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(
						displayWidth, displayHeight), myCamera);
		// Sound support must be enabled here for SoundFactory to create SpinSound in
		// onCreateResources.
		engineOptions.getAudioOptions().setNeedsSound(true);
		return engineOptions;
	}

	@Override
	public void onCreateResources(
			OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {
		// The asset base paths must be set before any createFromAsset call, including the calls in
		// loadResources later on.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		SoundFactory.setAssetBasePath("mfx/");

		// sound effects
		try {
			// If loading fails, the error is only logged and resource creation carries on.
			SpinSound = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), this, "spin.wav");
		} catch (final IOException e) {
			Debug.e(e);
		}

		// load value
		settingsPref = getSharedPreferences(prefSettings, MODE_PRIVATE);
		settingsEditor = settingsPref.edit();

		// read game settings
		showSplash = settingsPref.getBoolean("ShowSplash", true);
		isSoundOn = settingsPref.getBoolean("SoundBool", true);

		// parse splash screen resource
		this.splashTextureAtlas = new BitmapTextureAtlas(getTextureManager(),
				1024, 1024, TextureOptions.DEFAULT);
		this.splashTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.splashTextureAtlas, this, "splash.png", 0,
						0);

		// Only the splash texture is loaded here. The main scene's textures are loaded later, in
		// loadResources.
		this.splashTextureAtlas.load();
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {
		mEngine.registerUpdateHandler(new FPSLogger());
		// The first scene depends on the stored ShowSplash flag. onPopulateScene makes the same
		// choice again to decide whether the timer is needed.
		if (showSplash) {
			this.initSplashScene();
			pOnCreateSceneCallback.onCreateSceneFinished(this.splashScene);
		} else {
			// skipping splash
			initMainScene();
			pOnCreateSceneCallback.onCreateSceneFinished(this.myScene);
		}
		
	}

	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		// Before the activity finishes, the back key stores ShowSplash as true, so the splash
		// returns on the next launch.
		if (pKeyCode == KeyEvent.KEYCODE_BACK
				&& pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			this.showSplash = true;
			settingsEditor.putBoolean("ShowSplash", showSplash);
			settingsEditor.commit();
			this.finish();
			return true;
		} else {
			return super.onKeyDown(pKeyCode, pEvent);
		}
	}

	// ===========================================================
	// Methods
	// ===========================================================

	private void initSplashScene() {
		// The splash scene holds a single full-camera sprite, which the timer in onPopulateScene
		// detaches.
		this.splashScene = new Scene();

		// draw the splash screen
		this.splash = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT,
				this.splashTextureRegion, this.mEngine
						.getVertexBufferObjectManager()) {
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				super.preDraw(pGLState, pCamera);
				// Dithering is turned on just for drawing the splash image.
				pGLState.enableDither();
			}
		};

		this.splash.setScale(1f);
		// Centres the sprite. Because it is sized 480x800, the same as the camera, both offsets
		// come out to 0.
		this.splash.setPosition((CAMERA_WIDTH - this.splash.getWidth()) * 0.5f,
				(CAMERA_HEIGHT - this.splash.getHeight()) * 0.5f);
		this.splashScene.attachChild(this.splash);
	}

	private void initMainScene() {
		// load resources for main screen

		loadResources();
		// loadScenes reads the texture regions created by loadResources, so loadResources must run
		// first.
		loadScenes();

		mEngine.setScene(myScene);

		/* Show an AlertDialog with an EULA. */
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Eula.show is given the activity and runs on the UI thread, because the engine
				// thread may be the caller.
				Eula.show(MainActivity.this);
			}

		});
	}

	public void loadResources() {

		// Sets the adView field that both ad runnables in onPopulateScene use.
		adView = this.findViewById(R.id.adView);

		WheelTextureAtlas = new BitmapTextureAtlas(getTextureManager(), 512,
				512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The last two arguments are the tile columns and rows: the wheel is 1x1, the button 1x2
		// (0 up, 1 pressed), the speaker 2x1 (0 on, 1 off), 1to1 and 2to1 are 1x6 (six tiles), and
		// markers.png is 3x13 (39 tiles).
		WheelTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(WheelTextureAtlas, this, "wheel.png", 0,
						0, 1, 1);
		BackgroundTextureAtlas = new BitmapTextureAtlas(getTextureManager(),
				1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(BackgroundTextureAtlas, this, "table.png", 0,
						0);
		ButtonTextureAtlas = new BitmapTextureAtlas(getTextureManager(), 512,
				512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(ButtonTextureAtlas, this, "button.png", 0,
						0, 1, 2);
		SpeakerTextureAtlas = new BitmapTextureAtlas(getTextureManager(), 512,
				512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		SpeakerTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(SpeakerTextureAtlas, this,
						"speaker.png", 0, 0, 2, 1);
		MarkersTextureAtlas = new BitmapTextureAtlas(getTextureManager(), 1024,
				2048, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		_1to1TextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(MarkersTextureAtlas, this, "1to1.png",
						504, 0, 1, 6);
		_2to1TextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(MarkersTextureAtlas, this, "2to1.png",
						504, 414, 1, 6);
		_35to1TextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(MarkersTextureAtlas, this, "markers.png",
						0, 0, 3, 13);

		// Each atlas is loaded only after all of its regions have been placed.
		BackgroundTextureAtlas.load();
		WheelTextureAtlas.load();
		ButtonTextureAtlas.load();
		SpeakerTextureAtlas.load();
		MarkersTextureAtlas.load();
	}

	private void loadScenes() {
		myScene = new Scene();
		myScene.setBackground(new SpriteBackground(new Sprite(0, 0,
				BackgroundTextureRegion, getVertexBufferObjectManager())));

		// Centred with x = 240 - width/2; for a tile 200 wide that gives 140. It stays hidden
		// until the first slide-in finishes.
		_1to1 = new TiledSprite(240 - (_1to1TextureRegion.getWidth() / 2),
				HEIGHT_1TO1, _1to1TextureRegion.deepCopy(),
				getVertexBufferObjectManager());
		myScene.attachChild(_1to1);
		_1to1.setVisible(false);
		// Starts one pixel past the left edge (x = -width - 1), which is the first waypoint of its
		// slide-in path.
		_1to1SliderIn = new TiledSprite(
				-_1to1TextureRegion.getWidth() - 1,
				HEIGHT_1TO1, _1to1TextureRegion.deepCopy(),
				getVertexBufferObjectManager());
		myScene.attachChild(_1to1SliderIn);
		_1to1SliderOut = new TiledSprite(
				-_1to1TextureRegion.getWidth() - 1,
				HEIGHT_1TO1, _1to1TextureRegion.deepCopy(),
				getVertexBufferObjectManager());
		myScene.attachChild(_1to1SliderOut);
		_1to1SliderOut.setVisible(false);

		_2to1 = new TiledSprite(240 - (_2to1TextureRegion.getWidth() / 2),
				HEIGHT_2TO1, _2to1TextureRegion.deepCopy(),
				getVertexBufferObjectManager());
		myScene.attachChild(_2to1);
		_2to1.setVisible(false);
		// Starts one pixel past the right edge, at x=481.
		_2to1SliderIn = new TiledSprite(CAMERA_WIDTH + 1, HEIGHT_2TO1,
				_2to1TextureRegion.deepCopy(), getVertexBufferObjectManager());
		myScene.attachChild(_2to1SliderIn);
		_2to1SliderOut = new TiledSprite(CAMERA_WIDTH + 1, HEIGHT_2TO1,
				_2to1TextureRegion.deepCopy(), getVertexBufferObjectManager());
		myScene.attachChild(_2to1SliderOut);
		_2to1SliderOut.setVisible(false);

		_35to1 = new TiledSprite(240 - (_35to1TextureRegion.getWidth() / 2),
				HEIGHT_35TO1, _35to1TextureRegion.deepCopy(),
				getVertexBufferObjectManager());
		myScene.attachChild(_35to1);
		_35to1.setVisible(false);
		_35to1SliderIn = new TiledSprite(
				-_35to1TextureRegion.getWidth() - 1, HEIGHT_35TO1,
				_35to1TextureRegion.deepCopy(), getVertexBufferObjectManager());
		myScene.attachChild(_35to1SliderIn);
		_35to1SliderOut = new TiledSprite(
				-_35to1TextureRegion.getWidth() - 1, HEIGHT_35TO1,
				_35to1TextureRegion.deepCopy(), getVertexBufferObjectManager());
		myScene.attachChild(_35to1SliderOut);
		_35to1SliderOut.setVisible(false);

		// The button is centred horizontally at y=650 and drawn at 328x60. The anonymous class
		// handles the press.
		GenerateButton = new TiledSprite(
				240 - (ButtonTextureRegion.getWidth() / 2), 650f, 328f, 60f,
				ButtonTextureRegion.deepCopy(), getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Touches during a slide are ignored but still return true, so they are consumed.
				if (!isSliding) {
					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						// The down event shows the pressed tile. The up event restores it, plays
						// the sound if enabled, and starts a generation.
						GenerateButton.setCurrentTileIndex(1);
						break;
					case TouchEvent.ACTION_UP:
						if (isSoundOn)
							SpinSound.play();
						GenerateButton.setCurrentTileIndex(0);
						GenerateResults();
						break;
					}
				}
				return true;
			}
		};

		GenerateButton.setCurrentTileIndex(0);

		// The speaker flips the sound setting on ACTION_DOWN only, so one tap toggles it once.
		Speaker = new TiledSprite(385f, 50f, 80f, 80f,
				SpeakerTextureRegion.deepCopy(),
				getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					isSoundOn = !isSoundOn;
					SetToggles();
					break;

				}
				return true;
			}

		};

		// Sets the speaker's starting tile from the loaded setting. It also writes that setting
		// back to preferences.
		SetToggles();

		wheel = new TiledSprite(50f, 25f, 77f, 77f,
				WheelTextureRegion.deepCopy(), getVertexBufferObjectManager());

		myScene.attachChild(wheel);
		// The wheel loops forever, one full 360-degree turn every 2 seconds.
		wheel.registerEntityModifier(new LoopEntityModifier(
				new RotationModifier(2f, 0, 360)));

		// Binding on action down sends later events of a touch to the area that got ACTION_DOWN,
		// so the button still gets ACTION_UP if the finger drifts off it.
		myScene.setTouchAreaBindingOnActionDownEnabled(true);
		myScene.attachChild(GenerateButton);
		myScene.registerTouchArea(GenerateButton);
		myScene.attachChild(Speaker);
		myScene.registerTouchArea(Speaker);
	}

	/**
	 * Picks new tiles, then moves each row's SliderIn from off-screen to the centre over 1 second
	 * while its SliderOut, which holds the previous tile, moves from the centre off the opposite
	 * side. When a slide-in ends, the resting sprite takes the new tile and the SliderIn is
	 * hidden.
	 */
	public void GenerateResults() {
		this.isSliding = true;
		final Random rgen = new Random();
		// The index ranges are 0 to 5 for the two six-tile rows and 0 to 37 for the marker row.
		final int rand_1to1 = rgen.nextInt(6);
		final int rand_2to1 = rgen.nextInt(6);
		final int rand_35to1 = rgen.nextInt(38);

		// From the second press on, the out-sliders show the previous result as it leaves.
		if (this.numGen > 0) {
			_1to1SliderOut.setVisible(true);
			_2to1SliderOut.setVisible(true);
			_35to1SliderOut.setVisible(true);
		}

		_1to1SliderIn.setVisible(true);
		_1to1SliderIn.setCurrentTileIndex(rand_1to1);
		_2to1SliderIn.setVisible(true);
		_2to1SliderIn.setCurrentTileIndex(rand_2to1);
		_35to1SliderIn.setVisible(true);
		_35to1SliderIn.setCurrentTileIndex(rand_35to1);
		// A two-waypoint path that runs from the slider's waiting spot off-screen to the centred
		// resting position.
		final Path path1to1_in = (new Path(2))
				.to(-_1to1TextureRegion.getWidth() - 1, HEIGHT_1TO1).to(
						240 - (_1to1TextureRegion.getWidth() / 2), HEIGHT_1TO1);
		// Ends at CAMERA_WIDTH + 70 = 550, fully past the right edge.
		final Path path1to1_out = (new Path(2)).to(
				240 - (_1to1TextureRegion.getWidth() / 2), HEIGHT_1TO1).to(
				CAMERA_WIDTH + 70, HEIGHT_1TO1);
		final Path path2to1_in = (new Path(2))
				.to(CAMERA_WIDTH + 1, HEIGHT_2TO1).to(
						240 - (_2to1TextureRegion.getWidth() / 2), HEIGHT_2TO1);
		// The 2to1 row leaves to the left, the side opposite to its entry.
		final Path path2to1_out = (new Path(2)).to(
				240 - (_2to1TextureRegion.getWidth() / 2), HEIGHT_2TO1).to(
				-_1to1TextureRegion.getWidth() - 70, HEIGHT_2TO1);
		final Path path35to1_in = (new Path(2))
				.to(-_35to1TextureRegion.getWidth() - 1, HEIGHT_35TO1).to(
						240 - (_35to1TextureRegion.getWidth() / 2),
						HEIGHT_35TO1);
		final Path path35to1_out = (new Path(2)).to(
				240 - (_35to1TextureRegion.getWidth() / 2), HEIGHT_35TO1).to(
				CAMERA_WIDTH + 70, HEIGHT_35TO1);

		// Lasts 1 second with linear easing. Only onPathFinished acts; the other listener methods
		// are empty.
		PathModifier pathMod1to1_in = new PathModifier(1, path1to1_in, null,
				new IPathModifierListener() {
					@Override
					public void onPathStarted(final PathModifier pPathModifier,
							final IEntity pEntity) {
					}

					@Override
					public void onPathWaypointStarted(
							final PathModifier pPathModifier,
							final IEntity pEntity, final int pWaypointIndex) {
					}

					@Override
					public void onPathWaypointFinished(
							final PathModifier pPathModifier,
							final IEntity pEntity, final int pWaypointIndex) {
					}

					@Override
					public void onPathFinished(final PathModifier pPathModifier,
							final IEntity pEntity) {

						// The tile and visibility changes are posted to the engine's update
						// thread.
						mEngine.runOnUpdateThread(new Runnable() {

							@Override
							public void run() {
								_1to1.setCurrentTileIndex(rand_1to1);
								// The out-slider takes the new tile now, so on the next press it
								// carries this result away.
								_1to1SliderOut.setCurrentTileIndex(rand_1to1);
								_1to1.setVisible(true);
								_1to1SliderIn.setVisible(false);
								// Only the 1to1 listener clears isSliding. All three slide-ins
								// last 1 second and start together, so this also marks the end of
								// the other two.
								isSliding = false;
							}

						});

					}

				}, EaseLinear.getInstance());

		// Slide-out modifiers have no listener. The out-slider simply ends off-screen and stays
		// there until the next press.
		final PathModifier pathMod1to1_out = new PathModifier(1, path1to1_out);

		final PathModifier pathMod2to1_in = new PathModifier(1, path2to1_in,
				null, new IPathModifierListener() {
					@Override
					public void onPathStarted(final PathModifier pPathModifier,
							final IEntity pEntity) {
					}

					@Override
					public void onPathWaypointStarted(
							final PathModifier pPathModifier,
							final IEntity pEntity, final int pWaypointIndex) {
					}

					@Override
					public void onPathWaypointFinished(
							final PathModifier pPathModifier,
							final IEntity pEntity, final int pWaypointIndex) {
					}

					@Override
					public void onPathFinished(final PathModifier pPathModifier,
							final IEntity pEntity) {

						mEngine.runOnUpdateThread(new Runnable() {

							@Override
							public void run() {
								// Same hand-off as the 1to1 row, but it leaves isSliding alone.
								_2to1.setCurrentTileIndex(rand_2to1);
								_2to1SliderOut.setCurrentTileIndex(rand_2to1);
								_2to1.setVisible(true);
								_2to1SliderIn.setVisible(false);
							}

						});

					}

				}, EaseLinear.getInstance());

		final PathModifier pathMod2to1_out = new PathModifier(1, path2to1_out);

		final PathModifier pathMod35to1_in = new PathModifier(1, path35to1_in,
				null, new IPathModifierListener() {
					@Override
					public void onPathStarted(final PathModifier pPathModifier,
							final IEntity pEntity) {
					}

					@Override
					public void onPathWaypointStarted(
							final PathModifier pPathModifier,
							final IEntity pEntity, final int pWaypointIndex) {
					}

					@Override
					public void onPathWaypointFinished(
							final PathModifier pPathModifier,
							final IEntity pEntity, final int pWaypointIndex) {
					}

					@Override
					public void onPathFinished(final PathModifier pPathModifier,
							final IEntity pEntity) {

						mEngine.runOnUpdateThread(new Runnable() {

							@Override
							public void run() {
								// The 35to1 hand-off uses the 0 to 37 index chosen above.
								_35to1.setCurrentTileIndex(rand_35to1);
								_35to1SliderOut.setCurrentTileIndex(rand_35to1);
								_35to1.setVisible(true);
								_35to1SliderIn.setVisible(false);
							}

						});

					}

				}, EaseLinear.getInstance());

		final PathModifier pathMod35to1_out = new PathModifier(1, path35to1_out);

		// start animations
		_1to1SliderIn.registerEntityModifier(pathMod1to1_in);
		// Hides the resting sprite while the out-slider, which holds the same tile, leaves from
		// its spot, so the old result is not drawn twice.
		_1to1.setVisible(false);
		_1to1SliderOut.registerEntityModifier(pathMod1to1_out);

		_2to1SliderIn.registerEntityModifier(pathMod2to1_in);
		_2to1.setVisible(false);
		_2to1SliderOut.registerEntityModifier(pathMod2to1_out);

		_35to1SliderIn.registerEntityModifier(pathMod35to1_in);
		_35to1.setVisible(false);
		_35to1SliderOut.registerEntityModifier(pathMod35to1_out);

		// After the first press, numGen is above 0, which turns on the out-sliders on later
		// presses.
		numGen++;
	}

	// ===========================================================
	// Abstract Methods
	// ===========================================================
	@Override
	protected int getLayoutID() {
		// The XML layout that holds the render surface and the ad view.
		return R.layout.main;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.xmllayoutRenderSurfaceView;
	}

	/**
	 * Speaker tile 0 means sound on and 1 means off. Every call also saves SoundBool, so the
	 * setting persists.
	 */
	public void SetToggles() {
		if (isSoundOn)
			Speaker.setCurrentTileIndex(0);
		else
			Speaker.setCurrentTileIndex(1);
		settingsEditor.putBoolean("SoundBool", isSoundOn);
		settingsEditor.commit();

	}
}
