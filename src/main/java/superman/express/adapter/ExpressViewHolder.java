/*
 * Caches one express row's views and the Express it currently shows. The click listeners keep this
 * holder and read express only when tapped, taking getOid or getCid from it, so they follow
 * whatever row data is bound at that moment.
 */
package superman.express.adapter;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;

import superman.express.beans.Express;

class ExpressViewHolder {
	final ExpressAdapter owner;
	

ExpressViewHolder(ExpressAdapter owner) {
	super();
	this.owner = owner;
}

public TextView timeText;
public TextView nameText;
public TextView typeText;
public TextView statusText;
public ImageView icon;
public Button actionButton;
public ImageButton moreButton;
public Express express;
public SwipeLayout swipeLayout;
public LinearLayout bottomLayout;
}
