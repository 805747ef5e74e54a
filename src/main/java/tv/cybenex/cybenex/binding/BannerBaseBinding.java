/*
 * Abstract data binding base that exposes its layout's banner view as a public field, set once by
 * the subclass constructor.
 */
package tv.cybenex.cybenex.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.youth.banner.Banner;

public abstract class BannerBaseBinding extends ViewDataBinding {

	public final Banner banner;

	protected BannerBaseBinding(DataBindingComponent bindingComponent, View root,
								int localFieldCount, Banner banner) {
		super(bindingComponent, root, localFieldCount);
		this.banner = banner;
	}
}
