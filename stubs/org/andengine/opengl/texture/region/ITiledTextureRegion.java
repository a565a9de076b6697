/* Stand-in for AndEngine's ITiledTextureRegion: an image cut into tiles, whose size is one tile's. */
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
	ITiledTextureRegion deepCopy();
}
