/* Stand-in for AndEngine's EngineOptions: the orientation, camera and sound wish of the game. */
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {
	private final ScreenOrientation mScreenOrientation;
	private final Camera mCamera;
	private final AudioOptions mAudioOptions = new AudioOptions();

	/**
	 * Fullscreen and the resolution policy are dropped here; AndEngine's EngineOptions stores
	 * both.
	 */
	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation,
			final RatioResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		mScreenOrientation = pScreenOrientation;
		mCamera = pCamera;
	}

	public ScreenOrientation getScreenOrientation() {
		return mScreenOrientation;
	}

	public Camera getCamera() {
		return mCamera;
	}

	public AudioOptions getAudioOptions() {
		return mAudioOptions;
	}

	public static class AudioOptions {
		private boolean mNeedsSound;

		public AudioOptions setNeedsSound(final boolean pNeedsSound) {
			mNeedsSound = pNeedsSound;
			return this;
		}

		public boolean needsSound() {
			return mNeedsSound;
		}
	}
}
