package com.calverex.smart.family.main.view.adapter.role.cell.title

import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.calverex.smart.family.main.view.R
import com.calverex.smart.family.main.view.adapter.role.cell.AbsBaseViewHolder
import com.calverex.smart.family.main.view.adapter.role.cell.TitleTextBean

class TitleViewHolder(itemView: View) : AbsBaseViewHolder<TitleTextBean>(itemView) {
    
    private val titleView: TextView = itemView.findViewById(R.id.tv_title)

    override fun bindData(dataBean: TitleTextBean) {
        super.bindBaseData(dataBean)
        titleView.text = dataBean.label
        titleView.setTextColor(dataBean.textColor)
        // Passing the view's current typeface keeps its font family and applies only
        // dataBean.textStyle, so a bold or italic style is layered onto the existing font.
        titleView.setTypeface(titleView.typeface, dataBean.textStyle)
        // A holder can be rebound to another bean, so both gravity branches are always set and no
        // alignment from an earlier bean carries over.
        titleView.gravity = if (dataBean.isCenterInParent) Gravity.CENTER else Gravity.LEFT
    }
}
