package com.calverex.smart.family.main.view.adapter.role.cell.title

import android.graphics.Typeface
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
        // Deriving from the view's current typeface keeps its font family and gives exactly
        // dataBean.textStyle, so a normal style also drops a bold or italic from an earlier bean.
        titleView.setTypeface(Typeface.create(titleView.typeface, dataBean.textStyle), dataBean.textStyle)
        // A holder can be rebound to another bean, so both gravity branches are always set and no
        // alignment from an earlier bean carries over.
        titleView.gravity = if (dataBean.isCenterInParent) Gravity.CENTER else Gravity.LEFT
    }
}
