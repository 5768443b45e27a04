/*
 * Declares a factory in which each method builds one component. Most wrap a passed-in function
 * into a handler, presenter, callback wrapper, delegate or filter. createLock and createCache take
 * no input, and createRenderer combines config, settings and options.
 */
package app.lock

import app.render.RenderSettings

interface ComponentFactory {
   fun createLock(): LockedStore.LockComponent

   fun createRequestHandler(request: Function1<*, *>): LockedStore.Handler

   fun createCache(): LockedStore.Cache

   fun createPresenter(presenter: Function0<*>): LockedStore.Presenter

   fun createCallbackWrapper(callback: Function1<*, *>): LockedStore.CallbackWrapper

   fun createDelegate(delegate: Function0<*>): CollectionDao

   fun createFilter(filter: Function0<*>): LockedStore.Filter

   fun createRenderer(config: ComponentConfig, settings: RenderSettings, options: RenderOptions): Renderer
}
