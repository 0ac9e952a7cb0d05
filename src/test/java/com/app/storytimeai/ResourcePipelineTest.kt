/*
 * Inflates the generated binding for the common toolbar layout under Robolectric. It checks that
 * the root id, the label text and the layout's resource name all agree with the R class, so the
 * binding and the resource ids come from the same build.
 */
package com.app.storytimeai

import android.view.LayoutInflater
import com.app.storytimeai.databinding.CommonToolbarBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResourcePipelineTest {

    @Test
    fun committedBindingInflatesTheLinkedLayoutWithRJavaIds() {
        val context = RuntimeEnvironment.getApplication()
        val binding = CommonToolbarBinding.inflate(LayoutInflater.from(context))
        assertEquals(R.id.mainToolbar, binding.root.id)
        assertEquals("Back", binding.textView.text.toString())
        assertEquals("com.app.storytimeai:layout/common_toolbar", context.resources.getResourceName(R.layout.common_toolbar))
    }
}
