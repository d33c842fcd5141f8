package com.calverex.smart.family.main.view.adapter.role.cell

import android.graphics.Color
import android.graphics.Typeface

/**
 * A title cell: its text, color, typeface style (Typeface.BOLD, ...) and whether it is centered.
 */
class TitleTextBean(
    var label: CharSequence?,
    var textColor: Int = Color.BLACK,
    var textStyle: Int = Typeface.NORMAL,
    var isCenterInParent: Boolean = false
)
