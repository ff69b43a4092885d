/*
 * Caches one destination row's views, filled once by DestinationAdapter.generateView, plus the
 * Favorite bound by the latest fillValues call, which the row's click listeners read.
 */
package superman.express.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;

import superman.express.beans.Favorite;

class DestinationViewHolder {
	final DestinationAdapter owner;
	

DestinationViewHolder(DestinationAdapter owner) {
	super();
	this.owner = owner;
}

SwipeLayout swipeLayout;
TextView provinceView;
TextView cityView;
TextView districtView;
TextView detailsView;
TextView nameView;
TextView phoneView;
Favorite favorite;
RelativeLayout editLayout;
RelativeLayout deleteLayout;
}
