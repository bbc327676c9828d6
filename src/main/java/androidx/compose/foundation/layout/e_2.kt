package androidx.compose.foundation.layout

/**
 * Module of the application graph that provides the context-bound singletons: configuration,
 * file storage, media cache and downloads, support and DevCycle. It holds no state.
 */
open class e_2
