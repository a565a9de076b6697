/* Stand-in for AndEngine's IEntity: what a modifier changes on an entity. */
package org.andengine.entity;

public interface IEntity {
	void setPosition(float pX, float pY);

	void setRotation(float pRotation);
}
