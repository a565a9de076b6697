/* Stand-in for AndEngine's Scene: the root entity, which hands touches to its registered areas. */
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final List<Sprite> mTouchAreas = new ArrayList<Sprite>();
	private boolean mTouchAreaBindingOnActionDownEnabled;
	private Sprite mBoundTouchArea;

	public Scene() {
		super(0, 0);
	}

	public void setBackground(final SpriteBackground pBackground) {
	}

	public void registerTouchArea(final Sprite pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
		mTouchAreaBindingOnActionDownEnabled = pEnabled;
	}

	public void onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		Sprite touchArea = pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN ? null : mBoundTouchArea;
		for (int i = mTouchAreas.size() - 1; touchArea == null && i >= 0; i--) {
			if (mTouchAreas.get(i).contains(x, y)) {
				touchArea = mTouchAreas.get(i);
			}
		}
		mBoundTouchArea = mTouchAreaBindingOnActionDownEnabled
				&& pSceneTouchEvent.getAction() != TouchEvent.ACTION_UP ? touchArea : null;
		// Only the bound area or the last-registered area that contains the touch gets it, and its
		// result is ignored; AndEngine goes on to further areas when one returns false.
		if (touchArea != null) {
			touchArea.onAreaTouched(pSceneTouchEvent, x - touchArea.getX(), y - touchArea.getY());
		}
	}
}
