/*
 * Toggles a tapped tag between blue and gray, then redraws the tag view. Any color other than blue
 * becomes blue, and blue tags are the ones sent with the comment.
 */
package superman.express.activity;

/**
 * 评论标签点击回调
 */
class CommentTagClickListener implements me.kaede.tagview.OnTagClickListener {
    final CommentActivity activity;

    CommentTagClickListener(CommentActivity activity) {
        this.activity = activity;
    }

    public void onTagClick(me.kaede.tagview.Tag tag, int position) {
        tag.layoutColor = tag.layoutColor == this.activity.blueColor ? this.activity.grayColor : this.activity.blueColor;
        this.activity.tagView.drawTags();
    }
}
