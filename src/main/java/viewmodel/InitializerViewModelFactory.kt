/*
 * Builds view models from class and initializer pairs: create looks for entries whose class equals
 * the requested one and runs that initializer with the creation extras.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class InitializerViewModelFactory(
    vararg private val initializers: Initializer<*>
) : ViewModelProvider.Factory  {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var model: ViewModel? = null
        // There is no early exit, so the last matching initializer decides, and a match that
        // returns something other than a ViewModel resets the result to null.
        for(initializer in  initializers) {
            if(initializer.clazz == modelClass) {
                val viewModel = initializer.initializer.invoke(extras)
                model = if(viewModel is ViewModel) {
                    viewModel
                } else {
                    null
                }
            }
        }
        if(model == null) {
            throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
        }
        return model as T
    }

    @Deprecated("use {@link create(Class<T> modelClass, CreationExtras extras)} instead")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.")
    }
}
