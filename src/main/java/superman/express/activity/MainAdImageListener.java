/*
 * Listens for the promotion image load on the main screen. Only a completed load acts, by
 * installing the title bar's right button with a MainAdClickListener that reaches the activity
 * through this listener's activity field. Started, failed and cancelled loads leave the title bar
 * unchanged.
 */
package superman.express.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import superman.express.R;
import superman.express.util.SharedPrefs;

class MainAdImageListener implements ImageLoadingListener {
	final MainActivity activity;
	
	MainAdImageListener( MainActivity activity )
	{
		super();
		this.activity = activity;
	}

    @Override
    public void onLoadingStarted( String s, View view ) {
    }

    @Override
    public void onLoadingComplete( String s, View view, Bitmap bitmap ) {
        if ( activity.titleBar != null ) {
            int i = 0;
            // The new-ad icon is used while the promotion-new flag is set. MainAdClickListener
            // clears that flag on the first tap.
            if ( SharedPrefs.isPromotionNew((Context) activity) ) {
                i = R.drawable.icon_ad_new;
            }
            else {
                i = R.drawable.icon_ad;
            }
            activity.titleBar.setRightButton( i, new MainAdClickListener( this ) );
        }
    }

    @Override
    public void onLoadingFailed( String s, View view, FailReason reason ) {
    }

    @Override
    public void onLoadingCancelled( String s, View view ) {
    }
}
