/*
 * Routes each ViewModel request by class name: a name in keys is built by SavedStateFactory from
 * the Hilt component, and any other class goes to the delegate. Both create overloads follow the
 * same rule; one passes CreationExtras through and the other does not.
 */
package app.viewmodel.hilt;

import android.app.Activity;

import dagger.hilt.EntryPoints;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.Set;

import app.di.ViewModelFactory;

import java.util.Map;
import javax.inject.Provider;

public final class HiltViewModelFactory implements ViewModelProvider.Factory {

	public interface ViewModelFactoryMap {
		Map<String, Provider<ViewModel>> getFactoryMap();
	}

	public interface FactoryEntryPoint {
		Set<String> getViewModelKeys();
		ViewModelFactory getViewModelComponent();
	}

	/**
	 * Compared with Class.getName, so the entries must be fully qualified binary names such as
	 * "app.ui.FooViewModel" rather than simple names.
	 */
	public final Set<String> keys;
	public final ViewModelProvider.Factory delegate;
	public final SavedStateFactory factory;

	public HiltViewModelFactory(Set<String> keys, ViewModelProvider.Factory delegate, ViewModelComponentBuilder component) {
		this.keys = keys;
		this.delegate = delegate;
		this.factory = new SavedStateFactory(component);
	}

	public static HiltViewModelFactory createFromActivity(Activity activity, ViewModelProvider.Factory delegateFactory) {
		// Reads the key set and the component from the activity's FactoryEntryPoint, so the
		// activity must have a Hilt component that exposes that interface.
		FactoryEntryPoint entryPoint = EntryPoints.get(activity, FactoryEntryPoint.class);
		return new HiltViewModelFactory(entryPoint.getViewModelKeys(), delegateFactory, entryPoint.getViewModelComponent());
	}

	@Override
	public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras cre) {
		// The key check comes first, so a listed class never reaches the delegate even if the
		// delegate could also create it.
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
