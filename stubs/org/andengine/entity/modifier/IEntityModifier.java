/* Stand-in for AndEngine's IEntityModifier: changes an entity each frame until it is finished. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public interface IEntityModifier {
	/** Returns true once the modifier is finished. */
	boolean onUpdate(float pSecondsElapsed, IEntity pEntity);

	void reset();

	interface IEntityModifierListener {
	}
}
