/*
 * Property adapter that lets animators read and write a MaterialRippleLayout's ripple alpha as an
 * Integer.
 */
package superman.express.view;

import android.util.Property;

class RippleAlphaProperty extends Property {
	final MaterialRippleLayout rippleLayout;

	RippleAlphaProperty(MaterialRippleLayout rippleLayout, Class<Integer> type, String name) {
		super(type, name);
		this.rippleLayout = rippleLayout;
	}

	public Integer getRippleAlphaValue(MaterialRippleLayout object) {
		return Integer.valueOf(object.getRippleAlpha());
	}

	public void setRippleAlphaValue(MaterialRippleLayout object, Integer value) {
		object.setRippleAlpha(value.intValue());
	}

	/**
	 * The untyped get and set cast to MaterialRippleLayout and Integer; any other type throws
	 * ClassCastException.
	 */
	public Object get(Object object) {
		return getRippleAlphaValue((MaterialRippleLayout) object);
	}

	public void set(Object object, Object value) {
		setRippleAlphaValue((MaterialRippleLayout) object, (Integer) value);
	}
}
