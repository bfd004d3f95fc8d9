package com.bravirex.sdk_components.feature.document.fragment

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Input for a Brazilian taxpayer number (CPF). Its [getState] tells whether the text is empty, a
 * valid CPF (11 digits whose two check digits match) or invalid; dots and dashes are ignored.
 */
class CpfEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    sealed class State {
        object Empty : State()
        object Valid : State()
        object Invalid : State()
    }

    private val state = MutableStateFlow<State>(State.Empty)

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                state.value = stateOf(s?.toString().orEmpty())
            }
        })
        state.value = stateOf(text?.toString().orEmpty())
    }

    fun getState(): StateFlow<State> = state

    private fun stateOf(text: String): State {
        if (text.isBlank()) return State.Empty
        val digits = text.filter { it.isDigit() }
        val onlyCpfCharacters = text.all { it.isDigit() || it == '.' || it == '-' || it == ' ' }
        return if (onlyCpfCharacters && isValidCpf(digits)) State.Valid else State.Invalid
    }

    private fun isValidCpf(digits: String): Boolean {
        if (digits.length != CPF_LENGTH) return false
        // Numbers made of one repeated digit pass the check-digit formula but are not issued.
        if (digits.all { it == digits[0] }) return false
        val numbers = digits.map { it - '0' }
        return checkDigit(numbers, 9) == numbers[9] && checkDigit(numbers, 10) == numbers[10]
    }

    /** Check digit over the first [count] digits, weights count+1 down to 2. */
    private fun checkDigit(numbers: List<Int>, count: Int): Int {
        val sum = (0 until count).sumOf { numbers[it] * (count + 1 - it) }
        val rest = (sum * 10) % 11
        return if (rest == 10) 0 else rest
    }

    private companion object {
        const val CPF_LENGTH = 11
    }
}
