package com.calverex.smart.family.main.view.adapter.role.cell

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A role list cell: bindData shows a bean, bindBaseData records it as the cell's current bean.
 */
abstract class AbsBaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The private setter means subclasses change it only through bindBaseData; it is null until
     * that is first called.
     */
    var dataBean: T? = null
        private set

    abstract fun bindData(dataBean: T)

    fun bindBaseData(dataBean: T) {
        this.dataBean = dataBean
    }
}
