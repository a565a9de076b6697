/* Stand-in for AndEngine's SpriteBackground: nothing is rendered, so the sprite is not drawn. */
package org.andengine.entity.scene.background;

import org.andengine.entity.sprite.Sprite;

public class SpriteBackground {
	public SpriteBackground(final Sprite pSprite) {
	}
}
