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
		// It checks the existing text only, not where the insert happens. With the text "1.55",
		// the part after the dot has length 2, so i = 1 and one character is cut from the end of
		// the inserted text. With "1.5", i = 0 and nothing is cut.
		String[] parts = editText.split("\\.");
		if(parts.length > 1){
			String tempStr = parts[1];
			int i = tempStr.length() + 1 - 2;
			if(i > 0){
				return source.subSequence(start, end - i);
			}
		}
		return null;
	}

}
