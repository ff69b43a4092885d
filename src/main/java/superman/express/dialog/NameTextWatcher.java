/*
 * After each edit of the dialog's name field, it sets or clears that field's error.
 */
package superman.express.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Marks the name field while it holds no name.
 */
class NameTextWatcher implements TextWatcher {
	final EditNameDialog dialog;

	NameTextWatcher(EditNameDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Trimmed first, so spaces alone count as empty and keep the error; a null error removes
		// the mark.
		dialog.nameEdit.setError(TextUtils.isEmpty(s.toString().trim()) ? "请输入名字" : null);
	}
}
