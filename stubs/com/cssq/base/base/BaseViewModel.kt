// Stand-in for the maker's base library (com.cssq.base): view model base; R names a repository type.
package com.cssq.base.base

import androidx.lifecycle.ViewModel
import java.lang.reflect.ParameterizedType

open class BaseViewModel<R> : ViewModel()

// The class of the first type argument of the nearest parameterized superclass (raw type if parameterized).
@Suppress("UNCHECKED_CAST")
internal fun <VM : ViewModel> viewModelClass(owner: Any): Class<VM> {
    var c: Class<*> = owner.javaClass
    while (true) {
        val t = c.genericSuperclass
        if (t is ParameterizedType) {
            val a = t.actualTypeArguments[0]
            return (if (a is ParameterizedType) a.rawType else a) as Class<VM>
        }
        c = c.superclass
    }
}
