package listeners

import androidx.recyclerview.widget.AsyncListDiffer
import com.chad.library.adapter4.BaseDifferAdapter

/**
 * This listener keeps its adapter reachable for as long as the differ holds it.
 */
class AdapterDiffListener(
    @JvmField val adapter: BaseDifferAdapter<*, *>
) : AsyncListDiffer.ListListener<Any?> {
    
    override fun onCurrentListChanged(previousList: MutableList<Any?>, currentList: MutableList<Any?>) {
        // The adapter takes no further action when the list changes
    }
}
