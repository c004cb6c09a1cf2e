// Stand-in for the Cocos2d-x engine's GL view: no renderer; queued events run in order on the
// thread of this view's looper, after the work in hand.
package org.cocos2dx.lib;

import android.content.Context;
import android.view.View;

public class Cocos2dxGLSurfaceView extends View {
	private static Cocos2dxGLSurfaceView sInstance;

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
		sInstance = this;
	}

	public static Cocos2dxGLSurfaceView getInstance() {
		return sInstance;
	}

	/**
	 * GLSurfaceView instead runs queued events on its render thread.
	 */
	public void queueEvent(Runnable event) {
		post(event);
	}
}
