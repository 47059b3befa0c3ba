/*
 * Base for per-type ad loaders. The constructor records the type and asks the subclass to create
 * its ad object. load stores the callback and then calls fetch, bind attaches the fetched ad to a
 * host view, and release drops the callback.
 */
package apps.arcapps.cleaner.ad;

import android.view.View;

import apps.arcapps.cleaner.ad.AdConfig.AdType;

public abstract class AdLoader {
	
	protected AdType adType;

	protected AdLoadCallback listener;

	protected Object adObject;

	protected AdLoader(AdType type) {
		adType = type;
		adObject = createAd(type);
	}

	protected abstract Object createAd(AdType type);

	protected final void load(AdLoadCallback listener) {
		this.listener = listener;
		fetch();
	}

	protected abstract void fetch();

	protected abstract void bind(final View view);

	public void release() {
		listener = null;
	}

}
