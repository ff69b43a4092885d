/*
 * Feeds a swipeable list of saved destination addresses from a list of Favorite objects. The swipe
 * base adapter calls generateView to inflate a row and cache its child views in a
 * DestinationViewHolder stored as the view's tag, then fillValues to bind a position into that
 * holder. Each bind attaches fresh select, edit and delete listeners that read the holder at click
 * time, so a recycled row acts on the favorite it currently shows. The list is kept by reference
 * rather than copied.
 */
package superman.express.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;

import java.util.List;

import superman.express.activity.R;
import superman.express.application.SystemApplication;
import superman.express.beans.Favorite;

public class DestinationAdapter extends BaseSwipeAdapter {
	Activity activity;
	/**
	 * The count and items come straight from this list, so a caller that changes it must call
	 * notifyDataSetChanged afterwards.
	 */
	private List<Favorite> favorites;

	public DestinationAdapter(Activity activity, List<Favorite> favorites) {
		this.activity = activity;
		this.favorites = favorites;
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		return R.id.swipe;
	}

	@Override
	public int getCount() {
		return favorites.size();
	}

	@Override
	public Object getItem(int position) {
		return favorites.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay stable when the list changes.
		return position;
	}

	@Override
	public View generateView(int position, ViewGroup parent) {
		// Inflated with the application context and not attached to parent, because the list view
		// attaches the row itself.
		View convertView = LayoutInflater.from(
				SystemApplication.getAppContext()).inflate(
				R.layout.layout_destination_order, parent, false);
		DestinationViewHolder viewHolder = new DestinationViewHolder(this);
		viewHolder.swipeLayout = (SwipeLayout) convertView
				.findViewById(getSwipeLayoutResourceId(position));
		viewHolder.swipeLayout.setSwipeEnabled(true);
		viewHolder.provinceView = (TextView) convertView
				.findViewById(R.id.tv_province_destination_layout);
		viewHolder.cityView = (TextView) convertView
				.findViewById(R.id.tv_city_destination_layout);
		viewHolder.districtView = (TextView) convertView
				.findViewById(R.id.tv_district_destination_layout);
		viewHolder.nameView = (TextView) convertView
				.findViewById(R.id.tv_name_destination_layout);
		viewHolder.phoneView = (TextView) convertView
				.findViewById(R.id.tv_phone_destination_layout);
		viewHolder.detailsView = (TextView) convertView
				.findViewById(R.id.tv_details_destination_layout);
		viewHolder.editLayout = (RelativeLayout) convertView
				.findViewById(R.id.rl_edit_destination_layout);
		viewHolder.deleteLayout = (RelativeLayout) convertView
				.findViewById(R.id.rl_delete_destination_layout);
		convertView.setTag(viewHolder);
		return convertView;
	}

	@Override
	public void fillValues(int position, View convertView) {
		DestinationViewHolder viewHolder = (DestinationViewHolder) convertView
				.getTag();
		// The holder is reused across positions, so the current favorite is stored on it for the
		// listeners to read when they fire.
		viewHolder.favorite = favorites.get(position);
		viewHolder.provinceView.setText(viewHolder.favorite.getProvince());
		viewHolder.cityView.setText(viewHolder.favorite.getCity());
		viewHolder.districtView.setText(viewHolder.favorite.getDistrict());
		viewHolder.detailsView.setText(viewHolder.favorite.getDetails());
		viewHolder.nameView.setText(viewHolder.favorite.getName());
		viewHolder.phoneView.setText(viewHolder.favorite.getPhone());
		convertView
				.setOnClickListener(new DestinationSelectClickListener(this,
						viewHolder));
		viewHolder.editLayout
				.setOnClickListener(new DestinationEditClickListener(this,
						viewHolder));
		viewHolder.deleteLayout
				.setOnClickListener(new DestinationDeleteClickListener(this,
						viewHolder));
	}

}
