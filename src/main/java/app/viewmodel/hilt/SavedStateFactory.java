/*
 * Creates Hilt-managed ViewModels. For each request it builds a ViewModelFactory2 from the stored
 * component's singleton and activity-retained components plus the SavedStateHandle, then looks up
 * a Provider by class name in that component's factory map. It registers a ViewModelCloseables
 * with the new ViewModel so the ViewModel's clearing calls its close.
 */
package app.viewmodel.hilt;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.di.ViewModelFactory2;
import app.di.ViewModelFactory;

public final class SavedStateFactory extends AbstractSavedStateViewModelFactory {

	public final ViewModelComponentBuilder component;

	public SavedStateFactory(ViewModelComponentBuilder component) {
		this.component = component;
	}

	@Override
	public <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle state) {
		ViewModelCloseables registry = new ViewModelCloseables();
		ViewModelFactory component = (ViewModelFactory) this.component;
		// These getClass calls serve as null checks, throwing a NullPointerException if the
		// component or the state is null.
		component.getClass();
		state.getClass();
		Object builder = new ViewModelFactory2(
			component.singletonComponent, component.activityRetainedComponent, state);
		// The map is keyed by the class's full name, the same string HiltViewModelFactory checked
		// against its keys.
		javax.inject.Provider provider = EntryPoints.get(builder, HiltViewModelFactory.ViewModelFactoryMap.class).getFactoryMap().get(modelClass.getName());
		// A class that is listed in keys but missing from this map fails here with an explanatory
		// error rather than returning null.
		if (provider == null) {
			throw new IllegalStateException("Expected the @HiltViewModel-annotated class \'" + modelClass.getName() + "\' to be available in the multi-binding of @HiltViewModelMap but none was found.");
		}
		ViewModel instance = (ViewModel) provider.get();
		// The ViewModel calls the registry's close when it is cleared, and close then requires the
		// main thread.
		instance.addCloseable(registry::close);
		return (T) instance;
	}
}
