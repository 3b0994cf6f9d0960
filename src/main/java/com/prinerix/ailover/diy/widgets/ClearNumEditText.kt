/*
 * A text-input box with a live "length/max" counter in its bottom-right corner and a clear button
 * just left of that counter. Styled attributes set the maximum length and whether typed spaces and
 * line breaks are rejected. Input filters enforce these rules on each edit. A text watcher keeps
 * the counter and the clear button's visibility in step with the text, then notifies the binding
 * listener. setMaxLength rebuilds the filters and redraws the counter.
 */
package com.prinerix.ailover.diy.widgets

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.InverseBindingListener
import com.zenlenix.lib.ext.util.dp2px
import com.torletor.chatbot.R
import com.prinerix.ailover.ext.setOnSafeClickListener

class ClearNumEditText(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    /**
     * Generated once so the clear button can be constrained to the counter's position.
     */
    private val numTextId = View.generateViewId()

    val numText: TextView
    val clearBtn: View
    val inputText: EditText

    private var maxLength = 100

    // When true, typed spaces are rejected
    private var limitSpace = true
    // When true, typed line breaks are rejected
    private var limitNewline = true

    private var bindingListener:InverseBindingListener?=null

    init {

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(
                it,
                R.styleable.ClearNumEditText
            )

            // Values are read by position in the ClearNumEditText styleable array, so that array's
            // attribute order decides which value lands where; absent attributes keep 100, true
            // and true.
            maxLength = typedArray.getInt(2, 100)
            limitSpace = typedArray.getBoolean(1, true)
            limitNewline = typedArray.getBoolean(0, true)

            // The typed array must be recycled after reading; later steps use the copied fields
            // only.
            typedArray.recycle()
        }



        background = ContextCompat.getDrawable(context, R.drawable.bg_diy_input)

        // The EditText sits inside a scroll view so long text scrolls within the box instead of
        // growing it.
        NestedScrollView(context).apply {

            inputText = EditText(context).apply {
                setHintTextColor(ContextCompat.getColor(context, R.color.color_c0c8da))
                setTextColor(ContextCompat.getColor(context, R.color.color_2b344b))
                textSize = 16f
                gravity = Gravity.START
                setBackgroundResource(0)
                setPadding(16.dp2px(), 12.dp2px(), 16.dp2px(), 0.dp2px())
                setLineSpacing(
                    2.dp2px().toFloat(), 1f
                )


            }
            addView(
                inputText,
                LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )

            this@ClearNumEditText.addView(
                this,
                LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                    // The 28dp bottom margin keeps the scroll area clear of the counter row drawn
                    // along the bottom edge.
                    setMargins(0, 0, 0, 28.dp2px())
                }
            )

        }

        numText = TextView(context).apply {
            id = numTextId
            setTextColor(ContextCompat.getColor(context, R.color.color_7e89a5))
            textSize = 15f
            // maxLength already holds the attribute value here, because attributes are read before
            // the views are built.
            text = "0/$maxLength"

        }
        addView(
            numText, LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                rightToRight = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
                setMargins(0, 0, 16.dp2px(), 8.dp2px())
            })

        clearBtn = View(context).apply {
            background = ContextCompat.getDrawable(context, R.drawable.btn_diy_name_delete)


            // Emptying the text triggers the watcher, which hides this button and resets the
            // counter to "0/max".
            setOnSafeClickListener {
                inputText.setText("")

            }

            visibility =View.GONE

        }
        addView(
            clearBtn, LayoutParams(16.dp2px(), 16.dp2px()).apply {
                // Constraining top and bottom to the same view centres the button vertically on
                // the counter.
                rightToLeft = numTextId
                topToTop = numTextId
                bottomToBottom = numTextId
                setMargins(0, 0, 4.dp2px(), 0)
            })

        // This runs last because the watcher touches numText and clearBtn, which must be assigned
        // before any text change fires it.
        setupTextWatcher()
    }

    private fun setupTextWatcher() {

        setupInputFilters()

        inputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {


                if (s.toString().isEmpty()){
                    clearBtn.visibility =View.GONE
                }else{
                    clearBtn.visibility =View.VISIBLE
                }

                // A null Editable counts as 0; for example, "abc" with max 100 shows "3/100".
                numText.text = "${s?.toString()?.length?:0}/$maxLength"

                bindingListener?.onChange()
            }

        })
    }

    private fun setupInputFilters() {

        val filters = mutableListOf<InputFilter>()
        // The length filter runs before the custom filter, so the custom filter sees the
        // already-trimmed insertion.
        filters.add(InputFilter.LengthFilter(maxLength))

        // The lambda reads limitSpace and limitNewline at call time, so setLimit takes effect
        // without rebuilding filters.
        filters.add(InputFilter { source, start, end, dest, dstart, dend ->
           return@InputFilter filterInput(source , start, end, dest, dstart, dend)
        })

        inputText.filters = filters.toTypedArray()
    }

    private fun filterInput(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // The check compares the whole inserted text, so it matches only when the inserted text is
        // exactly one space. Returning "" drops the insertion, and null keeps it unchanged.
        if (limitSpace && source.toString() == " ") {
            return ""
        }

        if (limitNewline && source.toString() == "\n") {
            return ""
        }
        // Only one line break is allowed in the whole text
        if (source.toString() == "\n") {
            // This line is reached only when limitNewline is false, because otherwise a lone "\n"
            // was already rejected above.
            if (inputText.text.contains("\n")) return ""
        }
        return null
    }

    fun getText():String{
        return inputText.text.toString()
    }


    /**
     * Only later edits are checked against the new flags; text already present is left as it is.
     */
    fun setLimit(limitNewline: Boolean = true, limitSpace: Boolean = true) {
        this.limitNewline = limitNewline
        this.limitSpace = limitSpace
    }

    fun setMaxLength(maxLength: Int) {
        this.maxLength = maxLength
        // This replaces the whole filter array, so the new length limit applies to later edits.
        // Longer existing text stays, and the counter can read, for example, "120/100".
        setupInputFilters()
        numText.text = "${inputText.text.toString().length}/$maxLength"
    }

    fun setText(content:CharSequence?){
        inputText.setText(content)

        // The cursor is put at the end of whatever text remains after the filters have run.
        inputText.setSelection(inputText.text.length)
    }


}
