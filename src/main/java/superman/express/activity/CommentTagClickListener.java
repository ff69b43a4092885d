package superman.express.activity;

/**
 * 评论标签点击回调
 */
class CommentTagClickListener implements me.kaede.tagview.b_2 {
    final CommentActivity activity;

    CommentTagClickListener(CommentActivity activity) {
        this.activity = activity;
    }

    public void a(me.kaede.tagview.h tag, int position) {
        // Switches the tag between blue (selected) and gray, then redraws the tag view.
        tag.e = tag.e == this.activity.blueColor ? this.activity.grayColor : this.activity.blueColor;
        this.activity.tagView.a();
    }
}
