package superman.express.fragment;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Limits how many characters can follow the first '.' in the field.
 */
class TrackingNumberInputFilter implements InputFilter {
	
	final UnfinishedOrderFragment fragment;
	TrackingNumberInputFilter(UnfinishedOrderFragment fragment){
		this.fragment = fragment ; 
	}
	
	//小数点后超出的输入会被截掉
	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		String editText = dest.toString();
		// Empty source means a deletion, so it is always allowed.
		if("".equals(source.toString())){
			return null;
		}
		// It checks the existing text only, not where the insert happens. i is how many inserted
		// characters go past two after the dot, cut from the end of the inserted text: with "1.5"
		// and "678" inserted, i = 2 and "6" is kept; with "1.55", anything inserted is cut.
		String[] parts = editText.split("\\.");
		if(parts.length > 1){
			String tempStr = parts[1];
			int i = tempStr.length() + (end - start) - 2;
			if(i > 0){
				return source.subSequence(start, Math.max(start, end - i));
			}
		}
		return null;
	}

}
