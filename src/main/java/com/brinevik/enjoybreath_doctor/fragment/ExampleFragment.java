/*
 * Shows one image, taken from the "PicUrl" argument, in an ImageView through Universal Image
 * Loader's singleton. onCreateView inflates the layout, configures the loader and display options,
 * then starts a load only when the argument is non-empty; ItemFragment's header pager creates it
 * with that argument.
 */
package com.brinevik.enjoybreath_doctor.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.brinevik.enjoybreath_doctor.R;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;

public class ExampleFragment extends Fragment {

	private ImageView img;
	private View view;
	private ImageLoader uImageLoader;
	private DisplayImageOptions options;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.hot_img_view, container, false);
		img = (ImageView) view.findViewById(R.id.hot_img);
		initLoader();
		// getArguments must be non-null here; an empty or missing "PicUrl" skips the load, and the
		// ImageView keeps its layout image.
		if (!TextUtils.isEmpty(getArguments().getString("PicUrl"))) {
			uImageLoader.displayImage(getArguments().getString("PicUrl"), img,
					options);
		}
		initLoader();
		return view;
	}

	// 初始化图片获取对象
	private void initLoader() {
		// Process-wide singleton, configured with the library's default configuration.
		uImageLoader = ImageLoader.getInstance();
		uImageLoader.init(ImageLoaderConfiguration
				.createDefault(CustomApplication.getContext()));
		// Images are cached on disk but not in memory, decoded as RGB_565 and downsampled by an
		// integer sample size; the "none" drawable shows while loading, for an empty URI and on
		// failure, and the last displayer set, a 300 ms fade-in, is the one the built options
		// carry.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.none)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.cacheInMemory(false)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.showImageForEmptyUri(R.drawable.none)
				.showImageOnFail(R.drawable.none)

				.displayer(new RoundedBitmapDisplayer(20))
				.displayer(new FadeInBitmapDisplayer(300)).build();
	}
}
