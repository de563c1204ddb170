/*
 * Auto-closes its interstitial when run, stopping it with the auto close reason and no fade-out.
 */
package com.tnkfactory.ad.pub.widget;

import com.tnkfactory.ad.AdListener;

public final class InterstitialHideRunnable implements Runnable {
	public final InterstitialView owner;

	public InterstitialHideRunnable(InterstitialView owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.stopAnimations(AdListener.CLOSE_AUTO, false);
	}
}
