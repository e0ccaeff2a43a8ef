// Stand-in for the views that the Kotlin Android Extensions plug-in generated for
// fragment_fight: each property is the view of that id in the fragment's view.
package kotlinx.android.synthetic.main.fragment_fight

import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.daltevo.fightingfantasy.R

/**
 * Looks the view up on every call and throws when the fragment has no view; the plug-in caches
 * views and gives null.
 */
val Fragment.btn_fight_type: Button get() = view!!.findViewById<Button>(R.id.btn_fight_type)
val Fragment.rv_enemy_list: RecyclerView get() = view!!.findViewById<RecyclerView>(R.id.rv_enemy_list)
val Fragment.tv_char_stamina: TextView get() = view!!.findViewById<TextView>(R.id.tv_char_stamina)
val Fragment.tv_char_skill: TextView get() = view!!.findViewById<TextView>(R.id.tv_char_skill)
val Fragment.tv_char_luck: TextView get() = view!!.findViewById<TextView>(R.id.tv_char_luck)
val Fragment.fab_new_enemy: Button get() = view!!.findViewById<Button>(R.id.fab_new_enemy)
