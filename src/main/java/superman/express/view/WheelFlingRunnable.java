/*
 * Background fling for WheelView: moves every item one unit per step in the sign of direction,
 * then reports the selected item to the listener. After each step it asks the view's handler to
 * redraw with message 1, then sleeps 2 ms.
 */
package superman.express.view;

import android.os.Message;

class WheelFlingRunnable implements Runnable {
    final WheelView wheelView;
    private final int direction;

    WheelFlingRunnable(WheelView wheelView, int direction) {
        this.wheelView = wheelView;
        this.direction = direction;
    }

    public void run() {
        // Example: direction -5 gives a count of 5 and sign -1, so items move by -1 four times
        // before the final pass.
        int i = direction > 0 ? direction : direction * -1;
        int flag = direction > 0 ? 1 : -1;
        while (true) {
            i--;
            if (i <= 0) {
                // 最后一步后通知选中的项
                for (WheelItem item : this.wheelView.items) {
                    // For any nonzero direction, i is 0 here, so this pass moves nothing and only
                    // triggers the last redraw.
                    item.move(i * flag);
                }
                Message msg = new Message();
                msg.what = 1;
                wheelView.handler.sendMessage(msg);
                try {
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Only the first item reporting itself selected is passed on.
                for (WheelItem item : this.wheelView.items) {
                    if (item.isSelected()) {
                        if (this.wheelView.listener != null) {
                            this.wheelView.listener.onSelectEnd(item.id, item.text);
                        }
                        break;
                    }
                }
                return;
            }
            for (WheelItem item : this.wheelView.items) {
                item.move(1 * flag);
            }
            Message msg = new Message();
            msg.what = 1;
            wheelView.handler.sendMessage(msg);
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
