package superman.express.activity;

class CourierTagClickListener implements me.kaede.tagview.b_2 {
    final CourierActivity activity;

    CourierTagClickListener(CourierActivity activity) {
        this.activity = activity;
    }

    public void a(me.kaede.tagview.h tag, int position) {
        // Switches the tag between green and blue, then redraws the tag view.
        tag.e = tag.e == this.activity.greenColor ? this.activity.blueColor : this.activity.greenColor;
        this.activity.tagView.a();
    }
}
