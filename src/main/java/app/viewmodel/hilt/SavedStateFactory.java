package app.viewmodel.hilt;

import androidx.compose.ui.platform.f4_2;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.di.ViewModelComponentImpl;
import app.di.ViewModelFactory;

public final class SavedStateFactory extends AbstractSavedStateViewModelFactory {

	public final ne.a_2 component;

	public SavedStateFactory(ne.a_2 component) {
		this.component = component;
	}

	@Override
	public <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle state) {
		// A new registry and component are made on every call, so each ViewModel gets its own
		// component bound to its own SavedStateHandle.
		ViewModelCloseables registry = new ViewModelCloseables();
		ViewModelFactory component = (ViewModelFactory) this.component;
		// getClass() on a null reference throws NullPointerException, so a null component or state
		// fails before anything is built.
		component.getClass();
		state.getClass();
		Object builder = new ViewModelComponentImpl(
			component.singletonComponent, component.activityRetainedComponent, state);
		fl.a_2 provider = (fl.a_2) ((HiltViewModelFactory.ViewModelFactoryMap) f4_2.S(HiltViewModelFactory.ViewModelFactoryMap.class, builder)).getFactoryMap().get(modelClass.getName());
		// The lookup key is modelClass.getName(); a null result ends in the exception below.
		if (provider == null) {
			throw new IllegalStateException("Expected the @HiltViewModel-annotated class \'" + modelClass.getName() + "\' to be available in the multi-binding of @HiltViewModelMap but none was found.");
		}
		ViewModel instance = (ViewModel) provider.get();
		// Clearing the ViewModel closes the registry made for it.
		instance.addCloseable(registry::close);
		return (T) instance;
	}
}
