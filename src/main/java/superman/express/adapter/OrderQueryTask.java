/*
 * Runnable that asks OrderApi to remove the order at a given position in the owner's adapter list,
 * using the stored user's uid and captcha. It then sends the adapter's handler a Message whose
 * what is the API result code and whose obj is the position.
 */
package superman.express.adapter;

import android.os.Message;

import superman.express.beans.Order;
import superman.express.preferences.UserStore;
import superman.express.api.OrderApi;

class OrderQueryTask implements Runnable{
	
	/**
	 * 订单项位置
	 */
	private final int position;
	final OrderSwipeDeleteClickListener owner;

	/**
	 * 构造函数，初始化成员变量
	 * @param position 订单项位置
	 */
	OrderQueryTask(OrderSwipeDeleteClickListener owner, int position){
		this.owner = owner;
		this.position = position;
	}
	/**
	 * 执行删除请求
	 */
	public void run() {
		// The order is read only when run executes, so the list must still hold it at this
		// position.
		Order order = owner.adapter.orders.get(position);
		// 执行删除请求,并将执行结果传递给消息处理器
		Message message = new Message();
		message.what = OrderApi.removeOrder(order.getOid(), UserStore.getUser()
				.getUid(), UserStore.getUser().getCaptcha());
		message.obj = position;
		owner.adapter.handler.sendMessage(message);
	}
	
}
