/* Stand-in for AndEngine's IEaseFunction: how far along a modifier is at a given time. */
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	float getPercentage(float pSecondsElapsed, float pDuration);
}
