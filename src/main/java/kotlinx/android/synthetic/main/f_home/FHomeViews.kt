package kotlinx.android.synthetic.main.f_home

import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import me.breather.jalvalix.R

// Views of layout f_home looked up in a fragment's view, as Kotlin Android Extensions made them.

val Fragment.bottom_sheet: ConstraintLayout
    get() = requireView().requireViewById<ConstraintLayout>(R.id.bottom_sheet)

val Fragment.bottom_sheet2: LinearLayout
    get() = requireView().requireViewById<LinearLayout>(R.id.bottom_sheet2)

val Fragment.rvPollutionTypes: RecyclerView
    get() = requireView().requireViewById<RecyclerView>(R.id.rvPollutionTypes)
