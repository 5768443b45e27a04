/*
 * Inherits getViewModelKeys and getViewModelComponent from HiltViewModelFactory.FactoryEntryPoint
 * and declares nothing more.
 */
package app.viewmodel.hilt;

public interface HiltEntryPoint extends HiltViewModelFactory.FactoryEntryPoint {

}
