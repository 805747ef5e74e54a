/*
 * Abstract binding base for a drama-type entry. It exposes the title text view and keeps the last
 * DramaType set. setDramaType is left to a subclass, which schedules the view updates.
 */
package tv.cybenex.cybenex.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.cybenex.cybenex.data.model.DramaType;

public abstract class DramaTypeBaseBinding extends ViewDataBinding {

	public final TextView title;
	protected DramaType dramaType;

	protected DramaTypeBaseBinding(DataBindingComponent bindingComponent, View root,
								   int localFieldCount, TextView title) {
		super(bindingComponent, root, localFieldCount);
		this.title = title;
	}

	public abstract void setDramaType(DramaType dramaType);

    public DramaType getDramaType() {
        return dramaType;
    }
}
