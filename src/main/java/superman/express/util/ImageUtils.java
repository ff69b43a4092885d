package superman.express.util;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Sizes and image loader options for pictures the app loads.
 */
public class ImageUtils {

	public static int dpToPx(Context context, float dp) {
		// Rounds to the nearest pixel: 10dp at density 1.5 gives 15, and 3dp at 1.5 gives 4.5 +
		// 0.5, so 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** Cached in memory and on disk, drawn with corners of the given radius in pixels. */
	public static DisplayImageOptions buildOptions(int radius) {
		return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.displayer(new RoundedBitmapDisplayer(radius)).build();
	}
}
