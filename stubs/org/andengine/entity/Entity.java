/* Stand-in for AndEngine's Entity: position, rotation, visibility, children and modifiers; it draws nothing. */
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.opengl.util.GLState;

public class Entity implements IEntity {
	private final List<Entity> mChildren = new ArrayList<Entity>();
	private final List<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
	private Entity mParent;
	private boolean mVisible = true;
	private float mRotation;
	protected float mX;
	protected float mY;

	public Entity(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getRotation() {
		return mRotation;
	}

	@Override
	public void setRotation(final float pRotation) {
		mRotation = pRotation;
	}

	/**
	 * Scale is ignored here, unlike AndEngine, which stores the scale and applies it when drawing.
	 */
	public void setScale(final float pScale) {
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(final boolean pVisible) {
		mVisible = pVisible;
	}

	public List<Entity> getChildren() {
		return mChildren;
	}

	public void attachChild(final Entity pEntity) {
		pEntity.mParent = this;
		mChildren.add(pEntity);
	}

	public void detachSelf() {
		if (mParent != null) {
			mParent.mChildren.remove(this);
			mParent = null;
		}
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	protected void preDraw(final GLState pGLState, final Camera pCamera) {
	}

	public void onUpdate(final float pSecondsElapsed, final GLState pGLState, final Camera pCamera) {
		for (final Iterator<IEntityModifier> it = mEntityModifiers.iterator(); it.hasNext();) {
			if (it.next().onUpdate(pSecondsElapsed, this)) {
				it.remove();
			}
		}
		if (mVisible) {
			// preDraw runs here in the update pass when the entity is visible; in AndEngine it
			// belongs to the separate draw pass.
			preDraw(pGLState, pCamera);
		}
		for (final Entity child : new ArrayList<Entity>(mChildren)) {
			child.onUpdate(pSecondsElapsed, pGLState, pCamera);
		}
	}
}
