/* Stand-in for AndEngine's PathModifier: moves an entity along a path's points over its duration, eased. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

public class PathModifier implements IEntityModifier {
	private final float mDuration;
	private final Path mPath;
	private final IPathModifierListener mPathModifierListener;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;
	private int mWaypointIndex = -1;

	public PathModifier(final float pDuration, final Path pPath) {
		this(pDuration, pPath, null, null, EaseLinear.getInstance());
	}

	/**
	 * The entity-modifier listener is dropped here, while AndEngine calls its started and finished
	 * callbacks.
	 */
	public PathModifier(final float pDuration, final Path pPath, final IEntityModifierListener pEntityModifierListener,
			final IPathModifierListener pPathModifierListener, final IEaseFunction pEaseFunction) {
		mDuration = pDuration;
		mPath = pPath;
		mPathModifierListener = pPathModifierListener;
		mEaseFunction = pEaseFunction;
	}

	@Override
	public boolean onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		final int lastWaypointIndex = mPath.mSize - 2;
		if (mWaypointIndex < 0 && mPathModifierListener != null) {
			mPathModifierListener.onPathStarted(this, pEntity);
		}
		mSecondsElapsed = Math.min(mSecondsElapsed + pSecondsElapsed, mDuration);
		// Each segment gets an equal share of the eased time, for example 4 points over 3 s give 1
		// s per segment whatever its length; AndEngine splits the time by segment length.
		final float position = mEaseFunction.getPercentage(mSecondsElapsed, mDuration) * (lastWaypointIndex + 1);
		final int waypointIndex = Math.min((int) position, lastWaypointIndex);
		while (mWaypointIndex < waypointIndex) {
			if (mWaypointIndex >= 0 && mPathModifierListener != null) {
				mPathModifierListener.onPathWaypointFinished(this, pEntity, mWaypointIndex);
			}
			mWaypointIndex++;
			if (mPathModifierListener != null) {
				mPathModifierListener.onPathWaypointStarted(this, pEntity, mWaypointIndex);
			}
		}
		final float segment = position - waypointIndex;
		pEntity.setPosition(
				mPath.mXs[waypointIndex] + (mPath.mXs[waypointIndex + 1] - mPath.mXs[waypointIndex]) * segment,
				mPath.mYs[waypointIndex] + (mPath.mYs[waypointIndex + 1] - mPath.mYs[waypointIndex]) * segment);
		if (mSecondsElapsed < mDuration) {
			return false;
		}
		if (mPathModifierListener != null) {
			mPathModifierListener.onPathWaypointFinished(this, pEntity, waypointIndex);
			mPathModifierListener.onPathFinished(this, pEntity);
		}
		return true;
	}

	@Override
	public void reset() {
		mSecondsElapsed = 0;
		mWaypointIndex = -1;
	}

	public static class Path {
		private final float[] mXs;
		private final float[] mYs;
		private int mSize;

		public Path(final int pLength) {
			mXs = new float[pLength];
			mYs = new float[pLength];
		}

		public Path to(final float pX, final float pY) {
			mXs[mSize] = pX;
			mYs[mSize] = pY;
			mSize++;
			return this;
		}
	}

	public interface IPathModifierListener {
		void onPathStarted(PathModifier pPathModifier, IEntity pEntity);

		void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex);

		void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex);

		void onPathFinished(PathModifier pPathModifier, IEntity pEntity);
	}
}
