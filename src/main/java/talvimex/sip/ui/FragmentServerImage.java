/*
 * One image page built from three arguments: a picture address, an optional click link and a
 * scale-type name. The view is returned empty while a background thread downloads and decodes the
 * picture, then posts the bitmap back to the main thread. When a link is present, a tap opens it
 * in WebActivity with the app name as title.
 */
package talvimex.sip.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.call.myyb.R;

import java.io.InputStream;
import java.net.URL;

public class FragmentServerImage extends Fragment {
	public static FragmentServerImage newInstance(String picUrl, String link, String scaleType) {
		Bundle args = new Bundle();
		args.putString("picUrl", picUrl);
		args.putString("link", link);
		args.putString("scaleType", scaleType);
		FragmentServerImage fragment = new FragmentServerImage();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = requireArguments();
		ImageView image = new ImageView(inflater.getContext());
		// The name must exactly match an ImageView.ScaleType constant such as "CENTER_CROP"; any
		// other value, including null, throws here.
		image.setScaleType(ImageView.ScaleType.valueOf(args.getString("scaleType")));
		String link = args.getString("link");
		if (link != null && !link.isEmpty()) {
			image.setOnClickListener(v -> WebActivity.start(v.getContext(), link, getString(R.string.app_name)));
		}
		String picUrl = args.getString("picUrl");
		// Network access cannot run on the main thread, hence the plain thread. Any failure,
		// including a null address or undecodable data, leaves the view blank.
		new Thread(() -> {
			try (InputStream in = new URL(picUrl).openStream()) {
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				// post moves the update onto the main thread, since views may only be changed
				// there.
				image.post(() -> image.setImageBitmap(bitmap));
			} catch (Exception e) {
			}
		}).start();
		return image;
	}
}
