package app.viewmodel.hilt;

import android.app.Activity;

import androidx.compose.ui.platform.f4_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.n0_2;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.Set;

import app.di.ViewModelFactory;

import wb.j0_2;
import wb.u_2;

/**
 * Routes by Class.getName(): names in keys are built by the saved-state factory, and every other
 * class by delegate.
 */
public final class HiltViewModelFactory implements ViewModelProvider.Factory {

	public interface ViewModelFactoryMap {
		j0_2 getFactoryMap();
	}

	public interface FactoryEntryPoint {
		u_2 getViewModelKeys();
		ViewModelFactory getViewModelComponent();
	}

	public final Set<String> keys;
	public final ViewModelProvider.Factory delegate;
	public final SavedStateFactory factory;

	public HiltViewModelFactory(Set<String> keys, ViewModelProvider.Factory delegate, ne.a_2 component) {
		this.keys = keys;
		this.delegate = delegate;
		this.factory = new SavedStateFactory(component);
	}

	public static HiltViewModelFactory createFromActivity(Activity activity, n0_2 delegateFactory) {
		// Both the keys and the component come from the activity's FactoryEntryPoint.
		FactoryEntryPoint entryPoint = (FactoryEntryPoint) f4_2.S(FactoryEntryPoint.class, activity);
		return new HiltViewModelFactory(entryPoint.getViewModelKeys(), delegateFactory, entryPoint.getViewModelComponent());
	}

	@Override
	public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras cre) {
		if (this.keys.contains(modelClass.getName())) {
			return this.factory.create(modelClass, cre);
		}
		return this.delegate.create(modelClass, cre);
	}

	@Override
	public <T extends ViewModel> T create(Class<T> modelClass) {
		if (this.keys.contains(modelClass.getName())) {
			return this.factory.create(modelClass);
		}
		return this.delegate.create(modelClass);
	}
}
