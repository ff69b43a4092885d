/*
 * Toggles a tapped tag between green and blue on the courier screen and redraws the tag view. Any
 * color but green turns green.
 */
package superman.express.activity;

class CourierTagClickListener implements me.kaede.tagview.OnTagClickListener {
    final CourierActivity activity;

    CourierTagClickListener(CourierActivity activity) {
        this.activity = activity;
    }

    public void onTagClick(me.kaede.tagview.Tag tag, int position) {
        tag.layoutColor = tag.layoutColor == this.activity.greenColor ? this.activity.blueColor : this.activity.greenColor;
        this.activity.tagView.drawTags();
    }
}
