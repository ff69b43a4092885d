package superman.express.activity;

import me.kaede.tagview.b_2;
import me.kaede.tagview.h;

/**
 * Toggles a remark tag and adds or removes its text in the remark box.
 */
class SendDetailTagClickListener implements b_2 {
    final SendDetailActivity activity;
    private final String[] tags;

    SendDetailTagClickListener(SendDetailActivity activity, String[] tagNames) {
        this.activity = activity;
        this.tags = tagNames;
    }

    @Override
    public void a(h tag, int p) {
        String preText = activity.remarkEdit.getText().toString();
        String afterText;
        // Blue marks a selected tag, so this click deselects it and removes every copy of its
        // text.
        if (tag.e == activity.blueColor) {
            tag.e = activity.grayColor;
            afterText = preText.replace(tags[p], "");

        } else {
            tag.e = activity.blueColor;
            afterText = preText + tags[p];
        }
        activity.remarkEdit.setText(afterText + "");
        activity.remarkEdit.requestFocus();
        // The cursor moves to the end after the text is replaced.
        activity.remarkEdit.setSelection(afterText.length());
        activity.tagView.a();
    }
}
