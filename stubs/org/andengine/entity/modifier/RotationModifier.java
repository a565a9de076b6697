/* Stand-in for AndEngine's RotationModifier: turns an entity from one angle to another over its duration. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class RotationModifier implements IEntityModifier {
	private final float mDuration;
	private final float mFromRotation;
	private final float mToRotation;
	private float mSecondsElapsed;

	/**
	 * Always linear here; AndEngine's RotationModifier can also take an ease function.
	 */
	public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation) {
		mDuration = pDuration;
		mFromRotation = pFromRotation;
		mToRotation = pToRotation;
	}

	@Override
	public boolean onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		mSecondsElapsed = Math.min(mSecondsElapsed + pSecondsElapsed, mDuration);
		pEntity.setRotation(mFromRotation + (mToRotation - mFromRotation) * mSecondsElapsed / mDuration);
		return mSecondsElapsed == mDuration;
	}

	@Override
	public void reset() {
		mSecondsElapsed = 0;
	}
}
