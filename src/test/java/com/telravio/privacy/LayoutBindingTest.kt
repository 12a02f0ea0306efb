/*
 * Inflates every layout known to one of two generated data-binding mappers and checks the binding
 * class it gets. A layout counts when a mapper maps the tag layout/<name>_0 to its resource id.
 * The expected class is the layout name in upper camel case plus BindingImpl, in the mapper's
 * databinding package. For example, fragment_mine gives FragmentMineBindingImpl. Exactly 59
 * layouts must match.
 */
package com.telravio.privacy

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.volumeamplifyfy.intelligence.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Every layout of both mappers inflates to its mapper's binding class; a wrong root tag is refused. */
@RunWith(RobolectricTestRunner::class)
class LayoutBindingTest {

    @Test
    fun mapperLayoutsBindToTheirClasses() {
        val inflater = LayoutInflater.from(startMain())
        val mappers = listOf(DataBinderMapperImpl(), com.dramero.privacy_dialog.DataBinderMapperImpl())
        var bound = 0
        for (field in R.layout::class.java.fields) {
            val id = field.getInt(null)
            val mapper = mappers.firstOrNull { it.getLayoutId("layout/${field.name}_0") == id } ?: continue
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, id, null, false)
            val name = field.name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) }
            assertEquals(mapper.javaClass.`package`!!.name + ".databinding.${name}BindingImpl", binding.javaClass.name)
            bound++
        }
        assertEquals(59, bound)

        // A fragment_mine view is refused when asked for as fragment_home. Once its tag is
        // removed, it is refused even for its own layout.
        val mine = inflater.inflate(R.layout.fragment_mine, null)
        assertThrows(IllegalArgumentException::class.java) { mappers[0].getDataBinder(null, mine, R.layout.fragment_home) }
        mine.tag = null
        assertThrows(RuntimeException::class.java) { mappers[0].getDataBinder(null, mine, R.layout.fragment_mine) }
    }
}
