package io.jallatra.settings.ui

/** A change of the settings state: takes the current state and returns the next one. */
typealias Reducer<S> = (S) -> S
