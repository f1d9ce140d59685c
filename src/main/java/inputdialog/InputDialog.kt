package inputdialog

import android.content.Context
import android.view.WindowManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog

/**
 * A dialog with one text field; OK hands the text to the callback.
 */
object InputDialog {

    class Builder(private val context: Context) {
        private var cancelable = true
        private var canceledOnTouchOutside = true
        private var autoDismiss = true
        private var keyboardVisible = false
        private var selectAllOnFocus = false
        private var allowEmpty = true
        private var title: String? = null
        private var message: String? = null
        private var text: String? = null
        private var hint: String? = null
        private var onInput: (String) -> Unit = {}

        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        fun setCanceledOnTouchOutside(cancel: Boolean) = apply { canceledOnTouchOutside = cancel }

        /** Whether OK closes the dialog. */
        fun setAutoDismiss(autoDismiss: Boolean) = apply { this.autoDismiss = autoDismiss }

        fun setKeyboardVisible(visible: Boolean) = apply { keyboardVisible = visible }

        fun setSelectAllOnFocus(selectAll: Boolean) = apply { selectAllOnFocus = selectAll }

        /** With false, OK does nothing while the field is blank. */
        fun setInputAllowEmpty(allowEmpty: Boolean) = apply { this.allowEmpty = allowEmpty }

        fun setInput(title: String?, message: String?, text: String?, hint: String?, onInput: (String) -> Unit) = apply {
            this.title = title
            this.message = message
            this.text = text
            this.hint = hint
            this.onInput = onInput
        }

        fun show(): AlertDialog {
            val input = EditText(context)
            input.setSingleLine()
            input.setText(text)
            input.hint = hint
            input.setSelectAllOnFocus(selectAllOnFocus)
            val dialog = AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setView(input)
                .setCancelable(cancelable)
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", null)
                .create()
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
            if (keyboardVisible) {
                dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            }
            dialog.show()
            input.requestFocus()
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val value = input.text.toString()
                if (!allowEmpty && value.isBlank()) {
                    input.error = hint
                    return@setOnClickListener
                }
                if (autoDismiss) dialog.dismiss()
                onInput(value)
            }
            return dialog
        }
    }
}
