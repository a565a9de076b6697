/* Stand-in for AndEngine's GLState: there is no OpenGL context, so its switches change nothing. */
package org.andengine.opengl.util;

public class GLState {
	public void enableDither() {
	}
}
