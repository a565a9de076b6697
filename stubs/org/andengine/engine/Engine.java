/* Stand-in for AndEngine's Engine: an update loop on the main Looper that runs handlers, the scene and touches; it renders nothing. */
package org.andengine.engine;

import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine implements Runnable, View.OnTouchListener {
	private static final long FRAME_MILLIS = 16;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final List<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final GLState mGLState = new GLState();
	private final Camera mCamera;
	private final SoundPool mSoundManager;
	private Scene mScene;
	private long mLastTickMillis;

	public Engine(final EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
		mSoundManager = pEngineOptions.getAudioOptions().needsSound() ? new SoundPool.Builder().build() : null;
	}

	public void start() {
		mLastTickMillis = SystemClock.uptimeMillis();
		mHandler.post(this);
	}

	public void stop() {
		mHandler.removeCallbacks(this);
	}

	/**
	 * Frames here are main-Looper posts repeated every 16 ms, so a test advances them by idling
	 * the Looper; AndEngine's Engine runs its updates on its own update thread.
	 */
	@Override
	public void run() {
		final long now = SystemClock.uptimeMillis();
		final float secondsElapsed = (now - mLastTickMillis) / 1000f;
		mLastTickMillis = now;
		final List<Runnable> runnables = new ArrayList<Runnable>(mUpdateThreadRunnables);
		mUpdateThreadRunnables.clear();
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
		for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			updateHandler.onUpdate(secondsElapsed);
		}
		if (mScene != null) {
			mScene.onUpdate(secondsElapsed, mGLState, mCamera);
		}
		mHandler.postDelayed(this, FRAME_MILLIS);
	}

	@Override
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		if (mScene != null) {
			mScene.onSceneTouchEvent(new TouchEvent(pMotionEvent.getActionMasked(),
					pMotionEvent.getX() * mCamera.getWidth() / pView.getWidth(),
					pMotionEvent.getY() * mCamera.getHeight() / pView.getHeight()));
		}
		return true;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.remove(pUpdateHandler);
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		mUpdateThreadRunnables.add(pRunnable);
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(final Scene pScene) {
		mScene = pScene;
	}

	/**
	 * Gives null when sound was not asked for; AndEngine's Engine throws an IllegalStateException
	 * instead.
	 */
	public SoundPool getSoundManager() {
		return mSoundManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}
}
