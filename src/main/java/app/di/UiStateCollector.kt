/*
 * Emits the result of UserRepository.load() once into the receiving collector.
 */
package app.di

import user.UserRepository
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.uiStateCollector(flowSource: UserRepository) = emit(flowSource.load())
