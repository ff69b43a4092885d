/*
 * Puts a scanned number into the fragment's tracking-number field only when it matches the
 * fragment's trackNumberPattern. Otherwise a toast asks for a correct number and the field keeps
 * its text.
 */
package superman.express.fragment;

import superman.express.dialog.ScanResultListener;
import superman.express.util.AppUtil;

class CourierNumberInputListener implements ScanResultListener{
	
	final UnfinishedOrderFragment fragment;
	
	CourierNumberInputListener(UnfinishedOrderFragment fragment){
		this.fragment = fragment ; 
	}

	@Override
	public void onScanResult(String number) {
		// matches() needs the whole scanned string to fit the pattern, not just a part of it.
		if(fragment.trackNumberPattern.matcher(number).matches()){
			fragment.trackNumEdit.setText(number);
		}else{
			AppUtil.showShortToast(fragment.getActivity(), "请扫描正确的快递单号");
		}
	}

}
