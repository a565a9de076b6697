/* Stand-in for AndEngine's LoopEntityModifier: repeats its modifier for ever. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier implements IEntityModifier {
	private final IEntityModifier mEntityModifier;

	public LoopEntityModifier(final IEntityModifier pEntityModifier) {
		mEntityModifier = pEntityModifier;
	}

	@Override
	public boolean onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if (mEntityModifier.onUpdate(pSecondsElapsed, pEntity)) {
			// Leftover frame time is dropped here; AndEngine carries it into the next pass.
			mEntityModifier.reset();
		}
		return false;
	}

	@Override
	public void reset() {
		mEntityModifier.reset();
	}
}
