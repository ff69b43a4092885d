/*
 * Binds each order map of the list to a recycled or newly inflated row, turns the numeric status
 * into a label, and wires a delete button that asks the listener before deleting. The given list
 * is read on every call and never copied.
 */
package superman.express.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zbq.widget.OnDeleteListener;

import java.util.List;
import java.util.Map;

import superman.express.activity.R;

/**
 * The earlier order list's rows, from maps with companyImg, tvAddress, company, orderTime,
 * tvDestination and status; a row's delete button asks the listener.
 */
public class OrderListAdapter extends BaseAdapter {

	/**
	 * Labels indexed by status code 0 to 3; any other code shows an empty label.
	 */
	private static final String[] STATUS = { "等待抢单", "等待取件", "已取件", "已取消" };

	private final Context context;
	private final List<Map<String, Object>> data;
	/**
	 * Stays null until setListener; while null, every row hides its delete button.
	 */
	private OnDeleteListener listener;

	public OrderListAdapter(Context context, List<Map<String, Object>> data) {
		this.context = context;
		this.data = data;
	}

	public void setListener(OnDeleteListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled row keeps its old texts, image and click handler, so every view below is set
		// again on each call.
		View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_orderlist, parent, false);
		Map<String, Object> item = data.get(position);
		((ImageView) row.findViewById(R.id.iv_company_orderlist_item)).setImageResource((Integer) item.get("companyImg"));
		((TextView) row.findViewById(R.id.tv_address_orderlist_item)).setText(String.valueOf(item.get("tvAddress")));
		((TextView) row.findViewById(R.id.tv_company_orderlist_item)).setText(String.valueOf(item.get("company")));
		((TextView) row.findViewById(R.id.tv_time_orderlist_item)).setText(String.valueOf(item.get("orderTime")));
		((TextView) row.findViewById(R.id.tv_destination_orderlist_item)).setText(String.valueOf(item.get("tvDestination")));
		// Status 2 picks the third label; status 7 or -1 falls outside the array and leaves the
		// text empty.
		int status = (Integer) item.get("status");
		((TextView) row.findViewById(R.id.tv_status_orderlist_item)).setText(status >= 0 && status < STATUS.length ? STATUS[status] : "");
		View delete = row.findViewById(R.id.tv_delete_orderlist_item);
		delete.setVisibility(listener == null ? View.GONE : View.VISIBLE);
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is read at click time, so one cleared after binding stops deletes,
				// and canDelete can refuse before onDelete runs for this row's position.
				if (listener != null && listener.canDelete(position)) {
					listener.onDelete(position);
				}
			}
		});
		return row;
	}
}
