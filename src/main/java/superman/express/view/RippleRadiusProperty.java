/*
 * Property adapter that exposes a MaterialRippleLayout's ripple radius as a Float so animators can
 * drive it.
 */
package superman.express.view;

import android.util.Property;

class RippleRadiusProperty extends Property {
	final MaterialRippleLayout rippleLayout;

	RippleRadiusProperty(MaterialRippleLayout rippleLayout, Class<Float> type, String name) {
		super(type, name);
		this.rippleLayout = rippleLayout;
	}

	public Float getRadiusValue(MaterialRippleLayout object) {
		return Float.valueOf(object.getRadius());
	}

	public void setRadiusValue(MaterialRippleLayout object, Float value) {
		object.setRadius(value.floatValue());
	}

	/**
	 * The casts accept only MaterialRippleLayout targets and Float values; others throw
	 * ClassCastException.
	 */
	public Object get(Object object) {
		return getRadiusValue((MaterialRippleLayout) object);
	}

	public void set(Object object, Object value) {
		setRadiusValue((MaterialRippleLayout) object, (Float) value);
	}
}
