/* Stand-in for the Google Mobile Ads AdView: a plain view with no ad server, it shows no ad. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(final Context pContext, final AttributeSet pAttributeSet) {
		super(pContext, pAttributeSet);
	}

	public void loadAd(final AdRequest pAdRequest) {
	}
}
