/*
 * Draws a state-aware drawable, resolved from the listSelector attribute in the XML attributes or
 * theme, over this layout's children. The constructor reads it, turns on drawing and registers the
 * view as its callback. The three state hooks pass the view's pressed or focused state, instant
 * jumps and the touch point to it. draw paints it last across the whole view, and verifyDrawable
 * lets its own invalidations repaint the view.
 */
package org.tordedor.tapemanis.utility;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Custom RelativeLayout WITH Selector
 */
public class SelectorRelativeLayout extends RelativeLayout {
	/**
	 * Null when no listSelector resolves, so every method below checks for null first.
	 */
	private final Drawable mSelector;

	public SelectorRelativeLayout(final Context context) {
		this(context, null);
	}

	public SelectorRelativeLayout(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SelectorRelativeLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		final TypedArray typedArray = context.obtainStyledAttributes(attrs, ATTR_LIST_SELECTOR, 0, 0);
		// Index 0 is listSelector, the only entry in ATTR_LIST_SELECTOR.
		mSelector = typedArray.getDrawable(0);
		typedArray.recycle();
		if (mSelector != null) {
			// ViewGroups are flagged by default to skip their own drawing, so without this the
			// selector might never be painted.
			setWillNotDraw(false);
			// The callback lets animated state changes invalidate this view; verifyDrawable must
			// accept the same drawable for that to work.
			mSelector.setCallback(this);
		}
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		final Drawable selector = mSelector;
		if (selector != null && selector.isStateful()) {
			selector.setState(getDrawableState());
		}
	}

	@Override
	public void jumpDrawablesToCurrentState() {
		super.jumpDrawablesToCurrentState();
		final Drawable selector = mSelector;
		if (selector != null) {
			selector.jumpToCurrentState();
		}
	}

	/**
	 * <p>Forwards the hotspot position to the selector drawable.</p>
	 *
	 * <p>For more information about hotspots, see {@link android.graphics.drawable.Drawable#setHotspot(float, float)}.</p>
	 *
	 * @param x x
	 * @param y y
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	public void drawableHotspotChanged(final float x, final float y) {
		// setHotspot only exists from Lollipop on, so older versions return here.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			return;
		}
		super.drawableHotspotChanged(x, y);
		final Drawable selector = mSelector;
		if (selector != null) {
			selector.setHotspot(x, y);
		}
	}

	@Override
	public void draw(final Canvas c) {
		super.draw(c);
		final Drawable selector = mSelector;
		if (selector != null) {
			// Bounds are reset on each draw so the selector follows size changes.
			selector.setBounds(0, 0, getWidth(), getHeight());
			selector.draw(c);
		}
	}

	@Override
	protected boolean verifyDrawable(final Drawable who) {
		return who == mSelector || super.verifyDrawable(who);
	}

	private static final int[] ATTR_LIST_SELECTOR = {
		android.R.attr.listSelector
	};
}
