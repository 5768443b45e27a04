/*
 * Builds a HiltViewModelFactory for a Fragment from the keys and component exposed by the
 * fragment's Hilt entry point. Class names in the key set go to the Hilt saved-state factory; any
 * other class goes to the delegate factory passed in.
 */
package app.viewmodel.hilt;

import dagger.hilt.EntryPoints;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.Objects;
import java.util.Set;

import app.di.ViewModelFactory;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

public final class FragmentViewModelFactories {

	public interface FragmentEntryPoint {
		FragmentFactoryBundle getFactory();
	}

	public interface ActivityEntryPoint {
		FragmentFactoryBundle getFactory();
	}

	public static final class FragmentFactoryBundle {
		/**
		 * Names of the ViewModel classes that HiltViewModelFactory creates itself instead of
		 * handing them to the delegate.
		 */
		public final Set<String> keys;
		public final ViewModelComponentBuilder component;

		public FragmentFactoryBundle(Set<String> keys, ViewModelFactory component) {
			this.keys = keys;
			this.component = component;
		}
	}

	public static HiltViewModelFactory createFactory(Fragment fragment, ViewModelProvider.Factory delegateFactory) {
		// EntryPoints.get fetches FragmentEntryPoint from the fragment's component; getFactory
		// supplies both the key set and the component in one bundle.
		FragmentFactoryBundle entryPoint = EntryPoints.get(fragment, FragmentEntryPoint.class).getFactory();
		Objects.requireNonNull(entryPoint);
		// Fails with a NullPointerException here, before the factory is built, rather than later
		// when a ViewModel is requested.
		Objects.requireNonNull(delegateFactory);
		return new HiltViewModelFactory(entryPoint.keys, delegateFactory, entryPoint.component);
	}

}
