/*
 * Handles a tap on the title bar's ad button. It hides the courier pager, clears the promotion-new
 * flag and puts back the plain ad icon. It then flips the promotion layout between VISIBLE and
 * INVISIBLE.
 */
package superman.express.activity;

import android.content.Context;
import android.view.View;

import superman.express.R;
import superman.express.util.SharedPrefs;

class MainAdClickListener implements android.view.View.OnClickListener {
    final MainAdImageListener owner;
    
    MainAdClickListener( MainAdImageListener owner )
    {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick( View view )
    {
        owner.activity.hideCourierPager();
        SharedPrefs.setPromotionNew((Context) owner.activity, false);
        owner.activity.titleBar.setRightIcon(R.drawable.icon_ad);
        // With no promotion layout, only the flag and the icon change.
        if( owner.activity.promotionLayout != null ) {
        	if (owner.activity.promotionLayout.getVisibility() == View.VISIBLE) {
        		owner.activity.promotionLayout.setVisibility(View.INVISIBLE);
        	} else {
        		owner.activity.promotionLayout.setVisibility(View.VISIBLE);
        	}
        }
    }
}
