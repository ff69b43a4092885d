/*
 * Background scroll for WheelView: every 5 ms it scrolls items by a growing offset in the sign of
 * direction, then settles on the last offset and calls afterScroll.
 */
package superman.express.view;

class WheelScrollRunnable implements Runnable {
    final WheelView wheelView;
    private final int direction;

    WheelScrollRunnable(WheelView wheelView, int direction) {
        this.wheelView = wheelView;
        this.direction = direction;
    }

    public void run() {
        int offset;
        int i = 0;
        // i grows by 10 while below five item heights; with itemHeight 40, the last scroll uses
        // 190.
        while (i < this.wheelView.itemHeight * 5) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            this.wheelView.scrollItems(this.direction > 0 ? i : i * -1);
            i += 10;
        }
        WheelView wheelView = this.wheelView;
        // 回退最后一步的多余偏移
        if (this.direction <= 0) {
            // The loop leaves i one step past the last scroll, so 10 is taken back: 200 becomes
            // 190, or -190 for direction 0 or below.
            offset = -1 * i + 10;
        } else {
            offset = i - 10;
        }
        wheelView.finishScroll(offset);
        this.wheelView.afterScroll();
    }
}
