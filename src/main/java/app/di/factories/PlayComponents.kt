/*
 * Plain holders with no behaviour: a ContextProvider reaches its Context through holder.context,
 * and a ContextualComponent carries the three values it is given.
 */
package app.di.factories

import android.content.Context

/**
 * The parts HomeViewModelFactory.zza() joins into a component bound to a context: a source, its
 * configuration and the context a ContextProvider holds.
 */
class ComponentSource

class ComponentConfig

class ContextHolder(@JvmField val context: Context)

class ContextProvider(@JvmField val holder: ContextHolder)

class ContextualComponent(val source: ComponentSource, val config: ComponentConfig, val context: Context)
