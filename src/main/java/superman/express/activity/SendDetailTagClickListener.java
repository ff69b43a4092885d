/*
 * Toggles a remark tag. A blue tag turns gray and its text is removed from the remark field; any
 * other tag turns blue and its text is appended.
 */
package superman.express.activity;

import me.kaede.tagview.OnTagClickListener;
import me.kaede.tagview.Tag;

class SendDetailTagClickListener implements OnTagClickListener {
    final SendDetailActivity activity;
    /**
     * Tag texts are indexed by click position, so their order must match the tags shown.
     */
    private final String[] tags;

    SendDetailTagClickListener(SendDetailActivity activity, String[] tagNames) {
        this.activity = activity;
        this.tags = tagNames;
    }

    @Override
    public void onTagClick(Tag tag, int position) {
        String preText = activity.remarkEdit.getText().toString();
        String afterText;
        if (tag.layoutColor == activity.blueColor) {
            tag.layoutColor = activity.grayColor;
            // replace removes every occurrence, including matching text the user typed; e.g.
            // remark "AB" with tag text "A" becomes "B".
            afterText = preText.replace(tags[position], "");

        } else {
            tag.layoutColor = activity.blueColor;
            afterText = preText + tags[position];
        }
        activity.remarkEdit.setText(afterText + "");
        activity.remarkEdit.requestFocus();
        // The cursor is moved to the end of the new text, and drawTags redraws so the colour
        // change shows.
        activity.remarkEdit.setSelection(afterText.length());
        activity.tagView.drawTags();
    }
}
