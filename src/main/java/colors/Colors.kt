package colors

import markers.MarkerStyle

/** The marker colour scale as extensions on a reading; see [MarkerStyle]. */
fun Float?.fillColor(unit: String): Int = MarkerStyle.fillColor(this, unit)

fun Float?.strokeColor(unit: String): Int = MarkerStyle.outlineColor(this, unit)

fun Float?.textColor(unit: String): Int = MarkerStyle.textColor(this, unit)
