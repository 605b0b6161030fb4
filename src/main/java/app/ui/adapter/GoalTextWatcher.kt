/*
 * Forwards each edit of a goal row's step field to the adapter's listener, with the row's current
 * layout position; an emptied field is sent as "0". The before and after callbacks do nothing.
 */
package app.ui.adapter

import android.text.Editable
import android.text.TextWatcher
import android.util.Log

class GoalTextWatcher(val adapter: GoalAdapter, val holder: GoalViewHolder) : TextWatcher{
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {


        if (s.toString() != "") {
            adapter.onEditTextChangedListener.updateStepValue(holder.layoutPosition, s.toString())
            Log.e("TAG", "afterTextChanged: $s")
        } else {
            adapter.onEditTextChangedListener.updateStepValue(holder.layoutPosition, 0.toString())
            Log.e("TAG", "afterTextChanged1: $s")
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
