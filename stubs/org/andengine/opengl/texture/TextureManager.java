/* Stand-in for AndEngine's TextureManager: nothing is rendered, so it holds no textures. */
package org.andengine.opengl.texture;

public class TextureManager {
}
