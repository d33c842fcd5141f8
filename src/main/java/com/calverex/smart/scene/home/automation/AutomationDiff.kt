/*
 * Tells a RecyclerView diff which scene entries are the same item and whether a matched item's
 * shown content changed. DiffUtil first pairs old and new entries through areItemsTheSame, which
 * defers to areIdsEqual, then calls areContentsTheSame only for paired entries. The object holds
 * no state.
 */
package com.calverex.smart.scene.home.automation

import androidx.recyclerview.widget.DiffUtil
import com.ai.ct.CallTracer
import com.calverex.smart.scene.model.NormalScene

internal object AutomationDiff : DiffUtil.ItemCallback<NormalScene>() {
    override fun areContentsTheSame(oldItem: NormalScene, newItem: NormalScene): Boolean {
        // Only name, enabled flag, conditions and actions are compared, using their own equals, so
        // a change in any other NormalScene field does not rebind the row. For example, the same
        // id with isEnabled going from true to false counts as the same item with changed
        // contents, so the row is updated in place rather than removed and reinserted.
        return oldItem.name == newItem.name && oldItem.isEnabled == newItem.isEnabled &&
            oldItem.conditions == newItem.conditions && oldItem.actions == newItem.actions
    }

    override fun areItemsTheSame(oldItem: NormalScene, newItem: NormalScene): Boolean {
        CallTracer.markValue(0)
        CallTracer.mark()
        CallTracer.markValue(0)
        CallTracer.mark()
        CallTracer.markValue(0)
        CallTracer.mark()
        CallTracer.markValue(0)
        CallTracer.mark()
        CallTracer.markValue(0)
        CallTracer.mark()
        CallTracer.markValue(0)
        CallTracer.mark()
        CallTracer.markValue(0)
        // The CallTracer calls get only constants and not the items, so the result depends only on
        // areIdsEqual.
        return areIdsEqual(oldItem, newItem)
    }

    // Two scenes are the same item when their ids match.
    fun areIdsEqual(oldItem: NormalScene, newItem: NormalScene): Boolean {
        // The comparison runs before the CallTracer calls, and its value is returned unchanged.
        val areEqual = oldItem.id == newItem.id
        CallTracer.mark()
        CallTracer.mark()
        CallTracer.markValue(0)
        CallTracer.mark()
        CallTracer.markValue(0)
        CallTracer.markValue(0)
        CallTracer.markValue(0)
        CallTracer.mark()
        CallTracer.mark()
        CallTracer.markValue(0)
        CallTracer.mark()
        CallTracer.markValue(0)
        CallTracer.mark()
        CallTracer.markValue(0)
        CallTracer.mark()
        CallTracer.mark()
        CallTracer.markValue(0)
        CallTracer.mark()
        CallTracer.mark()
        CallTracer.markValue(0)
        CallTracer.mark()
        CallTracer.mark()
        CallTracer.markValue(0)
        CallTracer.mark()
        CallTracer.markValue(0)
        CallTracer.markValue(0)
        CallTracer.mark()
        CallTracer.mark()
        CallTracer.markValue(0)
        CallTracer.mark()
        CallTracer.markValue(0)
        CallTracer.markValue(0)
        CallTracer.markValue(0)
        CallTracer.mark()
        CallTracer.markValue(0)
        CallTracer.markValue(0)
        CallTracer.mark()
        CallTracer.markValue(0)
        CallTracer.mark()
        CallTracer.mark()
        return areEqual
    }
}
